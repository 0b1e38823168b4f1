/*
 * Holds the user's do-not-disturb switch and daily quiet window, and answers whether the current
 * local time falls inside it. getInstance creates the shared instance lazily. It loads the
 * settings from SharePrefs, under keys prefixed with the current uid, the first time a login
 * entity exists. clear drops the loaded flag so the next getInstance reloads. Setters write
 * through to SharePrefs and recompute module, which validateNoDisturbing reads.
 */
package com.welrozo.im.utils;

import com.brameto.base.BaseApplication;
import com.welrozo.im.UCSChat;

import java.util.Calendar;
import java.util.Date;

/**
 *
 * 接受消息免打扰工具类
 *
 *
 */
public class NoDisturbingUtil {

	public static final boolean DEFAULTNODISTURBINGSWITCH = true;
	public static final int DEFAULTBEGINTIMEHOUR = 0;
	public static final int DEFAULTBEGINTIMEMINUTE = 0;
	public static final int DEFAULTENDTIMEHOUR = 6;
	public static final int DEFAULTENDTIMEMINUTE = 0;
	public static final String NODISTURBINGSWITCH = "noDisturbingSwitch_ver1";
	public static final String BEGINTIMEHOUR = "beginTimeHour_ver1";
	public static final String BEGINTIMEMINUTE = "beginTimeMinute_ver1";
	public static final String ENDTIMEHOUR = "endTimeHour_ver1";
	public static final String ENDTIMEMINUTE = "endTimeMinute_ver1";

	private static NoDisturbingUtil   instance;
	
	/**
	 * Starts true, so the quiet window applies until a stored value is loaded.
	 */
	private boolean noDisturbingSwitch = DEFAULTNODISTURBINGSWITCH;
	private int beginTimeHour;
	private int beginTimeMinute;
	private int endTimeHour;
	private int endTimeMinute;

	/**
	 * 1.免打扰起始点时间小于等于结束点时间免打扰条件为 x > 起始点时间 && x < 结束点时间 
	 * 2.免打扰起始点时间大于结束点时间免打扰条件为 x < 起始点时间 && x < 结束点时间
	 * 或 x > 起始点时间 && x > 结束点时间
	 */
	private int module;

	/**
	 * Static and shared with getInstance. It is set once settings have been loaded for a logged-in
	 * user and cleared by clear().
	 */
	private static boolean isInit;
	
	public static NoDisturbingUtil getInstance() {
		if (instance == null) {
			instance = new NoDisturbingUtil();
		}
		// Loading waits for a login entity because every preference key contains the uid; until
		// then the fields keep their initial values.
		if(!isInit && UCSChat.getUcsLoginInfoEntity() != null){
			instance.init();
			isInit = true;
		}
		return instance;
	}
	
	private NoDisturbingUtil() {
		
	}
	
	/**
	 * Resets the loaded flag and the four times to zero; the switch and module keep their values
	 * until the next init.
	 */
	public void clear() {
		isInit = false;
		beginTimeHour = 0;
		beginTimeMinute = 0;
		endTimeHour = 0;
		endTimeMinute = 0;
	}

	public void init() {
		if(UCSChat.getUcsLoginInfoEntity() == null){
			return;
		}
		// Keys look like uid_noDisturbingSwitch_ver1, so each account keeps its own settings.
		// Missing keys fall back to the DEFAULT constants, which give the switch on and a window
		// of 00:00 to 06:00.
		noDisturbingSwitch = SharePrefs.get(BaseApplication.mContext, UCSChat.getUid() + "_" + NODISTURBINGSWITCH, DEFAULTNODISTURBINGSWITCH);
		beginTimeHour = SharePrefs.getInt(BaseApplication.mContext, UCSChat.getUid() + "_" + BEGINTIMEHOUR, DEFAULTBEGINTIMEHOUR);
		beginTimeMinute = SharePrefs.getInt(BaseApplication.mContext, UCSChat.getUid() + "_" + BEGINTIMEMINUTE, DEFAULTBEGINTIMEMINUTE);
		endTimeHour = SharePrefs.getInt(BaseApplication.mContext, UCSChat.getUid() + "_" + ENDTIMEHOUR, DEFAULTENDTIMEHOUR);
		endTimeMinute = SharePrefs.getInt(BaseApplication.mContext, UCSChat.getUid() + "_" + ENDTIMEMINUTE, DEFAULTENDTIMEMINUTE);
		initModule();
	}

