/*
 * Hides the window stored as the target button's owner when the button is clicked, without
 * disposing it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {

	private ListenerButton target;

	CloseDialogListener(ListenerButton target, RecordListDialog owner) {
		this.target = target;
	}

	@Override
	public final void actionPerformed(ActionEvent ae) {
		this.target.owner.setVisible(false);
	}
}
