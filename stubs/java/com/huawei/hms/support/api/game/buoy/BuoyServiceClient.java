// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the client of the game box
// service. No game box is installed here, so every request is answered as a failed bind (call code 10).
package com.huawei.hms.support.api.game.buoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BuoyServiceClient {

    /** The call code of a request whose game box service could not be bound. */
    public static final int CALL_CODE_BIND_FAILED = 10;

    private static final BuoyServiceClient INSTANCE = new BuoyServiceClient();

    private final List<BuoyServiceListener> listeners = new ArrayList<>();
    private BuoyCallbackRegistry.ResultCallback subAccountCallback;

    public static BuoyServiceClient getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(BuoyServiceListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unregisterListener(BuoyServiceListener listener) {
        listeners.remove(listener);
    }

    public void setSubAccountCallback(BuoyCallbackRegistry.ResultCallback callback) {
        subAccountCallback = callback;
    }

    public void showBuoyWindow(Context context, BuoyRequest.Callback callback, int popType, String gameId,
                               String appId, String token) {
        bindFailed(callback);
    }

    public void finishBuoy(Context context, BuoyRequest.Callback callback, String gameId, String appId, String token) {
        bindFailed(callback);
    }

    public void requestGameboxBuoy(Context context, BuoyRequest.Callback callback, String gameId, String appId,
                                   String token) {
        bindFailed(callback);
    }

    private static void bindFailed(final BuoyRequest.Callback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CALL_CODE_BIND_FAILED, null);
            }
        });
    }
}
