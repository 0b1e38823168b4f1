/*
 * Drives a bound messenger service from a lazily created singleton. Each public request records a
 * type code, plus any user id or notification it needs, then binds the service if there is no
 * server messenger or sends at once if there is one. Binding is asynchronous, so on first use the
 * request is sent from onServiceConnected, which reads whatever type was set last. Replies come
 * back to ConnectHandle: init parameters start the SNS login, whose success resets the retry count
 * and opens the screen chosen by the entry type, and profile replies are posted on EventBus.
 * exeLogin takes a separate HTTP path through mListener to the same entry step.
 */
package com.quareto.sociax.loginUtil;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.db.UserSqlHelper;
import com.quareto.sociax.event.MySimbaInfo;
import com.quareto.sociax.event.SNSRefreshListEvent;
import com.quareto.sociax.service.MainToSNSMessengerService;
import com.quareto.sociax.t4.android.ActivityHome;
import com.quareto.sociax.t4.android.Quareto;
import com.quareto.sociax.t4.android.topic.ActivityTopicList;
import com.quareto.sociax.t4.android.weibo.ActivityCreateBase;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.network.ApiHttpClient;

import org.greenrobot.eventbus.EventBus;

public class LoginSnsUtil {
    /**
     * Created on the first getInstance call and shared by all callers afterwards.
     */
    private static LoginSnsUtil instance = null;
    private static final String TAG = LoginSnsUtil.class.getSimpleName() + "_";
    /**
     * User id carried in the bundle for request types 1 (chat) and 2 (user detail).
     */
    private String simbaID;
    public Messenger serverMessenger;

    /**
     * Rebind attempts after a disconnect; reset to 0 on connect and in initData, and rebinding
     * stops once it reaches TEST_MAX.
     */
    private int count = 0;//循环测试
    public static final int TEST_MAX = 5;
    public boolean bindService = false;//是否绑定了service

    /**
     * Created lazily by initMessenger and reused, so every reply reaches the same ConnectHandle.
     */
    public Messenger clientMessenger;
    public static final String MESSENGER_PARAMS = "messenger_params";
    /**
     * 前一个界面操作的标识（后续操作根据此标识处理）
     */
    private int mEntryType = -1;

    /**
     * Request type read by sendMessage: 0 init, 1 chat, 2 user detail, 3 my info, 4 unread
     * notification.
     */
    private int type = 0;//后续操作的标识

    /**
     * Must hold a bundle with share_url before entryActivity runs with the SHARE entry type,
     * because it is read there without a null check.
     */
    private Bundle mData = null;

    private LoginSnsUtil() {

    }

    public static LoginSnsUtil getInstance() {
        if (instance == null) {
            instance = new LoginSnsUtil();
        }
        return instance;
    }

    public static final int SNS_GET_INIT_PARAMETER = 0x110;
    public static final int MSG_OPEN_CHAT_KEY = 0x115;
    public static final int MSG_SHOW_USER_INFO = 0x118;//进入个人主页
    public static final int GET_CURRENT_USER_ENTER_ID_LIST = 0x120;
    public static final int SNS_MSG_GET_USER_ICON_URL_AND_USER_SIGNATURE = 0x122;//进入我的页面
    public static final int SNS_MSG_TSQ_UNREAD = 0x123;//强制刷新消息列表

    /**
     * 进入不同的界面
     */
    public static final int CIRCLE = 0x301;
    public static final int TOPIC = 0x302;
    public static final int SHARE = 0x303;

