/*
 * Counts started activities to tell whether the app is in the foreground. It updates UCSChat's
 * foreground flag and clears notifications on each stop that still leaves activities started. One
 * screenshot listener, created in the constructor, is started on every resume and stopped when the
 * count falls to zero. When it fires, the current activity's page tag is reported, through an
 * SNSClient broadcast in SNS course mode or through UCSChat otherwise, and a notice dialog may
 * follow.
 */
package com.welrozo.im.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BaseActivityLifecycle;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.UCSLogUtils;
import com.quareto.sociax.SNSClient;
import com.quareto.sociax.t4.android.QuaretoAbscractActivity;
import com.welrozo.im.UCSChat;
import com.welrozo.im.manager.ScreenShotListenManager;
import com.welrozo.im.module.browser.dcloud.OncePlusActivity;
import com.welrozo.im.utils.CustomVersionUtil;

/**
 * <p>说明：activity生命周期管理
 */
public class ActivityLifecycleCallbacksImp extends BaseActivityLifecycle {
    /**
     * Incremented on start and decremented on stop; e.g. A starts (1), B starts (2), A stops (1,
     * still foreground), B stops (0, background and listener stopped).
     */
    private int mActivityCount = 0;

    private ScreenShotListenManager screenShotListenManager;

    public ActivityLifecycleCallbacksImp(Context context) {
        screenShotListenManager = ScreenShotListenManager.newInstance(context);
        // Runs after the manager is created, because it sets the manager's listener.
        initCaptureListener();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        super.onActivityStarted(activity);
        mActivityCount++;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        super.onActivityDestroyed(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        super.onActivityResumed(activity);
        startCaptureListener(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        super.onActivityStopped(activity);
        mActivityCount--;
        //没有可见的activity，说明应用在后台
        if (0 == mActivityCount) {
            UCSChat.setRunningForeground(false);
        } else {
            UCSChat.setRunningForeground(true);

            //应用在前台，取消所有的通知栏消息
            UCSChat.getNotificationMsg().cancelNotifyAll();
        }
        // Screenshot listening runs from resume to stop. Every resumed activity restarts the
        // listener, and it stops once no activity is visible.
        if (0 == mActivityCount) {
            stopCaptureListener(activity);
        }
    }

    private void initCaptureListener() {
        ActivityLifecycleCallbacksImp callbacks = this;
        // Each detected screenshot goes to captureEvent; the callback's argument is not used.
        screenShotListenManager.setListener((s) -> {
            callbacks.captureEvent();
        });
    }

    private void startCaptureListener(Activity activity) {
        if (screenShotListenManager != null) {
            screenShotListenManager.startListen();
            UCSLogUtils.w("startCaptureListener---activity=" + activity);
        }
    }

    private void stopCaptureListener(Activity activity) {
        if (screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            UCSLogUtils.w("stopCaptureListener---activity=" + activity);
        }
    }

    private void captureEvent() {
        // Nothing happens when no activity is current, since both the report and the dialog need
        // one.
        if (getCurrentActivity() == null) return;

        UCSLogUtils.w("captureEvent-activity=" + getCurrentActivity());
        captureAppear(getCurrentActivity());

        // The dialog is shown only when CustomVersionUtil allows it, after captureAppear has run.
        if (CustomVersionUtil.isShowSecureShotDialog() && getCurrentActivity() != null) {
            showCaptureDialog(getCurrentActivity());
        }
    }

    private void captureAppear(Activity activity) {
        if (activity == null) return;
        //根据不同界面code进行分类
        String code = null;
        // Only these three activity types supply a page tag; any other activity, or an empty tag,
        // ends here without a report.
        if (activity instanceof BaseActivity) {
            code = ((BaseActivity) activity).getPageRecordTag();
        } else if (activity instanceof QuaretoAbscractActivity) {
            code = ((QuaretoAbscractActivity) activity).getPageRecordTag();
        } else if (activity instanceof OncePlusActivity) {
            code = ((OncePlusActivity) activity).getPageRecordTag();
        }
        if (SDTextUtil.isEmpty(code)) return;
        UCSLogUtils.w("captureAppear---activity=" + activity);
        // In SNS course mode the tag is sent as a broadcast from the activity; otherwise it goes
        // to UCSChat.appearCaptureEvent.
        if (SNSClient.isSNSCourse()) {
            SNSClient.sendBroadcastEvent(activity, code, 100010);
        } else {
            UCSChat.appearCaptureEvent(1, code);
        }
    }

    private void showCaptureDialog(Activity activity) {
        TextDialogBuilder dialogBuilder = new TextDialogBuilder(activity);
        dialogBuilder.withCustomTitleText(activity.getResources().getString(R.string.screen_shot_title_text));
        // The message text is formatted with the app's name.
        dialogBuilder.withMessageText(activity.getResources().getString(R.string.screen_shot_text, activity.getString(io.dcloud.R.string.app_name)));
        dialogBuilder.withMessageTextGravity(Gravity.CENTER);
        dialogBuilder.withButton1Text("确定");
        // The single button only dismisses the dialog.
        dialogBuilder.setButton1Click(v -> dialogBuilder.dismiss());
        dialogBuilder.show();
    }

}
