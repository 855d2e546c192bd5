/*
 * Shows five editable anniversary slots, each holding a date plus a note, and stores them through
 * Start_Activity.sql. Slot texts are loaded when the activity is created. Tapping a slot opens a
 * dialog whose year, month and day fields can be stepped one at a time or repeated by a long
 * press. Save writes the slot row and refreshes the shared ManagementPlan.MonthDay cache, then
 * calls ManagementPlan.anniversary() when ManagementPlan.mp is set. Delete does the same after a
 * confirmation dialog.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class anniversary_activity extends Activity implements View.OnLongClickListener, View.OnClickListener{

	static ProgressDialog progressDialog;
	
	/**
	 * Slot views in storage order: index i is read and written under the key "i+1". The layout ids
	 * are assigned in reverse, so TextView04 is slot "1" and textView1 is slot "5".
	 */
	private TextView[] slotViews = new TextView[5];
    private TextView left2;
    private TextView center2;
    private TextView right2;
    private EditText kinen;
    private Button yearUpButton;
    private Button yearDownButton;
    private Button monthUpButton;
    private Button monthDownButton;
    private Button dayUpButton;
    private Button dayDownButton;

	/**
	 * Seed date for the dialog fields, taken once in onCreate. month keeps Calendar's zero-based
	 * value, and the dialog adds 1 when it shows it.
	 */
	private int year;
    private int month;
    private int day;

	private Calendar calendar;
	/**
	 * Font size choice from the "font" preference, as the string "0" to "3" or another value. It
	 * sets only the size of the note field in the dialog.
	 */
	private String fontData = "0";
	private SharedPreferences pref;
	/**
	 * handler2 is created in onCreate on the UI thread, so the repeating runnables run there and
	 * may touch views. runnable2 is shared by all six long-press repeaters: each long press
	 * replaces it, and the running task reposts whatever runnable2 holds at that moment.
	 */
	private Handler handler2;
	private Runnable runnable2;
	/**
	 * Gate for the long-press repeat. A long press sets it true, and a finger lift, a click, a
	 * touch on the scroll view or a configuration change sets it false. The next run then does not
	 * repost, so at most one further step happens.
	 */
	private volatile boolean scrolling = true;
	
	private String lifeData = "0";
	/**
	 * Keeps the activity reachable from inside the anonymous listeners, where "this" is the
	 * listener. The delete confirmation dialog needs it as its context.
	 */
	private anniversary_activity activity;

	/**
	 * Loads preferences and the seed date, wires the slots, then fills each slot from the
	 * database.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.anniversary);
		activity = this;

		handler2 = new Handler();
        
        // Calendar値の設定
		calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

		
		// Both "font" and, on Back, "life" come from the private "ManagementPlan" preferences. A
		// missing key reads as "" and is mapped to "0".
		pref = getSharedPreferences("ManagementPlan", Activity.MODE_PRIVATE);
		fontData = pref.getString("font", "");
		if(fontData.equals("")){
			fontData = "0";
		}
		
		slotViews[0] = (TextView)findViewById(R.id.TextView04);
		slotViews[1] = (TextView)findViewById(R.id.TextView03);
		slotViews[2] = (TextView)findViewById(R.id.TextView02);
		slotViews[3] = (TextView)findViewById(R.id.TextView01);
		slotViews[4] = (TextView)findViewById(R.id.textView1);

		// Each slot gets both listeners. The long-click listener returns true, so a long press is
		// consumed and does not also open the edit dialog.
		for(int i = 0; i < 5; i++){
			slotViews[i].setOnLongClickListener(this);
			slotViews[i].setOnClickListener(this);
		}
		// Each slot is read in its own try, so a failing read leaves only that slot empty and the
		// others still load.
		try{
			slotViews[0].setText(Start_Activity.sql.readDB3("1"));
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    try{
	    	slotViews[1].setText(Start_Activity.sql.readDB3("2"));
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    try{
	    	slotViews[2].setText(Start_Activity.sql.readDB3("3"));
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
	    try{
	    	slotViews[3].setText(Start_Activity.sql.readDB3("4"));
	    }catch(Exception e){
	    	e.printStackTrace();
	    }
		try{
			slotViews[4].setText(Start_Activity.sql.readDB3("5"));
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Consuming the long press here stops the view from running onClick when the finger lifts.
	 */
	public boolean onLongClick(View v) {
		return true;
	}
	
	/**
	 * Builds and shows the edit dialog for the tapped slot. The listeners are attached first, then
	 * the fields are set up, and show() is called last.
	 */
	public void onClick(View v) {
		// The clicked slot is flashed while its dialog is open. Save, close, confirmed delete and
		// a cancel of either dialog (Back, a touch outside, Cancel) restore the normal border.
		final TextView view = (TextView)v;
			view.setBackgroundResource(R.layout.anniversary_border_flash);			
			LayoutInflater inflater = LayoutInflater.from(this);
            final View layout2 = inflater.inflate( R.layout.time3, null );
			// The dialog has three buttons: Save (positive), Delete (neutral), which opens a
			// confirmation dialog, and Close (negative), which only restores the border.
			AlertDialog.Builder b = new AlertDialog.Builder(this);
			b.setView(layout2);
    		b.setIcon(android.R.drawable.ic_menu_more);
    		b.setTitle(R.string.anniversary2);
    		b.setOnKeyListener(new DialogInterface.OnKeyListener() {
    	        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
    	            if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_BACK){
    	            	view.setBackgroundResource(R.layout.anniversary_border);
    	            }
    	            // Returning false lets the dialog still handle Back itself and cancel. That
    	            // also fires the cancel listener, so the border is reset twice, with no harm.
    	            return false;
    	        }
    		});
    		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
    			public void onCancel(DialogInterface dialog) {
    				view.setBackgroundResource(R.layout.anniversary_border);
    			}
    		});
    		b.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
    				// Pending posts of ManagementPlan.flashRunnable are removed before the slot data
    				// changes. Once the grid exists, ManagementPlan.anniversary() runs after MonthDay.
    				for(int i = 0; i < 3; i++){
    					ManagementPlan.flashHandler.removeCallbacks(ManagementPlan.flashRunnable);
    				}
    				// The fields hold plain integers, set by the steppers or parsed from the slot.
    				// m is 1 to 12 as shown and is not shifted back to zero-based. y has no bound.
    				int y = Integer.parseInt(left2.getText().toString());
    				int m = Integer.parseInt(center2.getText().toString());
    				int d = Integer.parseInt(right2.getText().toString());
	    			CharSequence text = kinen.getText();
	    			// An empty note saves nothing and only shows the save2 toast. The border is
	    			// still restored below, and the dialog closes either way.
	    			if(!TextUtils.isEmpty(text)){
	    				String mm,dd,md,s,s2;
						// md is the zero-padded month followed by the day, four digits for the
						// month-day key. For example m=3, d=7 gives "0307", and m=12, d=25 gives
						// "1225".
						if(m < 10){
		    				mm = "0" + m;
		    			}else{
		    				mm = "" + m;
		    			}
						if(d < 10){
		    				dd = "0" + d;
		    			}else{
		    				dd = "" + d;
		    			}
		    			md = mm + dd;
		    			
		    			// The display string s follows the current locale: "y年m月d日 note" in
		    			// Japanese, else "y/m/d. note". Month and day are not padded here. s2
		    			// stores the bare note.
		    			if(Locale.JAPAN.equals(Locale.getDefault())){
		    				s = y + "年" + m + "月" + d + "日 " + text;
		    				s2 = "" + text;
		    			}else{
		    				s = y + "/" + m + "/" + d + ". " +  text;
		    				s2 = "" + text;
		    			}
		    			
		    			// The tapped view is matched against the slots to pick the row key "1" to
		    			// "5". writeDB2 receives the key, md, the display string and the bare
		    			// note. A failed write is only logged, yet the slot still shows the new
		    			// text.
		    			if(view.equals(slotViews[0])){
		        			slotViews[0].setText(s);
		        			try{
		        				Start_Activity.sql.writeDB2("1", md, s, s2);
		        			}catch (Exception e){
		        				e.printStackTrace();
		        			}
		    			}else if(view.equals(slotViews[1])){
		    				slotViews[1].setText(s); 
		    				try{
		        				Start_Activity.sql.writeDB2("2", md, s, s2);
		        			}catch (Exception e){
		        				e.printStackTrace();
		        			}    				
		    			}else if(view.equals(slotViews[2])){
		    				slotViews[2].setText(s);
		    				try{
		        				Start_Activity.sql.writeDB2("3", md, s, s2);
		        			}catch (Exception e){
		        				e.printStackTrace();
		        			}    				
		    			}else if(view.equals(slotViews[3])){
		    				slotViews[3].setText(s);
		    				try{
		        				Start_Activity.sql.writeDB2("4", md, s, s2);
		        			}catch (Exception e){
		        				e.printStackTrace();
		        			}
		    			}else if(view.equals(slotViews[4])){
		    				slotViews[4].setText(s);
		    				try{
		        				Start_Activity.sql.writeDB2("5", md, s, s2);
		        			}catch (Exception e){
		        				e.printStackTrace();
		        			}    				
		    			}
		    			
		    			// MonthDay[i] is reloaded from readDB4 for every slot, not only the edited
		    			// one. A slot whose read throws becomes "0", the same value a deleted slot
		    			// is given.
		    			for(int i = 0; i < 5; i++){
		    		    	try{
		    		    		ManagementPlan.MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
		    		    	}catch(Exception e){
		    		    		ManagementPlan.MonthDay[i] = "0";
		    		    	}
		    			}
		    			
		    			for(int i = 0; i < 5; i++){
			    			try{
		    		    		ManagementPlan.MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
		    		    		
		    		    	}catch(Exception e){
		    		    		ManagementPlan.MonthDay[i] = "0";
		    		    	}
			    		}
			    		// anniversary() runs only after MonthDay has been refreshed, and only when
			    		// ManagementPlan.mp is non-null.
			    		if(ManagementPlan.mp != null) ManagementPlan.anniversary();
	    			}else{
	    				Toast.makeText(getApplicationContext(), R.string.save2, Toast.LENGTH_SHORT).show();
	    			}
	    			view.setBackgroundResource(R.layout.anniversary_border);
    			}
    		});
    		b.setNeutralButton(R.string.delete, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
    				// Deletion asks for confirmation in a second dialog. Cancel there changes
    				// no data.
    				AlertDialog.Builder b = new AlertDialog.Builder(activity);
		    		b.setTitle(R.string.anniversary3);
		    		b.setIcon(android.R.drawable.ic_menu_delete);
		    		b.setMessage(R.string.anniversary4);
		    		// Yes clears the matched slot on screen and stores it as md "0" with an empty
		    		// display string and an empty note.
		    		b.setPositiveButton(R.string.Yes,new DialogInterface.OnClickListener() {
			    			public void onClick(DialogInterface dialog, int which) {
			    				if(view.equals(slotViews[0])){
		    		        		slotViews[0].setText("");
	    		        			try{
	    		        				Start_Activity.sql.writeDB2("1", "0", "", "");
	    		        			}catch(Exception e){
	    		        				e.printStackTrace();
	    		        			}
		    		        	}else if(view.equals(slotViews[1])){
		    		        		slotViews[1].setText("");
		    		        			try{
			        		        		Start_Activity.sql.writeDB2("2", "0", "", "");
			        		        	}catch(Exception e){
			        		        		e.printStackTrace();
			        		        	}
	    		        		}else if(view.equals(slotViews[2])){
	    		        			slotViews[2].setText("");
	    		        			try{
	    		        				Start_Activity.sql.writeDB2("3", "0", "", "");
	    		        			}catch(Exception e){
	    		        				e.printStackTrace();
	    		        			}
	    		        		}else if(view.equals(slotViews[3])){
	    		        			slotViews[3].setText("");
	    		        			try{
	    		        				Start_Activity.sql.writeDB2("4", "0", "", "");
	    		        			}catch(Exception e){
	    		        				e.printStackTrace();
	    		        			}
	    		        		}else if(view.equals(slotViews[4])){
	    		        			slotViews[4].setText("");
	    		        			try{
	    		        				Start_Activity.sql.writeDB2("5", "0", "", "");
	    		        			}catch(Exception e){
	    		        				e.printStackTrace();
	    		        			}
	    		        		}
			    				
	        		        	// Delete refreshes the cache the same way as Save, so
	        		        	// ManagementPlan sees "0" for the cleared slot before
	        		        	// anniversary() runs.
	        		        	for(int i = 0; i < 5; i++){
					    			try{
					    				ManagementPlan.MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
					    			}catch(Exception e){
					    				ManagementPlan.MonthDay[i] = "0";
					    			}
					    		}
			    				
				    			view.setBackgroundResource(R.layout.anniversary_border);

				    			for(int i = 0; i < 5; i++){
					    			try{
					    				ManagementPlan.MonthDay[i] = Start_Activity.sql.readDB4("" + (i + 1));
					    			}catch(Exception e){
					    				ManagementPlan.MonthDay[i] = "0";
					    			}
					    		}
			    				if(ManagementPlan.mp != null) ManagementPlan.anniversary();	    		            			
			    			}
		    		});    		            		
		    		// Cancel and a dismissed confirmation both restore the border. The edit dialog
		    		// has already closed when Delete was pressed.
		    		b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
		    			public void onClick(DialogInterface dialog, int whichButton) {
		    				view.setBackgroundResource(R.layout.anniversary_border);
		    			}
		    		});
		    		b.setOnCancelListener(new DialogInterface.OnCancelListener() {
		    			public void onCancel(DialogInterface dialog) {
		    				view.setBackgroundResource(R.layout.anniversary_border);
		    			}
		    		});
		    		b.show();
    			}
    		});
    		b.setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
    			public void onClick(DialogInterface dialog, int which) {
    				view.setBackgroundResource(R.layout.anniversary_border);
    			}
    		});
    		
    		// The note field is looked up before the slot text is parsed, because the parser
    		// writes the note into it.
    		kinen = (EditText)layout2.findViewById(R.id.editText1);
    		// Font choice to text size: "0" gives 20, "1" gives 18, "2" gives 22, and any other
    		// value gives 24.
    		if(fontData.equals("0")){
			    kinen.setTextSize(20.0f);
	    	}else if(fontData.equals("1")){
	    		kinen.setTextSize(18.0f);
	    	}else if(fontData.equals("2")){
	    		kinen.setTextSize(22.0f);
	    	}else{
	    		kinen.setTextSize(24.0f);
	    	}
    		
    		
    		ScrollView sv21 = (ScrollView) layout2.findViewById(R.id.ScrollView);
    		// Any touch on the scroll area ends a running long-press repeat. Returning false lets
    		// the ScrollView still scroll.
    		sv21.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    for(int i = 0; i < 5; i++){
    			    	scrolling = false;
    			    }
                    return false;
                }
            });
    		
    		// These defaults show the date taken in onCreate, with month converted to 1-based.
    		// They are overwritten below when the slot already has text.
    		left2 = (TextView) layout2.findViewById(R.id.textView1);
    	    left2.setTextColor(Color.WHITE);
    	    left2.setTextSize(30);
    	    left2.setPadding(0, 0, 0, 0);
    	    left2.setText("" + year);

    	    center2 = (TextView) layout2.findViewById(R.id.textView2);
    	    center2.setTextColor(Color.WHITE);
    	    center2.setTextSize(30);
    	    center2.setPadding(0, 0, 0, 0);
    	    center2.setText("" + (month + 1));

    	    right2 = (TextView) layout2.findViewById(R.id.TextView01);
    	    right2.setTextColor(Color.WHITE);
    	    right2.setTextSize(30);
    	    right2.setPadding(0, 0, 0, 0);
    	    right2.setText("" + day);
    	    
    		// The slot text is parsed back into the dialog fields, and the parser is chosen by
    		// content rather than the current locale: a "年" before any "/" means the Japanese form
    		// written by the save handler, otherwise the "y/m/d. text" form. Either form is read
    		// back after a locale change, whatever the entered text holds.
    		CharSequence text = view.getText();
    	    String T = "" + text;
    	    // An empty slot keeps the default date and an empty note. Nonempty text is expected in
    	    // one of the two forms Save writes.
    	    if(T.length() != 0){
    	    	int Y1 = T.indexOf("/");
        	    int M1 = T.indexOf("/" , Y1 + 1);
        	    int Y,M,D;
        	    // For the slash form, D is the first "." after the second "/". Example: "12/3/7.
        	    // Party" gives Y=2, M=4 and D=6, so the parts are "12", "3", "7" and "Party".
        	    if(T.indexOf("年") != -1 && (Y1 == -1 || T.indexOf("年") < Y1)){
        	    	Y = T.indexOf("年");
            	    M = T.indexOf("月"); 	    
            	    D = T.indexOf("日");
        	    }else{
        	    	Y = T.indexOf("/");
            	    M = T.indexOf("/" , Y1 + 1);
            	    D = T.indexOf("." , M1 + 1);
        	    }
        	    String yy = T.substring(0, Y);
        	    String mm = T.substring(Y + 1, M);
        	    String dd = T.substring(M + 1, D);
        	    // D+2 skips the two characters after the day in both forms, "日 " or ". ", so the
        	    // note starts right after them.
        	    String tt = T.substring(D + 2, T.length());
        	    
        	    left2.setText(yy);
        	    center2.setText(mm);
        	    right2.setText(dd);
        	    kinen.setText(tt);
    	    }
    	    
    	    yearUpButton = (Button) layout2.findViewById(R.id.button1);
    	    yearUpButton.setTextSize(35);
    	    yearUpButton.setPadding(0, 0, 0, 0);
    	    // On finger lift the repeat stops. Returning false leaves the event to the button, so
    	    // its click and long-click listeners still fire.
    	    yearUpButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    // A single tap steps the year by one with no limit, and also stops any repeat still
    	    // running.
    	    yearUpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = left2.getText().toString();
			        int i1 = Integer.parseInt(s1);
	    	        s1 = String.valueOf(i1 + 1);
			        left2.setText(s1);
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    yearDownButton = (Button) layout2.findViewById(R.id.button2);
    	    yearDownButton.setTextSize(25);
    	    yearDownButton.setPadding(0, 0, 0, 0);
    	    yearDownButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    yearDownButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = left2.getText().toString();
			        int i1 = Integer.parseInt(s1);
	    	        s1 = String.valueOf(i1 - 1);
			        left2.setText(s1);
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    monthUpButton = (Button) layout2.findViewById(R.id.button3);
    	    monthUpButton.setTextSize(35);
    	    monthUpButton.setPadding(0, 0, 0, 0);
    	    monthUpButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    monthUpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = center2.getText().toString();
    		        // Month wraps: "12" goes to "1" on up, and "1" goes to "12" on down.
    		        if(s1.equals("12")){
    		        	center2.setText("1");
    		        }else{
    			        int i1 = Integer.parseInt(s1);
    	    	        s1 = String.valueOf(i1 + 1);
    			        center2.setText(s1);
    		        }
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    monthDownButton = (Button) layout2.findViewById(R.id.button4);
    	    monthDownButton.setTextSize(25);
    	    monthDownButton.setPadding(0, 0, 0, 0);
    	    monthDownButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    monthDownButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = center2.getText().toString();
    		        if(s1.equals("1")){
    		        	center2.setText("12");
    		        }else{
    			        int i1 = Integer.parseInt(s1);
    	    	        s1 = String.valueOf(i1 - 1);
    			        center2.setText(s1);
    		        }
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    dayUpButton = (Button) layout2.findViewById(R.id.Button01);
    	    dayUpButton.setTextSize(35);
    	    dayUpButton.setPadding(0, 0, 0, 0);
    	    dayUpButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    dayUpButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = right2.getText().toString();
    		        // Day wraps between 31 and 1 whatever the month, so the fields can hold a day
    		        // such as 31 in a 30-day month. That day is saved as entered.
    		        if(s1.equals("31")){
    		        	right2.setText("1");
    		        }else{
    			        int i1 = Integer.parseInt(s1);
    	    	        s1 = String.valueOf(i1 + 1);
    			        right2.setText(s1);
    		        }
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    dayDownButton = (Button) layout2.findViewById(R.id.Button02);
    	    dayDownButton.setTextSize(25);
    	    dayDownButton.setPadding(0, 0, 0, 0);
    	    dayDownButton.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent e) {
                    if (e.getAction() == MotionEvent.ACTION_UP){
                    	for(int i = 0; i < 5; i++){
        			    	scrolling = false;
        			    }
                    }
                    return false;
                }
            });
    	    dayDownButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                	String s1 = right2.getText().toString();
    		        if(s1.equals("1")){
    		        	right2.setText("31");
    		        }else{
    			        int i1 = Integer.parseInt(s1);
    	    	        s1 = String.valueOf(i1 - 1);
    			        right2.setText(s1);
    		        }
			        for(int i = 0; i < 5; i++){
	    		    	scrolling = false;
	    		    }
                }
            });

    	    
    	    // A long press starts a repeat. The first step runs at once through a zero-delay post,
    	    // then the task reposts itself every i ms while scrolling stays true.
    	    yearUpButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        // Step interval in milliseconds: 100 for year and day, 200 for month.
			        int i = 100;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = left2.getText().toString();
		            		int i1 = Integer.parseInt(s1);
		    		        s1 = String.valueOf(i1 + 1);
		            		left2.setText(s1);
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        // Returning false does not consume the long press, so the click listener also
			        // runs when the finger lifts. It adds one more step and sets scrolling to
			        // false.
			        return false;
			    }
		    });
		    
		    yearDownButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        int i = 100;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = left2.getText().toString();
		            		int i1 = Integer.parseInt(s1);
		    		        s1 = String.valueOf(i1 - 1);
		            		left2.setText(s1);
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        return false;
			    }
		    });

    	    monthUpButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        // The month repeat uses the same wrap rule as the month tap handler.
			        int i = 200;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = center2.getText().toString();
				        	if(s1.equals("12")){
								center2.setText("1");
							}else{
								int i1 = Integer.parseInt(s1);
					            s1 = String.valueOf(i1 + 1);
								center2.setText(s1);
							}
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        return false;
			    }
		    });

    	    monthDownButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        int i = 200;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = center2.getText().toString();
				        	if(s1.equals("1")){
								center2.setText("12");
							}else{
								int i1 = Integer.parseInt(s1);
					            s1 = String.valueOf(i1 - 1);
								center2.setText(s1);
							}
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        return false;
			    }
		    });

    	    dayUpButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        int i = 100;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = right2.getText().toString();
				        	if(s1.equals("31")){
				        		right2.setText("1");
							}else{
								int i1 = Integer.parseInt(s1);
					            s1 = String.valueOf(i1 + 1);
								right2.setText(s1);
							}
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        return false;
			    }
		    });

    	    dayDownButton.setOnLongClickListener(new View.OnLongClickListener() {
			    public boolean onLongClick(View v) {
			    	scrolling = true;
			        int i = 100;
		            runnable2 = new Runnable() {
		                public void run() {
		                	String s1 = right2.getText().toString();
				        	if(s1.equals("1")){
				        		right2.setText("31");
							}else{
								int i1 = Integer.parseInt(s1);
					            s1 = String.valueOf(i1 - 1);
								right2.setText(s1);
							}
		                    if(scrolling) handler2.postDelayed(runnable2, i);
		                }
		            };
		            handler2.postDelayed(runnable2, 0);
			        return false;
			    }
		    });
     		// The dialog is shown only after all fields and listeners are in place. A parse
     		// failure above would throw before it is shown.
     		b.show();
	}
	
	@Override
    public boolean dispatchKeyEvent(KeyEvent e) {
        // Back is handled on key up. The "life" preference chooses where to go: "0" opens
        // ManagementPlan, "1" opens calendar_list_activity, and any other value opens nothing
        // before this activity closes.
        if(e.getAction() == KeyEvent.ACTION_UP && e.getKeyCode() == KeyEvent.KEYCODE_BACK){
        	pref = getSharedPreferences("ManagementPlan", Activity.MODE_PRIVATE);
			lifeData = pref.getString("life", "");
			if(lifeData.equals("")){
				lifeData = "0";
			}
			
			if(lifeData.equals("0")){
        		Intent intent = new Intent(getApplicationContext(),ManagementPlan.class);
        		// The intents are started from the application context, which is not an activity,
        		// so FLAG_ACTIVITY_NEW_TASK is needed.
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				startActivity(intent);
			}
			if(lifeData.equals("1")){
        		Intent intent = new Intent(getApplicationContext(),calendar_list_activity.class);
        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 				startActivity(intent);
			}
            // Returning false skips super, so the Back up event goes no further through the normal
            // dispatch path.
            finish();
             onBackPressed();
             return false;
        }
        return super.dispatchKeyEvent(e);
    }

	/**
	 * A configuration change stops any running long-press repeat, so it does not keep stepping a
	 * field.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	    for(int i = 0; i < 5; i++){
	    	scrolling = false;
	    } 
	}	
}
