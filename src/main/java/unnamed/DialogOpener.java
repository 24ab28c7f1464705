package unnamed;

import javax.swing.WindowConstants;

public final class DialogOpener implements Runnable{

	private MainFrame state;

	private ChildDataStore dataType;
	
	public DialogOpener(
		MainFrame state,
		ChildDataStore dataType
	) {
		this.state = state;
		this.dataType = dataType;
	}

	/**
	 * The dialog is modal, so setVisible blocks; the close operation is set only after the dialog
	 * is closed.
	 */
	public final void run() {
		System.err.println("here1");
		this.state.dialog = new RecordListDialog(dataType);
		this.state.windows[0] = state.dialog;
		state.dialog.setSize(700, 500);
		state.dialog.setModal(true);
		LayoutUtil.fitWithin(state.dialog, state.dialog.getWidth(), state.dialog.getHeight());
		this.state.dialog.setVisible(true);
		state.dialog.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
	}
}
