/*
 * Lets the user pick a background image from the gallery in one of three modes, stored under key
 * "tuki" in the "ManagementPlan" preferences: "0" one shared image, "1" one image per month, and
 * "2" a plain white image with no file. onCreate reads the mode and loads the matching PNG from
 * app-private storage through BitmapLoad. It also wires up the buttons, the mode radio group and a
 * month picker dialog, each of which changes which file is shown. A picked image is decoded in
 * onActivityResult, scaled down when large, shown at once, and written about a second later by
 * BitmapSave to fName[0] or fName[month]. State lives in static fields (image, radioData, month,
 * iv, progressDialog), so each load, save and delete uses whatever mode and month are current when
 * it runs.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * ユーザー背景画像設定画面
 *
 */
public class UserImageActivity extends Activity {

	/**
	 * Preferences file that holds the mode under "tuki"; only the mode radio group listener writes
	 * to it.
	 */
	private SharedPreferences pref;

	private Button listButton;

	private Button delButton;

	private Button monthButton;

	private ImageView imgButton2;

	private RadioGroup radioGroup2;

	private RadioGroup radioGroup3;

	private TextView title;

	/**
	 * Holds this activity so the anonymous listeners can pass it as the Context for dialogs and
	 * the inflater.
	 */
	private UserImageActivity activity;

	/**
	 * Created on the main thread when the activity is constructed, so runnables posted to it run
	 * on the UI thread.
	 */
	private Handler handler = new Handler();

	private Runnable runnable;

	private Resources r;

	// ユーザー画像データ
	static ImageView iv;
	/**
	 * Last decoded bitmap, or null when none is loaded. BitmapLoad leaves it unchanged when the
	 * file is missing, so callers null it first. The delete and crop paths then read null as "no
	 * image set".
	 */
	static Bitmap image = null;
	/**
	 * Mode string: "0" single image, "1" monthly, "2" white. In onCreate the image load and the
	 * radio preselect treat any other value the same way as "2".
	 */
	static String radioData = "0";
	/**
	 * The selected month, 1 to 12. mName is indexed with month - 1, and fName with month directly.
	 * Being static, it is shared by every instance of this activity.
	 */
	static int month = 1;
	/**
	 * This is the month dialog's radio selection, copied to month only on confirm. Each new
	 * instance starts at 1, so onCreate resets month to January, which matches the title set for
	 * mode "1".
	 */
	private int month2 = 1;

	// 月表示用
	private String mName[] = new String[12];

	// ファイル名用
	private String fName[] = { "UserImage.png", "UserImage1.png",
			"UserImage2.png", "UserImage3.png", "UserImage4.png",
			"UserImage5.png", "UserImage6.png", "UserImage7.png",
			"UserImage8.png", "UserImage9.png", "UserImage10.png",
			"UserImage11.png", "UserImage12.png" };

	// prpgressDialog
	static ProgressDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, because requesting a window feature after content is
		// set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.image_chenge);

		// 月の保持
		month = month2;

		activity = this;

		// 処理メニューでメニュー画面へ
		imgButton2 = (ImageView) findViewById(R.id.imageView2);
		// The small image view acts as a button that opens Menu_Activity3 in a new task.
		imgButton2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						Menu_Activity3.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		// 資源の取得
		r = getResources();

		// 月表示用
		mName[0] = r.getString(R.string.month1);
		mName[1] = r.getString(R.string.month2);
		mName[2] = r.getString(R.string.month3);
		mName[3] = r.getString(R.string.month4);
		mName[4] = r.getString(R.string.month5);
		mName[5] = r.getString(R.string.month6);
		mName[6] = r.getString(R.string.month7);
		mName[7] = r.getString(R.string.month8);
		mName[8] = r.getString(R.string.month9);
		mName[9] = r.getString(R.string.month10);
		mName[10] = r.getString(R.string.month11);
		mName[11] = r.getString(R.string.month12);

		// MODE_PRIVATE keeps the preferences readable only by this app.
		pref = getSharedPreferences("ManagementPlan", Context.MODE_PRIVATE);

		// 状態情報の取得
		radioData = pref.getString("tuki", "");

		// On first launch nothing is stored yet, so the screen starts in single-image mode.
		if (radioData.equals("")) {
			radioData = "0";
		}

