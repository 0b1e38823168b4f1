package com.welrozo.imsdk;

/*
 * Robolectric shadow of com.welrozo.imsdk.service.ServiceHelper, part of the stand-in for the
 * native library "imsdk" (see ImEngine): dropping the long connection, which the stand-in only
 * tells the notify handler about (it opens none).
 */

import com.welrozo.imsdk.types.NetworkStatus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.internal.DoNotInstrument;

@DoNotInstrument
@Implements(className = "com.welrozo.imsdk.service.ServiceHelper")
public class ShadowServiceHelper {

    @Implementation
    protected static void disconnectLong() {
        if (ImEngine.current == null) {
            return;
        }
        ImEngine.post(() -> {
            if (ImEngine.notifyHandler != null) {
                ImEngine.notifyHandler.onNetworkStatusUpdate(NetworkStatus.Disconnect);
            }
        });
    }
}
