package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Opens the latest version check page in the default Web browser
 * after the user confirms the internet access.
 */
public final class UpgradeCheckAction extends AbstractAction {


	UpgradeCheckAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(
		ActionEvent event
	) {

		int result = AppConfig.getDialogHandler().showConfirm(
			"インターネットに接続中でない場合にはアクセスできません。アクセスしますか？",
			"最新バージョンチェックの確認"
		);

		// Only YES opens the browser; any other answer does nothing.
		switch (result) {
		case JOptionPane.YES_OPTION:
			// When the trial has expired the query also carries cid=1; otherwise it carries only
			// trial, build and hotfix.
			if (AppConfig.isTrialExpired()) {
				String versionCheckUrl = AppConfig.versionCheckUrl
					+ "?trial=" + (!AppConfig.isRegistered())
					+ "&build=" + "1.0"
					+ "&cid=" + 1
					+ "&hotfix=" + "20110101";
				BrowserLauncher.openUrl(versionCheckUrl);
			} else {
				String versionCheckUrl = AppConfig.versionCheckUrl
					+ "?trial=" + (!AppConfig.isRegistered())
					+ "&build=" + "1.0"
					+ "&hotfix=" + "20110101";
				BrowserLauncher.openUrl(versionCheckUrl);
			}
			break;
		}
	}
}
