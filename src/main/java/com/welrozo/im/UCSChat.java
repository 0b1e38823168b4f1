/*
 * Static facade that forwards chat, login, cache, audio and share-file calls to UCSChatService,
 * and keeps no fields of its own. Every call resolves the service again through
 * UCSClient.getInstance().getService, so its state stays wherever the service and its
 * UCSChatContext keep it. Network-style requests take an optional LifecycleOwner; the service's
 * return value is attached to it as an observer, or dropped when no owner is given. logout ties
 * the pieces together by clearing the login flag, resetting the client, turning off auto-login and
 * logging out of SNS, in that order.
 */
package com.welrozo.im;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;

import com.welrozo.account.UCSAccount;
import com.welrozo.im.bean.AllShareFilePageBean;
import com.welrozo.im.bean.ShareFileListResultBean;
import com.welrozo.im.bean.UCSGetChatDefaultBackgroundWaterMarkTextResult;
import com.welrozo.im.bean.UCSIsUsableJsResult;
import com.welrozo.im.bean.WCUserGradeResult;
import com.welrozo.im.cache.CurrentUserEnterListCache;
import com.welrozo.im.cache.UCSChatContext;
import com.welrozo.im.cache.UserStatusListCache;
import com.welrozo.im.cache.VideoMeetingCache;
import com.welrozo.im.manager.UCSAudioDownloadManager;
import com.welrozo.im.manager.UCSChatDownloadManager;
import com.welrozo.im.manager.UCSFileUploadManager;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.manager.audio.UCSAudioOutputManager;
import com.welrozo.im.manager.audio.UCSAudioPlayManager2;
import com.welrozo.im.manager.device.bluetooth.BluetoothDeviceManager;
import com.welrozo.im.manager.device.headphone.HeadsetInsertManager;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.notification.NotificationMsg;
import com.welrozo.im.observer.UCSChatObserver;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSUserEntersResult;
import com.welrozo.im.storage.UCSChatSharePrefManager;
import com.welrozo.im.utils.CustomVersionUtil;

public class UCSChat {
    /**
     * Stores the logged-in user's id on the service; the other accessors here read their state
     * from that same service lookup.
     */
    public static void init(long loginUserId) {
        getUCSChatService().initLoginUserId(loginUserId);
    }

    /**
     * Looked up on every call rather than cached, so each facade method acts on whatever service
     * UCSClient returns at that moment, including after logout resets the client.
     */
    private static UCSChatService getUCSChatService() {
        return UCSClient.getInstance().getService(UCSChatService.class);
    }

    /**
     * The context holds socket status, push-init and foreground flags, which the methods below
     * read and write through this helper.
     */
    private static UCSChatContext getUCSChatContext() {
        return getUCSChatService().getUCSChatContext();
    }

    public static NotificationMsg getNotificationMsg() {
        return getUCSChatService().getNotificationMsg();
    }

    public static UCSChatObserver getUCSChatObserver() {
        return getUCSChatService().getUCSChatObserver();
    }

    /**
     * The status int is passed on unchanged; its allowed values are defined by UCSChatContext, not
     * checked here.
     */
    public static void updateSocketStatus(int status) {
        getUCSChatContext().updateSocketStatus(status);
    }

    public static long getReceiveSessionTime() {
        return getUCSChatService().getReceiveSessionTime();
    }

    public static void setReceiveSessionTime(long receiveSessionTime) {
        getUCSChatService().setReceiveSessionTime(receiveSessionTime);
    }

    public static boolean isLogin() {
        return getUCSChatService().isLogin();
    }

    /**
     * Read through the service, while setInLogin and setStartLoginTime write straight to the
     * service's context object.
     */
    public static boolean isInLogin() {
        return getUCSChatService().isInLogin();
    }

    public static long getStartLoginTime() {
        return getUCSChatService().getStartLoginTime();
    }

    public static void setLogin(boolean isLogin) {
        getUCSChatService().setLogin(isLogin);
    }

    public static void setInLogin(boolean isInLogin) {
        // Goes through the service's context like getUCSChatContext() does, written out in full
        // here.
        getUCSChatService().getUCSChatContext().setInLogin(isInLogin);
    }

    public static void setStartLoginTime(long startLoginTime) {
        getUCSChatService().getUCSChatContext().setStartLoginTime(startLoginTime);
    }

    public static void startLogin() {
        getUCSChatService().startLogin();
    }

    /**
     * The uid comes back as a long from the service, while wCUserGrade takes an int userId, so the
     * two are not interchangeable without a narrowing cast.
     */
    public static long getUid() {
        return getUCSChatService().getUid();
    }

