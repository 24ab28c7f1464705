/*
 * Opens the AppConfig.licenseFile address through BrowserLauncher when the action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class OpenLicensePageAction extends AbstractAction {
	OpenLicensePageAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		String urlString = AppConfig.licenseFile;
		BrowserLauncher.open(urlString);
	}
}
