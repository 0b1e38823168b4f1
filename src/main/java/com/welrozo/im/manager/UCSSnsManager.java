package com.welrozo.im.manager;

import android.support.v4.content.ContextCompat;

import com.brameto.base.BaseApplication;
import com.quareto.sociax.SNSClient;
import com.quareto.sociax.SNSEventListener;
import com.quareto.sociax.bean.SNSInitParameter;
import com.quareto.sociax.bean.UserIconUrlAndUserSignature;
import com.quareto.sociax.service.SNSIntentService;
import com.welrozo.im.UCSChat;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.brameto.activity.R;

/**
 * 同事圈(SNS)在主进程中的管理：启动/退出 SNS 服务，接收 SNS 进程报来的未读数并通知各页面。
 */
public class UCSSnsManager {

    private static final String SNS_CACHE_DIR_NAME = "sns";

    private static UCSSnsManager sInstance;

    private final BaseApplication mApplication;
    private final Map<String, UCSSnsUnReadCountListener> mListeners = new LinkedHashMap<>();
    private int mUnReadCount;

    private UCSSnsManager(BaseApplication application) {
        mApplication = application;
    }

    public static synchronized UCSSnsManager getInstance(BaseApplication application) {
        if (sInstance == null) {
            sInstance = new UCSSnsManager(application);
        }
        return sInstance;
    }

    /**
     * SNS 进程与主进程都要调用：SNS 进程初始化其环境，主进程登记 SNS 事件的监听。
     */
    public void initSNS() {
        SNSClient.getInstance().initApplication(mApplication, SNS_CACHE_DIR_NAME,
                ContextCompat.getDrawable(mApplication, R.drawable.improve_info_default_avatar), () -> mSnsEventListener);
    }

    /**
     * 登录后启动 SNS 服务。
     */
    public void startSNSService(String serviceURL, String token, String headImage, String personalSign) {
        SNSIntentService.startThisIntentService(mApplication, token, serviceURL, headImage, personalSign);
    }

    public void logoutSns() {
        mUnReadCount = 0;
        SNSClient.getInstance().logoutSNS(mApplication);
        notifyUnRead();
    }

    /** A later listener under the same key replaces the earlier one. */
    public void addListener(String key, UCSSnsUnReadCountListener listener) {
        mListeners.put(key, listener);
    }

    public void removeListener(String key) {
        mListeners.remove(key);
    }

    /** A non-zero report shows the hint; a positive one also a number. */
    public boolean isShowUnReadHint() {
        return mUnReadCount != 0;
    }

    public int getUnReadCount() {
        return mUnReadCount;
    }

    private void notifyUnRead() {
        for (UCSSnsUnReadCountListener listener : mListeners.values()) {
            listener.notifyUnRead();
        }
    }

    private final SNSEventListener mSnsEventListener = new SNSEventListener() {
        /** The SNS process gets its start parameters with startSNSService's intent. */
        @Override
        public SNSInitParameter getSNSInitParameter() {
            return null;
        }

        @Override
        public UserIconUrlAndUserSignature getUserIconUrlAndUserSignature() {
            return null;
        }

        @Override
        public void openUserInfoPage(int uid) {
        }

        @Override
        public void openUserChatPage(int uid) {
        }

        @Override
        public void qrValue(String scanQr) {
        }

        @Override
        public void notificationUnReadCount(int count, long enterId) {
            mUnReadCount = count;
            notifyUnRead();
        }

        @Override
        public List<Integer> getCurrentUserEnterIdList() {
            return UCSChat.getCurrentUserEnterListCache() == null ? null
                    : UCSChat.getCurrentUserEnterListCache().getUserEnterIdList();
        }
    };

    public interface UCSSnsUnReadCountListener {
        void notifyUnRead();
    }
}
