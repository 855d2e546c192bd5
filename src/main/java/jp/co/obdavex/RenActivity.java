/*
 * Writes one schedule entry to a run of dates. onCreate sets up seven spinners and a radio group
 * that picks mode, and the save button calls the Imput method for that mode. For each target date
 * the Imput method gets a row key, a year-month value and a display day from the shared
 * calendarMath helper, reads the date's stored text through Start_Activity.sql, adds the new line,
 * sorts every line by its leading hhmm time and writes the merged text back. TimeSet runs last in
 * onCreate and wires the entry box, the no-time check box, and the hour and minute fields with
 * their picker dialogs and step buttons; held step buttons repeat through one Handler and the
 * shared keepRepeating flag. After a save the screen updates ManagementPlan and closes; an empty
 * entry only shows a toast.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;

/**
 * Entry screen for adding one schedule text to several dates at once. The repeat mode is picked
 * with radioGroup1 and held in mode: ImputA steps the day offset, ImputB uses the nth weekday per
 * month, ImputC a fixed day per month, and ImputD one weekday across the current month. Every
 * write merges the new line into the date's existing text, sorted by its leading time.
 */
public class RenActivity extends Activity {
    /**
     * Self reference for inner listeners, which pass it as a Context to LayoutInflater.from and
     * new Dialog. The Imput methods also use it to call finish and onBackPressed.
     */
    private RenActivity ra;
    private Button button;
    private SharedPreferences pref;
    /**
     * Start values of the hour and minute fields; TimeSet shows them through left.setText and
     * right.setText. Each Imput method copies the chosen time back here after it writes a date.
     */
    private String leftbox = "00";
    private String rightbox = "00";
    private TextView left;
    private TextView right;
    private RadioGroup rgt;
    private CheckBox cb;
    private Spinner select1;
    private Spinner select2;
    private Spinner select3;
    private Spinner select4;
    private Spinner select5;
    private Spinner select6;
    private Spinner select7;
    /**
     * Static, so every RenActivity shares this one calendarMath instance. Its return values fill
     * DBID, DBYM and DBDAY, and set d in ImputB and ImputD.
     */
    private static calendarMath cm = new calendarMath();
    /**
     * Working date for the current save. Months are zero-based: ImputB and ImputC roll m from 11
     * to 0 and add one to y, and ImputC and ImputD pass m to Calendar.set, which counts January as
     * 0.
     */
    private int y;
    private int m;
    private int d;
    private Button b1;
    private Button b2;
    private Button b3;
    private Button b4;
    private Runnable runnable;
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main
     * looper. The long-press runnables therefore run on the UI thread and can change left and
     * right directly.
     */
    private Handler handler = new Handler();
    /**
     * Cleared by any button release, step click or scroll-view touch. A repeating runnable posts
     * itself again only while this is true, so clearing it cancels the next step and does not undo
     * the current one.
     */
    private volatile boolean keepRepeating = true;
    EditText edtx;
    TextView hinichi;
    EditText yotei;
    TextView tv;
    TextView tv2;
    TextView tv3;
    TextView tv4;
    TextView tv5;
    TextView tv6;
    TextView tv7;
	/**
	 * Merged text for one date. The i == 0 pass of each join loop assigns it fresh, so text built
	 * for an earlier date never carries into the next.
	 */
	private String totalText;
    /**
     * Values 1 to 4, set by the radio group listener and read by the save button. It starts at 1,
     * so a save made before the radio group is touched runs ImputA.
     */
    private int mode = 1;
    /**
     * The CheckBoxData preference, "1" for no time and "0" otherwise. TimeSet reads it to decide
     * whether the check box starts ticked.
     */
    private String cbData = "0";
    /**
     * The font preference as a string. TimeSet maps "0", "1" and "2" to entry text sizes 20, 18
     * and 22, and any other value to 24.
     */
    private String fontData = "0";
    /**
     * DBID, DBYM and DBDAY are the arguments to writeDB for one date. Every pass of an Imput loop
     * overwrites them before it reads or writes.
     */
    private String DBID; // DBのID
    private String DBYM;
    private String DBDAY; // DB表示用の日
    /**
     * info2 and id are parallel scratch arrays for one date. Slot 0 holds the new line and its
     * sort key, and slots 1 to count hold the stored lines and their keys in stored order. Both
     * are reallocated for each date that already has text.
     */
    private String[] info2;
	private int[] id;
    /**
     * Index of the ed2 entry that matches ManagementPlan.view2, set in TimeSet; it stays 0 when no
     * entry matches. ImputA adds its loop counter x to this to reach each following day.
     */
    private int DayNumber = 0;
    
