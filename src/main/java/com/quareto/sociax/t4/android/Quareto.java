package com.quareto.sociax.t4.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.loginUtil.LoginSnsUtil;
import com.quareto.sociax.t4.model.ModelDraft;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.base.BaseApplication;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SimbaDataFromSns;
import com.quareto.sociax.thinksnsbase.network.ApiHttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed process's state: the logged-in feed user, the main app's token, the feed server, the
 * drafts, and the check for unread notices that runs while logged in.
 */
public class Quareto extends BaseApplication {

    /** Told when the feed login is already in place. */
    public interface LoginSuccessListener {
        void loginSuccess();
    }

    /** The action the unread notices are broadcast under, inside the feed process. */
    public static final String UNREAD_ACTION = "com.zhishisort.sociax.t4.service.UnReadMessageAndrLocationService";
    private static final long UNREAD_INTERVAL_MS = 60 * 1000;

    private static final Quareto quareto = new Quareto();
    private static ModelUser my;
    private static final WeiboDraftSQL draftSQL = new WeiboDraftSQL();

    public String imToken;
    public String myLocalPicUrl;
    public String myLocalSign;
    public int[] enterIdArray;
    private Drawable defaultUserIconDrawable;
    private boolean showSNS = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable unreadTask;

    public static Quareto getInstance() {
        return quareto;
    }

    public static ModelUser getMy() {
        return my;
    }

    public static void setMy(ModelUser user) {
        my = user;
    }

    public static WeiboDraftSQL getWeiboDraftSQL() {
        return draftSQL;
    }

    public void onCreate() {
        enterIdArray = SimbaDataFromSns.enterIdArray;
    }

    public void setDefaultUserIconDrawable(Drawable drawable) {
        defaultUserIconDrawable = drawable;
    }

    public Drawable getDefaultUserIconDrawable() {
        return defaultUserIconDrawable;
    }

    /**
     * Points the client at the feed server and logs in with the main app's token. When that
     * token is already logged in, only the listener is told.
     */
    public void initSNS(String siteUrl, String token, LoginSuccessListener listener) {
        if (TextUtils.isEmpty(siteUrl) || TextUtils.isEmpty(token)) {
            return;
        }
        if (token.equals(imToken) && my != null && ApiHttpClient.hasToken()) {
            if (listener != null) {
                listener.loginSuccess();
            }
            return;
        }
        imToken = token;
        init(siteUrl);
        LoginSnsUtil.getInstance().exeLogin();
    }

    public void loginOut() {
        my = null;
        imToken = null;
        ApiHttpClient.setTokenInfo(null, null);
        draftSQL.clearWeiboDraft();
    }

    public Api.Users getUsers() {
        return new Api.Users();
    }

    public Api.Message getMessages() {
        return new Api.Message();
    }

    public void updateEnterIdsFromSimba() {
        enterIdArray = SimbaDataFromSns.enterIdArray;
    }

    public boolean isShowSNS() {
        return showSNS;
    }

    public void setShowSNS(boolean show) {
        showSNS = show;
    }

    /**
     * Starts checking for unread notices now and every minute; each result is broadcast in the
     * feed process and sent to the main app.
     */
    public void startService(final Context context) {
        stopService(context);
        unreadTask = new Runnable() {
            @Override
            public void run() {
                final Runnable self = this;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final ModelNotification notification = (ModelNotification) getMessages().getUnreadCount();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(UNREAD_ACTION);
                                    intent.putExtra("content", notification);
                                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                                    LoginSnsUtil.getInstance().sendUnReadMessageToMainThread(notification);
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                if (unreadTask == self) {
                    handler.postDelayed(self, UNREAD_INTERVAL_MS);
                }
            }
        };
        handler.post(unreadTask);
    }

    public void stopService(Context context) {
        if (unreadTask != null) {
            handler.removeCallbacks(unreadTask);
            unreadTask = null;
        }
    }

    /**
     * Posts written but not yet sent, newest first.
     */
    public static class WeiboDraftSQL {
        private final List<ModelDraft> drafts = new ArrayList<>();

        public synchronized ListData<ModelDraft> getAllWeiboDraft(int count, int offset) {
            ListData<ModelDraft> list = new ListData<>();
            for (int i = offset; i < drafts.size() && list.size() < count; i++) {
                list.add(drafts.get(i));
            }
            return list;
        }

        public synchronized void addWeiboDraft(ModelDraft draft) {
            drafts.add(0, draft);
        }

        public synchronized void removeWeiboDraft(ModelDraft draft) {
            drafts.remove(draft);
        }

        public synchronized void clearWeiboDraft() {
            drafts.clear();
        }
    }
}
