/*
 * Lets the user pick a group's join-approval mode from three rows, marking the current one with a
 * visible check image. startThisActivity passes the mode as index 0, 1 or 2. initView lists the
 * three images in row order so that showSelect can match an index to a position. A click marks the
 * row at once and sends the mode through GroupOperationPresenter. On success it posts a
 * GroupValidateTypeEvent and closes; on failure it toasts the message and restores the previous
 * selection.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.GroupValidateTypeEvent;
import com.welrozo.im.module.contacts.presenter.GroupOperationPresenter;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.voip.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置申请入群方式
 */
public class ApplyEnterValidateTypeActivity extends BaseActivity {

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.iv_no_limit)
    ImageView ivNoLimit;
    @BindView(R.id.ll_no_limit)
    LinearLayout llNoLimit;
    @BindView(R.id.iv_verify_apply)
    ImageView ivVerifyApply;
    @BindView(R.id.ll_verify_apply)
    LinearLayout llVerifyApply;
    @BindView(R.id.iv_forbid_apply)
    ImageView ivForbidApply;
    @BindView(R.id.ll_forbid_apply)
    LinearLayout llForbidApply;

    /**
     * Check images ordered by mode index: no limit is 0, verify is 1, forbid is 2. showSelect
     * depends on this order.
     */
    private List<ImageView> mViewList;

    private static final String GROUP_ID = "group_id";
    private static final String IDENTITY_VERIFICATION = "identity_verification";
    private GroupOperationPresenter mPresenter;

    /**
     * The last mode the server accepted; the failure path restores the display to this value.
     */
    private int identityVerification = 0;
    private int mGroupId = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new GroupOperationPresenter(this);
    }


    public static void startThisActivity(Context mContext, int groupId, int identity) {
        Intent mIntent = new Intent(mContext, ApplyEnterValidateTypeActivity.class);
        mIntent.putExtra(GROUP_ID, groupId);
        mIntent.putExtra(IDENTITY_VERIFICATION, identity);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initView() {
        initHeadView();

        // Built here and read by showSelect during initData, so the list must exist before the
        // mode from the intent is shown.
        mViewList = new ArrayList<>();
        mViewList.add(ivNoLimit);
        mViewList.add(ivVerifyApply);
        mViewList.add(ivForbidApply);
    }

    @Override
    protected void initData() {
        // A missing extra defaults to 0, which shows the no-limit row as selected.
        identityVerification = getIntent().getIntExtra(IDENTITY_VERIFICATION, 0);
        mGroupId = getIntent().getIntExtra(GROUP_ID, 0);

        showSelect(identityVerification);
    }

    @Override
    public void initListener() {

    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(getString(R.string.groupinfo_apply_join_group))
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
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_enter_validate_type;
    }

    /**
     * 设置选中效果
     *
     * @param index
     */
    private void showSelect(int index) {
        // Shows only the image at index and hides the rest, so an index outside 0 to 2 hides all
        // three. Example: index 1 makes ivVerifyApply visible and hides ivNoLimit and
        // ivForbidApply.
        for (int i = 0; i < mViewList.size(); i++) {
            if (index == i) {
                mViewList.get(i).setVisibility(View.VISIBLE);
            } else {
                mViewList.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置申请入群方式
     */
    private void setVerification(int verification) {
        // identityVerification is updated only when this request succeeds, so it keeps the
        // server's accepted value until then.
        mPresenter.editGroupIdentify(mGroupId, verification, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void bean) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    // Records the accepted mode, then notifies subscribers over the event bus
                    // before closing.
                    identityVerification = verification;
                    showSelect(identityVerification);
                    //通知入群方式已修改
                    SDEventManager.post(new GroupValidateTypeEvent(verification));
                    finish();
                } else {
                    // Shows the message in the middle of the screen, then showSelect reverts the
                    // early selection to the stored mode.
                    ToastUtils.displayInMid(ApplyEnterValidateTypeActivity.this, msg);

                    //失败还原
                    showSelect(identityVerification);
                }
            }
        });
    }

    /**
     * Each row's index matches its position in mViewList, and the selection is shown before the
     * request completes. Example: tapping ll_forbid_apply marks mode 2 and sends 2.
     */
    @OnClick({R.id.ll_no_limit, R.id.ll_verify_apply, R.id.ll_forbid_apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_no_limit:
                showSelect(0);
                setVerification(0);
                break;
            case R.id.ll_verify_apply:
                showSelect(1);
                setVerification(1);
                break;
            case R.id.ll_forbid_apply:
                showSelect(2);
                setVerification(2);
                break;
        }
    }
}
