// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): redraws the small window
// when the buoy state changes (message 1).
package com.huawei.hms.support.api.game.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FloatWindowHandler extends Handler {

    private final FloatWindowManager manager;

    FloatWindowHandler(FloatWindowManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            manager.refreshSmallWindow();
        }
    }
}
