/*
 * Shows one month's schedule entries as a list and lets the user move between months by tapping
 * the previous/next labels, by flinging across the list, or by picking a year and month in a
 * dialog opened from the title. The year and zero-based month fields are shared by every path:
 * each one updates them, rewrites the title in Japanese or English form depending on the default
 * locale, and calls dbRead to recompute the lookup key before itemDataSet rebuilds the list. The
 * dialog path leaves that rebuild to onWindowFocusChanged, which the check flag controls. In the
 * dialog, taps step the year or month once, and long presses repeat through a main-thread Handler
 * until the shared repeating flag is cleared.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class ScheduleListView extends Activity {

	//ダイアログ表示中は画面更新しない（0-1）
	private int check=0;

	//フリックによる移動
	private GestureDetector gestureDetector;
	/**
	 * Minimum horizontal fling velocity. onFling reassigns it from the "flick" preference before
	 * comparing, so the initial value is not read there.
	 */
	private int flicksize=10;

	//フォントサイズ最大値
	protected static final int MAX_FONT_SIZE = 72;
	//フォントサイズ最小値
	protected static final int MIN_FONT_SIZE = 2;

	//インスタンス、現在の年、月
	private Calendar calendar = Calendar.getInstance();
	/**
	 * Builds the lookup keys: the month key in dbRead and the per-day key in itemDataSet.
	 */
	private calendarMath2 calendarMath = new calendarMath2();
	/**
	 * month is zero-based like Calendar.MONTH and kept in 0..11 by the navigation code. year
	 * carries over when month wraps.
	 */
	private int year, month;

	//リスト
	private CustomData3[] item;
	/**
	 * Indexed by the zero-based month. Each entry ends with a space, so the title is the entry
	 * followed directly by the year, e.g. month 2 gives "Mar " plus the year.
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ", "June ", "July ","Aug ","Sept ","Oct ","Nov ","Dec " };
	/**
	 * This activity, kept so the anonymous listeners can pass it as a Context, since inside them
	 * `this` is the listener.
	 */
	private ScheduleListView scheduleView;

	//データベース関係
	private String dbYM;

	//データが無い月にリストに表示する文字列
	private String memoText;

	//設定をロード
	private SharedPreferences pref;
	private String fontData="0";//文字の大きさ
	private String lifeData="0";
	/**
	 * Re-read on every fling, so a changed setting takes effect without restarting. "0" disables
	 * flicks, "1" gives 20, "2" gives 1000, and any other value gives 2000.
	 */
	private String radioData3="1";//フリックサイズ

	//タイトルバー
	private TextView titleView;
	/**
	 * Plain text views used as tap targets for stepping one month back or forward.
	 */
	private TextView prevMonthView;
	private TextView nextMonthView;

	//フリック部分
	private ViewFlipper viewFlipper;			//画面切替
	private ListView listView;					//リストビュー
	private Animation inFromRightAnimation;		//右からのスライドイン
	private Animation inFromLeftAnimation;		//左からのスライドイン

	//年月調整のテキスト
	private TextView left2;
	private TextView right2;

	//ボタン
	private Button yearUpButton;//年+
	private Button yearDownButton;//年-
	private Button monthUpButton;//月+
	private Button monthDownButton;//月-

	//ボタン関係のスレッド
	private Runnable pickerRunnable;//スレッド
	/**
	 * Set true by each long press and cleared by finger-up, taps, scroll-view touches and
	 * configuration changes. The repeat runnable checks it after each step and only re-posts
	 * itself while it is true.
	 */
	private volatile boolean repeating = true;//繰り返し処理
	/**
	 * Created in a field initializer while the activity is constructed on the main thread, so
	 * posted runnables run on the UI thread and can update the dialog's text views.
	 */
	private Handler pickerHandler = new Handler();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルバー消去
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.schedule_list);
		scheduleView = this;

		memoText = getResources().getString(R.string.memo5);

		//設定をロードする
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
		// An absent key comes back as the "" default, which is replaced by "0" as the first-run
		// setting. "life" is handled the same way.
		fontData=pref.getString("font","");//文字の大きさ

		if(fontData.equals("")){
			fontData="0";//はじめて起動したとき初期設定を行う
		}
		lifeData=pref.getString("life","");

		if(lifeData.equals("")){
			lifeData="0";
		}

		//現在の年、月を取得
		year=calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so January is 0, and the title adds 1 for display.
		month=calendar.get(Calendar.MONTH);

		// Must exist before any touch reaches touchListener, which forwards every event here.
		gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);

		//フリック
		viewFlipper = (ViewFlipper)findViewById(R.id.flipper2);
		setAnimations();
		listView = (ListView)findViewById(R.id.listView1);
		// List touches go to the gesture detector, so a horizontal fling over the list changes
		// month.
		listView.setOnTouchListener(touchListener);

		//タイトルの設定
		titleView = (TextView)findViewById(R.id.textView12);
		prevMonthView = (TextView)findViewById(R.id.imageButton11);
		nextMonthView = (TextView)findViewById(R.id.imageButton12);
		// Only the exact ja_JP locale gets the Japanese form. Month 2 gives the year followed by
		// "年3月", while every other locale gets "Mar " followed by the year.
		if(!Locale.JAPAN.equals(Locale.getDefault())) {
			titleView.setText(EnglishMonth[month]+year);
        }else{
			titleView.setText(year + "年" + (month + 1) + "月");
        }

        // The key must be computed before itemDataSet, which reads only dbYM and the current
        // year/month.
        dbRead();
        itemDataSet();

		prevMonthView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				// Moving back from month 0 wraps to 11 and decrements year. Since month stays in
				// 0..11, one of the two branches always runs.
				if(month>0){
					month-=1;
					  if(!Locale.JAPAN.equals(Locale.getDefault())) {
						  titleView.setText(EnglishMonth[month]+year);
			            }else{
							titleView.setText(year + "年" + (month + 1) + "月");
			            }
					dbRead();
				}else if(month==0){
					month=11;
					year-=1;
					if(!Locale.JAPAN.equals(Locale.getDefault())) {
						  titleView.setText(EnglishMonth[month]+year);
			            }else{
							titleView.setText(year + "年" + (month + 1) + "月");
			            }
					dbRead();
				}

				// Rebuilt before the flip so the incoming view shows the new month. Going back
				// uses showNext with the right-in animation.
				itemDataSet();
				//スライド進む
				viewFlipper.setInAnimation(inFromRightAnimation);
				viewFlipper.showNext();
			}
		});

		nextMonthView.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {

				// Moving forward from month 11 wraps to 0 and increments year.
				if(month<11){
					month+=1;
					if(!Locale.JAPAN.equals(Locale.getDefault())) {
						  titleView.setText(EnglishMonth[month]+year);
			            }else{
							titleView.setText(year + "年" + (month + 1) + "月");
			            }
					dbRead();
				}else if(month==11){
					month=0;
					year+=1;
					if(!Locale.JAPAN.equals(Locale.getDefault())) {
						  titleView.setText(EnglishMonth[month]+year);
			            }else{
							titleView.setText(year + "年" + (month + 1) + "月");
			            }
					dbRead();
				}

				itemDataSet();
				//スライド戻る
				viewFlipper.setInAnimation(inFromLeftAnimation);
				// Going forward is paired with showPrevious and the left-in animation, the mirror
				// of the back label.
				viewFlipper.showPrevious();
			}
		});

		titleView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				//戻るときに画面更新しないようにする
				check=1;

				// Inflated afresh on every title tap. The layout has no parent until the dialog
				// takes it through setView.
				final View layout2 = LayoutInflater.from(scheduleView).inflate(R.layout.time2, null);//View
				AlertDialog.Builder b = new AlertDialog.Builder(scheduleView);//Builderを作る
				b.setView(layout2);
				b.setIcon(android.R.drawable.ic_menu_more);//アイコン設定
				b.setTitle(R.string.time7);//タイトル
				b.setPositiveButton(R.string.decision, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {//決定した場合
						// The picker texts are parsed back. The displayed month is one-based, so
						// "12" becomes month 11. The list is not rebuilt here: it is rebuilt when
						// the window regains focus, because check is 0 again by then.
						String s1 = left2.getText().toString();
						year=Integer.parseInt(s1);
						String s2 = right2.getText().toString();
						month=(Integer.parseInt(s2)-1);

						if(!Locale.JAPAN.equals(Locale.getDefault())) {
							  titleView.setText(EnglishMonth[month]+year);
				            }else{
								titleView.setText(year + "年" + (month + 1) + "月");
				            }

						//検索用の年月を更新
						dbRead();

						check=0;
					}
				});
				b.setNegativeButton(R.string.close, new  DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {//キャンセルした場合
					}
				});

				// Any touch on the dialog's scroll area stops a running long-press repeat.
				ScrollView scrollView=(ScrollView)layout2.findViewById(R.id.ScrollView);
		       	//スクロールビューのタッチを拾う（スレッド全停止）
		    	scrollView.setOnTouchListener(new OnTouchListener() {
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			for(int i=0;i<5;i++){
				    		repeating = false;
				    	}
		    			return false;
		    		}
		    	});

				// left2 and right2 are reassigned on every dialog open, so the OK button and the
				// repeat runnables read the views of the dialog currently shown.
				left2=(TextView)layout2.findViewById(R.id.textView1);//年のテキスト
				left2.setTextColor(Color.WHITE);//白
				left2.setTextSize(35);//大きさ
				left2.setPadding(0, 0, 0, 0);
				left2.setText(""+year);//初期設定
				right2=(TextView)layout2.findViewById(R.id.textView2);//月のテキスト
				right2.setTextColor(Color.WHITE);//白
				right2.setTextSize(35);//大きさ
				right2.setPadding(0, 0, 0, 0);
				// Shown one-based, matching what the OK handler subtracts 1 from.
				right2.setText(""+(month+1));//初期設定

				yearUpButton = (Button)layout2.findViewById(R.id.button1);
				yearUpButton.setTextSize(35);//大きさ
				yearUpButton.setPadding(0, 0, 0, 0);
				yearUpButton.setOnTouchListener(new OnTouchListener(){
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			// Returns false in every case so the button still gets its click and
		    			// long-click handling. Finger-up also stops any repeat.
		    			if(event.getAction()==MotionEvent.ACTION_UP){//指が離れただろう位置で

		    				for(int i=0;i<5;i++){//すべてのスレッドを止める
		    		    		repeating = false;
		    		    	}

		    				return false;
		    			}
		    			return false;
		    		}
		    	});

				yearUpButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String s1="";
				    	s1=left2.getText().toString();//alertdialogから文字列を取得する
				    	int i1 =Integer.parseInt(s1);//文字列を数値に変換する
				    	// A tap wraps at the top of the 1000..3000 range: 2999 becomes 3000, and
				    	// 3000 becomes 1000.
				    	if(i1>=3000){
				    		left2.setText("1000");
				    	}else{
				    		i1++;
					    	s1=String.valueOf(i1);//文字列に変換する
					    	left2.setText(s1);//アラートダイアログに表示する
				    	}

				    	for(int i=0;i<5;i++){//すべてのスレッドを止める
				    		repeating = false;
				    	}
				    }
				});

				yearDownButton = (Button)layout2.findViewById(R.id.button2);
				yearDownButton.setTextSize(25);//大きさ
				yearDownButton.setPadding(0, 0, 0, 0);
				yearDownButton.setOnTouchListener(new OnTouchListener(){
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			if(event.getAction()==MotionEvent.ACTION_UP){//指が離れただろう位置で

		    				for(int i=0;i<5;i++){//すべてのスレッドを止める
		    		    		repeating = false;
		    		    	}

		    				return false;
		    			}
		    			return false;
		    		}
		    	});

				yearDownButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String s1="";
				    	s1=left2.getText().toString();//alertdialogから文字列を取得する
				    	int i1 =Integer.parseInt(s1);//文字列を数値に変換する
				    	// The mirror wrap: 1001 becomes 1000, and 1000 or less becomes 3000.
				    	if(i1<=1000){
				    		left2.setText("3000");
				    	}else{
				    		i1--;
					    	s1=String.valueOf(i1);//文字列に変換する
					    	left2.setText(s1);//アラートダイアログに表示する
				    	}

				    	for(int i=0;i<5;i++){//すべてのスレッドを止める
				    		repeating = false;
				    	}

				    }
				});

				monthUpButton = (Button)layout2.findViewById(R.id.button3);
				monthUpButton.setTextSize(35);//大きさ
				monthUpButton.setPadding(0, 0, 0, 0);
				monthUpButton.setOnTouchListener(new OnTouchListener(){
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			if(event.getAction()==MotionEvent.ACTION_UP){//指が離れただろう位置で

		    				for(int i=0;i<5;i++){//すべてのスレッドを止める
		    		    		repeating = false;
		    		    	}

		    				return false;
		    			}
		    			return false;
		    		}
		    	});

				monthUpButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String s1="";
				    	s1=right2.getText().toString();//alertdialogから文字列を取得する
				    	// The month is compared as text. At "12" it carries into the year, e.g.
				    	// "12" becomes "1" and the year text goes up by one.
				    	if(s1.equals("12")){
				    		String s2=left2.getText().toString();
				    		int i2=Integer.parseInt(s2);
				    		i2++;
				    		left2.setText(""+i2);
				    		right2.setText("1");
				    	}else{
				    		int i1 =Integer.parseInt(s1);//文字列を数値に変換する
					    	s1=String.valueOf(i1+1);//文字列に変換する
					    	right2.setText(s1);//アラートダイアログに表示する
				    	}

				    	for(int i=0;i<5;i++){//すべてのスレッドを止める
				    		repeating = false;
				    	}
				    }
				});

				monthDownButton = (Button)layout2.findViewById(R.id.button4);
				monthDownButton.setTextSize(25);//大きさ
				monthDownButton.setPadding(0, 0, 0, 0);
				monthDownButton.setOnTouchListener(new OnTouchListener(){
		    		@Override
		    		public boolean onTouch(View v, MotionEvent event) {
		    			if(event.getAction()==MotionEvent.ACTION_UP){//指が離れただろう位置で

		    				for(int i=0;i<5;i++){//すべてのスレッドを止める
		    		    		repeating = false;
		    		    	}

		    				return false;
		    			}
		    			return false;
		    		}
		    	});

				monthDownButton.setOnClickListener(new OnClickListener(){
					@Override
					public void onClick(View v) {
						String s1="";
				    	s1=right2.getText().toString();//alertdialogから文字列を取得する
				    	// At "1" the month borrows from the year: it becomes "12" and the year
				    	// text goes down by one.
				    	if(s1.equals("1")){
				    		String s2=left2.getText().toString();
				    		int i2=Integer.parseInt(s2);
				    		i2--;
				    		left2.setText(""+i2);
				    		right2.setText("12");
				    	}else{
				    		int i1 =Integer.parseInt(s1);//文字列を数値に変換する
					    	s1=String.valueOf(i1-1);//文字列に変換する
					    	right2.setText(s1);//アラートダイアログに表示する
				    	}

				    	for(int i=0;i<5;i++){//すべてのスレッドを止める
				    		repeating = false;
				    	}
				    }
				});

				// Returning false leaves the long click unconsumed, so lifting the finger also
				// delivers onClick, which takes one more step and clears repeating.
				yearUpButton.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						repeating = true;

						// pickerRunnable is one shared field. The runnable reposts whatever pickerRunnable
						// holds, so a new long press replaces the old loop.
						pickerRunnable = new Runnable() {
			                @Override
			                public void run() {
			                	String s1="";
						    	s1=left2.getText().toString();//alertdialogから文字列を取得する
						    	int i1 =Integer.parseInt(s1);//文字列を数値に変換する
						    	s1=String.valueOf(i1+1);//文字列に変換する
						    	left2.setText(s1);//アラートダイアログに表示する

						    	if(repeating){
						    		pickerHandler.postDelayed(pickerRunnable, 100);//ミリ秒後に指定
						    	}
			                }
			            };
			            // The first step runs immediately. Later steps come every 100 ms for years
			            // (200 ms for months) until repeating is false.
			            pickerHandler.postDelayed(pickerRunnable, 0);//ミリ秒後に指定

						return false;
					}
				});

				yearDownButton.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						repeating = true;

						pickerRunnable = new Runnable() {
			                @Override
			                public void run() {
			                	String s1="";
						    	s1=left2.getText().toString();//alertdialogから文字列を取得する
						    	int i1 =Integer.parseInt(s1);//文字列を数値に変換する
						    	s1=String.valueOf(i1-1);//文字列に変換する
						    	left2.setText(s1);//アラートダイアログに表示する

						    	if(repeating){
						    		pickerHandler.postDelayed(pickerRunnable, 100);//ミリ秒後に指定
						    	}
			                }
			            };
			            pickerHandler.postDelayed(pickerRunnable, 0);//ミリ秒後に指定

						return false;
					}
				});

				monthUpButton.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						repeating = true;

						pickerRunnable = new Runnable() {
			                @Override
			                public void run() {
			                	String s1="";
						    	s1=right2.getText().toString();//alertdialogから文字列を取得する
						    	// The same carry as the tap handler: stepping past "12" sets "1"
						    	// and adds one to the year text.
						    	if(s1.equals("12")){
						    		String s2=left2.getText().toString();
						    		int i2=Integer.parseInt(s2);
						    		i2++;
						    		left2.setText(""+i2);
						    		right2.setText("1");
						    	}else{
						    		int i1 =Integer.parseInt(s1);//文字列を数値に変換する
							    	s1=String.valueOf(i1+1);//文字列に変換する
							    	right2.setText(s1);//アラートダイアログに表示する
						    	}


						    	if(repeating){
						    		pickerHandler.postDelayed(pickerRunnable, 200);//ミリ秒後に指定
						    	}
			                }
			            };
			            pickerHandler.postDelayed(pickerRunnable, 0);//ミリ秒後に指定

						return false;
					}
				});

				monthDownButton.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						repeating = true;

						pickerRunnable = new Runnable() {
			                @Override
			                public void run() {
			                	String s1="";
						    	s1=right2.getText().toString();//alertdialogから文字列を取得する
						    	// Stepping below "1" sets "12" and subtracts one from the year
						    	// text, the same as the tap handler.
						    	if(s1.equals("1")){
						    		String s2=left2.getText().toString();
						    		int i2=Integer.parseInt(s2);
						    		i2--;
						    		left2.setText(""+i2);
						    		right2.setText("12");
						    	}else{
						    		int i1 =Integer.parseInt(s1);//文字列を数値に変換する
							    	s1=String.valueOf(i1-1);//文字列に変換する
							    	right2.setText(s1);//アラートダイアログに表示する
						    	}

						    	if(repeating){
						    		pickerHandler.postDelayed(pickerRunnable, 200);//ミリ秒後に指定
						    	}
			                }
			            };
			            pickerHandler.postDelayed(pickerRunnable, 0);//ミリ秒後に指定

						return false;
					}
				});

				b.show();//表示

			}
		});
	}

	/**
	 * Must be called after any change to year or month and before itemDataSet. Otherwise the list
	 * is built for the previous month's key.
	 */
	private void dbRead(){
		//データベース検索用の年月を設定する
		dbYM=calendarMath.DBYM(year, month,1,1);
	}

	//アニメーションの設定
	protected void setAnimations() {
		//スライド
		inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
		// Both animations are loaded once and reused for every month change.
		inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
	}

	//フォントサイズ自動設定
	// Searches font sizes from MAX_FONT_SIZE down to (but not including) MIN_FONT_SIZE in steps of 2.
	// Returns the largest size for which the rendered string fits in the rectangle specified by width and height.
	// If the string does not fit at any of these sizes, returns 12.
	protected static final int fontTestXY(String target, int width, int height, Paint tester) {
		// Tries 72, 70, … down to 4. The height needed is |ascent| + descent truncated to int. For
		// example, text too wide at 72 but fitting at 70 returns 70. The 12 fallback is used only
		// when no tested size fits.
		for (int i=MAX_FONT_SIZE;i>MIN_FONT_SIZE;i-=2){
			tester.setTextSize(i);
			Paint.FontMetrics fontMetrics= tester.getFontMetrics();
			int testh = (int) (Math.abs( fontMetrics.ascent) +fontMetrics.descent);
			if (height>=testh){
				float testw= tester.measureText(target);
				if (width>=testw){
					return i;
				}
			}
		}
		return 12;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Called on both focus loss and focus gain. Apart from the one skipped call after the
		// dialog opens, each call rebuilds the list, including when returning from another screen.
		if(check==0){//年月選択ダイアログを開いたかを判定
			itemDataSet();
		}else{
			check=0;
		}
	}

	//アイテムのデータを作成
	public void itemDataSet(){

		// These stay "" if a read throws, so a failed first read falls through to the placeholder
		// branch.
		String DBinfo="";
		String DBinfo2="";

		//データベースへアクセス
		try {
			DBinfo=Start_Activity.sql.readDB6(dbYM);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
			DBinfo2=Start_Activity.sql.readDB62(dbYM);
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		BufferedReader in=null;//データベースから取り出した日付の読み取り

		// Line i of DBinfo is the i-th row's first text, and line i of DBinfo2 is the day used for
		// that row's second text. The row count comes from DBinfo alone.
		if(!TextUtils.isEmpty(DBinfo)){//文字列がからでない
			//データベースから取り出した特定の月の日付の文字列と、内容の配列の宣言
			int count = 0;
			String[] day;//特定の月の日付の配列
			String[] tag;//各日付の内容

			// A first pass that only counts lines to size the arrays. For example, "a\nb\nc" gives
			// count 3.
			String line="";
			in=new BufferedReader(new StringReader(DBinfo));
			try {
				line=in.readLine();
				while(line!=null){
					count++;
					line=in.readLine();
				}
				in.close();
				in=null;
			} catch (IOException e) {
				e.printStackTrace();
			}

			day=new String[count];
			tag=new String[count];

			// Concatenation keeps StringReader from being given null. If DBinfo2 has fewer lines
			// than count, readLine returns null for the remaining days.
			in=new BufferedReader(new StringReader(""+DBinfo2));//データベースから取り出した文字列の読み取り
			try {
				int i=0;

				while(i<count){
					day[i]=in.readLine();
					try {
						// The per-day text is looked up by a key built from year, month and the
						// day line. A failed lookup leaves tag[i] null.
						tag[i]=Start_Activity.sql.readDB7(calendarMath.DBID2(year, month, day[i]));
					} catch (Exception e) {

					}
					i++;
				}
				in.close();
				in=null;
			} catch (IOException e) {
				e.printStackTrace();
			}

			//アイテム、アダプタ、ビューの設定
			final List<CustomData3> objects = new ArrayList<CustomData3>();
			// The adapter is given the same CustomData3 instances that item holds, so the texts
			// filled in below appear in the rows even though the adapter is set first.
			item=new CustomData3[count];

			int i=0;

			while(i<count){
				item[i]=new CustomData3();
				objects.add(item[i]);
				i++;
			}

			// アイテム、アダプタ、ビューの設定
	        final CustomAdapter3 customAdapater = new CustomAdapter3(scheduleView, 0, objects);
	        listView.setAdapter(customAdapater);

	        in=new BufferedReader(new StringReader(""+DBinfo));//データベースから取り出した文字列の読み取り

			try {
				i=0;
				while(i<count){
					// Reads DBinfo a second time from the start, so row i pairs its line with
					// tag[i].
					item[i].setTextData(in.readLine());
					item[i].setTextData2(tag[i]);
					i++;
				}
				in.close();
				in=null;
			} catch (IOException e) {
				e.printStackTrace();
			}

		}else{
			//データが無い場合はデフォルトの文字列を表示する
			final List<CustomData3> objects = new ArrayList<CustomData3>();
			// With no data, one row is shown with an empty first text and the placeholder message
			// as its second.
			item=new CustomData3[1];

			item[0]=new CustomData3();
			item[0].setTextData("");
			item[0].setTextData2(memoText);
			objects.add(item[0]);

			// アイテム、アダプタ、ビューの設定
	        final CustomAdapter3 customAdapater = new CustomAdapter3(scheduleView, 0, objects);
	        listView.setAdapter(customAdapater);

		}


	}

	View.OnTouchListener touchListener = new OnTouchListener(){
		@Override
		public boolean onTouch(View v, MotionEvent event) {
	      // Every list event is passed to the detector, and its result is returned. onDown returns
	      // false, so the list's own scrolling still works.
	      return gestureDetector.onTouchEvent(event);
	    }
	};

	GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener(){
	    @Override
	    public boolean onDown(MotionEvent e) {
	      return false;
	    }

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			//横軸のフリックを判定します
			float x = Math.abs(distanceX);
			float y = Math.abs(distanceY);

			radioData3=pref.getString("flick","");//フリックサイズ

			if(radioData3.equals("")){//無かった場合
				radioData3="1";
			}
			if(radioData3.equals("0")){
				flicksize=0;//フリック無効
			}else if(radioData3.equals("1")){
				flicksize=20;//サイズ２０
			}else if(radioData3.equals("2")){
				flicksize=1000;//サイズ１０００
			}else{
				 //サイズ２０００
				flicksize=2000;
			}

			if(flicksize!=0 && x > y && x > flicksize ){
	            // フリックした場所の横方向の始点 e1 と 終点 e2のX座標を比較して、e1の方が終点より大きければ左方向、その逆なら右方向
	            if( e1.getX() < e2.getX()){////ビューを左→右にスライド
	              //スライドの表示、一月前に移動（左向け）
	            	if(month>0){
						month-=1;
						if(!Locale.JAPAN.equals(Locale.getDefault())) {
							  titleView.setText(EnglishMonth[month]+year);
				            }else{
								titleView.setText(year + "年" + (month + 1) + "月");
				            }
						dbRead();
					}else if(month==0){
						month=11;
						year-=1;
						if(!Locale.JAPAN.equals(Locale.getDefault())) {
							  titleView.setText(EnglishMonth[month]+year);
				            }else{
								titleView.setText(year + "年" + (month + 1) + "月");
				            }
						dbRead();
					}

					itemDataSet();
					//スライド進む
					viewFlipper.setInAnimation(inFromRightAnimation);
					viewFlipper.showNext();

	            }else{////ビューを右→左にスライド
	            	//スライドの表示、一月も後ろに移動（右向け）
	            	if(month<11){
						month+=1;
						if(!Locale.JAPAN.equals(Locale.getDefault())) {
							  titleView.setText(EnglishMonth[month]+year);
				            }else{
								titleView.setText(year + "年" + (month + 1) + "月");
				            }
						dbRead();
					}else if(month==11){
						month=0;
						year+=1;
						if(!Locale.JAPAN.equals(Locale.getDefault())) {
							  titleView.setText(EnglishMonth[month]+year);
				            }else{
								titleView.setText(year + "年" + (month + 1) + "月");
				            }
						dbRead();
					}

					itemDataSet();
					//スライド後ろに戻る
					viewFlipper.setInAnimation(inFromLeftAnimation);
					viewFlipper.showPrevious();
	            }
	        }
	        // Always returns false, whether or not the month changed.
	        return false;
	      }

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	};

	//画面の向きを変えた時の処理
	@Override
	public void onConfigurationChanged(Configuration newConfig){
	    super.onConfigurationChanged(newConfig);

	    // Stops any running long-press repeat, so the runnable stops re-posting itself after a
	    // configuration change.
	    for(int i=0;i<5;i++){//すべてのスレッドを止める
    		repeating = false;
    	}

	}
}
