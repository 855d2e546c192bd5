/*
 * Hosts the crop screen. It records the display size, less 40 pixels, in static fields. When the
 * button is released it shows a spinner that cannot be cancelled. After 100 ms it reads the stored
 * PNG, cuts the region that the CustomImageView frame covers, shows the result in
 * UserImageActivity.iv, replaces UserImageActivity.image and writes the result back to the same
 * file. After 10000 ms it closes the dialog and leaves the screen. Both delayed tasks run on
 * handlers created with the activity, so the decoding runs on the main thread.
 */
package jp.co.obdavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

//本クラスではトリミングした画像を表示させるクラスです。

public class CutImageActivity extends Activity {

	/**
	 * The display size with 40 pixels taken off the height, kept as both int and float in static
	 * fields.
	 */
	static int displayWidth;
	static int displayHeight;

	static float displayWidthF;
	static float displayHeightF;

	//各種文字列をに関する変数を設定します。

	private Button cropButton;
	/**
	 * Index 0 is used when radioData is "0". Otherwise UserImageActivity.month picks the file and
	 * must be 0 to 12.
	 */
	private String[] imageNumber= {"UserImage.png","UserImage1.png","UserImage2.png","UserImage3.png","UserImage4.png","UserImage5.png","UserImage6.png","UserImage7.png","UserImage8.png","UserImage9.png","UserImage10.png","UserImage11.png","UserImage12.png"};

	//各種変数・オブジェクトに関する変数を設定します。

	private CutImageActivity activity;

