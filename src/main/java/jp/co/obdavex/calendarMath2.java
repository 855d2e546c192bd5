/*
 * Turns a displayed month plus a day offset into the values a month grid needs: day numbers, date
 * keys, display strings and small colour codes. Nearly every method moves a java.util.Calendar
 * (lenient by default) to Year and 0-based Month, resets it to the 1st and adds Kai days. So Kai
 * counts cells from the 1st, may run into neighbouring months, and the Day argument has no effect.
 * The DBID methods return an unpadded year followed by a zero-padded MMdd. Display strings switch
 * between kanji and English on whether the default locale equals Locale.JAPAN. dayColor adds
 * holiday rules to the weekday codes and is the only method that reads or writes the instance
 * fields.
 */
package jp.co.obdavex;

import java.util.Calendar;
import java.util.Locale;

public class calendarMath2 {
	/**
	 * Written only by dayColor: y, m and d copy its arguments and week keeps its last return
	 * value. The locals y, m and d in other methods shadow these fields.
	 */
	protected int y, m, d, week;
	/**
	 * idou, kari1, syunbun, kari2, syuubun and ulu hold the steps of dayColor's March and
	 * September day calculation. Because they are fields, they show the values from the most
	 * recent call.
	 */
	double idou;
	double kari1;
	int syunbun;
	double kari2;
	int syuubun;
	int ulu;

	/**
	 * Indexed by the 0-based Calendar.MONTH. Each entry ends in a space, so appending a day or
	 * year directly gives "Jan 5" or "Jan 2024".
	 */
	private String[] EnglishMonth = {
	    "Jan ", "Feb ", "Mar ", "Apr ", "May ", "June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec ",
  };
	
	
	/*
	曜日設定
	*/	


	public calendarMath2() {
	}

	/**
	 * Setting DATE to 1 discards Day, so the result is the day of month Kai days after the 1st.
	 * For example, Year 2024, Month 0, Kai 31 reaches February 1 and returns "1", and a negative
	 * Kai steps back into the previous month.
	 */
	public String dayMath(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String cl = Integer.toString(cal.get(Calendar.DATE));
		return (cl);
	}
	
	/**
	 * Same walk as dayMath but returns the int; Kai 0 always gives 1.
	 */
	public int dayMath2(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		return (cal.get(Calendar.DATE));
	}
	
	/**
	 * There is no move to the 1st here, and the lenient Calendar normalises an out-of-range Day.
	 * Month 0, Day 32 becomes February 1 and returns "1".
	 */
	public String daymath3(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);

