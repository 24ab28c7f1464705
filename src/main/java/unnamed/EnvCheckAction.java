package unnamed;

import java.awt.event.ActionEvent;
import java.net.URLEncoder;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * Shows environment checker URL.
 * 
 * <p>After the user confirms the internet access, opens the system's default
 * Web browser with the environment checker page and this environment's information.</p>
 */
public final class EnvCheckAction extends AbstractAction {

	private MainFrame owner;

	EnvCheckAction(MainFrame owner, String name) {
		super(name);
		this.owner = owner;
	}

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
			// The info string is URL-encoded with AppConfig.encoding; an unknown encoding or a
			// browser failure shows one encoding error.
			String info = EnvironmentCheckDialog.buildInfo(false);
			try {
				String envChecker = AppConfig.inquiryUrl
				 + "?input[envchecker]="
				 + URLEncoder.encode(info, AppConfig.encoding);
				BrowserLauncher.openUrl(envChecker);
			} catch (Exception exc) {
				AppConfig.getDialogHandler().showError(
					"エンコードエラー",
					"エンコードエラー"
				);
			}
			break;
		}
	}
}
