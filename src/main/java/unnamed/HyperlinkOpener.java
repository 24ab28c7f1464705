/*
 * Opens an activated hyperlink's URL through BrowserLauncher; entered and exited events are
 * ignored, and any exception from opening the link is swallowed.
 */
package unnamed;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

final class HyperlinkOpener implements HyperlinkListener {

	public HyperlinkOpener() {}

	public final void hyperlinkUpdate(HyperlinkEvent e) {
		
		if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
			try {
				BrowserLauncher.open(e.getURL().toString());
			} catch (Exception ex) {
			}
		}

	}

}
