/*
 * Drives the account-and-password login screen: it reads optional kick-out arguments, fills the
 * account field and avatar from stored login history, and uses text watchers to enable the login
 * button only when both fields hold non-blank text. The trimmed credentials go to the hosting
 * AccountActivity's account interface, and the UICallback dismisses the progress dialog, then
 * branches on the result code to open the main screen, offer password recovery, go to
 * device-authorization login, or show a message. Navigation to the SMS, reset-password, register,
 * server-address and auth screens goes through the activity's fragment helper, so the fragment
 * must sit inside an AccountActivity. A single CommonDialog instance carries the progress, tips,
 * bottom and kick-out dialogs, so dismissing it closes whichever one is current.
 */
package com.welrozo.im.module.account.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseFragment;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDStringUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.welrozo.account.AccountResultCode;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.storage.db.entity.LoginInfoDBEntity;
import com.welrozo.account.storage.db.entity.UserInfoDBEntity;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.module.account.adapter.HistoryAccountListAdapter;
import com.welrozo.im.module.account.entity.LoginInfoEntity;
import com.welrozo.im.module.browser.NotLoginBrowserActivity;
import com.welrozo.im.module.main.MainActivity;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.voip.event.LoginOutEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Description: 用户个人账号密码登录
 */
public class LoginPersonalPasswordFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Codes compared with the value stored under BUNDLE_KEY_KIT_OUT_CODE: KIT_OUT_BY_OPEN_SAFETY
     * replaces any supplied remark with the open-safety-certificate hint, and KIT_OUT_NOT_TIP
     * keeps the kick-out dialog from being shown at all.
     */
    private static final int KIT_OUT_BY_OPEN_SAFETY = 13;
    private static final int KIT_OUT_NOT_TIP = 14;

    /**
     * Also written to SharePrefs under "loginWay" each time a password login starts.
     */
    public static final String TAG = LoginPersonalPasswordFragment.class.getSimpleName();

    /**
     * Read by initPresenter only when the boolean "is_kick_out" argument is true.
     */
    public static final String BUNDLE_KEY_KIT_OUT_CODE = "kit_out_code";
    public static final String BUNDLE_KEY_REMARK = "remark";

    @BindView(R.id.mLoginLogo)
    ImageView mLoginLogo;

    @BindView(R.id.mLayoutPasswordLogin)
    LinearLayout mLayoutPasswordLogin;
    @BindView(R.id.mEtAccount)
    EditText mEtAccount;
    @BindView(R.id.mIvAccountPull)
    ImageView mIvAccountPull;
    @BindView(R.id.mVAccountSpace)
    View mVAccountSpace;
    @BindView(R.id.mIvDelAccount)
    ImageView mIvDelAccount;
    @BindView(R.id.mLoginLine1)
    View mLoginLine1;
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    @BindView(R.id.mVPwdSpace)
    View mVPwdSpace;
    @BindView(R.id.mIvDelPwd)
    ImageView mIvDelPwd;
    @BindView(R.id.mCbEye)
    CheckBox mCbEye;
    @BindView(R.id.mLoginLine2)
    View mLoginLine2;
    @BindView(R.id.mTvFindPassword)
    TextView mTvFindPassword;

    @BindView(R.id.mBtnLogin)
    Button mBtnLogin;
    @BindView(R.id.mLayoutSmsLogin)
    LinearLayout mLayoutSmsLogin;
    @BindView(R.id.mLoginLine3)
    View mLoginLine3;
    @BindView(R.id.mLayoutWeChatLogin)
    LinearLayout mLayoutWeChatLogin;

    /**
     * 历史用户账号列表
     */
    @BindView(R.id.mLayoutHistoryAccountList)
    RelativeLayout mLayoutHistoryAccountList;
    @BindView(R.id.mRvHistoryAccountList)
    RecyclerView mRvHistoryAccountList;

    @BindView(R.id.layout_login_protocol)
    LinearLayout mLayoutLoginProtocol;
    @BindView(R.id.mCBProtocol)
    CheckBox mCBProtocol;
    @BindView(R.id.mTVUserProtocol)
    TextView mTVUserProtocol;
    @BindView(R.id.mTVPrivacyPolicy)
    TextView mTVPrivacyPolicy;
    @BindView(R.id.mLayoutOtherLogin)
    LinearLayout mLayoutOtherLogin;

    /**
     * showHistoryAccountList checks this list to decide whether the history panel may open.
     */
    private ArrayList<LoginInfoDBEntity> historyAccounts;
    private HistoryAccountListAdapter historyAccountListAdapter;
    /**
     * Mirrors whether mLayoutHistoryAccountList is visible; every branch that changes that
     * visibility updates this flag too.
     */
    private boolean isShowHistory = false;
    private CommonDialog commonDialog;
    /**
     * Kick-out state filled by initPresenter and consumed by initView, which therefore must run
     * after it.
     */
    private boolean isShowKickOutDialog = false;
    private int mKickOutCode;
    private String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_personal_password;
    }

    @Override
    protected void initPresenter() {
        // With no arguments the method returns early, so neither the kick-out state nor the
        // LoginOutEvent below is set up.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;

        // Bundle.getBoolean yields false when the key is absent, so a bundle without this flag
        // means no kick-out dialog.
        isShowKickOutDialog = bundle.getBoolean("is_kick_out");
        if (isShowKickOutDialog) {
            mKickOutCode = bundle.getInt(BUNDLE_KEY_KIT_OUT_CODE);
            remark = bundle.getString(BUNDLE_KEY_REMARK);
            // The open-safety code always wins over the supplied remark; for other codes an empty
            // remark falls back to the generic kicked text. Example: code 13 with remark "x" shows
            // the safety hint; code 14 with an empty remark gets the kicked text but initView
            // never shows it.
            if (mKickOutCode == KIT_OUT_BY_OPEN_SAFETY){
                remark = UCSChatApplication.getContext().getString(R.string.open_safety_certificate_hint);
            }else if (UCSTextUtils.isEmpty(remark)){
                remark = UCSChatApplication.getContext().getString(R.string.login_kicked);
            }
        }

        // Posted whenever arguments exist, whether or not a kick-out was flagged.
        SDEventManager.post(new LoginOutEvent());
    }

    @Override
    protected void initView() {
        // Starts in hidden-password state; the clear icons stay hidden until a text watcher sees
        // text.
        mCbEye.setChecked(false);
        mIvDelAccount.setVisibility(View.GONE);
        mIvDelPwd.setVisibility(View.GONE);
        mLayoutHistoryAccountList.setVisibility(View.GONE);

        // Created here, so onBackPressed, login and the dialog helpers all depend on initView
        // having run first.
        commonDialog = new CommonDialog();

        // login() checks the same flag, so the protocol checkbox is only required when this row is
        // shown.
        if (CustomVersionUtil.isEnableUserProtocol()) {//判断是否支持展示隐私政策
            mLayoutLoginProtocol.setVisibility(View.VISIBLE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvHistoryAccountList.setLayoutManager(linearLayoutManager);

        // A kick-out is shown unless its code is KIT_OUT_NOT_TIP, using the remark resolved in
        // initPresenter.
        if (isShowKickOutDialog && mKickOutCode != KIT_OUT_NOT_TIP){
            showOnKickoutDialog(remark);
        }

        CustomVersionUtil.checkShowOtherLogin(mLayoutOtherLogin);
    }

    @Override
    protected void initData() {
        isShowHistory = false;
        historyAccounts = new ArrayList<>();
        // The adapter is built over historyAccounts and its item clicks go to
        // onHistoryListItemClickListener.
        historyAccountListAdapter = new HistoryAccountListAdapter(R.layout.holder_history_account_list, historyAccounts);
        mRvHistoryAccountList.setAdapter(historyAccountListAdapter);
        historyAccountListAdapter.setOnItemClickListener(onHistoryListItemClickListener);

        SDStringUtils.inputFilterSpace(mEtPwd);

        // Must follow the adapter creation above, because loadHistory writes into
        // historyAccountListAdapter.
        loadHistory();

        debugBrowseAccount();
    }

    @Override
    public void initListener() {
        mEtAccount.addTextChangedListener(accountTextWatcher);
        mIvAccountPull.setOnClickListener(this);
        mEtPwd.addTextChangedListener(pwdTextWatcher);
        mCbEye.setOnCheckedChangeListener(eyeCheckedChangeListener);
        mIvDelAccount.setOnClickListener(this);
        mIvDelPwd.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mLayoutWeChatLogin.setOnClickListener(this);
        mLayoutSmsLogin.setOnClickListener(this);
        mTvFindPassword.setOnClickListener(this);
        mTVUserProtocol.setOnClickListener(this);
        mTVPrivacyPolicy.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Closes whatever shared dialog is open before handing back navigation to the activity;
        // requireNonNull throws if the fragment is detached.
        commonDialog.dismissDialog();
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * 快捷获取调试账号
     */
    private void showAccountChooser(String[] accounts, View llAccountsWrapper) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("账号选择");
        builder.setItems(accounts, (dialogInterface, i) -> {
            String account = accounts[i];
            String[] split = account.split("/");
            mEtAccount.setText(split[0]);
            mEtPwd.setText(split[1]);
        });
        builder.show();
    }

    @Override
    public void onClick(View view) {
        // One switch serves both the fragment's own views and buttons in dialog views built with
        // this fragment passed in, as in toProblem, so ids like mDialogBtnFindPwd arrive here too.
        switch (view.getId()) {
            case R.id.mIvAccountPull://账号下拉
                ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().hintKeyBoard();
                // Plain toggle with no emptiness check; that is acceptable because loadHistory
                // hides the pull icon when there is no history.
                if (isShowHistory) {
                    mLayoutHistoryAccountList.setVisibility(View.GONE);
                    isShowHistory = false;
                } else {
                    mLayoutHistoryAccountList.setVisibility(View.VISIBLE);
                    isShowHistory = true;
                }
                break;
            case R.id.mIvDelAccount://删除账号输入框
                // Clearing the account also clears the password through accountTextWatcher.
                mEtAccount.setText("");
                break;
            case R.id.mIvDelPwd://删除密码输入框
                mEtPwd.setText("");
                break;
            case R.id.mTvFindPassword://忘记密码
                toFindPwd();
                break;
            case R.id.mBtnLogin://登录
                login();
                break;
            case R.id.mLayoutWeChatLogin:
                toWeChatLogin();
                break;
            case R.id.mLayoutSmsLogin:
                toSmsLogin();
                break;
            case R.id.mDialogBtnFindPwd:
                toFindPwd();
                break;
            case R.id.mDialogBtnSetServerIP:
                toSetServerIp();
                break;
            case R.id.mDialogBtnCancel:
                commonDialog.dismissDialog();
                break;
            case R.id.mTvToRegister://注册
                toRegister();
                break;
            case R.id.mTvToProblem://登录问题
                toProblem();
                break;
            case R.id.mTVUserProtocol://用户协议
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.user_protocol_url), getString(R.string.user_protocol));
                break;
            case R.id.mTVPrivacyPolicy://隐私政策
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
                break;
            default:
                break;
        }
    }

    private void toWeChatLogin() {
    }

    /**
     * 账号或密码为空时返回 true
     */
    private boolean checkParamsEmpty() {
        // Both values are trimmed, so whitespace-only input counts as empty: account "  " with
        // password "a" returns true.
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            return true;
        }
        return false;
    }

    private void showHistoryAccountList(boolean isShow) {
        // Null or empty history forces the panel closed whatever isShow asks for.
        if (historyAccounts == null || historyAccounts.isEmpty()) {
            mLayoutHistoryAccountList.setVisibility(View.GONE);
            isShowHistory = false;
        } else if (isShow) {
            mLayoutHistoryAccountList.setVisibility(View.VISIBLE);
            isShowHistory = true;
        } else {
            mLayoutHistoryAccountList.setVisibility(View.GONE);
            isShowHistory = false;
        }
    }

    /**
     * 加载历史账号
     */
    private void loadHistory() {
        // The returned list is used without a null check; an empty list hides the pull icon and
        // leaves the fields untouched.
        List<LoginInfoDBEntity> loginInfoEntities = UCSAccount.loadHistoryLoginInfo();
        mIvAccountPull.setVisibility(loginInfoEntities.isEmpty() ? View.GONE : View.VISIBLE);
        historyAccountListAdapter.replaceData(loginInfoEntities);

        if (!loginInfoEntities.isEmpty()) {
            // Prefills the account field from the first history entry; this setText runs
            // accountTextWatcher if it is already attached.
            String account = loginInfoEntities.get(0).getAccountPwdLoginAccount();
            mEtAccount.setText(account);

            LoginInfoDBEntity infoEntity = loginInfoEntities.get(0);
            if (infoEntity == null) return;

            UserInfoDBEntity userInfoDBEntity = infoEntity.getUserInfoDBEntity();

            // Avatar choice: no user info gives the default face, a non-empty avatar URL is loaded
            // as a circle image with that default as placeholder, and otherwise an image is drawn
            // from the nickname.
            if(userInfoDBEntity == null){
                GlideUtils.loadCircleImage(mLoginLogo,  R.drawable.face_male);
            }else {
                String nickName = userInfoDBEntity.getNickName();
                String avatar = userInfoDBEntity.getAvatar();
                if (!TextUtils.isEmpty(avatar)) {
                    GlideUtils.loadCircleImage(mLoginLogo, avatar, R.drawable.face_male);
                } else {
                    GlideUtils.loadNickNameImage(mLoginLogo, nickName, R.drawable.face_male,
                            com.welrozo.voip.R.color.avatar_bg, com.welrozo.voip.R.color.avatar_text_bg);
                }
            }
        }
    }

    /**
     * 账号密码登录
     */
    private void login() {
        // When the protocol row is enabled, login is refused with a toast until the box is ticked.
        if (CustomVersionUtil.isEnableUserProtocol() && !mCBProtocol.isChecked()) {
            SDToastUtils.showShortToast(R.string.cb_privacy_policy);
            return;
        }

        // Records which login screen started this attempt, under the key "loginWay".
        SharePrefs.set(Objects.requireNonNull(getContext()),"loginWay", TAG);

        UICallback<LoginInfoEntity> callback = (resultCode, msg, entity) -> {
            // Runs first for every result code, so the progress dialog shown below is always
            // closed before any follow-up dialog or screen.
            commonDialog.dismissDialog();
            if (CommonCode.COMMON_CODE_SUCCESS == resultCode) {
                MainActivity.startThisActivity(getContext());
                // Finishing the host activity means back navigation from the main screen does not
                // return to login.
                Objects.requireNonNull(getActivity()).finish();
            } else if (AccountResultCode.ACCOUNT_CODE_LOGIN_PWD_ERR == resultCode) {// 提示找回密码
                showForgotPwdDialog(msg);
            } else if (AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH == resultCode) { // 跳转验证码授权登录
                SDToastUtils.showShortToast(msg);
                toAuthLogin(entity);
            }else if(AccountResultCode.IMSDK_INIT_ERROR == resultCode){//SDK初始化失败
                SDToastUtils.showShortToast("SDK初始化出现错误");
            } else if (AccountResultCode.IMSDK_BEEN_CANCELED == resultCode) {//登录中断(用户手动取消了请求 或者 踢下线引起的)
                // Shown through the shared commonDialog, replacing the progress dialog just
                // dismissed.
                AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, "操作已被取消. 出现此错误一般情况下是由于手动取消了请求, 或者被踢下线引起");
            } else if (AccountResultCode.IMSDK_NETWORK_ERROR == resultCode || AccountResultCode.IMSDK_NETWORK_DATA_ERROR == resultCode) {// 网络不可用
                SDToastUtils.showShortToast(R.string.network_disconnect_new_str);
            } else {
                SDToastUtils.showShortToast(msg);
            }
        };

        // The progress dialog opens before the request and is closed only by the callback;
        // credentials are read and trimmed at click time.
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface().loginWithAccountPwd(this,
                Objects.requireNonNull(getContext()),
                account, pwd,
                callback);
    }

    /**
     * 注册
     */
    private void toRegister() {
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showRegisterFragment(this, "");
    }

    /**
     * 登录问题
     */
    private void toProblem() {
        commonDialog.showBottomDialog(getContext(), AccountDialogViewFactory.buildLoginProblemDialogView(Objects.requireNonNull(getContext()), this));
    }

    /**
     * 短信验证码登录
     */
    private void toSmsLogin() {
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showLoginFragment(this);
    }

    /**
     * 忘记密码
     */
    private void toFindPwd() {
        // Dismisses first because this is reached from the forgot-password tips dialog and the
        // login-problem dialog as well as the link; the account text is passed on only when
        // SDStringUtils accepts it as a phone number, otherwise an empty string.
        commonDialog.dismissDialog();
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showResetPwdFragment(this, SDStringUtils.isPhoneNum(mEtAccount.getText().toString().trim()) ? mEtAccount.getText().toString().trim() : "");
    }

    /**
     * 弹出忘记密码dialog, 让用户选择是否去找回密码
     */
    private void showForgotPwdDialog(String msg) {
        // Left button just closes the dialog; right button goes to the reset-password screen,
        // which dismisses it itself.
        commonDialog.showTipsDialog(getContext(), R.string.dialog_title_tips, msg,
                R.string.dialog_btn_cancel, R.string.dialog_btn_forgot_pwd,
                view -> {
                    if (com.welrozo.voip.R.id.mBtnDialogTipsLeft == view.getId()) {
                        commonDialog.dismissDialog();
                    } else if (com.welrozo.voip.R.id.mBtnDialogTipsRight == view.getId()) {
                        toFindPwd();
                    }
                });
    }

    /**
     * 跳转到设置服务器Ip页面
     */
    private void toSetServerIp() {
        // Reached from the login-problem dialog, which is closed before switching fragments.
        commonDialog.dismissDialog();
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showSetServerIPFragment(this);
    }

    private void showOnKickoutDialog(String hint) {
        // Uses the shared commonDialog, so a later progress or tips dialog replaces this hint.
        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, hint);
    }

    private BaseQuickAdapter.OnItemClickListener onHistoryListItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            // Fills the account field from the tapped entry, hides the eye toggle, moves focus to
            // the login button and closes the panel.
            LoginInfoDBEntity entity = (LoginInfoDBEntity) baseQuickAdapter.getData().get(i);
            entity.getUid();
            mEtAccount.setText(entity.getAccountPwdLoginAccount());
            mCbEye.setVisibility(View.GONE);
            // The button is made focusable in touch mode so requestFocus can take focus away from
            // the text fields.
            mBtnLogin.setFocusable(true);
            mBtnLogin.setFocusableInTouchMode(true);
            mBtnLogin.requestFocus();
            showHistoryAccountList(false);

            LoginInfoDBEntity infoEntity = historyAccountListAdapter.getItem(i);
            if (infoEntity == null) return;

            // Same avatar rules as loadHistory, but with icon_login_default as the fallback
            // drawable instead of face_male.
            UserInfoDBEntity userInfoDBEntity = infoEntity.getUserInfoDBEntity();
            if(userInfoDBEntity == null){
                GlideUtils.loadCircleImage(mLoginLogo,   R.mipmap.icon_login_default);
            }else {
                String nickName = userInfoDBEntity.getNickName();
                String avatar = userInfoDBEntity.getAvatar();
                if (!TextUtils.isEmpty(avatar)) {
                    GlideUtils.loadCircleImage(mLoginLogo, avatar, R.mipmap.icon_login_default);
                } else {
                    GlideUtils.loadNickNameImage(mLoginLogo, nickName, R.mipmap.icon_login_default,
                            com.welrozo.voip.R.color.avatar_bg, com.welrozo.voip.R.color.avatar_text_bg);
                }
            }
        }
    };

    /**
     * 跳转到 验证码授权登录页面
     */
    private void toAuthLogin(LoginInfoEntity entity) {
        // A null entity is ignored; the callback has already dismissed the progress dialog and
        // shown the message.
        if (entity == null) return;
        commonDialog.dismissDialog();
        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountFragmentHelper().showAuthLoginFragment(this, entity.getUid(), entity.getBindMobile(), entity.getBindEmail());
    }

    private TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Emptying the account wipes the password, which in turn runs pwdTextWatcher and hides
            // its clear icon.
            if (TextUtils.isEmpty(editable)) {
                mEtPwd.setText("");
            }
            // The clear icon tracks raw text, while the button uses trimmed text, so a space-only
            // account shows the icon but keeps login disabled.
            mIvDelAccount.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            mBtnLogin.setEnabled(!checkParamsEmpty());
        }
    };

    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Same rule for the password: the icon follows raw text, enabling follows
            // checkParamsEmpty.
            mIvDelPwd.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
            mBtnLogin.setEnabled(!checkParamsEmpty());
        }
    };

    private CompoundButton.OnCheckedChangeListener eyeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                // The visible-password variation is set together with TYPE_CLASS_TEXT.
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Places the cursor at the end of the password after the input type changes.
            mEtPwd.setSelection(mEtPwd.getText().length());
        }
    };

    private void debugBrowseAccount() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs on every attach, before any views are bound, so the dialog depends only on the
        // activity and the stored flags.
        showUserProtocolDialog();
    }

    private void showUserProtocolDialog() {
        // All three checks must pass: an attached activity, the stored before-init preference, and
        // the application-level flag.
        if (getActivity() != null && UCSBeforeInitSharePrefManager.isShowUserProtocolDialog(UCSChatApplication.getContext()) && UCSChatApplication.isShowUserProtocolDialog()) {
            UserProtocolAndPrivacyPolicyDialogFragment
                    .getNewInstance()
                    .show(getActivity().getSupportFragmentManager(), UserProtocolAndPrivacyPolicyDialogFragment.TAG);
        }
    }
}
