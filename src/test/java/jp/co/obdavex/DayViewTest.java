/*
 * Robolectric tests for the day view opened from the grid. They select the 1st, add a timed and an
 * untimed entry, edit one, delete one and move one through Move_Activity3. They then page days by
 * arrow and by swipe, and after Back they check the stored text and the grid's cell fills. A
 * second test makes the move's target day fail, first on write and then on read, and checks that
 * neither day changes.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The day view, opened from the grid's imageView2. */
@RunWith(RobolectricTestRunner.class)
public class DayViewTest {

	private static void row(Activity day, int position) {
		ListView list = day.findViewById(R.id.listView1);
		// A row view from the adapter is passed in as the clicked view, and the position also
		// serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		App.idle();
	}

	private static AlertDialog press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		App.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void touch(View v, int action, long down, long at, float x) {
		MotionEvent e = MotionEvent.obtain(down, at, action, x, 100, 0);
		v.dispatchTouchEvent(e);
		// Each event comes from obtain() and is recycled right after dispatch.
		e.recycle();
	}

	private static int fill(View cell) {
		Drawable bg = cell.getBackground();
		// A cell with a ColorDrawable gives its colour directly. Any other background is cast to
		// GradientDrawable, and its fill is read from its colour state list.
		return bg instanceof ColorDrawable ? ((ColorDrawable) bg).getColor()
				: ((GradientDrawable) bg).getColor().getDefaultColor();
	}

	/** The texts of the day view's rows, one a line. */
	private static String rows(Activity day) {
		ListView list = day.findViewById(R.id.listView1);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			s.append(i == 0 ? "" : "\n").append(((TextView) list.getAdapter().getView(i, null, list)
					.findViewById(R.id.textView1)).getText());
		return s.toString();
	}

	private static View cell(Activity a, int i) {
		// i is 0-based, while the layout's EditText ids start at 1.
		return a.findViewById(a.getResources().getIdentifier("EditText" + (i + 1), "id", a.getPackageName()));
	}

