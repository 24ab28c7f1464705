/*
 * Loads one record in the background: it looks up the record's data path, hands it to
 * ResinServerControl, closes the ChildDataStore connection, starts the server and polls until it
 * runs. done then opens the index page and hides the list dialog on success, restores the button,
 * and shows the outcome in the main frame. The success field carries the result from the worker
 * thread to done.
 */
package unnamed;

import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;
import org.dorrozo.ikuji.ui.Application;

final class LoadRecordsWorker extends SwingWorker{

		private JButton button;
		private String originalText;
		private RecordListDialog dialog;
		private int recordId;
		private boolean success;
		
		public LoadRecordsWorker(RecordListDialog dialog,JButton button,int id) {
			super();
			this.dialog = dialog;
			this.button = button;
			this.recordId = id;
			// The label is read here, before doInBackground changes it to the loading text, so
			// that done can put it back.
			originalText = button.getText();
		}

		/**
		 * Runs off the event thread; the button and status text are changed on the event thread.
		 */
		public final Object doInBackground() {
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					button.setText("読み込み中");
					button.setEnabled(false);
					Application.getMainFrame().showMessage("育児記録データ読み込み中");
				}
			});
			
			success = true;
			try {
				String dataPath = ChildDataStore.getDataPathById(recordId);
				ResinServerControl.getInstance().dataPath = dataPath;
				ChildDataStore.closeConnection();
				ResinServerControl.getInstance().startServer(5);
				int i = 0;
				// 起動を最大5回まで待つ
				for(i = 0; i < 5 ; i++){
					if ( ResinServerControl.getInstance().isRunning() ){
						break;
					}
					Thread.sleep(10000);
				}
					// Succeeds only if the server reported running within the five checks.
					success = i < 5;
					return null;
			} catch (SQLException e1) {
				e1.printStackTrace();
				success = false;
			} catch (InterruptedException e) {
				success = false;
			}
				
			return null;
		}

		@Override
		protected final void done() {
			if (success){
				MainFrame frame = Application.getMainFrame();
				
				BrowserLauncher.open(frame.getIkujiUrl() +
						"index.html");
				dialog.setVisible(false);
			}
			button.setText(originalText);
			button.setEnabled(true);
			if (success)
				Application.getMainFrame().showMessage("育児記録データ読み込み完了");
			else
				Application.getMainFrame().showMessage("育児記録データ読み込み失敗");
		}
	};
