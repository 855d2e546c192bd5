package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;

public class ManagementPlan extends Activity {

	static ManagementPlan mp;

	static int y;
	static int m;
	static int d;

	static TextView[] ed2 = new TextView[42];
	static TextView foucus;
	static EditText yotei;
	static String dbID;
	static String dbYM;
	static String dbDay;

	private static calendarMath cm = new calendarMath();

	private SharedPreferences pref;
	private String oldDbID;
	private String cbData = "0";
	private String leftbox = "00";
	private String rightbox = "00";
	private TextView left;
	private TextView right;
	private CheckBox cb;
	private Button b1;
	private Button b2;
	private Button b3;
	private Button b4;
	static TextView view2;

	private String[] info2;
	private int[] id;
	private String totalText;
	static String fontData = "0"; // 表示文字サイズ設定
	static String weekData = "0";

	/**
	 * This Handler drives the repeating steps of the long-pressed time buttons.
	 */
	private Handler handler = new Handler();
	private Runnable runnable;

	/**
	 * This flag keeps the long-press repeat runnables going. It is cleared by touch-ups, clicks
	 * and scroll touches.
	 */
	private volatile boolean ss = true;

	// 時刻で並べ替えるための予定1行分の値
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		@Override
		public int compareTo(Value v) {
			// Keys are at most four parsed digits or 2500, so this subtraction cannot overflow.
			// Arrays.sort on objects is stable, so entries with equal keys keep their array order.
			return jikan - v.jikan;
		}
	}

	public void newLine() {

		// oldDbID keeps dbID as it was on entry, before idSet runs. This lets the previously
		// focused cell be repainted from its own stored text.
		oldDbID = dbID;
		for(int i = 0; i < 42; i++){
			// The tapped cell is found by matching view2 against the 42 grid cells. Its index i is
			// what idSet receives.
			if(view2.equals(ed2[i])){
				idSet(i);
				String S = "";

				try {
					S = Start_Activity.sql.readDB(oldDbID);
				} catch (Exception e1) {
					e1.printStackTrace();
				}

				// If readDB throws, S stays "" and the old cell gets a white background.
				if(S.length() > 0){
					foucus.setBackgroundResource(R.layout.border);
				}else{
					foucus.setBackgroundColor(Color.WHITE);
				}
			}
		}

		// border5 is used when readDB returns normally, and border3 only when it throws.
		try {
			Start_Activity.sql.readDB(dbID);
			view2.setBackgroundResource(R.layout.border5);
		} catch (Exception e) {
			e.printStackTrace();
			view2.setBackgroundResource(R.layout.border3);
		}



		// foucus must move to view2 only after the old cell is repainted above.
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
					CharSequence ttext = yotei.getText();
					if (!TextUtils.isEmpty(ttext)) {


						// True when the all-day box is unchecked, meaning the entry gets an "HH:MM
						// " prefix.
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
							// Stext is used only for counting lines. When text is null it becomes
							// "null", but that case never reaches the count.
							Stext = ""+text;

							text2 = yotei.getText();
							String Stext2 = ""+text2;

							// If readDB threw, text is still null and isEmpty(null) is true, so
							// the day is written with only the new entry.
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

								// Slot 0 holds the new entry and slots 1..count hold the stored
								// lines. Because text is non-empty, count is at least 1, so there
								// are always two or more slots.
								id = new int[count+1];
								info2 = new String[count+1];
								// The entry is built as "HH:MM text". Characters 0-1 are the hour
								// and 3-4 the minute, which is why the pickers always keep both
								// fields two digits.
								info2[0] = left.getText() + ":"+ right.getText() + " "+text2;

								try{
								// The key joins hour and minute digits, so "09:30 meeting" gives
								// "0930", which is 930. If parsing throws, id[0] stays 0 and the
								// entry sorts first.
								id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5));
								}catch(Exception e){}

								BufferedReader in2 = new BufferedReader(new StringReader(""+text));
								for(int i = 1; i < count+1; i++){
									try{
									info2[i] = in2.readLine();
									// Lines shorter than five characters, or not starting with
									// HH?MM digits, throw here and take the 2500 key.
									id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5));
									}catch(Exception e){
										// 2500 is above the largest real key, 2359, so these lines
										// follow every timed line.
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

								// Sorting is stable, so the new entry at index 0 lands ahead of
								// any stored line with the same time.
								Arrays.sort(val);

								// The first element is followed by a newline, middle ones too, and
								// the last one is not. With at least two elements the result has
								// no trailing newline.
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
							// This is the all-day branch. It follows the same steps as the timed
							// branch except for how slot 0 is built.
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
								info2[0] = ""+text2;
								// An all-day entry has no time prefix and uses the untimed key
								// 2500. It sorts after every timed line, and stability keeps it
								// ahead of older untimed lines.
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

								// All-day text is stored without a time prefix.
								try {
									Start_Activity.sql.writeDB(dbID,
											dbYM, dbDay, ""+Stext2);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
						// After a save the cell shows the border5 background.
						foucus.setBackgroundResource(R.layout.border5);

						// Remembering the time here makes the next dialog open on the last chosen
						// hour and minute (see 415 and 704).
						leftbox = ""+left.getText();
						rightbox = ""+right.getText();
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
							// Closing also keeps the chosen time for the next dialog.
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
			// An empty stored value is treated as "0", unchecked. "1" means all-day.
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

			// The date text comes from the index of view2 in the 42-cell grid.
			for(int i = 0; i < 42; i++){
				if(view2.equals(ed2[i])){
					hinichi.setText(cm.ymdMath2(y, m, d, i, weekData));
				}
			}

			ScrollView sv21 = (ScrollView) layout2
					.findViewById(R.id.ScrollView);
			// Any touch on the scroll view clears ss, which stops a running long-press repeat.
			// Returning false lets scrolling carry on.
			sv21.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					for (int i = 0; i < 5; i++) {
						ss = false;
					}
					return false;
				}
			});

			left = (TextView) layout2.findViewById(R.id.textView1);
			left.setTextColor(Color.WHITE);
			left.setTextSize(40);
			left.setPadding(0, 0, 0, 0);
			left.setText(leftbox);

			left.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The hour grid only opens when the all-day box is unchecked.
					if (!cb.isChecked() == true) {
						LayoutInflater inflater = LayoutInflater
								.from(ManagementPlan.mp);
						final View layout2 = inflater.inflate(
								R.layout.hour, null);
						final Dialog b2 = new Dialog(
								ManagementPlan.mp);
						b2.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// The picker can only be closed by choosing a value.
						b2.setCanceledOnTouchOutside(false);
						b2.setContentView(layout2);

						// T1..T24 map to hours 00..23, each being its index minus one.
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
						b2.show();
					}
				}
			});

			right = (TextView) layout2.findViewById(R.id.textView2);
			right.setTextColor(Color.WHITE);
			right.setTextSize(40);
			right.setPadding(0, 0, 0, 0);
			right.setText(rightbox);

			right.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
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

						// T1..T60 map to minutes 00..59, each being its index minus one.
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

					// Lifting the finger clears ss, which stops the long-press repeat. Returning
					// false lets the button still see the click and long click.
					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}
					return false;
				}
			});

			b1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = left.getText().toString();

					// The hour wraps from 23 to 00.
					if (s1.equals("23")) {
						left.setText("00");
					} else {
						int i1 = Integer.parseInt(s1);
						++i1;

						// Values below 10 get a leading zero so the text stays two characters (9
						// becomes "09"), as the save parsing needs.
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

			// 時を下げるボタン
			b2 = (Button) layout2.findViewById(R.id.button2);
			b2.setTextSize(25);
			b2.setPadding(0, 0, 0, 0);

			b2.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {

					if(event.getAction() == MotionEvent.ACTION_UP){
						for (int i = 0; i < 5; i++) {
							ss = false;
						}
					}
					return false;
				}
			});

			b2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = left.getText().toString();

					// The hour wraps from 00 to 23.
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
						ss = false;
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
							ss = false;
						}
					}
					return false;
				}
			});

			b3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = right.getText().toString();

					// The minute wraps from 59 to 00.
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
						ss = false;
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
							ss = false;
						}
					}
					return false;
				}
			});

			b4.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					String s1 = right.getText().toString();

					// The minute wraps from 00 to 59.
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
						ss = false;
					}
				}
			});

			/**
			 * 時を上げるボタン 下げるボタン 分を上げるボタン 下げるボタン
			 */
			b1.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					// Setting ss to true before the first post lets the chain run. Any touch-up,
					// click or scroll touch sets it back to false.
					ss = true;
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

							// The repost reads the shared runnable field rather than this
							// instance, so only the runnable from the latest long press keeps
							// being scheduled.
							if (ss) {
								handler.postDelayed(runnable, 200);
							}
						}
					};
					// The first step runs at once, then repeats every 200 ms for hours.
					handler.postDelayed(runnable, 0);
					// Returning false leaves the long press unconsumed, so lifting the finger
					// still delivers onClick. That click steps the value once more and clears ss.
					return false;
				}
			});

			b2.setOnLongClickListener(new OnLongClickListener() {
				public boolean onLongClick(View v) {
					ss = true;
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

							if (ss) {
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
					ss = true;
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

							if (ss) {
								// Minutes repeat every 100 ms, twice as fast as hours.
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
					ss = true;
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

							if (ss) {
								handler.postDelayed(runnable, 100);
							}
						}
					};
					handler.postDelayed(runnable, 0);
					return false;
				}
			});

			// The initial enabled state follows the persisted checkbox value.
			if (cb.isChecked()) {
				left.setTextColor(Color.GRAY);
				right.setTextColor(Color.GRAY);
				b1.setEnabled(false);
				b2.setEnabled(false);
				b3.setEnabled(false);
				b4.setEnabled(false);
			}

			// This replaces the click listener set earlier on cb, since a View holds one click
			// listener. It both persists the state and greys out the time controls.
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
		// Outside touches do not close the dialog. Leaving through the close button still records
		// the time in leftbox and rightbox.
		b.show().setCanceledOnTouchOutside(false);
	}
}
