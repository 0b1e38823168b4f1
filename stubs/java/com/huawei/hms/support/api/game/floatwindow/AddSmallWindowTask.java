// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): puts the manager's small
// window on the screen.
package com.huawei.hms.support.api.game.floatwindow;

import android.view.WindowManager;

class AddSmallWindowTask implements Runnable {

    private final FloatWindowManager manager;
    private final WindowManager windowManager;

    AddSmallWindowTask(FloatWindowManager manager, WindowManager windowManager) {
        this.manager = manager;
        this.windowManager = windowManager;
    }

    @Override
    public void run() {
        if (manager.smallWindow != null && manager.smallWindow.getParent() == null) {
            try {
                windowManager.addView(manager.smallWindow, manager.layoutParams);
                manager.setRequestShow(true);
            } catch (RuntimeException e) {
                manager.smallWindow = null;
            }
        }
    }
}