	private static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.ACTION_DOWN, t, t, 10);
		touch(v, MotionEvent.ACTION_UP, t, t + 50, 10);
		App.idle();
	}

	private static String title(Calendar c) {
		// Expected titles come from the app's own calendarMath, given the 0-based month that
		// Calendar returns.
		return new calendarMath().getymd(c.get(Calendar.MONTH), c.get(Calendar.DATE));
	}

	@Test
	public void showsMovesAndEditsTheEntriesOfADay() {
		// the grid's first of the month, selected, opens in the day view
		Activity grid = App.start();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		// This is the 0-based cell of the 1st: Sunday (1) gives 0, and a month that starts on
		// Tuesday puts the 1st in cell 2, which is EditText3.
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		tap(cell(grid, first));
		grid.findViewById(R.id.imageView2).performClick();
		Activity day = App.next(grid).get();
		TextView title = day.findViewById(R.id.textView2);
		assertEquals(title(c), title.getText().toString());
		String one = App.id(c);

		// add a timed entry on the blank row: 02:01
		row(day, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("lunch");
		dialog.findViewById(R.id.button1).performClick();
		dialog.findViewById(R.id.button1).performClick();
		dialog.findViewById(R.id.button3).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// A day is stored as one string, with a timed entry written as "HH:mm text".
		assertEquals("02:01 lunch", App.read(one));

		// add an untimed one: row → memo1 → "no time"; it is listed after the timed one
		row(day, 0);
		// The row dialog's positive button opens the entry dialog, and press returns that dialog
		// so its fields can be filled.
		dialog = press(DialogInterface.BUTTON_POSITIVE);
		((EditText) dialog.findViewById(R.id.editText1)).setText("memo");
		dialog.findViewById(R.id.checkBox1).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// The untimed entry is stored and listed after the timed one, even though it was added
		// second.
		assertEquals("02:01 lunch\nmemo", App.read(one));
		assertEquals("02:01 lunch\nmemo", rows(day));

		// edit the timed one: memo2, new text, hour down
		row(day, 0);
		// Neutral on the row dialog opens the edit dialog for the tapped entry, filled with its
		// text.
		dialog = press(DialogInterface.BUTTON_NEUTRAL);
		EditText text = dialog.findViewById(R.id.editText1);
		assertEquals("lunch", text.getText().toString());
		text.setText("dinner");
		dialog.findViewById(R.id.button2).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		// button2 lowers the hour by one, turning 02:01 into 01:01 while the minutes stay the
		// same.
		assertEquals("01:01 dinner\nmemo", App.read(one));

		// delete the untimed one after the confirm
		row(day, 1);
		// Three presses: neutral on the row dialog, neutral on the edit dialog, then positive on
		// the confirm.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("01:01 dinner", App.read(one));

		// move the last one to the 2nd, picked on Move_Activity3's grid
		row(day, 0);
		press(DialogInterface.BUTTON_NEUTRAL);
		// Negative in the edit dialog starts Move_Activity3, which next() builds.
		press(DialogInterface.BUTTON_NEGATIVE);
		Activity move = App.next(day).get();
		// first + 1 is the cell of the 2nd.
		tap(cell(move, first + 1));
		move.findViewById(R.id.button1).performClick();
		App.idle();
		assertTrue(move.isFinishing());
		c.set(Calendar.DATE, 2);
		assertEquals("01:01 dinner", App.read(App.id(c)));
		// After the move the 1st has no row left, so read returns null.
		assertNull(App.read(one));

		// back arrow over the month's end, a swipe forward over it, the next arrow to the 2nd
		day.findViewById(R.id.imageView1).performClick();
		// Setting DATE to 0 rolls back to the last day of the previous month, the day the back
		// arrow moved to.
		c.set(Calendar.DATE, 0);
		assertEquals(title(c), title.getText().toString());
		View list = day.findViewById(R.id.listView1);
		long t = SystemClock.uptimeMillis();
		// A right-to-left drag from 400 to 100 over 30 ms moves forward one day, back onto the
		// 1st.
		touch(list, MotionEvent.ACTION_DOWN, t, t, 400);
		touch(list, MotionEvent.ACTION_MOVE, t, t + 10, 300);
		touch(list, MotionEvent.ACTION_MOVE, t, t + 20, 200);
		touch(list, MotionEvent.ACTION_UP, t, t + 30, 100);
		c.add(Calendar.DATE, 1);
		assertEquals(title(c), title.getText().toString());
		day.findViewById(R.id.imageView2).performClick();
		c.add(Calendar.DATE, 1);
		assertEquals(title(c), title.getText().toString());
		// The moved entry is now listed on the 2nd.
		assertEquals("01:01 dinner", rows(day));

		// back: the grid's borders follow — the 2nd has an entry, the selected 1st none
		day.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(day.isFinishing());
		// fill() reads each cell's background colour. The constants include full alpha, since
		// getColor returns ARGB.
		assertEquals(0xFFFFF3C0, fill(cell(grid, first + 1)));
		assertEquals(0xFFD6E8FF, fill(cell(grid, first)));
	}

	@Test
	public void keepsBothDaysWhenTheMoveTargetFails() throws Exception {
		Activity grid = App.start();
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DATE, 1);
		int first = c.get(Calendar.DAY_OF_WEEK) - 1;
		String one = App.id(c);
		c.set(Calendar.DATE, 2);
		String two = App.id(c);
		// Both days are seeded directly, so the move has a known target that already holds an
		// entry of its own.
		Start_Activity.sql.writeDB(one, "", "1", "09:00 a");
		Start_Activity.sql.writeDB(two, "", "2", "10:00 c");
		tap(cell(grid, first));
		grid.findViewById(R.id.imageView2).performClick();
		Activity day = App.next(grid).get();
		SQLiteWork db = Start_Activity.sql;
		// read = false makes the write to the 2nd fail; read = true makes its read fail. Both runs
		// must leave both days unchanged.
		for (boolean read : new boolean[] { false, true }) {
			row(day, 0);
			press(DialogInterface.BUTTON_NEUTRAL);
			press(DialogInterface.BUTTON_NEGATIVE);
			Activity move = App.next(day).get();
			tap(cell(move, first + 1));
			// The failing database is in place only for the confirm. It is restored before
			// App.read is used for the checks.
			Start_Activity.sql = App.failing(two, read);
			move.findViewById(R.id.button1).performClick();
			App.idle();
			Start_Activity.sql = db;
			// The move8 toast must not be the latest one.
			assertNotEquals(move.getString(R.string.move8), ShadowToast.getTextOfLatestToast());
			assertEquals("09:00 a", App.read(one));
			assertEquals("10:00 c", App.read(two));
		}
	}
}
