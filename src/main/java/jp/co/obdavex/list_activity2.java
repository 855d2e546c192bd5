/*
 * Settings menu screen: a list of nine entries whose click position decides the action. The
 * actions are copying the database file out to storage or back over the live database, choosing a
 * save folder, four display settings stored as string codes in the "ManagementPlan" preferences, a
 * database vacuum, and a help text. On API levels above JELLY_BEAN_MR2, export and import use the
 * Storage Access Framework. Export starts File_Activity and sets file_check, so a later focus
 * change launches a create-document picker whose result save writes. Import launches an
 * open-document picker, and read copies the picked file over the database only when its display
 * name matches. On older levels the copy uses plain file paths: a fixed folder under external
 * storage, or the saved folder when "isUserFilePath" is "true".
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
import android.provider.OpenableColumns;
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

//メニュー画面
public class list_activity2 extends Activity implements FileListDialog.onFileListDialogListener
{
    /**
     * File name given to getDatabasePath for every copy, the title proposed when creating a
     * document, and the same text that onActivityResult requires as the picked file's display
     * name.
     */
    private static final String DBName = "MnagarmentDB";
    /**
     * Request codes only need to differ from each other so onActivityResult can tell the
     * open-document result from the create-document result.
     */
    private static final int READ_REQUEST_CODE = 42;
    private static final int WRITE_REQUEST_CODE = 43;

    private ArrayAdapter<String> adapter;
    /**
     * Menu labels; a label's index in this list is the position the click handler branches on, so
     * the order of the adds must match those branches.
     */
    private List<String> list;
    /**
     * Reassigned by several handlers, always from the same "ManagementPlan" file; the OK buttons
     * and onWindowFocusChanged use whichever instance was assigned last.
     */
    private SharedPreferences pref;
    private RadioGroup rgt;//フォント
    private RadioGroup rgt2;//画面回転
    private RadioGroup rgt3;//フリック
    private RadioGroup rgt4;//線
    /**
     * Each radioData field is loaded from its preference when its dialog opens, changed by the
     * radio listener, and written back only by the OK button; closing the dialog leaves the stored
     * value unchanged, and the next open reloads the field.
     */
    private String radioData = "0";//フォント:華奢0、太1、フォントサイズ小2、大3
    private String radioData2 = "0";//画面回転:自動0、縦固定1
    private String radioData3 = "1";//フリック:バックなし0、月変更1、週変更2、日変更3
    private String radioData4 = "0";//線:なし0、あり1
    /**
     * Static, so it is shared by every instance of this activity; the vacuum branch assigns it
     * through la.
     */
    static ProgressDialog progressDialog;
    /**
     * Same object as this; the anonymous listeners use it because inside them "this" is the
     * listener, not the activity.
     */
    private list_activity2 la;

    /**
     * Folder prefix joined to the file name with no separator added, so "/mnt/sd/" gives
     * "/mnt/sd/MnagarmentDB" while "/mnt/sd" gives "/mnt/sdMnagarmentDB"; the default "/" gives
     * "/MnagarmentDB".
     */
    private String DirectoryPath="/";
    /**
     * Passed with DirectoryPath to FileListDialog.show; an empty preference value is replaced with
     * "/".
     */
    private String DirectoryName="/";
    public Bitmap image=null;
    /**
     * True only when the preference "isUserFilePath" is exactly the string "true"; a missing key
     * or any other text counts as false.
     */
    private boolean UseDirectoryPath=false;
    /**
     * Set when the folder chooser is started; the next onWindowFocusChanged call reloads
     * UseDirectoryPath and then clears it.
     */
    private boolean SDchenge=false;
    /**
     * Set before File_Activity starts and cleared by the next onWindowFocusChanged call, which
     * then opens the create-document picker.
     */
    private boolean file_check=false;//端末内直収容をした場合のトグル

    /**
     * Builds the menu list and one click listener; every later action starts from that listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because the framework rejects
        // feature requests once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//タイトルバーを非表示
        setContentView(R.layout.popup);
        la=this;

        //言語表現----------------------------------------------------------------------------------
        Resources res = this.getResources();
        // The add order below does not follow the variable numbering: S3 (list20) is third, and S9
        // (line) goes to position 6, ahead of S7 and S8.
        String S1 = res.getString(R.string.list1);
        String S2 = res.getString(R.string.list2);
        String S3 = res.getString(R.string.list20);
        String S4 = res.getString(R.string.list3);
        String S5 = res.getString(R.string.list4);
        String S6 = res.getString(R.string.list5);
        String S7 = res.getString(R.string.list6);
        String S8 = res.getString(R.string.list7);
        String S9 = res.getString(R.string.line);
        //------------------------------------------------------------------------------------------

        // プリファレンスからの読み取り
        pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
        // Read once here; the export and import branches read it again before use, because the
        // preference can change after creation.
        String isUsePath = pref.getString("isUserFilePath", "");
        if(isUsePath.equals("true")){
            UseDirectoryPath=true;
        }else{
            UseDirectoryPath=false;
        }

        //ListArray文字列入力----------------------------------------------------------------------
        list = new ArrayList<String>();
        // Resulting positions: 0 export, 1 import, 2 save folder, 3 font, 4 screen rotation, 5
        // flick, 6 calendar lines, 7 vacuum, 8 help.
        list.add(S1);
        list.add(S2);
        list.add(S3);
        list.add(S4);
        list.add(S5);
        list.add(S6);
        list.add(S9);
        list.add(S7);
        list.add(S8);
        // simple_list_item_1 shows each string in a single text row; the adapter reads from the
        // list given here.
        adapter = new ArrayAdapter<String>(list_activity2.this, android.R.layout.simple_list_item_1, list);
        ListView listView = (ListView) findViewById(R.id.listView1);
        listView.setAdapter(adapter);
        //-----------------------------------------------------------------------------------------


        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            // Branches only on position; the row id and view are ignored, so inserting a label
            // anywhere but the end shifts every later action.
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id)
            {
                //データのエクスポート---------------------------------------------------------------
                if(position==0) {
                    // Export starts only from this confirmation's Yes button; the Cancel button
                    // only closes the dialog.
                    AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                    b3.setTitle(R.string.list8);
                    b3.setIcon(android.R.drawable.ic_menu_more);
                    b3.setMessage(R.string.list81);

                    b3.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            //アンドロイドのバージョンコード----------------------------------
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                                // Set before startActivity, so the next focus change of this
                                // window sees it and calls createFile.
                                file_check=true;
                                Intent intent = new Intent(getApplicationContext(), File_Activity.class);
                                startActivity(intent);
                            }else  {
                                //プリファレンスからの読み取り
                                pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                                String isUsePath = pref.getString("isUserFilePath", "");
                                if(isUsePath.equals("true")){
                                    UseDirectoryPath=true;
                                }else{
                                    UseDirectoryPath=false;
                                }
                                if(UseDirectoryPath){
                                    // The saved folder becomes the prefix for export2, which
                                    // appends DBName directly to it.
                                    DirectoryPath = pref.getString("SaveFilePath", "");
                                    if(DirectoryPath.equals("")){
                                        DirectoryPath="/";
                                    }
                                    // An empty path stands for "/". A missing folder fails the
                                    // exists check, so the copy is skipped with a toast. A
                                    // SecurityException is dropped without a message.
                                    File file = new File(DirectoryPath);
                                    try{
                                        if (!(file.exists())) {
                                            Toast.makeText(getApplicationContext(), R.string.choose8, Toast.LENGTH_LONG).show();
                                        }else{
                                            // export2 opens DirectoryPath + DBName for writing;
                                            // unlike export, it creates no folder.
                                            export2(DBName);
                                        }
                                    }catch (SecurityException e){
                                    }
                                }else{
                                    // Fixed folder "Memo_Calendar" under the external storage
                                    // root; export creates it when it is missing.
                                    export("Memo_Calendar",DBName);
                                }
                            }
                        }
                    });
                    b3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b3.show();
                }
                //------------------------------------------------------------------------------------

                //データのインポート---------------------------------------------------------------
                else if(position==1) {
                    // Import confirmation; on API 19 and higher a second confirmation follows
                    // before the picker opens.
                    AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                    b3.setTitle(R.string.list9);
                    b3.setIcon(android.R.drawable.ic_menu_more);
                    b3.setMessage(R.string.list91);

                    b3.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //アンドロイドのバージョンコード----------------------------------
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                                // Second dialog shown from inside the first one's Yes handler; it
                                // has no negative button, so it is closed with Back or by tapping
                                // outside it.
                                AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                                b3.setTitle(R.string.list9);
                                b3.setIcon(android.R.drawable.ic_menu_more);
                                b3.setMessage(R.string.list889);

                                b3.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        openFile();//データファイル選択する
                                    }
                                });
                                // openFile's result arrives later in onActivityResult under
                                // READ_REQUEST_CODE.
                                b3.show();
                            } else  {
                                //プリファレンスからの読み取り
                                pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                                String isUsePath = pref.getString("isUserFilePath", "");
                                if(isUsePath.equals("true")){
                                    UseDirectoryPath=true;
                                }else{
                                    UseDirectoryPath=false;
                                }
                                if(UseDirectoryPath){
                                    // Same path rules as export: an empty value means "/", and the
                                    // folder must exist before inport2 runs.
                                    DirectoryPath = pref.getString("SaveFilePath", "");
                                    if(DirectoryPath.equals("")){
                                        DirectoryPath="/";
                                    }
                                    File file = new File(DirectoryPath);
                                    try{
                                        if (!(file.exists())) {
                                            Toast.makeText(getApplicationContext(), R.string.choose8, Toast.LENGTH_LONG).show();
                                        }else{
                                            // inport2 reads DirectoryPath + DBName and overwrites
                                            // the database file with it.
                                            inport2(DBName);
                                        }
                                    }catch (SecurityException e){
                                    }
                                }else{
                                    // Reads "Memo_Calendar/MnagarmentDB" under the external
                                    // storage root; if that file is missing, only a toast is
                                    // shown.
                                    inport("Memo_Calendar",DBName);
                                }
                            }
                        }
                    });
                    b3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b3.show();
                }
                //------------------------------------------------------------------------------------

                //保存ファイルの設定------------------------------------------------------------------
                else if (position == 2) {
                    //アンドロイドのバージョンコード----------------------------------
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                        // On API 19 and higher the folder setting is not offered; only a toast is
                        // shown.
                        Toast.makeText(getApplicationContext(),R.string.menu87, Toast.LENGTH_SHORT).show();
                    }else{
                        AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                        b3.setTitle(R.string.choose3);
                        b3.setIcon(android.R.drawable.ic_menu_more);
                        b3.setMessage(R.string.choose7);
                        b3.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Set before the chooser opens, so the next focus change reloads
                                // UseDirectoryPath from preferences.
                                SDchenge=true;
                                // プリファレンスからの読み取り
                                pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                                DirectoryPath = pref.getString("SaveFilePath", "");
                                if(DirectoryPath.equals("")){
                                    DirectoryPath="/";
                                }
                                // The saved file name is passed to the chooser with the folder; an
                                // empty value is replaced with "/", like the path.
                                DirectoryName = pref.getString("SaveFileName", "");
                                if(DirectoryName.equals("")){
                                    DirectoryName="/";
                                }
                                // This activity is registered as the listener, so the chooser's
                                // pick is reported through onClickFileList.
                                final FileListDialog dlg = new FileListDialog(la);
                                dlg.setOnFileListDialogListener(la);
                                dlg.show(DirectoryPath,DirectoryName);
                            }
                        });
                        b3.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        b3.show();
                    }
                }

                //-----------------------------------------------------------------------------------

                //フォントの設定-------------------------------------------------------------------
                else if(position == 3) {
                    // プリファレンスからの読み取り
                    pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                    // An empty value covers both a missing key and a stored empty string; either
                    // one falls back to code "0".
                    radioData = pref.getString("font", "");
                    if(radioData.equals("")){
                        radioData = "0";//フォント:華奢0、太1、フォントサイズ小2、大3
                    }
                    LayoutInflater factory = LayoutInflater.from(la);
                    // Inflated with a null root because AlertDialog.setView supplies the parent.
                    final View layout = factory.inflate(R.layout.font_size, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(la);

                    b.setView(layout);
                    b.setIcon(android.R.drawable.ic_menu_more);
                    b.setTitle(R.string.list3);

                    b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //プリファレンスへの書き込み
                            SharedPreferences.Editor editor = pref.edit();
                            //変更した値でデータを書き込む
                            editor.putString("font", radioData);
                            //データを保存
                            editor.commit();
                        }
                    });
                    b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Code to button mapping: "0" radioButton1, "1" radioButton4, "2"
                    // radioButton2, and any other value, including "3", radioButton3; the button
                    // ids do not follow code order.
                    rgt = (RadioGroup) layout.findViewById(R.id.RadioGroupe);
                    if(radioData.equals("0")){
                        rgt.check(R.id.radioButton1);
                    }else if(radioData.equals("1")){
                        rgt.check(R.id.radioButton4);
                    }else if(radioData.equals("2")){
                        rgt.check(R.id.radioButton2);
                    }else{
                        rgt.check(R.id.radioButton3);
                    }
                    // Registered after the initial check, so preselecting a button does not fire
                    // the listener; radioData already holds the loaded code.
                    rgt.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // The final else covers radioButton3 and any other id, so
                                    // every change yields one of "0" to "3".
                                    if(checkedId ==R.id.radioButton1){
                                        radioData="0";//フォント:華奢0、太1、フォントサイズ小2、大3
                                    }else if(checkedId ==R.id.radioButton4){
                                        radioData="1";//フォント:華奢0、太1、フォントサイズ小2、大3
                                    }else if(checkedId ==R.id.radioButton2){
                                        radioData="2";//フォント:華奢0、太1、フォントサイズ小2、大3
                                    }else{
                                        radioData="3";//フォント:華奢0、太1、フォントサイズ小2、大3
                                    }
                                }
                            }
                    );
                    b.show();
                }
                //---------------------------------------------------------------------------------

                //画面設定------------------------------------------------------------------------
                else if(position == 4) {
                    // プリファレンスからの読み取り
                    pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                    // Key "gamen"; an empty or missing value falls back to "0".
                    radioData2 = pref.getString("gamen", "");
                    if(radioData2.equals("")){
                        radioData2 = "0";//画面回転:自動0、縦固定1
                    }
                    LayoutInflater factory = LayoutInflater.from(la);

                    final View layout = factory.inflate(R.layout.activity_chenge, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(la);

                    b.setView(layout);
                    b.setIcon(android.R.drawable.ic_menu_more);
                    b.setTitle(R.string.list11);

                    b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //プリファレンスへの書き込み
                            SharedPreferences.Editor editor = pref.edit();
                            //変更した値でデータを書き込む
                            editor.putString("gamen", radioData2);
                            //データを保存
                            editor.commit();
                        }
                    });
                    b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    //画面回転の設定
                    rgt2 = (RadioGroup) layout.findViewById(R.id.RadioGroupe2);
                    // Any code other than "0" preselects radioButton12, so an unexpected stored
                    // value shows as portrait lock.
                    if(radioData2.equals("0")){
                        rgt2.check(R.id.radioButton11);
                    }else{
                        rgt2.check(R.id.radioButton12);
                    }
                    rgt2.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Any id other than radioButton11 stores "1".
                                    if(checkedId ==R.id.radioButton11){
                                        radioData2="0";//画面回転:自動0、縦固定1
                                    }else{
                                        radioData2="1";//画面回転:自動0、縦固定1
                                    }
                                }
                            }
                    );
                    b.show();
                }
                //-----------------------------------------------------------------------------------

                //フリックの設定-------------------------------------------------------------------
                else if(position == 5) {
                    // プリファレンスからの読み取り
                    pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                    // Unlike the other settings, flick falls back to "1" when empty.
                    radioData3 = pref.getString("flick", "");
                    if(radioData3.equals("")){
                        radioData3 = "1";//フリック:バックなし0、月変更1、週変更2、日変更3
                    }
                    LayoutInflater factory = LayoutInflater.from(la);

                    final View layout = factory.inflate(R.layout.flick, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(la);

                    b.setView(layout);
                    b.setIcon(android.R.drawable.ic_menu_more);
                    b.setTitle(R.string.list12);

                    b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //プリファレンスへの書き込み
                            SharedPreferences.Editor editor = pref.edit();
                            //変更した値でデータを書き込む
                            editor.putString("flick", radioData3);
                            //データを保存
                            editor.commit();
                        }
                    });
                    b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Looked up inside the inflated flick layout, so the same id used by the line
                    // layout does not clash.
                    rgt3 = (RadioGroup) layout.findViewById(R.id.radioGroup1);
                    // Any value outside "0" to "2" preselects radio3.
                    if(radioData3.equals("0")){
                        rgt3.check(R.id.radio0);
                    }else if(radioData3.equals("1")){
                        rgt3.check(R.id.radio1);
                    }else if(radioData3.equals("2")){
                        rgt3.check(R.id.radio2);
                    }else {
                        rgt3.check(R.id.radio3);
                    }
                    rgt3.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    if(checkedId ==R.id.radio0){
                                        radioData3="0";//フリック:バックなし0、月変更1、週変更2、日変更3
                                    }else if(checkedId ==R.id.radio1){
                                        radioData3="1";//フリック:バックなし0、月変更1、週変更2、日変更3
                                    }else if(checkedId ==R.id.radio2){
                                        radioData3="2";//フリック:バックなし0、月変更1、週変更2、日変更3
                                    }else {
                                        radioData3="3";//フリック:バックなし0、月変更1、週変更2、日変更3
                                    }
                                }
                            }
                    );
                    b.show();
                }
                //---------------------------------------------------------------------------------

                //月カレンダーでの横線の設定-------------------------------------------------------

                else if(position == 6) {
                    //プリファレンスからの読み取り
                    pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
                    // Key "between"; an empty or missing value falls back to "0".
                    radioData4 = pref.getString("between","");
                    if(radioData4.equals("")){
                        radioData4 = "0";//デフォルトで線なし:なし0、あり1
                    }
                    LayoutInflater factory = LayoutInflater.from(la);
                    final View layout = factory.inflate(R.layout.between, null);
                    AlertDialog.Builder b = new AlertDialog.Builder(la);

                    b.setView(layout);
                    b.setIcon(android.R.drawable.ic_menu_more);
                    b.setTitle(R.string.line);

                    b.setPositiveButton(R.string.list10, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            //プリファレンスへの書き込み
                            SharedPreferences.Editor editor = pref.edit();
                            //変更した値でデータを書き込む
                            editor.putString("between", radioData4);
                            //データを保存
                            editor.commit();
                        }
                    });
                    b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // Looked up in the between layout; any stored value other than "0" preselects
                    // radio1.
                    rgt4 = (RadioGroup) layout.findViewById(R.id.radioGroup1);
                    if(radioData4.equals("0")){
                        rgt4.check(R.id.radio0); //線なし
                    }else {
                        rgt4.check(R.id.radio1); //線あり
                    }
                    rgt4.setOnCheckedChangeListener(
                            new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup group, int checkedId) {
                                    // Any id other than radio0 stores "1".
                                    if(checkedId ==R.id.radio0){
                                        radioData4="0";//線なし
                                    }else {
                                        radioData4="1";//線あり
                                    }
                                }
                            }
                    );
                    b.show();
                }
                //-----------------------------------------------------------------------------------

                //データベースのバキューム---------------------------------------------------------------
                else if(position == 7) {
                    Resources res = getResources();
                    String alertTitle = res.getString(R.string.list13);
                    // Assigned through la to the static field; the dialog is non-cancelable, so
                    // Back cannot close it.
                    la.progressDialog = new ProgressDialog(la);
                    la.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    la.progressDialog.setMessage(alertTitle);
                    la.progressDialog.setCancelable(false);
                    la.progressDialog.show();
                    // Relies on the static Start_Activity.sql having been assigned earlier;
                    // dbVacuum2 is called directly on the UI thread inside this click handler, and
                    // the toast follows its return.
                    Start_Activity.sql.dbVacuum2();
                    Toast.makeText(getApplicationContext(), R.string.list14, Toast.LENGTH_SHORT).show();
                }
                //--------------------------------------------------------------------------------------

                //ヘルプの表示--------------------------------------------------------------------------
                else if (position == 8) {
                    // The help dialog has only a close button and changes nothing.
                    AlertDialog.Builder b3 = new AlertDialog.Builder(la);
                    b3.setTitle(R.string.list7);
                    b3.setIcon(android.R.drawable.ic_menu_help);
                    b3.setMessage(R.string.help);

                    b3.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    b3.show();
                }
                //--------------------------------------------------------------------------------------
            }
        });
    }

    //ファイルのインポートとエクスポートに関する処理------------------------------------------------
    // SDカードがマウントされているか確認するメソッド
    private boolean isSDCard() {
        // 現在、SDカードがマウントされているか確認
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }else{
            return false;
        }
    }
    //外部にエクスポートする-------------------------------------------------------------------------
    //「保存先ディレクトリ」と「DB名」を指定
    private boolean export(String folderName, String dbName) {
        // canWrite gates the copy. The method returns true in every case.
        boolean canWrite=true;
        // 保存先フォルダのパスを取得
        String sdPath2 = "/"+folderName;
        // getExternalStorageDirectory gives the primary shared storage root, not the app's private
        // folder.
        String sdPath = Environment.getExternalStorageDirectory().toString()+sdPath2;

        File file= null;

        // SDカードにディレクトリを作成する
        try {
            // mkdir creates only the last path level, and its result is not checked; a folder that
            // could not be made shows up later as FileNotFoundException when the target is opened.
            file = new File(sdPath);
            if (!file.exists()) {
                // フォルダを作成する
                file.mkdir();
            }
        }catch (SecurityException e){
            canWrite=false;
            Toast.makeText(getApplicationContext(), R.string.sd, Toast.LENGTH_LONG).show();
        }

        if(canWrite) {
            // データベースファイルのパスを取得
            String fileDb = getDatabasePath(dbName).getPath();
            String fileSd = sdPath + "/" + dbName;

            FileChannel channelSource = null;
            FileChannel channelTarget = null;
            try {
                // A FileNotFoundException from either open shows the sd toast and returns before
                // any byte is copied.
                channelSource = new FileInputStream(fileDb).getChannel();
                // FileOutputStream without append truncates an existing file, so an earlier export
                // at the same path is replaced.
                channelTarget = new FileOutputStream(fileSd).getChannel();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.sd, Toast.LENGTH_LONG).show();
                return true;
            }
            try {
                // Copies from offset 0 for the source's current size; the channels are closed only
                // on this success path, before the list18 toast.
                channelSource.transferTo(0, channelSource.size(), channelTarget);
                channelSource.close();
                channelTarget.close();
                Toast.makeText(getApplicationContext(), R.string.list18, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.list19, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
    //-------------------------------------------------------------------------
    //SDカード選択時のエクスポート------------------------------------------
    private boolean export2(String dbName) {
        boolean canWrite=true;
        // データベースファイルのパスを取得
        String fileDb = getDatabasePath(dbName).getPath();
        // Plain concatenation: with DirectoryPath "/mnt/ext/" the target is
        // "/mnt/ext/MnagarmentDB".
        String fileSd = DirectoryPath + dbName;

        FileChannel channelSource = null;
        FileChannel channelTarget = null;
        try {
            channelSource = new FileInputStream(fileDb).getChannel();
            channelTarget = new FileOutputStream(fileSd).getChannel();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            canWrite=false;
            Toast.makeText(getApplicationContext(), R.string.sd, Toast.LENGTH_LONG).show();
        }

        if(canWrite) {
            try {
                channelSource.transferTo(0, channelSource.size(), channelTarget);
                channelSource.close();
                channelTarget.close();
                Toast.makeText(getApplicationContext(), R.string.list18, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), R.string.list19, Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
    //------------------------------------------------------------------------------
    //外部からインポートする-------------------------------------------------------------------------
    private boolean inport(String folderName, String dbName) {
        // データベースファイルのパスを取得
        String sdPath2 = "/"+folderName;
        String sdPath = Environment.getExternalStorageDirectory().toString()+sdPath2;
        String fileDb = getDatabasePath(dbName).getPath();
        String fileSd = sdPath + "/" + dbName;
        File file = null;
        try {
            file = new File(fileSd);
            // A missing backup shows the list15 toast and leaves the database untouched.
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), R.string.list15, Toast.LENGTH_SHORT).show();
            }else {
                FileChannel channelSource = null;
                FileChannel channelTarget = null;
                try {
                    channelSource = new FileInputStream(fileSd).getChannel();
                    // Opening the database path for output truncates it at once, before any data
                    // is transferred.
                    channelTarget = new FileOutputStream(fileDb).getChannel();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17, Toast.LENGTH_SHORT).show();
                    return true;
                }
                try {
                    // On IOException the list17 toast is shown; the database file may already have
                    // been truncated by the open above.
                    channelSource.transferTo(0, channelSource.size(), channelTarget);
                    channelSource.close();
                    channelTarget.close();
                    Toast.makeText(getApplicationContext(), R.string.list16, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (SecurityException e){
        }
        return true;
    }
    //-------------------------------------------------------------------------
    //外部SDカードのパス--------------------------------------------------------
    public String getExternalStoragePath() {

        // check for external SD card
        String path = System.getenv("EXTERNAL_ALT_STORAGE");

        if (path == null) {
            // check for secondary external SD card
            path = System.getenv("EXTERNAL_STORAGE2");
            if(path == null){
                // check for primary external SD card
                path = System.getenv("EXTERNAL_STORAGE");
                if (path == null)
                    path = Environment.getExternalStorageDirectory().getPath();
                File file = new File(path + "/ext_sd");
                if(file.exists()) {
                    path = file.getPath();
                }
            }
        }
        return path;
    }
    //-------------------------------------------------------------------------
    //SDカード選択時のインポート
    //-------------------------------------------------------------------------
    private boolean inport2(String dbName) {
        // データベースファイルのパスを取得
        String fileDb = getDatabasePath(dbName).getPath();
        // No separator is added; DirectoryPath must already end with "/" for the name to land
        // inside the folder.
        String fileSd = DirectoryPath + dbName;
        File file = null;
        try {
            file = new File(fileSd);
            if (!file.exists()) {
                Toast.makeText(getApplicationContext(), R.string.list15, Toast.LENGTH_SHORT).show();
            }else {
                FileChannel channelSource = null;
                FileChannel channelTarget = null;
                try {
                    channelSource = new FileInputStream(fileSd).getChannel();
                    channelTarget = new FileOutputStream(fileDb).getChannel();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17, Toast.LENGTH_SHORT).show();
                    // Returns before the transfer, and the method returns true on every path, so
                    // callers cannot tell success from failure by the result.
                    return true;
                }
                try {
                    channelSource.transferTo(0, channelSource.size(), channelTarget);
                    channelSource.close();
                    channelTarget.close();
                    Toast.makeText(getApplicationContext(), R.string.list16, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), R.string.list17, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (SecurityException e){
        }
        return true;
    }

    /**
     * Only the BACK key's ACTION_UP is handled here; ACTION_DOWN and all other keys go to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        //戻るボタンでカレンダー画面に戻る------------
        if(event.getAction()==KeyEvent.ACTION_UP){
            if(event.getKeyCode() ==KeyEvent.KEYCODE_BACK) {
                Intent intent = new Intent(getApplicationContext(), calendar_list_activity.class);
                // FLAG_ACTIVITY_NEW_TASK is set because the intent is started from the application
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                // finish and onBackPressed both run, and false is returned without calling super,
                // so the framework does not handle this key event any further.
                finish();
                onBackPressed();
                return false;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(SDchenge){
            // プリファレンスからの読み取り
            String isUsePath = pref.getString("isUserFilePath", "");
            if(isUsePath.equals("true")){
                UseDirectoryPath=true;
            }else{
                UseDirectoryPath=false;
            }
        }
        // Cleared on every call, whether or not it was set, so a reload happens at most once per
        // chooser opening.
        SDchenge=false;
        if(file_check){
            file_check=false;
            // file_check is cleared before the call, so the picker is launched only once per
            // export request.
            createFile();//端末内データに対してファイルの入出力をする
        }
    }

    @Override
    public void onClickFileList(File file) {
        // Null means the chooser could not list the folder.
        if( file == null ){
            Toast.makeText(this, R.string.choose6, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the file's name is shown; nothing is stored here.
        Toast.makeText(this, file.getName(), Toast.LENGTH_SHORT).show();

    }
    //保存先ファイルを作成する
    private void createFile() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        // EXTRA_TITLE proposes DBName as the file name.
        intent.putExtra(Intent.EXTRA_TITLE, DBName);
        intent.putExtra(Intent.EXTRA_DATA_REMOVED, DBName);
        // The chosen URI comes back in onActivityResult under WRITE_REQUEST_CODE and is handed to
        // save.
        startActivityForResult(intent, WRITE_REQUEST_CODE);
    }
    private void openFile() {
        // Filters the picker to the application/octet-stream MIME type; the chosen URI returns
        // under READ_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("application/octet-stream");
        startActivityForResult(intent, READ_REQUEST_CODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        //書き込み方法
        if (requestCode == WRITE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                save(uri);
            }
        }
        //読み取り
        else if (requestCode == READ_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (resultData != null) {
                Uri uri = resultData.getData();
                String file_name = "";
                try{
                    // Any exception here, such as a null or empty cursor, is ignored and leaves
                    // file_name empty, which then fails the name check below.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    file_name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    cursor.close();
                }catch(Exception e){}
                // Exact, case-sensitive match: a copy the picker saved as "MnagarmentDB (1)" is
                // rejected with the list900 toast and is not read.
                if(file_name.equals("MnagarmentDB")){//ファイル名が一致するか確認
                    read(uri);
                }else{
                    Toast.makeText(getApplicationContext(),R.string.list900, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    //データファイルの読み取り-----------------------------------------------
    private void read(Uri uri) {
        FileInputStream ops = null;
        ParcelFileDescriptor pfd=null;
        try {
            // If opening the URI fails, the exception is dropped and ops stays null.
            pfd = this.getContentResolver().openFileDescriptor(uri, "r");
            ops = new FileInputStream(pfd.getFileDescriptor());
        }catch (Exception e){}
        // データベースファイルのパスを取得
        String fileDb = getDatabasePath(DBName).getPath();

        FileChannel channelSource = null;
        FileChannel channelTarget = null;
        try {
            // ops is read before the database file is opened, so a null ops throws here and the
            // database file is never opened for writing or truncated.
            channelSource = ops.getChannel();
            // Opening the database for output truncates it before the transfer starts.
            channelTarget = new FileOutputStream(fileDb).getChannel();
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // When the setup failed, channelSource is null and this throws; the catch below then
            // shows the list17 toast instead of the list16 success toast.
            channelSource.transferTo(0, channelSource.size(), channelTarget);
            channelSource.close();
            channelTarget.close();
            pfd.close();
            Toast.makeText(getApplicationContext(),R.string.list16, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(),R.string.list17, Toast.LENGTH_SHORT).show();
        }
    }

    //データファイルの書き込み(エクスポート)---------------------------------------------------------
    private void save(Uri uri) {
        FileChannel channelSource = null;
        FileChannel channelTarget = null;
        FileOutputStream ops= null;
        ParcelFileDescriptor pfd=null;
        try {
            // Failures opening the descriptor are ignored; ops stays null and the transfer step
            // below fails and shows list19.
            pfd = this.getContentResolver().openFileDescriptor(uri, "w");
            ops = new FileOutputStream(pfd.getFileDescriptor());
        }catch (Exception e){}
        // データベースファイルのパスを取得
        String fileDb = getDatabasePath(DBName).getPath();
        try {
            // Both channels are set up in one try; an exception in either leaves the remaining
            // setup undone and is handled only by the transfer step's catch.
            channelSource = new FileInputStream(fileDb).getChannel();
            channelTarget = ops.getChannel();
        }catch (Exception e){}
        try {
            // Copies the whole database from offset 0; the target channel, source channel, stream
            // and descriptor are closed only on success, before the list18 toast.
            channelSource.transferTo(0, channelSource.size(), channelTarget);
            channelTarget.close();
            channelSource.close();
            ops.close();
            pfd.close();
            Toast.makeText(getApplicationContext(),R.string.list18, Toast.LENGTH_SHORT).show();
        }catch (Exception e){
            // Any failure here shows list19; unlike read, the exception is not printed.
            Toast.makeText(getApplicationContext(),R.string.list19, Toast.LENGTH_SHORT).show();
        }
    }
    //---------------------------------------------------------------------------------------------
}
