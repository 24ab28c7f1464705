/*
 * A JButton tied to a RecordListDialog, whose clicks go to a ButtonActionListener built from this
 * button and that dialog.
 */
package unnamed;

import javax.swing.JButton;

/*
 * RecordListDialog に関連づけられたボタン。
 */
final class ContextButton extends JButton {
    final RecordListDialog owner;

    public ContextButton(RecordListDialog owner, String label) {
        super(label);
        this.owner = owner;
        this.addActionListener(new ButtonActionListener(this, owner));
    }
}
