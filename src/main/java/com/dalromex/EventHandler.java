/*
 * Delivers messages posted to the main looper to every registered Phone.Callback, choosing the
 * callback method from msg.what and passing msg.arg1. Callbacks sit in a map keyed by string and
 * guarded by this handler's monitor. handleMessage copies the map under that lock and calls each
 * callback outside it. A call-end message also posts a sticky CallEndStickyEvent and hangs up the
 * call.
 */
package com.dalromex;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.voip.event.CallEndStickyEvent;

import java.util.HashMap;
import java.util.Set;

/**
 * _Callback事件
 */
public class EventHandler extends Handler {

    private static volatile EventHandler instance;

    // Callback列表
    private HashMap<String, Phone.Callback> mCallbackHashMap;

    public EventHandler(){
        super(Looper.getMainLooper());
        mCallbackHashMap = new HashMap<>();
    }

    /**
     * Double-checked locking on the volatile field creates the shared instance once.
     */
    public static EventHandler getInstance() {
        if (instance == null) {
            synchronized (EventHandler.class) {
                if (instance == null) {
                    instance = new EventHandler();
                }
            }
        }
        return instance;
    }

    // 设置_Callback
    public void setCallback(String key, Phone.Callback _Callback){
        synchronized(this){
            // Empty keys and null callbacks are ignored, and putting an existing key replaces its
            // callback.
            if(!SDTextUtil.isEmpty(key) && _Callback!=null){
                mCallbackHashMap.put(key, _Callback);
            }
        }
    }

    // 取消_Callback
    public void unsetCallback(String key){
        synchronized(this){
            if(!SDTextUtil.isEmpty(key)){
                mCallbackHashMap.remove(key);
            }
        }
    }

    // 清除所有_Callback
    public void clearCallback(){
        synchronized(this){
            mCallbackHashMap.clear();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Reading the size outside the lock is only a quick exit; the copy below is what gets
        // delivered.
        if(mCallbackHashMap.size()<=0){
            return;
        }

        // Iterate over a copy taken under the lock, so callbacks may be set or unset during delivery.
        HashMap<String, Phone.Callback> snapshot;
        synchronized(this){
            snapshot = new HashMap<>(mCallbackHashMap);
        }
        Set<String> keys = snapshot.keySet();
        for(String key : keys) {
            Phone.Callback mCallback = snapshot.get(key);
            if(mCallback == null){
                continue;
            }
            switch (msg.what) {
                case 0:

                    mCallback.onRegisterOK(msg.arg1);

                    break;
                case 1:

                    mCallback.onRegisterFailed(msg.arg1);

                    break;
                case 2: {

                    mCallback.onIncomingCall(msg.arg1);

                    break;
                }
                case 3:

                    mCallback.onCallRinging(msg.arg1);

                    break;
                case 4:

                    mCallback.onCallConnected(msg.arg1);

                    break;

                // These three steps run once per registered callback, so with two callbacks the
                // sticky event is posted twice and Phone.hangup is called twice.
                case 5:{

                    mCallback.onCallEnd(msg.arg1);
                    SDEventManager.postSticky(new CallEndStickyEvent(msg.arg1));
                    Phone.hangup(msg.arg1);
                    break;
                }
                case 10:

                    mCallback.onStreamLost(msg.arg1);

                    break;
                // Codes without a case, such as 6 to 9, are ignored.
                default:
                    break;

            }

        }
    }
}
