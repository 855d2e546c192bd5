/*
 * Shows the twelve month images side by side. Each image is read from the app's private files, and
 * a month whose file cannot be opened keeps the layout's default. When all twelve are done, it
 * closes the dialog that UserImageActivity opened.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * 月毎の画像の一覧画面。UserImageActivity's list button opens it after showing its progressDialog,
 * which is closed here once the twelve images are set.
 */
public class all_image_activity extends Activity {

	// 1月～12月の画像表示用
	private int[] imageId = { R.id.ImageView1, R.id.ImageView2, R.id.ImageView3,
			R.id.ImageView4, R.id.ImageView5, R.id.ImageView6, R.id.ImageView7,
			R.id.ImageView8, R.id.ImageView9, R.id.ImageView10, R.id.ImageView11,
			R.id.ImageView12 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// The month names and the no_image default are set in the layout.
		setContentView(R.layout.all_image);

		// i is 0-based for imageId, but the file names are 1-based, so i = 0 reads UserImage1.png
		// into ImageView1.
		for (int i = 0; i < 12; i++) {
			try {

				// 読み込み。画像がない月は no_image のまま
				InputStream in = openFileInput("UserImage" + (i + 1) + ".png");
				((ImageView) findViewById(imageId[i])).setImageBitmap(BitmapFactory
						.decodeStream(in));
				in.close();
			} catch (IOException e) {
			}
		}

		// progressDialog を閉じる
		UserImageActivity.progressDialog.dismiss();
	}

}
