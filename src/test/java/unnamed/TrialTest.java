/*
 * Checks the trial day count taken from the trial file's modification time. Deleting the file
 * makes the next call recreate it at day 0. Ten days back is still allowed; eleven is expired.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

/** The trial window: days 0 to 10 go on, older ends; nothing registers. */
public class TrialTest {

	private static final long DAY = 86_400_000L;

	@Test
	public void trialRunsTenDaysFromTheTrialFile() {
		File trial = new File(AppConfig.licensePath);
		trial.delete();
		assertEquals(0, AppConfig.getTrialDaysUsed());
		assertTrue(trial.exists());
		assertFalse(AppConfig.isTrialExpired());

		trial.setLastModified(System.currentTimeMillis() - 10 * DAY - 60_000);
		assertEquals(10, AppConfig.getTrialDaysUsed());
		assertFalse(AppConfig.isTrialExpired());

		trial.setLastModified(System.currentTimeMillis() - 11 * DAY - 60_000);
		assertEquals(11, AppConfig.getTrialDaysUsed());
		assertTrue(AppConfig.isTrialExpired());
	}
}
