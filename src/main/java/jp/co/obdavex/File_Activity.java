/*
 * An activity with no layout that finishes inside its own onCreate, so nothing is drawn and no
 * state is kept.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened by list_activity and list_activity2 before a backup. It closes at once, so the settings
 * screen gets focus again and its onWindowFocusChanged opens the create-document picker.
 */
public class File_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//すぐに閉じて設定画面へ戻る
		finish();
	}

}
