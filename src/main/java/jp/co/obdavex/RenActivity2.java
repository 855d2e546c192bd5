/*
 * Collects one schedule line and writes it into a series of calendar dates through
 * Start_Activity.sql, using one of four repeat patterns picked with radioGroup1. For each target
 * date the code reads the stored text, adds the new line, orders all lines by a four-digit HHMM
 * key taken from the first five characters of each line, and writes the joined result back, so
 * each day's entries stay in time order. The time comes from two text fields, which four buttons
 * step up and down (holding a button repeats through the shared Handler), or from hour and minute
 * grid dialogs. Checking checkBox1, whose state is saved in SharedPreferences, disables the time
 * and stores the line without it. onCreate wires the spinners and the save button and then calls
 * TimeSet, which binds the views the listeners use. A save with empty text only shows a toast;
 * otherwise the code sets calendar_list_activity.check to 1 and closes the screen.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;

/**
 * All handlers run on the UI thread and share this object's fields. mode picks the save routine.
 * keepRepeating and runnable drive long-press stepping. DBID, DBYM, DBDAY, id, info2 and totalText
 * are overwritten for every date a save writes, so no value in them survives from one date to the
 * next.
 */
public class RenActivity2 extends Activity {

	/**
	 * A single calendarMath2 instance is shared by every instance of this activity. Only its
	 * date-key methods are called here, and each call gets its year, month and day as arguments.
	 */
	private static calendarMath2 cm = new calendarMath2();
	EditText edtx;
	EditText yotei;
	/**
	 * Holds the activity itself, so the anonymous listeners can use it as the Context for dialogs
	 * and call finish on it without writing RenActivity2.this.
	 */
	private RenActivity2 ra;
	private CheckBox cb;
	/**
	 * Merged text for the date being written. The index-0 step of each join assigns rather than
	 * appends, so text from a previous date never leaks into the next one.
	 */
	private String totalText;

	private Button b1, b2, b3, b4;
	private SharedPreferences pref;
	/**
	 * Starting text of the hour field (leftbox) and minute field (rightbox), applied by TimeSet.
	 * Each save pass copies the fields back here after every date it writes.
	 */
	private String leftbox = "00";
	private String rightbox = "00";
	/**
	 * Preference strings read in onCreate and TimeSet. A missing key comes back as "" and is
	 * replaced with "0" before use.
	 */
	private String cbData = "0";
	private String fontData = "0";

	/** 1.きめ打ちでの指定 */
	private TextView left;
	/** 1.きめ打ちでの指定 */
	private TextView right;
	private Spinner select1;
	private Spinner select2;
	private Spinner select3;
	private Spinner select4;
	private Spinner select5;
	private Spinner select6;
	private Spinner select7;
	private RadioGroup rgt;
	TextView tv;
	TextView tv2;
	TextView tv3;
	TextView tv4;
	TextView tv5;
	TextView tv6;
	TextView tv7;
	TextView hinichi;

	/** 1.変数の宣言(DB用の)************************ */
	private int y, m, d;
	/**
	 * Key, month key and day string for the date currently being written. Each pass of a save loop
	 * sets all three before it calls readDB and writeDB.
	 */
	private String DBID;
	private String DBDAY;
	private String DBYM;

	/**
	 * Created together with the activity on the main thread, so posted runnables run on the UI
	 * thread and may change the time fields directly.
	 */
	private Handler handler = new Handler();
	/**
	 * Cleared by the touch, click and scroll listeners to end a long-press run. The posted
	 * runnable checks it only after stepping, so one step always happens per post.
	 */
	private volatile boolean keepRepeating = true;

	/**
	 * The runnable currently repeating. Each long press builds a new one and stores it here, and
	 * run re-posts whatever this field holds at that moment.
	 */
	private Runnable runnable;

	/**
	 * Holds a value from 1 to 4, set by the radio listener and read by the save button. It starts
	 * at 1 so that it matches the spinner enablement applied in onCreate.
	 */
	private int mode = 1;
	/**
	 * True while the minute dialog is open, so onConfigurationChanged knows whether it has to
	 * rebuild that dialog.
	 */
	private boolean minuteDialogShown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar must be removed before setContentView, because Android rejects window
		// features requested after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.ren_imput);
		ra = this;
		// One private preferences file supplies both the font size ("font") and the checkbox state
		// ("CheckBoxData").
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
		fontData = pref.getString("font", "");
		// A missing "font" value reads as "" and is treated as "0", which TimeSet maps to the
		// 20-point text size.
		if (fontData.equals("")) {
			fontData = "0";
		}

