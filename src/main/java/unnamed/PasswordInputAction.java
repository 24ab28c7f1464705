/*
 * When the action fires, shows the shared password dialog obtained from
 * PasswordDialog.getInstance.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class PasswordInputAction
	extends AbstractAction
{
	PasswordInputAction(){
		super("passwordinput");
	}

	public final void actionPerformed(final ActionEvent evt){
		PasswordDialog.getInstance().setVisible(true);
	}
}
