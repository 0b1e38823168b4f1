/*
 * Hosts a DCloud web app inside a single fragment. onCreate reads the app URL, name and parameters
 * from the Intent or saved state, attaches OncePlusFragment and initializes the EntryProxy
 * runtime. The launch waits for a CreatePlusAppEvent on the main thread, which copies the login
 * token, current enterId and parsed data pairs into the fragment and then calls createApp,
 * retrying until the fragment is attached. Lifecycle, key, menu, configuration and activity-result
 * callbacks are forwarded to the same EntryProxy, and the splash callbacks show and dismiss a
 * loading dialog.
 */
package com.welrozo.im.module.browser.dcloud;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.brameto.activity.R;

import com.nostra13.dcloudimageloader.core.ImageLoader;
import com.nostra13.dcloudimageloader.core.ImageLoaderConfiguration;
import com.nostra13.dcloudimageloader.core.assist.QueueProcessingType;
import com.brameto.base.utils.SDBarUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.dcloud.event.CreatePlusAppEvent;
import com.welrozo.im.module.browser.dcloud.plus.PlusCoreListener;

import io.dcloud.EntryProxy;
import io.dcloud.common.DHInterface.IOnCreateSplashView;
import io.dcloud.common.DHInterface.ISysEventListener;
import io.dcloud.feature.internal.sdk.SDK;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 微应用activity，fragment也放在一起
 */
