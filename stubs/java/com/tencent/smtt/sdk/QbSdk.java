/*
 * Stand-in for the X5 web engine (com.tencent.smtt, not served; a renderer): hands on to android.webkit.
 */
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }

    /** The system engine needs no download or set-up; the callback hears that the (system) core is ready. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
