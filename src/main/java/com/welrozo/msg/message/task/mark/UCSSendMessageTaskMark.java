/*
 * Task mark carrying the message item to send; it starts null and only the setter fills it, so the
 * getter returns null until then.
 */
package com.welrozo.msg.message.task.mark;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;

public class UCSSendMessageTaskMark extends UCSTaskMark {

    private UCSMessageItem mUCSMessageItem;

    public UCSMessageItem getUCSMessageItem() {
        return this.mUCSMessageItem;
    }

    public void setUCSMessageItem(UCSMessageItem _UCSMessageItem) {
        this.mUCSMessageItem = _UCSMessageItem;
    }

}
