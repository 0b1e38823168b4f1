/*
 * Empty RequestBean with no fields, so an instance carries no data beyond its type.
 */
package com.welrozo.im.sdk.communication.course.bean.session.request;

import com.welrozo.im.sdk.communication.course.bean.RequestBean;

public class SessionClearAllBadgeRequest implements RequestBean {
}
