/*
 * Lets the user pick a target day for one schedule item and moves the item there. The item and its
 * source date come from static fields of ManagementPlan. A 42-cell month grid is drawn by dbRead
 * from the static y/m/d, and the back/next labels and horizontal flings shift the month. Tapping a
 * cell stores the target keys dbID/dbYM/dbDay. The button merges the item into the target day's
 * text, sorted by a time key, and then rewrites or deletes the source day from ManagementPlan's
 * item list. Most of this state is static, so it outlives one instance of the activity.
 */
package jp.co.obdavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;

public class Move_Activity2 extends Activity {

	/**
	 * Seven weekday header cells, relabelled in onCreate to match the week-start setting.
	 */
	private TextView[] tv = new TextView[7];
	/**
	 * The 42 day cells (six rows of seven), filled by dbRead and hit-tested in onSingleTapUp.
	 */
	private static TextView[] ed2 = new TextView[42];

	private ViewFlipper viewFlipper;
	private Animation inFromRightAnimation;
	private Animation inFromLeftAnimation;
	private TextView back;
	private TextView next;
	private TextView view2;
	private static TextView syukujitu;
	static TextView moveFrom;
	static TextView moveTo;
	private int width;
	private int wSize;
	private GestureDetector gd;
	/**
	 * Minimum fling speed, in pixels per second, for a month change; onFling overwrites it from
	 * the "flick" preference on every fling, and 0 turns flick navigation off.
	 */
	private int flicksize = 10;
	private static calendarMath cm = new calendarMath();
	private static calendarMath2 cm2 = new calendarMath2();
	private Calendar c = Calendar.getInstance();
	/**
	 * Palette indexed by the value cm.dayColor returns for a cell, so that value must stay within
	 * 0..6.
	 */
	private static int color[] = new int[] { Color.BLUE, Color.RED, Color.BLACK,
			Color.LTGRAY, Color.rgb(0xee, 0xe8, 0xaa), Color.rgb(0xdd, 0xff,
					0x75), Color.rgb(0xff, 0xa5, 0x00) };

	static String[] MonthDay = new String[5];
	static String fontData = "0";
	private SharedPreferences pref;

	/**
	 * y/m/d are the year, month and day being shown; m wraps between 0 and 11 in the navigation
	 * code, and every month change resets d to 1 before redrawing.
	 */
	static int y;
	static int m;
	static int d;

	/**
	 * Per-cell scratch values, overwritten on each loop pass.
	 */
	private static int Day;
	private static int WeekColor;

	/**
	 * Target-day keys set by a tap; dbClear sets them to null and tapping the source day sets dbID
	 * to "", and the button treats either as "no target".
	 */
	private static String dbID;
	private static String dbYM;
	private static String dbDay;

	private Button button;

	private String radioData3 = "1";
	private  Move_Activity2 ma;

	volatile static int[] dayNumber = new int[5];
	volatile static int itemDataSetCheck = 0;
	/**
	 * Week-start setting "0".."6" from the "week" preference; it rotates the header labels and is
	 * passed to every calendarMath call.
	 */
	private String weekData = "0";
	static EditText edtx;
	static EditText yotei;
	static TextView tv2;

