package jp.co.obdavex;

/********************
 * 予定リストの一つ一つの項目に関するクラスです。
 */
public class CustomData3 {

	//各種情報を保持します。

	private String textData;
	private String textData2;

	/********************
	 * 日付に関するデータを設定します。
	 * @parm textData ... 日付に関するデータ
	 * @return void
	 */

	public void setTextData(String text) {
		textData = text;
	}

	/********************
	 * 日付に関するデータを取得します。
	 * @parm void
	 * @return String ... 日付に関するデータ
	 */

	public String getTextData(){
		return textData;
	}

	/********************
	 * その日の予定に関するデータを設定します。
	 * @parm textData2 ... その日の予定に関するデータ
	 * @return void
	 */

	public void setTextData2(String text2) {
		textData2 = text2;
	}

	/********************
	 * その日の予定に関するデータを取得します。
	 * @parm void
	 * @return String ... その日の予定に関するデータ
	 */

	public String getTextData2(){
		return textData2;
	}

}

/*

	[動作説明]

	予定リストに表される1つ1つの情報ウィンドウのデータを格納するクラスです。
	CustomAdapter3で使用します。

 */
