/*
 * Action, labelled with the given text, that hides the settings dialog passed at construction each
 * time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 設定シートを非表示にするAction
 */
final class HideFrameAction extends AbstractAction {

    private SettingsDialog dialog;

    HideFrameAction(SettingsDialog dialog, String action) {
        super(action);
        this.dialog = dialog;
    }

    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
