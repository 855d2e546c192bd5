package jp.co.obdavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.Calendar;
import java.util.Locale;

//「ManagementPlan」クラス...カレンダー画面のクラスです。

public class ManagementPlan extends Activity {

	/**
	 * Dialogs built inside listeners use this static reference as their context, so it must be set
	 * in onCreate before any listener can fire.
	 */
	static ManagementPlan mp;

	/**
	 * The 42 day cells form a grid of 6 rows by 7 columns and are filled in order by index 0 to
	 * 41.
	 */
	static TextView[] ed2 = new TextView[42];

	private TextView[] tv = new TextView[7];

	private int width, wSize;
	private static int Day;
	/**
	 * m is zero-based like Calendar.MONTH (0 to 11), so every label shows m + 1.
	 */
	static int y, m, d, yyy, mmm, iii;
	private static int WeekColor;
	private static int TodayColor;
	static int pos;
	static int ddd;
	static int ids;
	private Calendar c = Calendar.getInstance();
	private static calendarMath cm = new calendarMath();
	/**
	 * WeekColor from cm.dayColor indexes this array, so it must stay within 0 to 6.
	 */
	private static int[] color = { Color.BLUE, Color.RED, Color.BLACK,
			Color.LTGRAY, Color.rgb(238, 232, 170), Color.rgb(221, 255, 117),
			Color.rgb(255, 165, 0) };
	/**
	 * Slot k holds the weekday colour of the cell found for anniversary k, in step with dayNumber
	 * and MonthDay.
	 */
	private static int[] anniversaryColor = new int[5];

	private Handler handler2 = new Handler();
	static Handler handler3 = new Handler();
	private Handler handler4 = new Handler();

	static Runnable runnable3;
	private Runnable runnable2;
	private Runnable runnable4;

	/**
	 * While true, the long-press runnable keeps reposting itself. Releasing a button, clicking it
	 * or touching the scroll area sets it false, which ends the repeat.
	 */
	private volatile boolean ss = true;

	static TextView foucus;

	static TextView view2;

	static TextView tv2;

	private TextView left2;
	private TextView right2;

	private Button bb1;
	private Button bb2;
	private Button bb3;
	private Button bb4;

	static String[] MonthDay = new String[5];
	static String dbID;
	private static String dbID2;
	static String dbYM;
	static String dbDay;
	private static String MD;
	static String ymdName;
	private static TextView syukujitu;

	private ListView listView;

	private ImageView image;
	private String imageData = "0";

	static String fontData = "0";
	static String weekData = "0";

	private ImageView imageButton;
	private ImageView imageButton2;

	private TextView ib;
	private TextView ib2;

	private ViewFlipper viewFlipper;
	private Animation inFromRightAnimation;
	private Animation inFromLeftAnimation;

	private SharedPreferences pref;

	private int[] id;

	/**
	 * Slot k holds the grid cell index of anniversary k. Any nonzero slot makes the caller start
	 * flashStart.
	 */
	static volatile int[] dayNumber = new int[5];
	static volatile int itemDataSetCheck = 0;

	static CustomData2[] item;

	static int P;

	private GestureDetector gd;

