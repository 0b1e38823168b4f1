/*
 * Group chat screen built on BaseChatActivity. initPresenter creates a GroupModel scoped to this
 * activity and hands it to GroupChatPresenter. initListener then observes the model's group info,
 * shut-up data and group type data, so whatever the presenter posts there updates the member
 * count, title, group label and input view. The activity also shows and hides the @ bar, which
 * jumps to a stored message timestamp. When an AtEvent arrives, it inserts an @ mention into the
 * input.
 */
package com.welrozo.im.module.chat;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.GroupModel;
import com.welrozo.im.module.chat.bean.GroupShutUpData;
import com.welrozo.im.module.chat.bean.GroupTypeData;
import com.welrozo.im.module.chat.dao.IGropChatView;
import com.welrozo.im.module.chat.dao.OnRefreshGroupUIListener;
import com.welrozo.im.module.chat.event.AtEvent;
import com.welrozo.im.module.chat.presenter.GroupChatPresenter;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

public class GroupChatMsgActivity extends BaseChatActivity<GroupChatPresenter> implements IGropChatView {
    /**
     * Shared with the presenter. initPresenter must set it before initListener subscribes to it.
     */
    private GroupModel mDataModel;
    @BindView(R.id.mAtLinearLayout)
    View mAtLinearLayout;
    @BindView(R.id.tv_member_number)
    TextView mTvMemberNumber;
    @BindView(R.id.mGroupTypeTextView)
    TextView mGroupTypeTextView;

    @Override
    protected void initPresenter() {
        // ViewModelProviders returns the same GroupModel instance for this activity, so the
        // presenter and the observers work on one model.
        mDataModel = ViewModelProviders.of(this).get(GroupModel.class);
        mPresenter = new GroupChatPresenter(this, this);
        mPresenter.setDataModel(mDataModel);
    }

    @Override
    protected void initData() {
        // The online-state indicator is hidden for group chats before the base class loads its
        // data.
        ivOnlineState.setVisibility(View.GONE);
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mAtLinearLayout.setOnClickListener(this);
        // The adapter calls onUIAT to hide the @ bar; the null check keeps a call after the bound
        // views are cleared from failing.
        mChatAdapter.setOnRefreshGroupUIListener(new OnRefreshGroupUIListener() {

            @Override
            public void onUIAT() {
                if (mAtLinearLayout != null)
                    mAtLinearLayout.setVisibility(View.GONE);
            }

        });
        // observe(this) ties each observer to the activity's lifecycle, so values are delivered
        // only while the activity is active; null values are skipped.
        mDataModel.getGroupInfo().observe(this, new Observer<UCSGroupInfo>() {
            @Override
            public void onChanged(@Nullable UCSGroupInfo ucsGroupInfo) {
                if (ucsGroupInfo != null)
                    refreshGropInfo(ucsGroupInfo);
            }
        });
        mDataModel.getShutUpData().observe(this, new Observer<GroupShutUpData>() {
            @Override
            public void onChanged(@Nullable GroupShutUpData groupShutUpData) {
                if (groupShutUpData != null)
                    shutup(groupShutUpData.isTalk(), groupShutUpData.getType());
            }
        });
        mDataModel.getGroupTypeData().observe(this, new Observer<GroupTypeData>() {
            @Override
            public void onChanged(@Nullable GroupTypeData groupTypeData) {
                if (groupTypeData != null)
                    refreshGroupType(groupTypeData.getEnterName(), groupTypeData.getGroupType());
            }
        });
    }


    /**
     * EventBus calls this on the main thread, where the input widgets must be changed. A temporary
     * UCSGroupMember turns the event's nick name and user id into a display name. That name and
     * the user number go into an @ span in the edit text, and then the panel and keyboard are
     * closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AtEvent atEvent) {
        UCSGroupMember member = new UCSGroupMember();
        member.setNickName(atEvent.nickName);
        member.setUserNumber((int) atEvent.userid);
        ChatContentTextUtil.insertAtSpannable(mChatInputView.mChatEditText, member.getUserNumber(), member.getMemberShowName());
        KPSwitchConflictUtil.hidePanelAndKeyboard(mChatBottomView);
    }

    @Override
    public void refreshView(int what) {
        super.refreshView(what);
        switch (what) {
            case R.id.mAtLinearLayout://@提示隐藏
                mAtLinearLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Forwards the isTalk flag, and the value the observer takes from GroupShutUpData.getType, to
     * the input view unchanged.
     */
    private void shutup(boolean b, int totalTime) {
        mChatInputView.shutup(b, totalTime);
    }

