/*
 * Carries login data into Quareto by broadcast. sendBroadcast packs the token and host URL into an
 * intent limited to this package, adding the icon URL and signature only when they are non-empty.
 * onReceive reads those extras into fields and stores the icon and signature on the Quareto
 * instance. It then calls initSNS with the host and token.
 */
package com.quareto.sociax.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.quareto.sociax.t4.android.Quareto;

import org.jetbrains.annotations.NotNull;

public class LoginReceiver extends BroadcastReceiver {
    private static final String ACTION = "com.quareto.sociax.receiver.LoginReceiver";
    private static final String HOST_URL = "host_url";
    private static final String TOKEN = "token";
    private static final String USER_ICON_URL = "user_icon_url";
    private static final String SIGN = "sign";
    private String mToken;
    private String mHostUrl;
    private String mSign;
    private String mUserIconUrl;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only a missing or blank action is rejected here; any other non-blank action goes on to
        // read the extras.
        if (intent == null || intent.getAction() == null || intent.getAction().trim().length() == 0)
            return;
        initFromParameter(intent);
        // The icon and signature are set before initSNS runs, so they are already in place for it;
        // either may be null when the sender left it out.
        Quareto.getInstance().myLocalPicUrl = mUserIconUrl;
        Quareto.getInstance().myLocalSign = mSign;
        Quareto.getInstance().initSNS(mHostUrl, mToken, null);
    }

    private void initFromParameter(Intent intent) {
        // With no extras, every field keeps its earlier value, which is null on a fresh receiver
        // instance.
        if (intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey(HOST_URL)) {
            mHostUrl = bundle.getString(HOST_URL);
        }
        if (bundle.containsKey(TOKEN)) {
            mToken = bundle.getString(TOKEN);
        }
        if (bundle.containsKey(USER_ICON_URL)) {
            mUserIconUrl = bundle.getString(USER_ICON_URL);
        }
        if (bundle.containsKey(SIGN)) {
            mSign = bundle.getString(SIGN);
        }
    }

    public static void sendBroadcast(@NotNull Context context, @NotNull String token, @NotNull String hostUrl, String mainUrl, String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(TOKEN, token);
        bundle.putString(HOST_URL, hostUrl);
        // Empty strings are left out rather than stored, so the receiver sees that key as missing
        // and does not overwrite the field.
        if (!TextUtils.isEmpty(mainUrl)) {
            bundle.putString(USER_ICON_URL, mainUrl);

        }

        if (!TextUtils.isEmpty(sign)) {
            bundle.putString(SIGN, sign);
        }
        Intent intent = new Intent();
        intent.setAction(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
    }

}
