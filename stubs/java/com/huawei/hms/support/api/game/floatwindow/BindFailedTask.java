// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): after the game box could
// not be bound, the buoy goes back to its resting state.
package com.huawei.hms.support.api.game.floatwindow;

class BindFailedTask implements Runnable {

    BindFailedTask(Object callback) {
    }

    @Override
    public void run() {
        FloatWindowManager manager = FloatWindowManager.getInstance();
        manager.reset();
        manager.refreshSmallWindow();
    }
}
