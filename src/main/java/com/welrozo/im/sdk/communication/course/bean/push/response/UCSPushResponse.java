/*
 * Empty response type with no fields or methods.
 */
package com.welrozo.im.sdk.communication.course.bean.push.response;

public class UCSPushResponse {
}
