/*
 * Flips the environment check sheet between shown and hidden each time it fires. It reads the
 * frame's envCheckSheet field, so createSheets must have run first.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Toggles the visibility of the environment check sheet.
 */
@SuppressWarnings("serial")
public final class ToggleEnvCheckAction extends AbstractAction {

	private MainFrame mainFrame;

	ToggleEnvCheckAction(MainFrame mainFrame, String name) {
		super(name);
		this.mainFrame = mainFrame;
	}

	public final void actionPerformed(ActionEvent e) {
		if (mainFrame.envCheckSheet.isVisible()) {
			mainFrame.envCheckSheet.setVisible(false);
		} else {
			mainFrame.envCheckSheet.setVisible(true);
		}
	}

}
