/*
 * Task mark carrying one query-message request bean, supplied through the constructor or the
 * setter and read back through a getter that never yields null.
 */
package com.welrozo.msg.message.task.mark;

import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;

public class UCSQueryMsgRequestTaskMark extends UCSTaskMark {
    private UCSQueryMsgRequestBean mUCSQueryMsgRequestBean;

    public UCSQueryMsgRequestTaskMark() {
        super();
    }

    /**
     * If no bean was supplied, or null was set, a new empty bean is created here and kept for
     * later calls.
     */
    public UCSQueryMsgRequestBean getUCSQueryMsgRequestBean() {
        if (this.mUCSQueryMsgRequestBean == null) {
            this.mUCSQueryMsgRequestBean = new UCSQueryMsgRequestBean();
        }
        return this.mUCSQueryMsgRequestBean;
    }

    public void setUCSQueryMsgRequestBean(UCSQueryMsgRequestBean _QueryMsgRequestBean) {
        this.mUCSQueryMsgRequestBean = _QueryMsgRequestBean;
    }
	
	 public UCSQueryMsgRequestTaskMark(UCSQueryMsgRequestBean _UCSQueryMsgRequestBean){
		super();
		this.mUCSQueryMsgRequestBean=_UCSQueryMsgRequestBean;
	}
}
