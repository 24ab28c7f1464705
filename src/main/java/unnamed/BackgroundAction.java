/*
 * Swing action that shows a label but, when fired, only prints a not-implemented notice to
 * standard error.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class BackgroundAction extends AbstractAction {

  BackgroundAction( MainFrame owner, String label ){
    super(label);
  }

  public final void actionPerformed( ActionEvent e ){
    System.err.println("SetBackgroundAction is not implemented.");
  }
}
