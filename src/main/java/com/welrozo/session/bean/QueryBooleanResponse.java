package com.welrozo.session.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;

/**
 * 查询是否免打扰Bean
 */
public class QueryBooleanResponse extends UCSResultBean<Boolean> {

}
