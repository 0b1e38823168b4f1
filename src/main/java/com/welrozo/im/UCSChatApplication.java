/*
 * Sets up the chat app each time one of its processes starts, with the work split by process name.
 * Every process initialises logging, Bugly crash reporting and the SNS start-up. A process for
 * which SNSClient.isSNSCourse() is true also registers activity lifecycle callbacks. Only the
 * process named after the package goes on to set up VoIP, the UCSClient IM services, QR display,
 * conferencing, push subscription, a global broadcast receiver and two session observers.
 * UCSChat's initPush flag records push subscription state, and message and session-list events
 * drive the notification bar. The first config change triggers a single version check, which posts
 * an AppUpdateEvent.
 */
package com.welrozo.im;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.calnotra.activitys.push.PushClient;
import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.module.AppVersion;

import com.google.gson.Gson;
import com.brameto.base.BaseApplication;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.PackUtils;
import com.brameto.base.utils.SDProcessUtils;
import com.brameto.base.utils.SDUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.push.AndroidRomUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.quareto.sociax.SNSClient;
import com.welrozo.account.AccountService;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.contacts.ContactService;
import com.welrozo.im.constants.SimbaConfiguration;
import com.welrozo.im.event.AppUpdateEvent;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.biz.verify.bean.BizTypeBean;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.module.meeting.JoinVideoMeetingActivity;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.notification.ActivityLifecycleCallbacksImp;
import com.welrozo.im.receiver.GlobalNotifyBroadcastReceiver;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.IInitReceiver;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.config.UCSVersionInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSVersionInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.manager.observer.ConfigChangeObserver;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.MsgPromptUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.SystemSetSharePrefs;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.helper.FileHelper;
import com.welrozo.msg.message.MessageService;
import com.welrozo.msg.message.UCSMessage;
import com.welrozo.push.UCSPush;
import com.welrozo.push.bean.SubscribePushByHuaWeiResultBean;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.bean.UnSubscribePushResultBean;
import com.welrozo.search.SearchService;
import com.welrozo.session.SessionService;
import com.welrozo.session.UCSSession;
import com.welrozo.session.observer.ISessionListDBObserver;
import com.welrozo.session.storage.bean.BusiMessageBean;
import com.welrozo.session.storage.bean.PushMessageBean;
import com.welrozo.session.storage.db.bean.VerifyInfoTable;
import com.welrozo.session.storage.db.entity.SessionListDBEntity;
import com.welrozo.session.storage.db.util.DaoReqCallback;
import com.welrozo.voip.VoipClient;
import com.welrozo.voip.event.CallUserInfoEvent;
import com.welrozo.voip.server.VoipService;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import io.dcloud.common.adapter.util.DeviceInfo;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.easydarwin.easyclient.EasyClinApplication;
import org.easydarwin.easyclient.EasyclientConfig;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

public class UCSChatApplication extends BaseApplication {
    /**
     * Serves as the registration key for both session observers below, so the isExist checks stop
     * a second onCreate in the same process from registering them again.
     */
    private static final String TAG = UCSChatApplication.class.getSimpleName() + "_";
    /**
     * Starts true in every new process and can only be switched off, through
     * setShowUserProtocolDialog; nothing here switches it back on.
     */
    private static boolean isShowUserProtocolDialog = true;

    public static boolean isShowUserProtocolDialog() {
        return isShowUserProtocolDialog;
    }

    public static void setShowUserProtocolDialog() {
        isShowUserProtocolDialog = false;
    }

    /**
     * buglyInit
     */
    private void initBugly() {
        // The crash report carries the package's version name, so each report can be matched to
        // the build that produced it.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppVersion(PackUtils.getVersionName(this));
        CrashReport.initCrashReport(getApplicationContext(), getString(R.string.buglyid), false, strategy);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化BugLog 路径
        UCSLogUtils.initLog(mContext, getLogPath());
        //the app process sepration from m-app service process
        String processName = SDProcessUtils.getProcessName(android.os.Process.myPid());
        // Runs before the SNS and main-process setup, so crash reporting is already active if any
        // of those later steps throws.
        initBugly();
        // The feed's part of the start, in its own process and in the main one.
        statrtSNSCpurse();
        initSNSCourse();
        initMainCourse(processName);
    }

