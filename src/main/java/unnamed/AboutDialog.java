/*
 * Shows the application's information sheet as one shared, resizable dialog owned by the main
 * frame. getInstance creates it lazily under a class lock. The constructor builds a single HTML
 * string with the title, version, licensee, logos and a section for each product, loads it into a
 * read-only HtmlPane, and stacks a top banner, the pane, a close button and a bottom banner in one
 * GridBag column. The close button hides the sheet through HideSheetAction, link clicks go to
 * HyperlinkOpener, and every show or hide refreshes a check mark in the main frame's menu.
 */
package unnamed;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;

import org.dorrozo.ikuji.ui.Application;

/**
 * 情報シートダイアログクラス。
 */
final class AboutDialog extends JDialog {
    /**
     * The layout and the constraints are static, so every construction shares them. The
     * constraints object is overwritten before each add, which works because GridBagLayout keeps
     * its own copy of the constraints passed with each component.
     */
    private static final GridBagLayout layout = new GridBagLayout();
    private static final GridBagConstraints constraints = new GridBagConstraints();

    /** このクラスの単一のインスタンス。 */
    private static AboutDialog instance = null;

    /** HTMLを表示するペイン。 */
    private static JEditorPane infoPane;
    /** 閉じるボタン。 */
    private static JButton closeButton;

    /** 「閉じる」ボタンの ActionListener。 */
    private HideSheetAction closeListener;

    /* 背景画像。 */
    private static TiledImagePanel logoBanner;
    private static TiledImagePanel footerBanner;

    /**
     * このクラスのシングルトンインスタンスを取得します。<br>
     * また、最初の呼び出し時には内部のリソースの初期化とレイアウトを行います。
     *
     * @return {@code AboutDialog} のインスタンス
     */
    public static AboutDialog getInstance() {
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still build only one dialog. Later calls return that same object, so its size and
        // position carry over between showings.
        synchronized (AboutDialog.class) {
            if (instance == null) {
                instance = new AboutDialog();
            }
        }
        return instance;
    }