    public void setData(Bundle data) {
        mData = data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 登录主message（MAIN）
     */
    public void loginSns() {
        type = 0;
        // Right after a bind the messenger is still null, so the check below fails and the send
        // happens in onServiceConnected with the type set above.
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        if (serverMessenger != null) {
            sendMessage();
        }
    }

    /**
     * 进入聊天界面
     *
     * @param simbaID 聊天对象simbaID
     */
    public void goChat(String simbaID) {
        // Stored in the field because the send may be deferred until the service connects.
        this.simbaID = simbaID;
        type = 1;
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        if (serverMessenger != null) {
            sendMessage();
        }
    }

    /**
     * 查看某个人信息
     */
    public void goUserDetail(String simbaID) {
        this.simbaID = simbaID;
        type = 2;
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        if (serverMessenger != null) {
            sendMessage();
        }
    }

    /**
     * 我的页面
     */
    public void getMyInfo() {
        type = 3;
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        if (serverMessenger != null) {
            sendMessage();
        }
    }

    public void sendQRCodeNotify(int what, String uid) {
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        // Sent only when already bound. Unlike the other requests it is not sent when the bind
        // connects: it leaves type unchanged, so the connect sends the previous request type.
        if (serverMessenger != null) {
            newSendMessage(what, uid);
        }
    }

    ModelNotification mdNotifyCation;

    public void sendUnReadMessageToMainThread(ModelNotification mdNotifyCation) {
        // Kept in a field so a deferred send from onServiceConnected can still attach it as the
        // unread payload.
        this.mdNotifyCation = mdNotifyCation;
        type = 4;
        if (serverMessenger == null)
            binderStartMainToSNSMessengerService();
        if (serverMessenger != null) {
            sendMessage();
        }
    }

    /**
     * Sends the given code with the uid under the MESSENGER_PARAMS key; when uid is null the
     * message carries no bundle.
     */
    private void newSendMessage(int what, String uid) {
        initMessenger();
        Message msg = new Message();
        msg.replyTo = clientMessenger;
        msg.what = what;
        if (uid != null) {
            Bundle bundle = new Bundle();
            bundle.putString("messenger_params", uid);
            msg.setData(bundle);
        }
        try {
            serverMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void initMessenger() {
        if (clientMessenger == null)
            clientMessenger = new Messenger(new ConnectHandle());
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first calls
     * initMessenger. Only the two reply codes below are handled; any other code is ignored.
     */
    class ConnectHandle extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == LoginSnsUtil.SNS_GET_INIT_PARAMETER) {
                // Reply to the type 0 request; it carries the token and host URL used to start the
                // SNS login.
                initSNSParameter(msg);
            } else if (msg.what == LoginSnsUtil.SNS_MSG_GET_USER_ICON_URL_AND_USER_SIGNATURE) {
                String headerUrl = msg.getData().getString("headerUrl");
                String sign = msg.getData().getString("sign");
                // Reply to the type 3 request, forwarded to subscribers as a MySimbaInfo event.
                EventBus.getDefault().post(new MySimbaInfo(headerUrl, sign));
            }
        }
    }

    /**
     * Builds the message from the current type. Only types 0 and 3 set replyTo, since only their
     * answers are handled by ConnectHandle; any other type value sends an empty message with what
     * 0.
     */
    void sendMessage() {
        initMessenger();
        Message msg = new Message();
        switch (type) {
            case 0:
                msg.replyTo = clientMessenger;
                msg.what = LoginSnsUtil.SNS_GET_INIT_PARAMETER;
                break;
            case 1:
                msg.what = LoginSnsUtil.MSG_OPEN_CHAT_KEY;
                Bundle bundle = new Bundle();
                bundle.putString("userId", simbaID);
                msg.setData(bundle);
                break;
            case 2:
                msg.what = LoginSnsUtil.MSG_SHOW_USER_INFO;
                Bundle mbundle = new Bundle();
                mbundle.putString("userId", simbaID);
                msg.setData(mbundle);
                break;
            case 3:
                msg.what = LoginSnsUtil.SNS_MSG_GET_USER_ICON_URL_AND_USER_SIGNATURE;
                msg.replyTo = clientMessenger;
                break;
            case 4:
                msg.what = LoginSnsUtil.SNS_MSG_TSQ_UNREAD;
                Bundle unreadbundle = new Bundle();
                // Tells the service whether the SNS UI is currently showing.
                unreadbundle.putBoolean("isSNSUI", Quareto.getInstance().isShowSNS());
                unreadbundle.putSerializable("unreadmessage", this.mdNotifyCation);
                msg.setData(unreadbundle);
                break;
            default:
                break;
        }
        try {
            // Callers reach this only with a non-null serverMessenger. On RemoteException the
            // trace is printed and the request is dropped.
            serverMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A successful connect clears the retry count, so after a later disconnect up to
            // TEST_MAX rebinds are tried again.
            count = 0;
            bindService = true;
            serverMessenger = new Messenger(service);
            // Sends the request recorded before binding; if several requests were issued while
            // unbound, only the last type set is sent.
            sendMessage();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serverMessenger = null;
            // Example: starting at 0, rebinds happen at counts 0 to 4; at 5 the check fails and no
            // further rebind is tried.
            if (count < TEST_MAX) {
                binderStartMainToSNSMessengerService();
                count++;
            }
        }
    };


    public void setType(int type) {
        // Sets the entry screen, not the request type used by sendMessage.
        mEntryType = type;
    }

    /**
     * 初始化SNS的参数
     */
    private void initSNSParameter(Message msg) {

        // Both values come from the service's reply to the type 0 request.
        String imToken = msg.getData().getString("token");
        String siteUrl = msg.getData().getString("hostUrl");

        Quareto.getInstance().initSNS(siteUrl, imToken, new Quareto.LoginSuccessListener() {
            @Override
            public void loginSuccess() {
                initData();
                entryActivity();
            }
        });
    }

    /**
     * Two-step login callback. A ModelUser result starts a further Api.Users show request that
     * reports back to this same listener, and a ListData result finishes the login and opens the
     * entry screen.
     */
    ApiHttpClient.HttpResponseListener mListener = new ApiHttpClient.HttpResponseListener() {

        @Override
        public void onSuccess(Object data) {

            // Runs on every successful response, in both stages.
            Quareto.getInstance().startService(Quareto.getContext());

            if (data instanceof ModelUser) {
                ModelUser tmpUser = (ModelUser) data;
                new Api.Users().show(tmpUser,this);
            } else if (data instanceof ListData) {
                ListData tmpList = (ListData) data;
                // The stored user is replaced only when the list holds exactly one user; other
                // sizes skip straight to the entry screen.
                if (tmpList != null && tmpList.size() == 1) {

                    ModelUser tmpUser = (ModelUser) tmpList.get(0);

                    Quareto.setMy(tmpUser);

                    UserSqlHelper helper = UserSqlHelper.getInstance(Quareto.mContext);
                    // Existing stored users are cleared before the new one is added, so the helper
                    // holds just this account.
                    helper.clear();
                    helper.addUser(tmpUser, true);
                    String uname = tmpUser.getUserName();
                    // Avoids adding the same user name twice to the site user list.
                    if (!helper.hasUname(uname)) {
                        helper.addSiteUser(uname);
                    }
                    Quareto.getInstance().updateEnterIdsFromSimba();
                    Quareto.getWeiboDraftSQL().clearWeiboDraft();
                    EventBus.getDefault().post(new SNSRefreshListEvent());
                }

                initData();
                entryActivity();
            }
        }

        @Override
        public void onError(Object data) {
        }
    };

    /**
     * 更新面板登录SNS相关接口
     */
    public void exeLogin() {
        // Starts the HTTP login with the token kept by Quareto; the result goes to mListener.
        new Api.Oauth().authorize(Quareto.getInstance().imToken, "", mListener);
    }


    /**
     * Only resets the rebind counter.
     */
    public void initData() {
        count = 0;
    }

    public void entryActivity() {
        Intent intent = null;
        if (mEntryType == CIRCLE) {
            intent = new Intent(Quareto.mContext, ActivityHome.class);
            // The activity is started from Quareto.mContext, so NEW_TASK is set, which Android
            // requires when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (mEntryType == TOPIC) {
            intent = new Intent(Quareto.mContext, ActivityTopicList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (mEntryType == SHARE) {
            String url = mData.getString("share_url");
            intent = new Intent(Quareto.mContext, ActivityCreateBase.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The target screen receives the shared URL under share_url, with the intent type set
            // to share_link.
            intent.setType("share_link");
            intent.putExtra("share_url", url);
        } else {
            // With no matching entry type, no screen opens and lists are only told to refresh.
            EventBus.getDefault().post(new SNSRefreshListEvent());
        }
        if (intent != null) {
            Quareto.mContext.startActivity(intent);
        }
    }

    private void binderStartMainToSNSMessengerService() {
        Intent serviceIntent = MainToSNSMessengerService.getBindStartThisServiceIntent(Quareto.mContext);
        // BIND_AUTO_CREATE creates the service if needed; the outcome is reported to
        // serviceConnection.
        Quareto.mContext.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

}
