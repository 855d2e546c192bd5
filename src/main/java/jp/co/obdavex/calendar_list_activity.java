/*
 * Shows one month of a calendar as a 39-row list and lets the user change month, jump to a chosen
 * year and month, and add timed or untimed schedule lines to a day. Each row is filled from
 * calendarMath2 and RokuyouMath, plus memo text read through the database object in
 * Start_Activity.sql. The shown month lives in the static fields Y, M and D. The arrow labels, a
 * horizontal fling and the year-month dialog all change those fields and then rebuild or refresh
 * the rows. The flags check and search make onWindowFocusChanged refresh the rows once focus
 * returns, and keepRepeating stops the press-and-hold repeaters of the number pickers. A new
 * schedule line is merged into the day's stored text by sorting every line on its leading HH:MM,
 * and the merged text is written back.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Static fields can be read and set from other classes without an instance. cla holds the most
 * recently created instance and serves as the context for every dialog this class builds.
 */
public class calendar_list_activity extends Activity {

	/**
	 * Supplies every per-row value (day text, weekday text, colors and database keys) from the
	 * triple Y, M, D plus a row index from 0 to 38.
	 */
	private calendarMath2 calendarMath = new calendarMath2();
	private Calendar now = Calendar.getInstance();
	private RokuyouMath rokuyouMath = new RokuyouMath();

	private ListView listView;
	private TextView left, right;
	private TextView left2, right2;
	static TextView tv;
	private TextView prevMonthButton, nextMonthButton;
	private ImageView menuButton;

	private ViewFlipper viewFlipper;
	private GestureDetector gestureDetector;
	private SharedPreferences pref;

	private CustomAdapter customAdapter;
	/**
	 * The 39 row objects behind customAdapter. itemDataSet creates them, while itemDataSet2 and
	 * itemDataSet3 only refill them, so those two need itemDataSet to have run first.
	 */
	private CustomData[] item;
	private CheckBox checkBox;

	private Animation inFromLeftAnimation;
	private Animation inFromRightAnimation;

	/**
	 * Kept as fields so the pad cells can dismiss their own dialog and onConfigurationChanged can
	 * dismiss and rebuild the minute pad.
	 */
	private Dialog hourDialog, minuteDialog;
	/**
	 * timeHandler drives hold-to-repeat in the time dialog and pickerHandler does so in the
	 * year-month dialog. Each repeater re-posts the Runnable stored in its field while
	 * keepRepeating is true.
	 */
	private Handler timeHandler = new Handler();
	private Handler pickerHandler = new Handler();
	private Runnable timeRunnable;
	private Runnable pickerRunnable;

	/**
	 * Keys and the label for the day last tapped in the list. onItemClick sets them and newLine
	 * reads them when it saves, so a save goes to the day tapped just before the dialog opened.
	 */
	static String dbid, ym, ymdName, dayDB;
	private String monthKey;
	/**
	 * The shown year, the zero-based month (0 to 11) and the day. Every navigation path sets D
	 * back to 1 before the rows are computed again.
	 */
	static int Y, M, D;
	private EditText scheduleText;

	/**
	 * fontData is the font choice in effect for the current rows. newfontData holds the value
	 * reread in onWindowFocusChanged, and a difference between the two triggers a full rebuild.
	 */
	static String fontData = "0", newfontData = "0";
	/**
	 * A nonzero value asks onWindowFocusChanged to refill the rows once, after which it is reset
	 * to 0. It is set after a save, on a list tap and by the year-month dialog.
	 */
	static int check = 0;
	/**
	 * Minimum horizontal fling speed needed to change month. It is recomputed from the flick
	 * preference at every fling, and 0 turns month flinging off.
	 */
	private int flicksize = 10;
	/**
	 * leftbox and rightbox keep the hour and minute last shown in the time dialog, so the next
	 * dialog opens on them; both start at 00. A between value other than "0" doubles the line
	 * breaks of day memos in the list.
	 */
	private String flickSetting = "1", leftbox = "00", rightbox = "00",
			checkBoxData = "0", between = "0";

	protected static final int MAX_FONT_SIZE = 72;
	protected static final int MIN_FONT_SIZE = 2;

	private static final int MENU_ID_MENU1 = 2;
	private static final int MENU_ID_MENU2 = 3;
	private static final int MENU_ID_MENU3 = 4;
	private static final int MENU_ID_MENU4 = 5;
	private static final int MENU_ID_MENU5 = 6;

	private String totalText;
	private String[] info2;

	/**
	 * Row that itemDataSet3 scrolls to. It is static so it can be set from outside before search
	 * is raised.
	 */
	static int position = 0;

	/**
	 * When true, the next onWindowFocusChanged refills the rows, scrolls to position and then
	 * clears this flag.
	 */
	static boolean search = false;
	/**
	 * Indexed by M, so it needs exactly 12 entries. Each entry ends in a space so the year can be
	 * appended directly.
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ",
			"May ", "June ", "July ", "Aug ", "Sept ", "Oct ",
			"Nov ", "Dec " };
	/**
	 * Cleared by every ACTION_UP on a picker button, any touch on a dialog's ScrollView, every
	 * picker click and any configuration change. A running repeater reads it after each step and
	 * stops re-posting once it is false.
	 */
	private volatile boolean keepRepeating = true;

	/**
	 * Runs once, 2000 ms after onCreate and only when Start_Activity.start is set, to create the
	 * database object and refill the rows.
	 */
	private Runnable startupRunnable;
	private Handler startupHandler = new Handler();

