/*
 * Asks through the configured dialog handler whether to end the application, and calls
 * owner.shutdown only when the answer is YES. Any other result leaves the application running.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * アプリケーションを終了する処理。
 */
final class ExitAction extends AbstractAction {
    private MainFrame owner;

    ExitAction(MainFrame owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        int selected = AppConfig.getDialogHandler().showConfirm(AppConfig.title + "を終了しますか？", "確認");
        if (selected == JOptionPane.YES_OPTION) {
            owner.shutdown();
        }
    }
}
