package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides the info sheet of the main frame when the window is closing.
 */
final class CloseOnWindowClosing extends WindowAdapter{

	/**
	 * Frame whose info sheet is hidden.
	 */
	private MainFrame window;
	
	/**
	 * window must not be null and its infoSheet must exist when the close event comes.
	 */
	CloseOnWindowClosing(MainFrame window){
		super();
		this.window = window;
	}

	/**
	 * Called when the window is closing.
	 */
	@Override
	public final void windowClosing(
		WindowEvent event
	) {
		this.window.infoSheet.setVisible(false);
	}
}
