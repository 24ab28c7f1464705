/*
 * A button showing the given label whose press is handled by an OpenRestoreDialogListener built
 * from this button and both dialogs.
 */
package unnamed;

import javax.swing.JButton;

/**
 * ラベルを表示し、押されたときの処理として {@link OpenRestoreDialogListener} を登録したボタン
 */
final class ActionButton extends JButton{
	
	public ActionButton(RecordListDialog dialog,String label,RecordListDialog frame){
		super(label);
		this.addActionListener(new OpenRestoreDialogListener(this,dialog,frame));
	}	
}
