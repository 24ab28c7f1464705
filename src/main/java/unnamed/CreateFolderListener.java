/*
 * Starts a new CreateFolderWorker on each button action, passing the dialog and the text currently
 * shown on the dialog's createButton.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ダイアログのテキストでワーカーを実行するボタン用のイベント・リスナーです。
 */
final class CreateFolderListener implements ActionListener {
    
    /** ダイアログ */
    private NewFolderDialog dialog;

    /**
     * ダイアログを指定して、新しいイベント・リスナーを生成します。
     * @param dialog ダイアログ
     */
    CreateFolderListener(NewFolderDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * ワーカーを生成して実行します。
     *
     * @param e アクション・イベント
     */
    public final void actionPerformed(ActionEvent e) {

        // The label is read at click time, so a later change to the button text changes what the
        // next worker receives.
        CreateFolderWorker worker = new CreateFolderWorker(dialog, dialog.createButton.getText());
        worker.execute();
    }
}
