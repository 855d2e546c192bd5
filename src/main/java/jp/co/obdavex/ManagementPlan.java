/*
 * Shows a six-week grid of 42 day cells for one month and edits the text lines stored for each day
 * through Start_Activity.sql. The user changes month by fling, by the arrow buttons or through a
 * year and month picker. The shared static fields y, m, d, view2, foucus and dbID hold the current
 * month and the selected cell. onCreate and dbRead repaint the grid from those fields and set
 * dbID; itemDataSet then loads that day's lines into listView, and newLine and listViewChenge
 * rewrite them. Lines that begin with HH:MM are sorted by time before each write, and untimed
 * lines go last. Up to five stored month-day values are matched against the grid and flashed by
 * flashStart, so each month change clears dayNumber and removes flashRunnable before repainting.
 */
package jp.co.obdavex;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

//「ManagementPlan」クラス...カレンダー画面のクラスです。

@SuppressWarnings("deprecation")
public class ManagementPlan extends Activity {
	/**
	 * The six ids are Menu.FIRST plus 0 to 5. onCreateOptionsMenu adds them in this order, and
	 * onOptionsItemSelected tells the items apart only by these values, so the six must stay
	 * distinct.
	 */
	private static final int MENU_ID_MENU0 = Menu.FIRST;
	private static final int MENU_ID_MENU1 = Menu.FIRST + 1;
	private static final int MENU_ID_MENU2 = Menu.FIRST + 2;
	private static final int MENU_ID_MENU3 = Menu.FIRST + 3;
	private static final int MENU_ID_MENU4 = Menu.FIRST + 4;
	private static final int MENU_ID_MENU5 = Menu.FIRST + 5;
	/**
	 * 月表示用TextViewの配列。
	 * The 42 day cells form a grid of 6 rows by 7 columns and are filled in order by index 0 to
	 * 41.
	 */
	static TextView ed2[] = new TextView[42];
	/** 曜日ラベル用TextView の配列 */
	private TextView tv[] = new TextView[7];
	/**
	 * Flash phase for each of the five anniversary slots. A 0 means the next flashRunnable tick
	 * paints color[6]; a 1 means it restores the slot's anniversaryColor. dayNumberClear resets it
	 * to 0 together with dayNumber.
	 */
	private static int[] colorCheck = new int[5];
	/** 今日の日付・時間等に使う */
	private Calendar c = Calendar.getInstance();
	/** 年・月の表示に使う */
	static TextView tv2 = null;
	/** 祝日表示に使う */
	private static TextView syukujitu = null;
	static TextView hinichi;
	/** フリック用 */
	private GestureDetector gd;
	/** フリック感度の値を保存する */
	private int flicksize = 10;
	/** フォーカスを受けたカレンダーのセル */
	static TextView foucus;
	/**
	 * Text entry of the dialog built by newLine. Its save handler reads it when tapped, so it
	 * refers to the dialog that was built most recently.
	 */
	static EditText yotei;
	/**
	 * Text entry of the dialog built by listViewChenge. It is prefilled with the chosen row's
	 * text, or with the part after the HH:MM prefix when the row parses as a time.
	 */
	static EditText edtx;
	/**
	 * left and right hold the hour and minute TextViews of whichever time dialog newLine or
	 * listViewChenge built last. Both dialogs assign them, and the save handlers read them when
	 * tapped. left2 and right2 are the year and month fields of the picker opened from tv2.
	 */
	private TextView left, left2;
	private TextView right, right2;
	/**
	 * The cell most recently touched, set on ACTION_DOWN by otl, or chosen by code. dbRead keeps
	 * the selection on this view, so after a month change the same grid position stays selected
	 * while the date it shows changes.
	 */
	static TextView view2;
	/**
	 * Previous-month and next-month buttons. Each click runs the same steps as a fling in that
	 * direction.
	 */
	private TextView ib, ib2;
	/**
	 * Index of the list row last tapped. listViewChenge reads item[pos] and replaces or removes
	 * that row.
	 */
	static int pos = 0;
	private ImageView image;
	/** 年を保持 */
	static int y = 0;
	/** 日を保持 */
	static int d;
	static int P;
	/**
	 * 月を保持
	 * m is zero-based like Calendar.MONTH (0 to 11), so every label shows m + 1.
	 */
	static int m = 0;
	/**
	 * Scratch value shared by the repaint loops: the result of cm.dayMath for the cell being
	 * processed. It is written as the cell text and overwritten on each cell.
	 */
	private static int Day;
	private static calendarMath cm = new calendarMath();
	/**
	 * Index into color for the current cell, taken from cm.dayColor. When a cell matches an
	 * anniversary it is also copied into anniversaryColor, so the flash can put back the cell's
	 * own color.
	 */
	private static int WeekColor;
	/**
	 * Bounds used by fontTestXY. The search starts at 72 and gives up, returning 12, once the size
	 * reaches 2.
	 */
	protected static final int MAX_FONT_SIZE = 72;
	protected static final int MIN_FONT_SIZE = 2;
	/**
	 * Palette indexed by the values from cm.dayColor and by anniversaryColor. flashRunnable paints
	 * index 6 on the alternate ticks. dbRead4 passes over cells whose day color is 3, the index of
	 * Color.LTGRAY.
	 */
	private static int[] color = { Color.BLUE, Color.RED, Color.BLACK,
			Color.LTGRAY, Color.rgb(238, 232, 170), Color.rgb(221, 255, 117),
			Color.rgb(255, 165, 0) };
                                               //  青            赤       黒      薄灰       薄黄                  　薄緑                   オレンジ
	private static int TodayColor = 0;
	/**
	 * ddd keeps today's day from onCreate. yyy, mmm and iii are refreshed from indexes 0, 1 and 2
	 * of cm.ymd2 each time a cell is selected.
	 */
	static int ddd;
	/**
	 * Row count of listView at the moment a row was tapped. listViewChenge uses it as the number
	 * of stored lines when it rebuilds or deletes.
	 */
	static int ids;
	static int iii;
	static int mmm;
	static int yyy;
	/**
	 * dbID of the cell that was selected before, saved before the selection moves. The old cell's
	 * background is then set from its own stored text.
	 */
	private String oldDbID;
	/**
	 * Scratch key of the cell being processed in the repaint loops. It is copied into dbID only
	 * for the selected cell.
	 */
	private static String dbID2;
	/** 左 */
	private String leftbox = "00";
	/** 右 */
	private String rightbox = "00";
	/**
	 * Scratch result of cm.DBMD for the current cell, compared with each MonthDay entry to find
	 * anniversary cells.
	 */
	private static String MD;
	/**
	 * dbYM and dbDay are passed to writeDB together with dbID, so all three must describe the same
	 * cell. Each place in the code that assigns dbID also refreshes these two from the same cell
	 * index.
	 */
	static String dbYM;
	/**
	 * For each slot, the cell's normal color index, recorded when its dayNumber was set.
	 * flashRunnable restores color[anniversaryColor[i]] on every other tick.
	 */
	private static int[] anniversaryColor = new int[5];
	/**
	 * Date label of the selected cell, from cm.ymdMath2. listViewChenge shows it as the date line
	 * of its dialog.
	 */
	static String ymdName;
	/**
	 * The current flash loop. flashStart replaces it with a new instance, so removeCallbacks has
	 * to run while the field still refers to the posted loop. Once the field is replaced, the
	 * older loop can no longer be found and keeps reposting itself.
	 */
	static Runnable flashRunnable;
	/**
	 * The single static Handler through which flashRunnable is both posted and removed.
	 * removeCallbacks only finds posts that were made through this same instance.
	 */
	static Handler flashHandler = new Handler();
	/**
	 * Line text handed to Move_Activity2. It is set just before that activity starts: the plain
	 * text when all-day is checked, or HH:MM plus the text otherwise.
	 */
	static String moveText = null;
	/**
	 * Five values read in onCreate by readDB4 with the keys 1 to 5; a read that throws stores "0".
	 * Each entry is compared with cm.DBMD for every cell.
	 */
	static String[] MonthDay = new String[5];
	/**
	 * Set by listViewChenge. It is true when the chosen row parsed as HH:MM plus text; that fills
	 * the time fields and leaves all-day unchecked.
	 */
	private boolean timecheck = false;
	static ProgressDialog progressDialog;
	/**
	 * Private preferences file ManagementPlan. This screen reads the keys font, week, tuki, flick
	 * and CheckBoxData; it writes CheckBoxData and life.
	 */
	private SharedPreferences pref;
	/**
	 * Values 0, 1 and 2 give entry text sizes 20, 18 and 22; any other value gives 24.
	 */
	static String fontData = "0"; // 表示文字サイズ設定
	/**
	 * Chooses which weekday label opens the row, "0" to "6". The same value goes into every cm
	 * call, so the cell positions match the header.
	 */
	static String weekData = "0";
	/**
	 * Saved state of the all-day checkbox, "1" for checked; an empty value is treated as "0".
	 */
	private String cbData = "0";
	/**
	 * Fling sensitivity, read again on each fling. "0" turns flings off, "1" sets the threshold to
	 * 20, "2" to 1000, and any other value to 2000.
	 */
	private String radioData3 = "1";
	/**
	 * Row models of listView: one per stored line of dbID's text, or a single empty row when there
	 * is none. itemDataSet replaces the array; itemDataSet2 and the dialogs index into it.
	 */
	static CustomData2[] item;
	/**
	 * Cell width in pixels: the screen width divided by 7 with integer division. A width of 1080
	 * gives 154, and the remaining 2 pixels go unused.
	 */
	private int wSize;
	/**
	 * Storage key of the selected day; every readDB, writeDB and deletDB for the list passes it.
	 */
	static String dbID;
	/**
	 * Sort keys built by newLine's save handler. Entry i belongs to info2[i].
	 */
	private int[] id;
	static String dbDay;
	/**
	 * Repeat loop of the time dialogs' long presses. It reposts itself on handler while
	 * keepRepeating stays true; each long press replaces it.
	 */
	private Runnable runnable;
	/**
	 * Posted once from onCreate, with a two-second delay, when Start_Activity.start is set.
	 */
	private Runnable startupRunnable;
	private Runnable pickerRunnable;
	/**
	 * handler runs the time dialogs' repeats, pickerHandler runs the month picker's repeats, and
	 * startupHandler runs the delayed startup load.
	 */
	private Handler handler = new Handler();
	private Handler pickerHandler = new Handler();
	private Handler startupHandler = new Handler();
	/**
	 * Shared stop flag for all long-press repeat loops. It is set true when a long press starts
	 * and false on finger release, on any click of a step button and on any touch of a dialog's
	 * scroll area. It is volatile, so a write is seen by the next run of a loop.
	 */
	private volatile boolean keepRepeating = true;
	/**
	 * 解析した日付を保存する
	 * One grid index per MonthDay slot; a value of 0 is read as "no match", so a match only at
	 * cell 0 does not start flashStart.
	 */
	static volatile int[] dayNumber = new int[5];
	/**
	 * All-day checkbox of the time dialog built last. When it is checked, saved lines carry no
	 * HH:MM prefix and the time controls are disabled.
	 */
	private CheckBox cb;
	/**
	 * Shows item through customAdapater. Tapping a row opens the dialog that leads to adding,
	 * editing or the RenActivity screen.
	 */
	private ListView listView;
	/**
	 * Indexed by the zero-based m, so m 0 gives the label "Jan " + y outside the Japanese locale.
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ",
			"June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec " };

	/**
	 * Lines for the sort in newLine. Index 0 holds the new entry and the rest hold the stored
	 * lines in their stored order.
	 */
	private String[] info2;
	/**
	 * Set to the running instance in onCreate and used as the Context of the dialogs, so dialogs
	 * opened from static paths attach to the latest screen.
	 */
	static ManagementPlan mp;
	private ViewFlipper viewFlipper;
	private Animation inFromRightAnimation;
	private Animation inFromLeftAnimation;
	/**
	 * Result of a sort: the lines joined by newlines with none after the last. It is written back
	 * as the day's whole text.
	 */
	private String totalText;
	private ImageView imageButton;
	private ImageView imageButton2;
	/**
	 * Screen width in pixels of the default display, measured once in onCreate.
	 */
	private int width;
	private CustomAdapter2 customAdapater;
	/**
	 * Set to 1 when the list must reload after a dialog closes. onWindowFocusChanged reloads once
	 * and resets it to 0.
	 */
	static volatile int itemDataSetCheck = 0;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	/**
	 * Background image decoded by BitmapLoad or Load. It stays null when the file can't be opened,
	 * and onCreate then picks a bundled drawable.
	 */
	public Bitmap bitmap = null;
	/**
	 * Index 0 is the single-image file and indexes 1 to 12 are one file per month, so BitmapLoad(m
	 * + 1) picks the file for the current month.
	 */
	private String[] imageNumber = { "UserImage.png", "UserImage1.png",
			"UserImage2.png", "UserImage3.png", "UserImage4.png",
			"UserImage5.png", "UserImage6.png", "UserImage7.png",
			"UserImage8.png", "UserImage9.png", "UserImage10.png",
			"UserImage11.png", "UserImage12.png" };
	private Button bb1;
	private Button bb2;
	private Button bb3;
	private Button bb4;
	/**
	 * The tuki setting. "0" uses imageNumber[0], "1" uses the current month's file, and any other
	 * value uses the white drawable.
	 */
	private String imageData = "0";

