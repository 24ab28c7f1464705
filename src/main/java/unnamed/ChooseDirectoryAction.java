/*
 * Lets the user pick a folder through a directory-only file chooser and writes its absolute path
 * into the owning dialog's pathField; cancelling leaves the field unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class ChooseDirectoryAction implements ActionListener{
	private NewFolderDialog dialog;
	ChooseDirectoryAction(NewFolderDialog dialog){
		this.dialog = dialog;
	}
	public final void actionPerformed(ActionEvent arg0) {
		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		// showDialog is modal over the given dialog and returns only after the user approves or
		// cancels.
		int retval = fileChooser.showDialog(this.dialog,  
				"新規育児記録作成ディレクトリ選択");
		if (retval == JFileChooser.APPROVE_OPTION) {
			//  ディレクトリを選択した場合の処理
			File selectedDirectory = fileChooser.getSelectedFile();
			dialog.pathField.setText(selectedDirectory.getAbsolutePath());
			
		}
	}
	
};
