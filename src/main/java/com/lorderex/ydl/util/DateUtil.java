/*
 * Formats and compares dates and times for display. The relative-time methods parse a "yyyy-MM-dd
 * HH:mm:ss" string, measure the seconds back to now and pick a phrase by range, falling back to an
 * absolute date. Other methods read year, month or day from epoch milliseconds through a Calendar,
 * render a second count as hours:minutes:seconds, or step a day or month number with wrap-around.
 * Each call builds its own SimpleDateFormat, so nothing is kept between calls.
 */
package com.lorderex.ydl.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

@SuppressLint("SimpleDateFormat")
public class DateUtil {
	/**
	 * Returns "" if the text fails to parse, and the "yyyy-MM-dd" date when it lies seven or more
	 * days back. Otherwise it returns a relative phrase: for example 150 seconds gives 150/60 = 2
	 * minutes, and 30 hours (108000 s) is under 172800 s, so it gives "昨天".
	 */
	public static String timestampToRelative(String time) {
		String result = "";
		try {
			
			SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date pastDate = sFormat.parse(time);
			// Set before the range checks so that anything at least a week old keeps the plain
			// date.
			result = format.format(pastDate);
			Date currentDate = new Date();

			long diff = currentDate.getTime() - pastDate.getTime();
			diff /= 1000;

			// A timestamp in the future is clamped so it reads as zero seconds.
			if (diff < 0) {
				diff = 0;
			}

			if (diff < 60) { // 秒前
				result = diff + "秒前";
			} else if (diff < 60 * 2) { // 1分钟前
				result = "1分钟前";
			} else if (diff < 3600) { // 分钟前
				result = (diff / 60) + "分钟前";
			} else if (diff < 3600 * 24) { // 小时前
				result = (diff / 3600) + "小时前";
			} else if (diff < 3600 * 48) { // 昨天
				result = "昨天";
			} else if (diff < 3600 * 24 * 7) { // 天前
				result = (diff / (3600 * 24)) + "天前";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	/**
	 * Uses the same ranges as the one-argument form; only the fallback date for a week or more
	 * uses the caller's pattern.
	 */
	public static String timestampToRelative(String time, String fomat) {
		String result = "";
		try {
			SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat format = new SimpleDateFormat(fomat);
			Date pastDate = sFormat.parse(time);

			result = format.format(pastDate);
			Date currentDate = new Date();

			long diff = currentDate.getTime() - pastDate.getTime();
			diff /= 1000;

			// As in the one-argument form, a future timestamp reads "0秒前".
			if (diff < 0) {
				diff = 0;
			}
			if (diff < 60) { // 秒前
				result = diff + "秒前";
			} else if (diff < 60 * 2) { // 1分钟前
				result = "1分钟前";
			} else if (diff < 3600) { // 分钟前
				result = (diff / 60) + "分钟前";
			} else if (diff < 3600 * 24) { // 小时前
				result = (diff / 3600) + "小时前";
			} else if (diff < 3600 * 48) { // 昨天
				result = "昨天";
			} else if (diff < 3600 * 24 * 7) { // 天前
				result = (diff / (3600 * 24)) + "天前";
			}

		} catch (ParseException e) {
			e.printStackTrace();
		}
		return result;
	}
	public static synchronized String getTimeFormat() {
		Date dateTest = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String timevalue = df.format(dateTest);
		return timevalue;
	}
	
	public static synchronized String getYearMonth(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		return df.format(cd.getTime());
	}
	/**
	 * 返回月的下一个月
	 */
	public static int nextMonth(int curmonth)
	{
		int retmonth=1;
		// Any value of 12 or more wraps to 1, so 12 gives 1 and 5 gives 6; values below 1 are
		// simply incremented.
		if(curmonth>=12)
			retmonth=1;
		else
			retmonth=curmonth+1;
		return retmonth;
	}
	  /**
     * 返回预定义的下一天
     * @param curday 当前的天数
     * @return 下一天的天数
     */
    public static int nextDay(int curday,int curmonth,int curyear)
    {
    	int[] arr={31,28,31,30,31,30,31,31,30,31,30,31};
    	// A year divisible by 400 is leap; one divisible by 100 but not by 400 is not; any other
    	// year divisible by 4 is leap.
    	if((curyear%4==0 && curyear%100!=0) || (curyear%400==0))
    		arr[1]=29;
    	// curmonth is 1-based; a value outside 1..12 throws ArrayIndexOutOfBoundsException.
    	int maxday=arr[curmonth-1];
    	
    	int nextday=1;
        // The last day of the month wraps to 1. For example, day 28 of month 2 gives 29 in a leap
        // year and 1 otherwise.
        if(curday<maxday)
            nextday=curday+1;
        else
            nextday=1;
        
        return nextday;
    }
    /**
     * 返回月的前一个月
     */
    public static int preMonth(int curmonth)
    {
    	int premonth=1;
    	if(curmonth<=1)
            premonth=12;
        else
            premonth=curmonth-1;
    	return premonth;
    }
    /**
     * 返回前一天，第一天时返回当月的最大天数
     */
    public static int preDay(int curday,int curmonth,int curyear)
    {
    	int[] arr={31,28,31,30,31,30,31,31,30,31,30,31};
    	if((curyear%4==0 && curyear%100!=0) || (curyear%400==0))
    		arr[1]=29;
    	int maxday=arr[curmonth-1];
    	
    	int preday=maxday;
        if(curday>1)
            preday=curday-1;
        
        return preday;
    }
    
	
	public static synchronized int getYear(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		return cd.get(Calendar.YEAR);
	}

	public static synchronized int getMonth(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		// Calendar.MONTH is zero-based, so January returns 0, unlike the 1-based months that
		// nextMonth and nextDay take.
		return cd.get(Calendar.MONTH);
	}

	public static synchronized int getDay(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		return cd.get(Calendar.DAY_OF_MONTH);
	}

	public static synchronized String getYearMonthDay(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		return df.format(cd.getTime());
	}

	public static synchronized String getYearMonthDay1(long time) {
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(time);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(cd.getTime());
	}

	/**
	 * 将秒数转成00:00:00格式
	 */
	public static synchronized String getFormatTime(int time) {
		StringBuffer sb = new StringBuffer();
		// For example, 3725 s gives hour 1, minute (3725-3600)/60 = 2 and second 5, rendered as
		// "01:02:05". Hours of 100 or more print in full.
		int hour = time / 3600;
		int miute = (time - hour * 3600) / 60;
		int second = time - hour * 3600 - miute * 60;
		// Pads a single digit with a leading zero.
		if (Integer.toString(hour).length() == 1) {
			sb.append("0");
		}
		sb.append(hour).append(":");
		if (Integer.toString(miute).length() == 1) {
			sb.append("0");
		}
		sb.append(miute).append(":");
		if (Integer.toString(second).length() == 1) {
			sb.append("0");
		}
		sb.append(second);
		return sb.toString();
	}

	/**
	 * 获取指定日期的格式化的时间
	 */
	public static String getFormatDate(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(date);
	}

	/**
	 * 获取指定日期的格式化的时间
	 */
	public static String getFormatDate(String strDate) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			// Parsing and then reformatting normalises the text, so single-digit months and days
			// gain a leading zero. An unparseable string gives "".
			Date date = sdf.parse(strDate);
			return sdf.format(date);
		} catch (ParseException e) {
			return "";
		}
	}

	/**
	 * 判断是否与当前日期是同一天，为空时返回true
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isSmallCurrentDate(String date) {
		// Empty or null input returns true. A parse failure and a different calendar day both
		// reach flag = false.
		boolean flag = true;
		if (!StringUtils.isEmpty(date)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				Date oldDate = sdf.parse(date);
				// 获取实例
				Calendar cal = Calendar.getInstance();
				Date now = cal.getTime();
				// Comparing the "yyyy-MM-dd" strings checks the calendar day only and ignores the
				// time of day.
				String strOld = getFormatDate(oldDate);
				String strNow = getFormatDate(now);
				if (strNow.equals(strOld)) {
					return flag;
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}
			flag = false;
		}
		return flag;
	}
}
