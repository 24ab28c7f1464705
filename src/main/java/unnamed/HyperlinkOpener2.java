package unnamed;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * Hyperlink listener implementation for Swing items.
 * It opens URL in default Web browser.
 * 
 */
final class HyperlinkOpener2 implements HyperlinkListener {
	public HyperlinkOpener2() {
		super();
	}
	public final void hyperlinkUpdate(HyperlinkEvent event) {
		// Only clicks open the browser; hover enter and exit events are ignored.
		if (
			event.getEventType() == HyperlinkEvent.EventType.ACTIVATED
		) {
			// A link with no URL or a browser failure is swallowed, so a click may do nothing.
			try {
				String url = event.getURL().toString();
				BrowserLauncher.openUrl(url);
			} catch (Exception exc) {
				
			}
		}
	}
}
