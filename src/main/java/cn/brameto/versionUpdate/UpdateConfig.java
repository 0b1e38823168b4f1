/*
 * Stores a Context statically and can install a custom update backend on the UpdateAgent
 * singleton.
 */
package cn.brameto.versionUpdate;

import android.content.Context;

public class UpdateConfig {
    public static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static void init(Context context, AppVersionUpdate version) {
        mContext = context;
        UpdateAgent.getInstance().setVersionUpdate(version);
    }
}
