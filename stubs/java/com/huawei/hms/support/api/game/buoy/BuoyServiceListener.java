// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): what follows the
// connection to the game box service. The stand-in never connects, so it tells the listener nothing.
package com.huawei.hms.support.api.game.buoy;

public interface BuoyServiceListener {
}
