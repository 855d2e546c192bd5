/*
 * Shows the schedule entries stored for one day as a list, and lets the user add, edit, delete or
 * move entries and step to the previous or next day. A day's entries are one newline-separated
 * string, read and written through Start_Activity.sql under dbID; a timed line looks like "HH:MM
 * text" and an untimed line is plain text. Tapping a row leads to newLine, which adds an entry, or
 * to listViewChenge, which edits, deletes or moves one. Both write the day back as a single
 * string, merged and sorted by time when other entries exist. itemDataSet turns the stored string
 * back into the rows in item[], and runs after every change and on every window focus change. The
 * shown date lives in the static y, m (zero-based) and d, and dbID, dbYM, dbDay, ymdName and the
 * header label are rebuilt from them whenever the arrows or a fling change the day.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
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
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Static fields hold the shown date and the tapped row, so the many nested listeners reach them
 * without an instance. Instance fields hold the widgets of whichever dialog was built last.
 */
public class Day_Activity extends Activity {
	/**
	 * Entry text handed on before Move_Activity3 starts: "HH:MM text" in timed mode, or the bare
	 * text when the checkbox marks the entry untimed.
	 */
	static String moveText = null;
	/**
	 * ids is the row count and pos the tapped row index, both captured on each list click and
	 * later used by the save, delete and move handlers. y, m and d are the shown date; m is
	 * zero-based, since the label adds one to it and indexes EnglishMonth by it.
	 */
	static int ids, pos, m, y, d, P;
	static String[] MonthDay = new String[5];
	/**
	 * dbID keys the day's row in the database, and dbYM and dbDay are passed alongside it on every
	 * write. All three are recomputed together with ymdName whenever the day changes, so they
	 * always describe the same date.
	 */
	static String weekData = "0", dbID, ymdName, dbYM, dbDay;

	/**
	 * Hour up/down (b1, b2) and minute up/down (b3, b4) of the add dialog. The edit dialog
	 * declares local buttons with the same names, so these fields keep pointing at the add
	 * dialog's buttons.
	 */
	private Button b1, b2, b3, b4;
	private CheckBox cb;
	/**
	 * Scratch arrays for merging in newLine: slot 0 holds the new entry and slots 1 onward the
	 * stored lines, id holding each line's sort key.
	 */
	private int[] id;
	/**
	 * Handler bound to the thread that creates the activity; the auto-repeat steps are posted to
	 * it. runnable is the step of the latest long press and reposts itself through this field.
	 */
	private Handler handler = new Handler();
	private Runnable runnable;
	private ListView listView;
	static TextView nitiji;
	/**
	 * yotei is the text box of the add dialog and edtx that of the edit dialog; each is replaced
	 * every time its dialog is built.
	 */
	static EditText edtx, yotei;
	/**
	 * Hour and minute displays of the most recently built dialog, always holding two-digit strings
	 * "00" to "23" and "00" to "59", which the save and move handlers read back as the entry's
	 * time prefix.
	 */
	private TextView left, right;
	private calendarMath cm = new calendarMath();
	private CustomAdapter2 customAdapater;
	private SharedPreferences pref;
	/**
	 * True when the row being edited starts with a parsable "HH:MM " prefix; it decides whether
	 * the edit dialog opens in timed or untimed mode.
	 */
	private boolean timecheck;
	private String[] info2;
	/**
	 * Joined, sorted day string built by each save path just before it is written. Every join
	 * assigns it afresh at index 0, so no earlier content survives.
	 */
	private String totalText;
	/**
	 * Polled by the auto-repeat runnables. A long press sets it true; finger releases, clicks on a
	 * step button and touches on a dialog's scroll area set it false.
	 */
	private volatile boolean keepRepeating = true;
	/**
	 * One CustomData2 per line of the stored day string, in stored order. When nothing is stored
	 * it holds a single element with empty text, so pos 0 is always valid after a reload.
	 */
	static CustomData2 item[];
	/**
	 * This activity, used as the Context for dialogs built inside listeners, where this would
	 * refer to the listener object.
	 */
	private Day_Activity da;

	private Animation inFromRightAnimation, inFromLeftAnimation;

	private GestureDetector gd;
	private ViewFlipper viewFlipper;
	private ImageView next, back;

	/**
	 * Indexed by the zero-based m. Each name ends with a space so the day number can follow
	 * directly, e.g. m = 8 and d = 5 give "Sept 5".
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ",
			"June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec " };

	/**
	 * Minimum horizontal fling speed needed to change the day. It is reloaded from the flick
	 * preference on every fling, and 0 turns fling navigation off.
	 */
	private int flicksize = 10;
	/**
	 * Hour and minute shown when an add dialog was last saved or closed. The next add dialog, and
	 * an edit dialog for an untimed row, start from them; both begin at "00".
	 */
	private String leftbox = "00";
	private String rightbox = "00";
	/**
	 * Copy of the CheckBoxData preference, where "1" means untimed mode.
	 */
	private String cbData = "0";
	/**
	 * Raw flick preference value; onFling maps it to flicksize.
	 */
	private String radioData3 = "1";

