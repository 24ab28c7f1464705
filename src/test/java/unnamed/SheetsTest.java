/*
 * Checks that settings and tips written to the user files come back on reload, and that the
 * environment text matches each platform. The tests share singletons and the static
 * AppConfig.osType, so each one sets the state it asserts on.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.FileWriter;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** The sheets built at start: settings and tips saved and loaded, and the environment text. */
public class SheetsTest {

	@Test
	public void settingsSurviveSaveAndLoadAndOtherLinesAreSkipped() throws Exception {
		AppSettings settings = AppSettings.getInstance();
		settings.put("USER_MODE", AppSettings.MODE_EXPERT);
		settings.put("WARNING_PRINT_NUM", 35);
		settings.put("NOTE", "memo");
		settings.saveSettings();
		// The writer appends, so these two hand-made lines follow the saved ones; the asserts at
		// the end show that neither becomes a key after loading.
		try (FileWriter w = new FileWriter(AppConfig.resolveUserPath("jikuji.dat"), true)) {
			w.write("BROKEN,Integer\nEXTRA,Integer,1,2\n");
		}
		settings.mergeDefaults();
		// NOTE is changed after the save, so the "memo" asserted below can only come from
		// loadSettings reading the file.
		settings.put("NOTE", "changed");
		settings.loadSettings();
		Map values = settings.getSettings();
		assertEquals(AppSettings.MODE_EXPERT, values.get("USER_MODE"));
		assertEquals(35, values.get("WARNING_PRINT_NUM"));
		assertEquals("memo", values.get("NOTE"));
		assertFalse(values.containsKey("BROKEN"));
		assertFalse(values.containsKey("EXTRA"));
	}

	@Test
	public void optionsChosenInTheSettingsSheetAreSaved() throws Exception {
		AppSettings.getInstance().put("USER_MODE", AppSettings.MODE_NORMAL);
		SettingsDialog sheet = SettingsDialog.getInstance();
		RadioChoicePanel mode = (RadioChoicePanel) sheet.optionRows.get("USER_MODE");
		// invokeAndWait returns only after the click is handled on the event thread, so the file
		// read next holds the save.
		SwingUtilities.invokeAndWait(() -> {
			mode.radioButtons[0].setSelected(true);
			Gui.button(sheet, "保存").doClick();
		});
		Map saved = new TypedPropertyLoader(AppConfig.resolveUserPath("jikuji.dat")).getValues();
		// MODE_NORMAL was set before, so MODE_EXPERT here can only come from the first radio
		// button.
		assertEquals(AppSettings.MODE_EXPERT, saved.get("USER_MODE"));
	}

	@Test
	public void aTipHiddenAfterYesStaysHiddenAfterSaveAndLoad() throws Exception {
		Gui.Handler handler = new Gui.Handler();
		LayoutUtil.installHandler(handler);
		TipsDialog tips = TipsDialog.getInstance();
		tips.currentIndex = 1;
		// Clearing the box first makes doClick tick it, which must show exactly one message.
		tips.hideCheckBox.setSelected(false);
		tips.hideCheckBox.doClick();
		assertEquals(1, handler.shown.size());
		tips.saveSettings();

		Map loaded = new TypedPropertyLoader(AppConfig.resolveUserPath("jikujitips.dat")).getValues();
		// A hidden tip is stored as 0 under its index as a string key.
		assertEquals(0, loaded.get("1"));
		tips.tipVisibility = new java.util.HashMap(loaded);
		assertFalse(tips.showTip(1));
	}

	@Test
	public void environmentTextNamesTheShortcutsOfEachPlatform() {
		int os = AppConfig.osType;
		// osType is restored in finally even if an assert fails.
		try {
			AppConfig.osType = 0;
			assertTrue(EnvironmentCheckDialog.buildInfo(true).contains("Ctrl+Cで環境チェックシートの内容全体をコピー"));
			AppConfig.osType = 1;
			assertTrue(EnvironmentCheckDialog.buildInfo(true).contains("Macマーク+Cで環境チェックシートの内容全体をコピー"));
			AppConfig.osType = 2;
			assertTrue(EnvironmentCheckDialog.buildInfo(true).contains("Ctrl+Cで環境チェックシートの内容全体をコピー"));
			assertFalse(EnvironmentCheckDialog.buildInfo(false).contains("Ctrl+C"));
			AppConfig.osType = 3;
			assertFalse(EnvironmentCheckDialog.buildInfo(true).contains("+C"));
		} finally {
			AppConfig.osType = os;
		}
	}
}
