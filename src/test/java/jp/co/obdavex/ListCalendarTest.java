/*
 * Robolectric tests for the list calendar. They cover its 39-row month with weekday, holiday
 * colour and rokuyō, and month changes by button, swipe and title dialog. They also cover the row
 * dialog's new-entry, editor and repeat paths, the editor's edit, delete and move, including a
 * move whose target fails, and the list menu's screens. The app starts with gamen set to "1". Rows
 * are checked through adapter views, and stored days through App.read with yyyyMMdd keys.
 * onWindowFocusChanged(true) is called by hand wherever the list must reload after a dialog or
 * another screen.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The list calendar, its row dialog, the editor and the list's menu. */
@RunWith(RobolectricTestRunner.class)
public class ListCalendarTest {

	private final Calendar now = Calendar.getInstance();
	/**
	 * y and m are today's year and 0-based month, used to build day ids with id().
	 */
	private final int y = now.get(Calendar.YEAR), m = now.get(Calendar.MONTH);

	/** 39 rows from the 1st, entries and anniversaries, today; months by buttons, fling and title. */
	@Test
	public void showsTheMonthAndChangesIt() throws Exception {
		// The rows are seeded before start, so the list loads them when it opens.
		SQLiteWork db = new SQLiteWork(RuntimeEnvironment.getApplication());
		db.writeDB("20250105", "2025年1月", "5", "09:00 a\n10:00 b");
		db.writeDB2("1", "0105", "x", "Anniv");
		// between set to "1" puts a blank line between the items of a row, as the January row 4
		// check shows.
		App.pref("between", "1");
		Activity list = start();
		ListView rows = rows(list);
		// The list starts at the 1st and runs past the month's end: for January 2025, index 38 is
		// 8 February.
		assertEquals(39, rows.getCount());
		int today = now.get(Calendar.DATE) - 1;
		assertEquals(now.get(Calendar.DATE) + "", text(rows, today, R.id.textView1));
		// Only today's row carries a top compound drawable.
		assertNotNull(mark(rows, today));
		assertNull(mark(rows, today + 1));

		month(list, 2025, 0);
		assertEquals("Jan 2025", title(list));
		// 2025-01-01: a Wednesday, New Year's Day (red), lunar 12/2 (先勝); lunar New Year on the 29th
		assertEquals("1 Wed 先勝", row(rows, 0));
		assertEquals(Color.RED, ((TextView) rows.getAdapter().getView(0, null, rows)
				.findViewById(R.id.textView1)).getCurrentTextColor());
		// Row 3 is the 4th, which has no entries, so its text is empty.
		assertEquals("", text(rows, 3, R.id.textView3));
		assertEquals("Anniv\n\n09:00 a\n\n10:00 b", text(rows, 4, R.id.textView3)); // between "1"
		// The 28th is lunar 12/29, so (12 + 29) % 6 = 5 gives 仏滅. The 29th is lunar 1/1, so 2
		// gives 先勝: the label jumps at the lunar new year.
		assertEquals("28 Tue 仏滅", row(rows, 27));
		assertEquals("29 Wed 先勝", row(rows, 28));
		// 8 February is lunar 1/11, and (1 + 11) % 6 = 0 gives 大安.
		assertEquals("8 Sat 大安", row(rows, 38));

		// imageButton11 goes back one month. The 1 December row is lunar 11/1, which gives 0, 大安.
		list.findViewById(R.id.imageButton11).performClick();
		assertEquals("Dec 2024", title(list));
		assertEquals("1 Sun 大安", row(rows, 0));
		list.findViewById(R.id.imageButton12).performClick();
		list.findViewById(R.id.imageButton12).performClick();
		assertEquals("Feb 2025", title(list));
		// A left-to-right swipe goes back one month, and right-to-left goes forward one.
		App.swipe(rows, 100, 500, 300, 40);
		assertEquals("Jan 2025", title(list));
		App.swipe(rows, 500, 100, 300, 40);
		assertEquals("Feb 2025", title(list));
		month(list, 2026, 9); // a new moon at 00:50 on 11 Oct in Japan, 23:50 on 10 Oct in China: lunar 9/2
		// Counting in Japan's time, the 12th is lunar 9/2, so (9 + 2) % 6 = 5 gives 仏滅; China's
		// 9/3 would give 0, 大安.
		assertEquals("12 Mon 仏滅", row(rows, 11));
	}

