// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): a request to the game box
// about its floating buoy, answered through Callback with a call code and a JSON text.
package com.huawei.hms.support.api.game.buoy;

public class BuoyRequest {

    public interface Callback {
        void onResult(int callCode, String msg);
    }
}
