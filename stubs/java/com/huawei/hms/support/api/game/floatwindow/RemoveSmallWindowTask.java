// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): takes the manager's
// small window off the screen.
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;

class RemoveSmallWindowTask implements Runnable {

    private final FloatWindowManager manager;
    private final Activity activity;

    RemoveSmallWindowTask(FloatWindowManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void run() {
        FloatWindowSmallView view = manager.smallWindow;
        if (view != null && view.getParent() != null) {
            manager.getWindowManager(activity).removeView(view);
        }
        manager.smallWindow = null;
    }
}
