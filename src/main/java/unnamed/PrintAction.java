/*
 * Action with a label that, when fired, only prints a line to standard error.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class PrintAction extends AbstractAction {

  PrintAction( MainFrame owner, String label ){
    super(label);
  }

  public final void actionPerformed( ActionEvent e ){
    System.err.println("nothing happens");
  }
}
