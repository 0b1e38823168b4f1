/*
 * Gives the shared result bean a fixed device-status payload type and adds no members of its own.
 */
package com.welrozo.account.bean.status;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSDeviceStatusResponse;

public class DeviceStatusResponse extends UCSResultBean<UCSDeviceStatusResponse> {
}
