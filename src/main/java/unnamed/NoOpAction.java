/*
 * Named action whose actionPerformed does nothing, so a control bound to it shows the label and
 * reacts to nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 無動作アクション。
 */
public final class NoOpAction extends AbstractAction {

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    NoOpAction(MainFrame window, String action) {
        // The label becomes the action's name and button text.
        super(action);
    }

//------------------------------------------------------------------------------

    /** {@inheritDoc} */
    public final void actionPerformed(ActionEvent e) {
    }

}
