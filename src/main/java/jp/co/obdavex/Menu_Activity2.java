/*
 * Popup menu of five rows with no delete entry, so from row 2 on its positions are one lower than
 * in Menu_Activity. Rows 0 and 1 open the search and schedule lists. Rows 2 to 4 write the "life"
 * preference and finish this menu along with the instance held in calendar_list_activity.cla. They
 * then open list_activity2, the anniversary list or ManagementPlan in a new task. A background tap
 * closes the menu.
 */
package jp.co.obdavex;

import android.app.Activity;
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

import java.util.ArrayList;
import java.util.List;

public class Menu_Activity2 extends Activity implements View.OnClickListener {

	private List<String> list;
	private ArrayAdapter<String> adapter;

	private Menu_Activity2 ma;

	private SharedPreferences pref;

	private LinearLayout background;

	static Handler handler3 = new Handler();
	static Runnable runnable3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_activity2);

		ma = this;

		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		Resources res = getResources();
    	String S1 = res.getString(R.string.menu1);
    	String S2 = res.getString(R.string.menu2);
    	String S4 = res.getString(R.string.menu3);
    	String S5 = res.getString(R.string.menu4);
    	String S6 = res.getString(R.string.menu5);

        background = (LinearLayout)findViewById(R.id.linear1);
        background.setOnClickListener(this);

    	// Rows must stay in the order of the position branches. There is no delete string here, so
    	// the plan list is position 2.
    	list = new ArrayList<String>();
    	list.add(S1);
    	list.add(S2);
    	list.add(S4);
    	list.add(S5);
    	list.add(S6);

        adapter = new ArrayAdapter<String>(this,R.layout.line_menu, list);

        //リストビュー表示
        ListView listView01 = (ListView)findViewById(R.id.view1);
        listView01.setAdapter(adapter);

        //リストビューのクリックイベント
        listView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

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

        		//プランリスト
        		else if(position == 2){

        			SharedPreferences.Editor edit = pref.edit();
    	        	// The plan and anniversary rows store "1" here, the reverse of Menu_Activity,
    	        	// while returning to ManagementPlan stores "0".
    	        	edit.putString("life", "1");
    	        	edit.commit();

    	        	ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),list_activity2.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        // calendar_list_activity.cla is a static reference. Finishing it leaves the
        	        // newly started screen in place of the calendar list.
        	        calendar_list_activity.cla.finish();
        			ma.onBackPressed();

        			return;
            	}

        		//記念日リスト
        		else if(position == 3){

        			SharedPreferences.Editor edit = pref.edit();
    	        	edit.putString("life", "1");
    	        	edit.commit();

        			ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),anniversary_activity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        calendar_list_activity.cla.finish();
        			ma.onBackPressed();

        			return;
            	}


        		//月間スケジュールリスト
        		else if(position == 4){

        			//リスト表示スイッチ0=プラン
        			SharedPreferences.Editor edit = pref.edit();
    	        	edit.putString("life", "0");
    	        	edit.commit();

        			ma.setVisible(false);

        			// Opens ManagementPlan again, since Menu_Activity's list rows finish it.
        			Intent intent = new Intent(getApplicationContext(),ManagementPlan.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	        startActivity(intent);
        	        ma.finish();
        	        calendar_list_activity.cla.finish();
        			ma.onBackPressed();


        			return;
            	}
        	}
        });
    }

	@Override
	public void onClick(View v) {
		// A tap on the background outside the list closes the menu.
		ma.finish();
		ma.onBackPressed();
	}

}
