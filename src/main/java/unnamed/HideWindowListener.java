/*
 * An ActionListener that hides its FolderSelectDialog with setVisible(false) and does not dispose
 * of it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ウインドウを閉じる処理。
 */
final class HideWindowListener implements ActionListener {
    private FolderSelectDialog owner;

    HideWindowListener(FolderSelectDialog owner) {
        this.owner = owner;
    }

    public final void actionPerformed(ActionEvent e) {
        owner.setVisible(false);
    }
}
