/*
 * Lets the user pick a day on a month grid and moves one schedule line there from the day it came
 * from. onCreate reads the source date and settings, lays out seven weekday headers and a 42-cell
 * grid sized to the screen, and dbRead fills it for the static y and m. Back and next taps or a
 * horizontal fling step the month and clear any chosen destination. A tap is recorded by otl and
 * turned by ogl into dbID, dbYM and dbDay. The button runs itemDataSet to merge the line into the
 * destination in time order and, only if that write succeeds, itemDataSet2 to rewrite or delete
 * the source day.
 */
package jp.co.obdavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Calendar;

public class Move_Activity3 extends Activity {

	private GestureDetector gd;
	private TextView back;
	private TextView next;
	/**
	 * Labels for the seven grid columns, filled in onCreate in an order that depends on weekData.
	 */
	private TextView[] tv = new TextView[7];
	private int width;
	//calendar cells
	private static TextView[] ed2 = new TextView[42];
	private static calendarMath cm = new calendarMath();
	private static calendarMath2 cm2 = new calendarMath2();
	private static TextView syukujitu;
	//day text colours, indexed by calendarMath.dayColor
	private static int color[] = {Color.BLUE,Color.RED,Color.BLACK,Color.LTGRAY,
		Color.rgb(238,232,170),Color.rgb(221,255,117),Color.rgb(255,165,0)};
	static String[] MonthDay = new String[5];
	static String fontData = "0";
	volatile static int[] dayNumber = new int[5];
	volatile static int itemDataSetCheck = 0;
	
	private Calendar c = Calendar.getInstance();
	private SharedPreferences pref;
	/**
	 * Flick setting, read again on every fling; "0" turns flicking off and an empty value counts
	 * as "1".
	 */
	private String radioData3 = "1";
	/**
	 * First-day-of-week setting, "0" to "6", passed to every calendarMath call so the grid
	 * positions match the header order.
	 */
	private String weekData = "0";
	private static int Day = 0;
	private static int WeekColor = 0;
	/**
	 * Minimum horizontal fling speed, recomputed from radioData3 at each fling.
	 */
	private int flicksize = 10;
	
	/**
	 * Year, zero-based month (0 to 11, wrapping into y) and day of the shown grid; copied from
	 * Day_Activity in onCreate, with d reset to 1 on every month step.
	 */
	static int y;
	static int m;
	static int d;
	protected static final int MIN_FONT_SIZE = 2;
	protected static final int MAX_FONT_SIZE = 72;
	
	static TextView tv2;
	/**
	 * Cell under the finger at the last ACTION_DOWN; onSingleTapUp compares it with each ed2 entry
	 * to find the tapped index.
	 */
	private TextView view2;
	
	static TextView moveFrom;
	static TextView moveTo;
	
	static EditText edtx;
	static EditText yotei;
	
	private Button button;
	/**
	 * Same object as this; the button listener uses it to call onBackPressed.
	 */
	private Move_Activity3 ma ;
	//destination record of the move
	private static String dbID;
	private static String dbYM;
	private static String dbDay;
	/**
	 * Newline-joined, time-sorted text built by itemDataSet and itemDataSet2 just before each
	 * write.
	 */
	private String totalText ;
	
	private ViewFlipper viewFlipper;
    private Animation inFromRightAnimation;
    private Animation inFromLeftAnimation;
    
    /**
     * Side of one square cell in pixels, width / 7; a 1080-pixel-wide screen gives 154.
     */
    private int wSize;
    
    @SuppressLint("NewApi")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    	setContentView(R.layout.move);

    	ma = this;
    	// The detector reports to ogl and receives its events from the cell listener otl, not from
    	// the activity.
    	gd = new GestureDetector(getApplicationContext(),ogl);
    	
    	// The grid opens on the month of the date open in Day_Activity.
    	y = Day_Activity.y;
    	m = Day_Activity.m;
    	d = Day_Activity.d;
    	pref = getSharedPreferences("ManagementPlan",MODE_PRIVATE);
		
