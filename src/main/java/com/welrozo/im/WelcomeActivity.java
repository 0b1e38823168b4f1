/*
 * Splash screen that waits two seconds after its data step, then routes to the version guide, the
 * main screen or login and finishes itself. initPresenter creates the Handler that does the
 * routing, initView fits the splash image and hides the navigation bar, and both initData and a
 * granted permission run doInitData, which starts X5 kernel setup and posts the delayed message. A
 * storage-permission dialog chain moves between explanation, system request, refusal and exit
 * prompts, each able to lead back to another. isJumpToSetting marks a trip to the settings page so
 * that onResume reruns initData on return, and onDestroy drops any pending message so no routing
 * happens after teardown.
 */
package com.welrozo.im;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.welbevia.push.work.DaemonEnv;
import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDScreenUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;
import com.welrozo.account.UCSAccount;
import com.welrozo.im.dialog.PermissionTipDialog;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.utils.VersionReadSharePrefsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.easydarwin.easyclient.PermissionPageUtils;

/**
 * <p> 启动页
 */
public class WelcomeActivity extends BaseActivity {
    /**
     * Splash image whose scale type initView picks from the screen's aspect ratio.
     */
    @BindView(R.id.mIvWelcome)
    ImageView mIvWelcome;
    /**
     * Starts a new splash screen from any context; the intent carries no extras or flags.
     */
    public static void startThisActivity(Context context){
        context.startActivity(new Intent(context,WelcomeActivity.class));
    }

    /**
     * Created in initPresenter and nulled in onDestroy; doInitData posts to it only while it is
     * non-null.
     */
    private Handler mHandler;
    /**
     * Routing delay: 2000 ms, so navigation happens 2 s after the last doInitData call.
     */
    private long delayMillis = 2000;
    private Context mContext;
    /**
     * Built on the first showPermissionExplain and reused afterwards, while the refuse and exit
     * dialogs are rebuilt on every call.
     */
    private PermissionTipDialog mExplainDialog;

    /**从设置界面返回标识*/
    private boolean isJumpToSetting;
    /**
     * DaemonEnv is initialised with this activity right after the base class setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaemonEnv.init(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initPresenter() {
        mContext = this;
        // The Handler is tied to the looper of the thread running initPresenter; handleMessage
        // routes on any message, whatever its what value.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The guide opens only when both the resource flag and the stored flag are true;
                // the stored flag is cleared first, so the guide appears once for each time that
                // flag is set.
                if(getResources().getBoolean(R.bool.is_open_guide_activity) && VersionReadSharePrefsUtil.isShowNewVersionGuid()){//是否展示版本更新页
                    VersionReadSharePrefsUtil.setShowNewVersionGuid(false);
                    GuideActivity.startThisActivity(mContext);
                    finish();
                }else{
                    // Without auto-login the login flow opens through AccountFragmentHelper; in
                    // both branches this activity then finishes.
                    if(UCSAccount.isAutoLogin(mContext)){//是否自动登录
                        MainActivity.startThisActivity(mContext);
                    }else{
                        AccountFragmentHelper.startLoginCloseAll(mContext);
                    }
                    finish();
                }
            }
        };
    }

    @Override
    protected void initView() {

        hideBottomUIMenu();
        //适配处理
        double value = (SDScreenUtils.getScreenHeight())*1.0 / SDScreenUtils.getScreenWidth();
        if(value > 1.84){
            mIvWelcome.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            mIvWelcome.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // Turns off the base class swipe-back gesture for this screen.
        setSwipeBackEnable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the settings-page path sets this flag; clearing it before initData keeps later
        // resumes from restarting the countdown.
        if(isJumpToSetting){
            isJumpToSetting = false;
            initData();
        }
    }

    /**
     * Hides the navigation bar on API 19 and above.
     */
    protected void hideBottomUIMenu() {
        //隐藏虚拟按键
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Assignment replaces the whole systemUiVisibility value with HIDE_NAVIGATION,
            // dropping any flags set earlier.
            attributes.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            window.setAttributes(attributes);
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPermissionExplain(){
        // The first call builds and wires the dialog; later calls only re-show it if it is hidden.
        if(mExplainDialog == null){
            mExplainDialog = new PermissionTipDialog(this);
            mExplainDialog.show();
            mExplainDialog.setTitle("为了您能正常使用我们的服务，我们需要获取本机的储存权限，您有权拒绝或取消授权。");
            mExplainDialog.setBlueBtnText("同意");
            mExplainDialog.setGrayBtnText("不同意");
            mExplainDialog.setBlueBtnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mExplainDialog.dismiss();
                    requestPermission();
                }
            });
            mExplainDialog.setGrayBtnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mExplainDialog.dismiss();
                    // A false rationale means the user chose never-ask or policy blocks the
                    // request, so the negated value switches the refuse dialog into settings mode.
                    boolean isFirst = ActivityCompat.shouldShowRequestPermissionRationale(WelcomeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    //false :表示计算机的设备策略不允许访问此功能，或应用销毁不再询问
                    showRefuseDialog(!isFirst);
                }
            });
        }else if(!mExplainDialog.isShowing()){
            mExplainDialog.show();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void requestPermission() {
        //申请文件读写权限
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one Permission for both storage permissions: granted only if
        // both are granted, with rationale true if any denied one can still be asked again.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Permission>() {
                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // A grant starts the same X5 setup and countdown that initData would.
                            doInitData();
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showRefuseDialog(false);
                        } else {
                            showRefuseDialog(true);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request is treated like never-ask, so the refuse dialog offers
                        // the settings page.
                        showRefuseDialog(true);
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showRefuseDialog(boolean isNeverAsk){
        final PermissionTipDialog tipDialog = new PermissionTipDialog(this);
        tipDialog.show();
        tipDialog.setTitle("您需要同意相关权限才能继续使用本应用");
        tipDialog.setContent("若您不同意相关权限，很遗憾我们将无法为您提供服务。");
        tipDialog.setGrayBtnText("仍不同意");
        if(isNeverAsk){
            tipDialog.setBlueBtnText("立即设置");
        }else{
            tipDialog.setBlueBtnText("同意");
        }
        tipDialog.setGrayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                showExitDialog();
            }
        });
        tipDialog.setBlueBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // The flag is set before leaving, so onResume reruns initData on return whether or
                // not the permission was granted in settings.
                if(isNeverAsk){
                    isJumpToSetting = true;
                    new PermissionPageUtils(WelcomeActivity.this).jumpPermissionPage();
                }else{
                    requestPermission();
                }
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showExitDialog(){
        final PermissionTipDialog tipDialog = new PermissionTipDialog(this);
        tipDialog.show();
        tipDialog.setTitle("要不再想想");
        tipDialog.setGrayBtnText("退出应用");
        tipDialog.setBlueBtnText("再次查看");
        tipDialog.setGrayBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // Finishing here closes the splash without routing anywhere, unless a countdown
                // from an earlier doInitData is still pending.
                finish();
            }
        });
        tipDialog.setBlueBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                // Goes back to the explanation dialog, reusing the cached instance.
                showPermissionExplain();
            }
        });
    }


    @Override
    protected void initData() {
        doInitData();
    }

    private void doInitData() {
        //X5内核初始化
        QbSdk.initX5Environment(getApplicationContext(),  null);
        if(mHandler!=null){
            // Clearing pending messages first means repeated calls restart the 2 s countdown
            // instead of queueing several navigations.
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(0,delayMillis);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null){
            // Dropping messages stops a pending navigation after destruction; nulling mHandler
            // makes any later doInitData skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }


}
