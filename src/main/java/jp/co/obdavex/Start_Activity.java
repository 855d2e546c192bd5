/*
 * Entry screen that opens the database into the static sql field used by the other screens, then
 * forwards to one of two calendar screens. A stored "gamen" of "1" opens calendar_list_activity
 * and records "life" as "1"; any other value, including none, opens ManagementPlan with "life" as
 * "0". SearchListView later reads that flag to pick which screen receives a chosen date.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

public class Start_Activity extends Activity {

	private SharedPreferences pref;

	private String gamenData = "0";

	static boolean start = true;

	// part of database
	static SQLiteWork sql;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		
		// DBを開き、sqlを設定
		sql = new SQLiteWork(getApplicationContext());
		
		// 対応するSharedPreferencesが存在しない場合、新しくcreateされたことなる
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		gamenData = pref.getString("gamen", "");
		if (gamenData.equals(""))
			gamenData = "0";

		if (gamenData.equals("1")) {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("life", "1");
			// commit writes synchronously, so "life" is already stored when the next screen starts
			// and reads it.
			editor.commit();
			Intent intent = new Intent(getApplicationContext(),
					calendar_list_activity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		} else {
			SharedPreferences.Editor editor = pref.edit();
			editor.putString("life", "0");
			editor.commit();
			Intent intent = new Intent(getApplicationContext(),
					ManagementPlan.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
		}
	}

}
