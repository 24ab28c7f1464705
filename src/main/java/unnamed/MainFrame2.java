package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.dorrozo.ikuji.ui.Application;

/**
 * メインフレームクラス。
 */
public final class MainFrame2 extends MainFrame {
    /** ContentPane */
    private JPanel contentPanel = null;
    /** 詳細パネル */
    private JPanel detailPanel = null;

    /**
     * アプリケーションメインフレームのコンストラクタ
     *
     */
    public MainFrame2() {
        super();

        setJMenuBar(getMainMenuBar());
        // A new frame always has a null contentPanel, so this block always runs once per
        // construction.
        if (contentPanel == null) {
            contentPanel = new JPanel();
            contentPanel.setLayout(new BorderLayout());
            contentPanel.add(getHomePanel(), BorderLayout.CENTER);
            contentPanel.add(toolBar, BorderLayout.SOUTH);
        }

        // The 400×150 size is used for the size hint, the current size, the minimum size and the
        // centering. Change all of them together.
        LayoutUtil.setFixedSize(contentPanel, new Dimension(400, 150));
        setContentPane(contentPanel);
        setSize(new Dimension(400, 150));
        setMinimumSize(new Dimension(400, 150));
        LayoutUtil.centerOnScreen(this, new Dimension(400, 150));
    }

    /**
     * アプリケーションが終了する時に呼び出される処理。
     *
     */
    @Override
    final void shutdown() {
        // Sheets are closed first, then the server is stopped, and the process exits last. Any
        // step after exit would never run.
        closeSheets();
        TomcatServerControl.getInstance();
        TomcatServerControl.stopServer();
        Application.exit(0);
    }

    public final void showMessage(String str) {
        // The detail panel is created lazily and is never added to the content pane in this class,
        // so the message is shown in the status bar.
        if (this.detailPanel == null) {
            this.detailPanel = new TitlePanel();
        }

        ((TitlePanel) this.detailPanel).getSpacerLabel().setText(str);
        setStatusMessage(str);
    }

    /**
     * URLで指定したページを表示します。
     *
     * @param Url ページを表すURL
     */
    @Override
    public final void openPage(String Url) {
        BrowserLauncher.open(Url);
        // The status message is set right after the open call, without checking whether the page
        // actually loaded.
        setStatusMessage(Url + "を読み込みました");
    }
}
