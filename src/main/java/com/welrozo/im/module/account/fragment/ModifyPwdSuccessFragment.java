/*
 * Shows the confirmation screen that appears after a password change. Its header's right-hand
 * action and the back action both lead to AccountFragmentHelper.startLoginCloseAll, which returns
 * the user to login. The left header action is left empty.
 */
package com.welrozo.im.module.account.fragment;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.account.AccountFragmentHelper;

public class ModifyPwdSuccessFragment extends BaseFragment {
    public static final String TAG = "ModifyPwdSuccessFragment";

    @BindView(R.id.mModifyPwdSuccessHeaderView)
    HeaderView mModifyPwdSuccessHeaderView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_modify_pwd_success;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initHeadView();
    }

    private void initHeadView(){
        mModifyPwdSuccessHeaderView
                .setHeaderTitleText(R.string.modify_password)
                .initShowView(false, true, true, false)
                .setHeaderRightText(R.string.head_finish)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight1() {
                        // Tapping the right header action, labelled with head_finish, goes through
                        // onBackPressed. Finishing and pressing back therefore behave the same
                        // way.
                        onBackPressed();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // 完成点击事件
        // 返回到登录页面
        AccountFragmentHelper.startLoginCloseAll(getContext());
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }
}
