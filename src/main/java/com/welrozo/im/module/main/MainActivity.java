/*
 * Hosts the main tab screen: tabs come from MainActivityPresenter, MainTabGroupView decides which
 * fragment is shown, and each tab type maps to its own fragment. On creation it starts two
 * background services through DaemonEnv and stores the logged-in user's id and token in
 * preferences, storing them again whenever a LoginStateEvent arrives. It also tries auto-login
 * when no session exists, shows app update prompts from AppUpdateEvent, and stops the back key
 * from closing the screen outright. Fragments are created and switched through
 * ShowOneFragmentActivity's showFragment, addFragment and createFragment hooks.
 */
package com.welrozo.im.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import cn.calnotra.activitys.push.PushClient;
import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;

import com.welbevia.push.UploadLocateService;
import com.welbevia.push.work.DaemonEnv;
import com.welbevia.push.work.ScanBluetoothService;
import com.brameto.base.BaseFragment;
import com.brameto.base.BaseView;
import com.brameto.base.ShowOneFragmentActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.account.UCSAccount;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.event.AppUpdateEvent;
import com.welrozo.im.manager.UCSSnsManager;
import com.welrozo.im.module.account.LoginStateEvent;
import com.welrozo.im.module.browser.bean.request.NavigateToRequest;
import com.welrozo.im.module.browser.fragment.MainBrowserFragment;
import com.welrozo.im.module.contacts.ContactsFragment;
import com.welrozo.im.module.contacts.EnterpriseFragment;
import com.welrozo.im.module.discover.DiscoverFragment;
import com.welrozo.im.module.main.presenter.MainActivityPresenter;
import com.welrozo.im.module.main.widget.MainTabGroupView;
import com.welrozo.im.module.myself.MyselfFragment;
import com.welrozo.im.module.session.SessionListFragment;
import com.welrozo.im.module.workbench.WorkbenchFragment;
import com.welrozo.im.utils.raw.bean.MainTabBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：主界面Activity</p>
 */
public class MainActivity extends ShowOneFragmentActivity<MainActivityPresenter> implements BaseView {


    private BluetoothAdapter mBluetoothAdapter;
    private final static int OPEN_BLUETOOTH_REQUEST_CODE = 1000;

