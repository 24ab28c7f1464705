/*
 * On each click, opens a new copy-mode folder-selection dialog for the context button's owner,
 * centred on screen.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ButtonActionListener implements ActionListener {
	
	private ContextButton parent;
	
	ButtonActionListener( ContextButton parent, RecordListDialog owner ){
		this.parent = parent;
	}
	
	public final void actionPerformed(ActionEvent e) {
		FolderSelectDialog dialog = new FolderSelectDialog(
		        parent.owner, TransferMode.COPY);
	      dialog.setModal(true);
	      LayoutUtil.centerOnScreen(dialog,dialog.getSize());
	      // Because the dialog is modal, this call blocks until the dialog closes.
	      dialog.setVisible(true);	
	}
}
