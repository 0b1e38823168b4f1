/*
 * Defines a broadcast action string made of this interface's fully qualified name plus a fixed
 * suffix.
 */
package com.welrozo.im.sdk.communication.course.hook.broadcast;

public interface BroadcastEvent {
    String ACTION_REPEAT_INIT_IM_SERVER = BroadcastEvent.class.getName() + "_repeat_init_im_server";
}
