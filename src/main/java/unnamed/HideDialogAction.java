/*
 * Swing action labelled "close" that hides its registration guide dialog when fired, leaving the
 * dialog alive so it can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 登録案内ダイアログを非表示にするAction
 */
final class HideDialogAction extends AbstractAction {

    private RegistrationGuideDialog dialog;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    HideDialogAction(RegistrationGuideDialog dialog) {
        // The label given to AbstractAction becomes the action's name and button text.
        super("close");
        this.dialog = dialog;
    }

//------------------------------------------------------------------------------

    /**
     * {@inheritDoc}
     */
    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }

}
