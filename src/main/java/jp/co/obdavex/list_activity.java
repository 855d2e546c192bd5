/*
 * Runs a settings menu of ten rows and routes each tap to a dialog, another activity, or a copy of
 * the app's database file. Database export and import take two routes. Above API 18 they go
 * through the system document picker: createFile or openFile starts it, and onActivityResult
 * passes the chosen Uri to save or read. On older versions they copy files directly, either to a
 * folder under external storage or to the user path stored in the "ManagementPlan" preferences.
 * The flags file_check and SDchenge are set in click handlers and consumed later in
 * onWindowFocusChanged, so that work runs after this window's focus changes.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements FileListDialog's listener so that the folder-picker dialog opened from row 2 can
 * report its result back through onClickFileList.
 */
public class list_activity extends Activity implements FileListDialog.onFileListDialogListener {
	
	 /**
	  * Static, so it is one dialog shared by every instance of this activity; it is created and
	  * shown when the database vacuum row is tapped.
	  */
	 static ProgressDialog progressDialog;

	 private ArrayAdapter<String> adapter;//リストの配列型宣言
	 private List<String> list;//リストの配列型宣言
	 private RadioGroup rgt;//ラジオボタン
	 private RadioGroup rgt2;//ラジオボタン
	 private RadioGroup rgt3;//ラジオボタン
	 private RadioGroup rgt4;//ラジオボタン
	 /**
	  * Pending font code "0" to "3" while the font dialog is open; it is reloaded from preferences
	  * each time that dialog opens and written back only by its positive button.
	  */
	 private String radioData="0";//ラジオボタンで選んだデータをいれれる。
	 /**
	  * Pending screen code "0" or "1" for the "gamen" preference, with the same load-then-commit
	  * cycle as radioData.
	  */
	 private String radioData2="0";//ラジオボタンで選んだデータをいれれる。
	 /**
	  * Pending "flick" code; unlike the other three, its default when the preference is empty is
	  * "1", not "0".
	  */
	 private String radioData3="1";//ラジオボタンで選んだデータをいれれる。
	 /**
	  * Pending "week" code "0" to "6" for the week dialog.
	  */
	 private String radioData4="0";//ラジオボタンで選んだデータをいれれる。
	 /**
	  * Holds this activity so anonymous listeners can pass it as a Context or as the
	  * FileListDialog listener.
	  */
	 private list_activity la;//自身
	 /**
	  * Used as a plain prefix: inport2 and export2 build the file as DirectoryPath + DBName. A
	  * stored path must therefore end with a separator, e.g. "/sdcard/bk/" gives
	  * "/sdcard/bk/MnagarmentDB", while "/sdcard/bk" gives "/sdcard/bkMnagarmentDB".
	  */
	 private String  DirectoryPath = "/";//ディレクトリ
	 /**
	  * Read from the "SaveFileName" preference, falling back to "/", and passed to
	  * FileListDialog.show together with DirectoryPath.
	  */
	 private String DirectoryName = "/";//ファイル名
	 public Bitmap image=null;//画像
	 private SharedPreferences pref;//設定保存
	 /**
	  * True only when the "isUserFilePath" preference is exactly the string "true"; it selects
	  * export2/inport2 (user path) over export/inport (fixed folder).
	  */
	 private boolean UseDirectoryPath = false;//SDカード使用しているかフラグ
	 /**
	  * Set when the folder picker is opened, so that the next focus change re-reads
	  * "isUserFilePath" after that dialog has had a chance to change it.
	  */
	 private boolean SDchenge = false;//セーブフォルダ変更フラグ
	 
	 /**
	  * Database name passed to getDatabasePath, and the only display name accepted when a document
	  * is picked for import.
	  */
	 private static final String DBName = "MnagarmentDB";//DB名
	 /**
	  * One-shot request to launch createFile; it is set before File_Activity starts, then cleared
	  * and acted on in onWindowFocusChanged.
	  */
	 private boolean file_check = false;//パーミッションチェックしたかフラグ
	 
	    /**
	     * The two request codes let onActivityResult tell an open-document result (read) from a
	     * create-document result (save).
	     */
	    private static final int READ_REQUEST_CODE = 42;
	    private static final int WRITE_REQUEST_CODE = 43;


