package com.brameto.base.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期相关工具
 */
public class SDDateUtils {

	private static final long ONE_MINUTE = 60 * 1000;

	protected SDDateUtils() {
	}

	/**
	 * 把时间戳转成指定位数, 见{@link SDTextUtil#timeToLengthTime(long, int)}
	 */
	public static long toLengthTime(long time, int length) {
		return SDTextUtil.timeToLengthTime(time, length);
	}

	/**
	 * 按格式显示时间
	 */
	public static String showDateStringFormSimple(long timeMillis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
	}

	/**
	 * 今天往前第days天的0点, 0为今天0点
	 */
	public static long getToDayBeforeDayStartTime(int days) {
		Calendar calendar = getDayStart();
		calendar.add(Calendar.DAY_OF_MONTH, -days);
		return calendar.getTimeInMillis();
	}

	/**
	 * 今年往前第years年的1月1日0点, 0为今年
	 */
	public static long getCurrentYearBeforeYearStartTime(int years) {
		Calendar calendar = getDayStart();
		calendar.set(Calendar.DAY_OF_YEAR, 1);
		calendar.add(Calendar.YEAR, -years);
		return calendar.getTimeInMillis();
	}

	/**
	 * 两个时间相差不到一分钟; 位数不同的时间戳(如16位的消息时间)先换成13位的毫秒
	 */
	public static boolean isOneMinute(long time, long otherTime) {
		return Math.abs(toLengthTime(otherTime, 13) - toLengthTime(time, 13)) < ONE_MINUTE;
	}

	private static Calendar getDayStart() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
