/*
 * Button whose click runs a CreateRecordListener built from this button and its record-list
 * dialog.
 */
package unnamed;

import javax.swing.JButton;

final class CreateRecordButton extends JButton{

  final RecordListDialog frame;

  public CreateRecordButton(RecordListDialog owner, String title ){
    super(title);
    this.frame = owner;
    super.addActionListener(
      new CreateRecordListener(this,owner)
    );
  }
}
