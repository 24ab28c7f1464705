/*
 * For a registered copy, shows a thank-you dialog naming the licensee; otherwise each invocation
 * toggles the owner frame's ID/password sheet between shown and hidden.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class LicenseAction extends AbstractAction {
	private MainFrame owner;

	LicenseAction(MainFrame owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (AppConfig.isRegistered()) {
			String message = "<html>ご利用ありがとうございます。"
					+ AppConfig.title
					+ "は<br>"
					+ AppConfig.getLicenseeName()
					+ "様にライセンスされています。" + "</html>";
			AppConfig.getDialogHandler().showInfo(message, "ユーザ登録完了の御案内");
		} else {
			// Toggling lets the same action both open and dismiss the sheet.
			if (this.owner.idPasswordSheet.isVisible()) {
				this.owner.idPasswordSheet.setVisible(false);
			} else {
				this.owner.idPasswordSheet.setVisible(true);
			}
		}
	}
}
