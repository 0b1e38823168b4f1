/*
 * Shows a confirmation screen after a phone number is bound. The account passed in the fragment
 * arguments is formatted into a label together with the app name, and the header's right-hand
 * action closes the hosting activity.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.widget.HeaderView;

public class BindPhoneSuccessFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = BindPhoneSuccessFragment.class.getSimpleName();
    @BindView(R.id.mBindPhoneSuccessHeaderView)
    HeaderView mBindPhoneSuccessHeaderView;
    @BindView(R.id.mTvBindPhoneSuccessLabel)
    TextView mTvBindPhoneSuccessLabel;

    private String account;


    @Override
    protected void initPresenter() {
        // The account is read under the key "account"; with no arguments the field stays null and
        // the label is formatted with null in its place.
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        account = bundle.getString("account");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initView() {
        initHeadView();

        // Relies on account having been stored by initPresenter. The format string receives the
        // app name first and the account second.
        String content = getString(R.string.fragment_authentication_succee_you_account, getString(io.dcloud.R.string.app_name), account);
        mTvBindPhoneSuccessLabel.setText(content);
    }

    private void initHeadView(){
        mBindPhoneSuccessHeaderView.setHeaderRightText(R.string.head_finish)
                .setHeaderTitleText(R.string.mobile_authentication_activity_user_auth)
                .initShowView(false, true, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight1() {
                        // The right-hand header action ends the whole activity through
                        // onBackPressed, not just this fragment.
                        onBackPressed();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bind_phone_success;
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }
}
