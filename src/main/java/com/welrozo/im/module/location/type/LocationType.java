/*
 * Names the integer codes for where a location fix came from (failure, GPS, last, cached, Wi-Fi,
 * base-station and offline results) and wraps one such code in an immutable holder.
 */
package com.welrozo.im.module.location.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocationType {

    public static final int LOCATION_FAIL   = 0; //定位失败

    public static final int LOCATION_GPS    = 1; //GPS定位结果
    public static final int LOCATION_BEFORE = 2; //上次定位结果
    public static final int LOCATION_CACHE  = 4; //缓存定位结果
    public static final int LOCATION_BASE_STATION = 6; //基站定位结果
    public static final int LOCATION_WIFI = 5; //wifi定位结果
    public static final int LOCATION_OFF_LINE = 8; //离线定位结果


    /**
     * Source retention means the annotation only lets lint check that an int argument is one of
     * these constants. It leaves nothing at run time, and the codes are not contiguous: 3 and 7
     * are absent.
     */
    @IntDef({LOCATION_FAIL,LOCATION_GPS,LOCATION_BEFORE,LOCATION_CACHE,LOCATION_BASE_STATION,LOCATION_WIFI,LOCATION_OFF_LINE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationTypeDefault {}


    private final int mValue;

    public LocationType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
