/*
 * Robolectric tests of the ManagementPlan month grid under the Japanese locale. Each test seeds
 * preferences through App.pref and day entries through SQLiteWork before start(), because the grid
 * reads them when it starts. It then checks the title, the list and the static 42-cell array
 * ManagementPlan.ed2. Dates map to cells through first(), which finds the cell whose text is "1",
 * so every cell lookup depends on the month currently on screen. The rules section calls
 * calendarMath and calendarMath2 directly without any activity.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The month grid ManagementPlan, under the Japanese locale that its labels are written for. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-rJP")
public class MonthGridTest {

	/**
	 * Captured once per test instance; day() clones it, so the helpers never move it.
	 */
	private final Calendar today = Calendar.getInstance();

	@Test
	public void drawsTheMonthFromPreferencesAndData() throws Exception {
		// Week preference "1" starts weeks on Monday, which the Mon label and the Sunday column at
		// index 6 below depend on.
		App.pref("week", "1");
		// A day of this month other than today: the 1st, or the 2nd when today is the 1st.
		Calendar other = day(today.get(Calendar.DATE) == 1 ? 2 : 1);
		put(other, "09:00 x");
		anniversary("1", today, "Wedding");
		anniversary("2", today, "Party");
		// A 3-pixel-wide picture saved under the plain name; the width asserted on the last line
		// shows that this file is what the grid displays.
		picture("UserImage.png", 3);
		ManagementPlan a = start();

		assertEquals(title(today), text(a, R.id.textView2));
		assertEquals("Mon", text(a, R.id.TextView1));
		assertEquals(Color.BLUE, color(a, R.id.TextView6));
		assertEquals("Sun", text(a, R.id.TextView7));
		assertEquals(Color.RED, color(a, R.id.TextView7));
		int first = first();
		// With a Monday start, the 1st's DAY_OF_WEEK maps to a cell as (dow + 5) % 7: Monday (2)
		// gives 0 and Sunday (1) gives 6.
		assertEquals((day(1).get(Calendar.DAY_OF_WEEK) + 5) % 7, first);
		int days = today.getActualMaximum(Calendar.DATE);
		// Cells outside the month are light grey, in-month Sundays (column 6) are red, and only
		// today's cell carries a left compound drawable.
		for (int i = 0; i < 42; i++) {
			TextView cell = ManagementPlan.ed2[i];
			boolean in = i >= first && i < first + days;
			if (!in)
				assertEquals(Color.LTGRAY, cell.getCurrentTextColor());
			else if (i % 7 == 6)
				assertEquals(Color.RED, cell.getCurrentTextColor());
			assertEquals(i == first + today.get(Calendar.DATE) - 1, cell.getCompoundDrawables()[0] != null);
		}
		// Today's cell is filled like border3, while a day holding an entry is filled like border.
		assertEquals(fill(a, R.layout.border3), fill(cell(today)));
		assertEquals(fill(a, R.layout.border), fill(cell(other)));
		assertTrue(text(a, R.id.textView8).startsWith(md(today) + " Wedding　Party　 "));
		assertEquals(3, ((BitmapDrawable) picture(a)).getBitmap().getWidth());
	}

	@Test
	public void changesTheMonthByArrowsFlingAndDialog() {
		ManagementPlan a = start();
		Calendar c = day(1);
		a.findViewById(R.id.imageButton2).performClick();
		c.add(Calendar.MONTH, 1);
		assertMonth(a, c);
		a.findViewById(R.id.imageButton1).performClick();
		a.findViewById(R.id.imageButton1).performClick();
		c.add(Calendar.MONTH, -2);
		assertMonth(a, c);
		// A swipe on a middle cell from 300 to 0 advances one month.
		App.swipe(ManagementPlan.ed2[20], 300, 0, 10, 20);
		c.add(Calendar.MONTH, 1);
		assertMonth(a, c);

		// In the year/month dialog, button1 raises the year and button3 the month, and only the
		// positive button applies them.
		a.findViewById(R.id.textView2).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.findViewById(R.id.button1).performClick();
		d.findViewById(R.id.button3).performClick();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		c.add(Calendar.YEAR, 1);
		c.add(Calendar.MONTH, 1);
		assertMonth(a, c);
	}

	@Test
	public void tapOnADayShowsItsEntriesAndLabel() throws Exception {
		// 1 January of next year, a holiday, seeded with two lines so the list shows one row per
		// line.
		Calendar newYear = day(1);
		newYear.add(Calendar.YEAR, 1);
		newYear.set(Calendar.MONTH, Calendar.JANUARY);
		put(newYear, "10:00 visit\nsake");
		ManagementPlan a = start();
		// Steps forward at most 13 months until the title reaches that January.
		for (int i = 0; i < 13 && !title(newYear).equals(text(a, R.id.textView2)); i++)
			a.findViewById(R.id.imageButton2).performClick();

		TextView cell = cell(newYear);
		App.tap(cell);
		// The label gives the month and day followed by the holiday name.
		assertEquals("1月1日  元旦", text(a, R.id.textView8));
		assertEquals(Color.RED, cell.getCurrentTextColor());
		// A tapped cell is filled like border5.
		assertEquals(fill(a, R.layout.border5), fill(cell));
		ListView list = (ListView) a.findViewById(R.id.listView1);
		assertEquals(2, list.getCount());
		assertEquals("10:00 visit", row(list, 0));
		assertEquals("sake", row(list, 1));
	}

	@Test
	public void addsTimedAndUntimedEntriesSorted() throws Exception {
		ManagementPlan a = start();
		ListView list = (ListView) a.findViewById(R.id.listView1);

		// newEntry taps a list row and takes the positive button of the first dialog, which yields
		// the entry dialog.
		AlertDialog d = newEntry(list, 0);
		((CheckBox) d.findViewById(R.id.checkBox1)).performClick();
		// With the box checked, the entry is stored untimed, and the box state persists as
		// preference CheckBoxData "1".
		save(d, "memo");
		assertEquals("1", pref("CheckBoxData"));
		assertEquals("memo", read(today));

		// The next dialog opens with the box already checked, read back from that preference.
		d = newEntry(list, 0);
		CheckBox box = (CheckBox) d.findViewById(R.id.checkBox1);
		assertTrue(box.isChecked());
		box.performClick();
		assertEquals("0", pref("CheckBoxData"));
		// The hour picker and then the minute picker; with these two cells the saved time is
		// 09:30.
		d.findViewById(R.id.textView1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textView10).performClick();
		d.findViewById(R.id.textView2).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.textView31).performClick();
		save(d, "dentist");
		// Timed lines are stored before untimed ones.
		assertEquals("09:30 dentist\nmemo", read(today));

		// Opened from row 1; the button2 and button3 steps set 08:31, and the new line sorts to
		// the top.
		d = newEntry(list, 1);
		d.findViewById(R.id.button2).performClick();
		d.findViewById(R.id.button3).performClick();
		save(d, "walk");
		assertEquals("08:31 walk\n09:30 dentist\nmemo", read(today));
		assertEquals(3, list.getCount());
		assertEquals("08:31 walk", row(list, 0));

		// An empty text shows the save3 toast and leaves the stored lines unchanged.
		d = newEntry(list, 0);
		save(d, "");
		assertEquals(a.getString(R.string.save3), ShadowToast.getTextOfLatestToast());
		assertEquals("08:31 walk\n09:30 dentist\nmemo", read(today));
	}

	@Test
	public void editReplacesThatLineAndSorts() throws Exception {
		put(today, "09:00 a\n10:00 b");
		ManagementPlan a = start();
		ListView list = (ListView) a.findViewById(R.id.listView1);
		// Editing row 1 preloads the line's text without its time, and the hour field "10".
		AlertDialog d = edit(list, 1);
		EditText text = (EditText) d.findViewById(R.id.editText1);
		assertEquals("b", text.getText().toString());
		assertEquals("10", ((TextView) d.findViewById(R.id.textView1)).getText().toString());
		// Two button2 steps take the hour from 10 to 08; the edited line replaces the old one and
		// sorts ahead of 09:00.
		d.findViewById(R.id.button2).performClick();
		d.findViewById(R.id.button2).performClick();
		save(d, "c");
		assertEquals("08:00 c\n09:00 a", read(today));
		assertEquals("08:00 c", row(list, 0));
	}

	@Test
	public void deleteRemovesTheLineAndTheLastOneTheDay() throws Exception {
		put(today, "09:00 a\n10:00 b");
		ManagementPlan a = start();
		ListView list = (ListView) a.findViewById(R.id.listView1);
		// Deleting one line of two keeps the other and shows the delete4 toast.
		delete(edit(list, 0));
		assertEquals("10:00 b", read(today));
		assertEquals(a.getString(R.string.delete4), ShadowToast.getTextOfLatestToast());
		// Deleting the last line removes the day's record entirely, and today's cell returns to
		// the border3 fill.
		delete(edit(list, 0));
		assertNull(read(today));
		assertEquals(fill(a, R.layout.border3), fill(cell(today)));
	}

	@Test
	public void deletesTheWholeDayFromTheOptionsMenuOrTheMenuScreen() throws Exception {
		Calendar other = day(today.get(Calendar.DATE) == 1 ? 2 : 1);
		put(today, "09:00 a\nb");
		put(other, "c");
		ManagementPlan a = start();
		// Options item 3 deletes the displayed day after confirmation.
		shadowOf(a).clickMenuItem(3);
		yes();
		assertNull(read(today));
		assertEquals(fill(a, R.layout.border3), fill(cell(today)));

		// Selects the other day, then deletes it through row 2 of the menu screen.
		App.tap(cell(other));
		a.findViewById(R.id.imageView3).performClick();
		android.app.Activity menu = App.next(a).get();
		ListView items = (ListView) menu.findViewById(R.id.view1);
		items.performItemClick(items.getChildAt(2), 2, 2);
		yes();
		assertNull(read(other));
		// Today's cell, no longer holding an entry or a selection, shows a plain white background.
		assertEquals(Color.WHITE, fill(cell(today)));
		assertEquals(fill(a, R.layout.border3), fill(cell(other)));
	}

	// --- rules ------------------------------------------------------------------------------

	/**
	 * Today's mark: a date whose year, 0-based month and day written one after another give the
	 * same digits as today's (1 to 9 December and 11 to 19 February, or a longer year) is no
	 * today in the grid (calendarMath) nor in the list calendar (calendarMath2).
	 */
	@Test
	public void onlyTodayIsMarkedToday() {
		// Concatenated without padding, today's year, 0-based month and day can be split elsewhere
		// into other valid dates. For example, 2024/11/5 gives "2024115", which also reads as
		// 2024/1/15, that is 15 February.
		int y = today.get(Calendar.YEAR), m = today.get(Calendar.MONTH), d = today.get(Calendar.DATE);
		calendarMath grid = new calendarMath();
		calendarMath2 list = new calendarMath2();
		String key = "" + y + m + d;
		int marks = 0;
		for (int i = 0; i < 42; i++)
			marks += grid.Today(y, m, 1, i, "0");
		assertEquals(1, marks);
		// Tries every split into non-empty year, month and day parts.
		for (int a = 1; a < key.length() - 1; a++)
			for (int b = a + 1; b < key.length(); b++) {
				String ys = key.substring(0, a), ms = key.substring(a, b), ds = key.substring(b);
				int yy = Integer.parseInt(ys), mm = Integer.parseInt(ms), dd = Integer.parseInt(ds);
				// Skips splits with leading zeros, with a month above 11, with a day outside 1..28
				// or in today's own year and month.
				if (!ys.equals("" + yy) || !ms.equals("" + mm) || !ds.equals("" + dd) || mm > 11 || dd < 1 || dd > 28
						|| (yy == y && mm == m))
					continue;
				for (int i = 0; i < 42; i++)
					assertEquals(yy + "/" + mm + "/" + dd, 0, grid.Today(yy, mm, 1, i, "0"));
				// The list calendar returns 5, not today's mark, for each of positions 0..38.
				for (int i = 0; i < 39; i++)
					assertEquals(yy + "/" + mm + "/" + dd, 5, list.Today(yy, mm, 1, i));
			}
	}

	/** Holidays in the grid (colour and name) and the list (colour): a day's colour is 1 for a holiday. */
	@Test
	public void holidaysFollowTheYear() {
		// Each row holds year, 0-based month, day and the expected colour, where 1 marks a
		// holiday; names holds the grid's expected names.
		int[][] days = { { 1997, 2, 20, 1 }, { 1997, 2, 21, 2 }, { 1995, 0, 16, 1 }, { 2026, 1, 23, 1 },
				{ 2026, 11, 23, 2 }, { 2018, 11, 24, 1 } };
		String[] names = { "春分の日", null, "成人の日振替休日", "天皇誕生日", null, "天皇誕生日振替" };
		calendarMath grid = new calendarMath();
		calendarMath2 list = new calendarMath2();
		for (int j = 0; j < days.length; j++) {
			int y = days[j][0], m = days[j][1], d = days[j][2];
			Calendar c = Calendar.getInstance();
			c.set(y, m, 1);
			// With weeks starting on Sunday, day d sits at cell dow - 2 + d. March 1997 begins on
			// a Saturday (7), so the 20th is cell 25.
			int i = c.get(Calendar.DAY_OF_WEEK) - 2 + d;
			assertEquals(y + "/" + m + "/" + d, days[j][3], grid.dayColor(y, m, 1, i, "0"));
			assertEquals(y + "/" + m + "/" + d, names[j], grid.dayName(y, m, 1, i, "0"));
			// The list calendar indexes days from 0, so day d is d - 1.
			assertEquals(y + "/" + m + "/" + d, days[j][3], list.dayColor(y, m, 1, d - 1));
		}
		assertNull(grid.dayName(2024, 11, 1, 39, "0")); // 9 Jan 2025 at the end of December's grid
	}

	/** Flings: "0" turns them off, "2" needs more than 1000 px/s; left to right goes back. */
	@Test
	public void flingFollowsTheFlickPreference() {
		ManagementPlan a = start();
		Calendar c = day(1);
		// With flick "0", the same swipe that advances a month elsewhere changes nothing.
		App.pref("flick", "0");
		App.swipe(ManagementPlan.ed2[20], 300, 0, 10, 20);
		assertMonth(a, c);
		App.pref("flick", "2");
		// A slower swipe does not pass the threshold of flick "2", while the fast reverse swipe
		// goes back a month.
		App.swipe(ManagementPlan.ed2[20], 60, 0, 10, 200);
		assertMonth(a, c);
		App.swipe(ManagementPlan.ed2[20], 0, 300, 10, 20);
		c.add(Calendar.MONTH, -1);
		assertMonth(a, c);
	}

	/** Arrows and the dialog cross year ends; a long press repeats until release; close keeps the month. */
	@Test
	public void monthStepsCrossTheYearAndTheDialogRepeats() {
		ManagementPlan a = start();
		Calendar c = day(1);
		// Twelve forward steps land on the same month next year, and thirteen back steps end one
		// month before the start.
		for (int i = 0; i < 12; i++)
			a.findViewById(R.id.imageButton2).performClick();
		c.add(Calendar.YEAR, 1);
		assertMonth(a, c);
		for (int i = 0; i < 13; i++)
			a.findViewById(R.id.imageButton1).performClick();
		c.add(Calendar.MONTH, -13);
		assertMonth(a, c);

		a.findViewById(R.id.textView2).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		TextView year = (TextView) d.findViewById(R.id.textView1);
		TextView month = (TextView) d.findViewById(R.id.textView2);
		// The year field wraps within 1000..3000: up from 3000 gives 1000 and down from 1000 gives
		// 3000.
		year.setText("3000");
		d.findViewById(R.id.button1).performClick();
		assertEquals("1000", year.getText().toString());
		d.findViewById(R.id.button2).performClick();
		assertEquals("3000", year.getText().toString());
		// Month steps carry the year: down from 1 gives 12 of the previous year, and up from 12
		// gives 1 of the next.
		month.setText("1");
		d.findViewById(R.id.button4).performClick();
		assertEquals("2999 12", year.getText() + " " + month.getText());
		d.findViewById(R.id.button3).performClick();
		assertEquals("3000 1", year.getText() + " " + month.getText());

		// A long press starts the repeat; the value after the click and a second of idling must be
		// past 2003.
		View up = d.findViewById(R.id.button1);
		year.setText("2000");
		up.performLongClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		up.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		int repeated = Integer.parseInt(year.getText().toString());
		assertTrue("" + repeated, repeated > 2003);
		// One more idle second changes nothing, so the repeat has ended.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("" + repeated, year.getText().toString());

		// The negative button closes the dialog and leaves the grid on its month.
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
		assertMonth(a, c);
	}

	/** The picture: a bundled one by season, the month's own file with tuki "1", white with "2". */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void pictureFollowsTuki() throws Exception {
		// Bundled pictures are indexed by month / 2, so each covers two months: months 0 and 1 use
		// labit.
		int[] season = { R.drawable.labit, R.drawable.sakura, R.drawable.cat, R.drawable.monkey,
				R.drawable.image3, R.drawable.image4 };
		int m = today.get(Calendar.MONTH);
		ManagementPlan a = start();
		assertEquals(pixel(a.getDrawable(season[m / 2])), pixel(picture(a)));
		App.pref("tuki", "1");
		// With tuki "1", the file is named after the 1-based month.
		picture("UserImage" + (m + 1) + ".png", 5);
		assertEquals(5, ((BitmapDrawable) picture(start())).getBitmap().getWidth());
		App.pref("tuki", "2");
		assertEquals(Color.WHITE, pixel(picture(start())));
	}

	// --- helpers ----------------------------------------------------------------------------

	private static ManagementPlan start() {
		// Idling runs the work the activity posted while starting, before any view is read.
		ManagementPlan a = (ManagementPlan) App.start();
		App.idle();
		return a;
	}

	private Calendar day(int date) {
		Calendar c = (Calendar) today.clone();
		c.set(Calendar.DATE, date);
		return c;
	}

	private static String title(Calendar c) {
		// For example "2024年12月" for December, because MONTH is 0-based.
		return c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月";
	}

	private static String md(Calendar c) {
		return (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DATE) + "日";
	}

	private static void put(Calendar c, String info) throws Exception {
		// Stores a day's record under App.id, with the title-style month and the day number; info
		// holds one entry per line.
		new SQLiteWork(RuntimeEnvironment.getApplication()).writeDB(App.id(c),
				c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月", "" + c.get(Calendar.DATE), info);
	}

	private static String read(Calendar c) {
		return App.read(App.id(c));
	}

	private static void anniversary(String slot, Calendar c, String text) throws Exception {
		// The second value is the month and day as MMDD, for example "1205" for 5 December.
		new SQLiteWork(RuntimeEnvironment.getApplication()).writeDB2(slot, String.format("%tm%<td", c), md(c), text);
	}

	private static void picture(String name, int width) throws Exception {
		// Writes into the app's private files, where the grid looks for pictures.
		try (FileOutputStream out = RuntimeEnvironment.getApplication().openFileOutput(name, 0)) {
			Bitmap.createBitmap(width, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Drawable picture(android.app.Activity a) {
		return ((ImageView) a.findViewById(R.id.imageView1)).getDrawable();
	}

	private static int pixel(Drawable d) {
		return ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
	}

	private static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ManagementPlan", 0).getString(key, "");
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int color(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getCurrentTextColor();
	}

	/** The fill colour of a cell's background: plain colour or the border shapes. */
	private static int fill(View v) {
		// Day cells carry either a plain colour or a border shape, which exposes its fill through
		// a colour state list.
		Drawable d = v.getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor()
				: ((GradientDrawable) d).getColor().getDefaultColor();
	}

	private static int fill(android.app.Activity a, int border) {
		return ((GradientDrawable) a.getDrawable(border)).getColor().getDefaultColor();
	}

	/** Index of the cell that shows the 1st of the month on screen. */
	private static int first() {
		for (int i = 0; i < 42; i++)
			if (ManagementPlan.ed2[i].getText().toString().trim().equals("1"))
				return i;
		throw new AssertionError("no 1st");
	}

	/** The cell of a date in the month on screen. */
	private static TextView cell(Calendar c) {
		// Works only for a date in the month currently on screen.
		return ManagementPlan.ed2[first() + c.get(Calendar.DATE) - 1];
	}

	private void assertMonth(ManagementPlan a, Calendar c) {
		assertEquals(title(c), text(a, R.id.textView2));
		// c is a 1st; its cell is dow - 1, which assumes the default Sunday start.
		assertEquals(c.get(Calendar.DAY_OF_WEEK) - 1, first());
	}

	private static String row(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.textView1)).getText().toString();
	}

	/** Taps list row i and picks the first dialog's button, returning the dialog that opens. */
	private static AlertDialog choose(ListView list, int i, int button) {
		// Builds the row view through the adapter, because the click needs one.
		list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		App.idle();
		// By now the latest dialog is the one opened by the button, not the row's chooser.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static AlertDialog newEntry(ListView list, int i) {
		return choose(list, i, DialogInterface.BUTTON_POSITIVE);
	}

	private static AlertDialog edit(ListView list, int i) {
		return choose(list, i, DialogInterface.BUTTON_NEUTRAL);
	}

	private static void save(AlertDialog d, String text) {
		((EditText) d.findViewById(R.id.editText1)).setText(text);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	private static void delete(AlertDialog d) {
		// The edit dialog's neutral button asks for confirmation, which yes() accepts.
		d.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		App.idle();
		yes();
	}

	private static void yes() {
		// Idles first so the confirmation dialog exists before its button is clicked.
		App.idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}
}
