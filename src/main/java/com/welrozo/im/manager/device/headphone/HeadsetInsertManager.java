/*
 * Watches wired headset plug events and forwards them to tagged listeners. The constructor seeds
 * the inserted flag from AudioManager and registers a receiver for the plug broadcast and the
 * becoming-noisy broadcast. A plug event with state 1 reports true, while removal is reported
 * through becoming-noisy as false.
 */
package com.welrozo.im.manager.device.headphone;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.welrozo.im.sdk.cache.ICacheInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * 该类功能是监听 耳机插入拔出。
 */

public class HeadsetInsertManager implements ICacheInfo {

    private Map<String,HeadsetInsertListener> mCacheListenerMap;
    private static final String ACTION_HEADSET_PLUG = "android.intent.action.HEADSET_PLUG";
    private static final String AUDIO_STATE = "state";
    private boolean isInsertHeadset; //是否插入耳机
    private Application mApplication;

    public HeadsetInsertManager(Application application){
        mApplication = application;
        mCacheListenerMap = new HashMap<>();
        AudioManager audioManager =  (AudioManager) mApplication.getSystemService(Context.AUDIO_SERVICE);
        // Seeds the flag with the system state at construction, before any broadcast arrives.
        isInsertHeadset = audioManager.isWiredHeadsetOn();
        IntentFilter intentFilter = new IntentFilter();
        //监听耳机插拔
        intentFilter.addAction(ACTION_HEADSET_PLUG);
        intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mApplication.registerReceiver(mainBroadcastReceiver, intentFilter);
    }

    private void onChange(boolean changed){
         if(mCacheListenerMap == null || mCacheListenerMap.size() == 0) return;

        // Loops over the live map, so a listener must not add or remove listeners from inside
        // onChangeAudio.
        for (HeadsetInsertListener listener: mCacheListenerMap.values()) {
            listener.onChangeAudio(changed);
        }
    }

    /**
     * 耳机插拔的监听回调
     */
    private BroadcastReceiver mainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // state：0 表示拔出，1 表示插入
            if (ACTION_HEADSET_PLUG.equals(action) && intent.hasExtra(AUDIO_STATE)) {
                int state = intent.getIntExtra(AUDIO_STATE, 0); // 0:拔出 1:插入
                // A plug event with state 0 is ignored here. Unplugging is reported by the
                // becoming-noisy branch instead, which also fires for other output changes, such
                // as a Bluetooth audio device disconnecting.
                if (state == 1) {
                    isInsertHeadset = true;
                    onChange(isInsertHeadset);
                }
            } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                isInsertHeadset = false;
                onChange(isInsertHeadset);
            }
        }
    };

    public void addListener(String tag , HeadsetInsertListener insertListener){
        if(tag == null) return;
        // The same tag replaces the earlier listener; a null tag is ignored.
        mCacheListenerMap.put(tag,insertListener);
    }

    public void removeListener(String tag){
        if(tag != null && mCacheListenerMap.containsKey(tag)){
            mCacheListenerMap.remove(tag);
        }
    }

    @Override
    public void reset() {
        // Clears the listeners and the flag but leaves the receiver registered.
        isInsertHeadset = false;
        mCacheListenerMap.clear();
    }

    public boolean isInsertHeadset(){
        // Queries AudioManager on every call instead of returning the tracked isInsertHeadset
        // flag.
        AudioManager audioManager =  (AudioManager) mApplication.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }
}
