/*
 * Lets the user pick group members either to mute or to allow to speak, then sends that choice to
 * the server. The mode comes from the intent: CHOOSE_FORBIDDEN_MEMBER makes confirmChoose call
 * addBlackList, and any other value makes it call addWhiteList. Selection state is kept here,
 * keyed by user number, while the list screens come from SelectAllowForbiddenMemberHelper. Callers
 * add selectable and selected members, call calculateSelected to refresh the count and the
 * select-all box, and use isMemberSelectable to skip the ids passed in as unable. A successful
 * request posts RefreshGroupMemberTalkEvent, and the activity finishes whatever the result.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.HasSelectedGroupMember;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.bean.ChooseGroupMemberBean;
import com.welrozo.im.module.contacts.event.RefreshGroupMemberTalkEvent;
import com.welrozo.im.module.contacts.fragment.SelectAllowForbiddenMemberFragment;
import com.welrozo.im.module.contacts.presenter.GroupMembersOperationPresenter;
import com.welrozo.im.sdk.utils.code.CommonCode;

import io.dcloud.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectAllowForbiddenMemberActivity extends BaseActivity implements
        HasSelectedGroupMember {

    /**
     * Mode values carried in the intent extra and checked by confirmChoose; ChooseMemberType marks
     * parameters that should hold one of them.
     */
    public static final int CHOOSE_FORBIDDEN_MEMBER = 1;
    public static final int CHOOSE_ALLOW_MEMBER = 2;

    private static final String SELECT_GROUP_MEMBER_TYPE = "select_group_member_type";
    private static final String USER_IDENTITY = "user_identity";
    private static final String GROUP_ID = "group_id";
    private static final String UNABLE_MEMBER_LIST = "unable_member_list";
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(cn.brameto.activity.R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(cn.brameto.activity.R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(cn.brameto.activity.R.id.ll_choose)
    LinearLayout llChoose;
    private SelectAllowForbiddenMemberHelper mHelper;
    /**
     * Keyed by user number, so selecting the same member twice keeps a single entry and the count
     * stays right.
     */
    private HashMap<Integer, ChooseGroupMemberBean> mSelectdMember = new HashMap<>();   //所有选中的成员
    /**
     * Filled through addSelectable; calculateSelected ticks the select-all box only when every id
     * here is also selected.
     */
    private Set<Integer> mSelectableList = new HashSet<>();  //所有可选的成员
    /**
     * User numbers from the UNABLE_MEMBER_LIST extra, which isMemberSelectable rejects.
     */
    private Set<Integer> mUnableList = new HashSet<>();
    /**
     * 默认是禁言所以是1
     */
    public int mChooseType = CHOOSE_FORBIDDEN_MEMBER;
    public int mGroupId = 0;
    /**
     * Read from the intent with a default of 1; isOwner treats 2 as the owner.
     */
    private int mUserIdentity = 1;      //群成员类型
    private GroupMembersOperationPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return cn.brameto.activity.R.layout.activity_select_allow_forbidden_member;
    }

    @Override
    protected void initPresenter() {
        // The helper receives this activity before any view setup, and initData later asks it to
        // show the choose fragment.
        mHelper = new SelectAllowForbiddenMemberHelper(this);
        mPresenter = new GroupMembersOperationPresenter(this);
    }

    /**
     * 启动当前Activity
     *
     * @param type    选择的类型
     * @param groupId 群id
     */
    public static void startThisActivity(Context context, int type, int groupId, int userIdentity,
                                         ArrayList<Integer> unableList) {
        Intent intent = new Intent(context, SelectAllowForbiddenMemberActivity.class);
        intent.putExtra(SELECT_GROUP_MEMBER_TYPE, type);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(USER_IDENTITY, userIdentity);
        intent.putIntegerArrayListExtra(UNABLE_MEMBER_LIST, unableList);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // Missing extras fall back to the forbidden mode, group id 0 and identity 1. A null or
        // empty unable list leaves mUnableList empty.
        mChooseType = getIntent().getIntExtra(SELECT_GROUP_MEMBER_TYPE, CHOOSE_FORBIDDEN_MEMBER);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);
        mUserIdentity = getIntent().getIntExtra(USER_IDENTITY, 1);
        ArrayList<Integer> unableList = getIntent().getIntegerArrayListExtra(UNABLE_MEMBER_LIST);
        if (!SDTextUtil.isEmptyList(unableList)) {
            mUnableList.addAll(unableList);
        }
    }

    @Override
    protected void initData() {
        llChoose.setVisibility(View.VISIBLE);
        llSelectAll.setVisibility(View.VISIBLE);
        mHelper.showChooseFragment();
    }

    @Override
    public void initListener() {
        //全选
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is flipped first and then read back, so the fragment receives the new
                // state. Only a SelectAllowForbiddenMemberFragment gets the call.
                checkbox.setChecked(!checkbox.isChecked());
                boolean isChecked = checkbox.isChecked();
                if (mHelper.getCurrentFragment() instanceof SelectAllowForbiddenMemberFragment) {
                    ((SelectAllowForbiddenMemberFragment) mHelper.getCurrentFragment()).clickAllSelect(isChecked);
                }
            }
        });
        //右侧选中的部分点击之后显示所有的已选成员
        tvSelectCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the choose bar while the helper shows the selected-members list;
                // showChooseAllLayout or showChooseNotAll bring it back.
                llChoose.setVisibility(View.GONE);
                mHelper.showSelectedFragment();
            }
        });

    }

    /**
     * 显示全选布局
     */
    public void showChooseAllLayout() {
        llSelectAll.setVisibility(View.VISIBLE);
        llChoose.setVisibility(View.VISIBLE);
    }

    /**
     * 显示非全选布局
     */
    public void showChooseNotAll() {
        llSelectAll.setVisibility(View.GONE);
        llChoose.setVisibility(View.VISIBLE);
    }

    /**
     * 是群主
     */
    public boolean isOwner() {
        return mUserIdentity == 2;
    }

    /**
     * 此成员是否能点击或者是否能被选中
     */
    public boolean isMemberSelectable(int userNumber) {
        return !mUnableList.contains(userNumber);
    }

    @Override
    public List<ChooseGroupMemberBean> getSelectedMember() {
        // Returns a new list, so callers can change it without touching the selection.
        return new ArrayList<>(mSelectdMember.values());
    }

    /**
     * Unlike removeSelect, this also refreshes the count and the select-all state.
     */
    @Override
    public void removeSelected(ChooseGroupMemberBean chooseMember) {
        removeSelect(chooseMember);
        calculateSelected();
    }


    /**
     * 移出一个选中的成员
     */
    public void removeSelect(ChooseGroupMemberBean chooseMember) {
        mSelectdMember.remove(chooseMember.getUserNumber());
    }

    /**
     * 添加一个已选中的成员
     */
    public void addSelect(ChooseGroupMemberBean chooseMember) {
        mSelectdMember.put(chooseMember.getUserNumber(), chooseMember);
    }

    /**
     * 添加可选成员
     */
    public void addSelectable(int userNumber) {
        mSelectableList.add(userNumber);
    }

    /**
     * 获取已选列表的id集合
     */
    public Set<Integer> getSelectIdList() {
        // HashMap.keySet is a live view, so removing an id from it also removes that member from
        // the selection.
        return mSelectdMember.keySet();
    }

    /**
     * 确定
     */
    public void confirmChoose() {
        // With nothing selected the screen just closes and no request is sent.
        if (mSelectdMember.isEmpty()) {
            finish();
            return;
        }
        if (mChooseType == CHOOSE_FORBIDDEN_MEMBER) {
            //禁言
            addBlackList();
        } else {
            //允许发言
            addWhiteList();
        }
    }

    public SelectAllowForbiddenMemberHelper getHelper() {
        return mHelper;
    }

    private void addBlackList() {
        // The keys are copied into a new list so later selection changes do not alter what the
        // presenter receives. finish runs on every result code, and only success posts the refresh
        // event.
        ArrayList<Integer> list = new ArrayList<Integer>(mSelectdMember.keySet());
        mPresenter.addBlackList(mGroupId, list, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void result) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    SDEventManager.post(new RefreshGroupMemberTalkEvent());
                }
                finish();
            }
        });
    }

    private void addWhiteList() {
        // Same flow as addBlackList, but through the presenter's addWhiteList.
        ArrayList<Integer> list = new ArrayList<Integer>(mSelectdMember.keySet());
        mPresenter.addWhiteList(mGroupId, list, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void result) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    SDEventManager.post(new RefreshGroupMemberTalkEvent());
                }
                finish();
            }
        });
    }


    /**
     * 计算
     */
    public void calculateSelected() {
        // Example: selectable {1,2,3} with selected {1,2,3,4} gives a count of 4 and a ticked box,
        // while selected {1,2} gives 2 and an unticked box. With no selectable ids, containsAll on
        // the empty set is true, so the box is ticked. The count and the literal "200" fill the
        // selected_selectable string.
        int count = 0;
        if (mSelectdMember.isEmpty()) {
            tvSelectCount.setEnabled(false);
        } else {
            tvSelectCount.setEnabled(true);
            count = mSelectdMember.size();
        }

        checkbox.setChecked(mSelectdMember.keySet().containsAll(mSelectableList));
        String selected = UCSChatApplication.mContext.getString(cn.brameto.activity.R.string.selected_selectable, "" + count, "200");
        tvSelectCount.setText(selected);
    }

    @Override
    public void onBackPressed() {
        // The helper handles the back press before the default back handling runs.
        mHelper.onBackPress();
        super.onBackPressed();
    }

    /**
     * Source retention: the annotation serves checks on the code and is not present at runtime.
     */
    @IntDef({CHOOSE_ALLOW_MEMBER, CHOOSE_FORBIDDEN_MEMBER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChooseMemberType {
    }
}
