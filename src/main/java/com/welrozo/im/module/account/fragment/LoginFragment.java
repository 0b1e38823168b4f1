/*
 * Runs the account-and-password login screen. initPresenter reads kick-out details from the
 * fragment arguments, and initView shows them in a dialog, so those fields must be set before
 * initView runs. initData fills the history list from stored login records and prefills the newest
 * entry. The two text watchers enable the login button only while both fields hold non-blank text.
 * login() sends the trimmed credentials through the host AccountActivity and maps each result code
 * to a navigation, dialog or toast. The single commonDialog is shared by the progress, tips and
 * bottom dialogs, so showing one replaces or dismisses the other.
 */
package com.welrozo.im.module.account.fragment;

import android.app.AlertDialog;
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
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.voip.event.LoginOutEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * @description 登录页
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    public final static String TAG = "LoginFragment";

    /**
     * 被踢的错误码
     */
    public static final String BUNDLE_KEY_KIT_OUT_CODE = "kit_out_code";

    /**
     * When the kick-out code equals this value, the remark passed in the arguments is always
     * replaced with a fixed string resource, even if one was supplied.
     */
    private static final int KIT_OUT_BY_OPEN_SAFETY = 13;//被开启安全证书踢出

    /**
     * With this code the kick-out remark is still resolved in initPresenter, but initView skips
     * the dialog.
     */
    private static final int KIT_OUT_NOT_TIP = 14;//被踢不需要弹窗提示

    /**
     * 被踢原因
     */
    public static final String BUNDLE_KEY_REMARK = "remark";
    /**
     * 账号
     */
    @BindView(R.id.mEtAccount)
    EditText mEtAccount;

    /**
     * 密码
     */
    @BindView(R.id.mEtPwd)
    EditText mEtPwd;
    /**
     * 显示历史登录账号
     */
    @BindView(R.id.mIvAccountPull)
    ImageView mIvAccountPull;
    /**
     * 删除账号
     */
    @BindView(R.id.mIvDelAccount)
    ImageView mIvDelAccount;
    /**
     * 删除密码
     */
    @BindView(R.id.mIvDelPwd)
    ImageView mIvDelPwd;

    /**
     * 登陆按钮
     */
    @BindView(R.id.mBtnLogin)
    Button mBtnLogin;
    /**
     * 显示/隐藏密码
     */
    @BindView(R.id.mCbEye)
    CheckBox mCbEye;

    /**
     * Logo
     */
    @BindView(R.id.mLoginLogo)
    ImageView mLoginLogo;
    /**
     * 去注册
     */
    @BindView(R.id.mTvToRegister)
    TextView mTvToRegister;
    /**
     * 问题反馈中心
     */
    @BindView(R.id.mTvToProblem)
    TextView mTvToProblem;
    /**
     * 微信登陆
     */
    @BindView(R.id.mLayoutWeChatLogin)
    LinearLayout mLayoutWeChatLogin;
    /**
     * 验证码登陆
     */
    @BindView(R.id.mLayoutSmsLogin)
    LinearLayout mLayoutSmsLogin;
    /**
     * 历史账号列表
     */
    @BindView(R.id.mLayoutHistoryAccountList)
    RelativeLayout mLayoutHistoryAccountList;
    /**
     * 历史账号列表
     */
    @BindView(R.id.mRvHistoryAccountList)
    RecyclerView mRvHistoryAccountList;
    /**
     * 忘记密码
     */
    @BindView(R.id.mTvFindPassword)
    TextView mTvFindPassword;
    /**
     * 第三方账号登录
     */
    @BindView(R.id.mLayoutOtherLogin)
    LinearLayout mLayoutOtherLogin;
    /**
     * 登录协议（包括用户协议，隐私协议）
     */
    @BindView(R.id.layout_login_protocol)
    LinearLayout mLayoutLoginProtocol;
    /**
     * 同意协议
     */
    @BindView(R.id.mCBProtocol)
    CheckBox mCBProtocol;
    /**
     * 用户协议
     */
    @BindView(R.id.mTVUserProtocol)
    TextView mTVUserProtocol;
    /**
     * 隐私政策
     */
    @BindView(R.id.mTVPrivacyPolicy)
    TextView mTVPrivacyPolicy;

    /**
     * 当前是否显示历史账号
     */
    private boolean isShowHistory = false;

    /**
     * 历史登录账号
     */
    private ArrayList<LoginInfoDBEntity> historyAccounts;
    /**
     * Built in initData over the then-empty historyAccounts list; loadHistory later swaps its data
     * with replaceData.
     */
    private HistoryAccountListAdapter historyAccountListAdapter;

    /**
     * Dialog
     */
    private CommonDialog commonDialog;

    /**
     * Read from the "is_kick_out" argument; it stays false when the fragment has no arguments, so
     * no dialog is shown.
     */
    private boolean isShowKickoutDialog = false;

    /**
     * 提示语, 被T的原因
     */
    private String remark;

    /**
     * Only read from the arguments when isShowKickoutDialog is true; otherwise it keeps its
     * default of 0.
     */
    private int mKickOutCode;

    /**
     * 自动登陆
     */
    private long autoLoginUid;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initPresenter() {
        Bundle args = getArguments();
        // With no arguments this returns before the LoginOutEvent is posted, so the event is sent
        // only when arguments exist.
        if (args == null) return;
        isShowKickoutDialog = args.getBoolean("is_kick_out");
        if (isShowKickoutDialog) {
            mKickOutCode = args.getInt(BUNDLE_KEY_KIT_OUT_CODE);
            remark = args.getString(BUNDLE_KEY_REMARK);
            // The code is checked before the empty fallback. Code 13 therefore wins over any
            // remark, and for other codes an empty or null remark falls back to the generic
            // kicked-off text.
            if (mKickOutCode == KIT_OUT_BY_OPEN_SAFETY) {
                remark = UCSChatApplication.getContext().getString(R.string.open_safety_certificate_hint);
            } else {
                if (UCSTextUtils.isEmpty(remark)) {
                    remark = UCSChatApplication.getContext().getString(R.string.login_kicked);
                }
            }
        }
        //发送退出登录事件
        SDEventManager.post(new LoginOutEvent());
    }


    @Override
    protected void initView() {
        // Turns off the swipe gesture on hosts that support it, so the user cannot swipe the login
        // screen away.
        if (getActivity() instanceof SwipeBackActivity) {
            ((SwipeBackActivity) getActivity()).setSwipeBackEnable(false);
        }

        // The protocol row is only ever made visible here. When protocols are disabled it keeps
        // its layout visibility, and login() skips the agreement check.
        if (CustomVersionUtil.isEnableUserProtocol()) {
            mLayoutLoginProtocol.setVisibility(View.VISIBLE);
        }

        // Starts the eye toggle unchecked so the password begins in its hidden input type.
        mCbEye.setChecked(false);

        mIvDelAccount.setVisibility(View.GONE);
        mIvDelPwd.setVisibility(View.GONE);
        mLayoutHistoryAccountList.setVisibility(View.GONE);
        // commonDialog is created here, and onBackPressed, login and every dialog path use it, so
        // none of them may run before initView.
        commonDialog = new CommonDialog();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The list needs its layout manager before initData attaches the adapter and loads rows.
        mRvHistoryAccountList.setLayoutManager(layoutManager);

        //如果被踢下线了,则弹窗提示原因. 被踢不需要弹窗提示（KIT_OUT_NOT_TIP) 不用弹窗
        if (isShowKickoutDialog && mKickOutCode != KIT_OUT_NOT_TIP)
            showOnKickoutDialog(remark);

        //按定制版本配置显示注册, 问题反馈和其他登录方式
        CustomVersionUtil.checkRegister(mTvToRegister);
        CustomVersionUtil.checkShowLoginProblem(mTvToProblem);
        CustomVersionUtil.checkShowOtherLogin(mLayoutOtherLogin);

        //只用找回密码功能
        CustomVersionUtil.isOnlyShowFindPassword(mTvFindPassword,mTvToProblem);
    }

    @Override
    protected void initData() {
        // The adapter must exist before loadHistory, which calls replaceData on it.
        isShowHistory = false;
        historyAccounts = new ArrayList<>();
        historyAccountListAdapter = new HistoryAccountListAdapter(R.layout.holder_history_account_list, historyAccounts);
        mRvHistoryAccountList.setAdapter(historyAccountListAdapter);
        historyAccountListAdapter.setOnItemClickListener(onHistoryListItemClickListener);
        loadHistory();
        debugBrowseAccount();
    }

    @Override
    public void initListener() {
        // Both watchers recompute the login button state on every edit, so the button tracks the
        // fields without any other refresh.
        mEtAccount.addTextChangedListener(accountTextWatcher);
        mIvAccountPull.setOnClickListener(this);
        mEtPwd.addTextChangedListener(pwdTextWatcher);
        mCbEye.setOnCheckedChangeListener(eyeCheckedChangeListener);
        mIvDelAccount.setOnClickListener(this);
        mIvDelPwd.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvToRegister.setOnClickListener(this);
        mTvToProblem.setOnClickListener(this);
        mLayoutWeChatLogin.setOnClickListener(this);
        mLayoutSmsLogin.setOnClickListener(this);
        mTvFindPassword.setOnClickListener(this);
        mTVUserProtocol.setOnClickListener(this);
        mTVPrivacyPolicy.setOnClickListener(this);
    }

    /**
     * Keeps the delete-account icon and login button in step with the account field. It also
     * clears the password when the account is emptied.
     */
    private TextWatcher accountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //编辑框账号不为空,则显示删除账号按钮
            if (TextUtils.isEmpty(s)) {
                //账号清空时密码也一并清空
                mEtPwd.setText("");
            }
            // The icon is shown for any non-empty text, even spaces. The login button instead uses
            // the trimmed check, so "  " shows the icon but keeps login disabled.
            mIvDelAccount.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

            //登陆是否可点击
            mBtnLogin.setEnabled(!checkParamsEmpty());
        }
    };

    /**
     * Mirrors the account watcher for the password field, but emptying the password leaves the
     * account untouched.
     */
    private TextWatcher pwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            //编辑框密码不为空,则显示删除密码按钮
            mIvDelPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            //登陆是否可点击
            mBtnLogin.setEnabled(!checkParamsEmpty());
        }
    };
    /**
     * 是否显示密码, 眼睛按钮
     */
    private CompoundButton.OnCheckedChangeListener eyeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            //选中则显示密码
            if (isChecked) {
                // Checked means the visible-password variation; unchecked restores the masked one.
                // Both keep TYPE_CLASS_TEXT.
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                mEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Moves the cursor back to the end of the text after the input type change, so typing
            // continues where the user left off.
            mEtPwd.setSelection(mEtPwd.getText().length());
        }
    };

    /**
     * 历史账号列表的点击
     */
    private BaseQuickAdapter.OnItemClickListener onHistoryListItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        // Fills the account field from the chosen history row and records its uid. It then hides
        // the eye toggle, moves focus to the login button and closes the list. Last, it picks the
        // avatar: an avatar URL if present, else an image drawn from the nickname, else the
        // default icon when there is no user info.
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            LoginInfoDBEntity historyDBEntity = (LoginInfoDBEntity) adapter.getData().get(position);
            autoLoginUid = historyDBEntity.getUid();
            String account = historyDBEntity.getAccountPwdLoginAccount();
            mEtAccount.setText(account);
            // The eye toggle stays hidden after a history pick; nothing in this class makes it
            // visible again.
            mCbEye.setVisibility(View.GONE);
            // Giving the button focus takes focus away from the edit fields.
            mBtnLogin.setFocusable(true);
            mBtnLogin.setFocusableInTouchMode(true);
            mBtnLogin.requestFocus();
            showHistoryAccountList(false);
            // Read again through the adapter's getItem, which can return null; in that case the
            // method stops after filling the account.
            LoginInfoDBEntity selectItem = historyAccountListAdapter.getItem(position);
            if (selectItem == null) {
                return;
            }
            UserInfoDBEntity userInfoDBEntity = selectItem.getUserInfoDBEntity();
            if (userInfoDBEntity == null) {
                GlideUtils.loadCircleImage(mLoginLogo, R.mipmap.icon_login_default);
            } else {
                String nickname = userInfoDBEntity.getNickName();
                String photoUrl = userInfoDBEntity.getAvatar();
                if (!TextUtils.isEmpty(photoUrl)) {
                    GlideUtils.loadCircleImage(mLoginLogo, photoUrl, R.mipmap.icon_login_default);
                } else {
                    int textAvatar = com.welrozo.voip.R.color.avatar_bg;
                    int textAvatarBg = com.welrozo.voip.R.color.avatar_text_bg;
                    GlideUtils.loadNickNameImage(mLoginLogo, nickname, R.mipmap.icon_login_default,textAvatar,textAvatarBg);
                }
            }
        }
    };

    /**
     * Dismisses any open dialog before passing back navigation to the activity.
     */
    @Override
    public void onBackPressed() {
        //取消dialog
        commonDialog.dismissDialog();
        getActivity().onBackPressed();
    }

    /**
     * Each entry must be in "account/password" form. The text before the first slash goes to the
     * account field and the part after it to the password.
     */
    private void showAccountChooser(final String[] accounts, View view) {
        AlertDialog.Builder building = new AlertDialog.Builder(getActivity());
        building.setTitle("账号选择");
        building.setItems(accounts, (dialog, which) -> {
            // For example, "user1/pass1" splits into ["user1", "pass1"], which fill the account
            // and password fields.
            String[] accountPwd = accounts[which].split("/");
            mEtAccount.setText(accountPwd[0]);
            mEtPwd.setText(accountPwd[1]);
        });
        building.show();
    }

    @Override
    public void onClick(View view) {
        // Besides the screen's own views, this also handles dialog button ids. toProblem passes
        // this fragment to the login-problem dialog builder.
        switch (view.getId()) {
            // Toggles the list container directly instead of calling showHistoryAccountList, so it
            // does not check whether the history is empty. loadHistory hides this icon when there
            // is no history.
            case R.id.mIvAccountPull:
                //隐藏键盘
                ((AccountActivity) getActivity()).getAccountFragmentHelper().hintKeyBoard();
                if (isShowHistory) {
                    mLayoutHistoryAccountList.setVisibility(View.GONE);
                    isShowHistory = false;
                } else {
                    mLayoutHistoryAccountList.setVisibility(View.VISIBLE);
                    isShowHistory = true;
                }
                break;
            case R.id.mIvDelAccount: //删除账号
                mEtAccount.setText("");
                break;
            case R.id.mIvDelPwd: //删除密码
                mEtPwd.setText("");
                break;
            // The button is enabled only while checkParamsEmpty is false, so login() normally sees
            // both fields filled.
            case R.id.mBtnLogin:
                login();
                break;
            case R.id.mTvToRegister:
                toRegister();
                break;
            case R.id.mTvToProblem:
                toProblem();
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
            case R.id.mDialogBtnCancel:
                commonDialog.dismissDialog();
                break;
            case R.id.mDialogBtnSetServerIP:
                toSetServerIp();
                break;
            case R.id.mTvFindPassword:
                ((AccountActivity) getActivity()).getAccountFragmentHelper().showResetPwdFragment(LoginFragment.this, "");
                break;
            case R.id.mTVUserProtocol:
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.user_protocol_url), getString(R.string.user_protocol));
                break;
            case R.id.mTVPrivacyPolicy:
                NotLoginBrowserActivity.startThisActivity(getContext(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy));
                break;
        }
    }

    /**
     * 检查账号和密码是否为空
     *
     * @return 结果
     */
    private boolean checkParamsEmpty() {
        // Both values are trimmed, so a field of only spaces counts as empty and keeps login
        // disabled.
        String account = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();
        return TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd);
    }

    /**
     * 是否显示历史账号列表
     *
     * @param show trure显示,false不显示
     */
    private void showHistoryAccountList(boolean show) {
        // An empty or null history forces the list hidden whatever show asks, and keeps
        // isShowHistory in step.
        if (historyAccounts == null || historyAccounts.isEmpty()) {
            mLayoutHistoryAccountList.setVisibility(View.GONE);
            isShowHistory = false;
            return;
        }

        if (show) {
            mLayoutHistoryAccountList.setVisibility(View.VISIBLE);
            isShowHistory = true;
        } else {
            mLayoutHistoryAccountList.setVisibility(View.GONE);
            isShowHistory = false;
        }
    }


    /**
     * 加载 历史登录账号
     */
    private void loadHistory() {
        // The result is used without a null check. The first entry is treated as the account to
        // prefill.
        List<LoginInfoDBEntity> historys = UCSAccount.loadHistoryLoginInfo();
        //如果列表为空，隐藏历史账号的小图标
        mIvAccountPull.setVisibility(historys.isEmpty() ? View.GONE : View.VISIBLE);
        historyAccountListAdapter.replaceData(historys);
        if (!historys.isEmpty()) {
            String account = historys.get(0).getAccountPwdLoginAccount();
            // Setting the text fires accountTextWatcher if it is already attached, which updates
            // the delete icon and login button.
            mEtAccount.setText(account);

            LoginInfoDBEntity selectItem = historys.get(0);
            if (selectItem == null) {
                return;
            }
            UserInfoDBEntity userInfoDBEntity = selectItem.getUserInfoDBEntity();
            if (userInfoDBEntity == null) {
                // The fallback image here is face_male, while a pick from the history list falls
                // back to icon_login_default.
                GlideUtils.loadCircleImage(mLoginLogo, R.drawable.face_male);
            } else {
                String nickname = userInfoDBEntity.getNickName();
                String photoUrl = userInfoDBEntity.getAvatar();
                if (!TextUtils.isEmpty(photoUrl)) {
                    GlideUtils.loadCircleImage(mLoginLogo, photoUrl, R.drawable.face_male);
                } else {
                    int textAvatar = com.welrozo.voip.R.color.avatar_bg;
                    int textAvatarBg = com.welrozo.voip.R.color.avatar_text_bg;
                    GlideUtils.loadNickNameImage(mLoginLogo, nickname, R.drawable.face_male,textAvatar,textAvatarBg);
                }
            }
        }
    }

    /**
     * 账号密码登陆
     */
    private void login() {
        // When protocols are enabled, login stops with a toast until the agreement box is checked,
        // and no progress dialog is shown.
        if (CustomVersionUtil.isEnableUserProtocol()) {
            if (!mCBProtocol.isChecked()) {
                SDToastUtils.showShortToast(R.string.cb_privacy_policy);
                return;
            }
        }

        // Each branch returns after handling its code, so at most one message or navigation
        // happens. Any code not matched falls through to a toast of errMsg.
        UICallback<LoginInfoEntity> loginResultListener = (code, errMsg, data) -> {
            // Dismisses the progress dialog shown before the request, before any branch may open
            // another dialog on the same commonDialog.
            commonDialog.dismissDialog();
            //登录成功
            if (CommonCode.COMMON_CODE_SUCCESS == code) {
                //跳入主页
                MainActivity.startThisActivity(getContext());
                // Throws if the fragment is no longer attached when the success callback arrives.
                Objects.requireNonNull(getActivity()).finish();
                return;
            }
            //密码错误, 提示找回密码
            if (AccountResultCode.ACCOUNT_CODE_LOGIN_PWD_ERR == code) {
                // A wrong password opens a tips dialog with the server message and a
                // forgot-password button.
                showForgotPwdDialog(errMsg);
                return;
            }
            //需要验证
            if (AccountResultCode.ACCOUNT_CODE_DEVICE_NOT_AUTH == code) {
                SDToastUtils.showShortToast(errMsg);
                //跳入授权登录
                toAuthLogin(data);
                return;
            }
            if (AccountResultCode.IMSDK_INIT_ERROR == code) {
                SDToastUtils.showShortToast("SDK初始化出现错误");
                return;
            }
            if (AccountResultCode.IMSDK_BEEN_CANCELED == code) {
                AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, "操作已被取消. 出现此错误一般情况下是由于手动取消了请求, 或者被踢下线引起");
                return;
            }
            // Both network codes share one disconnect toast instead of the server message.
            if (AccountResultCode.IMSDK_NETWORK_ERROR == code || AccountResultCode.IMSDK_NETWORK_DATA_ERROR == code) {
                SDToastUtils.showShortToast(R.string.network_disconnect_new_str);
                return;
            }
            SDToastUtils.showShortToast(errMsg);
        };


        //显示进度条
        commonDialog.showProgressDialog(getContext(), getString(R.string.loading_logging));
        // Trimmed the same way as in checkParamsEmpty, so surrounding spaces in the password are
        // not sent.
        String acc = mEtAccount.getText().toString().trim();
        String pwd = mEtPwd.getText().toString().trim();

        ((AccountActivity) getActivity()).getAccountInterface().loginWithAccountPwd(this, getContext(), acc, pwd, loginResultListener);
    }


    /**
     * 跳转至注册
     */
    private void toRegister() {
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showRegisterFragment(LoginFragment.this, "");
    }

    /**
     * 跳转至问题反馈
     */
    private void toProblem() {
        // Shows a bottom dialog whose buttons report back to onClick through this fragment.
        commonDialog.showBottomDialog(getContext(), AccountDialogViewFactory.buildLoginProblemDialogView(getContext(), LoginFragment.this));
    }

    /**
     * 跳转至验证码登陆
     */
    private void toSmsLogin() {
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showSMSLoginFragment(LoginFragment.this, "");
    }

    /**
     * 跳转至微信登陆
     */
    private void toWeChatLogin() {
    }

    /**
     * 跳转至重置密码
     */
    private void toFindPwd() {
        // Used both from the login-problem dialog and from the forgot-password dialog, so it
        // closes the open dialog before switching fragments.
        commonDialog.dismissDialog();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showResetPwdFragment(LoginFragment.this, "");
    }

    /**
     * 登陆密码错误时显示的Dialog
     */
    private void showForgotPwdDialog(String msg) {
        // The left button only closes the dialog; the right one goes to password reset through
        // toFindPwd.
        commonDialog.showTipsDialog(getContext(),
                R.string.dialog_title_tips,
                msg,
                R.string.dialog_btn_cancel,
                R.string.dialog_btn_forgot_pwd,
                view -> {
                    if (com.welrozo.voip.R.id.mBtnDialogTipsLeft == view.getId()) {
                        commonDialog.dismissDialog();
                    } else if (com.welrozo.voip.R.id.mBtnDialogTipsRight == view.getId()) {
                        toFindPwd();
                    }
                });
    }

    /**
     * 跳转至设置IP
     */
    private void toSetServerIp() {
        // Closes the login-problem dialog before opening the server address screen.
        commonDialog.dismissDialog();
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showSetServerIPFragment(LoginFragment.this);
    }

    /**
     * 被踢下线后的提示
     *
     * @param tips 提示语
     */
    private void showOnKickoutDialog(String tips) {
        // Shown once from initView; it uses the shared commonDialog like the other dialogs.
        AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, tips);
    }

    /**
     * 跳转授权登录
     */
    private void toAuthLogin(LoginInfoEntity data) {
        // The login callback has already dismissed the progress dialog, so a null data leaves only
        // the toast shown by the caller.
        if (data == null) return;
        commonDialog.dismissDialog();
        ((AccountActivity) getActivity())
                .getAccountFragmentHelper()
                .showAuthLoginFragment(
                        LoginFragment.this,
                        data.getUid(),
                        data.getBindMobile(),
                        data.getBindEmail());
    }

    /**
     * 调试产品账号专用
     */
    private void debugBrowseAccount() {
    }
}
