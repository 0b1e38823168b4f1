/*
 * About screen that shows the installed app version and the SIP SDK version, links to the user
 * protocol and the privacy policy, and runs the update check. initData fetches the latest version
 * info once. Tapping the update text shows a progress dialog, marks the check as manual and
 * fetches again. Each successful response is compared with the installed version, stored in
 * UpdateAgent and in preferences, and then drives updateApp and either updateVersion or a check of
 * the button state. Seven taps on the logo open the setIp screen.
 */
package com.welrozo.im.module.about;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;
import cn.brameto.versionUpdate.UpdateAgent;
import cn.brameto.versionUpdate.listener.UpdateListener;
import cn.brameto.versionUpdate.module.AppVersion;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.PackUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.browser.NotLoginBrowserActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.bean.config.UCSVersionInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.config.response.UCSVersionInfo;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.VersionReadSharePrefsUtil;
import com.dalromex.Phone;

public class AboutActivity extends BaseActivity {
    public static void startThisActivity(Context activity) {
        Intent intent = new Intent(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

    /**
     * These five views are assigned by AboutActivity_ViewBinding, not by findViewById.
     */
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mIVLogo)
    ImageView mIVLogo;
    @BindView(R.id.layout_login_protocol)
    LinearLayout mLayoutLoginProtocol;
    @BindView(R.id.mTVUserProtocol)
    TextView mTVUserProtocol;
    @BindView(R.id.mTVPrivacyPolicy)
    TextView mTVPrivacyPolicy;

    /**
     * Looked up with findViewById in initView, so they are null until it runs.
     */
    protected TextView mVersionText;
    protected TextView mUpdateTv;
    protected TextView mSiphoneVerTv;
    protected CommonDialog mDialog;
    /**
     * Becomes true on the first tap of the update text and is never cleared afterwards; it is
     * passed to updateApp.
     */
    private boolean isManual = false;
    /**
     * Set from each successful response as the negation of compareVersion(minimum, installed), and
     * passed to updateApp.
     */
    private boolean isForceUpdate = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.about)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }

                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }
                });

        mVersionText = findViewById(R.id.about_text_version);
        mSiphoneVerTv = findViewById(R.id.about_text_siphone_ver);
        mUpdateTv = findViewById(R.id.about_tv_update);
        mVersionText.setText(PackUtils.getVersionName(getActivity()));
        String version = Phone.version();
        // An empty or null SDK version hides the SIP line instead of showing an empty format.
        if (TextUtils.isEmpty(version)) {
            mSiphoneVerTv.setVisibility(View.GONE);
        } else {
            mSiphoneVerTv.setVisibility(View.VISIBLE);
            mSiphoneVerTv.setText(String.format(getString(R.string.sip_sdk_version), version));
        }
        mDialog = new CommonDialog();

        mIVLogo.setOnClickListener(view -> {
            // On the seventh tap the setIp screen opens and the count restarts, so taps 14, 21 and
            // so on open it again.
            clickTimes++;
            if (clickTimes == 7) {
                AccountFragmentHelper.startSetIp(getActivity());
                clickTimes = 0;
            }
        });
        // Otherwise the protocol layout keeps the visibility set in the layout file.
        if (CustomVersionUtil.isEnableUserProtocol()){
            mLayoutLoginProtocol.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // Automatic first fetch; isManual is still false here.
        getLatestVersionInfo(PackUtils.getVersionName(getActivity()));
    }

    private void getLatestVersionInfo(String versionName) {
        // On success two flags come from TextUtil.compareVersion against versionName: force update
        // is the negation of compareVersion(minimum, versionName), and hasUpdate is the negation
        // of compareVersion(latest, versionName). A failure or an exception only closes the
        // progress dialog.
        UCSConfig.getLatestVersion(this, new IResultReceiver<UCSVersionInfoResponse>() {
            @Override
            public void complete(UCSVersionInfoResponse response) {
                // A failed response closes the progress dialog a manual tap may have opened
                // before returning.
                if (!response.isSuccess()) {
                    dismissDialog();
                    return;
                }
                UCSVersionInfo result = response.getResult();
                String url = UCSConfig.getAotUpdateServerUrl();
                AppVersion appVersion = new AppVersion(result.getLatestVersion(), result.getMinimumVersion(), result
                        .getUpdateContent(), url);
                boolean isMinVersion = TextUtil.compareVersion(result.getMinimumVersion(), versionName);
                boolean isNewNewVersion = TextUtil.compareVersion(result.getLatestVersion(), versionName);
                isForceUpdate = !isMinVersion;
                appVersion.setHasUpdate(!isNewNewVersion);
                appVersion.setForceUpdate(!isMinVersion);
                UpdateAgent.getInstance().setAppVersion(appVersion);
                // When compareVersion(latest, installed) is true, the new-version preference is
                // cleared. Otherwise the installed version is stored under client_new_version, for
                // example version_2.1.0 for an installed 2.1.0.
                if (isNewNewVersion) {
                    SharePrefs.setHasNewVersion(getActivity(), false);
                } else {
                    SharePrefs.set(getActivity(), "client_new_version", "version_" + versionName);
                }
                UpdateAgent.newVersion = result.getLatestVersion();
                UpdateAgent.minVersion = result.getMinimumVersion();
                // Runs on every successful response, manual or not, with the current isForceUpdate
                // and isManual values.
                updateApp(result.getUpdateContent());
                VersionReadSharePrefsUtil.setShowNewVersionGuid(false);
                boolean isShowNew = VersionReadSharePrefsUtil.isShowNewVersionGuid();
                // When the guide flag reads true, updateVersion runs the update flow. Otherwise
                // UpdateAgent.check only switches the update text between enabled with the check
                // prompt and disabled with the already-latest message.
                if (isShowNew) {
                    updateVersion(response);
                } else {
                    UpdateAgent.getInstance().check(new UpdateListener() {
                        @Override
                        public void hasUpdate() {
                            if (mUpdateTv != null) {
                                mUpdateTv.setEnabled(true);
                                mUpdateTv.setText(R.string.check_the_version_update);
                            }
                        }

                        @Override
                        public void noHasUpdate() {
                            if (mUpdateTv != null) {
                                mUpdateTv.setText(R.string.aboutsimbafragment_already_latest_version);
                                mUpdateTv.setEnabled(false);
                            }
                        }

                        @Override
                        public void updateFail(int code, String message) {
                            if (mUpdateTv != null) {
                                mUpdateTv.setEnabled(true);
                                mUpdateTv.setText(R.string.check_the_version_update);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // Closes any progress dialog a manual tap opened; the error is only printed as a
                // stack trace.
                dismissDialog();
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void initListener() {
        mUpdateTv.setOnClickListener(v -> {
            // The dialog opened here is closed by dismissDialog on failure, on exception, or in
            // the callbacks of updateApp.
            mDialog.showProgressDialog(getActivity(), com.welrozo.voip.R.string.loading_base_msg);
            isManual = true;
            getLatestVersionInfo(PackUtils.getVersionName(getActivity()));
        });
        mTVUserProtocol.setOnClickListener(v -> NotLoginBrowserActivity.startThisActivity(getActivity(), getString
                (R.string.user_protocol_url), getString(R.string.user_protocol)));
        mTVPrivacyPolicy.setOnClickListener(v -> NotLoginBrowserActivity.startThisActivity(getActivity(), getString
                (R.string.privacy_policy_url), getString(R.string.privacy_policy)));
    }

    @Override
    protected void initPresenter() {

    }

    /**
     * sdk升级逻辑
     */
    public void updateApp(String updateContent) {

        // Passes isForceUpdate, updateContent and isManual to UpdateAgent. Every outcome closes
        // the progress dialog. No update shows an already-latest toast, and a failure shows its
        // message only when that message is non-empty and the activity is still available.
        UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
            @Override
            public void hasUpdate() {
                dismissDialog();
            }

            @Override
            public void noHasUpdate() {
                dismissDialog();
                SDToastUtils.showShortToast(getString(R.string.aboutsimbafragment_current_already_latest_version));
            }

            @Override
            public void updateFail(int code, String error) {
                dismissDialog();
                if (!SDTextUtil.isEmpty(error) && getActivity() != null) {
                    SDToastUtils.showShortToast(error);
                }
            }
        }, isForceUpdate, updateContent, isManual);

    }

    /**
     * 检查新版本
     */
    private void updateVersion(UCSVersionInfoResponse response) {
        mDialog.showProgressDialog(getActivity(), com.welrozo.voip.R.string.loading_base_msg);
        // Unlike updateApp, the force flag here is updateMode == 0 from the response, and the
        // manual flag is always false; the callbacks only close the dialog.
        UpdateAgent.getInstance().update(getActivity(), new UpdateListener() {
            @Override
            public void hasUpdate() {
                dismissDialog();
            }

            @Override
            public void noHasUpdate() {
                dismissDialog();
            }

            @Override
            public void updateFail(int code, String error) {
                dismissDialog();
            }
        }, response.getResult().getUpdateMode() == 0, response.getResult().getUpdateContent(), false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog that is still open when the screen is destroyed.
        dismissDialog();
    }

    public void dismissDialog() {
        // mDialog is created in initView, so this guard covers calls made before it exists.
        if (mDialog != null) {
            mDialog.dismissDialog();
        }
    }

    /**
     * Logo tap counter, reset to 0 on reaching 7.
     */
    int clickTimes;

}
