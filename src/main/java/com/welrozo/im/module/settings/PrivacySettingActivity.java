/*
 * Settings screen with a single switch that turns contact recommendations on or off. initData
 * copies the stored preference into the switch. Each later toggle writes the new value back
 * through SharePrefs and posts a RefreshRecommendEvent carrying it, so subscribers on the event
 * bus can refresh their recommendation data. The header acts only on its back icon, which calls
 * onBackPressed.
 */
package com.welrozo.im.module.settings;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.event.RefreshRecommendEvent;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.utils.SharePrefs;

public class PrivacySettingActivity extends BaseActivity {


    /**
     * These views are assigned by PrivacySettingActivity_ViewBinding. They are null before binding
     * and again after unbind.
     */
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.swb_open_recommand)
    SwitchButton swbOpenRecommand;
    @BindView(R.id.set_layout_security)
    LinearLayout setLayoutSecurity;


    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, PrivacySettingActivity.class));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        setHeaderView();
    }

    @Override
    protected void initData() {
        // setCheckedNoAnimate shows the stored state at once instead of animating the switch from
        // its default position.
        swbOpenRecommand.setCheckedNoAnimate(SharePrefs.getRecommand(this));
    }

    @Override
    public void initListener() {
        swbOpenRecommand.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // The event carries isChecked itself, so a subscriber gets the new state without
                // reading the preference back.
                SharePrefs.setRecommand(PrivacySettingActivity.this, isChecked);
                //刷新联系人推荐不推荐数据
                SDEventManager.post(new RefreshRecommendEvent(isChecked));
            }
        });
    }

    private void setHeaderView() {
        // Only onLeft does anything; the two right-side callbacks are left empty.
        mHeaderView.setHeaderTitleText(R.string.privacy_setting).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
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
}