	/**
	 * Sets up the views and all listeners, starts on today's year and month, fills the rows with
	 * itemDataSet and, on a first start, schedules the delayed database setup.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.calendar_list);

		// Must be set before any dialog is built, because those builders and the startup Runnable
		// use cla as their context.
		cla = this;

		menuButton = (ImageView) findViewById(R.id.imageView1);
		menuButton.setOnClickListener(new OnClickListener() {

			public void onClick(View arg0) {

				Intent i = new Intent(getApplicationContext(),
						Menu_Activity2.class);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);

			}
		});

		// The device calendar seeds the shown month. D starts as today's day of month but is reset
		// to 1 by every later move.
		Y = now.get(Calendar.YEAR);
		M = now.get(Calendar.MONTH);
		D = now.get(Calendar.DATE);

		gestureDetector = new GestureDetector(this.getApplicationContext(),
				ogl);

		// Every setting read here and later (font, between, flick, CheckBoxData and life) lives in
		// this one private preferences file.
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		// -------------------------------Font-------------------------------

		fontData = pref.getString("font", "");

		// A missing font setting falls back to "0", and between gets the same fallback below, so
		// later string comparisons see a real choice.
		if (fontData.equals("")) {
			fontData = "0";
		}

		// ----------------------------Between-------------------------

		between = pref.getString("between", "");

		if (between.equals("")) {
			between = "0";
		}

		// -------------------TitleView-----------------------------

		tv = (TextView) findViewById(R.id.ytextView12);

		prevMonthButton = (TextView) findViewById(R.id.imageButton11);
		nextMonthButton = (TextView) findViewById(R.id.imageButton12);

		// --------------------title----------------------

		tv.setOnClickListener(new View.OnClickListener() {

			// Opens the year-month picker seeded with the shown Y and M + 1. check is raised as
			// soon as the picker opens, so the rows are refilled by onWindowFocusChanged even if
			// the user only closes it.
			public void onClick(View arg0) {

				// --------------------flag----------------------

				check = 1;
				// ---------------------

				LayoutInflater inflater = LayoutInflater.from(calendar_list_activity.cla);
				View layout = inflater.inflate(R.layout.time2, null);

				AlertDialog.Builder builder = new AlertDialog.Builder(
						calendar_list_activity.cla);
				builder.setView(layout);
				builder.setIcon(android.R.drawable.ic_menu_more);
				builder.setTitle(R.string.time7);
				builder.setPositiveButton(R.string.decision,
						new DialogInterface.OnClickListener() {// 決定ボタン
							public void onClick(DialogInterface dialog,
									int which) {

								// The picker shows a one-based month, so 1 is subtracted; a picker
								// month of 12 becomes M = 11. The rows are not rebuilt here but
								// follow when focus comes back and check is seen.
								String l = left2.getText().toString();
								Y = Integer.parseInt(l);

								l = right2.getText().toString();
								M = Integer.parseInt(l) - 1;

								D = 1;

								// With M = 8 the English title is "Sept " followed by the year.
								// Under a Japanese default locale it is the year, 年, M + 1 and 月.
								// The same format is used by every navigation path below.
								if (!Locale.JAPAN.equals(Locale.getDefault())) {
									tv.setText(EnglishMonth[M]
											+ String.valueOf(Y));
								} else {
									tv.setText(Y + "年" + (M + 1)
											+ "月");
								}

								check = 1;

							}
						});

				builder.setNegativeButton(R.string.close,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {

							}
						});

				ScrollView mScrollView = (ScrollView) layout
						.findViewById(R.id.ScrollView);
				// Touching the scroll area stops any running hold-to-repeat. Returning false lets
				// the ScrollView still scroll.
				mScrollView
						.setOnTouchListener(new View.OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {

								for (int i = 0; i < 5; i++) {
									keepRepeating = false;
								}

								return false;
							}
						});

				left2 = (TextView) layout.findViewById(R.id.textView1);
				left2.setTextColor(Color.WHITE);
				left2.setTextSize(35);
				left2.setPadding(0, 0, 0, 0);
				left2.setText("" + Y);

				right2 = (TextView) layout.findViewById(R.id.textView2);
				right2.setTextColor(Color.WHITE);
				right2.setTextSize(35);
				right2.setPadding(0, 0, 0, 0);
				right2.setText("" + (M + 1));

				final Button yearUpButton = (Button) layout
						.findViewById(R.id.button1);
				yearUpButton.setTextSize(35);
				yearUpButton.setPadding(0, 0, 0, 0);
				yearUpButton
						.setOnTouchListener(new View.OnTouchListener() {
								public boolean onTouch(View v,
										MotionEvent event) {
								// Lifting the finger ends a long-press repeat. Returning false
								// leaves click and long-click detection to the button itself.
								if (event.getAction() == MotionEvent.ACTION_UP) {

									for (int i = 0; i < 5; i++) {
										keepRepeating = false;
									}
									return false;
								}

								return false;
							}
						});

				yearUpButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String l = left2.getText().toString();
						int ak = Integer.parseInt(l);

						// Clicking wraps the year: above 3000 it goes to 1000, and at 1000 or
						// below the down button goes to 3000. For example, 2999 becomes 3000 and
						// then 1000.
						if (ak >= 3000) {

							left2.setText("1000");

						} else {
							ak++;

							l = String.valueOf(ak);

							left2.setText(l);
						}

						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}

					}
				});

				Button yearDownButton = (Button) layout
						.findViewById(R.id.button2);
				yearDownButton.setTextSize(25);
				yearDownButton.setPadding(0, 0, 0, 0);
				yearDownButton
						.setOnTouchListener(new View.OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_UP) {

									for (int i = 0; i < 5; i++) {
										keepRepeating = false;
									}
									return false;
								}

								return false;
							}
						});

				yearDownButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String l = left2.getText().toString();
						int ak = Integer.parseInt(l);

						if (ak <= 1000) {

							left2.setText("3000");

						} else {
							ak--;

							l = String.valueOf(ak);

							left2.setText(l);
						}

						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}

					}
				});

				final Button monthUpButton = (Button) layout
						.findViewById(R.id.button3);
				monthUpButton.setTextSize(35);
				monthUpButton.setPadding(0, 0, 0, 0);
				monthUpButton
						.setOnTouchListener(new View.OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_UP) {

									for (int i = 0; i < 5; i++) {
										keepRepeating = false;
									}
									return false;
								}

								return false;
							}
						});

				monthUpButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String r = right2.getText().toString();

						// Month up from 12 rolls to 1 and carries one into the year; for example,
						// year 10 month 12 becomes year 11 month 1.
						if (r.equals("12")) {

							String l = left2.getText().toString();
							int ak = Integer.parseInt(l);

							ak++;

							left2.setText("" + ak);
							right2.setText("1");
						}
						else{
							
							int ak = Integer.parseInt(r);
							r = String.valueOf(ak + 1);

							right2.setText(r);
						}

						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}

					}
				});

				final Button monthDownButton = (Button) layout
						.findViewById(R.id.button4);
				monthDownButton.setTextSize(25);
				monthDownButton.setPadding(0, 0, 0, 0);
				monthDownButton
						.setOnTouchListener(new View.OnTouchListener() {

							public boolean onTouch(View v, MotionEvent event) {
								if (event.getAction() == MotionEvent.ACTION_UP) {

									for (int i = 0; i < 5; i++) {
										keepRepeating = false;
									}
									return false;
								}

								return false;
							}
						});

				monthDownButton.setOnClickListener(new OnClickListener() {

					public void onClick(View v) {

						String r = right2.getText().toString();

						// Month down from 1 rolls to 12 and takes one from the year.
						if (r.equals("1")) {

							String l = left2.getText().toString();
							int ak = Integer.parseInt(l);

							ak--;

							left2.setText("" + ak);
							right2.setText("12");
						}
						else{
							
							int ak = Integer.parseInt(r);
							r = String.valueOf(ak - 1);

							right2.setText(r);
						}

						for (int i = 0; i < 5; i++) {
							keepRepeating = false;
						}

					}
				});
				
				// Holding starts a repeater that adds one to the year at once and then every 100
				// ms until keepRepeating turns false. Because it returns false, the long press is
				// left unconsumed, so the release can also count as a click.
				yearUpButton.setOnLongClickListener(new View.OnLongClickListener() {			

					public boolean onLongClick(View v) {

						keepRepeating = true;

						 pickerRunnable = new Runnable() {

				            // The repeater re-posts whatever pickerRunnable holds at that moment.
				            // That is itself, unless a later long press has replaced it.
				            public void run() {
				            			            
				            	String l = left2.getText().toString();
								int ak = Integer.parseInt(l);

								ak++;

								l = String.valueOf(ak);

								left2.setText(l);
				            	
				                if( keepRepeating)                
				                	pickerHandler.postDelayed( pickerRunnable, 100);
				            }
				        };
				        pickerHandler.postDelayed( pickerRunnable, 0);
						
						return false;
				    }
				});

				yearDownButton.setOnLongClickListener(new View.OnLongClickListener() {			

					public boolean onLongClick(View v) {

						keepRepeating = true;

						 pickerRunnable = new Runnable() {

				            public void run() {
				            			            
				            	String l = left2.getText().toString();
								int ak = Integer.parseInt(l);

								ak--;

								l = String.valueOf(ak);

								left2.setText(l);
				            	
				                if( keepRepeating)                
				                	pickerHandler.postDelayed( pickerRunnable, 100);
				            }
				        };
				        pickerHandler.postDelayed( pickerRunnable, 0);
						
						return false;
				    }
				});
				
				// Holding a month button repeats the same carry-over step as a click every 200 ms.
				monthUpButton.setOnLongClickListener(new View.OnLongClickListener() {			

					public boolean onLongClick(View v) {

						keepRepeating = true;

						 pickerRunnable = new Runnable() {

				            public void run() {
				            	
				            	String r = right2.getText().toString();

								if (r.equals("12")) {

									String l = left2.getText().toString();
									int ak = Integer.parseInt(l);

									ak++;

									left2.setText("" + ak);
									right2.setText("1");
								}
								else{
									
									int ak = Integer.parseInt(r);
									r = String.valueOf(ak + 1);

									right2.setText(r);
								}
				            	
				                if( keepRepeating)                
				                	pickerHandler.postDelayed( pickerRunnable, 200);
				            }
				        };
				        pickerHandler.postDelayed( pickerRunnable, 0);
						
						return false;
				    }
				});
				
				monthDownButton.setOnLongClickListener(new View.OnLongClickListener() {
					

		    public boolean onLongClick(View v) {

		    	keepRepeating = true;

				 pickerRunnable = new Runnable() {

		            public void run() {
		            	
		            	String r = right2.getText().toString();

						if (r.equals("1")) {

							String l = left2.getText().toString();
							int ak = Integer.parseInt(l);

							ak--;

							left2.setText("" + ak);
							right2.setText("12");
						}
						else{
							
							int ak = Integer.parseInt(r);
							r = String.valueOf(ak - 1);

							right2.setText(r);
						}
		            	
		                if( keepRepeating)                
		                	pickerHandler.postDelayed( pickerRunnable, 200);
		            }
		        };
		        pickerHandler.postDelayed( pickerRunnable, 0);
				
				return false;
		    }
		});

				builder.show();

			}
		});

		// ----------------------前へボタン----------------------

		prevMonthButton.setOnClickListener(new View.OnClickListener() {

			// Steps back one month, wrapping January (M = 0) to December of the year before. The
			// rows are rebuilt at once with itemDataSet.
			public void onClick(View arg0) {

				// M is always 0 to 11 here, so exactly one of the two branches runs.
				if (M > 0) {
					M--;
					D = 1;

					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv.setText(EnglishMonth[M]
								+ String.valueOf(Y));
					} else {
						tv.setText(Y + "年" + (M + 1) + "月");
					}

					itemDataSet();
				} else if (M == 0) {
					M = 11;
					Y--;
					D = 1;

					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv.setText(EnglishMonth[M]
								+ String.valueOf(Y));
					} else {
						tv.setText(Y + "年" + (M + 1) + "月");
					}

					itemDataSet();
				}

				// ----------------アニメーション--------------------------

				viewFlipper.setInAnimation(inFromRightAnimation);
				// A backward move shows the flipper's next child with the from-right animation.
				// The next-month handler uses the from-left animation with showPrevious.
				viewFlipper.showNext();

			}
		});

		// --------------------次へボタン----------------------

		nextMonthButton.setOnClickListener(new View.OnClickListener() {

			// Steps forward one month, wrapping December (M = 11) to January of the next year,
			// then rebuilds the rows.
			public void onClick(View arg0) {

				if (M < 11) {
					M++;
					D = 1;

					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv.setText(EnglishMonth[M]
								+ String.valueOf(Y));
					} else {
						tv.setText(Y + "年" + (M + 1) + "月");
					}

					itemDataSet();
				} else if (M == 11) {
					M = 0;
					Y++;
					D = 1;

					if (!Locale.JAPAN.equals(Locale.getDefault())) {
						tv.setText(EnglishMonth[M]
								+ String.valueOf(Y));
					} else {
						tv.setText(Y + "年" + (M + 1) + "月");
					}

					itemDataSet();
				}

				// ----------------アニメーション--------------------------

				viewFlipper.setInAnimation(inFromLeftAnimation);
				viewFlipper.showPrevious();

			}
		});

		// ----------------------Title---------------------

		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			tv.setText(EnglishMonth[M] + String.valueOf(Y));
		} else {
			tv.setText(Y + "年" + (M + 1) + "月");
		}

		// viewFlipper is assigned after the arrow listeners are registered but before any of them
		// can run, because clicks arrive only after onCreate returns.
		viewFlipper = (ViewFlipper) this.findViewById(R.id.viewFlipper1);
		// The animations are loaded before any navigation can use them.
		setAnimations();

		// ----------------------List View---------------

		listView = (ListView) findViewById(R.id.listView1);

		int b = 0;

		// Scans all 39 rows and selects the last one for which Today returns 4 while dayColor does
		// not return 3.
		for (int a = 0; a < 39; a++) {

			b = calendarMath.Today(Y, M, D, a);
			int c = calendarMath.dayColor(Y, M, D, a);
			
			if (b == 4 && c != 3) {
				listView.setSelection(a);
			}
		}

		// Touches on the list go to the gesture detector so a horizontal fling changes month.
		// Because ogl.onDown returns false, the detector does not claim the touch, and the list
		// keeps scrolling and taking clicks.
		listView.setOnTouchListener(otl);

		// ---------------------Listener-----------------------

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			// Stores the tapped row in P, derives the day's database id, label, month key and day
			// key from it, and offers actions. The editor_activity button is added only when the
			// day already has stored text.
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long id) {

				P = position;

				check = 1;
								
				// All four keys come from calendarMath with the shown Y, M, D and the tapped row,
				// so they stay valid only until the month changes.
				dbid = calendarMath.DBID(Y, M, D, P);
				
				ymdName = calendarMath.ymdMath2(Y, M, D,
						P);
				
				ym = calendarMath.DBYM(Y, M, D, P);
				
				dayDB = calendarMath.dayMath(Y, M, D, P);

				// A read failure is treated as no text, which selects the two-button dialog.
				String txt = null;
				try {
					txt = Start_Activity.sql.readDB(dbid);
				} catch (Exception e3) {

				}
								
				if (!TextUtils.isEmpty(txt)) {

					AlertDialog.Builder big = new AlertDialog.Builder(
							calendar_list_activity.cla);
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

									// Opens the full editor for the day and shows a short hint
									// toast.
									Intent intent2 = new Intent(
											getApplicationContext(),
											editor_activity.class);
									startActivity(intent2);

									Toast.makeText(
											getApplicationContext(),
											R.string.memo3,
											Toast.LENGTH_SHORT).show();

								}
							});
					
					big.setNegativeButton(R.string.ren9,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {

									Intent intent3 = new Intent(
											getApplicationContext(),
											RenActivity2.class);
									startActivity(intent3);

								}
							});


					big.show();

				} else {

					AlertDialog.Builder big = new AlertDialog.Builder(
							calendar_list_activity.cla);

					big.setPositiveButton(R.string.memo1,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {

									newLine();

								}
							});

					big.setNeutralButton(R.string.ren9,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int id) {

									Intent intent3 = new Intent(
											getApplicationContext(),
											RenActivity2.class);
									startActivity(intent3);

								}
							});

					big.show();

				}

			}

		});

		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				return false;
			}
		});

		// ----------------------itemDataSet---------------------

		itemDataSet();

		// -----------------Start-------------------------

		if (Start_Activity.start) {

			startupRunnable = new Runnable() {
				public void run() {
					
					Start_Activity.sql = new SQLiteWork(calendar_list_activity.cla.getApplicationContext());
					
					itemDataSet2();
					
					Start_Activity.start = false;

				}
			};

			startupHandler.postDelayed(startupRunnable, 2000);

		}

	}

	/**
	 * Builds 39 new row objects and a new adapter, then fills each row from calendarMath, DBtext
	 * and rokuyouMath. It finally selects the row that passes the same Today and dayColor test
	 * used in onCreate and records it in P. Because the adapter is replaced, the list position
	 * resets; itemDataSet2 refreshes the rows in place instead.
	 */
	public void itemDataSet() {

		List<CustomData> objects = new ArrayList<CustomData>();

		item = new CustomData[39];

		for (int i = 0; i < 39; i++) {
			item[i] = new CustomData();
			objects.add(item[i]);
		}

		customAdapter = new CustomAdapter(this, 0, objects);

		listView.setAdapter(customAdapter);

		for (int i = 0; i < 39; i++) {

			item[i].setTextData(calendarMath.dayMath(Y, M, D, i));

			item[i].setTextData2(calendarMath.week(Y, M, D, i));

			item[i].setTextColor(calendarMath.dayColor(Y, M, D, i));

			item[i]
					.setTextColor2(calendarMath.weekColor(
							Y, M, D, i));

			item[i].setBackColor(calendarMath.Today(Y, M, D, i));

			item[i].setTextData3(DBtext(Y, M, D, i));

			item[i].setTextData4(rokuyouMath.RokuYo(
					Y, M, D, i));

		}

		// When more than one row matches, the last one wins for both P and the selection. When
		// none matches, P keeps its old value.
		int b = 0;

		for (int a = 0; a < 39; a++) {

			b = calendarMath.Today(Y, M, D, a);
			int c = calendarMath.dayColor(Y, M, D, a);

			if (b == 4 && c != 3) {
				P = a;
				listView.setSelection(a);
			}
		}

	}

