package jp.co.obdavex;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

@SuppressWarnings("deprecation")
public class ManagementPlan extends Activity
		{

	/**
	 * item, ids and pos select the entry being edited. dbID, dbYM and dbDay address the record
	 * written back. mp serves as the context for nested dialogs.
	 */
	static EditText edtx;
	static String ymdName;
	static String dbDay;
	static String dbID;
	static String dbYM;
	static String moveText = null;
	static CustomData2[] item;
	static String fontData = "0";
	static int pos;
	static int ids;
	private CheckBox cb;
	static ManagementPlan mp;
	private String leftbox = "00";

	private String rightbox = "00";

	private Handler handler = new Handler();
	private Runnable runnable;
	/**
	 * True while a long-press repeat should keep going. It is volatile and is cleared by the touch
	 * and click listeners.
	 */
	private volatile boolean ss = true;
	public Bitmap bitmap = null;
	private int[] id;
	private String totalText;
	private TextView left;
	private TextView right;
	private boolean timecheck;
	private Button b2;
	private String[] imageNumber = { "UserImage.png", "UserImage1.png", "UserImage2.png", "UserImage3.png", "UserImage4.png", "UserImage5.png", "UserImage6.png", "UserImage7.png",
	        "UserImage8.png", "UserImage9.png", "UserImage10.png", "UserImage11.png", "UserImage12.png" };

	/**
	 * Opens the edit dialog for item[pos], one of ids entries stored under dbID, dbYM and dbDay.
	 * item must hold at least ids entries, and pos must lie in 0..ids-1. Entries are read as
	 * "HH:MM body". A text that does not parse that way is edited as plain text with the time
	 * switched off.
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
		// The hour comes from chars 0-1, the minute from chars 3-4 and the body from char 6 on.
		// Chars 2 and 5 are never checked. "09:30 lunch" gives "09", "30" and "lunch". Any failure
		// leaves timecheck false, so the half-set ht and mt are never used. Examples are "9:30 x",
		// or a bare "09:30", where substring(6, 5) throws.
		try {
			int hcheck = Integer.parseInt(textchech.substring(0, 2));
			// Re-pads after parseInt so the label always has two digits, e.g. "07" becomes 7, then
			// "07". The +/- buttons parse these labels back.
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

		} catch (Exception e3) {
			timecheck = false;
		}

		// Save. An empty editor only shows save3 and writes nothing. With the time on, the saved
		// line is "HH:MM " plus the editor text. With the time off, it is the editor text alone.
		b.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() { @Override

			public void onClick(DialogInterface dialog, int which) {
				CharSequence ttext = edtx.getText();
				if (!TextUtils.isEmpty(ttext)) {
					String[] info;
					int[] id;
					if (!cb.isChecked()) {
						// With more than one entry the whole day is rebuilt. The edited line
						// replaces slot pos, every line gets a sort key, and the sorted lines are
						// written back as one record.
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
							// The key is HHMM as an int: "09:30 lunch" gives "0930", which gives
							// 930. A line without a readable time gets 2500, which is above the
							// largest real key of 2359, so such lines sort after all timed lines.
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
							// Arrays.sort on objects is stable, so lines with the same key keep
							// their current order among themselves. This includes all lines keyed
							// 2500.
							Arrays.sort(val);
							// Lines are joined with "\n" and nothing follows the last one. This
							// branch always has at least two values, so the text never ends in the
							// newline added at i == 0.
							for (int i = 0; i < val.length; ++i) {
								if (i == 0) {
									totalText = val[i].text + "\n";
								} else if (i == val.length - 1) {
									totalText += val[i].text;
								} else {
									totalText += val[i].text + "\n";
								}
							}
							// Write errors are only printed. The dialog still closes and
							// itemDataSet() still runs.
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							}

						} else {
							CharSequence text = edtx.getText();
							String SS = left.getText() + ":" + right.getText() + " " + text + "";
							try {
								Start_Activity.sql.writeDB(dbID, dbYM, dbDay, SS);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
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

		// Delete asks for confirmation in a second dialog built on mp. mp must therefore point at
		// the live activity.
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
						if (ids > 1) {
							// koukan is the next free slot in info. At i == pos it is decremented
							// and then incremented, so the skipped entry takes no slot and the
							// next kept entry fills the gap. After the loop koukan equals ids - 1.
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
							// With two entries, one is left. It is written unchanged and needs no
							// key or sort.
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

		// Move stores the edited text in the static moveText, with the "HH:MM " prefix when the
		// time is on. It stays set once Move_Activity2 starts. The empty check is on the stored
		// entry, not on the editor.
		b.setNegativeButton(R.string.move1, new DialogInterface.OnClickListener() { @Override

			public void onClick(DialogInterface dialog, int which) {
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

		hinichi.setText(ymdName);

		final ScrollView sv2 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		sv2.smoothScrollTo(0, 0);

		final ScrollView sv22 = (ScrollView) layout2.findViewById(R.id.ScrollView);
		// Touching the scroll area clears ss, which also stops a running long-press repeat.
		// Returning false lets the scroll view still handle the touch.
		sv22.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				for (int i = 0; i < 5; i++) {
					ss = false;
				}
				return false;
			}
		});

		// Shows the raw text first. When the time parsed, the body replaces it below.
		final String text = item[pos].getTextData();
		edtx.setText(text);
		// fontData selects the editor size: "0" gives 20sp, "1" gives 18sp, "2" gives 22sp, and
		// any other value gives 24sp.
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
					ss = false;
				}
				return false;
			}
		});

		left = (TextView) layout2.findViewById(R.id.textView1);// 時刻（時）
		left.setTextColor(Color.WHITE);
		left.setTextSize(40);
		left.setPadding(0, 0, 0, 0);
		left.setText(leftbox);

		// The hour and minute labels are plain TextViews and stay clickable while the box is
		// checked, so this listener checks cb itself.
		left.setOnClickListener(new OnClickListener() { @Override
			public void onClick(View arg0) {
				if (!cb.isChecked()) {
					LayoutInflater inflater = LayoutInflater.from(mp);
					View layout2 = inflater.inflate(R.layout.hour, null);
					final Dialog b2 = new Dialog(mp);

					// The picker cannot be closed by tapping outside it. Choosing a value closes
					// it.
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

					// Cell T(n) sets hour n - 1, so T1..T24 cover "00".."23".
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

					// Cell T(n) sets minute n - 1, so T1..T60 cover "00".."59".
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

		// Parsed values override the "00" defaults from leftbox and rightbox.
		if (timecheck) {
			left.setText(ht);
			right.setText(mt);
			edtx.setText(body);
		} else {
			edtx.setText(text);

		}
		// cb is assigned after the listeners above that read it. They only run on later user
		// input, when it is set.
		cb = (CheckBox) layout2.findViewById(R.id.checkBox1);

		// A checked box means the entry has no time, so saves and moves skip the "HH:MM " prefix.
		if (!timecheck) {
			cb.setChecked(true);
		} else {
			cb.setChecked(false);
		}

		final Button b1 = (Button) layout2.findViewById(R.id.button1);
		b1.setTextSize(35);
		b1.setPadding(0, 0, 0, 0);

		// Releasing the finger clears ss, which ends any long-press repeat. Returning false keeps
		// the normal click and long-click handling.
		b1.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					for (int i = 0; i < 5; i++) {
						ss = false;
					}
				}
				return false;
			}
		});

		// Steps the hour up by one and wraps 23 to 00. parseInt expects the label to hold a
		// number, as every path that sets it does.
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
					ss = false;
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
						ss = false;
					}
				}
				return false;
			}
		});
		// Steps the hour down by one and wraps 00 to 23.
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
					ss = false;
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
						ss = false;
					}
				}
				return false;
			}
		});
		// Steps the minute up with a wrap from 59 to 00. b4 below steps it down and wraps 00 to
		// 59.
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
					ss = false;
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
						ss = false;
					}
				}
				return false;
			}
		});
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
					ss = false;
				}
			}
		});
		// A long press repeats the step: once at once, then every 200 ms for hours while ss stays
		// true. b3 and b4 repeat every 100 ms for minutes. All four share the runnable field.
		b1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ss = true;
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
						if (ss) {
							handler.postDelayed(runnable, 200);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				// Returning false leaves the long press unconsumed. The button's click listener
				// then also runs on release and adds one more step. The same holds for the other
				// three long-press listeners.
				return false;
			}
		});
		b2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				ss = true;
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
						if (ss) {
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
				ss = true;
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
						if (ss) {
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
				ss = true;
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
						if (ss) {
							handler.postDelayed(runnable, 100);
						}
					}
				};
				handler.postDelayed(runnable, 0);
				return false;
			}
		});

		// The initial look matches the checkbox. With no time, the labels are gray and the step
		// buttons are disabled.
		if (cb.isChecked()) {
			left.setTextColor(Color.GRAY);
			right.setTextColor(Color.GRAY);
			b1.setEnabled(false);
			b2.setEnabled(false);
			b3.setEnabled(false);
			b4.setEnabled(false);
		}

		// Toggling the box switches between timed and untimed editing without changing the label
		// values. Turning it back on shows the same time again.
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

		// show() does not block, so itemDataSet() runs while the dialog is still open.
		b.show();
		itemDataSet();
	}

	/**
	 * arg picks one of the 13 names in imageNumber (0..12), read from the app's private files. On
	 * an IOException, bitmap keeps its previous value.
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
	 * Sets bitmap to the bundled white drawable.
	 */
	public void Load() {
		bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.white);
	}

	/**
	 * One line of a day together with its HHMM sort key.
	 */
	class Value implements Comparable<Value> { // 比較可能クラス
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		/**
		 * Orders by ascending key. Keys come from parseInt on four characters or are 2500, so they
		 * stay within -999..9999 and the subtraction cannot overflow.
		 */
		public int compareTo(Value v) {
			return this.jikan - v.jikan;
		}
	}
}
