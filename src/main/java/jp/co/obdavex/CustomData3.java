package jp.co.obdavex;

/********************
 * 予定リストの一つ一つの項目に関するクラスです。
 * textData は日付、textData2 はその日の予定を保持します（CustomData のものを使います）。
 */
public class CustomData3 extends CustomData {

}

/*

	[動作説明]

	予定リストに表される1つ1つの情報ウィンドウのデータを格納するクラスです。
	CustomAdapter3で使用します。

 */
