/*
 * Shows the account-safety screen: rows for binding a phone, changing the password and device
 * authentication, plus a list of online devices. initData starts two independent async loads
 * through AccountActivity's account interface, one filling the device list adapter and one setting
 * the authentication label, and the label is fetched again on every visibility change. Binding a
 * phone first asks for the password in a dialog, checks it with the server and, on success, passes
 * the returned commit key on to the bind-phone fragment. One CommonDialog instance serves the
 * password prompt, the progress dialog and the error tips. Every request and navigation step casts
 * getActivity() to AccountActivity, so the fragment only works hosted there.
 */
package com.welrozo.im.module.account.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.adapter.OnlineDeviceListAdapter;
import com.welrozo.im.module.account.entity.AuthDevicesEntity;
import com.welrozo.im.sdk.communication.course.bean.account.response.status.UCSDeviceStatus;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSValidatePwdResponse;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CustomVersionUtil;

import java.util.List;
import java.util.Objects;

/**
 * 账号安全
 *
 */
public class AccountSafetyFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "AccountSafetyFragment";

    @BindView(R.id.mAccountSafetyHeaderView)
    HeaderView mAccountSafetyHeaderView;
    @BindView(R.id.mLayoutAccountSafetyPhoneBind)
    RelativeLayout mLayoutAccountSafetyPhoneBind;
    @BindView(R.id.mLayoutAccountSafetyModifyPwd)
    RelativeLayout mLayoutAccountSafetyModifyPwd;
    @BindView(R.id.mLayoutAccountSafetyIdentification)
    RelativeLayout mLayoutAccountSafetyIdentification;
    @BindView(R.id.mTvAccountSafetyIdentification)
    TextView mTvAccountSafetyIdentification;
    @BindView(R.id.mRvAccountSafetyOnlineDeviceList)
    RecyclerView mRvAccountSafetyOnlineDeviceList;


    /**
     * Starts empty because it is built with null data; rows arrive from loadOnlineDeviceList
     * through setNewData and leave one at a time through kickOutDevice.
     */
    private OnlineDeviceListAdapter onlineDeviceListAdapter;

    /**
     * Shared by the password prompt, the validation progress dialog and the error tips;
     * onBackPressed dismisses it so nothing stays on screen after leaving.
     */
    private CommonDialog commonDialog;

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();
        initHeadView();

        onlineDeviceListAdapter = new OnlineDeviceListAdapter(R.layout.holder_online_device_list, null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRvAccountSafetyOnlineDeviceList.setLayoutManager(linearLayoutManager);
        mRvAccountSafetyOnlineDeviceList.setNestedScrollingEnabled(false);
        mRvAccountSafetyOnlineDeviceList.setAdapter(onlineDeviceListAdapter);

        CustomVersionUtil.checkShowBindMobile(mLayoutAccountSafetyPhoneBind);

        CustomVersionUtil.checkShowChangePwd(mLayoutAccountSafetyModifyPwd);

    }

    private void initHeadView() {
        mAccountSafetyHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.title_account_safety)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        //返回
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void initData() {
        // Both requests are async and independent, so their callbacks may arrive in either order.
        loadOnlineDeviceList();
        loadAuthDevices();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is hidden and when it is shown again, so the authentication label
        // is refreshed on each change, not only on the first load.
        loadAuthDevices();
    }

    @Override
    public void initListener() {
        mLayoutAccountSafetyPhoneBind.setOnClickListener(this);
        mLayoutAccountSafetyModifyPwd.setOnClickListener(this);
        mLayoutAccountSafetyIdentification.setOnClickListener(this);

        // Only the kick-out button inside a row acts; any other child id falls through to the
        // default case.
        onlineDeviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            switch (view.getId()) {
                case R.id.mTVOnlineDeviceDownLine:
                    kickOutDevice(position);
                    break;
                default:
                    break;
            }

        });

    }

    @Override
    public void onBackPressed() {
        // The dialog is closed before leaving so it does not outlive the screen; requireNonNull
        // throws if the fragment is already detached.
        commonDialog.dismissDialog();
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mLayoutAccountSafetyPhoneBind:
                /*
                 * 绑定手机号码
                 */
                showValidatePwdForAccountBindingDialog();
                break;

            case R.id.mLayoutAccountSafetyModifyPwd:
                // 修改登录密码
                toModifyPwd();
                break;

            case R.id.mLayoutAccountSafetyIdentification:
                //设备认证
                toDeviceSafetyAuth();
                break;

            default:
                break;
        }
    }

    /**
     * Empty input shows a toast and returns false, while non-empty input shorter than six
     * characters returns false with no message; e.g. "abc" fails silently and "abcdef" passes. The
     * caller trims first, so input of only spaces counts as empty.
     */
    private boolean checkValidatePwd(String valiatePwd) {
        if (TextUtils.isEmpty(valiatePwd)) {
            SDToastUtils.showShortToast(R.string.myuserinfo_password_cannot_be_blank);
            return false;
        }

        return valiatePwd.length() >= 6;
    }

    private void showValidatePwdForAccountBindingDialog() {
        /*
         * 显示输入'验证密码'的对话框
         */
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_bind_phone_input_pwd, null);
        // One listener serves both dialog buttons: only the right button reads, checks and submits
        // the password, while both buttons hide the keyboard and close the dialog.
        View.OnClickListener listener = v -> {

            if (v.getId() == R.id.mBtnDialogRight) {
                String pwd = ((EditText) view.findViewById(R.id.mEtBindPhoneInputPwd)).getText().toString().trim();
                if (!checkValidatePwd(pwd)) {
                    // Returning here keeps the dialog and keyboard open so the user can correct
                    // the password.
                    return;
                }

                validatePwdForAccountBinding(pwd);
            }
            /**
             * 隐藏软键盘
             */
            InputMethodManager imm =
                    (InputMethodManager) Objects.requireNonNull(getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.findViewById(R.id.mEtBindPhoneInputPwd).getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            commonDialog.dismissDialog();
        };
        view.findViewById(R.id.mBtnDialogLeft).setOnClickListener(listener);
        view.findViewById(R.id.mBtnDialogRight).setOnClickListener(listener);
        commonDialog.showMiddleDialog(getContext(), view);
    }

    private void validatePwdForAccountBinding(final String pwd) {
        /**
         * 验证密码是否正确
         */
        commonDialog.showProgressDialog(getContext(), R.string.loading_validating_pwd);
        ((AccountActivity) getActivity()).getAccountInterface()
                .validatePwdForAccountBinding(this, getContext(), pwd, new UICallback<UCSValidatePwdResponse>() {
                    @Override
                    public void onCallback(int code, String errmsg, UCSValidatePwdResponse result) {
                        commonDialog.dismissDialog();
                        // A success code and a non-null result are both needed; anything else,
                        // including success with a null result, shows errmsg in a tips dialog.
                        if (CommonCode.COMMON_CODE_SUCCESS == code && result != null) {
                            toBindingPhone(result.getCommitKey());
                            return;
                        }

                        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, errmsg);
                    }
                });
    }

    private void loadOnlineDeviceList() {
        /**
         * 加载在线设备列表
         */
        ((AccountActivity) getActivity()).getAccountInterface()
                .getDeviceStatus(this, getContext(), new UICallback<List<UCSDeviceStatus>>() {
                    @Override
                    public void onCallback(int requestId, String resultCode, List<UCSDeviceStatus> result) {
                        // Only status 200 with a non-null list replaces the adapter data; any
                        // other outcome keeps the rows already shown.
                        if (200 == requestId) {
                            if (result != null) {
                                onlineDeviceListAdapter.setNewData(result);
                            }
                        }
                    }
                });
    }

    /*
     *  加载认证设备列表（此方法有多处调用）
     */
    private void loadAuthDevices() {
        ((AccountActivity) getActivity()).getAccountInterface()
                .getAuthorizedDevices(this, getContext(), new UICallback<AuthDevicesEntity>() {
                    @Override
                    public void onCallback(int i, String s, AuthDevicesEntity authDevicesEntity) {
                        // On 200 the label reads the "open" text only while device authentication
                        // is on and is blank otherwise.
                        if (200 == i) {
                            //已开启认证

                            if (authDevicesEntity.isOpenDeviceAuth()) {
                                mTvAccountSafetyIdentification.setText(R.string.text_open);
                            } else {
                                mTvAccountSafetyIdentification.setText("");
                            }

                        } else {
                            // 对错误码进行判断，特定错误码时清空显示
                            if (i == 2530) {
                                mTvAccountSafetyIdentification.setText("");
                            }
                        }
                    }
                });
    }

    /**
     * The commit key comes from a successful password check and is handed on unchanged.
     */
    private void toBindingPhone(String commitKey) {
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showBindPhoneFragment(this,
                commitKey);
    }

    private void toModifyPwd() {
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showModifyPwdFragment
                (this);
    }

    private void toDeviceSafetyAuth() {
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showDeviceSafetyAuthFragment
                (this);
    }

    private void kickOutDevice(final int position) {
        // The item is read now, and the async callback looks up its current position before
        // removing the row, since the list may have changed in between.
        final UCSDeviceStatus deviceStatus = onlineDeviceListAdapter.getItem(position);
        UICallback<Void> callback = new UICallback<Void>() {
            @Override
            public void onCallback(int requestId, String resultCode, Void result) {
                if (200 == requestId) {
                    int index = onlineDeviceListAdapter.getData().indexOf(deviceStatus);
                    // A negative index means the row is already gone, e.g. after a reload through
                    // setNewData, so nothing is removed rather than a wrong row.
                    if (index >= 0) {
                        onlineDeviceListAdapter.remove(index);
                    }
                }
            }
        };
        ((AccountActivity) getActivity()).getAccountInterface()
                .kickoutDeviceWithToken(this, getContext(), deviceStatus.getDeviceId(), callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account_safety;
    }

    /**
     * No presenter is used; every request goes through AccountActivity's account interface.
     */
    @Override
    protected void initPresenter() {

    }

}
