/*
 * Gives the shared result bean a fixed user-register-info payload type and adds no members of its
 * own.
 */
package com.welrozo.account.bean.user;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserRegisterInfoResponse;

public class GetUserRegisterInfosResponse extends UCSResultBean<UCSUserRegisterInfoResponse> {
}
