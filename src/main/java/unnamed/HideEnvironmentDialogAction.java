/*
 * Action that hides the environment check dialog when fired; the dialog is kept, so it returns
 * unchanged when shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 環境チェックシートを非表示にするAction
 */
final class HideEnvironmentDialogAction extends AbstractAction {

    private EnvironmentCheckDialog dialog;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    HideEnvironmentDialogAction(EnvironmentCheckDialog dialog, String action) {
        // The name comes from the caller; EnvironmentCheckDialog passes "close".
        super(action);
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