	/**
	 * These are created during activity construction, so they post to the main thread's looper.
	 */
	private Handler closeHandler = new Handler();
	private Handler cropHandler = new Handler();

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		//どのxmlレイアウトを使用するかを設定します。

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cut_image);

		// Kept for use inside the anonymous listener and runnables, where this would refer to
		// those objects.
		activity = this;

		//現在表示されている画面サイズを取得させます。

		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();

		//Android のAPIレベルが13（3・2）より未満の場合の場合は下記を行います。

		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){

			//画面横幅・縦幅を取得させます。

			@SuppressWarnings("deprecation")
			int dspWidth = disp.getWidth();
			// Before API 13, the width and height come from the deprecated getters.
			int dspHeight = disp.getHeight() - 40;

			@SuppressWarnings("deprecation")
			float dspWidthF = disp.getWidth();
			float dspHeightF = disp.getHeight() - 40;

			displayWidth = dspWidth;
			displayHeight = dspHeight;

			displayWidthF = dspWidthF;
			displayHeightF = dspHeightF;

		}else{

			//画面横幅・縦幅を取得させます

			Point size = new Point();
			// From API 13 on, getSize fills the point, with the same 40-pixel reduction applied.
			disp.getSize(size);
			int dspWidth = size.x;
			int dspHeight = size.y - 40;

			float dspWidthF = size.x;
			float dspHeightF = size.y - 40;

			displayWidth = dspWidth;
			displayHeight = dspHeight;

			displayWidthF = dspWidthF;
			displayHeightF = dspHeightF;

		}

		//各種イベントを登録します。

		cropButton = (Button)findViewById(R.id.button1);
		cropButton.setOnTouchListener(new View.OnTouchListener() {

	     	 @Override
	         public boolean onTouch(View v, MotionEvent event) {

	     		//ボタンが押されたときの処理です。

	     		if(event.getAction() == MotionEvent.ACTION_UP){

					// The message shown by the spinner, taken from the wait string resource.
					String resString = getResources().getString(R.string.wait);

					//プログレスバーを点灯させます。

					progressDialog = new ProgressDialog(activity);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(resString);
					progressDialog.setCancelable(false);
					progressDialog.show();

			    	 // A new task is built for each release, so several quick releases queue
			    	 // several crops.
			    	 cropRunnable = new Runnable() {
						 @Override
						 public void run() {

							 InputStream is = null;

							try {

								//現在設定されている背景画像を読み込みます。

								if(UserImageActivity.radioData.equals("0")){

									is = activity.openFileInput(imageNumber[0]);

								}else{

									is = activity.openFileInput(imageNumber[UserImageActivity.month]);

								}

								//トリミング範囲を元画像の座標に戻して切り出します。

							 	BitmapRegionDecoder brd = BitmapRegionDecoder.newInstance(is, false);
							 	// The frame is mapped back to source pixels by dividing by scale.
							 	// For example, at a scale of 0.54 a left edge of 108 and a right
							 	// edge of 648 become 200 and 1200.
							 	Rect rect = new Rect((int)(CustomImageView.boundLeft / CustomImageView.scale),
							 			(int)(CustomImageView.boundTop / CustomImageView.scale),
							 			(int)(CustomImageView.boundRight / CustomImageView.scale),
							 			(int)(CustomImageView.boundBottom / CustomImageView.scale));
							 	// Only the framed region of the stored file is decoded, and the
							 	// result becomes the new image.
							 	Bitmap bitmap = brd.decodeRegion(rect, null);
							 	// The decoder and the stream are released here. The stream is not
							 	// closed if an exception is thrown before this point.
							 	brd.recycle();
							 	is.close();

							 	//トリミングされた画像を表示させます。

							 	UserImageActivity.iv.setImageBitmap(null);
							 	// The image is cleared first and then set to the cropped bitmap.
							 	UserImageActivity.iv.setImageBitmap(bitmap);
							 	// This shared image is the one that CustomImageView draws and
							 	// scales next time.
							 	UserImageActivity.image = bitmap;

							 	//新しいビットマップ情報を保存します。

							 	if(UserImageActivity.radioData.equals("0")){

							 		// Index 0 is used when radioData is "0", matching the file
							 		// that was read above.
							 		BitmapSave(bitmap, 0);

							 	}else{

									// Otherwise the month's file is overwritten, so the crop
									// replaces the stored original.
									BitmapSave(bitmap, UserImageActivity.month);

								}

	     		          } catch (IOException e) {

								e.printStackTrace();

								Toast.makeText(getApplicationContext(), R.string.image4, Toast.LENGTH_SHORT).show();
							}
						 }

						};

	     			//各種時間の間隔を設定し、画像を更新させます。

					cropHandler.postDelayed(cropRunnable, 100);

					 //前の画面へ戻ります

			    	closeRunnable = new Runnable() {
						 // This closes the dialog and leaves after a fixed 10000 ms, whether or
						 // not the crop finished. On IOException nothing is cropped or saved and
						 // image4 is shown, but the screen still closes.
						 @Override
						 public void run() {

							//プログレスバーを消します。

							progressDialog.dismiss();

							//この画面を終了させます

							activity.finish();

							//前の画面へ戻ります

							activity.onBackPressed();

						};

					};

					//各種時間の間隔を設定し、各画面を移動させます。

					closeHandler.postDelayed(closeRunnable, 10000);

	     		}

				// Returning false passes the event on to the button's own handling.
				return false;

	     	 }

	    });

	}

	//ビットマップ画像を保存します。

	void BitmapSave(Bitmap bitmap, int index){

    	// Writes the bitmap as a PNG to the private file named by index. Any failure is only
    	// printed.
    	try {

    		//openFileOutputを利用して変数をFileOutputStreamに設定します

    		FileOutputStream out = openFileOutput(imageNumber[index], MODE_PRIVATE);

    	    /* bitmapはBitmap変数で、FileOutputStreamは上記で作ったもの */

    		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

    		//ファイルを閉じます。
            out.close();

    	} catch(Exception e) {

    		//エラーをだします。

    		e.printStackTrace();

    	}

	}

	//各種プログレスバーを設定します。

	static ProgressDialog progressDialog;

	//各種スレット関係

	 private Runnable closeRunnable;
	 /**
	  * Kept as fields so that each new release replaces the task it refers to.
	  */
	 private Runnable cropRunnable;

}