		String cl = Integer.toString(cal.get(Calendar.DATE));
		return (cl);
	}
	
	
	/* 指定した曜日(0=日曜～6=土曜)が月内で最初に来る日付(1～7)を返す */	
	public String daymath4(int Year, int Month, int week) {
		// Here week is the parameter, which shadows the field of the same name.
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, 1);
		// ren stays 0 for a week outside 0 to 6, so such a call returns "0".
		int ren = 0;		
		// e is Calendar.DAY_OF_WEEK of the 1st (1 = Sunday). Each table below equals ((week + 1 -
		// e + 7) % 7) + 1; for example, week 3 with the 1st on a Friday (e = 6) gives 6.
		int e = cal.get(Calendar.DAY_OF_WEEK);
		
		if(week ==0){
			if (e == 1) {
				ren = 1;
			} else if (e == 2) {
				ren = 7;
			} else if (e == 3) {
				ren = 6;
			} else if (e == 4) {
				ren = 5;
			} else if (e == 5) {
				ren = 4;
			}else if (e == 6) {
				ren = 3;
			} else if (e == 7) {
				ren = 2;
			}
		}
		else if(week == 1) {
			if (e == 2) {
				ren = 1;
			} else if (e == 3) {
				ren = 7;
			} else if (e == 4) {
				ren = 6;
			} else if (e == 5) {
				ren = 5;
			}else if (e == 6) {
				ren = 4;
			}else if (e == 7) {
				ren = 3;
			}else if (e == 1) {
				ren = 2;
			}
		}
		else if(week == 2) {
			if (e == 3) {
				ren = 1;
			} else if (e == 4) {
				ren = 7;
			} else if (e == 5) {
				ren = 6;
			} else if (e == 6) {
				ren = 5;
			}else if (e == 7) {
				ren = 4;
			}else if (e == 1) {
				ren = 3;
			}else if (e == 2) {
				ren = 2;
			}
		}
		else if(week == 3) {
			if (e == 4) {
				ren = 1;
			} else if (e == 5) {
				ren = 7;
			} else if (e == 6) {
				ren = 6;
			} else if (e == 7) {
				ren = 5;
			}else if (e == 1) {
				ren = 4;
			}else if (e == 2) {
				ren = 3;
			}else if (e == 3) {
				ren = 2;
			}
		}
		else if(week == 4) {
			if (e == 5) {
				ren = 1;
			} else if (e == 6) {
				ren = 7;
			} else if (e == 7) {
				ren = 6;
			} else if (e == 1) {
				ren = 5;
			}else if (e == 2) {
				ren = 4;
			}else if (e == 3) {
				ren = 3;
			}else if (e == 4) {
				ren = 2;
			}
			
		}
		else if(week == 5) {
			if (e == 6) {
				ren = 1;
			} else if (e == 7) {
				ren = 7;
			} else if (e == 1) {
				ren = 6;
			} else if (e == 2) {
				ren = 5;
			}else if (e == 3) {
				ren = 4;
			}else if (e == 4) {
				ren = 3;
			}else if (e == 5) {
				ren = 2;
			}
		}
		else if(week == 6) {
			if (e == 7) {
				ren = 1;
			} else if (e == 1) {
				ren = 7;
			} else if (e == 2) {
				ren = 6;
			} else if (e == 3) {
				ren = 5;
			}else if (e == 4) {
				ren = 4;
			}else if (e == 5) {
				ren = 3;
			}else if (e == 6) {
				ren = 2;
			}
		}
		
		String c1 = Integer.toString(ren);
		return (c1);
	}

	/**
	 * Year, 1-based month and day are joined with no padding or separators. March 5, 2024 becomes
	 * "202435" and December 25 becomes "20241225", so the length varies with the date.
	 */
	public String ymdMath(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String d = Integer.toString(cal.get(Calendar.DATE));
		String c1 = y + (m+1) + d;
		return (c1);
	}

	/**
	 * Only a default locale equal to Locale.JAPAN (language ja, country JP) gives the kanji form
	 * "2024年3月5日". Any other default, including Japanese without a country, gives "Mar 5，2024"
	 * with a full-width comma.
	 */
	public String ymdMath2(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String d = Integer.toString(cal.get(Calendar.DATE));
		String c1;
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			c1 = EnglishMonth[m] + d + "，" + y;
		} 
		else {
			c1 = y + "年" + (m+1) + "月" + d + "日";
		}

		return (c1);
	}

	/**
	 * Uses the same locale test as ymdMath2 with the branches swapped. The day of the offset date
	 * is dropped, and the English form relies on EnglishMonth's trailing space, e.g. "Mar 2024".
	 */
	public String YearMonth(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String c1;

		if (Locale.JAPAN.equals(Locale.getDefault())) {
			c1 = y + "年" + (m+1) + "月";
		} else {
			c1 = EnglishMonth[m] + y;
		}
	return (c1);
	}

	/**
	 * Always uses the kanji year-month form whatever the locale; Kai 40 from January 2024 lands on
	 * February 10 and gives "2024年2月".
	 */
	public String DBYM(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String c1;
		c1 = y + "年" + (m+1) + "月";
		return (c1);}

	/**
	 * Formats the arguments without a Calendar, so Month is not normalised: Month 11 gives "12月"
	 * but Month 12 gives "13月".
	 */
	public String DBYM2(int Year, int Month) {
		String c1;
		c1 = Year + "年" + (Month+1) + "月";
		return (c1);
	}
	
	/**
	 * Returns MMdd with both parts zero-padded and the year dropped; Month 2 with Kai 6 reaches
	 * March 7 and gives "0307".
	 */
	public String DBMD(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M;
		String D;

		// m is 0-based, so m < 9 covers months 1 to 9, the ones that need a leading zero; m = 9
		// becomes "10".
		if (m < 9) {
			M = "0" + (m+1);
		} else {
			M = (m+1) + "";
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = d + "";
		}

		String c1;
		c1 = M + D ;
		return (c1);
	}
	
	/**
	 * Returns yyyyMMdd of the offset date. Year 2023, Month 11, Kai 31 crosses into the next year
	 * and gives "20240101".
	 */
	public String DBID(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		int y =  (cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M;
		String D;

		if (m < 9) {
			M = "0" + (m+1);
		} else {
			M = (m+1) + "";
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = d + "";
		}

		String c1;
		c1 = y + M + D ;
		return (c1);
	}
	
	/**
	 * Builds yyyyMMdd straight from the arguments, so no range is checked: Year 2024, Month 3, Day
	 * "7" gives "20240407". A Day that is not a decimal integer makes Integer.parseInt throw
	 * NumberFormatException to the caller.
	 */
	public String DBID2(int Year, int Month, String Day) {
		int d;
		int m = Month;
		d= Integer.parseInt(Day);

		String M;
		String D;

		if (m < 9) {
			M = "0" + (m+1);
		} else {
			M = (m+1) + "";
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = d + "";
		}

		String c1;
		c1 = Year + M + D ;
		return (c1);
	}
	
	/**
	 * Returns two strings: the yyyyMMdd key of the numbar-th (0-based) occurrence of weekday week
	 * in the month, and ren, the raw day number before normalisation. Here week is the parameter.
	 */
	public String[] DBID3(int Year, int Month, int numbar, int week) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, 1);
		// If week is outside 0 to 6, ren stays 0, and setting DATE to 0 yields the last day of the
		// previous month.
		int ren = 0;		
		int e = cal.get(Calendar.DAY_OF_WEEK);
		
		// ren is the requested weekday's first date in the month plus 7 * numbar. For example,
		// with week 1 (Monday), the 1st on a Tuesday and numbar 1, ren = 7 + 7 = 14.
		if(week ==0){
			if (e == 1) {
				ren = 7*numbar + 1;
			} else if (e == 2) {
				ren = 7*numbar + 7;
			} else if (e == 3) {
				ren = 7*numbar + 6;
			} else if (e == 4) {
				ren = 7*numbar + 5;
			} else if (e == 5) {
				ren = 7*numbar + 4;
			}else if (e == 6) {
				ren = 7*numbar + 3;
			} else if (e == 7) {
				ren = 7*numbar + 2;
			}
		}
		else if(week == 1) {
			if (e == 2) {
				ren = 7*numbar + 1;
			} else if (e == 3) {
				ren = 7*numbar + 7;
			} else if (e == 4) {
				ren = 7*numbar + 6;
			} else if (e == 5) {
				ren = 7*numbar + 5;
			}else if (e == 6) {
				ren = 7*numbar + 4;
			}else if (e == 7) {
				ren = 7*numbar + 3;
			}else if (e == 1) {
				ren = 7*numbar + 2;
			}
		}
		else if(week == 2) {
			if (e == 3) {
				ren = 7*numbar + 1;
			} else if (e == 4) {
				ren = 7*numbar + 7;
			} else if (e == 5) {
				ren = 7*numbar + 6;
			} else if (e == 6) {
				ren = 7*numbar + 5;
			}else if (e == 7) {
				ren = 7*numbar + 4;
			}else if (e == 1) {
				ren = 7*numbar + 3;
			}else if (e == 2) {
				ren = 7*numbar + 2;
			}
		}
		else if(week == 3) {
			if (e == 4) {
				ren = 7*numbar + 1;
			} else if (e == 5) {
				ren = 7*numbar + 7;
			} else if (e == 6) {
				ren = 7*numbar + 6;
			} else if (e == 7) {
				ren = 7*numbar + 5;
			}else if (e == 1) {
				ren = 7*numbar + 4;
			}else if (e == 2) {
				ren = 7*numbar + 3;
			}else if (e == 3) {
				ren = 7*numbar + 2;
			}
		}
		else if(week == 4) {
			if (e == 5) {
				ren = 7*numbar + 1;
			} else if (e == 6) {
				ren = 7*numbar + 7;
			} else if (e == 7) {
				ren = 7*numbar + 6;
			} else if (e == 1) {
				ren = 7*numbar + 5;
			}else if (e == 2) {
				ren = 7*numbar + 4;
			}else if (e == 3) {
				ren = 7*numbar + 3;
			}else if (e == 4) {
				ren = 7*numbar + 2;
			}
			
		}
		else if(week == 5) {
			if (e == 6) {
				ren = 7*numbar + 1;
			} else if (e == 7) {
				ren = 7*numbar + 7;
			} else if (e == 1) {
				ren = 7*numbar + 6;
			} else if (e == 2) {
				ren = 7*numbar + 5;
			}else if (e == 3) {
				ren = 7*numbar + 4;
			}else if (e == 4) {
				ren = 7*numbar + 3;
			}else if (e == 5) {
				ren = 7*numbar + 2;
			}
		}
		else if(week == 6) {
			if (e == 7) {
				ren = 7*numbar + 1;
			} else if (e == 1) {
				ren = 7*numbar + 7;
			} else if (e == 2) {
				ren = 7*numbar + 6;
			} else if (e == 3) {
				ren = 7*numbar + 5;
			}else if (e == 4) {
				ren = 7*numbar + 4;
			}else if (e == 5) {
				ren = 7*numbar + 3;
			}else if (e == 6) {
				ren = 7*numbar + 2;
			}
		}
		
		// The lenient Calendar rolls a ren past the month's end into the next month. With the
		// first Monday on the 7th and numbar 4, ren is 35; in a 31-day month that becomes the 4th
		// of the next month, while the second element still reads "35".
		cal.set(Calendar.DATE, ren);
		
		int y =  (cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M;
		String D;

		if (m < 9) {
			M = "0" + (m+1);
		} else {
			M = (m+1) + "";
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = d + "";
		}

		String c1[]= {y + M + D, Integer.toString(ren)};
		
		return c1;
	}
	
	/**
	 * Returns yyyyMMdd built from the arguments if the date exists, otherwise "0"; for example,
	 * Month 1, Day 30 gives "0".
	 */
	public String DBID4(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();

		// In non-lenient mode an out-of-range field fails instead of rolling over.
		cal.setLenient(false);

		// c1 is replaced only after getTime succeeds, so any exception inside the try leaves "0".
		String c1 = "0";
		try {
			cal.set(Year, Month, Day);
			// set only stores the fields, and this call forces the computation. That is where a
			// non-lenient Calendar throws IllegalArgumentException for a date that does not exist,
			// so without this line no check happens.
			cal.getTime();

			int m = Month;
			int d = Day;
			String M;
			String D;

			if (m < 9) {
				M = "0" + (m+1);
			} else {
				M = (m+1) + "";
			}
			if (d < 10) {
				D = "0" + d;
			} else {
				D = d + "";
			}

			c1 = Year + M + D ;

		} catch (Exception ex){}
		return (c1);
	}

	/**
	 * Day rolls over here: Month 0, Day 32 gives February 1 ("yyyy0201"), and Day 0 gives the last
	 * day of the previous month.
	 */
	public String DBID5(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, Day);

		int y =  (cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M;
		String D;

		if (m < 9) {
			M = "0" + (m+1);
		} else {
			M = (m+1) + "";
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = d + "";
		}

		String c1;
		c1 = y + M + D ;
		return (c1);
	}

	public int Today(int Year, int Month, int Day, int Kai) {
		// The current date is read from a fresh Calendar on each call. Only year, month and day go
		// into the strings, so time of day has no effect.
		Calendar today = Calendar.getInstance();
		String Tday = "" + today.get(Calendar.YEAR) + "/" + today.get(Calendar.MONTH)
				+ "/" + today.get(Calendar.DATE);

		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String day = "" + cal.get(Calendar.YEAR) + "/" + cal.get(Calendar.MONTH)
				+ "/" + cal.get(Calendar.DATE);
		// Returns 4 when the offset date is the current date and 5 otherwise. Both strings use the
		// 0-based month, with separators so that no two dates give the same string.
		if (day.equals(Tday)) {
			return 4;
		} else {
			return 5;
		}
	}
	/*
	 * 土曜は0、日曜は1、平日は2、表示月以外の日は3を返す
	 */
	public int weekColor(int Year, int Month, int Day, int Kai) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		// Despite its name, today is the 1st of the displayed month, not the current date.
		Calendar today = Calendar.getInstance();

		today.set(Year, Month, Day);
		today.set(Calendar.DATE, 1);

		int youbi = 0;
		// A cell counts as in the month when the two MONTH values match; the year is not compared.
		if (cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
			int W = cal.get(Calendar.DAY_OF_WEEK);

			// Monday to Friday all map to 2. DAY_OF_WEEK is always 1 to 7, so one branch always
			// sets youbi.
			if (W == Calendar.SUNDAY) {
				youbi = 1;
			} else if (W == Calendar.MONDAY) {
				youbi = 2;
				// Mon
			} else if (W == Calendar.TUESDAY) {
				// Tue
				youbi = 2;
			} else if (W == Calendar.WEDNESDAY) {
				// Wed
				youbi = 2;
			} else if (W == Calendar.THURSDAY) {
				// Thu
				youbi = 2;
			} else if (W == Calendar.FRIDAY) {
				// Fri
				youbi = 2;
			} else if (W == Calendar.SATURDAY) {
				// Sat
				youbi = 0;
			}
		} else {
			youbi = 3;
		}
		return youbi;
	}

	// 曜日の表示文字列を返す
	public String week(int Year, int Month, int Day, int Kai) {
		// Gives a one-kanji label when the default locale equals Locale.JAPAN and a three-letter
		// English label otherwise. One of the seven tests always matches, so null is never
		// returned.
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		String youbi = null;

		if (Locale.JAPAN.equals(Locale.getDefault())) {

			int W = cal.get(Calendar.DAY_OF_WEEK);

			if (W == Calendar.SUNDAY) {
				youbi = "日";
			} else if (W == Calendar.MONDAY) {
				youbi = "月";
				// Mon
			} else if (W == Calendar.TUESDAY) {
				// Tue
				youbi = "火";
			} else if (W == Calendar.WEDNESDAY) {
				// Wed
				youbi = "水";
			} else if (W == Calendar.THURSDAY) {
				// Thu
				youbi = "木";
			} else if (W == Calendar.FRIDAY) {
				// Fri
				youbi = "金";
			} else if (W == Calendar.SATURDAY) {
				// Sat
				youbi = "土";
			}
		} else {

			int W = cal.get(Calendar.DAY_OF_WEEK);

			if (W == Calendar.SUNDAY) {
				youbi = "Sun";
			} else if (W == Calendar.MONDAY) {
				youbi = "Mon";
			} else if (W == Calendar.TUESDAY) {
				youbi = "Tue";
			} else if (W == Calendar.WEDNESDAY) {
				youbi = "Wed";
			} else if (W == Calendar.THURSDAY) {
				youbi = "Thu";
			} else if (W == Calendar.FRIDAY) {
				youbi = "Fri";
			} else if (W == Calendar.SATURDAY) {
				youbi = "Sat";
			}
		}

		return youbi;
	}
	/*
	 * 土曜は0、日曜・祝日・振替休日は1、その他は2、表示月以外の日は3を返す
	 */
	public int dayColor(int Year, int Month, int Day, int Kai) {
		y = Year;
		m = Month;
		d = Day;
		Calendar today = Calendar.getInstance();
		today.set(y, m, d);
		today.set(Calendar.DATE, 1);

		Calendar cal = Calendar.getInstance();
		cal.set(y, m, d);
		cal.set(Calendar.DATE, 1);
		cal.add(Calendar.DATE, Kai);

		// halu, like every helper Calendar below, is set in the displayed month m, not a fixed
		// month. This works because each branch that reads a helper also requires cal to be in one
		// specific month, and inside the outer if cal's month equals m.
		Calendar halu = Calendar.getInstance();
		// ulu counts whole four-year steps from 2000 by integer division, and idou grows by
		// 0.2421904 per year.
		ulu = (y - 2000) / 4;
		idou = (y - 2000) * 0.2421904;
		if(Year == 2000){
		ulu = 0;
		idou = 0;
	}
		// Before 2000 the base for ulu shifts to 2003, with Java's division truncating toward
		// zero. For 1999, ulu = -4 / 4 = -1, idou = -0.2421904 and kari1 = 21.4489596, so syunbun
		// is 21.
		if(Year < 2000){
			ulu = (y - 2003) / 4;
			idou = (y - 2000)  * 0.2421904;
		}
	
		// For 2024, ulu = 6 and idou = 5.8125696, so kari1 = 20.5037196 and syunbun is 20; kari2 =
		// 22.9025696, so syuubun is 22. The int casts truncate.
		kari1 = 20.69115 + idou - ulu;
		syunbun = (int) kari1;
		halu.set(y, m, syunbun);

		Calendar aki = Calendar.getInstance();
		kari2 = 23.09 + idou - ulu;
		syuubun = (int) kari2;
		aki.set(y, m, syuubun);

		Calendar seijin = Calendar.getInstance();
		seijin.set(y, m, d);
		int se = 0;
		// After 1999, se is the date of the second Monday, taken from the weekday of the 1st: a
		// 1st on Tuesday (a = 3) puts Mondays on the 7th and 14th, so se = 14. Up to 1999, se
		// stays 0 and the branches use the fixed 15th instead.
		if (y <= 1999) {
			seijin.set(Calendar.DATE, 15);
		} else {
			seijin.set(Calendar.DATE, 1);
			int a = seijin.get(Calendar.DAY_OF_WEEK);
			if (a == 1) {
				se = 9;
			} else if (a == 2) {
				se = 8;
			} else if (a == 3) {
				se = 14;
			} else if (a == 4) {
				se = 13;
			} else if (a == 5) {
				se = 12;
			} else if (a == 6) {
				se = 11;
			} else if (a == 7) {
				se = 10;
			}
		}

		// k, s, ken, mi, ko, yama, bun, kin and ten fix the days 11, 29, 3, 4, 5, 11, 3, 23 and 23
		// whose weekday the next-day branches test.
		Calendar k = Calendar.getInstance();
		k.set(y, m, d);
		k.set(Calendar.DATE, 11);

		Calendar s = Calendar.getInstance();
		s.set(y, m, d);
		s.set(Calendar.DATE, 29);

		Calendar ken = Calendar.getInstance();
		ken.set(y, m, d);
		ken.set(Calendar.DATE, 3);

		Calendar mi = Calendar.getInstance();
		mi.set(y, m, d);
		mi.set(Calendar.DATE, 4);

		Calendar ko = Calendar.getInstance();
		ko.set(y, m, d);
		ko.set(Calendar.DATE, 5);

		Calendar umi = Calendar.getInstance();
		umi.set(y, m, d);
		int um = 0;
		// Outside 1995 to 2002, um is the third Monday; a 1st on Sunday gives Mondays on the 2nd,
		// 9th and 16th, so um = 16. Inside that range um stays 0 and umi sits on the 20th.
		if (y >= 1995 && y <= 2002) {
			umi.set(Calendar.DATE, 20);
		} else {
			umi.set(Calendar.DATE, 1);
			int b = umi.get(Calendar.DAY_OF_WEEK);
			if (b == 1) {
				um = 16;
			} else if (b == 2) {
				um = 15;
			} else if (b == 3) {
				um = 21;
			} else if (b == 4) {
				um = 20;
			} else if (b == 5) {
				um = 19;
			} else if (b == 6) {
				um = 18;
			} else if (b == 7) {
				um = 17;
			}
		}

		Calendar yama = Calendar.getInstance();
		yama.set(y, m, d);
		yama.set(Calendar.DATE, 11);

		Calendar kei = Calendar.getInstance();
		kei.set(y, m, d);
		int ke = 0;
		// After 2002, ke is the third Monday, using the same table as um; otherwise kei is the
		// 15th.
		if (y <= 2002) {
			kei.set(Calendar.DATE, 15);
		} else {
			kei.set(Calendar.DATE, 1);
			int c = kei.get(Calendar.DAY_OF_WEEK);
			if (c == 1) {
				ke = 16;
			} else if (c == 2) {
				ke = 15;
			} else if (c == 3) {
				ke = 21;
			} else if (c == 4) {
				ke = 20;
			} else if (c == 5) {
				ke = 19;
			} else if (c == 6) {
				ke = 18;
			} else if (c == 7) {
				ke = 17;
			}
		}

		// koku is set only when the third Monday falls two days before syuubun, giving the day
		// between them. September 2015 starts on a Tuesday, so ke = 21, and syuubun is 23, which
		// makes koku 22. Otherwise koku stays 0, which no DATE equals.
		int koku = 0;
		if (ke + 2 == syuubun) {
			koku = ke + 1;
		}

		Calendar tai = Calendar.getInstance();
		tai.set(y, m, d);
		int ta = 0;
		// After 1999, ta is the second Monday, using the same table as se; otherwise tai is the
		// 10th.
		if (y <= 1999) {
			tai.set(Calendar.DATE, 10);
		} else {
			tai.set(Calendar.DATE, 1);
			int e = tai.get(Calendar.DAY_OF_WEEK);
			if (e == 1) {
				ta = 9;
			} else if (e == 2) {
				ta = 8;
			} else if (e == 3) {
				ta = 14;
			} else if (e == 4) {
				ta = 13;
			} else if (e == 5) {
				ta = 12;
			} else if (e == 6) {
				ta = 11;
			} else if (e == 7) {
				ta = 10;
			}
		}

		Calendar bun = Calendar.getInstance();
		bun.set(y, m, d);
		bun.set(Calendar.DATE, 3);

		Calendar kin = Calendar.getInstance();
		kin.set(y, m, d);
		kin.set(Calendar.DATE, 23);

		Calendar ten = Calendar.getInstance();
		ten.set(y, m, d);
		// ten serves both the February 23 and December 23 tests, because it takes whichever month
		// is displayed.
		ten.set(Calendar.DATE, 23);
		// Branches are tried in order and the first match wins. All holiday tests come before the
		// Saturday test, so a holiday on a Saturday returns 1 rather than 0.
		if (cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {

			/*
			 * 振替休日を考慮した祝日 春分の日、振替休日 秋分の日、振替休日 建国記念日
			 * みどりの日、振替休日 経過措置
			 */
			if (cal.get(Calendar.DATE) == syunbun
					&& cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
				// The first two branches use the computed March and September days for years after
				// 1947. Each later branch on a day one after a holiday fires only when that
				// holiday's helper Calendar falls on a Sunday.
				this.week = 1;

			} else if (cal.get(Calendar.DATE) == syuubun
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER
					&& y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == syunbun + 1
					&& halu.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == syuubun + 1
					&& aki.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER
					&& y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 1
					&& cal.get(Calendar.MONTH) == Calendar.JANUARY) {
				// January 1 has no year limit.
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == se
					&& cal.get(Calendar.MONTH) == Calendar.JANUARY && y > 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 15
					&& cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 16
					&& seijin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 11
					&& cal.get(Calendar.MONTH) == Calendar.FEBRUARY
					&& y > 1966) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 12
					&& k.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.FEBRUARY
					&& y > 1966) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 23
					&& cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y >= 2020) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 24
					&& ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.FEBRUARY
					&& y >= 2020) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 29
					&& cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 30
					&& s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 3
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 6
					&& ken.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				// May 6 is reached by three branches (the 3rd, 4th or 5th on a Sunday, each with
				// its own year limit); any one of them returns 1.
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 4
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y >= 1985
					&& y <= 2006) {
				// May 4 returns 1 from 1985 on; both year ranges give the same result.
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 4
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 6
					&& mi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 5
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 6
					&& ko.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == um
					&& cal.get(Calendar.MONTH) == Calendar.JULY && y > 2002) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 20
					&& cal.get(Calendar.MONTH) == Calendar.JULY && y <= 2002
					&& y >= 1995) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 21
					&& umi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.JULY && y >= 1995
					&& y <= 2002) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 11
					&& cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 12
					&& yama.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == ke
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 2002) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 15
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y <= 2002) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 16
					&& kei.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER
					&& y >= 1995 && y <= 2002) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == koku
					&& cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 2002) {
				// When koku is 0 this branch cannot match.
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == ta
					&& cal.get(Calendar.MONTH) == Calendar.OCTOBER && y > 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 10
					&& cal.get(Calendar.MONTH) == Calendar.OCTOBER && y <= 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 11
					&& tai.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.OCTOBER
					&& y <= 1999) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 3
					&& cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 4
					&& bun.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 23
					&& cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 24
					&& kin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 23
					&& cal.get(Calendar.MONTH) == Calendar.DECEMBER && y >= 1989 && y <= 2018) {
				this.week = 1;
			} else if (cal.get(Calendar.DATE) == 24
					&& ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY
					&& cal.get(Calendar.MONTH) == Calendar.DECEMBER
					&& y >= 1989 && y <= 2018) {
				this.week = 1;
			}

			else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
				// Only days that no holiday test matched reach here, so Saturday gives 0 and
				// Sunday 1, as in weekColor.
				this.week = 0;
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				this.week = 1;
			} else
				this.week = 2;
			// The result is also left in the field week.
			return this.week;
		} else {
			// A cell outside the displayed month gives 3, whatever its weekday or holiday status.
			this.week = 3;
			return this.week;
		}

	}
}
