/*
 * Drives the schedule list and the search screen through Robolectric, after writing entries
 * straight into Start_Activity.sql. Every date comes from month(), which counts from today's
 * month, so expected titles, hit dates and rows are worked out when the test runs rather than
 * fixed. A screen is reached with fromMenu: the calendar's menu button, then a row of the menu's
 * list. A list is checked in one assertion by flattening it: texts inside a row are joined by "/"
 * and rows by "|".
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The schedule list and the search, opened from the calendars' menus. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleSearchTest {

	/**
	 * Indexed by Calendar.MONTH, where 0 is January. Each prefix ends in a space, so title()
	 * gives, for month index 8, "Sept " followed by the year.
	 */
	private static final String[] EN = { "Jan ", "Feb ", "Mar ", "Apr ", "May ", "June ", "July ", "Aug ",
			"Sept ", "Oct ", "Nov ", "Dec " };

	/** The month {@code add} months from today's; returns it with the day set to {@code day}. */
	private static Calendar month(int add, int day) {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, add);
		// The day is set as given. A day past the month's end would roll into the next month,
		// because Calendar is lenient by default. The callers only pass days from 1 to 20.
		c.set(Calendar.DAY_OF_MONTH, day);
		return c;
	}

	/** Stores a day's entries as the app does: id yyyyMMdd, yearMonth "yyyy年M月", day "d". */
	private static void write(Calendar c, String info) throws Exception {
		Start_Activity.sql.writeDB(App.id(c), c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月",
				"" + c.get(Calendar.DATE), info);
	}

	/**
	 * The month heading as the screens draw it. It is compared against textView12, textView2 and
	 * ytextView12.
	 */
	private static String title(Calendar c) {
		return EN[c.get(Calendar.MONTH)] + c.get(Calendar.YEAR);
	}

	/** The texts of every row of a list, as its adapter draws them, rows split by "|". */
	private static String rows(ListView list) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			b.append(i == 0 ? "" : "|").append(texts(list.getAdapter().getView(i, null, list)));
		return b.toString();
	}

	/**
	 * A TextView gives its text. Any other view is cast to ViewGroup and its children are joined
	 * by "/", depth first. An empty TextView adds nothing, which is why an empty month reads "/"
	 * followed by memo5.
	 */
	private static String texts(View v) {
		if (v instanceof TextView)
			return ((TextView) v).getText().toString();
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
			b.append(i == 0 ? "" : "/").append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	private static void tapRow(ListView list, int position) {
		// The row view is built fresh here. The position is passed both as the position and as the
		// id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		App.idle();
	}

	private static void positive() {
		// This clicks whatever dialog was shown last, so the caller must make sure the intended
		// dialog is the latest one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	/** Opens a screen from the calendar's menu (grid: imageView3, list: imageView1) by its row. */
	private static ActivityController<? extends Activity> fromMenu(Activity calendar, int menuButton, int row) {
		// The menu is the activity this click starts. The screen returned is the one started by
		// the tapped row of the menu's view1 list.
		calendar.findViewById(menuButton).performClick();
		Activity menu = App.next(calendar).get();
		tapRow((ListView) menu.findViewById(R.id.view1), row);
		return App.next(menu);
	}

	@Test
	public void scheduleListShowsTheMonthsDaysWithEntriesAndTurns() throws Exception {
		Activity grid = App.start();
		write(month(0, 20), "gamma");
		// Day 3 is written after day 20, yet the expected rows come in day order. Each row's first
		// text is the day followed by the full-width space U+3000.
		write(month(0, 3), "09:00 alpha\nbeta");
		write(month(1, 5), "delta");
		ActivityController<? extends Activity> c = fromMenu(grid, R.id.imageView3, 1);
		Activity s = c.get();
		TextView title = (TextView) s.findViewById(R.id.textView12);
		ListView list = (ListView) s.findViewById(R.id.listView1);
		assertEquals(title(month(0, 1)), title.getText().toString());
		assertEquals("3\u3000/09:00 alpha\nbeta|20\u3000/gamma", rows(list));

		// imageButton12 moves one month forward, to next month's single entry.
		s.findViewById(R.id.imageButton12).performClick();
		assertEquals(title(month(1, 1)), title.getText().toString());
		assertEquals("5\u3000/delta", rows(list));
		// The swipe goes from x 300 to x 100 along y 20.
		App.swipe(list, 300, 20, 100, 20); // right to left: the next month, which has none
		assertEquals(title(month(2, 1)), title.getText().toString());
		// A month without entries still has one row: an empty day text, then memo5.
		assertEquals("/" + s.getString(R.string.memo5), rows(list));

		title.performClick(); // year/month dialog: month down twice, decide
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The screen stands two months ahead here, so two presses of button4 bring the dialog back
		// to this month.
		dialog.findViewById(R.id.button4).performClick();
		dialog.findViewById(R.id.button4).performClick();
		positive();
		c.windowFocusChanged(true); // the dialog gives the focus back
		assertEquals(title(month(0, 1)), title.getText().toString());
		// This month's rows are expected again only after the focus change above.
		assertEquals("3\u3000/09:00 alpha\nbeta|20\u3000/gamma", rows(list));
		// imageButton11 moves one month back, to last month, which has no entries.
		s.findViewById(R.id.imageButton11).performClick();
		assertEquals(title(month(-1, 1)), title.getText().toString());
		assertEquals("/" + s.getString(R.string.memo5), rows(list));
	}

	@Test
	public void searchHitJumpsTheGridToItsDayAndAnEntryAddedThereGoesToIt() throws Exception {
		Activity grid = App.start();
		// The hits lie two months back and two months ahead, and a non-matching entry lies in this
		// month. They are written in the reverse of date order.
		Calendar before = month(-2, 3), after = month(2, 20);
		write(after, "tennis club");
		write(before, "10:00 tennis");
		write(month(0, 4), "golf");
		Activity search = fromMenu(grid, R.id.imageView3, 0).get();
		((EditText) search.findViewById(R.id.editText2)).setText("tennis");
		search.findViewById(R.id.imageButton1).performClick();
		ListView hits = (ListView) search.findViewById(R.id.listView1);
		// Hits come in date order, each written as year/month/day with no zero padding and a
		// 1-based month, then a newline and the entry text.
		assertEquals(before.get(Calendar.YEAR) + "/" + (before.get(Calendar.MONTH) + 1) + "/3\n10:00 tennis|"
				+ after.get(Calendar.YEAR) + "/" + (after.get(Calendar.MONTH) + 1) + "/20\ntennis club", rows(hits));

		// Row 1 is the later hit. Tapping it should finish the search and move the grid to that
		// month, with the focus on day 20.
		tapRow(hits, 1);
		assertTrue(search.isFinishing());
		assertEquals(title(after), ((TextView) grid.findViewById(R.id.textView2)).getText().toString());
		assertEquals("20", ManagementPlan.foucus.getText().toString().trim());
		for (TextView cell : ManagementPlan.ed2) // today is not in this grid: no mark is left
			assertNull(cell.getCompoundDrawables()[0]);

		grid.onWindowFocusChanged(true); // back on the grid: its list shows the day
		ListView list = (ListView) grid.findViewById(R.id.listView1);
		assertEquals("tennis club", rows(list));
		// Tapping the day's only row opens a dialog; its positive button leads to a second dialog,
		// where the text goes into editText1. The entry must be saved under after's id, not under
		// today's.
		tapRow(list, 0);
		positive(); // memo1: a new entry
		AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) time.findViewById(R.id.editText1)).setText("lesson");
		positive();
		assertTrue(Start_Activity.sql.readDB(App.id(after)).contains("lesson"));
	}

	@Test
	public void searchFromTheListCalendarScrollsToTheHitAndTellsEmptyTextAndNoHit() throws Exception {
		// With gamen set to "1", App.start opens calendar_list_activity; StartTest checks this.
		App.pref("gamen", "1");
		Activity cal = App.start();
		Calendar hit = month(-2, 12);
		write(hit, "tennis");
		Activity search = fromMenu(cal, R.id.imageView1, 0).get();
		EditText text = (EditText) search.findViewById(R.id.editText2);
		ListView hits = (ListView) search.findViewById(R.id.listView1);
		// Searching with an empty text shows the kensaku2 toast.
		search.findViewById(R.id.imageButton1).performClick();
		assertEquals(search.getString(R.string.kensaku2), ShadowToast.getTextOfLatestToast());
		text.setText("chess");
		search.findViewById(R.id.imageButton1).performClick();
		// A search with no match gives a single row holding kensaku3.
		assertEquals(search.getString(R.string.kensaku3), rows(hits));
		tapRow(hits, 0); // the no-match row does nothing
		assertFalse(search.isFinishing());

		text.setText("tennis");
		search.findViewById(R.id.imageButton1).performClick();
		tapRow(hits, 0);
		assertTrue(search.isFinishing());
		cal.onWindowFocusChanged(true);
		App.idle();
		assertEquals(title(hit), ((TextView) cal.findViewById(R.id.ytextView12)).getText().toString());
		ListView list = (ListView) cal.findViewById(R.id.listView1);
		// The hit falls on day 12. The list must be scrolled so that position 11, the twelfth row
		// counting from 0, comes first, with the entry in its first child.
		assertEquals(11, list.getFirstVisiblePosition());
		assertTrue(texts(list.getChildAt(0)).contains("tennis"));
	}
}
