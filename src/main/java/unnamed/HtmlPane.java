/*
 * A read-only JEditorPane for HTML given with its MIME type. It uses LayoutUtil's default font at
 * size 14 and paints with antialiasing. A static initializer also builds htmlContent, a sample
 * page that shows four font faces at seven size numbers and then at seven px sizes, 56 lines in
 * all.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JEditorPane;

/**
 * 簡単に使えるHTMLペイン。
 *
 *
 */
public final class HtmlPane extends JEditorPane {

    private static String htmlContent =
        "<html>" +
        "<font face=\"MS UI Gothic\">ゴシック(普通)</font>";

    private static Integer[] fontSizesPx = new Integer[] { 1, 2, 3, 4, 5, 6, 7 };
    private static Integer[] fontSizesPt = new Integer[] { 8, 9, 10, 11, 12, 13, 14 };

    private static String[] fontNames = { "MS UI Gothic", "HGPゴシックE", "ＭＳ ゴシック", "ＭＳ Ｐゴシック" };
    static {
        // サイズ番号指定のテスト
        for (int i = 0; i < fontNames.length; i++) {
            for (int j = 0; j < fontSizesPx.length; j++) {
                Integer size = fontSizesPx[j];
                String name = fontNames[i];
                // For the first face at size 1 the line reads <font size="1"
                // face="name">ゴシック(name+1)</font><br>.
                htmlContent += ("<font size=\"" + size + "\" "
                    + "face=\"" + name + "\">"
                        + "ゴシック" + "(" + name + "+" + size + ")"
                    + "</font><br>");
            }
        }

        // px単位のテスト
        for (int i = 0; i < fontNames.length; i++) {
            for (int j = 0; j < fontSizesPt.length; j++) {
                Integer size = fontSizesPt[j];
                String name = fontNames[i];
                // This loop appends px to the size attribute and takes its values from
                // fontSizesPt, which runs from 8 to 14.
                htmlContent += ("<font size=\"" + size + "px\" "
                    + "face=\"" + name + "\">"
                        + "ゴシック" + "(" + name + "+" + size + ")"
                    + "</font><br>");
            }
        }

        htmlContent = htmlContent + "</html>";
    }

    public HtmlPane(String mimeType, String text) {
        super(mimeType, text);
        // A JEditorPane delivers hyperlink events only when it is not editable, so listeners such
        // as the one AboutDialog adds depend on this line.
        this.setEditable(false);
        this.setFont(LayoutUtil.createDefaultFont(14));
    }

    @Override
    public final void paint(Graphics g) {
        ((Graphics2D) g).setRenderingHint(
            RenderingHints.KEY_ANTIALIASING,
            RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g);
    }

}
