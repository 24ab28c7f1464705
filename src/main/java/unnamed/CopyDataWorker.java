/*
 * Runs a restore or copy of a child-care record folder off the event thread. doInBackground checks
 * the source and target folders, asks before writing into a non-empty target, locks the dialog,
 * calls ChildDataStore.createUserDataCopy and reloads the resulting row in the parent list. done()
 * then unlocks the dialog and hides it whatever the outcome, so every early return also closes the
 * dialog.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

final class CopyDataWorker extends SwingWorker {
	private StartWorkerListener listener;
	/**
	 * Start button caption saved at the start of doInBackground and put back by done().
	 */
	private String originalText = "";
	
	CopyDataWorker(StartWorkerListener listener ){
		super();
		this.listener = listener;
	}
	/**
	 * SwingWorker runs this on the event thread after doInBackground returns or throws. It undoes
	 * the lock set in doInBackground and closes the dialog.
	 */
	protected final void done() {
		super.done();
		listener.dialog.destFolderField.setEditable(true);
		listener.dialog.startButton.setText(originalText);
		listener.dialog.closeButton.setEnabled(true);
		listener.dialog.startButton.setEnabled(true);
		listener.dialog.setVisible(false);
	}

	/**
	 * 指定された元の育児記録データを検査し、作成先ディレクトリへ複製する。
	 */
	protected final Object doInBackground() {
		this.originalText = listener.dialog.startButton.getText();
		final File from;
		String fromPath;
		final File to;
		final int recordId;
		// The source is accepted only if the data folder that AppConfig derives from its absolute
		// path exists; fromPath keeps that path for the messages.
		if(!AppConfig.getDataFolder(fromPath=(from=new File(listener.dialog.sourceFolderField.getText())).getAbsolutePath()).exists()){
			JOptionPane.showMessageDialog(null, "指定された"+listener.dialog.mode.getLabel()+"元の育児記録データ["+fromPath+"]は正しい育児記録データではありませｎ。他の育児記録データを指定してください。");
			return null;
		}
		to = new File(listener.dialog.destFolderField.getText());
		if(from.getAbsolutePath().equals(to.getAbsolutePath())){
			JOptionPane.showMessageDialog(null, "指定された"+listener.dialog.mode.getLabel()+"元の育児記録データ["+fromPath+"]と復元先のディレクトリが同じです。異なるディレクトリを指定してください。");
			return null;
		}
		// An existing directory or a missing path is accepted; an existing plain file falls to the
		// else branch.
		if(to.isDirectory() || !to.exists()){
			// mkdir creates one level only, so a path whose parent is missing fails here.
			if(!to.exists() && !to.mkdir()){
				JOptionPane.showMessageDialog(null, "指定された育児記録"+listener.dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]の作成に失敗しました。他のディレクトリを選択してください。");
				return null;	
			}
			if(to.exists()){
				File[] childs;
				if((childs=to.listFiles())!=null && childs.length>0){
					// Any answer other than OK, including closing the prompt, cancels the copy.
					if(JOptionPane.showConfirmDialog(null, "<html>指定された育児記録"+listener.dialog.mode.getLabel()+"先データフォルダ"+to.getAbsolutePath()+"の中にファイルがすでに存在します。<br>これらのファイルが上書きされる場合がありますが本当によろしいですか？</html>")!= JOptionPane.OK_OPTION){	
						return null;
					}
				}
				if(to.canWrite()){
					// The dialog is locked on the event thread.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							listener.dialog.destFolderField.setEditable(false);
							listener.dialog.startButton.setText("作成中です。");
							listener.dialog.closeButton.setEnabled(false);
							listener.dialog.startButton.setEnabled(false);
						}
					});
					try {
						// A negative result means no record was restored, and createUserDataCopy
						// has said why; only a restored record is reloaded and reported.
						if((recordId=ChildDataStore.createUserDataCopy(from,to.getAbsoluteFile(),listener.dialog.mode))>=0){
							listener.dialog.parentFrame.reloadRow(recordId);
							JOptionPane.showMessageDialog(null, "<html>指定された育児記録データ"+from+"を<br>指定された育児記録データ"+listener.dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]に新規育児記録データを"+listener.dialog.mode.getLabel()+"しました。</html>");
						}
						return null;
					} catch (Exception e) {
						e.printStackTrace();
						JOptionPane.showMessageDialog(null, "育児記録データの"+listener.dialog.mode.getLabel()+"に失敗しました。");
						return null;
					}
				}else{
					JOptionPane.showMessageDialog(null, "指定された育児記録データ"+listener.dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]は書き込み禁止ディレクトリとなっています。他のフォルダを選択してください。");
					return null;	
				}
			}
		}else{
			JOptionPane.showMessageDialog(null, "指定された育児記録データ"+listener.dialog.mode.getLabel()+"先["+to.getAbsolutePath()+"]はディレクトリではありません。他のフォルダを選択してください。");
		}	
		return null;
	}

}
