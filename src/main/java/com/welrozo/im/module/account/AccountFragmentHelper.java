/*
 * Manages the account screens (login, SMS login, registration, password reset, account safety,
 * phone binding, device auth and server IP) inside the fl_account_content container of one host
 * activity. It also offers static launchers that open AccountActivity with a numeric
 * "switch_action" extra. Each show method lazily creates one fragment per screen, caches it in a
 * field, and replaces its argument Bundle. It then hands the fragment to addFragment, which hides
 * the calling fragment, adds or re-shows the target, pushes a back-stack entry named by the tag
 * and commits allowing state loss. The activity and cached fragments are held until destroy clears
 * them, so destroy must be the last call made on a helper.
 */
package com.welrozo.im.module.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.welrozo.im.module.account.fragment.AccountSafetyFragment;
import com.welrozo.im.module.account.fragment.AuthLoginFragment;
import com.welrozo.im.module.account.fragment.AuthLoginVerificationCodeFragment;
import com.welrozo.im.module.account.fragment.BindPhoneFragment;
import com.welrozo.im.module.account.fragment.BindPhoneSuccessFragment;
import com.welrozo.im.module.account.fragment.DeviceSafetyAuthFragment;
import com.welrozo.im.module.account.fragment.LoginFragment;
import com.welrozo.im.module.account.fragment.LoginPersonalPasswordFragment;
import com.welrozo.im.module.account.fragment.LoginPersonalSMSFragment;
import com.welrozo.im.module.account.fragment.ModifyPwdFragment;
import com.welrozo.im.module.account.fragment.ModifyPwdSuccessFragment;
import com.welrozo.im.module.account.fragment.RegisterFragment;
import com.welrozo.im.module.account.fragment.RegisterSetBasicInfoFragment;
import com.welrozo.im.module.account.fragment.RegisterVerificationCodeFragment;
import com.welrozo.im.module.account.fragment.RenameDeviceFragment;
import com.welrozo.im.module.account.fragment.ResetPwdFragment;
import com.welrozo.im.module.account.fragment.ResetPwdSetNewPwdFragment;
import com.welrozo.im.module.account.fragment.ResetPwdVerificationCodeFragment;
import com.welrozo.im.module.account.fragment.SMSLoginFragment;
import com.welrozo.im.module.account.fragment.SMSLoginVerificationCodeFragment;
import com.welrozo.im.module.account.fragment.SetServerIpFragment;
import com.welrozo.im.module.account.fragment.VerifyHelpFragment;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.SharePrefs;

/**
 * 帐号及相关Fragment管理辅助类
 *
 */
public class AccountFragmentHelper {

    /**
     * Holds whichever login screen the current mode uses (LoginFragment, LoginPersonalSMSFragment
     * or LoginPersonalPasswordFragment), so it is typed as BaseFragment. The login show methods
     * swap it for a new instance when it holds the variant of the other personal mode.
     */
    private BaseFragment loginFragment;
    /**
     * Kept apart from loginFragment: only showLoginPersonalPasswordFragment uses it, so it can be
     * a different instance from a LoginPersonalPasswordFragment stored in loginFragment.
     */
    private LoginPersonalPasswordFragment loginPersonalPasswordFragment;
    private SMSLoginFragment smsLoginFragment;
    private SMSLoginVerificationCodeFragment smsLoginVerificationCodeFragment;
    private RegisterFragment registerFragment;
    private RegisterVerificationCodeFragment registerVerificationCodeFragment;
    private RegisterSetBasicInfoFragment registerSetBasicInfoFragment;
    private ResetPwdFragment resetPwdFragment;
    private ResetPwdVerificationCodeFragment resetPwdVerificationCodeFragment;
    private ResetPwdSetNewPwdFragment resetPwdSetNewPwdFragment;
    private SetServerIpFragment setServerIpFragment;
    private AccountSafetyFragment accountSafetyFragment;
    private ModifyPwdFragment modifyPwdFragment;
    private ModifyPwdSuccessFragment modifyPwdSuccessFragment;
    private BindPhoneFragment bindPhoneFragment;
    private BindPhoneSuccessFragment bindPhoneSuccessFragment;
    private DeviceSafetyAuthFragment deviceSafetyAuthFragment;
    private RenameDeviceFragment renameDeviceFragment;
    private AuthLoginFragment authLoginFragment;
    private AuthLoginVerificationCodeFragment authLoginVerificationCodeFragment;
    private VerifyHelpFragment verifyHelpFragment;

