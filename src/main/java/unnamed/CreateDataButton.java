/*
 * Starts creating new data from a FolderSelectDialog. On a click it locks the dialog's folder
 * field and both buttons, shows a busy caption and a status-bar message, and then hands the work
 * to a CopyFileWorker.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import org.dorrozo.ikuji.ui.Application;

/**
 * データを新規作成するコマンドボタン。
 */
final class CreateDataButton extends JButton implements ActionListener {
    private FolderSelectDialog owner;

    public CreateDataButton(FolderSelectDialog owner) {
        super();
        this.owner = owner;
        this.addActionListener(this);
    }

    public final void actionPerformed(ActionEvent e) {
        /* フォルダ入力欄をロックする */
        owner.targetField.setEditable(false);

        /* コマンドボタンキャプションを保存して、通知キャプションにする */
        String previousCaption = owner.startButton.getText();
        // The caption from before this change is kept in previousCaption and passed to the worker,
        // because after this line the button shows only the busy text.
        owner.startButton.setText("作成中です。");

        /* コマンドボタンをロックする */
        owner.closeButton.setEnabled(false);
        owner.startButton.setEnabled(false);

        /* ステータスバーに通知メッセージを出す */
        MainFrame mainFrame = Application.getMainFrame();
        mainFrame.setStatusMessage("育児データ新規作成中です。");

        // The worker receives the owning dialog, so it can reach the fields and buttons that were
        // locked above.
        CopyFileWorker job = new CopyFileWorker(owner, previousCaption);
        job.execute();
    }
}
