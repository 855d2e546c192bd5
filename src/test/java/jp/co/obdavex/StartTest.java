/*
 * Checks where App.start lands for each value of the preference "gamen" in the "ManagementPlan"
 * preferences, and that "life" is then saved as the same value.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher's start routes by the preference "gamen" and saves "life" to match. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private SharedPreferences pref() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ManagementPlan", Context.MODE_PRIVATE);
	}

	@Test
	public void opensTheGridByDefault() {
		assertTrue(App.start() instanceof ManagementPlan);
		// With no "gamen" set, the grid opens and "life" becomes "0".
		assertEquals("0", pref().getString("life", ""));
	}

	@Test
	public void opensTheListCalendarWhenGamenIsOne() {
		App.pref("gamen", "1");
		assertTrue(App.start() instanceof calendar_list_activity);
		assertEquals("1", pref().getString("life", ""));
	}
}
