/*
 * Holds one immutable int forward type and defines a share-send type constant plus two event
 * codes.
 */
package com.welrozo.im.module.contacts.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ForwardType {

    //发送空消息头，用于发送分享进来的图片、视频
    public static final int SEND_SHARE_IMAGE_TYPE = -1;

    public static final int EVENT_TYPE_CLOSE_FORWARD_UI = 1;
    public static final int EVENT_TYPE_FINISH_ACTIVITY = 2;

    /**
     * Source retention means only tooling checks annotated ints against the single listed value,
     * with no runtime effect.
     */
    @IntDef({SEND_SHARE_IMAGE_TYPE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ForwardTypeDefault {
    }

    private final int mValue;

    public ForwardType(int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
