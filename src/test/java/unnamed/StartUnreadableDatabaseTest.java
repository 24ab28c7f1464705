/*
 * An empty userdata.db has no usertable, so the read fails; the failure must be shown as a message
 * and the list must still open with ten load buttons, the first disabled.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.List;

import org.junit.Test;

/** A start whose record-list database holds no record table. */
public class StartUnreadableDatabaseTest {

	@Test
	public void theFailureIsShownAndTheListOpensEmpty() throws Exception {
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.USER_FOLDER.mkdirs();
		new File(Gui.USER_FOLDER, "userdata.db").createNewFile();
		RecordListDialog list = Gui.startToRecordList();
		Gui.waitForMessage("育児記録データ一覧の読込に失敗しました");
		List<TaskButton> loads = Gui.find(list, TaskButton.class);
		assertEquals(10, loads.size());
		assertFalse(loads.get(0).isEnabled());
	}
}
