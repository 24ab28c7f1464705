package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class OpenUrlAction2 extends AbstractAction {
	OpenUrlAction2(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Sends AppConfig.licenseFile to BrowserLauncher.open as the location to open.
		String urlString = AppConfig.licenseFile;
		BrowserLauncher.open(urlString);
	}
}
