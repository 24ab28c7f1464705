/*
 * Runnable that builds a record list dialog over the given store, stores it on the main frame, and
 * shows it modally at 700 by 500 as adjusted by LayoutUtil.fitWithin.
 */
package unnamed;

import javax.swing.WindowConstants;

public final class DialogOpener implements Runnable{

	private MainFrame frame;

	private ChildDataStore store;
	
	public DialogOpener(
		MainFrame frame,
		ChildDataStore store
	) {
		this.frame = frame;
		this.store = store;
	}

	public final void run() {
		System.err.println("here1");
		this.frame.dialog = new RecordListDialog(store);
		// Slot 0 of the frame's windows array holds the same dialog as its dialog field.
		this.frame.windows[0] = frame.dialog;
		frame.dialog.setSize(700, 500);
		frame.dialog.setModal(true);
		LayoutUtil.fitWithin(frame.dialog, frame.dialog.getWidth(), frame.dialog.getHeight());
		this.frame.dialog.setVisible(true);
		frame.dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
}
