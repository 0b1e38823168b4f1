/*
 * Hosts the account screens: on start it reads the int extra under switch_action and asks the
 * AccountFragmentHelper to show the login, account safety, bind phone or server IP fragment, and
 * unknown values show nothing. The back key goes to the visible fragment's own onBackPressed,
 * while this activity's onBackPressed pops the back stack or finishes, with a double press
 * required on the login screen. The activity registers for events in initListener and unregisters
 * in onDestroy, and a sticky AppUpdateEvent starts an UpdateAgent check. The helper and the
 * AccountInterface are each created on first use and then kept.
 */
package com.welrozo.im.module.account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;

import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;

import com.brameto.base.BaseActivity;
import com.brameto.base.BaseFragment;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.event.AppUpdateEvent;
import com.welrozo.im.module.account.fragment.LoginFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * 登录界面
 */
public class AccountActivity extends BaseActivity {
    //不带账号跳转到登录界面
    public static final int ACTION_LOGIN = 210;
    /** 账号安全 */
    public static final int ACTION_ACCOUNT_SAFETY = 211;
    /** 绑定手机 */
    public static final int ACTION_ACCOUNT_BIND_PHONE = 212;

    /** 设置服务器ip地址 */
    public static final int ACTION_SET_IP = 213;

    /** 要去的action标识 */
    public static final String BUNDLE_KEY_SWITCH_ACTION = "switch_action";
    public static final String BUNDLE_KEY_IS_KICK_OUT = "is_kick_out";
    public static final String BUNDLE_KEY_ACCOUNT = "account";
    public static final String BUNDLE_KEY_USER_ID = "id";
    public static final String BUNDLE_KEY_IDENTIFICATION_CODE = "identificationCode";


    private AccountInterface accountInterface;
    private AccountFragmentHelper accountFragmentHelper;

    /** 当前设备的唯一id */
    public static String sCurrentDeviceId = "";


    /**
     * Time of the last back press on the login screen that showed the exit toast; starting at 0
     * makes the first press always show the toast.
     */
    private long exitTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        switchShowAction();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void initListener() {
        SDEventManager.register(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdateEvent appUpdateEvent) {
        UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
            @Override
            public void hasUpdate() {
            }

            @Override
            public void noHasUpdate() {
            }

            @Override
            public void updateFail(int errCode, String errMsg) {
                // The error is toasted only when there is a message and the activity is still
                // available.
                if (!SDTextUtil.isEmpty(errMsg)) {
                    if (getActivity() != null) {
                        SDToastUtils.showShortToast(errMsg);
                    }

                }
            }
        }, appUpdateEvent.isForceUpdate, appUpdateEvent.content, true);
    }


    /**
     * 根据传递过来的ACTION常量进行显示相应的界面
     */
    private void switchShowAction() {
        // A missing extra yields -1, which reaches the default branch, so no fragment is shown.
        int action = getIntent().getIntExtra(BUNDLE_KEY_SWITCH_ACTION, -1);
        switch (action) {
            case ACTION_LOGIN:
                // The kick-out code and remark are read from literal keys rather than the
                // constants above, and the code defaults to 0 when absent.
                getAccountFragmentHelper().showLoginFragment(
                        null,
                        getIntent().getBooleanExtra(
                                BUNDLE_KEY_IS_KICK_OUT,
                                false
                        ),
                        getIntent().getIntExtra("kit_out_code", 0),
                        getIntent().getStringExtra("remark")
                );
                break;
            case ACTION_ACCOUNT_SAFETY:
                getAccountFragmentHelper().showAccountSafetyFragment(null);
                break;
            case ACTION_ACCOUNT_BIND_PHONE:
                getAccountFragmentHelper().showBindPhoneFragment(null,
                        getIntent().getStringExtra("commitKey"));
                break;
            case ACTION_SET_IP:
                getAccountFragmentHelper().showSetServerIPFragment(null);
                break;
            default:
                break;
        }
    }


    /**
     * 得到界面上显示的那一个Fragment
     */
    private Fragment getVisibleFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // Null entries in the fragment list are skipped, and the first visible fragment in list
        // order wins.
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible())
                return fragment;
        }
        return null;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Every fragment shown here must extend BaseFragment, or this cast fails.
            BaseFragment baseFragment = (BaseFragment) getVisibleFragment();
            if (baseFragment != null) {
                baseFragment.onBackPressed();
            } else {
                super.onBackPressed();
            }
            // super.onKeyDown is skipped for the back key, so handling happens only through the
            // fragment or onBackPressed above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before any fragment change so it does not stay over the next
        // screen.
        getAccountFragmentHelper().hintKeyBoard();
        int len=getSupportFragmentManager().getBackStackEntryCount();
        // With two entries a press pops back to one, but with one or zero entries the activity
        // finishes instead of popping its first fragment.
        if (len > 1){
            getSupportFragmentManager().popBackStack();
        }else{
            Fragment fragment=getVisibleFragment();
            if(fragment instanceof LoginFragment){ //在登录界面,两秒内连按两次返回键才退出
                // Example: the first press at 10000 ms with exitTime 0 gives a gap over 2000, so
                // it toasts and stores 10000; a press at 11500 (gap 1500) finishes, and one at
                // 12500 (gap 2500) toasts again.
                if(System.currentTimeMillis()-exitTime>2000){
                    SDToastUtils.showShortToast(R.string.tips_exit_app);
                    exitTime=System.currentTimeMillis();
                    return;
                }
            }
            finish();
        }
    }

    /**
     * Lazily creates the helper bound to this activity, so callers and onDestroy share one
     * instance.
     */
    public AccountFragmentHelper getAccountFragmentHelper() {
        if (accountFragmentHelper == null) {
            accountFragmentHelper = new AccountFragmentHelper(this);
        }
        return accountFragmentHelper;
    }


    public AccountInterface getAccountInterface() {
        if (accountInterface == null) {
            accountInterface = new AccountInterface();
        }
        return accountInterface;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is destroyed after the superclass teardown; if it was never used, this call
        // creates it first.
        getAccountFragmentHelper().destroy();
        SDEventManager.unregister(this);
    }

}