	/**
	 * Builds the menu and installs a single item-click listener. That listener branches on the row
	 * position, so the order of the list.add calls below fixes which branch each row runs.
	 */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルなし
        setContentView(R.layout.popup);
        la=this;
		Resources res = getResources();
		// The variable numbers do not follow row order: S10 goes to row 5 and S9 to row 7.
		String S1 = res.getString(R.string.list1);
		String S2 = res.getString(R.string.list2);
		String S3 = res.getString(R.string.list20);
		String S4 = res.getString(R.string.list3);
		String S5 = res.getString(R.string.list4);
		String S6 = res.getString(R.string.list5);
		String S7 = res.getString(R.string.list6);
		String S8 = res.getString(R.string.list7);
		
		String S9 = res.getString(R.string.list21);
		String S10 = res.getString(R.string.list25);

		 // Reads the path flag once at start-up; the click handlers and onWindowFocusChanged
		 // re-read it later because the folder dialog can change it.
		 pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);
		 //データ取り出し　文字
			String isUsePath = pref.getString("isUserFilePath", "");
			if(isUsePath.equals("true")){
				UseDirectoryPath=true;
			}else{
				UseDirectoryPath=false;
			}

        // Resulting rows: 0 S1 export, 1 S2 import, 2 S3 folder, 3 S4 font, 4 S5 screen, 5 S10
        // week, 6 S6 flick, 7 S9 image, 8 S7 vacuum, 9 S8 help.
        list = new ArrayList<String>();
        list.add(S1);
        list.add(S2);
        list.add(S3);
        list.add(S4);
        list.add(S5);
        list.add(S10);
        list.add(S6);
        list.add(S9);
        list.add(S7);
        list.add(S8);
        
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);//
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(adapter); 
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {   
        	 @Override
             public void onItemClick(AdapterView<?> parent,View v, int position, long id) {
        		// Row 0 asks for confirmation, then exports the database.
        		if(position==0){//データコピー
        			AlertDialog.Builder b3 = new AlertDialog.Builder(la);
					b3.setTitle(R.string.list8);// バーにでるメッセージ
					b3.setIcon(android.R.drawable.ic_menu_more); // アイコン
					b3.setMessage(R.string.list81);// 中身
					b3.setPositiveButton(R.string.Yes, new
		                    DialogInterface.OnClickListener() {
		                        @Override
		                        public void onClick(DialogInterface dialog, int which) {
		                        	 // API 19 and above, where the document picker actions exist,
		                        	 // take the File_Activity plus createFile route; older
		                        	 // versions copy the file directly.
		                        	 if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
		                        		 // Must be set before startActivity, because the window
		                        		 // focus change that follows is what calls createFile.
		                        		 file_check = true;
		                        	Intent intent = new Intent(getApplicationContext(), File_Activity.class);
		                        	 startActivity(intent);
				                     }else{
		
		                        	 // Re-reads the flag here rather than trusting the field,
		                        	 // since it may have changed after onCreate.
		                        	 pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);
		                        	 String isUsePath = pref.getString("isUserFilePath", "");
		          					if(isUsePath.equals("true")){
		          						UseDirectoryPath=true;
		          					}else{
		          						UseDirectoryPath=false;
		          					}
		                        	 
		                        	 if(UseDirectoryPath){
				                         DirectoryPath = pref.getString("SaveFilePath","");//ファイルパスを取得
				                         // An empty stored path falls back to the filesystem root
				                         // "/".
				                         if(DirectoryPath.equals("")){
				                        	 DirectoryPath = "/";
				                         }
				                     	 File file = new File(DirectoryPath);
					                 	
				                     	try{
							                     	// Only the directory's existence is checked here;
							                     	// export2 itself reports, by toast, an output file
							                     	// that cannot be opened.
							                     	if(!file.exists()){
								 		                  Toast.makeText(getApplicationContext(), R.string.choose8,
								 		                	  Toast.LENGTH_LONG).show();}
							                     	else{
					 		                     		export2(DBName);
					 		                     		}
				                     	}catch(SecurityException e){ }		  	 
		                        	 }else{
		                        		 // Default route: copies into the "Memo_Calendar" folder
		                        		 // under the external storage directory.
		                        		 export("Memo_Calendar",DBName); 
		                        	 }
				                     }
		                }
                        });

					b3.setNegativeButton(R.string.cancel, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

					b3.show();

				}else if(position==1){//データインポート
					AlertDialog.Builder b3 = new AlertDialog.Builder(la);
					b3.setTitle(R.string.list9);// バーにでるメッセージ
					b3.setIcon(android.R.drawable.ic_menu_more);  // アイコン
					b3.setMessage(R.string.list91);// 中身
					b3.setPositiveButton(R.string.Yes, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    // On newer versions a second confirmation precedes openFile;
                                    // the picked document comes back in onActivityResult under
                                    // READ_REQUEST_CODE.
                                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                                        AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                                        b3.setTitle(R.string.list9);// バーにでるメッセージ
                                        b3.setIcon(android.R.drawable.ic_menu_more);  // アイコン
                                        b3.setMessage(R.string.list889);// 中身
                                        b3.setPositiveButton(R.string.Yes, new
                                                DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                        openFile();
                                                    }
                                                });

                                        b3.show();
                                    }else {
                                        // Same flag re-read and path fallback as the export
                                        // branch, so both directions resolve the same directory.
                                        pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                                        String isUsePath = pref.getString("isUserFilePath", "");
                                        if (isUsePath.equals("true")) {
                                            UseDirectoryPath = true;
                                        } else {
                                            UseDirectoryPath = false;
                                        }

                                        if (UseDirectoryPath) {
                                            DirectoryPath = pref.getString("SaveFilePath", "");//ファイルパスを取得
                                            if (DirectoryPath.equals("")) {
                                                DirectoryPath = "/";
                                            }

                                            File file = new File(DirectoryPath);

                                            try {
                                                if (!file.exists()) {
                                                    Toast.makeText(getApplicationContext(), R.string.choose8,
                                                            Toast.LENGTH_LONG).show();
                                                } else {
                                                    inport2(DBName);
                                                }
                                            } catch (SecurityException e) {
                                            }

                                        } else {
                                            // Reads back from the same "Memo_Calendar" folder that
                                            // export writes to.
                                            inport("Memo_Calendar", DBName);
                                        }
                                    }
                                }
                            });

					b3.setNegativeButton(R.string.cancel, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

					b3.show();

				}else if(position==2){//セーブフォルダ変更
                    // On API 19 and above, choosing a save folder is not offered; only a toast is
                    // shown.
                    if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                        Toast.makeText(getApplicationContext(),R.string.menu87,
                                Toast.LENGTH_SHORT).show();
                    }else {

						AlertDialog.Builder b3 = new AlertDialog.Builder(la);
						b3.setTitle(R.string.choose3);// バーにでるメッセージ
						b3.setIcon(android.R.drawable.ic_menu_more);  // アイコン
						b3.setMessage(R.string.choose7);// 中身
						b3.setPositiveButton(R.string.Yes, new
								DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										// Set before the dialog appears, so the focus change that
										// occurs when the picker closes re-reads "isUserFilePath".
										SDchenge = true;
										pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

										DirectoryPath = pref.getString("SaveFilePath", "");//ファイルパスを取得
										if (DirectoryPath.equals("")) {
											DirectoryPath = "/";
										}

										DirectoryName = pref.getString("SaveFileName", "");//ファイル名を取得
										if (DirectoryName.equals("")) {
											DirectoryName = "/";
										}

										// The picked file is reported to onClickFileList through
										// la, which is registered as the dialog's listener.
										FileListDialog dlg = new FileListDialog(la);
										dlg.setOnFileListDialogListener(la);
										dlg.show(DirectoryPath, DirectoryName);

									}
								});

						b3.setNegativeButton(R.string.cancel, new
								DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

									}
								});

						b3.show();
                    }
				}else if(position==3){//フォントサイズ変更
					 // Row 3, font size: the stored code is reloaded each time the dialog opens,
					 // so a choice made and then closed with the negative button is discarded on
					 // the next open.
					 pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);

						radioData = pref.getString("font", "") ;
						
						if (radioData.equals("")) {
							radioData = "0";
						}

					LayoutInflater factory = LayoutInflater.from(la);//カスタムのレイアウト・XMLを読み込む
					final View layout2 = factory.inflate(R.layout.font_size,null);//レイアウトの項目にアクセス

					AlertDialog.Builder b = new AlertDialog.Builder(la);//ポップアップの定義
					b.setView(layout2);//レイアウトの追加
					b.setIcon(android.R.drawable.ic_menu_more);//アイコンの追加
					b.setTitle(R.string.list3);//タイトルの追加
						// Only this button persists radioData; commit writes synchronously before
						// the dialog closes.
						b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int which) {
										
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("font", radioData);
										editor.commit();

								}       
						});
							
							b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});

							//ラジオボタン設定
							rgt=(RadioGroup)layout2.findViewById(R.id.RadioGroupe);

							// Code-to-button mapping is not in id order: "0" gives radioButton1,
							// "1" radioButton4, "2" radioButton2, and any other value, including
							// unknown ones, gives radioButton3.
							if(radioData.equals("0")){
								rgt.check(R.id.radioButton1);	
							}else if(radioData.equals("1")){
								rgt.check(R.id.radioButton4);	
							}else if(radioData.equals("2")){
								rgt.check(R.id.radioButton2);	
							}else{
								rgt.check(R.id.radioButton3);	
							}
							
							// Registered after the initial check call, so setting the starting
							// button does not fire this listener; radioData already holds that
							// value.
							rgt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){//ラジオのチェンジ判断
								
					         @Override
					         public void onCheckedChanged(RadioGroup group, int checkedId){
					            if(checkedId == R.id.radioButton1){ // 小ラジオボタンがチェックされた場合
					               radioData="0";
					            }else if(checkedId == R.id.radioButton4){ // 中ラジオボタンがチェックされた場合
					            	 radioData="1";
					            }else if(checkedId == R.id.radioButton2){ // 大ラジオボタンがチェックされた場合
					            	radioData="2";
					            }else{ // その他
					            	radioData="3";
					            }
					         }									
							});

							b.show();

				}else if(position==4){//画面回転変更
					 // Row 4, screen setting: an empty preference means "0", and any value other
					 // than "0" selects radioButton12.
					 pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);

						radioData2 = pref.getString("gamen", "") ;
						
						if (radioData2.equals("")) {
							radioData2 = "0";
						}

					LayoutInflater factory = LayoutInflater.from(la);//カスタムのレイアウト・XMLを読み込む
					final View layout2 = factory.inflate(R.layout.activity_chenge,null);//レイアウトの項目にアクセス

					AlertDialog.Builder b = new AlertDialog.Builder(la);//ポップアップの定義
					b.setView(layout2);//レイアウトの追加
					b.setIcon(android.R.drawable.ic_menu_more);//アイコンの追加
					b.setTitle(R.string.list11);//タイトルの追加
						b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int which) {
										
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("gamen", radioData2);
										editor.commit();
	
								}       
						});
							
							b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});

							//ラジオボタン設定
							rgt2=(RadioGroup)layout2.findViewById(R.id.RadioGroupe2);

							if(radioData2.equals("0")){
								rgt2.check(R.id.radioButton11);	
							}else{
								rgt2.check(R.id.radioButton12);	
							}
							
							rgt2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
								
					         @Override
					         public void onCheckedChanged(RadioGroup group, int checkedId){
					            if(checkedId == R.id.radioButton11){ 
					               radioData2="0";
					            }else{
					            	radioData2="1";
					            }
					         }									
							});

							b.show();

				}else if(position==5){//週設定

					// Row 5, week setting: codes "0" to "6" map to radio0 to radio6, and any
					// unexpected stored value falls to radio6.
					pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);

					//データ取り出し　文字
					radioData4 = pref.getString("week", "") ;
					
					if (radioData4.equals("")) {
						radioData4 = "0";
					}

				LayoutInflater factory = LayoutInflater.from(la);//カスタムのレイアウト・XMLを読み込む
				final View layout2 = factory.inflate(R.layout.set_week,null);//レイアウトの項目にアクセス

				AlertDialog.Builder b = new AlertDialog.Builder(la);//ポップアップの定義
				b.setView(layout2);//レイアウトの追加
				b.setIcon(android.R.drawable.ic_menu_more);//アイコンの追加
				b.setTitle(R.string.list26);//タイトルの追加
					b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {					
							@Override
							public void onClick(DialogInterface dialog, int which) {
									
									SharedPreferences.Editor editor = pref.edit();
									editor.putString("week", radioData4);
									editor.commit();

							}       
					});
						
						b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});

						//ラジオボタン設定
						rgt4=(RadioGroup)layout2.findViewById(R.id.radioGroup1);

						if(radioData4.equals("0")){
							rgt4.check(R.id.radio0);	
						}else if(radioData4.equals("1")){
							rgt4.check(R.id.radio1);	
						}else if(radioData4.equals("2")){
							rgt4.check(R.id.radio2);	
						}else if(radioData4.equals("3")){
							rgt4.check(R.id.radio3);	
						}else if(radioData4.equals("4")){
							rgt4.check(R.id.radio4);	
						}else if(radioData4.equals("5")){
							rgt4.check(R.id.radio5);	
						}else{
							rgt4.check(R.id.radio6);	
						}
						
						// The inverse of the mapping above; any id other than radio0 to radio5
						// becomes "6".
						rgt4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){//ラジオのチェンジ判断
							
				         @Override
				         public void onCheckedChanged(RadioGroup group, int checkedId){
				            if(checkedId == R.id.radio0){ 
				            	radioData4="0";
				            }else if(checkedId == R.id.radio1){
				            	radioData4="1";
				            }else if(checkedId == R.id.radio2){
				            	radioData4="2";
				            }else if(checkedId == R.id.radio3){
				            	radioData4="3";
				            }else if(checkedId == R.id.radio4){
				            	radioData4="4";
				            }else if(checkedId == R.id.radio5){
				            	radioData4="5";
				            }else{
				            	radioData4="6";
				            }
				         }									
						});

						b.show();

				}else if(position==6){//フリック変更
					 // Row 6, flick setting: an empty preference defaults to "1", which preselects
					 // radio1.
					 pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);

						//データ取り出し　文字
						radioData3 = pref.getString("flick", "") ;
						
						if (radioData3.equals("")) {
							radioData3 = "1";
						}

					LayoutInflater factory = LayoutInflater.from(la);//カスタムのレイアウト・XMLを読み込む
					final View layout2 = factory.inflate(R.layout.flick,null);//レイアウトの項目にアクセス

					AlertDialog.Builder b = new AlertDialog.Builder(la);//ポップアップの定義
					b.setView(layout2);//レイアウトの追加
					b.setIcon(android.R.drawable.ic_menu_more);//アイコンの追加
					b.setTitle(R.string.list12);//タイトルの追加
						b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {					
								@Override
								public void onClick(DialogInterface dialog, int which) {
										
										SharedPreferences.Editor editor = pref.edit();
										editor.putString("flick", radioData3);
										editor.commit();
	
								}       
						});
							
							b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

								}
							});

							//ラジオボタン設定
							rgt3=(RadioGroup)layout2.findViewById(R.id.radioGroup1);

							// "0" to "2" map to radio0 to radio2, and every other value maps to
							// radio3.
							if(radioData3.equals("0")){
								rgt3.check(R.id.radio0);	
							}else if(radioData3.equals("1")){
								rgt3.check(R.id.radio1);	
							}else if(radioData3.equals("2")){
								rgt3.check(R.id.radio2);	
							}else{
								rgt3.check(R.id.radio3);	
							}
							
							rgt3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){//ラジオのチェンジ判断
								
					         @Override
					         public void onCheckedChanged(RadioGroup group, int checkedId){
					            if(checkedId == R.id.radio0){ // 小ラジオボタンがチェックされた場合
					               radioData3="0";
					            }else if(checkedId == R.id.radio1){ // 中ラジオボタンがチェックされた場合
					            	radioData3="1";
					            }else if(checkedId == R.id.radio2){ // 大ラジオボタンがチェックされた場合
					            	radioData3="2";
					            }else{ // その他
					            	radioData3="3";
					            }
					         }									
							});

							b.show();

				}else if(position==7){//画像変更

					 // Row 7 hands off to UserImageActivity; nothing is returned to this screen.
					 Intent i = new Intent(getApplicationContext(),
					 UserImageActivity.class);
					 startActivity(i);

				}else if(position==8){//DBの最適化
					// Row 8 shows a non-cancelable spinner, then calls dbVacuum on the sql field
					// held by Start_Activity directly inside this click handler on the UI thread,
					// and then shows the list14 toast.
					String com = getResources().getString(R.string.list13);
					progressDialog = new ProgressDialog(la);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage(com);
					progressDialog.setCancelable(false);
					progressDialog.show();
					 Start_Activity.sql.dbVacuum();
					Toast.makeText(getApplicationContext(), R.string.list14,
					 Toast.LENGTH_SHORT).show();
					

				}else if(position==9){//ヘルプ
					// Row 9 shows the help text with a single close button.
					AlertDialog.Builder b3 = new AlertDialog.Builder(la);
					b3.setTitle(R.string.list7);// バーにでるメッセージ
					b3.setIcon(android.R.drawable.ic_menu_help);  // アイコン
					b3.setMessage(R.string.help);// 中身
					b3.setPositiveButton(R.string.close, new
                            DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                    b3.show();
				}
    	  }
        });
    }

	//-------------------------------------------------
	// メモリカードの存在チェック
	//-------------------------------------------------
	private boolean isSDCard(){
		// True only for the exact MEDIA_MOUNTED state; a read-only mount or a missing card gives
		// false.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)){
			return true;
		}else{
			return false;
		}
	} 
	
	//////////////////////////////////////////////
	// SDカードのDBファイルを、Androidのimppポートする。
	//////////////////////////////////////////////
	private boolean inport(String SAVE_DIR,String Name) {
		String sdPath = Environment
                .getExternalStorageDirectory().toString()
                + "/" + SAVE_DIR;
		String fileDb = getDatabasePath(Name).getPath();
		String fileSd = sdPath + "/" + Name;

		File file = new File(fileSd);
        try {
            // A missing backup shows list15 and leaves the database file untouched.
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), R.string.list15,
                        Toast.LENGTH_SHORT).show();
            } else {// ここから下はファイルがある場合

                FileChannel channelSource = null;
                FileChannel channelTarget = null;
                try {
                    channelSource = new FileInputStream(fileSd).getChannel();
                    channelTarget = new FileOutputStream(fileDb).getChannel();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17,
                            Toast.LENGTH_SHORT).show();
                    return true;
                }
                try {
                    // Transfers the source's full size, starting at offset 0, into the target
                    // channel.
                    channelSource.transferTo(0, channelSource.size(), channelTarget);
                    channelSource.close();
                    channelTarget.close();
                    Toast.makeText(getApplicationContext(), R.string.list16,
                            Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17,
                            Toast.LENGTH_SHORT).show();
                }

            }
        }catch (SecurityException e){

        }


		return true;
	}
	
	//////////////////////////////////////////////
	// SDカードのDBファイルを、Androidのimppポートする。
	//////////////////////////////////////////////
	private boolean inport2(String Name) {
		String fileDb = getDatabasePath(Name).getPath();
		String fileSd = DirectoryPath + Name;

		File file = new File(fileSd);
        try {
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), R.string.list15,
                        Toast.LENGTH_SHORT).show();
            } else {// ここから下はファイルがある場合

                FileChannel channelSource = null;
                FileChannel channelTarget = null;
                try {
                    channelSource = new FileInputStream(fileSd).getChannel();
                    channelTarget = new FileOutputStream(fileDb).getChannel();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17,
                            Toast.LENGTH_SHORT).show();
                    return true;
                }
                try {
                    channelSource.transferTo(0, channelSource.size(), channelTarget);
                    channelSource.close();
                    channelTarget.close();
                    Toast.makeText(getApplicationContext(), R.string.list16,
                            Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17,
                            Toast.LENGTH_SHORT).show();
                }

            }
        }catch (SecurityException e){

        }


		return true;
	}
	
	
	////////////////////////////////////////////////////
	// AndroidのDBファイルを、SDカードの指定フォルダーにexportする。 
	///////////////////////////////////////////////////  
	private boolean export(String SAVE_DIR,String Name) {
        boolean canWrite = true;// 許可がある
		

		String sdPath = Environment.getExternalStorageDirectory().toString()
                + "/" + SAVE_DIR;
		File file = new File(sdPath);
        try {
            if (!file.exists()) {

                file.mkdir();// なければ
            }
        }catch (SecurityException e){
            // canWrite turns false only when the existence check or mkdir throws
            // SecurityException; in that case no copy is attempted.
            canWrite = false;
            Toast.makeText(getApplicationContext(), R.string.sd,
                    Toast.LENGTH_LONG).show();
        }
			
		if(canWrite){
		String fileDb = getDatabasePath(Name).getPath();
		String fileSd = sdPath + "/" + Name;
		// getDatabasePath() DBのパスを取得

		FileChannel channelSource = null;
		FileChannel channelTarget = null;
        //channelSource : 転送元ファイルチャンネル
        //channelTarget : 転送先ファイルチャンネル

		try {
			// Opening the target with FileOutputStream truncates any earlier backup of the same
			// name.
			channelSource = new FileInputStream(fileDb).getChannel();
			channelTarget = new FileOutputStream(fileSd).getChannel();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.sd,
					Toast.LENGTH_LONG).show();
			return true;
		}

		try {
			channelSource.transferTo(0, channelSource.size(), channelTarget);
			channelSource.close();
			channelTarget.close();
			Toast.makeText(getApplicationContext(), R.string.list18,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.list19,
					Toast.LENGTH_SHORT).show();
		}
		
		}
		

		return true;
	}
	
	
	/**
	 * Exports to DirectoryPath + Name. Failing to open either file clears canWrite, shows the "sd"
	 * toast and skips the transfer.
	 */
	private boolean export2(String Name) {
		boolean canWrite = true;// 許可がある
		String fileDb = getDatabasePath(Name).getPath();
		String fileSd = DirectoryPath + Name;
		// getDatabasePath() DBのパスを取得

		FileChannel channelSource = null;
		FileChannel channelTarget = null;
        //channelSource : 転送元ファイルチャンネル
        //channelTarget : 転送先ファイルチャンネル

        try {
            channelSource = new FileInputStream(fileDb).getChannel();
            channelTarget = new FileOutputStream(fileSd).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            canWrite = false;
            Toast.makeText(getApplicationContext(), R.string.sd,
                    Toast.LENGTH_LONG).show();
        }


		if(canWrite){

		try {
			channelSource.transferTo(0, channelSource.size(), channelTarget);
			channelSource.close();
			channelTarget.close();
			Toast.makeText(getApplicationContext(), R.string.list18,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), R.string.list19,
					Toast.LENGTH_SHORT).show();
		}
		
		}

		return true;
	}