	/**
	 * Pairs one schedule line with its sort key so that Arrays.sort moves both together. The key
	 * is an hhmm number, e.g. "07:45 walk" gives 745. Lines with no readable time get 2500, which
	 * is above the largest time 2359, so they sort after every timed line.
	 */
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		/**
		 * Sorts ascending by jikan. Arrays.sort on an Object array is a stable sort, so equal keys
		 * keep their array order. The new entry in slot 0 therefore stays ahead of stored lines
		 * with the same time; an untimed new entry also stays ahead of stored untimed lines.
		 */
		public int compareTo(Value v) {
			return jikan - v.jikan;
		}

	}
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or Android throws. The soft keyboard
        // starts hidden so the whole form is visible when the screen opens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.ren_imput);
                                    
        ra = this;
        
        // This private preferences file holds the font size read here and the CheckBoxData flag
        // that TimeSet reads and writes.
        pref = getSharedPreferences("ManagementPlan", MODE_PRIVATE);
              
        
        //フォントサイズ
        fontData = pref.getString("font", "");
        // A missing key returns "", which is treated as "0", so the entry text gets size 20 in
        // TimeSet.
        if (fontData.equals("")) {
            fontData = "0";
        }
        
        
        
        
        // Five adapters built from string-array resources. select5 and select6 share adapter5, and
        // select3 and select7 share adapter2, so the same list appears in two modes.
        ArrayAdapter<?> adapter1 = ArrayAdapter.createFromResource(this, R.array.day_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<?> adapter2 = ArrayAdapter.createFromResource(this, R.array.youbi_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<?> adapter3 = ArrayAdapter.createFromResource(this, R.array.day2_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<?> adapter4 = ArrayAdapter.createFromResource(this, R.array.no_array, android.R.layout.simple_spinner_item);
        ArrayAdapter<?> adapter5 = ArrayAdapter.createFromResource(this, R.array.month_array, android.R.layout.simple_spinner_item);

        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);        
        adapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);        
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);        
        select1 = (Spinner)findViewById(R.id.spinner1);
        select2 = (Spinner)findViewById(R.id.spinner2);
        select3 = (Spinner)findViewById(R.id.spinner3);
        select4 = (Spinner)findViewById(R.id.spinner4);
        select5 = (Spinner)findViewById(R.id.spinner5);
        select6 = (Spinner)findViewById(R.id.spinner6);
        select7 = (Spinner)findViewById(R.id.spinner7);
        // Only select1 starts enabled, matching mode = 1 and radio0.
        select2.setEnabled(false);
        select3.setEnabled(false);
        select4.setEnabled(false);
        select5.setEnabled(false);
        select6.setEnabled(false);
        select7.setEnabled(false);

        // Spinner to list: select1 day2_array (ImputA count), select2 no_array and select3
        // youbi_array (ImputB n and weekday), select4 day_array (ImputC day; ImputC reads position
        // 31 as the last day), select5 and select6 month_array (ImputB and ImputC month counts),
        // select7 youbi_array (ImputD weekday).
        select1.setAdapter(adapter3);
        select2.setAdapter(adapter4);
        select3.setAdapter(adapter2);
        select4.setAdapter(adapter1);
        select5.setAdapter(adapter5);
        select6.setAdapter(adapter5);
        select7.setAdapter(adapter2);
        
        rgt = (RadioGroup)findViewById(R.id.radioGroup1);
	    // Each mode darkens its own labels (Color.BLACK), greys the rest (Color.LTGRAY), and enables
	    // only the spinners its Imput method reads. The listener uses tv to tv7 and hinichi, which
	    // TimeSet assigns later in onCreate. It works because it only fires on a later change of
	    // selection.
	    rgt.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
	        // Changes only colours, enabled states and mode. Spinner selections stay as they were,
	        // so switching back to a mode restores its earlier choices.
	        public void onCheckedChanged(RadioGroup group, int checkedId){
	            if(checkedId==R.id.radio0){
	            	mode=1;
	            	tv.setTextColor(Color.BLACK);
	            	tv5.setTextColor(Color.BLACK);
	            	tv6.setTextColor(Color.LTGRAY);
	            	tv7.setTextColor(Color.LTGRAY);
	            	tv3.setTextColor(Color.LTGRAY);
	            	tv4.setTextColor(Color.LTGRAY);
	            	hinichi.setTextColor(Color.BLACK);
	            	select1.setEnabled(true);
	                select2.setEnabled(false);
	                select3.setEnabled(false);
	                select4.setEnabled(false);
	                select5.setEnabled(false);
	                select6.setEnabled(false);
	                select7.setEnabled(false);
	            }
	            else if(checkedId==R.id.radio1){
	            	mode=2;
	            	tv.setTextColor(Color.LTGRAY);
	            	tv5.setTextColor(Color.LTGRAY);
	            	tv6.setTextColor(Color.LTGRAY);
	            	tv7.setTextColor(Color.LTGRAY);
	            	tv3.setTextColor(Color.BLACK);
	            	tv4.setTextColor(Color.LTGRAY);
	            	hinichi.setTextColor(Color.LTGRAY);
	            	select1.setEnabled(false);
	                select2.setEnabled(true);
	                select3.setEnabled(true);
	                select4.setEnabled(false);
	                select5.setEnabled(true);
	                select6.setEnabled(false);
	                select7.setEnabled(false);
	            }
	            else if(checkedId==R.id.radio2){
	            	mode=3;
	            	tv.setTextColor(Color.LTGRAY);
	            	tv5.setTextColor(Color.LTGRAY);
	            	tv6.setTextColor(Color.BLACK);
	            	tv7.setTextColor(Color.LTGRAY);
	            	tv3.setTextColor(Color.LTGRAY);
	            	tv4.setTextColor(Color.BLACK);
	            	hinichi.setTextColor(Color.LTGRAY);
	            	select1.setEnabled(false);
	                select2.setEnabled(false);
	                select3.setEnabled(false);
	                select4.setEnabled(true);
	                select5.setEnabled(false);
	                select6.setEnabled(true);
	                select7.setEnabled(false);
	            }
	            else if(checkedId==R.id.radio3){
	            	mode=4;
	            	tv.setTextColor(Color.LTGRAY);
	            	tv5.setTextColor(Color.LTGRAY);
	            	tv6.setTextColor(Color.LTGRAY);
	            	tv7.setTextColor(Color.BLACK);
	            	tv3.setTextColor(Color.LTGRAY);
	            	tv4.setTextColor(Color.LTGRAY);
	            	hinichi.setTextColor(Color.LTGRAY);
	            	select1.setEnabled(false);
	                select2.setEnabled(false);
	                select3.setEnabled(false);
	                select4.setEnabled(false);
	                select5.setEnabled(false);
	                select6.setEnabled(false);
	                select7.setEnabled(true);
	            }
	        }
	    });
        
      
        
        // Save button. The chosen Imput method runs inside this click on the UI thread, and it
        // reads and writes every target date before it returns.
        button = (Button)findViewById(R.id.button5); 
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Any mode other than 1 to 3 falls through to ImputD.
            	if(mode==1){
            		ImputA();
            	}
            	else if(mode==2){
            		ImputB();
            	}
            	else if(mode==3){
            		ImputC();
            	}
            	else{
            		ImputD();
            	}
            }
        });
            
       
        // Binds yotei, cb, left, right, tv to tv7 and hinichi, and sets DayNumber. The save button
        // and the radio listener use these fields, so they stay null until this call returns.
        TimeSet();
  
        
    } 

    
    
    
    
    // 毎日入力
    private void ImputA(){
    	// Days mode: writes the entry to P + 1 grid days in a row, starting at DayNumber, where P
    	// is the select1 position plus one. Position 0 gives P = 1, so it writes two days:
    	// DayNumber and DayNumber + 1.
    	int P;
		int x;

    	P = select1.getSelectedItemPosition()+1;
    	
    	// y, m and d are reloaded from ManagementPlan on every save, so each save starts again
    	// from the same base date. DayNumber counts in the shown month's grid, so y and m are
    	// that month's.
    	y = ManagementPlan.y;
    	m = ManagementPlan.m;
    	d = ManagementPlan.ddd;
	
    	// Only the length of the entry decides whether anything is saved. Whitespace-only text
    	// passes this check, and yotei is read again for every date inside the loop.
    	CharSequence ttext = "";
    	ttext = yotei.getText();
 
    	if (!TextUtils.isEmpty(ttext)) {
    		
       		// x runs from 0 to P inclusive. Each pass asks calendarMath for the key, year-month
       		// and display day of grid cell DayNumber + x, all measured from the same base y, m and
       		// d.
       		for(x=0;x<=P;x++){
       			DBID = cm.DBID(y, m, d, DayNumber+x, ManagementPlan.weekData); // DBのID
       			DBYM = cm.DBYM(y, m, d, DayNumber+x, ManagementPlan.weekData);
       			DBDAY = cm.dayMath2(y, m, d, DayNumber+x, ManagementPlan.weekData); // DB表示用の日
       		    // 連続処理
            	if (cb.isChecked()){
       		         // 時刻なし
                		CharSequence text = null;
                		// No-time branch: reads the date's stored text first. If readDB throws,
                		// text stays null; TextUtils.isEmpty(null) is true, so the date takes the
                		// empty-date path below.
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		// Empty date: the raw entry becomes the whole text, with no time
                        		// prefix and no trailing newline.
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, "" + Stext2);				
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	// Counts the stored lines first so the arrays can be sized count + 1,
                        	// with slot 0 for the new entry. readLine splits on \n, \r or \r\n and
                        	// drops a final line end, so "a\nb\n" counts 2. Text that is not empty
                        	// always yields at least one line.
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	// New arrays start at 0. Slot 0 is set explicitly, and the loop below
                        	// gives every slot from 1 to count a key, either the parsed time or
                        	// 2500.
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	info2[0] = "" + text2; // 新しい予定（時刻なし）
                        	// 2500 is above any hhmm time up to 2359, so an untimed new entry
                        	// sorts after every timed line.
                        	id[0] = 2500; // 時刻なしは最後

                        	// Second pass over the same text fills slots 1 to count in stored
                        	// order. A line's key is its characters 0–1 and 3–4 read as one
                        	// number, skipping the colon: "12:30 lunch" gives "1230", so 1230. A
                        	// line shorter than five characters, or one whose four characters are
                        	// not all digits, throws and gets 2500.
                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	// Wraps each key with its line so that sorting moves both together.
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}

                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                   	
                           
                        	// Joins the sorted lines with \n and leaves no trailing newline. val
                        	// holds at least two items here, so the first and last branches never
                        	// meet. Example: stored "12:00 lunch\nmemo" and new untimed "call"
                        	// give keys 2500, 1200, 2500, which sort to 1200, 2500, 2500,
                        	// producing "12:00 lunch\ncall\nmemo".
                        	for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
            				}
                         
                        	try {
								// The merged text replaces the stored value for DBID; the new line
								// is never written on its own. A matching line already on the date
								// is kept, so saving the same entry twice leaves two copies.
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        	
                        }
                        
                	// 時刻あり
	            	} else {
    			
                		// Timed branch: the same read, merge, sort and write as above, except that
                		// the new entry starts with the hour and minute fields as "HH:MM " and
                		// sorts by that time.
                		CharSequence text = null;
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		// Empty date with a time: one line, e.g. left "09", right "05" and
                        		// entry "dentist" give "09:05 dentist".
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, left.getText() + ":" + right.getText() + " " + Stext2);
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	info2[0] = left.getText() + ":" + right.getText() + " " + text2; // 新しい予定
                        		// Parses the new entry's key from the prefix just built, e.g.
                        		// "18:30 ..." gives 1830. Every setter of left and right writes
                        		// two digits, so the parse succeeds. If it failed, the empty catch
                        		// would leave id[0] at 0 and the entry would sort first.
                        		try {
                        			id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        		}

                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}
                           
                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                        	
                        	
                        	 // Worked example: stored "12:00 lunch\n08:00 run" and new "10:00
                        	 // call" give keys 1000, 1200 and 800. They sort to 800, 1000, 1200,
                        	 // producing "08:00 run\n10:00 call\n12:00 lunch".
                        	 for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
                        	}
                        	
                           	try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        }	
            		}
            	// Copies the chosen time into leftbox and rightbox, the values that TimeSet puts
            	// in the time fields. This runs once per written date, in both the timed and the
            	// untimed branch.
            	leftbox = "" + left.getText();
            	rightbox = "" + right.getText();
            	}
            	
       			// Runs once, after the date loop and only on the non-empty path. It sets
       			// ManagementPlan.itemDataSetCheck to 1, calls ManagementPlan.dbRead3, then closes
       			// this screen; no result Intent is set.
       			ManagementPlan.itemDataSetCheck = 1;
     			ManagementPlan.dbRead3();
     			ra.finish();
     			ra.onBackPressed();
   		        
    		} else {
    			//予定が空の場合
    			Toast.makeText(getApplicationContext(), R.string.save3, Toast.LENGTH_SHORT).show();
    		}
    }
    
    // 毎月の第n曜日を入力
    private void ImputB(){
    	// Writes the entry on the nth weekday for P + 1 months, starting with the current month. n
    	// is the select2 position and w the select3 position, both zero-based. P is the select5
    	// position plus one. A month without the nth weekday is skipped.
    	int P, n, w, x;

    	P = select5.getSelectedItemPosition()+1;
    	
    	// Starts from yyy and mmm, not the y and m that ImputA uses. The d loaded here is replaced
    	// on every pass by the day parsed from DBID3.
    	y = ManagementPlan.yyy;
    	m = ManagementPlan.mmm;
    	d = ManagementPlan.ddd;
		n = select2.getSelectedItemPosition(); 
		w = select3.getSelectedItemPosition();
		
    	CharSequence ttext = "";
    	ttext = yotei.getText();
 
    	if (!TextUtils.isEmpty(ttext)) {
    		
       		// x = 0 writes the starting month itself; from x = 1 the month moves forward before
       		// the date is computed, wrapping 11 to 0 and adding one to y. Example: m = 10 and P =
       		// 2 visit month 10, month 11, then month 0 of y + 1.
       		for(x=0;x<=P;x++){
       			if(x>0){
       				if(m==11){
       					y=y+1;
       					m=0;
       				}
       				else{
       					m=m+1;
       				}
       			}
       			// S[0] is used as the row key. S[1] is parsed as a decimal day of month and used
       			// only for the month check and the display day. A non-numeric S[1] throws
       			// NumberFormatException out of this click.
       			String[] S = cm.DBID3(y, m, n, w);
       			DBID = S[0]; // DBのID
       			d = Integer.parseInt(S[1]);
       			if (cm.DBID4(y, m, d).equals("0")) continue; // no nth weekday in this month
       			// DBYM2 and daymath3 take the actual year, month and day. ImputA's helpers take a
       			// grid offset instead.
       			DBYM = cm.DBYM2(y, m);
       			DBDAY = cm.daymath3(y, m, d); // DB表示用の日
       		    // 連続処理
            	if (cb.isChecked()){
       		         // 時刻なし
                		CharSequence text = null;
                		// From here the loop body repeats ImputA's read, merge, sort and write for
                		// this month's date.
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, "" + Stext2);				
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	// Untimed entry with key 2500. It lands after every timed line and,
                        	// because the sort is stable, before stored untimed lines.
                        	info2[0] = "" + text2; // 新しい予定（時刻なし）
                        	id[0] = 2500; // 時刻なしは最後

                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			// Same key rule as ImputA. A stored line written with a
                        			// one-digit hour such as "7:30 run" has its colon at index 1,
                        			// so substring(0, 2) is "7:"; the parse fails and the line
                        			// sorts with the untimed ones.
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}

                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                   	
                           
                        	for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
            				}
                         
                        	try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        	
                        }
                        
                	// 時刻あり
	            	} else {
    			
                		CharSequence text = null;
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		// Empty date with a time gives a single line, e.g. "20:00 class".
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, left.getText() + ":" + right.getText() + " " + Stext2);
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	info2[0] = left.getText() + ":" + right.getText() + " " + text2; // 新しい予定
                        		try {
                        			// Example: "06:15 gym" gives 615, which sorts before a stored
                        			// "09:00" line keyed 900.
                        			id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        		}

                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}
                           
                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                        	
                        	
                        	 // Same join as ImputA: n sorted lines become one string with n - 1
                        	 // newline separators.
                        	 for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
                        	}
                        	
                           	try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        }	
            		}
            	leftbox = "" + left.getText();
            	rightbox = "" + right.getText();
            	}
            	
       			// Runs once after the month loop. It also runs when the continue above skipped
       			// every month, so the screen closes even if nothing was written.
       			ManagementPlan.itemDataSetCheck = 1;
     			ManagementPlan.dbRead3();
     			ra.finish();
     			ra.onBackPressed();
   		        
    		} else {
    			//予定が空の場合
    			Toast.makeText(getApplicationContext(), R.string.save3, Toast.LENGTH_SHORT).show();
    		}
    }
    
    // 毎月の特定の日を入力
    private void ImputC(){
    	// Fixed-day mode: covers P + 1 months from yyy and mmm. P is the select6 position plus
    	// one, and PP, the select4 position plus one, is the day of the month.
    	int P, PP, x;
    	
    	P = select6.getSelectedItemPosition()+1;
    	PP = select4.getSelectedItemPosition()+1;
    	
    	y = ManagementPlan.yyy;
    	m = ManagementPlan.mmm;
		
    	CharSequence ttext = "";
    	ttext = yotei.getText();
 
    	if (!TextUtils.isEmpty(ttext)) {
    		
       		for(x=0;x<=P;x++){
       			if(x>0){
       				if(m==11){
       					y=y+1;
       					m=0;
       				}
       				else{
       					m=m+1;
       				}
       			}
       			// PP 32, select4 position 31, is handled as the month's last day, worked out again
       			// for each month. Example: m = 3 (April) gives 30, and m = 1 (February) gives 28
       			// or 29.
       			if(PP == 32){
       				// Calendar.set(y, m, 1) uses the same zero-based month as m. Setting day 1
       				// keeps the month fixed whatever the current day is, so getActualMaximum
       				// reports this month's length.
       				Calendar cal = Calendar.getInstance();
       		    	cal.set(y, m, 1);
       		    	int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH); // 末日
       		    	DBID = cm.DBID4(y, m, lastDay); // DBのID
       		    	DBYM = cm.DBYM2(y, m);
       		    	DBDAY = cm.daymath3(y, m, lastDay);
       			}
       			else{
       				// Any other PP goes to DBID4 unchanged, even in a month shorter than PP. The
       				// "0" check below then decides whether that month is written.
       				DBID = cm.DBID4(y, m, PP); // DBのID
       				DBYM = cm.DBYM2(y, m);
       				DBDAY = cm.daymath3(y, m, PP); // DB表示用の日
       			}
       			// A month whose key is "0" is skipped without a message. The loop goes on to the
       			// next month, and the save still closes the screen afterwards.
       			if(!DBID.equals("0")){
	       		    // 連続処理
	            	if (cb.isChecked()){
	       		         // 時刻なし
	                		CharSequence text = null;
	                		try {
								// Same read and empty-date handling as ImputA: a null or empty
								// stored text makes the entry the date's whole text.
								text = Start_Activity.sql.readDB(DBID);
							} catch (Exception e) {
								e.printStackTrace();
							}
	                        String Stext = "" + text;
	                        CharSequence text2 = yotei.getText();
	                        String Stext2 = "" + text2;
	                        if (TextUtils.isEmpty(text)) {
	                        	// メモなし
	                        	try {
	                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, "" + Stext2);				
								} catch (Exception e) {
									e.printStackTrace();
								}
	                        	
	                        } else {
	    						
	                        	int count = 0;
	                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
	                        	try {
	                        		String line;
	    							while ((line=in.readLine())!=null){
	    								count++;
	    							}
	    							in.close();
	    						} catch (IOException e) {
	    							e.printStackTrace();
	    						}
	                        	id = new int[count+1];
	    						info2 = new String[count+1];
	                        	// Untimed new entry in slot 0 with key 2500, placed after every
	                        	// timed line.
	                        	info2[0] = "" + text2; // 新しい予定（時刻なし）
	                        	id[0] = 2500; // 時刻なしは最後

	                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
	                        	for(int i=1;i<count+1;i++){
	                        		try {
	                        			info2[i] = in2.readLine();
	                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
	                        		} catch (Exception e){
	                        			id[i] = 2500; // itemの最後は 2500
	                        		}
	                        	}
	                        	try {
	    							in2.close();
	    						} catch (IOException e) {
	    							e.printStackTrace();
	    						}
	                   	
	                        	Value[] val = new Value[count+1];
	                        	for (int i=0;i<val.length;i++) {
	                        		val[i] = new Value(id[i],info2[i]);
	                        	}

	                        	//Stringの配列を時刻順に並べ替え
	                        	Arrays.sort(val); // iを自動的に並べる
	                   	
	                           
	                        	for (int i=0;i<val.length;i++) {
	                        		if (i==0){
	                        			totalText = val[i].text + "\n"; // 初め
	                        		} else if (i==val.length-1){
	                        			totalText = totalText + val[i].text; // 最後
	                        		} else {
	                        			totalText = totalText + val[i].text + "\n"; // その他
	                        		}
	            				}
	                         
	                        	try {
									Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
								} catch (Exception e) {
									e.printStackTrace();
								} //DBデータ書き換え
	                        	
	                        }
	                        
	                	// 時刻あり
		            	} else {
	    			
	                		CharSequence text = null;
	                		try {
								text = Start_Activity.sql.readDB(DBID);
							} catch (Exception e) {
								e.printStackTrace();
							}
	                        String Stext = "" + text;
	                        CharSequence text2 = yotei.getText();
	                        String Stext2 = "" + text2;
	                        if (TextUtils.isEmpty(text)) {
	                        	// メモなし
	                        	try {
	                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, left.getText() + ":" + right.getText() + " " + Stext2);
								} catch (Exception e) {
									e.printStackTrace();
								}
	                        	
	                        } else {
	    						
	                        	int count = 0;
	                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
	                        	try {
	                        		String line;
	    							while ((line=in.readLine())!=null){
	    								count++;
	    							}
	    							in.close();
	    						} catch (IOException e) {
	    							e.printStackTrace();
	    						}
	                        	id = new int[count+1];
	    						info2 = new String[count+1];
	                        	info2[0] = left.getText() + ":" + right.getText() + " " + text2; // 新しい予定
	                        	try {
	                        		// Key of the new timed entry, e.g. "21:45 ..." gives 2145.
	                        		id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5)); // 各時刻 hhmm
	                        	} catch (Exception e){
	                        	}

	                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
	                        	for(int i=1;i<count+1;i++){
	                        		try {
	                        			info2[i] = in2.readLine();
	                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
	                        		} catch (Exception e){
	                        			id[i] = 2500; // itemの最後は 2500
	                        		}
	                        	}
	                        	try {
	    							in2.close();
	    						} catch (IOException e) {
	    							e.printStackTrace();
	    						}
	                   	
	                        	Value[] val = new Value[count+1];
	                        	for (int i=0;i<val.length;i++) {
	                        		val[i] = new Value(id[i],info2[i]);
	                        	}
	                           
	                        	//Stringの配列を時刻順に並べ替え
	                        	Arrays.sort(val); // iを自動的に並べる
	                        	
	                        	
	                        	 // Join as in ImputA: the sorted lines separated by \n, with no
	                        	 // trailing newline.
	                        	 for (int i=0;i<val.length;i++) {
	                        		if (i==0){
	                        			totalText = val[i].text + "\n"; // 初め
	                        		} else if (i==val.length-1){
	                        			totalText = totalText + val[i].text; // 最後
	                        		} else {
	                        			totalText = totalText + val[i].text + "\n"; // その他
	                        		}
	                        	}
	                        	
	                           	try {
									Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
								} catch (Exception e) {
									e.printStackTrace();
								} //DBデータ書き換え
	                        }	
	            		}
	            	leftbox = "" + left.getText();
	            	rightbox = "" + right.getText();
	            	}
       			}
       			// These calls sit after the month loop but inside the non-empty branch, so an
       			// empty entry only shows the toast.
       			ManagementPlan.itemDataSetCheck = 1;
     			ManagementPlan.dbRead3();
     			ra.finish();
     			ra.onBackPressed();
        
    		} else {
    			//予定が空の場合
    			Toast.makeText(getApplicationContext(), R.string.save3, Toast.LENGTH_SHORT).show();
   		}
    }
    
    // 今月の毎週の特定の曜日を入力
    private void ImputD(){
    	// Weekday mode: writes every date in the yyy/mmm month that falls on the select7 weekday,
    	// starting from the day that daymath4 returns for that position. This mode has no count
    	// spinner, and P is used as a zero-based position.
    	int P, x;
    	String S;
		
    	P = select7.getSelectedItemPosition();
    	y = ManagementPlan.yyy;
    	m = ManagementPlan.mmm;
    	// S must be a decimal day number. This parse runs before the empty-text check, so a
    	// non-numeric S throws even when the entry is empty.
    	S = cm.daymath4(y, m, P);
		d = Integer.parseInt(S);
		
		// Month length for the loop bound; Calendar.set uses the same zero-based m.
		Calendar cal = Calendar.getInstance();
    	cal.set(y, m, 1);
    	int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH); // 末日
		
    	CharSequence ttext = "";
    	ttext = yotei.getText();
 
    	if (!TextUtils.isEmpty(ttext)) {
    		
       		// Steps a week at a time from d until it passes lastDay. Example: d = 3 in a 30-day
       		// month writes days 3, 10, 17 and 24, then 31 > 30 breaks. For any d of 1 or more, x =
       		// 5 gives a day above 31, so the break ends the loop before x < 6 does.
       		for(x=0;x<6;x++){
       			if(d+x*7>lastDay){
       				break;
       			}
       			// Uses DBID5, while ImputB and ImputC use DBID4. This mode has no "0" check, so
       			// each computed day is written.
       			DBID = cm.DBID5(y, m, d+x*7); // DBのID
       			DBYM = cm.DBYM2(y, m);
       			DBDAY = cm.daymath3(y, m, d+x*7); // DB表示用の日
       		    // 連続処理
            	if (cb.isChecked()){
       		         // 時刻なし
                		CharSequence text = null;
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		// Empty date: the untimed entry alone becomes the stored text.
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, "" + Stext2);				
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	info2[0] = "" + text2; // 新しい予定（時刻なし）
                        	id[0] = 2500; // 時刻なしは最後

                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}

                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                   	
                           
                        	for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
            				}
                         
                        	try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        	
                        }
                        
                	// 時刻あり
	            	} else {
    			
                		CharSequence text = null;
                		try {
							text = Start_Activity.sql.readDB(DBID);
						} catch (Exception e) {
							e.printStackTrace();
						}
                        String Stext = "" + text;
                        CharSequence text2 = yotei.getText();
                        String Stext2 = "" + text2;
                        if (TextUtils.isEmpty(text)) {
                        	// メモなし
                        	try {
                        		// Empty date with a time: "HH:MM text" from the two fields.
                        		Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, left.getText() + ":" + right.getText() + " " + Stext2);
							} catch (Exception e) {
								e.printStackTrace();
							}
                        	
                        } else {
    						
                        	int count = 0;
                        	BufferedReader in = new BufferedReader(new StringReader(Stext));
                        	try {
                        		String line;
    							while ((line=in.readLine())!=null){
    								count++;
    							}
    							in.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                        	id = new int[count+1];
    						info2 = new String[count+1];
                        	info2[0] = left.getText() + ":" + right.getText() + " " + text2; // 新しい予定
                        	try {
                        		// hhmm key of the new entry, compared with the keys of the stored
                        		// lines below.
                        		id[0] = Integer.parseInt(info2[0].substring(0, 2) + info2[0].substring(3, 5)); // 各時刻 hhmm
                        	} catch (Exception e){
                        	}

                        	BufferedReader in2 = new BufferedReader(new StringReader("" + text));
                        	for(int i=1;i<count+1;i++){
                        		try {
                        			info2[i] = in2.readLine();
                        			id[i] = Integer.parseInt(info2[i].substring(0, 2) + info2[i].substring(3, 5)); // 各時刻 hhmm
                        		} catch (Exception e){
                        			id[i] = 2500; // itemの最後は 2500
                        		}
                        	}
                        	try {
    							in2.close();
    						} catch (IOException e) {
    							e.printStackTrace();
    						}
                   	
                        	Value[] val = new Value[count+1];
                        	for (int i=0;i<val.length;i++) {
                        		val[i] = new Value(id[i],info2[i]);
                        	}
                           
                        	//Stringの配列を時刻順に並べ替え
                        	Arrays.sort(val); // iを自動的に並べる
                        	
                        	
                        	 for (int i=0;i<val.length;i++) {
                        		if (i==0){
                        			totalText = val[i].text + "\n"; // 初め
                        		} else if (i==val.length-1){
                        			totalText = totalText + val[i].text; // 最後
                        		} else {
                        			totalText = totalText + val[i].text + "\n"; // その他
                        		}
                        	}
                        	
                           	try {
								Start_Activity.sql.writeDB(DBID, DBYM, DBDAY, totalText);
							} catch (Exception e) {
								e.printStackTrace();
							} //DBデータ書き換え
                        }	
            		}
            	leftbox = "" + left.getText();
            	rightbox = "" + right.getText();
            	}
            	
       			// After the week loop, the same ManagementPlan update and close as the other
       			// modes.
       			ManagementPlan.itemDataSetCheck = 1;
     			ManagementPlan.dbRead3();
     			ra.finish();        
     			ra.onBackPressed();
   		        
    		} else {
    			//予定が空の場合
    			Toast.makeText(getApplicationContext(), R.string.save3, Toast.LENGTH_SHORT).show();
    		}
    }
    
    // 時刻調節
    private void TimeSet(){
        // Runs once, from onCreate. It binds the entry box and sizes its text from fontData, then
        // wires the check box, labels, time fields and the four step buttons.
        yotei = (EditText)findViewById(R.id.editText1); 
        // setTextSize with one argument is in sp, so these sizes follow the user's font scale.
        if(fontData.equals("0")){
        	yotei.setTextSize(20);
        }
        else if(fontData.equals("1")){
        	yotei.setTextSize(18);
        }
        else if(fontData.equals("2")){
        	yotei.setTextSize(22);
        }
        else{
        	yotei.setTextSize(24);
        }
        // Scrolls to the top so the entry box is visible first. This is the same ScrollView that
        // gets the touch listener below.
        ScrollView sv2 = (ScrollView)findViewById(R.id.ScrollView);
        sv2.smoothScrollTo(0, 0);
                
        // Restores the no-time check box from CheckBoxData. Only "1" ticks it, so "", "0" or any
        // other value leaves it unticked.
        cb = (CheckBox)findViewById(R.id.checkBox1);
        cbData = pref.getString("CheckBoxData", "");
        if (cbData.equals("")) {
        	cbData = "0";
        }
        if (cbData.equals("1")) {
        	cb.setChecked(true);
        }        
        cb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	if (cb.isChecked()){
            		Editor editor = pref.edit();
        		    editor.putString("CheckBoxData", "1");
        		    editor.commit();
        		      
        		      
            	} else { 
            		Editor editor = pref.edit();
        		    editor.putString("CheckBoxData", "0");
        		    editor.commit();
            	}
            }
        });
        
        
        // tv3, tv4, tv6 and tv7 start grey to match mode 1. tv, tv5 and hinichi keep their layout
        // colour until the radio group first changes.
        tv =(TextView)findViewById(R.id.textView10);
        tv.setTextSize(25);
        tv3 = (TextView)findViewById(R.id.textView8);
	    tv4 = (TextView)findViewById(R.id.textView9);
	    tv5 = (TextView)findViewById(R.id.textView6);
	    tv6 = (TextView)findViewById(R.id.textView7);
	    tv7 = (TextView)findViewById(R.id.textView11);
	    tv3.setTextColor(Color.LTGRAY);
    	tv4.setTextColor(Color.LTGRAY);
    	tv6.setTextColor(Color.LTGRAY);
    	tv7.setTextColor(Color.LTGRAY);
	    
	    hinichi =(TextView)findViewById(R.id.textView4);
        hinichi.setTextSize(20);
        // Finds which of the 42 ed2 entries equals view2. That index becomes DayNumber, the base
        // for ImputA's offsets, and the label shows ymdMath2 for it. With no match DayNumber stays
        // 0 and the label keeps its layout text; with several matches the last one wins.
        for(int i=0;i<42;i++){
        	if (ManagementPlan.view2.equals(ManagementPlan.ed2[i])) {
        		DayNumber = i;
	        	hinichi.setText(cm.ymdMath2(ManagementPlan.y, ManagementPlan.m, ManagementPlan.d, i, ManagementPlan.weekData));
	        }
        }
                
        
        ScrollView sv = (ScrollView)findViewById(R.id.ScrollView);
        // Any touch on the scroll view clears keepRepeating, so scrolling stops a held step
        // repeat. Returning false leaves the event to the ScrollView, so scrolling still works.
        sv.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {            	
          	  	//ボタン連打の強制終了
            	for(int i = 0; i < 5; i++){
          		  	keepRepeating = false;
          	  	}
            	
                return false;
                
            }
        });
        
        
        
    	
        // Hour field: 40 sp white digits starting at leftbox. Only the hour dialog and b1 and b2
        // change it, and each writes a two-digit string.
        left =(TextView)findViewById(R.id.textView1);
        
        left.setTextColor(Color.WHITE);
        left.setTextSize(40);
        left.setPadding(0,0,0,0);
        left.setText(leftbox);
        left.setOnClickListener(new View.OnClickListener() {
 
            public void onClick(View view) {
            	// The picker opens only while the no-time box is unticked. A greyed TextView still
            	// receives clicks, so this check is what blocks the dialog.
            	if (!cb.isChecked()){
            		// Inside this listener b2 is a local Dialog that hides the Button field b2, so
            		// the b2.dismiss calls below close the dialog.
            		LayoutInflater inflater = LayoutInflater.from(ra); 
            		View layout2 = inflater.inflate(R.layout.hour, null); 
            		// ダイアログを生成 
            		final Dialog b2 = new Dialog(ra); 
            		// 枠を非表示にする 
            		b2.requestWindowFeature(Window.FEATURE_NO_TITLE); 
            		// Tapping outside does not close the dialog. Picking a value does, and the
            		// back key can still cancel it, which leaves the field unchanged.
            		b2.setCanceledOnTouchOutside(false);
            		b2.setContentView(layout2); 
                
            		// Twenty-four entries in the hour layout: Tn sets the field to n - 1 as two
            		// digits, e.g. T1 gives "00" and T24 gives "23".
            		TextView T1 = (TextView)layout2.findViewById(R.id.textView1);
            		TextView T2 = (TextView)layout2.findViewById(R.id.textView2);
            		TextView T3 = (TextView)layout2.findViewById(R.id.textView3);
            		TextView T4 = (TextView)layout2.findViewById(R.id.textView4);
            		TextView T5 = (TextView)layout2.findViewById(R.id.textView5);
            		TextView T6 = (TextView)layout2.findViewById(R.id.textView6);
            		TextView T7 = (TextView)layout2.findViewById(R.id.textView7);
            		TextView T8 = (TextView)layout2.findViewById(R.id.textView8);
            		TextView T9 = (TextView)layout2.findViewById(R.id.textView9);
            		TextView T10 = (TextView)layout2.findViewById(R.id.textView10);
            		TextView T11 = (TextView)layout2.findViewById(R.id.textView11);
            		TextView T12 = (TextView)layout2.findViewById(R.id.textView12);
            		TextView T13 = (TextView)layout2.findViewById(R.id.textView13);
            		TextView T14 = (TextView)layout2.findViewById(R.id.textView14);
            		TextView T15 = (TextView)layout2.findViewById(R.id.textView15);
            		TextView T16 = (TextView)layout2.findViewById(R.id.textView16);
            		TextView T17 = (TextView)layout2.findViewById(R.id.textView17);
            		TextView T18 = (TextView)layout2.findViewById(R.id.textView18);
            		TextView T19 = (TextView)layout2.findViewById(R.id.textView19);
            		TextView T20 = (TextView)layout2.findViewById(R.id.textView20);
            		TextView T21 = (TextView)layout2.findViewById(R.id.textView21);
            		TextView T22 = (TextView)layout2.findViewById(R.id.textView22);
            		TextView T23 = (TextView)layout2.findViewById(R.id.textView23);
            		TextView T24 = (TextView)layout2.findViewById(R.id.textView24);
    
            		
            		/*ボタンが押された時に呼ばれるコールバックリスナー*/
            		T1.setOnClickListener(new OnClickListener() {
            			// The hour is kept only as field text. ImputA to ImputD read it back with
            			// getText when they build the "HH:MM " prefix.
            			public void onClick(View v) {
            				left.setText("00");
            				b2.dismiss();
            			}
            		});
            		T2.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("01");
            				b2.dismiss();
            			}
            		});
            		T3.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("02");
            				b2.dismiss();
            			}
            		});
            		T4.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("03");
            				b2.dismiss();
            			}
            		});
            		T5.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("04");
            				b2.dismiss();
            			}
            		});
            		T6.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("05");
            				b2.dismiss();
            			}
            		});
            		T7.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("06");
            				b2.dismiss();
            			}
            		});
            		T8.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("07");
            				b2.dismiss();
            			}
            		});
            		T9.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("08");
            				b2.dismiss();
            			}
            		});
            		T10.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("09");
            				b2.dismiss();
            			}
            		});
            		T11.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("10");
            				b2.dismiss();
            			}
            		});
            		T12.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("11");
            				b2.dismiss();
            			}
            		});
            		T13.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("12");
            				b2.dismiss();
            			}
            		});
            		T14.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("13");
            				b2.dismiss();
            			}
            		});
            		T15.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("14");
            				b2.dismiss();
            			}
            		});
            		T16.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("15");
            				b2.dismiss();
            			}
            		});
            		T17.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("16");
            				b2.dismiss();
            			}
            		});
            		T18.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("17");
            				b2.dismiss();
            			}
            		});
            		T19.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("18");
            				b2.dismiss();
            			}
            		});
            		T20.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("19");
            				b2.dismiss();
            			}
            		});
            		T21.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("20");
            				b2.dismiss();
            			}
            		});
            		T22.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("21");
            				b2.dismiss();
            			}
            		});
            		T23.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("22");
            				b2.dismiss();
            			}
            		});
            		T24.setOnClickListener(new OnClickListener() {
            			public void onClick(View v) {
            				left.setText("23");
            				b2.dismiss();
            			}
            		});
            		// show returns at once; the choice arrives later through the listeners above.
            		b2.show(); 
            	}
            }    	
        });
       
        
        
        
        // Minute field: 40 sp white digits starting at rightbox. Only the minute dialog and b3 and
        // b4 change it.
        right =(TextView)findViewById(R.id.textView2);
	    
        
        right.setTextColor(Color.WHITE);
        right.setTextSize(40);
        right.setPadding(0,0,0,0);
        right.setText(rightbox);
        right.setOnClickListener(new View.OnClickListener() {
            
        	public void onClick(View view) {
                 
            	// Same guard as the hour field: no picker while the no-time box is ticked.
            	if (!cb.isChecked()){
            		LayoutInflater inflater = LayoutInflater.from(ra); 
                    View layout2 = inflater.inflate(R.layout.minute, null); 
                    // ダイアログを生成 
                    final Dialog b2 = new Dialog(ra); 
                    // 枠を非表示にする 
                    b2.requestWindowFeature(Window.FEATURE_NO_TITLE); 
                    // Same dialog setup as the hour picker; the local b2 again hides the Button
                    // field.
                    b2.setCanceledOnTouchOutside(false);
                    b2.setContentView(layout2); 
                         
                    // Sixty entries: Tn sets the minute to n - 1, from "00" for T1 to "59" for
                    // T60.
                    TextView T1 = (TextView)layout2.findViewById(R.id.textView1);
                    TextView T2 = (TextView)layout2.findViewById(R.id.textView2);
                    TextView T3 = (TextView)layout2.findViewById(R.id.textView3);
                    TextView T4 = (TextView)layout2.findViewById(R.id.textView4);
                    TextView T5 = (TextView)layout2.findViewById(R.id.textView5);
                    TextView T6 = (TextView)layout2.findViewById(R.id.textView6);
                    TextView T7 = (TextView)layout2.findViewById(R.id.textView7);
                    TextView T8 = (TextView)layout2.findViewById(R.id.textView8);
                    TextView T9 = (TextView)layout2.findViewById(R.id.textView9);
                    TextView T10 = (TextView)layout2.findViewById(R.id.textView10);
                    TextView T11 = (TextView)layout2.findViewById(R.id.textView11);
                    TextView T12 = (TextView)layout2.findViewById(R.id.textView12);
                    TextView T13 = (TextView)layout2.findViewById(R.id.textView13);
                    TextView T14 = (TextView)layout2.findViewById(R.id.textView14);
                    TextView T15 = (TextView)layout2.findViewById(R.id.textView15);
                    TextView T16 = (TextView)layout2.findViewById(R.id.textView16);
                    TextView T17 = (TextView)layout2.findViewById(R.id.textView17);
                    TextView T18 = (TextView)layout2.findViewById(R.id.textView18);
                    TextView T19 = (TextView)layout2.findViewById(R.id.textView19);
                    TextView T20 = (TextView)layout2.findViewById(R.id.textView20);
                    TextView T21 = (TextView)layout2.findViewById(R.id.textView21);
                    TextView T22 = (TextView)layout2.findViewById(R.id.textView22);
                    TextView T23 = (TextView)layout2.findViewById(R.id.textView23);
                    TextView T24 = (TextView)layout2.findViewById(R.id.textView24);
                    TextView T25 = (TextView)layout2.findViewById(R.id.textView25);
                    TextView T26 = (TextView)layout2.findViewById(R.id.textView26);
                    TextView T27 = (TextView)layout2.findViewById(R.id.textView27);
                    TextView T28 = (TextView)layout2.findViewById(R.id.textView28);
                    TextView T29 = (TextView)layout2.findViewById(R.id.textView29);
                    TextView T30 = (TextView)layout2.findViewById(R.id.textView30);
                    TextView T31 = (TextView)layout2.findViewById(R.id.textView31);
                    TextView T32 = (TextView)layout2.findViewById(R.id.textView32);
                    TextView T33 = (TextView)layout2.findViewById(R.id.textView33);
                    TextView T34 = (TextView)layout2.findViewById(R.id.textView34);
                    TextView T35 = (TextView)layout2.findViewById(R.id.textView35);
                    TextView T36 = (TextView)layout2.findViewById(R.id.textView36);
                    TextView T37 = (TextView)layout2.findViewById(R.id.textView37);
                    TextView T38 = (TextView)layout2.findViewById(R.id.textView38);
                    TextView T39 = (TextView)layout2.findViewById(R.id.textView39);
                    TextView T40 = (TextView)layout2.findViewById(R.id.textView40);
                    TextView T41 = (TextView)layout2.findViewById(R.id.textView41);
                    TextView T42 = (TextView)layout2.findViewById(R.id.textView42);
                    TextView T43 = (TextView)layout2.findViewById(R.id.textView43);
                    TextView T44 = (TextView)layout2.findViewById(R.id.textView44);
                    TextView T45 = (TextView)layout2.findViewById(R.id.textView45);
                    TextView T46 = (TextView)layout2.findViewById(R.id.textView46);
                    TextView T47 = (TextView)layout2.findViewById(R.id.textView47);
                    TextView T48 = (TextView)layout2.findViewById(R.id.textView48);
                    TextView T49 = (TextView)layout2.findViewById(R.id.textView49);
                    TextView T50 = (TextView)layout2.findViewById(R.id.textView50);
                    TextView T51 = (TextView)layout2.findViewById(R.id.textView51);
                    TextView T52 = (TextView)layout2.findViewById(R.id.textView52);
                    TextView T53 = (TextView)layout2.findViewById(R.id.textView53);
                    TextView T54 = (TextView)layout2.findViewById(R.id.textView54);
                    TextView T55 = (TextView)layout2.findViewById(R.id.textView55);
                    TextView T56 = (TextView)layout2.findViewById(R.id.textView56);
                    TextView T57 = (TextView)layout2.findViewById(R.id.textView57);
                    TextView T58 = (TextView)layout2.findViewById(R.id.textView58);
                    TextView T59 = (TextView)layout2.findViewById(R.id.textView59);
                    TextView T60 = (TextView)layout2.findViewById(R.id.textView60);
            
                    /*ボタンが押された時に呼ばれるコールバックリスナー*/
                    T1.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("00");
                        	b2.dismiss();
                        }
                    });
                    T2.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("01");
                        	b2.dismiss();
                        }
                    });
                    T3.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("02");
                        	b2.dismiss();
                        }
                    });
                    T4.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("03");
                        	b2.dismiss();
                        }
                    });
                    T5.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("04");
                        	b2.dismiss();
                        }
                    });
                    T6.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("05");
                        	b2.dismiss();
                        }
                    });
                    T7.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("06");
                        	b2.dismiss();
                        }
                    });
                    T8.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("07");
                        	b2.dismiss();
                        }
                    });
                    T9.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("08");
                        	b2.dismiss();
                        }
                    });
                    T10.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("09");
                        	b2.dismiss();
                        }
                    });
                    T11.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("10");
                        	b2.dismiss();
                        }
                    });
                    T12.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("11");
                        	b2.dismiss();
                        }
                    });
                    T13.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("12");
                        	b2.dismiss();
                        }
                    });
                    T14.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("13");
                        	b2.dismiss();
                        }
                    });
                    T15.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("14");
                        	b2.dismiss();
                        }
                    });
                    T16.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("15");
                        	b2.dismiss();
                        }
                    });
                    T17.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("16");
                        	b2.dismiss();
                        }
                    });
                    T18.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("17");
                        	b2.dismiss();
                        }
                    });
                    T19.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("18");
                        	b2.dismiss();
                        }
                    });
                    T20.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("19");
                        	b2.dismiss();
                        }
                    });
                    T21.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("20");
                        	b2.dismiss();
                        }
                    });
                    T22.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("21");
                        	b2.dismiss();
                        }
                    });
                    T23.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("22");
                        	b2.dismiss();
                        }
                    });
                    T24.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("23");
                        	b2.dismiss();
                        }
                    });
                    T25.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("24");
                        	b2.dismiss();
                        }
                    });
                    T26.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("25");
                        	b2.dismiss();
                        }
                    });
                    T27.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("26");
                        	b2.dismiss();
                        }
                    });
                    T28.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("27");
                        	b2.dismiss();
                        }
                    });
                    T29.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("28");
                        	b2.dismiss();
                        }
                    });
                    T30.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("29");
                        	b2.dismiss();
                        }
                    });
                    T31.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("30");
                        	b2.dismiss();
                        }
                    });
                    T32.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("31");
                        	b2.dismiss();
                        }
                    });
                    T33.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("32");
                        	b2.dismiss();
                        }
                    });
                    T34.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("33");
                        	b2.dismiss();
                        }
                    });
                    T35.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("34");
                        	b2.dismiss();
                        }
                    });
                    T36.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("35");
                        	b2.dismiss();
                        }
                    });
                    T37.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("36");
                        	b2.dismiss();
                        }
                    });
                    T38.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("37");
                        	b2.dismiss();
                        }
                    });
                    T39.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("38");
                        	b2.dismiss();
                        }
                    });
                    T40.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("39");
                        	b2.dismiss();
                        }
                    });
                    T41.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("40");
                        	b2.dismiss();
                        }
                    });
                    T42.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("41");
                        	b2.dismiss();
                        }
                    });
                    T43.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("42");
                        	b2.dismiss();
                        }
                    });
                    T44.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("43");
                        	b2.dismiss();
                        }
                    });
                    T45.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("44");
                        	b2.dismiss();
                        }
                    });
                    T46.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("45");
                        	b2.dismiss();
                        }
                    });
                    T47.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("46");
                        	b2.dismiss();
                        }
                    });
                    T48.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("47");
                        	b2.dismiss();
                        }
                    });
                    T49.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("48");
                        	b2.dismiss();
                        }
                    });
                    T50.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("49");
                        	b2.dismiss();
                        }
                    });
                    T51.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("50");
                        	b2.dismiss();
                        }
                    });
                    T52.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("51");
                        	b2.dismiss();
                        }
                    });
                    T53.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("52");
                        	b2.dismiss();
                        }
                    });
                    T54.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("53");
                        	b2.dismiss();
                        }
                    });
                    T55.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("54");
                        	b2.dismiss();
                        }
                    });
                    T56.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("55");
                        	b2.dismiss();
                        }
                    });
                    T57.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("56");
                        	b2.dismiss();
                        }
                    });
                    T58.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("57");
                        	b2.dismiss();
                        }
                    });
                    T59.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("58");
                        	b2.dismiss();
                        }
                    });
                    T60.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                        	right.setText("59");
                        	b2.dismiss();
                        }
                    });
                     
                    // Nonblocking; the minute is set later by whichever entry is tapped.
                    b2.show();            
                }
            }    	
        });  
        
        
        
        // Hour-up button. Text size 35 against 25 for b2 and b4.
        b1 = (Button)findViewById(R.id.button1); 
        b1.setTextSize(35);
        b1.setPadding(0,0,0,0);
        
        // On release, clears keepRepeating so a long-press repeat stops. Returns false so click and
        // long-click handling still take place.
        b1.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		// Only ACTION_UP clears the flag. Down and move events pass through untouched, and
        		// returning false lets the click and long-click listeners run.
        		if (event.getAction() == MotionEvent.ACTION_UP) {
        	      //アクションが離された処理
        		  //ボタン連打の強制終了
        			for(int i = 0; i < 5; i++){
        				keepRepeating = false;
        			}
        	  
        		}
          
                return false;
          
        	}
        });
        
        b1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Hour up with wrap: "23" becomes "00". Otherwise the value is parsed, one is
            	// added and a zero is prepended below 10, e.g. "04" becomes "05" and "09" becomes
            	// "10".
            	String s1 = left.getText().toString();
            	int i1;
            	if(s1.equals("23")){
            		left.setText("00");
            	}
            	else{
            		i1 = Integer.parseInt(s1);
            		if(++i1<10){
            			s1="0"+i1;
            		}
            		else{
            			s1 = String.valueOf(i1);
            		}
            		left.setText(s1);
            	}
            	//ボタン連打の強制終了
          	  	for(int i = 0; i < 5; i++){
        		  	keepRepeating = false;
        	  	}
            }
        });  
        
        // Hour-down button; the field b2 here is the Button, not a dialog.
        b2 = (Button)findViewById(R.id.button2); 
        b2.setTextSize(25);
        b2.setPadding(0,0,0,0);
        
        // Same release handling as b1: ACTION_UP clears keepRepeating, and false lets the click
        // run.
        b2.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		if (event.getAction() == MotionEvent.ACTION_UP) {
              		//アクションが離された処理
        		  //ボタン連打の強制終了
              		for(int i = 0; i < 5; i++){
              			keepRepeating = false;
              		}
              		
              	}
                return false;
          
        	}
        });
        
        b2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Hour down with wrap: "00" becomes "23". Otherwise one is subtracted and the
            	// result padded, e.g. "10" becomes "09".
            	String s1 = left.getText().toString();
            	int i1;
            	if(s1.equals("00")){
            		left.setText("23");
            	}
            	else{
            		i1 = Integer.parseInt(s1);
            		if(--i1<10){
            			s1="0"+i1;
            		}
            		else{
            			s1 = String.valueOf(i1);
            		}
            		left.setText(s1);
            	}
            	//ボタン連打の強制終了
          	  	for(int i = 0; i < 5; i++){
        		  	keepRepeating = false;
        	  	}
            }
        });  
        
        // Minute-up button.
        b3 = (Button)findViewById(R.id.button3); 
        b3.setTextSize(35);
        b3.setPadding(0,0,0,0);
        
        b3.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		if (event.getAction() == MotionEvent.ACTION_UP) {
              	//アクションが離された処理
        		  //ボタン連打の強制終了
              		for(int i = 0; i < 5; i++){
              			keepRepeating = false;
              		}
              		
              	}
                return false;
          
        	}
        });
        
        b3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Minute up with wrap: "59" becomes "00", e.g. "29" becomes "30".
            	String s1 = right.getText().toString();
            	int i1;
            	if(s1.equals("59")){
            		right.setText("00");
            	}
            	else{
            		i1 = Integer.parseInt(s1);
            		if(++i1<10){
            			s1="0"+i1;
            		}
            		else{
            			s1 = String.valueOf(i1);
            		}
            		right.setText(s1);
            	}
            	//ボタン連打の強制終了
          	  	for(int i = 0; i < 5; i++){
        		  	keepRepeating = false;
        	  	}
            }
        });  
        
        // Minute-down button.
        b4 = (Button)findViewById(R.id.button4); 
        b4.setTextSize(25);
        b4.setPadding(0,0,0,0);
        
        b4.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View v, MotionEvent event) {
        		if (event.getAction() == MotionEvent.ACTION_UP) {
              	//アクションが離された処理
        		  //ボタン連打の強制終了
              		for(int i = 0; i < 5; i++){
              			keepRepeating = false;
              		}
              		
              	}
                return false;
          
        	}
        });
        
        b4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            	// Minute down with wrap: "00" becomes "59", e.g. "10" becomes "09".
            	String s1 = right.getText().toString();
            	int i1;
            	if(s1.equals("00")){
            		right.setText("59");
            	}
            	else{
            		i1 = Integer.parseInt(s1);
            		if(--i1<10){
            			s1="0"+i1;
            		}
            		else{
            			s1 = String.valueOf(i1);
            		}
            		right.setText(s1);
            	}
            	//ボタン連打の強制終了
          	  	for(int i = 0; i < 5; i++){
        		  	keepRepeating = false;
        	  	}
            }
        });
        
        // A long press steps the hour up at once, then every 200 ms while keepRepeating
        // stays true. Returning false leaves the long press unconsumed, so the click listener also
        // runs on release, adding one more step and clearing keepRepeating.
        b1.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
            	// Set before the first post, since run() checks it to decide whether to post
            	// again.
            	keepRepeating = true;
          	  	// runnable is a field, and run() reposts the field rather than itself. A second
          	  	// long press therefore replaces what later reposts use.
          	  	runnable = new Runnable() {
          		  public void run() {
          			  String s1 = left.getText().toString();
          			  int i1;
          			  if(s1.equals("23")){
          				  left.setText("00");
          			  }
          			  else{
          				  i1 = Integer.parseInt(s1);
          				  if(++i1<10){
          					  s1="0"+i1;
          				  }
          				  else{
          					  s1 = String.valueOf(i1);
          				  }
          				  left.setText(s1);
          			  }
          			  if(keepRepeating){
          				  handler.postDelayed(runnable, 200);
          			  }
          		  }
          	  	};
          	  	// Delay 0 queues the first step on the handler instead of running it inside this
          	  	// listener.
          	  	handler.postDelayed(runnable, 0);           
          	  	return false;
            }
        });
        
        // Hour-down repeat with the same 200 ms step and stop rule as b1; 24 steps take about 4.8
        // seconds.
        b2.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
            	keepRepeating = true;
            	runnable = new Runnable() {
            		public void run() {
            			String s1 = left.getText().toString();
            			int i1;
            			if(s1.equals("00")){
            				left.setText("23");
            			}
            			else{
            				i1 = Integer.parseInt(s1);
            				if(--i1<10){
            					s1="0"+i1;
            				}
            				else{
            					s1 = String.valueOf(i1);
            				}
            				left.setText(s1);
            			}
            			if(keepRepeating){
            				handler.postDelayed(runnable, 200);
            			}
            		}
          	  	};
          	  	handler.postDelayed(runnable, 0);           
          	  	return false;
            }
        });
        
        b3.setOnLongClickListener(new View.OnLongClickListener() {
            // Minute repeats run every 100 ms, twice the hour rate, so holding the button covers
            // all 60 minutes in about six seconds.
            public boolean onLongClick(View v) {
            	keepRepeating = true;
           	  	runnable = new Runnable() {
           		  public void run() {
           			  String s1 = right.getText().toString();
           			  int i1;
           			  if(s1.equals("59")){
           				  right.setText("00");
           			  }
           			  else{
           				  i1 = Integer.parseInt(s1);
           				  if(++i1<10){
           					  s1="0"+i1;
           				  }
           				  else{
           					  s1 = String.valueOf(i1);
           				  }
           				  right.setText(s1);
           			  }
           			  if(keepRepeating){
           				  handler.postDelayed(runnable, 100);
           			  }
           		  }
           	  	};
           	  	handler.postDelayed(runnable, 0);           
           	  	return false;
            }
        });
        
        // Minute-down repeat at 100 ms, stopped the same way by clearing keepRepeating.
        b4.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
            	keepRepeating = true;
           	  	runnable = new Runnable() {
           		  public void run() {
           			  String s1 = right.getText().toString();
           			  int i1;
           			  if(s1.equals("00")){
           				  right.setText("59");
          			  }
           			  else{
           				  i1 = Integer.parseInt(s1);
           				  if(--i1<10){
           					  s1="0"+i1;
           				  }
           				  else{
           					  s1 = String.valueOf(i1);
           				  }
           				  right.setText(s1);
           			  }
           			  if(keepRepeating){
           				  handler.postDelayed(runnable, 100);
           			  }
           		  }
           	  	};
           	  	handler.postDelayed(runnable, 0);           
           	  	return false;
            }
        });
        
        // Applies the saved no-time state at startup: the time fields are greyed and the step
        // buttons disabled, the same as a tick through the listener below.
        if (cb.isChecked()){
      		  left.setTextColor(Color.GRAY);
        	  right.setTextColor(Color.GRAY);
        	  b1.setEnabled(false);
        	  b2.setEnabled(false);
        	  b3.setEnabled(false);
        	  b4.setEnabled(false);
      	  }
      	  // Greys the time fields (Color.GRAY) or restores them (Color.WHITE), toggles the four
      	  // step buttons, and saves CheckBoxData as "1" or "0". commit writes synchronously.
      	  cb.setOnClickListener(new View.OnClickListener() {
      		  public void onClick(View v) {
      			  // The picker dialogs are not disabled here; their own listeners check
      			  // cb.isChecked before opening.
      			  if (cb.isChecked()){
      				  left.setTextColor(Color.GRAY);
      				  right.setTextColor(Color.GRAY);
            		  b1.setEnabled(false);
            		  b2.setEnabled(false);
            		  b3.setEnabled(false);
            		  b4.setEnabled(false);
            		  Editor editor = pref.edit();
            		  editor.putString("CheckBoxData", "1");
            		  editor.commit();
            		      
            	  } else {
            		  left.setTextColor(Color.WHITE);
            		  right.setTextColor(Color.WHITE);
            		  b1.setEnabled(true);
            		  b2.setEnabled(true);
            		  b3.setEnabled(true);
            		  b4.setEnabled(true);
            		  Editor editor = pref.edit();
            		  editor.putString("CheckBoxData", "0");
            		  editor.commit();
            	  }
      		  }
      	  });		
    }
    
    
 
    
}
