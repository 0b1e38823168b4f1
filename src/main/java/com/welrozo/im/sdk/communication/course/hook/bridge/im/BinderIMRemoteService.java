/*
 * Binds from the hook service to IMRemoteService, passing the session id, enterprise flag and IM
 * login address as extras, and publishes the resulting IRequestIMService proxy to the
 * IMRemoteServiceBinderHandler singleton so that other code can make remote calls. On connect it
 * links a death recipient, registers a callback, sends the stored IM server address to the remote
 * side (again after a successful config load) and reports a reconnect. When the binder dies, the
 * state becomes 3 and a network-status message is pushed; the next connect sets it to 4 and pushes
 * again. On disconnect the proxy and pending tasks are cleared and the service is rebound, for at
 * most five rebinds over this object's life.
 */
package com.welrozo.im.sdk.communication.course.hook.bridge.im;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.IRequestIMService;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.ModulePushMessage;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.UCSResultBean;
import com.welrozo.im.sdk.communication.course.bridge.aidl.IMServiceCallback;
import com.welrozo.im.sdk.communication.course.hook.service.UCSHookService;
import com.welrozo.im.sdk.communication.course.remote.service.IMRemoteService;
import com.welrozo.im.sdk.manager.TaskAndTaskMarkAndReqIdManager;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IMRemoteService service控制
 */
public class BinderIMRemoteService {

    private String mSID;
    private boolean isEnterprise;
    private String imAddress;
    private IRequestIMService mRequestService;
    private UCSHookService mHookService;
    // 0: unknown, 3: disconnected, 4: connected
    private volatile int mImSdkConnectionState = 0;

    public BinderIMRemoteService(UCSHookService ucsHookService) {
        this.mHookService = ucsHookService;
    }

    /**
     * Must run before bindIMRemoteService, because the bind bundle reads these fields; null values
     * are passed into the bundle unchanged.
     */
    public void initParams(String sid, boolean isEnterprise, String imAddress) {
        this.mSID = sid;
        this.isEnterprise = isEnterprise;
        this.imAddress = imAddress;
    }

    /**
     * The intent is explicit and limited to this app's package, and BIND_AUTO_CREATE starts
     * IMRemoteService if it is not running. reConnection calls this again with the same
     * mServiceConnection.
     */
    public void bindIMRemoteService() {
        Bundle params = new Bundle();
        params.putString("ucs_sid", mSID);
        params.putBoolean("ucs_is_enterprise", isEnterprise);
        params.putString("ucs_im_login_address", imAddress);
        Intent bindIntent = new Intent(mHookService, IMRemoteService.class);
        bindIntent.putExtras(params);
        bindIntent.setPackage(mHookService.getPackageName());
        mHookService.bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            UCSLogUtils.w("imService --- Connected");
            // asInterface wraps the raw binder in the AIDL proxy that every later remote call goes
            // through.
            mRequestService = IRequestIMService.Stub.asInterface(service);
            try {
                // Linking to death makes binderDied run if the remote process dies. If this
                // throws, callback registration is skipped, but the steps below still run.
                mRequestService.asBinder().linkToDeath(mDeathRecipient, 0);
                IMServiceCallback callback = new IMServiceCallback();
                mRequestService.registerServiceCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // initImService runs before the proxy is published, so on this path the initImServer
            // call is sent before callers waiting in IMRemoteServiceBinderHandler are released.
            initImService();
            IMRemoteServiceBinderHandler.getInstance().setRemoteRequestService(mRequestService);
            loadConfigOnLoginAfter();
            // On the first connect the state is still 0, so nothing is pushed. A push happens only
            // after binderDied has set the state to 3.
            notificationNetworkConnected();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            UCSLogUtils.w("imService --- onServiceDisconnected");
            // Starts the reset-and-rebind path; the rebind count limits how often this can repeat.
            tryReConnection();
        }
    };

