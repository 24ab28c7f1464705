/*
 * An Action with the given text, whose every invocation calls the static
 * MainFrame.checkLatestVersion.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 最新バージョンかどうかの判定をする処理。
 */
public final class DelegateAction extends AbstractAction {
    private MainFrame owner;

    DelegateAction(MainFrame owner, String text) {
        super(text);
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        MainFrame.checkLatestVersion();
    }
}
