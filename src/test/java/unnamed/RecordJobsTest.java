/*
 * GUI tests of the record list's create, copy, backup, restore and delete jobs. Each test presses
 * a button of the running program and fills the dialog that button opens, working on the event
 * thread. It then waits for the completion message caught by Gui's option-pane answerer and checks
 * both the files under target/records and the usertable rows in the user's SQLite database. The
 * program starts once per class, so records made by one test stay for the others.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** The record list dialog's jobs, driven through its buttons on the started program. */
public class RecordJobsTest {

	/**
	 * Absolute, so the paths the tests compare match the datapath strings the program stores.
	 */
	private static final File RECORDS = new File("target/records").getAbsoluteFile();
	private static RecordListDialog list;

	@BeforeClass
	public static void startProgram() throws Exception {
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.deleteTree(RECORDS);
		RECORDS.mkdirs();
		list = Gui.startToRecordList();
	}

	/**
	 * Counts usertable rows for a where clause, binding the values to its ? placeholders in order;
	 * an empty clause counts every row. Each call opens a fresh connection, so it reads what the
	 * program has committed.
	 */
	private static int count(String where, String... values) throws Exception {
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + AppConfig.getDbFile());
				PreparedStatement p = c.prepareStatement("select count(*) from usertable " + where)) {
			for (int i = 0; i < values.length; i++) {
				p.setString(i + 1, values[i]);
			}
			try (ResultSet rs = p.executeQuery()) {
				return rs.getInt(1);
			}
		}
	}

	private static int countAt(File folder) throws Exception {
		return count("where datapath = ?", folder.getPath());
	}

	/**
	 * Takes the first button of that class in the list. invokeLater keeps a modal dialog it opens
	 * from blocking the test thread.
	 */
	private static void press(Class<? extends JButton> type) {
		JButton b = Gui.find(list, type).get(0);
		SwingUtilities.invokeLater(b::doClick);
	}

	private static File create(String name) throws Exception {
		File folder = new File(RECORDS, name);
		press(CreateRecordButton.class);
		NewFolderDialog d = Gui.waitForWindow(NewFolderDialog.class);
		// The path is set and create is clicked in one event-thread step, so the job sees the
		// entered path.
		SwingUtilities.invokeAndWait(() -> {
			d.pathField.setText(folder.getPath());
			d.createButton.doClick();
		});
		// The success message comes before the dialog hides. Waiting for both keeps the next press
		// from racing the closing dialog.
		Gui.waitForMessage("新規育児記録データを作成しました");
		Gui.waitHidden(d);
		return folder;
	}

	/** Runs COPY or BACKUP of the record at from into to through the folder select dialog. */
	private static void transfer(Class<? extends JButton> button, File from, File to, String done) throws Exception {
		press(button);
		FolderSelectDialog d = Gui.waitForWindow(FolderSelectDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			// Selects the combo entry whose path equals the source folder. With no match the
			// current selection stays.
			for (int i = 0; i < d.folderCombo.getItemCount(); i++) {
				if (from.getPath().equals(((FolderItem) d.folderCombo.getItemAt(i)).path)) {
					d.folderCombo.setSelectedIndex(i);
				}
			}
			d.targetField.setText(to.getPath());
			d.startButton.doClick();
		});
		Gui.waitForMessage(done);
		Gui.waitHidden(d);
	}

	private static String restore(File from, File to, String message) throws Exception {
		press(ActionButton.class);
		RestoreFolderDialog d = Gui.waitForWindow(RestoreFolderDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			d.sourceFolderField.setText(from.getPath());
			d.destFolderField.setText(to.getPath());
			d.startButton.doClick();
		});
		String shown = Gui.waitForMessage(message);
		Gui.waitHidden(d);
		return shown;
	}

	private static FolderItem rowOf(File folder) {
		for (FolderItem row : list.getRows()) {
			if (folder.getPath().equals(row.path)) {
				return row;
			}
		}
		throw new AssertionError("no row for " + folder);
	}

	@Test
	public void createCopiesTheTemplateRegistersItAndShowsItInAFreeRow() throws Exception {
		File folder = create("created");
		assertTrue(new File(folder, "www/index.html").isFile());
		assertTrue(new File(folder, "www/user/1/data/ikujidata").isFile());
		// Exactly one usertable row must point to the new folder, and its list row must name the
		// data location.
		assertEquals(1, countAt(folder));
		assertTrue(rowOf(folder).getText().contains("育児データの場所:" + folder.getPath()));
	}

	@Test
	public void copyRegistersTheChosenRecordInItsNewFolder() throws Exception {
		File from = create("copysource");
		File to = new File(RECORDS, "copied");
		transfer(ContextButton.class, from, to, "をコピーしました");
		assertTrue(new File(to, "www/user/1/data/ikujidata").isFile());
		assertEquals(1, countAt(to));
		assertTrue(rowOf(to).getText().contains(to.getPath()));
	}

	@Test
	public void backupCopiesTheFilesAndAddsNoRow() throws Exception {
		File from = create("backupsource");
		File to = new File(RECORDS, "backup");
		int before = count("");
		transfer(BackupButton.class, from, to, "をバックアップしました");
		assertTrue(new File(to, "www/user/1/data/ikujidata").isFile());
		// A backup copies the record's files but must leave the usertable row count unchanged.
		assertEquals(before, count(""));
	}

	@Test
	public void restoreRegistersABackupAndRefusesWhatIsNotRecordData() throws Exception {
		File notRecord = new File(RECORDS, "plain");
		notRecord.mkdirs();
		File to = new File(RECORDS, "restored");
		// A folder holding no record data is refused, and nothing is registered for the
		// destination.
		restore(notRecord, to, "は正しい育児記録データではありませ");
		assertEquals(0, countAt(to));

		File backup = create("restoresource");
		// Identical source and destination are refused; the second call restores into a different
		// folder.
		restore(backup, backup, "と復元先のディレクトリが同じです");
		restore(backup, to, "をリストアしました");
		assertEquals(1, countAt(to));
		assertTrue(new File(to, "www/index.html").isFile());
	}

	@Test
	public void deleteRemovesTheRecordAfterYes() throws Exception {
		File folder = create("deleted");
		FolderItem row = rowOf(folder);
		// Delete buttons are matched to rows by position, so the row's index picks its button.
		int index = java.util.Arrays.asList(list.getRows()).indexOf(row);
		GridButton delete = Gui.find(list, GridButton.class).get(index);
		SwingUtilities.invokeLater(delete::doClick);
		Gui.waitForMessage("本当に選択した育児記録データを削除しますか");
		// The test takes recordId dropping below zero as the sign that the delete ran after the
		// Yes answer; polling avoids a fixed sleep.
		while (delete.recordId >= 0) {
			Thread.sleep(50);
		}
		assertEquals(0, countAt(folder));
		assertEquals("", row.getText());
		press(ContextButton.class);
		FolderSelectDialog copy = Gui.waitForWindow(FolderSelectDialog.class);
		// getIndexOf gives -1 when the deleted row is no longer offered as a copy source.
		int offered = ((DefaultComboBoxModel) copy.folderCombo.getModel()).getIndexOf(row);
		SwingUtilities.invokeAndWait(copy.closeButton::doClick);
		Gui.waitHidden(copy);
		assertEquals(-1, offered);
	}

	@Test
	public void createAndCopyAreRefusedAtTenRecordsAndForARegisteredFolder() throws Exception {
		File registered = create("registered");
		// Copying into a folder that is already registered returns -1, shows a message and leaves
		// that folder's single row in place.
		assertEquals(-1, ChildDataStore.createUserDataCopy(AppConfig.getDefaultDataFile(), registered, TransferMode.COPY));
		Gui.waitForMessage("はすでに育児記録データ保存先として使われています");
		assertEquals(1, countAt(registered));

		// Closes the program's connection before this separate connection writes to the same
		// SQLite file.
		ChildDataStore.closeConnection();
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + AppConfig.getDbFile());
				PreparedStatement insert = c.prepareStatement("insert into usertable (createdate, editdate, datapath) values (?, ?, ?)");
				PreparedStatement delete = c.prepareStatement("delete from usertable where datapath = ?")) {
			// Pads usertable with filler rows up to ten, the limit the next two jobs must hit. For
			// example, with 6 rows present, 4 fillers are added.
			for (int n = count(""); n < 10; n++) {
				insert.setString(1, "d");
				insert.setString(2, "d");
				insert.setString(3, "filler");
				insert.executeUpdate();
			}
			press(CreateRecordButton.class);
			Gui.waitForMessage("育児記録データは10件まで記録できます");
			// A copy at the limit is refused with a retry message, and the total stays 10.
			transfer(ContextButton.class, registered, new File(RECORDS, "eleventh"), "再度実行してください");
			assertEquals(10, count(""));
			// The connection is closed again, then the filler rows are removed so the other tests
			// still have room.
			ChildDataStore.closeConnection();
			delete.setString(1, "filler");
			delete.executeUpdate();
		}
	}

	@Test
	public void summaryOfAMissingFolderIsEmpty() {
		// A data path that does not exist gives an empty summary.
		assertEquals("", ChildDataStore.buildSummary(new HashMap(), new File(RECORDS, "missing").getPath(), "d"));
	}
}
