/*
 * Hosts the group member pages. startThisActivity packs the group id, user identity, group name
 * and page type into the intent. initView hands all of those extras unchanged to
 * GroupMemberFragmentHelper as the member list's arguments. The helper is created in
 * initPresenter, used for the first fragment in initView and released in onDestroy.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.IntDef;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * desc:群组成员界面
 */
public class GroupMembersActivity extends BaseActivity {

    /**
     *  0x01 : 查看群成员
     *  0x02 : @群成员
     */
    @IntDef({SHOW_GROUP_MEMBERS, AT_GROUP_MEMBERS, MULTI_SEARCH_GROUP_MEMBER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupMembersPageType {
    }

    /**
     * Page type values accepted by startThisActivity through GroupMembersPageType; the third
     * value, for multi search, has no entry in the note above.
     */
    public static final int SHOW_GROUP_MEMBERS  = 0x01;
    public static final int AT_GROUP_MEMBERS    = 0x02;
    public static final int MULTI_SEARCH_GROUP_MEMBER = 0x03;

    /**
     * Intent extra keys; they also become the fragment's argument keys, since the extras bundle is
     * passed through as is.
     */
    public static final String GROUP_ID = "group_id";
    public static final String USER_IDENTITY = "user_identity";
    public static final String GROUP_MEMBER_PAGE_TYPE = "group_member_page_type";
    public static final String GROUP_NAME  ="group_name";

    public GroupMemberFragmentHelper mGroupMemberFragmentHelper;

    @Override
    protected void initPresenter() {
        mGroupMemberFragmentHelper = new GroupMemberFragmentHelper(this);
    }

    public static void startThisActivity(Context context, int userIdentity, int groupId, String groupName, @GroupMembersPageType int pageType){
        Intent intent = new Intent(context,GroupMembersActivity.class);
        intent.putExtra(GROUP_ID,groupId);
        intent.putExtra(USER_IDENTITY,userIdentity);
        intent.putExtra(GROUP_NAME,groupName);
        intent.putExtra(GROUP_MEMBER_PAGE_TYPE,pageType);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mGroupMemberFragmentHelper.showGroupMember(getIntent().getExtras());
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all;
    }

    @Override
    public void onBackPressed() {
        mGroupMemberFragmentHelper.onBackPress();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released after the base teardown, so nothing may use it afterwards.
        mGroupMemberFragmentHelper.destroy();
    }
}
