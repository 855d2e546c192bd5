/*
 * Robolectric tests of moving an entry, repeating an entry and the grid's menu screen. Entries are
 * written through the shared static Start_Activity.sql, which one test swaps for App.failing and
 * then restores. Checks read the stored records back by App.id over a range of days. Cell indexes
 * assume the grid's default Sunday start, so lead() gives the cell of a month's 1st.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The move (Move_Activity2), the repeat (RenActivity) and the grid's menu (Menu_Activity). */
@RunWith(RobolectricTestRunner.class)
public class MoveRepeatMenuTest {

	/** Cell i (0..41) of a screen's month grid. */
	private static View cell(Activity a, int i) {
		// Cell i is the view named EditText(i + 1), so cell 0 is EditText1.
		return a.findViewById(a.getResources().getIdentifier("EditText" + (i + 1), "id", a.getPackageName()));
	}

	/** Clicks a button of the dialog shown last. */
	private static void button(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		App.idle();
	}

	/** Taps list row 0 of the grid, then a button of the dialog that it opens. */
	private static void row(ManagementPlan grid, int which) {
		((ListView) grid.findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		// Lets the chooser dialog appear before its button is clicked.
		App.idle();
		button(which);
	}

	/** The day of y/m; out-of-range values roll over as Calendar does. */
	private static Calendar date(int y, int m, int day) {
		Calendar c = Calendar.getInstance();
		// Clearing zeroes the time fields, so before() compares whole days. Day 0 gives the
		// previous month's last day, and months past 11 roll into the next year.
		c.clear();
		c.set(y, m, day);
		return c;
	}

	/** The grid's cell of the 1st of y/m: weeks start on Sunday (preference week "0"). */
	private static int lead(int y, int m) {
		// A month beginning on a Wednesday (4) starts at cell 3.
		return date(y, m, 1).get(Calendar.DAY_OF_WEEK) - 1;
	}

	/** The days from a month before y/m to four months after it that hold the line. */
	private static List<String> daysWith(int y, int m, String line) {
		List<String> found = new ArrayList<>();
		// Runs from the 1st of the previous month up to, but not including, the 1st of month m +
		// 4, and collects ids in date order.
		for (Calendar c = date(y, m - 1, 1); c.before(date(y, m + 4, 1)); c.add(Calendar.DATE, 1)) {
			String s = App.read(App.id(c));
			if (s != null && Arrays.asList(s.split("\n")).contains(line))
				found.add(App.id(c));
		}
		return found;
	}

	@Test
	public void movesAnEntryToTheTappedDay() throws Exception {
		ManagementPlan grid = (ManagementPlan) App.start();
		// Cell lead + 9 shows the 10th and lead + 19 the 20th of the month on screen.
		int y = ManagementPlan.y, m = ManagementPlan.m, from = lead(y, m) + 9, to = lead(y, m) + 19;
		Start_Activity.sql.writeDB(App.id(date(y, m, 10)), "", "10", "09:00 a\n11:00 b");
		Start_Activity.sql.writeDB(App.id(date(y, m, 20)), "", "20", "10:00 c");
		// Two rounds move row 0 each time: first "09:00 a", then "11:00 b". After the second, the
		// source list is empty.
		for (int n = 0; n < 2; n++) {
			App.tap(ManagementPlan.ed2[from]);
			row(grid, DialogInterface.BUTTON_NEUTRAL); // memo2: the edit dialog
			button(DialogInterface.BUTTON_NEGATIVE); // move1
			Activity move = App.next(grid).get();
			// Confirming with no day chosen shows move5, and choosing the source day itself shows
			// move6.
			move.findViewById(R.id.button1).performClick();
			assertEquals(move.getString(R.string.move5), ShadowToast.getTextOfLatestToast());
			App.tap(cell(move, from));
			assertEquals(move.getString(R.string.move6), ShadowToast.getTextOfLatestToast());
			move.findViewById(R.id.button1).performClick();
			assertEquals(move.getString(R.string.move5), ShadowToast.getTextOfLatestToast());
			// A valid target puts move7 at the end of textView10, and the next confirmation
			// performs the move and finishes the screen.
			App.tap(cell(move, to));
			assertTrue(((TextView) move.findViewById(R.id.textView10)).getText().toString()
					.endsWith(move.getString(R.string.move7)));
			move.findViewById(R.id.button1).performClick();
			App.idle();
			assertTrue(move.isFinishing());
			// Regaining focus makes the grid reload its list.
			grid.onWindowFocusChanged(true);
			assertEquals(n == 0 ? "11:00 b" : "", ((CustomData2) ((ListView) grid.findViewById(R.id.listView1))
					.getItemAtPosition(0)).getTextData());
		}
		assertEquals("09:00 a\n10:00 c\n11:00 b", App.read(App.id(date(y, m, 20))));
		assertNull(App.read(App.id(date(y, m, 10)))); // its only entry left: the day is deleted
	}

	@Test
	public void keepsBothDaysWhenTheTargetDayFails() throws Exception {
		ManagementPlan grid = (ManagementPlan) App.start();
		int y = ManagementPlan.y, m = ManagementPlan.m, from = lead(y, m) + 9, to = lead(y, m) + 19;
		String source = App.id(date(y, m, 10)), target = App.id(date(y, m, 20));
		Start_Activity.sql.writeDB(source, "", "10", "09:00 a\n11:00 b");
		Start_Activity.sql.writeDB(target, "", "20", "10:00 c");
		SQLiteWork db = Start_Activity.sql;
		// Runs once with each value of App.failing's read flag; the real handle is restored before
		// the checks.
		for (boolean read : new boolean[] { false, true }) {
			App.tap(ManagementPlan.ed2[from]);
			row(grid, DialogInterface.BUTTON_NEUTRAL); // memo2
			button(DialogInterface.BUTTON_NEGATIVE); // move1
			Activity move = App.next(grid).get();
			App.tap(cell(move, to));
			Start_Activity.sql = App.failing(target, read);
			move.findViewById(R.id.button1).performClick();
			App.idle();
			Start_Activity.sql = db;
			// The success toast move8 must not appear, and both days keep their lines.
			assertNotEquals(move.getString(R.string.move8), ShadowToast.getTextOfLatestToast());
			assertEquals("09:00 a\n11:00 b", App.read(source));
			assertEquals("10:00 c", App.read(target));
		}
	}

	/** Taps a cell of the grid, its list row, then ren9; picks the mode and types the entry. */
	private static Activity repeat(ManagementPlan grid, int cell, int mode, String text) {
		App.tap(ManagementPlan.ed2[cell]);
		// The row chooser's negative button opens the repeat screen.
		row(grid, DialogInterface.BUTTON_NEGATIVE); // ren9
		Activity ren = App.next(grid).get();
		ren.findViewById(mode).performClick();
		((EditText) ren.findViewById(R.id.editText1)).setText(text);
		return ren;
	}

	private static void save(Activity ren) {
		ren.findViewById(R.id.button5).performClick();
		App.idle();
		assertTrue(ren.isFinishing());
	}

	private static void pick(Activity ren, int spinner, int position) {
		((Spinner) ren.findViewById(spinner)).setSelection(position);
	}

	/** The nth (1..5) weekday w (0 Sunday .. 6 Saturday) of the month y/m. */
	private static String nth(int y, int m, int n, int w) {
		// The first weekday w falls on 1 + (w + 7 - lead) % 7. With a month beginning on Tuesday
		// (2), Wednesday (3) gives the 2nd. Large n rolls into the next month.
		return App.id(date(y, m, 1 + (w + 7 - lead(y, m)) % 7 + 7 * (n - 1)));
	}

	@Test
	public void repeatsAnEntryInEachMode() {
		ManagementPlan grid = (ManagementPlan) App.start();
		int y = ManagementPlan.y, m = ManagementPlan.m, one = lead(y, m);

		// A, 2 days, from cell 41: always a day of the next month, shown in grey.
		save(repeat(grid, 41, R.id.radio0, "a"));
		assertEquals(Arrays.asList(App.id(date(y, m, 42 - one)), App.id(date(y, m, 43 - one))),
				daysWith(y, m, "00:00 a"));

		// B, the 2nd of the weekday on which the month begins, in 2 months from the 1st.
		Activity ren = repeat(grid, one, R.id.radio1, "b");
		// Position 1 of spinner2 is the 2nd occurrence, and spinner3 is the weekday on which the
		// month begins.
		pick(ren, R.id.spinner2, 1);
		pick(ren, R.id.spinner3, one);
		save(ren);
		assertEquals(Arrays.asList(nth(y, m, 2, one), nth(y, m + 1, 2, one)), daysWith(y, m, "00:00 b"));
		// B, the 5th of a weekday that the next month has four of (its 5th ones are those of its 1st to 3rd).
		ren = repeat(grid, one, R.id.radio1, "f");
		// The weekday of the next month's 4th, which occurs only four times in that month.
		int w = (lead(y, m + 1) + 3) % 7;
		pick(ren, R.id.spinner2, 4);
		pick(ren, R.id.spinner3, w);
		save(ren);
		String fifth = nth(y, m, 5, w);
		// Expects this month's 5th occurrence only when it stays in the month, judged by the id's
		// first six characters, and none from the next month.
		assertEquals(fifth.startsWith(App.id(date(y, m, 1)).substring(0, 6)) ? Arrays.asList(fifth) : Arrays.asList(),
				daysWith(y, m, "00:00 f"));

		// C, the last day ("32") of 3 months.
		ren = repeat(grid, one, R.id.radio2, "c");
		// Position 31 of spinner4 is the last-day choice. Day 0 of the following month gives each
		// month's last day.
		pick(ren, R.id.spinner4, 31);
		pick(ren, R.id.spinner6, 1);
		save(ren);
		assertEquals(Arrays.asList(App.id(date(y, m + 1, 0)), App.id(date(y, m + 2, 0)), App.id(date(y, m + 3, 0))),
				daysWith(y, m, "00:00 c"));

		// D, every Wednesday of the month.
		ren = repeat(grid, one, R.id.radio3, "d");
		pick(ren, R.id.spinner7, 3);
		save(ren);
		List<String> wednesdays = new ArrayList<>();
		// Keeps each of up to five Wednesdays whose id stays in this month.
		for (int n = 1; n <= 5; n++)
			if (nth(y, m, n, 3).startsWith(App.id(date(y, m, 1)).substring(0, 6)))
				wednesdays.add(nth(y, m, n, 3));
		assertEquals(wednesdays, daysWith(y, m, "00:00 d"));
	}

	/** calendarMath.DBID3 and calendarMath2.DBID3: the nth weekday when the month begins on it. */
	@Test
	public void nthWeekdayCountsWeeksAlsoWhenTheMonthBeginsOnIt() {
		// June 2021 begins on a Tuesday (2).
		for (String[][] s : new String[][][] {
				{ new calendarMath().DBID3(2021, 5, 0, 2), new calendarMath().DBID3(2021, 5, 1, 2) },
				{ new calendarMath2().DBID3(2021, 5, 0, 2), new calendarMath2().DBID3(2021, 5, 1, 2) } }) {
			// The third argument is 0-based, so 0 is the first Tuesday, 1 June. Index 1 of the
			// result holds the day number.
			assertEquals("20210601", s[0][0]);
			assertEquals("20210608", s[1][0]);
			assertEquals("8", s[1][1]);
		}
	}

	@Test
	public void menuOpensEachScreenThatItLists() {
		// Screens in the menu's row order; row 2 opens no screen but a delete confirmation titled
		// delete2.
		Class<?>[] screens = { SearchListView.class, ScheduleListView.class, null, list_activity.class,
				anniversary_activity.class, calendar_list_activity.class };
		for (int i = 0; i < screens.length; i++) {
			// A fresh grid for each row, because every row leaves the menu.
			Activity grid = App.start();
			grid.findViewById(R.id.imageView3).performClick();
			Activity menu = App.next(grid).get();
			((ListView) menu.findViewById(R.id.view1)).performItemClick(null, i, i);
			if (screens[i] == null)
				assertEquals(menu.getString(R.string.delete2),
						shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
			else
				assertEquals(screens[i], App.next(menu).get().getClass());
		}
	}
}