//------------------------------------------------------
//外部SDカードのＰＡＴＨを返す
//------------------------------------------------------	  
public String getExternalStoragePath() {
	String path = System.getenv("EXTERNAL_ALT_STORAGE");
	if (path == null) {
		path = System.getenv("EXTERNAL_STORAGE2");
		if (path == null) {
			path = System.getenv("EXTERNAL_STORAGE");
			if (path == null) {
				path = Environment.getExternalStorageDirectory().getPath();
			}
			File dir = new File(path + "/ext_sd");
			if (dir.exists()) {
				path = dir.getPath();
			}
		}
	}
	return path;
}	        
	      

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {
      // Only the release of BACK is intercepted; key-down events and all other keys reach
      // super.dispatchKeyEvent.
      if(e.getAction() == KeyEvent.ACTION_UP) {
        switch(e.getKeyCode()) { 
        case KeyEvent.KEYCODE_BACK:
        	// Returns to ManagementPlan in a new task and finishes this activity instead of
        	// relying on default back navigation.
        	Intent intent = new Intent(getApplicationContext(), ManagementPlan.class);
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            onBackPressed();
            return false;
        	}
      }
      return super.dispatchKeyEvent(e);
    }
    
    /**
     * Runs on every focus change, gained or lost, because hasFocus is not checked, so each flag is
     * acted on at the first change after it is set.
     */
    @Override  
    public void onWindowFocusChanged(boolean hasFocus) {  
            super.onWindowFocusChanged(hasFocus);
            if(SDchenge){
	           	 // Refreshes UseDirectoryPath after the folder picker; pref is non-null here
	           	 // because onCreate assigns it.
	           	 String isUsePath = pref.getString("isUserFilePath", "");
					if(isUsePath.equals("true")){
						UseDirectoryPath=true;
					}else{
						UseDirectoryPath=false;
					}
            }
            SDchenge = false;
            // Cleared before createFile is called, so the document picker is launched only once
            // per export tap.
            if(file_check){
                file_check = false;
            createFile();
            }
            }


    
 @Override
 public void onClickFileList(File file) {
	// A null file means nothing was picked, and the choose6 toast is shown; otherwise only the
	// name is shown, and nothing is stored here.
	if (file == null) {
		Toast.makeText(this, R.string.choose6, Toast.LENGTH_SHORT).show();
		} else {
		Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();
		}
	}

