/*
 * Reads the default toolkit's screen size once, when the class is first initialized, and returns
 * the width and height from static fields. Later changes to the display are not picked up.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * クライアントの画面情報を取得するユーティリティクラス。
 *
 */
public final class ScreenMetrics {

    private static Toolkit toolkit;
    private static int screenWidth;
    private static int screenHeight;

    static {
        toolkit = Toolkit.getDefaultToolkit();
        Dimension d = toolkit.getScreenSize();
        screenWidth = d.width;
        screenHeight = d.height;
    }

    ScreenMetrics() {}

    /**
     * 画面横幅を取得します。
     *
     * @return 画面横幅
     */
    static int getScreenWidth() { return screenWidth; }
    
    /**
     * 画面縦幅を取得します。
     *
     * @return 画面縦幅
     */
    static int getScreenHeight() { return screenHeight; }
}
