/*
 * Gives the shared result bean a fixed QR-code result payload type and adds no members of its own.
 */
package com.welrozo.account.bean.user;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSQRCodeResultResponse;

public class CreateQRCodeResponse extends UCSResultBean<UCSQRCodeResultResponse> {
}
