/*
 * Runs the change-password screen: the user enters an old and a new password and submits them
 * through the host AccountActivity. initView resolves the eye toggle, clear icon and input field
 * inside each of two included layouts. initListener then attaches text watchers, which enable the
 * save button only when both fields are non-empty and the new one has at least 8 non-space-padded
 * characters. Clicking save runs the local checks, shows a progress dialog and calls the account
 * interface asynchronously. On success it shows a toast and navigates to the success fragment;
 * otherwise it shows the returned message in a tips dialog. A single CommonDialog is shared by the
 * progress, tip and error dialogs.
 */
package com.welrozo.im.module.account.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.AccountDialogViewFactory;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.UCSRegexUtils;

public class ModifyPwdFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "ModifyPwdFragment";

    @BindView(R.id.mModifyPwdHeaderView)
    HeaderView mModifyPwdHeaderView;
    @BindView(R.id.mLayoutOldPwd)
    RelativeLayout mLayoutOldPwd;
    @BindView(R.id.mLayoutNewPwd)
    RelativeLayout mLayoutNewPwd;
    @BindView(R.id.mBtnModifyPwdSave)
    Button mBtnModifyPwdSave;
    /**
     * Replaced by a fresh instance in initView. Progress, tip and error dialogs all go through
     * this one object, so showing one can take over from another.
     */
    private CommonDialog commonDialog = new CommonDialog();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_password;
    }

    @Override
    protected void initPresenter() {

    }

    private CheckBox mOldPwdCbEye;
    private ImageView mOldPwdIvDelPwd;
    private EditText mOldPwdEtPwd;

    private CheckBox mNewPwdCbEye;
    private ImageView mNewPwdIvDelPwd;
    private EditText mNewPwdEtPwd;

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();
        initHeadView();
        // Both included layouts reuse the ids mCbEye, mIvDelPwd and mEtPwd, so each lookup is
        // scoped to its container to get the right copy.
        mOldPwdCbEye = (CheckBox) mLayoutOldPwd.findViewById(R.id.mCbEye);
        mOldPwdIvDelPwd = (ImageView) mLayoutOldPwd.findViewById(R.id.mIvDelPwd);
        mOldPwdEtPwd = (EditText) mLayoutOldPwd.findViewById(R.id.mEtPwd);

        mNewPwdCbEye = (CheckBox) mLayoutNewPwd.findViewById(R.id.mCbEye);
        mNewPwdIvDelPwd = (ImageView) mLayoutNewPwd.findViewById(R.id.mIvDelPwd);
        mNewPwdEtPwd = (EditText) mLayoutNewPwd.findViewById(R.id.mEtPwd);


        // The clear icons start hidden and the text watchers reveal them once their field has
        // text.
        mOldPwdIvDelPwd.setVisibility(View.GONE);
        mNewPwdIvDelPwd.setVisibility(View.GONE);
    }

    private void initHeadView() {
        mModifyPwdHeaderView
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.modify_password)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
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
        mOldPwdEtPwd.setHint(R.string.modifypassword_old_password);
        mNewPwdEtPwd.setHint(R.string.modifypassword_new_password);
    }

    @Override
    public void initListener() {
        mOldPwdIvDelPwd.setOnClickListener(oldPwdDelClickListener);
        mNewPwdIvDelPwd.setOnClickListener(newPwdDelClickListener);

        mOldPwdEtPwd.addTextChangedListener(oldPwdTextWatcher);
        mNewPwdEtPwd.addTextChangedListener(newPwdTextWatcher);

        mOldPwdCbEye.setOnCheckedChangeListener(oldPwdEyeCheckedChangeListener);
        mNewPwdCbEye.setOnCheckedChangeListener(newPwdEyeCheckedChangeListener);

        mBtnModifyPwdSave.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // The dialog is dismissed first so that no progress or tips dialog is left on screen once
        // the activity handles back.
        commonDialog.dismissDialog();
        // 关闭当前fragment同时退出该页面
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener; header and clear-icon clicks use
        // their own listeners.
        switch (v.getId()){
            case R.id.mBtnModifyPwdSave:
                modifyPwd();
                break;
        }
    }

