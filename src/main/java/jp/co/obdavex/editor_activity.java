/*
 * Shows one calendar day's entries as a list and lets the user edit, delete or move one entry
 * through a popup that has an hour and minute picker. itemDataSet reads the day's text from
 * Start_Activity.sql under calendar_list_activity.dbid and makes one list row per line. After each
 * change the whole day is written back as one newline-joined string. Before writing, each line
 * that starts with an "HH:MM" time becomes the number HHMM, and the inner Value class sorts by it,
 * so timed lines stay in time order and other lines go last. Static fields (ea, listView, item,
 * edtx, ids, itemDataSetCheck, moveText) carry state between the list, the popups and the static
 * itemDataSet, so onCreate must set ea and listView before itemDataSet runs.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The activity keeps a static reference to itself in ea, so the static itemDataSet and the nested
 * listeners can reach the current instance and its ListView.
 */
@SuppressWarnings("deprecation")
public class editor_activity extends Activity{
	/**
	 * Item id of the only options-menu entry, the delete-all command. onCreateOptionsMenu adds it
	 * and onOptionsItemSelected switches on it.
	 */
	private static final int MENU_ID_MENU1 =  2;
	/**
	 * One-shot skip flag for the list's focus listener. At 0, gaining focus reloads the list from
	 * the database. At 1, the next focus gain only resets it to 0 and does not reload.
	 */
	static int itemDataSetCheck=0;							//自動リストセット判断に必要な変数
	/**
	 * Used as the day argument of writeDB only on the save path where the time checkbox is ticked.
	 * Every other write uses calendar_list_activity.dayDB.
	 */
	static String dbDay;
	/**
	 * Holds the edited line when the Move button is pressed, set just before Move_Activity is
	 * started.
	 */
	static String moveText = null;
	private TextView dateLabel;
	/**
	 * True when the clicked line parsed as "HH:MM body". This decides whether the popup splits the
	 * line into hour, minute and body and whether the checkbox starts ticked.
	 */
	private boolean timecheck;
	/**
	 * Font-size code read from preferences in onCreate and applied to the popup's text field each
	 * time a row is opened.
	 */
	private String fontData="0";
	private SharedPreferences pref;
	/**
	 * Default hour text shown in the popup. A timed line overwrites it with the parsed hour.
	 */
	private String leftbox = "00";
	/**
	 * Default minute text shown in the popup. A timed line overwrites it with the parsed minute.
	 */
	private String rightbox = "00";
	private ImageView imageButton;
	/**
	 * Rows of the list, rebuilt by itemDataSet with one element per stored line. It always holds
	 * at least one element, an empty one when the day has no text, so the click handler can index
	 * it by position.
	 */
	static CustomData2[] item;							//リストの内容をセットする配列
	/**
	 * Text field of the edit popup. Save and Move read its current text, not the stored line.
	 */
	static EditText edtx;
	/**
	 * Hour display of the popup, always kept as a two-digit string "00" to "23" by the step
	 * buttons and the hour picker.
	 */
	private TextView left;
	/**
	 * Minute display of the popup, always kept as a two-digit string "00" to "59" by the step
	 * buttons and the minute picker.
	 */
	private TextView right;
	/**
	 * Ticked means the entry is saved without a time prefix. While it is ticked, the hour and
	 * minute controls are greyed and disabled.
	 */
	private CheckBox checkBox;
	/**
	 * Result of joining the sorted lines with newlines. It is rebuilt from scratch on each save or
	 * delete before being written.
	 */
	private String totalText;
	static editor_activity ea;						//finish用　かつView取得用
	/**
	 * Static because the static itemDataSet sets its adapter.
	 */
	private static ListView listView;						//リストをつかさどるViewLayout
	/**
	 * Row count captured when a row is clicked. It is at least 1, because itemDataSet always
	 * supplies one row, and it sizes the arrays used when rebuilding the day's text.
	 */
	static int ids;								//現在の件数を取得
	/**
	 * Position of the last clicked row, stored at click time.
	 */
	static int P;
	/**
	 * Current hour picker. It is replaced on each hourPad call and dismissed by any hour choice.
	 */
	private Dialog hourDialog;
	/**
	 * Current minute picker. onConfigurationChanged dismisses and rebuilds it while it is open.
	 */
	private Dialog minuteDialog;
	/**
	 * Single slot shared by all four long-press repeaters. Each long press replaces it, and the
	 * posted task reposts whatever this field holds.
	 */
	private Runnable runnable;							//長押しで動作するやつ
	/**
	 * Created on the thread that builds the activity, so the repeat tasks run on the UI thread
	 * where they may change the TextViews.
	 */
	private Handler handler = new Handler();				//longタッチ中に動作させるのに必要
	/**
	 * While true, a long-press repeat task keeps reposting itself. Finger release, a tap, a touch
	 * on the scroll area or a configuration change sets it to false.
	 */
	private volatile boolean keepRepeating = true; 		//longタッチ中に動作させるのに必要
	private boolean minuteDialogShown = false;
	
