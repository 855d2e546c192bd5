/*
 * Test helpers that drive the app as Android would. They launch the start screen, turn each
 * recorded intent into a fresh Robolectric activity, drain the main looper, fake taps and swipes,
 * and read the database behind Start_Activity.sql or make it fail. Tests chain next() calls, so
 * each call must follow the action that starts its screen.
 */
package jp.co.obdavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDiskIOException;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.Calendar;
import java.util.Locale;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens for the tests as Android would: the launcher's start, then each screen that one starts. */
final class App {

	private App() {
	}

	/** Sets a preference in the app's file "ManagementPlan", as the settings screens do. */
	static void pref(String key, String value) {
		// commit() writes synchronously, so an activity created right afterwards reads the new
		// value.
		RuntimeEnvironment.getApplication().getSharedPreferences("ManagementPlan", Context.MODE_PRIVATE).edit()
				.putString(key, value).commit();
	}

	/** Starts Start_Activity from the launcher and returns the calendar that it opens. */
	static Activity start() {
		Activity start = Robolectric.buildActivity(Start_Activity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		// Start_Activity itself is not returned. The calendar it starts depends on preferences
		// such as gamen.
		return next(start).get();
	}

	/** Creates, starts and shows the activity that {@code from} started last. */
	static ActivityController<? extends Activity> next(Activity from) {
		// Idling first records any start posted to the looper before the queue is read.
		idle();
		// getNextStartedActivity removes the intent it returns, so a second next() for the same
		// start fails.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null)
			throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
		try {
			// setup() runs create, start and resume; visible() attaches the window, so views are
			// laid out and can take touches.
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

	/** The database key of a day: yyyyMMdd. */
	static String id(Calendar c) {
		// Month index 0 and day 5 of 2025 give "20250105".
		return String.format(Locale.ROOT, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
				c.get(Calendar.DATE));
	}

	/** A day's entries as stored, or null where the day has no row. */
	static String read(String id) {
		try {
			// A day with no row makes readDB throw, and that exception, like any other, becomes
			// null.
			return Start_Activity.sql.readDB(id);
		} catch (Exception e) {
			return null;
		}
	}

	/** A finger's tap on a view. */
	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// The up event comes 50 ms after the down with no move in between, which makes it a short
		// tap.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		idle();
	}

	/** A horizontal swipe at height y from x0 to x1, lasting ms milliseconds. */
	static void swipe(View v, float x0, float x1, float y, long ms) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		// A single midpoint MOVE gives the gesture a velocity. For example, 400 px in 40 ms is the
		// fast swipe that ListCalendarTest uses.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms / 2, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, y, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + ms, MotionEvent.ACTION_UP, x1, y, 0));
		idle();
	}

	/** The app's database, where reading (read) or else writing the day id fails as a disk error makes it. */
	static SQLiteWork failing(String id, boolean read) {
		// The subclass fails only for the one id and only on the chosen operation; every other
		// call reaches the real methods. Tests swap it into Start_Activity.sql just around the
		// action and then restore the original.
		return new SQLiteWork(RuntimeEnvironment.getApplication()) {
			@Override
			public String readDB(String i) throws Exception {
				if (read && id.equals(i))
					throw new SQLiteDiskIOException("disk I/O error");
				return super.readDB(i);
			}

			@Override
			public void writeDB(String i, String yearMonth, String day, String info) throws Exception {
				if (!read && id.equals(i))
					throw new SQLiteDiskIOException("disk I/O error");
				super.writeDB(i, yearMonth, day, info);
			}
		};
	}
}
