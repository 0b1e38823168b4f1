/*
 * Gives the shared result bean a fixed verification-code payload type, so Gson has a concrete
 * class to parse into.
 */
package com.welrozo.account.bean.auth;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.auth.UCSVerificationCodeResponse;

public class VerificationCodeResponse extends UCSResultBean<UCSVerificationCodeResponse> {
}
