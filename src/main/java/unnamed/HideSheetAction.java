package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * A private action for hiding the info sheet.
 */

@SuppressWarnings("serial")
final class HideSheetAction extends AbstractAction {

	/**
	 * The sheet passed in is the one this action hides; it is never shown again here.
	 */
	private AboutDialog sheet;
	
	HideSheetAction (AboutDialog sheet, String title) {
		super(title);
		this.sheet = sheet;
	}

	public final void actionPerformed (ActionEvent event) {
		sheet.setVisible(false);
	}
}