	/**
	 * Refills the existing 39 rows in place and notifies the adapter, keeping the list where it
	 * is. item and customAdapter must already exist from itemDataSet.
	 */
	public void itemDataSet2() {

		for (int i = 0; i < 39; i++) {

			item[i].setTextData(calendarMath.dayMath(Y, M, D, i));

			item[i].setTextData2(calendarMath.week(Y, M, D, i));

			item[i].setTextColor(calendarMath.dayColor(Y, M, D, i));

			item[i]
					.setTextColor2(calendarMath.weekColor(
							Y, M, D, i));

			item[i].setBackColor(calendarMath.Today(Y, M, D, i));

			item[i].setTextData3(DBtext(Y, M, D, i));

			item[i].setTextData4(rokuyouMath.RokuYo(
					Y, M, D, i));

		}

		customAdapter.notifyDataSetChanged();

	}

	/**
	 * Does the same refill as itemDataSet2 and then scrolls to the static position row;
	 * onWindowFocusChanged calls it when search is pending.
	 */
	public void itemDataSet3() {

		for (int i = 0; i < 39; i++) {

			item[i].setTextData(calendarMath.dayMath(Y, M, D, i));

			item[i].setTextData2(calendarMath.week(Y, M, D, i));

			item[i].setTextColor(calendarMath.dayColor(Y, M, D, i));

			item[i]
					.setTextColor2(calendarMath.weekColor(
							Y, M, D, i));

			item[i].setBackColor(calendarMath.Today(Y, M, D, i));

			item[i].setTextData3(DBtext(Y, M, D, i));

			item[i].setTextData4(rokuyouMath.RokuYo(
					Y, M, D, i));

		}

		customAdapter.notifyDataSetChanged();
		listView.setSelection(position);

	}

