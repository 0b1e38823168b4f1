/*
 * Receives share and view intents from other apps, makes sure the user is logged in, and then
 * routes the request. Shared content is forwarded to ChooseToForwardActivity, while a VIEW link's
 * decoded url parameter is handed to InternalProtocolHelper. init picks one of three paths: act at
 * once, start an automatic login and wait for its LoginStateEvent, or send the user to
 * WelcomeActivity. The activity is registered with SDEventManager between onCreate and onDestroy,
 * so login and update events reach it on the main thread while it lives.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.account.UCSAccount;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.WelcomeActivity;
import com.welrozo.im.event.AppUpdateEvent;
import com.welrozo.im.module.account.LoginStateEvent;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.utils.helper.InternalProtocolHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外界app跳转过来类
 */
public class ChooseToShareActivity extends BaseActivity {

    /**
     * These match the platform send, send-multiple and view actions; equals on the constant side
     * means a null action matches none of them.
     */
    private static final String ACTION_SEND = "android.intent.action.SEND";
    private static final String SEND_MULTIPLE = "android.intent.action.SEND_MULTIPLE";
    private static final String VIEW = "android.intent.action.VIEW";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration comes before init so the LoginStateEvent posted after startLogin is
        // received; because AppUpdateEvent is sticky, one posted earlier is delivered as soon as
        // registration happens.
        SDEventManager.register(this);
        init();
    }

    /**
     * A forced update runs the update agent instead of routing the request; any other update event
     * just restarts init. Only failure messages are surfaced, as a toast, and only while
     * getActivity is non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdateEvent event) {
        if (event.isForceUpdate) {
            UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
                @Override
                public void hasUpdate() {

                }

                @Override
                public void updateFail(int code, String msg) {
                    if (!SDTextUtil.isEmpty(msg) && ChooseToShareActivity.this.getActivity() != null) {
                        SDToastUtils.showShortToast(msg);
                    }
                }

                @Override
                public void noHasUpdate() {

                }
            }, event.isForceUpdate, event.content, true);
        } else {
            init();
        }
    }

    /**
     * Logged in means route now, auto-login means wait for onMessageEvent, and anything else ends
     * here after opening the welcome screen.
     */
    private void init() {
        if (UCSChat.isLogin()) {
            goAction();
        } else if (UCSAccount.isAutoLogin(UCSChatApplication.getInstance())) {
            // The dialog shown here is dismissed in onMessageEvent once the asynchronous login
            // reports back.
            showLoadingDialog(getString(R.string.loading_logging));
            UCSChat.startLogin();
        } else {
            WelcomeActivity.startThisActivity(this);
            finish();
        }
    }

    private void goAction() {
        Intent intent = getIntent();
        String action = intent.getAction();
        if (ACTION_SEND.equals(action) || SEND_MULTIPLE.equals(action)) {
            jumpToShare();
        } else if (VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                // The url parameter arrives percent-encoded and is decoded as UTF-8 before use, so
                // "a%3Fb" becomes "a?b"; the callback finishes the activity whatever result it
                // reports, and a missing or empty parameter finishes at once.
                String requestUrl = data.getQueryParameter("url");
                if (!SDTextUtil.isEmpty(requestUrl)) {
                    try {
                        InternalProtocolHelper.doAction(this, URLDecoder.decode(requestUrl, "UTF-8"), new ReqCallback<Boolean>() {
                            @Override
                            public void onCallback(int result, String message, Boolean action) {
                                finish();
                            }
                        });
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    finish();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginStateEvent event) {
        if (event != null) {
            dismissLoadingDialog();
            // A failed login closes the activity without routing.
            if (event.isLoginSuccess()) {
                goAction();
            } else {
                finish();
            }
        }
    }

    private void jumpToShare() {
        // The incoming intent is reused so its action, data and extras, which carry the shared
        // content, reach ChooseToForwardActivity; setClass only retargets it, and fixed selection
        // values plus single choice are added before this activity finishes.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(this, ChooseToForwardActivity.class);
        intent.putExtra("choose_type", 4);
        intent.putExtra("choose_area", 47);
        intent.putExtra("is_multi_choose", false);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDEventManager.unregister(this);
    }

}
