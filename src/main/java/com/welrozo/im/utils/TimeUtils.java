/*
 * Formats timestamps into display strings for the chat screens, such as "today", "yesterday",
 * month-day or full-date forms, and does a few related conversions: seconds to milliseconds,
 * minute:second durations, and a three-minute gap check. The fixed patterns are static shared
 * formatters, and most are pinned to GMT+8. The day-relative patterns come from string resources
 * and are rebuilt by resetFormat before parseDate and getMsgHourFormatStr use them.
 * parseDate(long, int) is the central path: getDate normalises the input, then the type and the
 * time since midnight choose which formatter is applied.
 */
package com.welrozo.im.utils;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	private static final String TAG = "TimeUtils";
	static {
		// Runs at class load and reads BaseApplication.mContext, so the application context must
		// be set before TimeUtils is first touched.
		resetFormat();
	}

	/**
	 * Builds the day-relative formatters from resource patterns, so each call picks up the current
	 * resource strings. The callers read these mutable static fields right after calling it.
	 * yesterdayChatSdf and yesterdayRecentSdf share one resource, and so do the two
	 * before-yesterday formatters.
	 */
	private static void resetFormat() {
		yesterdaySdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.yesteday));
		beforeYesterdaySdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.before_yesteday));
		todayRecentSdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.today_format));
		yesterdayRecentSdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.yesteday_format));
		beforeYesterDayRecentSdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.before_yesteday_format));
		yesterdayChatSdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.yesteday_format));
		beforeYesterDayChatSdf = new SimpleDateFormat(
				BaseApplication.mContext.getString(R.string.before_yesteday_format));
		todayRecentSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		yesterdayRecentSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		beforeYesterDayRecentSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		yesterdayChatSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		beforeYesterDayChatSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));

	}
	/**
	 * 获取当前时间
	 * 
	 * @return Date
	 */
	public static Date getNowTime() {
		Calendar cal = Calendar.getInstance();// 得到当前的日历
		return cal.getTime();// 将日历转换成时间
	}

	/**
	 * 将时间戳补齐为13位毫秒值后转为日期
	 * 
	 * @param time
	 * @return
	 */
	public static Date getDate(long time) {
		// Scales the value to a 13-digit millisecond count by its digit length. For example,
		// 1453902754 has 10 digits, so z=3 and it is multiplied by 1000, giving 1453902754000. A
		// 14-digit value is multiplied by 0.1. Zero stays zero and maps to the epoch.
		String m = time > 0 ? time + "" : "0";
		int len = m.length();
		int z = 13 - len;
		double n = Math.pow(10, z);
		Double dou = time * n;
		long longDou = dou.longValue();
		return new Date(longDou);
	}

	public static String getMsgTime(long time) {
		return parseDate(time, TYPE_CHATMESSAGE);
	}

	public static String getMsgOnlyTime(Date date) {
		if (date == null)
			return "";
		return dateChatSdf.format(date);
	}

	public static String getyymmddTime(long time) {
		return otherFileSdf.format(getDate(time));
	}


	public static String getyymmddhhmm(long time) {
		return standardTimeSdf.format(getDate(time));
	}

	public static String getNowOnlyTimeStr() {
		return getMsgOnlyTime(getNowTime());
	}

	public static String getMsgHourFormatStr(Date date, int type) {
		String recentTime ;
		// Type 0 uses the resource "today" pattern, refreshed first. Any other type uses HH:mm.
		if (type == 0) {
			resetFormat();
			recentTime = todayRecentSdf.format(date);
		} else {
			recentTime = dateChatSdf.format(date);
		}

		return recentTime;
	}

	public static String getMsgMonthHourFormatStr(Date date) {
		return otherChatSdf.format(date);
	}
	/**
	 * 判断日期是否是今日，1为今日，0为其他
	 * 
	 * */
	public static int isTodayOrYesterDay(Date date) {
		// Compares yyyy-MM-dd strings in the device default zone. A date from yesterday also
		// yields 0, and only the same calendar day yields 1.
		Date nowDate = Calendar.getInstance().getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = dateFormat.format(date);
		String nowDateStr = dateFormat.format(nowDate);
		if (nowDateStr.equals(dateStr)) {
			return 1;
		} else {
			return 0;
		}
	}

	// 格确化北京时间，具体化时显示时间格式
	public static final int TYPE_DEFAULT = 0;// 首页最近对话列表款式
	/**
	 * parseDate has no case for TYPE_ONE, so that type, like any unknown value, keeps the
	 * chat-style defaults set before the switch.
	 */
	public static final int TYPE_ONE = 1; // 标准时间款式
	public static final int TYPE_SHARESPACE = 2;// 共享空间款式
	public static final int TYPE_OFFLINEFILE = 3;// 离线文件款式
	public static final int TYPE_CHATCONTACT = 4;// 联系人对话列表款式
	public static final int TYPE_CHATMESSAGE = 5;// 个人对话列表款式
	public static final int TYPE_SEARCHMESSAGE = 6;// 消息搜索时间款式
	/**
	 * The fixed-pattern formatters are static and shared by every caller. The static block below
	 * pins most of them to GMT+8.
	 */
	private static final SimpleDateFormat dateChatSdf = new SimpleDateFormat("HH:mm");
	private static final SimpleDateFormat otherRecentSdf = new SimpleDateFormat(
			"MM月dd日 HH:mm");
	private static final SimpleDateFormat otherFileSdf = new SimpleDateFormat(
			"yyyy-MM-dd");
	private static final SimpleDateFormat otherChatSdf = new SimpleDateFormat(
			"M月d日");
	private static final SimpleDateFormat monthformat = new SimpleDateFormat(
			"MM-dd");
	private static final SimpleDateFormat searchYearformat =  new SimpleDateFormat(
			"yyyy/MM/dd");
	private static final SimpleDateFormat searchMonthformat =  new SimpleDateFormat(
			"MM/dd");
	private static final SimpleDateFormat MSformat =  new SimpleDateFormat(
			"mm:ss");
	static {
		dateChatSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		otherRecentSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		otherFileSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		otherChatSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		monthformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		MSformat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	}
	private static SimpleDateFormat yesterdaySdf;
	private static SimpleDateFormat beforeYesterdaySdf;
	private static SimpleDateFormat todayRecentSdf;
	private static SimpleDateFormat yesterdayRecentSdf ;
	private static SimpleDateFormat beforeYesterDayRecentSdf ;
	private static SimpleDateFormat yesterdayChatSdf;
	private static SimpleDateFormat beforeYesterDayChatSdf;

	/**
	 * Chooses five candidate formatters by type, then picks one by how far the timestamp lies
	 * before the current moment, measured from local midnight. It returns "" if anything throws.
	 */
	public static String parseDate(long param, int type) {
		String time = "";
		resetFormat();
		SimpleDateFormat todaySdf = dateChatSdf;
		// This local shadows the static yesterdaySdf, which is why the cases below reach the field
		// as TimeUtils.yesterdaySdf.
		SimpleDateFormat yesterdaySdf = yesterdayChatSdf;
		SimpleDateFormat beforeYesterDaySdf = beforeYesterDayChatSdf;
		SimpleDateFormat recentSdf = monthformat;
		SimpleDateFormat monthDaySdf = otherFileSdf;
		switch (type) {
		case TYPE_DEFAULT:
			todaySdf = todayRecentSdf;
			yesterdaySdf = yesterdayRecentSdf;
			beforeYesterDaySdf = beforeYesterDayRecentSdf;
			monthDaySdf = otherFileSdf;
			recentSdf = otherRecentSdf;
			break;
		
		case TYPE_SEARCHMESSAGE:
			todaySdf = dateChatSdf;
			yesterdaySdf = TimeUtils.yesterdaySdf;
			beforeYesterDaySdf = beforeYesterdaySdf;
			monthDaySdf = searchYearformat;
			recentSdf = searchMonthformat;
			break;
		case TYPE_OFFLINEFILE:
		case TYPE_SHARESPACE:
			todaySdf = todayRecentSdf;
			yesterdaySdf = yesterdayRecentSdf;
			beforeYesterDaySdf = beforeYesterDayRecentSdf;
			monthDaySdf = otherFileSdf;
			recentSdf = monthformat;
			break;
		case TYPE_CHATMESSAGE: // 标准时间款式
			todaySdf = dateChatSdf;
			yesterdaySdf = yesterdayRecentSdf;
			beforeYesterDaySdf = beforeYesterDayRecentSdf;
			recentSdf = standardCurrentSdf;
			monthDaySdf = timeSdf;

			break;
		case TYPE_CHATCONTACT:// 联系人对话列表款式
			todaySdf = dateChatSdf;
			yesterdaySdf = TimeUtils.yesterdaySdf;
			beforeYesterDaySdf = beforeYesterdaySdf;
			monthDaySdf = otherFileSdf;
			recentSdf = monthformat;
			break;
		}

		try {
			Date date = getDate(param);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			long msgTamp = cal.getTimeInMillis();
			int year = cal.get(Calendar.YEAR);
			SimpleDateFormat format;
			Calendar currDate = Calendar.getInstance();
			int currYear = currDate.get(Calendar.YEAR);

			// hourTime is the milliseconds elapsed since local midnight, ignoring the current
			// millisecond. At 10:00:00 it is 36,000,000.
			long hour = currDate.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
			long minute = currDate.get(Calendar.MINUTE) * 60 * 1000;
			long second = currDate.get(Calendar.SECOND) * 1000;

			long hourTime = hour + minute + second;
			long currTamp = currDate.getTimeInMillis();
			long late = currTamp - msgTamp;

			// Worked example at 10:00. A message from 08:00 today has late=7,200,000, which is
			// below 36,000,000, so "today". One from 20:00 yesterday has late=50,400,000, which is
			// below 122,400,000, so "yesterday". Older ones fall to a same-year or a full-date
			// format. A future timestamp gives a negative late and counts as today.
			if (late < hourTime) {
				format = todaySdf;
			} else if (late < (hourTime + 86400000)) {
				format = yesterdaySdf;
			} else if (late < (hourTime + 172800000)) {
				format = beforeYesterDaySdf;
			} else {
				if (year == currYear) {
					format = recentSdf;
				} else {
					format = monthDaySdf;
				}
			}
			time = format.format(date);

		} catch (Exception e) {
			// The exception is only printed, and the method returns the initial empty string.
			e.printStackTrace();
		}
		return time;
	}

	private static final SimpleDateFormat currentSdf = new SimpleDateFormat(
			"MM-dd HH:mm:ss:SSS");
	private static final SimpleDateFormat timeSdf = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	private static final SimpleDateFormat standardCurrentSdf =  new SimpleDateFormat(
			"MM-dd HH:mm");
	private static final SimpleDateFormat standardTimeSdf =new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
	static {
		currentSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		timeSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
	}

	/**
	 * Always renders the full yyyy-MM-dd HH:mm:ss form in GMT+8, after the same 13-digit
	 * normalisation.
	 */
	public static String parseDate(long param) {
		String time = "";
		Date date = getDate(param);
		SimpleDateFormat format = timeSdf;
		time = format.format(date);
		return time;
	}

	/**
	 * 当前时间与上次时间对比
	 * 
	 * @return
	 */
	public static boolean comparent(Date currDate, Date lastDate) {
		boolean flag = false;
		// A null on either side counts as a gap. Otherwise the result is true only when currDate
		// is more than 180,000 ms later than lastDate, so a reversed order returns false.
		if (currDate != null && lastDate != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(currDate);
			long currTamp = cal.getTimeInMillis();
			cal.setTime(lastDate);
			long lastTamp = cal.getTimeInMillis();
			// 两个时间相差大于3分钟，则显示时间
			if (currTamp - lastTamp > 3 * 60 * 1000) {
				flag = true;
			}
		} else {
			flag = true;
		}

		return flag;
	}

	/**
	 * 获取long类型的时间
	 * 
	 * 
	 * @param time
	 * @return 0 则出现异常
	 */
	public static long getTime(String time) {
		// 2016-01-27 21:52:34
		try {
			// Turning dashes into slashes gives a form Date.parse accepts, read in the local zone.
			// A null or unparsable string ends in the catch and returns 0.
			long date = Date.parse(time.replaceAll("-", "/"));

			return date;
		} catch (Exception e) {

			return 0;
		} catch (Error e) {

			return 0;
		}

	}

	/**
	 * 将时间戳转为字符串
	 * 
	 * 
	 */
	public static String convertMilliSecondToMinute2(int milliSecond) {
		// The value 125000 ms becomes 125 s, so m=2 and s=5, giving "02:05". Minutes are not
		// wrapped into hours: 3725 s gives "62:05".
		int totalSecond = milliSecond / 1000;
		int m = totalSecond / 60;
		int s = totalSecond - 60 * m;
		String showString = getNum(m) + ":" + getNum(s);

		return showString;
	}

	public static String convertSecondToMinute2(int totalSecond) {
		int m = totalSecond / 60;
		int s = totalSecond - 60 * m;
		String showString = getNum(m) + ":" + getNum(s);

		return showString;
	}

	/**
	 * Left-pads values below 10 with one zero, so 7 gives "07" and 12 gives "12".
	 */
	public static String getNum(int i) {
		if (i >= 10) {
			return i + "";
		} else {
			return "0" + i;
		}
	}

	public static String getTimestamp() {
		return String.valueOf(new Timestamp(System.currentTimeMillis())
				.getTime());
	}

	/**
	 * Timestamps in the current year drop the year ("MM-dd HH:mm"). Other years get "yyyy-MM-dd
	 * HH:mm".
	 */
	public static String parseStandartDate(long param) {
		String time = "";
		Date date = getDate(param);

		SimpleDateFormat format;
		Calendar currDate = Calendar.getInstance();
		int currYear = currDate.get(Calendar.YEAR);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int year = cal.get(Calendar.YEAR);
		if (year == currYear) {
			format = standardCurrentSdf;
		} else {
			format = standardTimeSdf;
		}
		time = format.format(date);
		return time;

	}
}
