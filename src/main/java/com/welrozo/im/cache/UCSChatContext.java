/*
 * Holds the chat session's login flags, login and user info entities, foreground flag and
 * timestamps, and reports changes to UCSChat's observer. The constructor registers a user-info
 * observer with UCSAccount under TAG. When a change lists the logged-in uid, the observer
 * refetches the user info and stores it through setUserInfoEntity, which also updates the session
 * user name. updateSocketStatus turns socket states into login actions: 0 posts a network-up event
 * and then checks auto-login, 4 checks auto-login only, and 2 or 3 log out.
 */
package com.welrozo.im.cache;

import com.brameto.base.eventbus.SDEventManager;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.UserInfoResponse;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.AutoLoginHelper;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.session.NetWorkStateChangeEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.session.UCSSession;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class UCSChatContext {
    private static final String TAG = UCSChatContext.class.getSimpleName();

    private boolean isLogin = false;
    private boolean isInLogin = false;
    private long startLoginTime = 0;
    private LoginInfoEntity loginInfoEntity;
    private UserInfoEntity userInfoEntity;
    private boolean isRunningForeground;
    /**
     * Atomic so it can be read and written from several threads; it is reset to 0 when the session
     * logs out.
     */
    private AtomicLong receiveSessionTime = new AtomicLong(0);
    private AutoLoginHelper mAutoLoginHelper;
    /**
     * Time in milliseconds of the last setInitPush(true); 0 when cleared.
     */
    public long initPushTime = 0;

    public UCSChatContext() {
        initRegisterObserver();
    }

    private void initRegisterObserver() {
        UCSAccount.getUserChangeObservable().registerObserver(TAG, iUserInfoChnageObserver);
    }

    public long getReceiveSessionTime() {
        return receiveSessionTime.get();
    }

    public void setReceiveSessionTime(long receiveSessionTime) {
        this.receiveSessionTime.set(receiveSessionTime);
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isInLogin() {
        return isInLogin;
    }

    public long getStartLoginTime() {
        return startLoginTime;
    }

    /**
     * Returns -1 unless the session is logged in and login info is present.
     */
    public long getUid() {
        if (isLogin && loginInfoEntity != null) {
            return loginInfoEntity.getUid();
        }
        return -1;
    }

    public void setLogin(boolean isLogin) {
        // receiveSessionTime is cleared only on a true-to-false change; observers are notified on
        // every call, even when the state is unchanged.
        if (!isLogin && this.isLogin != isLogin) {
            receiveSessionTime.set(0);
        }
        this.isLogin = isLogin;
        UCSChat.getUCSChatObserver().notifyLoginState(isLogin);
    }

    public void setInLogin(boolean inLogin) {
        isInLogin = inLogin;
    }

    public void setStartLoginTime(long startLoginTime) {
        this.startLoginTime = startLoginTime;
    }

    public void startLogin() {
        // One helper is created on first use and reused for later login attempts.
        if (mAutoLoginHelper == null) {
            mAutoLoginHelper = new AutoLoginHelper();
        }
        mAutoLoginHelper.start();
    }

    public void destroy() {
    }

    public LoginInfoEntity getLoginInfoEntity() {
        return loginInfoEntity;
    }

    public void setLoginInfoEntity(LoginInfoEntity loginInfoEntity) {
        this.loginInfoEntity = loginInfoEntity;
        UCSChat.getUCSChatObserver().notifyLoginInfoChange();
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }

    public void setUserInfoEntity(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
        if (userInfoEntity != null) {
            UCSSession.setUserName(userInfoEntity.getNickName());
        }
        UCSChat.getUCSChatObserver().notifyUserInfoChange();
    }

    public boolean initPush() {
        // True for 3000 ms after setInitPush(true): set at t, a query at t+2500 is true and at
        // t+3500 is false. After setInitPush(false) the stored 0 makes it false.
        return System.currentTimeMillis() - initPushTime <= 3000;
    }

    public void setInitPush(boolean initPush) {
        initPushTime = initPush ? System.currentTimeMillis() : 0;
    }

    public void setRunningForeground(boolean runningForeground) {
        isRunningForeground = runningForeground;
    }

    public boolean isRunningForeground() {
        return isRunningForeground;
    }

    /**
     * States other than 0, 2, 3 and 4 are ignored.
     */
    public void updateSocketStatus(int state) {
        switch (state) {
            case 0:
                SDEventManager.post(new NetWorkStateChangeEvent(true));
                // falls through to the auto-login check
            case 4:
                // Auto-login starts only when not logged in and UCSAccount reports auto-login
                // enabled for this application.
                if (!isLogin) {
                    if (UCSAccount.isAutoLogin(UCSChatApplication.getInstance())) {
                        startLogin();
                    }
                }
                break;
            case 2:
            case 3:
                setLogin(false);
                UCSChat.getUCSChatObserver().notifyLoginProgress(2);
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this observer already exists when
     * initRegisterObserver registers it.
     */
    private IUserInfoChnageObserver iUserInfoChnageObserver = new IUserInfoChnageObserver() {
        @Override
        public void onUserInfoChange(final int uid, ArrayList<Integer> list) {
            // Only the first entry matching the current uid triggers a fetch; the break prevents
            // duplicate requests.
            for (Integer userId : list) {
                if (userId.intValue() == UCSChat.getUid()) {
                    UCSAccount.getUserInfo(null, new IResultReceiver<UserInfoResponse>() {
                        @Override
                        public void complete(UserInfoResponse userInfoResponse) {
                            // Failed responses and exceptions leave the stored user info
                            // unchanged.
                            if (CommonCode.COMMON_CODE_SUCCESS == userInfoResponse.getCode() && userInfoResponse.getResult() != null) {
                                UserInfoEntity userInfoEntity = UserInfoEntity.buildEntity(userInfoResponse.getResult());
                                setUserInfoEntity(userInfoEntity);
                            }
                        }

                        @Override
                        public void onException(Throwable throwable) {

                        }
                    });
                    break;
                }
            }
        }
    };
}
