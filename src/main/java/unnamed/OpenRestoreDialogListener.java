/*
 * Listener that opens a modal folder-selection dialog in restore mode for the target record list
 * each time it fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OpenRestoreDialogListener implements ActionListener {
    private RecordListDialog target;

//------------------------------------------------------------------------------

    OpenRestoreDialogListener(ActionButton button, RecordListDialog mainWindow,RecordListDialog target) {

        this.target = target;

    }

//------------------------------------------------------------------------------

    public final void actionPerformed(ActionEvent arg0) {
        RestoreFolderDialog dialog = new RestoreFolderDialog(target, TransferMode.RESTORE);
        // Because the dialog is modal, setVisible(true) blocks until the user closes it. Centering
        // uses the size the dialog constructor already set with pack.
        dialog.setModal(true);
        LayoutUtil.centerOnScreen(dialog, dialog.getSize());
        dialog.setVisible(true);
    }
}
