/*
 * Handles the register button. It converts fullwidth characters in the ID, password and code
 * fields to halfwidth with ICU and writes the results back into the fields. It then checks the
 * license with the shared validator. On success it saves the three values, hides the dialog, shows
 * a thank-you message and shuts down the main frame. On failure it shows the validator's error
 * only if no other license guide page was shown.
 */
package unnamed;

import com.ibm.icu.text.Transliterator;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.dorrozo.ikuji.ui.Application;

/**
 * Password registration button handler implementation.
 * 
 */
final class RegisterAction extends AbstractAction {
	private PasswordDialog dialog;
	
	
	RegisterAction(
		PasswordDialog dialog,
		String name
	) {
		super(name);
		this.dialog = dialog;
	}

	public final void actionPerformed(
		ActionEvent event
	) {
		Transliterator halfwidthRegistrationInput = Transliterator.getInstance("Fullwidth-Halfwidth");
		this.dialog.idField.setText(halfwidthRegistrationInput.transliterate(this.dialog.idField.getText()));
		this.dialog.passwordField.setText(halfwidthRegistrationInput.transliterate(this.dialog.passwordField.getText()));
		this.dialog.codeField.setText(halfwidthRegistrationInput.transliterate(this.dialog.codeField.getText()));
		// The check reads the rewritten field texts, so the values checked and saved are exactly
		// what the user now sees.
		if(
			PasswordDialog.validator.checkLicense(
				this.dialog.idField.getText(),
				this.dialog.passwordField.getText(),
				this.dialog.codeField.getText()
			)
		) {
			PasswordDialog.validator.savePassword(
				this.dialog.idField.getText(),
				this.dialog.passwordField.getText(),
				this.dialog.codeField.getText()
			);
			this.dialog.setVisible(false);
			String message = AppConfig.title
				+ "の御購入誠にありがとうございます。\n"
				+ "製品版として起動するため一度"
				+ AppConfig.title
				+ "を終了します。";
			AppConfig.getDialogHandler().showInfo(
				message,
				"ユーザ登録の完了"
			);
			
			Application.getMainFrame().shutdown();			
		}else {
			if(!PasswordDialog.showOtherLicenseGuide(this.dialog)) {
				String message = PasswordDialog.validator.getErrorMessage();
				AppConfig.getDialogHandler().showError(
					message,
					"ID＆パスワードエラー"
				);
			}
		}
	}
}