		/** 2.ADAPTERにlistを渡す！********************* */
		ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this,
				R.array.day_array, android.R.layout.simple_spinner_item);
		// Builds five adapters from string-array resources. select3 and select7 are both given
		// items from youbi_array, and select5 and select6 share the same adapter5 instance.
		ArrayAdapter<?> adapter2 = ArrayAdapter.createFromResource(this,
				R.array.youbi_array, android.R.layout.simple_spinner_item);
		ArrayAdapter<?> adapter3 = ArrayAdapter.createFromResource(this,
				R.array.day2_array, android.R.layout.simple_spinner_item);
		ArrayAdapter<?> adapter4 = ArrayAdapter.createFromResource(this,
				R.array.no_array, android.R.layout.simple_spinner_item);
		ArrayAdapter<?> adapter5 = ArrayAdapter.createFromResource(this,
				R.array.month_array, android.R.layout.simple_spinner_item);
		/** 3.利用可能な表示スタイルを設定して、MAPPINGする！********************* */
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		/** 4.ADAPTERとSPINNERの関連づけ！********************* */

		select1 = (Spinner) findViewById(R.id.spinner1);
		select2 = (Spinner) findViewById(R.id.spinner2);
		select3 = (Spinner) findViewById(R.id.spinner3);
		select4 = (Spinner) findViewById(R.id.spinner4);
		select5 = (Spinner) findViewById(R.id.spinner5);
		select6 = (Spinner) findViewById(R.id.spinner6);
		select7 = (Spinner) findViewById(R.id.spinner7);
		// The starting state matches mode 1, so only select1 is enabled.
		select2.setEnabled(false);
		select3.setEnabled(false);
		select4.setEnabled(false);
		select5.setEnabled(false);
		select6.setEnabled(false);
		select7.setEnabled(false);

		// The Imput methods read these spinners only by zero-based position, sometimes adding 1.
		// This spinner-to-array mapping therefore fixes what each position means to cm.
		select1.setAdapter(adapter3);
		select2.setAdapter(adapter4);
		select3.setAdapter(adapter2);
		select4.setAdapter(adapter1);
		select5.setAdapter(adapter5);
		select6.setAdapter(adapter5);
		select7.setAdapter(adapter2);

		// Each radio button also recolours the labels set up in TimeSet. The listener fires only
		// on later user input, after TimeSet has assigned them.
		rgt = (RadioGroup) findViewById(R.id.radioGroup1);
		// Each branch sets mode and enables only the spinners that mode's Imput method reads. Mode
		// 1 uses select1, mode 2 select2, select3 and select5, mode 3 select4 and select6, and
		// mode 4 select7. The black and gray labels follow the same grouping. Keep both in step
		// when a spinner is added or moved.
		rgt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.radio0) {
					mode = 1;
					tv.setTextColor(Color.BLACK);
					tv5.setTextColor(Color.BLACK);
					tv6.setTextColor(Color.LTGRAY);
					tv7.setTextColor(Color.LTGRAY);
					tv3.setTextColor(Color.LTGRAY);
					tv4.setTextColor(Color.LTGRAY);
					hinichi.setTextColor(Color.BLACK);
					select1.setEnabled(true);
					select2.setEnabled(false);
					select3.setEnabled(false);
					select4.setEnabled(false);
					select5.setEnabled(false);
					select6.setEnabled(false);
					select7.setEnabled(false);
				} else if (checkedId == R.id.radio1) {
					mode = 2;
					tv.setTextColor(Color.LTGRAY);
					tv5.setTextColor(Color.LTGRAY);
					tv6.setTextColor(Color.LTGRAY);
					tv7.setTextColor(Color.LTGRAY);
					tv3.setTextColor(Color.BLACK);
					tv4.setTextColor(Color.LTGRAY);
					hinichi.setTextColor(Color.LTGRAY);
					select1.setEnabled(false);
					select2.setEnabled(true);
					select3.setEnabled(true);
					select4.setEnabled(false);
					select5.setEnabled(true);
					select6.setEnabled(false);
					select7.setEnabled(false);
				} else if (checkedId == R.id.radio2) {
					mode = 3;
					tv.setTextColor(Color.LTGRAY);
					tv5.setTextColor(Color.LTGRAY);
					tv6.setTextColor(Color.BLACK);
					tv7.setTextColor(Color.LTGRAY);
					tv3.setTextColor(Color.LTGRAY);
					tv4.setTextColor(Color.BLACK);
					hinichi.setTextColor(Color.LTGRAY);
					select1.setEnabled(false);
					select2.setEnabled(false);
					select3.setEnabled(false);
					select4.setEnabled(true);
					select5.setEnabled(false);
					select6.setEnabled(true);
					select7.setEnabled(false);
				} else if (checkedId == R.id.radio3) {
					mode = 4;
					tv.setTextColor(Color.LTGRAY);
					tv5.setTextColor(Color.LTGRAY);
					tv6.setTextColor(Color.LTGRAY);
					tv7.setTextColor(Color.BLACK);
					tv3.setTextColor(Color.LTGRAY);
					tv4.setTextColor(Color.LTGRAY);
					hinichi.setTextColor(Color.LTGRAY);
					select1.setEnabled(false);
					select2.setEnabled(false);
					select3.setEnabled(false);
					select4.setEnabled(false);
					select5.setEnabled(false);
					select6.setEnabled(false);
					select7.setEnabled(true);
				}
			}
		});
		// button5 is the save button; its handler dispatches on the current value of mode.
		button = (Button) findViewById(R.id.button5);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any mode other than 1 to 3 falls through to mode D.
				if (mode == 1) {
					ImputA();
				} else if (mode == 2) {
					ImputB();
				} else if (mode == 3) {
					ImputC();
				} else {
					ImputD();
				}
			}
		});
		// TimeSet binds yotei, cb, left, right, tv, tv3 to tv7 and hinichi, which the radio
		// listener and the Imput methods read. Those run only on later input, so calling TimeSet
		// last in onCreate is enough.
		TimeSet();
	}

	private Button button;

	/** 選択した場合の処理 ****************************************************************************************** */
	/**
	 * Aのとき
	 * **********************************************************************************************
	 */
	private void ImputA() {
		// Count of extra days. P is the position plus 1 and the loop runs x = 0..P, so position 0
		// gives P = 1 and writes two dates, at offsets calendar_list_activity.P + 0 and + 1.
		int P = select1.getSelectedItemPosition() + 1;
		// The start date is read from calendar_list_activity's static fields on every save, not
		// stored when the screen opens.
		y = calendar_list_activity.Y;
		m = calendar_list_activity.M;
		d = calendar_list_activity.D;
		CharSequence ttext = yotei.getText();
		// With an empty entry nothing is written. The else branch shows R.string.save3 and the
		// screen stays open.
		if (!TextUtils.isEmpty(ttext)) {

			for (int x = 0; x <= P; x++) {
				// All three keys take the same year, month, day and offset, so they describe one
				// date.
				DBID = cm.DBID(y, m, d, calendar_list_activity.P + x);
				DBYM = cm.DBYM(y, m, d, calendar_list_activity.P + x);
				DBDAY = cm.dayMath(y, m, d, calendar_list_activity.P + x);
				// Unchecked: the new line gets an "HH:MM " prefix and sorts by its time. Checked:
				// the line is stored bare with key 2500, after every timed line.
				if (cb.isChecked() == false) {
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						// If readDB throws, text stays null. TextUtils.isEmpty then treats the
						// date as empty and only the new line is written.
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					// A stored date with content is merged. An empty or null one takes the new
					// line as its whole content.
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							// This first pass only counts lines to size the arrays. readLine
							// splits on \n, \r or \r\n, and non-empty text always yields at least
							// one line, so count >= 1 here.
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Slot 0 holds the new line and slots 1..count hold the stored lines, in
						// that order.
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + left.getText() + ":" + right.getText()
								+ " " + text2;
						try {
							// The key is HHMM read as an int: "09:30 memo" gives "09" + "30" =
							// "0930", which parses to 930. If parsing fails, id[0] keeps its
							// default 0.
							id[0] = Integer.parseInt(info2[0].substring(0, 2)
									+ info2[0].substring(3, 5));
						} catch (Exception e) {
						}

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								// A stored line shorter than five characters, or without digits
								// where the time goes, throws and gets 2500. That is above the
								// largest time 2359, so such lines sort last.
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						// Pairs each line with its key so the sort moves both together.
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						// Arrays.sort on objects is stable, so equal keys keep their array order.
						// The new line therefore lands before any stored line with the same time.
						Arrays.sort(val);
						// Joins with \n between lines and none after the last. val always has at
						// least two elements here, so both the first and the last branch run.
						// Three lines A, B, C become "A\nB\nC".
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							// Overwrites the date with the merged text. A write failure is only
							// printed, and the loop goes on to the next date.
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							// The date is empty, so the timed line alone becomes its content.
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ left.getText() + ":" + right.getText()
									+ " " + Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					// Same merge as the unchecked branch, except the new line has no time prefix
					// and gets a fixed key.
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + text2;
						// 2500 places the bare line after every timed line. Because the sort is
						// stable, it stays ahead of older lines that also have key 2500.
						id[0] = 2500;

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						Arrays.sort(val);
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							// The date is empty, so the bare text alone becomes its content.
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// Copies the current time back into the starting values after each written date.
				leftbox = left.getText() + "";
				rightbox = right.getText() + "";
			}
			// Sets the shared flag on calendar_list_activity before this screen closes.
			calendar_list_activity.check = 1;
			ra.finish();
			ra.onBackPressed();
		} else {
			// Shown only when the entry text is empty.
			Toast.makeText(getApplicationContext(), R.string.save3,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Working arrays for one merge, reallocated for each date. Index 0 always holds the new line
	 * and the remaining indexes hold the stored lines in file order.
	 */
	private String[] info2;
	private int[] id;

	/**
	 * Bのとき
	 * **********************************************************************************************
	 */
	private void ImputB() {

		// Mode B writes one date per month, starting in calendar_list_activity.M and moving one
		// month per pass, P + 1 months in all. The day in each month comes from cm.DBID3 with the
		// select2 and select3 positions; a month without that day is skipped. The merge is the same
		// as in mode A.
		int P = select5.getSelectedItemPosition() + 1;
		// Mode B overwrites d for each month with the day that cm.DBID3 returns, so the start day
		// from the calendar does not choose the dates written.
		y = calendar_list_activity.Y;
		m = calendar_list_activity.M;
		d = calendar_list_activity.D;
		// n and w are zero-based spinner positions, passed to cm.DBID3 without adding 1.
		int n = select2.getSelectedItemPosition();
		int w = select3.getSelectedItemPosition();
		CharSequence ttext = yotei.getText();
		if (!TextUtils.isEmpty(ttext)) {
			for (int x = 0; x <= P; x++) {
				// Months run 0..11. After 11 the year increases and m resets to 0, matching
				// Calendar's month numbering used in modes C and D.
				if (x > 0) {
					if (m == 11) {
						y++;
						m = 0;
					} else {
						m++;
					}
				}
				String[] S = cm.DBID3(y, m, n, w);
				DBID = S[0];
				// S[1] must hold a decimal day, otherwise parseInt throws. The parsed day then
				// feeds DBID4, DBYM2 and daymath3 for this month.
				d = Integer.parseInt(S[1]);
				if (cm.DBID4(y, m, d).equals("0")) continue; // no nth weekday in this month
				// The month key and day string come from the advanced y and m, not from the start
				// date.
				DBYM = cm.DBYM2(y, m);
				DBDAY = cm.daymath3(y, m, d);
				// Same timed and untimed merge as in ImputA, with DBID taken from S[0].
				if (cb.isChecked() == false) {
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						// A read failure leaves text null, so this month's date is written with
						// the new line alone.
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + left.getText() + ":" + right.getText()
								+ " " + text2;
						try {
							// "14:05 text" gives key 1405, which orders it between lines keyed
							// 1400 and 1410.
							id[0] = Integer.parseInt(info2[0].substring(0, 2)
									+ info2[0].substring(3, 5));
						} catch (Exception e) {
						}

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								// Stored lines with a malformed prefix get 2500 and go to the end
								// of the day's list.
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						// The new line's key decides where it lands among the stored lines; a tie
						// keeps it first.
						Arrays.sort(val);
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ left.getText() + ":" + right.getText()
									+ " " + Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + text2;
						// The untimed new line sorts after every timed line.
						id[0] = 2500;

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						Arrays.sort(val);
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				// The last written month's time becomes the starting value for the fields.
				leftbox = left.getText() + "";
				rightbox = right.getText() + "";
			}
			// Reached even when every month was skipped by the DBID4 check.
			calendar_list_activity.check = 1;
			ra.finish();
			ra.onBackPressed();
		} else {
			// An empty entry writes nothing in any month.
			Toast.makeText(getApplicationContext(), R.string.save3,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Cのとき
	 * **********************************************************************************************
	 */
	private void ImputC() {
		// P is the spinner position plus 1, and the loop covers P + 1 months starting at
		// calendar_list_activity.M. PP is select4's position plus 1, used as the day of the month.
		int P = select6.getSelectedItemPosition() + 1;
		int PP = select4.getSelectedItemPosition() + 1;
		// Mode C does not read calendar_list_activity.D; the day comes only from PP.
		y = calendar_list_activity.Y;
		m = calendar_list_activity.M;
		CharSequence ttext = yotei.getText();
		if (!TextUtils.isEmpty(ttext)) {
			for (int x = 0; x <= P; x++) {
				// Steps to the next month from the second pass on, with a year carry after month
				// 11.
				if (x > 0) {
					if (m == 11) {
						y++;
						m = 0;
					} else {
						m++;
					}
				}
				// 32 stands for the last day of the month
				if (PP == 32) {
					// getInstance and then set(y, m, 1) with a 0-based m. getActualMaximum then
					// gives that month's length, for example 30 when m = 3.
					Calendar cal = Calendar.getInstance();
					cal.set(y, m, 1);
					int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
					DBID = cm.DBID4(y, m, lastDay);
					DBYM = cm.DBYM2(y, m);
					DBDAY = cm.daymath3(y, m, lastDay);
				} else {
					// Any other PP is used as given. If cm.DBID4 returns "0" for it, the check
					// below skips the month.
					DBID = cm.DBID4(y, m, PP);
					DBYM = cm.DBYM2(y, m);
					DBDAY = cm.daymath3(y, m, PP);
				}
				// For a month with key "0" nothing is read or written, and leftbox and rightbox
				// keep their earlier values.
				if(!DBID.equals("0")){
				// Same merge as in ImputA, with the date fixed by PP in each month.
				if (cb.isChecked() == false) {
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						// A read failure leaves text null, so this month's date is written with
						// the new line alone.
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + left.getText() + ":" + right.getText()
								+ " " + text2;
						try {
							// The new line's HHMM key, for example 2330 for "23:30".
							id[0] = Integer.parseInt(info2[0].substring(0, 2)
									+ info2[0].substring(3, 5));
						} catch (Exception e) {
						}

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								// Stored lines without a parseable time get 2500 and go to the
								// end.
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						// The stable sort keeps the new line ahead of stored lines with the same
						// key.
						Arrays.sort(val);
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								// No newline is added after the last line.
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ left.getText() + ":" + right.getText()
									+ " " + Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					CharSequence text = null;
					String Stext = "";
					String Stext2 = "";
					try {
						text = Start_Activity.sql.readDB(DBID);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
					Stext = "" + text;
					CharSequence text2 = yotei.getText();
					Stext2 = "" + text2;
					if (!TextUtils.isEmpty(text)) {
						int count = 0;
						BufferedReader in = new BufferedReader(
								new StringReader(Stext));
						try {
							while (in.readLine() != null) {
								count += 1;
							}
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						id = new int[count + 1];
						info2 = new String[count + 1];
						info2[0] = "" + text2;
						// The untimed new line sorts after every timed line.
						id[0] = 2500;

						in = new BufferedReader(new StringReader("" + text));
						for (int i = 1; i < count + 1; i++) {
							try {
								info2[i] = in.readLine();
								id[i] = Integer.parseInt(info2[i]
										.substring(0, 2)
										+ info2[i].substring(3, 5));
							} catch (Exception e) {
								id[i] = 2500;
							}
						}
						try {
							in.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						Value[] val = new Value[count + 1];
						for (int i = 0; i < val.length; ++i) {
							val[i] = new Value(id[i], info2[i]);
						}
						Arrays.sort(val);
						for (int i = 0; i < val.length; i++) {
							if (i == 0) {
								totalText = val[i].text + "\n";
							} else if (i == val.length - 1) {
								totalText = totalText + val[i].text + "";
							} else {
								totalText = totalText + val[i].text + "\n";
							}
						}
						try {
							// Writes the merged text for this month's date.
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
									totalText);
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						try {
							Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, ""
									+ Stext2);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				leftbox = left.getText() + "";
				rightbox = right.getText() + "";
			}
		}
			// Set after the loop, whether or not any month was written.
			calendar_list_activity.check = 1;
			ra.finish();
			ra.onBackPressed();
		} else {
			Toast.makeText(getApplicationContext(), R.string.save3,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Dのとき
	 * **********************************************************************************************
	 */
	private void ImputD() {
		// A zero-based position with no +1, unlike the other modes. cm.daymath4 turns it into the
		// day d that starts the weekly series in the starting month.
		int P = select7.getSelectedItemPosition();
		y = calendar_list_activity.Y;
		m = calendar_list_activity.M;
		// S must parse as a decimal day, otherwise parseInt throws before anything is written.
		String S = cm.daymath4(y, m, P);
		d = Integer.parseInt(S);
		// lastDay is the length of the starting month, taking m as 0-based the way Calendar does.
		Calendar cal = Calendar.getInstance();
		cal.set(y, m, 1);
		int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		CharSequence ttext = yotei.getText();
		if (!TextUtils.isEmpty(ttext)) {
			// Tries the six days d, d+7, ..., d+35 and skips those past lastDay. With d = 3 and
			// lastDay = 30 it writes days 3, 10, 17 and 24. Only the starting month is written.
			for (int x = 0; x < 6; x++) {
				if (d + (x * 7) <= lastDay) {
					// Mode D builds its key with DBID5, while modes B and C use DBID4.
					DBID = cm.DBID5(y, m, d + (x * 7));
					DBYM = cm.DBYM2(y, m);
					DBDAY = cm.daymath3(y, m, d + (x * 7));
					// Same timed and untimed merge as the other modes, applied to each weekly day.
					if (cb.isChecked() == false) {
						CharSequence text = null;
						String Stext = "";
						String Stext2 = "";
						try {
							// A read failure leaves text null, so this day is written with the new
							// line alone.
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Stext = text + "";
						CharSequence text2 = yotei.getText();
						Stext2 = text2 + "";
						// A day with stored text is merged, and an empty day gets the new line
						// alone.
						if (!TextUtils.isEmpty(text)) {
							int count = 0;
							BufferedReader in = new BufferedReader(
									new StringReader(Stext));
							try {
								while (in.readLine() != null) {
									count += 1;
								}
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							id = new int[count + 1];
							info2 = new String[count + 1];
							info2[0] = "" + left.getText() + ":"
									+ right.getText() + " " + text2;
							try {
								// The new line's HHMM key, for example 800 for "08:00".
								id[0] = Integer.parseInt(info2[0].substring(0,
										2)
										+ info2[0].substring(3, 5));
							} catch (Exception e) {
							}

							in = new BufferedReader(new StringReader(text + ""));
							for (int i = 1; i < count + 1; i++) {
								try {
									info2[i] = in.readLine();
									// Stored lines without a parseable time get 2500 and go to the
									// end.
									id[i] = Integer
											.parseInt(info2[i].substring(0, 2)
													+ info2[i]
															.substring(3, 5));
								} catch (Exception e) {
									id[i] = 2500;
								}
							}
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							Value[] val = new Value[count + 1];
							for (int i = 0; i < val.length; ++i) {
								val[i] = new Value(id[i], info2[i]);
							}
							// The stable sort keeps the new line first among equal keys.
							Arrays.sort(val);
							for (int i = 0; i < val.length; i++) {
								if (i == 0) {
									totalText = val[i].text + "\n";
								} else if (i == val.length - 1) {
									totalText = totalText + val[i].text + "";
								} else {
									totalText = totalText + val[i].text + "\n";
								}
							}
							try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
										totalText);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
										"" + left.getText() + ":"
												+ right.getText() + " " + Stext2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						CharSequence text = null;
						String Stext = "";
						String Stext2 = "";
						try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
						Stext = text + "";
						CharSequence text2 = yotei.getText();
						Stext2 = text2 + "";
						if (!TextUtils.isEmpty(text)) {
							int count = 0;
							BufferedReader in = new BufferedReader(
									new StringReader(Stext));
							try {
								while (in.readLine() != null) {
									count += 1;
								}
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							id = new int[count + 1];
							info2 = new String[count + 1];
							info2[0] = "" + text2;
							// The untimed new line sorts after every timed line.
							id[0] = 2500;

							in = new BufferedReader(new StringReader(text + ""));
							for (int i = 1; i < count + 1; i++) {
								try {
									info2[i] = in.readLine();
									id[i] = Integer
											.parseInt(info2[i].substring(0, 2)
													+ info2[i]
															.substring(3, 5));
								} catch (Exception e) {
									id[i] = 2500;
								}
							}
							try {
								in.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
							Value[] val = new Value[count + 1];
							for (int i = 0; i < val.length; ++i) {
								val[i] = new Value(id[i], info2[i]);
							}
							Arrays.sort(val);
							for (int i = 0; i < val.length; i++) {
								if (i == 0) {
									totalText = val[i].text + "\n";
								} else if (i == val.length - 1) {
									totalText = totalText + val[i].text + "";
								} else {
									totalText = totalText + val[i].text + "\n";
								}
							}
							try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
										totalText);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY,
										"" + Stext2);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
					// Updated only for the days that fell inside the month.
					leftbox = left.getText() + "";
					rightbox = right.getText() + "";
				}
			}
			// Closes the screen even when d + 0 already exceeds lastDay and nothing was written.
			calendar_list_activity.check = 1;
			ra.finish();
			ra.onBackPressed();
		} else {
			Toast.makeText(getApplicationContext(), R.string.save3,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Pairs a line with its sort key. Keys are built from at most four characters, so they lie
	 * between -999 and 9999 and the subtraction in compareTo cannot overflow.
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
			// Negative, zero or positive by key alone, so lines with the same key compare as equal
			// and keep their array order.
			return (this.jikan - v.jikan);
		}
	}

	/** セッティングのとき ****************************************************************************************** */
	// ONTOUCH&&ONCLICK
	private void TimeSet() {
		// Sets the entry text size from the "font" preference: "0" gives 20, "1" gives 18, "2"
		// gives 22, and any other value 24.
		yotei = (EditText) findViewById(R.id.editText1);
		if (fontData.equals("0")) {
			yotei.setTextSize(20);
		} else if (fontData.equals("1")) {
			yotei.setTextSize(18);
		} else if (fontData.equals("2")) {
			yotei.setTextSize(22);
		} else {
			yotei.setTextSize(24);
		}
		// The scroll view starts at the top.
		ScrollView sv2 = (ScrollView) findViewById(R.id.ScrollView);
		sv2.smoothScrollTo(0, 0);
		cb = (CheckBox) findViewById(R.id.checkBox1);
		// Only "1" checks the box; any other value, including a missing key read as "0", leaves it
		// unchecked.
		cbData = pref.getString("CheckBoxData", "");
		if (cbData.equals("")) {
			cbData = "0";
		}
		if (cbData.equals("1")) {
			cb.setChecked(true);
		}
		cb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cb.isChecked() == true) {
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("CheckBoxData", "1");
					editor.commit();
				} else {
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("CheckBoxData", "0");
					editor.commit();
				}
			}
		});
		// Binds the labels the radio listener recolours. tv gets a larger size of 25.
		tv = (TextView) findViewById(R.id.textView10);
		tv.setTextSize(25);
		tv3 = (TextView) findViewById(R.id.textView8);
		tv4 = (TextView) findViewById(R.id.textView9);
		tv5 = (TextView) findViewById(R.id.textView6);
		tv6 = (TextView) findViewById(R.id.textView7);
		tv7 = (TextView) findViewById(R.id.textView11);
		// Starting colours match mode 1: tv, tv5 and hinichi stay in the default colour and the
		// rest are greyed.
		tv3.setTextColor(Color.LTGRAY);
		tv4.setTextColor(Color.LTGRAY);
		tv6.setTextColor(Color.LTGRAY);
		tv7.setTextColor(Color.LTGRAY);
		hinichi = (TextView) findViewById(R.id.textView4);
		hinichi.setTextSize(20);
		// hinichi shows the selected date's name from calendar_list_activity.
		hinichi.setText(calendar_list_activity.ymdName);
		ScrollView sv21 = (ScrollView) findViewById(R.id.ScrollView);
		// Any touch on the scroll view stops a long-press run. Returning false lets the touch
		// still scroll.
		sv21.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				for(int i = 0;i<5;i++){
					keepRepeating = false;
				}
				return false;
			}
		});

		// left holds the hour as two digits. Every place in this file that sets it writes "00" to
		// "23".
		left = (TextView) findViewById(R.id.textView1);
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);
		left.setPadding(0, 0, 0, 0);
		left.setText(leftbox);
		// Tapping the hour opens the grid only while the time is in use (box unchecked).
		left.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (cb.isChecked() == false) {
					hourPad();
				}
			}
		});
		right = (TextView) findViewById(R.id.textView2);
		right.setTextColor(Color.WHITE);
		right.setTextSize(40);
		right.setPadding(0, 0, 0, 0);
		right.setText(rightbox);
		// Tapping the minute opens the grid only while the time is in use (box unchecked).
		right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (cb.isChecked() == false) {
					minutePad();
				}
			}
		});
		b1 = (Button) findViewById(R.id.button1);
		b1.setTextSize(35);
		b1.setPadding(0, 0, 0, 0);
		// Releasing the button ends the repeat started by its long press. Returning false keeps
		// the click that follows.
		b1.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for(int i = 0;i<5;i++){
					keepRepeating = false;}
					return false;
				}
				return false;
			}
		});
		b1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s1;
				s1 = left.getText().toString();
				// Wraps from 23 to 00. Otherwise it adds 1 and pads to two digits: "08" becomes
				// "09" and "09" becomes "10".
				if (s1.equals("23")) {
					left.setText("00");
				} else {
					// parseInt relies on left holding two digits, which every writer of left in
					// this file keeps.
					int i1 = Integer.parseInt(s1);
					if (++i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					left.setText(s1);
				}
				// A plain click also clears keepRepeating, which ends any run still pending after
				// a long press.
				for(int i = 0;i<5;i++){
				keepRepeating = false;}
			}
		});
		b2 = (Button) findViewById(R.id.button2);
		b2.setTextSize(25);
		b2.setPadding(0, 0, 0, 0);
		// Release ends the hour-down repeat.
		b2.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for(int i = 0;i<5;i++){
					keepRepeating = false;}
					return false;
				}
				return false;
			}
		});
		b2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s1;
				s1 = left.getText().toString();
				// Wraps from 00 to 23. Otherwise it subtracts 1 and pads, so "10" becomes "09".
				if (s1.equals("00")) {
					left.setText("23");
				} else {
					int i1 = Integer.parseInt(s1);
					if (--i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					left.setText(s1);
				}
				for(int i = 0;i<5;i++){
				keepRepeating = false;}
			}
		});
		b3 = (Button) findViewById(R.id.button3);
		b3.setTextSize(35);
		b3.setPadding(0, 0, 0, 0);
		// Release ends the minute-up repeat.
		b3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for(int i = 0;i<5;i++){
					keepRepeating = false;}
					return false;
				}
				return false;
			}
		});
		b3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s1;
				s1 = right.getText().toString();
				// Minutes wrap from 59 to 00, and "09" steps to "10".
				if (s1.equals("59")) {
					right.setText("00");
				} else {
					int i1 = Integer.parseInt(s1);
					if (++i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					right.setText(s1);
				}
				for(int i = 0;i<5;i++){
				keepRepeating = false;}
			}
		});
		b4 = (Button) findViewById(R.id.button4);
		b4.setTextSize(25);
		b4.setPadding(0, 0, 0, 0);
		// Release ends the minute-down repeat.
		b4.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for(int i = 0;i<5;i++){
					keepRepeating = false;}
					return false;
				}
				return false;
			}
		});
		b4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String s1;
				s1 = right.getText().toString();
				// Minutes wrap from 00 to 59, and "10" steps down to "09".
				if (s1.equals("00")) {
					right.setText("59");
				} else {
					int i1 = Integer.parseInt(s1);
					if (--i1 < 10) {
						s1 = "0" + i1;
					} else {
						s1 = String.valueOf(i1);
					}
					right.setText(s1);
				}
				for(int i = 0;i<5;i++){
				keepRepeating = false;}
			}
		});
		// A long press steps at once, then every 200 ms while keepRepeating stays true. Returning false
		// leaves the press unconsumed, so the release still delivers a click. That click makes one
		// extra step and clears keepRepeating.
		b1.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Set before the first post so that the first run re-posts itself.
				keepRepeating = true;
				runnable = new Runnable() {
					@Override
					public void run() {
						String s1;
						s1 = left.getText().toString();
						if (s1.equals("23")) {
							left.setText("00");
						} else {
							int i1 = Integer.parseInt(s1);
							if (++i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							left.setText(s1);
						}
						if (keepRepeating == true) {
							// Re-posts the runnable field every 200 ms until a release, click or
							// scroll touch clears keepRepeating.
							handler.postDelayed(runnable, 200);
						}
					}
				};
				// A delay of 0 queues the first step for the next pass of the main message loop.
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		b2.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// The hour-down repeat uses the same scheme with the 00 to 23 wrap.
				keepRepeating = true;
				runnable = new Runnable() {
					@Override
					public void run() {
						String s1;
						s1 = left.getText().toString();
						if (s1.equals("00")) {
							left.setText("23");
						} else {
							int i1 = Integer.parseInt(s1);
							if (--i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							left.setText(s1);
						}
						if (keepRepeating == true) {
							handler.postDelayed(runnable, 200);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		// The minute buttons repeat every 100 ms, twice as fast as the hour buttons.
		b3.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					@Override
					public void run() {
						String s1;
						s1 = right.getText().toString();
						if (s1.equals("59")) {
							right.setText("00");
						} else {
							int i1 = Integer.parseInt(s1);
							if (++i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							right.setText(s1);
						}
						if (keepRepeating == true) {
							handler.postDelayed(runnable, 100);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		// The minute-down repeat uses the same 100 ms step with the 00 to 59 wrap.
		b4.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				keepRepeating = true;
				runnable = new Runnable() {
					@Override
					public void run() {
						String s1;
						s1 = right.getText().toString();
						if (s1.equals("00")) {
							right.setText("59");
						} else {
							int i1 = Integer.parseInt(s1);
							if (--i1 < 10) {
								s1 = "0" + i1;
							} else {
								s1 = String.valueOf(i1);
							}
							right.setText(s1);
						}
						if (keepRepeating == true) {
							handler.postDelayed(runnable, 100);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});
		// Applies the saved checkbox state at startup: a checked box greys the time and disables
		// all four step buttons.
		if (cb.isChecked() == true) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			b1.setEnabled(false);
			b2.setEnabled(false);
			b3.setEnabled(false);
			b4.setEnabled(false);
		}
		// Each tap keeps the time controls and the stored CheckBoxData ("1" or "0") in step.
		// commit writes synchronously before it returns.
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
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("CheckBoxData", "1");
					editor.commit();
				} else {
					left.setTextColor(Color.WHITE);
					right.setTextColor(Color.WHITE);
					b1.setEnabled(true);
					b2.setEnabled(true);
					b3.setEnabled(true);
					b4.setEnabled(true);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("CheckBoxData", "0");
					editor.commit();
				}
			}
		});
	}

	/**
	 * 1.1きめうちでの指定 (時)
	 */
	private Dialog bb2;
	/**
	 * bb2 and bb3 hold the most recently built hour and minute dialogs. The cell listeners and
	 * onConfigurationChanged dismiss them through these fields.
	 */
	private Dialog bb3;

	/**
	 * Shows a 24-cell hour grid in which cell Tn sets the hour to n - 1, zero-padded, and closes
	 * the dialog. For example T10 gives "09". Each call builds a new Dialog and replaces bb2.
	 */
	public void hourPad() {
		LayoutInflater inflater = LayoutInflater.from(ra);
		View layout2 = inflater.inflate(R.layout.hour, null);
		bb2 = new Dialog(ra);
		// The dialog's title must be removed before setContentView, as on the activity window.
		bb2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touches outside do not close it; only a cell tap or the back key do.
		bb2.setCanceledOnTouchOutside(false);
		bb2.setContentView(layout2);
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
		// T1 to T24 map to hours 00 to 23 in order. Changing the layout's cell ids or their order
		// changes the hour each one sets.
		T1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("00");
				bb2.dismiss();
			}
		});
		T2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("01");
				bb2.dismiss();
			}
		});
		T3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("02");
				bb2.dismiss();
			}
		});
		T4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("03");
				bb2.dismiss();
			}
		});
		T5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("04");
				bb2.dismiss();
			}
		});
		T6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("05");
				bb2.dismiss();
			}
		});
		T7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("06");
				bb2.dismiss();
			}
		});
		T8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("07");
				bb2.dismiss();
			}
		});
		T9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("08");
				bb2.dismiss();
			}
		});
		T10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("09");
				bb2.dismiss();
			}
		});
		T11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("10");
				bb2.dismiss();
			}
		});
		T12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("11");
				bb2.dismiss();
			}
		});
		T13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("12");
				bb2.dismiss();
			}
		});
		T14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("13");
				bb2.dismiss();
			}
		});
		T15.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("14");
				bb2.dismiss();
			}
		});
		T16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("15");
				bb2.dismiss();
			}
		});
		T17.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("16");
				bb2.dismiss();
			}
		});
		T18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("17");
				bb2.dismiss();
			}
		});
		T19.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("18");
				bb2.dismiss();
			}
		});
		T20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("19");
				bb2.dismiss();
			}
		});
		T21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("20");
				bb2.dismiss();
			}
		});
		T22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("21");
				bb2.dismiss();
			}
		});
		T23.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("22");
				bb2.dismiss();
			}
		});
		T24.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				left.setText("23");
				bb2.dismiss();
			}
		});
		// Shown without setting any flag, so onConfigurationChanged rebuilds only the minute
		// dialog.
		bb2.show();
	}

	/**
	 * 1.2きめうちでの指定 (分)
	 */
	public void minutePad() {
		// Shows a 60-cell minute grid; cell Tn sets the minute to n - 1, zero-padded.
		// minuteDialogShown is set after show and cleared on a pick or on back.
		LayoutInflater inflater = LayoutInflater.from(ra);
		View layout2 = inflater.inflate(R.layout.minute, null);
		bb3 = new Dialog(ra);
		bb3.setCanceledOnTouchOutside(false);
		bb3.requestWindowFeature(Window.FEATURE_NO_TITLE);
		bb3.setContentView(layout2);
		// The back key's release clears the flag. Returning false leaves the default back
		// handling, which dismisses the dialog.
		bb3.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent e) {
				if (e.getAction() == KeyEvent.ACTION_UP
						&& e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
					minuteDialogShown = false;
				}
				return false;
			}
		});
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

		// T1 to T60 map to minutes 00 to 59 in order. Each pick sets the field, closes the dialog
		// and clears the flag.
		T1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("00");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("01");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("02");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("03");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("04");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T6.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("05");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T7.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("06");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("07");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("08");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T10.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("09");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T11.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("10");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T12.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("11");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T13.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("12");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T14.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("13");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T15.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("14");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T16.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("15");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T17.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("16");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T18.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("17");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T19.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("18");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("19");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T21.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("20");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T22.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("21");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T23.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("22");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T24.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("23");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T25.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("24");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T26.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("25");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T27.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("26");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T28.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("27");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T29.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("28");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T30.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("29");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T31.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("30");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T32.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("31");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T33.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("32");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T34.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("33");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T35.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("34");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T36.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("35");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T37.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("36");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T38.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("37");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T39.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("38");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T40.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("39");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T41.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("40");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T42.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("41");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T43.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("42");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T44.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("43");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T45.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("44");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T46.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("45");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T47.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("46");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T48.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("47");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T49.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("48");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T50.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("49");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T51.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("50");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T52.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("51");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T53.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("52");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T54.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("53");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T55.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("54");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T56.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("55");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T57.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("56");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T58.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("57");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T59.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("58");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		T60.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				right.setText("59");
				bb3.dismiss();
				minuteDialogShown = false;
			}
		});
		// The flag is set after show, so it is true only for a dialog that was opened.
		bb3.show();
		minuteDialogShown = true;
	}

	/**
	 * Android calls this only for changes the manifest declares as handled, so the activity is not
	 * recreated and the open minute dialog has to be rebuilt here.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A configuration change ends any long-press run in progress.
		for(int i = 0;i<5;i++){
		keepRepeating = false;}
		if (minuteDialogShown == true) {
			minuteDialogShown = false;
			bb3.dismiss();
			// Reopens the grid only while the time is in use, matching the check in the minute
			// field's click listener.
			if (cb.isChecked() == false) {
				minutePad();
			}
		}
	}

}
