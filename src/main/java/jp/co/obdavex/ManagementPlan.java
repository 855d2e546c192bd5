package jp.co.obdavex;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import java.util.Calendar;
import java.util.Locale;

public class ManagementPlan extends Activity {
	private static final int MENU_ID_MENU0 = Menu.FIRST;
	private static final int MENU_ID_MENU1 = Menu.FIRST + 1;
	private static final int MENU_ID_MENU2 = Menu.FIRST + 2;
	private static final int MENU_ID_MENU3 = Menu.FIRST + 3;
	private static final int MENU_ID_MENU4 = Menu.FIRST + 4;
	private static final int MENU_ID_MENU5 = Menu.FIRST + 5;
	/**
	 * 月表示用TextViewの配列。
	 */
	static TextView ed2[] = new TextView[42];
	/** 曜日ラベル用TextView の配列 */
	private TextView tv[] = new TextView[7];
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
	static EditText yotei;
	static EditText edtx;
	private TextView left, left2;
	private TextView right, right2;
	static TextView view2;
	private TextView ib, ib2;
	static int pos = 0;
	private ImageView image;
	/** 年を保持 */
	static int y = 0;
	/** 日を保持 */
	static int d;
	static int P;
	/** 月を保持 */
	static int m = 0;
	private static int Day;
	private static calendarMath cm = new calendarMath();
	private static int WeekColor;
	protected static final int MAX_FONT_SIZE = 72;
	protected static final int MIN_FONT_SIZE = 2;
	private static int[] color = { Color.BLUE, Color.RED, Color.BLACK,
			Color.LTGRAY, Color.rgb(238, 232, 170), Color.rgb(221, 255, 117),
			Color.rgb(255, 165, 0) };
	private static int TodayColor = 0;
	static int ddd;
	static int ids;
	static int iii;
	static int mmm;
	static int yyy;
	private String oldDbID;
	private static String dbID2;
	/** 左 */
	private String leftbox = "00";
	/** 右 */
	private String rightbox = "00";
	private static String MD;
	static String dbYM;
	private static int[] anniversaryColor = new int[5];
	static String ymdName;
	static Runnable runnable3;
	static Handler handler3 = new Handler();
	static String moveText = null;
	static String[] MonthDay = new String[5];
	private boolean timecheck = false;
	static ProgressDialog progressDialog;
	private SharedPreferences pref;
	static String fontData = "0";
	static String weekData = "0";
	private String cbData = "0";
	private String radioData3 = "1";
	static CustomData2[] item;
	private int wSize;
	static String dbID;
	private int[] id;
	static String dbDay;
	private Runnable runnable;
	private Runnable runnable4;
	private Runnable runnable2;
	private Handler handler = new Handler();
	private Handler handler2 = new Handler();
	private Handler handler4 = new Handler();
	private volatile boolean ss = true;
	/** 解析した日付を保存する * */
	static volatile int[] dayNumber = new int[5];
	private CheckBox cb;
	private ListView listView;
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ",
			"June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec " };

	private String[] info2;
	static ManagementPlan mp;
	private ViewFlipper viewFlipper;
	private Animation inFromRightAnimation;
	private Animation inFromLeftAnimation;
	private String totalText;
	private ImageView imageButton;
	private ImageView imageButton2;
	private int width;
	private CustomAdapter2 customAdapater;
	static volatile int itemDataSetCheck = 0;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	public Bitmap bitmap = null;
	private String[] imageNumber = { "UserImage.png", "UserImage1.png",
			"UserImage2.png", "UserImage3.png", "UserImage4.png",
			"UserImage5.png", "UserImage6.png", "UserImage7.png",
			"UserImage8.png", "UserImage9.png", "UserImage10.png",
			"UserImage11.png", "UserImage12.png" };
	private Button bb1;
	private Button bb2;
	private Button bb3;
	private Button bb4;
	private String imageData = "0";

	/** タッチ用 */
	View.OnTouchListener otl = new View.OnTouchListener() {
		// A fling handled by the gesture detector consumes the event. Otherwise ACTION_DOWN
		// records the touched cell in view2 for onSingleTapUp. Every view using this listener must
		// be a TextView.
		public boolean onTouch(View v, MotionEvent e) {
			boolean ret;
			if (gd.onTouchEvent(e)) { // 「フリック」イベントの通知の場合
				ret = true; // 処理済みを報告
			} else {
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

		// Horizontal flicks only: the motion must be faster sideways than vertically and exceed
		// the chosen flick sensitivity.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			float dx = Math.abs(velocityX);
			float dy = Math.abs(velocityY);

			// Sensitivity setting: empty counts as "1". "0" gives 0, which turns month flicks off;
			// "1" gives 20, "2" gives 1000, anything else 2000.
			radioData3 = pref.getString("flick", "");
			if (radioData3.equals("")) {
				radioData3 = "1";
			}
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
				ManagementPlan.dayNumberClear();
				for (int i = 0; i < 3; i++) {
					handler3.removeCallbacks(ManagementPlan.runnable3);
				}
				// A left-to-right flick steps back one month and a right-to-left flick steps
				// forward. m is 0-based, so it must stay within 0..11 to index EnglishMonth, and
				// the Japanese label shows m + 1.
				if (e1.getX() < e2.getX()) { // 左から右へのフリックの場合
					ManagementPlan.this.viewFlipper
							.setInAnimation(inFromRightAnimation);
					ManagementPlan.this.viewFlipper.showNext();
					if (m > 0) {
						m--;
						// Each month change resets the day to the 1st.
						d = 1;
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
					itemDataSet();
				} else { // 右から左へのフリックの場合
					ManagementPlan.this.viewFlipper
							.setInAnimation(inFromLeftAnimation);
					ManagementPlan.this.viewFlipper.showPrevious();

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
				// Flashing starts only when at least one of the five dayNumber slots is non-zero.
				// The fling is never reported as consumed.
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

		public boolean onSingleTapUp(MotionEvent e) {

			// Keeps the id from before the loop, so the cell that is losing focus can be redrawn.
			oldDbID = dbID;
			String tempData = "";
			// The 42 cells form a six-week grid of seven days each.
			for (int i = 0; i < 42; i++) {
				Day = cm.dayMath(y, m, d, i, weekData);

				WeekColor = cm.dayColor(y, m, d, i, weekData);

				if (view2.equals(ed2[i])) {
					idSet2(i);

				}
			}
			// If the read throws, tempData stays empty and the old cell turns white.
			try {
				tempData = Start_Activity.sql.readDB(oldDbID);
			} catch (Exception f) {
				f.printStackTrace();
			}
			// The cell losing focus gets a border if it holds data and plain white if it does not.
			// foucus must already be set.
			if (tempData.length() > 0) {
				foucus.setBackgroundResource(R.layout.border);
			} else {
				foucus.setBackgroundColor(Color.WHITE);
			}

			foucus = view2;
			itemDataSet();
			// The read's result is ignored. The new cell gets border5 on success and border3 if
			// the read throws.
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
}
