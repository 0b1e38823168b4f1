/*
 * Holds one key for the kind of object a share goes to, a person, a group or an enterprise, as an
 * immutable int wrapper.
 */
package com.welrozo.im.sdk.communication.course.bean.event.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享事件，分享对象的Key值
 */
public class ShareEventObjectKeyType {
    public static final int USER = 1;//普通人
    public static final int GROUP = 2;//群组
    public static final int ENTER = 3;//企业

    //内容，Label
    @IntDef({
            USER,
            GROUP,
            ENTER
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareEventObjectKeyTypeDefault {}
    //内容，Value
    private final int mValue;
    /**
     * The IntDef limits values to 1 through 3 only at build time through lint; any other int is
     * stored unchanged.
     */
    public ShareEventObjectKeyType(@ShareEventObjectKeyTypeDefault int value) {
        mValue = value;
    }
    @ShareEventObjectKeyTypeDefault
    public int getValue() {
        return mValue;
    }
}