    /**
     * プライベートコンストラクタ。
     * 本クラスは、単一のインスタンスであることが前提なので。
     */
    private AboutDialog() {
        // The main frame must already exist before the first getInstance call, because it becomes
        // the dialog's owner.
        super(Application.getMainFrame(), "情報シート");

        // This listener is created before the components and is attached to the close button once
        // the layout is finished.
        closeListener = new HideSheetAction(this, "windowclose");

        Container contentPane = this.getContentPane();

        /* ロゴ画像のURL */
        final URL nazuke_logo = AppConfig.findResource("images/common/info/nazuke_logo32.png");
        // Each URL goes into an img src attribute through StringBuilder.append(Object), so the
        // HTML sees its toString form, and a resource that is not found (null) would appear as the
        // text null.
        final URL meimei_logo = AppConfig.findResource("images/common/info/meimei_logo32.png");
        final URL ikuji_logo = AppConfig.findResource("images/common/info/ikuji_logo32.png");

        /*
         * 情報シートのセル幅
         */
        final String cel = "240";

        /*
         * 情報シートに表示するHTML。
         */
        final StringBuilder sb = new StringBuilder();
        // The markup has one block per product: a coloured div with a 32x32 logo and a size-6
        // heading, then a table of label/value rows in size 5. Blocks are separated by hr rules,
        // and a grey footer comes last. Only the first cell of each table gets width=240 (from
        // cel), and that sets the label column for the whole table. The title, version and
        // licensee name are read once, here, for the single instance.
        sb
            .append("<html>")
            .append("<body>")
            .append("<div style=\"background-color:#ffccff;width=100%\">")
                .append("<img src=\"").append(ikuji_logo).append("\" width=\"32\" height=\"32\">")
                .append(wrapInFont(LayoutUtil.getTitle(), 6))
            .append("</div>")
            .append("<table bgcolor=\"#ffccff\" width=\"100%\">")
            .append( "<tr>")
                .append("<td width=").append(cel).append(">")
                .append(wrapInFont("バージョン", 5))
                .append("</td>")
                .append("<td>")
                .append(wrapInFont(AppConfig.getVersion(), 5))
                .append("</td>")
            .append("</tr>")
            .append("<tr>")
                .append("<td>")
                .append(wrapInFont("サポート　ホームページ", 5))
                .append("</td>")
                .append("<td>")
                .append("<a href=\"http://support-a.example/\">")
                .append(wrapInFont("http://support-a.example/", 5))
                .append("</a>")
                .append("</td>")
            .append("</tr>")
            .append("<tr>")
                .append("<td>")
                .append(wrapInFont("サポートメールアドレス", 5))
                .append("</td>")
                .append("<td>")
                .append("<a href=\"mailto:helpdesk@vendor.example\">")
                .append(wrapInFont("helpdesk@vendor.example", 5))
                .append("</a>")
                .append("</td>")
            .append("</tr>")
            .append("<tr>")
                .append("<td>")
                .append(wrapInFont("ライセンスの種類", 5))
                .append("</td>")
                .append("<td>")
                .append(wrapInFont("個人ライセンス(非商用ライセンス)", 5))
                .append("</td>")
            .append("</tr>")
            .append("<tr>")
                .append("<td>")
                .append(wrapInFont("使用許可ユーザ", 5))
                .append("</td>")
                .append("<td>")
                .append(wrapInFont(AppConfig.getLicenseeName(), 5))
                .append("</td>")
            .append("</tr>")
            .append("</table>")

            // 名付け姓名判断
            .append("<hr width=\"100%\" noshade>")
            .append("<div style=\"background-color:#ffccff;width=100%\">")
                .append("<img src=\"").append(nazuke_logo).append("\" width=\"32\" height=\"32\">")
                        .append(wrapInFont("赤ちゃんの名前の姓名判断と名付けの達人", 6))
            .append("</div>")
            .append("<table bgcolor=\"#ffccff\" width=\"100%\">")
            .append( "<tr>")
                .append("<td width=").append(cel).append(">")
                .append(wrapInFont("サポート　ホームページ", 5))
                .append("</td>")
                .append("<td>")
                .append("<a href=\"http://support-b.example/\">")
                .append(wrapInFont("http://support-b.example/", 5))
                .append("</a>")
                .append("</td>")
             .append("</tr>")
             .append("</table>")

            // その他のソフト
            .append("<hr width=\"100%\" noshade>")
            .append("<div style=\"background-color:#99ff99;width=100%\">")
                .append(wrapInFont("その他 サンプル商会 ソフト一覧", 6))
            .append("</div>")
            .append("<div style=\"background-color:#ffccff;width=100%\">")
                .append("<IMG SRC=\"").append(meimei_logo).append("\" width=\"32\" height=\"32\">")
                .append(wrapInFont("命名の達人 ウインドウズ版", 6))
            .append("</div>")
            .append("<table bgcolor=\"#ffccff\" width=\"100%\">")
            .append( "<tr>")
                .append("<td width=").append(cel).append(">")
                .append(wrapInFont("サポート　ホームページ", 5))
                .append("</td>")
                .append("<td>")
                .append("<a href=\"http://support-c.example/\">")
                .append(wrapInFont("http://support-c.example/", 5))
                .append("</a>")
                .append("</td>")
             .append("</tr>")
             .append("</table>")
            .append("<hr width=\"100%\" noshade>")
            .append("<div style=\"background-color:#eeeeee;width=\"100%\"\">")
                .append(wrapInFont("Copyright(C)2001-2011 (株)サンプル商会", 5))
            .append("</div>")
            .append("</body>")
            .append("</html>")
            ;

        /*
         * 各種ウインドウコンポーネント
         */
        infoPane     = new HtmlPane("text/html; charset=EUC-JP", sb.toString());
        closeButton  = new JButton("閉じる");

        // Both banners tile the same background image, and the full-width space set as their text
        // is the only text they hold.
        logoBanner   = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));
        footerBanner = new TiledImagePanel(AppConfig.findResource("images/common/back500.gif"));

        logoBanner.setText("　");
        footerBanner.setText("　");

        contentPane.setLayout(layout);

        // Row 0 holds the top banner, which stretches only horizontally and is anchored to the top
        // of its cell.
        constraints.gridx = 0;
        constraints.gridy = 0;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.anchor = GridBagConstraints.NORTH;
        contentPane.add(logoBanner, constraints);

        constraints.gridx = 0;
        constraints.gridy = 1;
        constraints.gridwidth = 1;
        // A gridheight of 8 makes the pane span rows 1 to 8, so the button sits at gridy 9 and the
        // footer at 10. If this span changes, those rows must move too.
        constraints.gridheight = 8;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.anchor = GridBagConstraints.CENTER;
        contentPane.add(infoPane, constraints);

        constraints.gridx = 0;
        constraints.gridy = 9;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        // NONE keeps the button at its preferred size, centred in its row.
        constraints.fill = GridBagConstraints.NONE;
        constraints.anchor = GridBagConstraints.CENTER;
        contentPane.add(closeButton, constraints);

        constraints.gridx = 0;
        constraints.gridy = 10;
        constraints.gridwidth = 1;
        constraints.gridheight = 1;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        // The bottom banner mirrors the top one: it fills the row horizontally and is anchored to
        // the bottom.
        constraints.anchor = GridBagConstraints.SOUTH;
        contentPane.add(footerBanner, constraints);

        closeButton.addActionListener(closeListener);

        /* ハイパーリンクのイベントリスナ */
        infoPane.addHyperlinkListener(new HyperlinkOpener());

        // The dialog is centered using its packed size.
        this.pack();
        LayoutUtil.centerOnScreen(this, this.getSize());
        // The packed size is only the starting size, because the user can still resize the dialog
        // after it is centred.
        this.setResizable(true);
    }

    /**
     * Antialiasing is turned on in the Graphics before super.paint, so the painting that follows
     * uses the hint. The cast relies on Swing passing a Graphics2D.
     */
    @Override
    public final void paint(Graphics g) {
        ((Graphics2D) g).setRenderingHint(
                RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        super.paint(g);
    }

    /**
     * 文字列をfontタグで囲み、サイズ属性を設定する。
     *
     * @param str  文字列
     * @param size サイズ
     * @return 生成された文字列
     */
    private static String wrapInFont(String str, int size) {
        // Wraps str in a font tag with the given size and a list of fallback Japanese faces. For
        // example, wrapInFont("バージョン", 5) yields <font size="5" face="...">バージョン</font>. str is
        // inserted without escaping, so any tags in it are read as markup.
        return "<font size=\""
        	+ size
        	+ "\" face=\"メイリオ, Meiryo, Hiragino Kaku Gothic Pro, ヒラギノ角ゴ Pro W3, ＭＳ Ｐゴシック"
        	+ "\">"
            + str
            + "</font>";
    }

    /**
     * メインフレームのウインドウ表示メニュ項目のチェック状態を更新します。
     *
     * @param b 表示するなら true / そうでないなら false
     */
    @Override
    public final void setVisible(boolean b) {
        // The menu check is refreshed on both showing and hiding, after super.setVisible has
        // applied the change. The value 2 is passed to updateMenuCheck as it stands.
        super.setVisible(b);
        Application.getMainFrame().updateMenuCheck(2);
    }
}
