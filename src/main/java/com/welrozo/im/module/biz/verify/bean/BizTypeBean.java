package com.welrozo.im.module.biz.verify.bean;

import com.welrozo.session.storage.db.bean.BizTypeTable;

/**
 * 一条校验（系统）消息的通知内容：所属业务类型、未读数、内容、时间、会话和置顶
 */
public class BizTypeBean {
    private final BizTypeTable bizTypeTable;
    private final int unreadCount;
    private final String content;
    private final long sendTime;
    private final int sessionId;
    private final int sessionType;
    private final boolean isTop;

    public BizTypeBean(BizTypeTable bizTypeTable, int unreadCount, String content, long sendTime, int sessionId, int sessionType, boolean isTop) {
        this.bizTypeTable = bizTypeTable;
        this.unreadCount = unreadCount;
        this.content = content;
        this.sendTime = sendTime;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.isTop = isTop;
    }

    public String getContent() {
        return content;
    }
}