	/**
	 * Reads the day to show from ManagementPlan's static fields, derives the database keys and
	 * header text, and wires the day arrows, the list and its gesture detector before loading the
	 * rows. setAnimations must run before any arrow tap or fling, because those hand the loaded
	 * animations to the flipper. gd must exist before otl receives a touch.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.day_view);
		da = this;
		dbID = ManagementPlan.dbID;
		y = ManagementPlan.yyy;
		m = ManagementPlan.mmm;
		d = ManagementPlan.iii;
		// dbID comes straight from ManagementPlan here. The arrow and fling handlers compute it
		// with cm.DBID2 from y, m and d instead.
		ymdName = cm.ymd(y, m, d);
		dbYM = cm.DBYM2(y, m);
		dbDay = String.valueOf(d);
		weekData = ManagementPlan.weekData;
		// The same preference file holds CheckBoxData and flick, which the dialogs and onFling
		// read later.
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
		nitiji = (TextView) findViewById(R.id.textView2);
		nitiji.setText(cm.getymd(m, d));

		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		this.setAnimations();

		// The detector is only ever fed the list view's touches, through otl, so flings elsewhere
		// on screen do not change the day.
		gd = new GestureDetector(getApplicationContext(), ogl);

		next = (ImageView) this.findViewById(R.id.imageView2);
		back = (ImageView) this.findViewById(R.id.imageView1);

		// 次の日
		next.setOnClickListener(new OnClickListener() {
			// Moves one day forward. cm.ymd3 with offset +1 returns year, month and day as a
			// three-element list, and every day-derived field and the label are rebuilt from it
			// before the rows are reloaded.
			public void onClick(View v) {
				ArrayList<Integer> list = cm.ymd3(y, m, d, 1);
				y = list.get(0);
				m = list.get(1);
				d = list.get(2);
				ymdName = cm.ymd(y, m, d);
				dbYM = cm.DBYM2(y, m);
				dbDay = String.valueOf(d);
				// The Japanese form, e.g. "9月5日" for m = 8 and d = 5, is used only when the
				// default locale equals Locale.JAPAN in language and country. Every other locale
				// gets the English month name.
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					nitiji.setText(String.valueOf(m + 1) + "月" + String.valueOf(d)
							+ "日");
				} else {
					nitiji.setText(EnglishMonth[m]
							+ String.valueOf(d));
				}
				// dbID must be updated before itemDataSet, which reads the rows with it.
				dbID = cm.DBID2(y, m, d);
				itemDataSet();
				// The forward arrow pairs inFromLeftAnimation with showPrevious, while the back
				// arrow pairs inFromRightAnimation with showNext.
				viewFlipper.setInAnimation(inFromLeftAnimation);
				viewFlipper.showPrevious();
			}
		});

		// 前の日
		back.setOnClickListener(new OnClickListener() {
			// Same steps as the forward arrow with offset −1; cm.ymd3 returns the adjusted date,
			// crossing month or year boundaries as needed.
			public void onClick(View v) {
				ArrayList<Integer> list = cm.ymd3(y, m, d, -1);
				y = list.get(0);
				m = list.get(1);
				d = list.get(2);
				ymdName = cm.ymd(y, m, d);
				dbYM = cm.DBYM2(y, m);
				dbDay = String.valueOf(d);
				if (Locale.JAPAN.equals(Locale.getDefault())) {
					nitiji.setText(String.valueOf(m + 1) + "月" + String.valueOf(d)
							+ "日");
				} else {
					nitiji.setText(EnglishMonth[m]
							+ String.valueOf(d));
				}
				dbID = cm.DBID2(y, m, d);
				itemDataSet();
				viewFlipper.setInAnimation(inFromRightAnimation);
				viewFlipper.showNext();
			}
		});

		// リストビュー

		listView = (ListView) findViewById(R.id.listView1);
		// Sends list touches to the gesture detector so that a horizontal fling on the list
		// changes the day.
		listView.setOnTouchListener(otl);

		listView = (ListView) findViewById(R.id.listView1);

		// The row index and the total row count are stored in pos and ids before any dialog opens.
		// The edit, delete and move handlers later rebuild the day from item[] using these two
		// values.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {
				pos = position;
				ids = listView.getCount();

				CharSequence text;

				text = item[position].getTextData();

				// A row with text offers a choice between adding (memo1) and editing (memo2). An
				// empty row, which itemDataSet creates when the day has no data, goes straight to
				// adding.
				if (!TextUtils.isEmpty(text)) {

					AlertDialog.Builder big = new AlertDialog.Builder(da);

					big.setPositiveButton(R.string.memo1,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									newLine();
								}
							});
					big.setNeutralButton(R.string.memo2,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									listViewChenge();
								}
							});

					big.show();
				} else {
					newLine();
				}
			}
		});

		// Initial load of the rows for the day given by dbID.
		itemDataSet();
	}

	/**
	 * Builds and shows the add dialog from R.layout.time after reloading the rows. Its widgets are
	 * stored in the fields yotei, cb, left, right and b1 to b4, which the save handler reads when
	 * it runs. On save, the day's string is read again, the new line is merged in and the result
	 * is written.
	 */
	public void newLine() {
		itemDataSet();

		View layout2 = LayoutInflater.from(da).inflate(R.layout.time, null);
		AlertDialog.Builder b = new AlertDialog.Builder(da);

		b.setView(layout2);

		b.setIcon(android.R.drawable.ic_menu_more);
		b.setTitle(R.string.memo4);
		b.setPositiveButton(R.string.save,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						CharSequence ttext;

						// An empty text box stops the save with the save3 toast, and nothing is
						// written.
						ttext = yotei.getText();

						if (!TextUtils.isEmpty(ttext)) {

							// Unchecked means timed mode: the stored line gets the "HH:MM " prefix
							// taken from the left and right displays.
							if (cb.isChecked() == false) {

								CharSequence text = null;
								try {
									// A read error is printed and leaves text null, which the
									// isEmpty test below treats as an empty day.
									text = Start_Activity.sql.readDB(dbID);
								} catch (Exception e) {
									e.printStackTrace();
								}
								String Stext = "" + text;

								CharSequence text2 = yotei.getText();

								String Stext2 = "" + text2;

								if (!TextUtils.isEmpty(text)) {

									// The first pass only counts lines. readLine splits on \n, \r
									// or \r\n and reports no trailing empty line, so "a\nb" and
									// "a\nb\n" both count 2.
									int count = 0;
									BufferedReader in = new BufferedReader(
											new StringReader(Stext));

									try {
										while (in.readLine() != null) {
											count++;
										}
										in.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									// Both arrays are one longer than the stored line count: slot
									// 0 holds the new entry and slots 1 to count hold the stored
									// lines in order.
									id = new int[count + 1];
									info2 = new String[count + 1];

									info2[0] = left.getText() + ":"
											+ right.getText() + " " + text2;

									try {
										// The sort key is HHMM read as an integer: "09:30 Gym"
										// joins "09" and "30" into "0930", which parses to 930.
										// The empty catch would leave id[0] at its default 0.
										id[0] = Integer.parseInt(info2[0].substring(0, 2)
												+ info2[0].substring(3, 5));
									} catch (Exception e) {
									}
									in = new BufferedReader(new StringReader("" + text));

									for (int i = 1; i < count + 1; i++) {

										try {
											info2[i] = in.readLine();
											// A stored line shorter than 5 characters, or without
											// digits at positions 0–1 and 3–4, throws and gets key
											// 2500. That key is above the largest timed key 2359,
											// so untimed lines sort after every timed one.
											id[i] = Integer.parseInt(info2[i].substring(0, 2)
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

									// Each key is paired with its line so that sorting moves both
									// together.
									Value[] val = new Value[count + 1];

									for (int i = 0; i < val.length; i++) {
										val[i] = new Value(id[i], info2[i]);
									}

									// Arrays.sort on objects is stable, so equal keys keep their
									// array order. A new 08:00 entry in slot 0 lands before any
									// stored 08:00 lines, and untimed lines keep their stored
									// order.
									Arrays.sort(val);
									for (int i = 0; i < val.length; i++) {
										// Joins with \n between lines and none after the last. For
										// keys 930, 1200 and 2500 the result is "09:30 a\n12:00
										// b\nnote". A single element would keep a trailing \n, but
										// here val always has at least two, since a non-empty
										// string yields at least one stored line.
										if (i == 0) {
											totalText = val[i].text + "\n";
										} else if (i == val.length - 1) {
											totalText += val[i].text;
										} else {
											totalText += val[i].text + "\n";
										}

									}

									try {
										// Writes the whole merged day string under dbID, together
										// with dbYM and dbDay.
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// With no stored data, the entry is written alone as "HH:MM
									// text".
									try {
										Start_Activity.sql.writeDB(
												dbID,
												dbYM,
												dbDay,
												("" + left.getText() + ":"
														+ right.getText() + " " + Stext2));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							} else {

								// Checked means untimed mode: the same merge runs, but the new
								// line is the bare text with the fixed key 2500.
								CharSequence text = null;
								try {
									text = Start_Activity.sql.readDB(dbID);
								} catch (Exception e) {
									e.printStackTrace();
								}
								String Stext = "" + text;
								CharSequence text2 = yotei.getText();

								String Stext2 = "" + text2;

								if (!TextUtils.isEmpty(text)) {

									int count = 0;
									BufferedReader in = new BufferedReader(
											new StringReader(Stext));

									try {
										while (in.readLine() != null) {
											count++;
										}
										in.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									id = new int[count + 1];
									info2 = new String[count + 1];

									info2[0] = text2 + "";
									// The fixed key 2500 puts the new untimed line after all timed
									// lines. Because it sits in slot 0 and the sort is stable, it
									// comes before any untimed lines already stored.
									id[0] = 2500;
									in = new BufferedReader(
											new StringReader("" + text));

									for (int i = 1; i < count + 1; i++) {
										try {
											info2[i] = in.readLine();
											id[i] = Integer.parseInt(info2[i].substring(0, 2)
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

									for (int i = 0; i < val.length; i++) {
										val[i] = new Value(id[i], info2[i]);
									}

									Arrays.sort(val);
									for (int i = 0; i < val.length; i++) {
										if (i == 0) {
											totalText = val[i].text + "\n";
										} else if (i == val.length - 1) {
											totalText += val[i].text;
										} else {
											totalText += val[i].text + "\n";
										}

									}

									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									// With no stored data, the bare text becomes the day's only
									// line.
									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, (Stext2));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
							// The displayed time is remembered in both modes and after the write,
							// so the next dialog starts at it.
							leftbox = "" + left.getText();
							rightbox = "" + right.getText();
							// Reloads the rows so item[] and the list match the string just
							// written, then ManagementPlan.dbRead3 runs.
							itemDataSet();
							ManagementPlan.dbRead3();
						} else {
							Toast.makeText(getApplicationContext(),
									R.string.save3, Toast.LENGTH_SHORT).show();
						}
					}
				});

		// Closing without saving still keeps the chosen hour and minute for the next dialog.
		b.setNegativeButton(R.string.close,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						leftbox = "" + left.getText();
						rightbox = "" + right.getText();

					}
				});

		// yotei and every view looked up below belong to this freshly inflated layout2, so they
		// are valid only for this dialog.
		yotei = (EditText) layout2.findViewById(R.id.editText1);

		// fontData "0" gives text size 20, "1" gives 18, "2" gives 22, and any other value gives
		// 24.
		if (ManagementPlan.fontData.equals("0")) {
			yotei.setTextSize(20);
		} else if (ManagementPlan.fontData.equals("1")) {
			yotei.setTextSize(18);
		} else if (ManagementPlan.fontData.equals("2")) {
			yotei.setTextSize(22);
		} else {
			yotei.setTextSize(24);
		}

		ScrollView sv2 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv2.smoothScrollTo(0, 0);

		cb = (CheckBox) layout2.findViewById(R.id.checkBox1);

		// A missing CheckBoxData key reads as "" and is treated as "0", so the default is timed
		// mode.
		cbData = pref.getString("CheckBoxData", "");

		if (cbData.equals("")) {
			cbData = "0";
		}

		if (cbData.equals("1")) {
			cb.setChecked(true);
		}

		cb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (cb.isChecked()) {

					Editor editor = pref.edit();
					editor.putString("CheckBoxData", "1");
					editor.commit();

				} else {

					Editor editor = pref.edit();
					editor.putString("CheckBoxData", "0");
					editor.commit();

				}
			}
		});

		TextView hinichi = (TextView) layout2.findViewById(R.id.textView4);

		hinichi.setTextSize(20);
		// Shows the date for the current y, m and d, which the arrows or flings may have changed
		// since onCreate.
		hinichi.setText(cm.ymd(y, m, d));

		// スクロールビューにタッチ処理
		ScrollView sv21 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		// Any touch on the dialog's scroll area stops an auto-repeat that is still running.
		// Returning false lets the ScrollView scroll as usual.
		sv21.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

				return false;
			}

		});

		// 時間・分表示

		// 左

		left = (TextView) layout2.findViewById(R.id.textView1);
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);//大きさ
		left.setPadding(0, 0, 0, 0);
		// The hour display starts from the last saved or closed hour, not from the current time.
		left.setText(leftbox);
		// Tapping the hour opens a picker only in timed mode. Untimed mode disables b1 to b4 but
		// not these displays, so this check is what keeps them inactive.
		left.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (cb.isChecked() == false) {

					LayoutInflater inflater = LayoutInflater.from(da);
					final View layout2 = inflater.inflate(R.layout.hour, null);
					// A dialog without a title that outside taps do not close, holding 24 hour
					// cells from R.layout.hour.
					final Dialog b = new Dialog(da);
					b.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b.setCanceledOnTouchOutside(false);
					b.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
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

					// Cell T(n) sets hour n−1 as two digits and closes the picker, so T1 gives
					// "00" and T24 gives "23".
					T1.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("00");
							b.dismiss();
						}
					});

