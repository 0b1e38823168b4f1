package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.fragment.MyAllGroupListFragment;
import com.welrozo.im.module.contacts.fragment.RecentChatGroupListFragment;

/**
 * 我的群组：“最近聊天”和“全部群组”两页
 */
public class MyGroupsActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTVRecent;
    private TextView mTVAll;
    private Fragment mRecentFragment;
    private Fragment mAllFragment;

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, MyGroupsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_groups_contacts;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        HeaderView headerView = findViewById(R.id.mHeaderView);
        headerView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.my_groups_title_contacts)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        mTVRecent = findViewById(R.id.tv_my_groups_recent);
        mTVAll = findViewById(R.id.tv_my_groups_all);
    }

    @Override
    protected void initData() {
        showPage(true);
    }

    @Override
    public void initListener() {
        mTVRecent.setOnClickListener(this);
        mTVAll.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        showPage(v.getId() == R.id.tv_my_groups_recent);
    }

    private void showPage(boolean recent) {
        mTVRecent.setSelected(recent);
        mTVAll.setSelected(!recent);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (recent) {
            if (mRecentFragment == null) {
                mRecentFragment = new RecentChatGroupListFragment();
                transaction.add(R.id.fl_my_groups_content, mRecentFragment);
            }
            transaction.show(mRecentFragment);
            if (mAllFragment != null) transaction.hide(mAllFragment);
        } else {
            if (mAllFragment == null) {
                mAllFragment = new MyAllGroupListFragment();
                transaction.add(R.id.fl_my_groups_content, mAllFragment);
            }
            transaction.show(mAllFragment);
            if (mRecentFragment != null) transaction.hide(mRecentFragment);
        }
        transaction.commitAllowingStateLoss();
    }
}
