/*
 * Settings screen for voice-call options that currently only shows a header with a working back
 * action. The layout is supplied through getLayoutId, and the header is set up in initView. The
 * data, presenter and listener hooks required by BaseActivity are left empty.
 */
package com.welrozo.im.module.settings;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;

public class VoipSetActivity extends BaseActivity<BasePresenter> {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    protected RelativeLayout layout_callmode;
    protected TextView tv_mode;
    protected SwitchButton cbox_rtp_encrypt;
    protected SwitchButton cbox_lowbit;
    protected SwitchButton cbox_encode;
    protected SwitchButton cbox_decode;

    private int number = 0;
    private SwitchButton mVoipTcpSwitchButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voip_set;
    }

    @Override
    protected void initView() {
        // The header gets a fixed title and back icon; tapping the left control behaves like the
        // back key, and the two right-side callbacks do nothing.
        mHeaderView.setHeaderTitleText(R.string.voip_set)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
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
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {
    }
}
