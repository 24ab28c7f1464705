/*
 * Runs two independent confirmation prompts in turn: a yes to the first merges default values into
 * the app settings and refreshes the settings dialog, and a yes to the second resets which tips
 * are shown. Any other answer skips that step, and the second prompt appears whatever the first
 * answer was.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Initialize Settings
 */
@SuppressWarnings("serial")
final class InitSettingsAction extends AbstractAction {

	InitSettingsAction(String s) {
		super(s);
	}

	/**
	 * Initialize Settings
	 */
	public final void actionPerformed(ActionEvent e) {

		// --- init setting sheet
		switch (AppConfig.getDialogHandler().showConfirm(
			"設定シートを初期化しますか？\n初期化すると" + AppConfig.title + "インストール時のオプション設定の状態に初期化されます。", "設定シート初期化確認")) {

			case JOptionPane.YES_OPTION:
				AppSettings.getInstance().mergeDefaults();
				SettingsDialog.getInstance().refresh();
				break;
			case JOptionPane.NO_OPTION:
			default:
		}

		// --- init tips
		switch (AppConfig.getDialogHandler().showConfirm(
			"おたすけシートも初期化しますか？\n初期化するといままで「表示は必要ない」と選択してきたテクニックが表示されるようになります。", "おたすけシート初期化確認")) {

			case JOptionPane.YES_OPTION:
				TipsDialog.getInstance().resetVisibility();
				break;
			case JOptionPane.NO_OPTION:
			default:
		}
	}
}
