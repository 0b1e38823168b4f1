/*
 * Forwards a string payload to every VideoMeetingListener registered under a string key. Listeners
 * are kept in a HashMap, and notifyListener calls each one with the same payload. reset removes
 * every listener.
 */
package com.welrozo.im.cache;

import com.welrozo.im.cache.listener.VideoMeetingListener;
import com.welrozo.im.sdk.cache.ICacheInfo;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions:视频通话
 */
public class VideoMeetingCache implements ICacheInfo {
    private Map<String, VideoMeetingListener> mVideoMeetingListenerMap = null;

    public VideoMeetingCache() {
        mVideoMeetingListenerMap = new HashMap<>();
    }

    @Override
    public void reset() {
        mVideoMeetingListenerMap.clear();
    }

    public void addListener(String key, VideoMeetingListener listener) {
        // Reusing a key replaces the earlier listener.
        mVideoMeetingListenerMap.put(key, listener);
    }

    public void removeListener(String key) {
        if (mVideoMeetingListenerMap.containsKey(key)) {
            mVideoMeetingListenerMap.remove(key);
        }
    }

    /**
     * Iterates a copy so listeners can register or remove listeners during changeData; HashMap
     * gives no call order.
     */
    public void notifyListener(String jsonObject) {
        if (mVideoMeetingListenerMap == null || mVideoMeetingListenerMap.size() == 0) return;

        Map<String, VideoMeetingListener> map = new HashMap<>();
        map.putAll(mVideoMeetingListenerMap);

        Collection<VideoMeetingListener> collection = map.values();
        for (VideoMeetingListener item : collection) {
            item.changeData(jsonObject);
        }
    }
}
