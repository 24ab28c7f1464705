/*
 * An action named close that only hides the given TipsDialog with setVisible(false), so the dialog
 * can be shown again.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * ダイアログを閉じる（非表示にする）ためのアクション
 */
final class CloseAction extends AbstractAction{
	private TipsDialog dialog;
	
	CloseAction(TipsDialog dialog){
		super("close");		
		this.dialog = dialog;
	}
	
	/**
	 * {@inheritDoc }
	 */
	@Override
	public final void actionPerformed(ActionEvent e){
		dialog.setVisible(false);
	}
}
