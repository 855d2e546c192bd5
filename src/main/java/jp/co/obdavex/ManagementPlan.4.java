package jp.co.obdavex;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public class ManagementPlan extends Activity {

	private static int[] colorCheck=new int[5];
	static TextView[] ed2 = new TextView[42];
	static ManagementPlan mp;
	private static int[] color={Color.BLUE,Color.RED,Color.BLACK,Color.LTGRAY,
		Color.rgb(238, 232, 170),Color.rgb(221, 255, 117),Color.rgb(255,165,0)};
	private static int[] anniversaryColor=new int[5];
	static Handler handler3 = new Handler();
	static Runnable runnable3;
	static volatile int[] dayNumber=new int[5];
	
	 static CustomData2[] item;
	 private CustomAdapter2 customAdapater;
	 private ListView listView;
	 private Animation inFromLeftAnimation;
	 private Animation inFromRightAnimation;
	 private SharedPreferences pref;
	 volatile static int itemDataSetCheck=0;
	 static String dbID;
	
	 @Override
	 public boolean onCreateOptionsMenu(Menu menu){
		 MenuItem searchItem = menu.add(0, 1, 0, R.string.menu1);
		 MenuItem sortItem = menu.add(0, 2, 0, R.string.menu2);
	 	 MenuItem summaryItem = menu.add(0, 3, 0, R.string.delete2);
	 	 MenuItem settingsItem = menu.add(0, 4, 0, R.string.menu3);
	 	 MenuItem scheduleItem = menu.add(0, 5, 0, R.string.menu4);
	 	 MenuItem annivItem = menu.add(0, 6, 0, R.string.menu5);

	     searchItem.setIcon(android.R.drawable.ic_menu_search);
	     sortItem.setIcon(android.R.drawable.ic_menu_sort_by_size);
	     summaryItem.setIcon(android.R.drawable.ic_menu_delete);
	     settingsItem.setIcon(android.R.drawable.ic_menu_preferences);
	     scheduleItem.setIcon(android.R.drawable.ic_menu_edit);
	     annivItem.setIcon(android.R.drawable.ic_menu_month);

	     return super.onCreateOptionsMenu(menu);
	 }
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
	     
	     if(item.getItemId()==1){
	    	 Intent intent1 = new Intent(getApplicationContext(), SearchListView.class);
	    	 startActivity(intent1);
	     }else if(item.getItemId()==2){
	    	 Intent intent2 = new Intent(getApplicationContext(), ScheduleListView.class);
	    	 startActivity(intent2);
	     }else if(item.getItemId()==3){
	    	 // The id is captured when the dialog opens, so the row deleted is the one shown at
	    	 // that moment.
	    	 final String ID=dbID;
	         AlertDialog.Builder b=new AlertDialog.Builder(mp);
	         b.setTitle(R.string.delete2);
	         b.setIcon(android.R.drawable.ic_menu_delete);
	         b.setMessage(R.string.delete6);
	         b.setPositiveButton(R.string.Yes, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {

				      // A failed delete is only logged; the flag, toast and reload below still
				      // run.
				      try {
						Start_Activity.sql.deletDB(ID);
					} catch (Exception e) {
						e.printStackTrace();
					}
				      calendar_list_activity.check=1;
		      		Toast.makeText(getApplicationContext(), R.string.delete4, Toast.LENGTH_SHORT).show();
		      		// onWindowFocusChanged rebuilds the list once when focus returns, then clears
		      		// this flag.
		      		itemDataSetCheck = 1;
		      		dbRead3();
				      }
				 });
	         b.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				      public void onClick(DialogInterface dialog, int whichButton) {
				      }
				 });
	         b.show();
	    }else if(item.getItemId()==4){
	    	// The flash loop reposts itself, so its slots are cleared and its pending posts
	    	// removed before this activity is left.
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				handler3.removeCallbacks(runnable3);
			}
	    	// "life" is written before switching screens: "0" here and for item 5, "1" for item 6.
	    	SharedPreferences.Editor editor = pref.edit();
	        editor.putString("life", "0"); 
	        editor.commit();
	        Intent intent3 = new Intent(getApplicationContext(), list_activity.class);
	        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        startActivity(intent3);
	        finish();
	        onBackPressed();
	        return true;
	     }else if(item.getItemId()==5){
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				handler3.removeCallbacks(runnable3);
			}
	    	SharedPreferences.Editor editor = pref.edit();
	        editor.putString("life", "0"); 
	        editor.commit();
	     	Intent intent = new Intent(getApplicationContext(), anniversary_activity.class);
	     	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     	startActivity(intent);
	     	finish();
	     	onBackPressed();
	        return true;
	    }else if(item.getItemId()==6){
	    	dayNumberClear();
	    	for(int i = 0;i < 3;i++){
				handler3.removeCallbacks(runnable3);
			}
	    	SharedPreferences.Editor editor = pref.edit();
	        editor.putString("life", "1"); 
	        editor.commit();
	     	Intent intent = new Intent(getApplicationContext(), calendar_list_activity.class);
	     	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     	startActivity(intent);
	     	finish();
	     	onBackPressed();
	        return true;
	    }
	     return true;
	 }
	 protected void setAnimations(){
	    	inFromLeftAnimation = android.view.animation.AnimationUtils.loadAnimation(this,R.anim.left_in);
	    	inFromRightAnimation = android.view.animation.AnimationUtils.loadAnimation(this, R.anim.right_in);
	    }
	 
	 /**
	  * Zeroing dayNumber makes the flash loop skip every slot. Zeroing colorCheck makes the next
	  * flash start on color[6].
	  */
	 static void dayNumberClear(){
		 for(int i=0;i < 5;i++){
			 dayNumber[i]=0;
			 colorCheck[i]=0;
		 }
	 }
	 
	 
	 /**
	  * Each tick toggles every slot whose dayNumber is nonzero between its anniversary color and
	  * color[6], then reposts itself every 2000 ms. The first tick runs 500 ms after the call. The
	  * loop ends only when runnable3 is removed from handler3.
	  */
	 public static void flashStart() {
			runnable3 = new Runnable(){
				public void run() {
						// A dayNumber of 0 means the slot is unused, so ed2[0] is never flashed. A
						// nonzero value must be below 42, the length of ed2.
						if(dayNumber[0]!=0){
							// colorCheck 1 means the cell is showing color[6], so this tick
							// restores color[anniversaryColor[0]]. anniversaryColor values must
							// index color, so they run from 0 to 6.
							if(colorCheck[0]==1){
								ed2[dayNumber[0]].setTextColor(color[anniversaryColor[0]]);
								colorCheck[0]=0;
							}else{
								ed2[dayNumber[0]].setTextColor(color[6]);
								colorCheck[0]=1;
							}
						}
						if(dayNumber[1]!=0){
							if(colorCheck[1]==1){
								ed2[dayNumber[1]].setTextColor(color[anniversaryColor[1]]);
								colorCheck[1]=0;
							}else{
								ed2[dayNumber[1]].setTextColor(color[6]);
								colorCheck[1]=1;
							}
						}
						if(dayNumber[2]!=0){
							if(colorCheck[2]==1){
								ed2[dayNumber[2]].setTextColor(color[anniversaryColor[2]]);
								colorCheck[2]=0;
							}else{
								ed2[dayNumber[2]].setTextColor(color[6]);
								colorCheck[2]=1;
							}
						}
						if(dayNumber[3]!=0){
							if(colorCheck[3]==1){
								ed2[dayNumber[3]].setTextColor(color[anniversaryColor[3]]);
								colorCheck[3]=0;
							}else{
								ed2[dayNumber[3]].setTextColor(color[6]);
								colorCheck[3]=1;
							}
						}
						if(dayNumber[4]!=0){
							if(colorCheck[4]==1){
								ed2[dayNumber[4]].setTextColor(color[anniversaryColor[4]]);
								colorCheck[4]=0;
							}else{
								ed2[dayNumber[4]].setTextColor(color[6]);
								colorCheck[4]=1;
							}
						}
						handler3.postDelayed(runnable3,2000);
				}
			};
			handler3.postDelayed(runnable3,500);
		}
	 
	 // Largest even text size (72 down to 4) at which the string fits the box; 12 if none fits
	 protected static final int fontTestXY(String showString, int width, int height,
		     Paint paint)
		   {
		      int size = 72;
		      do
		      {
		          if(size <= 2)
		              return 12;
		          paint.setTextSize(size);
		          android.graphics.Paint.FontMetrics fontmetrics = paint.getFontMetrics();
		          // ascent is negative in Paint font metrics, so its absolute value plus descent
		          // gives the line height.
		          if(height >= (int)(Math.abs(fontmetrics.ascent) + fontmetrics.descent) && width >= paint.measureText(showString))
		              break;
		          size -= 2;
		      } while(true);
		      return size;
		   }
	 
	 @Override
	 public void onWindowFocusChanged(boolean hasFocus) {
		 super.onWindowFocusChanged(hasFocus);
		 
		 if(itemDataSetCheck != 0){
			 itemDataSet();
			 itemDataSetCheck = 0;
		 }
	 }
	 
	 public void itemDataSet(){
		    
		 CharSequence zero = null;
			try {
				zero = Start_Activity.sql.readDB(dbID);
			} catch (Exception e) {

				e.printStackTrace();
			} 
				// The text is read twice: the first pass counts lines to size item, the second
				// fills one CustomData2 per line.
				int i1=0;
				  
				String Stext = ""+zero; 
				// TextUtils.isEmpty is true for null, so a failed read is handled the same as
				// empty text. Stext becomes "null" in that case but is only used after this check.
				if(!TextUtils.isEmpty(zero)){
					BufferedReader data3 = new BufferedReader(new StringReader(Stext)); 
				try {
					    while (data3.readLine()!= null) {
					    i1++;
					    }
					    data3.close();
					} catch (IOException e) {
					e.printStackTrace();
					}
				    List<CustomData2> objects=new ArrayList<CustomData2>();
				    item=new CustomData2[i1];
				    for(int i=0;i<i1;i++){
				    	item[i]=new CustomData2();
					 	objects.add(item[i]);
				    }
					 
				    // The adapter holds the same CustomData2 objects that are filled below.
				    customAdapater = new CustomAdapter2(this,0,objects);
					listView.setAdapter(customAdapater);
					 
				    data3 = new BufferedReader(new StringReader(""+zero));
				    try {
				    	for(int i = 0;i < i1;i++){
				    		item[i].setTextData(data3.readLine());
				    	}
				     data3.close();
				     } catch (IOException e) {
				    	 e.printStackTrace();
				    }
				    }else{
				    	// With no stored text the list still gets one empty row.
				    	List<CustomData2> objects=new ArrayList<CustomData2>();
					    item=new CustomData2[1];
					    item[0]=new CustomData2();
				    	item[0].setTextData("");
						objects.add(item[0]);
						customAdapater = new CustomAdapter2(this,0,objects);
						listView.setAdapter(customAdapater);
				    }
	 }
	 
	 /**
	  * This reuses item and customAdapater from itemDataSet. The stored text must not have more
	  * lines than item has entries, or item[i] goes out of range.
	  */
	 public void itemDataSet2(){
		 
		 CharSequence zero = null;
			try {
				zero = Start_Activity.sql.readDB(dbID);
			} catch (Exception e) {

				e.printStackTrace();
			} 
				int i1=0;
				  
				String Stext = ""+zero; 
				if(!TextUtils.isEmpty(zero)){
					BufferedReader data3 = new BufferedReader(new StringReader(Stext)); 
				try {
					    while (data3.readLine()!= null) {
					    i1++;
					    }
					    data3.close();
					} catch (IOException e) {
					e.printStackTrace();
					}
					 
				    data3 = new BufferedReader(new StringReader(""+zero));
				    try {
				    	for(int i = 0;i < i1;i++){
				    		item[i].setTextData(data3.readLine());
				    	}
				     data3.close();
				     } catch (IOException e) {
				    	 e.printStackTrace();
				    }
				    }else{
				    	item[0].setTextData("");
				    }
		 customAdapater.notifyDataSetChanged();
	 }
	 
	 @Override
		public boolean dispatchKeyEvent(KeyEvent e) {
				 // Only key release is handled, so one back press clears the flash state and
				 // finishes once. Every key returns false.
				 if (e.getAction() == KeyEvent.ACTION_UP) {
		              switch (e.getKeyCode()) {
		        case KeyEvent.KEYCODE_BACK:
		        	dayNumberClear();
		        	for(int i = 0;i < 3;i++){
						handler3.removeCallbacks(runnable3);
					}
		    		finish();
		    		onBackPressed();
		    		return false;
		        }
		    }
			return false;
		}
	 
}
