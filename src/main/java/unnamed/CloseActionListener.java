/*
 * Hides the NewFolderDialog given at construction whenever its button fires, using only
 * setVisible(false).
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ダイアログを閉じるボタン用のイベント・リスナーです。
 */
final class CloseActionListener implements ActionListener {
    
    /** ダイアログ */
    private NewFolderDialog dialog;

    /**
     * ダイアログを指定して、新しいイベント・リスナーを生成します。
     * @param dialog ダイアログ
     */
    CloseActionListener(NewFolderDialog dialog) {
        // The dialog must not be null, because actionPerformed calls it without a check.
        this.dialog = dialog;
    }

    /**
     * ダイアログを閉じます。
     *
     * @param e アクション・イベント
     */
    public final void actionPerformed(ActionEvent e) {

        dialog.setVisible(false);
    }
}
