package jp.co.obdavex;

/********************
   * カレンダーの一つ一つの項目に関するクラスです。
   */
  public class CustomData2 {

  	//各種情報を保持します。

  	private String textData;

  	/********************
  	 * メインの日付とその予定に関するデータを設定します。
  	 * @parm textData ... メインの日付、予定に関するデータ
  	 * @return void
  	 */

  	public void setTextData(String text) {
          // CustomAdapter2 shows this text in textView1. CustomAdapter_menu holds these items but
          // never reads them.
          textData = text;
      }

  	/********************
  	 * メインの日付とその予定に関するデータを取得します。
  	 * @parm void
  	 * @return String ... メインの日付、予定に関するデータ
  	 */

  	public String getTextData(){
          return textData;
      }

  }

  /*

  	[動作説明]

  	リストに表される1つ1つの情報ウィンドウのデータを格納するクラスです。
  	CustomAdapterで使用します。

   */
