/*
 * Robolectric tests of AppLockDatabase in the test application. One checks that unlockExpired
 * clears only unlocks older than the limit it is given. The other covers name lookup, a missing
 * name, the state of a new row, and removal of a package inserted twice.
 */
package zalranix.smart_applock.password;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppLockDatabaseTest {
	private final AppLockDatabase database = new AppLockDatabase(RuntimeEnvironment.getApplication());

	@Test
	public void unlockExpiredResetsOnlyOldUnlocks() {
		// New rows are dated seven days back.
		database.insertApp("Old", "com.example.old");
		database.insertApp("Fresh", "com.example.fresh");
		database.insertApp("Locked", "com.example.locked");
		database.setLockState("com.example.old", true);
		database.setLockState("com.example.fresh", true);
		database.touchPackage("com.example.fresh");
		// With a limit of 30, old keeps its seven-day-old date and its unlock is cleared, while
		// fresh was just touched and stays set. locked never had an unlock recorded, so it reads
		// false.
		database.unlockExpired(30);
		assertFalse(database.isLocked("com.example.old"));
		assertTrue(database.isLocked("com.example.fresh"));
		assertFalse(database.isLocked("com.example.locked"));
	}

	@Test
	public void listedPackagesAndDuplicateRemoval() {
		database.insertApp("Beta", "com.example.beta");
		database.insertApp("Beta", "com.example.beta");
		database.insertApp("Gamma", "com.example.gamma");
		assertEquals("Beta", database.getAppName("com.example.beta"));
		assertNull(database.getAppName("com.example.none"));
		assertFalse(database.isLocked("com.example.beta"));
		database.removePackage("com.example.beta");
		// A single removal takes out both beta rows, leaving only gamma in the returned list.
		assertEquals(java.util.Arrays.asList("com.example.gamma"), database.getLockedPackages());
	}
}