	//生成
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the soft keyboard closed when the editor opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.edit_view);
		
		// Must be set before itemDataSet at the end of onCreate, which builds its adapter with ea.
		ea = this;			//変数初期化
		// Same preference file as the rest of the app. Only the "font" key is read here.
		pref = getSharedPreferences("ManagementPlan",  Context.MODE_PRIVATE);
		
		// No stored font setting counts as "0". Below, "0" gives size 20, "1" gives 18, "2" gives
		// 22, and any other value gives 24.
		fontData=pref.getString("font", "");								//フォントサイズ情報の取得
		if(!fontData.equals("")){
			
		}else{fontData="0";}

		// The header shows the selected day's label taken from calendar_list_activity.
		dateLabel = (TextView)findViewById(R.id.textView1);
		dateLabel.setText(calendar_list_activity.ymdName);
		
		imageButton = (ImageView)findViewById(R.id.imageView1);		//もどるボタン
        // The back image opens Menu_Activity4 as a new task. It does not finish this activity.
        imageButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent homeIntent = new Intent(getApplicationContext(), Menu_Activity4.class);
	        	homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				startActivity(homeIntent);
			}
        });
		listView = (ListView) findViewById(R.id.listView1);		
		// Gaining focus normally reloads the rows from the database. When itemDataSetCheck is 1,
		// the reload is skipped once and the flag is cleared.
		listView.setOnFocusChangeListener(new View.OnFocusChangeListener() {		//フォーカス状態の変更検知
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					if(itemDataSetCheck == 0){
						itemDataSet();
					}else{
						itemDataSetCheck=0;
					}	
						
				}
			}
		});
		
		// Builds a fresh edit popup for the tapped row each time. Its Save, Delete and Move
		// buttons each rewrite or leave the day's stored text and then close the editor.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {					//リストがクリックされたときに編集ポップアップを表示する
			public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
				
				itemDataSetCheck = 1;				//再描画判断　１(true)にすると再び描画されないようにするために１にする
				P=position;			//クリックされた領域のIDを取得
				// The count includes the empty placeholder row, so a day with no text gives ids =
				// 1.
				ids = listView.getCount();	//配列カウントを取得（長さ）
				itemDataSetCheck = 1;				//再描画判断　０(false)であれば再描画されるので１にする
				
											//ポップアップ生成
				LayoutInflater inflater = LayoutInflater.from(ea);
				View layout = inflater.inflate(R.layout.time,null);
				AlertDialog.Builder builder = new AlertDialog.Builder(ea);
				builder.setView(layout);											//layoutのビュー設定
				builder.setIcon(android.R.drawable.ic_menu_more);   //アイコンの設定
				builder.setTitle(R.string.memo2);					//タイトルの設定
				
				// The popup's own views are looked up in the inflated layout, not in the
				// activity's content view.
				edtx = (EditText)layout.findViewById(R.id.editText1);
				String textchech = item[position].getTextData();
				// ht, mt and body stay null unless the parse below succeeds. They are used only
				// when timecheck stays true.
				String ht= null,mt= null,body= null;
				timecheck=true;
				// Parses "HH:MM body" by position. Characters 0-1 are the hour, 3-4 the minute and
				// everything from 6 on the body. Characters 2 and 5 are skipped without being
				// checked. Example: "9:05 x" fails because "9:" is not a number, while "09:05
				// Lunch" gives hour 9 → "09", minute 5 → "05", body "Lunch".
				try{
					int hcheck = Integer.parseInt(textchech.substring(0, 2));
					if(hcheck<10){ht="0"+hcheck;}else{ht=""+hcheck;}
					int mcheck = Integer.parseInt(textchech.substring(3, 5));
					if(mcheck<10){mt="0"+mcheck;}else{mt=""+mcheck;}
					body=textchech.substring(6, textchech.length());
				}catch(Exception e){
					timecheck=false;
				}
				
				//保存ボタンの処理
				builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
				
					// Save. It rebuilds the day's full text with the edited line in place, sorts
					// it by time and writes it over the stored text. An empty text field writes
					// nothing.
					public void onClick(DialogInterface dialog, int which) {
						//Editableに入力されたテキストを代入
						CharSequence ttext = edtx.getText();
						
						//編集されたテキストを挿入する
						if(!TextUtils.isEmpty(ttext)){							//データに文字があるか？（入力有無）EditTextに文字が入っていたら
							// Unticked checkbox: the saved line gets the "HH:MM " prefix built
							// from the hour and minute displays.
							if (!checkBox.isChecked()){
								
								// With two or more rows, all lines are rebuilt and re-sorted. With
								// one row, the single edited line is written as is.
								if(ids>1){	//配列が２つ以上あるかによって大きく処理が違う
									int id[]=new int[ids];				//それぞれの配列用IDを保存する配列
									String info[]=new String[ids];			//各アイテムの情報を保持
									
									for(int  i = 0;  i < ids;  i++){		//新しいリストとしてそのままの情報を配列に中身をあてる。　チェックをつけたものは加工しアイテムの中身を編集した値と入れ替える
										
										if(i==position){	//編集中の情報を入れる
											CharSequence text = edtx.getText();
											// Example: hour "07", minute "05" and text "Run" give
											// "07:05 Run".
											info[i]=left.getText()+":"+right.getText()+" "+text;
										}else{				//元からのリスト情報を入れる
											// Other rows keep their stored text unchanged,
											// including rows that have no time.
											info[i]=item[i].getTextData();
										}
									}
									
									// Computes the sort key of each line as HHMM. Example: "07:05
									// Run" → "07" + "05" → "0705" → 705.
									for(int  i = 0;  i <  ids;  i++){ //	配列数だけ繰り返し
										try{
											//IDを求める作業
											String SS=info[i].substring(0, 2)+info[i].substring(3, 5);
											id[i]=Integer.parseInt(SS);
										}catch(Exception e){
											// Lines without a readable time get 2500, which is
											// above the largest key 2359 from "23:59", so untimed
											// lines sort after all timed ones.
											id[i]=2500;
										}
									}
									
									Value[] val = new Value[ids];		//クラスValueの新しい配列valを用意するこの時点ではまだ無意味な状態
									for(int i = 0; i < val.length; i++)									//クラスValueの配列サイズにあわせてループで回し
										val[i] = new Value(id[i], info[i]);						//まだインスタンスなので何も位置が決まっていないがこれで順序（ソート）したり情報をいれたりできる
									
									// Object arrays are sorted with a stable sort, so lines with
									// equal keys, such as several untimed lines at 2500, keep
									// their current relative order.
									Arrays.sort(val); 													//ValueのcompareToにより時間順に並び替えられる
									

									// Joins with "\n" between lines and none after the last one.
									// Example: three lines A, B, C give "A\nB\nC". This loop runs
									// only when there are at least two values, so the first line
									// always takes a newline and the last never does.
									for(int  i = 0;  i <  val.length;  i++){
										
										if(i==0){
											totalText=val[i].text+"\n";						//最初の項目は次の項目にリターンするためにリターンを入れる
										}else if (i==val.length-1){
											totalText=totalText+val[i].text;					//最後の項目は次に何もないようにする
										}else{
											totalText=totalText+val[i].text+"\n";				//小分けの部品とデータをもつテキストに改行文字をつけて完成させる
										}
									}

									try {
										// Replaces the whole day's text in one write. A failure is
										// only printed, and the itemDataSet call that follows
										// reloads whatever the database now holds.
										Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, calendar_list_activity.dayDB, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else{
									// Single-row case: the prefixed line is written directly, with
									// no key or sort needed.
									CharSequence text = edtx.getText();
									String SS=left.getText()+":"+right.getText()+" "+text;
									try {
										Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, calendar_list_activity.dayDB, SS);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								// Reloads the rows from the database so the list matches what was
								// stored.
								itemDataSet();											//最新のリスト情報にする
								Toast.makeText(getApplicationContext(),R.string.save4,Toast.LENGTH_SHORT).show();
								itemDataSetCheck = 0;	//再描画判断　再描画されるようにする
								// check on calendar_list_activity is set to 1 after every write or
								// delete in this activity.
								calendar_list_activity.check=1;
							}else{
								// Ticked checkbox: the same rebuild, sort and join as above, but
								// the edited line is stored exactly as typed, with no time prefix.
								if(ids>1){	//配列が２つ以上あるかによって大きく処理が違う
									int id[]=new int[ids];				//それぞれの配列用IDを保存する配列
									String info[]=new String[ids];			//各アイテムの情報を保持
									
									for(int  i = 0;  i < ids;  i++){		//新しいリストとしてそのままの情報を配列に中身をあてる。　チェックをつけたものは加工しアイテムの中身を編集した値と入れ替える
										
										if(i==position){	//編集中の情報を入れる
											CharSequence text = edtx.getText();
											// The raw text still gets a numeric key if it happens
											// to start in "HH:MM" form. Otherwise it gets 2500 and
											// sorts last.
											info[i]="" +text;
										}else{				//元からのリスト情報を入れる
											info[i]=item[i].getTextData();
										}
									}
									
									for(int  i = 0;  i <  ids;  i++){ //	配列数だけ繰り返し
										try{
											//IDを求める作業
											String SS=info[i].substring(0, 2)+info[i].substring(3, 5);
											id[i]=Integer.parseInt(SS);
										}catch(Exception e){
											id[i]=2500;
										}
									}
									
									Value[] val = new Value[ids];		//クラスValueの新しい配列valを用意するこの時点ではまだ無意味な状態
									for(int i = 0; i < val.length; i++)									//クラスValueの配列サイズにあわせてループで回し
										val[i] = new Value(id[i], info[i]);						//まだインスタンスなので何も位置が決まっていないがこれで順序（ソート）したり情報をいれたりできる
									
									Arrays.sort(val); 													//ValueのcompareToにより時間順に並び替えられる
									

									for(int  i = 0;  i <  val.length;  i++){
										
										if(i==0){
											totalText=val[i].text+"\n";						//最初の項目は次の項目にリターンするためにリターンを入れる
										}else if (i==val.length-1){
											totalText=totalText+val[i].text;					//最後の項目は次に何もないようにする
										}else{
											totalText=totalText+val[i].text+"\n";				//小分けの部品とデータをもつテキストに改行文字をつけて完成させる
										}
									}

									try {
										// This path passes dbDay as the day, where the unticked
										// path passes calendar_list_activity.dayDB.
										Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, dbDay, totalText);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}else{
									CharSequence text = edtx.getText();
									String SS=""+text;
									try {
										// Single-row case with the checkbox ticked: the typed text
										// is written as the day's whole text.
										Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, dbDay, SS);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								itemDataSet();											//最新のリスト情報にする
								Toast.makeText(getApplicationContext(),R.string.save4,Toast.LENGTH_SHORT).show();
								itemDataSetCheck = 0;	//再描画判断　再描画されるようにする
								calendar_list_activity.check=1;
							}

						}else{		//保存するデータが無かったら
							//変数に何も保存しない
							Toast.makeText(getApplicationContext(),R.string.save3,Toast.LENGTH_SHORT).show();
							
						}
						// Every outcome of Save, including the empty-text toast, ends by closing
						// the editor.
						ea.finish();			//画面を閉じる
						ea.onBackPressed();;	//戻るボタンの設定
					}
				
				});
				
				//削除ボタンの処理
				builder.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
					// Delete shows a second confirmation dialog. Only its Yes button changes the
					// stored data.
					public void onClick(final DialogInterface dialog, int which) {
						
						AlertDialog.Builder builder = new AlertDialog.Builder(ea);    //アラートダイアログの生成
						builder.setTitle(R.string.delete2);									//タイトルの設定
						builder.setIcon(android.R.drawable.ic_menu_delete);      			//アイコンの設定
						builder.setMessage(R.string.delete3);								//メッセージの設定
						builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								// With more than one row, the day's text is rewritten without the
								// clicked line. With one row, the whole day record is deleted.
								if(ids>1){
									int kai=0;
									int id[]=new int[ids-1];				//それぞれの配列用IDを保存する配列
									String info[]=new String[ids-1];	//削除するリストを除外したものででる
									
									for(int i=0;i<ids;i++,kai++){
										if(i==position){
											kai--;
										}else{
											info[kai]=item[i].getTextData();
										}
									}
									// kai == 1 means exactly one line remains (ids was 2). That
									// line is written alone, with no sort or join.
									if(kai==1){
										try {
											Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, calendar_list_activity.dayDB, info[0]);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}else{
										// Two or more lines remain: they get the same HHMM keys,
										// the 2500 default, the stable sort and the newline join
										// as in Save.
										for(int  i = 0;  i <  ids-1;  i++){ //	配列数だけ繰り返し
											try{
												//IDを求める作業
												String SS=info[i].substring(0, 2)+info[i].substring(3, 5);
												id[i]=Integer.parseInt(SS);
											}catch(Exception e){
												id[i]=2500;
											}
										}
										Value[] val = new Value[ids-1];		//クラスValueの新しい配列valを用意するこの時点ではまだ無意味な状態
										for(int i = 0; i < val.length; i++)									//クラスValueの配列サイズにあわせてループで回し
											val[i] = new Value(id[i], info[i]);						//まだインスタンスなので何も位置が決まっていないがこれで順序（ソート）したり情報をいれたりできる
										
										Arrays.sort(val); 													//ValueのcompareToにより時間順に並び替えられる
										

										for(int  i = 0;  i <  val.length;  i++){
											
											if(i==0){
												totalText=val[i].text+"\n";						//最初の項目は次の項目にリターンするためにリターンを入れる
											}else if (i==val.length-1){
												totalText=totalText+val[i].text;					//最後の項目は次に何もないようにする
											}else{
												totalText=totalText+val[i].text+"\n";				//小分けの部品とデータをもつテキストに改行文字をつけて完成させる
											}
										}
										try {
											Start_Activity.sql.writeDB(calendar_list_activity.dbid, calendar_list_activity.ym, calendar_list_activity.dayDB, totalText);
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}else{
									try {
										// Removes the day's record under
										// calendar_list_activity.dbid instead of writing empty
										// text.
										Start_Activity.sql.deletDB(calendar_list_activity.dbid);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								itemDataSet();			//リスト情報最新にする
								// Set to 1 after the reload, so the next focus gain of the list
								// skips a reload and clears the flag.
								itemDataSetCheck = 1;	//再描画判断　０(false)であれば再描画するので１にする
								calendar_list_activity.check=1;
								//消してからの処理
								ea.finish();			//画面を閉じる
								ea.onBackPressed();;	//戻るボタンの設定
								// The completion toast is shown after the editor has been asked to
								// close, through the application context.
								Toast.makeText(getApplicationContext(),R.string.delete4, Toast.LENGTH_SHORT).show();   //完了メッセージ表示
								
							}
						});

						//キャンセルボタンの設定
						builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								
							}
						});
						builder.show();
					}
				});
				
				// Move: stores the edited line in moveText and opens Move_Activity. The stored
				// text of this day is not changed here.
				builder.setNegativeButton(R.string.move1, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int w) {
						
						// The check uses the stored line of the row, not the edited text. An empty
						// stored row, such as the placeholder of an empty day, gives the move4
						// toast and nothing is started.
						String card = item[position].getTextData();			//選択したリストの内容を取得
				        if(!TextUtils.isEmpty(card)){					//情報があるかを判断
				        	 CharSequence text = edtx.getText();		//編集されたテキストを取得
				        	 
				        	 if (checkBox.isChecked()){
				        		 // With the checkbox ticked, the moved text is exactly what was
				        		 // typed.
				        		 moveText = text+"";						//移動元データとして新たに作成したデータを使用
				        		}else{
				        			// Unticked: the moved text gets the "HH:MM " prefix from the
				        			// current displays, the same form Save would store.
				        			moveText = "" +left.getText()+":"+right.getText()+" "+ text;		//移動元データとして新たに作成したデータを使用     		
				        		}
				        	 //移動画面へ行く
		        			 Intent intent = new Intent(getApplicationContext(), Move_Activity.class);
		        			 startActivity(intent);
				        }else{											//選択したリストがデータがない
						    Toast.makeText(getApplicationContext(),R.string.move4,Toast.LENGTH_SHORT).show();
						}
						ea.finish();			//画面を閉じる
						ea.onBackPressed();;	//戻るボタンの設定
					}
				});
				

				// The popup repeats the day's label at a fixed size of 20.
				TextView hinichi = (TextView)layout.findViewById(R.id.textView4);
				hinichi.setTextSize(20);
				hinichi.setText(calendar_list_activity.ymdName);
				
				// Starts the popup scrolled to the top.
				ScrollView scrollView = (ScrollView) layout.findViewById(R.id.ScrollView);	//スクロールを一番上に
				scrollView.smoothScrollTo(0, 0);
		        
				ScrollView scrollView2 = (ScrollView) layout.findViewById(R.id.ScrollView);
				// Any touch in the scroll area stops a running long-press repeat. Returning false
				// lets the ScrollView still handle the touch and scroll.
				scrollView2.setOnTouchListener(new View.OnTouchListener() {
					   public boolean onTouch(View v, MotionEvent event) {
					      for(int i=0; i < 5; i++) {
					    	  keepRepeating = false; 
					      }
					      return false;
					   }
					});
				
		        
		        // Puts the whole stored line in the text field first. The timecheck branch below
		        // replaces it with only the body when the line had a time.
		        String text = item[position].getTextData();
				edtx.setText(text);
				if(fontData.equals("0")){
					edtx.setTextSize(20);
				}else if(fontData.equals("1")){
					edtx.setTextSize(18);
				}else if(fontData.equals("2")){
					edtx.setTextSize(22);
				}else{
					edtx.setTextSize(24);
				}
				
				ScrollView scrollView3 = (ScrollView) layout.findViewById(R.id.ScrollView);
				// Touch in the scroll area clears keepRepeating and, by returning false, leaves
				// scrolling to the ScrollView.
				scrollView3.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						for (int i = 0; i < 5; i++) { //	5回繰り返し
							keepRepeating = false;					//ロングタッチ中のリピートを止める
						}
						return false;
					}
				});
				
				// Hour display of the popup. Tapping it opens the 24-value hour picker unless the
				// checkbox is ticked.
				left=(TextView)layout.findViewById(R.id.textView1); 		//時間左横
				left.setTextColor(Color.WHITE);								//文字の初期設定（色）
				left.setTextSize(40);										//文字の初期設定（サイズ）
				left.setPadding(0, 0, 0, 0);								//文字のセンタリング
				// Starts at "00" from leftbox. A parsed time overwrites it below.
				left.setText(leftbox);
				// checkBox is assigned further down, before the popup is shown, so it is set by
				// the time a tap can reach this listener.
				left.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!checkBox.isChecked()){								//チェックが入っていないとき
							hourPad();											//時間選択ポップアップを生成しタップ待ち
						}
					}
				});
				

				
				// Minute display of the popup. Tapping it opens the 60-value minute picker unless
				// the checkbox is ticked.
				right=(TextView)layout.findViewById(R.id.textView2);		//時間右横
				right.setTextColor(Color.WHITE);							//文字の初期設定（色）
				right.setTextSize(40);										//文字の初期設定（サイズ）
				right.setPadding(0, 0, 0, 0);								//文字のセンタリング
				right.setText(rightbox);
				right.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if (!checkBox.isChecked()){							//チェックが入っていないとき
							minutePad();									//分選択ポップアップを生成しタップ待ち
						}
					}
				});
				
				//時間付きの内容なら時と分と本文に分けて表示
				if(timecheck){
					// The timed line is split: the hour and minute go to the displays, already
					// zero-padded by the parse, and the body goes to the text field.
					left.setText(ht);
					right.setText(mt);
					edtx.setText(body);
				}else{
					// Untimed line: the full line stays in the text field and the displays keep
					// "00".
					edtx.setText(text);
				}
				
				
				checkBox=(CheckBox)layout.findViewById(R.id.checkBox1);		//時間チェックボックス
				
				// An untimed line opens with the checkbox ticked, so saving it keeps it untimed
				// unless the user unticks the box.
				if(!timecheck){
					checkBox.setChecked(true);							//ここでチェック状態変更する
				}else{
					checkBox.setChecked(false);							//ここでチェック状態変更する
				}
				
				// Hour increment button. A tap steps once, and a long press repeats every 200 ms.
				Button button1 = (Button) layout.findViewById(R.id.button1);
				button1.setTextSize(35);
				button1.setPadding(0, 0, 0, 0);           //文字のセンタリング
				// Finger release ends the repeat started by a long press. Returning false leaves
				// the click and long-click handling to the button.
				button1.setOnTouchListener(new View.OnTouchListener() {			//指が離れたらリピートするのをとめる
			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            if (event.getAction() == MotionEvent.ACTION_UP) {
			            	for(int i=0; i < 5; i++) {
			            		keepRepeating = false; 
		                    }
			                return false;
			            }
			            return false;
			         } 
			     });
				// Single step up with wrap. "23" becomes "00". Otherwise the value is parsed,
				// incremented and padded back to two digits. Example: "08" → 9 → "09", and "09" →
				// 10 → "10".
				button1.setOnClickListener(new View.OnClickListener() {			//ボタンクリック中の動作
					public void onClick(View v) {
						String s1=left.getText().toString(); //vistextがstring型に変換される
						if(s1.equals("23")){
							left.setText("00");
						}else{
							int count=Integer.parseInt(s1);
							count++;
							if(count<10){
								s1="0"+count;
							}else{
								s1=""+count;
							}
							left.setText(s1);
						}
						for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    }
					}
				});
				
				
				// Hour decrement button, the mirror of button1.
				Button button2 = (Button) layout.findViewById(R.id.button2);
				button2.setTextSize(25);
				button2.setPadding(0, 0, 0, 0);										//文字のセンタリング
				button2.setOnTouchListener(new View.OnTouchListener() {
			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            if (event.getAction() == MotionEvent.ACTION_UP) {
			            	for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    	}
			                return false;
			            }
			            return false;
			         }
			     });
				// Single step down with wrap. "00" becomes "23". Otherwise the value is parsed,
				// decremented and padded. Example: "10" → 9 → "09".
				button2.setOnClickListener(new View.OnClickListener() {
					
					public void onClick(View v) {
						String s1=left.getText().toString(); //vistextがstring型に変換される
						if(s1.equals("00")){
							left.setText("23");
						}else{
							int count2=Integer.parseInt(s1);
							count2--;
							if(count2<10){
								s1="0"+count2;
							}else{
								s1=""+count2;
							}
							left.setText(s1);
						}
						for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    }
					}
				});
				
				
				// Minute increment button. A tap steps once, and a long press repeats every 100
				// ms.
				Button button3 = (Button) layout.findViewById(R.id.button3);
				button3.setTextSize(35);
				button3.setPadding(0, 0, 0, 0);
				button3.setOnTouchListener(new View.OnTouchListener() {
			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            if (event.getAction() == MotionEvent.ACTION_UP) {
			            	for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    	}
			                return false;
			            }
			            return false;
			         }
			     });
				// Single step up with wrap at 59. "59" becomes "00". Example: "09" → 10 → "10".
				button3.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String s1=right.getText().toString(); //vistextがstring型に変換される
						if(s1.equals("59")){
							right.setText("00");
						}else{
							int count=Integer.parseInt(s1);
							count++;
							if(count<10){
								s1="0"+count;
							}else{
								s1=""+count;
							}
							right.setText(s1);
						}
						for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    }
					}
				});
				
				
				// Minute decrement button, the mirror of button3.
				Button button4 = (Button) layout.findViewById(R.id.button4);
				button4.setTextSize(25);
				button4.setPadding(0, 0, 0, 0);
				button4.setOnTouchListener(new View.OnTouchListener() {
			        @Override
			        public boolean onTouch(View v, MotionEvent event) {
			            if (event.getAction() == MotionEvent.ACTION_UP) {
			            	for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    	}
			                return false;
			            }
			            return false;
			         }
			     });
				// Single step down with wrap. "00" becomes "59". Example: "10" → 9 → "09".
				button4.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						String s1=right.getText().toString(); //vistextがstring型に変換される
						if(s1.equals("00")){
							right.setText("59");
						}else{
							int count2=Integer.parseInt(s1);
							count2--;
							if(count2<10){
								s1="0"+count2;
							}else{
								s1=""+count2;
							}
							right.setText(s1);
						}
						for(int i=0; i < 5; i++) {
		            		keepRepeating = false; 
	                    }
					}
				});
				
				// A long press starts a repeat on the UI handler: the first step runs at once,
				// then a new step every 200 ms until keepRepeating is cleared. Returning false
				// does not mark the long press as handled.
				button1.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						keepRepeating = true; 
						// Replaces the shared runnable field. The task reposts itself through that
						// field, so a later long press on another button takes over the slot.
						runnable = new Runnable() {
							public void run() {
								String s1=left.getText().toString(); //vistextがstring型に変換される
								if(s1.equals("23")){
									left.setText("00");
								}else{
									int count=Integer.parseInt(s1);
									count++;
									if(count<10){
										s1="0"+count;
									}else{
										s1=""+count;
									}
									left.setText(s1);
								}
								// The flag is checked after each step, so one more step still runs
								// after release if a task was already due.
								if (keepRepeating) {
									handler.postDelayed(runnable, 200);
	 					 		}
							}
						};
						handler.postDelayed(runnable, 0);
						return false;
					}
				});
				
				// Long-press repeat for the hour decrement, with the same 200 ms interval and wrap
				// from "00" to "23".
				button2.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						keepRepeating = true; 
						runnable = new Runnable() {
							public void run() {
								String s1=left.getText().toString(); //vistextがstring型に変換される
								if(s1.equals("00")){
									left.setText("23");
								}else{
									int count=Integer.parseInt(s1);
									count--;
									if(count<10){
										s1="0"+count;
									}else{
										s1=""+count;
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
				
				// Long-press repeat for the minute increment. It uses a shorter 100 ms interval,
				// so the 60 minute values cycle faster than the 24 hours.
				button3.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						keepRepeating = true; 
						runnable = new Runnable() {
							public void run() {
								String s1=right.getText().toString(); //vistextがstring型に変換される
								if(s1.equals("59")){
									right.setText("00");
								}else{
									int count=Integer.parseInt(s1);
									count++;
									if(count<10){
										s1="0"+count;
									}else{
										s1=""+count;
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
				
				// Long-press repeat for the minute decrement, at 100 ms and with wrap from "00" to
				// "59".
				button4.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						keepRepeating = true; 
						runnable = new Runnable() {
							public void run() {
								String s1=right.getText().toString(); //vistextがstring型に変換される
								if(s1.equals("00")){
									right.setText("59");
								}else{
									int count2=Integer.parseInt(s1);
									count2--;
									if(count2<10){
										s1="0"+count2;
									}else{
										s1=""+count2;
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
				
				
				// Applies the starting checkbox state to the time controls. Without this, an
				// untimed line would open with active buttons despite the ticked box.
				if(checkBox.isChecked()){											//チェックが入っているかを判断
					left.setTextColor(Color.GRAY);									//時間左横の色をグレーに
					right.setTextColor(Color.GRAY);									//時間右横の色をグレーに
					button1.setEnabled(false);
					button2.setEnabled(false);
					button3.setEnabled(false);
					button4.setEnabled(false);
			     }
				
				// Keeps the time controls in step with the checkbox on each tap: ticked greys and
				// disables them, unticked restores white text and enables them.
				checkBox.setOnClickListener(new View.OnClickListener() {
				
					public void onClick(View v) {
						if(checkBox.isChecked()){									//チェックが入っているかを判断
							 left.setTextColor(Color.GRAY);							//チェックが入っていたら時間文字左横のテキストをグレーに変更
							 right.setTextColor(Color.GRAY);						//チェックが入っていたら時間文字右横のテキストをグレーに変更
							 button1.setEnabled(false);								//時間文字左増えるボタンを無効
							 button2.setEnabled(false);								//時間文字左減るボタン無効
							 button3.setEnabled(false);								//時間文字右増えるボタンを無効
							 button4.setEnabled(false);								//時間文字右減るボタンを無効
						}else{
							 left.setTextColor(Color.WHITE);						//チェックが入っていないとき時間文字左横のテキストを白に変更
							 right.setTextColor(Color.WHITE);						//チェックが入っていないとき時間文字右横のテキストを白に変更
							 button1.setEnabled(true);								//時間文字左増えるボタンを有効
							 button2.setEnabled(true);								//時間文字左減るボタン有効
							 button3.setEnabled(true);								//時間文字右増えるボタンを有効
							 button4.setEnabled(true);								//時間文字右減るボタンを有効
						}
					}
				});
				
				// The popup is shown only after all its views and listeners are set up.
				builder.show();
			}
		});
		
		// Fills the list once at start-up. This needs ea and listView, which are set above.
		itemDataSet();					//表示データセット
		
	}
	
	
	/**
	 * Building the menu also sets itemDataSetCheck to 1, so the next focus gain of the list skips
	 * a reload.
	 */
	@Override		//メニュー
    public boolean onCreateOptionsMenu(Menu menu) {
        itemDataSetCheck = 1;
        menu.add(0, MENU_ID_MENU1, 0, R.string.delete2).setIcon(android.R.drawable.ic_menu_delete);
        return super.onCreateOptionsMenu(menu);
    }
	
	 /**
	  * Handles the delete-all entry through a confirmation dialog. Any selected item returns true.
	  */
	 @Override		//メニュー
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // The day id is read when the menu item is selected, and the Yes button deletes that
	        // record even if the shared id changes before the tap.
	        final String ID = calendar_list_activity.dbid;
	        switch(item.getItemId()) {
	                
	            case MENU_ID_MENU1:
	            	AlertDialog.Builder builder = new AlertDialog.Builder(ea);    //アラートダイアログの生成
					builder.setTitle(R.string.delete2);									//タイトルの設定
					builder.setIcon(android.R.drawable.ic_menu_delete);      			//アイコンの設定
					builder.setMessage(R.string.delete5);								//メッセージの設定
					builder.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A failed delete only prints the error and returns early. The list is
							// not refreshed and the editor stays open.
							try {
								Start_Activity.sql.deletDB(ID);
							} catch (Exception e) {
								e.printStackTrace();
								return;
							}
							
							itemDataSet();			//リスト情報最新にする
							Toast.makeText(getApplicationContext(),R.string.delete4, Toast.LENGTH_SHORT).show();   //完了メッセージ表示
							itemDataSetCheck = 0;	//再描画判断　再描画されるようにする
							calendar_list_activity.check=1;
							ea.finish();			//画面を閉じる
							ea.onBackPressed();;	//戻るボタンの設定
						}
					});

					//キャンセルボタンの設定
					builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							
						}
					});
					builder.show();
	            	
	            	break;
	        }
	        
	        return true;
	    }
	
	
	//Listの内容をデータベースの内容と同期させる
	static void itemDataSet() {
		// Loads the current day's text from the database and rebuilds item and the list adapter
		// with one row per line. When there is no text, it builds one empty row instead, so item
		// is never empty. A failed read is printed and treated as no text.
		CharSequence text = null;
		try {
			text = Start_Activity.sql.readDB(calendar_list_activity.dbid);
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		// Stext is only used when text is non-empty, so the "null" string that concatenation gives
		// for a null read never reaches a row.
		String Stext=""+text;
		
		
		if (!TextUtils.isEmpty(text)) {							//データに文字があるか？（入力有無）EditTextに文字が入っていたら
			
			int itemCount=0;	//初期化
			// Counts lines with readLine, so a trailing newline adds no extra row. Example: "A\nB"
			// and "A\nB\n" both give 2 rows.
			BufferedReader in = new BufferedReader(new StringReader(Stext)); //BufferedReaderを生成
	        try {
				while (in.readLine() != null)itemCount++;
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
	        
	        // The list and the item array share the same CustomData2 objects. Setting text on
	        // item[i] after the adapter is attached therefore changes the rows the adapter shows.
	        List<CustomData2> objects = new ArrayList<CustomData2>();
	        item = new CustomData2[itemCount];						//リストの配列をきめる
	        for (int  i = 0;  i < item.length;  i++){				//情報数を配列数としてアイテム配列を生成する（空っぽ）
	            item[i] = new CustomData2();						//データ数だけインスタンスを生成
	            objects.add(item[i]);								//アイテムをリストに追加！という文
	        }
			CustomAdapter2 customAdapater = new CustomAdapter2(ea, 0, objects);
			listView.setAdapter(customAdapater);							//customAdapaterを使ってUIに表示
			
			// A second reader over the same text gives each row its line in order. Because of the
			// counting above, readLine returns a line for each of the itemCount reads.
			BufferedReader in2 = new BufferedReader(new StringReader(""+text)); //BufferedReaderを生成
			
			try {
				for (int  i = 0;  i < itemCount;  i++){  //	配列数だけ繰り返し
					
					item[i].setTextData(in2.readLine());						//アイテムにこんどはテキストデータをセットする
				}
				in2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}else{							//なにもも入っていなかった場合
			List<CustomData2> objects = new ArrayList<CustomData2>();
	        // A single empty row keeps item and the list count at 1, so clicking it opens a blank
	        // popup, and Save writes the first text of the day.
	        item = new CustomData2[1];								//データがなくても１件だけ作成
	        
	        item[0] = new CustomData2();
	        item[0].setTextData("");
            objects.add(item[0]);
       
			CustomAdapter2 customAdapater = new CustomAdapter2(ea, 0, objects);
			
			listView.setAdapter(customAdapater);
		}
    }

	//時間選択ポップアップ
	public void hourPad(){
		// Shows a picker with 24 cells. Cell Tn sets the hour display to n - 1 as two digits ("00"
		// to "23") and closes the picker. Tapping outside does not close it.
		LayoutInflater inflater = LayoutInflater.from(ea);
		View layout2 = inflater.inflate(R.layout.hour,null);
		
		// A new dialog is built on each call and stored in hourDialog, so the cell listeners
		// dismiss the current one.
		hourDialog = new Dialog(ea);
		hourDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	hourDialog.setCanceledOnTouchOutside(false);    //外側クリック時の不可
		hourDialog.setContentView(layout2);
		
		TextView T1;	//システムテキストviewが使用可能に
        T1=(TextView)layout2.findViewById(R.id.textView1);
        TextView T2=(TextView)layout2.findViewById(R.id.textView2);
        TextView T3=(TextView)layout2.findViewById(R.id.textView3);
        TextView T4=(TextView)layout2.findViewById(R.id.textView4);
        TextView T5=(TextView)layout2.findViewById(R.id.textView5);
        TextView T6=(TextView)layout2.findViewById(R.id.textView6);
        TextView T7=(TextView)layout2.findViewById(R.id.textView7);
        TextView T8=(TextView)layout2.findViewById(R.id.textView8);
        TextView T9=(TextView)layout2.findViewById(R.id.textView9);
        TextView T10=(TextView)layout2.findViewById(R.id.textView10);
        TextView T11=(TextView)layout2.findViewById(R.id.textView11);
        TextView T12=(TextView)layout2.findViewById(R.id.textView12);
        TextView T13=(TextView)layout2.findViewById(R.id.textView13);
        TextView T14=(TextView)layout2.findViewById(R.id.textView14);
        TextView T15=(TextView)layout2.findViewById(R.id.textView15);
        TextView T16=(TextView)layout2.findViewById(R.id.textView16);
        TextView T17=(TextView)layout2.findViewById(R.id.textView17);
        TextView T18=(TextView)layout2.findViewById(R.id.textView18);
        TextView T19=(TextView)layout2.findViewById(R.id.textView19);
        TextView T20=(TextView)layout2.findViewById(R.id.textView20);
        TextView T21=(TextView)layout2.findViewById(R.id.textView21);
        TextView T22=(TextView)layout2.findViewById(R.id.textView22);
        TextView T23=(TextView)layout2.findViewById(R.id.textView23);
        TextView T24=(TextView)layout2.findViewById(R.id.textView24);
        
        // T1 maps to "00". Each later cell adds one, up to T24, which maps to "23".
        T1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("00");
        		
        		hourDialog.dismiss();
        	}
        });

        T2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        	    left.setText("01");
        	    
        		hourDialog.dismiss();
        	}
        });
        T3.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("02");
        		
        		hourDialog.dismiss();
        	}
        });
        T4.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("03");
        		
        		hourDialog.dismiss();
        	}
        });
        T5.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("04");
        		
        		hourDialog.dismiss();
        	}
        });
        T6.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("05");
        		
        		hourDialog.dismiss();
        	}
        });
        T7.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("06");
        		
        		hourDialog.dismiss();
        	}
        });
        T8.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("07");
        		
        		hourDialog.dismiss();
        	}
        });
        T9.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("08");
        		
        		hourDialog.dismiss();
        	}
        });
        T10.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("09");
        		
        		hourDialog.dismiss();
        	}
        });
        T11.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("10");
        		
        		hourDialog.dismiss();
        	}
        });
        T12.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("11");
        		
        		hourDialog.dismiss();
        	}
        });
        T13.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("12");
        		
        		hourDialog.dismiss();
        	}
        });
        T14.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("13");
        		
        		hourDialog.dismiss();
        	}
        });
        T15.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("14");
        		
        		hourDialog.dismiss();
        	}
        });
        T16.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("15");
        		
        		hourDialog.dismiss();
        	}
        });
        T17.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("16");
        		
        		hourDialog.dismiss();
        	}
        });
        T18.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("17");
        		
        		hourDialog.dismiss();
        	}
        });
        T19.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("18");
        		
        		hourDialog.dismiss();
        	}
        });
        T20.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("19");
        		
        		hourDialog.dismiss();
        	}
        });
        T21.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("20");
        		
        		hourDialog.dismiss();
        	}
        });
        T22.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("21");
        		
        		hourDialog.dismiss();
        	}
        });
        T23.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("22");
        		
        		hourDialog.dismiss();
        	}
        });
        T24.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		left.setText("23");
        		
        		hourDialog.dismiss();
        	}
        });
        
        // Unlike the minute picker, no flag records that this dialog is open, so it is not rebuilt
        // on a configuration change.
        hourDialog.show();  //ダイアログ表示
	}
	
	//分選択ポップアップ
	public void minutePad(){
		// Shows a picker with 60 cells. Cell Tn sets the minute display to n - 1 as two digits
		// ("00" to "59"), closes the picker and clears minuteDialogShown.
		LayoutInflater inflater = LayoutInflater.from(ea);
		View layout2 = inflater.inflate(R.layout.minute,null);
		
		minuteDialog = new Dialog(ea);		//分選択のポップアップ画面生成
		minuteDialog.setCanceledOnTouchOutside(false);    //外側クリック時の不可
		minuteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		minuteDialog.setContentView(layout2);
		// Clears the open flag when the back key is released. Returning false leaves the key to
		// the dialog's default handling, which closes it.
		minuteDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			 public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent e) {
			     if (e.getAction() == KeyEvent.ACTION_UP) {  //キーが離されたとき
			          switch (e.getKeyCode()) {
				      	case KeyEvent.KEYCODE_BACK: //バック(戻る）ボタンが押されたとき
				      		 minuteDialogShown=false;
				      	 break;
				      }
					}
		            return false;
		        }
		    });
		 
		TextView T1;	//システムテキストviewが使用可能に
        T1=(TextView)layout2.findViewById(R.id.textView1);
        TextView T2=(TextView)layout2.findViewById(R.id.textView2);
        TextView T3=(TextView)layout2.findViewById(R.id.textView3);
        TextView T4=(TextView)layout2.findViewById(R.id.textView4);
        TextView T5=(TextView)layout2.findViewById(R.id.textView5);
        TextView T6=(TextView)layout2.findViewById(R.id.textView6);
        TextView T7=(TextView)layout2.findViewById(R.id.textView7);
        TextView T8=(TextView)layout2.findViewById(R.id.textView8);
        TextView T9=(TextView)layout2.findViewById(R.id.textView9);
        TextView T10=(TextView)layout2.findViewById(R.id.textView10);
        TextView T11=(TextView)layout2.findViewById(R.id.textView11);
        TextView T12=(TextView)layout2.findViewById(R.id.textView12);
        TextView T13=(TextView)layout2.findViewById(R.id.textView13);
        TextView T14=(TextView)layout2.findViewById(R.id.textView14);
        TextView T15=(TextView)layout2.findViewById(R.id.textView15);
        TextView T16=(TextView)layout2.findViewById(R.id.textView16);
        TextView T17=(TextView)layout2.findViewById(R.id.textView17);
        TextView T18=(TextView)layout2.findViewById(R.id.textView18);
        TextView T19=(TextView)layout2.findViewById(R.id.textView19);
        TextView T20=(TextView)layout2.findViewById(R.id.textView20);
        TextView T21=(TextView)layout2.findViewById(R.id.textView21);
        TextView T22=(TextView)layout2.findViewById(R.id.textView22);
        TextView T23=(TextView)layout2.findViewById(R.id.textView23);
        TextView T24=(TextView)layout2.findViewById(R.id.textView24);
        TextView T25=(TextView)layout2.findViewById(R.id.textView25);
        TextView T26=(TextView)layout2.findViewById(R.id.textView26);
        TextView T27=(TextView)layout2.findViewById(R.id.textView27);
        TextView T28=(TextView)layout2.findViewById(R.id.textView28);
        TextView T29=(TextView)layout2.findViewById(R.id.textView29);
        TextView T30=(TextView)layout2.findViewById(R.id.textView30);
        TextView T31=(TextView)layout2.findViewById(R.id.textView31);
        TextView T32=(TextView)layout2.findViewById(R.id.textView32);
        TextView T33=(TextView)layout2.findViewById(R.id.textView33);
        TextView T34=(TextView)layout2.findViewById(R.id.textView34);
        TextView T35=(TextView)layout2.findViewById(R.id.textView35);
        TextView T36=(TextView)layout2.findViewById(R.id.textView36);
        TextView T37=(TextView)layout2.findViewById(R.id.textView37);
        TextView T38=(TextView)layout2.findViewById(R.id.textView38);
        TextView T39=(TextView)layout2.findViewById(R.id.textView39);
        TextView T40=(TextView)layout2.findViewById(R.id.textView40);
        TextView T41=(TextView)layout2.findViewById(R.id.textView41);
        TextView T42=(TextView)layout2.findViewById(R.id.textView42);
        TextView T43=(TextView)layout2.findViewById(R.id.textView43);
        TextView T44=(TextView)layout2.findViewById(R.id.textView44);
        TextView T45=(TextView)layout2.findViewById(R.id.textView45);
        TextView T46=(TextView)layout2.findViewById(R.id.textView46);
        TextView T47=(TextView)layout2.findViewById(R.id.textView47);
        TextView T48=(TextView)layout2.findViewById(R.id.textView48);
        TextView T49=(TextView)layout2.findViewById(R.id.textView49);
        TextView T50=(TextView)layout2.findViewById(R.id.textView50);
        TextView T51=(TextView)layout2.findViewById(R.id.textView51);
        TextView T52=(TextView)layout2.findViewById(R.id.textView52);
        TextView T53=(TextView)layout2.findViewById(R.id.textView53);
        TextView T54=(TextView)layout2.findViewById(R.id.textView54);
        TextView T55=(TextView)layout2.findViewById(R.id.textView55);
        TextView T56=(TextView)layout2.findViewById(R.id.textView56);
        TextView T57=(TextView)layout2.findViewById(R.id.textView57);
        TextView T58=(TextView)layout2.findViewById(R.id.textView58);
        TextView T59=(TextView)layout2.findViewById(R.id.textView59);
        TextView T60=(TextView)layout2.findViewById(R.id.textView60);

        // T1 maps to "00". Each later cell adds one, up to T60, which maps to "59". Each cell also
        // clears minuteDialogShown.
        T1.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        	    right.setText("00");
        	    
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });

        T2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        	    right.setText("01");
        	    
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T3.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("02");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T4.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("03");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T5.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("04");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T6.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("05");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T7.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("06");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T8.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("07");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T9.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("08");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T10.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("09");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T11.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("10");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T12.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("11");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T13.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("12");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T14.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("13");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T15.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("14");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T16.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("15");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T17.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("16");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T18.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("17");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T19.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("18");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T20.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("19");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T21.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("20");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T22.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("21");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T23.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("22");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T24.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("23");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T25.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("24");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T26.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("25");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T27.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("26");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T28.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("27");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T29.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("28");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T30.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("29");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T31.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("30");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T32.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("31");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T33.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("32");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T34.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("33");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T35.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("34");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T36.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("35");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T37.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("36");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T38.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("37");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T39.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("38");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T40.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("39");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T41.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("40");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T42.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("41");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T43.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("42");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T44.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("43");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T45.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("44");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T46.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("45");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T47.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("46");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T48.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("47");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T49.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("48");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T50.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("49");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T51.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("50");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T52.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("51");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T53.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("52");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T54.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("53");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T55.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("54");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T56.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("55");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T57.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("56");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T58.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("57");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T59.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("58");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        T60.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
        		right.setText("59");
        		
        		minuteDialog.dismiss();
        		minuteDialogShown = false;
        	}
        });
        
        minuteDialog.show();  //ダイアログ表示
        // minuteDialogShown is true exactly while the minute dialog is open. Picking a minute or releasing
        // the back key clears it, and onConfigurationChanged uses it to reopen the dialog.
        minuteDialogShown = true;
	}

	/**
	 * This runs only when the activity handles configuration changes itself rather than being
	 * recreated. It stops any step repeat and, if the minute picker is open, replaces it with a
	 * fresh one.
	 */
	@Override		//画面が回って生成される過程でのインスタンスの再利用のためにオーバーライド
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Stops any running step repeat before the new configuration takes effect.
        for(int i=0; i < 5; i++) {
    		keepRepeating = false; 
    	}
        
        // The flag is cleared before dismissing. minutePad then sets it again for the new dialog.
        if (minuteDialogShown){
			minuteDialogShown=false;
			minuteDialog.dismiss();		//前のポップアップを閉じる
			
			// The picker is reopened only while the checkbox is unticked, the same rule the minute
			// display's tap follows.
			if (!checkBox.isChecked()){							//チェックが入っていないとき
				minutePad();									//分選択ポップアップを生成しタップ待ち
			}
		}
	}
	
	//内部クラス
	class Value implements Comparable<Value> {  //comparableインターフェース実装
		/**
		 * Sort key in HHMM form: 0 to 2359 for timed lines and 2500 for lines without a readable
		 * time.
		 */
		int jikan;
		/**
		 * The full line that is written back after sorting.
		 */
		String text;
		
	
		/**
		 * Pairs a line with its key so Arrays.sort can order the lines by time while keeping their
		 * text.
		 */
		Value(int id, String text){
		
			this.jikan = id;    //時間（数値）
			this.text = text; //リストの内容
		
		}
	
		/**
		 * Ascending by key through subtraction. The keys are small values from at most four
		 * digits, so the difference cannot overflow. Example: 705 against 930 gives -225, so
		 * "07:05" comes first.
		 */
		@Override
		public int compareTo(Value v) {
			//比べ方の定義
			return (this.jikan - v.jikan); //大小比較するインスタンスのフィールドが数値の場合
		
		}
	}

	
}