	public void setNoDisturbingSwitch(boolean noDisturbingSwitch) {
		// Skips the preference write when the value is unchanged.
		if (this.noDisturbingSwitch == noDisturbingSwitch) {
			return;
		}
		this.noDisturbingSwitch = noDisturbingSwitch;
		SharePrefs.set(BaseApplication.mContext, UCSChat.getUid() + "_" + NODISTURBINGSWITCH, noDisturbingSwitch);
	}

	public boolean isNoDisturbingSwitch() {
		return noDisturbingSwitch;
	}

	public void setBeginTime(int beginHour, int beginMinute, int endHour, int endMinute) {
		setBeginTime(beginHour, beginMinute);
		setEndTime(endHour, endMinute);
		initModule();
	}

	public void setBeginTime(int beginTimeHour, int beginTimeMinute) {
		this.beginTimeHour = beginTimeHour;
		this.beginTimeMinute = beginTimeMinute;
		SharePrefs.setInt(BaseApplication.mContext, UCSChat.getUid() + "_" + BEGINTIMEHOUR, beginTimeHour);
		SharePrefs.setInt(BaseApplication.mContext, UCSChat.getUid() + "_" + BEGINTIMEMINUTE, beginTimeMinute);
		initModule();
	}

	public void setEndTime(int endTimeHour, int endTimeMinute) {
		this.endTimeHour = endTimeHour;
		this.endTimeMinute = endTimeMinute;
		SharePrefs.setInt(BaseApplication.mContext, UCSChat.getUid() + "_" + ENDTIMEHOUR, endTimeHour);
		SharePrefs.setInt(BaseApplication.mContext, UCSChat.getUid() + "_" + ENDTIMEMINUTE, endTimeMinute);
		initModule();
	}

	private void initModule() {
		// Module 1 means the window stays within one day (begin not after end). Module 2 means it
		// wraps past midnight, for example 22:00 to 07:00.
		if (beginTimeHour < endTimeHour || (beginTimeHour == endTimeHour && beginTimeMinute <= endTimeMinute)) {
			module = 1;
		} else {
			module = 2;
		}
	}

	/**
	 * 判断当前时间点是否处于免打扰设置时间内
	 */
	public boolean validateNoDisturbing() {
		if (!noDisturbingSwitch) {
			return false;
		}
		Date date = Calendar.getInstance().getTime();
		int hour = date.getHours();
		int minute = date.getMinutes();
		if (module == 1) {
			// Both bounds are inclusive. With the default 00:00 to 06:00, 03:30 and 06:00 are
			// quiet and 06:01 is not.
			if ((hour > beginTimeHour || (hour == beginTimeHour && minute >= beginTimeMinute))
					&& (hour < endTimeHour || (hour == endTimeHour && minute <= endTimeMinute))) {
				return true;
			}
		} else {
			// Morning side of a wrapping window: with 22:00 to 07:00, 05:00 passes here because it
			// is before both bounds, while 12:00 fails both this test and the next.
			if ((hour < beginTimeHour || (hour == beginTimeHour && minute <= beginTimeMinute)) 
					&& (hour < endTimeHour || (hour == endTimeHour && minute <= endTimeMinute))) {
				return true;
			}
			// Evening side: with 22:00 to 07:00, 23:15 is after both bounds and counts as quiet.
			if ((hour > beginTimeHour || (hour == beginTimeHour && minute >= beginTimeMinute)) 
					&& (hour > endTimeHour || (hour == endTimeHour && minute >= endTimeMinute))) {
				return true;
			}
		}
		return false;
	}

	public int getBeginTimeHour() {
		return beginTimeHour;
	}

	public int getBeginTimeMinute() {
		return beginTimeMinute;
	}
	
	public int getEndTimeHour() {
		return endTimeHour;
	}

	public int getEndTimeMinute() {
		return endTimeMinute;
	}
}
