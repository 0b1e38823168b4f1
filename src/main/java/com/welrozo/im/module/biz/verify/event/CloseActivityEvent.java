/*
 * Carries no data, so an instance signals only through its type.
 */
package com.welrozo.im.module.biz.verify.event;

public class CloseActivityEvent {
}
