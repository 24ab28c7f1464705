/*
 * Asks the user to confirm going online, using a dialog title given at construction, and opens a
 * fixed URL in the browser only on a yes answer. The action's name comes from the title argument,
 * and any other answer does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

@SuppressWarnings ("serial")
public final class OpenUrlAction extends AbstractAction {

	private String url   = "";
	private String title = "";

	OpenUrlAction(MainFrame frame, String title, String url, String dialogTitle) {

		super(title);
		this.url   = url;
		this.title = dialogTitle;
	}

	/**
	 * Executes the command specified in the constructor.
	 */
  public final void actionPerformed(ActionEvent event) {

		switch (AppConfig.getDialogHandler().showConfirm(
			"インターネットに接続中でない場合にはアクセスできません。アクセスしますか？", this.title)) {

			case JOptionPane.YES_OPTION:
				String url = this.url;
				BrowserLauncher.open(url);
				break;

			case JOptionPane.NO_OPTION:
			default:
				return;
		}
	}
}
