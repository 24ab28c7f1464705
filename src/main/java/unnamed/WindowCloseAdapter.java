package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * ウインドウクローズ処理について、 {@code MainFrame} クラスにデリゲートするアダプタ。
 *
 */
final class WindowCloseAdapter extends WindowAdapter {
    private MainFrame owner = null;

    /**
     * コンストラクタ
     *
     * @param owner この {@code MainFrame} の関連づけ
     */
    WindowCloseAdapter(MainFrame owner) {
        this.owner = owner;
    }

    /**
     * Closing the window goes through the same shutdown path as the menu exit.
     */
    @Override
    public final void windowClosing(WindowEvent e) {
        owner.shutdown();
    }
}
