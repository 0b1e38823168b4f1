/*
 * Holds one share event code that names where content was shared, from contact and chat targets
 * through social apps, the browser, a note and link copying to the system share sheet, as an
 * immutable int wrapper.
 */
package com.welrozo.im.sdk.communication.course.bean.event.type;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享事件码
 */
public class ShareEventCodeType {
    /**
     * The codes run 1 through 9 with no gaps; a new target needs both a constant here and an entry
     * in the IntDef list below, or lint will flag it when passed in.
     */
    public static final int CONTACT = 1;//CC联系人
    public static final int COLLECT = 2;//云聊小助手
    public static final int CC_CHAT = 3;//超联会话
    public static final int WE_CHAT_FRIEND = 4;//微信好友
    public static final int WE_CHAT_MOMENTS = 5;//微信朋友圈
    public static final int BROWSER_APP = 6;//浏览器app
    public static final int NOTE = 7;//便签
    public static final int COPY_LINK = 8;//复制链接
    public static final int SYSTEM_SHARE = 9;//系统分享

    //内容，Label
    @IntDef({
            CONTACT,
            COLLECT,
            CC_CHAT,
            WE_CHAT_FRIEND,
            WE_CHAT_MOMENTS,
            BROWSER_APP,
            NOTE,
            COPY_LINK,
            SYSTEM_SHARE
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareEventCodeTypeDefault {}
    //内容，Value
    private final int mValue;
    /**
     * The annotation has source retention, so nothing checks the value at runtime and an
     * out-of-range int such as 0 is kept as is.
     */
    public ShareEventCodeType(@ShareEventCodeType.ShareEventCodeTypeDefault int value) {
        mValue = value;
    }
    @ShareEventCodeType.ShareEventCodeTypeDefault
    public int getValue() {
        return mValue;
    }
}
