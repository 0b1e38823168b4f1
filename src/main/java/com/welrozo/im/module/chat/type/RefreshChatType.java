/*
 * Wraps an int event code for the chat screen: delete all messages, close the forwarding screen or
 * finish the activity. Its IntDef is checked only by lint, so any int is accepted at run time.
 */
package com.welrozo.im.module.chat.type;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RefreshChatType {

    public static final int EVENT_TYPE_DEL_ALL_MSG = -1;
    public static final int EVENT_TYPE_CLOSE_FORWARD_UI  = 1;
    public static final int EVENT_TYPE_FINISH_ACTIVITY  = 2;

    private final int mValue;

    public RefreshChatType(@RefreshChatTypeDefault int value) {
        this.mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    @IntDef({EVENT_TYPE_DEL_ALL_MSG, EVENT_TYPE_CLOSE_FORWARD_UI, EVENT_TYPE_FINISH_ACTIVITY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshChatTypeDefault {

    }
}
