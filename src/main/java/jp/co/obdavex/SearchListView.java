/*
 * Lets the user search entry text and jump to the chosen day in a calendar screen. The search
 * button wraps the typed text in % signs and calls itemDataSet. That method reads display lines
 * from readDB8 and ids in the same sorted order from readDB10, then fills the list and the Y, M
 * and D arrays from them. A tap on a result writes that date into static fields of ManagementPlan
 * or calendar_list_activity, chosen by the stored "life" flag, and closes this screen.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SearchListView extends Activity {

	private InputMethodManager inputMethodManager;

	private String fontData = "0";
	private String lifeData = "0";
	/**
	 * Set to 1 only after real results fill the list; while it is 0 taps are ignored, so the
	 * no-results placeholder row cannot be opened.
	 */
	private int searchCheck = 0;
	private String noResultText;

	private EditText tv;
	private ListView listView;
	private CustomData2[] item;

	private SearchListView slv;

	/**
	 * Year, one-based month and day of each result, indexed by list position, so a tap at position
	 * p reads entry p.
	 */
	private int[] Y;
	private int[] M;
	private int[] D;
	private SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		setContentView(R.layout.search_list_view);
		slv = this;
		noResultText = getResources().getString(R.string.kensaku3);

		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);

		// フォントサイズ
		fontData = pref.getString("font", "");
		// A missing preference comes back as the empty default and is normalised to "0".
		if (fontData.equals(""))
			fontData = "0";

		// ライフフラグ
		lifeData = pref.getString("life", "");
		if (lifeData.equals(""))
			lifeData = "0";

		// リストビュー
		listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				if (searchCheck == 1) {
					// "0" routes to ManagementPlan, whose month field is zero-based, so M minus
					// one is stored; any other value routes to calendar_list_activity, where the
					// list position is set to the day minus one.
					if (lifeData.equals("0")) {
						searchCheck = 0;
						ManagementPlan.y = Y[position];
						ManagementPlan.m = M[position] - 1;
						ManagementPlan.d = D[position];
						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							// EnglishMonth is zero-based, so month 3 picks "Mar ", and the year
							// follows the label.
							ManagementPlan.tv2.setText(EnglishMonth[M[position] - 1] + Y[position]);
						} else {
							ManagementPlan.tv2.setText(Y[position] + "年"
									+ M[position] + "月");
						}
						ManagementPlan.itemDataSetCheck = 1;
						ManagementPlan.dbRead4();
						slv.finish();
						slv.onBackPressed();
					} else {
						searchCheck = 0;
						calendar_list_activity.Y = Y[position];
						calendar_list_activity.M = M[position] - 1;
						calendar_list_activity.D = D[position];
						if (!Locale.JAPAN.equals(Locale.getDefault())) {
							calendar_list_activity.tv.setText(EnglishMonth[M[position] - 1] + Y[position]);
						} else {
							calendar_list_activity.tv.setText(Y[position]
									+ "年" + M[position] + "月");
						}
						calendar_list_activity.position = D[position] - 1;
						calendar_list_activity.search = true;
						slv.finish();
						slv.onBackPressed();
					}
				}
			}
		});

		// 検索
		tv = (EditText) findViewById(R.id.editText2);
		ImageButton search = (ImageButton) findViewById(R.id.imageButton1);
		search.setImageResource(android.R.drawable.ic_menu_search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ソフトキーボードを閉じる
				inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);

				// 文字列読み込み
				CharSequence text = tv.getText();

				// 入力があるなら、同じものがあるか検索にかける
				if (!TextUtils.isEmpty(text)) {
					// The % signs let the like queries in readDB8 and readDB10 match the term
					// anywhere in info.
					itemDataSet("%" + text + "%");
				} else {
					// 入力がない場合はメッセージを表示
					Toast.makeText(getApplicationContext(),
							R.string.kensaku2, Toast.LENGTH_SHORT).show();

				}

			}

		});
	}

	// 検索結果の表示
	public void itemDataSet(String text0) {

		CharSequence text = null;
		// 検索結果を読み込み
		try {
			// readDB8 throws when nothing matches, leaving text null; TextUtils.isEmpty treats
			// null as empty, so the no-results branch below handles that case.
			text = Start_Activity.sql.readDB8(text0);
		} catch (Exception e1) {

			e1.printStackTrace();

		}

		CharSequence text3 = null;
		try {
			text3 = Start_Activity.sql.readDB10(text0);
		} catch (Exception e1) {

			e1.printStackTrace();

		}

		// 読み込んだテキストが空でないなら
		String Stext = "" + text;
		if (!TextUtils.isEmpty(text)) {

			// 行数をカウント
			BufferedReader in = null;

			int ii = 0;
			in = new BufferedReader(new StringReader(Stext));
			// Counts the lines of the readDB8 result; that count sets the number of list rows and
			// the length of Y, M and D.
			try {
				while (in.readLine() != null)
					ii++;
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			List<CustomData2> objects = new ArrayList<CustomData2>();

			item = new CustomData2[ii];
			for (int i = 0; i < ii; i++) {
				item[i] = new CustomData2();
				objects.add(item[i]);
			}

			CustomAdapter2 customAdapater = new CustomAdapter2(this, 0, objects);
			listView.setAdapter(customAdapater);

			// 行読み込み用
			in = new BufferedReader(new StringReader(text + ""));
			BufferedReader in3 = new BufferedReader(new StringReader(text3 + ""));

			Y = new int[ii];
			M = new int[ii];
			D = new int[ii];
			String[] ymd = new String[ii];
			for (int i = 0; i < ii; i++) {
				try {
					ymd[i] = in3.readLine();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// Each id is split from the right: the last two digits are the day, the two before
				// them the month, and the rest the year. Ids shorter than five characters make
				// substring or parseInt throw.
				Y[i] = Integer.parseInt(ymd[i].substring(0, ymd[i].length() - 4));
				M[i] = Integer.parseInt(ymd[i].substring(ymd[i].length() - 4,
						ymd[i].length() - 2));
				D[i] = Integer.parseInt(ymd[i].substring(ymd[i].length() - 2));
			}

			try {
				for (int i = 0; i < ii; i++) {
					String dbid = null;
					try {
						// Each row shows the readDB8 line with, below it, the info that readDB
						// returns for the key from cm.DBID2, called with the month minus one.
						dbid = Start_Activity.sql
								.readDB(cm.DBID2(Y[i], M[i] - 1, D[i]));
					} catch (Exception e) {
						e.printStackTrace();
					}

					item[i].setTextData(in.readLine() + "\n" + dbid);
				}
				in.close();
				in3.close();
				searchCheck = 1;
			} catch (IOException e) {
				e.printStackTrace();
			}

			// 読み込んだテキストが空の場合
		} else {
			List<CustomData2> objects = new ArrayList<CustomData2>();

			item = new CustomData2[1];
			item[0] = new CustomData2();
			item[0].setTextData(noResultText);

			objects.add(item[0]);
			CustomAdapter2 customAdapater = new CustomAdapter2(this, 0, objects);
			listView.setAdapter(customAdapater);
			searchCheck = 0;
		}

	}

	private calendarMath cm = new calendarMath();
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ",
			"June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec "};
}
