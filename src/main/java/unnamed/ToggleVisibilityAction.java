/*
 * Flips the visibility of the main frame's dialog each time the action fires: a shown dialog is
 * hidden, and a hidden one is shown.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class ToggleVisibilityAction
	extends AbstractAction
{
	private MainFrame owner;

	ToggleVisibilityAction(MainFrame frame, String text){
		super(text);
		this.owner = frame;
	}

	public final void actionPerformed(ActionEvent event){
		if(owner.dialog.isVisible())
			owner.dialog.setVisible(false);
		else
			owner.dialog.setVisible(true);
	}
}
