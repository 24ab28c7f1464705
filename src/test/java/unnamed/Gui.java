package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.dorrozo.ikuji.ui.Application;

/** Test helpers: start the program, find its windows and components, clear the user folder. */
final class Gui {

	static final File USER_FOLDER = new File(System.getProperty("user.home"), ".ikuji");

	/** Runs the program's own start on a thread of its own, as the command line does. */
	static void startProgram() {
		// A daemon thread, so a program still running does not keep the test JVM alive.
		Thread main = new Thread(() -> Application.main(new String[0]));
		main.setDaemon(true);
		main.start();
	}

	/** Messages of the option panes answered so far. */
	static final List<String> messages = Collections.synchronizedList(new ArrayList<>());
	/** The button that answers the next option panes: "OK" and "Yes" are the first one. */
	static volatile String answer = "Yes";

	/** Answers every option pane the program shows, from a thread of its own. */
	static void answerOptionPanes() {
		Thread t = new Thread(() -> {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						List<JOptionPane> panes = find((JDialog) w, JOptionPane.class);
						if (!panes.isEmpty()) {
							// A pane is recorded on every poll while it is still showing, so one
							// with no matching button adds to the list every 50 ms.
							messages.add(String.valueOf(panes.get(0).getMessage()));
							for (JButton b : find(panes.get(0), JButton.class)) {
								// "OK" is pressed whatever answer holds.
								if (b.getText().equals(answer) || b.getText().equals("OK")) {
									try {
										// Clicking on the event thread and waiting closes the pane
										// before the next poll.
										SwingUtilities.invokeAndWait(b::doClick);
									} catch (Exception e) {
										throw new IllegalStateException(e);
									}
									break;
								}
							}
						}
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		t.setDaemon(true);
		t.start();
	}

	static String waitForMessage(String part) throws InterruptedException {
		// 600 polls of 100 ms give a 60 s limit. A matched message is removed, so it matches only
		// once.
		for (int i = 0; i < 600; i++) {
			// A synchronized list must be locked by hand while it is iterated. Returning right
			// after remove avoids a concurrent modification error.
			synchronized (messages) {
				for (String m : messages) {
					if (m.contains(part)) {
						messages.remove(m);
						return m;
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no message with " + part + " in " + messages);
	}

	/** The button of window that shows text. */
	static JButton button(Container window, String text) {
		for (JButton b : find(window, JButton.class)) {
			if (b.getText().strip().equals(text)) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Closes the registration guide with its close button, as a user goes on to the program. */
	static void closeGuide(RegistrationGuideDialog guide) throws Exception {
		SwingUtilities.invokeAndWait(button(guide, "閉じる")::doClick);
	}

	static void waitHidden(Window window) throws InterruptedException {
		// No time limit; a window that stays visible holds the test forever.
		while (window.isVisible()) {
			Thread.sleep(50);
		}
	}

	/** Starts the program with its option panes answered and goes on past the guide to the record list. */
	static RecordListDialog startToRecordList() throws Exception {
		// Started before the program, so panes shown during startup are answered too. Each call
		// adds another answering thread.
		answerOptionPanes();
		startProgram();
		closeGuide(waitForWindow(RegistrationGuideDialog.class));
		return waitForWindow(RecordListDialog.class);
	}

	/** A dialog handler that records what it is shown and answers confirms with answerCode. */
	static final class Handler implements ConfirmDialog {
		final List<String> shown = Collections.synchronizedList(new ArrayList<>());
		volatile int answerCode = JOptionPane.YES_OPTION;

		public void showStatus(String message, boolean modal) {
		}

		public void showError(String message, String title) {
			shown.add(message);
		}

		public void showInfo(String message, String title) {
			shown.add(message);
		}

		public int showConfirm(String message, String title) {
			shown.add(message);
			return answerCode;
		}
	}

	static final File OPENED = new File("target/opened-urls.txt");

	/** Waits until the test browser was asked to open a URL starting with prefix. */
	static String waitOpened(String prefix) throws Exception {
		for (int i = 0; i < 600; i++) {
			if (OPENED.exists()) {
				for (String url : java.nio.file.Files.readAllLines(OPENED.toPath())) {
					if (url.startsWith(prefix)) {
						return url;
					}
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("not opened: " + prefix);
	}

	static <T extends Window> T waitForWindow(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 600; i++) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isVisible()) {
					return type.cast(w);
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no visible " + type.getSimpleName());
	}

	/**
	 * Searches depth first through nested containers; root itself is never included.
	 */
	static <T extends Component> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(find((Container) c, type));
			}
		}
		return found;
	}

	static void deleteTree(File file) {
		// Children go first, since a folder is deleted only when empty. Failed deletes are
		// ignored.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
