/*
 * Passes every result it receives unchanged to the manager's onFinishBuoyResult, and
 * showSmallWindow registers one under "finishBuoyDialog".
 */
package com.huawei.hms.support.api.game.floatwindow;

import com.huawei.hms.support.api.game.buoy.BuoyCallbackRegistry;

class ManagerResultForwarder implements BuoyCallbackRegistry.ResultCallback {
    final FloatWindowManager manager;

    ManagerResultForwarder(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int rst, String msg) {
        this.manager.onFinishBuoyResult(rst, msg);
    }
}
