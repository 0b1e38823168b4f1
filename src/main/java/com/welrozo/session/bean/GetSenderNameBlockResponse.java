package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * 获取免打扰，会话置顶，会话备注 Bean
 *
 */
public class GetSenderNameBlockResponse extends UCSResultBean<String> {
}
