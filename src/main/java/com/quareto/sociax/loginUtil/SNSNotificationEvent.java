/*
 * Defines the QR notification message code and a source-retained annotation type for SNS events.
 */
package com.quareto.sociax.loginUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SNSNotificationEvent {
    public static final int QR_VALUE = 0x124;

    @Retention(RetentionPolicy.SOURCE)
    public @interface SNSNotificationEventType {

    }
}
