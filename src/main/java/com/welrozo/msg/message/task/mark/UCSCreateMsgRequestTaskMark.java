/*
 * Task mark carrying one create-message request bean. The bean comes from the constructor or the
 * setter. The getter never returns null: a missing bean is replaced by a new empty one.
 */
package com.welrozo.msg.message.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.bean.request.UCSCreateMsgRequestBean;

public class UCSCreateMsgRequestTaskMark extends UCSTaskMark {

    private UCSCreateMsgRequestBean mUCSCreateMsgRequestBean;

    public UCSCreateMsgRequestTaskMark() {
        super();

    }

    public UCSCreateMsgRequestTaskMark(UCSCreateMsgRequestBean _UCSCreateMsgRequestBean) {
        super();
        this.mUCSCreateMsgRequestBean = _UCSCreateMsgRequestBean;
    }

    /**
     * The bean is created lazily and stored, so later reads and writes through the returned object
     * all reach the same bean. This holds even after null was set.
     */
    public UCSCreateMsgRequestBean getUCSCreateMsgRequestBean() {
        if (this.mUCSCreateMsgRequestBean == null) {
            this.mUCSCreateMsgRequestBean = new UCSCreateMsgRequestBean();
        }
        return this.mUCSCreateMsgRequestBean;
    }

    public void setUCSCreateMsgRequestBean(UCSCreateMsgRequestBean _UCSCreateMsgRequestBean) {
        this.mUCSCreateMsgRequestBean = _UCSCreateMsgRequestBean;
    }

}