    /**
     * Host whose support FragmentManager runs every transaction and whose focused view is used to
     * hide the keyboard; it is set to null by destroy.
     */
    private FragmentActivity activity;

    /**
     * 构造方法
     *
     * @param activity
     */
    public AccountFragmentHelper(FragmentActivity activity) {
        this.activity = activity;
    }


    /**
     * 启动登陆页面后，自动关闭其它所有页面
     *
     * @param activity
     */
    public static void startLoginCloseAll(Context activity) {
        // AccountActivity picks its screen from switch_action; the four launchers differ in this
        // value (210, 211, 212, 213), and both login launchers use 210.
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra("switch_action", 210);
        // Passing false marks an ordinary return to login, as opposed to
        // startLoginCloseAllByKickOut, which passes true plus a code and remark.
        intent.putExtra("is_kick_out", false);
        // NEW_TASK with CLEAR_TASK makes the new AccountActivity the only activity in its task,
        // closing every other screen. NEW_TASK also lets a non-activity Context, such as the
        // application, start it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 启动登陆页面后，自动关闭其它所有页面（被踢的情况）
     *
     * @param activity
     */
    public static void startLoginCloseAllByKickOut(Context activity, int kitCode, String remark) {
        // Same launch as startLoginCloseAll, but the kick-out flag is true, kitCode goes under the
        // key kit_out_code and remark under remark.
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra("switch_action", 210);
        intent.putExtra("is_kick_out", true);
        intent.putExtra("remark", remark);
        intent.putExtra("kit_out_code", kitCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /**
     * 启动账号安全页面
     *
     * @param context
     */
    public static void startAccountSafety(Context context) {
        // No task flags are set here. Android requires FLAG_ACTIVITY_NEW_TASK when starting from a
        // non-activity Context, so callers pass an Activity.
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("switch_action", 211);
        context.startActivity(intent);
    }

    /**
     * 启动绑定手机页面
     *
     * @param context
     */
    public static void startAccountBindPhone(Context context, String commitKey) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("switch_action", 212);
        // commitKey is passed on under the same key that showBindPhoneFragment later writes into
        // its Bundle.
        intent.putExtra("commitKey", commitKey);
        context.startActivity(intent);
    }

    /**
     * 启动设置IP页面
     *
     * @param context
     */
    public static void startSetIp(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("switch_action", 213);
        context.startActivity(intent);
    }

    /**
     * 显示登陆Fragment
     *
     * @param fragment
     */
    public void showLoginPersonalPasswordFragment(Fragment fragment) {
        // Created once and reused on later calls, so its state survives between showings.
        if (loginPersonalPasswordFragment == null) {
            loginPersonalPasswordFragment = new LoginPersonalPasswordFragment();
        }
        // If the instance is already attached, the back stack is popped synchronously down to and
        // including the entry named by this class name. The following transaction then starts from
        // that state; if no entry has that name, nothing is popped.
        if (loginPersonalPasswordFragment.isAdded()) {
            activity.getSupportFragmentManager().popBackStackImmediate(LoginPersonalPasswordFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        // A fresh Bundle replaces any earlier arguments, so a previous kick-out flag of true is
        // reset to false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_kick_out", false);
        loginPersonalPasswordFragment.setArguments(bundle);
        // The tag becomes both the fragment tag and the back-stack entry name inside addFragment.
        addFragment(fragment, loginPersonalPasswordFragment, LoginPersonalPasswordFragment.TAG);
    }

    /**
     * 显示登陆Fragment
     *
     * @param fragment
     */
    public void showLoginFragment(Fragment fragment) {
        // CustomVersionUtil.isOneStepLogin chooses between the LoginFragment screen and the
        // personal SMS login screen.
        if (!CustomVersionUtil.isOneStepLogin()) {
            // A LoginPersonalSMSFragment cached from the one-step mode is dropped, and a new
            // LoginFragment is created in its place.
            if (loginFragment == null || loginFragment instanceof LoginPersonalSMSFragment) {
                loginFragment = new LoginFragment();
            }
            if (loginFragment.isAdded()) {
                activity.getSupportFragmentManager().popBackStackImmediate(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_kick_out", false);
            loginFragment.setArguments(bundle);
            addFragment(fragment, loginFragment, LoginFragment.TAG);

        } else {
            // In one-step mode, a LoginPersonalPasswordFragment held in loginFragment is replaced
            // by a new SMS login instance.
            if (loginFragment == null || loginFragment instanceof LoginPersonalPasswordFragment) {
                loginFragment = new LoginPersonalSMSFragment();
            }
            if (loginFragment.isAdded()) {
                // As above, the stack is popped by class name before re-adding, so only one copy
                // of the login screen sits on the back stack.
                activity.getSupportFragmentManager().popBackStackImmediate(LoginPersonalSMSFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_kick_out", false);
            loginFragment.setArguments(bundle);
            addFragment(fragment, loginFragment, LoginPersonalSMSFragment.TAG);

        }
    }

    /**
     * 显示登陆Fragment
     *
     * @param fragment
     */
    public void showLoginFragment(Fragment fragment, boolean isKickOut, int kickOutCode, String remark) {
        // Same mode switch as the one-argument version, but the Bundle also carries the kick-out
        // flag, code and remark where the chosen screen takes them.
        if (!CustomVersionUtil.isOneStepLogin()) {
            if (loginFragment == null) {
                loginFragment = new LoginFragment();
            }
            if (loginFragment.isAdded()) {
                activity.getSupportFragmentManager().popBackStackImmediate(LoginFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_kick_out", isKickOut);
            bundle.putString("remark", remark);
            bundle.putInt("kit_out_code", kickOutCode);
            loginFragment.setArguments(bundle);
            addFragment(fragment, loginFragment, LoginFragment.TAG);

        } else {
            // In one-step mode, the stored loginWay preference picks the screen. Only a value
            // equal to LoginPersonalSMSFragment.TAG leads to the SMS screen; any other value,
            // including the default returned when nothing is stored, leads to the password screen.
            if (LoginPersonalSMSFragment.TAG.equals(SharePrefs.get(activity, "loginWay", ""))) {
                if (loginFragment == null || loginFragment instanceof LoginPersonalPasswordFragment) {
                    loginFragment = new LoginPersonalSMSFragment();
                }
                if (loginFragment.isAdded()) {
                    activity.getSupportFragmentManager().popBackStackImmediate(LoginPersonalSMSFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

                // On the SMS path only is_kick_out goes into the Bundle; remark and kit_out_code
                // are not passed.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_kick_out", isKickOut);
                loginFragment.setArguments(bundle);
                addFragment(fragment, loginFragment, LoginPersonalSMSFragment.TAG);

            } else {
                if (loginFragment == null || loginFragment instanceof LoginPersonalSMSFragment) {
                    loginFragment = new LoginPersonalPasswordFragment();
                }
                if (loginFragment.isAdded()) {
                    activity.getSupportFragmentManager().popBackStackImmediate(LoginPersonalPasswordFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }

                // The password path passes all three kick-out values: flag, remark and code.
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_kick_out", isKickOut);
                bundle.putString("remark", remark);
                bundle.putInt("kit_out_code", kickOutCode);
                loginFragment.setArguments(bundle);
                addFragment(fragment, loginFragment, LoginPersonalPasswordFragment.TAG);
            }
        }
    }

    /**
     * 显示快速登陆Fragment
     *
     * @param fragment
     */
    public void showSMSLoginFragment(Fragment fragment, String account) {
        // The cached instance is reused; each call replaces its arguments with a Bundle holding
        // only the given account.
        if (smsLoginFragment == null) {
            smsLoginFragment = new SMSLoginFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        smsLoginFragment.setArguments(bundle);
        addFragment(fragment, smsLoginFragment, SMSLoginFragment.TAG);
    }

    /**
     * 显示快速登陆验证码Fragment
     *
     * @param fragment
     * @param registerAccountStr
     */
    public void showSMSLoginVerificationCodeFragment(Fragment fragment, String registerAccountStr, String identificationCode) {
        if (smsLoginVerificationCodeFragment == null) {
            smsLoginVerificationCodeFragment = new SMSLoginVerificationCodeFragment();
        }
        // The code screen gets the account and identificationCode under these keys; each call
        // overwrites the previous pair.
        Bundle bundle = new Bundle();
        bundle.putString("account", registerAccountStr);
        bundle.putString("identificationCode", identificationCode);
        smsLoginVerificationCodeFragment.setArguments(bundle);
        addFragment(fragment, smsLoginVerificationCodeFragment, SMSLoginVerificationCodeFragment.TAG);
    }

    /**
     * 显示注册Fragment
     *
     * @param fragment
     */
    public void showRegisterFragment(Fragment fragment, String account) {
        // Same lazy-create pattern. The account given by the caller is handed over so the
        // registration screen can start from it.
        if (registerFragment == null) {
            registerFragment = new RegisterFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        registerFragment.setArguments(bundle);
        addFragment(fragment, registerFragment, RegisterFragment.TAG);
    }

    /**
     * 显示注册验证码Fragment
     *
     * @param fragment
     * @param registerAccountStr
     */
    public void showRegisterVerificationCodeFragment(Fragment fragment, String registerAccountStr, String identificationCode) {
        // The registration code screen receives the same two keys as the SMS login code screen.
        if (registerVerificationCodeFragment == null) {
            registerVerificationCodeFragment = new RegisterVerificationCodeFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", registerAccountStr);
        bundle.putString("identificationCode", identificationCode);
        registerVerificationCodeFragment.setArguments(bundle);
        addFragment(fragment, registerVerificationCodeFragment, RegisterVerificationCodeFragment.TAG);
    }

    /**
     * 显示注册 设置基本信息页面
     *
     * @param fragment
     */
    public void showRegisterSetBasicInfoFragment(Fragment fragment, String registerAccountStr, long userID, String commitKey,
                                                 String identificationCode, String verificationCode) {
        if (registerSetBasicInfoFragment == null) {
            registerSetBasicInfoFragment = new RegisterSetBasicInfoFragment();
        }
        // The last registration step gets everything gathered before it: account, the user id
        // under "userID", commitKey, identificationCode and verificationCode.
        Bundle bundle = new Bundle();
        bundle.putString("account", registerAccountStr);
        bundle.putLong("userID", userID);
        bundle.putString("commitKey", commitKey);
        bundle.putString("identificationCode", identificationCode);
        bundle.putString("verificationCode", verificationCode);
        registerSetBasicInfoFragment.setArguments(bundle);
        addFragment(fragment, registerSetBasicInfoFragment, RegisterSetBasicInfoFragment.TAG);
    }

    /**
     * 显示重置密码Fragment
     *
     * @param fragment
     * @param resetPwdAccountStr
     */
    public void showResetPwdFragment(Fragment fragment, String resetPwdAccountStr) {
        if (resetPwdFragment == null) {
            resetPwdFragment = new ResetPwdFragment();
        }
        // The password reset flow starts with just the account under "account".
        Bundle bundle = new Bundle();
        bundle.putString("account", resetPwdAccountStr);
        resetPwdFragment.setArguments(bundle);
        addFragment(fragment, resetPwdFragment, ResetPwdFragment.TAG);
    }

    /**
     * 显示找回密码验证码Fragment
     *
     * @param fragment
     * @param resetPwdAccountStr
     */
    public void showResetPwdVerificationCodeFragment(Fragment fragment, String resetPwdAccountStr, String identificationCode) {
        if (resetPwdVerificationCodeFragment == null) {
            resetPwdVerificationCodeFragment = new ResetPwdVerificationCodeFragment();
        }
        // Mirrors the registration code step: account plus identificationCode.
        Bundle bundle = new Bundle();
        bundle.putString("account", resetPwdAccountStr);
        bundle.putString("identificationCode", identificationCode);
        resetPwdVerificationCodeFragment.setArguments(bundle);
        addFragment(fragment, resetPwdVerificationCodeFragment, ResetPwdVerificationCodeFragment.TAG);
    }

    /**
     * 显示重置密码页面
     *
     * @param fragment
     */
    public void showResetPwdSetNewPwdFragment(Fragment fragment, String accountStr, String commitKey, long userID) {
        if (resetPwdSetNewPwdFragment == null) {
            resetPwdSetNewPwdFragment = new ResetPwdSetNewPwdFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", accountStr);
        // Here the user id is stored under "id", while showRegisterSetBasicInfoFragment writes
        // "userID". Code reading these arguments must use the key that this method writes.
        bundle.putLong("id", userID);
        bundle.putString("commitKey", commitKey);
        resetPwdSetNewPwdFragment.setArguments(bundle);
        addFragment(fragment, resetPwdSetNewPwdFragment, ResetPwdSetNewPwdFragment.TAG);
    }

    /**
     * 显示设置服务端IPFragment
     *
     * @param fragment
     */
    public void showSetServerIPFragment(Fragment fragment) {
        if (setServerIpFragment == null) {
            setServerIpFragment = new SetServerIpFragment();
        }
        // No Bundle is set, so the cached instance keeps whatever arguments it had before.
        addFragment(fragment, setServerIpFragment, SetServerIpFragment.TAG);
    }

    /**
     * 显示账号安全Fragment
     *
     * @param fragment
     */
    public void showAccountSafetyFragment(Fragment fragment) {
        if (accountSafetyFragment == null) {
            accountSafetyFragment = new AccountSafetyFragment();
        }
        // No arguments: the account safety screen is shown as is, with a back-stack entry.
        addFragment(fragment, accountSafetyFragment, AccountSafetyFragment.TAG);
    }

    /**
     * 显示修改密码页面
     *
     * @param fragment
     */
    public void showModifyPwdFragment(Fragment fragment) {
        if (modifyPwdFragment == null) {
            modifyPwdFragment = new ModifyPwdFragment();
        }
        // The modify-password screens follow the same argument-free pattern as account safety.
        addFragment(fragment, modifyPwdFragment, ModifyPwdFragment.TAG);
    }

    /**
     * 显示修改密码成功页面
     *
     * @param fragment
     */
    public void showModifyPwdSuccessFragment(Fragment fragment) {
        if (modifyPwdSuccessFragment == null) {
            modifyPwdSuccessFragment = new ModifyPwdSuccessFragment();
        }
        addFragment(fragment, modifyPwdSuccessFragment, ModifyPwdSuccessFragment.TAG);
    }

    /**
     * 显示绑定手机页面
     *
     * @param fragment
     */
    public void showBindPhoneFragment(Fragment fragment, String commitKey) {
        if (bindPhoneFragment == null) {
            bindPhoneFragment = new BindPhoneFragment();
        }
        Bundle bundle = new Bundle();
        // commitKey is the only argument, matching the value startAccountBindPhone put into the
        // launching intent.
        bundle.putString("commitKey", commitKey);
        bindPhoneFragment.setArguments(bundle);
        addFragment(fragment, bindPhoneFragment, BindPhoneFragment.TAG);
    }

    /**
     * 显示绑定手机成功页面
     *
     * @param fragment
     */
    public void showBindPhoneSuccessFragment(Fragment fragment, String account) {
        if (bindPhoneSuccessFragment == null) {
            bindPhoneSuccessFragment = new BindPhoneSuccessFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bindPhoneSuccessFragment.setArguments(bundle);
        // Uses the two-argument addFragment, which sets no tag and adds no back-stack entry. Back
        // therefore does not undo this transaction or re-show the hidden fragment through it.
        addFragment(fragment, bindPhoneSuccessFragment);
    }

    /**
     * 显示设备认证页面
     *
     * @param fragment
     */
    public void showDeviceSafetyAuthFragment(Fragment fragment) {
        if (deviceSafetyAuthFragment == null) {
            deviceSafetyAuthFragment = new DeviceSafetyAuthFragment();
        }
        // No arguments; the device auth screen is added or re-shown with a back-stack entry under
        // its TAG.
        addFragment(fragment, deviceSafetyAuthFragment, DeviceSafetyAuthFragment.TAG);

    }

    /**
     * 显示重命名页面
     *
     * @param fragment
     * @param position
     * @param deviceIDStr
     * @param deviceNameStr
     */
    public void showRenameDeviceFragment(Fragment fragment, int position, String deviceIDStr, String deviceNameStr,
                                         RenameDeviceFragment.OnUpdateSuccessListener onUpdateSuccessListener) {
        if (renameDeviceFragment == null) {
            renameDeviceFragment = new RenameDeviceFragment();
        }
        // position, device id and old name go into the Bundle under "position", "deviceID" and
        // "oldName".
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("deviceID", deviceIDStr);
        bundle.putString("oldName", deviceNameStr);
        // The listener is set on the cached instance and replaces any earlier one. It is not
        // placed in the Bundle, so it is not part of the fragment's arguments.
        renameDeviceFragment.setOnUpdateSuccessListener(onUpdateSuccessListener);
        renameDeviceFragment.setArguments(bundle);
        addFragment(fragment, renameDeviceFragment, RenameDeviceFragment.TAG);

    }

    /**
     * 显示登陆验证选择页面
     *
     * @param fragment
     */
    public void showAuthLoginFragment(Fragment fragment, long id, String bindPhoneStr, String bindEmailStr) {
        if (authLoginFragment == null) {
            authLoginFragment = new AuthLoginFragment();
        }
        Bundle bundle = new Bundle();
        // The user id goes under "id", and the bound phone and email strings under their own keys.
        bundle.putLong("id", id);
        bundle.putString("bindPhoneStr", bindPhoneStr);
        bundle.putString("bindEmailStr", bindEmailStr);
        authLoginFragment.setArguments(bundle);
        addFragment(fragment, authLoginFragment, AuthLoginFragment.TAG);

    }

    /**
     * 显示登录验证码页面
     *
     * @param fragment
     * @param id
     * @param account
     */
    public void showAuthLoginVerificationCodeFragment(Fragment fragment, long id, int deviceState, String account,
                                                      String identificationCode) {
        if (authLoginVerificationCodeFragment == null) {
            authLoginVerificationCodeFragment = new AuthLoginVerificationCodeFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        // deviceState is stored under the key "authType", not under its own name.
        bundle.putInt("authType", deviceState);
        bundle.putString("account", account);
        bundle.putString("identificationCode", identificationCode);
        authLoginVerificationCodeFragment.setArguments(bundle);
        addFragment(fragment, authLoginVerificationCodeFragment, AuthLoginVerificationCodeFragment.TAG);

    }

    /**
     * 显示 已登录设备不可用页面
     *
     * @param fragment
     */
    public void showVerifyHelpFragment(Fragment fragment) {
        if (verifyHelpFragment == null) {
            verifyHelpFragment = new VerifyHelpFragment();
        }
        // No arguments: the help screen is shown with a back-stack entry under its TAG.
        addFragment(fragment, verifyHelpFragment, VerifyHelpFragment.TAG);

    }

    /**
     * 添加Fragment并关联TAG，合并显示隐藏情况
     *
     * @param currentFragment
     * @param fragment
     * @param tag
     */
    private void addFragment(Fragment currentFragment, Fragment fragment, String tag) {
        // The soft keyboard is hidden first, so it does not stay open over the next screen.
        hintKeyBoard();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // currentFragment may be null, for example for the first screen, and then nothing is
        // hidden.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A cached fragment that is still attached is shown again rather than added a second time.
        // Adding an already-added fragment throws IllegalStateException.
        if (!fragment.isAdded()) {
            ft.add(R.id.fl_account_content, fragment, tag);
        } else {
            ft.show(fragment);
        }
        // Back reverses the whole transaction: the target is removed, or hidden again if it was
        // only shown, and currentFragment is shown again.
        ft.addToBackStack(tag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState the way commit does.
        // The transaction can then be lost if the activity is restored from saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 添加Fragment，合并显示隐藏情况（不加入回退栈）
     *
     * @param currentFragment
     * @param fragment
     */
    private void addFragment(Fragment currentFragment, Fragment fragment) {
        hintKeyBoard();
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            // Added without a tag, so findFragmentByTag cannot find this fragment, and
            // onConfigurationChanged re-adds it with a null tag.
            ft.add(R.id.fl_account_content, fragment);
        } else {
            ft.show(fragment);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * 关闭软键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (activity.getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    /**
     * 配置文件改变时执行
     */
    public void onConfigurationChanged() {
        // One transaction removes and re-adds each visible fragment in the same container with its
        // own tag. Hidden fragments are left untouched.
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Support library fragment lists can hold null slots for removed fragments, hence the
            // null check before isVisible.
            if (fragment != null && fragment.isVisible()) {
                ft.remove(fragment);
                ft.add(R.id.fl_account_content, fragment, fragment.getTag());
            }
        }
        // No addToBackStack here, so Back does not undo this remove-and-add.
        ft.commitAllowingStateLoss();
    }

    /**
     * 销毁
     */
    public void destroy() {
        // Drops the activity and every cached fragment without touching the FragmentManager. Every
        // show method reaches hintKeyBoard through addFragment, and both hintKeyBoard and
        // onConfigurationChanged dereference activity, so the helper cannot be used after this.
        activity = null;
        loginPersonalPasswordFragment = null;
        loginFragment = null;
        smsLoginFragment = null;
        smsLoginVerificationCodeFragment = null;
        registerFragment = null;
        registerVerificationCodeFragment = null;
        registerSetBasicInfoFragment = null;
        resetPwdFragment = null;
        resetPwdVerificationCodeFragment = null;
        resetPwdSetNewPwdFragment = null;
        setServerIpFragment = null;
        accountSafetyFragment = null;
        modifyPwdFragment = null;
        modifyPwdSuccessFragment = null;
        bindPhoneFragment = null;
        bindPhoneSuccessFragment = null;
        deviceSafetyAuthFragment = null;
        renameDeviceFragment = null;
        authLoginFragment = null;
        authLoginVerificationCodeFragment = null;
        verifyHelpFragment = null;
    }
}
