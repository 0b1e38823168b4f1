/*
 * Holds a year, month, day and time string for date wheels. Passing true presets 1990, 1, 1 and a
 * fixed time string. Passing false leaves zeros and null.
 */
package com.welrozo.im.module.user.info.widget.wheel;

/**
 * @Description:日期滑动数据存储
 */
public class DateInfo {

    public int year;

    public int month;

    public int day;

    public String time;

    public DateInfo(boolean isFormat) {
        if (isFormat) {
            year = 1990;
            month = 1;
            day = 1;
            time = "\ufffd\ufffd\ufffd\ufffd";
        }
    }

    @Override
    public String toString() {
        return "year:" + year + ",month:" + month + ",day" + day;
    }
}
