package jp.co.obdavex;

/********************
 * カレンダーの一つ一つの項目に関するクラスです。
 */
public class CustomData {

	//各種情報を保持します。

	private String textData;
	/**
	 * textData2 goes to textView2, textData3 is the day text whose size follows the font setting,
	 * and textData4 is the month text.
	 */
	private String textData2;
	private String textData3;
	private String textData4;

	/**
	 * Both colors are indexes into CustomAdapter's color array and must be 0 to 3, or getView
	 * throws.
	 */
	private int textColor;
	private int textColor2;

	/**
	 * CustomAdapter checks only for the value 4, which draws the today marker on both texts. Every
	 * other value draws no marker.
	 */
	private int backColor;

	/********************
	 * メインの日付とその予定に関するデータを設定します。
	 * @parm textData ... メインの日付、予定に関するデータ
	 * @return void
	 */

	public void setTextData(String text) {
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

	/********************
	 * メインの日付とその予定の表示色に関するデータを設定します。
	 * @parm textData ... メインの日付や予定の表示色
	 * @return void
	 */

    public void setTextColor(int week) {
        // This stores an index (0 to 3), not a color value.
        textColor = week;
    }

    /********************
	 * メインの日付とその予定の表示色に関するデータを取得します。
	 * @parm void
	 * @return int ... メインの日付、予定に関するデータ
	 */

    public int getTextColor(){
        return textColor;
    }

    /********************
	 * メインの日付の背景の表示色に関するデータを設定します。
	 * @parm textData ... メインの日付や予定の表示色
	 * @return void
	 */

    public void setBackColor(int today) {
        // Pass 4 for today's entry. Other values are all treated alike.
        backColor = today;
    }

    /********************
	 * メインの日付の背景の表示色に関するデータを取得します。
	 * @parm void
	 * @return int ... メインの日付の表示色
	 */

    public int getBackColor(){
        return backColor;
    }

    /********************
	 * 「月間と週間切り替え」におけるの日付とその予定に関するデータを設定します。
	 * @parm textData ... 月間と週間切り替えにおれにおける日付、予定に関するデータ
	 * @return void
	 */

    public void setTextData2(String text2) {
        textData2 = text2;
    }

    /********************
	 * 「月間と週間切り替え」における日付とその予定に関するデータを取得します。
	 * @parm void
	 * @return String ... 月間と週間切り替えにおける日付、予定に関するデータ
	 */

    public String getTextData2(){
        return textData2;
    }

	/********************
	 * 「月間と週間切り替え」における日付とその予定の表示色に関するデータを設定します。
	 * @parm textData ... 月間と週間切り替える日付、予定の表示色
	 * @return void
	 */

    public void setTextColor2(int week2) {
        // This stores an index (0 to 3), not a color value.
        textColor2 = week2;
    }

	/********************
	 * 「月間と週間切り替え」における日付とその予定の表示色に関するデータを取得します。
	 * @parm void
	 * @return int ... 月間と週間切り替えにおける日付、予定の表示色
	 */

    public int getTextColor2(){
        return textColor2;
    }

	/********************
	 * 1日毎の日付のデータを設定します。
	 * @parm textData3 ... 曜日の表示に関するデータ
	 * @return void
	 */

    public void setTextData3(String text3){
        textData3 = text3;
    }

    /********************
	 * 1日毎の日付のデータを取得します。
	 * @parm void
	 * @return String ... 曜日の表示に関するデータ
	 */

    public String getTextData3(){
        return textData3;
    }

    /********************
   	 * 1日毎の月情報を設定します。
   	 * @parm textData4 ... 1日毎の月情報
   	 * @return void
   	 */

    public void setTextData4(String text4){
        textData4 = text4;
    }

    /********************
	 * 1日毎の月情報を取得します。
	 * @parm void
	 * @return String ... 1日毎の月情報
	 */

    public String getTextData4(){
        return textData4;
    }

}

/*

	[動作説明]

	リストに表される1つ1つの情報ウィンドウのデータを格納するクラスです。
	CustomAdapterで使用します。

 */
