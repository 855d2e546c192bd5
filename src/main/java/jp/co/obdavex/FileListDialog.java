/*
 * Shows a folder-browsing AlertDialog on the given context and saves the chosen folder into the
 * "ManagementPlan" shared preferences. The dialog lists only subdirectories that can themselves be
 * listed. DirectoryPath and DirectoryName hold the browsing position, and show rebuilds the dialog
 * from them. Tapping a row goes down a level through onClick, and the negative button goes up
 * through backOneFolder; each then calls show again. The listener is called only when a folder
 * cannot be listed, and it then receives null.
 */
package jp.co.obdavex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class FileListDialog extends Activity  implements View.OnClickListener,DialogInterface.OnClickListener
{

	/**
	 * 親アクティビティ.
	 */
	private Context parent = null;

	/**
	 * 現在選択しているアイテムNo.
	 */
	private int select_count = -1;


	/**
	 * リスナ.
	 */
	private onFileListDialogListener listener = null;

	@Override
	public void onClick(View v)
	{
	}

	private SharedPreferences pref;

	/**
	 * ファイル一覧取得用
	 */
	private File[] dialog_file_list;

	private File[] dialog_file_list2;

	/**
	 * Labels of the listable subdirectories, each ending in "/", in the order listFiles returned
	 * them. Dialog row indices index into this array.
	 */
	private String[] list;


	private boolean is_directory_select = false;

	/**
	 * Current folder, kept with a trailing "/" so a child label can be appended directly: "/" plus
	 * "sdcard/" gives "/sdcard/".
	 */
	private String DirectoryPath = "/";


	/**
	 * Last segment of DirectoryPath without slashes, or "/" at the root. It is shown above the
	 * list and stops the negative button from climbing past the root.
	 */
	private String DirectoryName = "/";


	public FileListDialog(Context context)
	{
		parent = context;
	}


	public void setDirectorySelect(boolean bool)
	{
		is_directory_select = bool;
	}


	public boolean isDirectorySelect()
	{
		return is_directory_select;
	}


	public String getSelectedFileName()
	{
		String ret = "";
		if (select_count >= 0)
		{
			ret = list[select_count];
		}
		return ret;
	}

	public String getSelectedFileName2()
	{
		String ret = "";
		if (select_count >= 0)
		{
			ret = list[select_count];
			// Strips the trailing "/" from the row label, so "Music/" becomes "Music".
			ret = ret.replace("/", "");
		}
		return ret;
	}


	/**
	 * Drops the last segment of DirectoryPath, stores the parent and returns it, and sets
	 * DirectoryName to the parent's last segment. For "/sdcard/Music/", split gives ["", "sdcard",
	 * "Music"] because trailing empty strings are dropped. Count is 3, so ret becomes "/sdcard/"
	 * and DirectoryName becomes "sdcard". For "/sdcard/", count is 2 and both values become "/".
	 */
	public String backOneFolder()
	{
		String ret = "/";
		String[] S = DirectoryPath.split("/");
		int count = S.length;
		if (count > 2) {
			for (int i = 1; i < count - 1; i++) {
				ret = ret + S[i] + "/";
				if (i == count - 2) {
					DirectoryName = S[i];
				}
			}
		} else {
			DirectoryName = "/";
		}
		return DirectoryPath = ret;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		select_count = which;
		// Goes down a level only when a listing exists and a listener has been set. Otherwise the
		// tap just records the index and the dialog closes.
		if (dialog_file_list != null && listener != null)
		{
			DirectoryPath = DirectoryPath + getSelectedFileName();
			DirectoryName = getSelectedFileName2();
			show(DirectoryPath,DirectoryName);
		}

	}


	public void show(final String path,final String Name)
	{

		File SaveFile = new File(path);

		try{
			// A path that does not exist leaves the previous DirectoryPath and DirectoryName in
			// place, so the dialog reopens on the last folder that existed.
			if(SaveFile.exists()){
				DirectoryPath = path;
				DirectoryName = Name;
			}
		}
		catch(SecurityException e){

		}

		try
		{
			dialog_file_list = new File(DirectoryPath).listFiles();
			if (dialog_file_list != null)
			{

				// Makes two passes with the same test: a subdirectory counts when its own
				// listFiles is non-null. The first pass sizes the array exactly and the second
				// fills it. Plain files and unlistable directories are left out.
				int count = 0;
				for(File file : dialog_file_list){
					if(file.isDirectory()){
						//子を持てるか確認する為
						dialog_file_list2 = new File(file.getAbsolutePath()).listFiles();
						if(dialog_file_list2 != null) count ++;
					}
				}

				list = new String[count];

				int cnt = 0;
				for(File file : dialog_file_list){
					if(file.isDirectory()){
						dialog_file_list2 = new File(file.getAbsolutePath()).listFiles();
						if(dialog_file_list2 != null){
							String name = file.getName()+"/";
							list[cnt] = name;
							cnt ++;
						}
					}
				}

				LayoutInflater inflater = LayoutInflater.from(parent);

				final View layout2 = inflater.inflate(R.layout.file_chooser, null);

				AlertDialog.Builder b = new AlertDialog.Builder(parent);
				b.setView(layout2);

				b.setTitle(R.string.choose3);
				// Rows use this object as their listener, so a tap reaches
				// onClick(DialogInterface, int) with the row index.
				b.setItems(list, this);

				b.setPositiveButton(R.string.choose1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref = parent.getSharedPreferences("ManagementPlan", MODE_PRIVATE);
				        SharedPreferences.Editor editor = pref.edit();
				        editor.putString("SaveFilePath", DirectoryPath);
				        editor.putString("SaveFileName", DirectoryName);
				        // The stored path keeps its trailing "/", while the stored name has no
				        // slashes.
				        editor.putString("isUserFilePath", "true");

				        editor.commit();
				        Toast.makeText(parent, R.string.choose11, Toast.LENGTH_SHORT).show();
					}
				});

				b.setNeutralButton(R.string.choose9, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						pref = parent.getSharedPreferences("ManagementPlan", MODE_PRIVATE);
				        SharedPreferences.Editor editor = pref.edit();
				        editor.putString("SaveFilePath", "/");
				        editor.putString("SaveFileName", "/");
				        editor.putString("isUserFilePath", "false");
				        editor.commit();
				        Toast.makeText(parent, R.string.choose10, Toast.LENGTH_SHORT).show();
					}
				});

				b.setNegativeButton(R.string.choose2, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton){

				        // Java evaluates arguments left to right, so backOneFolder runs before
				        // DirectoryName is read, and show receives the parent's name. At the root
				        // nothing is reopened and the dialog just closes.
				        if(!DirectoryName.equals("/"))show(backOneFolder(),DirectoryName);

				    }
				});

				TextView tv = (TextView)layout2.findViewById(R.id.textView1);
				tv.setText(DirectoryName);
				b.show();
			}
			else
			{
				// An unlistable folder produces no dialog. The listener, if one is set, is called
				// with null.
				if (listener != null) listener.onClickFileList(null);
			}
		}
		catch (SecurityException e) {}
		catch (Exception e) {}
	}


	public void setOnFileListDialogListener(onFileListDialogListener newListener)
	{
		listener = newListener;
	}

	public interface onFileListDialogListener
	{
		void onClickFileList(File file);
	}



}
