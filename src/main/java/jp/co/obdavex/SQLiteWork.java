/*
 * Stores and queries calendar entries in a local SQLite database with two tables. One table is
 * keyed by id with yearMonth, day and info columns, the other by id with MonthDay, info and info2
 * columns. The constructor opens one writable handle, and every read, write, delete and vacuum
 * method uses it until dbClose closes it. Writes try an update by id first and insert only when no
 * row changed. Reads throw a bare Exception when nothing matches, and the list reads sort rows by
 * a parsed integer through Value or Value2 before joining them into one newline-separated string.
 */
package jp.co.obdavex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Arrays;
import java.util.Locale;

public class SQLiteWork {

	/**
	 * Passed to SQLiteOpenHelper; raising it makes onUpgrade run on existing installs, which drops
	 * both tables and all their rows.
	 */
	private static final int DBVersion = 1;// DBバージョン
	private static final String DBName = "MnagarmentDB";// DB名
	private static final String DBTable = "MnagarmentTable";// テーブル名　＜－通常の予定
	private static final String DBTable2 = "AnniversaryTable";// テーブル名　＜－記念日

	private SQLiteDatabase db;

	private static class DBHelper extends SQLiteOpenHelper {
		public DBHelper(Context con) {
			super(con, DBName, null, DBVersion);
		}

		// DB作成
		public void onCreate(SQLiteDatabase db) {
			// Both statements use "if not exists", so calling onCreate while one table still
			// exists leaves that table untouched and only creates the missing one.
			db.execSQL("create table if not exists " + DBTable
					+ "(id text primary key, yearMonth text, day text, info text)");
			db.execSQL("create table if not exists " + DBTable2
					+ "(id text primary key, MonthDay text, info text, info2 text)");
		}

