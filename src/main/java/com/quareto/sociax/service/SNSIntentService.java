/*
 * Starts SNS login from a started-service intent. startThisIntentService and
 * getStartThisServiceBundle pack the token and host URL, plus the icon URL and signature when
 * non-empty. onStartCommand reads them back, stores the icon and signature on the Quareto instance
 * and calls initSNS with an empty success listener. The service returns no binder and keeps no
 * state of its own.
 */
package com.quareto.sociax.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quareto.sociax.t4.android.Quareto;

import org.jetbrains.annotations.NotNull;

public class SNSIntentService extends Service {


    private static final String HOST_URL = "host_url";
    private static final String TOKEN = "token";
    private static final String USER_ICON_URL = "user_icon_url";
    private static final String SIGN = "sign";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        initFromParams(intent);
        // The return value is the default start mode from Service; nothing in this class calls
        // stopSelf.
        return super.onStartCommand(intent, flags, startId);
    }

    private void initFromParams(Intent intent) {
        // A null intent, which the system can pass when it restarts the service, or an intent
        // without extras skips initSNS entirely.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // Missing keys leave host and token null, and initSNS is still called with those nulls.
        String hostUrl = null;
        String token = null;
        if (bundle.containsKey(HOST_URL)) {
            hostUrl = bundle.getString(HOST_URL);

        }
        if (bundle.containsKey(TOKEN)) {
            token = bundle.getString(TOKEN);
        }
        if (bundle.containsKey(USER_ICON_URL)) {
            Quareto.getInstance().myLocalPicUrl = bundle.getString(USER_ICON_URL);

        }
        if (bundle.containsKey(SIGN)) {
            Quareto.getInstance().myLocalSign = bundle.getString(SIGN);
        }
        // The listener does nothing, so a successful login is not reported back along this path.
        Quareto.getInstance().initSNS(hostUrl, token, new Quareto.LoginSuccessListener() {
            @Override
            public void loginSuccess() {

            }
        });
    }

    public static void startThisIntentService(Context context, @NotNull String token, @NotNull String hostUrl, String userIconUrl, String sign) {
        Intent intent = new Intent(context, SNSIntentService.class);
        intent.putExtras(getStartThisServiceBundle(token, hostUrl, userIconUrl, sign));
        context.startService(intent);
    }

    /**
     * An empty icon URL or signature is left out, so initFromParams leaves the matching Quareto
     * field unchanged instead of clearing it.
     */
    public static Bundle getStartThisServiceBundle(@NotNull String token, @NotNull String hostUrl, String userIconUrl, String sign) {
        Bundle bundle = new Bundle();
        bundle.putString(TOKEN, token);
        bundle.putString(HOST_URL, hostUrl);
        if (!TextUtils.isEmpty(userIconUrl)) {
            bundle.putString(USER_ICON_URL, userIconUrl);

        }
        if (!TextUtils.isEmpty(sign)) {
            bundle.putString(SIGN, sign);
        }
        return bundle;
    }


}
