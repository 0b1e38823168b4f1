// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the listener of the game
// box service while no floating window is shown.
package com.huawei.hms.support.api.game.floatwindow;

import com.huawei.hms.support.api.game.buoy.BuoyServiceListener;

class DefaultServiceListener implements BuoyServiceListener {
}
