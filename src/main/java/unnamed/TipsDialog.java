/*
 * Provides a single shared tips window, created lazily under a class lock, that shows one HTML
 * page from document/tips per tip index. tipVisibility maps a tip index string to an Integer;
 * showTip skips a tip whose stored value is 0 and otherwise loads its page and shows the window.
 * The map is loaded from jikujitips.dat in the user path during construction and written back by
 * saveSettings, while resetVisibility clears it in memory only. The checkbox and close button hand
 * events to ConfirmHideAction and CloseAction, which receive this dialog.
 */
package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import org.dorrozo.ikuji.ui.Application;

final class TipsDialog extends JDialog {

	/**
	 * Keys are tip indexes as decimal strings ("0", "1", …) and values are Integers; a missing key
	 * means the tip is shown.
	 */
	HashMap tipVisibility = new HashMap();

	private GridBagLayout layout = new GridBagLayout();

	private GridBagConstraints constraints = new GridBagConstraints();

	private JTextPane pageView;

	private JLabel hideNoticeLabel;

	JCheckBox hideCheckBox;

	private JButton closeButton;

	private ConfirmHideAction hideCheckBoxListener = new ConfirmHideAction(this);

	private CloseAction closeButtonListener = new CloseAction(this);

	/**
	 * The index passed to showTip selects the file name here, so valid indexes run from 0 to 9; a
	 * larger index makes the lookup in gotoPage throw, which is caught and printed.
	 */
	static final String[] pageNames = { "optiondialog_show.htm", "optiondialog_button.htm", "", "", "", "", "", "", "", "" };

	/**
	 * Stays -1 until the first gotoPage; after that it holds the last requested index, even if
	 * loading that page failed.
	 */
	int currentIndex = -1;

	private static TipsDialog instance = null;

	public static TipsDialog getInstance() {
		// Locking on the class makes the check and the creation one step, so concurrent first
		// calls still build only one dialog.
		synchronized (TipsDialog.class) {
			if (instance == null) {
				instance = new TipsDialog();
			}
		}
		return instance;
	}

