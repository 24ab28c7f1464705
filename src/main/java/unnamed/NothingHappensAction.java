/*
 * Action that keeps the given label and, when fired, only prints a line to standard error; the
 * MainFrame argument is not kept.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class NothingHappensAction extends AbstractAction{
	NothingHappensAction(MainFrame mainFrame,String cls){
		super(cls);
		
	}
	public final void actionPerformed(ActionEvent arg0) {
		System.err.println("nothing happens");
	}

	
};
