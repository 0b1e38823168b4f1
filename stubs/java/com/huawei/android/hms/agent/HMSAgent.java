// Stand-in for the Huawei push service and its agent (com.huawei.android.hms.agent, not served): no Huawei
// service runs here. Connecting always succeeds; a token request makes this install's token (kept in shared
// preferences) and gives it to the app's PushReceiver subclasses, as the service would; deliverMessage is the
// stand-in's entry for a message from the push server, handed to those receivers while notify messages are on.
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.huawei.hms.support.api.push.PushReceiver;
import com.huawei.hms.support.api.push.TokenResult;

import java.util.UUID;

public final class HMSAgent {

    private static final String TAG = "HMSAgent";
    private static final String PREFS = "hms_agent_stand_in";
    private static final String KEY_TOKEN = "token";

    private static Context sContext;
    private static boolean sReceiveNotifyMsg = true;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        sContext = app.getApplicationContext();
        return true;
    }

    public static void connect(final ConnectHandler handler) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.onConnect(sContext != null ? 0 : -1);
                }
            }
        });
    }

    /** The stand-in's entry for a message from the push server: the app's PushReceivers get it. */
    public static void deliverMessage(Context context, byte[] message) {
        if (!sReceiveNotifyMsg) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(PushReceiver.EXTRA_KIND, PushReceiver.KIND_MESSAGE);
        intent.putExtra(PushReceiver.EXTRA_MESSAGE, message);
        sendToReceivers(context, intent);
    }

    static void sendToReceivers(Context context, Intent intent) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_RECEIVERS);
            if (info.receivers == null) {
                return;
            }
            for (ActivityInfo receiver : info.receivers) {
                Class<?> cls;
                try {
                    cls = Class.forName(receiver.name);
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (PushReceiver.class.isAssignableFrom(cls)) {
                    context.sendBroadcast(new Intent(intent).setClassName(context, receiver.name));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "own package not found", e);
        }
    }

    public static final class Push {

        private Push() {
        }

        public static void getToken(final GetTokenHandler handler) {
            final Context context = sContext;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (context == null) {
                        if (handler != null) {
                            handler.onResult(-1, null);
                        }
                        return;
                    }
                    String token = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
                    if (token == null) {
                        token = UUID.randomUUID().toString().replace("-", "");
                        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
                    }
                    if (handler != null) {
                        handler.onResult(0, new TokenResult());
                    }
                    Intent intent = new Intent();
                    intent.putExtra(PushReceiver.EXTRA_KIND, PushReceiver.KIND_TOKEN);
                    intent.putExtra(PushReceiver.EXTRA_TOKEN, token);
                    sendToReceivers(context, intent);
                }
            });
        }

        public static void enableReceiveNotifyMsg(boolean enable) {
            sReceiveNotifyMsg = enable;
        }
    }
}
