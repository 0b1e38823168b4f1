/*
 * Runs automatic login at startup and reports progress through UCSChat's observer with
 * notifyLoginProgress: 0 for success, 1 for in progress, 2 for failure. start reports success at
 * once when already logged in. Otherwise it loads the last stored login record into UCSChat's
 * login and user-info state and passes it to autoLogin. autoLogin skips a repeat attempt within 10
 * seconds of a running one and authenticates with the stored uid, token and private key. On
 * failure it either toasts a network timeout or opens the login screen with all other screens
 * closed.
 */
package com.welrozo.im.module.account;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.account.AccountResultCode;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.session.NetWorkStateChangeEvent;
import com.welrozo.im.sdk.utils.code.CommonCode;

/**
 * 自动登陆帮助类
 *
 */
public class AutoLoginHelper {

    /**
     * One AccountInterface is made per helper and reused for every authentication call.
     */
    private AccountInterface accountInterface = new AccountInterface();


    /***
     * 开始执行自动登陆
     *
     */
    public void start() {

        if (UCSChat.isLogin()) {
            // 0：登陆成功
            UCSChat.getUCSChatObserver().notifyLoginProgress(0);
        } else {
            //自动登陆之前加载上个登陆用户的信息
            LoginInfoDBEntity lastInfo = loadLastUserInfo();

            // With no stored record, loadLastUserInfo has already cleared the state and turned
            // auto login off, so only failure is reported and no login screen is opened here.
            if (null == lastInfo) {
                // 2：登陆失败
                UCSChat.getUCSChatObserver().notifyLoginProgress(2);
            } else {
                autoLogin(lastInfo);
            }
        }
    }

    /***
     * 自动登陆
     *
     * @param entity
     */
    private void autoLogin(LoginInfoDBEntity entity) {
        // If a login is still marked in progress and started under 10 000 ms ago, state 1 is
        // reported and nothing else happens. A flag set 12 s ago, for example, is ignored and a
        // new attempt starts.
        if (UCSChat.isInLogin() && (System.currentTimeMillis() - UCSChat.getStartLoginTime()) < 10 * 1000) {
            //正在登陆时，直接发送正在登陆中的状态，避免重复登陆
            UCSChat.getUCSChatObserver().notifyLoginProgress(1);
            return;
        }

        if (UCSAccount.isAutoLogin(UCSChatApplication.getInstance())) {
            UCSLogUtils.w("loginState::::::startAutoLogin");
            // The flag and start time are set before the request, so a second call inside the
            // window hits the guard above.
            UCSChat.setInLogin(true);
            UCSChat.setStartLoginTime(System.currentTimeMillis());
            //发送正在登陆的状态
            UCSChat.getUCSChatObserver().notifyLoginProgress(1);
            accountInterface.authentication(null, UCSChatApplication.getInstance(), entity.getUid(),
                    entity.getToken(), entity.getPrivateKey(), new UICallback<LoginInfoEntity>() {
                        @Override
                        public void onCallback(int code, String msg, LoginInfoEntity result) {
                            UCSLogUtils.w("loginState::::::loginResult====" + String.valueOf(code) + ":::msg====" + msg);
                            // The in-progress flag is cleared on every result, success or failure,
                            // before anything else.
                            UCSChat.setInLogin(false);
                            if (CommonCode.COMMON_CODE_SUCCESS == code) {
                                SDEventManager.post(new NetWorkStateChangeEvent(true));
                                UCSChat.getUCSChatObserver().notifyLoginProgress(0);
                            } else {
                                //登陆失败时，更新登陆状态（通过登陆回调中返回的错误码，来展示相关界面）
                                UCSChat.getUCSChatObserver().notifyLoginProgress(2);
                                // Network errors only show the timeout toast and leave the user
                                // where they are. Every other failure code shows msg and restarts
                                // at the login screen with the task cleared.
                                if (AccountResultCode.IMSDK_NETWORK_DATA_ERROR == code || AccountResultCode.IMSDK_NETWORK_ERROR == code) {
                                    SDToastUtils.showShortToast(BaseApplication.mContext
                                            .getString(R.string.network_overtime));
                                } else {
                                    // 自动登陆失败，直接显示选择登陆注册界面
                                    SDToastUtils.showShortToast(msg);
                                    UCSLogUtils.w("loginState::::::loginResult====" + String.valueOf(code) + ":::msg====" + msg);
                                    AccountFragmentHelper.startLoginCloseAll(UCSChatApplication.getInstance());
                                }
                            }
                        }
                    });
        } else {
            // 未开启自动登陆，直接显示选择登陆注册界面
            UCSChat.getUCSChatObserver().notifyLoginProgress(2);
            // With auto login turned off, failure is reported and the login screen opens with all
            // other screens closed.
            AccountFragmentHelper.startLoginCloseAll(UCSChatApplication.getInstance());
        }
    }

    /**
     * 加载最后一次登陆的用户信息，通常为自动登陆使用
     */
    private LoginInfoDBEntity loadLastUserInfo() {
        LoginInfoDBEntity lastInfo = UCSAccount.loadLastInfo();
        // With no stored record, the login entity and user info are cleared and auto login is
        // switched off for the application context.
        if (lastInfo == null) {
            UCSChat.setLoginEntity(null);
            UCSChat.setUserInfoEntity(null);
            UCSAccount.setAutoLogin(UCSChatApplication.getInstance(), false);
            return null;
        } else {
            UCSChat.setLoginEntity(LoginInfoEntity.buildEntity(lastInfo));
            // The stored user info is loaded with the login, so the profile shows before the login
            // answers; a record without one clears it.
            if (null == lastInfo.getUserInfoDBEntity()) {
                UCSChat.setUserInfoEntity(null);
            } else {
                UCSChat.setUserInfoEntity(UserInfoEntity.buildEntity(lastInfo.getUserInfoDBEntity()));
            }
            return lastInfo;
        }
    }
}
