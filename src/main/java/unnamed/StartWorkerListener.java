/*
 * Action listener that starts a new CopyDataWorker on each event. The worker gets this listener
 * and reaches the dialog through its package-visible final field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jdesktop.swingworker.SwingWorker;

final class StartWorkerListener implements ActionListener {

	final RestoreFolderDialog dialog;

	StartWorkerListener(
		RestoreFolderDialog dialog
	) {
		this.dialog = dialog;
	}

	public final void actionPerformed(
		ActionEvent event
	) {
		SwingWorker worker = new CopyDataWorker(this);
		worker.execute();
	}


}
