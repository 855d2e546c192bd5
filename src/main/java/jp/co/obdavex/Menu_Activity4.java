/*
 * Single-row delete menu for editor_activity. Tapping the row shows a confirmation dialog on
 * editor_activity.ea and hides this menu. Yes deletes the record whose id came from
 * calendar_list_activity.dbid, refreshes editor_activity's data, and finishes both this menu and
 * the editor. Cancel or a background tap only closes the menu.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class Menu_Activity4 extends Activity implements View.OnClickListener {

	private List<String> list;
	private ArrayAdapter<String> adapter;

	private Menu_Activity4 ma;

	private LinearLayout background;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//タイトルバーを非表示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.menu_activity3);

		ma = this;

		Resources res = getResources();
    	String S1 = res.getString(R.string.delete2);

    	list = new ArrayList<String>();
    	list.add(S1);

        adapter = new ArrayAdapter<String>(this,R.layout.line_menu, list);

        background = (LinearLayout)findViewById(R.id.linear1);
        background.setOnClickListener(this);

        //リストビュー表示
        ListView listView01 = (ListView)findViewById(R.id.view1);
        listView01.setAdapter(adapter);

        //リストビューのクリックイベント
        listView01.setOnItemClickListener(new AdapterView.OnItemClickListener() {

        	// A field of the anonymous listener, so dbid is read once when onCreate installs the
        	// listener, not at each tap.
        	final String ID = calendar_list_activity.dbid;

        	@Override
        	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        		// The dialog takes editor_activity.ea as its context, not this menu, which is made
        		// invisible right after show.
        		AlertDialog.Builder b=new AlertDialog.Builder(editor_activity.ea);
                b.setTitle(R.string.delete2);
        		b.setIcon(android.R.drawable.ic_menu_delete);
        		b.setMessage(R.string.delete5);

                b.setPositiveButton(R.string.Yes,new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog,int which){

                    	try {
                			Start_Activity.sql.deletDB(ID);
                		} catch (Exception e) {
                			e.printStackTrace();
                			return;
                		}

                        // Reached only after a successful delete. A thrown exception is printed
                        // and returns with this menu, hidden, and the editor both still open.
                        editor_activity.itemDataSet();

                		editor_activity.itemDataSetCheck = 0;

                    	calendar_list_activity.check = 1;

                    	ma.finish();
                    	ma.onBackPressed();
                		// The editor is finished too. The toast uses the application context, so
                		// it still shows after both activities are gone.
                		editor_activity.ea.finish();

                    	Toast.makeText(getApplicationContext(), R.string.delete4,Toast.LENGTH_SHORT).show();

            		}
            	});

                b.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener(){
                	@Override
                	public void onClick(DialogInterface dialog,int which){

                		ma.finish();
            			ma.onBackPressed();

                    }
                });

                b.show();
                ma.setVisible(false);
            }
        });
    }

	@Override
	public void onClick(View v) {
		// A background tap closes the menu without deleting anything.
		ma.finish();
		ma.onBackPressed();
	}

}
