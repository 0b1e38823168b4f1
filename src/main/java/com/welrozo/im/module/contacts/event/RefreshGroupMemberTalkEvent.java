/*
 * Declares no fields or methods, so an instance carries only its type.
 */
package com.welrozo.im.module.contacts.event;

public class RefreshGroupMemberTalkEvent {
}
