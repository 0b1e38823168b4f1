/*
 * Formats a past timestamp in milliseconds as a relative label. It chooses from just now, minutes
 * ago, today, yesterday, the day before yesterday, a month-day form and a full date, using day and
 * year boundaries from the inherited SDDateUtils helpers.
 */
package com.welrozo.im.utils;

import android.content.Context;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDDateUtils;

public class DateUtils extends SDDateUtils {

    /**
     * 获取更新时间值
     *
     * @param context
     * @param getTimeMillis
     * @return
     */
    public static String getShowTimeValueByTime(Context context, long getTimeMillis) {
        final long currentTimeMillis = System.currentTimeMillis();

        // Zero, negative and future timestamps all read as just now, so the gap computed below is
        // never negative.
        if (getTimeMillis <= 0) {
            return context.getString(R.string.update_time_now);
        } else if (getTimeMillis > currentTimeMillis) {
            return context.getString(R.string.update_time_now);
        }

        final long todayStart = DateUtils.getToDayBeforeDayStartTime(0);
        final long yesterdayStart = DateUtils.getToDayBeforeDayStartTime(1);
        final long beforeYesterdayStart = DateUtils.getToDayBeforeDayStartTime(2);

        long poor = currentTimeMillis - getTimeMillis;
        if (poor < 1000 * 60) { // 一分钟内
            return context.getString(R.string.update_time_now);
        } else if (poor < 1000 * 60 * 60) { // 一小时内

            // Minutes use integer division, so a gap of 150,000 ms shows as 2.
            return context.getString(R.string.update_time_one_hour, poor / (1000 * 60) + "");
        } else {

            // From one hour back, the boundaries for day offsets 0, 1 and 2 decide the label,
            // checked from the most recent so each time matches the first range it falls into.
            // Older times show month and day within the current year, and a full date before it.
            if (getTimeMillis >= todayStart) {
                return context.getString(R.string.update_time_today,
                        DateUtils.showDateStringFormSimple(getTimeMillis, "HH:mm"));
            } else if (getTimeMillis >= yesterdayStart) {
                return context.getString(R.string.update_time_yesterday,
                        DateUtils.showDateStringFormSimple(getTimeMillis, "HH:mm"));
            } else if (getTimeMillis >= beforeYesterdayStart) {
                return context.getString(R.string.update_time_before_yesterday,
                        DateUtils.showDateStringFormSimple(getTimeMillis, "HH:mm"));
            } else {
                //  19:25  04-13/2014-08-27
                final long currentYearStart = DateUtils.getCurrentYearBeforeYearStartTime(0);
                if (getTimeMillis >= currentYearStart) {
                    return DateUtils.showDateStringFormSimple(getTimeMillis, "MM-dd HH:mm");
                } else {
                    return DateUtils.showDateStringFormSimple(getTimeMillis, "yyyy-MM-dd HH:mm");
                }
            }
        }
    }


}