	/** タッチ用 */
	View.OnTouchListener otl = new View.OnTouchListener() {
		// Hands each touch to the gesture detector first, and consumes the event when the detector
		// reports a fling. Otherwise the touched cell is saved on ACTION_DOWN, so that
		// onSingleTapUp, which gets no view, knows which cell was tapped.
		public boolean onTouch(View v, MotionEvent e) {
			boolean ret;
			if (gd.onTouchEvent(e)) { // 「フリック」イベントの通知の場合
				ret = true; // 処理済みを報告
			} else {
				// Only ACTION_DOWN updates view2, so moves and the release do not change which
				// cell counts as tapped.
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					view2 = (TextView) v;
				}

				ret = false;

			}
			return ret;
		}
	};
	// ジェスチャーリスナー
	GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {

		public boolean onDown(MotionEvent e) {

			return false;
		}

		// Reads the flick setting on every fling, so a change takes effect without reopening the
		// screen. A fling counts only when it is more horizontal than vertical and faster than the
		// threshold. For example, with setting "1", velocityX -500 and velocityY 120 give dx 500,
		// which is above dy 120 and above 20, so the month changes.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			float dx = Math.abs(velocityX);
			float dy = Math.abs(velocityY);

			radioData3 = pref.getString("flick", "");
			if (radioData3.equals("")) {
				radioData3 = "1";
			}
			// Setting "0" sets flicksize to 0, and the check below rejects a zero flicksize, so no
			// fling ever changes the month.
			if (radioData3.equals("0")) {
				flicksize = 0;
			} else if (radioData3.equals("1")) {
				flicksize = 20;
			} else if (radioData3.equals("2")) {
				flicksize = 1000;
			} else {
				flicksize = 2000;
			}
			if ((flicksize != 0) && (dx > dy) && (dx > flicksize)) { // フリック量が指定値より大きい場合
				// Clearing the slots before the repaint stops cell indexes from the old month from
				// flashing in the new one.
				ManagementPlan.dayNumberClear();
				for (int i = 0; i < 3; i++) {
					flashHandler.removeCallbacks(ManagementPlan.flashRunnable);
				}
				if (e1.getX() < e2.getX()) { // 左から右へのフリックの場合
					ManagementPlan.this.viewFlipper
							.setInAnimation(inFromRightAnimation);
					ManagementPlan.this.viewFlipper.showNext();
					// Previous month, with d reset to 1. m 0 wraps to 11 and y drops by one, so m
					// 0 in year y becomes m 11 in year y - 1 and is labelled (y - 1)年12月.
					if (m > 0) {
						m--;
						d = 1;
						// Only the exact Locale.JAPAN gets the y年M月 label; any other default
						// locale, other Japanese variants included, gets the English month plus
						// the year.
						if (!(Locale.JAPAN.equals(Locale.getDefault()))) {
							tv2.setText(EnglishMonth[m] + y);
						} else {
							tv2.setText(y + "年" + (m + 1) + "月");
						}
						dbRead();
					} else if (m == 0) {
						m = 11;
						y = y - 1;
						d = 1;
						if (!(Locale.JAPAN.equals(Locale.getDefault()))) {
							tv2.setText(EnglishMonth[m] + y);
						} else {
							tv2.setText(y + "年" + (m + 1) + "月");
						}
						dbRead();
					}
					// dbRead has just set dbID to the selected position's new date, so the list
					// now loads that day's lines.
					itemDataSet();
				} else { // 右から左へのフリックの場合
					ManagementPlan.this.viewFlipper
							.setInAnimation(inFromLeftAnimation);
					ManagementPlan.this.viewFlipper.showPrevious();

					// Next month, with d reset to 1. m 11 wraps to 0 and y gains one; otherwise m
					// simply goes up by one.
					if (m < 11) {
						m++;
						d = 1;
						if (!(Locale.JAPAN.equals(Locale.getDefault()))) {
							tv2.setText(EnglishMonth[m] + y);
						} else {
							tv2.setText(y + "年" + (m + 1) + "月");
						}
						dbRead();
					} else if (m == 11) {
						m = 0;
						y = y + 1;
						d = 1;
						if (!(Locale.JAPAN.equals(Locale.getDefault()))) {
							tv2.setText(EnglishMonth[m] + y);
						} else {
							tv2.setText(y + "年" + (m + 1) + "月");
						}
						dbRead();
					}
					itemDataSet();
				}
				// The flash starts only when dbRead filled at least one slot. Both branches return
				// false, so the fling is not reported as handled.
				if (dayNumber[0] == 0 && dayNumber[1] == 0 && dayNumber[2] == 0
						&& dayNumber[3] == 0 && dayNumber[4] == 0) {
					return false;
				} else {
					flashStart();
					return false;
				}
			}
			return false;
		}

		public void onLongPress(MotionEvent e) {

		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		public void onShowPress(MotionEvent e) {
		}

		// Moves the selection to the tapped cell. The previous key is saved first, so the old
		// cell's background can be set from its own text: border when it has lines, white when it
		// is empty. idSet2 then sets dbID and the header for the new cell, the list reloads, and
		// the new cell gets border5, or border3 when the readDB call throws.
		public boolean onSingleTapUp(MotionEvent e) {

			oldDbID = dbID;
			String tempData = "";
			for (int i = 0; i < 42; i++) {
				Day = cm.dayMath(y, m, d, i, weekData);

				WeekColor = cm.dayColor(y, m, d, i, weekData);

				if (view2.equals(ed2[i])) {
					idSet2(i);

				}
			}
			try {
				tempData = Start_Activity.sql.readDB(oldDbID);
			} catch (Exception f) {
				f.printStackTrace();
			}
			if (tempData.length() > 0) {
				foucus.setBackgroundResource(R.layout.border);
			} else {
				foucus.setBackgroundColor(Color.WHITE);
			}

			// From here on foucus and view2 refer to the same cell. dbRead3 and newLine rely on
			// foucus to pick out the selected cell.
			foucus = view2;
			itemDataSet();
			try {
				Start_Activity.sql.readDB(dbID);
				foucus.setBackgroundResource(R.layout.border5);
			} catch (Exception f) {
				f.printStackTrace();
				foucus.setBackgroundResource(R.layout.border3);
			}

			return false;
		}
	};

	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		// Sets up the grid for today's month and selects today's cell. The preferences are read
		// before the header and the grid are painted, because weekData decides both the label
		// order and the cell positions passed to cm. MonthDay is read before the cell loop, since
		// the loop compares every cell against it.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.note);
		// Has to be set before any dialog or static repaint uses mp.
		mp = this;

		// フリック用
		gd = new GestureDetector(getApplicationContext(), ogl);

		// Calendar.MONTH is zero-based like m; DAY_OF_MONTH starts at 1.
		y = c.get(Calendar.YEAR);
		m = c.get(Calendar.MONTH);
		d = c.get(Calendar.DAY_OF_MONTH);

		// These start as today's date. yyy and mmm are overwritten below from the grid cell marked
		// as today; ddd keeps today's day.
		yyy = y;
		mmm = m;
		ddd = d;

		dayNumberClear();

		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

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
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			width = disp.getWidth();
		} else {
			Point size = new Point();
			disp.getSize(size); // APIレベル13からの新メソッド。
			width = size.x;
		}

		imageButton = (ImageView) findViewById(R.id.imageView2);
		// Both image buttons start another screen with FLAG_ACTIVITY_NEW_TASK and do not finish
		// this one.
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

		// pos and ids are saved for listViewChenge before the dialog opens. A row with text offers
		// add, edit and the RenActivity screen. An empty row, which is what an empty day shows,
		// offers only add and RenActivity.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				pos = position;

				ids = listView.getCount();

				// item has one entry per row, because itemDataSet builds the array and the adapter
				// from the same list.
				String text = item[position].getTextData();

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

		// Each setting rotates the seven labels one place to the left. "0" starts with youbi1 and
		// ends with youbi7, "1" starts with youbi2 and ends with youbi1, and so on up to "6",
		// which starts with youbi7. In every block youbi1 is red and youbi7 is blue, wherever they
		// land.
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

		// Tapping the month label opens a picker preloaded with y and m + 1. Decision parses the
		// two fields, sets y, m and d = 1, relabels and repaints the grid, and defers the list
		// reload until focus returns.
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
								// removeCallbacks drops every pending post of flashRunnable, so the
								// flashing stops before the anniversary cells are recomputed for
								// the new month.
								for (int i = 0; i < 3; i++) {
									flashHandler.removeCallbacks(flashRunnable);
								}
								String s1 = left2.getText().toString();
								y = Integer.parseInt(s1);
								String s2 = right2.getText().toString();
								// The month field shows 1 to 12, so subtracting 1 gives the
								// zero-based m; a field of 12 gives m 11.
								m = Integer.parseInt(s2) - 1;
								d = 1;
								if (!Locale.JAPAN.equals(Locale.getDefault())) {
									tv2.setText(EnglishMonth[m] + y);
								} else {
									tv2.setText(y + "年" + (m + 1) + "月");
								}
								dbRead();

								// Same rule as the fling path: the flash starts only if dbRead
								// found an anniversary cell.
								if (dayNumber[0] != 0 || dayNumber[1] != 0
										|| dayNumber[2] != 0
										|| dayNumber[3] != 0
										|| dayNumber[4] != 0) {
									flashStart();
								}
								// The list is not reloaded here. Setting the flag makes
								// onWindowFocusChanged reload it once the picker has closed and
								// focus returns.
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

				// Any touch in the picker's scroll area stops a running repeat. Returning false
				// leaves the touch to the scroll view, so scrolling still works.
				sv21.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {

						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}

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

					// ACTION_UP ends the long-press repeat. Returning false lets the button still
					// deliver its click and long click.
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							// ボタンから手が離れたらrunnableを止める
							for (int i = 0; i < 5; i++) {
								keepRepeating = false;
							}
							return false;
						}
						return false;
					}

				});
				// Year up with wraparound: 3000 becomes 1000, and any other value gains one, so
				// 1500 becomes 1501.
				bb1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						String s1 = left2.getText().toString();
						int i1 = Integer.parseInt(s1);
						if (i1 >= 3000) {
							left2.setText("1000");
						} else {
							i1++;
							s1 = String.valueOf(i1);
							left2.setText(s1);
						}
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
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
								keepRepeating = false;
							}
							return false;
						}
						return false;
					}

				});
				// Year down with wraparound: 1000 becomes 3000, and any other value loses one, so
				// 1001 becomes 1000.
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
							keepRepeating = false;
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
								keepRepeating = false;
							}
							return false;
						}
						return false;
					}

				});
				// Month up. 12 wraps to 1 and carries one into the year field, so year 1500 with
				// month 12 becomes 1501 with month 1. This carry does not apply the 1000 to 3000
				// wrap.
				bb3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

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
						// ボタンから指を離したらrunnableを停止
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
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
								keepRepeating = false;
							}
							return false;
						}
						return false;
					}

				});
				// Month down. 1 wraps to 12 and borrows one from the year field, so year 1501 with
				// month 1 becomes 1500 with month 12.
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
							keepRepeating = false;
						}
					}

				});

				// リスナを設定
				bb1.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						keepRepeating = true;
						// Year buttons repeat every 100 ms and month buttons every 200 ms, for as
						// long as keepRepeating stays true. Each long press replaces
						// pickerRunnable, so the field refers only to the latest loop.
						pickerRunnable = new Runnable() {
							public void run() {
								String s1 = left2.getText().toString();
								int i1 = Integer.parseInt(s1);
								// The same wraparound as the click, 3000 becomes 1000, but the
								// click's stop of keepRepeating is left out so the loop keeps
								// going.
								i1 = i1 >= 3000 ? 1000 : i1 + 1;
								s1 = String.valueOf(i1);
								left2.setText(s1);
								// ボタンが押され続けている間はrunnableを繰り返す
								if (keepRepeating)
									pickerHandler.postDelayed(pickerRunnable, 100);
							}
						};
						// 0秒後に実行（すぐに実行）
						pickerHandler.postDelayed(pickerRunnable, 0);

						// Returning false leaves the long click unconsumed, so onClick also runs
						// on release. That adds one more step and clears keepRepeating.
						return false;
					}
				});

				bb2.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						keepRepeating = true;
						pickerRunnable = new Runnable() {
							public void run() {
								String s1 = left2.getText().toString();
								int i1 = Integer.parseInt(s1);
								// Down step with the same wrap as bb2's click: 1000 becomes 3000,
								// and any other value loses one.
								i1 = i1 <= 1000 ? 3000 : i1 - 1;
								s1 = String.valueOf(i1);
								left2.setText(s1);
								// ボタンが押され続けている間はrunnableを繰り返す
								if (keepRepeating)
									pickerHandler.postDelayed(pickerRunnable, 100);
							}
						};
						// 0秒後に実行（すぐに実行）
						pickerHandler.postDelayed(pickerRunnable, 0);

						return false;
					}
				});

				bb3.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						keepRepeating = true;
						pickerRunnable = new Runnable() {
							public void run() {
								String s1 = right2.getText().toString();

								// Same carry as bb3's click: 12 becomes 1 and the year field gains
								// one, repeated every 200 ms.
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
								if (keepRepeating)
									pickerHandler.postDelayed(pickerRunnable, 200);
							}
						};
						// 0秒後に実行（すぐに実行）
						pickerHandler.postDelayed(pickerRunnable, 0);

						return false;
					}
				});

				bb4.setOnLongClickListener(new View.OnLongClickListener() {

					public boolean onLongClick(View v) {

						// ボタンが押され続けている間はrunnableを繰り返す
						keepRepeating = true;
						pickerRunnable = new Runnable() {
							public void run() {
								String s1 = right2.getText().toString();

								// Same borrow as bb4's click: 1 becomes 12 and the year field
								// loses one.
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
								if (keepRepeating)
									pickerHandler.postDelayed(pickerRunnable, 200);
							}
						};
						// 0秒後に実行（すぐに実行）
						pickerHandler.postDelayed(pickerRunnable, 0);

						return false;
					}
				});
				b.show();

			}
		});

		// A MARQUEE-ellipsized TextView scrolls only when it is single-line and focused or
		// selected. Both are set here for the long line of date, readDB55 text and holiday name.
		syukujitu = (TextView) findViewById(R.id.textView8);
		syukujitu.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		syukujitu.setSingleLine();
		syukujitu.setFocusableInTouchMode(true);

		image = (ImageView) findViewById(R.id.imageView1);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);

		// Setting "1" uses m + 1 as the index, so m 3 loads UserImage4.png.
		if (imageData.equals("0")) {
			BitmapLoad(0);
		} else if (imageData.equals("1")) {
			BitmapLoad(m + 1);
		} else {
			Load();
		}
		// A missing or undecodable file leaves bitmap null. A bundled drawable is then chosen by
		// two-month pairs: m 0–1, 2–3, 4–5, 6–7, 8–9 and 10–11.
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

		// Previous month, the same as a left-to-right fling: m 0 wraps to 11 with y - 1. The list
		// reloads right after dbRead, which has just set dbID for the selected position.
		ib.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dayNumberClear();
				for (int i = 0; i < 3; i++) {
					flashHandler.removeCallbacks(flashRunnable);
				}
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
				viewFlipper.setInAnimation(inFromRightAnimation);
				viewFlipper.showNext();

				if (dayNumber[0] != 0 || dayNumber[1] != 0 || dayNumber[2] != 0
						|| dayNumber[3] != 0 || dayNumber[4] != 0) {
					flashStart();
				}

			}
		});

		// Next month: m 11 wraps to 0 with y + 1, followed by the same list reload and flash check
		// as the previous-month button.
		ib2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dayNumberClear();
				for (int i = 0; i < 3; i++) {
					flashHandler.removeCallbacks(flashRunnable);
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

		// The header labels and the cells share wSize, so each column lines up under its weekday
		// label.
		for (int i = 0; i < 7; i++) {
			tv[i].setWidth(wSize);
		}

		// Every cell shares the touch listener otl, which sends gestures to gd and records the
		// touched cell.
		for (int i = 0; i < 42; i++) {
			ed2[i].setWidth(wSize);
			ed2[i].setOnTouchListener(otl);
			ed2[i].setTextSize(20);
		}

		// Defaults that hold if no cell is marked as today in the loop below; the loop moves both
		// to today's cell.
		view2 = ed2[0];
		foucus = ed2[0];

		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			tv2.setText(EnglishMonth[m] + y);
		} else {
			tv2.setText(y + "年" + (m + 1) + "月");
		}
		// A read that throws stores "0", so each slot still holds a string for the equals
		// comparisons in the cell loop.
		for (int i = 0; i < 5; i++) {
			try {
				MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
			} catch (Exception e) {
				MonthDay[i] = "0";
			}
		}

		// Paints each of the 42 cells: day text, weekday color, anniversary slot, and a background
		// from the cell's stored text. Days under 10 get two leading spaces and others one, so 5
		// becomes "  5" and 15 becomes " 15" and the digits line up. Today's cell drops one space,
		// because the today drawable takes that room.
		for (int i = 0; i < 42; i++) {
			Day = cm.dayMath(y, m, d, i, weekData);
			WeekColor = cm.dayColor(y, m, d, i, weekData);
			TodayColor = cm.Today(y, m, d, i, weekData);

			if (Day < 10) {
				ed2[i].setText("  " + Day);
			} else {
				ed2[i].setText(" " + Day);
			}

			ed2[i].setTextColor(color[WeekColor]);

			dbID2 = cm.DBID(y, m, d, i, weekData);
			MD = cm.DBMD(y, m, d, i, weekData);

			// Because of the else-if chain, a cell fills at most one slot. If two MonthDay entries
			// hold the same value, only the lower slot records the cell.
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

			// Stored text of this cell. Its length decides between the bordered and the plain
			// background.
			String S = "";

			try {
				S = Start_Activity.sql.readDB(dbID2);
			} catch (Exception e) {
				e.printStackTrace();
				S = "";
			}

			// TodayColor 1 marks today's cell. It becomes foucus and view2, and its date sets
			// dbID, dbYM, dbDay, ymdName, yyy, mmm, iii and the marquee text.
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

				// The today drawable sits to the left of the number, with no drawables on the
				// other three sides.
				ed2[i].setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.today, 0, 0, 0);

				foucus = ed2[i];
				view2 = ed2[i];

				dbID = dbID2;
				dbYM = cm.DBYM(y, m, d, i, weekData);
				dbDay = cm.dayMath2(y, m, d, i, weekData);

				String dayName2 = cm.dayName(y, m, d, i, weekData);
				// A null holiday name becomes "" so the header shows nothing for it. Outside
				// Locale.JAPAN any non-empty name is shown as Public holiday.
				if (dayName2 == null) {
					dayName2 = "";
				}
				if (!Locale.JAPAN.equals(Locale.getDefault())) {
					if (dayName2 != "") {
						dayName2 = "Public holiday";
					}
				}
				ymdName = cm.ymdMath2(y, m, d, i, weekData);
				// ymd2 is called once for each field; indexes 0, 1 and 2 give yyy, mmm and iii.
				yyy = cm.ymd2(y, m, d, i, weekData).get(0);
				mmm = cm.ymd2(y, m, d, i, weekData).get(1);
				iii = cm.ymd2(y, m, d, i, weekData).get(2);

				String md = cm.DBMD(y, m, d, i, weekData);

				String md2 = "";

				try {
					md2 = Start_Activity.sql.readDB55(md);
				} catch (Exception e) {
					e.printStackTrace();
					md2 = "";
				}

				// Header line: the text from cm.ymdMath3, then readDB55's text for this month-day
				// key, then the holiday name, separated by spaces. A readDB55 that throws leaves
				// its part empty.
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

		// flashHandler and flashRunnable are static and outlive an activity instance, so a loop
		// left by an earlier screen is removed before this one starts its own.
		for (int i = 0; i < 3; i++) {
			flashHandler.removeCallbacks(flashRunnable);
		}

		if (dayNumber[0] != 0 || dayNumber[1] != 0 || dayNumber[2] != 0
				|| dayNumber[3] != 0 || dayNumber[4] != 0) {
			flashStart();
		}
		// Loads today's lines now that the loop has set dbID to today's key.
		itemDataSet();

		// When Start_Activity.start is set, the data load is repeated two seconds later. A new
		// SQLiteWork is built with the application context, dbRead3 repaints the backgrounds, and
		// itemDataSet reloads the list. The flag is then cleared, so later onCreate calls skip
		// this while it stays false.
		if (Start_Activity.start) {
			// 二秒後に実行
			startupRunnable = new Runnable() {
				public void run() {

					Start_Activity.sql = new SQLiteWork(mp.getApplicationContext());

					dbRead3();
					itemDataSet();
					Start_Activity.start = false;
				}
			};

			startupHandler.postDelayed(startupRunnable, 2000);

		}

	}

    // 曜日、祭日、今日の日、スケジュールの登録のあるマス取得
    private void idSet( int aa ) {
        // Makes cell aa the selected date: sets Day, the holiday name, dbID, dbYM, dbDay, ymdName,
        // yyy, mmm, iii and the header line. Backgrounds are not touched here; newLine restores
        // and sets them around this call.
        Day = cm.dayMath( y, m, d, aa, weekData);

        // 祝日の設定
        String DayName=cm.dayName( y, m, d, aa, weekData);
        if ( DayName == null ) {
            DayName="";
        }
        if( !Locale.JAPAN.equals(Locale.getDefault())){
            if( DayName != "" ){
                DayName="Public holiday";
            }
        }

        // YYYYMM(ymd)、日の曜日、祝日もしくはその他スケジュール　文字列にセット
        dbID = cm.DBID( y, m, d, aa, weekData);
        dbYM = cm.DBYM( y, m, d, aa, weekData);
        dbDay = cm.dayMath2( y, m, d, aa, weekData);

        // 文字列にセット（YYYY年MM月DD日(曜日)）
        ymdName = cm.ymdMath2( y, m, d, aa, weekData);
        // YYYY/MM/DDに変換
        yyy = cm.ymd2( y, m, d, aa, weekData).get(0);
        mmm = cm.ymd2( y, m, d, aa, weekData).get(1);
        iii = cm.ymd2( y, m, d, aa, weekData).get(2);

        String md = cm.DBMD( y, m, d, aa, weekData );
        String ss;
        try {
            ss = Start_Activity.sql.readDB55( md );
        } catch ( Exception e ) {
            e.printStackTrace();
            ss = "";
        }
        syukujitu.setText( cm.ymdMath3( y, m, d, aa, weekData)+" "+ss+" "+DayName );
    }

    // 曜日、祭日、今日の日、スケジュールの登録のあるマス取得
    private void idSet2( int aa ) {
        // 祝日の設定
        String DayName=cm.dayName( y, m, d, aa, weekData);
        // Sets the same fields as idSet except Day. The header is written before dbID changes, and
        // onSingleTapUp saves oldDbID before calling this.
        if ( DayName == null ) {
            DayName="";
        }
        if( !Locale.JAPAN.equals(Locale.getDefault())){
            if( DayName != "" ){
                DayName="Public holiday";
            }
        }

        // 文字列にセット（YYYY年MM月DD日(曜日)）
        ymdName = cm.ymdMath2( y, m, d, aa, weekData);
        // YYYY/MM/DDに変換
        yyy = cm.ymd2( y, m, d, aa, weekData).get(0);
        mmm = cm.ymd2( y, m, d, aa, weekData).get(1);
        iii = cm.ymd2( y, m, d, aa, weekData).get(2);

        String md = cm.DBMD( y, m, d, aa, weekData );
        String ss;
        try {
            ss = Start_Activity.sql.readDB55( md );
        } catch ( Exception e ) {
            e.printStackTrace();
            ss = "";
        }
        syukujitu.setText( cm.ymdMath3( y, m, d, aa, weekData)+" "+ss+" "+DayName );

        // YYYYMM(ymd)、日の曜日、祝日もしくはその他スケジュール　文字列にセット
        dbID = cm.DBID( y, m, d, aa, weekData);
        dbYM = cm.DBYM( y, m, d, aa, weekData);
        dbDay = cm.dayMath2( y, m, d, aa, weekData);
    }

    // マス目の日付・色・枠を描き直す
    private void dbRead() {
        // Repaints all 42 cells for the current y and m. Each cell is first reset to white with no
        // drawable, so borders left by the previous month vanish; then today's mark, the
        // anniversary slots and a content border are applied. The cell that equals view2 becomes
        // the selection and sets dbID and the header. Callers clear dayNumber first, because this
        // only writes the slots that match.
        for (int i = 0; i < 42 ; i++){                             // マス目に日付を表示
            // 日曜・土曜・祭日・平日で色分け
            Day = cm.dayMath( y, m, d, i, weekData);
            WeekColor = cm.dayColor( y, m, d, i, weekData);
            TodayColor = cm.Today( y, m, d, i, weekData);
            if ( Day < 10 ) {
                ed2[ i ].setText( "  "+Day );
            } else {
                ed2[ i ].setText( " "+Day );
            }
            ed2[ i ].setTextColor( color[ WeekColor ]);
            ed2[ i ].setBackgroundColor( Color.WHITE );   // ここで上の色取り消し
            ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );

            // 当日のマス目を 丸＋マス目データに変更
            if ( TodayColor == 1 ) {
                if ( Day < 10 ) {
                    ed2[ i ].setText( " "+Day );
                } else {
                    ed2[ i ].setText( ""+Day );
                }
                ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( R.drawable.today, 0, 0,0 );
            }

            // 記念日
            dbID2 = cm.DBID( y, m, d, i, weekData );
            // Slots are filled during the repaint, so a flash started after this call points at
            // cells of the month now shown.
            MD =  cm.DBMD(y, m, d, i, weekData);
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

            // A read that throws leaves s empty, so the cell is painted like a day with no lines.
            String s = "";
            try {
                s = Start_Activity.sql.readDB( dbID2  );
            } catch ( Exception e1 ) {
                e1.printStackTrace();
            }


            // Compared by reference: view2 is one of the ed2 views, so the selected grid position
            // carries over to the new month. If index 9, the third cell of the second row, was
            // selected, it stays selected and dbID takes that cell's new date.
            if ( view2 == ed2[ i ] ) {
                dbID = dbID2;
                dbYM =cm.DBYM( y, m, d, i, weekData);
                dbDay = cm.dayMath2( y, m, d, i, weekData);
                foucus = ed2[ i ];
                // 祝日の設定
                String DayName=cm.dayName( y, m, d, i, weekData);
                if ( DayName == null ) {
                    DayName="";
                }
                if( !Locale.JAPAN.equals(Locale.getDefault())){
                    if( DayName != "" ){
                        DayName="Public holiday";
                    }
                }

                // 文字列にセット（YYYY年MM月DD日(曜日)）
                ymdName = cm.ymdMath2( y, m, d, i, weekData);
                // YYYY/MM/DDに変換
                yyy = cm.ymd2( y, m, d, i, weekData).get(0);
                mmm = cm.ymd2( y, m, d, i, weekData).get(1);
                iii = cm.ymd2( y, m, d, i, weekData).get(2);

                String md = cm.DBMD( y, m, d, i, weekData );
                String ss;
                try {
                    ss = Start_Activity.sql.readDB55( md );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    ss = "";
                }
                syukujitu.setText( cm.ymdMath3( y, m, d, i, weekData)+" "+ss+" "+DayName );

                if ( s.length() > 0 ) {
                    foucus.setBackgroundResource(R.layout.border5);
                } else {
                    foucus.setBackgroundResource( R.layout.border3 );
                }
            } else if ( !TextUtils.isEmpty(s))  {
                ed2[ i ].setBackgroundResource(R.layout.border);
            }
        }
    }

    /**
     * Repaints only the backgrounds and leaves text and colors alone. It runs after writes and
     * deletes and from the startup runnable. foucus gets border5 or border3, and the other cells
     * get border or white, each from its own stored text.
     */
    static void dbRead3() {
        // スケジュールの登録のあるマス目に色付け
        for (int i = 0; i < 42; i++){
            dbID2 = cm.DBID(y, m, d, i, weekData );

            String s = "";
            try {
                s = Start_Activity.sql.readDB( dbID2 );
            } catch ( Exception e1 ) {
                e1.printStackTrace();
            }

            if ( ed2[ i ].equals( foucus ) ) {
                if ( s.length() > 0 ) {
                    foucus.setBackgroundResource(R.layout.border5);
                } else {
                    foucus.setBackgroundResource( R.layout.border3 );
                }
            } else if ( s.length() > 0 ) {
                ed2[ i ].setBackgroundResource(R.layout.border);
            } else {
                ed2[ i ].setBackgroundColor( Color.WHITE );
            }
        }
    }

    /**
     * A full repaint like dbRead, but the selection goes to the cell whose Day equals d and whose
     * day color is not 3, the Color.LTGRAY index. With d 15, a cell showing 15 with color 3 is
     * passed over. The slots and the flash are cleared first, and the flash restarts at the end if
     * a slot was filled.
     */
    static void dbRead4() {
        // 色付けのクリア
        dayNumberClear();

        // 過去の点滅を停止
        for ( int i = 0; i < 3; i++ ) {
            flashHandler.removeCallbacks(flashRunnable);
        }

        // Each cell is reset to white with no drawable before today's mark and the borders are
        // applied, the same as in dbRead.
        for (int i = 0; i < 42; i++){     // マス目に日付を表示
            Day = cm.dayMath( y, m, d , i, weekData );
            TodayColor = cm.Today(y, m, d, i, weekData);
            WeekColor = cm.dayColor(y, m, d, i, weekData);
            if ( Day <10) {
                ed2[ i ].setText("  " + Day);
            } else {
                ed2[i].setText(" " + Day);
            }
            ed2[ i ].setTextColor( color[ WeekColor ]);
            ed2[ i ].setBackgroundColor( Color.WHITE );
            ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );

            // 当日のマス目を 丸＋マス目データに変更
            if ( TodayColor == 1 ) {
                if ( Day < 10 ) {
                    ed2[ i ].setText(" " + Day );
                } else {
                    ed2[ i ].setText("" + Day );
                }
                ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( R.drawable.today, 0, 0, 0);
            }

            // 記念日
            MD = cm.DBMD(y, m, d, i, weekData);
            // Same else-if slot matching as dbRead; a cell fills at most one slot.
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

            // スケジュールの登録のあるマス目に丸
            dbID2 = cm.DBID( y ,m, d, i, weekData );
            // A read that throws leaves s empty, so the cell counts as having no lines.
            String s = "";
            try {
                s = Start_Activity.sql.readDB(dbID2);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // 薄灰のマス以外で日にちが一致するマスを選択
            int dc = cm.dayColor( y, m, d , i, weekData );
            if ( Day == d && dc != 3 ) {
                dbYM = cm.DBYM( y, m, d, i, weekData );
                dbDay = cm.dayMath2( y, m, d, i, weekData  );
                dbID = dbID2;
                if ( s.length() > 0 ) {
                    // フォーカスされている日にちの枠色を変更
                    ed2[ i ].setBackgroundResource(R.layout.border5);
                } else {
                    // 枠色を変更
                    ed2[ i ].setBackgroundResource(R.layout.border3);
                }
                foucus = ed2[ i ];
                view2 = ed2[ i ];

                // 祝日の設定
                String DayName=cm.dayName( y, m, d, i, weekData);
                if ( DayName == null ) {
                    DayName="";
                }
                if( !Locale.JAPAN.equals(Locale.getDefault())){
                    if( DayName != "" ){
                        DayName="Public holiday";
                    }
                }

                // 文字列にセット（YYYY年MM月DD日(曜日)）
                ymdName = cm.ymdMath2( y, m, d, i, weekData);
                // YYYY/MM/DDに変換
                yyy = cm.ymd2( y, m, d, i, weekData).get(0);
                mmm = cm.ymd2( y, m, d, i, weekData).get(1);
                iii = cm.ymd2( y, m, d, i, weekData).get(2);

                String md = cm.DBMD( y, m, d, i, weekData);
                String ss;
                try {
                    ss = Start_Activity.sql.readDB55( md );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    ss = "";
                }
                syukujitu.setText( cm.ymdMath3( y, m, d, i, weekData)+" "+ss+" "+DayName );
            } else if ( s.length() > 0 ) {
                // 枠色を変更
                ed2[ i ].setBackgroundResource(R.layout.border);
            }
        }
        // The flash starts only if a slot was filled; a match that exists only at cell 0 leaves
        // the slot at 0 and starts nothing.
        if ( dayNumber[ 0 ] != 0 || dayNumber[ 1 ] != 0 || dayNumber[ 2 ] != 0 || dayNumber[ 3 ] != 0 || dayNumber[ 4 ] != 0){
            flashStart();
        }
    }

    /**
     * Recomputes only the anniversary slots and starts the flash; it paints no text, color or
     * background. dayNumberClear at the start makes a slot whose date is no longer in the grid end
     * up 0, and flashRunnable skips it.
     */
    static void anniversary() {
        // 色付けのクリア
        dayNumberClear();

        // 記念日の色付け
        for (int i = 0; i < 42; i++){
            // Day is computed but not used here; only WeekColor and MD decide the slots.
            Day = cm.dayMath( y, m, d, i, weekData );
            WeekColor = cm.dayColor( y, m, d, i, weekData );

            // 記念日
            MD = cm.DBMD(y, m, d, i, weekData);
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
        }
        if (dayNumber[0]!=0 || dayNumber[1]!=0 || dayNumber[2]!=0 || dayNumber[3]!=0 || dayNumber[4]!=0) {
            flashStart();
        }
    }

	 /**
	  * Adds six items in group 0, all with order 0, so they appear in the order added.
	  */
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu){
		 MenuItem searchItem = menu.add(0, MENU_ID_MENU0, 0, R.string.menu1);
		 MenuItem listItem = menu.add(0, MENU_ID_MENU1, 0, R.string.menu2);
	 	 MenuItem deleteItem = menu.add(0, MENU_ID_MENU2, 0, R.string.delete2);
	 	 MenuItem settingsItem = menu.add(0, MENU_ID_MENU3, 0, R.string.menu3);
	 	 MenuItem anniversaryItem = menu.add(0, MENU_ID_MENU4, 0, R.string.menu4);
	 	 MenuItem switchItem = menu.add(0, MENU_ID_MENU5, 0, R.string.menu5);

	     searchItem.setIcon(android.R.drawable.ic_menu_search);
	     listItem.setIcon(android.R.drawable.ic_menu_sort_by_size);
	     deleteItem.setIcon(android.R.drawable.ic_menu_delete);
	     settingsItem.setIcon(android.R.drawable.ic_menu_preferences);
	     anniversaryItem.setIcon(android.R.drawable.ic_menu_edit);
	     switchItem.setIcon(android.R.drawable.ic_menu_month);

	     return super.onCreateOptionsMenu(menu);
	 }
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     
	     // Search and the schedule list open on top of this screen. Settings, anniversaries and
	     // the list calendar first stop the flash and write life, then start their screen and
	     // close this one.
	     if(item.getItemId()==MENU_ID_MENU0){
	    	 Intent intent1 = new Intent(getApplicationContext(), SearchListView.class);
	    	 startActivity(intent1);
	     }else if(item.getItemId()==MENU_ID_MENU1){
	    	 Intent intent2 = new Intent(getApplicationContext(), ScheduleListView.class);
	    	 startActivity(intent2);
	     }else if(item.getItemId()==MENU_ID_MENU2){
	    	 // The key is copied now, so a selection change while the dialog is open does not
	    	 // change which day gets deleted.
	    	 final String ID=dbID;
	         AlertDialog.Builder b=new AlertDialog.Builder(mp);
	         b.setTitle(R.string.delete2);
	         b.setIcon(android.R.drawable.ic_menu_delete);
	         b.setMessage(R.string.delete6);
	         b.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {

				      // A failed delete is only logged, without the flag, toast and reload below.
				      try {
						Start_Activity.sql.deletDB(ID);
					} catch (Exception e) {
						e.printStackTrace();
						return;
					}
				      calendar_list_activity.check=1;
		      		Toast.makeText(getApplicationContext(), R.string.delete4, Toast.LENGTH_SHORT).show();
		      		// The list reloads when focus comes back after the dialog closes, while
		      		// dbRead3 clears the deleted day's border at once.
		      		itemDataSetCheck = 1;
		      		dbRead3();
				      }
				 });
	         b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {
				      }
				 });
	         b.show();
	    }else if(item.getItemId()==MENU_ID_MENU3){
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				flashHandler.removeCallbacks(flashRunnable);
			}
	    	// "life" is written before switching screens: "0" here and for the anniversaries,
	    	// "1" for the list calendar.
	    	SharedPreferences.Editor editor = pref.edit();
	        // commit writes the value before the next screen starts, so the new screen can read it
	        // at once.
	        editor.putString("life", "0"); 
	        editor.commit();
	        Intent intent3 = new Intent(getApplicationContext(), list_activity.class);
	        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(intent3);
	        finish();
	        onBackPressed();
	        return true;
	     }else if(item.getItemId()==MENU_ID_MENU4){
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				flashHandler.removeCallbacks(flashRunnable);
			}
	    	SharedPreferences.Editor editor = pref.edit();
	        editor.putString("life", "0"); 
	        editor.commit();
	     	Intent intent = new Intent(getApplicationContext(), anniversary_activity.class);
	     	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     	startActivity(intent);
	     	finish();
	     	onBackPressed();
	        return true;
	    }else if(item.getItemId()==MENU_ID_MENU5){
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				flashHandler.removeCallbacks(flashRunnable);
			}
	    	SharedPreferences.Editor editor = pref.edit();
	        editor.putString("life", "1"); 
	        editor.commit();
	     	Intent intent = new Intent(getApplicationContext(), calendar_list_activity.class);
	     	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     	startActivity(intent);
	     	finish();
	     	onBackPressed();
	        return true;
	    }
	     // Any other id is reported as handled and does nothing.
	     return true;
	 }
	 /**
	  * Has to run before the first month change, because the arrow buttons and flings pass these
	  * fields to setInAnimation.
	  */
	 protected void setAnimations(){
	    	inFromLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_in);
	    	inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
	    }
	 
	 /**
	  * Resetting colorCheck together with dayNumber makes the next flash begin with color[6] on
	  * its first tick. Cell colors are not restored here; the repaint that follows does that.
	  */
	 static void dayNumberClear(){
		 for(int i=0;i < 5;i++){
			 dayNumber[i]=0;
			 colorCheck[i]=0;
		 }
	 }
	 
	 
	 /**
	  * Each tick toggles every slot whose dayNumber is nonzero between its anniversary color and
	  * color[6], then reposts itself every 2000 ms. The first tick runs 500 ms after the call. The
	  * loop ends only when flashRunnable is removed from flashHandler.
	  */
	 public static void flashStart() {
			flashRunnable = new Runnable(){
				public void run() {
						if(dayNumber[0]!=0){
							if(colorCheck[0]==1){
								ed2[dayNumber[0]].setTextColor(color[anniversaryColor[0]]);
								colorCheck[0]=0;
							}else{
								ed2[dayNumber[0]].setTextColor(color[6]);
								colorCheck[0]=1;
							}
						}
						if(dayNumber[1]!=0){
							if(colorCheck[1]==1){
								ed2[dayNumber[1]].setTextColor(color[anniversaryColor[1]]);
								colorCheck[1]=0;
							}else{
								ed2[dayNumber[1]].setTextColor(color[6]);
								colorCheck[1]=1;
							}
						}
						if(dayNumber[2]!=0){
							if(colorCheck[2]==1){
								ed2[dayNumber[2]].setTextColor(color[anniversaryColor[2]]);
								colorCheck[2]=0;
							}else{
								ed2[dayNumber[2]].setTextColor(color[6]);
								colorCheck[2]=1;
							}
						}
						if(dayNumber[3]!=0){
							if(colorCheck[3]==1){
								ed2[dayNumber[3]].setTextColor(color[anniversaryColor[3]]);
								colorCheck[3]=0;
							}else{
								ed2[dayNumber[3]].setTextColor(color[6]);
								colorCheck[3]=1;
							}
						}
						if(dayNumber[4]!=0){
							if(colorCheck[4]==1){
								ed2[dayNumber[4]].setTextColor(color[anniversaryColor[4]]);
								colorCheck[4]=0;
							}else{
								ed2[dayNumber[4]].setTextColor(color[6]);
								colorCheck[4]=1;
							}
						}
						flashHandler.postDelayed(flashRunnable,2000);
				}
			};
			flashHandler.postDelayed(flashRunnable,500);
		}
	 
	 // Largest even text size (72 down to 4) at which the string fits the box; 12 if none fits
	 protected static final int fontTestXY(String showString, int width, int height,
		     Paint paint)
		   {
		      // If the text first fits at 40, the loop tries 72, 70, … 42, 40 and returns 40. The
		      // text fits when ascent plus descent is at most height and the measured width is at
		      // most width. paint keeps the last size set, which is 4 when 12 is returned.
		      int size = MAX_FONT_SIZE;
		      do
		      {
		          if(size <= MIN_FONT_SIZE)
		              return 12;
		          paint.setTextSize(size);
		          android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
		          if(height >= (int)(Math.abs(fontmetrics.ascent) + fontmetrics.descent) && width >= paint.measureText(showString))
		              break;
		          size -= 2;
		      } while(true);
		      return size;
		   }
	 
	 /**
	  * Runs both when focus is gained and when it is lost. The flag check makes the reload happen
	  * once, on whichever call comes first after the flag is set.
	  */
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
		 super.onWindowFocusChanged(hasFocus);
		 
		 if(itemDataSetCheck != 0){
			 itemDataSet();
			 itemDataSetCheck = 0;
		 }
	 }
	 
	 /**
	  * Reads dbID's text and rebuilds item together with a new adapter. A first pass counts the
	  * lines to size the array, and a second reader over the same text fills each row, so "09:00
	  * a\n10:30 b" gives two rows. A null or empty result, or a read that throws, gives a single
	  * empty row, so the list always has at least one row to tap.
	  */
	 public void itemDataSet(){
		    
		 CharSequence text = null;
			try {
				text = Start_Activity.sql.readDB(dbID);
			} catch (Exception e) {

				e.printStackTrace();
			} 
				int i1=0;
				  
				String Stext = ""+text; 
				// TextUtils.isEmpty is checked on text, not on Stext, because Stext becomes "null"
				// when text is null.
				if(!TextUtils.isEmpty(text)){
					BufferedReader data3 = new BufferedReader(new StringReader(Stext)); 
				try {
					    while (data3.readLine()!= null) {
					    i1++;
					    }
					    data3.close();
					} catch (IOException e) {
					e.printStackTrace();
					}
				    List<CustomData2> objects=new ArrayList<CustomData2>();
				    item=new CustomData2[i1];
				    for(int i=0;i<i1;i++){
				    	item[i]=new CustomData2();
					 	objects.add(item[i]);
				    }
					 
				    // A new adapter is set on every call, so listView only shows rows from the
				    // array just built.
				    customAdapater = new CustomAdapter2(this,0,objects);
					listView.setAdapter(customAdapater);
					 
				    data3 = new BufferedReader(new StringReader(""+text));
				    try {
				    	for(int i = 0;i < i1;i++){
				    		item[i].setTextData(data3.readLine());
				    	}
				     data3.close();
				     } catch (IOException e) {
				    	 e.printStackTrace();
				    }
				    }else{
				    	List<CustomData2> objects=new ArrayList<CustomData2>();
					    item=new CustomData2[1];
					    item[0]=new CustomData2();
				    	item[0].setTextData("");
						objects.add(item[0]);
						customAdapater = new CustomAdapter2(this,0,objects);
						listView.setAdapter(customAdapater);
				    }
	 }
	 
	 /**
	  * Refreshes the existing rows in place and notifies customAdapater, without building a new
	  * array or adapter. itemDataSet must have run before, and the text must have no more lines
	  * than item has entries; extra lines would index past the array, and fewer lines leave the
	  * old rows as they were.
	  */
	 public void itemDataSet2(){
		 
		 CharSequence text = null;
			try {
				text = Start_Activity.sql.readDB(dbID);
			} catch (Exception e) {

				e.printStackTrace();
			} 
				int i1=0;
				  
				String Stext = ""+text; 
				if(!TextUtils.isEmpty(text)){
					BufferedReader data3 = new BufferedReader(new StringReader(Stext)); 
				try {
					    while (data3.readLine()!= null) {
					    i1++;
					    }
					    data3.close();
					} catch (IOException e) {
					e.printStackTrace();
					}
					 
				    data3 = new BufferedReader(new StringReader(""+text));
				    try {
				    	for(int i = 0;i < i1;i++){
				    		item[i].setTextData(data3.readLine());
				    	}
				     data3.close();
				     } catch (IOException e) {
				    	 e.printStackTrace();
				    }
				    }else{
				    	// With no stored text, only row 0 is cleared; the other rows keep their
				    	// earlier text.
				    	item[0].setTextData("");
				    }
		 customAdapater.notifyDataSetChanged();
	 }
	 
	 @Override
		public boolean dispatchKeyEvent(KeyEvent e) {
				 // Only the back key's release is handled here, so one back press clears the flash
				 // state and finishes once. Every other key goes on to the window.
				 if (e.getAction() == KeyEvent.ACTION_UP) {
		              switch (e.getKeyCode()) {
		        case KeyEvent.KEYCODE_BACK:
		        	dayNumberClear();
		        	for(int i = 0;i < 3;i++){
						flashHandler.removeCallbacks(flashRunnable);
					}
		    		finish();
		    		onBackPressed();
		    		return false;
		        }
		    }
			return super.dispatchKeyEvent(e);
		}

	// 時刻で並べ替えるための予定1行分の値
	class Value implements Comparable<Value> {
		/**
		 * Sort key equal to hour times 100 plus minute, so 09:30 gives 930. Untimed lines use
		 * 2500, which is above the largest time, 2359.
		 */
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		@Override
		public int compareTo(Value v) {
			// Keys lie between 0 and 2500, so the subtraction can't overflow. Arrays.sort on
			// objects is stable, so equal keys keep their array order. In newLine index 0 holds
			// the new line, which therefore goes before stored lines with the same time.
			return jikan - v.jikan;
		}
	}

	/**
	 * Selects the tapped cell, then opens the dialog that adds a line to its day. The old
	 * selection's background is restored from oldDbID's text, idSet moves dbID to view2's cell,
	 * and the new cell is marked before the list reloads. Save merges the new line into the stored
	 * ones, sorts them by time and writes the whole text back under dbID.
	 */
	public void newLine() {

		oldDbID = dbID;
		for(int i = 0; i < 42; i++){
			// view2 matches exactly one of the 42 cells, so idSet and the background restore run
			// once.
			if(view2.equals(ed2[i])){
				idSet(i);
				String S = "";

				try {
					S = Start_Activity.sql.readDB(oldDbID);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				if(S.length() > 0){
					foucus.setBackgroundResource(R.layout.border);
				}else{
					foucus.setBackgroundColor(Color.WHITE);
				}
			}
		}

		try {
			Start_Activity.sql.readDB(dbID);
			view2.setBackgroundResource(R.layout.border5);
		} catch (Exception e) {
			e.printStackTrace();
			view2.setBackgroundResource(R.layout.border3);
		}



		foucus = view2;
		itemDataSet();

			// 背景やボタンの設定
			LayoutInflater inflater = LayoutInflater.from(ManagementPlan.mp);
			final View layout2 = inflater.inflate(R.layout.time, null);
			AlertDialog.Builder b = new AlertDialog.Builder(ManagementPlan.mp);
			b.setView(layout2);
			b.setIcon(android.R.drawable.ic_menu_more);
			b.setTitle(R.string.memo4);

			// ダイアログの保存ボタンを押したときの動作
			b.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					// An empty entry writes nothing and shows the save3 toast.
					CharSequence ttext = yotei.getText();
					if (!TextUtils.isEmpty(ttext)) {


						// Not all-day: the new line is HH:MM text taken from left and right; left
						// 09, right 05 and text a give "09:05 a".
						if(!cb.isChecked() == true){
							String Stext = "";
							CharSequence text2;
							CharSequence text = null;

							try {
								text = Start_Activity.sql.readDB(
										dbID);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Stext = ""+text;

							text2 = yotei.getText();
							String Stext2 = ""+text2;

							// With stored text the new line is sorted in; with none, the single
							// line is written as it is.
							if (!TextUtils.isEmpty(text)) {
								int count = 0;

								BufferedReader in = new BufferedReader(new StringReader(Stext));
								try{
								while( in.readLine() != null )
								{
									count++;
								}
								in.close();
								}catch(IOException e)
								{
									e.printStackTrace();
								}

								// The arrays are one longer than the stored line count, with slot
								// 0 for the new line; two stored lines give three slots.
								id = new int[count+1];
								info2 = new String[count+1];
								info2[0] = left.getText() + ":"+ right.getText() + " "+text2;

								try{
								// Characters 0–1 and 3–4 are the hour and the minute, skipping the
								// colon: "09:05 a" gives "09" plus "05", which is 905.
								id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5));
								}catch(Exception e){}

								BufferedReader in2 = new BufferedReader(new StringReader(""+text));
								for(int i = 1; i < count+1; i++){
									try{
									info2[i] = in2.readLine();
									// A stored line shorter than five characters, or with
									// non-digits in those places, throws here and gets key 2500 in
									// the catch.
									id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5));
									}catch(Exception e){
										id[i] = 2500; // 時刻で始まらない行は末尾に並べる
									}
								}

								try{
								in2.close();
								}catch(IOException e){
									e.printStackTrace();
								}

								Value[] val = new Value[count+1];
								for(int i = 0; i < val.length; i++){
									val[i] = new Value(id[i], info2[i]);
								}

								// Sorts by key only; lines with equal keys keep their positions
								// relative to each other.
								Arrays.sort(val);

								// Joins the sorted lines with a newline between each pair and none
								// after the last. val has at least two entries here, so the first
								// and the last branch both run.
								for(int i = 0; i < val.length; i++){

									if(i == 0){
										totalText = val[i].text + "\n";
									}else if(i == val.length -1){
										totalText = totalText + val[i].text;
									}else{
										totalText = totalText + val[i].text + "\n";
									}
								}

								try {
									Start_Activity.sql.writeDB(dbID, dbYM,
											dbDay, totalText);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}else{

								try {
									Start_Activity.sql.writeDB(dbID,
											dbYM, dbDay, left.getText() + ":"+ right.getText() + " "+Stext2);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else{
							String Stext = "";
							CharSequence text2;
							CharSequence text = null;

							try {
								text = Start_Activity.sql.readDB(
										dbID);
							} catch (Exception e) {
								e.printStackTrace();
							}
							Stext = ""+text;

							text2 = yotei.getText();
							String Stext2 = ""+text2;

							// All-day with stored text: the typed text is sorted in with key 2500.
							// It lands after every timed line and, by the stable sort, before
							// older untimed ones.
							if (!TextUtils.isEmpty(text)) {
								int count = 0;

								BufferedReader in = new BufferedReader(new StringReader(Stext));
								try{
								while( in.readLine() != null )
								{
									count++;
								}
								in.close();
								}catch(IOException e)
								{
									e.printStackTrace();
								}

								id = new int[count+1];
								info2 = new String[count+1];
								// The entry has no time prefix, so it gets the untimed key
								// directly instead of being parsed.
								info2[0] = ""+text2;
								id[0] = 2500;

								BufferedReader in2 = new BufferedReader(new StringReader(""+text));
								for(int i = 1; i < count+1; i++){
									try{
									info2[i] = in2.readLine();
									id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5));
									}catch(Exception e){
										id[i] = 2500; // 時刻で始まらない行は末尾に並べる
									}
								}

								try{
								in2.close();
								}catch(IOException e){
									e.printStackTrace();
								}

								Value[] val = new Value[count+1];
								for(int i = 0; i < val.length; i++){
									val[i] = new Value(id[i], info2[i]);
								}

								Arrays.sort(val);

								for(int i = 0; i < val.length; i++){

									if(i == 0){
										totalText = val[i].text + "\n";
									}else if(i == val.length -1){
										totalText = totalText + val[i].text;
									}else{
										totalText = totalText + val[i].text + "\n";
									}
								}

								try {
									Start_Activity.sql.writeDB(dbID, dbYM,
											dbDay, totalText);

								} catch (Exception e) {
									e.printStackTrace();
								}
							}else{

								// All-day with no stored text: the day's whole text is the typed
								// line as entered.
								try {
									Start_Activity.sql.writeDB(dbID,
											dbYM, dbDay, ""+Stext2);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// foucus is the cell just selected, which now has text, so it gets the
						// selected-with-content border without reading storage.
						foucus.setBackgroundResource(R.layout.border5);

						// Remembering the time here makes the next dialog open on the last chosen
						// hour and minute.
						leftbox = ""+left.getText();
						rightbox = ""+right.getText();
						// Reloads the list from storage so the new sorted text is shown.
						itemDataSet();
					} else {
						// 件名がないときに表示するトースト
						Toast.makeText(getApplicationContext(),
								R.string.save3, Toast.LENGTH_SHORT).show();
					}
				}

			});

			// 閉じるを押した時の動作
			b.setNegativeButton(R.string.close,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							leftbox = ""+left.getText();
							rightbox = ""+right.getText();

						}
					});

			// エディットテキスト
			yotei = (EditText) layout2.findViewById(R.id.editText1);

			// 設定に応じたテキストサイズの設定
			if (fontData.equals("0")) {
				yotei.setTextSize(20);
			} else if (fontData.equals("1")) {
				yotei.setTextSize(18);
			} else if (fontData.equals("2")) {
				yotei.setTextSize(22);
			} else {
				yotei.setTextSize(24);
			}

			// スクロールビューのスクロールを最上部に
			ScrollView sc = (ScrollView) layout2.findViewById(R.id.ScrollView);
			sc.smoothScrollTo(0, 0);

			// 全日チェックボックス
			cb = (CheckBox) layout2.findViewById(R.id.checkBox1);
			// The checkbox opens in the last saved all-day state; only "1" checks it.
			cbData = pref.getString("CheckBoxData", "");

			if ("".equals(cbData)) {
				cbData = "0";
			}

			if (cbData.equals("1")) {
				cb.setChecked(true);
			}

			cb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cb.isChecked() == true) {
						SharedPreferences.Editor editor = pref
								.edit();
						editor.putString("CheckBoxData", "1");
						editor.commit();
					} else {
						SharedPreferences.Editor editor = pref
								.edit();
						editor.putString("CheckBoxData", "0");
						editor.commit();
					}
				}

			});

			// 日にちの表示
			TextView hinichi = (TextView) layout2
					.findViewById(R.id.textView4);
			hinichi.setTextSize(20);

			// Shows the selected cell's date in the dialog; view2 matches exactly one ed2 entry.
			for(int i = 0; i < 42; i++){
				if(view2.equals(ed2[i])){
					hinichi.setText(cm.ymdMath2(y, m, d, i, weekData));
				}
			}

			ScrollView sv21 = (ScrollView) layout2
					.findViewById(R.id.ScrollView);
			// Any touch on the scroll view clears keepRepeating, which stops a running long-press
			// repeat. Returning false lets scrolling carry on.
			sv21.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
					return false;
				}
			});

			// The hour field opens at the last hour used, leftbox, which is "00" the first time.
			left = (TextView) layout2.findViewById(R.id.textView1);
			left.setTextColor(Color.WHITE);
			left.setTextSize(40);
			left.setPadding(0, 0, 0, 0);
			left.setText(leftbox);

			left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The hour list opens only when all-day is unchecked. Each entry writes a
					// two-digit hour and closes the list; touching outside does not close it.
					if (!cb.isChecked() == true) {
						LayoutInflater inflater = LayoutInflater
								.from(ManagementPlan.mp);
						final View layout2 = inflater.inflate(
								R.layout.hour, null);
						final Dialog b2 = new Dialog(
								ManagementPlan.mp);
						b2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						b2.setCanceledOnTouchOutside(false);
						b2.setContentView(layout2);

						TextView T1 = (TextView) layout2
								.findViewById(R.id.textView1);
						TextView T2 = (TextView) layout2
								.findViewById(R.id.textView2);
						TextView T3 = (TextView) layout2
								.findViewById(R.id.textView3);
						TextView T4 = (TextView) layout2
								.findViewById(R.id.textView4);
						TextView T5 = (TextView) layout2
								.findViewById(R.id.textView5);
						TextView T6 = (TextView) layout2
								.findViewById(R.id.textView6);
						TextView T7 = (TextView) layout2
								.findViewById(R.id.textView7);
						TextView T8 = (TextView) layout2
								.findViewById(R.id.textView8);
						TextView T9 = (TextView) layout2
								.findViewById(R.id.textView9);
						TextView T10 = (TextView) layout2
								.findViewById(R.id.textView10);
						TextView T11 = (TextView) layout2
								.findViewById(R.id.textView11);
						TextView T12 = (TextView) layout2
								.findViewById(R.id.textView12);
						TextView T13 = (TextView) layout2
								.findViewById(R.id.textView13);
						TextView T14 = (TextView) layout2
								.findViewById(R.id.textView14);
						TextView T15 = (TextView) layout2
								.findViewById(R.id.textView15);
						TextView T16 = (TextView) layout2
								.findViewById(R.id.textView16);
						TextView T17 = (TextView) layout2
								.findViewById(R.id.textView17);
						TextView T18 = (TextView) layout2
								.findViewById(R.id.textView18);
						TextView T19 = (TextView) layout2
								.findViewById(R.id.textView19);
						TextView T20 = (TextView) layout2
								.findViewById(R.id.textView20);
						TextView T21 = (TextView) layout2
								.findViewById(R.id.textView21);
						TextView T22 = (TextView) layout2
								.findViewById(R.id.textView22);
						TextView T23 = (TextView) layout2
								.findViewById(R.id.textView23);
						TextView T24 = (TextView) layout2
								.findViewById(R.id.textView24);

						// 時0
						T1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("00");
								b2.dismiss();
							}
						});

						// 時1
						T2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("01");
								b2.dismiss();
							}
						});

						// 時2
						T3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("02");
								b2.dismiss();
							}
						});

						// 時3
						T4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("03");
								b2.dismiss();
							}
						});

						// 時4
						T5.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("04");
								b2.dismiss();
							}
						});

						// 時5
						T6.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("05");
								b2.dismiss();
							}
						});

						// 時6
						T7.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("06");
								b2.dismiss();
							}
						});

						// 時7
						T8.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("07");
								b2.dismiss();
							}
						});

						// 時8
						T9.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("08");
								b2.dismiss();
							}
						});

						// 時9
						T10.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("09");
								b2.dismiss();
							}
						});

						// 時10
						T11.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("10");
								b2.dismiss();
							}
						});

						// 時11
						T12.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("11");
								b2.dismiss();
							}
						});

						// 時12
						T13.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("12");
								b2.dismiss();
							}
						});

						// 時13
						T14.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("13");
								b2.dismiss();
							}
						});

						// 時14
						T15.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("14");
								b2.dismiss();
							}
						});

						// 時15
						T16.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("15");
								b2.dismiss();
							}
						});

						// 時16
						T17.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("16");
								b2.dismiss();
							}
						});

						// 時17
						T18.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("17");
								b2.dismiss();
							}
						});

						// 時18
						T19.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("18");
								b2.dismiss();
							}
						});

						// 時19
						T20.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("19");
								b2.dismiss();
							}
						});

						// 時20
						T21.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("20");
								b2.dismiss();
							}
						});

						// 時21
						T22.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("21");
								b2.dismiss();
							}
						});

						// 時22
						T23.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("22");
								b2.dismiss();
							}
						});

						// 時23
						T24.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								left.setText("23");
								b2.dismiss();
							}
						});
						// Each time the field is tapped, a new Dialog and a new set of listeners
						// are built.
						b2.show();
					}
				}
			});

			right = (TextView) layout2.findViewById(R.id.textView2);
			right.setTextColor(Color.WHITE);
			right.setTextSize(40);
			right.setPadding(0, 0, 0, 0);
			// The minute field opens at the last minute used, rightbox, which is "00" the first
			// time.
			right.setText(rightbox);

			right.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The minute list opens only when all-day is unchecked. Entries T1 to T60
					// write the minutes 00 to 59, each as two digits, and then close the list.
					if (!cb.isChecked() == true) {
						LayoutInflater inflater = LayoutInflater
								.from(ManagementPlan.mp);
						final View layout2 = inflater.inflate(
								R.layout.minute, null);
						final Dialog b2 = new Dialog(
								ManagementPlan.mp);
						b2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						b2.setCanceledOnTouchOutside(false);
						b2.setContentView(layout2);

						TextView T1 = (TextView) layout2
								.findViewById(R.id.textView1);
						TextView T2 = (TextView) layout2
								.findViewById(R.id.textView2);
						TextView T3 = (TextView) layout2
								.findViewById(R.id.textView3);
						TextView T4 = (TextView) layout2
								.findViewById(R.id.textView4);
						TextView T5 = (TextView) layout2
								.findViewById(R.id.textView5);
						TextView T6 = (TextView) layout2
								.findViewById(R.id.textView6);
						TextView T7 = (TextView) layout2
								.findViewById(R.id.textView7);
						TextView T8 = (TextView) layout2
								.findViewById(R.id.textView8);
						TextView T9 = (TextView) layout2
								.findViewById(R.id.textView9);
						TextView T10 = (TextView) layout2
								.findViewById(R.id.textView10);
						TextView T11 = (TextView) layout2
								.findViewById(R.id.textView11);
						TextView T12 = (TextView) layout2
								.findViewById(R.id.textView12);
						TextView T13 = (TextView) layout2
								.findViewById(R.id.textView13);
						TextView T14 = (TextView) layout2
								.findViewById(R.id.textView14);
						TextView T15 = (TextView) layout2
								.findViewById(R.id.textView15);
						TextView T16 = (TextView) layout2
								.findViewById(R.id.textView16);
						TextView T17 = (TextView) layout2
								.findViewById(R.id.textView17);
						TextView T18 = (TextView) layout2
								.findViewById(R.id.textView18);
						TextView T19 = (TextView) layout2
								.findViewById(R.id.textView19);
						TextView T20 = (TextView) layout2
								.findViewById(R.id.textView20);
						TextView T21 = (TextView) layout2
								.findViewById(R.id.textView21);
						TextView T22 = (TextView) layout2
								.findViewById(R.id.textView22);
						TextView T23 = (TextView) layout2
								.findViewById(R.id.textView23);
						TextView T24 = (TextView) layout2
								.findViewById(R.id.textView24);
						TextView T25 = (TextView) layout2
								.findViewById(R.id.textView25);
						TextView T26 = (TextView) layout2
								.findViewById(R.id.textView26);
						TextView T27 = (TextView) layout2
								.findViewById(R.id.textView27);
						TextView T28 = (TextView) layout2
								.findViewById(R.id.textView28);
						TextView T29 = (TextView) layout2
								.findViewById(R.id.textView29);
						TextView T30 = (TextView) layout2
								.findViewById(R.id.textView30);
						TextView T31 = (TextView) layout2
								.findViewById(R.id.textView31);
						TextView T32 = (TextView) layout2
								.findViewById(R.id.textView32);
						TextView T33 = (TextView) layout2
								.findViewById(R.id.textView33);
						TextView T34 = (TextView) layout2
								.findViewById(R.id.textView34);
						TextView T35 = (TextView) layout2
								.findViewById(R.id.textView35);
						TextView T36 = (TextView) layout2
								.findViewById(R.id.textView36);
						TextView T37 = (TextView) layout2
								.findViewById(R.id.textView37);
						TextView T38 = (TextView) layout2
								.findViewById(R.id.textView38);
						TextView T39 = (TextView) layout2
								.findViewById(R.id.textView39);
						TextView T40 = (TextView) layout2
								.findViewById(R.id.textView40);
						TextView T41 = (TextView) layout2
								.findViewById(R.id.textView41);
						TextView T42 = (TextView) layout2
								.findViewById(R.id.textView42);
						TextView T43 = (TextView) layout2
								.findViewById(R.id.textView43);
						TextView T44 = (TextView) layout2
								.findViewById(R.id.textView44);
						TextView T45 = (TextView) layout2
								.findViewById(R.id.textView45);
						TextView T46 = (TextView) layout2
								.findViewById(R.id.textView46);
						TextView T47 = (TextView) layout2
								.findViewById(R.id.textView47);
						TextView T48 = (TextView) layout2
								.findViewById(R.id.textView48);
						TextView T49 = (TextView) layout2
								.findViewById(R.id.textView49);
						TextView T50 = (TextView) layout2
								.findViewById(R.id.textView50);
						TextView T51 = (TextView) layout2
								.findViewById(R.id.textView51);
						TextView T52 = (TextView) layout2
								.findViewById(R.id.textView52);
						TextView T53 = (TextView) layout2
								.findViewById(R.id.textView53);
						TextView T54 = (TextView) layout2
								.findViewById(R.id.textView54);
						TextView T55 = (TextView) layout2
								.findViewById(R.id.textView55);
						TextView T56 = (TextView) layout2
								.findViewById(R.id.textView56);
						TextView T57 = (TextView) layout2
								.findViewById(R.id.textView57);
						TextView T58 = (TextView) layout2
								.findViewById(R.id.textView58);
						TextView T59 = (TextView) layout2
								.findViewById(R.id.textView59);
						TextView T60 = (TextView) layout2
								.findViewById(R.id.textView60);

						// 分0
						T1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("00");
								b2.dismiss();
							}
						});

						// 分1
						T2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("01");
								b2.dismiss();
							}
						});

						// 分2
						T3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("02");
								b2.dismiss();
							}
						});

						// 分3
						T4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("03");
								b2.dismiss();
							}
						});

						// 分4
						T5.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("04");
								b2.dismiss();
							}
						});

						// 分5
						T6.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("05");
								b2.dismiss();
							}
						});

						// 分6
						T7.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("06");
								b2.dismiss();
							}
						});

						// 分7
						T8.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("07");
								b2.dismiss();
							}
						});

						// 分8
						T9.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("08");
								b2.dismiss();
							}
						});

						// 分9
						T10.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("09");
								b2.dismiss();
							}
						});

						// 分10
						T11.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("10");
								b2.dismiss();
							}
						});

						// 分11
						T12.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("11");
								b2.dismiss();
							}
						});

						// 分12
						T13.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("12");
								b2.dismiss();
							}
						});

						// 分13
						T14.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("13");
								b2.dismiss();
							}
						});

						// 分14
						T15.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("14");
								b2.dismiss();
							}
						});

						// 分15
						T16.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("15");
								b2.dismiss();
							}
						});

						// 分16
						T17.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("16");
								b2.dismiss();
							}
						});

						// 分17
						T18.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("17");
								b2.dismiss();
							}
						});

						// 分18
						T19.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("18");
								b2.dismiss();
							}
						});

						// 分19
						T20.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("19");
								b2.dismiss();
							}
						});

						// 分20
						T21.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("20");
								b2.dismiss();
							}
						});

						// 分21
						T22.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("21");
								b2.dismiss();
							}
						});

						// 分22
						T23.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("22");
								b2.dismiss();
							}
						});

						// 分23
						T24.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("23");
								b2.dismiss();
							}
						});

						// 分24
						T25.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("24");
								b2.dismiss();
							}
						});

						// 分25
						T26.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("25");
								b2.dismiss();
							}
						});

						// 分26
						T27.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("26");
								b2.dismiss();
							}
						});

						// 分27
						T28.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("27");
								b2.dismiss();
							}
						});

						// 分28
						T29.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("28");
								b2.dismiss();
							}
						});

						// 分29
						T30.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("29");
								b2.dismiss();
							}
						});

						// 分30
						T31.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("30");
								b2.dismiss();
							}
						});

						// 分31
						T32.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("31");
								b2.dismiss();
							}
						});

						// 分32
						T33.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("32");
								b2.dismiss();
							}
						});

						// 分33
						T34.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("33");
								b2.dismiss();
							}
						});

						// 分34
						T35.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("34");
								b2.dismiss();
							}
						});

						// 分35
						T36.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("35");
								b2.dismiss();
							}
						});

						// 分36
						T37.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("36");
								b2.dismiss();
							}
						});

						// 分37
						T38.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("37");
								b2.dismiss();
							}
						});

						// 分38
						T39.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("38");
								b2.dismiss();
							}
						});

						// 分39
						T40.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("39");
								b2.dismiss();
							}
						});

						// 分40
						T41.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("40");
								b2.dismiss();
							}
						});

						// 分41
						T42.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("41");
								b2.dismiss();
							}
						});

						// 分42
						T43.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("42");
								b2.dismiss();
							}
						});

						// 分43
						T44.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("43");
								b2.dismiss();
							}
						});

						// 分44
						T45.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("44");
								b2.dismiss();
							}
						});

						// 分45
						T46.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("45");
								b2.dismiss();
							}
						});

						// 分46
						T47.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("46");
								b2.dismiss();
							}
						});

						// 分47
						T48.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("47");
								b2.dismiss();
							}
						});

						// 分48
						T49.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("48");
								b2.dismiss();
							}
						});

						// 分49
						T50.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("49");
								b2.dismiss();
							}
						});

						// 分50
						T51.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("50");
								b2.dismiss();
							}
						});

						// 分51
						T52.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("51");
								b2.dismiss();
							}
						});

						// 分52
						T53.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("52");
								b2.dismiss();
							}
						});

						// 分53
						T54.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("53");
								b2.dismiss();
							}
						});

						// 分54
						T55.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("54");
								b2.dismiss();
							}
						});

						// 分55
						T56.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("55");
								b2.dismiss();
							}
						});

						// 分56
						T57.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("56");
								b2.dismiss();
							}
						});

						// 分57
						T58.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("57");
								b2.dismiss();
							}
						});

						// 分58
						T59.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("58");
								b2.dismiss();
							}
						});

						// 分59
						T60.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								right.setText("59");
								b2.dismiss();
							}
						});

						b2.show();
					}
				}
			});

			// 時を上げるボタン
			b1 = (Button) layout2.findViewById(R.id.button1);
			b1.setTextSize(35);
			b1.setPadding(0, 0, 0, 0);


			b1.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					// Lifting the finger clears keepRepeating, which stops the long-press repeat.
					// Returning false lets the button still see the click and long click.
					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}
					}
					return false;
				}
			});

			// Hour up in two digits: 23 wraps to 00, and other values gain one and are zero-padded
			// below 10, so 09 becomes 10 and 05 becomes 06. The click also stops any repeat.
			b1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = left.getText().toString();

					if (s1.equals("23")) {
						left.setText("00");
					} else {
						int i1 = Integer.parseInt(s1);
						++i1;

						if (i1 < 10) {
							s1 = "0" + i1;
						} else {
							s1 = String.valueOf(i1);
						}

						left.setText(s1);
					}

					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
			});

			// 時を下げるボタン
			b2 = (Button) layout2.findViewById(R.id.button2);
			b2.setTextSize(25);
			b2.setPadding(0, 0, 0, 0);

			b2.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}
					}
					return false;
				}
			});

			// Hour down: 00 wraps to 23, and 10 becomes 09 after padding.
			b2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = left.getText().toString();

					if (s1.equals("00")) {
						left.setText("23");
					} else {
						int i1 = Integer.parseInt(s1);
						--i1;

						if (i1 < 10) {
							s1 = "0" + i1;
						} else {
							s1 = String.valueOf(i1);
						}

						left.setText(s1);
					}

					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
			});

			// 分上げるボタン
			b3 = (Button) layout2.findViewById(R.id.button3);
			b3.setTextSize(35);
			b3.setPadding(0, 0, 0, 0);


			b3.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}
					}
					return false;
				}
			});

			// Minute up: 59 wraps to 00, and 09 becomes 10.
			b3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = right.getText().toString();

					if (s1.equals("59")) {
						right.setText("00");
					} else {
						int i1 = Integer.parseInt(s1);
						++i1;

						if (i1 < 10) {
							s1 = "0" + i1;
						} else {
							s1 = String.valueOf(i1);
						}

						right.setText(s1);
					}

					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
			});

			// 分下げるボタン
			b4 = (Button) layout2.findViewById(R.id.button4);
			b4.setTextSize(25);
			b4.setPadding(0, 0, 0, 0);

			b4.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}
					}
					return false;
				}
			});

			// Minute down: 00 wraps to 59, and 10 becomes 09.
			b4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = right.getText().toString();

					if (s1.equals("00")) {
						right.setText("59");
					} else {
						int i1 = Integer.parseInt(s1);
						--i1;

						if (i1 < 10) {
							s1 = "0" + i1;
						} else {
							s1 = String.valueOf(i1);
						}

						right.setText(s1);
					}

					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
			});

			/**
			 * 時を上げるボタン 下げるボタン 分を上げるボタン 下げるボタン
			 */
			b1.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					// Setting keepRepeating to true before the first post lets the chain run. Any
					// touch-up, click or scroll touch sets it back to false.
					keepRepeating = true;
					runnable = new Runnable() {
						public void run() {
							String s1 = left.getText().toString();

							if (s1.equals("23")) {
								left.setText("00");
							} else {
								int i1 = Integer.parseInt(s1);
								++i1;

								if (i1 < 10) {
									s1 = "0" + i1;
								} else {
									s1 = String.valueOf(i1);
								}

								left.setText(s1);
							}

							if (keepRepeating) {
								handler.postDelayed(runnable, 200);
							}
						}
					};
					handler.postDelayed(runnable, 0);
					// Returning false leaves the long press unconsumed, so lifting the finger
					// still delivers onClick. That click steps the value once more and clears
					// keepRepeating.
					return false;
				}
			});

			// Hour-down repeat every 200 ms, with the same wraparound as the click.
			b2.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					keepRepeating = true;
					runnable = new Runnable() {
						public void run() {
							String s1 = left.getText().toString();

							if (s1.equals("00")) {
								left.setText("23");
							} else {
								int i1 = Integer.parseInt(s1);
								--i1;

								if (i1 < 10) {
									s1 = "0" + i1;
								} else {
									s1 = String.valueOf(i1);
								}

								left.setText(s1);
							}

							if (keepRepeating) {
								handler.postDelayed(runnable, 200);
							}
						}
					};
					handler.postDelayed(runnable, 0);
					return false;
				}
			});

			// Minute repeats step every 100 ms, twice as fast as the hour repeats, with 59
			// wrapping to 00.
			b3.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					keepRepeating = true;
					runnable = new Runnable() {
						public void run() {
							String s1 = right.getText().toString();

							if (s1.equals("59")) {
								right.setText("00");
							} else {
								int i1 = Integer.parseInt(s1);
								++i1;

								if (i1 < 10) {
									s1 = "0" + i1;
								} else {
									s1 = String.valueOf(i1);
								}

								right.setText(s1);
							}

							if (keepRepeating) {
								handler.postDelayed(runnable, 100);
							}
						}
					};
					handler.postDelayed(runnable, 0);
					return false;
				}
			});

			// Minute-down repeat every 100 ms; 00 wraps to 59.
			b4.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					keepRepeating = true;
					runnable = new Runnable() {
						public void run() {
							String s1 = right.getText().toString();

							if (s1.equals("00")) {
								right.setText("59");
							} else {
								int i1 = Integer.parseInt(s1);
								--i1;

								if (i1 < 10) {
									s1 = "0" + i1;
								} else {
									s1 = String.valueOf(i1);
								}

								right.setText(s1);
							}

							if (keepRepeating) {
								handler.postDelayed(runnable, 100);
							}
						}
					};
					handler.postDelayed(runnable, 0);
					return false;
				}
			});

			// Opening with all-day checked greys the time and disables the four step buttons. The
			// hour and minute fields can still be tapped but open no list while the box is
			// checked.
			if (cb.isChecked()) {
				left.setTextColor(Color.GRAY);
				right.setTextColor(Color.GRAY);
				b1.setEnabled(false);
				b2.setEnabled(false);
				b3.setEnabled(false);
				b4.setEnabled(false);
			}

			// Keeps the greyed state and the saved CheckBoxData in step with each tap.
			cb.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (cb.isChecked() == true) {
						left.setTextColor(Color.GRAY);
						right.setTextColor(Color.GRAY);
						b1.setEnabled(false);
						b2.setEnabled(false);
						b3.setEnabled(false);
						b4.setEnabled(false);

						SharedPreferences.Editor editor = pref
								.edit();
						editor.putString("CheckBoxData", "1");
						editor.commit();
					} else {
						left.setTextColor(Color.WHITE);
						right.setTextColor(Color.WHITE);
						b1.setEnabled(true);
						b2.setEnabled(true);
						b3.setEnabled(true);
						b4.setEnabled(true);

						SharedPreferences.Editor editor = pref
								.edit();
						editor.putString("CheckBoxData", "0");
						editor.commit();
					}
				}

			});
		// AlertDialog.Builder.show returns the dialog it shows, so the outside-touch setting
		// applies to that dialog.
		b.show().setCanceledOnTouchOutside(false);
	}

	/**
	 * Opens the edit dialog for row pos of the selected day. If the row parses as HH:MM text, it
	 * is split into hour, minute and body; otherwise all-day is checked and the whole row is the
	 * body. Save rewrites the day with row pos replaced and the lines resorted, delete removes the
	 * row, and move hands it to Move_Activity2.
	 */
	void listViewChenge() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View layout2 = inflater.inflate(R.layout.time, null);
		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setView(layout2);
		b.setIcon(android.R.drawable.ic_menu_more);
		b.setTitle(R.string.memo2);

		edtx = (EditText) layout2.findViewById(R.id.editText1);
		final String textchech = item[pos].getTextData();

		String ht = null;
		String mt = null;
		String body = null;

		timecheck = true;
		try {
			// "07:30 run" gives hcheck 7, so ht is "07", then mcheck 30 and mt "30", and body
			// "run". A row like "7:30 run" throws at parseInt("7:") and sets timecheck to false.
			int hcheck = Integer.parseInt(textchech.substring(0, 2));
			if (hcheck < 10) {
				ht = "0" + hcheck;
			} else {
				ht = "" + hcheck;
			}
			int mcheck = Integer.parseInt(textchech.substring(3, 5));
			if (mcheck < 10) {
				mt = "0" + mcheck;
			} else {
				mt = "" + mcheck;
			}
			// substring(6) skips "HH:MM " so that the body starts after the space.
			body = textchech.substring(6, textchech.length());

		} catch (Exception e3) {
			timecheck = false;
		}

		b.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() { @Override

			public void onClick(DialogInterface dialog, int which) {
				CharSequence ttext = edtx.getText();
				if (!TextUtils.isEmpty(ttext)) {
					String[] info;
					int[] id;
					if (!cb.isChecked()) {
						// With more than one row, every row goes into info with row pos replaced
						// by the edited line, and then all rows are resorted. With a single row,
						// the edited line is written alone.
						if (ids > 1) {
							id = new int[ids];
							info = new String[ids];
							for (int i = 0; i < ids; i++) {
								if (i == pos) {
									CharSequence text = edtx.getText();
									info[i] = left.getText() + ":" + right.getText() + " " + text;
								} else {
									info[i] = item[i].getTextData();
								}
							}
							for (int i = 0; i < ids; i++) {
								try {
									// Same key rule as newLine: hour and minute digits around the
									// colon, or 2500 when they don't parse.
									id[i] = Integer.parseInt(info[i].substring(0, 2) + info[i].substring(3, 5));
								} catch (Exception e) {
									id[i] = 2500;
								}
							}
							Value[] val = new Value[ids];
							for (int i = 0; i < val.length; i++) {
								val[i] = new Value(id[i], info[i]);
							}
							Arrays.sort(val);
							for (int i = 0; i < val.length; ++i) {
								if (i == 0) {
									totalText = val[i].text + "\n";
								} else if (i == val.length - 1) {
									totalText += val[i].text;
								} else {
									totalText += val[i].text + "\n";
								}
							}
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							// Single row: the day's text becomes just this line.
							CharSequence text = edtx.getText();
							String SS = left.getText() + ":" + right.getText() + " " + text + "";
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, SS);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// A timed save only reloads the list; the all-day branch below also shows
						// save4 and repaints the backgrounds with dbRead3.
						itemDataSet();
					} else {
						if (ids > 1) {
							id = new int[ids];
							info = new String[ids];
							for (int i = 0; i < ids; i++) {
								if (i == pos) {
									CharSequence text = edtx.getText();
									info[i] = text + "";
								} else {
									info[i] = item[i].getTextData();
								}
							}
							for (int i = 0; i < ids; i++) {
								try {
									id[i] = Integer.parseInt(info[i].substring(0, 2) + info[i].substring(3, 5));
								} catch (Exception e) {
									id[i] = 2500;
								}
							}
							Value[] val = new Value[ids];
							for (int i = 0; i < val.length; i++) {
								val[i] = new Value(id[i], info[i]);
							}
							Arrays.sort(val);
							for (int i = 0; i < val.length; ++i) {
								if (i == 0) {
									totalText = val[i].text + "\n";
								} else if (i == val.length - 1) {
									totalText += val[i].text;
								} else {
									totalText += val[i].text + "\n";
								}
							}
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							CharSequence text = edtx.getText();
							String SS = text + "";
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, SS);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						itemDataSet();
						Toast.makeText(getApplicationContext(), R.string.save4, Toast.LENGTH_SHORT).show();
						dbRead3();
					}
				} else {
					Toast.makeText(getApplicationContext(), R.string.save3, Toast.LENGTH_SHORT).show();
				}
			}
		});

		b.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() { @Override

			public void onClick(DialogInterface dialog, int which) {
				AlertDialog.Builder b = new AlertDialog.Builder(mp);
				b.setTitle(R.string.delete2);
				b.setIcon(android.R.drawable.ic_menu_delete);
				b.setMessage(R.string.delete3);
				b.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() { @Override

					public void onClick(DialogInterface dialog, int which) {
						String[] info;
						int[] id;
						// koukan is the write index into info. It steps back at pos and forward on
						// every row, so row pos is skipped. With ids 3 and pos 1, rows 0 and 2 go
						// into info[0] and info[1], and koukan ends at 2.
						if (ids > 1) {
							int koukan = 0;
							id = new int[ids - 1];
							info = new String[ids - 1];
							for (int i = 0; i < ids; i++) {
								if (i == pos) {
									koukan--;
								} else {
									info[koukan] = item[i].getTextData();
								}
								koukan++;
							}
							// koukan equals ids - 1 here, so a value of 1 means one row remains,
							// and it is written alone.
							if (koukan == 1) {
								try {
									Start_Activity.sql.writeDB(dbID, dbYM, dbDay, info[0]);
								} catch (Exception e) {
									e.printStackTrace();
								}
							} else {
								for (int i = 0; i < ids - 1; i++) {
									try {
										id[i] = Integer.parseInt(info[i].substring(0, 2) + info[i].substring(3, 5));
									} catch (Exception e) {
										id[i] = 2500;
									}
								}
								Value[] val = new Value[ids - 1];
								for (int i = 0; i < val.length; i++) {
									val[i] = new Value(id[i], info[i]);
								}
								Arrays.sort(val);
								for (int i = 0; i < val.length; ++i) {
									if (i == 0) {
										totalText = val[i].text + "\n";
									} else if (i == val.length - 1) {
										totalText += val[i].text;
									} else {
										totalText += val[i].text + "\n";
									}
								}
								try {
									Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
						} else {
							// The only row is being removed, so the whole day is deleted instead
							// of written back empty.
							try {
								Start_Activity.sql.deletDB(dbID);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						itemDataSet();
						Toast.makeText(getApplicationContext(), R.string.delete4, Toast.LENGTH_SHORT).show();
						dbRead3();
					}
				});
				b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() { @Override

					public void onClick(DialogInterface dialog, int which) {
					}
				});
				b.show();
			}
		});

		b.setNegativeButton(R.string.move1, new DialogInterface.OnClickListener() { @Override

			public void onClick(DialogInterface dialog, int which) {
				// An empty row is refused with the move4 toast. Otherwise moveText gets the edited
				// text, with the HH:MM prefix unless all-day is checked, before Move_Activity2
				// starts.
				final String text = item[pos].getTextData();
				if (!TextUtils.isEmpty(text)) {
					CharSequence text1 = edtx.getText();
					if (cb.isChecked()) {
						moveText = text1 + "";
					} else {
						moveText = left.getText() + ":" + right.getText() + " " + text1;
					}
					Intent intent = new Intent(getApplicationContext(), Move_Activity2.class);
					startActivity(intent);
				} else {
					Toast.makeText(getApplicationContext(), R.string.move4, Toast.LENGTH_SHORT).show();
				}
			}
		});

		TextView hinichi = (TextView) layout2.findViewById(R.id.textView4);
		hinichi.setTextSize(20);

		// ymdName was set when this cell was selected, so the dialog shows its date.
		hinichi.setText(ymdName);

		final ScrollView sv2 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv2.smoothScrollTo(0, 0);

		final ScrollView sv22 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		// Touching the scroll area clears keepRepeating, which also stops a running long-press
		// repeat. Returning false lets the scroll view still handle the touch.
		sv22.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
				return false;
			}
		});

		final String text = item[pos].getTextData();
		edtx.setText(text);
		if (fontData.equals("0")) {
			edtx.setTextSize(20);
		} else if (fontData.equals("1")) {
			edtx.setTextSize(18);
		} else if (fontData.equals("2")) {
			edtx.setTextSize(22);
		} else {
			edtx.setTextSize(24);
		}

		final ScrollView sv21 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv21.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
				return false;
			}
		});

		left = (TextView) layout2.findViewById(R.id.textView1);// 時刻（時）
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);
		left.setPadding(0, 0, 0, 0);
		// Hour and minute start from leftbox and rightbox, and are overwritten below when the row
		// carries a time.
		left.setText(leftbox);

		left.setOnClickListener(new OnClickListener() { @Override
			public void onClick(View arg0) {
				if (!cb.isChecked()) {
					LayoutInflater inflater = LayoutInflater.from(mp);
					View layout2 = inflater.inflate(R.layout.hour, null);
					final Dialog b2 = new Dialog(mp);

					b2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b2.setCanceledOnTouchOutside(false);
					b2.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
					TextView T10 = (TextView) layout2.findViewById(R.id.textView10);
					TextView T11 = (TextView) layout2.findViewById(R.id.textView11);
					TextView T12 = (TextView) layout2.findViewById(R.id.textView12);
					TextView T13 = (TextView) layout2.findViewById(R.id.textView13);
					TextView T14 = (TextView) layout2.findViewById(R.id.textView14);
					TextView T15 = (TextView) layout2.findViewById(R.id.textView15);
					TextView T16 = (TextView) layout2.findViewById(R.id.textView16);
					TextView T17 = (TextView) layout2.findViewById(R.id.textView17);
					TextView T18 = (TextView) layout2.findViewById(R.id.textView18);
					TextView T19 = (TextView) layout2.findViewById(R.id.textView19);
					TextView T20 = (TextView) layout2.findViewById(R.id.textView20);
					TextView T21 = (TextView) layout2.findViewById(R.id.textView21);
					TextView T22 = (TextView) layout2.findViewById(R.id.textView22);
					TextView T23 = (TextView) layout2.findViewById(R.id.textView23);
					TextView T24 = (TextView) layout2.findViewById(R.id.textView24);

					T1.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("00");
							b2.dismiss();
						}
					});
					T2.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("01");
							b2.dismiss();
						}
					});
					T3.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("02");
							b2.dismiss();
						}
					});
					T4.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("03");
							b2.dismiss();
						}
					});
					T5.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("04");
							b2.dismiss();
						}
					});
					T6.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("05");
							b2.dismiss();
						}
					});
					T7.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("06");
							b2.dismiss();
						}
					});
					T8.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("07");
							b2.dismiss();
						}
					});
					T9.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("08");
							b2.dismiss();
						}
					});
					T10.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("09");
							b2.dismiss();
						}
					});
					T11.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("10");
							b2.dismiss();
						}
					});
					T12.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("11");
							b2.dismiss();
						}
					});
					T13.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("12");
							b2.dismiss();
						}
					});
					T14.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("13");
							b2.dismiss();
						}
					});
					T15.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("14");
							b2.dismiss();
						}
					});
					T16.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("15");
							b2.dismiss();
						}
					});
					T17.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("16");
							b2.dismiss();
						}
					});
					T18.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("17");
							b2.dismiss();
						}
					});
					T19.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("18");
							b2.dismiss();
						}
					});
					T20.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("19");
							b2.dismiss();
						}
					});
					T21.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("20");
							b2.dismiss();
						}
					});
					T22.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("21");
							b2.dismiss();
						}
					});
					T23.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("22");
							b2.dismiss();
						}
					});
					T24.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							left.setText("23");
							b2.dismiss();
						}
					});

					b2.show();
				}
			}
		});

		right = (TextView) layout2.findViewById(R.id.textView2);// 時刻（分）
		right.setTextColor(Color.WHITE);
		right.setTextSize(40);
		right.setPadding(0, 0, 0, 0);
		right.setText(rightbox);

		right.setOnClickListener(new OnClickListener() { @Override
			public void onClick(View arg0) {
				if (!cb.isChecked()) {
					LayoutInflater inflater = LayoutInflater.from(mp);
					View layout2 = inflater.inflate(R.layout.minute, null);
					final Dialog b2 = new Dialog(mp);

					b2.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b2.setCanceledOnTouchOutside(false);
					b2.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
					TextView T10 = (TextView) layout2.findViewById(R.id.textView10);
					TextView T11 = (TextView) layout2.findViewById(R.id.textView11);
					TextView T12 = (TextView) layout2.findViewById(R.id.textView12);
					TextView T13 = (TextView) layout2.findViewById(R.id.textView13);
					TextView T14 = (TextView) layout2.findViewById(R.id.textView14);
					TextView T15 = (TextView) layout2.findViewById(R.id.textView15);
					TextView T16 = (TextView) layout2.findViewById(R.id.textView16);
					TextView T17 = (TextView) layout2.findViewById(R.id.textView17);
					TextView T18 = (TextView) layout2.findViewById(R.id.textView18);
					TextView T19 = (TextView) layout2.findViewById(R.id.textView19);
					TextView T20 = (TextView) layout2.findViewById(R.id.textView20);
					TextView T21 = (TextView) layout2.findViewById(R.id.textView21);
					TextView T22 = (TextView) layout2.findViewById(R.id.textView22);
					TextView T23 = (TextView) layout2.findViewById(R.id.textView23);
					TextView T24 = (TextView) layout2.findViewById(R.id.textView24);
					TextView T25 = (TextView) layout2.findViewById(R.id.textView25);
					TextView T26 = (TextView) layout2.findViewById(R.id.textView26);
					TextView T27 = (TextView) layout2.findViewById(R.id.textView27);
					TextView T28 = (TextView) layout2.findViewById(R.id.textView28);
					TextView T29 = (TextView) layout2.findViewById(R.id.textView29);
					TextView T30 = (TextView) layout2.findViewById(R.id.textView30);
					TextView T31 = (TextView) layout2.findViewById(R.id.textView31);
					TextView T32 = (TextView) layout2.findViewById(R.id.textView32);
					TextView T33 = (TextView) layout2.findViewById(R.id.textView33);
					TextView T34 = (TextView) layout2.findViewById(R.id.textView34);
					TextView T35 = (TextView) layout2.findViewById(R.id.textView35);
					TextView T36 = (TextView) layout2.findViewById(R.id.textView36);
					TextView T37 = (TextView) layout2.findViewById(R.id.textView37);
					TextView T38 = (TextView) layout2.findViewById(R.id.textView38);
					TextView T39 = (TextView) layout2.findViewById(R.id.textView39);
					TextView T40 = (TextView) layout2.findViewById(R.id.textView40);
					TextView T41 = (TextView) layout2.findViewById(R.id.textView41);
					TextView T42 = (TextView) layout2.findViewById(R.id.textView42);
					TextView T43 = (TextView) layout2.findViewById(R.id.textView43);
					TextView T44 = (TextView) layout2.findViewById(R.id.textView44);
					TextView T45 = (TextView) layout2.findViewById(R.id.textView45);
					TextView T46 = (TextView) layout2.findViewById(R.id.textView46);
					TextView T47 = (TextView) layout2.findViewById(R.id.textView47);
					TextView T48 = (TextView) layout2.findViewById(R.id.textView48);
					TextView T49 = (TextView) layout2.findViewById(R.id.textView49);
					TextView T50 = (TextView) layout2.findViewById(R.id.textView50);
					TextView T51 = (TextView) layout2.findViewById(R.id.textView51);
					TextView T52 = (TextView) layout2.findViewById(R.id.textView52);
					TextView T53 = (TextView) layout2.findViewById(R.id.textView53);
					TextView T54 = (TextView) layout2.findViewById(R.id.textView54);
					TextView T55 = (TextView) layout2.findViewById(R.id.textView55);
					TextView T56 = (TextView) layout2.findViewById(R.id.textView56);
					TextView T57 = (TextView) layout2.findViewById(R.id.textView57);
					TextView T58 = (TextView) layout2.findViewById(R.id.textView58);
					TextView T59 = (TextView) layout2.findViewById(R.id.textView59);
					TextView T60 = (TextView) layout2.findViewById(R.id.textView60);

					T1.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("00");
							b2.dismiss();
						}
					});
					T2.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("01");
							b2.dismiss();
						}
					});
					T3.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("02");
							b2.dismiss();
						}
					});
					T4.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("03");
							b2.dismiss();
						}
					});
					T5.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("04");
							b2.dismiss();
						}
					});
					T6.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("05");
							b2.dismiss();
						}
					});
					T7.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("06");
							b2.dismiss();
						}
					});
					T8.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("07");
							b2.dismiss();
						}
					});
					T9.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("08");
							b2.dismiss();
						}
					});
					T10.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("09");
							b2.dismiss();
						}
					});
					T11.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("10");
							b2.dismiss();
						}
					});
					T12.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("11");
							b2.dismiss();
						}
					});
					T13.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("12");
							b2.dismiss();
						}
					});
					T14.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("13");
							b2.dismiss();
						}
					});
					T15.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("14");
							b2.dismiss();
						}
					});
					T16.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("15");
							b2.dismiss();
						}
					});
					T17.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("16");
							b2.dismiss();
						}
					});
					T18.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("17");
							b2.dismiss();
						}
					});
					T19.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("18");
							b2.dismiss();
						}
					});
					T20.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("19");
							b2.dismiss();
						}
					});
					T21.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("20");
							b2.dismiss();
						}
					});
					T22.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("21");
							b2.dismiss();
						}
					});
					T23.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("22");
							b2.dismiss();
						}
					});
					T24.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("23");
							b2.dismiss();
						}
					});
					T25.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("24");
							b2.dismiss();
						}
					});
					T26.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("25");
							b2.dismiss();
						}
					});
					T27.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("26");
							b2.dismiss();
						}
					});
					T28.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("27");
							b2.dismiss();
						}
					});
					T29.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("28");
							b2.dismiss();
						}
					});
					T30.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("29");
							b2.dismiss();
						}
					});
					T31.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("30");
							b2.dismiss();
						}
					});
					T32.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("31");
							b2.dismiss();
						}
					});
					T33.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("32");
							b2.dismiss();
						}
					});
					T34.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("33");
							b2.dismiss();
						}
					});
					T35.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("34");
							b2.dismiss();
						}
					});
					T36.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("35");
							b2.dismiss();
						}
					});
					T37.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("36");
							b2.dismiss();
						}
					});
					T38.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("37");
							b2.dismiss();
						}
					});
					T39.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("38");
							b2.dismiss();
						}
					});
					T40.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("39");
							b2.dismiss();
						}
					});
					T41.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("40");
							b2.dismiss();
						}
					});
					T42.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("41");
							b2.dismiss();
						}
					});
					T43.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("42");
							b2.dismiss();
						}
					});
					T44.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("43");
							b2.dismiss();
						}
					});
					T45.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("44");
							b2.dismiss();
						}
					});
					T46.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("45");
							b2.dismiss();
						}
					});
					T47.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("46");
							b2.dismiss();
						}
					});
					T48.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("47");
							b2.dismiss();
						}
					});
					T49.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("48");
							b2.dismiss();
						}
					});
					T50.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("49");
							b2.dismiss();
						}
					});
					T51.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("50");
							b2.dismiss();
						}
					});
					T52.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("51");
							b2.dismiss();
						}
					});
					T53.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("52");
							b2.dismiss();
						}
					});
					T54.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("53");
							b2.dismiss();
						}
					});
					T55.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("54");
							b2.dismiss();
						}
					});
					T56.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("55");
							b2.dismiss();
						}
					});
					T57.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("56");
							b2.dismiss();
						}
					});
					T58.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("57");
							b2.dismiss();
						}
					});
					T59.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("58");
							b2.dismiss();
						}
					});
					T60.setOnClickListener(new OnClickListener() { @Override
						public void onClick(View arg0) {
							right.setText("59");
							b2.dismiss();
						}
					});
					b2.show();
				}
			}
		});

		// A parsed row fills the time fields and shows only the body; an unparsed row keeps its
		// whole text.
		if (timecheck) {
			left.setText(ht);
			right.setText(mt);
			edtx.setText(body);
		} else {
			edtx.setText(text);

		}
		// cb is reassigned to this dialog's checkbox. The handlers above read cb only when tapped,
		// so they see this one.
		cb = (CheckBox) layout2.findViewById(R.id.checkBox1);

		// All-day is checked exactly when the row had no time that could be parsed.
		if (!timecheck) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}

		// These local final buttons shadow the fields b1 to b4, so the inner listeners refer to
		// this dialog's buttons.
		final Button b1 = (Button) layout2.findViewById(R.id.button1);
		b1.setTextSize(35);
		b1.setPadding(0, 0, 0, 0);

		// Releasing the finger clears keepRepeating, which ends any long-press repeat. Returning
		// false keeps the normal click and long-click handling.
		b1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
				return false;
			}
		});

		// Hour up with two-digit padding: 23 wraps to 00.
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();
				if (s1.equals("23")) {
					left.setText("00");
				} else {
					int i1 = Integer.parseInt(s1);
					i1++;
					if (i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					left.setText(s1);
				}
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
			}
		});

		final Button b2 = (Button) layout2.findViewById(R.id.button2);
		b2.setTextSize(25);
		b2.setPadding(0, 0, 0, 0);

		b2.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
				return false;
			}
		});
		// Hour down: 00 wraps to 23.
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();
				if (s1.equals("00")) {
					left.setText("23");
				} else {
					int i1 = Integer.parseInt(s1);
					i1--;
					if (i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					left.setText(s1);
				}
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
			}
		});

		final Button b3 = (Button) layout2.findViewById(R.id.button3);
		b3.setTextSize(35);
		b3.setPadding(0, 0, 0, 0);

		b3.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
				return false;
			}
		});
		// Minute up: 59 wraps to 00.
		b3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String s1 = right.getText().toString();
				if (s1.equals("59")) {
					right.setText("00");
				} else {
					int i1 = Integer.parseInt(s1);
					i1++;
					if (i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					right.setText(s1);
				}
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
			}
		});

		final Button b4 = (Button) layout2.findViewById(R.id.button4);
		b4.setTextSize(25);
		b4.setPadding(0, 0, 0, 0);

		b4.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}
				}
				return false;
			}
		});
		// Minute down: 00 wraps to 59.
		b4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				String s1 = right.getText().toString();
				if (s1.equals("00")) {
					right.setText("59");
				} else {
					int i1 = Integer.parseInt(s1);
					i1--;
					if (i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					right.setText(s1);
				}
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}
			}
		});
		// A long press repeats the step: once at once, then every 200 ms for hours while
		// keepRepeating stays true. b3 and b4 repeat every 100 ms for minutes. All four share the
		// runnable field.
		b1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					public void run() {
						String s1 = left.getText().toString();
						if (s1.equals("23")) {
							left.setText("00");
						} else {
							int i1 = Integer.parseInt(s1);
							i1++;
							if (i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							left.setText(s1);
						}
						if (keepRepeating) {
							handler.postDelayed(runnable, 200);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		b2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					public void run() {
						String s1 = left.getText().toString();
						if (s1.equals("00")) {
							left.setText("23");
						} else {
							int i1 = Integer.parseInt(s1);
							i1--;
							if (i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							left.setText(s1);
						}
						if (keepRepeating) {
							handler.postDelayed(runnable, 200);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		b3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					public void run() {
						String s1 = right.getText().toString();
						if (s1.equals("59")) {
							right.setText("00");
						} else {
							int i1 = Integer.parseInt(s1);
							i1++;
							if (i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							right.setText(s1);
						}
						if (keepRepeating) {
							handler.postDelayed(runnable, 100);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});

		b4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					public void run() {
						String s1 = right.getText().toString();
						if (s1.equals("00")) {
							right.setText("59");
						} else {
							int i1 = Integer.parseInt(s1);
							i1--;
							if (i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							right.setText(s1);
						}
						if (keepRepeating) {
							handler.postDelayed(runnable, 100);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});

		// Greys the controls when the row opened as all-day.
		if (cb.isChecked()) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			b1.setEnabled(false);
			b2.setEnabled(false);
			b3.setEnabled(false);
			b4.setEnabled(false);
		}

		// Unlike the checkbox in newLine's dialog, toggling here does not write CheckBoxData.
		cb.setOnClickListener(new OnClickListener() { @Override
			public void onClick(View v) {
				if (cb.isChecked()) {
					left.setTextColor(Color.GRAY);
					right.setTextColor(Color.GRAY);
					b1.setEnabled(false);
					b2.setEnabled(false);
					b3.setEnabled(false);
					b4.setEnabled(false);
				} else {
					left.setTextColor(Color.WHITE);
					right.setTextColor(Color.WHITE);
					b1.setEnabled(true);
					b2.setEnabled(true);
					b3.setEnabled(true);
					b4.setEnabled(true);
				}
			}
		});

		// itemDataSet runs after show and rebuilds item from storage. The dialog's handlers read
		// item only when tapped, so they use the rebuilt array.
		b.show();
		itemDataSet();
	}

	/**
	 * Decodes the file named imageNumber[arg] from the app's private files, so arg must be 0 to
	 * 12. An IOException, including a missing file, is swallowed, and bitmap keeps its previous
	 * value, which is null on the first call.
	 */
	void BitmapLoad(int arg) {
		try {
			InputStream input = this.openFileInput(imageNumber[arg]);
			bitmap = BitmapFactory.decodeStream(input);
			input.close();
		} catch (IOException e) {
		}
	}

	/**
	 * Decodes the bundled white drawable into bitmap; when that succeeds, onCreate shows it
	 * instead of a month drawable.
	 */
	public void Load() {
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white);
	}
}
