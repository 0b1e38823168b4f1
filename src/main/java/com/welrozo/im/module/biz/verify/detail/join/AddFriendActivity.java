/*
 * Shows one friend-request notification and lets the user act on it. startThisActivity packs the
 * message data into Intent extras, and doAfterSetContentView reads them into fields. initView uses
 * the event code to set the title, the text and which buttons stay visible, then loads the
 * sender's avatar. initListener sends each button press to ApplyPresenter. The presenter answers
 * through hideButton and onAcceptSuccess, and the second of these closes this screen.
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
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.bean.user.PublicInfoResponse;
import com.welrozo.im.module.biz.verify.event.CloseActivityEvent;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSPublicInfoResponse;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class AddFriendActivity extends BaseActivity<ApplyPresenter> implements ApplyContract.ApplyView {

    /**
     * Every value must go under the exact key that doAfterSetContentView reads back. msgId is
     * stored here, but this class never reads it.
     */
    public static void startThisActivity(Context activity, String msgId, String typeName, String eventCode, String content, String applicationContent, long userNumber, String nickName, String applyCode) {
        Intent intent = new Intent(activity, AddFriendActivity.class);
        intent.putExtra("msgId", msgId);
        intent.putExtra("typeName", typeName);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("content", content);
        intent.putExtra("applicationContent", applicationContent);
        intent.putExtra("userNumber", userNumber);
        intent.putExtra("nickName", nickName);
        intent.putExtra("applyCode", applyCode);
        activity.startActivity(intent);
    }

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
     * These hold the Intent extras. They are filled in doAfterSetContentView and read by initView
     * and initListener.
     */
    private String typeName;
    private String eventCode;
    private String content;
    private String applicationContent;
    private long userNumber;
    private String nickName;
    private String applyCode;


    @Override
    public void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        typeName = getIntent().getStringExtra("typeName");
        eventCode = getIntent().getStringExtra("eventCode");
        content = getIntent().getStringExtra("content");
        applicationContent = getIntent().getStringExtra("applicationContent");
        // If the extra is missing, the value is 0. Every SDK call below narrows it to int.
        userNumber = getIntent().getLongExtra("userNumber", 0L);
        nickName = getIntent().getStringExtra("nickName");
        applyCode = getIntent().getStringExtra("applyCode");
    }

    @Override
    protected void initPresenter() {
        // The activity passes itself as the lifecycle owner and as the view, so the presenter's
        // replies come back to the methods at the end of this class.
        mPresenter = new ApplyPresenter(this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_friend;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(typeName).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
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
        mTVName.setText(nickName);
        // The event code decides the whole layout. Only "apply-friend" and "apply-friend-refuse"
        // leave the accept button visible, and only "apply-friend" keeps the reject button
        // visible.
        switch (eventCode) {
            case "apply-friend":
                mTVTitle.setText(R.string.apply_for_adding_me_as_a_friend);
                // The applicant's own message is preferred. The generic content is used only when
                // applicationContent is null or empty.
                mTVContent.setText(SDTextUtil.isEmpty(applicationContent) ? content : applicationContent);
                mBtnAccept.setText(R.string.agree_to_add_as_friend);
                break;
            case "apply-friend-refuse":
                // In every case except the first, the title shows the user number instead of a
                // string resource.
                mTVTitle.setText(String.valueOf(userNumber));
                mTVContent.setText(SDTextUtil.isEmpty(applicationContent) ? content : applicationContent);
                mBtnAccept.setText(getString(R.string.addfriendactivity_apply_friend_again));
                mBtnReject.setVisibility(View.GONE);
                break;
            // For an accepted request, both buttons are hidden, so the screen is read-only.
            case "apply-friend-accept":
            case "apply-friend-accept-sync":
                mTVTitle.setText(String.valueOf(userNumber));
                mTVContent.setText(content);
                mBtnReject.setVisibility(View.GONE);
                mBtnAccept.setVisibility(View.GONE);
                break;
            default:
                mTVTitle.setText(String.valueOf(userNumber));
                mTVContent.setText(content);
                mBtnAccept.setVisibility(View.GONE);
                mBtnReject.setVisibility(View.GONE);
                break;
        }
        // Fetches the sender's public info only to draw the avatar. The avatar is loaded only when
        // the code is success and both nested results are non-null; otherwise the image view stays
        // as the layout left it.
        UCSAccount.getPublicInfo(this, (int) userNumber, new IResultReceiver<PublicInfoResponse>() {
            @Override
            public void complete(PublicInfoResponse result) {
                UCSPublicInfoResponse publicInfoResponse = result.getResult();
                int code = result.getCode();
                if (CommonCode.COMMON_CODE_SUCCESS == code && publicInfoResponse != null) {
                    UCSUserPublicInfo ucsUserPublicInfo = publicInfoResponse.getResult();
                    if (ucsUserPublicInfo == null) return;
                    // If the avatar is empty, the nickname is passed to GlideUtils in its place.
                    // face_male is the placeholder.
                    GlideUtils.loadCircleImage(mIVAvatar, !SDTextUtil.isEmpty(ucsUserPublicInfo.getAvatar()) ? ucsUserPublicInfo.getAvatar() : ucsUserPublicInfo.getNickName(), R.drawable.face_male);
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
        mBtnAccept.setOnClickListener(v -> {
            // The action follows the same event code that set the button label. For "apply-friend"
            // it accepts with source 0 and position -1, since this screen has no list. For
            // "apply-friend-refuse" it sends the request again. Any other code does nothing, and
            // initView has hidden the button for those codes anyway.
            if (eventCode.equals("apply-friend")) {
                mPresenter.accept(applyCode, (int) userNumber, 0, -1);
            } else if (eventCode.equals("apply-friend-refuse")) {
                mPresenter.applyAgain((int) userNumber, applicationContent, 0);
            }
        });
        mBtnReject.setOnClickListener(v -> {
            // The reject always asks to block, and it sends the text currently shown in mTVContent
            // as the reason.
            mPresenter.rejectFriend(applyCode, (int) userNumber, true, mTVContent.getText().toString());
        });
        mIVAvatar.setOnClickListener(v -> {
            // Tapping the avatar opens the sender's profile, using the same narrowed user number.
            FriendInfoDetailActivity.startThisActivity(getActivity(), (int) userNumber, false);
        });
    }

    @Override
    public void hideButton() {
        mBtnAccept.setVisibility(View.GONE);
        mBtnReject.setVisibility(View.GONE);
    }

    @Override
    public void onAcceptSuccess(String eventCode, int position) {
        // The event code and position are ignored here. The screen starts the chat-opening lookup,
        // posts CloseActivityEvent so other screens that listen for it can close, and then
        // finishes.
        mPresenter.getUserInfo(AddFriendActivity.this, (int) userNumber);
        SDEventManager.post(new CloseActivityEvent());
        finish();
    }
}