    public static LoginInfoEntity getUcsLoginInfoEntity() {
        return getUCSChatService().getLoginInfoEntity();
    }

    public static void setLoginEntity(LoginInfoEntity loginInfoEntity) {
        getUCSChatService().setLoginEntity(loginInfoEntity);
    }

    public static UserInfoEntity getUserInfoEntity() {
        return getUCSChatService().getUserInfoEntity();
    }

    public static void setUserInfoEntity(UserInfoEntity loginUserInfo) {
        getUCSChatService().setUserInfoEntity(loginUserInfo);
    }

    /**
     * Reads the push-initialised flag from the context despite the verb-like name; setInitPush is
     * the matching writer.
     */
    public static boolean initPush() {
        return getUCSChatContext().initPush();
    }

    public static void setInitPush(boolean initPush) {
        getUCSChatContext().setInitPush(initPush);
    }

    public static void setRunningForeground(boolean isForeground) {
        getUCSChatContext().setRunningForeground(isForeground);
    }

    public static boolean isRunningForeground() {
        return getUCSChatContext().isRunningForeground();
    }

    public static UCSChatDownloadManager getUCSChatDownloadManager() {
        return getUCSChatService().getUCSChatDownloadManager();
    }

    public static UCSAudioDownloadManager getUCSAudioDownloadManager() {
        return getUCSChatService().getUCSAudioDownloadManager();
    }

    public static UCSFileUploadManager getUCSFileUploadManager() {
        return getUCSChatService().getUCSFileUploadManager();
    }