		// 画像の表示
		iv = (ImageView) findViewById(R.id.imageView1);
		// イメージビューに適した大きさに縮小する
		iv.setScaleType(ScaleType.FIT_CENTER);

		// クリックリスナー設定
		iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// In white mode a tap does nothing. In the other modes it opens the gallery, and
				// onActivityResult saves the pick to the current mode's file.
				if (!radioData.equals("2")) {

					// 画像の選択
					startGallery();
				}
			}
		});

		// Cleared because the field is static and could still hold a bitmap from an earlier
		// instance. A missing file must leave it null.
		image = null;

		if (radioData.equals("0")) {

			// 読み込み
			BitmapLoad(0);

			if (image != null) {

				iv.setImageBitmap(image);

			}

		} else if (radioData.equals("1")) {

			// 読み込み
			BitmapLoad(1);

			if (image != null) {

				iv.setImageBitmap(image);

			}

		} else {

			// 最初の起動時の白塗り画像読み込み用
			Load();

			// The white bitmap is shown here.
			if (image != null) {

				iv.setImageBitmap(image);

			}

			// It is then dropped, so image is null in mode "2". The delete dialog therefore shows
			// image13 and the crop menu refuses.
			image = null;

		}

		// タイトル
		title = (TextView) findViewById(R.id.textView2);

		// Only mode "1" needs a month title. month was just reset to 1, so January matches the
		// file that BitmapLoad(1) read.
		if (radioData.equals("1")) {

			title.setText(R.string.month1);

		}

		// 一覧へボタン
		listButton = (Button) findViewById(R.id.button1);
		listButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				// progressDialog表示
				String message = getResources().getString(R.string.wait);
				// The dialog is stored in the static progressDialog field, which BitmapSave also
				// dismisses. Nothing on this path dismisses it.
				progressDialog = new ProgressDialog(activity);

				progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				progressDialog.setMessage(message);
				progressDialog.setCancelable(false);
				progressDialog.show();

				// 一覧表示
				Intent intent = new Intent(getApplicationContext(),
						all_image_activity.class);
				startActivity(intent);

			}
		});

		// 削除ボタン
		delButton = (Button) findViewById(R.id.button3);
		delButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// アラートダイアログの表示
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						activity);

				// アラートダイアログ title
				alertDialog.setTitle(R.string.image16);

				// アイコン
				alertDialog.setIcon(android.R.drawable.ic_menu_delete);

				// メッセージ
				alertDialog.setMessage(R.string.image15);

				alertDialog.setPositiveButton(R.string.Yes,
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								// 初期状態の Bitmap が null の際の処理
								if ((image) != null) {

									// Mode "0" removes fName[0]. Otherwise the current month's
									// file is removed; for example, month 3 deletes
									// "UserImage3.png". Mode "2" cannot reach this, because its
									// delete button is disabled and image is null.
									if (radioData.equals("0")) {

										// 削除
										BitmapDelete(0);

									} else {

										BitmapDelete(month);
									}

									// 設定済み Bitmap を null にする
									image = null;

									// 画像を差し替える
									iv.setImageResource(R.drawable.no_image);

									// トーストの表示
									Toast.makeText(getApplicationContext(),
											R.string.list24, Toast.LENGTH_SHORT)
											.show();

								} else {

									Toast.makeText(getApplicationContext(),
											R.string.image13,
											Toast.LENGTH_SHORT).show();
								}

							}
						});

				alertDialog.setNegativeButton(R.string.cancel,
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				alertDialog.show();
			}
		});

		// 月の設定ボタン
		monthButton = (Button) findViewById(R.id.button4);

		// 月の設定ボタンの初期設定
		if (radioData.equals("0")) {

			monthButton.setEnabled(false);

		}

		monthButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutInflater inflater = LayoutInflater.from(activity);

				View view = inflater.inflate(R.layout.month, null);

				// Seeds month2 with the current month, so confirming without touching the radios
				// keeps the month. Dismissing the dialog leaves month unchanged.
				month2 = month;

				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						activity);

				alertDialog.setView(view);

				alertDialog.setIcon(android.R.drawable.ic_menu_more);

				alertDialog.setTitle(R.string.image8);

				alertDialog.setPositiveButton(R.string.decision,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								// Example: picking radio5 sets month2 to 5; confirming sets the
								// title to mName[4] and loads "UserImage5.png", or shows no_image
								// if that file is absent.
								month = month2;

								// タイトル設定
								title.setText(mName[month - 1]);

								// 初期化
								image = null;

								// 読み込み
								BitmapLoad(month);

								// 画像の表示
								if (image != null) {
									iv.setImageBitmap(image);

								} else {
									// 初期状態の表示
									iv
											.setImageResource(R.drawable.no_image);

								}

							}
						});

				// RadioGroup 月の選択
				radioGroup2 = (RadioGroup) view.findViewById(R.id.radioGroup1);

				// The preselect runs before the change listener is attached, so it does not alter
				// month2. Any month other than 1 to 11 selects radio12.
				if (month == 1) {
					radioGroup2.check(R.id.radio1);
				} else if (month == 2) {
					radioGroup2.check(R.id.radio2);
				} else if (month == 3) {
					radioGroup2.check(R.id.radio3);
				} else if (month == 4) {
					radioGroup2.check(R.id.radio4);
				} else if (month == 5) {
					radioGroup2.check(R.id.radio5);
				} else if (month == 6) {
					radioGroup2.check(R.id.radio6);
				} else if (month == 7) {
					radioGroup2.check(R.id.radio7);
				} else if (month == 8) {
					radioGroup2.check(R.id.radio8);
				} else if (month == 9) {
					radioGroup2.check(R.id.radio9);
				} else if (month == 10) {
					radioGroup2.check(R.id.radio10);
				} else if (month == 11) {
					radioGroup2.check(R.id.radio11);
				} else {
					radioGroup2.check(R.id.radio12);
				}

				// 選択された月を保持する
				radioGroup2
						.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(RadioGroup group,
									int checkedId) {

								// Each radio id maps to its month. Any other id, including
								// radio12, gives 12.
								if (checkedId == R.id.radio1) {
									month2 = 1;

								} else if (checkedId == R.id.radio2) {
									month2 = 2;

								} else if (checkedId == R.id.radio3) {
									month2 = 3;

								} else if (checkedId == R.id.radio4) {
									month2 = 4;

								} else if (checkedId == R.id.radio5) {
									month2 = 5;

								} else if (checkedId == R.id.radio6) {
									month2 = 6;

								} else if (checkedId == R.id.radio7) {
									month2 = 7;

								} else if (checkedId == R.id.radio8) {
									month2 = 8;

								} else if (checkedId == R.id.radio9) {
									month2 = 9;

								} else if (checkedId == R.id.radio10) {
									month2 = 10;

								} else if (checkedId == R.id.radio11) {
									month2 = 11;

								} else {
									month2 = 12;

								}
							}
						});

				alertDialog.show();

			}
		});

		// 選択によるボタンの使用の選択 ( 無 = 不使用 / 有 = 使用 )
		if (radioData.equals("0")) {

			// Mode "0" has a single image, so the list and month buttons do not apply. Mode "2"
			// has no file, so delete is disabled as well.
			listButton.setEnabled(false);

			monthButton.setEnabled(false);

		} else if (radioData.equals("2")) {

			listButton.setEnabled(false);

			delButton.setEnabled(false);

			monthButton.setEnabled(false);
		}

		// RadioGroup
		radioGroup3 = (RadioGroup) findViewById(R.id.radioGroup1);

		// The saved mode is preselected before the listener is attached, so restoring it neither
		// runs the handler nor rewrites the preferences.
		if (radioData.equals("0")) {

			// 無
			radioGroup3.check(R.id.radio0);

		} else if (radioData.equals("1")) {

			// 月別
			radioGroup3.check(R.id.radio1);

		} else {

			// 透過
			radioGroup3.check(R.id.radio2);

		}

		radioGroup3
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// Each branch sets radioData, the button states, the title and the
						// displayed image for the new mode. The shared tail then commits radioData
						// under "tuki", so the choice survives a restart.
						if (checkedId == R.id.radio0) {

							// 初期化
							radioData = "0";

							// 一覧へボタン
							listButton.setEnabled(false);

							// 削除ボタン
							delButton.setEnabled(true);

							// 月の設定ボタン
							monthButton.setEnabled(false);

							// タイトル設定
							title.setText(R.string.image6);

							// 初期化
							image = null;

							// 読み込み
							BitmapLoad(0);

							// 画像の表示
							if (image != null) {

								iv.setImageBitmap(image);

							} else {
								// No saved single image exists, so the placeholder is shown.
								iv.setImageResource(R.drawable.no_image);

							}

						} else if (checkedId == R.id.radio1) {

							// 初期化
							radioData = "1";

							// タイトル設定
							title.setText(mName[month - 1]);

							// 一覧へボタン
							listButton.setEnabled(true);

							// 削除ボタン
							delButton.setEnabled(true);

							// 月の設定ボタン
							monthButton.setEnabled(true);

							// 初期化
							image = null;

							// 読み込み
							BitmapLoad(month);

							// 画像の表示
							if (image != null) {

								iv.setImageBitmap(image);

							} else {
								iv.setImageResource(R.drawable.no_image);

							}

						} else {

							// 初期化
							radioData = "2";

							// タイトル設定
							title.setText(R.string.image17);

							// 一覧へボタン
							listButton.setEnabled(false);

							// 削除ボタン
							delButton.setEnabled(false);

							// 月の設定ボタン
							monthButton.setEnabled(false);

							// 初期化
							image = null;

							// Shown directly from resources, with image left null, matching what
							// onCreate does for mode "2".
							iv.setImageResource(R.drawable.white);

						}

						// 状態情報の保存
						Editor editor = pref.edit();

						// 選択状態を保存
						editor.putString("tuki", radioData);

						// 作成データの保存
						editor.commit();

					}
				});

	}

	/**
	 * ここにギャラリーを起動させるメソッド
	 */
	public void startGallery() {

		// The request code is 1, but onActivityResult does not check it, so any result delivered
		// to this activity is treated as a gallery pick.
		int REQUEST_GALLERY = 1;

		Intent i = new Intent();
		i.setAction(Intent.ACTION_GET_CONTENT);
		i.setType("image/*");

		startActivityForResult(i, REQUEST_GALLERY);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An IOException while opening, reading or closing a stream is printed, and nothing
		// further is shown or saved.
		try {
			// 戻るボタンでも呼ばれるのでチェック処理は必須
			if (resultCode == RESULT_OK) {

				// The stream is opened twice: once to read the bounds, and once for the real
				// decode, because the first decode consumes it.
				InputStream in = getContentResolver().openInputStream(
						data.getData());
				// 画像サイズを取得
				BitmapFactory.Options options = new BitmapFactory.Options();
				// inJustDecodeBounds をtrueにするとサイズ情報だけ取得できる
				// 中身の情報は実際には取得できない
				options.inJustDecodeBounds = true;
				// With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
				// returns no bitmap.
				BitmapFactory.decodeStream(in, null, options);
				in.close();

				// サイズ
				int RIMG = 400;
				in = getContentResolver().openInputStream(data.getData());
				// The ratios are measured against a 400-pixel target; for example, a 2000x1600
				// image gives 5.0 and 4.0.
				float widthScale = (float) options.outWidth / RIMG;
				float heightScale = (float) options.outHeight / RIMG;

				// 縦横とも基準サイズの2倍を超えるかをチェック
				if (widthScale > 2 && heightScale > 2) {
					// 大きい画像だった場合
					BitmapFactory.Options opts = new BitmapFactory.Options();

					// 小さい方の倍率を使う
					if (!(widthScale > heightScale)) {
						// Keeps the smaller ratio in heightScale, so sampling is limited by the
						// shorter side and both sides stay above 400 pixels.
						heightScale = widthScale;
					}

					int scale = (int) Math.floor(heightScale);

					// Leaves inSampleSize at the largest power of two strictly below scale. A
					// floor of 4 gives 2 (2000x1600 decodes to 1000x800), and 10 gives 8. When the
					// smaller ratio is between 2 and 3, scale is 2 and the loop never runs, so the
					// image decodes at full size.
					for (int i = 2; i < scale; i *= 2) {
						opts.inSampleSize = i;
					}

					image = BitmapFactory.decodeStream(in, null, opts);

					iv.setImageBitmap(image);

					// processDialog 表示
					String message = getResources().getString(R.string.image);
					progressDialog = new ProgressDialog(activity);

					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(message);
					progressDialog.setCancelable(false);
					progressDialog.show();

					// The save runs on the main thread one second later so the spinner is drawn
					// first. It reads radioData and month when it runs, not when it is posted.
					// BitmapSave dismisses progressDialog, so the dialog must be assigned before
					// posting.
					runnable = new Runnable() {

						@Override
						public void run() {

							// 保存
							if (radioData.equals("0")) {

								BitmapSave(image, 0);

							} else {

								BitmapSave(image, month);

							}
						}
					};
					// 1秒後に実行
					handler.postDelayed(runnable, 1000);

				} else {
					// Images that are not larger than 800 pixels on both sides are decoded at full
					// size.
					image = BitmapFactory.decodeStream(in);
					iv.setImageBitmap(image);

					// processDialog 表示
					String message = getResources().getString(R.string.image);
					progressDialog = new ProgressDialog(activity);

					progressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(message);
					progressDialog.setCancelable(false);
					progressDialog.show();

					runnable = new Runnable() {

						@Override
						public void run() {

							// 画像の保存
							if (radioData.equals("0")) {

								BitmapSave(image, 0);

							} else {

								BitmapSave(image, month);

							}

						}
					};
					// 1秒後に実行
					handler.postDelayed(runnable, 1000);

				}
				// The save works from the decoded bitmap, not from the stream, so the stream can
				// close before the posted runnable runs.
				in.close();

			}
		} catch (IOException e) {

			e.printStackTrace();

		}
	}

	/**
	 * Bitmapを保存するよ
	 */
	void BitmapSave(Bitmap b, int m) {

		try {

			// m indexes fName: 0 is the single image, and 1 to 12 are the months. MODE_PRIVATE
			// replaces any existing file of that name.
			FileOutputStream fos = openFileOutput(fName[m], Context.MODE_PRIVATE);

			try {
				// PNG is lossless, so the quality argument has no effect. If b is null, the
				// exception is caught below, the dialog is dismissed and image4 is shown.
				b.compress(Bitmap.CompressFormat.PNG, 100, fos);
			} finally {
				fos.close();
			}

			// プログレスバーを閉じる
			progressDialog.dismiss();

			// トーストの表示
			Toast.makeText(getApplicationContext(), R.string.list23,
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {

			e.printStackTrace();

			// プログレスバーを閉じる
			progressDialog.dismiss();

			// トーストの表示
			Toast.makeText(getApplicationContext(), R.string.image4,
					Toast.LENGTH_SHORT).show();

		}
	}

	/**
	 * Bitmapを読み込むよ
	 */
	void BitmapLoad(int m) {
		// A missing file throws FileNotFoundException, an IOException, which is swallowed, leaving
		// image at whatever the caller set.
		try {

			InputStream in = openFileInput(fName[m]);
			// BitmapFactoryを使って読み込み
			image = BitmapFactory.decodeStream(in);
			// decodeStream returns null for a file it cannot decode, so image is also null in that
			// case.
			in.close();
		} catch (IOException e) {
		}
	}

	/**
	 * 不要になったデータを削除するためのメソッド.
	 */
	void BitmapDelete(int m) {
		// deleteFile returns false when the file does not exist. The result is ignored, so the
		// caller's toast reports success either way.
		deleteFile(fName[m]);
	}

	// メニュー
	static final private int MENU_ID_MENU2 = (Menu.FIRST + 2);

	/**
	 * Adds one item, which opens the crop screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// 画像切り抜き
		MenuItem mIte3 = menu.add(Menu.NONE, MENU_ID_MENU2, Menu.NONE,
				R.string.menu88);

		mIte3.setIcon(android.R.drawable.ic_menu_crop);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		// Cropping needs API level 10 or higher and a loaded image. In modes "2" and before any
		// pick, image is null, so only the menu86 toast is shown.
		case MENU_ID_MENU2:

			// API レベル 10 未満では切り抜き不可
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1) {

				Toast.makeText(getApplicationContext(), R.string.menu87,
						Toast.LENGTH_SHORT).show();
			} else {
				// 画像が取り込まれているかチェック
				if (image == null) {

					Toast.makeText(getApplicationContext(), R.string.menu86,
							Toast.LENGTH_SHORT).show();
				} else {

					Intent intent = new Intent(getApplicationContext(),
							CutImageActivity.class);
					startActivity(intent);
				}
			}
			break;
		default:
			break;
		}
		// Returning true for every item marks every selection as handled, including items this
		// activity did not add.
		return true;
	}

	/**
	 * Decodes the white drawable into image. onCreate uses it for mode "2" before clearing image
	 * again.
	 */
	public void Load() {

		// 白色 塗りつぶし画像
		image = BitmapFactory.decodeResource(r, R.drawable.white);
	}
}
