package jp.co.obdavex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;
import java.util.Locale;

/**
 * Activity whose calendar state lives in static fields, so the static redraw methods below work on
 * the same 42 cells, focus and selected date as the instance methods.
 */
public class ManagementPlan extends Activity {

    private static int Day;
    private static int WeekColor;
    private static int TodayColor;
    static TextView[] ed2 = new TextView[42];
    private static calendarMath cm = new calendarMath();
    /**
     * Indexed by the value from cm.dayColor; index 3 is Color.LTGRAY, the value dbRead4 skips when
     * picking the focused cell.
     */
    private static int[] color = {Color.BLUE, Color.RED, Color.BLACK, Color.LTGRAY, Color.rgb( 238, 232, 170 ), Color.rgb( 221, 255, 117 ), Color.rgb( 255, 165, 0 ) };
                                               //  青            赤       黒      薄灰       薄黄                  　薄緑                   オレンジ
    private static  int [] anniversaryColor = new int[5];

    static Handler handler3 = new Handler();
    static Runnable runnable3;
    static String MonthDay[] = new String[5];
    private static String MD;
    static String dbID;
    private static String dbID2;
    static String dbYM;
    static String dbDay;
    static String ymdName;
    static TextView foucus;
    static TextView view2;
    static String weekData = "0";
    static int yyy;
    static int mmm;
    static int iii;
    static int y;
    static int m;
    static int d;
    private static TextView syukujitu;
    /**
     * One grid index per MonthDay slot; a value of 0 is read as "no match", so a match only at
     * cell 0 does not start flashStart.
     */
    static volatile int[] dayNumber = new int[5];


    // 曜日、祭日、今日の日、スケジュールの登録のあるマス取得
    private void idSet( int aa ) {
        // Unlike idSet2, this also refreshes Day for cell aa.
        Day = cm.dayMath( y, m, d, aa, weekData);

        // 祝日の設定
        String DayName=cm.dayName( y, m, d, aa, weekData);
        // A null name would otherwise print as "null" in the label.
        if ( DayName == null ) {
            DayName="";
        }
        // Outside the Japanese locale any holiday name is replaced by one fixed English text.
        if( !Locale.JAPAN.equals(Locale.getDefault())){
            if( DayName != "" ){
                DayName="Public holiday";
            }
        }

        // YYYYMM(ymd)、日の曜日、祝日もしくはその他スケジュール　文字列にセット
        dbID = cm.DBID( y, m, d, aa, weekData);
        // These fields are used by other code as the selected cell's keys, so they must match cell
        // aa.
        dbYM = cm.DBYM( y, m, d, aa, weekData);
        dbDay = cm.dayMath2( y, m, d, aa, weekData);

        // 文字列にセット（YYYY年MM月DD日(曜日)）
        ymdName = cm.ymdMath2( y, m, d, aa, weekData);
        // YYYY/MM/DDに変換
        yyy = (Integer) cm.ymd2( y, m, d, aa, weekData).get(0);
        mmm = (Integer) cm.ymd2( y, m, d, aa, weekData).get(1);
        iii = (Integer) cm.ymd2( y, m, d, aa, weekData).get(2);

        String md = cm.DBMD( y, m, d, aa, weekData );
        String ss;
        try {
            // On a read failure the label still shows, with an empty middle part.
            ss = Start_Activity.sql.readDB55( md );
        } catch ( Exception e ) {
            e.printStackTrace();
            ss = "";
        }
        // The three parts are joined with single spaces, so empty parts leave spaces behind.
        syukujitu.setText( cm.ymdMath3( y, m, d, aa, weekData)+" "+ss+" "+DayName );
    }

