/*
 * Carries an update notice text and whether the update is forced.
 */
package com.welrozo.im.event;

public class AppUpdateEvent {
	public String content;
	public boolean isForceUpdate;

	public AppUpdateEvent(String content, boolean isForceUpdate) {
		this.content = content;
		this.isForceUpdate = isForceUpdate;
	}
}
