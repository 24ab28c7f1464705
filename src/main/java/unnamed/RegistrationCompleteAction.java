/*
 * For a registered copy, shows an information dialog naming the application title and the
 * licensee. Otherwise it opens the registration web page from AppConfig.registerUrl in the
 * browser.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class RegistrationCompleteAction
	extends AbstractAction
{
	RegistrationCompleteAction(final String text){
		super(text);
	}
	
	public final void actionPerformed(final ActionEvent evt){
		if(AppConfig.isRegistered()){
			AppConfig.getDialogHandler().showInfo("<html>ご利用ありがとうございます。"
					+ AppConfig.title + "は<br>" + AppConfig.getLicenseeName()
					+ "様にライセンスされています。</html>", "ユーザ登録完了の御案内");
		}else{
			String registerUrl = AppConfig.registerUrl;
			BrowserLauncher.open(registerUrl);
		}
	}
	
}
