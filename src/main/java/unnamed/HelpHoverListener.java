/*
 * Shows a fixed HTML help text in the main frame's message area while the mouse is over the
 * listened component, and a blank HTML block once it leaves.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.dorrozo.ikuji.ui.Application;

/**
 * 設定パネル上でヘルプを表示するためにマウスオーバーイベントを監視するクラスです。
 */
final class HelpHoverListener extends MouseAdapter {

    /**
     * The dialog argument is not stored, and the listener keeps no state.
     */
    HelpHoverListener(SettingsDialog dialog) {

    }

    /**
     * マウスのカーソルがUIコンポーネント上に移動した場合のイベント処理です。
     *
     * @param e マウス・イベント
     */
    @Override
    public final void mouseEntered(MouseEvent e) {
        Application.getMainFrame().showMessage(LayoutUtil.buildTooltipHtml("設定シートヘルプ", "姓名判断シートで表示されている名前リストの印刷時のオプションです。一度に印刷する名前リストの最大数を指定します。 "));
    }

    /**
     * マウスのカーソルがUIコンポーネント上から外れた場合のイベント処理です。
     *
     * @param e マウス・イベント
     */
    @Override
    public final void mouseExited(MouseEvent e) {
        Application.getMainFrame().showMessage("<html><div width=\"5\">&nbsp;&nbsp;&nbsp;</div></html>");
    }
}
