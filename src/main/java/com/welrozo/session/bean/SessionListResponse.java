package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.List;

/**
 * 会话列表Bean
 */
public class SessionListResponse extends UCSResultBean<List<SessionListDBEntity>> {

}
