/*
 * Shows the history of teleconferences: a header with title and back icon, with a
 * HistoryTmFragment added below it. initView builds the header and adds the fragment; onPause
 * calls clearMp on the shared RecordPlayer each time the screen is paused.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.cache.RecordPlayer;
import com.welrozo.im.module.newteleconference.ui.fragment.HistoryTmFragment;

/**
 * 历史电话会议界面
 */
public class HistoryConfActivity extends BaseActivity {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    HistoryTmFragment   fragment;
    FragmentTransaction fragmentTransaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history_conf;
    }

    @Override
    public void initView() {
        // initShowView gets true followed by three false flags; a left tap goes through
        // onBackPressed rather than finish, so normal back handling applies.
        mHeaderView.setHeaderTitleText(R.string.history_meeting)
            .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
            .initShowView(true, false, false, false)
            .setChildClickListener(new HeaderView.OnChildClickListener() {
                @Override
                public void onLeft() {
                    HistoryConfActivity.this.onBackPressed();
                }

                @Override
                public void onRight1() {

                }

                @Override
                public void onRight2() {

                }
            });

        // The fragment is created with false and put into the container id from the voip module's
        // R, not the app's.
        fragment = new HistoryTmFragment().newInstance(false);

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(com.welrozo.voip.R.id.frame_layout, fragment);
        // Committed allowing state loss, so a commit after state is saved does not throw.
        fragmentTransaction.commitAllowingStateLoss();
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


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on each pause, not only when the screen closes.
        RecordPlayer.getInstance().clearMp();
    }

    @Override
    public String getPageRecordTag() {
        // Returns a fixed Chinese tag string for this page.
        return "电话会议";
    }

}
