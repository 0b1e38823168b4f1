/*
 * Fills in and drives the settings block that a ViewStub inflates on the group info screen. The
 * helper is the stub's inflate listener, so onInflate looks up the rows and switches and then
 * wires their listeners. setGroupInfo copies the member count, pin state, do-not-disturb state and
 * group number into those views. Switch changes and row taps go back through the owning
 * GroupInfoActivity, whose presenter, group id, pin flag and group info are read directly.
 * setGroupInfo and the handlers therefore only work once the stub has inflated.
 */
package com.welrozo.im.module.contacts.group;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class EnterGroupViewHelper implements ViewStub.OnInflateListener, View.OnClickListener {


    /**
     * The owning screen; each action reads its presenter and group fields at the moment of the
     * call instead of caching them.
     */
    private GroupInfoActivity mGroupInfoActivity;

    private TextView tvEnterMemberSum;
    private LinearLayout llEnterMember;
    private SwitchButton swbEnterTop;
    private SwitchButton swbEnterNoDisturb;
    private TextView tvEnterNumber;
    private LinearLayout llClearEnterRecord;

    public EnterGroupViewHelper(GroupInfoActivity mGroupInfoActivity) {
        this.mGroupInfoActivity = mGroupInfoActivity;
    }


    @Override
    public void onInflate(ViewStub stub, View inflated) {
        tvEnterMemberSum = (TextView) inflated.findViewById(R.id.tv_enter_group_member_sum);
        llEnterMember = (LinearLayout) inflated.findViewById(R.id.ll_enter_group_member);
        swbEnterTop = (SwitchButton) inflated.findViewById(R.id.swb_enter_message_top);
        swbEnterNoDisturb = (SwitchButton) inflated.findViewById(R.id.swb_enter_no_disturb);
        tvEnterNumber = (TextView) inflated.findViewById(R.id.tv_enter_group_number);
        llClearEnterRecord = (LinearLayout) inflated.findViewById(R.id.ll_clear_enter_record);

        // Listeners are attached only after every field is assigned, because initListener
        // dereferences the looked-up views.
        initListener();
    }

    private void initListener() {
        llEnterMember.setOnClickListener(this);
        llClearEnterRecord.setOnClickListener(this);


        swbEnterNoDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                switchDisturb(isChecked);
            }
        });

        swbEnterTop.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                switchTop(isChecked);
            }
        });
    }

    private void switchDisturb(final boolean isChecked) {
        // The switch is resynced from the request result: on success it is held at the requested
        // value, on any other code it is flipped back, e.g. turning it on and getting a failure
        // code leaves it off.
        mGroupInfoActivity.mPresenter.setDisturb(mGroupInfoActivity.mGroupId, isChecked, new ReqCallback<Void>() {
            @Override
            public void onCallback(int resCode, String resMsg, Void data) {
                if (resCode == CommonCode.COMMON_CODE_SUCCESS) {
                    swbEnterNoDisturb.setCheckedNoAnimate(isChecked);
                } else {
                    swbEnterNoDisturb.setCheckedNoAnimate(!isChecked);
                }
            }
        });
    }

    private void switchTop(boolean isChecked) {
        // No result handler is passed here, so this class never turns the pin switch back after a
        // change.
        mGroupInfoActivity.mPresenter.setSessionTop(mGroupInfoActivity.mGroupId, isChecked);
    }


    public void setGroupInfo(UCSGroupInfo groupInfo) {
        // A null info leaves every view as it was.
        if (groupInfo == null) return;
        tvEnterMemberSum.setText(BaseApplication.mContext.getString(R.string.how_many_people, groupInfo.getNumbers()));
        swbEnterTop.setCheckedNoAnimate(mGroupInfoActivity.isTopGroup);
        // Do-not-disturb shows as on exactly when the reminder value is 0; any other value shows
        // it off.
        swbEnterNoDisturb.setCheckedNoAnimate(groupInfo.getReminder() == 0);
        tvEnterNumber.setText(String.valueOf(groupInfo.getGroupNumber()));
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_clear_enter_record:
                mGroupInfoActivity.deleteSessionMsg();
                break;
            case R.id.ll_enter_group_member:
                // Opens the member list in view mode with the activity's admin-or-owner flag as
                // the user identity and the current group name, so mGroupInfo must be set before
                // this row is tapped.
                GroupMembersActivity.startThisActivity(mGroupInfoActivity,
                        mGroupInfoActivity.mIsGroupAdminOrOwner,
                        mGroupInfoActivity.mGroupId,
                        mGroupInfoActivity.mGroupInfo.getName(),
                        GroupMembersActivity.SHOW_GROUP_MEMBERS);
                break;
        }
    }
}
