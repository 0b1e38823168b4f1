/*
 * Stores settings in the private UCS_INIT_BEFORE preferences file: the IM server address and
 * whether the user-protocol dialog should be shown. Each static helper builds a fresh manager
 * through newInstance and delegates to the base class's typed getters and setters. Keys carry no
 * user prefix, so these values are shared by every account.
 */
package com.welrozo.im.storage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.brameto.activity.R;

import com.welrozo.im.sdk.storage.ASharedPreferencesManager;

public class UCSBeforeInitSharePrefManager extends ASharedPreferencesManager {

    private static final String NAME = "UCS_INIT_BEFORE";

    private static final String UCS_IM_ADDRESS = "ucs_im_address";

    private static final String UCS_SHOW_USER_PROTOCOL_DIALOG = "UCS_SHOW_USER_PROTOCOL_DIALOG";

    @Override
    protected SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static UCSBeforeInitSharePrefManager newInstance() {
        return new UCSBeforeInitSharePrefManager();
    }

    public static void setUCSIMAddress(Context context, String value) {
        newInstance().setString(context, UCS_IM_ADDRESS, value);
    }

    public static String getUCSIMAddress(Context context) {
        // Falls back to the custom_lgs_serverUrl string resource when no address has been saved.
        return newInstance().getString(context, UCS_IM_ADDRESS, context.getString(R.string.custom_lgs_serverUrl));
    }

    public static boolean isShowUserProtocolDialog(Context context){
        // Defaults to true, and the setter below can only write false, so the dialog keeps showing
        // until that setter is called once.
        return newInstance().getBoolean(context, UCS_SHOW_USER_PROTOCOL_DIALOG, true);
    }

    public static void setUcsShowUserProtocolDialog(Context context) {
        newInstance().setBoolean(context, UCS_SHOW_USER_PROTOCOL_DIALOG, false);
    }
}
