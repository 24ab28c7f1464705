/*
 * GUI tests that start the whole program once, hide its record list and then click items of the
 * main window's menus. They check what the recording handler was shown, or which URL the test
 * opener appended to Gui.OPENED.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.dorrozo.ikuji.ui.Application;
import org.junit.BeforeClass;
import org.junit.Test;

/** The Register and Other menus of the started program, and its info sheet. */
public class MenusTest {

	private static final Gui.Handler handler = new Gui.Handler();

	@BeforeClass
	public static void startProgram() throws Exception {
		// Clears the user folder and the opened-URL log so that leftovers from earlier runs cannot
		// satisfy the waits below.
		Gui.deleteTree(Gui.USER_FOLDER);
		Gui.OPENED.delete();
		RecordListDialog list = Gui.startToRecordList();
		// Hidden on the event thread, as Swing requires for component changes.
		SwingUtilities.invokeAndWait(() -> list.setVisible(false));
		// Installed after start-up, so the messages the menu actions raise are collected in
		// handler.shown.
		LayoutUtil.installHandler(handler);
	}

	/**
	 * Menus are indexed from the left of the main frame's menu bar. These tests use menu 2 for the
	 * registration items and menu 3 for the other items.
	 */
	private static JMenuItem item(int menu, int index) {
		return Application.getMainFrame().getJMenuBar().getMenu(menu).getItem(index);
	}

	private static void click(JMenuItem item) throws Exception {
		SwingUtilities.invokeAndWait(item::doClick);
	}

	@Test
	public void onlineRegistrationOpensTheRegistrationPage() throws Exception {
		click(item(2, 0));
		Gui.waitOpened(AppConfig.registerUrl);
	}

	@Test
	public void idAndPasswordEntryShowsTheLicenceCheckMessagesAndCancelHides() throws Exception {
		handler.shown.clear();
		// invokeLater rather than invokeAndWait, so a modal PasswordDialog cannot block the test
		// thread; the test waits for the window instead.
		SwingUtilities.invokeLater(item(2, 1)::doClick);
		PasswordDialog dialog = Gui.waitForWindow(PasswordDialog.class);
		JButton registerButton = Gui.button(dialog, "登録");
		SwingUtilities.invokeAndWait(() -> {
			dialog.idField.setText("");
			dialog.passwordField.setText("");
			dialog.codeField.setText("");
			registerButton.doClick();
		});
		// Both empty-field messages are joined into one shown message.
		assertEquals("ＩＤが入力されていません。パスワードが入力されていません。", handler.shown.remove(0));

		SwingUtilities.invokeAndWait(() -> {
			// Full-width input is turned into half-width characters in the fields before the
			// check, as the assertions below show.
			dialog.idField.setText("ＡＢＣ１");
			dialog.passwordField.setText("１２３");
			dialog.codeField.setText("４５６");
			registerButton.doClick();
		});
		assertEquals("ABC1", dialog.idField.getText());
		assertEquals("123", dialog.passwordField.getText());
		assertEquals("456", dialog.codeField.getText());
		assertEquals("パスワードが正しくありません。", handler.shown.remove(0));
		assertFalse(AppConfig.isRegistered());

		SwingUtilities.invokeAndWait(Gui.button(dialog, "キャンセル")::doClick);
		assertFalse(dialog.isVisible());
	}

	@Test
	public void infoSheetShowsAndHides() throws Exception {
		AboutDialog info = Application.getMainFrame().infoSheet;
		SwingUtilities.invokeAndWait(() -> info.setVisible(true));
		SwingUtilities.invokeAndWait(() -> info.setVisible(false));
		assertFalse(info.isVisible());
	}

	@Test
	public void environmentCheckerShowsAndHidesTheSheet() throws Exception {
		click(item(3, 0));
		assertTrue(EnvironmentCheckDialog.getInstance().isVisible());
		click(item(3, 0));
		assertFalse(EnvironmentCheckDialog.getInstance().isVisible());
	}

	@Test
	public void versionCheckOpensItsPageAfterYesOnlyAndNamesAnExpiredTrial() throws Exception {
		String page = AppConfig.versionCheckUrl + "?trial=true&build=1.0";
		// answerCode 1 is No and 0 is Yes in JOptionPane terms. Only the second click may open the
		// page, and the count after the short sleep proves the first click opened nothing.
		handler.answerCode = 1;
		click(item(3, 1));
		handler.answerCode = 0;
		click(item(3, 1));
		assertEquals(page + "&hotfix=20110101", Gui.waitOpened(AppConfig.versionCheckUrl));
		Thread.sleep(500);
		assertEquals(1, Files.readAllLines(Gui.OPENED.toPath()).stream().filter(u -> u.startsWith(page)).count());

		File trial = new File(AppConfig.licensePath);
		// Backdating the trial file by 11 days pushes the used-day count past 10, so the version
		// request carries the extra expired-trial parameter. The timestamp is reset afterwards.
		trial.setLastModified(System.currentTimeMillis() - 11 * 86_400_000L);
		click(item(3, 1));
		Gui.waitOpened(page + "&cid=1&hotfix=20110101");
		trial.setLastModified(System.currentTimeMillis());
	}

	@Test
	public void licenceHomepageAndInquiryOpenTheirPages() throws Exception {
		click(item(3, 2));
		Gui.waitOpened(AppConfig.licenseFile);
		assertTrue(new File(new java.net.URI(AppConfig.licenseFile)).isFile());

		click(item(3, 3));
		Gui.waitOpened("http://company-home.example/");

		click(item(3, 4));
		String inquiry = Gui.waitOpened(AppConfig.inquiryUrl + "?input[envchecker]=");
		// The part after the first '=' is URL-decoded with the program's encoding so the
		// environment report can be searched.
		String info = URLDecoder.decode(inquiry.substring(inquiry.indexOf('=') + 1), AppConfig.encoding);
		assertTrue(info.contains("Version1  :" + AppConfig.getTitle()));
	}
}