    /**
     * Returns null when FileHelper throws, after printing the stack trace; onCreate passes that
     * null on to UCSLogUtils.initLog as it is.
     */
    private String getLogPath() {
        String logPath = null;
        try {
            logPath = FileHelper.getLogPath().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logPath;
    }

    /**
     * Initialize main course.
     * 初始化主进程
     */
    private void initMainCourse(String processName) {
        //only the main process (named after the package) continues
        if (!getPackageName().equals(processName)) {
            // Secondary processes, such as the SNS one, stop here, so none of the IM, VoIP, push
            // or receiver setup below runs in them.
            return;
        }
        SDUtils.init(mContext);
        DeviceInfo.initPath(this);//goto dcloud
        DeviceInfo.init(this);

        // The VoIP client is bound before UCSClient.init, so its listeners exist before the IM
        // services start. Those listeners call UCSAccount and UCSMessage only when a call event
        // actually arrives.
        bindVoipServer();

        // The IM address comes from UCSBeforeInitSharePrefManager, which can be read before the
        // client exists. The IInitReceiver supplies the steps the client calls back for first-time
        // setup and for a re-initialisation.
        UCSClient.getInstance().init(this, CustomVersionUtil.getSID(), false, UCSBeforeInitSharePrefManager.getUCSIMAddress(this), new IInitReceiver() {
            @Override
            public void initModuleList() {
                // Each getService call requests one module from the client, in a fixed order.
                // UCSAccount.init and the logged-out flag run only after all six modules have been
                // requested.
                UCSClient.getInstance().getService(ConfigService.class);
                UCSClient.getInstance().getService(AccountService.class);
                UCSClient.getInstance().getService(SessionService.class);
                UCSClient.getInstance().getService(MessageService.class);
                UCSClient.getInstance().getService(ContactService.class);
                UCSClient.getInstance().getService(SearchService.class);
                UCSAccount.init();
                UCSChat.setLogin(false);
            }

            @Override
            public void replayInitIm() {
                // The long connection is dropped first, so the re-initialised client does not run
                // alongside a stale connection.
                UCSAccount.disconnectLong();
                //重新初始化IM后, 自动登录则回主页, 否则调回登录页
                if (UCSAccount.isAutoLogin(mContext)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    // NEW_TASK is needed because the start comes from the application context, not
                    // from an activity. CLEAR_TOP removes any activities above an existing
                    // MainActivity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } else {
                    AccountFragmentHelper.startLoginCloseAll(mContext);
                }
            }
        });
        UCSConfig.getConfigSharedPreferencesManager().addConfigChangeObserver(new ConfigChangeObserver() {
            @Override
            public void onChange() {
                // The observer removes itself on its first change, so getLatestVersionInfo runs at
                // most once per process, however often the config changes afterwards.
                UCSConfig.getConfigSharedPreferencesManager().removeConfigChangeObserver(this);
                String versionName = PackUtils.getVersionName(getContext());
                getLatestVersionInfo(versionName);
            }
        });


        ZXingLibrary.initDisplayOpinion(this);

        addActivityLifecycleCallbacks();

        SimbaConfiguration.initConfig(this, mContext);

        EasyClinApplication.getInstance().init(mContext);

        // When EasyclientConfig fires its listener, the conference screen opens with a MODE extra
        // of 3. The activity is started from the application, so it needs NEW_TASK.
        EasyclientConfig.getInstance().setListener(() -> this.startActivity(new Intent(this, NewConferenceMainActivity.class).putExtra("MODE", 3).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));

        // Push is set up before the broadcast receiver and the two session observers are
        // registered; those observers are what turn incoming messages into notifications.
        initPush();
        //初始化相关广播
        registerBroacast();

        registerMsgObserver();

        registerSessionListDBObserver();
    }

    /**
     * Statrt sns cpurse.
     */
    private void statrtSNSCpurse() {
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).initSNS();
    }

