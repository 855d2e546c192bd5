/*
 * Supplies menu rows by inflating the line_menu layout. No item data is read, so every row shows
 * the layout's fixed content whatever CustomData2 objects the list holds. The row count still
 * follows the size of that list.
 */
package jp.co.obdavex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class CustomAdapter_menu extends ArrayAdapter<CustomData2> {

	//情報保持用のレイアウトインフレータを取得します。
	private LayoutInflater layoutInflater_;

	/*******************************************************************************
	 *
	 * メニュー選択画面に配置されるレコードに関するコンストラクタ情報です。
	 *
	 *	<処理内容>
	 * 	各種初期化を行います。
	 *
	 *******************************************************************************/

	public CustomAdapter_menu(Context context, int textViewResourceId, List<CustomData2> objects) {

		// The list passed here only sets how many rows appear.
		super(context, textViewResourceId, objects);

		//情報保持用のレイアウトインフレータを取得します。
		layoutInflater_ = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/*******************************************************************************
	 *
	 * 処理内容...レコード項目を表す各種値を返します。
	 *
	 *******************************************************************************/

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

           //項目がなければ表示させます。

		if(convertView == null){

	            //xmlの動的な読み込みを行います。

	            convertView = layoutInflater_.inflate(R.layout.line_menu, null);

	    }

        // A recycled view is returned unchanged, since every row looks the same.
        return convertView;
    }

}

/*******************************************************************************
*
* 本アプリ内で使用されるメインメニュー画面に関するクラスです。<br>
*
* public class CustomAdapter_menu extends ArrayAdapter<CustomData2>
*
*******************************************************************************/
