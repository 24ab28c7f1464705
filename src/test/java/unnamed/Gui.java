package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dorrozo.ikuji.ui.Application;

/** Test helpers: start the program, find its windows and components, clear the user folder. */
final class Gui {

	static final File USER_FOLDER = new File(System.getProperty("user.home"), ".ikuji");

	/** Runs the program's own start on a thread of its own, as the command line does. */
	static void startProgram() {
		Thread main = new Thread(() -> Application.main(new String[0]));
		main.setDaemon(true);
		main.start();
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
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteTree(child);
			}
		}
		file.delete();
	}
}
