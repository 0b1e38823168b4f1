/*
 * Result type for an unsubscribe request, typed on UCSPushResponse.
 */
package com.welrozo.push.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.push.response.UCSPushResponse;

public class UnSubscribePushResultBean extends UCSResultBean<UCSPushResponse> {
}
