/*
 * Carries no fields, so only its RequestBean type distinguishes the call.
 */
package com.welrozo.im.sdk.communication.course.bean.account.request.user;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class GetUserInfoRequest implements RequestBean {//没有属性
}
