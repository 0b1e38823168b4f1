/*
 * Runs the settings panel of a group-info screen that is inflated from a ViewStub. Once the stub
 * inflates, it looks up every row view, wires row clicks and switch toggles, and starts an async
 * member-id lookup. The hosting GroupInfoActivity supplies the presenter, group id, group info and
 * role value, and this helper reads them fresh on each action. Toggles send presenter requests
 * whose callbacks set the switch to the confirmed value or revert it. setGroupInfo, setClickable,
 * setVisibilityAndText and onActivityResult use views that stay null until onInflate runs, so the
 * activity must call them only after inflation.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToInviteGroupMemberActivity;
import com.welrozo.im.module.contacts.event.GroupValidateTypeEvent;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.voip.utils.ToastUtils;

import java.util.ArrayList;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * One instance is both the stub's inflate listener and the shared click listener for every row;
 * onClick tells the rows apart by view id.
 */
public class NormalGroupViewHelper implements ViewStub.OnInflateListener,
        View.OnClickListener {
    /**
     * Host screen that owns the presenter, group id, cached group info and role flags; every
     * request and navigation goes through it.
     */
    private GroupInfoActivity mGroupInfoActivity;

    /**
     * Filled only by the nested callback in getCommonEnterList when both lookups return a
     * non-empty list; stays null until then and is handed as-is to ChooseEnterActivity from the
     * upgrade dialog.
     */
    private ArrayList<Integer> commonEnterList;

    private LinearLayout llInviteMember;
    private LinearLayout llGroupMember;
    private SwitchButton swbMessageTop;
    private SwitchButton swbNoDisturb;
    private TextView tvGroupNumber;
    private TextView tvGroupIntroduction;
    private TextView tvGroupNotice;
    private TextView tvGroupName2;
    private TextView tvGroupMemberSum;
    private LinearLayout llModifyGroupName2;
    private LinearLayout llModifyGroupIntroduce;
    private LinearLayout llGroupNotice;
    private LinearLayout llSpeakAuthority;
    private LinearLayout llNoticeSetting;
    private LinearLayout llOwnerAuthority1;
    private LinearLayout llVerificationMode;
    private SwitchButton swbFindGroupFromNumber;
    private SwitchButton swbMemberInvitation;
    private LinearLayout llOwnerAuthority2;
    private LinearLayout llClearRecord;
    private RelativeLayout rlFindByGroupNumber;
    private RelativeLayout rlUpdateInner;
    private ImageView ivGroupIntroduce;
    private ImageView ivGroupNotice;
    private TextView tvVerificationMode;

    public NormalGroupViewHelper(GroupInfoActivity groupInfoActivity) {
        this.mGroupInfoActivity = groupInfoActivity;
    }

    /**
     * Inflation is the only place the view fields get assigned, so every other method that touches
     * a view depends on this having run.
     */
    @Override
    public void onInflate(ViewStub stub, View view) {
        llInviteMember = view.findViewById(R.id.ll_invite_member);
        tvGroupMemberSum = view.findViewById(R.id.tv_group_member_sum);
        llGroupMember = view.findViewById(R.id.ll_group_member);
        swbMessageTop = view.findViewById(R.id.swb_message_top);
        swbNoDisturb = view.findViewById(R.id.swb_no_disturb);
        tvGroupNumber = view.findViewById(R.id.tv_group_number);
        tvGroupName2 = view.findViewById(R.id.tv_group_name2);
        llModifyGroupName2 = view.findViewById(R.id.ll_modify_group_name2);
        tvGroupIntroduction = view.findViewById(R.id.tv_group_introduction);
        ivGroupIntroduce = view.findViewById(R.id.iv_group_introduce);
        llModifyGroupIntroduce = view.findViewById(R.id.ll_modify_group_introduce);
        tvGroupNotice = view.findViewById(R.id.tv_group_notice);
        ivGroupNotice = view.findViewById(R.id.iv_group_notice);
        llGroupNotice = view.findViewById(R.id.ll_group_notice);
        llSpeakAuthority = view.findViewById(R.id.ll_speak_authority);
        llNoticeSetting = view.findViewById(R.id.ll_notice_setting);
        llOwnerAuthority1 = view.findViewById(R.id.ll_owner_authority1);
        tvVerificationMode = view.findViewById(R.id.tv_verification_mode);
        llVerificationMode = view.findViewById(R.id.ll_verification_mode);
        swbFindGroupFromNumber = view.findViewById(R.id.swb_find_group_from_number);
        swbMemberInvitation = view.findViewById(R.id.swb_member_invitation);
        llOwnerAuthority2 = view.findViewById(R.id.ll_owner_authority2);
        llClearRecord = view.findViewById(R.id.ll_clear_record);
        rlFindByGroupNumber = view.findViewById(R.id.rl_find_by_group_number);
        rlUpdateInner = view.findViewById(R.id.rl_update_to_inner);

        // Listeners are attached only after all lookups above, because initListener dereferences
        // those fields; the member-id request starts last.
        initListener();
        getCommonEnterList();
    }

    private void initListener() {
        llInviteMember.setOnClickListener(this);
        llGroupMember.setOnClickListener(this);
        llModifyGroupName2.setOnClickListener(this);
        llModifyGroupIntroduce.setOnClickListener(this);
        llGroupNotice.setOnClickListener(this);
        llSpeakAuthority.setOnClickListener(this);
        llNoticeSetting.setOnClickListener(this);
        llVerificationMode.setOnClickListener(this);
        llClearRecord.setOnClickListener(this);
        rlUpdateInner.setOnClickListener(this);

        // Each switch sends its request as soon as its checked state changes; the handlers below
        // then settle the final state from the server reply.
        swbNoDisturb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                switchDisturb(isChecked);
            }
        });
        swbMessageTop.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                switchTop(isChecked);
            }
        });
        swbFindGroupFromNumber.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                switchAllowSearch(isChecked);
            }
        });
        swbMemberInvitation.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                switchOpenMemberInvite(isChecked);
            }
        });
    }

    /**
     * On success the switch is set to the requested value, on failure to its opposite; e.g.
     * turning it on (isDisturb true) and getting a non-success code sets it back to off. No
     * message is shown here, unlike the search and invite handlers.
     */
    private void switchDisturb(final boolean isDisturb) {
        mGroupInfoActivity.mPresenter.setDisturb(mGroupInfoActivity.mGroupId, isDisturb, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String message, Void result) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    swbNoDisturb.setCheckedNoAnimate(isDisturb);
                } else {
                    swbNoDisturb.setCheckedNoAnimate(!isDisturb);
                }
            }
        });
    }

    /**
     * Fire-and-forget: there is no callback, so the top switch keeps the user's choice even if the
     * request fails.
     */
    private void switchTop(boolean isTop) {
        mGroupInfoActivity.mPresenter.setSessionTop(mGroupInfoActivity.mGroupId, isTop);
    }

    /**
     * The third argument is true only when the cached group type equals 1. A failure shows the
     * server message in a toast and flips the switch back.
     */
    private void switchAllowSearch(boolean isAllow) {
        mGroupInfoActivity.mPresenter.editGroupFindFromNumber(mGroupInfoActivity.mGroupId, isAllow,
                mGroupInfoActivity.mGroupInfo.getGroupType() ==
                        1, new ReqCallback<Void>() {
                    @Override
                    public void onCallback(int code, String message, Void result) {
                        if (code == CommonCode.COMMON_CODE_SUCCESS) {
                            swbFindGroupFromNumber.setCheckedNoAnimate(isAllow);
                        } else {
                            ToastUtils.displayInMid(mGroupInfoActivity, message);
                            swbFindGroupFromNumber.setCheckedNoAnimate(!isAllow);
                        }
                    }
                });
    }

    /**
     * Two chained async calls: fetch the group's member ids (second argument 0), then ask which of
     * them share an enter with the current user. An empty list at either step stops the chain,
     * leaving commonEnterList unset.
     */
    private void getCommonEnterList() {
        mGroupInfoActivity.mPresenter.getGroupMemberIds(mGroupInfoActivity.mGroupId, 0, new ReqCallback<ArrayList<Integer>>() {
            @Override
            public void onCallback(int responseCode, final String message, ArrayList<Integer> result) {
                if (SDTextUtil.isEmptyList(result))
                    return;
                mGroupInfoActivity.mPresenter.isInSameEnter(result, new ReqCallback<ArrayList<Integer>>() {
                    @Override
                    public void onCallback(int responseCode, String message, ArrayList<Integer> result) {
                        if (SDTextUtil.isEmptyList(result))
                            return;
                        commonEnterList = result;
                        // The role value comes from the activity's mIsGroupAdminOrOwner at
                        // callback time, not from the last setClickable call.
                        setUpdateInner(mGroupInfoActivity.mGroupInfo,
                                mGroupInfoActivity.mIsGroupAdminOrOwner);
                    }
                });
            }
        });
    }

    /**
     * Same confirm-or-revert pattern as switchAllowSearch: success keeps the requested state,
     * failure toasts the message and restores the opposite.
     */
    private void switchOpenMemberInvite(final boolean isOpen) {
        mGroupInfoActivity.mPresenter.editInvitation(mGroupInfoActivity.mGroupId, isOpen, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String message, Void result) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    swbMemberInvitation.setCheckedNoAnimate(isOpen);
                } else {
                    ToastUtils.displayInMid(mGroupInfoActivity, message);
                    swbMemberInvitation.setCheckedNoAnimate(!isOpen);
                }
            }
        });
    }

    /**
     * A null group info leaves every view unchanged.
     */
    public void setGroupInfo(UCSGroupInfo groupInfo) {
        if (groupInfo == null) return;
        tvGroupName2.setText(groupInfo.getName());
        tvGroupMemberSum.setText(BaseApplication.mContext.getString(R.string.how_many_people,
                groupInfo.getNumbers()));
        // The top state is taken from the activity's isTopGroup flag, not from groupInfo.
        swbMessageTop.setCheckedNoAnimate(mGroupInfoActivity.isTopGroup);
        // The no-disturb switch is on exactly when the reminder value is 0; any other value turns
        // it off.
        swbNoDisturb.setCheckedNoAnimate(groupInfo.getReminder() == 0);
        tvGroupNumber.setText(String.valueOf(groupInfo.getGroupNumber()));
        tvGroupIntroduction.setText(groupInfo.getSynopsis());
        tvGroupNotice.setText(groupInfo.getBulletin());
    }

    /**
     * Type 0 disables the introduction and notice rows and hides their arrows with INVISIBLE, so
     * the layout keeps its space; every other type re-enables both.
     */
    public void setClickable(UCSGroupInfo gInfo, int type) {
        if (type == 0) {
            llModifyGroupIntroduce.setEnabled(false);
            ivGroupIntroduce.setVisibility(View.INVISIBLE);
            llGroupNotice.setEnabled(false);
            ivGroupNotice.setVisibility(View.INVISIBLE);
        } else {
            llModifyGroupIntroduce.setEnabled(true);
            ivGroupIntroduce.setVisibility(View.VISIBLE);
            llGroupNotice.setEnabled(true);
            ivGroupNotice.setVisibility(View.VISIBLE);
        }
        setUpdateInner(gInfo, type);
    }

    // 转为内部群权限
    private void setUpdateInner(UCSGroupInfo gInfo, int type) {
        // Both arguments are ignored; every call, including the one from getCommonEnterList, hides
        // the upgrade row, which also keeps its click handler unreachable.
        rlUpdateInner.setVisibility(View.GONE);
    }

    /**
     * gInfo is dereferenced without a null check, so callers must pass a loaded group info.
     */
    public void setVisibilityAndText(UCSGroupInfo gInfo, int type) {
        if (type == 0) {
            // Type 0 hides both owner blocks; the invite row shows only when openInvitation is 1,
            // so ordinary members can invite only when the group allows it.
            llOwnerAuthority1.setVisibility(View.GONE);
            llOwnerAuthority2.setVisibility(View.GONE);
            if (gInfo.getOpenInvitation() == 1) llInviteMember.setVisibility(View.VISIBLE);
            else llInviteMember.setVisibility(View.GONE);
        } else {
            llOwnerAuthority1.setVisibility(View.VISIBLE);
            llOwnerAuthority2.setVisibility(View.VISIBLE);
            // For any non-zero type the invite row is always shown, whatever openInvitation holds.
            llInviteMember.setVisibility(View.VISIBLE);
            if (type == 2) {    // 群主
                // Only type 2 gets the find-by-number row; e.g. attribute 0 or 2 checks the
                // switch, attribute 1 unchecks it. For type 1 the row is hidden and its switch is
                // left as it was.
                rlFindByGroupNumber.setVisibility(View.VISIBLE);
                if (gInfo.getAttribute() == 2 || gInfo.getAttribute() == 0) {
                    swbFindGroupFromNumber.setCheckedNoAnimate(true);
                } else {
                    swbFindGroupFromNumber.setCheckedNoAnimate(false);
                }
            } else {
                rlFindByGroupNumber.setVisibility(View.GONE);
            }
            if (gInfo.getOpenInvitation() == 1) {
                swbMemberInvitation.setCheckedNoAnimate(true);
            } else {
                swbMemberInvitation.setCheckedNoAnimate(false);
            }
            // Verification value 1 and 2 get their own labels and any other value falls back to
            // the allow-all text; onMessageEvent repeats this mapping, so the two must change
            // together.
            switch (gInfo.getIdentityVerification()) {
                case 1:
                    tvVerificationMode.setText(R.string.group_identity_need_check);
                    break;
                case 2:
                    tvVerificationMode.setText(R.string.group_identity_forbid_all);
                    break;
                default:
                    tvVerificationMode.setText(R.string.group_identity_allow_all);
                    break;
            }
        }
    }

    // 有人修改了群加入设置
    public void onMessageEvent(GroupValidateTypeEvent mEvent) {
        // A null event is ignored; otherwise only the verification label is refreshed, and the
        // cached group info in the activity is not touched.
        if (mEvent != null) {
            switch (mEvent.getVerification()) {
                case 1:
                    tvVerificationMode.setText(R.string.group_identity_need_check);
                    break;
                case 2:
                    tvVerificationMode.setText(R.string.group_identity_forbid_all);
                    break;
                default:
                    tvVerificationMode.setText(R.string.group_identity_allow_all);
                    break;
            }
        }
    }

    /**
     * data is read without a null check for the three edit codes, so the caller must pass a real
     * result intent; any other request code is ignored.
     */
    protected void onActivityResult(int requestCode, Intent data) {
        switch (requestCode) {
            case GroupInfoActivity.EDIT_GROUP_NAME:
                // Each edit screen returns its new text under the same EDIT_CONTENT key, and only
                // the matching label is updated locally.
                String mGroupName2 = data.getStringExtra(EditGroupInfoActivity.EDIT_CONTENT);
                tvGroupName2.setText(mGroupName2);
                break;
            case GroupInfoActivity.EDIT_GROUP_NOTICE:
                String mGroupNotice = data.getStringExtra(EditGroupInfoActivity.EDIT_CONTENT);
                tvGroupNotice.setText(mGroupNotice);
                break;
            case GroupInfoActivity.EDIT_GROUP_INTRODUCTION:
                String mGroupIntroduction = data.getStringExtra(EditGroupInfoActivity.EDIT_CONTENT);
                tvGroupIntroduction.setText(mGroupIntroduction);
                break;
            default:
                break;
        }
    }

    /**
     * Returns early without a host activity; the dialog is built fresh on every call.
     */
    private void showUpgradeGroupDialog() {
        if (mGroupInfoActivity == null)
            return;
        TextDialogBuilder builder = new TextDialogBuilder(mGroupInfoActivity);
        builder.withCustomTitleText(mGroupInfoActivity.getString(R.string.groupinfoactivity_confirm_update));
        builder.withCustomTitleGravity(Gravity.CENTER);
        builder.withMessageText(mGroupInfoActivity.getString(R.string.upgrade_to_internal_group_cannot_be_reduced));
        builder.withMessageTextSize(16);
        builder.withMessageTextGravity(Gravity.CENTER);
        builder.withButton1Text(mGroupInfoActivity.getString(R.string.groupinfoactivity_cancel));
        builder.setSystemBar(com.welrozo.voip.R.color.status_bar_gray);
        builder.withButton2Text(mGroupInfoActivity.getString(R.string.groupinfoactivity_confirm));
        builder.withButton2TextColor(mGroupInfoActivity.getResources().getColor(R.color.color_008ce9));
        // The cancel button only closes the dialog.
        builder.setButton1Click(view -> builder.dismiss());
        builder.setButton2Click(view -> {
            builder.dismiss();
            // Checked again because the host could be cleared between showing the dialog and the
            // confirm tap.
            if (mGroupInfoActivity == null)
                return;
            // commonEnterList may still be null here if either member lookup returned empty or had
            // not yet finished.
            ChooseEnterActivity.startThisActivity(mGroupInfoActivity, 1, commonEnterList);
        });
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Most rows open another screen for the current group id; the edit rows use request codes
        // that onActivityResult maps back to a label.
        switch (v.getId()) {
            case R.id.ll_invite_member:
                // The progress dialog is dismissed inside the callback before anything else, so it
                // closes whatever the response code; result is passed on even when the request did
                // not succeed.
                mGroupInfoActivity.showProDialog();
                mGroupInfoActivity.mPresenter.getGroupMemberIds(mGroupInfoActivity.mGroupId, 0, new ReqCallback<ArrayList<Integer>>() {
                    @Override
                    public void onCallback(int responseCode, String message, ArrayList<Integer> result) {
                        mGroupInfoActivity.dismissProDialog();
                        int groupType = mGroupInfoActivity.mGroupInfo.getGroupType();
                        // Null and normal group types use the common invite flow; every other type
                        // also passes the group's enter id to the inner invite flow.
                        if (groupType == UCSGroupType.GROUP_TYPE_NULL || groupType == UCSGroupType.GROUP_TYPE_NORMAL) {
                            ChooseToInviteGroupMemberActivity.startInviteCommon(mGroupInfoActivity,
                                    mGroupInfoActivity.mGroupId, result);
                        } else {
                            ChooseToInviteGroupMemberActivity.startInviteInner(mGroupInfoActivity,
                                    mGroupInfoActivity.mGroupId, mGroupInfoActivity.mGroupInfo.getEnterId(),
                                    result);
                        }
                    }
                });
                break;
            case R.id.ll_group_member:
                GroupMembersActivity.startThisActivity(mGroupInfoActivity,
                        mGroupInfoActivity.mIsGroupAdminOrOwner, mGroupInfoActivity.mGroupId,
                        mGroupInfoActivity.mGroupInfo.getName(), 1);
                break;
            case R.id.ll_modify_group_name2:
                // The current label text, trimmed, seeds the editor; VALUE_GROUPNAME picks the
                // field and EDIT_GROUP_NAME routes the result back.
                EditGroupInfoActivity.startThisActivityForResult(mGroupInfoActivity, mGroupInfoActivity.mGroupId,
                        tvGroupName2.getText().toString().trim(), EditGroupInfoActivity.VALUE_GROUPNAME,
                        GroupInfoActivity.EDIT_GROUP_NAME);
                break;
            case R.id.ll_modify_group_introduce:
                // Same flow as the name row, with the introduction text, VALUE_SYNOPSIS and
                // EDIT_GROUP_INTRODUCTION.
                EditGroupInfoActivity.startThisActivityForResult(mGroupInfoActivity, mGroupInfoActivity.mGroupId,
                        tvGroupIntroduction.getText().toString().trim(), EditGroupInfoActivity.VALUE_SYNOPSIS,
                        GroupInfoActivity.EDIT_GROUP_INTRODUCTION);
                break;
            case R.id.ll_group_notice:
                // Same flow again for the notice, keyed by VALUE_NOTICE and EDIT_GROUP_NOTICE.
                EditGroupInfoActivity.startThisActivityForResult(mGroupInfoActivity, mGroupInfoActivity.mGroupId,
                        tvGroupNotice.getText().toString().trim(), EditGroupInfoActivity.VALUE_NOTICE,
                        GroupInfoActivity.EDIT_GROUP_NOTICE);
                break;
            case R.id.ll_speak_authority:
                SessionAuthorityActivity.startThisActivity(mGroupInfoActivity, mGroupInfoActivity.mGroupId,
                        mGroupInfoActivity.mIsGroupAdminOrOwner);
                break;
            case R.id.ll_notice_setting:
                GroupNotifySettingActivity.startThisActivity(mGroupInfoActivity, mGroupInfoActivity.mGroupId);
                break;
            case R.id.ll_verification_mode:
                // Passes the cached verification value so the next screen can start from the
                // current setting; later changes come back through onMessageEvent.
                ApplyEnterValidateTypeActivity.startThisActivity(mGroupInfoActivity, mGroupInfoActivity.mGroupId,
                        mGroupInfoActivity.mGroupInfo.getIdentityVerification());
                break;
            case R.id.ll_clear_record:
                // Clearing the chat history is left entirely to the host activity.
                mGroupInfoActivity.deleteSessionMsg();
                break;
            case R.id.rl_update_to_inner:
                // Only a confirmation is shown here; the actual switch happens on the
                // enter-selection screen that the dialog opens.
                showUpgradeGroupDialog();
                break;
            default:
                break;
        }
    }
}