	/** A row's dialog adds entries (newLine), opens the editor (memo2) and the repeat screen (ren9, mode A). */
	@Test
	public void addsEntriesAndOpensEditorAndRepeat() {
		Activity list = start();
		ListView rows = rows(list);
		// An empty entry is rejected, and the toast checked next explains why.
		press(add(rows), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Please enter the entry text.", ShadowToast.getTextOfLatestToast());
		AlertDialog add = add(rows);
		add.findViewById(R.id.button1).performClick(); // 01
		add.findViewById(R.id.button3).performClick(); // 01
		add.findViewById(R.id.button3).performClick(); // 02
		((EditText) add.findViewById(R.id.editText1)).setText("lunch");
		press(add, DialogInterface.BUTTON_POSITIVE);
		add = add(rows);
		add.findViewById(R.id.checkBox1).performClick(); // no time
		((EditText) add.findViewById(R.id.editText1)).setText("note");
		press(add, DialogInterface.BUTTON_POSITIVE);
		add = add(rows); // opens with no time, as chosen last, at 01:02
		add.findViewById(R.id.checkBox1).performClick();
		add.findViewById(R.id.button2).performClick(); // 00
		((EditText) add.findViewById(R.id.editText1)).setText("early");
		press(add, DialogInterface.BUTTON_POSITIVE);
		// The row tapped is row 2, the 3rd. The day is stored sorted by time with the untimed
		// entry last, so 00:02 comes before 01:02 and "note" ends the text.
		assertEquals("00:02 early\n01:02 lunch\nnote", App.read(id(y, m, 3)));
		list.onWindowFocusChanged(true);
		assertEquals("00:02 early\n01:02 lunch\nnote", text(rows, 2, R.id.textView3));

		tap(rows, 2);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		assertEquals("Tap an entry to edit it.", ShadowToast.getTextOfLatestToast());
		Activity editor = App.next(list).get();
		// The editor lists the day's three entries.
		assertEquals(3, rows(editor).getCount());

		tap(rows, 4);
		// Row 4, the 5th, has no entries; here neutral opens the repeat screen.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		Activity ren = App.next(list).get();
		((EditText) ren.findViewById(R.id.editText1)).setText("gym");
		((Spinner) ren.findViewById(R.id.spinner1)).setSelection(1); // 3 days
		ren.findViewById(R.id.button5).performClick();
		for (int d = 4; d <= 8; d++)
			assertEquals(d + "", d >= 5 && d <= 7 ? "00:00 gym" : null, App.read(id(y, m, d)));
	}

	/** Taps the list's third row and its dialog's memo1; returns the new-entry dialog. */
	private static AlertDialog add(ListView rows) {
		// Row 2 is the 3rd of the shown month.
		tap(rows, 2);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Keys other than Back reach the list, so Enter on its selected row (today) opens the row's dialog. */
	@Test
	public void enterOnTheSelectedRowAddsAnEntry() {
		Activity list = start();
		// The list takes focus, so Enter goes to its selected row.
		rows(list).requestFocus();
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		App.idle();
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
		add.findViewById(R.id.checkBox1).performClick(); // no time
		((EditText) add.findViewById(R.id.editText1)).setText("keys");
		press(add, DialogInterface.BUTTON_POSITIVE);
		assertEquals("keys", App.read(id(y, m, now.get(Calendar.DATE))));
	}

	/** Repeat modes B (nth weekday; a month without it is skipped), C (a day, 32 = last; a month without it is skipped), D (a weekday). */
	@Test
	public void repeatModesWriteTheDatesTheyName() {
		App.pref("CheckBoxData", "1");
		Activity list = start();
		month(list, 2025, 3); // April 2025 begins on a Tuesday, 30 days
		repeat(list, R.id.radio1, "B", R.id.spinner2, 1, R.id.spinner3, 0); // 2nd Sunday, 2 months
		repeat(list, R.id.radio1, "F", R.id.spinner2, 4, R.id.spinner3, 2); // 5th Tuesday, 2 months: none in May
		repeat(list, R.id.radio2, "C", R.id.spinner4, 30, R.id.spinner6, 1); // the 31st, 3 months
		repeat(list, R.id.radio2, "L", R.id.spinner4, 31, R.id.spinner6, 0); // last day, 2 months
		repeat(list, R.id.radio3, "D", R.id.spinner7, 0, R.id.spinner7, 0); // Sundays of April
		// The 13th is both the 2nd Sunday and a Sunday, and D, written last, is listed before B.
		assertEquals("D\nB", App.read("20250413"));
		assertEquals("B", App.read("20250511"));
		assertEquals("L", App.read("20250430"));
		// The 31st of May gets both the last-day and the 31st entries, with L, written later,
		// listed first.
		assertEquals("L\nC", App.read("20250531"));
		assertNull(App.read("20250501")); // no April 31st
		assertNull(App.read("20250701")); // no June 31st
		assertEquals("F", App.read("20250429"));
		// May has no 5th Tuesday, and nothing spills into June.
		assertNull(App.read("20250603")); // not rolled over from May
		for (String d : new String[] { "06", "20", "27" })
			assertEquals("D", App.read("202504" + d));
		// Row 12 is the 13th and shows the same two entries.
		assertEquals("D\nB", text(rows(list), 12, R.id.textView3));
	}

	private static void repeat(Activity list, int mode, String text, int spinner, int item, int spinner2, int item2) {
		// Row 0 is the 1st of the shown month, where the repeat starts.
		tap(rows(list), 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		Activity ren = App.next(list).get();
		ren.findViewById(mode).performClick();
		((Spinner) ren.findViewById(spinner)).setSelection(item);
		((Spinner) ren.findViewById(spinner2)).setSelection(item2);
		((EditText) ren.findViewById(R.id.editText1)).setText(text);
		ren.findViewById(R.id.button5).performClick();
		// Reloads the list, so the next tap and the row checks see the new entries.
		list.onWindowFocusChanged(true);
	}

	/** The editor edits, deletes and moves an entry, and deletes the day by its menu and by Menu_Activity4. */
	@Test
	public void editsDeletesAndMovesEntries() throws Exception {
		Activity list = start();
		Start_Activity.sql.writeDB(id(y, m, 10), "", "10", "08:00 a\n09:00 b\nc");
		Activity editor = editor(list, 9);
		assertEquals(3, rows(editor).getCount());
		tap(rows(editor), 1);
		AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
		// button1 raises the hour, turning 09:00 into 10:00.
		edit.findViewById(R.id.button1).performClick();
		((EditText) edit.findViewById(R.id.editText1)).setText("b2");
		press(edit, DialogInterface.BUTTON_POSITIVE);
		list.onWindowFocusChanged(true);
		// Row 9 is the 10th.
		assertEquals("08:00 a\n10:00 b2\nc", text(rows(list), 9, R.id.textView3));

		tap(rows(editor(list, 9)), 0);
		// Neutral in the edit dialog asks to delete, and positive confirms it.
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals("10:00 b2\nc", App.read(id(y, m, 10)));

		editor = editor(list, 9);
		tap(rows(editor), 1);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
		Activity move = App.next(editor).get();
		move.findViewById(R.id.button1).performClick();
		// Deciding before any day is picked raises a hint toast instead of moving.
		assertEquals("Tap the day to move the entry to.", ShadowToast.getTextOfLatestToast());
		tapCell(move, "10");
		// The entry's own day is refused.
		assertEquals("The entry is already on this day.", ShadowToast.getTextOfLatestToast());
		tapCell(move, "20");
		move.findViewById(R.id.button1).performClick();
		assertEquals("Entry moved.", ShadowToast.getTextOfLatestToast());
		assertEquals("10:00 b2", App.read(id(y, m, 10)));
		// Editor row 1 was the untimed "c", since "08:00 a" had already been deleted, so "c" moved
		// to the 20th.
		assertEquals("c", App.read(id(y, m, 20)));

		editor = editor(list, 9);
		// Menu item 2 deletes the whole day once its confirm is accepted.
		shadowOf(editor).clickMenuItem(2);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertNull(App.read(id(y, m, 10)));

		editor = editor(list, 19);
		// imageView1 opens Menu_Activity4, whose row 0 also deletes the day after a confirm.
		editor.findViewById(R.id.imageView1).performClick();
		Activity menu = App.next(editor).get();
		tap((ListView) menu.findViewById(R.id.view1), 0);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertNull(App.read(id(y, m, 20)));
		list.onWindowFocusChanged(true);
		// Both rows are empty after the reload, so their joined text is "".
		assertEquals("", text(rows(list), 9, R.id.textView3) + text(rows(list), 19, R.id.textView3));
	}

	/** A move from the editor whose target day can't be written, or read, keeps both days. */
	@Test
	public void moveKeepsBothDaysWhenTheTargetFails() throws Exception {
		Activity list = start();
		Start_Activity.sql.writeDB(id(y, m, 10), "", "10", "09:00 a");
		Start_Activity.sql.writeDB(id(y, m, 20), "", "20", "10:00 c");
		SQLiteWork db = Start_Activity.sql;
		for (boolean read : new boolean[] { false, true }) {
			Activity editor = editor(list, 9);
			tap(rows(editor), 0);
			press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
			Activity move = App.next(editor).get();
			tapCell(move, "20");
			// Only the 20th fails, first on write and then on read, and only during the confirm.
			Start_Activity.sql = App.failing(id(y, m, 20), read);
			move.findViewById(R.id.button1).performClick();
			App.idle();
			Start_Activity.sql = db;
			assertNotEquals("Entry moved.", ShadowToast.getTextOfLatestToast());
			assertEquals("09:00 a", App.read(id(y, m, 10)));
			assertEquals("10:00 c", App.read(id(y, m, 20)));
		}
	}

	/** Opens editor_activity on a row of the list, as its dialog's memo2 does. */
	private static Activity editor(Activity list, int row) {
		tap(rows(list), row);
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
		return App.next(list).get();
	}

	/** Taps the cell of this month that shows the day. */
	private static void tapCell(Activity move, String day) {
		// Scans all 42 cells. Light-grey cells are passed over, so a day number from a
		// neighbouring month is never tapped.
		for (int i = 1; i <= 42; i++) {
			TextView cell = (TextView) move.findViewById(
					move.getResources().getIdentifier("EditText" + i, "id", move.getPackageName()));
			if (cell.getText().toString().equals(day) && cell.getCurrentTextColor() != Color.LTGRAY) {
				long t = SystemClock.uptimeMillis();
				cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
				cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
				return;
			}
		}
		throw new AssertionError("no cell " + day);
	}

	/** Menu_Activity2 (the list's imageView1) opens each screen it lists; the last three set life. */
	@Test
	public void menuOpensEachScreen() {
		Class<?>[] screens = { SearchListView.class, ScheduleListView.class, list_activity2.class,
				anniversary_activity.class, ManagementPlan.class };
		// The expected life value for each screen, by index.
		String[] life = { "1", "1", "1", "1", "0" };
		for (int i = 0; i < screens.length; i++) {
			Activity list = start();
			list.findViewById(R.id.imageView1).performClick();
			Activity menu = App.next(list).get();
			tap((ListView) menu.findViewById(R.id.view1), i);
			assertEquals(screens[i], App.next(menu).get().getClass());
			// Opening any screen after the first two finishes the list calendar.
			assertEquals(i > 1, list.isFinishing());
			assertEquals(life[i], RuntimeEnvironment.getApplication().getSharedPreferences("ManagementPlan", 0)
					.getString("life", ""));
		}
	}

	/** Picks the year and month with the steppers of the title's dialog, then OK. */
	private static void month(Activity list, int year, int month) {
		list.findViewById(R.id.ytextView12).performClick();
		AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
		TextView shownYear = (TextView) pick.findViewById(R.id.textView1);
		TextView shownMonth = (TextView) pick.findViewById(R.id.textView2);
		// button3 steps the month, at most 12 times, until the dialog shows month + 1, since the
		// month argument is 0-based.
		for (int i = 0; i < 12 && !shownMonth.getText().toString().equals(month + 1 + ""); i++)
			pick.findViewById(R.id.button3).performClick();
		// Then button1 steps the year up or button2 steps it down, for at most 100 steps.
		for (int i = 0; i < 100 && Integer.parseInt(shownYear.getText().toString()) != year; i++)
			pick.findViewById(Integer.parseInt(shownYear.getText().toString()) < year ? R.id.button1 : R.id.button2)
					.performClick();
		press(pick, DialogInterface.BUTTON_POSITIVE);
		list.onWindowFocusChanged(true); // as Android does when the dialog closes
	}

	private static String row(ListView rows, int i) {
		// For example "1 Wed 先勝": the day, the weekday and the rokuyō.
		return text(rows, i, R.id.textView1) + " " + text(rows, i, R.id.textView2) + " "
				+ text(rows, i, R.id.textView4);
	}

	private static Object mark(ListView rows, int i) {
		// Index 1 of getCompoundDrawables is the top drawable.
		return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(R.id.textView1))
				.getCompoundDrawables()[1];
	}

	private static void tap(ListView rows, int i) {
		rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
		App.idle();
	}

	private static calendar_list_activity start() {
		// gamen set to "1" makes the app open the list calendar rather than the grid.
		App.pref("gamen", "1");
		return (calendar_list_activity) App.start();
	}

	private static ListView rows(Activity a) {
		return (ListView) a.findViewById(R.id.listView1);
	}

	private static String text(ListView rows, int i, int id) {
		return ((TextView) rows.getAdapter().getView(i, null, rows).findViewById(id)).getText().toString();
	}

	private static String title(Activity list) {
		return ((TextView) list.findViewById(R.id.ytextView12)).getText().toString();
	}

	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		App.idle();
	}

	private static String id(int y, int m, int d) {
		// The same yyyyMMdd key as App.id, built from a 0-based month: (2025, 3, 13) gives
		// "20250413".
		return String.format(Locale.ROOT, "%04d%02d%02d", y, m + 1, d);
	}
}
