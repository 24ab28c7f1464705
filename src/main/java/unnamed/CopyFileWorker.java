/*
 * Copies or backs up the record folder chosen in a FolderSelectDialog's combo box into the folder
 * typed in its target field, on a background thread. The target checks match CopyDataWorker, but
 * the source is not validated and the caller supplies the caption to restore. done() re-enables
 * the dialog's controls and hides it after every outcome.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;

import org.jdesktop.swingworker.SwingWorker;

final class CopyFileWorker extends SwingWorker {
	private FolderSelectDialog dialog;
	/**
	 * Caption the start button gets back in done(); it is given by the constructor rather than
	 * read here.
	 */
	private String originalText = "";
	protected final void done() {
		super.done();
		dialog.targetField.setEditable(true);
		dialog.startButton.setText(originalText);
		dialog.closeButton.setEnabled(true);
		dialog.startButton.setEnabled(true);
		this.dialog.setVisible(false);
	}
	public CopyFileWorker(FolderSelectDialog dialog, String originalText) {
		super();
		this.dialog = dialog;
		this.originalText = originalText;
	}
	protected final Object doInBackground() {
		// The target is taken from the text field as typed, so a relative path resolves against
		// the working directory.
		final File to = new File(this.dialog.targetField.getText());
		System.err.println(to.isDirectory());
		System.err.println(to.exists());
		// Accepts an existing directory or a missing path; mkdir below creates a single level, and
		// a non-empty directory needs the user's OK.
		if(to.isDirectory() || !to.exists()){
			if(!to.exists() && !to.mkdir()){
				JOptionPane.showMessageDialog(null, "指定された育児記録"+dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]の作成に失敗しました。他のディレクトリを選択してください。");
				return null;	
			}
			if(to.exists()){
				File[] childs;
				if((childs=to.listFiles())!=null && childs.length>0){
					if(JOptionPane.showConfirmDialog(null, "<html>指定された育児記録"+dialog.mode.getLabel()+"先データフォルダ"+to.getAbsolutePath()+"の中にファイルがすでに存在します。<br>これらのファイルが上書きされる場合がありますが本当によろしいですか？</html>")!= JOptionPane.OK_OPTION){	
						return null;
					}
				}
				// Only a writable target reaches the copy; otherwise the message asks for another
				// folder.
				if(to.canWrite()){
					try {
						// Throws if nothing is selected; the catch below reports it.
						final FolderItem item=((FolderItem)dialog.folderCombo.getSelectedItem());
						final String fromPath=item.path;
						//指定された育児記録データを読み込み
						File from = new File(fromPath);
						int recordId;
						// A backup registers no record and always gives a negative result; for a
						// copy it means createUserDataCopy failed and has said why.
						if((recordId=ChildDataStore.createUserDataCopy(from,to.getAbsoluteFile(),dialog.mode))>=0){
							this.dialog.dataSet.reloadRow(recordId);
						}
						if(recordId >= 0 || dialog.mode == TransferMode.BACKUP)
							JOptionPane.showMessageDialog(null, "<html>指定された育児記録データ"+fromPath+"を<br>指定された育児記録データ"+dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]に新規育児記録データを"+dialog.mode.getLabel()+"しました。</html>");
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "育児記録データの"+dialog.mode.getLabel()+"に失敗しました。");
						return null;
					}
				}else{
					JOptionPane.showMessageDialog(null, "指定された育児記録データ"+dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]は書き込み禁止ディレクトリとなっています。他のフォルダを選択してください。");
					return null;	
				}
			}
		}else{
			JOptionPane.showMessageDialog(null, "指定された育児記録データ"+dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]はディレクトリではありません。他のフォルダを選択してください。");
		}
		return null;
	}
}