    	// An empty value means the setting was never saved; both settings then fall back to "0".
    	fontData = pref.getString("font", "");
    	if(fontData.equals("")){
		fontData = "0";
    	}
    	weekData = pref.getString("week","");
   	 	if(weekData.equals("")){
   	 		weekData = "0";
   	 	}
   	 	
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		final Display disp = wm.getDefaultDisplay(); 
		// Below API 13 (HONEYCOMB_MR2) the width comes from Display.getWidth, from there on from
		// getSize.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) { 
			width = disp.getWidth(); 
			
		} else { 
			Point size = new Point(); 
			disp.getSize(size); 
			width = size.x; 

		} 
    	// No destination is chosen when the screen opens.
    	dbClear();
    	
        //weekday headers
        tv[0] = (TextView)findViewById(R.id.TextView1);
        tv[1] = (TextView)findViewById(R.id.TextView2);
        tv[2] = (TextView)findViewById(R.id.TextView3);
        tv[3] = (TextView)findViewById(R.id.TextView4);
        tv[4] = (TextView)findViewById(R.id.TextView5);
        tv[5] = (TextView)findViewById(R.id.TextView6);
        tv[6] = (TextView)findViewById(R.id.TextView7);
              
        //order of the weekday headers depends on the chosen first day of the week
        if(weekData.equals("0")){
        	// Each value from "0" to "6" shifts the seven header strings left by that many places,
        	// with youbi1 kept red and youbi7 kept blue wherever they land; any other value leaves
        	// the header text from the layout.
        	tv[0].setText(R.string.youbi1);
        	tv[0].setTextColor(Color.RED);
        	tv[1].setText(R.string.youbi2);
        	tv[1].setTextColor(Color.BLACK);
        	tv[2].setText(R.string.youbi3);
        	tv[2].setTextColor(Color.BLACK);
        	tv[3].setText(R.string.youbi4);
        	tv[3].setTextColor(Color.BLACK);
        	tv[4].setText(R.string.youbi5);
        	tv[4].setTextColor(Color.BLACK);
        	tv[5].setText(R.string.youbi6);
        	tv[5].setTextColor(Color.BLACK);
        	tv[6].setText(R.string.youbi7);
        	tv[6].setTextColor(Color.BLUE);
        }
        if(weekData.equals("1")){
        	tv[0].setText(R.string.youbi2);
        	tv[0].setTextColor(Color.BLACK);
        	tv[1].setText(R.string.youbi3);
        	tv[1].setTextColor(Color.BLACK);
        	tv[2].setText(R.string.youbi4);
        	tv[2].setTextColor(Color.BLACK);
        	tv[3].setText(R.string.youbi5);
        	tv[3].setTextColor(Color.BLACK);
        	tv[4].setText(R.string.youbi6);
        	tv[4].setTextColor(Color.BLACK);
        	tv[5].setText(R.string.youbi7);
        	tv[5].setTextColor(Color.BLUE);
        	tv[6].setText(R.string.youbi1);
        	tv[6].setTextColor(Color.RED);
        }
        if(weekData.equals("2")){
        	tv[0].setText(R.string.youbi3);
        	tv[0].setTextColor(Color.BLACK);
        	tv[1].setText(R.string.youbi4);
        	tv[1].setTextColor(Color.BLACK);
        	tv[2].setText(R.string.youbi5);
        	tv[2].setTextColor(Color.BLACK);
        	tv[3].setText(R.string.youbi6);
        	tv[3].setTextColor(Color.BLACK);
        	tv[4].setText(R.string.youbi7);
        	tv[4].setTextColor(Color.BLUE);
        	tv[5].setText(R.string.youbi1);
        	tv[5].setTextColor(Color.RED);
        	tv[6].setText(R.string.youbi2);
        	tv[6].setTextColor(Color.BLACK);
        }
        if(weekData.equals("3")){
        	tv[0].setText(R.string.youbi4);
        	tv[0].setTextColor(Color.BLACK);
        	tv[1].setText(R.string.youbi5);
        	tv[1].setTextColor(Color.BLACK);
        	tv[2].setText(R.string.youbi6);
        	tv[2].setTextColor(Color.BLACK);
        	tv[3].setText(R.string.youbi7);
        	tv[3].setTextColor(Color.BLUE);
        	tv[4].setText(R.string.youbi1);
        	tv[4].setTextColor(Color.RED);
        	tv[5].setText(R.string.youbi2);
        	tv[5].setTextColor(Color.BLACK);
        	tv[6].setText(R.string.youbi3);
        	tv[6].setTextColor(Color.BLACK);
        }
        if(weekData.equals("4")){
        	tv[0].setText(R.string.youbi5);
        	tv[0].setTextColor(Color.BLACK);
        	tv[1].setText(R.string.youbi6);
        	tv[1].setTextColor(Color.BLACK);
        	tv[2].setText(R.string.youbi7);
        	tv[2].setTextColor(Color.BLUE);
        	tv[3].setText(R.string.youbi1);
        	tv[3].setTextColor(Color.RED);
        	tv[4].setText(R.string.youbi2);
        	tv[4].setTextColor(Color.BLACK);
        	tv[5].setText(R.string.youbi3);
        	tv[5].setTextColor(Color.BLACK);
        	tv[6].setText(R.string.youbi4);
        	tv[6].setTextColor(Color.BLACK);
        }
        if(weekData.equals("5")){
        	tv[0].setText(R.string.youbi6);
        	tv[0].setTextColor(Color.BLACK);
        	tv[1].setText(R.string.youbi7);
        	tv[1].setTextColor(Color.BLUE);
        	tv[2].setText(R.string.youbi1);
        	tv[2].setTextColor(Color.RED);
        	tv[3].setText(R.string.youbi2);
        	tv[3].setTextColor(Color.BLACK);
        	tv[4].setText(R.string.youbi3);
        	tv[4].setTextColor(Color.BLACK);
        	tv[5].setText(R.string.youbi4);
        	tv[5].setTextColor(Color.BLACK);
        	tv[6].setText(R.string.youbi5);
        	tv[6].setTextColor(Color.BLACK);
        }
        if(weekData.equals("6")){
        	tv[0].setText(R.string.youbi7);
        	tv[0].setTextColor(Color.BLUE);
        	tv[1].setText(R.string.youbi1);
        	tv[1].setTextColor(Color.RED);
        	tv[2].setText(R.string.youbi2);
        	tv[2].setTextColor(Color.BLACK);
        	tv[3].setText(R.string.youbi3);
        	tv[3].setTextColor(Color.BLACK);
        	tv[4].setText(R.string.youbi4);
        	tv[4].setTextColor(Color.BLACK);
        	tv[5].setText(R.string.youbi5);
        	tv[5].setTextColor(Color.BLACK);
        	tv[6].setText(R.string.youbi6);
        	tv[6].setTextColor(Color.BLACK);
        }
        
        syukujitu = (TextView)findViewById(R.id.textView8);

        //previous month
        back = (TextView) findViewById(R.id.textView12);
        // The destination is cleared first, because a picked cell's date belongs to the month
        // being left.
        back.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dbClear();
				moveTo.setText("");
		        viewFlipper.setInAnimation(inFromRightAnimation);
		        viewFlipper.showNext();
		        
		        // The month is zero-based, so stepping back from 0 wraps to 11 and lowers y by
		        // one.
		        if(m>0){
		        	m--;
		        	// d goes back to 1 before dbRead recomputes the grid from y, m and d.
		        	d = 1;
		        	dbRead();
		        }else if(m==0){
		        	m = 11;
		        	y--;
		        	d = 1;
		        	dbRead();
		        }
			}
        });

        //next month
        next = (TextView) findViewById(R.id.textView13);
        next.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				dbClear();
				moveTo.setText("");
		        viewFlipper.setInAnimation(inFromLeftAnimation);
		        viewFlipper.showPrevious();
		        
		        // Stepping forward from 11 wraps to month 0 and raises y by one.
		        if(m<11){
		        	m++;
		        	d = 1;
		        	dbRead();
		        }else if(m==11){
		        	m = 0;
		        	y++;
		        	d = 1;
		        	dbRead();
		        }	
			}
        });
        
        moveFrom = (TextView)findViewById(R.id.textView9);
        // Shows the source date followed by the line being moved.
        moveFrom.setText(Day_Activity.ymdName + " " + Day_Activity.moveText);
        moveTo = (TextView)findViewById(R.id.textView10);
        
        
        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
        setAnimations();
        
        //calendar cells
        ed2[0] = (TextView)findViewById(R.id.EditText1);	        
        ed2[1] = (TextView)findViewById(R.id.EditText2);
        ed2[2] = (TextView)findViewById(R.id.EditText3);
        ed2[3] = (TextView)findViewById(R.id.EditText4);
        ed2[4] = (TextView)findViewById(R.id.EditText5);
        ed2[5] = (TextView)findViewById(R.id.EditText6);
        ed2[6] = (TextView)findViewById(R.id.EditText7);
        ed2[7] = (TextView)findViewById(R.id.EditText8);	        
        ed2[8] = (TextView)findViewById(R.id.EditText9);
        ed2[9] = (TextView)findViewById(R.id.EditText10);
        ed2[10] = (TextView)findViewById(R.id.EditText11);
        ed2[11] = (TextView)findViewById(R.id.EditText12);
        ed2[12] = (TextView)findViewById(R.id.EditText13);
        ed2[13] = (TextView)findViewById(R.id.EditText14);
        ed2[14] = (TextView)findViewById(R.id.EditText15);
        ed2[15] = (TextView)findViewById(R.id.EditText16);	        
        ed2[16] = (TextView)findViewById(R.id.EditText17);
        ed2[17] = (TextView)findViewById(R.id.EditText18);
        ed2[18] = (TextView)findViewById(R.id.EditText19);
        ed2[19] = (TextView)findViewById(R.id.EditText20);
        ed2[20] = (TextView)findViewById(R.id.EditText21);
        ed2[21] = (TextView)findViewById(R.id.EditText22);
        ed2[22] = (TextView)findViewById(R.id.EditText23);
        ed2[23] = (TextView)findViewById(R.id.EditText24);	        
        ed2[24] = (TextView)findViewById(R.id.EditText25);
        ed2[25] = (TextView)findViewById(R.id.EditText26);
        ed2[26] = (TextView)findViewById(R.id.EditText27);
        ed2[27] = (TextView)findViewById(R.id.EditText28);
        ed2[28] = (TextView)findViewById(R.id.EditText29);
        ed2[29] = (TextView)findViewById(R.id.EditText30); 
        ed2[30] = (TextView)findViewById(R.id.EditText31);
        ed2[31] = (TextView)findViewById(R.id.EditText32);	        
        ed2[32] = (TextView)findViewById(R.id.EditText33);
        ed2[33] = (TextView)findViewById(R.id.EditText34);
        ed2[34] = (TextView)findViewById(R.id.EditText35);
        ed2[35] = (TextView)findViewById(R.id.EditText36);
        ed2[36] = (TextView)findViewById(R.id.EditText37);
        ed2[37] = (TextView)findViewById(R.id.EditText38);	        
        ed2[38] = (TextView)findViewById(R.id.EditText39);
        ed2[39] = (TextView)findViewById(R.id.EditText40);
        ed2[40] = (TextView)findViewById(R.id.EditText41);
        ed2[41] = (TextView)findViewById(R.id.EditText42);
        
        //cells are square, one seventh of the screen width
        wSize = width/7;
	    int i;
        for(i=0;i<7;i++){
        	tv[i].setWidth(wSize);
        }
        // Every cell gets the same touch listener, which records the touched cell and feeds the
        // gesture detector.
        for(i=0;i<42;i++){
        	ed2[i].setWidth(wSize);
        	ed2[i].setHeight(wSize);
        	ed2[i].setOnTouchListener(otl);
	        // setTextSize with a plain float uses scaled pixels.
	        ed2[i].setTextSize(20);
        }      
        
        // Runs only after all 42 cells are bound, since dbRead writes to every slot.
        dbRead();

        button=(Button)findViewById(R.id.button1);
        button.setOnClickListener(new View.OnClickListener(){
        	@Override
        	public void onClick(View v) {
        		// With no destination picked nothing is written, and a toast is shown instead.
        		if(!TextUtils.isEmpty(dbID)){
        			//write the item to the destination day
        			if(itemDataSet()){
    	        		//remove the item from the source day
    	        		itemDataSet2();
        			}
        			// The screen closes whether or not the writes succeeded; when itemDataSet
        			// fails, the source day is left as it was.
        			finish();
        			ma.onBackPressed();

        		} else {
    	        	Toast.makeText(getApplicationContext(),R.string.move5, Toast.LENGTH_SHORT).show();
        		}
        	}
        });
    }

    /**
     * Fills each of the 42 cells with the day number from cm.dayMath and a text colour from
     * cm.dayColor, which is used as an index into color, so it must return 0 to 6. The white
     * background also wipes the border left on a previously tapped cell. The label above the grid
     * gets cm2.YearMonth for the current y, m and d.
     */
    private void dbRead(){
        for(int i=0;i<42;i++){
        	Day = cm.dayMath(y, m, d, i, weekData);
        	WeekColor = cm.dayColor(y, m, d, i, weekData);
	        ed2[i].setText(""+Day);
	        ed2[i].setTextColor(color[WeekColor]);
	        ed2[i].setBackgroundColor(Color.WHITE);       	             
        }
        syukujitu.setText(cm2.YearMonth(y, m, d, 1));
    }
    
 	/**
 	 * Loaded once in onCreate: back and a rightward fling pair right_in with showNext, while next
 	 * and a leftward fling pair left_in with showPrevious.
 	 */
 	protected void setAnimations() {
        inFromRightAnimation = AnimationUtils.loadAnimation(this,R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(this,R.anim.left_in);
    }
    
    //largest text size (even steps from 72 down) that fits the given box, else 12
    protected static final int fontTestXY(final String target, final int width,
            final int height, final Paint tester) {

        // Tries 72, 70 and so on down to 4; size 2 is never tested because the loop stops once
        // testSize is no longer above MIN_FONT_SIZE. The first size whose line height and measured
        // width both fit is returned, so it is the largest even size that fits. If even 4 does not
        // fit, the fallback 12 is returned anyway.
        for (int testSize = MAX_FONT_SIZE; testSize > MIN_FONT_SIZE; testSize -= 2) {
            // The caller's Paint keeps the last size tried after this returns.
            tester.setTextSize(testSize);
            final Paint.FontMetrics fm = tester.getFontMetrics();
            // Line height runs from the ascent, which is negative above the baseline, to the
            // descent, and is truncated to int.
            final int actualHeight = (int) (Math.abs(fm.ascent) + fm.descent);
            final float actualWidth = tester.measureText(target);

            if (height >= actualHeight
                    && width >= actualWidth) {
                return testSize;
            }
        }
        return 12;
    }
    
    //remembers the touched cell unless the gesture detector consumed the event
	View.OnTouchListener otl = new View.OnTouchListener() {  
        @Override
        public boolean onTouch(View v, MotionEvent event) {  
        	// The detector sees each event first. Because ogl.onDown returns false, a down event
        	// is not consumed, so view2 is set here before the detector calls onSingleTapUp on the
        	// later up event. Returning false leaves the event to the cell's own handling.
        	boolean result = false;

            if (gd.onTouchEvent(event)) {  
                result = true;  
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) { 
            	view2 = (TextView)v;

            }   
            return result;  
        }  
    };  
    
    /**
     * Only onFling and onSingleTapUp do any work, and every callback returns false.
     */
    GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {

			return false;
		}


		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

            // Only speed is compared with the threshold; the direction comes from the start and
            // end X positions below.
            velocityX  = Math.abs(velocityX);
            velocityY  = Math.abs(velocityY);

		    //flick sensitivity setting; 0 disables flicking
            radioData3 = pref.getString("flick", "");
      	    if(radioData3.equals("")){
      	    	radioData3 = "1";
      	    }
            // Thresholds are in pixels per second: "1" or unset gives 20, "2" gives 1000, and any
            // other non-zero value gives 2000.
            if(radioData3.equals("0")){
		    	flicksize = 0;
		    }else if(radioData3.equals("1")){
		    	flicksize = 20;
		    }else if(radioData3.equals("2")){
		    	flicksize = 1000;
		    }else{
		    	flicksize = 2000;
		    }
            
            //a mainly horizontal fling faster than the threshold changes the month
            if(flicksize!=0){
                // A fling must be faster horizontally than vertically and faster than flicksize.
                // With setting "2", velocityX 1500 and velocityY 300 changes the month, while
                // velocityX 800 does not.
                if(velocityX>velocityY){
                	if(velocityX>flicksize){
                		
                		dbClear();
                		moveTo.setText("");

        		        // The finger moved right, so the grid goes to the previous month, as the
        		        // back label does.
        		        if(e1.getX() < e2.getX()){
        		        	viewFlipper.setInAnimation(inFromRightAnimation);
        		        	viewFlipper.showNext();
        		        	
        		        	if(m>0){
        		        		m--;
        		        		d = 1;
        		        		dbRead();
        		        	}else if(m==0){
        		        		m = 11;
        		        		y--;
        		        		d = 1;
        		        		dbRead();
        		        	}  		        	

        		        }else{
        		        	// The finger moved left, so the grid goes to the next month, as the
        		        	// next label does.
        		        	viewFlipper.setInAnimation(inFromLeftAnimation);        		        	
        		        	viewFlipper.showPrevious();
        		        	if(m<11){
        		        		m++;
        		        		d = 1;
        		        		dbRead();
        		        	}else if(m==11){
        		        		m = 0;
        		        		y++;
        		        		d = 1;
        		        		dbRead();
        		        	}
    		        	}
        		        
                	}else{
                		return false;
                	}
                }
            }
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
				float distanceY) {

			return false;
		}
		
		@Override
		public void onLongPress(MotionEvent e) {
			
		}

		@Override
		public void onShowPress(MotionEvent e) {

			
		}
		
		//selects the tapped day as move destination
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
        	// Walks every cell, whitening its background, and acts only on the one that is view2.
        	// If view2 matches no cell, the destination fields are left as they were.
        	for(int i=0;i<42;i++){
        		Day = cm.dayMath(y, m, d, i, weekData);
    			WeekColor = cm.dayColor(y, m, d, i, weekData);

    			ed2[i].setBackgroundColor(Color.WHITE);
    			if(view2.equals(ed2[i])){   				
    				//the source day itself cannot be the destination
    	    		if(cm.ymdMath2(y, m, d, i, weekData).equals(Day_Activity.ymdName)){
        	        	Toast.makeText(getApplicationContext(),R.string.move6, Toast.LENGTH_SHORT).show();
        	        	// An empty dbID makes the button refuse the move.
        	        	dbID = "";
    	    		}else{
    	        		// All three destination values come from calendarMath for cell i of the
    	        		// shown month; dbDay is the day value that itemDataSet writes.
    	        		dbID = cm.DBID(y, m, d, i, weekData);
    	        		dbYM = cm.DBYM(y, m, d, i, weekData);
    	        		dbDay = cm.dayMath2(y, m, d, i, weekData);
    	        		
    	        		String resString = getResources().getString(R.string.move7);
    	    			moveTo.setText(cm.ymdMath2(y, m, d, i, weekData) + resString);
    	    		}
        		}        	   		    	
        	}

        	// Drawn after the loop so the white reset does not cover the new border; the rejected
        	// source cell gets the border too.
        	view2.setBackgroundResource(R.layout.border3);
			return false;
		}
		
	};
   
    //adds the moved item to the destination day's lines, sorted by their HH?MM prefix
    private boolean itemDataSet(){
    	CharSequence text = null;
    	// A readDB failure whose class is a subclass of Exception aborts the move with false. Only
    	// an exception of exactly class Exception lets it go on with text still null, which is
    	// then handled as an empty day.
    	try {
			text = Start_Activity.sql.readDB(dbID);
		} catch (Exception e1) {
			e1.printStackTrace();
			// readDB throws a plain Exception only when the day has no row.
			if(e1.getClass() != Exception.class){
				return false;
			}
		}
    	// If the day has no row or no text, text stays null or empty and the else branch writes
    	// the item as the day's only line.
    	String Stext = text+"";
    	
	    // Counts the destination's stored lines so the arrays can hold them plus the moved line at
	    // index 0.
	    int ids = 0;
	    if(!TextUtils.isEmpty(text)){
	    	BufferedReader in = new BufferedReader(new StringReader(Stext));
	        try {
	            while (in.readLine() != null) {
	                ids++;
	            }
	            in.close();
	        } catch (IOException e) {
	            e.printStackTrace();
	        }
	        
        	int[] id = new int[ids+1];
        	String[] info = new String[ids+1];
        	info[0] = Day_Activity.moveText;
        	//lines without a parsable time sort last (2500)
    		try {
				// The sort key is characters 0–1 and 3–4 read as one number: "09:30 call" gives
				// "0930", which is 930. Lines shorter than five characters, or with non-digits
				// there, get 2500, above any key up to 2359, so they go last.
				id[0] = Integer.parseInt(info[0].substring(0, 2) + info[0].substring(3, 5));
    		} catch(Exception e) {
    			id[0] = 2500;
    		}
    		
        	BufferedReader in2 = new BufferedReader(new StringReader(""+text));
        	
            // Reads the same lines a second time; ids fixes the count, so info[1] through
            // info[ids] are each filled.
            for(int i=1;i< ids+1;i++){
            	try {
            		info[i] = in2.readLine();
			    	id[i] = Integer.parseInt(info[i].substring(0, 2) + info[i].substring(3, 5));
				} catch (Exception e) {
	    			id[i] = 2500;
				}
            }
            try {
				in2.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        	Value[] val = new Value[ids+1];
        	
        	for (int i = 0; i < val.length; i++) {
        		val[i] = new Value(id[i], info[i]);
        	}
        	
        	// Arrays.sort on objects is stable, so the moved line at index 0 lands before existing
        	// lines with the same key, and equal keys keep their stored order.
        	Arrays.sort(val);
            
        	// Joins the lines with newlines and no trailing one. val has at least two entries here
        	// because text had a line, so both the first and the last branch run.
        	for (int i = 0; i < val.length; i++) {
        		if(i==0){
        			totalText = val[i].text + "\n";
        		}else if(i==val.length-1){
        			totalText = totalText + val[i].text;
        		}else{
        			totalText = totalText + val[i].text + "\n";
        		}
        	}
        	
	        try{
	        	// On failure this returns false, and the button then skips removing the line from
	        	// the source day.
	        	Start_Activity.sql.writeDB(dbID, dbYM, dbDay, totalText);
	        }catch(Exception e){
	        	return false;
	        }
	        	
	        }else{
		        try{
					// An empty or missing destination day just gets the moved line as its whole
					// text.
					Start_Activity.sql.writeDB(dbID, dbYM, dbDay, Day_Activity.moveText);
		        }catch(Exception e){
		        	e.printStackTrace();
		        	return false;
		        }
			}	    	
		return true;
    }

    //item line with its time key for sorting
	class Value implements Comparable<Value> {
		/**
		 * Sort key taken from the line's first five characters, or 2500 when they do not parse.
		 */
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		@Override
		public int compareTo(Value v) {
			// Sorts ascending by key. The subtraction cannot overflow, since keys come from at
			// most four characters (-999 to 9999) or are 2500.
			return jikan - v.jikan;
		}
	}

	
	//rewrites the source day without the moved item, or deletes it when nothing is left
	private void itemDataSet2(){
		  // Day_Activity.ids is the source day's line count and Day_Activity.pos the index of the
		  // moved line in Day_Activity.item; pos must lie within 0 to ids-1.
		  if(Day_Activity.ids > 1){
			int[] id = new int[Day_Activity.ids-1];
			String[] info = new String[Day_Activity.ids-1];
			
			//write index into info, skipping the moved item at Day_Activity.pos
			int kai = 0;
			
			// kai is taken back at pos, so it advances only for kept lines. With ids=3 and pos=1,
			// item 0 goes to info[0], item 2 goes to info[1], and kai ends at 2.
			for(int i=0 ; i<Day_Activity.ids ; i++){

				if(i == Day_Activity.pos){
					kai--;

				}else{
					info[kai] = Day_Activity.item[i].getTextData();
				}
				kai++;
			}

			// Exactly one line is left, meaning ids was 2; it is written as is, with the day taken
			// from Day_Activity.d rather than dbDay.
			if(kai==1){
				try {
					Start_Activity.sql.writeDB(Day_Activity.dbID, Day_Activity.dbYM, String.valueOf(Day_Activity.d), info[0]);
    			} catch (Exception e) {
    				e.printStackTrace();
    				return;
    			}
		    }else{
				// Two or more lines are left; they are keyed and sorted the same way as in
				// itemDataSet before being written.
				for(int i=0 ; i<Day_Activity.ids-1; i++){

					try {
						id[i] = Integer.parseInt(info[i].substring(0, 2) + info[i].substring(3, 5));
					} catch(Exception e) {
						id[i] = 2500;
					}
					
				}
				
            	Value[] val = new Value[Day_Activity.ids-1];
            	
            	for (int i = 0; i < val.length; i++) {
            		val[i] = new Value(id[i], info[i]);
            	}
            	
            	Arrays.sort(val);
                
            	for (int i = 0; i < val.length; i++) {
            		if(i==0){
            			totalText = val[i].text + "\n";
            		}else if(i==val.length-1){
            			totalText = totalText + val[i].text;
            		}else{
            			totalText = totalText + val[i].text + "\n";
            		}
            	}
    			try {
    				Start_Activity.sql.writeDB(Day_Activity.dbID, Day_Activity.dbYM, Day_Activity.dbDay, totalText);
    			} catch (Exception e) {
    				e.printStackTrace();
    				return;
    			}
                
        	}
		  }else{
				try {
					// With at most one line on the source day, moving it empties the day, so the
					// row is deleted.
					Start_Activity.sql.deletDB(Day_Activity.dbID);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
		  }
		  // Reached only when the source write or delete succeeded; a failure returns early,
		  // skipping this toast and ManagementPlan.dbRead3.
		  Toast.makeText(getApplicationContext(),R.string.move8, Toast.LENGTH_SHORT).show(); 

		ManagementPlan.dbRead3();
	}
	
	/**
	 * Forgets the picked destination. It runs when the screen opens and on every month change,
	 * after which the button shows a toast until a new cell is tapped.
	 */
	private void dbClear(){

		dbID = null;
		dbYM = null;
		dbDay = null;
	}
    
}
