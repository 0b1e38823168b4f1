/*
 * Lets the user switch join and leave notifications for one group. initData reads the group id
 * from the intent and asks the presenter for the current settings, then sets each switch from the
 * entry with the matching action type. initListener makes each switch send its new state as 1 or
 * 0, and a failed request flips that switch back. Both switches show the layout's default state
 * until the settings arrive.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.presenter.GroupNotifySettingPresenter;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupNoticeActionSet;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.List;

/**
 * @title : 群提醒设置
 */
public class GroupNotifySettingActivity extends BaseActivity {
    /**
     * Private, so startThisActivity is the only way to supply the group id.
     */
    private static final String GROUP_ID = "group_id";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.swb_check_enter)
    SwitchButton swbCheckEnter;
    @BindView(R.id.swb_check_leave)
    SwitchButton swbCheckLeave;

    private GroupNotifySettingPresenter mPresenter;
    /**
     * Stays 0 when the intent carries no group id, and that 0 is then sent in every request.
     */
    private int mGroupId = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new GroupNotifySettingPresenter(this);
    }

    public static void startThisActivity(Context context, int groupId) {
        Intent intent = new Intent(context, GroupNotifySettingActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        mPresenter.getGroupNotifySetting(mGroupId, new ReqCallback<List<UCSGroupNoticeActionSet>>() {
            @Override
            public void onCallback(int resCode, String resMsg, List<UCSGroupNoticeActionSet> data) {
                // Nothing changes on a failure code; the switches keep their current state.
                if (resCode == CommonCode.COMMON_CODE_SUCCESS) {
                    // Entries with other action types are ignored, and if an action type repeats,
                    // the last entry wins.
                    for (int i = 0; i < data.size(); i++) {
                        // action type 1: member joins, 2: member leaves
                        if (data.get(i).getActionType() == 1) {
                            // A notify state of 1 means on; any other value shows the switch off.
                            swbCheckEnter.setCheckedNoAnimate(data.get(i).getNotifyState() == 1);
                        } else if (data.get(i).getActionType() == 2) {
                            swbCheckLeave.setCheckedNoAnimate(data.get(i).getNotifyState() == 1);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        swbCheckEnter.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                switchEnterNotify(isChecked);
            }
        });

        swbCheckLeave.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                switchLeaveNotify(isChecked);
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(getString(R.string.group_set_notice))
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        // The left header icon acts as Back; the two right slots have empty
                        // handlers.
                        GroupNotifySettingActivity.this.onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    private void switchEnterNotify(final boolean isChecked) {
        // Success keeps the switch as the user set it; any other code turns it back, e.g.
        // switching on with a failed request shows it off again.
        mPresenter.setJoinNotify(mGroupId, isChecked ? 1 : 0, new ReqCallback<Void>() {
            @Override
            public void onCallback(int resCode, String resMsg, Void data) {
                if (resCode != CommonCode.COMMON_CODE_SUCCESS) {
                    swbCheckEnter.setCheckedNoAnimate(!isChecked);
                }
            }
        });
    }

    private void switchLeaveNotify(final boolean isChecked) {
        // Mirrors the join handler for the leave setting: 1 for on, 0 for off, and the switch is
        // reverted on any non-success code.
        mPresenter.setLeaveNotify(mGroupId, isChecked ? 1 : 0, new ReqCallback<Void>() {
            @Override
            public void onCallback(int resCode, String resMsg, Void data) {
                if (resCode != CommonCode.COMMON_CODE_SUCCESS) {
                    swbCheckLeave.setCheckedNoAnimate(!isChecked);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_notify_setting;
    }
}
