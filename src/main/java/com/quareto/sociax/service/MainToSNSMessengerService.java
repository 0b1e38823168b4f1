/*
 * Lets another component talk to the SNS side through a Messenger. A client that binds without
 * extras gets the Messenger, whose handler copies each request into a reply message and dispatches
 * on what. Query handlers fill the copy with data from SNSClient and send it back to replyTo.
 * Command handlers read the copy's bundle and call SNSClient to open a page, update unread counts
 * or pass on a QR value. A bind that sets IS_MAIN_START instead gets MainBinder, which gives
 * direct access to this service object.
 */
package com.quareto.sociax.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.brameto.base.utils.SDTextUtil;
import com.quareto.sociax.SNSClient;
import com.quareto.sociax.android.R;
import com.quareto.sociax.bean.SNSInitParameter;
import com.quareto.sociax.bean.UserIconUrlAndUserSignature;
import com.quareto.sociax.loginUtil.LoginSnsUtil;
import com.quareto.sociax.loginUtil.SNSNotificationEvent;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.thinksnsbase.utils.PrefUtils;

import java.util.List;

public class MainToSNSMessengerService extends Service {
    private static final String TAG = MainToSNSMessengerService.class.getSimpleName() + "_";
    private MainBinder mMainBinder = new MainBinder();
    private static final String IS_MAIN_START = "is_main_start";
    /**
     * The Handler takes the looper of the thread that constructs the service, and requests are
     * handled on it one at a time.
     */
    private Messenger mMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message.obtain(msg) copies what, data and replyTo. That is why handlers given only
            // returnMessage can still read the request bundle, and why reply handlers set what
            // again before sending.
            Message returnMessage = Message.obtain(msg);
            switch (msg.what) {
                case LoginSnsUtil.SNS_GET_INIT_PARAMETER:
                    getInitSnsParameter(msg, returnMessage);
                    break;
                case LoginSnsUtil.GET_CURRENT_USER_ENTER_ID_LIST:
                    getCurrentUserEnterIdList(msg, returnMessage);
                    break;
                case LoginSnsUtil.SNS_MSG_GET_USER_ICON_URL_AND_USER_SIGNATURE:
                    getUserIconUrlAndUserSignature(msg, returnMessage);
                    break;
                case LoginSnsUtil.MSG_SHOW_USER_INFO:
                    openUserInfoPage(returnMessage);
                    break;
                case LoginSnsUtil.MSG_OPEN_CHAT_KEY:
                    openUserChatPage(returnMessage);
                    break;
                case LoginSnsUtil.SNS_MSG_TSQ_UNREAD:
                    notificationSNSUnReadCount(returnMessage);
                    break;
                case SNSNotificationEvent.QR_VALUE:
                    qrValue(returnMessage);
                    break;
            }
        }
    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return getBinder(intent);
    }

    private IBinder getBinder(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return mMessenger.getBinder();
        }
        // Extras without IS_MAIN_START set to true make onBind return null, so that binding gets
        // no interface.
        if (bundle.containsKey(IS_MAIN_START) && bundle.getBoolean(IS_MAIN_START)) {
            return mMainBinder;
        }
        return null;
    }

    private void getInitSnsParameter(Message msg, Message returnMessage) {
        returnMessage.what = LoginSnsUtil.SNS_GET_INIT_PARAMETER;
        SNSInitParameter snsInitParameter = SNSClient.getInstance().getSNSInitParameter();
        // When SNSClient has no parameters yet, a toast is shown and no reply is sent, so the
        // caller gets no answer to this request.
        if (snsInitParameter == null) {
            Toast.makeText(this, R.string.user_info_loading, Toast.LENGTH_LONG).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("token", snsInitParameter.getToken());
        // getHost has already saved the chosen host, so this call writes the same value again.
        String hostUrl = getHost(snsInitParameter);
        PrefUtils.saveHostAddress(this, hostUrl);
        try {
            bundle.putString("hostUrl", hostUrl);
            returnMessage.setData(bundle);
            msg.replyTo.send(returnMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the host in this order: the URL from the init parameters if it is non-empty; otherwise
     * the saved address, unless it is empty or equals "error"; otherwise the built-in default. For
     * example, an empty parameter URL with a saved "error" gives the default. The result is saved
     * before it is returned.
     */
    private String getHost(SNSInitParameter snsInitParameter) {
        String result = "http://203.0.113.10:8084";
        String oldUrl = PrefUtils.getHostAddress(this);
        if (!SDTextUtil.isEmpty(snsInitParameter.getSnsHostUrl())) {
            result = snsInitParameter.getSnsHostUrl();
        } else if (!SDTextUtil.isEmpty(oldUrl) && !"error".equals(oldUrl)) {
            result = oldUrl;
        }
        PrefUtils.saveHostAddress(this, result);
        return result;
    }

    private void getUserIconUrlAndUserSignature(Message msg, Message returnMessage) {
        returnMessage.what = LoginSnsUtil.SNS_MSG_GET_USER_ICON_URL_AND_USER_SIGNATURE;
        UserIconUrlAndUserSignature userIconUrlAndUserSignature = SNSClient.getInstance().getUserIconUrlAndUserSignature();
        if (userIconUrlAndUserSignature == null) {
            Toast.makeText(this, R.string.user_info_loading, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Bundle bundle = new Bundle();
            bundle.putString("headerUrl", userIconUrlAndUserSignature.getUserIconUrl());
            bundle.putString("sign", userIconUrlAndUserSignature.getUserSignature());
            returnMessage.setData(bundle);
            msg.replyTo.send(returnMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getCurrentUserEnterIdList(Message msg, Message returnMessage) {
        // A null or empty list sends no reply at all, rather than an empty array.
        List<Integer> enterIdList = SNSClient.getInstance().getCurrentUserEnterIdList();
        if (enterIdList == null || enterIdList.size() == 0) {
            return;
        }
        // Unboxes the list into an int[] stored under "enter_id", the same key string
        // EnterIdsChangeIntentService uses.
        int[] arr = new int[enterIdList.size()];
        for (int i = 0; i < enterIdList.size(); i++) {
            arr[i] = enterIdList.get(i);
        }
        Bundle bundle = new Bundle();
        bundle.putIntArray("enter_id", arr);
        returnMessage.setData(bundle);
        returnMessage.what = LoginSnsUtil.GET_CURRENT_USER_ENTER_ID_LIST;
        try {
            msg.replyTo.send(returnMessage);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void openUserChatPage(Message msg) {
        Bundle bundle = msg.getData();
        // The id arrives as a string. string2int turns anything unparsable into 0, and 0 is
        // treated as no such user.
        int userId = string2int(bundle.getString("userId"));
        if (userId == 0) {
            Toast.makeText(MainToSNSMessengerService.this, R.string.local_no_this_user, Toast.LENGTH_LONG).show();
            return;
        }
        SNSClient.getInstance().openUserChatPage(userId);
    }


    private void openUserInfoPage(Message msg) {
        Bundle bundle = msg.getData();
        int userId = string2int(bundle.getString("userId"));
        if (userId == 0) {
            Toast.makeText(MainToSNSMessengerService.this, R.string.local_no_this_user, Toast.LENGTH_LONG).show();
            return;
        }
        SNSClient.getInstance().openUserInfoPage(userId);
    }


    /**
     * Returns 0 for null, empty, non-numeric or out-of-range input, because Integer.parseInt
     * throws and the catch keeps the initial 0. For example, "42" gives 42 and "abc" gives 0.
     */
    private int string2int(String userId) {
        int l = 0;
        try {
            l = Integer.parseInt(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return l;
    }

    private void notificationSNSUnReadCount(Message msg) {
        Bundle bundle = msg.getData();
        ModelNotification modelNotification = (ModelNotification) bundle.getSerializable("unreadmessage");
        // The unread total is the sum of the at-me, comment and digg counts, so 2 + 3 + 1 gives 6.
        // It is passed on together with the notification's last time.
        int unReadCount = modelNotification.getAtme() + modelNotification.getComment() + modelNotification.getDigg();
        long lastTime = modelNotification.getLastTime();
        SNSClient.getInstance().notificationUnReadCount(unReadCount, lastTime);
    }

    public void qrValue(Message msg) {
        Bundle bundle = msg.getData();
        // The raw string under "messenger_params" is handed to SNSClient without parsing.
        String params = bundle.getString("messenger_params");
        SNSClient.getInstance().qrValue(params);
    }

    /**
     * Builds an explicit intent by component name within this package and with no extras, so
     * binding with it returns the Messenger binder.
     */
    public static Intent getBindStartThisServiceIntent(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), MainToSNSMessengerService.class.getName()));
        return intent;
    }


    /**
     * Returned only to binds that set IS_MAIN_START; it hands back the service instance itself for
     * in-process calls.
     */
    public class MainBinder extends Binder {
        public MainToSNSMessengerService getMainToSNSMessengerService() {
            return MainToSNSMessengerService.this;
        }
    }

}
