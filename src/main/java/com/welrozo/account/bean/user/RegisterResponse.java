/*
 * Gives the shared result bean a fixed register payload type and adds no members of its own.
 */
package com.welrozo.account.bean.user;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSRegisterResponse;

public class RegisterResponse extends UCSResultBean<UCSRegisterResponse> {
}
