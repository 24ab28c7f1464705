/*
 * Opens a FolderSelectDialog in BACKUP mode, owned by the backup button's owner and centred on
 * screen; it is made modal before setVisible, so that call blocks until the dialog closes.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowBackupAction implements ActionListener{
	private BackupButton parent;

	ShowBackupAction(BackupButton parent,RecordListDialog listEditPanel){
		this.parent = parent;
	}
	public final void actionPerformed(ActionEvent ev) {
		FolderSelectDialog folderSelectDialog;
		folderSelectDialog = new FolderSelectDialog(parent.owner, TransferMode.BACKUP);
			folderSelectDialog.setModal(true);
		LayoutUtil.centerOnScreen(folderSelectDialog,folderSelectDialog.getSize());
		folderSelectDialog.setVisible(true);
	}
	
};