//---------------------------------点击事件-----------------------------------------------------

    // 清空旧密码
    private View.OnClickListener oldPwdDelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOldPwdEtPwd.setText("");
        }
    };

    // 清空新密码
    private View.OnClickListener newPwdDelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mNewPwdEtPwd.setText("");
        }
    };

    private TextWatcher oldPwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear icon only when the untrimmed text is non-empty, so a field holding
            // just spaces still shows it.
            mOldPwdIvDelPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // Save is enabled only if both trimmed fields are non-empty and the trimmed new
            // password is at least 8 long. For example, a new value of "  1234567 " trims to
            // length 7, so save stays disabled.
            mBtnModifyPwdSave.setEnabled(!checkParamsEmpty() && mNewPwdEtPwd.getText().toString().trim().length() >= 8);
        }
    };

    private TextWatcher newPwdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mNewPwdIvDelPwd.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            // This is the same rule as in the old-password watcher, so editing either field
            // re-evaluates the save button.
            mBtnModifyPwdSave.setEnabled(!checkParamsEmpty() && mNewPwdEtPwd.getText().toString().trim().length() >= 8);
        }
    };


    private CompoundButton.OnCheckedChangeListener oldPwdEyeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // HideReturnsTransformationMethod shows the characters in plain text, while
            // PasswordTransformationMethod masks them.
            if (isChecked) {
                //如果选中，显示密码
                mOldPwdEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //否则隐藏密码
                mOldPwdEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener newPwdEyeCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                //如果选中，显示密码
                mNewPwdEtPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                //否则隐藏密码
                mNewPwdEtPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    };

    /**
     * 检查参数是否为空
     */
    private boolean checkParamsEmpty(){
        // Both values are trimmed, so a field holding only whitespace counts as empty.
        String oldPwd = mOldPwdEtPwd.getText().toString().trim();
        String newPwd = mNewPwdEtPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)){
            return true;
        }
        return false;
    }

    private boolean checkParams(){
        String oldPwd = mOldPwdEtPwd.getText().toString().trim();
        String newPwd = mNewPwdEtPwd.getText().toString().trim();
        // The length limit of 8 to 16 is checked on the trimmed new password. A regex failure
        // returns false without showing any dialog.
        if (newPwd.length() < 8 || newPwd.length() > 16) {
			AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, getResources().getString(R.string.psw_length_tips));
            return false;
        }else if( !UCSRegexUtils.regexPassword(newPwd))
        {
            return false;
        }
        else {
            // The comparison is made after trimming, so "Abcd1234" and " Abcd1234 " count as the
            // same password and are rejected.
            if(oldPwd.equals(newPwd))
            {
                AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, getResources().getString(R.string.modify_password_activity_old_password_diff_new_password));
                return false;
            }
        }
        return true;
    }

    /**
     * 提交修改密码
     */
    private void modifyPwd(){

        if (!checkParams()){
            return;
        }
        String oldPwd = mOldPwdEtPwd.getText().toString().trim();
        // The new password is deliberately left untrimmed here. "abcd1234 " passes checkParams,
        // because its trimmed length is 8, but it is caught by the space check below.
        final String newPwd = mNewPwdEtPwd.getText().toString();
        if(newPwd.contains(" ")) {
            showToastShort(R.string.modify_password_activity_password_not_contain_space);
            return;
		}
        // The progress dialog is dismissed in the callback whatever the result code is.
        commonDialog.showProgressDialog(getContext(), R.string.loading_modify_pwd);
        ((AccountActivity)getActivity()).getAccountInterface().modifyPwd(this, getContext(), oldPwd, newPwd, new UICallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void data) {
                commonDialog.dismissDialog();
                if (CommonCode.COMMON_CODE_SUCCESS == code){

                    SDToastUtils.showShortToast(R.string.modify_password_activity_password_modify_success);
                    toModifySuccess();
                } else {
					// A failure reuses the shared dialog to show the message returned by the
					// account interface.
					AccountDialogViewFactory.showTipsDialog(getContext(), commonDialog, msg);
                }
            }
        });
    }

    private void toModifySuccess(){
        // 到修改成功页
        ((AccountActivity)getActivity()).getAccountFragmentHelper().showModifyPwdSuccessFragment(this);
    }
}
