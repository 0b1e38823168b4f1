/*
 * Carries no fields, so only its RequestBean type distinguishes the call.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.status;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetDeviceStatusRequest implements RequestBean {
}
