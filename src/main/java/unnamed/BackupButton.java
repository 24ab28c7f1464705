/*
 * Button labelled text whose click runs a ShowBackupAction built from this button and the owning
 * record-list dialog.
 */
package unnamed;

import javax.swing.JButton;

final class BackupButton extends JButton{

  final RecordListDialog owner;

  public BackupButton(RecordListDialog owner, String text ){
    super(text);
    this.owner = owner;
    super.addActionListener(
      new ShowBackupAction(this,owner)
    );
  }
}
