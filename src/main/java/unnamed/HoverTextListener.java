/*
 * Shows a fixed text in the main frame's message area while the pointer is over a component, and
 * blanks it again when the pointer leaves.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.dorrozo.ikuji.ui.Application;

final class HoverTextListener extends MouseAdapter {
    
    private String text;
    
    HoverTextListener( String text ){
      super();
      this.text = text;
    }

    @Override
    public final void mouseEntered( MouseEvent e ){
      Application.getMainFrame().showMessage(text);
    }

    @Override
    public final void mouseExited( MouseEvent e ){
      Application.getMainFrame().showMessage("<html><div width=\"5\">&nbsp;&nbsp;&nbsp;</div></html>");
    }
}