	/**
	 * Joined, newline-separated day text built by itemDataSet and itemDataSet2 before each write.
	 */
	private String totalText;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView; Android rejects window features requested after content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.move);

		ma = this;

		gd = new GestureDetector(getApplicationContext(), ogl);

		// The grid opens on the month that ManagementPlan is currently showing.
		y = ManagementPlan.y;
		m = ManagementPlan.m;
		d = ManagementPlan.d;

		// Reads the same preference file as ManagementPlan; a missing key yields "" and is treated
		// as "0".
		pref = getSharedPreferences("ManagementPlan", Activity.MODE_PRIVATE);
		fontData = pref.getString("font", "");
		if (fontData.equals("")) {
			fontData = "0";
		}

		weekData = pref.getString("week", "");
		if (weekData.equals("")) {
			weekData = "0";
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();

		// getSize only exists from API 13, so older devices fall back to getWidth; the width is in
		// pixels and later split into seven columns.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
			width = disp.getWidth();
		} else {//API 13以降で有効なAPI
			Point size = new Point();
			disp.getSize(size);
			width = size.x;
		}

		// The keys are static, so a target chosen in an earlier visit would otherwise still enable
		// the move button.
		dbClear();

		tv[0] = (TextView) findViewById(R.id.TextView1);
		tv[1] = (TextView) findViewById(R.id.TextView2);
		tv[2] = (TextView) findViewById(R.id.TextView3);
		tv[3] = (TextView) findViewById(R.id.TextView4);
		tv[4] = (TextView) findViewById(R.id.TextView5);
		tv[5] = (TextView) findViewById(R.id.TextView6);
		tv[6] = (TextView) findViewById(R.id.TextView7);

		// Each setting rotates the labels one step left: "0" starts at youbi1 and ends at youbi7,
		// "1" starts at youbi2 and ends at youbi1, and so on. youbi1 is always red and youbi7 blue
		// wherever they land. Any other value keeps the layout's own texts.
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

		syukujitu = (TextView) findViewById(R.id.textView8);

		back = (TextView) findViewById(R.id.textView12);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Changing month drops the chosen target, because its cell may no longer be on
				// screen.
				dbClear();
				moveTo.setText("");
				viewFlipper.setInAnimation(inFromRightAnimation);
				viewFlipper.showNext();
				// Goes back one month, wrapping month 0 to 11 of the previous year; for example,
				// y=2020 with m=0 becomes y=2019 with m=11.
				if (m > 0) {
					m--;
					d = 1;
					dbRead();
				} else if(m == 0) {
					m = 11;
					y--;
					d = 1;
					dbRead();
				}
			}
		});

		next = (TextView) findViewById(R.id.textView13);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dbClear();
				moveTo.setText("");
				viewFlipper.setInAnimation(inFromLeftAnimation);
				viewFlipper.showPrevious();
				// Goes forward one month, wrapping month 11 to 0 of the next year.
				if (m < 11) {
					m++;
					d = 1;
					dbRead();
				} else if(m == 11) {
					m = 0;
					y++;
					d = 1;
					dbRead();
				}
			}
		});

		moveFrom = (TextView) findViewById(R.id.textView9);
		// Shows the source date followed by the item's text, so the user can see what is being
		// moved.
		moveFrom.setText(ManagementPlan.ymdName + " " + ManagementPlan.moveText);

		moveTo = (TextView) findViewById(R.id.textView10);

		// 画面フリック用
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		setAnimations();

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

		// 画面サイズに応じて、widthを設定
		wSize = width / 7;

		for (int i = 0; i < 7; i++) {
			tv[i].setWidth(wSize);
		}

		for (int i = 0; i < 42; i++) {

			ed2[i].setWidth(wSize);
			ed2[i].setHeight(wSize);
			// Every cell shares one listener, which feeds the gesture detector and records the
			// pressed cell in view2.
			ed2[i].setOnTouchListener(otl);
			ed2[i].setTextSize(20);

		}
		// テキスト設定
		dbRead();

		button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// isEmpty rejects both null (no cell tapped since the last clear) and "" (the
				// source day was tapped).
				if (!TextUtils.isEmpty(dbID)){
					// The item is added to the target day first and then removed from the source
					// day, only once the target day was written. The source day is found through
					// the ManagementPlan fields, not through dbID. Setting itemDataSetCheck and
					// calling dbRead3 afterwards lets the calling screen refresh from the
					// rewritten records.
					if (itemDataSet()) {
						itemDataSet2();
					}
					ManagementPlan.itemDataSetCheck = 1;
					ManagementPlan.dbRead3();
					Move_Activity2.this.finish();
					ma.onBackPressed();
				} else {
					Toast.makeText(getApplicationContext(), R.string.move5, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private void dbRead(){
		// For each cell, the number from cm.dayMath becomes the cell text and cm.dayColor picks
		// its colour from the palette. The white background removes the border3 highlight left by
		// an earlier tap.
		for (int i = 0; i < 42; i++) {
			Day = cm.dayMath(y, m, d, i, weekData);
			WeekColor = cm.dayColor(y, m, d, i, weekData);
			ed2[i].setText("" + Day);
			ed2[i].setTextColor(color[WeekColor]);
			ed2[i].setBackgroundColor(Color.WHITE);
		}
		// Sets the month label above the grid from cm2.YearMonth for the month now shown.
		syukujitu.setText(cm2.YearMonth(y, m, d, 1));
	}

	// アニメーション設定
	protected void setAnimations() {

		inFromLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.left_in);
		inFromRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);

	}

	// ジェスチャーのタッチリスナーを設置
	View.OnTouchListener otl = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			// view2 is recorded only on ACTION_DOWN, and only when the detector did not consume
			// the event, so that onSingleTapUp can match the tapped view against ed2.
			boolean ret = gd.onTouchEvent(e);
			if (!ret) {
				if (e.getAction() == MotionEvent.ACTION_DOWN) {
					view2 = (TextView)v;
				}
			}

			return ret;
		}
	};

	// ジェスチャーのリスナーを設置
	GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {
		@Override
		public boolean onDown(MotionEvent motionEvent) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent motionEvent) {

		}

		@Override
		public boolean onScroll(MotionEvent motionEvent0, MotionEvent motionEvent1,
				float x, float y) {

			return false;
		}

		@Override
		public void onLongPress(MotionEvent motionEvent) {

		}

		@Override
		public boolean onFling(MotionEvent motionEvent0, MotionEvent motionEvent1,
				float velocityX, float velocityY) {

			float absX = Math.abs(velocityX);
			float absY = Math.abs(velocityY);

			// The preference is read again on each fling, so a changed setting applies without
			// reopening the screen. An empty value means "1" (20 px/s), "2" means 1000, and any
			// other value except "0" means 2000.
			radioData3 = pref.getString("flick", "");
			if (radioData3.equals("")){
				radioData3 = "1";
			}
			if (radioData3.equals("0")){
				flicksize = 0;
			} else if (radioData3.equals("1")){
				flicksize = 20;
			} else if (radioData3.equals("2")){
				flicksize = 1000;
			} else {
				flicksize = 2000;
			}

			if (flicksize != 0){
			// Only a mostly horizontal fling above the threshold counts. For example, with setting
			// "2", velocityX -1500 and velocityY 300 give absX 1500, which is above both 300 and
			// 1000, so the month changes.
			if (absX > absY && absX > flicksize) {
				dbClear();
				moveTo.setText("");
				// A swipe to the right (its end x is greater than its start x) goes to the
				// previous month, like the back label; any other qualifying fling goes to the next
				// month.
				if (motionEvent0.getX() < motionEvent1.getX()) {
					viewFlipper.setInAnimation(inFromRightAnimation);
					viewFlipper.showNext();
					if (m > 0) {
						m--;
						d = 1;
						dbRead();
					} else if (m == 0) {
						m = 11;
						y--;
						d = 1;
						dbRead();
					}
				} else {
					viewFlipper.setInAnimation(inFromLeftAnimation);
					viewFlipper.showPrevious();
					if (m < 11) {
						m++;
						d = 1;
						dbRead();
					} else if (m == 11){
						m = 0;
						y++;
						d = 1;
						dbRead();
					}
				}
			}
			}

			return false;

		}

		@Override
		public boolean onSingleTapUp(MotionEvent motionEvent) {

			// Every cell is reset to white on each tap, so only the newly tapped cell ends up
			// highlighted.
			for (int i = 0; i < 42; i++) {

				// 画面読み取り用（表示した時に日数が余計な月を含む場合）
				Day = cm.dayMath(y, m, d, i, weekData);
				WeekColor = cm.dayColor(y, m, d, i, weekData);
				ed2[i].setBackgroundColor(Color.WHITE);

					if (view2.equals(ed2[i]) == true) {

						// The tapped date string is compared with ManagementPlan.ymdName. A match
						// means the source day itself, so dbID becomes "" and the move button
						// refuses to act.
						if (cm.ymdMath2(y, m, d, i, weekData).equals(ManagementPlan.ymdName)){

							dbID = "";

							Toast.makeText(getApplicationContext(), R.string.move6, Toast.LENGTH_SHORT).show();

						} else {

						// The keys for the tapped cell come from calendarMath with the same
						// y/m/d/index/weekData used to draw it, so they name the day that is
						// shown.
						dbID = cm.DBID(y, m, d, i, weekData);
						dbYM = cm.DBYM(y, m, d, i, weekData);
						dbDay = cm.dayMath2(y, m, d, i, weekData);
						String resString = getResources().getString(R.string.move7);
						moveTo.setText(cm.ymdMath2(y, m, d, i, weekData) + resString);

						}
					}

			}
			// Applied after the loop, so the reset above does not erase it.
			view2.setBackgroundResource(R.layout.border3);

			return false;
		}
	};

	protected static final int MIN_FONT_SIZE = 2;	   // 最小フォントサイズ
	protected static final int MAX_FONT_SIZE = 72;

	/**
	 * Tries sizes 72, 70, 68 and so on down to 4, and returns the first size whose ascent plus
	 * descent fits in y and whose text width fits in x. If 72 to 42 are too tall and 40 fits both,
	 * it returns 40; if nothing fits, it returns 12. The passed Paint is left at the last size
	 * tried.
	 */
	protected final static int fontTestXY(String text, int x, int y,
			Paint testing) {

		for (int i = MAX_FONT_SIZE; i > MIN_FONT_SIZE; i -= 2) {

			testing.setTextSize(i);
			Paint.FontMetrics fm = testing.getFontMetrics();
			int newHeightSpacing = (int) (Math.abs(fm.ascent) + fm.descent);
			if (y >= newHeightSpacing) {
				// 容量十分
				if (x >= testing.measureText(text)) {
					return i;
				}
			}
		}
		return MIN_FONT_SIZE + 10;
	}

	/**
	 * Pairs a sort key with one line of day text; compareTo orders by ascending key, and
	 * Arrays.sort on objects keeps equal keys in their input order.
	 */
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		@Override
		public int compareTo(Value v) {
			return jikan - v.jikan;
		}
	}

	/**
	 * Adds ManagementPlan.moveText to the target day's stored text and writes it back. It returns
	 * false if a write fails or readDB throws anything other than a plain Exception, and true
	 * otherwise.
	 */
	private boolean itemDataSet(){
		CharSequence text = null;
		try {
			text = Start_Activity.sql.readDB(dbID);
		} catch (Exception e1) {
			e1.printStackTrace();
			// readDB throws a plain Exception only when the day has no row.
			if (e1.getClass() != Exception.class) {
				return false;
			}
		}
		String Stext = text + "";

		// An empty target day is written with the moved item as its only line, in the else branch
		// below.
		if (!TextUtils.isEmpty(text)){
			int count = 0;
			BufferedReader in = new BufferedReader(new StringReader(Stext));
			// 行数を取得する
			try {
				while ((in.readLine()) != null) {
					count++;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Slot 0 is reserved for the moved item and slots 1..count hold the day's existing
			// lines.
			int id[] = new int[count + 1];
			String[] info = new String[count + 1];
			info[0] = ManagementPlan.moveText;

			try {
				// The key joins characters 0-1 and 3-4, so "09:30 x" gives 930. Lines that are too
				// short or not numeric get 2500, which sorts them after any key up to 2359.
				id[0] = Integer.parseInt(info[0].substring(0,2) + info[0].substring(3,5));
			} catch (Exception ex){
				id[0] = 2500;
			}

		// A second reader is needed because the first one was read to the end just to count lines.
		BufferedReader in2 = new BufferedReader(new StringReader(text + ""));
		for (int i = 1; i < (count + 1) ; i++) {
			try {
				info[i] = in2.readLine();
				id[i] = Integer.parseInt(info[i].substring(0,2) + info[i].substring(3,5));
			} catch (Exception ex){
				id[i] = 2500;
			}
		}
		try {
			in2.close();
		} catch (IOException e){
			e.printStackTrace();
		}

		Value val[] = new Value[count + 1];
        for (int i = 0; i < val.length; i++) {
            val[i] = new Value(id[i], info[i]);
        }

        Arrays.sort(val);

        // Joins lines with "\n" and no trailing newline. For example, lines keyed 930 and 1400
        // plus a moved item keyed 1200 give "09:30 a\n12:00 c\n14:00 b".
        for (int i = 0; i < val.length; i++) {
        	if (i == 0){
        		totalText = val[i].text + "\n";
        	} else {
        	if (i == val.length - 1){
        		totalText = totalText + val[i].text ;
        	} else {
        		totalText = totalText + val[i].text + "\n";
        	}
        	}
        }

		try {
			Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
		} catch (Exception e) {
			return false;
		}

		} else {
			try {
				Start_Activity.sql.writeDB(dbID, dbYM, dbDay, ManagementPlan.moveText);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Rewrites the source day from ManagementPlan.item[0..ids-1], leaving out index
	 * ManagementPlan.pos, which must be the moved item. When ids is 1 or less, the day held only
	 * that item and its row is deleted. The toast appears only if the write or delete succeeded.
	 */
	private void itemDataSet2() {

		int id[];
		if (ManagementPlan.ids > 1) {

			id = new int[ManagementPlan.ids - 1];
			String[] info = new String[ManagementPlan.ids - 1];
			int kai = 0;

			// kai is the next free slot in info. At the skipped position it is decremented and
			// then incremented, so it does not advance. With ids=3 and pos=1, items 0 and 2 land
			// in info[0] and info[1], and kai ends at 2.
			for (int i = 0; i < ManagementPlan.ids; i++) {

				if (i == ManagementPlan.pos) {
					kai--;
				} else {
					info[kai] = ManagementPlan.item[i].getTextData();
				}
				kai++;
			}

			// A single remaining line is written as it is, with no sort or join.
			if (kai == 1) {

				try {
					Start_Activity.sql.writeDB(ManagementPlan.dbID, ManagementPlan.dbYM, ManagementPlan.dbDay, info[0]);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}

			} else {

			// Uses the same hh:mm key and 2500 fallback as itemDataSet, so both days stay ordered
			// the same way.
			for (int i = 0; i < (ManagementPlan.ids - 1); i++) {
				try {
					id[i] = Integer.parseInt(info[i].substring(0, 2)
							+ info[i].substring(3, 5));
				} catch (Exception ex) {
					id[i] = 2500;
				}
			}

			Value val[] = new Value[ManagementPlan.ids - 1];
			for (int i = 0; i < val.length; i++) {
				val[i] = new Value(id[i], info[i]);
			}

			Arrays.sort(val);

			for (int i = 0; i < val.length; i++) {
				if (i == 0) {
					totalText = val[i].text + "\n";
				} else {
					if (i == val.length - 1) {
						totalText = totalText + val[i].text;
					} else {
						totalText = totalText + val[i].text + "\n";
					}
				}
			}

			try {
				Start_Activity.sql.writeDB(ManagementPlan.dbID, ManagementPlan.dbYM, ManagementPlan.dbDay, totalText );
			} catch (Exception e){
				e.printStackTrace();
				return;
			}
		}

		} else {
			try {
				Start_Activity.sql.deletDB(ManagementPlan.dbID);
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		Toast.makeText(getApplicationContext(), R.string.move8, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Resets all three keys together, so the move button stays disabled until a new cell is
	 * tapped.
	 */
	private void dbClear(){
		dbID = null;
		dbYM = null;
		dbDay = null;
	}

}
