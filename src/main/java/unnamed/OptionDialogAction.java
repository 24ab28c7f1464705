package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that flips the owner frame's setting sheet between shown and hidden each time it fires,
 * so one control both opens and closes it.
 */
public final class OptionDialogAction extends AbstractAction {

  private MainFrame owner;

  OptionDialogAction( MainFrame owner, String label ){
    super(label);
    this.owner = owner;
  }

  public final void actionPerformed( ActionEvent e ){
    if ( owner.settingSheet.isVisible() ){
      owner.settingSheet.setVisible(false);
    }
    else{
      owner.settingSheet.setVisible(true);
    }
  }
}
