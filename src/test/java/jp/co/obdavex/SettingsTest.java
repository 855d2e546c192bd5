package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings and backup/restore: list_activity (grid's menu) and list_activity2 (list's menu). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/** Stands for the system's document picker: content://docs/NAME is the file NAME in the app's cache dir. */
	public static class Docs extends ContentProvider {
		public boolean onCreate() { return true; }
		public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
			c.addRow(new Object[] {uri.getLastPathSegment()});
			return c;
		}
		public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
			// The mode string, for example "r" or "w", is converted with parseMode. Opening a
			// missing file for reading throws FileNotFoundException.
			return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), uri.getLastPathSegment()),
					ParcelFileDescriptor.parseMode(mode));
		}
		/**
		 * The remaining operations are not used here, and each returns null or 0.
		 */
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues v) { return null; }
		public int delete(Uri uri, String s, String[] a) { return 0; }
		public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Opens the settings screen from the calendar's menu button and the menu's settings row. */
	private static Activity settings(Activity calendar, int menuButton, int menuRow) {
		// The first App.next gives the menu activity; the second gives the screen started by the
		// tapped menu row.
		calendar.findViewById(menuButton).performClick();
		return App.next(click((ListView) App.next(calendar).get().findViewById(R.id.view1), menuRow)).get();
	}

	private static Activity click(ListView list, int position) {
		// getChildAt means the position must be an index among rows already laid out. The id
		// passed is always 0. The list's context is returned so that callers can hand the clicking
		// activity to App.next.
		list.performItemClick(list.getChildAt(position), position, 0);
		App.idle();
		return (Activity) list.getContext();
	}

	private static AlertDialog row(Activity settings, int position) {
		click((ListView) settings.findViewById(R.id.listView1), position);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Opens the row's dialog, checks the radio button and confirms. */
	private static void choose(Activity settings, int position, int radio) {
		AlertDialog d = row(settings, position);
		((RadioGroup) d.findViewById(radio).getParent()).check(radio);
		yes(d);
	}

	private static void yes(AlertDialog d) {
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
	}

	/** The back key, which takes the settings screen back to its calendar. */
	private static Activity back(Activity settings) {
		// Only an ACTION_UP event is dispatched, with no matching ACTION_DOWN.
		settings.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		return App.next(settings).get();
	}

	private static void fling(View v) {
		// The swipe goes from (400, 50) to (100, 20), right to left.
		App.swipe(v, 400, 50, 100, 20);
	}

	private static String text(View a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	@Test
	public void gridSettingsWriteTheirPreferencesAndTheGridFollows() {
		Activity s = settings(App.start(), R.id.imageView3, 3);
		choose(s, 3, R.id.radioButton2); // font "2": 22
		choose(s, 4, R.id.radioButton12); // start screen: list calendar
		choose(s, 5, R.id.radio1); // week starts on Monday
		choose(s, 6, R.id.radio0); // no month change by fling
		// Row 9 of the grid's settings opens a dialog whose message is help.
		assertEquals(s.getString(R.string.help), shadowOf(row(s, 9)).getMessage().toString());
		row(s, 8);
		assertEquals(s.getString(R.string.list14), ShadowToast.getTextOfLatestToast());
		// After row 8 has shown the list14 toast, its progress dialog must no longer be showing.
		assertFalse(list_activity.progressDialog.isShowing());

		Activity grid = back(s);
		// With a Monday start, the grid's TextView1 header reads youbi2.
		assertEquals(s.getString(R.string.youbi2), text(grid, R.id.TextView1));
		Calendar first = Calendar.getInstance();
		first.set(Calendar.DATE, 1);
		// The index maps DAY_OF_WEEK (1 = Sunday to 7 = Saturday) onto the first-week cell of a
		// Monday-first grid: Sunday gives EditText7, Monday EditText1. For example, if the 1st
		// falls on a Wednesday, 4 - 1 = 3 picks EditText3.
		assertEquals("1", text(grid, new int[] {R.id.EditText7, R.id.EditText1, R.id.EditText2, R.id.EditText3,
				R.id.EditText4, R.id.EditText5, R.id.EditText6}[first.get(Calendar.DAY_OF_WEEK) - 1]).trim());
		String month = text(grid, R.id.textView2);
		fling(grid.findViewById(R.id.EditText10));
		// The fling was turned off, so the month heading must not change.
		assertEquals(month, text(grid, R.id.textView2));
		yes(row(grid, 0)); // an empty row: add an entry
		// Font choice "2" must give editText1 of the new-entry dialog a text size of exactly 22.
		assertEquals(22f, ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.editText1))
				.getTextSize(), 0);
		// Starting again must honour the saved start screen.
		assertTrue(App.start() instanceof calendar_list_activity);
	}

	@Test
	public void listSettingsWriteTheirPreferencesAndTheListFollows() throws Exception {
		Calendar now = Calendar.getInstance();
		// Formatter's %tY%tm%td gives a zero-padded yyyyMMdd id. The year-and-month and the day
		// are stored as its first six digits and the rest.
		String id = String.format("%1$tY%1$tm%1$td", now);
		App.pref("gamen", "1");
		Activity list = App.start();
		Start_Activity.sql.writeDB(id, id.substring(0, 6), id.substring(6), "10:00 a\n11:00 b");
		// On the list calendar's menu, the settings row is row 2.
		Activity s = settings(list, R.id.imageView1, 2);
		choose(s, 3, R.id.radioButton3); // font "3": 24
		choose(s, 4, R.id.radioButton11); // start screen: grid
		choose(s, 5, R.id.radio0); // no month change by fling
		choose(s, 6, R.id.radio1); // dividing line
		assertEquals(s.getString(R.string.help), shadowOf(row(s, 8)).getMessage().toString());
		row(s, 7);
		assertEquals(s.getString(R.string.list14), ShadowToast.getTextOfLatestToast());

		list = back(s);
		TextView entries = null;
		ListView rows = (ListView) list.findViewById(R.id.listView1);
		// The last row whose textView3 contains "a" wins. If none does, entries stays null and the
		// assertion below throws a NullPointerException.
		for (int i = 0; i < rows.getChildCount(); i++)
			if (text(rows.getChildAt(i), R.id.textView3).contains("a"))
				entries = (TextView) rows.getChildAt(i).findViewById(R.id.textView3);
		// The dividing-line choice shows as an empty line between the two entries, and font "3" as
		// a text size of 24.
		assertEquals("10:00 a\n\n11:00 b", entries.getText().toString());
		assertEquals(24f, entries.getTextSize(), 0);
		String month = text(list, R.id.ytextView12);
		fling(rows);
		assertEquals(month, text(list, R.id.ytextView12));
		assertTrue(App.start() instanceof ManagementPlan);
	}

	/** Backup: confirm, File_Activity closes, the screen regains focus, the picker returns the document. */
	private static void backup(Activity s, Uri document) {
		yes(row(s, 0));
		// App.next(s) is the File_Activity; it must already be finishing before the focus returns.
		assertTrue(App.next(s).get().isFinishing());
		s.onWindowFocusChanged(true);
		// The create-document request is expected only after s has regained the focus. The result
		// hands back the given URI as the chosen document.
		Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CREATE_DOCUMENT, pick.getAction());
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
	}

	/** Restore: two confirms, then the open-document picker returns the document. */
	private static void restore(Activity s, Uri document) {
		yes(row(s, 1));
		// The second positive click answers the confirm that the first one opened.
		yes(ShadowAlertDialog.getLatestAlertDialog());
		Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
		shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(document));
	}

	@Test
	public void backupWritesTheDatabaseAndRestoreTakesOnlyMnagarmentDB() throws Exception {
		Robolectric.setupContentProvider(Docs.class, "docs");
		String id = String.format("%1$tY%1$tm%1$td", Calendar.getInstance());
		Activity s = settings(App.start(), R.id.imageView3, 3);
		// Row 2 of the grid's settings only shows the menu87 toast.
		row(s, 2);
		assertEquals(s.getString(R.string.menu87), ShadowToast.getTextOfLatestToast());
		Start_Activity.sql.writeDB(id, id.substring(0, 6), id.substring(6), "10:00 kept");
		backup(s, Uri.parse("content://docs/MnagarmentDB"));
		assertEquals(s.getString(R.string.list18), ShadowToast.getTextOfLatestToast());
		File saved = new File(s.getCacheDir(), "MnagarmentDB");
		// The backup's size must equal the database file's size.
		assertEquals(s.getDatabasePath("MnagarmentDB").length(), saved.length());

		Start_Activity.sql.writeDB(id, id.substring(0, 6), id.substring(6), "11:00 changed");
		// The same bytes under the name MnagarmentDB(1) are refused with list900, and the newer
		// "11:00 changed" entry stays in place.
		assertTrue(saved.renameTo(new File(s.getCacheDir(), "MnagarmentDB(1)")));
		restore(s, Uri.parse("content://docs/MnagarmentDB(1)"));
		assertEquals(s.getString(R.string.list900), ShadowToast.getTextOfLatestToast());
		assertEquals("11:00 changed", Start_Activity.sql.readDB(id));

		assertTrue(new File(s.getCacheDir(), "MnagarmentDB(1)").renameTo(saved));
		// Under the name MnagarmentDB again, the restore succeeds with list16 and brings back the
		// entry saved in the backup.
		restore(s, Uri.parse("content://docs/MnagarmentDB"));
		assertEquals(s.getString(R.string.list16), ShadowToast.getTextOfLatestToast());
		ListView entries = (ListView) back(s).findViewById(R.id.listView1);
		assertEquals("10:00 kept", text(entries.getChildAt(0), R.id.textView1));
	}

	@Test
	public void listBackupAndRestore() throws Exception {
		Robolectric.setupContentProvider(Docs.class, "docs");
		String id = String.format("%1$tY%1$tm%1$td", Calendar.getInstance());
		App.pref("gamen", "1");
		Activity s = settings(App.start(), R.id.imageView1, 2);
		Start_Activity.sql.writeDB(id, id.substring(0, 6), id.substring(6), "10:00 kept");
		backup(s, Uri.parse("content://docs/MnagarmentDB"));
		assertEquals(s.getString(R.string.list18), ShadowToast.getTextOfLatestToast());
		// The entry is deleted after the backup, so its return can only come from the restore.
		Start_Activity.sql.deletDB(id);
		restore(s, Uri.parse("content://docs/MnagarmentDB"));
		assertEquals(s.getString(R.string.list16), ShadowToast.getTextOfLatestToast());
		ListView rows = (ListView) back(s).findViewById(R.id.listView1);
		String shown = "";
		for (int i = 0; i < rows.getChildCount(); i++)
			shown += text(rows.getChildAt(i), R.id.textView3);
		assertEquals("10:00 kept", shown);
	}
}
