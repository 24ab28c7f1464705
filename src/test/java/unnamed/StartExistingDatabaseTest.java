/*
 * Checks that a start which finds userdata.db already in the user folder keeps it. A one-row
 * usertable is written over JDBC before the program starts. After the guide is closed, the record
 * list must enable its first load button, and the table must still hold that row.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;

/** A later start keeps the user's own database. */
public class StartExistingDatabaseTest {

	@Test
	public void laterStartKeepsTheUsersDatabase() throws Exception {
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.USER_FOLDER.mkdirs();
		File db = new File(Gui.USER_FOLDER, "userdata.db");
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
				Statement s = c.createStatement()) {
			s.executeUpdate("create table usertable (id integer primary key autoincrement, createdate, editdate, datapath)");
			// Only the row's presence is checked, so its datapath need not name a real folder.
			try (PreparedStatement insert = c.prepareStatement("insert into usertable (createdate, editdate, datapath) values (?, ?, ?)")) {
				insert.setString(1, "d");
				insert.setString(2, "d");
				insert.setString(3, "/nowhere");
				insert.executeUpdate();
			}
		}
		Gui.startProgram();

		Gui.closeGuide(Gui.waitForWindow(RegistrationGuideDialog.class));
		RecordListDialog list = Gui.waitForWindow(RecordListDialog.class);
		assertTrue(Gui.find(list, TaskButton.class).get(0).isEnabled());
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + db);
				ResultSet rs = c.createStatement().executeQuery("select count(*) from usertable")) {
			// A count of 1 shows the row written above survived the start.
			assertEquals(1, rs.getInt(1));
		}
	}
}
