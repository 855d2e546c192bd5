/*
 * Computes and formats dates for a month calendar grid using java.util.Calendar, and flags
 * Japanese public holidays in that grid. Most methods share one step. They set a Calendar to the
 * 1st of a 0-based month, step back to the start weekday chosen by num, then add Kai days to reach
 * one grid cell. That cell is returned as a day number, a year/month/day list, a label in the
 * default locale's format, or a yyyyMMdd-style key. dayColor and dayName run the same holiday rule
 * chain for a cell, returning a colour code or a holiday name. Both write the instance fields y,
 * m, d, week and the equinox fields, so these hold the values of the latest call, and concurrent
 * calls on one instance overwrite each other's values.
 */
package jp.co.obdavex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Every Calendar here comes from Calendar.getInstance, so the default time zone applies. All of
 * them except the one in DBID4 are lenient, so an out-of-range day or month rolls into a
 * neighbouring month instead of failing.
 */
public class calendarMath {
	/**
	 * dayColor and dayName overwrite y, m and d from their arguments, and dayName then moves y and
	 * m to the cell's own date. week holds the code dayColor returned last.
	 */
	protected int y, m, d, week;
	/**
	 * Scratch values for the equinox estimate: idou is the drift since 2000, and kari1 and kari2
	 * are the fractional spring and autumn days before truncation.
	 */
	double idou, kari1, kari2;
	/**
	 * syunbun and syuubun are the estimated March and September equinox day numbers, and ulu is
	 * the leap correction subtracted from both; all three are rewritten on each dayColor or
	 * dayName call.
	 */
	int syunbun, syuubun, ulu;
	/**
	 * Indexed by the 0-based Calendar month. Each entry already ends in a space, so callers append
	 * the day directly. A month outside 0 to 11 throws ArrayIndexOutOfBoundsException.
	 */
	private String[] EnglishMonth = { "Jan ", "Feb ", "Mar ", "Apr ", "May ", "June ", "July ", "Aug ", "Sept ", "Oct ", "Nov ", "Dec " };

