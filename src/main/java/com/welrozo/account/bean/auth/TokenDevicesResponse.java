/*
 * Gives the shared result bean a fixed token-devices payload type, so Gson has a concrete class to
 * parse into.
 */
package com.welrozo.account.bean.auth;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSTokenDevicesResponse;

public class TokenDevicesResponse extends UCSResultBean<UCSTokenDevicesResponse> {
}
