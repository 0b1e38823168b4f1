/*
 * Gives the shared result bean a fixed login payload type, used by every login handler.
 */
package com.welrozo.account.bean.auth;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSLoginResponse;

public class LoginResponse extends UCSResultBean<UCSLoginResponse> {
}
