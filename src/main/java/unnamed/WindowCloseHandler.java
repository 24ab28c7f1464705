/*
 * Window listener that hides the main frame's settingSheet when the user asks to close the window.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ウインドウを閉じる際に設定画面を非表示にします。
 */
final class WindowCloseHandler extends WindowAdapter {

    /** WindowCloseHandler 処理対象 */
    private MainFrame window;

//------------------------------------------------------------------------------

    /**
     * 構築
     */
    WindowCloseHandler(MainFrame window) {
        super();
        this.window = window;
    }

//------------------------------------------------------------------------------

    /**
     * @see java.awt.event.WindowAdapter#windowClosing(java.awt.event.WindowEvent)
     */
    @Override
    public final void windowClosing(WindowEvent e) {
        // Only the settings sheet is hidden here; what happens to the window itself is left to its
        // own close handling.
        window.settingSheet.setVisible(false);
    }

}
