/*
 * A borderless start-up window showing the title, a status line and a percentage bar. The caller
 * shows it once, then feeds it progress values and status text while start-up runs.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * 起動中に表示するスプラッシュウインドウ。タイトル、状態の文字列、進捗バーを表示します。
 */
public final class SplashWindow extends JWindow {

	/**
	 * Starts as a single space so the label keeps its line height before any status text arrives.
	 */
	private JLabel statusLabel = new JLabel(" ");
	/**
	 * Range 0 to 100, so setProgress takes a percentage. Values outside the range are clamped by
	 * the bar's model.
	 */
	private JProgressBar progressBar = new JProgressBar(0, 100);

	public SplashWindow() {
		JLabel titleLabel = new JLabel(LayoutUtil.getTitle(), SwingConstants.CENTER);
		titleLabel.setFont(LayoutUtil.createDefaultFont(14));
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(AppConfig.backgroundColor);
		getRootPane().setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		getContentPane().add(titleLabel, BorderLayout.NORTH);
		getContentPane().add(statusLabel, BorderLayout.CENTER);
		getContentPane().add(progressBar, BorderLayout.SOUTH);
		progressBar.setStringPainted(true);
		setSize(400, 120);
		// The size is set first because centring is computed from getSize().
		LayoutUtil.centerOnScreen(this, getSize());
	}

	public void showSplash() {
		setVisible(true);
	}

	public void setProgress(int progress) {
		progressBar.setValue(progress);
	}

	public void setStatusText(String text) {
		statusLabel.setText(text);
	}
}
