/*
 * Starts the app the way a launcher does: it resolves the manifest's launcher activity, builds it,
 * then builds the activity that it starts, both by class name. The second screen is made visible,
 * drawn into a bitmap saved as target/start.png, and its visible texts are printed.
 */
package jp.co.obdavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a phone's launcher does, under Robolectric: the manifest's launcher activity,
 * then the screen that it opens. Writes target/start.png and prints the texts on the screen.
 * Run: mvn -q test -Dtest=StartApp [-Dgamen=1]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		String gamen = System.getProperty("gamen");
		// The optional -Dgamen property is committed to the "ManagementPlan" preferences before
		// any activity is created. commit() writes synchronously.
		if (gamen != null)
			context.getSharedPreferences("ManagementPlan", Context.MODE_PRIVATE).edit()
					.putString("gamen", gamen).commit();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(context.getPackageName());
		ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
		Activity start = Robolectric.buildActivity(
				Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
		// Robolectric does not start this intent by itself. It is taken from the shadow and built
		// by hand.
		Intent next = shadowOf(start).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
				.setup().visible().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. Drawing it into real pixels relies on
		// the NATIVE graphics mode.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative, so it is resolved against the working directory.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(screen.getClass().getSimpleName() + " -> target/start.png");
		print(root);
		System.out.println();
	}

	private static void print(View view) {
		// The walk is depth first. Only shown, non-empty TextViews are printed, with newlines
		// flattened to spaces and each text followed by " | ".
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			System.out.print(((TextView) view).getText().toString().replace('\n', ' ') + " | ");
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
