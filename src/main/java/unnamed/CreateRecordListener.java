/*
 * Handles the create button: it counts the stored records and, unless the count is exactly 10,
 * queues a DialogLauncher on the event thread; a SQLException is printed and reported in a message
 * dialog.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

final class CreateRecordListener implements ActionListener{
	final CreateRecordButton owner;
	CreateRecordListener(CreateRecordButton owner,RecordListDialog listEditPanel){
		this.owner = owner;
	}
	public final void actionPerformed(ActionEvent e) {
		try {
			int count = ChildDataStore.countUsers();
			// Only a count of exactly 10 blocks creation, which matches the ten rows of
			// RecordListDialog.
			if ( count == 10){
				JOptionPane.showMessageDialog(null,"育児記録データは10件まで記録できます。"+
						"現在10件まで登録されていますので新規作成できませんでした。"+
						"必要ない育児記録データを削除してから再度新規作成してください。");
				return;
			}
			SwingUtilities.invokeLater(new DialogLauncher(this));
		} catch (SQLException e1) {
			e1.printStackTrace();
			JOptionPane.showMessageDialog(null,"育児記録データの件数を読み込めませんでした。");
		}
		
	}
	
};
