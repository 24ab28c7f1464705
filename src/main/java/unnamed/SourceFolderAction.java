/*
 * Lets the user choose the source data folder for the restore dialog. A directory-only chooser is
 * opened, titled with the dialog's mode label, and the chosen absolute path goes into the dialog's
 * source field. Cancelling changes nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

final class SourceFolderAction
	implements ActionListener
{
	private RestoreFolderDialog owner;
	
	SourceFolderAction(RestoreFolderDialog dialog){
		this.owner = dialog;
	}
	
	public final void actionPerformed(ActionEvent event){
		JFileChooser chooser = new JFileChooser();
		chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int result = chooser.showDialog(owner, "育児記録"
				+ owner.mode.getLabel() + "元データフォルダ選択");
		if(result != JFileChooser.APPROVE_OPTION)
			return;
		File file = chooser.getSelectedFile();
		owner.sourceFolderField.setText(file.getAbsolutePath());
	}
	
}
