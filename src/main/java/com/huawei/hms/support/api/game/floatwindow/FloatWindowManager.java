/*
 * Keeps one process-wide manager that puts a small floating view over a game activity and passes
 * buoy requests to BuoyServiceClient. init stores the activity plus the gameId, appId and token
 * that later service calls forward. showSmallWindow must then run, because it builds the handler
 * and layout params from that activity. Show and finish results arrive as JSON with a retCode,
 * update buoyShowing, and post message what=1 to the handler on the main looper. buoyState decides
 * through refreshSmallWindow how the small view is drawn.
 */
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.hms.support.api.game.buoy.BuoyCallbackRegistry;
import com.huawei.hms.support.api.game.buoy.BuoyRequest;
import com.huawei.hms.support.api.game.buoy.BuoyServiceClient;
import com.huawei.hms.support.api.game.buoy.BuoyServiceListener;
import com.huawei.hms.support.api.game.player.cache.PlayerCache;
import com.huawei.hms.support.api.game.util.EventReporter;
import com.huawei.hms.support.api.game.util.PreferenceStore;
import com.huawei.hms.support.api.game.util.ReportUtils;
import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.utils.PackageHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatWindowManager {

    /**
     * Starts at -1 and returns to -1 on reset; refreshSmallWindow passes true to the view only
     * when this is 0.
     */
    int buoyState = -1;

    /**
     * Created eagerly when the class loads; getInstance always returns this same object.
     */
    private static FloatWindowManager instance = new FloatWindowManager();

    private boolean finished = false;

    Activity activity;
    private String gameId;
    private String appId;
    String token;
    /**
     * Stays 0 until setMinGameboxVersion is called, so before that both version checks compare the
     * installed version code against 0.
     */
    private int minGameboxVersion;
    private boolean requestShow = false;
    private boolean buoyShowing = false;
    FloatWindowSmallView smallWindow;
    Handler handler;

    /**
     * Shared by all instances; showSmallWindow unregisters it and registers buoyListener in its
     * place.
     */
    private static BuoyServiceListener defaultListener = new DefaultServiceListener();

    private BuoyServiceListener buoyListener = new ManagerServiceListener(this);

    public static FloatWindowManager getInstance() {
        return instance;
    }

    private WindowManager.LayoutParams createLayoutParams() {
        // wrap content, application window, not focusable, translucent
        return new WindowManager.LayoutParams(-2, -2, 2, 8, -3);
    }

    public void init(Activity activity, String gameId, String appId, String token) {
        this.activity = activity;
        this.gameId = gameId;
        this.appId = appId;
        this.token = token;
    }

    public void initAndShow(Activity activity, String gameId, String appId, String token) {
        init(activity, gameId, appId, token);
        showSmallWindow();
    }

    /**
     * Built only once and then kept, so a small window created again after removal reuses these
     * params, including any position they carry.
     */
    WindowManager.LayoutParams layoutParams;

    public void showSmallWindow() {
        if (activity == null || activity.isFinishing()) {
            HMSLog.error("FloatWindowManager", "context is null");
            return;
        }

        // Only one small view exists at a time; a repeat call returns here, before the listeners
        // are registered a second time.
        if (smallWindow != null) {
            HMSLog.debug("FloatWindowManager", "smallWindow has exits");
            return;
        }
        HMSLog.debug("FloatWindowManager", "createSmallWindow");
        FloatWindowUtils.init(activity);
        // The handler is created here and nowhere else, so any path that sends it a message needs
        // showSmallWindow to have run first.
        initHandler(activity);

        if (layoutParams == null) {
            layoutParams = this.createLayoutParams();
            // top | left
            layoutParams.gravity = 51;
            layoutParams.x = FloatWindowUtils.getDefaultX(activity);
            layoutParams.y = FloatWindowUtils.getDefaultY(activity);

            // 读取记录的坐标
            FloatWindowPosition position = FloatWindowPosition.getInstance(activity);
            float xRatio = position.getXRatio();
            // A saved ratio scales the current screen size, e.g. yRatio 0.25 on a 2000 px high
            // screen gives y = 500. An x ratio of 0 keeps the default X, while a y ratio of 0 is
            // applied.
            if (xRatio > 0) {
                layoutParams.x = (int) (xRatio * FloatWindowUtils.getScreenWidth(activity));
            }
            float yRatio = position.getYRatio();
            if (yRatio >= 0) {
                layoutParams.y = (int) (yRatio * FloatWindowUtils.getScreenHeight(activity));
            }
        }


        final WindowManager windowManager = getWindowManager(asContext(activity));
        smallWindow = new FloatWindowSmallView(activity);
        smallWindow.setParams(layoutParams);
        smallWindow.init();
        HMSLog.debug("FloatWindowManager", "add small window:" + layoutParams.x + "," + layoutParams.y);
        // The view is attached later on the UI thread, so smallWindow is already non-null before
        // it is actually added.
        activity.runOnUiThread(new AddSmallWindowTask(this, windowManager));
        // Routes "finishBuoyDialog" results into onFinishBuoyResult.
        BuoyCallbackRegistry.getInstance().register("finishBuoyDialog", new ManagerResultForwarder(this));

        BuoyServiceClient.getInstance().unregisterListener(defaultListener);
        BuoyServiceClient.getInstance().registerListener(buoyListener);
    }

    public void removeSmallWindow(final Activity activity) {
        // requestShow is cleared even when there is no small window to remove.
        setRequestShow(false);

        if (smallWindow != null) {
            activity.runOnUiThread(new RemoveSmallWindowTask(this, activity));
        }
    }

    public void dismiss() {
        // Uses the activity stored by init.
        removeSmallWindow(activity);
    }

    public void showBuoyWindow(Context context, int popType) {
        BuoyServiceClient.getInstance().showBuoyWindow(context, new GameboxBuoyCallback(), popType, this.gameId, this.appId, this.token);
        // The sub-account callback is installed again after each show request.
        BuoyServiceClient.getInstance().setSubAccountCallback(new AccountSwitchCallback());
    }

    class GameboxBuoyCallback implements BuoyRequest.Callback {
        private GameboxBuoyCallback() {
        }

        @Override
        public void onResult(int callCode, String msg) {
            HMSLog.info("FloatWindowManager", "showGameboxBuoyWindow onResult:" + callCode + ", data:" + msg);
            // Only a callCode of 0 with a non-empty message is parsed. retCode 0 marks the buoy as
            // shown and 2 marks it as hidden, and both post what=1 so the handler can refresh. Any
            // other retCode is only reported.
            if (callCode == 0 && !TextUtils.isEmpty(msg)) {
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    final int retCode = jsonObject.getInt("retCode");
                    EventReporter.getInstance().report(activity, "15150107", ReportUtils.getAppInfo() + "|" + ReportUtils.getDeviceInfo()
                            + "|" + retCode);
                    switch (retCode) {
                        case 0:
                            buoyShowing = true;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        case 2:
                            buoyShowing = false;
                            Message message1 = new Message();
                            message1.what = 1;
                            handler.sendMessage(message1);
                            break;
                        default:
                            break;
                    }
                } catch (JSONException e) {
                    HMSLog.error("FloatWindowManager", "showGameboxBuoyWindow onResult JSONException:", e);
                }
            }
            // Checked separately, so a bind failure runs whatever the message holds.
            if (callCode == 10) {
                HMSLog.error("FloatWindowManager", "Bind higame failed.");
                if (activity != null) {
                    activity.runOnUiThread(new BindFailedTask(this));
                }
            }
        }

    }

    private class AccountSwitchCallback implements BuoyCallbackRegistry.ResultCallback {
        @Override
        public void onResult(int rst, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                HMSLog.debug("FloatWindowManager", "[switchGameSubAccount] result:" + msg);
                // Stores the switched player id and drops the cached player info.
                PreferenceStore.getInstance().save(activity, "hms.game.sp.playerId", msg);
                PlayerCache.getInstance().setPlayerInfo(null);
            }
        }
    }

    private class BuoyResultForwarder implements BuoyRequest.Callback {
        @Override
        public void onResult(int rst, String msg) {
            onFinishBuoyResult(rst, msg);
        }
    }

    public void finishBuoy(Context context) {
        PackageHelper packageHelper = new PackageHelper(context);
        // Below the minimum version, nothing is sent and no callback fires.
        if (packageHelper.getVersionCode("com.huawei.gamebox") >= minGameboxVersion) {
            BuoyServiceClient.getInstance().finishBuoy(context, new BuoyResultForwarder(), this.gameId, this.appId, this.token);
        }
    }

    public void showGameboxBuoy(Context context) {
        PackageHelper packageHelper = new PackageHelper(context);
        if (packageHelper.getVersionCode("com.huawei.gamebox") >= minGameboxVersion) {
            BuoyServiceClient.getInstance().requestGameboxBuoy(context, new ShowGameboxBuoyCallback(this), this.gameId, this.appId, this.token);
        } else {
            // When the installed version is too old, state 0 is set directly, which
            // refreshSmallWindow turns into refresh(true).
            this.getInstance().setBuoyState(0);
        }
    }

    void onFinishBuoyResult(int rst, String msg) {
        HMSLog.info("FloatWindowManager", "finishGameboxBuoy onResult result:" + rst + ", data:" + msg);
        // retCode 0 notifies the registry that the buoy finished. retCode 2 posts a refresh and
        // marks the buoy as hidden, and other codes are ignored.
        if (rst == 0 && !TextUtils.isEmpty(msg)) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                int retCode = jsonObject.getInt("retCode");
                switch (retCode) {
                    case 0:
                        BuoyCallbackRegistry.getInstance().onBuoyFinished();
                        break;
                    case 2:
                        Message message = new Message();
                        message.what = 1;
                        handler.sendMessage(message);
                        buoyShowing = false;
                        break;
                    default:
                        break;
                }
            } catch (JSONException e) {
                HMSLog.error("FloatWindowManager", "finishGameboxBuoy onResult JSONException:", e);
            }
        }
    }
    final WindowManager getWindowManager(Context context) {
        // "window" is the platform's window service name, so the cast to WindowManager holds.
        return (WindowManager) context.getSystemService("window");
    }

    final Context asContext(Context context) {
        return context;
    }

    final void refreshSmallWindow() {
        if (smallWindow != null) {
            smallWindow.refresh(buoyState == 0);
        }
    }

    public void setRequestShow(boolean requestShow) {
        // Logs the previous value, since the assignment comes after the log.
        HMSLog.debug("FloatWindowManager", "setRequestShow:" + this.requestShow);
        this.requestShow = requestShow;
    }

    public void setBuoyState(int buoyState) {
        this.buoyState = buoyState;
        // Every state change refreshes the view at once, if one exists.
        refreshSmallWindow();
    }

    public int getMinGameboxVersion() {
        return minGameboxVersion;
    }

    public void setMinGameboxVersion(int minGameboxVersion) {
        this.minGameboxVersion = minGameboxVersion;
    }

    public boolean isBuoyShowing() {
        return buoyShowing;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finish) {
        this.finished = finish;
    }

    public void resetBuoy() {
        reset();
        Message message = new Message();
        message.what = 1;
        // Needs the handler that only showSmallWindow creates.
        handler.sendMessage(message);
    }

    public void reset() {
        buoyShowing = false;
        buoyState = -1;
    }

    private void initHandler(Context context) {
        // Bound to the main looper, so messages sent from service callback threads are handled on
        // the UI thread.
        handler =  new FloatWindowHandler(this, context.getMainLooper());
    }

}