	/**
	 * Returns the display text for one row: the month-keyed text from readDB5 above the day text
	 * from readDB, joined by one line break. A read that throws counts as empty. For example,
	 * month text "A" and day text "09:00 x\n10:00 y" with between set to "1" give "A\n09:00
	 * x\n\n10:00 y". If only one of the two texts is present, it is returned alone.
	 */
	private String DBtext(int year, int month, int day, int position) {

		String dbId2 = calendarMath.DBID(year, month, day, position);
		String memo2, memo;

		// monthKey is a field but is only used within this call, and each call overwrites it.
		monthKey = calendarMath.DBMD(year, month, day, position);

		try {
			memo2 = Start_Activity.sql.readDB5(monthKey);
		} catch (Exception e) {
			e.printStackTrace();
			memo2 = "";
		}

		try {
			memo = Start_Activity.sql.readDB(dbId2);
		} catch (Exception e1) {
			e1.printStackTrace();
			memo = "";
		}

		// Only the day text gets its line breaks doubled; the month text is left as read.
		if (!between.equals("0")) {

			memo = memo.replaceAll("\n", "\n\n");

		}

		if (memo2.equals("") && memo.equals("")) {

			return "";

		} else if (memo2.equals("")) {

			return memo;

		} else if (memo.equals("")) {

			return memo2;

		} else {

			return (memo2 + "\n" + memo);

		}

	}

