/*
 * Drives a first start from an empty user folder through the registration guide to the main window
 * and record list. The guide's buttons are checked one by one, and closing the guide must bring up
 * a record list with ten load buttons, the first disabled, and a visible main frame with fixed
 * menus.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.dorrozo.ikuji.ui.Application;
import org.junit.Test;

/** The start on a first run: database copy, guide, main window, record list. */
public class StartFirstRunTest {

	@Test
	public void firstRunCopiesTheDatabaseShowsTheGuideThenTheRecordList() throws Exception {
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.startProgram();

		RegistrationGuideDialog guide = Gui.waitForWindow(RegistrationGuideDialog.class);
		assertTrue(new File(Gui.USER_FOLDER, "userdata.db").isFile());
		assertTrue(Gui.find(guide, JTextPane.class).get(0).getPage().toString().endsWith("others/reginfo.htm"));
		// The LinkedHashMap keeps buttons in the order Gui.find returns them, which the list
		// assertion relies on; hidden and blank buttons are skipped.
		Map<String, JButton> buttons = new LinkedHashMap<>();
		for (JButton b : Gui.find(guide, JButton.class)) {
			if (b.isVisible() && !b.getText().isEmpty()) {
				buttons.put(b.getText().strip(), b);
			}
		}
		assertEquals(List.of("オンラインユーザ登録", "ＩＤ＆パスワード入力", "閉じる"), new ArrayList<>(buttons.keySet()));
		Gui.OPENED.delete();
		SwingUtilities.invokeAndWait(buttons.get("オンラインユーザ登録")::doClick);
		Gui.waitOpened(AppConfig.registerUrl);
		// invokeLater lets the test go on to wait for the PasswordDialog while the click is still
		// being handled on the event thread.
		SwingUtilities.invokeLater(buttons.get("ＩＤ＆パスワード入力")::doClick);
		PasswordDialog password = Gui.waitForWindow(PasswordDialog.class);
		SwingUtilities.invokeAndWait(Gui.button(password, "キャンセル")::doClick);
		assertFalse(password.isVisible());
		Gui.closeGuide(guide);

		RecordListDialog list = Gui.waitForWindow(RecordListDialog.class);
		List<TaskButton> loads = Gui.find(list, TaskButton.class);
		assertEquals(10, loads.size());
		assertFalse(loads.get(0).isEnabled());

		MainFrame frame = Application.getMainFrame();
		assertTrue(frame.isVisible());
		assertEquals("育児の達人 体験版", frame.getTitle());
		JMenuBar bar = frame.getJMenuBar();
		List<String> menus = new ArrayList<>();
		// Only visible menus are listed, so hidden ones are not part of the expected names.
		for (int i = 0; i < bar.getMenuCount(); i++) {
			if (bar.getMenu(i).isVisible()) {
				menus.add(bar.getMenu(i).getText());
			}
		}
		assertEquals(List.of("育児の達人", "ユーザ登録", "その他"), menus);
		List<String> items = new ArrayList<>();
		JMenu first = bar.getMenu(0);
		for (int i = 0; i < first.getItemCount(); i++) {
			JMenuItem item = first.getItem(i);
			// JMenu.getItem returns null for separators and for entries that are not menu items,
			// so those are skipped.
			if (item != null && item.isVisible()) {
				items.add(item.getText());
			}
		}
		assertEquals(List.of("トップページ", "育児記録データ操作ダイアログ", "育児の達人を終了する"), items);
	}
}
