package com.welrozo.im.notification;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.biz.verify.bean.BizTypeBean;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.session.storage.bean.BusiMessageBean;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import cn.brameto.activity.R;

/**
 * 通知栏消息提醒：新聊天消息、系统(验证)消息、业务消息各占一条通知，点击回到主界面。
 */
public class NotificationMsg {

    private static final String CHANNEL_ID = "ucs_chat_msg";
    static final int ID_CHAT_MSG = 1001;
    static final int ID_SYS_MSG = 1002;
    static final int ID_PUSH_MSG = 1003;

    private final Application mApplication;
    private final NotificationManager mNotificationManager;
    /** 未读消息总数 */
    private int mMsgCount;
    /** 发来未读消息的会话数 */
    private int mSendMsgCount;

    public NotificationMsg(Application application) {
        mApplication = application;
        mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    application.getString(R.string.notification_channel_msg_app), NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void setMsgCount(int msgCount) {
        mMsgCount = msgCount;
    }

    public void setSendMsgCount(int sendMsgCount) {
        mSendMsgCount = sendMsgCount;
    }

    /**
     * One session: its title and last message; several: how many contacts sent how many messages.
     */
    public void notificationMsg(SessionListDBEntity session) {
        String title;
        String text;
        if (mSendMsgCount > 1) {
            title = mApplication.getString(R.string.app_name);
            text = mApplication.getString(R.string.notification_msg_sessions_app, mSendMsgCount, mMsgCount);
        } else {
            title = session.getTitle();
            text = session.getLastMsg() == null ? "" : session.getLastMsg().getMsgContent();
            if (mMsgCount > 1) {
                text = mApplication.getString(R.string.notification_msg_count_app, mMsgCount) + text;
            }
        }
        notify(ID_CHAT_MSG, title, text);
    }

    public void notificationSysMsg(BizTypeBean bizTypeBean) {
        notify(ID_SYS_MSG, mApplication.getString(R.string.notification_sys_msg_app), bizTypeBean.getContent());
    }

    public void notificationPushMsg(BusiMessageBean busiMessageBean) {
        String title = SDTextUtil.isEmpty(busiMessageBean.getTitle()) ? busiMessageBean.getMsgTypeName() : busiMessageBean.getTitle();
        notify(ID_PUSH_MSG, title, busiMessageBean.getContext());
    }

    public void cancelNotifyAll() {
        if (mNotificationManager != null) {
            mNotificationManager.cancelAll();
        }
    }

    private void notify(int id, String title, String text) {
        if (mNotificationManager == null) return;
        Intent intent = new Intent(mApplication, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(mApplication, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mApplication, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        mNotificationManager.notify(id, builder.build());
    }
}