					T2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("01");
							b.dismiss();
						}
					});

					T3.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("02");
							b.dismiss();
						}
					});

					T4.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("03");
							b.dismiss();
						}
					});

					T5.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("04");
							b.dismiss();
						}
					});

					T6.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("05");
							b.dismiss();
						}
					});

					T7.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("06");
							b.dismiss();
						}
					});

					T8.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("07");
							b.dismiss();
						}
					});

					T9.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("08");
							b.dismiss();
						}
					});

					T10.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("09");
							b.dismiss();
						}
					});

					T11.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("10");
							b.dismiss();
						}
					});

					T12.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("11");
							b.dismiss();
						}
					});

					T13.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("12");
							b.dismiss();
						}
					});

					T14.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("13");
							b.dismiss();
						}
					});

					T15.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("14");
							b.dismiss();
						}
					});

					T16.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("15");
							b.dismiss();
						}
					});

					T17.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("16");
							b.dismiss();
						}
					});

					T18.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("17");
							b.dismiss();
						}
					});

					T19.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("18");
							b.dismiss();
						}
					});

					T20.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("19");
							b.dismiss();
						}
					});

					T21.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("20");
							b.dismiss();
						}
					});

					T22.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("21");
							b.dismiss();
						}
					});

					T23.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("22");
							b.dismiss();
						}
					});

					T24.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("23");
							b.dismiss();
						}
					});

					// The picker shows over the add dialog; choosing a cell only changes the
					// display, and nothing is saved until the add dialog's save button.
					b.show();

				}
			}
		});

		// 右
		right = (TextView) layout2.findViewById(R.id.textView2);
		right.setTextColor(Color.WHITE);
		right.setTextSize(40);
		right.setPadding(0, 0, 0, 0);
		right.setText(rightbox);
		// Minute picker, same pattern as the hour picker and also blocked in untimed mode, built
		// from R.layout.minute.
		right.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (cb.isChecked() == false) {

					LayoutInflater inflater = LayoutInflater.from(da);
					final View layout2 = inflater.inflate(R.layout.minute, null);
					final Dialog b = new Dialog(da);
					b.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b.setCanceledOnTouchOutside(false);
					b.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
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

					// Cell T(n) sets minute n−1, from "00" at T1 to "59" at T60, and closes the
					// picker. The layout must define textView1 to textView60, or findViewById
					// returns null for the missing ones.
					T1.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("00");
							b.dismiss();
						}
					});

					T2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("01");
							b.dismiss();
						}
					});

					T3.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("02");
							b.dismiss();
						}
					});

					T4.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("03");
							b.dismiss();
						}
					});

					T5.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("04");
							b.dismiss();
						}
					});

					T6.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("05");
							b.dismiss();
						}
					});

					T7.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("06");
							b.dismiss();
						}
					});

					T8.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("07");
							b.dismiss();
						}
					});

					T9.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("08");
							b.dismiss();
						}
					});

					T10.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("09");
							b.dismiss();
						}
					});

					T11.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("10");
							b.dismiss();
						}
					});

					T12.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("11");
							b.dismiss();
						}
					});

					T13.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("12");
							b.dismiss();
						}
					});

					T14.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("13");
							b.dismiss();
						}
					});

					T15.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("14");
							b.dismiss();
						}
					});

					T16.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("15");
							b.dismiss();
						}
					});

					T17.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("16");
							b.dismiss();
						}
					});

					T18.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("17");
							b.dismiss();
						}
					});

					T19.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("18");
							b.dismiss();
						}
					});

					T20.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("19");
							b.dismiss();
						}
					});

					T21.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("20");
							b.dismiss();
						}
					});

					T22.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("21");
							b.dismiss();
						}
					});

					T23.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("22");
							b.dismiss();
						}
					});

					T24.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("23");
							b.dismiss();
						}
					});

					T25.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("24");
							b.dismiss();
						}
					});

					T26.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("25");
							b.dismiss();
						}
					});

					T27.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("26");
							b.dismiss();
						}
					});

					T28.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("27");
							b.dismiss();
						}
					});

					T29.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("28");
							b.dismiss();
						}
					});

					T30.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("29");
							b.dismiss();
						}
					});

					T31.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("30");
							b.dismiss();
						}
					});

					T32.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("31");
							b.dismiss();
						}
					});

					T33.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("32");
							b.dismiss();
						}
					});

					T34.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("33");
							b.dismiss();
						}
					});

					T35.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("34");
							b.dismiss();
						}
					});

					T36.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("35");
							b.dismiss();
						}
					});

					T37.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("36");
							b.dismiss();
						}
					});

					T38.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("37");
							b.dismiss();
						}
					});

					T39.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("38");
							b.dismiss();
						}
					});

					T40.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("39");
							b.dismiss();
						}
					});

					T41.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("40");
							b.dismiss();
						}
					});

					T42.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("41");
							b.dismiss();
						}
					});

					T43.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("42");
							b.dismiss();
						}
					});

					T44.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("43");
							b.dismiss();
						}
					});

					T45.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("44");
							b.dismiss();
						}
					});

					T46.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("45");
							b.dismiss();
						}
					});

					T47.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("46");
							b.dismiss();
						}
					});

					T48.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("47");
							b.dismiss();
						}
					});

					T49.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("48");
							b.dismiss();
						}
					});

					T50.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("49");
							b.dismiss();
						}
					});

					T51.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("50");
							b.dismiss();
						}
					});

					T52.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("51");
							b.dismiss();
						}
					});

					T53.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("52");
							b.dismiss();
						}
					});

					T54.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("53");
							b.dismiss();
						}
					});

					T55.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("54");
							b.dismiss();
						}
					});

					T56.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("55");
							b.dismiss();
						}
					});

					T57.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("56");
							b.dismiss();
						}
					});

					T58.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("57");
							b.dismiss();
						}
					});

					T59.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("58");
							b.dismiss();
						}
					});

					T60.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("59");
							b.dismiss();
						}
					});

					b.show();

				}

			}
		});

		// 時間大
		b1 = (Button) layout2.findViewById(R.id.button1);
		b1.setTextSize(35);
		b1.setPadding(0, 0, 0, 0);
		// On finger release this ends any auto-repeat. Returning false keeps the button's normal
		// click and long-click handling.
		b1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {

				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		// Steps the hour up with wraparound. "23" becomes "00"; otherwise e.g. "09" parses to 9,
		// becomes 10 and is shown as "10", and values below 10 get a leading zero.
		b1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();

				if (s1.equals("23")) {

					left.setText("00");
				} else {

					int i1 = Integer.parseInt(s1);

					i1 = i1 + 1;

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

		// 時間小
		b2 = (Button) layout2.findViewById(R.id.button2);
		b2.setTextSize(25);
		b2.setPadding(0, 0, 0, 0);

		b2.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {

				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		// Steps the hour down: "00" wraps to "23", and e.g. "10" becomes 9, padded to "09".
		b2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();

				if (s1.equals("00")) {
					left.setText("23");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 - 1;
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

		// 分大
		b3 = (Button) layout2.findViewById(R.id.button3);
		b3.setTextSize(35);
		b3.setPadding(0, 0, 0, 0);
		b3.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {

				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		// Steps the minute up: "59" wraps to "00", and e.g. "08" becomes "09".
		b3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = right.getText().toString();
				if (s1.equals("59")) {
					right.setText("00");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 + 1;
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

		// 分小
		b4 = (Button) layout2.findViewById(R.id.button4);
		b4.setTextSize(25);
		b4.setPadding(0, 0, 0, 0);
		b4.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {
					return false;
				}
			}
		});

		// Steps the minute down: "00" wraps to "59", and e.g. "10" becomes "09".
		b4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				String s1 = right.getText().toString();
				if (s1.equals("00")) {
					right.setText("59");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 - 1;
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

		b1.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {

						String t1 = left.getText().toString();
						if (t1.equals("23")) {

							left.setText("00");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 + 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							left.setText(t1);
						}

						// The step repeats every 200 ms while keepRepeating stays true. A finger
						// release on any of the four step buttons, a click on them, or any touch
						// on the scroll view clears keepRepeating and ends the chain. The repost uses
						// the runnable field, so the most recent long press is the one that repeats.
						if (keepRepeating) {
							handler.postDelayed(runnable, 200);
						}

					}
				};

				// Delay 0 makes the first repeated step run as soon as the long press registers,
				// without waiting 200 ms.
				handler.postDelayed(runnable, 0);
				// Returning false leaves the long press unconsumed. Android then also runs the
				// click listener on release, which adds one more step and clears keepRepeating.
				return false;
			}
		});

		// Repeats the hour-down step every 200 ms, under the same start and stop rules as the
		// hour-up button.
		b2.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {

				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = left.getText().toString();
						if (t1.equals("00")) {

							left.setText("23");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 - 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							left.setText(t1);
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

		// Minute steps repeat every 100 ms, twice the rate of the hour buttons, with the same stop
		// rules.
		b3.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = right.getText().toString();
						if (t1.equals("59")) {

							right.setText("00");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 + 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							right.setText(t1);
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

		// Repeats the minute-down step every 100 ms; like the others, it shares the handler, the
		// runnable field and keepRepeating.
		b4.setOnLongClickListener(new OnLongClickListener() {

			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = right.getText().toString();
						if (t1.equals("00")) {

							right.setText("59");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 - 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							right.setText(t1);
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

		// Opening in untimed mode greys the time and disables the four step buttons, following the
		// CheckBoxData value read above.
		if (cb.isChecked()) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			b1.setEnabled(false);
			b2.setEnabled(false);
			b3.setEnabled(false);
			b4.setEnabled(false);
		}

		// Toggling the checkbox changes the colours, the button states and the CheckBoxData
		// preference together, so the next add dialog opens in the same mode.
		cb.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (cb.isChecked()) {

					left.setTextColor(Color.GRAY);
					right.setTextColor(Color.GRAY);
					b1.setEnabled(false);
					b2.setEnabled(false);
					b3.setEnabled(false);
					b4.setEnabled(false);

					SharedPreferences.Editor editor = pref.edit();
					editor.putString("CheckBoxData", "1");
					// commit writes the preference synchronously before returning.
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

		// show returns the displayed AlertDialog, and outside taps are then blocked on it, so a
		// stray tap beside the dialog does not discard the typed entry.
		b.show().setCanceledOnTouchOutside(false);

	}

	/**
	 * Builds the edit dialog for item[pos] from R.layout.time, prefilled by splitting the row's
	 * text into hour, minute and body. Save rebuilds the whole day from item[] with row pos
	 * replaced; the neutral button confirms and deletes that row; the negative button hands the
	 * entry to Move_Activity3. It relies on pos and ids set by the list click, and on item[] still
	 * matching the stored string.
	 */
	void listViewChenge() {
		LayoutInflater inflater = LayoutInflater.from(this);
		final View layout2 = inflater.inflate(R.layout.time, null);

		AlertDialog.Builder b = new AlertDialog.Builder(this);
		b.setView(layout2);

		b.setIcon(android.R.drawable.ic_menu_more);
		b.setTitle(R.string.memo2);

		edtx = (EditText) layout2.findViewById(R.id.editText1);

		// item[pos] is read once here to prefill; the button handlers read item[] again when they
		// run.
		String textchech = item[pos].getTextData();
		String ht = null;
		String mt = null;
		String body = null;
		timecheck = true;
		// A row "07:45 Meeting" gives ht "07", mt "45" and body "Meeting". Anything that throws
		// here, such as a row shorter than 6 characters or without digits in those places, marks
		// the row untimed.
		try {
			int hcheck = Integer.parseInt(textchech.substring(0, 2));
			// Re-padding turns 7 back into "07", so the displays keep the two-digit form that the
			// step buttons and the sort key expect.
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
			body = textchech.substring(6, textchech.length());
		} catch (Exception e) {
			timecheck = false;
		}

		b.setPositiveButton(R.string.save,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						CharSequence ttext = edtx.getText();

						// An empty text box stops the save with the save3 toast, and nothing is
						// written.
						if (!TextUtils.isEmpty(ttext)) {

							if (cb.isChecked() == false) {
								// With more than one row, every row is rebuilt from item[] and row
								// pos is replaced by the edited line, then all rows are re-keyed
								// and sorted, so a changed time moves the entry. For rows "08:00
								// a" and "12:00 b", editing a to 13:00 writes "12:00 b\n13:00 a".
								if (ids > 1) {

									int[] id = new int[ids];
									String[] info = new String[ids];

									for (int i = 0; i < ids; i++) {
										if (i == pos) {
											CharSequence text = edtx.getText();
											info[i] = left.getText() + ":"
													+ right.getText() + " " + text;
										} else {
											// The other rows come from item[], which itemDataSet
											// filled from the database; they are not read from the
											// database again here.
											info[i] = item[i].getTextData();
										}
									}

									for (int i = 0; i < ids; i++) {

										try {
											id[i] = Integer.parseInt(info[i].substring(0, 2)
													+ info[i].substring(3, 5));
										} catch (Exception e) {
											id[i] = 2500;
										}
									}

									Value[] val = new Value[ids];

									for (int i = 0; i < val.length; i++) {
										val[i] = new Value(id[i], info[i]);

									}
									// A stable sort keeps rows with equal keys in their current
									// order, so untimed rows, all keyed 2500, do not reshuffle.
									Arrays.sort(val);

									for (int i = 0; i < val.length; i++) {
										if (i == 0) {
											totalText = val[i].text + "\n";
										} else if (i == val.length - 1) {
											totalText += val[i].text;
										} else {
											totalText += val[i].text + "\n";
										}
									}

									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {

									// A day with a single row is overwritten by the edited line
									// alone.
									CharSequence text = edtx.getText();
									String SS = "" + left.getText() + ":"
											+ right.getText() + " " + text;
									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, (SS));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								itemDataSet();
							} else {

								// Same rebuild for untimed mode, except that the edited row is the
								// bare text and therefore gets key 2500, sorting after all timed
								// rows.
								if (ids > 1) {

									int[] id = new int[ids];
									String[] info = new String[ids];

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
											id[i] = Integer.parseInt(info[i].substring(0, 2)
													+ info[i].substring(3, 5));
										} catch (Exception e) {
											id[i] = 2500;
										}
									}

									Value[] val = new Value[ids];

									for (int i = 0; i < val.length; i++) {
										val[i] = new Value(id[i], info[i]);

									}
									Arrays.sort(val);

									for (int i = 0; i < val.length; i++) {
										if (i == 0) {
											totalText = val[i].text + "\n";
										} else if (i == val.length - 1) {
											totalText += val[i].text;
										} else {
											totalText += val[i].text + "\n";
										}
									}

									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								} else {
									CharSequence text = edtx.getText();
									String SS = text + "";
									try {
										Start_Activity.sql.writeDB(dbID, dbYM,
												dbDay, (SS));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}

								// After reloading, this untimed path also shows the save4 toast
								// and calls ManagementPlan.dbRead3.
								itemDataSet();
								Toast.makeText(getApplicationContext(),
										R.string.save4, Toast.LENGTH_SHORT)
										.show();
								ManagementPlan.dbRead3();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									R.string.save3, Toast.LENGTH_SHORT).show();
						}
					}
				});

		// Deleting asks for confirmation in a second dialog; nothing changes until the user
		// answers Yes.
		b.setNeutralButton(R.string.delete,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						final AlertDialog.Builder b2 = new AlertDialog.Builder(da);

						b2.setTitle(R.string.delete2);
						b2.setIcon(android.R.drawable.ic_menu_delete);

						b2.setMessage(R.string.delete3);

						b2.setPositiveButton(R.string.Yes,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

										// When more rows remain, row pos is dropped and the rest
										// are re-sorted and written. When the day has one row, the
										// database entry for dbID is removed with deletDB instead.
										if (ids > 1) {
											int[] id = new int[ids - 1];
											String[] info = new String[ids - 1];
											int kai = 0;

											// kai is the next free slot in info. At row pos it is
											// decremented and then incremented, so it stays put.
											// With ids = 3 and pos = 1, row 0 goes to info[0], row
											// 1 is skipped and row 2 goes to info[1], leaving kai
											// at 2, which always equals ids − 1.
											for (int i = 0; i < ids; i++) {
												if (i == pos) {
													kai -= 1;
												} else {
													info[kai] = item[i].getTextData();
												}
												kai += 1;
											}
											// kai of 1 means exactly one row remains, and it is
											// written directly, because the join loop below would
											// leave a trailing \n after a single line.
											if (kai == 1) {
												try {
													Start_Activity.sql.writeDB(dbID, dbYM,
															dbDay, info[0]);
												} catch (Exception e) {
													e.printStackTrace();
												}
											} else {
												for (int i = 0; i < ids - 1; i++) {

													try {
														id[i] = Integer.parseInt(info[i].substring(0, 2)
																+ info[i].substring(3, 5));
													} catch (Exception e) {
														id[i] = 2500;
													}

												}

												Value[] val = new Value[ids - 1];

												for (int i = 0; i < val.length; i++) {
													val[i] = new Value(id[i], info[i]);

												}
												Arrays.sort(val);

												for (int i = 0; i < val.length; i++) {
													if (i == 0) {
														totalText = val[i].text + "\n";
													} else if (i == val.length - 1) {
														totalText += val[i].text;
													} else {
														totalText += val[i].text + "\n";
													}
												}

												try {
													Start_Activity.sql.writeDB(dbID, dbYM,
															dbDay, totalText);
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										} else {

											try {
												Start_Activity.sql.deletDB(dbID);
											} catch (Exception e) {
												e.printStackTrace();
											}
										}

										// Reloads the rows so item[] no longer holds the deleted
										// row before the delete4 toast appears.
										itemDataSet();
										ManagementPlan.dbRead3();
										Toast.makeText(getApplicationContext(),
												R.string.delete4, Toast.LENGTH_SHORT)
												.show();

									}
								});

						b2.setNegativeButton(R.string.cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog, int which) {

									}
								});

						b2.show();

					}
				});

		// Only a row with text can be moved.
		b.setNegativeButton(R.string.move1,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						CharSequence text2;

						text2 = item[pos].getTextData();

						if (!TextUtils.isEmpty(text2)) {

							CharSequence text = edtx.getText();

							if (cb.isChecked() == false) {
								// moveText takes the dialog's current displays and text box, so
								// unsaved edits are what gets handed to Move_Activity3.
								moveText = "" + left.getText() + ":" + right.getText()
										+ " " + text;
							} else {
								moveText = "" + text;
							}
							Intent intent = new Intent(getApplicationContext(),
									Move_Activity3.class);
							startActivity(intent);
						} else {
							Toast.makeText(getApplicationContext(), R.string.move4,
									Toast.LENGTH_SHORT).show();
						}

					}
				});

		TextView hinichi = (TextView) layout2.findViewById(R.id.textView4);

		hinichi.setTextSize(20);
		hinichi.setText(cm.ymd(y, m, d));

		ScrollView sv2 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv2.smoothScrollTo(0, 0);

		// スクロールビューにタッチ処理
		ScrollView sv21 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		// Any touch on the scroll area stops a running auto-repeat; returning false still lets the
		// view scroll.
		sv21.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

				return false;
			}

		});

		// The full row text is set first; further down it is replaced by the body alone when the
		// row has a parsable time.
		CharSequence text2 = item[pos].getTextData();

		edtx.setText(text2);

		if (ManagementPlan.fontData.equals("0")) {
			edtx.setTextSize(20);
		} else if (ManagementPlan.fontData.equals("1")) {
			edtx.setTextSize(18);
		} else if (ManagementPlan.fontData.equals("2")) {
			edtx.setTextSize(22);
		} else {
			edtx.setTextSize(24);
		}

		// スクロールビューにタッチ処理
		ScrollView sv211 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv211.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

				return false;
			}

		});

		// 時間・分表示

		// 左

		left = (TextView) layout2.findViewById(R.id.textView1);
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);
		left.setPadding(0, 0, 0, 0);
		// Starts from leftbox, then is overwritten with the row's own hour when the row has one.
		left.setText(leftbox);
		// Same hour picker as the add dialog, also blocked while the checkbox marks the entry
		// untimed.
		left.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (cb.isChecked() == false) {

					LayoutInflater inflater = LayoutInflater.from(da);
					final View layout2 = inflater.inflate(R.layout.hour, null);
					final Dialog b = new Dialog(da);
					b.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b.setCanceledOnTouchOutside(false);
					b.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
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

					T1.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("00");
							b.dismiss();
						}
					});

					T2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("01");
							b.dismiss();
						}
					});

					T3.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("02");
							b.dismiss();
						}
					});

					T4.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("03");
							b.dismiss();
						}
					});

					T5.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("04");
							b.dismiss();
						}
					});

					T6.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("05");
							b.dismiss();
						}
					});

					T7.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("06");
							b.dismiss();
						}
					});

					T8.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("07");
							b.dismiss();
						}
					});

					T9.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("08");
							b.dismiss();
						}
					});

					T10.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("09");
							b.dismiss();
						}
					});

					T11.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("10");
							b.dismiss();
						}
					});

					T12.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("11");
							b.dismiss();
						}
					});

					T13.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("12");
							b.dismiss();
						}
					});

					T14.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("13");
							b.dismiss();
						}
					});

					T15.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("14");
							b.dismiss();
						}
					});

					T16.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("15");
							b.dismiss();
						}
					});

					T17.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("16");
							b.dismiss();
						}
					});

					T18.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("17");
							b.dismiss();
						}
					});

					T19.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("18");
							b.dismiss();
						}
					});

					T20.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("19");
							b.dismiss();
						}
					});

					T21.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("20");
							b.dismiss();
						}
					});

					T22.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("21");
							b.dismiss();
						}
					});

					T23.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("22");
							b.dismiss();
						}
					});

					T24.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							left.setText("23");
							b.dismiss();
						}
					});

					b.show();

				}

			}
		});

		// 右
		right = (TextView) layout2.findViewById(R.id.textView2);
		right.setTextColor(Color.WHITE);
		right.setTextSize(40);
		right.setPadding(0, 0, 0, 0);
		right.setText(rightbox);
		// Same minute picker as the add dialog: cell T(n) sets minute n−1, and the picker is
		// blocked in untimed mode.
		right.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (cb.isChecked() == false) {

					LayoutInflater inflater = LayoutInflater.from(da);
					final View layout2 = inflater.inflate(R.layout.minute, null);
					final Dialog b = new Dialog(da);
					b.requestWindowFeature(Window.FEATURE_NO_TITLE);
					b.setCanceledOnTouchOutside(false);
					b.setContentView(layout2);

					TextView T1 = (TextView) layout2.findViewById(R.id.textView1);
					TextView T2 = (TextView) layout2.findViewById(R.id.textView2);
					TextView T3 = (TextView) layout2.findViewById(R.id.textView3);
					TextView T4 = (TextView) layout2.findViewById(R.id.textView4);
					TextView T5 = (TextView) layout2.findViewById(R.id.textView5);
					TextView T6 = (TextView) layout2.findViewById(R.id.textView6);
					TextView T7 = (TextView) layout2.findViewById(R.id.textView7);
					TextView T8 = (TextView) layout2.findViewById(R.id.textView8);
					TextView T9 = (TextView) layout2.findViewById(R.id.textView9);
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

					T1.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("00");
							b.dismiss();
						}
					});

					T2.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("01");
							b.dismiss();
						}
					});

					T3.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("02");
							b.dismiss();
						}
					});

					T4.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("03");
							b.dismiss();
						}
					});

					T5.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("04");
							b.dismiss();
						}
					});

					T6.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("05");
							b.dismiss();
						}
					});

					T7.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("06");
							b.dismiss();
						}
					});

					T8.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("07");
							b.dismiss();
						}
					});

					T9.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("08");
							b.dismiss();
						}
					});

					T10.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("09");
							b.dismiss();
						}
					});

					T11.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("10");
							b.dismiss();
						}
					});

					T12.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("11");
							b.dismiss();
						}
					});

					T13.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("12");
							b.dismiss();
						}
					});

					T14.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("13");
							b.dismiss();
						}
					});

					T15.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("14");
							b.dismiss();
						}
					});

					T16.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("15");
							b.dismiss();
						}
					});

					T17.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("16");
							b.dismiss();
						}
					});

					T18.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("17");
							b.dismiss();
						}
					});

					T19.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("18");
							b.dismiss();
						}
					});

					T20.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("19");
							b.dismiss();
						}
					});

					T21.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("20");
							b.dismiss();
						}
					});

					T22.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("21");
							b.dismiss();
						}
					});

					T23.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("22");
							b.dismiss();
						}
					});

					T24.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("23");
							b.dismiss();
						}
					});

					T25.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("24");
							b.dismiss();
						}
					});

					T26.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("25");
							b.dismiss();
						}
					});

					T27.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("26");
							b.dismiss();
						}
					});

					T28.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("27");
							b.dismiss();
						}
					});

					T29.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("28");
							b.dismiss();
						}
					});

					T30.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("29");
							b.dismiss();
						}
					});

					T31.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("30");
							b.dismiss();
						}
					});

					T32.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("31");
							b.dismiss();
						}
					});

					T33.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("32");
							b.dismiss();
						}
					});

					T34.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("33");
							b.dismiss();
						}
					});

					T35.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("34");
							b.dismiss();
						}
					});

					T36.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("35");
							b.dismiss();
						}
					});

					T37.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("36");
							b.dismiss();
						}
					});

					T38.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("37");
							b.dismiss();
						}
					});

					T39.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("38");
							b.dismiss();
						}
					});

					T40.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("39");
							b.dismiss();
						}
					});

					T41.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("40");
							b.dismiss();
						}
					});

					T42.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("41");
							b.dismiss();
						}
					});

					T43.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("42");
							b.dismiss();
						}
					});

					T44.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("43");
							b.dismiss();
						}
					});

					T45.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("44");
							b.dismiss();
						}
					});

					T46.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("45");
							b.dismiss();
						}
					});

					T47.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("46");
							b.dismiss();
						}
					});

					T48.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("47");
							b.dismiss();
						}
					});

					T49.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("48");
							b.dismiss();
						}
					});

					T50.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("49");
							b.dismiss();
						}
					});

					T51.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("50");
							b.dismiss();
						}
					});

					T52.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("51");
							b.dismiss();
						}
					});

					T53.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {
							right.setText("52");
							b.dismiss();
						}
					});

					T54.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("53");
							b.dismiss();
						}
					});

					T55.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("54");
							b.dismiss();
						}
					});

					T56.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("55");
							b.dismiss();
						}
					});

					T57.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("56");
							b.dismiss();
						}
					});

					T58.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("57");
							b.dismiss();
						}
					});

					T59.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("58");
							b.dismiss();
						}
					});

					T60.setOnClickListener(new OnClickListener() {
						public void onClick(View arg0) {

							right.setText("59");
							b.dismiss();
						}
					});

					b.show();

				}

			}
		});

		// A timed row loads its hour, minute and body into the displays and the text box. An
		// untimed row keeps leftbox and rightbox in the displays and shows its whole text.
		if (timecheck) {
			left.setText(ht);
			right.setText(mt);
			edtx.setText(body);
		} else {
			edtx.setText(text2);
		}

		// The checkbox here follows the row, checked for an untimed row, rather than the
		// CheckBoxData preference. Its click listener below changes the widgets only and never
		// writes the preference.
		cb = (CheckBox) layout2.findViewById(R.id.checkBox1);

		if (timecheck == false) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}

		// 時間大
		Button b1 = (Button) layout2.findViewById(R.id.button1);
		// These local buttons shadow the fields b1 to b4, so the anonymous listeners below capture
		// the edit dialog's buttons while the fields keep pointing at the add dialog's buttons.
		b1.setTextSize(35);
		b1.setPadding(0, 0, 0, 0);
		b1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		// Same step and wraparound rules as the add dialog's hour-up button: "23" goes to "00",
		// and results below 10 get a leading zero.
		b1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();

				if (s1.equals("23")) {

					left.setText("00");
				} else {

					int i1 = Integer.parseInt(s1);

					i1 = i1 + 1;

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

		// 時間小
		Button b2 = (Button) layout2.findViewById(R.id.button2);
		b2.setTextSize(25);
		b2.setPadding(0, 0, 0, 0);

		b2.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}
			}

		});

		b2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = left.getText().toString();

				if (s1.equals("00")) {
					left.setText("23");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 - 1;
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

		// 分大
		Button b3 = (Button) layout2.findViewById(R.id.button3);
		b3.setTextSize(35);
		b3.setPadding(0, 0, 0, 0);
		b3.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		b3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				String s1 = right.getText().toString();
				if (s1.equals("59")) {
					right.setText("00");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 + 1;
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

		// 分小
		Button b4 = (Button) layout2.findViewById(R.id.button4);
		b4.setTextSize(25);
		b4.setPadding(0, 0, 0, 0);
		b4.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evet) {
				if (evet.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						keepRepeating = false;
					}

					return false;
				} else {

					return false;
				}

			}

		});

		b4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				String s1 = right.getText().toString();
				if (s1.equals("00")) {
					right.setText("59");
				} else {
					int i1 = Integer.parseInt(s1);
					i1 = i1 - 1;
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

		// ロングタップ

		b1.setOnLongClickListener(new OnLongClickListener() {
			// Same auto-repeat chain as in the add dialog, sharing the handler, the runnable field
			// and keepRepeating with it; hours step every 200 ms and minutes every 100 ms.
			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {

						String t1 = left.getText().toString();
						if (t1.equals("23")) {

							left.setText("00");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 + 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							left.setText(t1);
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

		b2.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {

				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = left.getText().toString();
						if (t1.equals("00")) {

							left.setText("23");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 - 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							left.setText(t1);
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

		b3.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = right.getText().toString();
						if (t1.equals("59")) {

							right.setText("00");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 + 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							right.setText(t1);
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

		b4.setOnLongClickListener(new OnLongClickListener() {
			public boolean onLongClick(View v) {
				keepRepeating = true;

				runnable = new Runnable() {

					public void run() {
						String t1 = right.getText().toString();
						if (t1.equals("00")) {

							right.setText("59");
						} else {
							int t2 = Integer.parseInt(t1);
							t2 = t2 - 1;
							if (t2 < 10) {
								t1 = "0" + t2;
							} else {
								t1 = String.valueOf(t2);
							}
							right.setText(t1);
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

		// A row that opens untimed starts with the time greyed out and the step buttons disabled.
		if (cb.isChecked()) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			b1.setEnabled(false);
			b2.setEnabled(false);
			b3.setEnabled(false);
			b4.setEnabled(false);
		}

		cb.setOnClickListener(new OnClickListener() {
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

		// The edit dialog is shown without changing its outside-tap behaviour, unlike the add
		// dialog.
		b.show();

		// This reload replaces item[], as does every later focus change. The save, delete and move
		// handlers read item[pos] from whichever array is current when they run.
		itemDataSet();

	}

	/**
	 * Reloads the rows on every focus gain and loss. That includes a dialog opening or closing and
	 * a return from another activity, so the list picks up writes made in those places.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		itemDataSet();
	}

	/**
	 * Rebuilds item[] and a new CustomAdapter2 from the string stored under dbID: one row per
	 * line, or a single row with empty text when nothing is stored or the read fails. The list
	 * therefore always has at least one row to tap.
	 */
	public void itemDataSet() {

		CharSequence text = null;
		try {
			text = Start_Activity.sql.readDB(dbID);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stext would read "null" when text is null, but it is only used after the emptiness check
		// below.
		String Stext = "" + text;
		int count = 0;

		if (TextUtils.isEmpty(text)) {
			List<CustomData2> objects = new ArrayList<CustomData2>();

			// The single empty row makes a tap on an empty day go straight to newLine, because the
			// list click checks for empty text.
			item = new CustomData2[1];
			item[0] = new CustomData2();
			item[0].setTextData("");

			objects.add(item[0]);
			customAdapater = new CustomAdapter2(this, 0, objects);
			listView.setAdapter(customAdapater);
		} else {

			BufferedReader in = new BufferedReader(new StringReader(Stext));

			try {
				// The first pass counts lines so that item[] can be sized; the string is then read
				// a second time to fill in the rows.
				while (in.readLine() != null) {
					count++;
				}
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			List<CustomData2> objects = new ArrayList<CustomData2>();

			item = new CustomData2[count];
			for (int i = 0; i < count; i++) {

				item[i] = new CustomData2();

				objects.add(item[i]);
			}

			// The adapter receives the objects list before any text is set; the same CustomData2
			// objects get their text in the loop below.
			customAdapater = new CustomAdapter2(this, 0, objects);
			listView.setAdapter(customAdapater);

			in = new BufferedReader(new StringReader("" + text));
			try {

				for (int i = 0; i < count; i++) {
					// Row i gets line i. The count from the first pass keeps readLine from
					// returning null inside this loop.
					item[i].setTextData(in.readLine());
				}

				in.close();
			} catch (IOException e) {
				e.printStackTrace();

			}
		}

	}

	/**
	 * Pairs an entry line with its sort key: HHMM as an integer, or 2500 for an untimed line. Keys
	 * are parsed from four characters, so they lie between -999 and 9999 and the subtraction in
	 * compareTo cannot overflow. A negative result orders this value first.
	 */
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		public int compareTo(Value v) {
			return jikan - v.jikan;
		}
	}

	/**
	 * Loads the left_in and right_in slide animations that the arrows and flings hand to the
	 * flipper; it must run before either can fire.
	 */
	protected void setAnimations() {
		inFromLeftAnimation = AnimationUtils.loadAnimation(this,
				R.anim.left_in);
		inFromRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);
	}

	View.OnTouchListener otl = new View.OnTouchListener() {

		public boolean onTouch(View v, MotionEvent event) {

			// Every boolean callback in ogl returns false, so the detector reports each event as
			// unhandled and the ListView still processes it. Taps and scrolling keep working
			// alongside fling detection.
			return gd.onTouchEvent(event);
		}
	};

	GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {

		// Returning false on down leaves the ListView to take the gesture. The later moves still
		// pass through otl, so the fling can be detected.
		public boolean onDown(MotionEvent e) {
			return false;
		}

		// The velocities are in pixels per second, so flicksize is a speed threshold, not a
		// distance.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			final float dx = Math.abs(velocityX);
			final float dy = Math.abs(velocityY);

			// A missing flick preference defaults to "1", which is a threshold of 20. "0" maps to
			// 0, "2" to 1000, and any other value to 2000.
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

			// A threshold of 0 means flings are ignored entirely, not that any speed is accepted.
			if (flicksize != 0) {

				// The day changes only for a fling that is mostly horizontal and faster than the
				// threshold. With flick "2", velocityX −1500 and velocityY 300, dx 1500 beats dy
				// 300 and exceeds 1000, and the finger moved left (e1.x > e2.x), so the next day
				// is shown.
				if (dx > dy) {
					if (dx > flicksize) {

						// A finger moving right goes back one day, with the same animation pairing
						// as the back arrow.
						if (e1.getX() < e2.getX()) {
							ArrayList<Integer> list = cm.ymd3(y, m, d, -1);
							y = list.get(0);
							m = list.get(1);
							d = list.get(2);
							ymdName = cm.ymd(y, m, d);
							dbYM = cm.DBYM2(y, m);
							dbDay = String.valueOf(d);
							if (!Locale.JAPAN.equals(Locale.getDefault())) {
								nitiji.setText(EnglishMonth[m]
										+ d);
							} else {
								nitiji.setText(String.valueOf(m + 1) + "月"
										+ String.valueOf(d) + "日");
							}

							dbID = cm.DBID2(y, m, d);
							itemDataSet();

							viewFlipper.setInAnimation(inFromRightAnimation);
							viewFlipper.showNext();
						} else {
							// A finger moving left goes forward one day, paired like the forward
							// arrow: inFromLeftAnimation with showPrevious.
							ArrayList<Integer> list = cm.ymd3(y, m, d, 1);
							y = list.get(0);
							m = list.get(1);
							d = list.get(2);
							ymdName = cm.ymd(y, m, d);
							dbYM = cm.DBYM2(y, m);
							dbDay = String.valueOf(d);
							if (!Locale.JAPAN.equals(Locale.getDefault())) {
								nitiji.setText(EnglishMonth[m]
										+ d);
							} else {
								nitiji.setText(String.valueOf(m + 1) + "月"
										+ String.valueOf(d) + "日");
							}
							dbID = cm.DBID2(y, m, d);
							itemDataSet();

							viewFlipper.setInAnimation(inFromLeftAnimation);
							viewFlipper.showPrevious();
						}

						// Returns false even after changing the day, so the fling is not reported
						// as consumed.
						return false;
					}
				}
			}

			return false;
		}

		public void onLongPress(MotionEvent e) {

		}

		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {
			return false;
		}

		public void onShowPress(MotionEvent e) {

		}

		public boolean onSingleTapUp(MotionEvent e) {

			return false;
		}

	};

	/**
	 * Acts only on the release of the back key: it sets ManagementPlan.itemDataSetCheck to 1 and
	 * calls ManagementPlan.dbRead3 before leaving. Every event, back or not, returns false without
	 * calling super, so key events do not pass through the activity's normal dispatch.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			switch (event.getKeyCode()) {

			case KeyEvent.KEYCODE_BACK:
				ManagementPlan.itemDataSetCheck = 1;
				ManagementPlan.dbRead3();

				// super.dispatchKeyEvent never runs, so the default back handling does not happen
				// by itself. finish and onBackPressed are therefore called explicitly to close the
				// activity.
				finish();
				onBackPressed();

				break;
			}
		}
		return false;
	}

}
