package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;

import javax.swing.JOptionPane;

final class DeleteConfirmListener implements ActionListener {
    private GridButton button;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    DeleteConfirmListener(GridButton button, RecordListDialog rld) {
        this.button = button;
    }

//------------------------------------------------------------------------------

    public final void actionPerformed(ActionEvent e) {

        // OK_OPTION equals YES_OPTION, so Yes confirms the delete.
        if (JOptionPane.showConfirmDialog(null, "本当に選択した育児記録データを削除しますか？この操作を行うと選択した育児記録データを削除します。", "育児記録データ削除の確認", JOptionPane.YES_NO_OPTION) == JOptionPane.OK_OPTION) {
            try {
                // The record id is passed as the user to delete; the grid row is cleared only if the
                // delete succeeds.
                ChildDataStore.deleteUser(button.recordId);
                button.owner.clearRow(button.row);

            } catch (SQLException e1) {
                // On SQL failure the row stays on screen and the user is told.
                e1.printStackTrace();
                JOptionPane.showMessageDialog(null, "育児記録データの削除に失敗しました。");
            }
        }

    }
}
