/*
 * Shows one enterprise join request or invitation and lets the user accept or reject it through
 * ApplyPresenter. Callers launch it with startThisActivity, which packs nine string and long
 * extras. doAfterSetContentView reads those extras back into fields, and initView and initListener
 * render them and choose the presenter call by eventCode. The two buttons stay visible only for
 * eventCode "invite-enter" or "apply-enter". When the presenter reports success through
 * onAcceptSuccess, a CloseActivityEvent is posted and the screen finishes.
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
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.biz.verify.event.CloseActivityEvent;

/**
 * 加入企业
 */
public class JoinEnterActivity extends BaseActivity<ApplyPresenter> implements ApplyContract.ApplyView {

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
     * Filled from intent extras whose keys match these names exactly; a string extra that was
     * never put stays null.
     */
    private String typeName, msgId, eventCode, enterName, content, applyCode, invitationCode;
    /**
     * A missing long extra reads as 0, so an absent id shows as "0" and is sent as 0 to the
     * presenter.
     */
    private long enterId, userNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_join_enter;
    }

    @Override
    public void doAfterSetContentView(Bundle savedInstanceState) {
        super.doAfterSetContentView(savedInstanceState);
        // initView and both click handlers read these fields, so every key here must match what
        // startThisActivity writes.
        Intent intent = getIntent();
        typeName = intent.getStringExtra("typeName");
        msgId = intent.getStringExtra("msgId");
        eventCode = intent.getStringExtra("eventCode");
        enterId = intent.getLongExtra("enterId", 0);
        enterName = intent.getStringExtra("enterName");
        content = intent.getStringExtra("content");
        userNumber = intent.getLongExtra("userNumber", 0);
        applyCode = intent.getStringExtra("applyCode");
        invitationCode = intent.getStringExtra("invitationCode");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        // The activity is passed as both constructor arguments.
        mPresenter = new ApplyPresenter(this, this);
    }

    @Override
    protected void initView() {
        // The header shows typeName as its title and uses the back icon on the left. Only the left
        // child click does anything: it runs onBackPressed, and both right callbacks are empty.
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

        mTVName.setText(enterName);
        // The title line shows the numeric enterprise id as decimal text, for example 1024 becomes
        // "1024".
        mTVTitle.setText(String.valueOf(enterId));
        mTVContent.setText(content);
        // eventCode must be non-null, because equals is called on it and a missing extra would
        // throw NullPointerException here. For any code other than the two request codes, both
        // buttons are hidden and the screen is read-only.
        if (!eventCode.equals("invite-enter") && !eventCode.equals("apply-enter")) {
            mBtnAccept.setVisibility(View.GONE);
            mBtnReject.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        // "invite-enter" accepts an invitation using invitationCode and msgId. Every other code
        // takes the else branch, which approves a member's application using applyCode; in
        // practice that code is "apply-enter", since other codes hide the button. The (int) casts
        // keep only the low 32 bits of each long id.
        mBtnAccept.setOnClickListener(view -> {
            if (eventCode.equals("invite-enter")) {
                //接收企业邀请
                mPresenter.acceptEnterInvite(invitationCode, msgId, (int) enterId, userNumber, -1);
            } else {
                //接收成员加入列表
                mPresenter.acceptUserJoin((int) userNumber, applyCode, (int) enterId, -1);
            }
        });
        // Rejecting mirrors accepting: an invitation is refused by invitationCode, and an
        // application is refused by applyCode, with the same int-narrowed ids.
        mBtnReject.setOnClickListener(view -> {
            if (eventCode.equals("invite-enter")) {
                //拒绝企业邀请
                mPresenter.refuseEnterInvite((int) enterId, (int) userNumber, invitationCode, false, "", -1);
            } else {
                //拒绝成员加入列表
                mPresenter.refuseUserJoin((int) userNumber, applyCode, (int) enterId, false, "", -1);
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
        // The event is posted before finish so that other screens subscribed to CloseActivityEvent
        // can close as well.
        SDEventManager.post(new CloseActivityEvent());
        finish();
    }

    /**
     * Builds the launch intent with the same nine keys that doAfterSetContentView reads back.
     * eventCode must not be null.
     */
    public static void startThisActivity(Context context, String typeName, String msgId, String eventCode, long enterId,
                                         String enterName, String content, long userNumber, String applyCode, String invitationCode) {
        Intent intent = new Intent(context, JoinEnterActivity.class);
        intent.putExtra("typeName", typeName);
        intent.putExtra("msgId", msgId);
        intent.putExtra("eventCode", eventCode);
        intent.putExtra("enterId", enterId);
        intent.putExtra("enterName", enterName);
        intent.putExtra("content", content);
        intent.putExtra("userNumber", userNumber);
        intent.putExtra("applyCode", applyCode);
        intent.putExtra("invitationCode", invitationCode);
        context.startActivity(intent);
    }
}
