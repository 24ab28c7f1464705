/*
 * Opens its stored url in the browser; the package-visible constructor chains to the private one,
 * which fixes the action name.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

@SuppressWarnings("serial")
final class VerUpAction extends AbstractAction {

	String url;

	VerUpAction () {
		this ("");
	}

	private VerUpAction(String s) {
		super("verup");
		this.url = s;
	}

	public final void actionPerformed(ActionEvent e) {
		BrowserLauncher.open(url);
	}

}