		// アップデートに伴うDB作り直し
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Each table is dropped and onCreate runs after each drop; the first onCreate
			// recreates the first table and skips the second, which still exists, and the second
			// onCreate then recreates the second.
			db.execSQL("drop table if exists " + DBTable);
			onCreate(db);
			db.execSQL("drop table if exists " + DBTable2);
			onCreate(db);
		}
	}

	public SQLiteWork(Context con) {
		DBHelper dbHelper = new DBHelper(con);
		// getWritableDatabase runs onCreate or onUpgrade as needed before returning, so both
		// tables exist before any method below runs.
		db = dbHelper.getWritableDatabase();
	}

	// DB Close
	public void dbClose() {
		db.close();
	}

	// 上書きによる書き込み＜－通常の予定
	public void writeDB(String id, String yearMonth, String day, String info)
			throws Exception {

		// values holds the full row for a first insert, while values2 carries only info, so an
		// existing id keeps its stored yearMonth and day and only its text is replaced.
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("yearMonth", yearMonth);
		values.put("day", day);
		values.put("info", info);

		ContentValues values2 = new ContentValues();
		values2.put("info", info);

		int rows = db.update(DBTable, values2, "id = ?",
				new String[] { "" + id });
		// update returns the number of rows changed; zero means the id has no row yet, so the full
		// row is inserted instead.
		if (rows == 0)
			db.insert(DBTable, "", values);

	}

	// 上書きによる書き込み＜－記念日
	public void writeDB2(String id, String MonthDay, String info, String info2)
			throws Exception {

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("MonthDay", MonthDay);
		values.put("info", info);
		values.put("info2", info2);

		// Unlike writeDB, this update replaces MonthDay, info and info2 together, so an existing
		// anniversary row is fully overwritten.
		ContentValues values2 = new ContentValues();
		values2.put("MonthDay", MonthDay);
		values2.put("info", info);
		values2.put("info2", info2);

		int rows = db
				.update(DBTable2, values2, "id = ?", new String[] { "" + id });
		if (rows == 0)
			db.insert(DBTable2, "", values);

	}

	// 読み出し＜－通常の予定
	public String readDB(String id) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "id", "info" }, "id = ?",
				new String[] { "" + id }, null, null, null);
		// No match is reported by throwing a plain Exception rather than returning null, and
		// callers catch it; readDB3, readDB4 and readDB7 use the same rule. Because id is the
		// primary key, at most one row can match.
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		// 読み出し位置を１番目に
		c.moveToFirst();
		// 読み出し
		String fromDbField = c.getString(1);

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 月の予定読み出し
	public String readDB2(String yearMonth) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "yearMonth", "day", "info" },
				"yearMonth = ?", new String[] { "" + yearMonth }, null, null,
				null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = "";

		// 比較
		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++) {
			// day is parsed as an int so rows sort numerically, putting "10" after "9" where text
			// order would put it first; a non-numeric day makes parseInt throw
			// NumberFormatException.
			AA[i] = Integer.parseInt(c.getString(1));
			BB[i] = c.getString(2);
			c.moveToNext();
		}
		Value[] Z = new Value[c.getCount()];
		for (int i = 0; i < Z.length; i++) {
			Z[i] = new Value(AA[i], BB[i]);
		}
		// Sorts ascending by day; rows sharing a day keep their cursor order, because Arrays.sort
		// on objects is stable.
		Arrays.sort(Z);
		// Each row becomes its day with 日, a newline, its info and a blank line, so days 3 and 12
		// give "3日\ninfoA\n\n12日\ninfoB\n\n".
		for (int i = 0; i < Z.length; i++) {
			if (i == 0)
				fromDbField = Z[i].jikan + "日" + "\n" + Z[i].text + "\n\n";
			else
				fromDbField = fromDbField + Z[i].jikan + "日" + "\n" + Z[i].text
						+ "\n\n";
		}
		c.moveToFirst();
		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 読み出し＜－記念日
	public String readDB3(String id) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable2, new String[] { "id", "info" }, "id = ?",
				new String[] { "" + id }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		// 読み出し位置を１番目に
		c.moveToFirst();
		// 読み出し
		String fromDbField = c.getString(1);

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// MonthDay読み出し＜－記念日
	public String readDB4(String id) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable2, new String[] { "id", "MonthDay" },
				"id = ?", new String[] { "" + id }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		// 読み出し位置を１番目に
		c.moveToFirst();
		// 読み出し
		String fromDbField = c.getString(1);

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// info2読み出し＜－記念日
	public String readDB5(String MonthDay) throws Exception {
		// selectクエリ
		Cursor c = db
				.query(DBTable2, new String[] { "info2" }, "MonthDay = ?",
						new String[] { MonthDay }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = null;
		// Every anniversary with this MonthDay adds its info2 followed by a newline, in cursor
		// order without sorting; two rows give "a\nb\n".
		for (int i = 0; i < c.getCount(); i++) {
			if (i == 0)
				fromDbField = c.getString(0) + "\n";
			else
				fromDbField = fromDbField + c.getString(0) + "\n";
			c.moveToNext();
		}
		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// info2読み出し＜－記念日(全角スペース区切り)
	public String readDB55(String MonthDay) throws Exception {
		// selectクエリ
		Cursor c = db
				.query(DBTable2, new String[] { "info2" }, "MonthDay = ?",
						new String[] { MonthDay }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = null;
		// Same join as readDB5, except each info2 is followed by a full-width space instead of a
		// newline.
		for (int i = 0; i < c.getCount(); i++) {
			if (i == 0)
				fromDbField = c.getString(0) + "　";
			else
				fromDbField = fromDbField + c.getString(0) + "　";
			c.moveToNext();
		}
		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 月の予定の日付読み出し
	public String readDB6(String yearMonth) throws Exception {
		String section = "";

		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "yearMonth", "day", "info" },
				"yearMonth = ?", new String[] { "" + yearMonth }, null, null,
				null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = "";
		// 比較
		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++) {
			AA[i] = Integer.parseInt(c.getString(1));
			BB[i] = c.getString(2);
			c.moveToNext();
		}
		Value[] Z = new Value[c.getCount()];
		for (int i = 0; i < Z.length; i++) {
			Z[i] = new Value(AA[i], BB[i]);
		}
		Arrays.sort(Z);

		// Under the Japanese default locale each day gets the 日 suffix; in any other locale a
		// full-width space takes its place.
		if (Locale.JAPAN.equals(Locale.getDefault())) {
			section = "日";
			for (int i = 0; i < Z.length; i++) {

				// Lines are newline-joined with none after the last, so days 3 and 12 give
				// "3日\n12日"; with a single row only the i == 0 branch runs, so that one line keeps
				// its trailing newline.
				if (i == 0)
					fromDbField = Z[i].jikan + section + "\n";
				else if (i == Z.length - 1)
					fromDbField = fromDbField + Z[i].jikan + section;
				else
					fromDbField = fromDbField + Z[i].jikan + section + "\n";
			}
		} else {
			for (int i = 0; i < Z.length; i++) {

				if (i == 0)
					fromDbField = Z[i].jikan + "　" + "\n";
				else if (i == Z.length - 1)
					fromDbField = fromDbField + Z[i].jikan + "　";
				else
					fromDbField = fromDbField + Z[i].jikan + "　" + "\n";

			}
		}

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 月の予定の日付読み出し(数値のみ)
	public String readDB62(String yearMonth) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "yearMonth", "day", "info" },
				"yearMonth = ?", new String[] { "" + yearMonth }, null, null,
				null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = "";

		// 比較
		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];
		for (int i = 0; i < c.getCount(); i++) {
			AA[i] = Integer.parseInt(c.getString(1));
			BB[i] = c.getString(2);
			c.moveToNext();
		}
		Value[] Z = new Value[c.getCount()];
		for (int i = 0; i < Z.length; i++) {
			Z[i] = new Value(AA[i], BB[i]);
		}
		Arrays.sort(Z);
		// Same sorted days as readDB6 but without any suffix, e.g. "3\n12".
		for (int i = 0; i < Z.length; i++) {

			if (i == 0)
				fromDbField = Z[i].jikan + "\n";
			else if (i == Z.length - 1)
				fromDbField = fromDbField + Z[i].jikan;
			else
				fromDbField = fromDbField + Z[i].jikan + "\n";

		}

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 読み出し＜－通常の予定
	public String readDB7(String ymd) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "id", "info" }, "id = ?",
				new String[] { "" + ymd }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		// 読み出し位置を１番目に
		c.moveToFirst();

		// 読み出し
		String fromDbField = c.getString(1);

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 検索表示読み出し＜－通常の予定
	public String readDB8(String search) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "id", "yearMonth", "day",
				"info" }, "info like ?", new String[] { search }, null,
				null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = new String();

		// 比較
		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];
		String[] DD = new String[c.getCount()];
		
		// Outside the Japanese locale the 年 and 月 markers in yearMonth are replaced by slashes
		// before the day is appended.
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			for (int i = 0; i < c.getCount(); i++) {
				// id is parsed as an int so results sort by id numerically; readDB10 sorts the
				// same rows the same way, which keeps line i of both results on the same entry for
				// SearchListView.
				AA[i] = Integer.parseInt(c.getString(0));
				BB[i] = c.getString(1).replace("年", "/").replace("月", "/");
				DD[i] = c.getString(2);
				c.moveToNext();
			}
		} else {
			for (int i = 0; i < c.getCount(); i++) {
				AA[i] = Integer.parseInt(c.getString(0));
				BB[i] = c.getString(1);
				DD[i] = c.getString(2);
				c.moveToNext();
			}

		}
		// id順に並べ替え
		Value2[] Z = new Value2[c.getCount()];
		for (int i = 0; i < Z.length; i++) {
			Z[i] = new Value2(AA[i], BB[i], DD[i]);
		}
		Arrays.sort(Z);

		// Each line is yearMonth followed by day, with 日 appended under the Japanese locale; lines
		// are newline-joined with none after the last.
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			for (int i = 0; i < Z.length; i++) {

				if (i == 0)
					fromDbField = Z[i].text + Z[i].text2 + "\n";

				else if (i == Z.length - 1)
					fromDbField = fromDbField + Z[i].text + Z[i].text2;
				else
					fromDbField = fromDbField + Z[i].text + Z[i].text2 + "\n";
			}
		} else {

			for (int i = 0; i < Z.length; i++) {

				if (i == 0)
					fromDbField = Z[i].text + Z[i].text2 + "日" + "\n";

				else if (i == Z.length - 1)
					fromDbField = fromDbField + Z[i].text + Z[i].text2 + "日";
				else
					fromDbField = fromDbField + Z[i].text + Z[i].text2 + "日"
							+ "\n";
			}
		}

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// 検索語を含むinfoを読み出し(先頭6文字を除く)＜－通常の予定
	public String readDB9(String search) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "id", "yearMonth", "day",
				"info" }, "info like ?", new String[] { search }, null,
				null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = "";

		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];
		// 前後の%を除いた検索語
		String text = search.substring(1, search.length() - 1);

		// search is expected in the "%term%" form that SearchListView builds, and dropping its
		// first and last characters leaves the term, e.g. "%abc%" gives "abc". The finally block
		// closes the cursor even when parseInt or substring throws.
		try {
			for (int i = 0; i < c.getCount(); i++) {
				AA[i] = Integer.parseInt(c.getString(0));
				BB[i] = c.getString(3);

				// SQLite like ignores ASCII case but indexOf does not, so only rows containing the
				// exact-case term count. Each such row overwrites fromDbField, leaving the info of
				// the last match in cursor order without its first six characters.
				int index = BB[i].indexOf(text);
				if (index != -1) {
					fromDbField = BB[i].substring(6, BB[i].length());
				}
				c.moveToNext();
			}
		} finally {
			c.close(); // カーソルオブジェクトの終了
		}
		return fromDbField;
	}

	// 検索表示読み出し(リスト用)＜－通常の予定
	public String readDB10(String search) throws Exception {
		// selectクエリ
		Cursor c = db.query(DBTable, new String[] { "id", "info" },
				"info like ?", new String[] { search }, null, null, null);
		if (c.getCount() == 0) {
			c.close();
			throw new Exception();
		}

		c.moveToFirst();
		// 読み出し
		String fromDbField = new String();

		// 比較
		int[] AA = new int[c.getCount()];
		String[] BB = new String[c.getCount()];

		// Returns only ids, parsed and sorted as in readDB8, one per line with no trailing
		// newline; SearchListView splits each id into year, month and day.
		for (int i = 0; i < c.getCount(); i++) {
			AA[i] = Integer.parseInt(c.getString(0));
			BB[i] = c.getString(1);
			c.moveToNext();
		}

		Value[] Z = new Value[c.getCount()];
		for (int i = 0; i < Z.length; i++) {
			Z[i] = new Value(AA[i], BB[i]);
		}
		Arrays.sort(Z);
		for (int i = 0; i < Z.length; i++) {

			if (i == 0)
				fromDbField = Z[i].jikan + "\n";
			else if (i == Z.length - 1)
				fromDbField = fromDbField + Z[i].jikan;
			else
				fromDbField = fromDbField + Z[i].jikan + "\n";

		}

		c.close(); // カーソルオブジェクトの終了
		return fromDbField;
	}

	// テーブルから削除＜－通常の予定
	public void deletDB(String id) throws Exception {
		// Removes the row with this id; an unknown id deletes nothing and does not throw.
		db.delete(DBTable, "id" + "=?", new String[] { "" + id });
	}

	// jikan順に並べ替える値
	class Value implements Comparable<Value> {
		int jikan;
		String text;

		Value(int jikan, String text) {
			this.jikan = jikan;
			this.text = text;
		}

		/**
		 * The sign of the difference gives ascending jikan order in Arrays.sort: negative when
		 * this value is smaller.
		 */
		public int compareTo(Value v) {
			return (jikan - v.jikan);
		}
	}

	// jikan順に並べ替える値(文字列2つ)
	class Value2 implements Comparable<Value2> {
		int jikan;
		String text;
		String text2;

		Value2(int jikan, String text, String text2) {
			this.jikan = jikan;
			this.text = text;
			this.text2 = text2;
		}

		/**
		 * Same ascending order as Value; the second string lets readDB8 keep yearMonth and day
		 * together through the sort.
		 */
		public int compareTo(Value2 v) {
			return (jikan - v.jikan);
		}
	}

	// VACUUMでDBを圧縮(通常予定)
	public void dbVacuum() {
		// VACUUM rebuilds the database file to reclaim space left by deleted rows; list_activity's
		// static progress dialog is dismissed only after the rebuild returns.
		db.execSQL("vacuum");
		list_activity.progressDialog.dismiss();
	}	

	// VACUUMでDBを圧縮(記念日)
	public void dbVacuum2() {
		// Same as dbVacuum, but dismisses the progress dialog held by list_activity2.
		db.execSQL("vacuum");
		list_activity2.progressDialog.dismiss();
	}	
	
}