public class OncePlusActivity extends FragmentActivity implements IOnCreateSplashView {
    private String appUrl="";
    private String appName="";
    private String param="";
    /**
     * Holds raw key=value pairs joined by '&', which are parsed only when the CreatePlusAppEvent
     * arrives.
     */
    private String data="";
    /**
     * Extra values forwarded to the fragment's createApp. onCreate replaces this map with the
     * Intent extra, so it is null when no such extra was supplied.
     */
    private Map<String,String> mapParam=new HashMap<String,String>();
    private OncePlusFragment mOncePlusFragment;
    private EntryProxy mEntryProxy;
    private Unbinder mUnBinder;
    @BindView(R.id.mStatusBar)
    View mStatusBar;
    private CommonDialog mLoadingDialogFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_once_plus);
        mUnBinder = ButterKnife.bind(this);
        appUrl=getIntent().getStringExtra("appUrl");
        appName=getIntent().getStringExtra("appName");
        param=getIntent().getStringExtra("param");
        mapParam=(Map<String,String>) getIntent().getSerializableExtra("mapParam");
        data=getIntent().getStringExtra("data");
        // On recreation the saved URL, name and param take precedence over the Intent. mapParam is
        // restored later, in onRestoreInstanceState.
        if(savedInstanceState!=null){
            appUrl=savedInstanceState.getString("appUrl");
            appName=savedInstanceState.getString("appName");
            param=savedInstanceState.getString("param");
            data=getIntent().getStringExtra("data");
        }
        ViewGroup.LayoutParams layoutParams = mStatusBar.getLayoutParams();
        // The status bar placeholder takes the system status bar height unless the helper reports
        // -1, in which case the inflated height is kept.
        if (SDBarUtils.getStatusBarHeight(Objects.requireNonNull(this)) != -1) {
            layoutParams.height = SDBarUtils.getStatusBarHeight(Objects.requireNonNull(this));
        }
        // The fragment must exist before any CreatePlusAppEvent arrives, because onEventMainThread
        // calls into it directly without a null check.
        initFragment();
        // 初始化全局图片加载器
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory().tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs().build();
        ImageLoader.getInstance().init(config);

        EventBus.getDefault().register(this);
        // The runtime is a process-wide instance: an existing one is reused, and a new one is
        // created with PlusCoreListener only when none exists.
        mEntryProxy = EntryProxy.getInstnace();
        if (mEntryProxy == null) {
            mEntryProxy = EntryProxy.init(this, new PlusCoreListener());
        }
        mEntryProxy.onCreate(this,savedInstanceState,SDK.IntegratedMode.WEBAPP,null);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart, and this is the only place where mapParam comes back from saved
        // state.
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState!=null){
            appUrl=savedInstanceState.getString("appUrl");
            appName=savedInstanceState.getString("appName");
            param=savedInstanceState.getString("param");
            mapParam=(Map<String,String>) savedInstanceState.getSerializable("mapParam");
        }
    }
    private void initFragment() {
        mOncePlusFragment = (OncePlusFragment) getSupportFragmentManager().findFragmentById(R.id.app_layout);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment restored by the FragmentManager is kept, and a new one is added only when
        // none is attached to app_layout. The commit is asynchronous, so the fragment may have no
        // Activity yet right after this returns.
        if (mOncePlusFragment == null || !mOncePlusFragment.isAdded()) {
            mOncePlusFragment = new OncePlusFragment();
            fragmentTransaction.replace(R.id.app_layout, mOncePlusFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("appUrl",appUrl);
        outState.putString("appName",appName);
        outState.putString("param",param);
        outState.putSerializable("mapParam",(Serializable) mapParam);
    }

    /**
     * 事件回调主线程
     * @param CreatePlusAppEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreatePlusAppEvent CreatePlusAppEvent) {
        // Without a login token nothing is launched and the event is ignored.
        if (SDTextUtil.isEmpty(UCSChat.getUcsLoginInfoEntity().getToken())) {
            return;
        }
        String token=UCSChat.getUcsLoginInfoEntity().getToken();
        int enterId=UCSChat.getCurrentUserEnterListCache().getCurrentEnterId();
        mOncePlusFragment.setParam(token,enterId);
        // For example, data "a=1&token=x&b&c=2=3" adds only a=1. The token key is skipped
        // case-insensitively, as enterId would be, because the login values above supply both. "b"
        // has no '=', and "c=2=3" splits into three parts, so both are dropped.
        if(data!=null){
            String[] dataArray=data.split("&");
            for(String s:dataArray){
                if(s!=null&&s.contains("=")){
                    String[] param=s.split("=");
                    if(param.length==2){
                        if(param[0]!=null&&!param[0].equalsIgnoreCase("enterId")&& !param[0].equalsIgnoreCase("token")){
                            mOncePlusFragment.put(param[0],param[1]);
                        }
                    }
                }
            }
        }

        createApp();
    }

    private void createApp(){
        // Until the fragment is attached, the call is rescheduled every 100 ms on a Handler bound
        // to the current thread's Looper, with no limit on retries.
        if(mOncePlusFragment==null||mOncePlusFragment.getActivity()==null){
            //fragment 尚未附加到页面时延迟重试
            new Handler().postDelayed(() -> createApp(),100);
            return;
        }
        // A non-null param makes the fragment build its launch JSON from this string instead of
        // the token, enterId and data pairs.
        if(param!=null){
            mOncePlusFragment.setParam(param);
        }
        // appUrl is handed over as the app identifier that SDK.startWebApp receives.
        mOncePlusFragment.createApp(appUrl,mapParam);
    }

    @Override
    public void onPause() {
        super.onPause();
        mEntryProxy.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mEntryProxy.onResume(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents whose flags equal exactly this value are not passed to the runtime; any other
        // flag combination is forwarded.
        if (intent.getFlags() != 274726912) {
            mEntryProxy.onNewIntent(this, intent);
        }
    }
    public boolean onCreateOptionsMenu(Menu menu) {
        return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onCreateOptionMenu, menu);
    };
    /**
     * The runtime handles the key first, and the default Activity handling runs only when it
     * returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyDown, new Object[]{keyCode, event}) ||super.onKeyDown(keyCode, event);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // Unlike the other key callbacks, a failure in the runtime is caught here and the default
        // handling is used instead.
        try {
            result = mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyUp, new Object[]{keyCode, event}) ||super.onKeyUp(keyCode, event);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onKeyLongPress, new Object[]{keyCode, event}) ||super.onKeyLongPress(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            // The orientation is read from the current resources rather than from newConfig, and
            // any exception is printed and swallowed.
            int mOrientation = getResources().getConfiguration().orientation;

            if (mEntryProxy != null) {
                mEntryProxy.onConfigurationChanged(this, mOrientation);
            }
            super.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unregistering here matches the register call in onCreate, so no further event reaches a
        // destroyed activity.
        mEntryProxy.onStop(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        mEntryProxy.onActivityExecute(this, ISysEventListener.SysEventType.onActivityResult, new Object[]{requestCode, resultCode, data});
    }

    @Override
    public Object onCreateSplash(Context context) {
        // The app with exactly this name gets no splash. For any other app a progress dialog is
        // created and returned as the splash object.
        if(appName.equals("搜一搜")){
            return null;
        }
        mLoadingDialogFragment = new CommonDialog();
        mLoadingDialogFragment.showProgressDialog(this, com.welrozo.voip.R.string.loading_base_msg);
        return mLoadingDialogFragment;
    }

    @Override
    public void onCloseSplash() {
        // The dialog is null when no splash was created, such as for the app skipped above.
        if (mLoadingDialogFragment != null) {
            mLoadingDialogFragment.dismissDialog();
        }
    }
    public String getPageRecordTag() {
        return appName;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setNavigationBar();
    }

    /**
     * Runs on every focus change. setNavigationBarColor exists only from Lollipop, hence the
     * version check.
     */
    private void setNavigationBar() {
        //设置导航栏颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, com.welrozo.search.R.color.navigation_bar_color));
        }
    }
}
