/*
 * Lets the user pick the destination folder for the restore dialog. A directory-only chooser is
 * opened, titled with the dialog's current mode label, and the chosen absolute path goes into the
 * dialog's destination field. Cancelling the chooser leaves the field unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class ChildRecordFolderAction
	implements ActionListener
{
	private RestoreFolderDialog owner;
	
	ChildRecordFolderAction(RestoreFolderDialog dialog){
		this.owner = dialog;
	}
	
	public final void actionPerformed(ActionEvent event){
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = chooser.showDialog(owner, "育児記録"
				+ owner.mode.getLabel() + "先データフォルダ選択");
		if(result != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		owner.destFolderField.setText(file.getAbsolutePath());
	}
	
}
