// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): usage events; with no
// Huawei analytics service here, each event goes to the Android log.
package com.huawei.hms.support.api.game.util;

import android.content.Context;
import android.util.Log;

public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, String eventId, String value) {
        Log.i("EventReporter", eventId + ": " + value);
    }
}