    /**
     * Filled by MainActivity_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.mMainTabGroupView)
    MainTabGroupView mMainTabGroupView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //daemon进程
        DaemonEnv.startServiceSafelyWithData(MainActivity.this, ScanBluetoothService.class);
        DaemonEnv.startServiceSafelyWithData(MainActivity.this, UploadLocateService.class);
        setSwipeBackEnable(false);
        // Registering lets the sticky update and login subscriptions below receive events that
        // were posted earlier.
        SDEventManager.register(this);

        // Only stores the user id and token; nothing on this path touches Bluetooth.
        initBluetoothSDK();
    }


    private void initBluetoothSDK() {
        initDemonEnvUserToken();
    }

    private void openBluetooth()
    {
        // 获取蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // 检测当前蓝牙状态
        if (!mBluetoothAdapter.isEnabled())
        { // 若未打开，则跳转到系统设置界面，让用户打开蓝牙
            startOpenBluetooth();
        }
    }
    /**
     * 描述：启动系统界面让用户开启蓝牙.
     */
    private void startOpenBluetooth()
    {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, OPEN_BLUETOOTH_REQUEST_CODE);
    }

    private void refreshIndexWeb()
    {
        Fragment fragment = getCurrentShowFragment();
        if (fragment instanceof MainBrowserFragment)
        {
            ((MainBrowserFragment) fragment).onDoubleClickTab();
        }
    }

    private void initDemonEnvUserToken(){
        // Nothing is written while logged out. The uid is stored as a decimal string together with
        // the login token.
        if (UCSChat.isLogin()) {
            DaemonEnv.storeUserNumberAndTokenIntoPreference(
                    String.valueOf(UCSChat.getUid()),
                    UCSChat.getUcsLoginInfoEntity().getToken());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A push-supplied page type picks the tab when the activity receives a new intent; if the
        // extra is missing, null is passed.
        String tag = intent.getStringExtra(PushClient.JUMP_TO_PAGE_TYPE);
        mMainTabGroupView.switchToTab(tag);
    }

    @Override
    protected void initPresenter() {
        // The push page type from the launching intent, or null when absent, goes to loadTabList
        // together with tab loading.
        String tag = getIntent().getStringExtra(PushClient.JUMP_TO_PAGE_TYPE);

        mPresenter = new MainActivityPresenter(this, this);
        mPresenter.loadTabList(tag);
    }

    @Override
    protected void initData() {
        // Auto-login is tried first, then the SNS last-read time gets its first-run baseline.
        init();
        initSNSMessageLastTime();
    }

    private void initMainTabListener() {
        mMainTabGroupView.setListener(new MainTabGroupView.MainTabViewListener() {

            @Override
            public void onClickItem(MainTabBean tabBean, int allSize) {
                // The fragment is shown before the check, so the tap callback reaches the fragment
                // now on screen. It fires only if that fragment's tag equals the tab's tag and the
                // fragment implements IMainFragmentView.
                MainActivity.this.showFragment(tabBean.getTag(), tabBean);

                if (tabBean.getTag().equals(getCurrentShowFragment().getTag()) && getCurrentShowFragment() instanceof IMainFragmentView) {
                    ((IMainFragmentView) getCurrentShowFragment()).onClickTab();
                }
            }

            @Override
            public void onDoubleClickItem(MainTabBean tabBean, int allSize) {

                // Double taps never switch fragments; they reach only a current fragment whose tag
                // matches the tapped tab.
                if (tabBean.getTag().equals(getCurrentShowFragment().getTag()) && getCurrentShowFragment() instanceof IMainFragmentView) {
                    ((IMainFragmentView) getCurrentShowFragment()).onDoubleClickTab();
                }
            }

            @Override
            public void cleanCornerMark(MainTabBean tabBean, int allSize) {
                // The fragment may not exist yet. Then the lookup gives null, the instanceof test
                // fails and nothing happens.
                Fragment fragment = findFragmentByTag(tabBean.getTag());

                if (fragment instanceof IMainFragmentView) {
                    ((IMainFragmentView) fragment).cleanCornerMark();
                }
            }
        });
    }

    /**
     * Sticky, so an update event posted before registration is still delivered, on the main
     * thread. The event's force flag and content go to UpdateAgent. Only a failure reaches the
     * user here, as a toast of a non-empty reason while the activity is still available.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdateEvent appUpdateEvent) {
        //接受apk更新的时候的数据字段，显示更新通知
        UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
            @Override
            public void hasUpdate() {

            }

            @Override
            public void noHasUpdate() {
            }

            @Override
            public void updateFail(int code, String reason) {
                if (!SDTextUtil.isEmpty(reason) && getActivity() != null) {
                    SDToastUtils.showShortToast(reason);
                }
            }
        }, appUpdateEvent.isForceUpdate, appUpdateEvent.content, true);
    }

    // 登录状态变化后更新保存的token
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginStateEvent loginStateEvent) {
        initDemonEnvUserToken();
    }

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    //单击返回退出本应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back presses more than 2000 ms apart each show the hint, while a second press within
            // 2000 ms sends the task to the background instead of finishing the activity. For
            // example, presses at 10000 and 11500 ms move the task back, but presses at 10000 and
            // 12500 ms show the hint twice. The key is consumed either way.
            if ((System.currentTimeMillis() - exitTime) > 2 * 1000) {
                SDToastUtils.showShortToast(R.string.tips_exit_app);
                exitTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Skips login when a session already exists; otherwise login starts only if the account allows
     * auto-login.
     */
    public void init() {
        if (UCSChat.isLogin()) {
            // 进入后不去尝试登陆
            return;
        }
        // 尝试登陆
        if (UCSAccount.isAutoLogin(this)) {
            UCSChat.startLogin();
        }
    }

    public void showList(List<MainTabBean> tabList) {

        // Attaching the listener first means it is already in place when the view receives the
        // tabs.
        initMainTabListener();

        mMainTabGroupView.setMainTabBeanList(tabList);

        // Only the first tab of type session gets its fragment added here; a list without one adds
        // none.
        for (MainTabBean tabBean : tabList) {
            if ("session".equals(tabBean.getType())) {
                addFragment(tabBean.getTag(), tabBean);
                break;
            }
        }
    }


    /**
     * 监听朋友圈未读数
     */
    private void addSnsUnReadListener() {
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).addListener(MainActivity.class.getSimpleName(), new UCSSnsManager.UCSSnsUnReadCountListener() {
            @Override
            public void notifyUnRead() {
                checkSnsUnReadHint();
            }
        });
    }

    /**
     * 检测发现tab是否展示出新消息的小点
     */
    private void checkSnsUnReadHint() {
        if (UCSSnsManager.getInstance(UCSChatApplication.getInstance()).isShowUnReadHint()) {
            int unReadCount = UCSSnsManager.getInstance(UCSChatApplication.getInstance()).getUnReadCount();
            String unReadCountStr = "";
            if (unReadCount > 0) {
                unReadCountStr = String.valueOf(unReadCount);
            }
            mMainTabGroupView.refreshMarkTextByType("discover", unReadCountStr);
        } else {
            mMainTabGroupView.refreshCountByType("discover", 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the unread-count listener registered under this class's simple name before the
        // activity is torn down.
        UCSSnsManager.getInstance(UCSChatApplication.getInstance()).removeListener(MainActivity.class.getSimpleName());
        super.onDestroy();
    }

    public void refreshTabMenuCount(String tabTag, int count) {
        mMainTabGroupView.refreshCountTag(tabTag, count);
    }

    @Override
    protected int replayLayoutId() {
        return R.id.fl_content;
    }

    @Override
    protected Fragment createFragment(String tag, Object data) {
        // Tab fragments are built from their MainTabBean; any other data yields an empty plain
        // Fragment.
        if (data instanceof MainTabBean) {
            return getMainFragmentByType((MainTabBean) data);
        } else {
            return new Fragment();
        }
    }

    @Override
    protected void resetFragmentParameters(Fragment fragment, Object data) {
    }

    private Fragment getMainFragmentByType(MainTabBean tabBean) {
        // Types are matched exactly, and an unrecognised type returns null. Application and web
        // tabs both start from the default navigate request with the tab text as title. Only the
        // web tab turns on auto refresh and takes its URL type, title-bar and immersion flags from
        // the bean.
        String type = tabBean.getType();
        BaseFragment fragment = null;
        String titleName = tabBean.getText();
        if ("session".equals(type)) {
            fragment = SessionListFragment.newInstance(titleName);
        } else if ("contacts".equals(type)) {
            fragment = ContactsFragment.newInstance(false, titleName);
        }  else if ("application".equals(type)) {
            fragment = WorkbenchFragment.newInstance(MainBrowserFragment.getDefaultNavigateToRequest(null, titleName));
        } else if ("web".equals(type)) {
            NavigateToRequest navigateToRequest = MainBrowserFragment.getDefaultNavigateToRequest(null, titleName);
            navigateToRequest.setAutoRefreshWhenHttpError(true);//开启webView加载错误后，自动刷新功能
            fragment = MainBrowserFragment.newInstance(navigateToRequest, tabBean.getUrlType(), tabBean.isHideTitleBar(), tabBean.isOpenImmersion());
        } else if ("myself".equals(type)) {
            fragment = MyselfFragment.newInstance(titleName);
        } else if ("discover".equals(type)) {
            fragment = DiscoverFragment.newInstance(titleName);
        }
        return fragment;
    }

    /**
     * 启动这个Activity
     * @param context
     */

    public static void startThisActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so this one
        // becomes its only activity; NEW_TASK also lets a non-activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public String getPageRecordTag() {
        // Returns a fixed label for the session list and for either contacts fragment, and null
        // for every other tab.
        Fragment fragment = getCurrentShowFragment();
        if (fragment instanceof SessionListFragment) {
            return "消息列表";
        } else if (fragment instanceof EnterpriseFragment
                || fragment instanceof ContactsFragment) {
            return "联系人";
        }

        return null;
    }

    private void initSNSMessageLastTime() {
        // A stored 0 means no time was ever saved, so the current time becomes the baseline; a
        // non-zero value is kept.
        if (UCSChat.getUCSChatSharePrefManager().getCurrentUserSnsMessageLastTime(MainActivity.this) == 0l) {
            UCSChat.getUCSChatSharePrefManager().setCurrentUserSnsMessageLastTime(MainActivity.this, System.currentTimeMillis());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 申请蓝牙权限
     */
    @SuppressLint("CheckResult")
    private void requestBluetoothPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.BLUETOOTH)
                .subscribe(granted -> {
                    if (granted) {
                        openBluetooth();
                    }
                    startBluetoothService();
                });
    }

    private void requestGpsPermission() {
        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    startUploadLocateServiceService();
                    refreshIndexWeb();
                });
    }

    private void startBluetoothService()
    {
    }

    private void startUploadLocateServiceService()
    {
    }
}