    // 曜日、祭日、今日の日、スケジュールの登録のあるマス取得
    private void idSet2( int aa ) {
        // 祝日の設定
        String DayName=cm.dayName( y, m, d, aa, weekData);
        if ( DayName == null ) {
            DayName="";
        }
        if( !Locale.JAPAN.equals(Locale.getDefault())){
            if( DayName != "" ){
                DayName="Public holiday";
            }
        }

        // 文字列にセット（YYYY年MM月DD日(曜日)）
        ymdName = cm.ymdMath2( y, m, d, aa, weekData);
        // YYYY/MM/DDに変換
        yyy = (Integer) cm.ymd2( y, m, d, aa, weekData).get(0);
        mmm = (Integer) cm.ymd2( y, m, d, aa, weekData).get(1);
        iii = (Integer) cm.ymd2( y, m, d, aa, weekData).get(2);

        String md = cm.DBMD( y, m, d, aa, weekData );
        String ss;
        try {
            ss = Start_Activity.sql.readDB55( md );
        } catch ( Exception e ) {
            e.printStackTrace();
            ss = "";
        }
        // Same result as idSet, but the label is written before the dbID, dbYM and dbDay fields
        // are updated.
        syukujitu.setText( cm.ymdMath3( y, m, d, aa, weekData)+" "+ss+" "+DayName );

        // YYYYMM(ymd)、日の曜日、祝日もしくはその他スケジュール　文字列にセット
        dbID = cm.DBID( y, m, d, aa, weekData);
        dbYM = cm.DBYM( y, m, d, aa, weekData);
        dbDay = cm.dayMath2( y, m, d, aa, weekData);
    }

