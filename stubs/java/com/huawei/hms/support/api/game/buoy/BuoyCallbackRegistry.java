// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): callbacks kept by name
// for answers that come later (the game box closing its dialog), and the listeners told when the buoy is
// finished.
package com.huawei.hms.support.api.game.buoy;

import java.util.HashMap;
import java.util.Map;

public class BuoyCallbackRegistry {

    public interface ResultCallback {
        void onResult(int rst, String msg);
    }

    private static final BuoyCallbackRegistry INSTANCE = new BuoyCallbackRegistry();

    private final Map<String, ResultCallback> callbacks = new HashMap<>();

    public static BuoyCallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String name, ResultCallback callback) {
        callbacks.put(name, callback);
    }

    /** The buoy is finished: the callbacks waiting for it are dropped. */
    public synchronized void onBuoyFinished() {
        callbacks.clear();
    }
}