    /**
     * GROUP_TYPE_DEPT and GROUP_TYPE_MDEPT share the department string, and any other unknown type
     * hides the label. For example, GROUP_TYPE_INNER with enterName "Sales" shows the
     * internal-group string formatted with "Sales".
     */
    private void refreshGroupType(String enterName, int groupType) {
        switch (groupType) {
            case UCSGroupType.GROUP_TYPE_INNER:
                mGroupTypeTextView.setVisibility(View.VISIBLE);
                mGroupTypeTextView.setText(getString(R.string.chat_base_activity_internal_group, enterName));
                break;
            case UCSGroupType.GROUP_TYPE_ALL:
                mGroupTypeTextView.setVisibility(View.VISIBLE);
                mGroupTypeTextView.setText(getString(R.string.chat_base_activity_whole_group, enterName));
                break;
            case UCSGroupType.GROUP_TYPE_DEPT:
            case UCSGroupType.GROUP_TYPE_MDEPT:
                mGroupTypeTextView.setVisibility(View.VISIBLE);
                mGroupTypeTextView.setText(getString(R.string.chat_base_activity_department_group, enterName));
                break;
            default:
                mGroupTypeTextView.setVisibility(View.GONE);
                break;
        }
    }

    private void refreshGropInfo(UCSGroupInfo groupInfo) {
        mTvMemberNumber.setVisibility(View.VISIBLE);
        // The count is shown even when the name is empty; 12 members display as "(12)".
        mTvMemberNumber.setText(String.format("(%d)", groupInfo.getNumbers()));
        // With an empty name, the title, session fields and group label keep their previous
        // values.
        if (!TextUtils.isEmpty(groupInfo.getName())) {
            mTitleTextView.setText(groupInfo.getName());
            // Head and name are overwritten together when either is empty, so a session opened
            // without them takes the group's avatar and name.
            if (SDTextUtil.isEmpty(mChatIntent.getSessionHead()) || SDTextUtil.isEmpty(mChatIntent.getSessionName())) {
                mChatIntent.setSessionHead(groupInfo.getAvatar());
                mChatIntent.setSessionName(groupInfo.getName());
            }
            // Same mapping as refreshGroupType, but using the enterName carried by the group info.
            switch (groupInfo.getGroupType()) {
                case UCSGroupType.GROUP_TYPE_INNER:
                    mGroupTypeTextView.setVisibility(View.VISIBLE);
                    mGroupTypeTextView.setText(getString(R.string.chat_base_activity_internal_group, groupInfo.getEnterName()));
                    break;
                case UCSGroupType.GROUP_TYPE_ALL:
                    mGroupTypeTextView.setVisibility(View.VISIBLE);
                    mGroupTypeTextView.setText(getString(R.string.chat_base_activity_whole_group, groupInfo.getEnterName()));
                    break;
                case UCSGroupType.GROUP_TYPE_DEPT:
                case UCSGroupType.GROUP_TYPE_MDEPT:
                    mGroupTypeTextView.setVisibility(View.VISIBLE);
                    mGroupTypeTextView.setText(getString(R.string.chat_base_activity_department_group, groupInfo.getEnterName()));
                    break;
                default:
                    mGroupTypeTextView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public void onClick(View mView) {
        super.onClick(mView);
        switch (mView.getId()) {
            case R.id.mAtLinearLayout:
                // Scrolls to the message at the timestamp from getTaTimestamp, then hides the bar
                // through refreshView.
                scrollToTimestampPosition(mChatIntent.getTaTimestamp());
                refreshView(R.id.mAtLinearLayout);
                break;

        }
    }
    /**
     * After the base check, the @ bar is shown when isHaveTa is true; this method never hides it.
     */
    @Override
    protected void checkTaUnRead() {
        super.checkTaUnRead();
        if (mChatIntent != null)
            if (mChatIntent.isHaveTa())
                mAtLinearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Called through IGropChatView; it ends the screen by finishing the activity.
     */
    @Override
    public void closeGroupChat() {
        finish();
    }
}
