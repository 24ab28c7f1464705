/*
 * Opens the help index page doc/index.htm at the configured document location when the action
 * fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public final class HelpIndexAction extends AbstractAction {
	HelpIndexAction(String name) {
		super(name);
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		LayoutUtil.openDocument(AppConfig.documentUrl, "doc/index.htm");
	}
}
