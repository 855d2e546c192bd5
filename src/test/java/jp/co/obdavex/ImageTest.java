/*
 * Robolectric tests for the calendar's picture. A picked image is answered with a generated 120x90
 * PNG and saved per month or as a single file. The tests then check the twelve-month list, the
 * grid's header, deletion and cropping by reading saved files and drawable widths. A width of 120
 * marks the picked picture and 200 the default. The region-decoder shadow lets the crop screen
 * decode with null options under Robolectric.
 */
package jp.co.obdavex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapRegionDecoder;
import org.robolectric.shadows.ShadowToast;

/** The calendar's picture, picked per month, listed, deleted and cropped. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ImageTest.RegionDecoder.class)
public class ImageTest {

	/** Robolectric's decoder reads options.inPreferredConfig even when options is null, as Android allows. */
	@Implements(android.graphics.BitmapRegionDecoder.class)
	public static class RegionDecoder extends ShadowBitmapRegionDecoder {
		/**
		 * A null options is replaced with default Options before the shadow decodes, so a
		 * decodeRegion call with null options does not fail.
		 */
		@Implementation
		protected Bitmap decodeRegion(Rect rect, BitmapFactory.Options options) {
			return super.decodeRegion(rect, options != null ? options : new BitmapFactory.Options());
		}
	}

	/**
	 * The settings screen from open(). It is kept so that imageScreen can reopen the image screen
	 * and so Back can be sent to it.
	 */
	private Activity list;

	/** The grid's menu → settings (list_activity) → row list21 → UserImageActivity. */
	private Activity open() {
		Activity grid = App.start();
		// Menu item 4 of the grid opens list_activity.
		shadowOf(grid).clickMenuItem(4);
		list = App.next(grid).get();
		return imageScreen();
	}

	private Activity imageScreen() {
		((ListView) list.findViewById(R.id.listView1)).performItemClick(null, 7, 7);
		return App.next(list).get();
	}

	/** Taps the preview and answers the system's picker with a 120x90 PNG, then waits for the save. */
	private static void pick(Activity ui) throws Exception {
		ui.findViewById(R.id.imageView1).performClick();
		// The picker is started for a result, and the test answers it with receiveResult instead
		// of a real chooser.
		Intent asked = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		assertEquals("image/*", asked.getType());
		File file = new File(ui.getCacheDir(), "picked.png");
		Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the saved file keeps the exact 120-pixel width that later checks
			// rely on.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(ui).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// One second of looper time lets the save posted after the result finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** button4's month dialog: checks month n (1..12) unless n is 0, then decides or cancels. */
	private static void month(Activity ui, int n, boolean decide) {
		ui.findViewById(R.id.button4).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		RadioGroup group = dialog.findViewById(R.id.radioGroup1);
		if (n > 0)
			group.check(group.getChildAt(n - 1).getId());
		dialog.getButton(decide ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idle();
	}

	private static int width(Activity activity, int id) {
		Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
		return drawable.getIntrinsicWidth();
	}

	private static int savedWidth(Activity activity, String name) throws Exception {
		return BitmapFactory.decodeStream(activity.openFileInput(name)).getWidth();
	}

	@Test
	public void picksAMonthsPictureListsItShowsItOnTheGridAndDeletesIt() throws Exception {
		int now = Calendar.getInstance().get(Calendar.MONTH) + 1;
		Activity ui = open();
		// radio1 stores "1" under tuki, which switches the screen to a picture per month.
		ui.findViewById(R.id.radio1).performClick();
		assertEquals("1", ui.getSharedPreferences("ManagementPlan", 0).getString("tuki", ""));
		// Choosing the current month makes the pick save as UserImage<month>.png.
		month(ui, now, true);
		pick(ui);
		assertEquals(120, savedWidth(ui, "UserImage" + now + ".png"));
		// The save closes the shared progressDialog.
		assertFalse(UserImageActivity.progressDialog.isShowing());

		ui.findViewById(R.id.button1).performClick();
		Activity all = App.next(ui).get();
		assertFalse(UserImageActivity.progressDialog.isShowing());
		for (int i = 1; i <= 12; i++)
			assertEquals(i == now ? 120 : 200, width(all, all.getResources()
					.getIdentifier("ImageView" + i, "id", all.getPackageName())));

		// Back on settings leads to the grid, whose imageView1 shows this month's picture.
		list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(120, width(App.next(list).get(), R.id.imageView1));

		ui.findViewById(R.id.button3).performClick();
		// button3 and its confirm delete the month's file and raise the list24 toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertFalse(new File(ui.getFilesDir(), "UserImage" + now + ".png").exists());
		assertEquals(ui.getString(R.string.list24), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cropsTheSavedPictureToTheDraggedFrame() throws Exception {
		Activity ui = open();
		pick(ui);
		// imageView2 opens a menu, and row 0 of that menu opens the crop screen.
		ui.findViewById(R.id.imageView2).performClick();
		Activity menu = App.next(ui).get();
		((ListView) menu.findViewById(R.id.view1)).performItemClick(null, 0, 0);
		Activity cut = App.next(menu).get();
		// The draggable frame is the first child of the crop button's parent.
		View frame = ((ViewGroup) cut.findViewById(R.id.button1).getParent()).getChildAt(0);
		// scale maps picture pixels to frame pixels, and the frame's right bound starts at the
		// picture's right edge: 120 × scale.
		float scale = CustomImageView.scale;
		assertEquals(120 * scale, CustomImageView.boundRight, 0.01);

		// drags the right edge from the frame's right to x = 250
		float right = CustomImageView.boundRight - 2;
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, right, 50, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 250, 50, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 250, 50, 0));
		// The right bound follows the finger exactly, ending at 250.
		assertEquals(250, CustomImageView.boundRight, 0);

		View crop = cut.findViewById(R.id.button1);
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		crop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
		// Ten seconds of looper time let the crop save, update the preview and close
		// CutImageActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// The crop keeps 250 frame pixels, which map back to (int) (250 / scale) picture pixels;
		// for example, a scale of 2.5 gives 100. The cropped picture is saved as UserImage.png,
		// with no month number.
		assertEquals((int) (250 / scale), savedWidth(ui, "UserImage.png"));
		assertEquals((int) (250 / scale), width(ui, R.id.imageView1));
		assertTrue(cut.isFinishing());
		assertFalse(CutImageActivity.progressDialog.isShowing());
	}

	@Test
	public void aCancelledMonthAndAReopenedScreenKeepTheShownMonthsPicture() throws Exception {
		// tuki set to "1" puts the screen in per-month mode from the start.
		App.pref("tuki", "1");
		Activity ui = open();
		month(ui, 3, true);
		pick(ui);
		// Cancelling month 5 must not change the shown month.
		month(ui, 5, false);
		// n = 0 decides without checking any month, so March stays shown with its picture.
		month(ui, 0, true);
		assertEquals(ui.getString(R.string.month3), ((TextView) ui.findViewById(R.id.textView2)).getText());
		assertEquals(120, width(ui, R.id.imageView1));

		ui.finish();
		ui = imageScreen();
		// The reopened screen shows the default (200), so its delete answers image13 and
		// UserImage3.png stays.
		assertEquals(200, width(ui, R.id.imageView1));
		ui.findViewById(R.id.button3).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idle();
		assertEquals(ui.getString(R.string.image13), ShadowToast.getTextOfLatestToast());
		assertTrue(new File(ui.getFilesDir(), "UserImage3.png").exists());
	}
}
