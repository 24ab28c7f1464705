/*
 * When the hide box in the tips dialog is ticked, asks the user to confirm hiding the current tip.
 * Yes records the tip as hidden with the value 0 and closes the dialog. Any other answer just
 * unticks the box.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

final class ConfirmHideAction
	extends AbstractAction
{
	private TipsDialog owner;
	
	ConfirmHideAction(TipsDialog dialog){
		super("check");
		this.owner = dialog;
	}
	
	public final void actionPerformed(ActionEvent event){
		// Unticking the box does nothing, so the prompt appears only on the tick.
		if(!owner.hideCheckBox.isSelected())
			return;
		
		final int result = AppConfig.getDialogHandler()
				.showConfirm("このテクニックは今後表示されなくなります。\n再度表示する場合は「設定シート」で初期化ボタンを押してください。\nまた、このテクニックはヘルプシートのテクニック一覧からも調べることができます。","確認");
		
		switch(result){
			case JOptionPane.YES_OPTION:
				// Negative indexes are skipped, so only an index of zero or more is stored, keyed
				// by its decimal text.
				if(owner.currentIndex >= 0)
					owner.tipVisibility.put("" + owner.currentIndex, 0);
				owner.hideCheckBox.setSelected(false);
				owner.setVisible(false);
				break;
			default:
				owner.hideCheckBox.setSelected(false);
		}
	}
}
