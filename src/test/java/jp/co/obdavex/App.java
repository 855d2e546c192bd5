package jp.co.obdavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens for the tests as Android would: the launcher's start, then each screen that one starts. */
final class App {

	private App() {
	}

	/** Sets a preference in the app's file "ManagementPlan", as the settings screens do. */
	static void pref(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("ManagementPlan", 0).edit()
				.putString(key, value).commit();
	}

	/** Starts Start_Activity from the launcher and returns the calendar that it opens. */
	static Activity start() {
		Activity start = Robolectric.buildActivity(Start_Activity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		return next(start).get();
	}

	/** Creates, starts and shows the activity that {@code from} started last. */
	static ActivityController<? extends Activity> next(Activity from) {
		idle();
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		try {
			return Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().visible();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Runs what waits on the main looper. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
