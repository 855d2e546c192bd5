/*
 * Robolectric tests for the anniversary screen, reached through either calendar's menu. They fill
 * a slot's dialog, save it, reopen it, edit it and delete it. They then go back and check that the
 * list calendar's row, the grid's day label and its flashing cell agree with the slot. Methods run
 * in name order, so the test whose name starts with "first" runs before any grid exists in the
 * JVM. The helpers chain App.next to follow each activity a screen starts, so every call must come
 * after the action that starts it.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.time.Duration;
import java.util.Calendar;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Five anniversary slots, opened from either calendar's menu; back goes where "life" says. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AnniversaryTest {

	/**
	 * Today, read when the class loads. Every expected date, row index and cell index is computed
	 * from it.
	 */
	private static final Calendar NOW = Calendar.getInstance();

	/** Opens the menu of the calendar {@code from} and taps its row {@code position}. */
	private static Activity menu(Activity from, int button, int position) {
		// The menu button id and the row position are parameters, so one helper serves both
		// calendars. Position 3 on the list calendar's menu and position 4 on the grid's menu both
		// open the anniversary screen here.
		from.findViewById(button).performClick();
		Activity menu = App.next(from).get();
		ListView list = menu.findViewById(R.id.view1);
		list.performItemClick(null, position, position);
		return App.next(menu).get();
	}

	private static AlertDialog press(int button) {
		// Returns the latest dialog after the click and an idle. That can be a new dialog the
		// button opened, such as the delete confirm.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		App.idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Activity back(Activity anniversaries) {
		// Only ACTION_UP is sent. The screen then starts a calendar, and next() builds whichever
		// one that is.
		anniversaries.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return App.next(anniversaries).get();
	}

	/** The text of today's row in the list calendar. */
	private static String row(Activity list) {
		ListView view = list.findViewById(R.id.listView1);
		// Row 0 of the list calendar is the 1st, so today is at position date - 1; on the 15th
		// that is row 14.
		return ((TextView) view.getAdapter().getView(NOW.get(Calendar.DATE) - 1, null, view)
				.findViewById(R.id.textView3)).getText().toString();
	}

	/** The text colour of today's cell on the grid, after the flash's first tick. */
	private static int cell(Activity grid) {
		Calendar first = (Calendar) NOW.clone();
		first.set(Calendar.DATE, 1);
		// Cell ids are 1-based, and the 1st sits in the cell equal to its DAY_OF_WEEK (Sunday =
		// 1). A month starting on a Wednesday (4) therefore puts the 15th in EditText18: 4 + 15 -
		// 1.
		int i = first.get(Calendar.DAY_OF_WEEK) + NOW.get(Calendar.DATE) - 1;
		// The looper clock is advanced, rather than only idled, so that the delayed flash task
		// becomes due before the colour is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		return ((TextView) grid.findViewById(grid.getResources().getIdentifier("EditText" + i, "id",
				grid.getPackageName()))).getCurrentTextColor();
	}

	/**
	 * Runs first, while no grid has been made in this JVM: a date that falls on the grid of
	 * ManagementPlan's unset month (January) made its flash paint cells that did not exist.
	 */
	@Test
	public void firstAJanuaryDateIsSavedWhenTheAppStartsOnTheListCalendar() {
		// With gamen set to "1", App.start opens the list calendar, so the anniversary screen is
		// reached from that calendar's menu.
		App.pref("gamen", "1");
		Activity anniversaries = menu(App.start(), R.id.imageView1, 3);
		anniversaries.findViewById(R.id.textView1).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		TextView month = dialog.findViewById(R.id.textView2);
		// button3 steps the month until the dialog shows 1. The loop has no bound, so it needs
		// button3 to reach January.
		while (!month.getText().toString().equals("1"))
			dialog.findViewById(R.id.button3).performClick();
		((EditText) dialog.findViewById(R.id.editText1)).setText("New year");
		press(DialogInterface.BUTTON_POSITIVE);
		// Three seconds of looper time let the delayed work queued by the save run; this is where
		// painting on a grid that was never made would surface.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(((TextView) anniversaries.findViewById(R.id.textView1)).getText().toString()
				.endsWith("/1/" + NOW.get(Calendar.DATE) + ". New year"));
		// Opening the screen from the list calendar made Back return to that calendar.
		assertTrue(back(anniversaries) instanceof calendar_list_activity);
	}

	/** Outside Japan a slot is saved as "y/m/d. text"; a text holding 年 opens again with its date and text. */
	@Test
	public void reopensASlotWhoseTextHoldsTheYearKanji() {
		// This is the grid's menu at row 4. TextView03 is a different slot from the one the next
		// test uses, so the two tests don't share a slot's text.
		Activity anniversaries = menu(App.start(), R.id.imageView3, 4);
		TextView slot = anniversaries.findViewById(R.id.TextView03);
		slot.performClick();
		((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText1)).setText("10年目");
		press(DialogInterface.BUTTON_POSITIVE);
		slot.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("10年目", ((EditText) dialog.findViewById(R.id.editText1)).getText().toString());
		// The day field shows today again, so the date was read back out of a saved text that
		// contains 年.
		assertEquals(NOW.get(Calendar.DATE) + "", ((TextView) dialog.findViewById(R.id.TextView01)).getText());
	}

	@Test
	public void savesEditsAndDeletesAnAnniversary() {
		Activity grid = App.start();
		Activity anniversaries = menu(grid, R.id.imageView3, 4);
		TextView slot = anniversaries.findViewById(R.id.TextView04);

		// tap the first slot: today's date, one year back, and a text
		slot.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.button2).performClick();
		dialog.findViewById(R.id.button3).performClick();
		dialog.findViewById(R.id.button4).performClick();
		((EditText) dialog.findViewById(R.id.editText1)).setText("Wedding");
		press(DialogInterface.BUTTON_POSITIVE);
		// Months and days are unpadded, so today being month 3 day 7 expects "<y>/3/7. Wedding".
		int y = NOW.get(Calendar.YEAR) - 1, m = NOW.get(Calendar.MONTH) + 1, d = NOW.get(Calendar.DATE);
		assertEquals(y + "/" + m + "/" + d + ". Wedding", slot.getText().toString());

		// an empty text is not saved
		slot.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wedding", ((EditText) dialog.findViewById(R.id.editText1)).getText().toString());
		((EditText) dialog.findViewById(R.id.editText1)).setText("");
		press(DialogInterface.BUTTON_POSITIVE);
		// An empty text only raises the save2 toast; the slot keeps its earlier text.
		assertEquals(anniversaries.getString(R.string.save2), ShadowToast.getTextOfLatestToast());
		assertEquals(y + "/" + m + "/" + d + ". Wedding", slot.getText().toString());

		// back to the grid (life "0"): the day label lists it and the cell flashes
		grid = back(anniversaries);
		assertTrue(grid instanceof ManagementPlan);
		assertTrue(((TextView) grid.findViewById(R.id.textView8)).getText().toString().contains("Wedding"));
		// The flash paints the day's cell orange. After the delete, the same check expects any
		// other colour.
		assertEquals(Color.rgb(255, 165, 0), cell(grid));

		// the list calendar's row shows it; edit it from the list calendar's menu
		Activity list = menu(grid, R.id.imageView3, 5);
		assertTrue(row(list).contains("Wedding"));
		anniversaries = menu(list, R.id.imageView1, 3);
		slot = anniversaries.findViewById(R.id.TextView04);
		slot.performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.editText1)).setText("Silver wedding");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(y + "/" + m + "/" + d + ". Silver wedding", slot.getText().toString());

		// delete it after the confirm
		slot.performClick();
		// Neutral opens the delete confirm, and that dialog's positive button clears the slot.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("", slot.getText().toString());

		// back to the list calendar (life "1"), then to the grid: gone from all three
		list = back(anniversaries);
		assertTrue(list instanceof calendar_list_activity);
		// "edding" matches both "Wedding" and "Silver wedding", so one check covers either text.
		assertFalse(row(list).contains("edding"));
		// Position 4 on the list calendar's menu opens the grid.
		grid = menu(list, R.id.imageView1, 4);
		assertFalse(((TextView) grid.findViewById(R.id.textView8)).getText().toString().contains("edding"));
		assertTrue(cell(grid) != Color.rgb(255, 165, 0));
	}
}
