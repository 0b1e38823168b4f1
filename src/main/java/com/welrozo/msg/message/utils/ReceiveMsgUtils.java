/*
 * Walks a received message list and flags each offline audio message as unread, changing the items
 * in place.
 */
package com.welrozo.msg.message.utils;

import com.welrozo.im.sdk.communication.course.bean.message.UCSExtendData;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

import java.util.ArrayList;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

public class ReceiveMsgUtils {

    /**
     * The list itself must not be null, or the loop throws; null entries are skipped, and other
     * message types are left untouched.
     */
    public static void calculateImageSize(List<UCSMessageItem> messageItems) {
        List<String> msgIds = null;

        for (UCSMessageItem item : messageItems) {
            if (item == null) {
                continue;
            }

            if (item.getMessageType() == UCSMessageType.MSG_TYPE_AUDIO_OFFLINE) {
                // Items without extension data get a fresh UCSExtendData first, so the unread flag
                // is never set on null.
                if (item.getExtendData() == null) {
                    item.setExtendData(new UCSExtendData());
                }
                item.getExtendData().setUnread(true);

                if (msgIds == null) {
                    msgIds = new ArrayList<>();
                }
                msgIds.add(item.getMsgid());
            }
        }

    }
}
