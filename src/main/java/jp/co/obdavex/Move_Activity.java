/*
 * Shows a 6-week month grid so the user can pick another day and move one schedule entry there.
 * The back and next labels or a horizontal fling change the shared static y and m, set d to 1 and
 * redraw the grid through dbRead. A tap on a cell stores the target keys dbID, dbYM and dbDay and
 * shows the chosen day in moveTo. The confirm button calls itemDataSet to merge the entry into the
 * target day's text, ordered by the time prefix of each line, and only if that succeeds calls
 * itemDataSet2 to rewrite or delete the source day. The start date, source day and moved text are
 * read from static fields of calendar_list_activity and editor_activity, so those must hold values
 * before this activity starts.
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

public class Move_Activity extends Activity{

	/**
	 * Bounds for the font-size search in fontTestXY, which tries even sizes from 72 down and never
	 * tries 2 itself.
	 */
	protected static final int MAX_FONT_SIZE = 72;
	protected static final int MIN_FONT_SIZE = 2;
	private TextView[] tv = new TextView[7];
	private TextView view2;
	private static TextView syukujitu;
	private TextView back,next;
	/**
	 * 42 cells, six rows of seven days; the index i is what the calendarMath calls receive to find
	 * each cell's day.
	 */
	private static TextView[] ed2 = new TextView[42];
	static TextView moveFrom,moveTo;
	static EditText yotei,edtx;
	private Button button;
	private int wSize;
	/**
	 * Minimum horizontal fling velocity; onFling recomputes it from the "flick" preference on
	 * every fling.
	 */
	private int flicksize = 10;
	private Move_Activity ma;
	private GestureDetector gd;
	private Calendar c = Calendar.getInstance();
	/**
	 * m is 0-based (0 to 11), so moving past 0 or 11 wraps m and changes y by one.
	 */
	static int y,m,d;
	private int width;
	private static calendarMath cm = new calendarMath();
	private static calendarMath2 cm2 = new calendarMath2();
	private static int Day;
	private SharedPreferences pref;
	private String radioData3 = "1";
	/**
	 * Keys of the chosen target day; null or empty dbID means no target is selected, and the
	 * confirm button checks exactly that.
	 */
	private static String  dbYM,dbDay,dbID;
	/**
	 * Indexed by the value cm.dayColor returns, so that value must stay within 0 to 6.
	 */
	private static int[] color = { Color.BLUE, Color.RED, Color.BLACK, Color.LTGRAY,Color.rgb(238, 232, 170),Color.rgb(221, 255, 117),Color.rgb(255,165,0) };
	private static int WeekColor;
	static String[] MonthDay = new String[5];
	private String totalText;
    /**
     * "0" to "6" picks which weekday heads the first column; the same value is passed to every
     * calendarMath call so cells line up with the headers.
     */
    private String weekData = "0";
    private Animation inFromLeftAnimation;
    private Animation inFromRightAnimation;
    private ViewFlipper viewFlipper;
    static String fontData = "0";
    static volatile int[] dayNumber = new int[5];
    static volatile int itemDataSetCheck = 0;

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.move);
		ma = this;
		gd = new GestureDetector(getApplicationContext(), ogl);

		// The grid opens on the month the calendar list was showing.
		y = calendar_list_activity.Y;
		m = calendar_list_activity.M;
		d = calendar_list_activity.D;


		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
		fontData = pref.getString("font", "");
		// A missing preference is read as "", which is treated as "0".
		if (fontData.equals("")) {
			fontData = "0";
		}

		weekData = pref.getString("week", "");
		if (weekData.equals("")) {
			weekData = "0";
		}

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display disp = wm.getDefaultDisplay();
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2){
		 width = disp.getWidth();
		}else{
			//スクリーンのサイズを取得
			Point size = new Point();
			disp.getSize(size);
			width = size.x;
		}

		// The target fields are static, so they are cleared here to drop a target left over from
		// an earlier instance.
		dbClear();

		tv[0] = (TextView) findViewById(R.id.TextView1);
		tv[1] = (TextView) findViewById(R.id.TextView2);
		tv[2] = (TextView) findViewById(R.id.TextView3);
		tv[3] = (TextView) findViewById(R.id.TextView4);
		tv[4] = (TextView) findViewById(R.id.TextView5);
		tv[5] = (TextView) findViewById(R.id.TextView6);
		tv[6] = (TextView) findViewById(R.id.TextView7);

	    // Each step of weekData shifts the headers one place to the left, wrapping around; youbi1
	    // is always red and youbi7 always blue. For "2" the columns read youbi3 to youbi7, then
	    // youbi1, youbi2.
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

		// Going to the previous month drops any selected target, because the selected cell would
		// no longer be on screen.
		back = (TextView) findViewById(R.id.textView12);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dbClear();
				moveTo.setText("");

				 viewFlipper.setInAnimation(inFromRightAnimation);
				 viewFlipper.showNext();

				// Example: m 0 becomes m 11 of year y - 1; a value of m outside 0 to 11 leaves the
				// month unchanged.
				if ( m  > 0) {
					m = m - 1;
					d = 1;
					dbRead();
				}else if(m == 0){
					m = 11;
					y = y - 1;
					d = 1;
					dbRead();
				}
			}
		});

		// Mirror of back: the target is dropped and the grid advances one month, with m 11
		// becoming m 0 of year y + 1.
		next = (TextView) findViewById(R.id.textView13);
		next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dbClear();
				moveTo.setText("");

				viewFlipper.setInAnimation(inFromLeftAnimation);
				 viewFlipper.showPrevious();

				if (m < 11) {
					m = m + 1;
					d = 1;
					dbRead();
				} else if (m == 11) {
					m = 0;
					y = y + 1;
					d = 1;
					dbRead();
				}
			}
		});

		moveFrom = (TextView) findViewById(R.id.textView9);
		// Shows the source day and the text being moved, so the user sees what will be moved while
		// choosing a target.
		moveFrom.setText(calendar_list_activity.ymdName + " " + editor_activity.moveText);
		moveTo = (TextView) findViewById(R.id.textView10);
		viewFlipper = (ViewFlipper)findViewById(R.id.flipper);
	    // The flip animations must be loaded before any navigation runs, since the back, next and
	    // fling handlers all set them on viewFlipper.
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

		// Each column is a seventh of the screen width, for example 1080 px gives 154 px, and the
		// cells below use it for both width and height so they are square.
		wSize = width / 7;
		for (int i = 0; i < 7; i++) {
			tv[i].setWidth(wSize);
		}

		for (int i = 0; i < 42; i++) {
			ed2[i].setWidth(wSize);
			ed2[i].setHeight(wSize);
			// Every cell shares otl, so taps and flings on any cell go through the one
			// GestureDetector.
			ed2[i].setOnTouchListener(otl);
			ed2[i].setTextSize(20);
		}

		// Must run after ed2 is filled, since dbRead writes to all 42 cells.
		dbRead();

		button = (Button) findViewById(R.id.button1);
		button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Without a tapped target the move is refused with the move5 message and the
				// activity stays open.
				if (!TextUtils.isEmpty(dbID)) {
					// The moved text is merged into the target day first, then the source day is
					// rewritten without it, once the target day was written.
					if (itemDataSet()) {
						itemDataSet2();
					}
					// The activity closes after the move even if a write failed; only the move8
					// message depends on success.
					finish();
					ma.onBackPressed();
				} else {
					Toast.makeText(getApplicationContext(), R.string.move5,
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Passes each event to gd first; when gd does not consume it, an ACTION_DOWN stores the
	 * touched cell in view2, which onSingleTapUp reads later. Because onDown returns false, every
	 * press reaches that branch.
	 */
	View.OnTouchListener otl = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			boolean result = false;
			if (gd.onTouchEvent(event)) {
				result = true;
			} else {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					view2 = (TextView) v;
				}
			}
			return result;
		}
	};

	GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {
		public boolean onDown(MotionEvent e) {
			return false;
		}

		// The "flick" preference maps "0" to off, "1" to 20, "2" to 1000 and anything else to
		// 2000. A fling counts only when it is more horizontal than vertical and faster than that
		// value. Example: velocityX -1500, velocityY 200, setting "2": 1500 > 1000, and the finger
		// moved left, so the next month is shown.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			float absX = Math.abs(velocityX);
			float absY = Math.abs(velocityY);

			radioData3 = pref.getString("flick", "");
			if (radioData3.equals("")) {
			radioData3 = "1";
			}

			if (radioData3.equals("0")) {
				flicksize = 0;
			}else if (radioData3.equals("1")) {
				flicksize = 20;
			}else if (radioData3.equals("2")) {
				flicksize = 1000;
			}else {
				flicksize = 2000;
			}

			if(flicksize != 0){
			if (absX > absY) {
				if (absX > flicksize) {
					dbClear();
					moveTo.setText("");

				// A swipe to the right (start x smaller than end x) goes to the previous month,
				// the same as the back label.
				if (e1.getX() < e2.getX()) {

					 viewFlipper.setInAnimation(inFromRightAnimation);
					 viewFlipper.showNext();

					if (m > 0) {
						m = m - 1;
						d = 1;
						dbRead();
					}else if(m == 0){
						m = 11;
						y = y - 1;
						d = 1;
						dbRead();
					}
				} else {

					viewFlipper.setInAnimation(inFromLeftAnimation);
					 viewFlipper.showPrevious();

					if (m < 11) {
						m = m + 1;
						d = 1;
						dbRead();
					} else if (m == 11) {
						m = 0;
						y = y + 1;
						d = 1;
						dbRead();
					}
				}
			}
			}
			}

			// Returning false leaves gd.onTouchEvent reporting the event as not consumed.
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

		// Resets every cell to white, then handles the cell matching view2. Picking the source day
		// itself clears dbID and shows move6, so an entry cannot be moved onto its own day.
		// Finally the tapped cell gets the border3 background as the highlight.
		public boolean onSingleTapUp(MotionEvent e) {
			for (int i = 0; i < 42; i++) {
				Day = cm.dayMath(y, m, d, i, weekData);
				WeekColor = cm.dayColor(y, m, d, i, weekData);
				ed2[i].setBackgroundColor(Color.WHITE);

				if (view2.equals(ed2[i])) {

					if (cm.ymdMath2(y, m, d, i, weekData).equals(
							calendar_list_activity.ymdName)) {
						dbID = "";
						Toast.makeText(getApplicationContext(),R.string.move6,
								Toast.LENGTH_SHORT).show();
					} else {
						// These three keys are what itemDataSet uses to read and write the target
						// day.
						dbID = cm.DBID(y, m, d, i, weekData);
						dbYM = cm.DBYM(y, m, d, i, weekData);
						dbDay = cm.dayMath2(y, m, d, i, weekData);
						String resString = getResources().getString(R.string.move7);
						moveTo.setText(cm.ymdMath2(y, m, d, i, weekData)+ resString);
					}
				}
			}
			view2.setBackgroundResource(R.layout.border3);
			return false;
		}
	};

	/**
	 * Fills each cell with its day number and colour for the current y, m, d and weekData, and
	 * sets the header text from cm2.YearMonth.
	 */
	private void dbRead() {

		for (int i = 0; i < 42; i++) {
			Day = cm.dayMath(y, m, d, i, weekData);
			WeekColor = cm.dayColor(y, m, d, i, weekData);

			ed2[i].setText(Day + "");
			ed2[i].setTextColor(color[WeekColor]);
			// Clears the highlight set by onSingleTapUp.
			ed2[i].setBackgroundColor(Color.WHITE);
		}


		syukujitu.setText(cm2.YearMonth(y, m, d, 1));
	}

	protected void setAnimations() {
		inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
	    inFromRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_in);
	}

	/**
	 * Tries sizes 72, 70, ... down to 4 and returns the first one whose line height (ascent plus
	 * descent) fits target_y and whose text width fits target_x. If none fits it returns 12.
	 * target_p keeps the last size tried.
	 */
	protected static final int fontTestXY(String target, int target_x,int target_y, Paint target_p) {

		for (int size = MAX_FONT_SIZE; size > MIN_FONT_SIZE; size -= 2) {
			target_p.setTextSize(size);
			Paint.FontMetrics fm = target_p.getFontMetrics();
			int y = (int) (Math.abs(fm.ascent) + fm.descent);
			if (target_y >= y) {
				if (target_x >= target_p.measureText(target)) {
					return size;
				}
			}
		}
		return MIN_FONT_SIZE * 6;
	}

	/**
	 * Merges the moved text into the target day. When the day is empty, the text is written alone.
	 * Otherwise the existing lines are counted and the moved text goes in slot 0 with the existing
	 * lines after it. Every slot gets a sort key, the slots are sorted, and the lines are joined
	 * with newlines. Returns false if the read throws a subclass of Exception or a write fails.
	 */
	private boolean itemDataSet() {

		CharSequence text = null;
		String Stext = null;

		try {
			text = Start_Activity.sql.readDB(dbID);
		} catch (Exception e) {
			e.printStackTrace();
			// readDB throws a plain Exception only when the day has no row.
			if (e.getClass() != Exception.class) {
				return false;
			}
		}

		// Only used in the non-empty branch, so text is not null there.
		Stext = "" + text;

		// A null text (the read threw a plain Exception) also lands here, since isEmpty treats
		// null as empty.
		if (TextUtils.isEmpty(text)) {

			try {

				Start_Activity.sql.writeDB(dbID, dbYM, dbDay,editor_activity.moveText);

			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}


		} else {
			int count = 0;
			BufferedReader in = new BufferedReader(new StringReader(Stext));
			try {
				while (in.readLine() != null) {
					count++;
				}

				in.close();

			} catch (IOException e) {
				e.printStackTrace();
			}

			// One extra slot for the moved entry at index 0.
			int[] id = new int[count + 1];
			String[] info = new String[count + 1];

			info[0] = editor_activity.moveText;
			try{
			// The key is characters 0-1 and 3-4 read as a number, for example "09:30 ..." gives
			// 930. Text too short or not numeric gets 2500, which sorts after any valid time up to
			// 2359.
			id[0] = Integer.parseInt(info[0].substring(0, 2)+ info[0].substring(3, 5));
			}catch(Exception e){
				id[0] = 2500;
			}

			in = new BufferedReader(new StringReader("" + text));

			for (int i = 1; i < count + 1; i++) {
				try {
					info[i] = in.readLine();
					id[i] = Integer.parseInt(info[i].substring(0, 2)+ info[i].substring(3, 5));
				}catch(Exception e){
					id[i] = 2500;
				}

			}

			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			Value[] val = new Value[count + 1];
			for (int i = 0; i < val.length; i++) {
				val[i] = new Value(id[i], info[i]);
			}

			// Object sorting in Arrays.sort is stable, so at equal times the moved entry stays
			// ahead of the existing lines.
			Arrays.sort(val);

			// There are always at least two slots here, so the first line gets a newline and the
			// last gets none, with no trailing newline.
			for (int i = 0; i < val.length; i++) {
				if (i == 0) {
					totalText = val[i].text + "\n";
				} else if (i == val.length - 1) {
					totalText = totalText + val[i].text;

				} else {
					totalText = totalText + val[i].text + "\n";
				}

			}

			try {
				Start_Activity.sql.writeDB(dbID, dbYM, dbDay,totalText);
			} catch (Exception e) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Pairs a line of text with its numeric time key so lines can be sorted by time.
	 */
	class Value implements Comparable<Value> {

		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		public int compareTo(Value v) {
			return (this.jikan - v.jikan);
		}

	}

		/**
		 * Rewrites the source day without item P of editor_activity.item. If ids is 1 the whole
		 * row is deleted. Example with ids 3 and P 1: item 0 goes to info[0], item 1 is skipped
		 * because count is decremented and then incremented, item 2 goes to info[1], and count
		 * ends at 2.
		 */
		private void itemDataSet2() {

			boolean moved = true;

			if(editor_activity.ids > 1){

			int[] id = new int[editor_activity.ids  - 1];
			String[] info = new String[editor_activity.ids  - 1];

			// collect every item except the one being moved (index P)
			int count = 0;
			for(int i = 0; i < editor_activity.ids; i++){
				if ( i == editor_activity.P ) {
					count--;
				}else{
					info[count] = editor_activity.item[i].getTextData();
				}
				count ++;
			}

			// A single remaining item is written as is, with no sorting.
			if(count == 1){

				try {
					Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym,
							calendar_list_activity.dayDB, info[0]);
				} catch (Exception e) {
					e.printStackTrace();
					moved = false;
				}


			} else {

				// The remaining lines are keyed by time like in itemDataSet, so the source day
				// stays in time order.
				for (int i = 0; i < editor_activity.ids - 1; i++) {
					try {
						id[i] = Integer.parseInt(info[i].substring(0, 2)+ info[i].substring(3, 5));
					}catch(Exception e){
						id[i] = 2500;
					}

				}

				Value[] val = new Value[editor_activity.ids - 1];
				for (int i = 0; i < val.length; i++) {
					val[i] = new Value(id[i], info[i]);
				}

				Arrays.sort(val);

				for (int i = 0; i < val.length; i++) {
					if (i == 0) {
						totalText = val[i].text + "\n";
					} else if (i == val.length - 1) {
						totalText = totalText + val[i].text;

					} else {
						totalText = totalText + val[i].text + "\n";
					}

				}

				try {
					Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym,
							calendar_list_activity.dayDB, totalText);
				} catch (Exception e) {
					e.printStackTrace();
					moved = false;
				}
			}
		} else {

			try {
				Start_Activity.sql.deletDB(calendar_list_activity.dbid);
			} catch (Exception e) {
				e.printStackTrace();
				moved = false;
			}

		}

			// Set whether or not the writes succeeded.
			calendar_list_activity.check = 1;

			// The move8 message appears only when every write or delete on the source day
			// succeeded.
			if (moved) {
				Toast.makeText(getApplicationContext(), R.string.move8,
						Toast.LENGTH_SHORT).show();
			}
		}

	/**
	 * After this the confirm button refuses to move until a new cell is tapped.
	 */
	private void dbClear() {
		dbID = null;
		dbYM = null;
		dbDay = null;
	}
}
