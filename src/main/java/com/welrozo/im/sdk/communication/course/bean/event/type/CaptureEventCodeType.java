/*
 * Holds one capture event code, screenshot or screen recording, as an immutable int wrapper.
 */
package com.welrozo.im.sdk.communication.course.bean.event.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 截屏事件码
 */
public class CaptureEventCodeType {
    public static final int CAPTURE = 1;//截屏
    public static final int RECORD = 2;//录屏

    //内容，Label
    @IntDef({
            CAPTURE,
            RECORD
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CaptureEventCodeTypeDefault {}
    //内容，Value
    private final int mValue;
    /**
     * The IntDef check runs only in lint at build time; at runtime any int is stored unchanged.
     */
    public CaptureEventCodeType(@CaptureEventCodeTypeDefault int value) {
        mValue = value;
    }
    @CaptureEventCodeTypeDefault
    public int getValue() {
        return mValue;
    }
}