    // マス目の日付・色・枠を描き直す
    private void dbRead() {
        // Redraws all 42 cells, index 0 to 41, so every cell's text, colour, background and
        // drawable are reset on each pass.
        for (int i = 0; i < 42 ; i++){                             // マス目に日付を表示
            // 日曜・土曜・祭日・平日で色分け
            Day = cm.dayMath( y, m, d, i, weekData);
            WeekColor = cm.dayColor( y, m, d, i, weekData);
            TodayColor = cm.Today( y, m, d, i, weekData);
            // Pads to a fixed width, for example 5 becomes "  5" and 12 becomes " 12".
            if ( Day < 10 ) {
                ed2[ i ].setText( "  "+Day );
            } else {
                ed2[ i ].setText( " "+Day );
            }
            ed2[ i ].setTextColor( color[ WeekColor ]);
            // The white background first removes any border left by an earlier pass.
            ed2[ i ].setBackgroundColor( Color.WHITE );   // ここで上の色取り消し
            ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0 );

            // 当日のマス目を 丸＋マス目データに変更
            if ( TodayColor == 1 ) {
                // The today cell gets one space less, " 5" or "12", because the today drawable
                // takes room on the left.
                if ( Day < 10 ) {
                    ed2[ i ].setText( " "+Day );
                } else {
                    ed2[ i ].setText( ""+Day );
                }
                ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( R.drawable.today, 0, 0,0 );
            }

            // 記念日
            dbID2 = cm.DBID( y, m, d, i, weekData );
            dbYM =cm.DBYM( y, m, d, i, weekData);
            dbDay = cm.dayMath2( y, m, d, i, weekData);
            MD =  cm.DBMD(y, m, d, i, weekData);
            // Only the first slot equal to MD is set for a cell, so a duplicate date in a later
            // slot is never filled. A later matching cell overwrites an earlier index. All five
            // MonthDay entries must be non-null.
            if (MonthDay[0].equals(MD)) {
                dayNumber[0] = i;
                anniversaryColor[0] = WeekColor;
            } else if (MonthDay[1].equals(MD)) {
                dayNumber[1] = i;
                anniversaryColor[1] = WeekColor;
            } else if (MonthDay[2].equals(MD)) {
                dayNumber[2] = i;
                anniversaryColor[2] = WeekColor;
            } else if (MonthDay[3].equals(MD)) {
                dayNumber[3] = i;
                anniversaryColor[3] = WeekColor;
            } else if (MonthDay[4].equals(MD)) {
                dayNumber[4] = i;
                anniversaryColor[4] = WeekColor;
            }

            String s = "";
            try {
                // If the read fails, s stays empty and the cell is drawn as having no schedule.
                s = Start_Activity.sql.readDB( dbID2  );
            } catch ( Exception e1 ) {
                e1.printStackTrace();
            }


            // Reference comparison, so focus stays on the same TextView across redraws, and the
            // label is rebuilt for it.
            if ( view2 == ed2[ i ] ) {
                dbID = dbID2;
                foucus = ed2[ i ];
                // 祝日の設定
                String DayName=cm.dayName( y, m, d, i, weekData);
                if ( DayName == null ) {
                    DayName="";
                }
                if( !Locale.JAPAN.equals(Locale.getDefault())){
                    if( DayName != "" ){
                        DayName="Public holiday";
                    }
                }

                // 文字列にセット（YYYY年MM月DD日(曜日)）
                ymdName = cm.ymdMath2( y, m, d, i, weekData);
                // YYYY/MM/DDに変換
                yyy = (Integer) cm.ymd2( y, m, d, i, weekData).get(0);
                mmm = (Integer) cm.ymd2( y, m, d, i, weekData).get(1);
                iii = (Integer) cm.ymd2( y, m, d, i, weekData).get(2);

                String md = cm.DBMD( y, m, d, i, weekData );
                String ss;
                try {
                    ss = Start_Activity.sql.readDB55( md );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    ss = "";
                }
                syukujitu.setText( cm.ymdMath3( y, m, d, i, weekData)+" "+ss+" "+DayName );

                if ( s.length() > 0 ) {
                    foucus.setBackgroundResource(R.layout.border5);
                } else {
                    foucus.setBackgroundResource( R.layout.border3 );
                }
            } else if ( !TextUtils.isEmpty(s))  {
                ed2[ i ].setBackgroundResource(R.layout.border);
            }
        }
    }

    /**
     * Repaints only the backgrounds; text, colours and drawables are left as they are.
     */
    static void dbRead3() {
        // スケジュールの登録のあるマス目に色付け
        for (int i = 0; i < 42; i++){
            dbID2 = cm.DBID(y, m, d, i, weekData );

            String s = "";
            try {
                s = Start_Activity.sql.readDB( dbID2 );
            } catch ( Exception e1 ) {
                e1.printStackTrace();
            }

            // TextView does not override equals, so this matches only the focused cell object
            // itself.
            if ( ed2[ i ].equals( foucus ) ) {
                if ( s.length() > 0 ) {
                    foucus.setBackgroundResource(R.layout.border5);
                } else {
                    foucus.setBackgroundResource( R.layout.border3 );
                }
            } else if ( s.length() > 0 ) {
                ed2[ i ].setBackgroundResource(R.layout.border);
            } else {
                // Clears a border from an earlier pass on cells that no longer have a schedule.
                ed2[ i ].setBackgroundColor( Color.WHITE );
            }
        }
    }

    static void dbRead4() {
        // 色付けのクリア
        dayNumberClear();

        // 過去の点滅を停止
        for ( int i = 0; i < 3; i++ ) {
            handler3.removeCallbacks(runnable3);
        }

        for (int i = 0; i < 42; i++){     // マス目に日付を表示
            Day = cm.dayMath( y, m, d , i, weekData );
            TodayColor = cm.Today(y, m, d, i, weekData);
            WeekColor = cm.dayColor(y, m, d, i, weekData);
            if ( Day <10) {
                ed2[ i ].setText("  " + Day);
            } else {
                ed2[i].setText(" " + Day);
            }
            ed2[ i ].setTextColor( color[ WeekColor ]);
            ed2[ i ].setBackgroundColor( Color.WHITE );

            // 当日のマス目を 丸＋マス目データに変更
            if ( TodayColor == 1 ) {
                if ( Day < 10 ) {
                    ed2[ i ].setText(" " + Day );
                } else {
                    ed2[ i ].setText("" + Day );
                }
                ed2[ i ].setCompoundDrawablesWithIntrinsicBounds( R.drawable.today, 0, 0, 0);
            }

            // 記念日
            MD = cm.DBMD(y, m, d, i, weekData);
            if (MonthDay[0].equals(MD)) {
                dayNumber[0] = i;
                anniversaryColor[0] = WeekColor;
            } else if (MonthDay[1].equals(MD)) {
                dayNumber[1] = i;
                anniversaryColor[1] = WeekColor;
            } else if (MonthDay[2].equals(MD)) {
                dayNumber[2] = i;
                anniversaryColor[2] = WeekColor;
            } else if (MonthDay[3].equals(MD)) {
                dayNumber[3] = i;
                anniversaryColor[3] = WeekColor;
            } else if (MonthDay[4].equals(MD)) {
                dayNumber[4] = i;
                anniversaryColor[4] = WeekColor;
            }

            // スケジュールの登録のあるマス目に丸
            dbID2 = cm.DBID( y ,m, d, i, weekData );
            String s = "";
            try {
                s = Start_Activity.sql.readDB(dbID2);
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            // 薄灰のマス以外で日にちが一致するマスを選択
            int dc = cm.dayColor( y, m, d , i, weekData );
            // A day number alone can match more than one cell; colour index 3 cells are skipped.
            // If several still match, the last one becomes foucus.
            if ( Day == d && dc != 3 ) {
                dbYM = cm.DBYM( y, m, d, i, weekData );
                dbDay = cm.dayMath2( y, m, d, i, weekData  );
                dbID = dbID2;
                if ( s.length() > 0 ) {
                    // フォーカスされている日にちの枠色を変更
                    ed2[ i ].setBackgroundResource(R.layout.border5);
                } else {
                    // 枠色を変更
                    ed2[ i ].setBackgroundResource(R.layout.border3);
                }
                foucus = ed2[ i ];

                // 祝日の設定
                String DayName=cm.dayName( y, m, d, i, weekData);
                if ( DayName == null ) {
                    DayName="";
                }
                if( !Locale.JAPAN.equals(Locale.getDefault())){
                    if( DayName != "" ){
                        DayName="Public holiday";
                    }
                }

                // 文字列にセット（YYYY年MM月DD日(曜日)）
                ymdName = cm.ymdMath2( y, m, d, i, weekData);
                // YYYY/MM/DDに変換
                yyy = (Integer) cm.ymd2( y, m, d, i, weekData).get(0);
                mmm = (Integer) cm.ymd2( y, m, d, i, weekData).get(1);
                iii = (Integer) cm.ymd2( y, m, d, i, weekData).get(2);

                String md = cm.DBMD( y, m, d, i, weekData);
                String ss;
                try {
                    ss = Start_Activity.sql.readDB55( md );
                } catch ( Exception e ) {
                    e.printStackTrace();
                    ss = "";
                }
                syukujitu.setText( cm.ymdMath3( y, m, d, i, weekData)+" "+ss+" "+DayName );
            } else if ( s.length() > 0 ) {
                // 枠色を変更
                ed2[ i ].setBackgroundResource(R.layout.border);
            }
        }
        // Blinking starts only when some slot holds a non-zero cell index.
        if ( dayNumber[ 0 ] != 0 || dayNumber[ 1 ] != 0 || dayNumber[ 2 ] != 0 || dayNumber[ 3 ] != 0 || dayNumber[ 4 ] != 0){
            flashStart();
        }
    }

    /**
     * Recomputes only the anniversary slots and their colour indices; cell text and backgrounds
     * are not touched.
     */
    static void anniversary() {
        // 色付けのクリア
        dayNumberClear();

        // 記念日の色付け
        for (int i = 0; i < 42; i++){
            Day = cm.dayMath( y, m, d, i, weekData );
            WeekColor = cm.dayColor( y, m, d, i, weekData );

            // 記念日
            MD = cm.DBMD(y, m, d, i, weekData);
            if (MonthDay[0].equals(MD)) {
                dayNumber[0] = i;
                anniversaryColor[0] = WeekColor;
            } else if (MonthDay[1].equals(MD)) {
                dayNumber[1] = i;
                anniversaryColor[1] = WeekColor;
            } else if (MonthDay[2].equals(MD)) {
                dayNumber[2] = i;
                anniversaryColor[2] = WeekColor;
            } else if (MonthDay[3].equals(MD)) {
                dayNumber[3] = i;
                anniversaryColor[3] = WeekColor;
            } else if (MonthDay[4].equals(MD)) {
                dayNumber[4] = i;
                anniversaryColor[4] = WeekColor;
            }
        }
        if (dayNumber[0]!=0 || dayNumber[1]!=0 || dayNumber[2]!=0 || dayNumber[3]!=0 || dayNumber[4]!=0) {
            flashStart();
        }
    }
}
