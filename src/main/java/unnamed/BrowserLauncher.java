package unnamed;

import java.io.IOException;

/**
 * Opens a URL with the platform's opener: rundll32 on Windows, open on Mac, xdg-open (which
 * honours $BROWSER) elsewhere.
 */
public final class BrowserLauncher {

	private BrowserLauncher() {
	}

	public static void open(String url) {
		String[] command;
		switch (AppConfig.osType) {
		case 0:
			command = new String[] { "rundll32", "url.dll,FileProtocolHandler", url };
			break;
		case 1:
			command = new String[] { "open", url };
			break;
		default:
			command = new String[] { "xdg-open", url };
		}
		try {
			// start returns without waiting for the opener, so only a failure to launch it reaches
			// the error dialog below.
			new ProcessBuilder(command).inheritIO().start();
		} catch (IOException e) {
			AppConfig.getDialogHandler().showError("ブラウザを起動できません。\n" + url, "エラー");
		}
	}

	public static void openUrl(String url) {
		open(url);
	}
}