    private IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            // unlinkToDeath removes the recipient from the dead binder. The null check covers a
            // disconnect that has already cleared the proxy.
            if (mRequestService != null) {
                mRequestService.asBinder().unlinkToDeath(mDeathRecipient, 0);
            }
            notificationNetworkDisconnect();
        }
    };

    /**
     * 通知网络断开
     */
    private void notificationNetworkDisconnect() {
        UCSLogUtils.w("imService --- notificationNetworkDisconnect");
        // The state is stored first so that the JSON carries it, giving {"networkStatus":3}.
        mImSdkConnectionState = 3;
        JSONObject jsonObjectNetWorkState = new JSONObject();
        try {
            jsonObjectNetWorkState.put("networkStatus", mImSdkConnectionState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String networkStateJsonStr = jsonObjectNetWorkState.toString();
        ModulePushMessage.getInstance().pushModuleMessage(0,
                4, networkStateJsonStr);
    }

    /**
     * 通知连接网络成功
     */
    private void notificationNetworkConnected() {
        // Example: after binderDied the state is 3, so the next connect sets it to 4 and pushes
        // {"networkStatus":4}. A further connect while the state is 4 pushes nothing.
        boolean isReConnected = (mImSdkConnectionState == 3);
        //处理只有原先为未连接状态,才通知连接成功
        if (isReConnected) {
            UCSLogUtils.w("imService --- notificationNetworkConnected ");
            mImSdkConnectionState = 4;
            JSONObject jsonObjectNetWorkState = new JSONObject();
            try {
                jsonObjectNetWorkState.put("networkStatus", mImSdkConnectionState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String networkStateJsonStr = jsonObjectNetWorkState.toString();
            ModulePushMessage.getInstance().pushModuleMessage(0,
                    4, networkStateJsonStr);
        }
    }

    /* Binder初始化IMsdk */
    private void loadConfigOnLoginAfter() {
        // Fetches configs through ConfigService and, only on a success code, reads the stored IM
        // server again and resends it. Exceptions are ignored, so the call made in
        // onServiceConnected is then the only one.
        UCSClient.getInstance().getService(ConfigService.class)
                .getConfigsOnLoginBefore(new IResultReceiver() {
                    @Override
                    public void complete(UCSResultBean result) {
                        int code = result.getCode();
                        if (code == CommonCode.COMMON_CODE_SUCCESS) {
                            initImService();
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                    }
                });
    }

    private void initImService() {
        // The stored server is expected as "host:port". Example: "host:5222" gives ip "host" and
        // port 5222, while "host:abc" fails to parse and keeps 4001. An empty value skips the call
        // entirely.
        String imServer = UCSConfig.getConfigSharedPreferencesManager().getIMServer(mHookService.getBaseContext());
        if (!UCSTextUtils.isEmpty(imServer)) {
            String[] split = imServer.split(":");
            String ip = split[0];
            String port = split[1];
            int iport = 4001; //imsdk的端口
            try {
                iport = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // A local copy is taken so that a reset running between the null check and the call
            // cannot null the reference being used.
            IRequestIMService service = mRequestService;
            if (service == null) {
                return;
            }
            try {
                service.initImServer(ip, iport);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Caps the rebinds that tryReConnection attempts. mConnectionCount is never reset, so after
     * five disconnects no further rebinding happens.
     */
    private static final int MAX_RECONNECTION_COUNT = 5;
    private int mConnectionCount = 0;
    private volatile boolean isReConnection = false;

    private void tryReConnection() {
        // The reset runs first so that mRequestService is null and isReConnection is false, which
        // lets reConnection's guard pass.
        resetConnectionRemoteParams();
        if (mConnectionCount < MAX_RECONNECTION_COUNT) {
            UCSLogUtils.w("imService --- tryReConnection --count" + mConnectionCount);
            reConnection();
            mConnectionCount++;
        }
    }

    private void reConnection() {
        // The guard prevents a second bind while one is already pending or a proxy is present.
        if (!isReConnection && mRequestService == null) {
            isReConnection = true;
            bindIMRemoteService();
        }
    }

    private void resetConnectionRemoteParams() {
        UCSLogUtils.w("imService --- resetConnectionRemoteParams");
        // Publishing null makes plain requests return -1 or null and makes vitalReqIdRequest wait.
        // cleanAllTask drops the tasks tracked for the lost connection.
        mRequestService = null;
        isReConnection = false;
        IMRemoteServiceBinderHandler.getInstance().setRemoteRequestService(mRequestService);
        TaskAndTaskMarkAndReqIdManager.cleanAllTask();
    }
}
