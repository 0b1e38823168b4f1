/*
 * Gives the shared result bean a fixed authorized-devices payload type, so Gson has a concrete
 * class to parse into.
 */
package com.welrozo.account.bean.auth;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSAuthorizedDevicesResponse;

public class AuthorizedDevicesResponse extends UCSResultBean<UCSAuthorizedDevicesResponse> {
}