    /**
     * Init sns course.
     */
    private void initSNSCourse() {
        // Only a process that SNSClient reports as the SNS process gets lifecycle callbacks here;
        // the main process registers its own inside initMainCourse.
        if (!SNSClient.isSNSCourse()) {
            return;
        }

        addActivityLifecycleCallbacks();
    }

    private void addActivityLifecycleCallbacks() {
        // mActivityLifecycle is replaced on every call, so the field holds only the most recently
        // registered callbacks object.
        mActivityLifecycle = new ActivityLifecycleCallbacksImp(this);
        registerActivityLifecycleCallbacks(mActivityLifecycle);
        Log.i("liuyc", "application" + this);
    }

    private void bindVoipServer() {
        VoipClient.getInstance()
                .init(this, new VoipService.SendCustomMessageListener() {
                    @Override
                    public void sendMessage(String receiverId, int opcode, long duration, boolean isVideoCall) {
                        UCSAccount.getPublicInfo(null, UCSTextUtils.stringToInt(receiverId), new IResultReceiver<PublicInfoResponse>() {
                            @Override
                            public void complete(PublicInfoResponse response) {
                                // All three levels of the response must be present. If any is
                                // null, or the lookup throws (onException is empty), no call
                                // record is sent.
                                if (response.isSuccess() && response.getResult() != null && response.getResult().getResult() != null) {
                                    UCSMessageCustomCall messageCallHangUP = new UCSMessageCustomCall();
                                    // The record puts the remote party in the sender field and
                                    // this user's uid in calling. The opcode and duration come
                                    // unchanged from the VoIP layer.
                                    messageCallHangUP.setSender(receiverId);
                                    messageCallHangUP.setCalling(String.valueOf(UCSChat.getUid()));
                                    messageCallHangUP.setOp_code(opcode);
                                    messageCallHangUP.setTime(duration);
                                    // isVideoCall picks the custom message type: for example true
                                    // gives CUSTOM_VIDEO_CALL and false gives CUSTOM_VOICE_CALL.
                                    // The record is sent as Gson JSON to a one-to-one USER
                                    // session.
                                    int type = isVideoCall ? UCSMessageCustomType.CUSTOM_VIDEO_CALL : UCSMessageCustomType.CUSTOM_VOICE_CALL;
                                    UCSMessage.sendCustomMessage(TextUtil.stringToInt(receiverId), UCSSessionType.USER,
                                            type, new Gson().toJson(messageCallHangUP),
                                            0, 0, "", null);
                                }

                            }

                            @Override
                            public void onException(Throwable t) {

                            }
                        });
                    }
                }, new VoipService.CallIncomeEventListener() {
                    @Override
                    public void onIncomingCall(int userId) {
                        // Ids of zero or below are ignored, so no lookup is made for them.
                        if (userId <= 0) {
                            return;
                        }
                        UCSAccount.getPublicInfo(null, userId, new IResultReceiver<PublicInfoResponse>() {
                            @Override
                            public void complete(PublicInfoResponse response) {
                                // The caller's number, avatar and nickname go out as a sticky
                                // CallUserInfoEvent only when both the outer and the inner result
                                // are present; otherwise nothing is posted.
                                if (response.getResult() != null) {
                                    UCSUserPublicInfo userPublicInfo = response.getResult().getResult();
                                    if (userPublicInfo != null) {
                                        SDEventManager
                                                .postSticky(new CallUserInfoEvent(userPublicInfo.getUserNumber(), userPublicInfo.getAvatar(), userPublicInfo.getNickName()));
                                    }
                                }
                            }

                            @Override
                            public void onException(Throwable t) {

                            }
                        });
                    }
                });
    }

