/*
 * Result bean whose payload is a UCSOpenJssdk object, adding no members.
 */
package com.welrozo.im.bean;

import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bean.power.UCSOpenJssdk;

public class UCSOpenJssdkResult extends UCSResultBean<UCSOpenJssdk> {
}