	private String read(String dbId2) {

		String contents = "";

		try {

			contents = Start_Activity.sql.readDB(dbId2);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return contents;

	}

	/**
	 * Runs on both gaining and losing focus, which covers returning from other screens and closing
	 * dialogs. In order, it applies a font change (full rebuild), a pending check (in-place
	 * refill) and a pending search (refill and scroll). Each flag is cleared after use so it acts
	 * once.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// ------------Font---------------------

		newfontData = pref.getString("font", "");

		if (newfontData.equals("")) {
			newfontData = "0";
		}

		// A changed font setting gets new adapter rows through itemDataSet rather than a refill.
		// fontData then remembers the new value so the rebuild happens only once per change.
		if (!newfontData.equals(fontData)) {
			fontData = newfontData;
			itemDataSet();
		}

		// ------------Flag---------------------

		if (check != 0) {
			itemDataSet2();
			check = 0;
		}

		// ------------Search---------------------

		if (search) {
			itemDataSet3();
			search = false;
		}
	}

	View.OnTouchListener otl = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {

			return gestureDetector.onTouchEvent(event);

		}
	};

	/**
	 * Only onFling acts. The other callbacks return false or do nothing, so the list keeps its own
	 * scrolling and clicks.
	 */
	GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {

		public boolean onDown(MotionEvent e) {

			return false;

		}

		// GestureDetector passes the fling velocities, in pixels per second, in the last two
		// parameters. The flick preference sets the threshold: "0" disables flinging, "1" gives
		// 20, "2" gives 1000 and any other value 2000. A fling changes month only if its
		// horizontal speed beats both its vertical speed and the threshold. With "1", a fling of
		// 500 across and 300 down qualifies, while 500 across and 600 down does not.
		public boolean onFling(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			float absX = Math.abs(distanceX);
			float absY = Math.abs(distanceY);

			flickSetting = pref.getString("flick", "");

			if (flickSetting.equals("")) {
				flickSetting = "1";
			}

			if (flickSetting.equals("0")) {
				flicksize = 0;
			} else if (flickSetting.equals("1")) {
				flicksize = 20;
			} else if (flickSetting.equals("2")) {
				flicksize = 1000;
			} else
				flicksize = 2000;

			if (flicksize != 0 && absX > absY && absX > flicksize) {

				// A finger moving right (start x smaller than end x) goes to the previous month
				// with the same steps as the previous-month label. Moving left goes to the next
				// month.
				if (e1.getX() < e2.getX()) {

					if (M > 0) {
						M--;
						D = 1;

						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							tv.setText(EnglishMonth[M]
									+ String.valueOf(Y));
						} else {
							tv.setText(Y + "年" + (M + 1) + "月");
						}

						itemDataSet();
					} else if (M == 0) {
						M = 11;
						Y--;
						D = 1;

						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							tv.setText(EnglishMonth[M]
									+ String.valueOf(Y));
						} else {
							tv.setText(Y + "年" + (M + 1) + "月");
						}

						itemDataSet();
					}

					viewFlipper.setInAnimation(inFromRightAnimation);
					viewFlipper.showNext();

				} else {

					if (M < 11) {
						M++;
						D = 1;

						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							tv.setText(EnglishMonth[M]
									+ String.valueOf(Y));
						} else {
							tv.setText(Y + "年" + (M + 1) + "月");
						}

						itemDataSet();
					} else if (M == 11) {
						M = 0;
						Y++;
						D = 1;

						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							tv.setText(EnglishMonth[M]
									+ String.valueOf(Y));
						} else {
							tv.setText(Y + "年" + (M + 1) + "月");
						}

						itemDataSet();
					}

					// -------------Animation---------------

					viewFlipper.setInAnimation(inFromLeftAnimation);
					viewFlipper.showPrevious();
				}

			}

			// Returning false lets the list still handle the gesture.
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
			return false;
		}

	};

	/**
	 * Loads the two slide-in animations shared by the arrow labels and the fling handler.
	 */
	protected void setAnimations() {

		inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
		inFromRightAnimation = AnimationUtils.loadAnimation(this,
				R.anim.right_in);

	}

	/**
	 * Adds five items with ids 2 to 6 in the same order; onOptionsItemSelected matches on those
	 * ids.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		final MenuItem item_menu1 = menu.add(Menu.NONE, MENU_ID_MENU1, 0,
				R.string.menu1);
		final MenuItem item_menu2 = menu.add(Menu.NONE, MENU_ID_MENU2, 0,
				R.string.menu2);
		final MenuItem item_menu3 = menu.add(Menu.NONE, MENU_ID_MENU3, 0,
				R.string.menu3);
		final MenuItem item_menu4 = menu.add(Menu.NONE, MENU_ID_MENU4, 0,
				R.string.menu4);
		final MenuItem item_menu5 = menu.add(Menu.NONE, MENU_ID_MENU5, 0,
				R.string.menu5);

		item_menu1.setIcon(android.R.drawable.ic_menu_search);
		item_menu2.setIcon(android.R.drawable.ic_menu_sort_by_size);
		item_menu3.setIcon(android.R.drawable.ic_menu_preferences);
		item_menu4.setIcon(android.R.drawable.ic_menu_edit);
		item_menu5.setIcon(android.R.drawable.ic_menu_today);

		return super.onCreateOptionsMenu(menu);

	}

	/**
	 * Items 1 and 2 open a search list and a schedule list on top of this screen. Items 3 to 5
	 * first commit a "life" value ("1", "1", then "0"), then start another screen as a new task
	 * and finish this one. The method always returns true, marking every selection as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == MENU_ID_MENU1) {
			Intent intent = new Intent(
					this.getApplicationContext(),
					SearchListView.class);
			startActivity(intent);
		}

		else if (item.getItemId() == MENU_ID_MENU2) {
			Intent intent = new Intent(this.getApplicationContext(),
					ScheduleListView.class);
			startActivity(intent);
		}

		else if (item.getItemId() == MENU_ID_MENU3) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("life", "1");
			editor.commit();

			Intent intent = new Intent(this.getApplicationContext(),
					list_activity2.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			this.onBackPressed();
		}

		else if (item.getItemId() == MENU_ID_MENU4) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("life", "1");
			editor.commit();

			Intent intent = new Intent(this.getApplicationContext(),
					anniversary_activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			this.onBackPressed();
		}

		else if (item.getItemId() == MENU_ID_MENU5) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("life", "0");
			editor.commit();

			Intent intent = new Intent(this.getApplicationContext(),
					ManagementPlan.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			this.onBackPressed();
		}

		return true;
	}

	/**
	 * The release of Back is acted on here; every other key goes on to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		if (event.getAction() == KeyEvent.ACTION_UP
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			this.onBackPressed();
			return false;
		}

		return super.dispatchKeyEvent(event);
	}

	// ---------------Dialog for adding a schedule line---------------

	public void newLine() {

		// Builds the add-line dialog for the day last tapped, using dbid, ym, dayDB and ymdName as
		// onItemClick left them. The hour and minute labels start from leftbox and rightbox.
		LayoutInflater inflater = LayoutInflater.from(cla);
		View layout = inflater.inflate(R.layout.time, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(
				cla);
		builder.setView(layout);
		builder.setIcon(android.R.drawable.ic_menu_more);
		builder.setTitle(R.string.memo4);
		builder.setPositiveButton(R.string.save,
				new DialogInterface.OnClickListener() {// 決定ボタン
					// Saving needs non-empty text; otherwise a toast is shown and nothing is
					// written. With the checkbox clear, the line gets an "HH:MM " prefix from the
					// hour and minute labels; with it set, the text is stored without a time. In
					// both cases, existing day text is merged with the new line by time, and check
					// is then raised so the rows refresh when focus returns.
					public void onClick(DialogInterface dialog, int which) {

						CharSequence t2 = scheduleText.getText();

						if (!TextUtils.isEmpty(t2)) {

							if (!checkBox.isChecked()) {

								CharSequence t = null;
								try {
									t = Start_Activity.sql.readDB(dbid);
								} catch (Exception e) {
									e.printStackTrace();
								}

								String t_s = t + "";
								String t2_s = t2 + "";

								if (!TextUtils.isEmpty(t)) {

									String newNumber2 = "";
									int a = 0;
									// The first pass only counts lines. a is at least 1 here
									// because t is non-empty, so the arrays hold the new line plus
									// every existing one.
									BufferedReader b = new BufferedReader(
											new StringReader(t_s));
									try {
										while (b.readLine() != null) {
											a++;
										}
										b.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									// Slot 0 holds the new line and slots 1 to a hold the existing
									// lines in stored order. a1 holds each line's sort key.
									int[] a1 = new int[a + 1];
									info2 = new String[a + 1];

									info2[0] = "" + left.getText() + ":"
											+ right.getText() + " " + t2;

									// The key is the hour and minute digits with the colon
									// dropped: "09:30 Meeting" gives "09" + "30" = "0930", parsed
									// as 930. If parsing fails, a1[0] keeps the array default of
									// 0.
									try {
										newNumber2 = info2[0].substring(0, 2)
												+ info2[0].substring(3, 5);
										a1[0] = Integer.parseInt(newNumber2);
									} catch (Exception e2) {
									}

									BufferedReader b2 = new BufferedReader(
											new StringReader(t_s));

									// Existing lines get the same key. A line that is too short or
									// has no digits in those places gets 2500, which is above the
									// largest time key of 2359, so such lines sort after every
									// timed line.
									for (int ak = 1; ak < a + 1; ak++) {
										try {
											info2[ak] = b2.readLine();
											newNumber2 = info2[ak].substring(0,
													2)
													+ info2[ak].substring(3, 5);
											a1[ak] = Integer
													.parseInt(newNumber2);
										} catch (Exception e1) {
											a1[ak] = 2500;
										}
									}

									try {
										b2.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									Value[] values = new Value[a + 1];

									for (int i = 0; i < values.length; i++) {
										values[i] = new Value(a1[i], info2[i]);
									}

									// Arrays.sort on objects is stable, so lines with equal keys
									// keep their array order, and the new line in slot 0 lands
									// before existing lines with the same time. For example,
									// existing "08:00 a\n10:00 b" plus new "09:30 c" gives keys
									// 930, 800 and 1000, and the order 08:00 a, 09:30 c, 10:00 b.
									Arrays.sort(values);
									
									// Joins the entries with a line break between them and none
									// after the last. There are always at least two entries here,
									// so both the first and the last case occur.
									for (int s = 0; s < values.length; s++) {
										if (s == 0) {
											totalText = values[s].text + "\n";

										} else if (s == (values.length - 1)) {
											totalText += values[s].text;

										} else {
											totalText += values[s].text + "\n";
										}
									}

									// The whole merged text replaces the stored day text under
									// dbid, together with ym and dayDB.
									try {
										Start_Activity.sql.writeDB(dbid,
												ym, dayDB, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}

								} else {

									// With no stored text, the single new line is written as is,
									// for example "07:05 run".
									try {
										Start_Activity.sql.writeDB(dbid,
												ym, dayDB, left.getText() + ":"
														+ right.getText() + " " + t2_s);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}

							} else {

								CharSequence t = null;
								try {
									t = Start_Activity.sql.readDB(dbid);
								} catch (Exception e) {
									e.printStackTrace();
								}

								String t_s = t + "";
								String t2_s = t2 + "";

								if (!TextUtils.isEmpty(t)) {

									String newNumber2 = "";
									int a = 0;
									BufferedReader b = new BufferedReader(
											new StringReader(t_s));
									try {
										while (b.readLine() != null) {
											a++;
										}
										b.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									int[] a1 = new int[a + 1];
									info2 = new String[a + 1];

									// The untimed line is stored without a prefix. Untimed
									// existing lines also get 2500 and the sort is stable, so the
									// new line lands first among them and after all timed lines.
									info2[0] = "" + t2;

									// entries without a time sort last
									a1[0] = 2500;

									BufferedReader b2 = new BufferedReader(
											new StringReader(t_s));

									for (int ak = 1; ak < a + 1; ak++) {
										try {
											info2[ak] = b2.readLine();
											newNumber2 = info2[ak].substring(0,
													2)
													+ info2[ak].substring(3, 5);
											a1[ak] = Integer
													.parseInt(newNumber2);
										} catch (Exception e1) {
											a1[ak] = 2500;
										}
									}

									try {
										b2.close();
									} catch (IOException e) {
										e.printStackTrace();
									}

									Value[] values = new Value[a + 1];

									for (int i = 0; i < values.length; i++) {
										values[i] = new Value(a1[i], info2[i]);
									}

									Arrays.sort(values);

									for (int s = 0; s < values.length; s++) {
										if (s == 0) {
											totalText = values[s].text + "\n";

										} else if (s == (values.length - 1)) {
											totalText += values[s].text;

										} else {
											totalText += values[s].text + "\n";
										}
									}

									try {
										Start_Activity.sql.writeDB(dbid,
												ym, dayDB, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}

								} else {

									// With no stored text, the untimed line is written alone.
									try {
										Start_Activity.sql.writeDB(dbid,
												ym, dayDB,
												t2_s);
									} catch (Exception e) {
										e.printStackTrace();
									}

								}

							}

							// Remembers the time shown, even when the checkbox was set, so the
							// next dialog opens on it.
							leftbox = "" + left.getText();
							rightbox = "" + right.getText();

							check = 1;

						} else {

							Toast.makeText(getApplicationContext(), R.string.save3,
									Toast.LENGTH_SHORT).show();
						}

					}
				});
		builder.setNegativeButton(R.string.close,
				new DialogInterface.OnClickListener() {// キャンセルボタン
					// Closing writes nothing but still keeps the shown time for the next dialog.
					public void onClick(DialogInterface dialog, int which) {

						leftbox = "" + left.getText();
						rightbox = "" + right.getText();

					}

				});

		scheduleText = (EditText) layout.findViewById(R.id.editText1);

		// Font setting "0" gives size 20, "1" gives 18, "2" gives 22 and any other value gives 24
		// for the entry text.
		if (fontData.equals("0")) {
			scheduleText.setTextSize(20);
		} else if (fontData.equals("1")) {
			scheduleText.setTextSize(18);
		} else if (fontData.equals("2")) {
			scheduleText.setTextSize(22);
		} else
			scheduleText.setTextSize(24);

		ScrollView mScrollView = (ScrollView) layout
				.findViewById(R.id.ScrollView);
		mScrollView.smoothScrollTo(0, 0);

		ScrollView mScrollView2 = (ScrollView) layout
				.findViewById(R.id.ScrollView);
		mScrollView2.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

				return false;
			}
		});

		checkBox = (CheckBox) layout.findViewById(R.id.checkBox1);

		// The no-time checkbox state persists in CheckBoxData. Any value but "1", including a
		// missing one, starts the box cleared.
		checkBoxData = pref.getString("CheckBoxData", "");

		if (checkBoxData.equals("1")) {
			checkBox.setChecked(true);
		} else {
			checkBox.setChecked(false);
		}

		TextView yyyymmdd = (TextView) layout.findViewById(R.id.textView4);
		yyyymmdd.setTextSize(20);
		yyyymmdd.setText(ymdName);

		left = (TextView) layout.findViewById(R.id.textView1);
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);
		left.setPadding(0, 0, 0, 0);
		left.setText(leftbox);

		// Tapping the hour label opens the 24-cell hour pad, but only while times are in use, that
		// is, while the checkbox is clear.
		left.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (!checkBox.isChecked()) {
					hourPad();
				}

			}
		});

		right = (TextView) layout.findViewById(R.id.textView2);
		right.setTextColor(Color.WHITE);
		right.setTextSize(40);
		right.setPadding(0, 0, 0, 0);
		right.setText(rightbox);

		// Tapping the minute label opens the 60-cell minute pad under the same condition.
		right.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				if (!checkBox.isChecked()) {
					minutePad();
				}

			}
		});

		final Button hourUpButton = (Button) layout
				.findViewById(R.id.button1);
		hourUpButton.setTextSize(35);
		hourUpButton.setPadding(0, 0, 0, 0);
		hourUpButton
				.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v,
							MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							for (int i = 0; i < 5; i++) {
								keepRepeating = false;
							}
							return false;
						}

						return false;
					}
				});

		hourUpButton.setOnClickListener(new OnClickListener() {

			// Hours wrap from 23 to 00 and stay two digits. "08" gives 9, and '0' + "9"
			// concatenates to "09", while "09" gives "10".
			public void onClick(View v) {

				String l = left.getText().toString();
				String newTime = "";

				if (l.equals("23")) {

					left.setText("00");

				} else {
					int ak = Integer.parseInt(l);
					ak++;

					if (ak < 10) {
						newTime = '0' + String.valueOf(ak);

					} else {

						newTime = String.valueOf(ak);
					}

					left.setText(newTime);
				}

				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

			}
		});

		final Button hourDownButton = (Button) layout.findViewById(R.id.button2);
		hourDownButton.setTextSize(25);
		hourDownButton.setPadding(0, 0, 0, 0);
		hourDownButton
				.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							for (int i = 0; i < 5; i++) {
								keepRepeating = false;
							}
							return false;
						}

						return false;
					}
				});

		hourDownButton.setOnClickListener(new OnClickListener() {

			// Hour down wraps from 00 to 23 with the same zero padding, so "10" gives "09".
			public void onClick(View v) {

				String l = left.getText().toString();
				String newTime = "";

				if (l.equals("00")) {

					left.setText("23");

				} else {

					int ak = Integer.parseInt(l);
					ak--;

					if (ak < 10) {
						newTime = '0' + String.valueOf(ak);

					} else {

						newTime = String.valueOf(ak);
					}

					left.setText(newTime);
				}

				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

			}
		});

		final Button minuteUpButton = (Button) layout
				.findViewById(R.id.button3);
		minuteUpButton.setTextSize(35);
		minuteUpButton.setPadding(0, 0, 0, 0);
		minuteUpButton
				.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							for (int i = 0; i < 5; i++) {
								keepRepeating = false;
							}
							return false;
						}

						return false;
					}
				});

		minuteUpButton.setOnClickListener(new OnClickListener() {

			// Minutes wrap from 59 to 00 and are padded the same way, so "05" gives "06".
			public void onClick(View v) {

				String r = right.getText().toString();
				String newTime = "";

				if (r.equals("59")) {

					right.setText("00");

				} else {

					int ak = Integer.parseInt(r);
					ak++;

					if (ak < 10) {
						newTime = '0' + String.valueOf(ak);

					} else {

						newTime = String.valueOf(ak);
					}

					right.setText(newTime);
				}

				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

			}
		});

		final Button minuteDownButton = (Button) layout
				.findViewById(R.id.button4);
		minuteDownButton.setTextSize(25);
		minuteDownButton.setPadding(0, 0, 0, 0);
		minuteDownButton
				.setOnTouchListener(new View.OnTouchListener() {

					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {

							for (int i = 0; i < 5; i++) {
								keepRepeating = false;
							}
							return false;
						}

						return false;
					}
				});

		minuteDownButton.setOnClickListener(new OnClickListener() {

			// Minute down wraps from 00 to 59.
			public void onClick(View v) {

				String r = right.getText().toString();
				String newTime = "";

				if (r.equals("00")) {

					right.setText("59");

				} else {

					int ak = Integer.parseInt(r);
					ak--;

					if (ak < 10) {
						newTime = '0' + String.valueOf(ak);

					} else {

						newTime = String.valueOf(ak);
					}

					right.setText(newTime);
				}

				for (int i = 0; i < 5; i++) {
					keepRepeating = false;
				}

			}
		});

		// ---------------------------------Timer-----------------------------------

		hourUpButton.setOnLongClickListener(new View.OnLongClickListener() {			

			// Holding an hour button steps it at once and then every 200 ms, with the same wrap
			// and padding as a click; the minute buttons below repeat every 100 ms. Each repeater
			// re-posts timeRunnable as the latest long press has set it, and it stops once
			// keepRepeating is false.
			public boolean onLongClick(View v) {

				keepRepeating = true;

				timeRunnable = new Runnable() {

		            public void run() {
		            
		            	String l = left.getText().toString();
						String newTime = "";

						if (l.equals("23")) {

							left.setText("00");

						} else {
							int ak = Integer.parseInt(l);
							ak++;

							if (ak < 10) {
								newTime = '0' + String.valueOf(ak);

							} else {

								newTime = String.valueOf(ak);
							}

							left.setText(newTime);
						}
		            	
		            	
		                if( keepRepeating)                
		                	timeHandler.postDelayed( timeRunnable, 200);
		            }
		        };
		        timeHandler.postDelayed( timeRunnable, 0);
				
				return false;
		    }
		});
	
		hourDownButton.setOnLongClickListener(new View.OnLongClickListener() {			

			public boolean onLongClick(View v) {

				keepRepeating = true;

				timeRunnable = new Runnable() {

		            public void run() {
		            	
		            	String l = left.getText().toString();
						String newTime = "";

						if (l.equals("00")) {

							left.setText("23");

						} else {

							int ak = Integer.parseInt(l);
							ak--;

							if (ak < 10) {
								newTime = '0' + String.valueOf(ak);

							} else {

								newTime = String.valueOf(ak);
							}

							left.setText(newTime);
						}
		            	
		                if( keepRepeating)                
		                	timeHandler.postDelayed( timeRunnable, 200);
		            }
		        };
		        timeHandler.postDelayed( timeRunnable, 0);
				
				return false;
		    }
		});
		
		minuteUpButton.setOnLongClickListener(new View.OnLongClickListener() {			

			public boolean onLongClick(View v) {

				keepRepeating = true;

				timeRunnable = new Runnable() {

		            public void run() {
		            	
		            	String l = right.getText().toString();
						String newTime = "";

						if (l.equals("59")) {

							right.setText("00");

						} else {
							int ak = Integer.parseInt(l);
							ak++;

							if (ak < 10) {
								newTime = '0' + String.valueOf(ak);

							} else {

								newTime = String.valueOf(ak);
							}

							right.setText(newTime);
						}
		            	
		                if( keepRepeating)                
		                	timeHandler.postDelayed( timeRunnable, 100);
		            }
		        };
		        timeHandler.postDelayed( timeRunnable, 0);
				
				return false;
		    }
		});
		
		minuteDownButton.setOnLongClickListener(new View.OnLongClickListener() {			

			public boolean onLongClick(View v) {

				keepRepeating = true;

				timeRunnable = new Runnable() {

		            public void run() {
		            	
		            	String r = right.getText().toString();
						String newTime = "";

						if (r.equals("00")) {

							right.setText("59");

						} else {

							int ak = Integer.parseInt(r);
							ak--;

							if (ak < 10) {
								newTime = '0' + String.valueOf(ak);

							} else {

								newTime = String.valueOf(ak);
							}

							right.setText(newTime);
						}
		            	
		                if( keepRepeating)                
		                	timeHandler.postDelayed( timeRunnable, 100);
		            }
		        };
		        timeHandler.postDelayed( timeRunnable, 0);
				
				return false;
		    }
		});

		// Applies the saved checkbox state to the freshly built controls before the dialog is
		// shown.
		if (checkBox.isChecked()) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			hourUpButton.setEnabled(false);
			hourDownButton.setEnabled(false);
			minuteUpButton.setEnabled(false);
			minuteDownButton.setEnabled(false);
		}

		checkBox.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Toggling greys out and disables the time controls when the box is set and
				// restores them when it is cleared. The choice is committed to the preferences at
				// once.
				if (checkBox.isChecked()) {

					left.setTextColor(Color.GRAY);
					right.setTextColor(Color.GRAY);
					hourUpButton.setEnabled(false);
					hourDownButton.setEnabled(false);
					minuteUpButton.setEnabled(false);
					minuteDownButton.setEnabled(false);

					SharedPreferences.Editor editor = pref.edit();

					editor.putString("CheckBoxData", "1");
					editor.commit();

				} else {
					left.setTextColor(Color.WHITE);
					right.setTextColor(Color.WHITE);
					hourUpButton.setEnabled(true);
					hourDownButton.setEnabled(true);
					minuteUpButton.setEnabled(true);
					minuteDownButton.setEnabled(true);

					SharedPreferences.Editor editor = pref.edit();

					editor.putString("CheckBoxData", "0");
					editor.commit();
				}
			}
		});

		// Taps outside cannot dismiss the dialog, so it closes only through its two buttons or
		// Back.
		AlertDialog mb = builder.show();
		mb.setCanceledOnTouchOutside(false);

	}

	// ----------------make an Instance---------------------

	static calendar_list_activity cla;
	/**
	 * Row index of the last tapped day, or of the matching today row after itemDataSet.
	 * onItemClick derives dbid and the other keys from it.
	 */
	static int P = 0;

	/**
	 * True from the moment minutePad shows the pad until a minute is picked or Back is released on
	 * it. onConfigurationChanged reads it to decide whether to rebuild the pad.
	 */
	private boolean minuteDialogShown = false;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Stops any hold-to-repeat. If the minute pad is open, it dismisses the pad and builds a
		// fresh one from its layout under the new configuration, as long as the no-time checkbox
		// is clear. The hour pad is left as it is.
		super.onConfigurationChanged(newConfig);

		for (int i = 0; i < 5; i++) {
			keepRepeating = false;
		}

		if (minuteDialogShown) {
			minuteDialogShown = false;

			minuteDialog.dismiss();

			if (!checkBox.isChecked()) {
				minutePad();
			}
		}

	}

	/**
	 * Shows a grid of 24 cells where cell Tn sets the hour label to n - 1 as two digits (T1 gives
	 * "00", T24 gives "23") and closes the pad. It writes to left, so it must only be called while
	 * the time dialog built by newLine exists.
	 */
	public void hourPad() {

		LayoutInflater inflater = LayoutInflater.from(cla);
		View layout = inflater.inflate(R.layout.hour, null);

		hourDialog = new Dialog(cla);
		hourDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		hourDialog.setCanceledOnTouchOutside(false);
		hourDialog.setContentView(layout);

		TextView T1 = (TextView) layout.findViewById(R.id.textView1);
		TextView T2 = (TextView) layout.findViewById(R.id.textView2);
		TextView T3 = (TextView) layout.findViewById(R.id.textView3);
		TextView T4 = (TextView) layout.findViewById(R.id.textView4);
		TextView T5 = (TextView) layout.findViewById(R.id.textView5);
		TextView T6 = (TextView) layout.findViewById(R.id.textView6);
		TextView T7 = (TextView) layout.findViewById(R.id.textView7);
		TextView T8 = (TextView) layout.findViewById(R.id.textView8);
		TextView T9 = (TextView) layout.findViewById(R.id.textView9);
		TextView T10 = (TextView) layout.findViewById(R.id.textView10);
		TextView T11 = (TextView) layout.findViewById(R.id.textView11);
		TextView T12 = (TextView) layout.findViewById(R.id.textView12);
		TextView T13 = (TextView) layout.findViewById(R.id.textView13);
		TextView T14 = (TextView) layout.findViewById(R.id.textView14);
		TextView T15 = (TextView) layout.findViewById(R.id.textView15);
		TextView T16 = (TextView) layout.findViewById(R.id.textView16);
		TextView T17 = (TextView) layout.findViewById(R.id.textView17);
		TextView T18 = (TextView) layout.findViewById(R.id.textView18);
		TextView T19 = (TextView) layout.findViewById(R.id.textView19);
		TextView T20 = (TextView) layout.findViewById(R.id.textView20);
		TextView T21 = (TextView) layout.findViewById(R.id.textView21);
		TextView T22 = (TextView) layout.findViewById(R.id.textView22);
		TextView T23 = (TextView) layout.findViewById(R.id.textView23);
		TextView T24 = (TextView) layout.findViewById(R.id.textView24);

		T1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("00");
				hourDialog.dismiss();
			}
		});

		T2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("01");
				hourDialog.dismiss();
			}
		});

		T3.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("02");
				hourDialog.dismiss();
			}
		});

		T4.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("03");
				hourDialog.dismiss();
			}
		});

		T5.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("04");
				hourDialog.dismiss();
			}
		});

		T6.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("05");
				hourDialog.dismiss();
			}
		});

		T7.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("06");
				hourDialog.dismiss();
			}
		});

		T8.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("07");
				hourDialog.dismiss();
			}
		});

		T9.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("08");
				hourDialog.dismiss();
			}
		});

		T10.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("09");
				hourDialog.dismiss();
			}
		});

		T11.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("10");
				hourDialog.dismiss();
			}
		});

		T12.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("11");
				hourDialog.dismiss();
			}
		});

		T13.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("12");
				hourDialog.dismiss();
			}
		});

		T14.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("13");
				hourDialog.dismiss();
			}
		});

		T15.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("14");
				hourDialog.dismiss();
			}
		});

		T16.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("15");
				hourDialog.dismiss();
			}
		});

		T17.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("16");
				hourDialog.dismiss();
			}
		});

		T18.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("17");
				hourDialog.dismiss();
			}
		});

		T19.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("18");
				hourDialog.dismiss();
			}
		});

		T20.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("19");
				hourDialog.dismiss();
			}
		});

		T21.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("20");
				hourDialog.dismiss();
			}
		});

		T22.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("21");
				hourDialog.dismiss();
			}
		});

		T23.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("22");
				hourDialog.dismiss();
			}
		});

		T24.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				left.setText("23");
				hourDialog.dismiss();
			}
		});

		hourDialog.show();

	}

	/**
	 * Follows the hour pad's pattern with 60 cells: Tn sets the minute label to n - 1 (T1 gives
	 * "00", T60 gives "59"), closes the pad and clears minuteDialogShown. Like hourPad, it needs
	 * the time dialog's labels to exist.
	 */
	public void minutePad() {

		LayoutInflater inflater = LayoutInflater.from(cla);
		View layout = inflater.inflate(R.layout.minute, null);

		minuteDialog = new Dialog(cla);
		minuteDialog.setCanceledOnTouchOutside(false);

		minuteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		minuteDialog.setContentView(layout);

		// Back still closes the pad by default. This listener only clears the flag on key release
		// and returns false so the default handling runs.
		minuteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			// ----------KeyListener-----------

			public boolean onKey(DialogInterface arg0, int arg1, KeyEvent e) {

				if (e.getAction() == KeyEvent.ACTION_UP
						&& e.getKeyCode() == KeyEvent.KEYCODE_BACK) {

					minuteDialogShown = false;
				}

				return false;
			}
		});

		TextView T1 = (TextView) layout.findViewById(R.id.textView1);
		TextView T2 = (TextView) layout.findViewById(R.id.textView2);
		TextView T3 = (TextView) layout.findViewById(R.id.textView3);
		TextView T4 = (TextView) layout.findViewById(R.id.textView4);
		TextView T5 = (TextView) layout.findViewById(R.id.textView5);
		TextView T6 = (TextView) layout.findViewById(R.id.textView6);
		TextView T7 = (TextView) layout.findViewById(R.id.textView7);
		TextView T8 = (TextView) layout.findViewById(R.id.textView8);
		TextView T9 = (TextView) layout.findViewById(R.id.textView9);
		TextView T10 = (TextView) layout.findViewById(R.id.textView10);
		TextView T11 = (TextView) layout.findViewById(R.id.textView11);
		TextView T12 = (TextView) layout.findViewById(R.id.textView12);
		TextView T13 = (TextView) layout.findViewById(R.id.textView13);
		TextView T14 = (TextView) layout.findViewById(R.id.textView14);
		TextView T15 = (TextView) layout.findViewById(R.id.textView15);
		TextView T16 = (TextView) layout.findViewById(R.id.textView16);
		TextView T17 = (TextView) layout.findViewById(R.id.textView17);
		TextView T18 = (TextView) layout.findViewById(R.id.textView18);
		TextView T19 = (TextView) layout.findViewById(R.id.textView19);
		TextView T20 = (TextView) layout.findViewById(R.id.textView20);
		TextView T21 = (TextView) layout.findViewById(R.id.textView21);
		TextView T22 = (TextView) layout.findViewById(R.id.textView22);
		TextView T23 = (TextView) layout.findViewById(R.id.textView23);
		TextView T24 = (TextView) layout.findViewById(R.id.textView24);
		TextView T25 = (TextView) layout.findViewById(R.id.textView25);
		TextView T26 = (TextView) layout.findViewById(R.id.textView26);
		TextView T27 = (TextView) layout.findViewById(R.id.textView27);
		TextView T28 = (TextView) layout.findViewById(R.id.textView28);
		TextView T29 = (TextView) layout.findViewById(R.id.textView29);
		TextView T30 = (TextView) layout.findViewById(R.id.textView30);
		TextView T31 = (TextView) layout.findViewById(R.id.textView31);
		TextView T32 = (TextView) layout.findViewById(R.id.textView32);
		TextView T33 = (TextView) layout.findViewById(R.id.textView33);
		TextView T34 = (TextView) layout.findViewById(R.id.textView34);
		TextView T35 = (TextView) layout.findViewById(R.id.textView35);
		TextView T36 = (TextView) layout.findViewById(R.id.textView36);
		TextView T37 = (TextView) layout.findViewById(R.id.textView37);
		TextView T38 = (TextView) layout.findViewById(R.id.textView38);
		TextView T39 = (TextView) layout.findViewById(R.id.textView39);
		TextView T40 = (TextView) layout.findViewById(R.id.textView40);
		TextView T41 = (TextView) layout.findViewById(R.id.textView41);
		TextView T42 = (TextView) layout.findViewById(R.id.textView42);
		TextView T43 = (TextView) layout.findViewById(R.id.textView43);
		TextView T44 = (TextView) layout.findViewById(R.id.textView44);
		TextView T45 = (TextView) layout.findViewById(R.id.textView45);
		TextView T46 = (TextView) layout.findViewById(R.id.textView46);
		TextView T47 = (TextView) layout.findViewById(R.id.textView47);
		TextView T48 = (TextView) layout.findViewById(R.id.textView48);
		TextView T49 = (TextView) layout.findViewById(R.id.textView49);
		TextView T50 = (TextView) layout.findViewById(R.id.textView50);
		TextView T51 = (TextView) layout.findViewById(R.id.textView51);
		TextView T52 = (TextView) layout.findViewById(R.id.textView52);
		TextView T53 = (TextView) layout.findViewById(R.id.textView53);
		TextView T54 = (TextView) layout.findViewById(R.id.textView54);
		TextView T55 = (TextView) layout.findViewById(R.id.textView55);
		TextView T56 = (TextView) layout.findViewById(R.id.textView56);
		TextView T57 = (TextView) layout.findViewById(R.id.textView57);
		TextView T58 = (TextView) layout.findViewById(R.id.textView58);
		TextView T59 = (TextView) layout.findViewById(R.id.textView59);
		TextView T60 = (TextView) layout.findViewById(R.id.textView60);

		T1.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {

				right.setText("00");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T2.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("01");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T3.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("02");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T4.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("03");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T5.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("04");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T6.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("05");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T7.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("06");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T8.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("07");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T9.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("08");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T10.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("09");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T11.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("10");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T12.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("11");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T13.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("12");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T14.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("13");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T15.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("14");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T16.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("15");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T17.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("16");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T18.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("17");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T19.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("18");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T20.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("19");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T21.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("20");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T22.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("21");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T23.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("22");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T24.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("23");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T25.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("24");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T26.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("25");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T27.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("26");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T28.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("27");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T29.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("28");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T30.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("29");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T31.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("30");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T32.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("31");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T33.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("32");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T34.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("33");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T35.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("34");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T36.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("35");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T37.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("36");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T38.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("37");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T39.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("38");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T40.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("39");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T41.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("40");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T42.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("41");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T43.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("42");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T44.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("43");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T45.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("44");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T46.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("45");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T47.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("46");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T48.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("47");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T49.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("48");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T50.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("49");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T51.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("50");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T52.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("51");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T53.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("52");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T54.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("53");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T55.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("54");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T56.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("55");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T57.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("56");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T58.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("57");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T59.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("58");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		T60.setOnClickListener(new OnClickListener() {
			public void onClick(View arg0) {
				right.setText("59");
				minuteDialog.dismiss();
				minuteDialogShown = false;
			}
		});

		// The flag is raised only after show, so it marks a pad that is actually on screen.
		minuteDialog.show();
		minuteDialogShown = true;

	}

	/**
	 * Pairs a line of text with its time key so lines sort by key alone, in ascending order. Keys
	 * are built from four characters or set to 2500, so they stay far inside int range and the
	 * subtraction in compareTo cannot overflow.
	 */
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int j, String t) {
			jikan = j;
			text = t;
		}

		public int compareTo(Value v) {
			return jikan - v.jikan;
		}
	}

}
