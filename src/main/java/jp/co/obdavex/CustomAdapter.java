/*
 * Renders each calendar cell from a CustomData item. The main and sub texts take their colours
 * from a four-entry palette. A marker drawable is placed above both texts when the item's back
 * colour is 4, and the cell also shows a month label and a day text whose size follows the saved
 * "font" preference. The preference is read once, in the constructor, from the "ManagementPlan"
 * store, so a later change reaches only adapters built afterwards. Row views come from the line
 * layout and are inflated only when the list passes in no recycled view.
 */
package jp.co.obdavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/********************
 * 本アプリケーションで使用するArrayAdapterとシンプルな情報ウィンドウです。
 */

//本アプリケーションで使用する配列アダプタを継承しています

public class CustomAdapter extends ArrayAdapter<CustomData> {

	//各種文字列を保持します

	private LayoutInflater layoutInflater_;

	/**
	 * Indexed by the item's text colours: 0 blue, 1 red, 2 black, 3 light grey. Any other index
	 * throws ArrayIndexOutOfBoundsException in getView.
	 */
	private static int[] color = new int[]{
		Color.BLUE,Color.RED,Color.BLACK,Color.rgb(192, 192, 192)
	};

	/**
	 * Holds the day-text size code, one of "0" to "2" or anything else.
	 */
	private String fontData = "0";

	private SharedPreferences pref;

	/********************
	 * 各種初期化を行います。
	 * @param context ... 現在のコンテキスト
	 * @param textViewResourceId ... 本アダプタで使用するTextview
	 * @param objects ... カスタムデータリスト
	 * @return void
	 */

	public CustomAdapter(Context context, int textViewResourceId, List<CustomData> objects) {

		super(context, textViewResourceId, objects);

		//各種文字列の初期化を行います。

		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //今日の日付に使用するフォントの情報を取得します。

		pref = context.getSharedPreferences("ManagementPlan",Context.MODE_PRIVATE);
		// An absent key comes back as the empty-string default and is handled just below.
		fontData = pref.getString("font", "");

		// Empty maps to "0", so a device that never saved a font gets size 20.
		if(fontData.equals("")){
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

        CustomData item = getItem(position);

        // A recycled view keeps the content of its previous position, so every field below is set
        // again on each call.
        if(convertView == null){

        	//カレンダーに挿入される「空値」のデータを取得します。

            convertView = layoutInflater_.inflate(R.layout.line, null);
        }

        {

        	//カレンダーのメインの日付・予定を設定します。

            TextView textView = (TextView)convertView.findViewById(R.id.textView1);
            textView.setText(item.getTextData());
            textView.setTextColor(color[item.getTextColor()]);

            // The else branch must clear the drawable, because a recycled view may still carry the
            // marker from the today cell.
            if(item.getBackColor()==4){

            	//今日の日付にだけ丸を付けます。

            	textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.today1, 0, 0);

            }else{

            	//他の日付には丸を付けません。

            	textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

            //カレンダーのサブの日付・予定を設定します。

            TextView textView2 = (TextView)convertView.findViewById(R.id.textView2);
            textView2.setText(item.getTextData2());
            textView2.setTextColor(color[item.getTextColor2()]);

            // The same test is repeated for the sub text, which gets its own marker drawable.
            if(item.getBackColor()==4){

            	//今日の日付にだけ丸を付けます。

            	textView2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.today2, 0, 0);

            }else{

            	//他の日付には丸を付けません。

            	textView2.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            }

            //日付の月を表示させます。

            TextView textView4 = (TextView)convertView.findViewById(R.id.textView4);
            textView4.setText(item.getTextData4());

            //カレンダーの日付を表示させます。

            TextView textView3 = (TextView)convertView.findViewById(R.id.textView3);
            textView3.setText(item.getTextData3());

            //カレンダーの日付のフォントを設定します。

            if(fontData.equals("0")){

            	// The code maps to a size: "0" gives 20, "1" gives 18, "2" gives 22, and any other
            	// stored value gives 24, in scaled pixels.
            	textView3.setTextSize(20);

            }else if(fontData.equals("1")){

            	textView3.setTextSize(18);

            }else if(fontData.equals("2")){

            	textView3.setTextSize(22);

            }else{

            	textView3.setTextSize(24);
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
