package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

/**
 * 会话最后一条消息Bean
 */
public class SessionLastMsgResponse extends UCSResultBean<SessionListDBEntity> {

}
