/*
 * Maps a Gregorian day to one of six rokuyō labels. It converts the day to a lunisolar month and
 * day, then indexes the table by their sum modulo 6.
 */
package jp.co.obdavex;

import android.icu.util.ULocale;

import java.util.Calendar;

/**
 * 六曜を返します。Month is 0-based, and Kai is a day offset from the 1st of the given month, as in
 * calendarMath2. The lunisolar date comes from android.icu's dangi calendar, which follows the
 * Chinese rules and, since 1961, counts its days in Japan's time (UTC+9).
 */
public class RokuyouMath {

	// (旧暦の月 + 旧暦の日) % 6 の順
	private String[] rokuyou = { "大安", "赤口", "先勝", "友引", "先負", "仏滅" };

	/**
	 * The Day argument is overwritten by the 1st of the month, so the date is the 1st plus Kai
	 * days, as in calendarMath2.dayMath.
	 */
	public String RokuYo(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		// MONTH is 0-based. A leap month has the number of the month it follows.
		android.icu.util.Calendar kyureki = android.icu.util.Calendar.getInstance(new ULocale("ja_JP@calendar=dangi"));
		kyureki.setTime(cal.getTime());
		int m = kyureki.get(android.icu.util.Calendar.MONTH) + 1;
		int d = kyureki.get(android.icu.util.Calendar.DAY_OF_MONTH);

		// Worked example: lunar 12/2 gives (12 + 2) % 6 = 2, which is 先勝. The month is at least 1
		// and the day at least 1, so the index always falls in 0..5.
		return rokuyou[(m + d) % 6];
	}
}
