/*
 * Action listener that hides its RestoreFolderDialog with setVisible(false) on each event, without
 * disposing it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class HideDialogListener implements ActionListener {

	private RestoreFolderDialog dialog;

	HideDialogListener(
		RestoreFolderDialog dialog
	) {
		this.dialog = dialog;
	}

	public final void actionPerformed(
		ActionEvent event
	) {
		this.dialog.setVisible(false);
	}
}
