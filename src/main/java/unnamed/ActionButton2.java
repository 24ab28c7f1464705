package unnamed;

import javax.swing.JButton;

final class ActionButton2 extends JButton{

  final RecordListDialog owner;

  public ActionButton2(RecordListDialog owner, String title ){
    super(title);
    this.owner = owner;
    // Every click runs a CreateRecordListener built from this button and owner.
    super.addActionListener(
      new CreateRecordListener(this,owner)
    );
  }
}
