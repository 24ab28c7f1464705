/*
 * Action that flips the owner frame's info sheet between shown and hidden each time it fires, so
 * one control both opens and closes it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class InfoDialogAction extends AbstractAction {

  private MainFrame owner;

  InfoDialogAction( MainFrame owner, String label ){
    super(label);
    this.owner = owner;
  }

  public final void actionPerformed( ActionEvent e ){
    if ( owner.infoSheet.isVisible() ){
      owner.infoSheet.setVisible(false);
    }
    else{
      owner.infoSheet.setVisible(true);
    }
  }
}