	private TipsDialog() {
		super(Application.getMainFrame(), "おたすけシート");
		Container contentPane = this.getContentPane();
		contentPane.setBackground(AppConfig.backgroundColor);

		this.pageView = new JTextPane();
		this.pageView.setEditable(false);
		try {
			// A blank page is shown until the first tip is requested.
			this.pageView.setPage(AppConfig.findResource("document/tips/blank.htm"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		this.hideNoticeLabel = new JLabel("このテクニックは覚えたので今後表示は必要ない");
		this.hideCheckBox = new JCheckBox();
		this.closeButton = new JButton("閉じる");

		this.hideCheckBox.setOpaque(false);
		this.hideCheckBox.setBackground(AppConfig.backgroundColor);
		this.hideNoticeLabel.setOpaque(false);
		this.hideNoticeLabel.setBackground(AppConfig.backgroundColor);
		this.closeButton.setOpaque(false);
		this.closeButton.setBackground(AppConfig.backgroundColor);

		JScrollPane scrollPane = new JScrollPane(this.pageView);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);

		contentPane.setLayout(this.layout);
		this.constraints.gridx = 0;
		this.constraints.gridy = 0;
		// The scroll pane covers a 6x6 cell block with weight 6, so it takes any extra space on
		// resize; the bottom row splits the same 6 columns into label (3), checkbox (1) and button
		// (2).
		this.constraints.gridwidth = 6;
		this.constraints.gridheight = 6;
		this.constraints.weightx = 6.0;
		this.constraints.weighty = 6.0;
		this.constraints.fill = GridBagConstraints.BOTH;
		this.constraints.anchor = GridBagConstraints.CENTER;
		contentPane.add(scrollPane, this.constraints);

		this.constraints.gridx = 0;
		this.constraints.gridy = 6;
		this.constraints.gridwidth = 3;
		this.constraints.gridheight = 1;
		this.constraints.fill = GridBagConstraints.BOTH;
		this.constraints.anchor = GridBagConstraints.CENTER;
		// With weighty at 0 the bottom row keeps its preferred height; the other constraint values
		// carry over from the scroll pane.
		this.constraints.weighty = 0;
		contentPane.add(this.hideNoticeLabel, this.constraints);

		this.constraints.gridx = 3;
		this.constraints.gridy = 6;
		this.constraints.gridwidth = 1;
		this.constraints.gridheight = 1;
		this.constraints.fill = GridBagConstraints.BOTH;
		this.constraints.anchor = GridBagConstraints.CENTER;
		contentPane.add(this.hideCheckBox, this.constraints);

		this.constraints.gridx = 4;
		this.constraints.gridy = 6;
		this.constraints.gridwidth = 2;
		this.constraints.gridheight = 1;
		this.constraints.fill = GridBagConstraints.BOTH;
		this.constraints.anchor = GridBagConstraints.CENTER;
		contentPane.add(this.closeButton, this.constraints);

		// The scroll pane gets its fixed size before pack, so the dialog's packed size is computed
		// around it.
		LayoutUtil.setFixedSize(scrollPane, new Dimension(280, 200));
		this.pack();
		Dimension size = this.getSize();
		// Uses the packed size to place the window 30 pixels in from the right and bottom screen
		// edges.
		this.setLocation(ScreenMetrics.getScreenWidth() - size.width - 30, ScreenMetrics.getScreenHeight() - size.height - 30);
		this.setResizable(true);

		this.hideCheckBox.addActionListener(this.hideCheckBoxListener);
		this.closeButton.addActionListener(this.closeButtonListener);
		this.closeButton.setToolTipText("おたすけシートを閉じます");

		String saveFileName = AppConfig.resolveUserPath("jikujitips.dat");
		// ユーザー設定を読み出す
		try {
			File configFile = new File(saveFileName);
			// Without a settings file the map stays empty and every tip is shown; this return is
			// the last step of construction, so the listeners are already attached.
			if (!configFile.exists()) {
				return;
			}
			// showTip casts each value to Integer, so any other value type would raise a
			// ClassCastException there.
			this.tipVisibility = new TypedPropertyLoader(saveFileName).getValues();

		} catch (java.io.IOException ex) {
			// On a read failure the error is reported and the map stays empty.
			AppConfig.getDialogHandler().showError("設定保存ファイルの読込に失敗しました。", "設定保存ファイル読込エラー");
			return;
		}
	}

	final boolean showTip(int nIndex) {
		// For example, showTip(1) looks up "1": a stored 0 returns false and leaves the page
		// unchanged, while any other value or no entry loads optiondialog_button.htm and returns
		// true.
		String key = Integer.toString(nIndex);
		Integer val = (Integer) this.tipVisibility.get(key);
		if (val != null) {
			if (val.intValue() == 0) {
				return false;
			}
		}
		this.gotoPage(nIndex);
		// A window that is already visible only switches its page.
		if (!this.isVisible()) {
			this.setVisible(true);
		}
		return true;
	}

	private void gotoPage(int nIndex) {
		try {
			this.currentIndex = nIndex;
			this.pageView.setPage(AppConfig.findResource("document/tips/" + pageNames[nIndex]));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	final void resetVisibility() {
		// Only the in-memory map is cleared; the file changes only when saveSettings runs.
		this.tipVisibility = new HashMap();
	}

	final void saveSettings()
	// 設定をファイルに保存する。
	{
		// Writes one entry per key in the current map, so a save after resetVisibility writes no
		// entries; I/O errors are ignored without a message.
		String fullPath = AppConfig.resolveUserPath("jikujitips.dat");
		try {
			PropertyWriter writer = new PropertyWriter(fullPath);
			String key;
			for (Iterator iterator = this.tipVisibility.keySet().iterator(); iterator.hasNext();) {
				key = (String) iterator.next();
				writer.writeEntry(key, (Integer) this.tipVisibility.get(key));
			}
			writer.close();
		} catch (IOException ex) {}
	}

}
