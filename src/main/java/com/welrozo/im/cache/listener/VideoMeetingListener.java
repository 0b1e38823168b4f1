/*
 * Callback contract whose single method receives one string payload, with its format left to
 * callers.
 */
package com.welrozo.im.cache.listener;

public interface VideoMeetingListener {
    
    public void changeData(String info);

}
