/*
 * Static helpers for account dialogs: one inflates the login-problem menu and wires its six
 * buttons to a single caller listener, and the others show a tips dialog with a fixed title and
 * confirm text through a caller-supplied CommonDialog.
 */
package com.welrozo.im.module.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.brameto.activity.R;

import com.brameto.base.widget.CommonDialog;
import com.welrozo.im.utils.CustomVersionUtil;

public class AccountDialogViewFactory {


    /**
     * 忘记密码时弹出的对话框
     * @param context 上下文
     * @param listener 点击监听
     */
    public static View buildLoginProblemDialogView(Context context, View.OnClickListener listener) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with a null parent means the layout's root layout parameters are not applied.
        View view = layoutInflater.inflate(R.layout.dialog_login_problem, null);
        View findPwdView = view.findViewById(R.id.mDialogBtnFindPwd);
        // Visibility of the find-password button is decided before its listener is set, and the
        // listener is attached either way.
        CustomVersionUtil.checkShowFindPwdByMobile(findPwdView); // 根据版本检查是否显示 忘记密码
        findPwdView.setOnClickListener(listener);
        view.findViewById(R.id.mDialogBtnChangeMobile).setOnClickListener(listener);
        view.findViewById(R.id.mDialogBtnUnbindMobile).setOnClickListener(listener);
        view.findViewById(R.id.mDialogBtnForgotUserName).setOnClickListener(listener);
        view.findViewById(R.id.mDialogBtnSetServerIP).setOnClickListener(listener);
        view.findViewById(R.id.mDialogBtnCancel).setOnClickListener(listener);
        // All buttons share one listener, so the caller must tell them apart by view id.
        return view;
    }


    public static void showTipsDialog(Context context, CommonDialog commonDialog, String tips) {
        commonDialog.showTipsDialog(
                context,
                R.string.dialog_title_tips,
                tips,
                R.string.dialog_btn_confirm, v -> {
                    // The confirm button id comes from the com.welrozo.voip resources, not
                    // cn.brameto.activity; clicks on any other view leave the dialog open.
                    if (com.welrozo.voip.R.id.mBtnDialogTips == v.getId()) {
                        commonDialog.dismissDialog();
                    }
                });
    }

    /**
     * Unlike the overload above, dismissing the dialog is left entirely to the supplied listener.
     */
    public static void showTipsDialog(Context context, CommonDialog commonDialog, String tips, View.OnClickListener listener) {
        commonDialog.showTipsDialog(
                context,
                R.string.dialog_title_tips,
                tips,
                R.string.dialog_btn_confirm, listener);
    }

}
