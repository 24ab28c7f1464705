/*
 * Action that asks the target main window to shut down when fired.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * 処理対象のウインドウに終了処理を依頼するAction。
 */
public final class RunTargetAction extends AbstractAction {

    /** 処理対象 */
    private MainFrame target;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    RunTargetAction(MainFrame target, String action) {
        super(action);
        this.target = target;
    }

//------------------------------------------------------------------------------

    /**
     * アプリケーションを終了する。
     */
    public final void actionPerformed(ActionEvent e) {
        // All shutdown work is done by MainFrame.shutdown; this action only forwards the event.
        target.shutdown();
    }

}
