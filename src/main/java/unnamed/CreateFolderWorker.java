/*
 * Creates a new child-record data folder off the event thread for a NewFolderDialog.
 * doInBackground checks the path typed in the dialog, creates the folder if it is missing and asks
 * before using one that is not empty. It then locks the dialog's controls, calls
 * ChildDataStore.createUserData in COPY mode and reloads the parent frame's row for the returned
 * id. done restores the controls and hides the dialog, whichever way doInBackground ended. Each
 * problem is reported in a message dialog, and the task then ends with null.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class CreateFolderWorker
	extends SwingWorker
{
	private String originalText = "";
	private NewFolderDialog dialog;
	
	CreateFolderWorker(NewFolderDialog parent, String originalText){
		super();
		this.dialog = parent;
		this.originalText = originalText;
	}

	@Override
	protected final void done()
	{
		super.done();
		dialog.pathField.setEditable(true);
		// Puts back the button label this worker was built with.
		dialog.createButton.setText(originalText);
		dialog.closeButton.setEnabled(true);
		dialog.createButton.setEnabled(true);
		dialog.setVisible(false);
	}

	protected final Object doInBackground(){
		// The path is read from the text field on the worker thread, before the controls are
		// locked.
		File targetFolder = new File(dialog.pathField.getText());
		System.err.println(targetFolder.isDirectory());
		System.err.println(targetFolder.exists());
		
		// A path that names an existing ordinary file is refused, while a missing path falls
		// through to be created.
		if(!targetFolder.isDirectory() && targetFolder.exists()){
			JOptionPane.showMessageDialog(null,
							"指定された育児記録データ新規作成先[" + targetFolder.getAbsolutePath() + "]はディレクトリではありません。他のフォルダを選択してください。");
			return null;
		}
		
		if(!targetFolder.exists()){
			// mkdir makes only the last element of the path, so a missing parent folder makes this
			// fail.
			if(!targetFolder.mkdir()){
				JOptionPane.showMessageDialog(null,
						"指定された育児記録データ新規作成先[" + targetFolder.getAbsolutePath() + "]の作成に失敗しました。他のディレクトリを選択してください。");
				return null;
			}
		}
		
		// Reached only when the path exists, because the earlier steps either returned or created
		// the folder.
		if(targetFolder.exists()){
			File[] files = targetFolder.listFiles();
			// listFiles returns null on an I/O error, and that case is treated like an empty
			// folder.
			if(files != null && files.length > 0){
				// Any answer other than OK, including closing the prompt, abandons the creation.
				if(JOptionPane.showConfirmDialog(
						null, "<html>指定された新規作成フォルダ" + targetFolder.getAbsolutePath() + "の中にファイルがすでに存在します。<br>これらのファイルが上書きされる場合がありますが本当によろしいですか？</html>")
						!= JOptionPane.OK_OPTION){
						return null;
				}
			}

			// A folder made just above is checked here as well, so a freshly made folder without
			// write access is also refused.
			if(targetFolder.canWrite()){

				// Locks the inputs on the event thread while data is copied; done() unlocks them.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						dialog.pathField.setEditable(false);
						dialog.createButton.setText("作成中です。");
						dialog.closeButton.setEnabled(false);
						dialog.createButton.setEnabled(false);
					}
				});
				
				try{
					final int recordId = ChildDataStore.createUserData(targetFolder.getAbsolutePath(), TransferMode.COPY);

					// A negative id means no data set was made, and createUserData has said why.
					if(recordId >= 0){
						dialog.parentFrame.reloadRow(recordId);
						JOptionPane.showMessageDialog(null,
							"指定された育児記録データ新規作成先[" + targetFolder.getAbsolutePath() + "]に新規育児記録データを作成しました。");
					}
				}catch(Exception exc){
					exc.printStackTrace();
					JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
							+ targetFolder.getAbsolutePath() + "]の作成に失敗しました。");
				}
				
			}else{
				JOptionPane.showMessageDialog(null, "指定された育児記録データ新規作成先["
						+ targetFolder.getAbsolutePath() + "]は書き込み禁止ディレクトリとなっています。他のフォルダを選択してください。");
			}
		}
		return null;
	}



}
