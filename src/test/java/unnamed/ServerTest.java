/*
 * Tests, run in method-name order, of ResinServerControl and of the button and menu jobs that load
 * a record into it. Setup copies the bundled database into the user folder, creates one record
 * whose index.html holds its own name, and starts the program. fetch() then reads the served page
 * over HTTP, so a test can tell which record is live. stopAndWait runs after each load and at
 * class end, so a server left running does not carry into the next test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.dorrozo.ikuji.ui.Application;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The server stand-in through ResinServerControl, and the jobs that load a record into it. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerTest {

	private static final File RECORDS = new File("target/server-records").getAbsoluteFile();
	private static final File OPENED = Gui.OPENED;
	/**
	 * Built from getServerPort, so it follows the ikuji.port setting.
	 */
	private static final String PAGE = "http://localhost:" + AppConfig.getServerPort() + "/index.html";
	private static RecordListDialog list;

	private static File record(String name) throws IOException {
		File folder = new File(RECORDS, name);
		// createUserData must return a non-negative id. Writing the name into index.html makes the
		// served record identifiable by fetch().
		assertTrue(ChildDataStore.createUserData(folder.getPath(), TransferMode.COPY) >= 0);
		Files.write(new File(folder, "www/index.html").toPath(), name.getBytes(StandardCharsets.UTF_8));
		return folder;
	}

	private static String fetch() throws IOException {
		try (InputStream in = new URL(PAGE).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Waits for the server as the program's loaders do: up to five checks, ten seconds apart. */
	private static boolean waitRunning() throws InterruptedException {
		// At most 5 checks 10 s apart, about 50 s in all.
		for (int i = 0; i < 5; i++) {
			if (ResinServerControl.isRunning()) {
				return true;
			}
			Thread.sleep(10000);
		}
		return false;
	}

	private static void stopAndWait() throws InterruptedException {
		ResinServerControl.stopServer();
		// Polls at most 40 times 250 ms, about 10 s, then returns even if the server still reports
		// running.
		for (int i = 0; i < 40 && ResinServerControl.isRunning(); i++) {
			Thread.sleep(250);
		}
	}

	@BeforeClass
	public static void startProgramWithOneRecord() throws Exception {
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.deleteTree(RECORDS);
		RECORDS.mkdirs();
		OPENED.delete();
		// Copied first so that record() registers into the user's database before the program
		// opens it.
		AppConfig.copyFiles(new File(AppConfig.getDbPath()), new File(AppConfig.getDbFile()));
		record("first");
		// Closes the store's connection so the program starts with its own.
		ChildDataStore.closeConnection();
		list = Gui.startToRecordList();
	}

	@AfterClass
	public static void stopServer() throws InterruptedException {
		stopAndWait();
	}

	/** The text of the main window's status bar, once the event thread has done what it was given. */
	private static String status() throws Exception {
		// The first JLabel found in the main window's content pane is taken as the status bar.
		JLabel bar = Gui.find(Application.getMainFrame().getContentPane(), JLabel.class).get(0);
		String[] text = new String[1];
		// invokeAndWait runs after the event-thread work already queued, so status updates posted
		// earlier are seen.
		SwingUtilities.invokeAndWait(() -> text[0] = bar.getText());
		return text[0];
	}

	private static void waitText(TaskButton button, String text) throws InterruptedException {
		while (!button.getText().equals(text)) {
			Thread.sleep(100);
		}
	}

	@Test
	public void loadServesTheChosenRecordAndOpensItsPage() throws Exception {
		TaskButton load = Gui.find(list, TaskButton.class).get(0);
		// Holding the port on loopback makes the first load fail. The button shows its busy text
		// and then returns to its idle text, the list stays visible, no URL is opened and the
		// status reports failure.
		try (ServerSocket taken = new ServerSocket(AppConfig.getServerPort(), 50, InetAddress.getLoopbackAddress())) {
			SwingUtilities.invokeLater(load::doClick);
			waitText(load, "読み込み中");
			waitText(load, "データ読み込み");
			assertTrue("a server that never ran is not reported loaded", list.isVisible());
			assertFalse(OPENED.exists());
			assertEquals("育児記録データ読み込み失敗", status());
		}
		// With the socket closed, the same load succeeds, hides the list, serves the record and
		// opens its page.
		SwingUtilities.invokeLater(load::doClick);
		Gui.waitHidden(list);
		assertEquals("first", fetch());
		assertTrue(Files.readAllLines(OPENED.toPath()).contains(PAGE));
		assertEquals("育児記録データ読み込み完了", status());
		stopAndWait();
	}

	@Test
	public void serverRunsTheRecordUntilShutdown() throws Exception {
		ResinServerControl server = ResinServerControl.getInstance();
		// Setting dataPath directly chooses the record the server will serve.
		server.dataPath = new File(RECORDS, "first").getPath();
		try {
			assertTrue(server.startServer(5));
			assertTrue(waitRunning());
			assertEquals("first", fetch());
		} finally {
			stopAndWait();
		}
		assertFalse(ResinServerControl.isRunning());
		try {
			// After the stop, fetching must throw IOException; reaching the next line means the
			// page is still served.
			fetch();
			throw new AssertionError("still served");
		} catch (IOException expected) {
		}
	}

	@Test
	public void serverConfigNamesThePortAndTheRecord() throws Exception {
		File conf = new File("target/resin-test.xml");
		// A non-ASCII path checks that the config is written in UTF-8, with the path in both the
		// host root and the JDBC URL.
		assertTrue(PropertyWriter.writeResinConfig("/records/育児", conf.getPath()));
		String xml = new String(Files.readAllBytes(conf.toPath()), StandardCharsets.UTF_8);
		assertTrue(xml.contains("<http address=\"*\" port=\"" + AppConfig.getServerPort() + "\"/>"));
		assertTrue(xml.contains("<host id=\"\" root-directory=\"/records/育児\">"));
		assertTrue(xml.contains("<web-app id=\"/\" root-directory=\"www\"/>"));
		assertTrue(xml.contains("jdbc:sqlite:/records/育児/www/user/1/data/ikujidata"));
	}

	@Test
	public void topPageLoadsTheOnlyRecordAndRefusesNoneOrSeveral() throws Exception {
		JMenuItem topPage = Application.getMainFrame().getJMenuBar().getMenu(0).getItem(0);
		OPENED.delete();
		long clicked = System.currentTimeMillis();
		SwingUtilities.invokeAndWait(topPage::doClick);
		// invokeAndWait returning within 5 s shows that the menu action does not hold the event
		// thread while the server starts.
		assertTrue("the window waits for the server", System.currentTimeMillis() - clicked < 5000);
		Gui.waitOpened(PAGE);
		assertEquals("first", fetch());
		stopAndWait();

		// A second record makes two registered rows, which the top page refuses with their count.
		record("second");
		SwingUtilities.invokeLater(topPage::doClick);
		Gui.waitForMessage("育児データが複数(2件)登録されています");

		// Deleting ids 1 and 2 leaves no records, so the top page refuses and no server is
		// started.
		ChildDataStore.deleteUser(1);
		ChildDataStore.deleteUser(2);
		SwingUtilities.invokeLater(topPage::doClick);
		Gui.waitForMessage("育児データが１つも作成されていません");
		assertFalse(ResinServerControl.isRunning());
	}
}
