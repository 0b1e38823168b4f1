/*
 * Shows one group join request, invitation or refusal notice and lets the user respond through
 * ApplyPresenter. startThisActivity packs the extras, and doAfterSetContentView reads them into
 * fields. initView renders the fields, relabels or hides the buttons by eventCode, and fetches the
 * group avatar asynchronously with UCSContacts.getGroupInfo. The accept button maps each of four
 * event codes to a different presenter call, including applying or inviting again after a refusal;
 * the reject button chooses between two calls. On success, onAcceptSuccess requests group info,
 * posts a CloseActivityEvent and finishes.
 */
package com.welrozo.im.module.biz.verify.detail.join;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GetGroupInfoResponse;
import com.welrozo.im.module.biz.verify.event.CloseActivityEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;

/**
 * 加入群组/群组成员的确认和拒绝
 */
public class JoinGroupActivity extends BaseActivity<ApplyPresenter> implements ApplyContract.ApplyView {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mIVAvatar)
    ImageView mIVAvatar;
    @BindView(R.id.mTVName)
    TextView mTVName;
    @BindView(R.id.mTVTitle)
    TextView mTVTitle;
    @BindView(R.id.mTVContent)
    TextView mTVContent;
    @BindView(R.id.mBtnAccept)
    Button mBtnAccept;
    @BindView(R.id.mBtnReject)
    Button mBtnReject;
    /**
     * A missing extra reads as 0; both values are narrowed to int before every presenter or
     * contacts call.
     */
    private long groupNumber, userNumber;
    /**
     * applicationContent replaces content on screen for "apply-group" and "invite-group", and it
     * is the text sent again when re-applying after a refusal.
     */
    private String typeName, eventCode, groupName, content, applicationContent, applyCode, invitationCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_group;
    }

    @Override
    public void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);

        // Each key must match the one written in startThisActivity, or the field stays null or 0.
        Intent intent = getIntent();
        typeName = intent.getStringExtra("typeName");
        eventCode = intent.getStringExtra("eventCode");
        groupName = intent.getStringExtra("groupName");
        content = intent.getStringExtra("content");
        applicationContent = intent.getStringExtra("applicationContent");
        applyCode = intent.getStringExtra("applyCode");
        invitationCode = intent.getStringExtra("invitationCode");
        groupNumber = intent.getLongExtra("groupNumber", 0);
        userNumber = intent.getLongExtra("userNumber", 0);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        mPresenter = new ApplyPresenter(this, this);
    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(typeName)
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

        mTVName.setText(groupName);
        // Shows the group number as decimal text, for example 5001 becomes "5001".
        mTVTitle.setText(String.valueOf(groupNumber));
        mTVContent.setText(content);

        // A switch on a null String throws NullPointerException, so eventCode must be present. For
        // example, "apply-group-refuse" relabels accept as an apply-again action and hides reject.
        switch (eventCode) {
            case "apply-group-refuse":
                //再次加入群聊，群组管理员拒绝了成员加入群聊的申请
                mBtnAccept.setText(getString(R.string.joingroupactivity_apply_add_group_again));
                mBtnReject.setVisibility(View.GONE);
                break;
            case "invite-group-refuse":
                //群组管理员邀请成员，被邀请成员拒绝加入该群聊
                mBtnAccept.setText(getString(R.string.joingroupactivity_invitation_again));
                mBtnReject.setVisibility(View.GONE);
                break;
            // Both codes fall through to the same branch: the request text replaces content, and
            // both buttons get join-specific labels.
            case "apply-group":
            case "invite-group":
                mTVContent.setText(applicationContent);
                mBtnAccept.setText(getString(R.string.agreed_to_join_the_group));
                mBtnReject.setText(getString(R.string.reject_to_join_the_group));
                break;
            // Any other event code hides both buttons and leaves a read-only view.
            default:
                mBtnAccept.setVisibility(View.GONE);
                mBtnReject.setVisibility(View.GONE);
                break;
        }
        // The callback sets the avatar only when the response succeeds and carries group info;
        // otherwise the image is left as it is. An exception is only printed.
        UCSContacts.getGroupInfo(null, (int) groupNumber, new IResultReceiver<GetGroupInfoResponse>() {
            @Override
            public void complete(GetGroupInfoResponse response) {
                if (response.isSuccess()) {
                    if (response.getResult().getGroupInfo() != null) {
                        UCSGroupInfo groupInfo = response.getResult().getGroupInfo();
                        // Loads the group avatar as a circle, with the face_group drawable passed
                        // along with it.
                        GlideUtils.loadCircleImage(mIVAvatar, groupInfo.getAvatar(), R.drawable.face_group);
                    }
                }
            }

            @Override
            public void onException(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    public void initListener() {
        mBtnAccept.setOnClickListener(view -> {
            // There is no default case, so a code whose accept button is hidden triggers nothing.
            // The two refuse codes reuse the accept button to repeat the original request.
            switch (eventCode) {
                case "apply-group":
                    //接受普通成员入群申请(管理员操作)
                    mPresenter.acceptUserApplyGroup((int) userNumber, applyCode, (int) groupNumber, -1);
                    break;
                case "invite-group":
                    //接受管理员邀请加入群聊（普通成员操作）
                    mPresenter.acceptGroupInviteUser(invitationCode, (int) groupNumber, (int) userNumber, -1);
                    break;
                case "apply-group-refuse":
                    //再次加入群聊，再次申请加入
                    mPresenter.applyUserJoinGroup((int) groupNumber, applicationContent);
                    break;
                case "invite-group-refuse":
                    //群组管理员再次邀请成员加入群聊
                    mPresenter.inviteUserJoinGroup((int) groupNumber, (int) userNumber, "");
                    break;
            }
        });
        mBtnReject.setOnClickListener(view -> {
            // Reject stays visible only for "apply-group" and "invite-group", so the else branch
            // in practice handles "apply-group".
            if (eventCode.equals("invite-group")) {
                //拒绝管理员邀请加入群聊（普通成员操作）
                mPresenter.rejectGroupInviteUser(invitationCode, (int) userNumber, (int) groupNumber, false, "");
            } else {
                //拒绝普通成员入群申请(管理员操作)
                mPresenter.rejectUserApplyGroup((int) userNumber, applyCode, (int) groupNumber, false, "");
            }
        });
    }

    @Override
    public void hideButton() {
        mBtnAccept.setVisibility(View.GONE);
        mBtnReject.setVisibility(View.GONE);
    }

    @Override
    public void onAcceptSuccess(String msgId, int type) {
        //调下群组信息接口
        mPresenter.getGroupInfo(JoinGroupActivity.this, (int) groupNumber);
        SDEventManager.post(new CloseActivityEvent());
        finish();
    }

    /**
     * Parameter order differs from JoinEnterActivity.startThisActivity: msgId comes before
     * typeName here, so callers must keep the order straight.
     */
    public static void startThisActivity(Context context, String msgId, String typeName, String eventCode, String content,
                                         String applicationContent, long userNumber, String nickName, String applyCode,
                                         long groupNumber, String groupName, String invitationCode) {
        Intent intent = new Intent(context, JoinGroupActivity.class);
        intent.putExtra("msgId", msgId);
        intent.putExtra("typeName", typeName);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("content", content);
        intent.putExtra("applicationContent", applicationContent);
        intent.putExtra("userNumber", userNumber);
        intent.putExtra("nickName", nickName);
        intent.putExtra("applyCode", applyCode);
        intent.putExtra("groupNumber", groupNumber);
        intent.putExtra("groupName", groupName);
        intent.putExtra("invitationCode", invitationCode);
        context.startActivity(intent);
    }
}
