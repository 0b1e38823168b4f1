/*
 * Confirms that an enterprise was created by showing its name in a formatted message, then waits
 * for the user to close the screen. The name comes in through startThisActivity and is read in
 * initData.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;

public class CreateEnterSuccessActivity extends BaseActivity {

    private static final String ENTER_NAME = "enter_name";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.tv_create_result)
    TextView tvCreateResult;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_enter_success;
    }

    /**
     * No presenter, since this screen makes no requests.
     */
    @Override
    protected void initPresenter() {

    }

    public static void startThisActivity(Context context, String enterName) {
        Intent intent = new Intent(context, CreateEnterSuccessActivity.class);
        intent.putExtra(ENTER_NAME, enterName);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        String enterName = getIntent().getStringExtra(ENTER_NAME);
        // The name is the format argument of the success string, so that resource needs a matching
        // placeholder.
        tvCreateResult.setText(getString(R.string.createorgactivity_create_success_status, enterName));
    }

    @Override
    public void initListener() {

    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.createorgactivity_create_my_enterprise)
                .setHeaderRightText(R.string.finish)
                .initShowView(false, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {

                    }

                    @Override
                    public void onRight1() {
                        finish();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

}
