/*
 * Popup menu of six rows; the tapped row's position picks the action, and a tap on the background
 * closes the menu. Rows 0 and 1 open the search and schedule lists. Row 2 asks for confirmation
 * and deletes the record whose id is in ManagementPlan.dbID through Start_Activity.sql. Rows 3 to
 * 5 write the list mode to the "life" preference and finish both this menu and the ManagementPlan
 * instance held in ManagementPlan.mp. They then open the plan, anniversary or monthly list in a
 * new task.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Menu_Activity extends Activity implements View.OnClickListener {

	private List<String> list;
	private ArrayAdapter<String> adapter;

	private SharedPreferences pref;

	private Menu_Activity ma;

	private LinearLayout background;

	/**
	 * Static and shared by every instance. Here only removeCallbacks is called on it, to drop
	 * pending posts of runnable3 before another list screen starts.
	 */
	static Handler handler3 = new Handler();
	static Runnable runnable3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_activity);

		ma = this;

		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		Resources res = getResources();
    	String S1 = res.getString(R.string.menu1);
    	String S2 = res.getString(R.string.menu2);
    	String S3 = res.getString(R.string.delete2);
    	String S4 = res.getString(R.string.menu3);
    	String S5 = res.getString(R.string.menu4);
    	String S6 = res.getString(R.string.menu5);

    	// Row order must match the position branches in onItemClick. Index 2 is the delete entry,
    	// so inserting a row shifts every later branch.
    	list = new ArrayList<String>();
    	list.add(S1);
    	list.add(S2);
    	list.add(S3);
    	list.add(S4);
    	list.add(S5);
    	list.add(S6);

        adapter = new ArrayAdapter<String>(this,R.layout.line_menu, list);

        background = (LinearLayout)findViewById(R.id.linear1);
        background.setOnClickListener(this);

        //リストビュー表示
        ListView listView01 = (ListView)findViewById(R.id.view1);
        listView01.setAdapter(adapter);

      //リストビューのクリックイベント
        listView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        		// Set before any branch runs, so it holds even when the delete dialog is
        		// cancelled.
        		ManagementPlan.itemDataSetCheck = 1;

        		//予定検索
        		if(position == 0){

        			Intent intent = new Intent(getApplicationContext(),SearchListView.class);
        			startActivity(intent);
        			ma.finish();
        			ma.onBackPressed();

            	}
        		//予定リスト
        		else if(position == 1){

        			Intent intent = new Intent(getApplicationContext(),ScheduleListView.class);
        			startActivity(intent);
        			ma.finish();
        			ma.onBackPressed();

            	}

        		//データ削除
        		else if(position == 2){

        			// Copied when the row is tapped, so the dialog deletes the record that was
        			// current at that moment even if dbID changes while it is open.
        			final String ID = ManagementPlan.dbID;

        			AlertDialog.Builder b=new AlertDialog.Builder(ma);
                    b.setTitle(R.string.delete2);
            		b.setIcon(android.R.drawable.ic_menu_delete);
            		b.setMessage(R.string.delete6);

                    b.setPositiveButton(R.string.Yes,new DialogInterface.OnClickListener(){
                        @Override
                        public void onClick(DialogInterface dialog,int which){

                        	try {
                    			// A failed delete is only printed, and the menu stays open
                    			// without the success toast and the reload below.
                    			Start_Activity.sql.deletDB(ID);

                    		} catch (Exception e) {
                    			e.printStackTrace();
                    			return;
                    		}

                        	// These flags are set, and ManagementPlan.dbRead3 reloads, only after
                        	// deletDB returned normally.
                        	calendar_list_activity.check = 1;

                        	Toast.makeText(getApplicationContext(), R.string.delete4,Toast.LENGTH_SHORT).show();

                        	ManagementPlan.itemDataSetCheck = 1;
                			ManagementPlan.dbRead3();

                			ma.finish();
                			ma.onBackPressed();

                		}
                	});

                    b.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
                    	@Override
                    	public void onClick(DialogInterface dialog,int which){

                    		ma.finish();
                			ma.onBackPressed();

                        }
                    });
                    b.show();

            	}

        		//プランリスト
        		else if(position == 3){

        			// Clears ManagementPlan's day selection before leaving. Rows 4 and 5 repeat
        			// the same sequence.
        			ManagementPlan.dayNumberClear();

        			for(int i = 0;i < 3; i++){

    					handler3.removeCallbacks(runnable3);

    				}

        			//リスト表示スイッチ0=プラン
        			SharedPreferences.Editor edit = pref.edit();
    	        	edit.putString("life", "0");
    	        	edit.commit();

        			// The menu is hidden, then both it and ManagementPlan.mp are finished, so the
        			// started list screen takes the place of ManagementPlan.
        			ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),list_activity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        ManagementPlan.mp.finish();
        			ma.onBackPressed();

        			return;

            	}

        		//記念日リスト
        		else if(position == 4){

        			ManagementPlan.dayNumberClear();

        			for(int i = 0;i < 3; i++){

    					handler3.removeCallbacks(runnable3);

    				}

        			//リスト表示スイッチ0=プラン
        			SharedPreferences.Editor edit = pref.edit();
    	        	// The anniversary row also stores "0", like the plan list. Only row 5 stores
    	        	// "1".
    	        	edit.putString("life", "0");
    	        	edit.commit();

        			ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),anniversary_activity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        ManagementPlan.mp.finish();

        	        ma.onBackPressed();


        			return;
            	}

        		//月間スケジュールリスト
        		else if(position == 5){

        			ManagementPlan.dayNumberClear();

        			for(int i = 0;i < 3; i++){

    					handler3.removeCallbacks(runnable3);

    				}

        			//リスト表示スイッチ1=月間スケジュール
        			SharedPreferences.Editor edit = pref.edit();
    	        	// This value tells the started calendar list which mode opened it.
    	        	edit.putString("life", "1");
    	        	edit.commit();

        			ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),calendar_list_activity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        ManagementPlan.mp.finish();
        			ma.onBackPressed();


        			return;
            	}
        	}
        });
    }

	@Override
	public void onClick(View v) {
		// A tap on the background outside the list closes the menu without any action.
		ma.finish();
		ma.onBackPressed();
	}

}