	/**
	 * Returns, as text, the day of month of the first occurrence of weekday week (0 Sunday to 6
	 * Saturday) in the 0-based Month. Each table row works out to ((week + 1 - e) mod 7) + 1. For
	 * example, week 1 with the 1st on a Thursday (e 5) gives 5, because the first Monday is four
	 * days after the 1st. A week outside 0 to 6 matches no branch and yields "0".
	 */
	public String daymath4(int Year, int Month, int week) {
		// 指定月で最初に来る指定曜日(week: 0=日曜〜6=土曜)の日付を返す
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, 1);
		int ren = 0;
		// Calendar numbers weekdays from 1 for Sunday to 7 for Saturday, one above the week
		// argument, which is why each row's value 1 sits at e == week + 1.
		int e = cal.get(Calendar.DAY_OF_WEEK);
		if (week == 0) {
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
			} else if (e == 6) {
				ren = 3;
			} else if (e == 7) {
				ren = 2;
			}
		} else if (week == 1) {
			if (e == 2) {
				ren = 1;
			} else if (e == 3) {
				ren = 7;
			} else if (e == 4) {
				ren = 6;
			} else if (e == 5) {
				ren = 5;
			} else if (e == 6) {
				ren = 4;
			} else if (e == 7) {
				ren = 3;
			} else if (e == 1) {
				ren = 2;
			}

		} else if (week == 2) {
			if (e == 3) {
				ren = 1;
			} else if (e == 4) {
				ren = 7;
			} else if (e == 5) {
				ren = 6;
			} else if (e == 6) {
				ren = 5;
			} else if (e == 7) {
				ren = 4;
			} else if (e == 1) {
				ren = 3;
			} else if (e == 2) {
				ren = 2;
			}

		} else if (week == 3) {
			if (e == 4) {
				ren = 1;
			} else if (e == 5) {
				ren = 7;
			} else if (e == 6) {
				ren = 6;
			} else if (e == 7) {
				ren = 5;
			} else if (e == 1) {
				ren = 4;
			} else if (e == 2) {
				ren = 3;
			} else if (e == 3) {
				ren = 2;
			}

		} else if (week == 4) {
			if (e == 5) {
				ren = 1;
			} else if (e == 6) {
				ren = 7;
			} else if (e == 7) {
				ren = 6;
			} else if (e == 1) {
				ren = 5;
			} else if (e == 2) {
				ren = 4;
			} else if (e == 3) {
				ren = 3;
			} else if (e == 4) {
				ren = 2;
			}

		} else if (week == 5) {
			if (e == 6) {
				ren = 1;
			} else if (e == 7) {
				ren = 7;
			} else if (e == 1) {
				ren = 6;
			} else if (e == 2) {
				ren = 5;
			} else if (e == 3) {
				ren = 4;
			} else if (e == 4) {
				ren = 3;
			} else if (e == 5) {
				ren = 2;
			}
		} else if (week == 6) {
			if (e == 7) {
				ren = 1;
			} else if (e == 1) {
				ren = 7;
			} else if (e == 2) {
				ren = 6;
			} else if (e == 3) {
				ren = 5;
			} else if (e == 4) {
				ren = 4;
			} else if (e == 5) {
				ren = 3;
			} else if (e == 6) {
				ren = 2;
			}
		}
		String result = Integer.toString(ren);
		return result;
	}

	/**
	 * Returns the day of month after the lenient Calendar normalises Year, Month and Day, so
	 * overflow rolls over: Month 1 with Day 30 in 2021 becomes March 2 and gives "2", and Day 0
	 * gives the last day of the previous month.
	 */
	public String daymath3(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		String cl = Integer.toString(cal.get(Calendar.DATE));
		return cl;
	}

	/**
	 * Returns, as text, the day number of one cell in a month grid. The grid starts at the latest
	 * day on or before the 1st whose weekday is num ("0" Sunday to "5" Friday; any other text
	 * means Saturday), and Kai is the zero-based cell index from that start. A null num throws
	 * NullPointerException at the first num.equals.
	 */
	public String dayMath2(int Year, int Month, int Day, int Kai, String num) {
		// 指定月の第何週目の何曜日ですか？
		// Dayは無意味
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		// weekNumber is the weekday of the 1st, from 1 for Sunday to 7 for Saturday.
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		// Each branch picks X so that -weekNumber + X steps back 0 to 6 days to the start weekday.
		// X is the target's Calendar weekday, or that value minus 7 when the 1st falls earlier in
		// the week than the target. For example, num "2" (Tuesday) with the 1st on a Monday gives
		// X -4 and a step of -6, landing on the previous Tuesday.
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		// Example: with the 1st on a Wednesday (weekNumber 4) and num "0", the step is -3, back to
		// the Sunday before. Kai 3 then lands on the 1st, while Kai 0 to 2 fall in the previous
		// month, so the returned day number alone does not tell which month the cell is in.
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		// Kai may be negative or run past the month's end; the lenient Calendar carries the date
		// into the neighbouring month.
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		String cl = Integer.toString(cal.get(Calendar.DATE));
		return cl;
	}

	/**
	 * Same grid-cell lookup as dayMath2, returning the day of month as an int instead of text.
	 */
	public int dayMath(int Year, int Month, int Day, int Kai, String num) {
		// 指定月の第何週目の何曜日ですか？
		// Dayは無意味
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		int cl = cal.get(Calendar.DATE);
		return cl;
	}

	/**
	 * Formats the arguments as given, without normalising them. When the default locale equals
	 * Locale.JAPAN, the result is Year年(Month+1)月Day日. Any other default, including Japanese
	 * without a country, gives the English abbreviation, Day, a full-width comma and Year. For
	 * example, (2021, 0, 5) gives 2021年1月5日 or "Jan 5，2021".
	 */
	public String ymd(int Year, int Month, int Day) {
		String result;
		// Locale.equals needs language and country to match, so only a default of Japanese in
		// Japan takes the Japanese branch.
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			result = EnglishMonth[Month] + Day + "，" + Year;
		} else {
			result = Year + "年" + (Month + 1) + "月" + Day + "日";
		}
		return result;
	}

	/**
	 * Same choice of format as ymd with the year left out: (0, 5) gives 1月5日 or "Jan 5".
	 */
	public String getymd(int Month, int Day) {
		String result;
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			result = EnglishMonth[Month] + Day;
		} else {
			result = (Month + 1) + "月" + Day + "日";
		}
		return result;
	}

	/**
	 * Finds the grid cell as dayMath2 does and returns [year, 0-based month, day]. Unlike the day
	 * number alone, this tells leading and trailing cells of the neighbouring months apart.
	 */
	public ArrayList<Integer> ymd2(int Year, int Month, int Day, int Kai, String num) {
		// 指定月の第何週目の何曜日ですか？
		// Dayは無意味
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(y);
		list.add(m);
		list.add(d);
		return list;
	}

	/**
	 * The lenient Calendar lets the shift cross month and year ends: (2020, 11, 30) with zougen 3
	 * gives [2021, 0, 2].
	 */
	public ArrayList<Integer> ymd3(int Year, int Month, int Day, int zougen) {
		// 指定日からzougen日ずらした年月日を返す
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.add(Calendar.DAY_OF_MONTH, zougen);
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(y);
		list.add(m);
		list.add(d);
		return list;
	}

	/**
	 * Grid cell as in dayMath2, formatted like ymd from the cell's own year, month and day, so a
	 * leading cell shows the previous month.
	 */
	public String ymdMath2(int Year, int Month, int Day, int Kai, String num) {
		// 指定月の第何週目の何曜日ですか？
		// Dayは無意味
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String d = Integer.toString(cal.get(Calendar.DATE));
		String result;
		// m comes from Calendar.MONTH, so it always lies in 0 to 11 here and indexes EnglishMonth
		// within bounds.
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			result = EnglishMonth[m] + d + "，" + y;
		} else {
			result = y + "年" + (m + 1) + "月" + d + "日";
		}
		return result;
	}

	/**
	 * Grid cell as in dayMath2, formatted like getymd, without the year.
	 */
	public String ymdMath3(int Year, int Month, int Day, int Kai, String num) {
		// 指定月の第何週目の何曜日ですか？
		// Dayは無意味
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		int m = cal.get(Calendar.MONTH);
		String d = Integer.toString(cal.get(Calendar.DATE));
		String result;
		if (!Locale.JAPAN.equals(Locale.getDefault())) {
			result = EnglishMonth[m] + d;
		} else {
			result = (m + 1) + "月" + d + "日";
		}
		return result;
	}

	/**
	 * Builds a yyyyMMdd-style key from the arguments as given, with no calendar check. The 0-based
	 * month is raised by one, and a single-digit month or day gets a leading zero, so (2021, 8, 5)
	 * gives "20210905". An impossible date such as (2021, 1, 30) still gives "20210230", and the
	 * year is not padded.
	 */
	public String DBID2(int Year, int Month, int Day) {
		String M, D;
		int m = Month, d = Day;
		// m < 9 means the 1-based month is at most 9 and needs the zero; m 9 becomes "10" in the
		// other branch.
		if (m < 9) {
			m++;
			M = "0" + m;
		} else {
			M = "" + (m + 1);
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = "" + d;
		}
		String result = Year + M + D;
		return result;
	}

	/**
	 * The date of the first `week` day of the month (as in daymath4) plus numbar weeks: ren =
	 * numbar*7 + the table value, which is 1 when the 1st already falls on `week`. Example: 1st on
	 * a Thursday (e 5), week 1, numbar 1 gives ren 12.
	 */
	public String[] DBID3(int Year, int Month, int numbar, int week) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, 1);
		int ren = 0;
		int e = cal.get(Calendar.DAY_OF_WEEK);
		if (week == 0) {
			if (e == 1) {
				ren = numbar * 7 + 1;
			} else if (e == 2) {
				ren = numbar * 7 + 7;
			} else if (e == 3) {
				ren = numbar * 7 + 6;
			} else if (e == 4) {
				ren = numbar * 7 + 5;
			} else if (e == 5) {
				ren = numbar * 7 + 4;
			} else if (e == 6) {
				ren = numbar * 7 + 3;
			} else if (e == 7) {
				ren = numbar * 7 + 2;
			}
		} else if (week == 1) {
			if (e == 2) {
				ren = numbar * 7 + 1;
			} else if (e == 3) {
				ren = numbar * 7 + 7;
			} else if (e == 4) {
				ren = numbar * 7 + 6;
			} else if (e == 5) {
				ren = numbar * 7 + 5;
			} else if (e == 6) {
				ren = numbar * 7 + 4;
			} else if (e == 7) {
				ren = numbar * 7 + 3;
			} else if (e == 1) {
				ren = numbar * 7 + 2;
			}

		} else if (week == 2) {
			if (e == 3) {
				ren = numbar * 7 + 1;
			} else if (e == 4) {
				ren = numbar * 7 + 7;
			} else if (e == 5) {
				ren = numbar * 7 + 6;
			} else if (e == 6) {
				ren = numbar * 7 + 5;
			} else if (e == 7) {
				ren = numbar * 7 + 4;
			} else if (e == 1) {
				ren = numbar * 7 + 3;
			} else if (e == 2) {
				ren = numbar * 7 + 2;
			}

		} else if (week == 3) {
			if (e == 4) {
				ren = numbar * 7 + 1;
			} else if (e == 5) {
				ren = numbar * 7 + 7;
			} else if (e == 6) {
				ren = numbar * 7 + 6;
			} else if (e == 7) {
				ren = numbar * 7 + 5;
			} else if (e == 1) {
				ren = numbar * 7 + 4;
			} else if (e == 2) {
				ren = numbar * 7 + 3;
			} else if (e == 3) {
				ren = numbar * 7 + 2;
			}

		} else if (week == 4) {
			if (e == 5) {
				ren = numbar * 7 + 1;
			} else if (e == 6) {
				ren = numbar * 7 + 7;
			} else if (e == 7) {
				ren = numbar * 7 + 6;
			} else if (e == 1) {
				ren = numbar * 7 + 5;
			} else if (e == 2) {
				ren = numbar * 7 + 4;
			} else if (e == 3) {
				ren = numbar * 7 + 3;
			} else if (e == 4) {
				ren = numbar * 7 + 2;
			}

		} else if (week == 5) {
			if (e == 6) {
				ren = numbar * 7 + 1;
			} else if (e == 7) {
				ren = numbar * 7 + 7;
			} else if (e == 1) {
				ren = numbar * 7 + 6;
			} else if (e == 2) {
				ren = numbar * 7 + 5;
			} else if (e == 3) {
				ren = numbar * 7 + 4;
			} else if (e == 4) {
				ren = numbar * 7 + 3;
			} else if (e == 5) {
				ren = numbar * 7 + 2;
			}
		} else if (week == 6) {
			if (e == 7) {
				ren = numbar * 7 + 1;
			} else if (e == 1) {
				ren = numbar * 7 + 7;
			} else if (e == 2) {
				ren = numbar * 7 + 6;
			} else if (e == 3) {
				ren = numbar * 7 + 5;
			} else if (e == 4) {
				ren = numbar * 7 + 4;
			} else if (e == 5) {
				ren = numbar * 7 + 3;
			} else if (e == 6) {
				ren = numbar * 7 + 2;
			}
		}
		// ren can run past the month's end, and the lenient Calendar then moves into the next
		// month: ren 33 in a 31-day month becomes the 2nd of the next month. ren 0, from a week
		// outside 0 to 6, becomes the previous month's last day.
		cal.set(Calendar.DATE, ren);
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M, D;
		if (m < 9) {
			m++;
			M = "0" + m;
		} else {
			M = "" + (m + 1);
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = "" + d;
		}
		// The key reflects the moved date from the Calendar, while the second element keeps the
		// raw ren, which may exceed the month's length.
		String[] result = { y + M + D, Integer.toString(ren) };
		return result;
	}

	/**
	 * Returns the yyyyMMdd key of the given date, or "0" when that date does not exist.
	 * setLenient(false) makes the Calendar reject out-of-range fields instead of rolling them
	 * over.
	 */
	public String DBID4(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();
		cal.setLenient(false);
		String result = "0";
		try {
			cal.set(Year, Month, Day);
			// The check happens here: getTime forces field computation, which throws
			// IllegalArgumentException for a date like Month 1, Day 30. The catch then leaves
			// result at "0".
			cal.getTime();
			String M, D;
			int m = Month, d = Day;
			if (m < 9) {
				m++;
				M = "0" + m;
			} else {
				M = "" + (m + 1);
			}
			if (d < 10) {
				D = "0" + d;
			} else {
				D = "" + d;
			}
			// Built from the arguments themselves; this is reached only when they form a real
			// date, so no normalisation is needed.
			result = Year + M + D;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Unlike DBID2, the date is normalised before formatting. The day is applied to the 1st of the
	 * month, so overflow moves on: (2021, 1, 30) gives "20210302", and Day 0 gives the previous
	 * month's last day.
	 */
	public String DBID5(int Year, int Month, int Day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, 1);
		cal.set(Calendar.DATE, Day);
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M, D;
		if (m < 9) {
			m++;
			M = "0" + m;
		} else {
			M = "" + (m + 1);
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = "" + d;
		}
		String result = y + M + D;
		return result;
	}

	/**
	 * yyyyMMdd key of the grid cell found as in dayMath2. It uses the cell's own year and month,
	 * so leading and trailing cells carry the neighbouring month in their key.
	 */
	public String DBID(int Year, int Month, int Day, int Kai, String num) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		int y = cal.get(Calendar.YEAR);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M, D;
		if (m < 9) {
			m++;
			M = "0" + m;
		} else {
			M = "" + (m + 1);
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = "" + d;
		}
		String result = y + M + D;
		return result;
	}

	/**
	 * Japanese year-month label built straight from the arguments, with the 0-based Month raised
	 * by one and no locale check or normalisation: (2021, 0) gives 2021年1月.
	 */
	public String DBYM2(int Year, int Month) {
		String result = Year + "年" + (Month + 1) + "月";
		return result;
	}

	/**
	 * Year-month label of the grid cell as in dayMath2, always in the Japanese form whatever the
	 * default locale; a leading cell gives the previous month, and in a January grid also the
	 * previous year.
	 */
	public String DBYM(int Year, int Month, int Day, int Kai, String num) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		String y = Integer.toString(cal.get(Calendar.YEAR));
		int m = cal.get(Calendar.MONTH);
		String result = y + "年" + (m + 1) + "月";
		return result;
	}

	/**
	 * MMdd key of the grid cell, zero-padded as in DBID but without the year, so cells of
	 * different years with the same month and day give equal keys.
	 */
	public String DBMD(int Year, int Month, int Day, int Kai, String num) {
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		int m = cal.get(Calendar.MONTH);
		int d = cal.get(Calendar.DATE);
		String M, D;
		if (m < 9) {
			m++;
			M = "0" + m;
		} else {
			M = "" + (m + 1);
		}
		if (d < 10) {
			D = "0" + d;
		} else {
			D = "" + d;
		}
		String result = M + D;
		return result;
	}

	/**
	 * Returns 1 when the grid cell found as in dayMath2 is the current date in the default time
	 * zone, otherwise 0. Only year, month and day take part, never the time of day.
	 */
	public int Today(int Year, int Month, int Day, int Kai, String num) {
		Calendar today = Calendar.getInstance();
		// Both strings use the 0-based month and the same separators, so they stay comparable with
		// each other.
		String Tday = "" + today.get(Calendar.YEAR) + "/" + today.get(Calendar.MONTH) + "/" + today.get(Calendar.DATE);
		Calendar cal = Calendar.getInstance();
		cal.set(Year, Month, Day);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		String day = "" + cal.get(Calendar.YEAR) + "/" + cal.get(Calendar.MONTH) + "/" + cal.get(Calendar.DATE);
		return day.equals(Tday) ? 1 : 0;
	}

	/**
	 * Classifies the grid cell in two stages: first the holiday rule chain, then Saturday and
	 * Sunday by weekday. The code is also stored in week. The holiday calendars and the equinox
	 * estimate use the argument year y and the displayed month m, while each rule tests the cell's
	 * own day and month.
	 */
	public int dayColor(int Year, int Month, int Day, int Kai, String num) {
		// 0:土曜 1:日曜・祝日 2:平日 3:指定月以外の日
		y = Year;
		m = Month;
		d = Day;
		// Despite its name, today is not the current date. It is the 1st of the displayed month,
		// used below to test whether the cell lies inside that month.
		Calendar today = Calendar.getInstance();
		today.set(y, m, d);
		today.set(Calendar.DATE, 1);
		Calendar cal = Calendar.getInstance();
		cal.set(y, m, d);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		// From here cal is the grid cell, found the same way as in dayMath2.
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);

		// 春分の日と秋分の日のあれ
		Calendar halu = Calendar.getInstance();
		// Approximates the equinox day of the month as 20.69115 (spring) or 23.09 (autumn), plus
		// 0.2421904 per year from 2000, less one day per four years by integer division. Example
		// for 2021: idou 5.086, ulu 5, kari1 20.777 gives 20, kari2 23.176 gives 23. Before 2000
		// idou is negative and ulu rounds down: (y - 2003) / 4, so 1997 gives -1.
		ulu = (y - 2000) / 4;
		idou = 0.2421904 * (y - 2000);
		if (Year == 2000) {
			ulu = 0;
			idou = 0;
		} else if (Year < 2000) {
			ulu = (y - 2003) / 4;
			idou = 0.2421904 * (y - 2000);
		}
		kari1 = 20.69115 + idou - ulu;
		syunbun = (int) kari1;
		// halu and aki are set in month m, not March or September. Their weekday is read only when
		// the cell's month is March or September, which inside the in-month check equals m.
		halu.set(y, m, syunbun);

		Calendar aki = Calendar.getInstance();
		kari2 = 23.09 + idou - ulu;
		syuubun = (int) kari2;
		// aki is checked only for September cells, for a Sunday equinox whose next day is marked.
		aki.set(y, m, syuubun);

		/*--------成人の日計算-------------*/ /*
											* 1月15日 → 成人の日 1999年まで
											*
											* 1月第二月曜日 → 成人の日 2000年から
											*/
		Calendar seijin = Calendar.getInstance();
		// seijin and the other holiday calendars below are set in month m, not in the holiday's
		// own month. Each is read only by a rule that also requires the cell to be in that
		// holiday's month, which under the in-month check equals m.
		seijin.set(y, m, d);
		int se = 0;
		// Before 2000 the January rule is fixed on the 15th. The calendar is kept so its weekday
		// can be tested for the Sunday substitute on the 16th, and se stays 0, which matches no
		// date.
		if (y <= 1999) {
			seijin.set(Calendar.DATE, 15);
		} else {
			// From 2000, se is the second Monday worked out from the weekday a of the 1st. For
			// example, a 1 (Sunday) puts Mondays on the 2nd and 9th, so se is 9, and a 3 (Tuesday)
			// puts them on the 7th and 14th.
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
		// k is the 11th, read by the February rule that marks the 12th when the 11th is a Sunday.
		Calendar k = Calendar.getInstance();
		k.set(y, m, d);
		k.set(Calendar.DATE, 11);

		/*--------みどりの日計算-------------*/ /*
											 * 4月29日、5月3日、5月4日、5月5日の祝日
											 *
											 * 5月4日 → 国民の休日 1985年から2006年まで
											 *
											 * 5月4日 → みどりの日 2007年以降
											 *
											 * 日曜を祝日としない → 翌日以降が振替休日
											 */
		Calendar s = Calendar.getInstance();
		// s, ken, mi and ko hold the 29th, 3rd, 4th and 5th. The April and May rules read their
		// weekdays to mark the 30th or the 6th when that day is a Sunday.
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
		/*--------海の日計算-------------*/ /*
										 * 7月20日 → 海の日 1995年から2002年まで
										 *
										 * 日曜を祝日としない → 海の日（振替休日） 1995年から2002年まで
										 *
										 * 7月第三月曜日 → 海の日 2003年から
										 */
		Calendar umi = Calendar.getInstance();
		umi.set(y, m, d);
		int um = 0;
		// From 1995 to 2002 the July rule is fixed on the 20th and um stays 0. Otherwise um is the
		// third Monday from the weekday b of the 1st: b 1 gives Mondays on the 2nd, 9th and 16th,
		// so um is 16.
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
		/*--------山の日計算-------------*/ /*
											 * 8月11日 → 山の日 2016年から
											 *
											 * 日曜を祝日としない → 山の日（振替休日） 2016年から
											 */
		Calendar yama = Calendar.getInstance();
		// yama is the 11th, read for the August rule that marks the 12th when the 11th is a
		// Sunday.
		yama.set(y, m, d);
		yama.set(Calendar.DATE, 11);
		/*--------敬老の日計算-------------*/ /*
												 * 9月15日 → 敬老の日 2002年まで
												 *
												 * 日曜を祝日としない→ 敬老の日（振替休日） 1995年から2002年まで
												 *
												 * 9月第三月曜日 → 敬老の日 2003年から
												 */
		Calendar kei = Calendar.getInstance();
		kei.set(y, m, d);
		int ke = 0;
		// Through 2002 the September rule uses the 15th and ke stays 0. From 2003, ke is the third
		// Monday, found with the same table as um.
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
		// koku marks a day squeezed between the third Monday and the autumn equinox: when the
		// equinox falls two days after ke, the day in between is flagged. In 2015 the 1st is a
		// Tuesday, so ke is 21; syuubun works out to 23, so koku is 22. Otherwise koku stays 0 and
		// matches no date.
		int koku = 0;
		if ((ke + 2) == syuubun) {
			koku = ke + 1;
		}
		/*--------体育の日計算-------------*/ /*
										 * 10月10日 → 体育の日 1999年まで
										 *
										 * 日曜を祝日としない → 体育の日（振替休日） 1999年まで
										 *
										 * 10月第二月曜日 → 体育の日 2000年から
										 */
		Calendar tai = Calendar.getInstance();
		tai.set(y, m, d);
		int ta = 0;
		// Through 1999 the October rule is fixed on the 10th and ta stays 0. From 2000, ta is the
		// second Monday, using the same table as se.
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
		/*--------文化の日計算-------------*/ /*
											 * 11月3日 → 文化の日
											 *
											 * 日曜を祝日としない → 文化の日(振替休日）
											 */
		Calendar bun = Calendar.getInstance();
		// bun is the 3rd, read for the November rule that marks the 4th when the 3rd is a Sunday.
		bun.set(y, m, d);
		bun.set(Calendar.DATE, 3);
		/*--------勤労感謝の日計算-------------*/ /*
													 * 11月23日 → 勤労感謝の日
													 *
													 * 日曜を祝日としない → 勤労感謝の日(振替休日）
													 */
		Calendar kin = Calendar.getInstance();
		// kin is the 23rd, read for the November rule that marks the 24th when the 23rd is a
		// Sunday.
		kin.set(y, m, d);
		kin.set(Calendar.DATE, 23);

		/*--------天皇誕生日計算-------------*/ /*
													 * 12月23日 → 天皇誕生日 1989年から2018年まで、2月23日 → 2020年から
													 *
													 * 日曜を祝日としない→ 天皇誕生日（振替休日）
													 */
		Calendar ten = Calendar.getInstance();
		// ten is the 23rd of month m. It serves both the February rule from 2020 and the December
		// rule for 1989 to 2018, each marking the 24th when the 23rd is a Sunday.
		ten.set(y, m, d);
		ten.set(Calendar.DATE, 23);
		// Holiday rules run only for cells inside the displayed month. Every other cell gets 3,
		// with no weekday or holiday test.
		if (cal.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
			// Rules are tried in order and the first match sets 1. So a holiday on a Saturday is
			// coloured as a holiday, not as a Saturday. Each rule pairs the cell's day and month
			// with a year range tested on y.
			if (cal.get(Calendar.DATE) == syunbun && cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == syuubun && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == syunbun + 1 && halu.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == syuubun + 1 && aki.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 1 && cal.get(Calendar.MONTH) == Calendar.JANUARY) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == se && cal.get(Calendar.MONTH) == Calendar.JANUARY && y > 1999) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 15 && cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 16 && seijin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 11 && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y > 1966) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 12 && k.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y > 1966) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y >= 2020) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 24 && ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y >= 2020) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 2007) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1989 && y <= 2006) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948 && y <= 1988) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 2007) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1989 && y <= 2006) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948 && y <= 1988) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 3 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 6 && ken.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 4 && cal.get(Calendar.MONTH) == Calendar.MAY && y >= 1985 && y <= 2006) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 4 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 6 && mi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 5 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 6 && ko.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == um && cal.get(Calendar.MONTH) == Calendar.JULY && y > 2002) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 20 && cal.get(Calendar.MONTH) == Calendar.JULY && y <= 2002 && y >= 1995) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 21 && umi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.JULY && y >= 1995 && y <= 2002) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 11 && cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 12 && yama.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == ke && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 2002) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 15 && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y <= 2002) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 16 && kei.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y >= 1995 && y <= 2002) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == koku && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 2002) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == ta && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y > 1999) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 10 && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y <= 1999) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 11 && tai.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y <= 1999) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 3 && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 4 && bun.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 24 && kin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
				week = 1;
			}

			else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.DECEMBER && y >= 1989 && y <= 2018) {
				week = 1;
			} else if (cal.get(Calendar.DATE) == 24 && ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.DECEMBER && y >= 1989 && y <= 2018) {
				week = 1;
			}

			else {
				// No holiday rule matched, so the cell is coloured by weekday alone.
				if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
					week = 0;// Color.BLUE
				} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
					week = 1;// Color.RED;
				} else {
					week = 2;// Color.BLACK;
				}
			}
		} else {
			// Code for a cell outside the displayed month, reached whatever its weekday.
			week = 3;
		}
		return week;
	}

	/**
	 * Holiday name for the cell from the same lookup as dayColor, or null when no rule matches.
	 * Unlike dayColor, the rules also run for cells outside month m, so y and m are taken from the
	 * cell's own date.
	 */
	public String dayName(int Year, int Month, int Day, int Kai, String num) {
		// Same field writes and grid-cell lookup as in dayColor. Here y and m are later replaced
		// by the cell's own year and month.
		y = Year;
		m = Month;
		d = Day;
		Calendar today = Calendar.getInstance();
		today.set(y, m, d);
		today.set(Calendar.DATE, 1);
		Calendar cal = Calendar.getInstance();
		cal.set(y, m, d);
		cal.set(Calendar.DATE, 1);
		int weekNumber = cal.get(Calendar.DAY_OF_WEEK);
		int X;
		if (num.equals("0")) {
			X = 1;
		} else if (num.equals("1")) {
			if (weekNumber == 1) {
				X = -5;
			} else {
				X = 2;
			}
		} else if (num.equals("2")) {
			if (weekNumber < 3) {
				X = -4;
			} else {
				X = 3;
			}
		} else if (num.equals("3")) {
			if (weekNumber < 4) {
				X = -3;
			} else {
				X = 4;
			}
		} else if (num.equals("4")) {
			if (weekNumber < 5) {
				X = -2;
			} else {
				X = 5;
			}
		} else if (num.equals("5")) {
			if (weekNumber < 6) {
				X = -1;
			} else {
				X = 6;
			}
		} else {
			if (weekNumber < 7) {
				X = 0;
			} else {
				X = 7;
			}
		}
		cal.add(Calendar.DAY_OF_MONTH, -weekNumber + X);
		cal.add(Calendar.DAY_OF_MONTH, Kai);
		// From here y and m are the cell's year and month, so the equinox estimate, the Monday
		// tables and each weekday test below refer to the cell's own month. d stays the argument
		// Day, but each calendar below overwrites DATE, so d has no effect on them.
		y = cal.get(Calendar.YEAR);
		m = cal.get(Calendar.MONTH);

		// 春分の日と秋分の日のあれ
		Calendar halu = Calendar.getInstance();
		// Same equinox estimate as in dayColor, here computed for the cell's year.
		ulu = (y - 2000) / 4;
		idou = 0.2421904 * (y - 2000);
		if (Year == 2000) {
			ulu = 0;
			idou = 0;
		} else if (Year < 2000) {
			ulu = (y - 2003) / 4;
			idou = 0.2421904 * (y - 2000);
		}
		kari1 = 20.69115 + idou - ulu;
		syunbun = (int) kari1;
		// halu is set in the cell's month, so its weekday means the March equinox only when the
		// rule also requires a March cell.
		halu.set(y, m, syunbun);

		Calendar aki = Calendar.getInstance();
		kari2 = 23.09 + idou - ulu;
		syuubun = (int) kari2;
		aki.set(y, m, syuubun);

		/*--------成人の日計算-------------*/ /*
											* 1月15日 → 成人の日 1999年まで
											*
											* 1月第二月曜日 → 成人の日 2000年から
											*/
		Calendar seijin = Calendar.getInstance();
		seijin.set(y, m, d);
		int se = 0;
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
		Calendar k = Calendar.getInstance();
		k.set(y, m, d);
		k.set(Calendar.DATE, 11);

		/*--------みどりの日計算-------------*/ /*
											 * 4月29日 → 天皇誕生日 1948年から1988年まで、みどりの日 1989年から2006年まで、
											 * 昭和の日 2007年以降
											 *
											 * 5月4日 → 国民の休日 1985年から2006年まで
											 *
											 * 5月4日 → みどりの日 2007年以降
											 *
											 * 日曜を祝日としない → 翌日以降が振替休日
											 */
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
		/*--------海の日計算-------------*/ /*
										 * 7月20日 → 海の日 1995年から2002年まで
										 *
										 * 日曜を祝日としない → 海の日（振替休日） 1995年から2002年まで
										 *
										 * 7月第三月曜日 → 海の日 2003年から
										 */
		Calendar umi = Calendar.getInstance();
		umi.set(y, m, d);
		int um = 0;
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
		/*--------山の日計算-------------*/ /*
											 * 8月11日 → 山の日 2016年から
											 *
											 * 日曜を祝日としない → 山の日（振替休日） 2016年から
											 */
		Calendar yama = Calendar.getInstance();
		yama.set(y, m, d);
		yama.set(Calendar.DATE, 11);
		/*--------敬老の日計算-------------*/ /*
												 * 9月15日 → 敬老の日 2002年まで
												 *
												 * 日曜を祝日としない→ 敬老の日（振替休日） 1995年から2002年まで
												 *
												 * 9月第三月曜日 → 敬老の日 2003年から
												 */
		Calendar kei = Calendar.getInstance();
		kei.set(y, m, d);
		int ke = 0;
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
		int koku = 0;
		// Same squeezed-day test as in dayColor, using the cell's year.
		if ((ke + 2) == syuubun) {
			koku = ke + 1;
		}
		/*--------体育の日計算-------------*/ /*
										 * 10月10日 → 体育の日 1999年まで
										 *
										 * 日曜を祝日としない → 体育の日（振替休日） 1999年まで
										 *
										 * 10月第二月曜日 → 体育の日 2000年から
										 */
		Calendar tai = Calendar.getInstance();
		tai.set(y, m, d);
		int ta = 0;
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
		/*--------文化の日計算-------------*/ /*
											 * 11月3日 → 文化の日
											 *
											 * 日曜を祝日としない → 文化の日(振替休日）
											 */
		Calendar bun = Calendar.getInstance();
		bun.set(y, m, d);
		bun.set(Calendar.DATE, 3);
		/*--------勤労感謝の日計算-------------*/ /*
													 * 11月23日 → 勤労感謝の日
													 *
													 * 日曜を祝日としない → 勤労感謝の日(振替休日）
													 */
		Calendar kin = Calendar.getInstance();
		kin.set(y, m, d);
		kin.set(Calendar.DATE, 23);

		/*--------天皇誕生日計算-------------*/ /*
													 * 12月23日 → 天皇誕生日 1989年から2018年まで、2月23日 → 2020年から
													 *
													 * 日曜を祝日としない→ 天皇誕生日（振替休日）
													 */
		Calendar ten = Calendar.getInstance();
		ten.set(y, m, d);
		ten.set(Calendar.DATE, 23);

		// The first matching rule names the cell, so order decides the name when several rules
		// could fit. For example, a May 6 is tried against the substitute rules for the 3rd before
		// those for the 4th and 5th.
		if (cal.get(Calendar.DATE) == syunbun && cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
			return "春分の日";
		} else if (cal.get(Calendar.DATE) == syuubun && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 1947) {
			return "秋分の日";
		} else if (cal.get(Calendar.DATE) == syunbun + 1 && halu.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MARCH && y > 1947) {
			return "春分の日振替";
		} else if (cal.get(Calendar.DATE) == syuubun + 1 && aki.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 1947) {
			return "秋分の日振替";
		} else if (cal.get(Calendar.DATE) == 1 && cal.get(Calendar.MONTH) == Calendar.JANUARY) {
			return "元旦";
		} else if (cal.get(Calendar.DATE) == se && cal.get(Calendar.MONTH) == Calendar.JANUARY && y > 1999) {
			return "成人の日";
		} else if (cal.get(Calendar.DATE) == 15 && cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
			return "成人の日";
		} else if (cal.get(Calendar.DATE) == 16 && seijin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.JANUARY && y <= 1999) {
			return "成人の日振替休日";
		} else if (cal.get(Calendar.DATE) == 11 && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y > 1966) {
			return "建国記念の日";
		} else if (cal.get(Calendar.DATE) == 12 && k.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y > 1966) {
			return "建国記念の日振替";
		} else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y >= 2020) {
			return "天皇誕生日";
		} else if (cal.get(Calendar.DATE) == 24 && ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.FEBRUARY && y >= 2020) {
			return "天皇誕生日振替";
		} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 2007) {
			return "昭和の日";
		} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1989 && y <= 2006) {
			return "みどりの日";
		} else if (cal.get(Calendar.DATE) == 29 && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948 && y <= 1988) {
			return "天皇誕生日";
		}

		else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 2007) {
			return "昭和の日振替";
		} else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1989 && y <= 2006) {
			return "みどりの日振替";
		} else if (cal.get(Calendar.DATE) == 30 && s.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.APRIL && y >= 1948 && y <= 1988) {
			return "天皇誕生日振替";
		}

		else if (cal.get(Calendar.DATE) == 3 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "憲法記念日";
		} else if (cal.get(Calendar.DATE) == 6 && ken.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "憲法記念日振替";
		} else if (cal.get(Calendar.DATE) == 6 && (cal.get(Calendar.DAY_OF_WEEK) - 3) == 1 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "憲法記念日振替";
		} else if (cal.get(Calendar.DATE) == 4 && cal.get(Calendar.MONTH) == Calendar.MAY && y >= 1985 && y <= 2006) {
			return "国民の休日";
		} else if (cal.get(Calendar.DATE) == 4 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
			return "みどりの日";
		} else if (cal.get(Calendar.DATE) == 6 && mi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
			return "みどりの日振替";
		} else if (cal.get(Calendar.DATE) == 6 && (cal.get(Calendar.DAY_OF_WEEK) - 2) == 1 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 2006) {
			return "みどりの日振替";
		} else if (cal.get(Calendar.DATE) == 5 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "こどもの日";
		} else if (cal.get(Calendar.DATE) == 6 && ko.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "こどもの日振替";
		} else if (cal.get(Calendar.DATE) == 6 && (cal.get(Calendar.DAY_OF_WEEK) - 1) == 1 && cal.get(Calendar.MONTH) == Calendar.MAY && y > 1947) {
			return "こどもの日振替";
		}

		else if (cal.get(Calendar.DATE) == um && cal.get(Calendar.MONTH) == Calendar.JULY && y > 2002) {
			return "海の日";
		} else if (cal.get(Calendar.DATE) == 20 && cal.get(Calendar.MONTH) == Calendar.JULY && y <= 2002 && y >= 1995) {
			return "海の日";
		} else if (cal.get(Calendar.DATE) == 21 && umi.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.JULY && y >= 1995 && y <= 2002) {
			return "海の日振替";
		}

		else if (cal.get(Calendar.DATE) == 11 && cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
			return "山の日";
		} else if (cal.get(Calendar.DATE) == 12 && yama.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.AUGUST && y > 2015) {
			return "山の日振替";
		}

		else if (cal.get(Calendar.DATE) == ke && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y > 2002) {
			return "敬老の日";
		} else if (cal.get(Calendar.DATE) == 15 && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y <= 2002) {
			return "敬老の日";
		} else if (cal.get(Calendar.DATE) == 16 && kei.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER && y >= 1995 && y <= 2002) {
			return "敬老の日振替";
		} else if (cal.get(Calendar.DATE) == koku && cal.get(Calendar.MONTH) == Calendar.SEPTEMBER) {
			return "国民の休日";
		}

		else if (cal.get(Calendar.DATE) == ta && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y > 1999) {
			return "体育の日";
		} else if (cal.get(Calendar.DATE) == 10 && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y <= 1999) {
			return "体育の日";
		} else if (cal.get(Calendar.DATE) == 11 && tai.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.OCTOBER && y <= 1999) {
			return "体育の日振替";
		}

		else if (cal.get(Calendar.DATE) == 3 && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
			return "文化の日";
		} else if (cal.get(Calendar.DATE) == 4 && bun.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
			return "文化の日振替";
		}

		else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
			return "勤労感謝の日";
		} else if (cal.get(Calendar.DATE) == 24 && kin.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.NOVEMBER && y > 1947) {
			return "勤労感謝の日振替";
		} else if (cal.get(Calendar.DATE) == 23 && cal.get(Calendar.MONTH) == Calendar.DECEMBER && y >= 1989 && y <= 2018) {
			return "天皇誕生日";
		} else if (cal.get(Calendar.DATE) == 24 && ten.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY && cal.get(Calendar.MONTH) == Calendar.DECEMBER && y >= 1989 && y <= 2018) {
			return "天皇誕生日振替";
		} else {
			return null;
		}
	}
}
