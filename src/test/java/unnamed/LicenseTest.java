/*
 * Unit tests of LicenseManager. Each incomplete or wrong ID, password and code combination must be
 * refused with its own message, and with no password file the copy must report itself unregistered
 * under the trial user name.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;

/** LicenseManager's checks of the ID and password; nothing here registers. */
public class LicenseTest {

	private final LicenseManager manager = LicenseManager.getInstance();

	/**
	 * Asserts the input is refused and returns the message the manager set for that refusal.
	 */
	private String refusal(String id, String password, String code) {
		assertFalse(manager.validateLicense(id, password, code, 12));
		return manager.getErrorMessage();
	}

	@Test
	public void eachIncompleteOrWrongInputIsRefusedWithItsMessage() {
		assertEquals("ＩＤが入力されていません。", refusal("", "123", "456"));
		// Both password parts empty gives the not-entered message, not the incomplete one.
		assertEquals("パスワードが入力されていません。", refusal("ABC", "", ""));
		// Only one of the two password parts filled counts as incomplete, whichever part is
		// missing.
		assertEquals("パスワードが完全に入力されていません。", refusal("ABC", "123", ""));
		assertEquals("パスワードが完全に入力されていません。", refusal("ABC", "", "456"));
		// A wrong length in either part and wrong digits of the right length all share one
		// message.
		assertEquals("パスワードが正しくありません。", refusal("ABC", "1234", "456"));
		assertEquals("パスワードが正しくありません。", refusal("ABC", "123", "4567"));
		assertEquals("パスワードが正しくありません。", refusal("ABC", "123", "456"));
	}

	@Test
	public void withoutAPasswordFileTheCopyIsAnUnregisteredTrial() {
		// With the password file in the user folder gone the copy is back to trial state. delete()
		// just returns false when the file is already absent.
		new File(AppConfig.resolveUserPath("password.txt")).delete();
		assertFalse(AppConfig.isRegistered());
		assertEquals("体験ユーザ", AppConfig.getLicenseeName());
	}
}