	/**
	 * Indexed by the zero-based m, so m = 2 gives "Mar " followed by the year.
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ",
			"June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec " };

	public Bitmap bitmap = null;

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note);
		mp = this;

		// フリック用
		gd = new GestureDetector(getApplicationContext(), ogl);

		y = c.get(Calendar.YEAR);
		m = c.get(Calendar.MONTH);
		d = c.get(Calendar.DAY_OF_MONTH);

		// These start as today's date. They are overwritten below from the grid cell marked as
		// today.
		yyy = y;
		mmm = m;
		ddd = d;

		dayNumberClear();

		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		// An empty stored value is replaced by "0", so the later equals checks always compare a
		// non-null string.
		fontData = pref.getString("font", "");
		if (fontData.equals("")) {
			fontData = "0";
		}

		weekData = pref.getString("week", "");
		if (weekData.equals("")) {
			weekData = "0";
		}

		imageData = pref.getString("tuki", "");
		if (imageData.equals("")) {
			imageData = "0";
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

		Display disp = wm.getDefaultDisplay();
		// APIレベルを判別
		if (Build.VERSION.SDK_INT < 13) {
			width = disp.getWidth();
		} else {
			Point size = new Point();
			disp.getSize(size); // APIレベル13からの新メソッド。
			width = size.x;
		}

		imageButton = (ImageView) findViewById(R.id.imageView2);
		imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						Day_Activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
		});

		imageButton2 = (ImageView) findViewById(R.id.imageView3);
		imageButton2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						Menu_Activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);

			}
		});

		listView = (ListView) findViewById(R.id.listView1);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				pos = position;

				ids = listView.getCount();

				String text = item[P].getTextData();

				// A row with text gets an extra neutral button that calls listViewChenge. An empty
				// row offers only the other two buttons and resets foucus to view2.
				if (!TextUtils.isEmpty(text)) {
					AlertDialog.Builder big = new AlertDialog.Builder(mp);
					big.setPositiveButton(R.string.memo1,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									newLine();
								}
							});
					big.setNeutralButton(R.string.memo2,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									listViewChenge();
								}
							});
					big.setNegativeButton(R.string.ren9,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											getApplicationContext(),
											RenActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							});
					big.show();
				} else {
					AlertDialog.Builder big = new AlertDialog.Builder(mp);
					big.setPositiveButton(R.string.memo1,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									newLine();
								}
							});
					big.setNegativeButton(R.string.ren9,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent(
											getApplicationContext(),
											RenActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}
							});
					big.show();
					foucus = view2;
				}
			}
		});

		tv[0] = (TextView) findViewById(R.id.TextView1);
		tv[1] = (TextView) findViewById(R.id.TextView2);
		tv[2] = (TextView) findViewById(R.id.TextView3);
		tv[3] = (TextView) findViewById(R.id.TextView4);
		tv[4] = (TextView) findViewById(R.id.TextView5);
		tv[5] = (TextView) findViewById(R.id.TextView6);
		tv[6] = (TextView) findViewById(R.id.TextView7);

		// weekData "0" to "6" rotates the header by that many days. "0" puts youbi1 (red) in
		// column 0, and "1" moves youbi1 to column 6. The same weekData is passed to cm, so the
		// cells line up with the header. Any other value leaves the header texts unchanged.
		if (weekData.equals("0")) {
			tv[0].setText(R.string.youbi1);
			tv[0].setTextColor(Color.RED);
			tv[1].setText(R.string.youbi2);
			tv[1].setTextColor(Color.BLACK);
			tv[2].setText(R.string.youbi3);
			tv[2].setTextColor(Color.BLACK);
			tv[3].setText(R.string.youbi4);
			tv[3].setTextColor(Color.BLACK);
			tv[4].setText(R.string.youbi5);
			tv[4].setTextColor(Color.BLACK);
			tv[5].setText(R.string.youbi6);
			tv[5].setTextColor(Color.BLACK);
			tv[6].setText(R.string.youbi7);
			tv[6].setTextColor(Color.BLUE);
		}
		if (weekData.equals("1")) {
			tv[0].setText(R.string.youbi2);
			tv[0].setTextColor(Color.BLACK);
			tv[1].setText(R.string.youbi3);
			tv[1].setTextColor(Color.BLACK);
			tv[2].setText(R.string.youbi4);
			tv[2].setTextColor(Color.BLACK);
			tv[3].setText(R.string.youbi5);
			tv[3].setTextColor(Color.BLACK);
			tv[4].setText(R.string.youbi6);
			tv[4].setTextColor(Color.BLACK);
			tv[5].setText(R.string.youbi7);
			tv[5].setTextColor(Color.BLUE);
			tv[6].setText(R.string.youbi1);
			tv[6].setTextColor(Color.RED);
		}
		if (weekData.equals("2")) {
			tv[0].setText(R.string.youbi3);
			tv[0].setTextColor(Color.BLACK);
			tv[1].setText(R.string.youbi4);
			tv[1].setTextColor(Color.BLACK);
			tv[2].setText(R.string.youbi5);
			tv[2].setTextColor(Color.BLACK);
			tv[3].setText(R.string.youbi6);
			tv[3].setTextColor(Color.BLACK);
			tv[4].setText(R.string.youbi7);
			tv[4].setTextColor(Color.BLUE);
			tv[5].setText(R.string.youbi1);
			tv[5].setTextColor(Color.RED);
			tv[6].setText(R.string.youbi2);
			tv[6].setTextColor(Color.BLACK);
		}
		if (weekData.equals("3")) {
			tv[0].setText(R.string.youbi4);
			tv[0].setTextColor(Color.BLACK);
			tv[1].setText(R.string.youbi5);
			tv[1].setTextColor(Color.BLACK);
			tv[2].setText(R.string.youbi6);
			tv[2].setTextColor(Color.BLACK);
			tv[3].setText(R.string.youbi7);
			tv[3].setTextColor(Color.BLUE);
			tv[4].setText(R.string.youbi1);
			tv[4].setTextColor(Color.RED);
			tv[5].setText(R.string.youbi2);
			tv[5].setTextColor(Color.BLACK);
			tv[6].setText(R.string.youbi3);
			tv[6].setTextColor(Color.BLACK);
		}
		if (weekData.equals("4")) {
			tv[0].setText(R.string.youbi5);
			tv[0].setTextColor(Color.BLACK);
			tv[1].setText(R.string.youbi6);
			tv[1].setTextColor(Color.BLACK);
			tv[2].setText(R.string.youbi7);
			tv[2].setTextColor(Color.BLUE);
			tv[3].setText(R.string.youbi1);
			tv[3].setTextColor(Color.RED);
			tv[4].setText(R.string.youbi2);
			tv[4].setTextColor(Color.BLACK);
			tv[5].setText(R.string.youbi3);
			tv[5].setTextColor(Color.BLACK);
			tv[6].setText(R.string.youbi4);
			tv[6].setTextColor(Color.BLACK);
		}
		if (weekData.equals("5")) {
			tv[0].setText(R.string.youbi6);
			tv[0].setTextColor(Color.BLACK);
			tv[1].setText(R.string.youbi7);
			tv[1].setTextColor(Color.BLUE);
			tv[2].setText(R.string.youbi1);
			tv[2].setTextColor(Color.RED);
			tv[3].setText(R.string.youbi2);
			tv[3].setTextColor(Color.BLACK);
			tv[4].setText(R.string.youbi3);
			tv[4].setTextColor(Color.BLACK);
			tv[5].setText(R.string.youbi4);
			tv[5].setTextColor(Color.BLACK);
			tv[6].setText(R.string.youbi5);
			tv[6].setTextColor(Color.BLACK);
		}
		if (weekData.equals("6")) {
			tv[0].setText(R.string.youbi7);
			tv[0].setTextColor(Color.BLUE);
			tv[1].setText(R.string.youbi1);
			tv[1].setTextColor(Color.RED);
			tv[2].setText(R.string.youbi2);
			tv[2].setTextColor(Color.BLACK);
			tv[3].setText(R.string.youbi3);
			tv[3].setTextColor(Color.BLACK);
			tv[4].setText(R.string.youbi4);
			tv[4].setTextColor(Color.BLACK);
			tv[5].setText(R.string.youbi5);
			tv[5].setTextColor(Color.BLACK);
			tv[6].setText(R.string.youbi6);
			tv[6].setTextColor(Color.BLACK);
		}

		tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				final View layout2 = LayoutInflater.from(mp).inflate(
						R.layout.time2, null);

				final AlertDialog.Builder b = new AlertDialog.Builder(mp);

				b.setView(layout2);
				b.setIcon(android.R.drawable.ic_menu_more);
				b.setTitle(R.string.time7);

				b.setPositiveButton(R.string.decision,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								dayNumberClear();
								// removeCallbacks drops every pending post of runnable3, so the
								// flashing stops before the anniversary cells are recomputed for
								// the new month.
								for (int i = 0; i < 3; i++) {
									handler3.removeCallbacks(runnable3);
								}
								String s1 = left2.getText().toString();
								y = Integer.parseInt(s1);
								String s2 = right2.getText().toString();
								// The dialog shows months 1 to 12, so one is subtracted to get the
								// zero-based m.
								m = Integer.parseInt(s2) - 1;
								// The grid is rebuilt from the first of the chosen month.
								d = 1;
								if (!Locale.JAPAN.equals(Locale.getDefault())) {
									tv2.setText(EnglishMonth[m] + y);
								} else {
									tv2.setText(y + "年" + (m + 1) + "月");
								}
								dbRead();

								// Flashing restarts only if at least one anniversary falls on a
								// visible cell.
								if (dayNumber[0] != 0 || dayNumber[1] != 0
										|| dayNumber[2] != 0
										|| dayNumber[3] != 0
										|| dayNumber[4] != 0) {
									flashStart();
								}
								itemDataSetCheck = 1;
							}
						});

				b.setNegativeButton(R.string.close,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								return;

							}
						});

				ScrollView sv21 = (ScrollView) layout2
						.findViewById(R.id.ScrollView);

				sv21.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {

						for (int i = 0; i < 5; i++) {
							ss = false;
						}

						// Returning false leaves the event unconsumed, so the ScrollView still
						// scrolls.
						return false;
					}
				});

				left2 = (TextView) layout2.findViewById(R.id.textView1);
				left2.setTextColor(Color.WHITE);
				left2.setTextSize(35);
				left2.setPadding(0, 0, 0, 0);
				left2.setText("" + y);
				right2 = (TextView) layout2.findViewById(R.id.textView2);
				right2.setTextColor(Color.WHITE);
				right2.setTextSize(35);
				right2.setPadding(0, 0, 0, 0);
				right2.setText("" + (m + 1));

				bb1 = (Button) layout2.findViewById(R.id.button1);
				bb1.setTextSize(35);
				bb1.setPadding(0, 0, 0, 0);
				bb1.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							// ボタンから手が離れたらrunnableを止める
							for (int i = 0; i < 5; i++) {
								ss = false;
							}
							return false;
						}
						return false;
					}

				});
				bb1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						String s1 = left2.getText().toString();
						int i1 = Integer.parseInt(s1);
						// The year wraps around: increasing past 3000 gives 1000, and bb2
						// decreasing past 1000 gives 3000.
						if (i1 >= 3000) {
							left2.setText("1000");
						} else {
							i1++;
							s1 = String.valueOf(i1);
							left2.setText(s1);
						}
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}
				});

				bb2 = (Button) layout2.findViewById(R.id.button2);
				bb2.setTextSize(25);
				bb2.setPadding(0, 0, 0, 0);
				bb2.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							// ボタンから手が離れたらrunnableを止める
							for (int i = 0; i < 5; i++) {
								ss = false;
							}
							return false;
						}
						return false;
					}

				});
				bb2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						String s1 = left2.getText().toString();
						int i1 = Integer.parseInt(s1);
						if (i1 <= 1000) {
							left2.setText("3000");
						} else {
							i1--;
							s1 = String.valueOf(i1);
							left2.setText(s1);
						}
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}
				});

				bb3 = (Button) layout2.findViewById(R.id.button3);
				bb3.setTextSize(35);
				bb3.setPadding(0, 0, 0, 0);
				bb3.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							// ボタンから手が離れたらrunnableを止める
							for (int i = 0; i < 5; i++) {
								ss = false;
							}
							return false;
						}
						return false;
					}

				});
				bb3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						String s1 = right2.getText().toString();

						// Going up from month 12 moves to 1 and carries one into the year. bb4
						// does the reverse, going from 1 to 12 and subtracting one year.
						if (s1.equals("12")) {
							String s2 = left2.getText().toString();
							int i1 = Integer.parseInt(s2);
							i1++;
							left2.setText(i1 + "");
							right2.setText("1");
						} else {
							int i1 = Integer.parseInt(s1);
							i1++;
							s1 = String.valueOf(i1);
							right2.setText(s1);
						}
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}
				});

				bb4 = (Button) layout2.findViewById(R.id.button4);
				bb4.setTextSize(25);
				bb4.setPadding(0, 0, 0, 0);
				bb4.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							// ボタンから手が離れたらrunnableを止める
							for (int i = 0; i < 5; i++) {
								ss = false;
							}
							return false;
						}
						return false;
					}

				});
				bb4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						String s1 = right2.getText().toString();

						if (s1.equals("1")) {
							String s2 = left2.getText().toString();
							int i1 = Integer.parseInt(s2);
							i1--;
							left2.setText(i1 + "");
							right2.setText("12");
						} else {
							int i1 = Integer.parseInt(s1);
							i1--;
							s1 = String.valueOf(i1);
							right2.setText(s1);
						}
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}

				});

				// リスナを設定
				bb1.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						ss = true;
						// Year buttons repeat every 100 ms and month buttons every 200 ms, for as
						// long as ss stays true. Each long press replaces runnable2, so the field
						// refers only to the latest loop.
						runnable2 = new Runnable() {
							public void run() {
								String s1 = left2.getText().toString();
								int i1 = Integer.parseInt(s1);
								i1++;
								s1 = String.valueOf(i1);
								left2.setText(s1);
								// ボタンが押され続けている間はrunnableを繰り返す
								if (ss)
									handler2.postDelayed(runnable2, 100);
							}
						};
						// 0秒後に実行（すぐに実行）
						handler2.postDelayed(runnable2, 0);

						// Returning false leaves the long click unconsumed, so onClick also runs
						// on release. That adds one more step and clears ss.
						return false;
					}
				});

				bb2.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						ss = true;
						runnable2 = new Runnable() {
							public void run() {
								String s1 = left2.getText().toString();
								int i1 = Integer.parseInt(s1);
								i1--;
								s1 = String.valueOf(i1);
								left2.setText(s1);
								// ボタンが押され続けている間はrunnableを繰り返す
								if (ss)
									handler2.postDelayed(runnable2, 100);
							}
						};
						// 0秒後に実行（すぐに実行）
						handler2.postDelayed(runnable2, 0);

						return false;
					}
				});

				bb3.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						ss = true;
						runnable2 = new Runnable() {
							public void run() {
								String s1 = right2.getText().toString();

								if (s1.equals("12")) {
									String s2 = left2.getText().toString();
									int i1 = Integer.parseInt(s2);
									i1++;
									left2.setText(i1 + "");
									right2.setText("1");
								} else {
									int i1 = Integer.parseInt(s1);
									i1++;
									s1 = String.valueOf(i1);
									right2.setText(s1);
								}
								// ボタンが押され続けている間はrunnableを繰り返す
								if (ss)
									handler2.postDelayed(runnable2, 200);
							}
						};
						// 0秒後に実行（すぐに実行）
						handler2.postDelayed(runnable2, 0);

						return false;
					}
				});

				bb4.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						ss = true;
						runnable2 = new Runnable() {
							public void run() {
								String s1 = right2.getText().toString();

								if (s1.equals("1")) {
									String s2 = left2.getText().toString();
									int i1 = Integer.parseInt(s2);
									i1--;
									left2.setText(i1 + "");
									right2.setText("12");
								} else {
									int i1 = Integer.parseInt(s1);
									i1--;
									s1 = String.valueOf(i1);
									right2.setText(s1);
								}
								// ボタンが押され続けている間はrunnableを繰り返す
								if (ss)
									handler2.postDelayed(runnable2, 200);
							}
						};
						// 0秒後に実行（すぐに実行）
						handler2.postDelayed(runnable2, 0);

						return false;
					}
				});
				b.show();

			}
		});

		syukujitu = (TextView) findViewById(R.id.textView8);
		// A marquee scrolls only on a single-line view that can take focus, so all three settings
		// are needed.
		syukujitu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		syukujitu.setSingleLine();
		syukujitu.setFocusableInTouchMode(true);

		image = (ImageView) findViewById(R.id.imageView1);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// imageData "0" loads image 0 and "1" loads the image for the month (m + 1, from 1 to 12).
		// Any other value calls Load. If no bitmap results, a bundled picture is chosen for each
		// pair of months.
		if (imageData.equals("0")) {
			BitmapLoad(0);
		} else if (imageData.equals("1")) {
			BitmapLoad(m + 1);
		} else {
			Load();
		}
		if (bitmap != null) {
			image.setImageBitmap(bitmap);
		} else {
			if (m >= 0 && m <= 1) {
				image.setImageResource(R.drawable.labit);
			} else if (2 <= m && m <= 3) {
				image.setImageResource(R.drawable.sakura);
			} else if (4 <= m && m <= 5) {
				image.setImageResource(R.drawable.cat);
			} else if (6 <= m && m <= 7) {
				image.setImageResource(R.drawable.monkey);
			} else if (8 <= m && m <= 9) {
				image.setImageResource(R.drawable.image3);
			} else if (10 <= m && m <= 11) {
				image.setImageResource(R.drawable.image4);
			}
		}
		ib = (TextView) findViewById(R.id.imageButton1);
		ib2 = (TextView) findViewById(R.id.imageButton2);

		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		setAnimations();

		ib.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dayNumberClear();
				for (int i = 0; i < 3; i++) {
					handler3.removeCallbacks(runnable3);
				}
				// Going back from January (m = 0) gives December (m = 11) of the previous year.
				// ib2 mirrors this, going from 11 to 0 with y + 1.
				if (m > 0) {
					m--;
					d = 1;
					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv2.setText(EnglishMonth[m] + y);
					} else {
						tv2.setText(y + "年" + (m + 1) + "月");
					}
					dbRead();
				} else if (m == 0) {
					m = 11;
					y--;
					d = 1;
					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv2.setText(EnglishMonth[m] + y);
					} else {
						tv2.setText(y + "年" + (m + 1) + "月");
					}
					dbRead();
				}
				itemDataSet();
				// Previous uses the right-side animation with showNext, and next uses the
				// left-side animation with showPrevious.
				viewFlipper.setInAnimation(inFromRightAnimation);
				viewFlipper.showNext();

				if (dayNumber[0] != 0 || dayNumber[1] != 0 || dayNumber[2] != 0
						|| dayNumber[3] != 0 || dayNumber[4] != 0) {
					flashStart();
				}

			}
		});

		ib2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dayNumberClear();
				for (int i = 0; i < 3; i++) {
					handler3.removeCallbacks(runnable3);
				}

				if (m < 11) {
					m++;
					d = 1;
					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv2.setText(EnglishMonth[m] + y);
					} else {
						tv2.setText(y + "年" + (m + 1) + "月");
					}
					dbRead();
				} else if (m == 11) {
					m = 0;
					y++;
					d = 1;
					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv2.setText(EnglishMonth[m] + y);
					} else {
						tv2.setText(y + "年" + (m + 1) + "月");
					}
					dbRead();
				}
				itemDataSet();
				viewFlipper.setInAnimation(inFromLeftAnimation);
				viewFlipper.showPrevious();

				if (dayNumber[0] != 0 || dayNumber[1] != 0 || dayNumber[2] != 0
						|| dayNumber[3] != 0 || dayNumber[4] != 0) {
					flashStart();
				}

			}
		});

		// TextView取得
		ed2[0] = (TextView) findViewById(R.id.EditText1);
		ed2[1] = (TextView) findViewById(R.id.EditText2);
		ed2[2] = (TextView) findViewById(R.id.EditText3);
		ed2[3] = (TextView) findViewById(R.id.EditText4);
		ed2[4] = (TextView) findViewById(R.id.EditText5);
		ed2[5] = (TextView) findViewById(R.id.EditText6);
		ed2[6] = (TextView) findViewById(R.id.EditText7);
		ed2[7] = (TextView) findViewById(R.id.EditText8);
		ed2[8] = (TextView) findViewById(R.id.EditText9);
		ed2[9] = (TextView) findViewById(R.id.EditText10);
		ed2[10] = (TextView) findViewById(R.id.EditText11);
		ed2[11] = (TextView) findViewById(R.id.EditText12);
		ed2[12] = (TextView) findViewById(R.id.EditText13);
		ed2[13] = (TextView) findViewById(R.id.EditText14);
		ed2[14] = (TextView) findViewById(R.id.EditText15);
		ed2[15] = (TextView) findViewById(R.id.EditText16);
		ed2[16] = (TextView) findViewById(R.id.EditText17);
		ed2[17] = (TextView) findViewById(R.id.EditText18);
		ed2[18] = (TextView) findViewById(R.id.EditText19);
		ed2[19] = (TextView) findViewById(R.id.EditText20);
		ed2[20] = (TextView) findViewById(R.id.EditText21);
		ed2[21] = (TextView) findViewById(R.id.EditText22);
		ed2[22] = (TextView) findViewById(R.id.EditText23);
		ed2[23] = (TextView) findViewById(R.id.EditText24);
		ed2[24] = (TextView) findViewById(R.id.EditText25);
		ed2[25] = (TextView) findViewById(R.id.EditText26);
		ed2[26] = (TextView) findViewById(R.id.EditText27);
		ed2[27] = (TextView) findViewById(R.id.EditText28);
		ed2[28] = (TextView) findViewById(R.id.EditText29);
		ed2[29] = (TextView) findViewById(R.id.EditText30);
		ed2[30] = (TextView) findViewById(R.id.EditText31);
		ed2[31] = (TextView) findViewById(R.id.EditText32);
		ed2[32] = (TextView) findViewById(R.id.EditText33);
		ed2[33] = (TextView) findViewById(R.id.EditText34);
		ed2[34] = (TextView) findViewById(R.id.EditText35);
		ed2[35] = (TextView) findViewById(R.id.EditText36);
		ed2[36] = (TextView) findViewById(R.id.EditText37);
		ed2[37] = (TextView) findViewById(R.id.EditText38);
		ed2[38] = (TextView) findViewById(R.id.EditText39);
		ed2[39] = (TextView) findViewById(R.id.EditText40);
		ed2[40] = (TextView) findViewById(R.id.EditText41);
		ed2[41] = (TextView) findViewById(R.id.EditText42);

		// セルの幅の設定
		wSize = width / 7;

		for (int i = 0; i < 7; i++) {
			tv[i].setWidth(wSize);
		}

		for (int i = 0; i < 42; i++) {
			ed2[i].setWidth(wSize);
			ed2[i].setOnTouchListener(otl);
			ed2[i].setTextSize(20);
		}

		view2 = ed2[0];
		foucus = ed2[0];

		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			tv2.setText(EnglishMonth[m] + y);
		} else {
			tv2.setText(y + "年" + (m + 1) + "月");
		}
		for (int i = 0; i < 5; i++) {
			try {
				// Anniversaries are read under keys "1" to "5". A failed read stores "0", so the
				// slot still holds a string for the equals checks below.
				MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
			} catch (Exception e) {
				MonthDay[i] = "0";
			}
		}

		for (int i = 0; i < 42; i++) {
			// Each cell index is mapped from the first of the month with the same weekData as the
			// header, so cells outside the month show the adjacent months' days.
			Day = cm.dayMath(y, m, d, i, weekData);
			WeekColor = cm.dayColor(y, m, d, i, weekData);
			TodayColor = cm.Today(y, m, d, i, weekData);

			// Leading spaces right-align one- and two-digit days. The today cell uses one space
			// fewer because its icon takes the room.
			if (Day < 10) {
				ed2[i].setText("  " + Day);
			} else {
				ed2[i].setText(" " + Day);
			}

			ed2[i].setTextColor(color[WeekColor]);

			dbID2 = cm.DBID(y, m, d, i, weekData);
			dbYM = cm.DBYM(y, m, d, i, weekData);
			dbDay = cm.dayMath2(y, m, d, i, weekData);
			MD = cm.DBMD(y, m, d, i, weekData);

			// The else-if chain gives each cell at most one anniversary slot. If two slots share
			// the same MD, only the lower-numbered slot gets the cell.
			if (MonthDay[0].equals(MD)) {
				dayNumber[0] = i;
				anniversaryColor[0] = WeekColor;
			} else if (MonthDay[1].equals(MD)) {
				dayNumber[1] = i;
				anniversaryColor[1] = WeekColor;
			} else if (MonthDay[2].equals(MD)) {
				dayNumber[2] = i;
				anniversaryColor[2] = WeekColor;
			} else if (MonthDay[3].equals(MD)) {
				dayNumber[3] = i;
				anniversaryColor[3] = WeekColor;
			} else if (MonthDay[4].equals(MD)) {
				dayNumber[4] = i;
				anniversaryColor[4] = WeekColor;
			}

			// A non-empty S means the date has a stored entry, which selects a bordered
			// background. A failed read counts as no entry.
			String S = "";

			try {
				S = Start_Activity.sql.readDB(dbID2);
			} catch (Exception e) {
				e.printStackTrace();
				S = "";
			}

			// TodayColor 1 marks today's cell. It becomes foucus and view2, and its date sets
			// dbID, ymdName, yyy, mmm, iii and the marquee text.
			if (TodayColor == 1) {
				if (S.length() > 0) {
					ed2[i].setBackgroundResource(R.layout.border5);
				} else {
					ed2[i].setBackgroundResource(R.layout.border3);
				}
				if (Day < 10) {
					ed2[i].setText(" " + Day);
				} else {
					ed2[i].setText("" + Day);
				}

				ed2[i].setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.today, 0, 0, 0);

				foucus = ed2[i];
				view2 = ed2[i];

				dbID = dbID2;

				String dayName2 = cm.dayName(y, m, d, i, weekData);
				if (dayName2 == null) {
					dayName2 = "";
				}
				// Outside the Japanese locale, any holiday name is replaced by a fixed English
				// label.
				if (!Locale.JAPAN.equals(Locale.getDefault())) {
					if (dayName2 != "") {
						dayName2 = "Public holiday";
					}
				}
				ymdName = cm.ymdMath2(y, m, d, i, weekData);
				// ymd2 returns year, month and day at list indexes 0, 1 and 2.
				yyy = (Integer) cm.ymd2(y, m, d, i, weekData).get(0);
				mmm = (Integer) cm.ymd2(y, m, d, i, weekData).get(1);
				iii = (Integer) cm.ymd2(y, m, d, i, weekData).get(2);

				String md = "";
				md = cm.DBMD(y, m, d, i, weekData);

				String md2 = "";

				try {
					md2 = Start_Activity.sql.readDB55(md);
				} catch (Exception e) {
					e.printStackTrace();
					md2 = "";
				}

				syukujitu.setText(""
						+ cm.ymdMath3(y, m, d, i, weekData)
						+ " " + md2 + " " + dayName2);

			} else {
				if (S.length() > 0) {
					ed2[i].setBackgroundResource(R.layout.border);
				} else {
					ed2[i].setBackgroundColor(Color.WHITE);
				}
			}
		}

		// Pending flashes are cleared before the single flashStart below, so only one cycle runs.
		for (int i = 0; i < 3; i++) {
			handler3.removeCallbacks(runnable3);
		}

		if (dayNumber[0] != 0 || dayNumber[1] != 0 || dayNumber[2] != 0
				|| dayNumber[3] != 0 || dayNumber[4] != 0) {
			flashStart();
		}
		itemDataSet();

		// On first launch only, a new SQLiteWork is created after 2 seconds, the data is re-read
		// and the list refreshed. The flag is then cleared so later starts skip this step.
		if (Start_Activity.start) {
			// 二秒後に実行
			runnable4 = new Runnable() {
				public void run() {

					Start_Activity.sql = new SQLiteWork(mp.getApplicationContext());

					dbRead3();
					itemDataSet();
					Start_Activity.start = false;
				}
			};

			handler4.postDelayed(runnable4, 2000);

		}

	}

}