/**
 * Asks the system picker to create a binary document with the suggested name "MnagarmentDB"; the
 * result comes back under WRITE_REQUEST_CODE and goes to save.
 */
private void createFile() {
    Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/octet-stream");
    intent.putExtra(Intent.EXTRA_TITLE, "MnagarmentDB");
    intent.putExtra(Intent.EXTRA_DATA_REMOVED,"MnagarmentDB");

    startActivityForResult(intent, WRITE_REQUEST_CODE);
}

/**
 * Lets the user pick any openable application/octet-stream document; onActivityResult then checks
 * its display name before importing.
 */
private void openFile() {
    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    intent.addCategory(Intent.CATEGORY_OPENABLE);
    intent.setType("application/octet-stream");
    startActivityForResult(intent, READ_REQUEST_CODE);
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        // Cancelled or failed picks (result not RESULT_OK) are ignored without a message.
        if (requestCode == WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                save(uri);
            }
        }else if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                String file_name = "";
                // Looks up the document's display name; if the query throws or returns no row, the
                // name stays "".
                try (Cursor cursor = getContentResolver()
                        .query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        file_name = cursor.getString(cursor.getColumnIndex(DocumentsContract.Document.COLUMN_DISPLAY_NAME));
                    }
                }catch (Exception e){
                    file_name = "";
                }
                // Import proceeds only on an exact match: "MnagarmentDB" passes, while
                // "MnagarmentDB (1)" or an unreadable name shows list900 instead.
                if(file_name.equals("MnagarmentDB")){
                read(uri);
                }else {
                    Toast.makeText(getApplicationContext(), R.string.list900,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Opens the picked document read-only through its file descriptor and copies it over the app's
     * database file. The list16 toast appears only if the transfer and every close succeed; any
     * exception in that block shows list17.
     */
    private void read(Uri uri) {
        FileInputStream ops = null;
        ParcelFileDescriptor pfd = null;

        try {
            pfd = getContentResolver().
                    openFileDescriptor(uri, "r");
            ops = new FileInputStream(pfd.getFileDescriptor());
        }catch (Exception e){

        }

        String fileDb = getDatabasePath(DBName).getPath();

        FileChannel channelSource = null;
        FileChannel channelTarget = null;

        try {
            channelSource =ops.getChannel();
            // Opening the database path for output truncates the existing database file at this
            // point, before any bytes are transferred.
            channelTarget = new FileOutputStream(fileDb).getChannel();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            channelSource.transferTo(0, channelSource.size(), channelTarget);
            channelSource.close();
            channelTarget.close();
            pfd.close();
            Toast.makeText(getApplicationContext(), R.string.list16,
                    Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), R.string.list17,
                    Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Opens the created document for writing ("w") and copies the app's database file into it.
     * Success (list18) requires the transfer and all four closes to complete; any exception in
     * that block shows list19.
     */
    private void save(Uri uri) {
        FileChannel channelSource = null;
        FileChannel channelTarget = null;
        FileOutputStream ops = null;
        ParcelFileDescriptor pfd = null;
        try {
            pfd = getContentResolver().
                    openFileDescriptor(uri, "w");
            ops = new FileOutputStream(pfd.getFileDescriptor());
        }catch (Exception e){

        }

        String fileDb = getDatabasePath(DBName).getPath();

        try {
            channelSource= new FileInputStream(fileDb).getChannel();
            channelTarget = ops.getChannel();
        }catch (Exception e){}

        try {
            channelSource.transferTo(0, channelSource.size(), channelTarget);
            // The channels are closed before ops and pfd, so the output stream and then the
            // descriptor are released last.
            channelTarget.close();
            channelSource.close();
            ops.close();
            pfd.close();
            Toast.makeText(getApplicationContext(),R.string.list18,
                    Toast.LENGTH_SHORT).show();
        }catch (Exception e) {
            Toast.makeText(getApplicationContext(),R.string.list19,
                    Toast.LENGTH_SHORT).show();
        }
    }

}
