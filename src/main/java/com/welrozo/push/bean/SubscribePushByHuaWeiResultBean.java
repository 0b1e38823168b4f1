/*
 * Result type for a HuaWei subscribe request, typed on UCSPushResponse.
 */
package com.welrozo.push.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.push.response.UCSPushResponse;

public class SubscribePushByHuaWeiResultBean extends UCSResultBean<UCSPushResponse> {
}