    private void initPush() {
        // The MiPush id and key come from string resources and are registered before initPush.
        PushClient.getInstance().registMiPush(getString(R.string.mipush_id), getString(R.string.mipush_key));
        PushClient.getInstance()
                .initPush(this, new PushClient.PushRegisterReceiveListener() {
                    @Override
                    public void registerReceived() {
                        // A push registration that arrives while logged out is ignored here; the
                        // subscription then relies on a later subscribeMPS call.
                        if (UCSChat.isLogin()) {
                            PushClient.getInstance().subscribeMPS(String.valueOf(UCSChat.getUid()));
                        }
                    }

                    @Override
                    public void startAotImService() {
                        UCSChat.startLogin();
                    }

                    @Override
                    public boolean undoSubscribeMPS(String registid, String vendor, String vendorKey) {
                        // The unsubscribe request is asynchronous, and the method returns true at
                        // once, whether or not it later succeeds.
                        UCSPush.unSubscribePush(new IResultReceiver<UnSubscribePushResultBean>() {
                            @Override
                            public void complete(UnSubscribePushResultBean result) {

                            }

                            @Override
                            public void onException(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });

                        return true;
                    }

                    @Override
                    public boolean subscribeMPS(String registid, String vendor, String vendorKey) {
                        UCSLogUtils.w("initPush - subscribeMPS");
                        // UCSChat.initPush() acts as a guard. While it is true, because a
                        // subscription is in flight or has succeeded, further calls return false
                        // without sending anything.
                        if (UCSChat.initPush()) {
                            UCSLogUtils.w("initPush - subscribeMPS - initPush");
                            return false;
                        }
                        // If the user has turned off new-message notification, nothing is
                        // subscribed and the guard flag stays unset.
                        if (!SystemSetSharePrefs.getNewMsgNotify()) {
                            UCSLogUtils.w("initPush - subscribeMPS - isNewMsgNotify");
                            return false;
                        }
                        // The flag is set before the async request and cleared again on a
                        // non-success code or an exception, so only a failed attempt allows a
                        // later retry.
                        UCSChat.setInitPush(true);
                        // Three user settings go with every vendor request: showing message
                        // detail, muting while the PC client is online, and repeating reminders
                        // for unread messages.
                        boolean showMsgDetail = SystemSetSharePrefs.getNewMsgNotifyDetail();
                        boolean mutePCNotify = SystemSetSharePrefs.getMuteWhenPcOnline();

                        boolean notificationRepeatRemind = SystemSetSharePrefs.getUnReadMsgRepartNotify();
                        // MIUI devices subscribe through the Xiaomi channel, keyed by the user's
                        // uid.
                        if (AndroidRomUtil.isMIUI()) {
                            UCSLogUtils.w("initPush - subscribeMPS - isMIUI");
                            UCSPush.subscribePushByXiaoMi(String.valueOf(UCSChat.getUid()), vendorKey,
                                    showMsgDetail, 0, 0, mutePCNotify, notificationRepeatRemind, new IResultReceiver<SubscribePushByXiaoMiResultBean>() {
                                        @Override
                                        public void complete(SubscribePushByXiaoMiResultBean result) {
                                            if (result.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                                                UCSChat.setInitPush(false);
                                            }
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            UCSChat.setInitPush(false);
                                            throwable.printStackTrace();
                                        }
                                    });
                        } else if (AndroidRomUtil.isEMUI(mContext)) {
                            UCSLogUtils.w("initPush - subscribeMPS - isEMUI--registid=" + registid);

                            // Unlike the other two branches, the Huawei request is keyed by the
                            // push registration id rather than the uid.
                            UCSPush.subscribePushByHuaWei(registid, vendorKey, showMsgDetail, 0, 0,
                                    mutePCNotify, notificationRepeatRemind, new IResultReceiver<SubscribePushByHuaWeiResultBean>() {
                                        @Override
                                        public void complete(SubscribePushByHuaWeiResultBean resultBean) {
                                            if (resultBean.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                                                UCSChat.setInitPush(false);
                                            }
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            UCSChat.setInitPush(false);
                                            throwable.printStackTrace();
                                        }
                                    });
                        } else {
                            UCSLogUtils.w("initPush - subscribeMPS - subscribePushOther");
                            // Any ROM that is neither MIUI nor EMUI falls through to the generic
                            // channel, which is keyed by uid.
                            UCSPush.subscribePushOther(String.valueOf(UCSChat.getUid()), vendorKey,
                                    showMsgDetail, 0, 0, mutePCNotify, notificationRepeatRemind, new IResultReceiver<SubscribePushByOtherResultBean>() {
                                        @Override
                                        public void complete(SubscribePushByOtherResultBean result) {
                                            if (result.getCode() != CommonCode.COMMON_CODE_SUCCESS) {
                                                UCSChat.setInitPush(false);
                                            }
                                        }

                                        @Override
                                        public void onException(Throwable throwable) {
                                            UCSChat.setInitPush(false);
                                            throwable.printStackTrace();
                                        }
                                    });
                        }

                        // true is returned once a request has been sent, before its result is
                        // known.
                        return true;
                    }
                });
    }

    private void registerBroacast() {
        // The filter covers two app-defined actions, network connectivity changes and the SNS
        // client's broadcast action. create_new_weibo is added only when CustomVersionUtil reports
        // SNS as open.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrozo.im.notification.NotificationBroadcastReceiver");
        filter.addAction("com.brameto.conference.closefloatview");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(SNSClient.getSNSBroadcastEventAction(this));
        if (CustomVersionUtil.isOpenSNS()) {
            filter.addAction("create_new_weibo");
        }
        GlobalNotifyBroadcastReceiver globalNotifyBroadcastReceiver = new GlobalNotifyBroadcastReceiver();
        // The receiver is registered on the application context, so it keeps listening while this
        // process runs.
        registerReceiver(globalNotifyBroadcastReceiver, filter);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext and before onCreate, so
        // classes in secondary dex files can be loaded during start-up.
        MultiDex.install(this);
    }

    /**
     * 获取最新的版本信息
     */
    private void getLatestVersionInfo(final String currentVersionName) {
        // Only a successful response is acted on; a failure prints its stack trace and leaves
        // UpdateAgent unchanged.
        UCSConfig.getLatestVersion(null, new IResultReceiver<UCSVersionInfoResponse>() {

            @Override
            public void complete(UCSVersionInfoResponse resp) {
                if (resp.isSuccess()) {
                    UCSVersionInfo versionInfo = resp.getResult();
                    String serverUrl = UCSConfig.getAotUpdateServerUrl();
                    AppVersion appVersion = new AppVersion(versionInfo.getLatestVersion(), versionInfo.getMinimumVersion(), versionInfo.getUpdateContent(), serverUrl);
                    // Both version comparisons take the server's version first and the installed
                    // version name second. The results are stored negated, so if compareVersion
                    // returns true for the latest version, hasUpdate becomes false.
                    boolean isForceUpdate = TextUtil.compareVersion(versionInfo.getMinimumVersion(), currentVersionName);
                    boolean isUpdate = TextUtil.compareVersion(versionInfo.getLatestVersion(), currentVersionName);
                    appVersion.setHasUpdate(!isUpdate);
                    appVersion.setForceUpdate(!isForceUpdate);
                    UpdateAgent.getInstance().setAppVersion(appVersion);
                    // The update-state preferences follow that same comparison. When it is false,
                    // the current version is recorded as version_ plus the version name under
                    // client_new_version; when it is true, the has-new-version flag is cleared.
                    if (!isUpdate) {
                        SharePrefs.set(BaseApplication.getContext(), "client_new_version", "version_" + currentVersionName);
                    } else {
                        SharePrefs.setHasNewVersion(BaseApplication.getContext(), false);
                    }
                    // The latest and minimum versions are also kept in UpdateAgent's static
                    // fields, next to the AppVersion object.
                    UpdateAgent.newVersion = versionInfo.getLatestVersion();
                    UpdateAgent.minVersion = versionInfo.getMinimumVersion();
                    // The AppUpdateEvent is posted on the main thread four seconds after the
                    // response. It carries the update notes and the force-update value just
                    // computed.
                    Observable.just("AppUpdateEvent")
                            .delay(4, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((temp) -> SDEventManager.post(new AppUpdateEvent(versionInfo.getUpdateContent(), appVersion.isForceUpdate())));
                }
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * 注册消息观察者
     */
    private void registerMsgObserver() {
        // The observer is registered under TAG only if that key is not already taken, so each
        // process has at most one copy.
        boolean isExist = UCSSession.getSessionObservable().isExistNotificationMsgKey(TAG);
        if (!isExist) {
            UCSSession.getSessionObservable().registerNotificationMsgObserver(TAG, (notificationMsgKey, msgObject) -> {
                switch (notificationMsgKey) {
                    case "MSG":
                        //普通消息, 新消息提示
                        if (SystemSetSharePrefs.getNewMsgNotify()) {
                            if (msgObject instanceof UCSMessageItem) {
                                UCSMessageItem messageItem = (UCSMessageItem) msgObject;
                                boolean isSelf = messageItem.getSenderId() == UCSChat.getUid();
                                int deviceType = UCSChat.getUserStatusListCache().getDeviceType();
                                int imStatus = UCSChat.getUserStatusListCache().getImStatus();
                                // The PC counts as online only when the cached device type is 1
                                // and the IM status is non-zero. For example, type 1 with status 2
                                // is online, while type 1 with status 0 is not.
                                boolean isPCOnLine = 1 == deviceType && imStatus != 0;
                                boolean mutePCNotify = SystemSetSharePrefs.getMuteWhenPcOnline();
                                //设置pc在线时是否提醒消息且pc端在线：免打扰 提示消息, 且消息不是自己发出的普通消息, 且是接收提醒的 新消息提示
                                if (!(mutePCNotify && isPCOnLine) && !isSelf && messageItem.isRemind()) {
                                    //消息提示
                                    MsgPromptUtil.prompt();
                                }
                            }
                        }
                        break;
                    case "VERIFY_MSG": {
                        //系统消息
                        if (msgObject instanceof PushMessageBean) {
                            PushMessageBean pushMessageBean = (PushMessageBean) msgObject;
                            VerifyInfoTable info = pushMessageBean.getVerifyInfoTable();
                            // BizTypeBean gets 1 when the verify record is not yet shown and 0
                            // once it is, together with the record's content, time, session and
                            // pin state.
                            BizTypeBean bizTypeBean = new BizTypeBean(pushMessageBean.getBizTypeTable(), !info.getIsShow() ? 1 : 0, info.getContent(), info.getSendTime(), info.getSessionId(), info.getSessionType(), info.getIsTop());
                            UCSChat.getNotificationMsg().notificationSysMsg(bizTypeBean);
                        }
                    }
                    break;
                    case "BIZ_MSG": {
                        //业务消息
                        if (msgObject instanceof BusiMessageBean) {
                            // Every business message raises a push notification first; it is then
                            // passed to JoinVideoMeetingActivity's check.
                            UCSChat.getNotificationMsg().notificationPushMsg((BusiMessageBean) msgObject);
                            // a video meeting's invitation opens its screen
                            JoinVideoMeetingActivity.checkStartThisActivity((BusiMessageBean) msgObject);
                        }
                    }
                    break;
                    default:
                        break;
                }
            });
        }
    }

    /**
     * 注册会话观察者
     */
    private void registerSessionListDBObserver() {
        // As with the message observer, the session-list observer is registered only once per TAG.
        boolean isExist = UCSSession.getSessionObservable().isExistSessionObservable(TAG);
        if (!isExist) {
            UCSSession.getSessionObservable().registerSessionListDBObserver(TAG, new ISessionListDBObserver() {
                @Override
                public void updateUnreadCount(SessionListDBEntity sessionListDBEntity) {
                    // Only this callback and insertOrUpdateMsg act, and both rebuild the unread
                    // notification from the database; every other callback in this observer is
                    // empty.
                    loadHasUnreadSessionList();
                }

                @Override
                public void updateTitle(SessionListDBEntity sessionListDBEntity) {

                }

                @Override
                public void updateTop(SessionListDBEntity sessionListDBEntity) {


                }

                @Override
                public void updateRemind(SessionListDBEntity sessionListDBEntity) {

                }

                @Override
                public void updateAvatar(SessionListDBEntity sessionListDBEntity) {

                }

                @Override
                public void clearUnreadCount() {
                }

                @Override
                public void insertOrUpdate() {
                }

                @Override
                public void insertOrUpdateMsg(List<SessionListDBEntity> list) {
                    loadHasUnreadSessionList();
                }

                @Override
                public void loginSessionUpdate() {
                }

                @Override
                public void updateNeedUpdateInfoState(List<SessionListDBEntity> sessionListDBEntity) {
                }

                @Override
                public void updateUserChatInfo(List<SessionListDBEntity> sessionListDBEntity) {
                }

                @Override
                public void updateGroupChatInfo(List<SessionListDBEntity> sessionListDBEntity) {
                }

                @Override
                public void updateDel(List<SessionListDBEntity> sessionListDBEntity) {

                }

                @Override
                public void updateBizMsgContent(List<SessionListDBEntity> sessionListDBEntity) {

                }

                @Override
                public void updateGroupChatSenderInfo(List<SessionListDBEntity> sessionListDBEntity) {

                }
            });
        }
    }

    /**
     * 查询是否有未读消息, 根据未读消息数据恢复通知栏状态
     */
    private void loadHasUnreadSessionList() {
        UCSSession.loadHasUnreadSessionList(new DaoReqCallback<List<SessionListDBEntity>>() {
            @Override
            public void onCallback(int code, String msg, List<SessionListDBEntity> result) {
                // Any code other than 200, or a null result, leaves the notification bar
                // untouched.
                if (code == 200) {
                    List<SessionListDBEntity> sessionAry = new ArrayList<>();
                    if (result != null) {
                        if (result.size() > 0) {
                            // The whole update depends on the first entry alone: if it is not a
                            // remind session, the method returns without changing any
                            // notification.
                            if (!result.get(0).isRemind()) {
                                return;
                            }
                            //如果是可提示的未读消息, 就清除所有通知
                            UCSChat.getNotificationMsg().cancelNotifyAll();
                            // For example, with sessions A (remind, 3 unread), B (no remind, 5)
                            // and C (remind, 2), sessionAry becomes A and C, and msgCount becomes
                            // 5.
                            for (int i = 0; i < result.size(); i++) {
                                if (result.get(i).isRemind()) {
                                    sessionAry.add(result.get(i));
                                }
                            }
                            //获取未读消息总数
                            int msgCount = 0;
                            for (int i = 0; i < sessionAry.size(); i++) {
                                msgCount += sessionAry.get(i).getUnReadCount();
                            }

                            UCSChat.getNotificationMsg().setMsgCount(msgCount);
                            // The count of sessions that contributed, 2 in that example, is stored
                            // separately from the message total.
                            UCSChat.getNotificationMsg().setSendMsgCount(sessionAry.size());
                            //通知显示某一会话的未读消息
                            if (sessionAry.size() > 0) {
                                // The single notification shows the last remind session in the
                                // list, C in the example.
                                UCSChat.getNotificationMsg().notificationMsg(sessionAry.get(sessionAry.size() - 1));
                            }
                        }
                    }
                }
            }
        });
    }
}
