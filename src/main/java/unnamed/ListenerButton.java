/*
 * A JButton tied to a RecordListDialog, whose clicks go to a CloseDialogListener built from this
 * button and that dialog.
 */
package unnamed;

import javax.swing.JButton;

/**
 * RecordListDialog に関連づけられたボタン。
 */
final class ListenerButton extends JButton {
    final RecordListDialog owner;

    public ListenerButton(RecordListDialog owner, String label) {
        super(label);
        this.owner = owner;
        this.addActionListener(new CloseDialogListener(this, owner));
    }
}
