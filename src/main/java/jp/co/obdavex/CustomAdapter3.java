/*
 * Fills each row of a list from a CustomData3 item using the line3 layout, with two texts per row.
 * Only the second text is resized, following the "font" value read once from the "ManagementPlan"
 * preferences when the adapter is built. Views are inflated only when the list hands in no
 * recycled view.
 */
package jp.co.obdavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//本アプリケーションで使用する配列アダプタを継承しています

public class CustomAdapter3 extends ArrayAdapter<CustomData3> {

	//各種文字列を保持します

	private LayoutInflater layoutInflater_;

	private String fontData = "0";

	private SharedPreferences pref;

	/********************
	 * 各種初期化を行います。
	 * @param context ... 現在のコンテキスト
	 * @param textViewResourceId ... 本アダプタで使用するTextview
	 * @param objects ... カスタムデータリスト
	 * @return void
	 */

	public CustomAdapter3(Context context, int textViewResourceId, List<CustomData3> objects) {

		super(context, textViewResourceId, objects);

		//各種文字列の初期化を行います。

		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //今日の日付に使用するフォントの情報を取得します。

		pref = context.getSharedPreferences("ManagementPlan",Context.MODE_PRIVATE);
		fontData = pref.getString("font", "");

		if(fontData.equals("")){
			// A missing or empty value becomes "0", so the second text then gets size 20.
			fontData = "0";
		}
	}

	/********************
	 * リストに挿入されるViewの各要素の情報を返します。
	 * @param position ... 項目位置
	 * @param convertView ... コンバートView
	 * @param parent ... 親View
	 * @return View ... viewのデータを返します。
	 */

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		//ListViewの情報を取得します

        CustomData3 item = getItem(position);

        // Both texts are rewritten below, so reusing a recycled row is harmless.
        if(convertView == null){

        	//カレンダーに挿入される「空値」のデータを取得します。

            convertView = layoutInflater_.inflate(R.layout.line3, null);
        }

        {

        	//カレンダーのメインの日付・予定を設定します。

            TextView textView = (TextView)convertView.findViewById(R.id.textView1);
            textView.setText(item.getTextData());

            // The first text keeps the size set by the layout, while this one is resized below.
            TextView textView2 = (TextView)convertView.findViewById(R.id.textView2);
            textView2.setText(item.getTextData2());

            //カレンダーの日付のフォントを設定します。

            if(fontData.equals("0")){

            	// The code maps to a size: "0" gives 20, "1" gives 18, "2" gives 22, and anything
            	// else gives 24.
            	textView2.setTextSize(20);

            }else if(fontData.equals("1")){

            	textView2.setTextSize(18);

            }else if(fontData.equals("2")){

            	textView2.setTextSize(22);

            }else{

            	textView2.setTextSize(24);
            }
        }

        //情報を返します。

        return convertView;
    }
}

/*

	[動作説明]

	カレンダーのカスタムアダプタです。
	こちらのクラスにより、より詳細にカレンダーデータをいじることができます。

 */
