/*
 * Single-row menu that opens CutImageActivity for the image held in UserImageActivity.image. It
 * refuses with a toast when the platform is below API 10 or no image is loaded, and any tap closes
 * it.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Menu_Activity3 extends Activity implements View.OnClickListener {

	private List<String> list;
	private ArrayAdapter<String> adapter;

	private Menu_Activity3 ma;

	private LinearLayout background;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Reuses Menu_Activity's layout, so the same linear1 background and view1 list ids are
		// found below.
		setContentView(R.layout.menu_activity);

		ma = this;

		Resources res = getResources();
    	String S1 = res.getString(R.string.menu88);

    	list = new ArrayList<String>();
    	list.add(S1);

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

        		//SDK10以上でなければ実行不可
        		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD_MR1){
        			Toast.makeText(getApplicationContext(),R.string.menu87,Toast.LENGTH_SHORT).show();
        		//画像がなければ実行不可
        		}else if(UserImageActivity.image==null){
        			Toast.makeText(getApplicationContext(),R.string.menu86,Toast.LENGTH_SHORT).show();
        		}else{

        			// Hidden before the crop screen starts, and finished just below.
        			ma.setVisible(false);

        			Intent intent = new Intent(getApplicationContext(),CutImageActivity.class);
        			startActivity(intent);

            	}

        		// Runs after every branch, so the menu closes after a refusal toast as well as
        		// after starting CutImageActivity.
        		ma.finish();
    			ma.onBackPressed();

        	}
        });
    }

	@Override
	public void onClick(View v) {
		// A background tap closes the menu without checking anything.
		ma.finish();
		ma.onBackPressed();
	}

}
