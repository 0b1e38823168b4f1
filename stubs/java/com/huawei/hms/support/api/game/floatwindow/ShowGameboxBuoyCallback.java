// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): takes the game box's
// answer to "show the buoy": retCode 0 in the JSON answer means it has news (red dot), anything else not.
package com.huawei.hms.support.api.game.floatwindow;

import com.huawei.hms.support.api.game.buoy.BuoyRequest;

import org.json.JSONException;
import org.json.JSONObject;

class ShowGameboxBuoyCallback implements BuoyRequest.Callback {

    private final FloatWindowManager manager;

    ShowGameboxBuoyCallback(FloatWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(int callCode, String msg) {
        int state = 1;
        if (callCode == 0 && msg != null) {
            try {
                state = new JSONObject(msg).getInt("retCode") == 0 ? 0 : 1;
            } catch (JSONException e) {
                state = 1;
            }
        }
        manager.setBuoyState(state);
    }
}
