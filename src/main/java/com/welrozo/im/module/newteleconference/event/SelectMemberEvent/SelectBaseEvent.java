/*
 * Empty common supertype with no state, extended by the member-selection event classes.
 */
package com.welrozo.im.module.newteleconference.event.SelectMemberEvent;

public class SelectBaseEvent {
}