    /**
     * Same owner-or-not pattern as the requests below: the service call happens exactly once in
     * either branch, and only the observer registration differs.
     */
    public static void isUsableJS(LifecycleOwner lifecycleOwner,String jsTag, String version, IResultReceiver<UCSIsUsableJsResult> receiver) {
        if(lifecycleOwner != null) {
            // The service returns a lifecycle observer for this request, so the activity or
            // fragment lifecycle can drive it once it is added.
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().isUsableJS(jsTag, version, receiver));
        }else {
            // Without an owner the returned observer is discarded and the request runs with no
            // lifecycle binding.
            getUCSChatService().isUsableJS(jsTag, version, receiver);
        }
    }

    /**
     * 事件埋点
     * @param lifecycleOwner     生命周期(页面传一个，fragment传一个，都可以不传)，前提当前activity/fagment继承LifecycleActivity/LifecycleFragment
     * @param scName            唯一标识
     * @param jsTag             js标识
     * @param behaviorType      行为类型：1 新建分享；2 点击打开分享； 3 转发给他人-单聊；4 转发给他人-群聊
     * @param shareSide         分享方：1发送方；2接收方;
     * @param modelType         页面类型：1 聊天记录页；2 资料页；3 他人资料页
     * @param receiver receiver
     */
    public static void gatherShareEvent(LifecycleOwner lifecycleOwner, String scName, String jsTag, int behaviorType, int shareSide, int modelType, IResultReceiver<UCSVoidResultBean> receiver) {
        // The three int codes are forwarded as given, with no range check; for example
        // behaviorType 3 with shareSide 1 and modelType 1 reaches the service unchanged.
        if(lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().gatherShareEvent(scName, jsTag, behaviorType, shareSide, modelType, receiver));
        }else {
            getUCSChatService().gatherShareEvent(scName, jsTag, behaviorType, shareSide, modelType, receiver);
        }
    }

    /**
     * 获取UC专属水印文字
     * @param lifecycleOwner     生命周期(页面传一个，fragment传一个，都可以不传)，前提当前activity/fagment继承LifecycleActivity/LifecycleFragment
     * @param receiver receiver
     */
    public static void getChatDefaultBackgroundWaterMarkText(LifecycleOwner lifecycleOwner,IResultReceiver<UCSGetChatDefaultBackgroundWaterMarkTextResult> receiver) {
        // Only the receiver is needed, since the watermark text request takes no other input here.
        if(lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().getChatDefaultBackgroundWaterMarkText(receiver));
        }else {
            getUCSChatService().getChatDefaultBackgroundWaterMarkText(receiver);
        }
    }

    public static CurrentUserEnterListCache getCurrentUserEnterListCache() {
        return getUCSChatService().getCurrentUserEnterListCache();
    }

    public static UserStatusListCache getUserStatusListCache() {
        return getUCSChatService().getUserStatusListCache();
    }

    public static UCSChatSharePrefManager getUCSChatSharePrefManager() {
        return getUCSChatService().getUCSChatSharePrefManager();
    }

    /**
     * Passes a fetched enterprise list to the service for storage; getCurrentUserEnterListCache
     * reads the cached list through the same service.
     */
    public static void saveEnterList(UCSUserEntersResult enterListResult) {
        getUCSChatService().saveEnterList(enterListResult);
    }

    /**
     * 全部文件分类
     *
     * @param lifecycleOwner lifecycleOwner
     * @param version        版本
     * @param listener       回调
     */
    public static void getAllShareFilePage(LifecycleOwner lifecycleOwner, String version, IResultReceiver<UCSResultBean<AllShareFilePageBean>> listener) {
        // The version string and listener go to the service untouched; a null owner skips observer
        // registration only.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().getAllShareFilePage(version, listener));
        } else {
            getUCSChatService().getAllShareFilePage(version, listener);
        }
    }


    /**
     * 全部-文件列表
     *
     * @param lifecycleOwner lifecycleOwner
     * @param fileType       文件类型
     * @param version        版本
     * @param pageNum        页数
     * @param listener       回调
     */
    public static void getAllShareFileList(LifecycleOwner lifecycleOwner, String fileType, String version, int pageNum, IResultReceiver<ShareFileListResultBean> listener) {
        // Branches are written in the opposite order from the methods above, but the behaviour is
        // the same: one service call, plus optional observer registration.
        if (lifecycleOwner == null) {
            getUCSChatService().getAllShareFileList(fileType,version, pageNum,  listener);
        } else {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().getAllShareFileList(fileType,version, pageNum,  listener));
        }

    }

    /**
     * pageNum, pageSize and type are forwarded as raw ints, so paging rules such as where
     * numbering starts are set by the service.
     */
    public static void getShareFileList(LifecycleOwner lifecycleOwner, String direction, int pageNum, int pageSize, int type, IResultReceiver<ShareFileListResultBean> listener) {
        if (lifecycleOwner == null) {
            getUCSChatService().getShareFileList(direction, pageNum, pageSize, type, listener);
        } else {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().getShareFileList(direction, pageNum, pageSize, type, listener));
        }
    }

    /**
     * 查询企业账号对应用户的等级信息
     *
     * @param lifecycleOwner lifecycleOwner
     * @param userId         用户id
     * @param listener       回调
     */
    public static void wCUserGrade(LifecycleOwner lifecycleOwner, int userId, IResultReceiver<UCSResultBean<WCUserGradeResult>> listener) {
        // The int userId is forwarded as is to look up the grade for an enterprise account user.
        if (lifecycleOwner == null) {
            getUCSChatService().wCUserGrade(userId, listener);
        } else {
            lifecycleOwner.getLifecycle().addObserver(getUCSChatService().wCUserGrade(userId, listener));
        }
    }

    /**
     * The headset, audio-play, Bluetooth and audio-output managers are each fetched from the
     * service on every call, so callers get the service's current instances.
     */
    public static HeadsetInsertManager getHeadsetInsertManager() {
        return getUCSChatService().getHeadsetInsertManager();
    }

    public static UCSAudioPlayManager2 getUCSAudioPlayManager() {
        return getUCSChatService().getUCSAudioPlayManager();
    }

    public static BluetoothDeviceManager getBluetoothDeviceManager() {
        return getUCSChatService().getBluetoothDeviceManager();
    }

    public static UCSAudioOutputManager getUCSAudioOutputManager() {
        return getUCSChatService().getUCSAudioOutputManager();
    }

    public static VideoMeetingCache getVideoMeetingCache() {
        return getUCSChatService().getVideoMeetingCache();
    }

    public static void logout(Context ctx) {
        // Cleared first, while the service lookup still goes through the client as it stands
        // before the reset on the next line.
        setLogin(false);
        // Resets the shared UCSClient, so service lookups made after this point go through the
        // client in its reset state.
        UCSClient.getInstance().reset();
        // Auto-login is turned off with the caller's Context, so the next launch does not sign in
        // again on its own.
        UCSAccount.setAutoLogin(ctx, false);
        // Uses the application instance rather than ctx, so the SNS logout does not depend on the
        // lifetime of the calling screen.
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).logoutSns();
    }

    public static void appearCaptureEvent(int scType, String jsonInfo) {
        // Adds the SID from CustomVersionUtil to each capture event, so callers only supply the
        // event type and its JSON payload.
        getUCSChatService().appearCaptureEvent(CustomVersionUtil.getSID(), scType, jsonInfo);
    }
}
