/*
 * Action with the label passed to its constructor; it hides the given PasswordDialog with
 * setVisible(false) rather than disposing it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

final class CloseDialogAction extends AbstractAction{
	private PasswordDialog parent;
	CloseDialogAction(PasswordDialog parent,String cls){
		super(cls);
		this.parent = parent;
	}
	
	public final void actionPerformed(ActionEvent arg0) {
		parent.setVisible(false);
	}
	
};
