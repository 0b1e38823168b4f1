/*
 * Shows a searched group's public details and lets the user ask to join it. startThisActivity
 * packs a UCSGroupPublicInfo into intent extras, and initData reads the same keys back into a
 * UCSGroupInfo, fills the header and detail views, and asks the presenter whether the current user
 * is already a member. The answer is stored in isMyGroup and switches the bottom area between the
 * join button and the empty layout. joinGroup later reads the same flag, along with the group's
 * identityVerification value, before it sends a join request through the presenter. The presenter
 * must exist before initData runs, because initData calls it.
 */
package com.welrozo.im.module.contacts.group;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.presenter.SearchGroupInfoPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupPublicInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TextUtil;

public class SearchGroupInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.image_face)
    ImageView imageFace;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_groupid)
    TextView textGroupid;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.text_group_synopsis)
    TextView textGroupSynopsis;
    @BindView(R.id.layout_group_synopsis)
    LinearLayout layoutGroupSynopsis;
    @BindView(R.id.text_group_createname)
    TextView textGroupCreatename;
    @BindView(R.id.layout_clan_creater)
    LinearLayout layoutClanCreater;
    @BindView(R.id.text_member_count)
    TextView textMemberCount;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.layout_join_group)
    FrameLayout layoutJoinGroup;
    @BindView(R.id.layout_empty)
    FrameLayout layoutEmpty;
    /**
     * Guards adaptiveToolbar so the toolbar position is checked only on the first window-focus
     * change; later focus changes leave the layout alone.
     */
    private boolean isFirst = false;
    /**
     * Set by the isMyGroup presenter callback and false until that callback runs, so a tap on join
     * before then takes the non-member path.
     */
    private boolean isMyGroup = false;
    /**
     * Built in initData from the intent extras; joinGroup reads its group number and
     * identityVerification from it.
     */
    private UCSGroupInfo clanInfo;
    private SearchGroupInfoPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_group_info;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchGroupInfoPresenter(this);
    }

    @Override
    protected void initView() {
        toolbar.setNavigationContentDescription(UCSChatApplication.mContext.getString(R.string.search_group_info_activity_return));
        toolbar.setNavigationIcon(com.welrozo.voip.R.drawable.userinfo_back_normal);
    }

    @Override
    protected void initData() {
        // Missing string extras come back null and missing int extras come back 0, so an absent
        // GroupId shows as 0 and is sent to the presenter as 0. The keys must match those written
        // in startThisActivity, and "creatorName" carries the creator's user number as an int.
        clanInfo = new UCSGroupInfo();
        clanInfo.setAvatar(getIntent().getStringExtra("picUrl"));
        clanInfo.setUserNumber(getIntent().getIntExtra("creatorName", 0));
        clanInfo.setName(getIntent().getStringExtra("GroupName"));
        clanInfo.setNickName(getIntent().getStringExtra("nickName"));
        clanInfo.setNumbers(getIntent().getIntExtra("MemberNumber", 0));
        clanInfo.setGroupNumber(getIntent().getIntExtra("GroupId", 0));
        clanInfo.setSynopsis(getIntent().getStringExtra("clanSynopsis"));
        clanInfo.setIdentityVerification(getIntent().getIntExtra("identityVerification", 0));
        if (clanInfo != null) {
            GlideUtils.loadCircleImage(imageFace, clanInfo.getAvatar(), R.drawable.face_group);
            textName.setText(TextUtil.getFliteStr(clanInfo.getName()));
            textGroupid.setText(String.valueOf(clanInfo.getGroupNumber()));
            // The format string receives the nickname first and the user number as text second,
            // for example "Ann" and "1001" for nickname Ann and number 1001.
            String creatorLabel = String.format(getString(R.string.bracket_small_before), clanInfo.getNickName(), String.valueOf(clanInfo.getUserNumber()));
            textGroupCreatename.setText(creatorLabel);
            // A null or empty synopsis is replaced by the no-introduction placeholder text.
            if (!SDTextUtil.isEmpty(clanInfo.getSynopsis())) {
                textGroupSynopsis.setText(clanInfo.getSynopsis());
            } else {
                textGroupSynopsis.setText(getString(R.string.search_rcyc_adapter_no_group_intro));
            }

            // For members the join area is hidden and disabled, the empty layout is shown and the
            // apply label loses its icon. Non-members get the reverse, with the add icon on the
            // left. The code and msg arguments are not used here.
            mPresenter.isMyGroup(clanInfo.getGroupNumber(), new ReqCallback<Boolean>() {

                @Override
                public void onCallback(int code, String msg, Boolean isMyGroup) {
                    SearchGroupInfoActivity.this.isMyGroup = isMyGroup;
                    if (isMyGroup) {
                        layoutJoinGroup.setVisibility(View.GONE);
                        layoutEmpty.setVisibility(View.VISIBLE);
                        layoutJoinGroup.setEnabled(false);
                        apply.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                        apply.setText(getString(R.string.you_are_in_group));
                    } else {
                        layoutJoinGroup.setVisibility(View.VISIBLE);
                        layoutEmpty.setVisibility(View.GONE);
                        layoutJoinGroup.setEnabled(true);
                        apply.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_user_info_add_friend, 0, 0, 0);
                        apply.setText(getString(R.string.search_groupinfo_apply_join_group));
                    }
                }
            });

            // Formatted with %d in the default locale, so it shows 0 when the MemberNumber extra
            // was absent.
            textMemberCount.setText(String.format("%d", clanInfo.getNumbers()));
        }
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        adaptiveToolbar();
    }


    /**
     * location[1] is the toolbar's top y on screen. A value of 0 or less means the toolbar sits
     * under the status bar, and its params then get a 40dp top margin. The cast requires the
     * toolbar's parent to be a LinearLayout.
     */
    private void adaptiveToolbar() {
        int[] location = new int[2];
        toolbar.getLocationOnScreen(location);
        if (!isFirst) {
            isFirst = true;
            if (location[1] <= 0) { // 等于0或小于0表示Toolbar沉浸到状态栏里去了
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toolbar.getLayoutParams();
                layoutParams.topMargin = SDSizeUtils.dp2px(40.0F);
            }
        }
    }

    /**
     * 进入该页面
     */
    public static void startThisActivity(Context context, UCSGroupPublicInfo clanInfo) {
        // Each key here must match the key read in initData; if only one side is renamed, that
        // field falls back to its default.
        Intent intent = new Intent(context, SearchGroupInfoActivity.class);
        intent.putExtra("picUrl", clanInfo.getAvatar());
        intent.putExtra("GroupName", clanInfo.getName());
        intent.putExtra("GroupId", clanInfo.getGroupNumber());
        intent.putExtra("MemberNumber", clanInfo.getNumbers());
        intent.putExtra("creatorName", clanInfo.getUserNumber());
        intent.putExtra("nickName", clanInfo.getNickName());
        intent.putExtra("clanSynopsis", clanInfo.getSynopsis());
        intent.putExtra("identityVerification", clanInfo.getIdentityVerification());
        context.startActivity(intent);
    }

    @OnClick(R.id.layout_join_group)
    protected void joinGroup() {
        // Drops a tap that CommonUtil reports as a fast repeat click, in addition to the
        // debouncing listener set by the view binding.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (clanInfo != null) {
            // The order matters: membership is checked first, then the identityVerification value
            // 2, which gets the refuse-member-join toast and no request.
            if (isMyGroup) {
                SDToastUtils.showShortToast(getString(R.string.you_already_are_the_members_of_the_group));
                return;
            } else if (clanInfo.getIdentityVerification() == 2) { //禁止成员申请加群
                SDToastUtils.showShortToast(UCSChatApplication.mContext.getString(R.string.search_group_info_activity_refuse_member_join));
                return;
            } else {
                // The progress dialog is shown before the request and is dismissed in the callback
                // whatever the result code.
                showProDialog();
                UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
                if (userInfoEntity != null) {
                    String userName = userInfoEntity.getNickName();
                    // The apply message is the resource string filled with the current user's
                    // nickname. On COMMON_CODE_SUCCESS a confirmation toast appears and the
                    // activity finishes. Any other code shows the server msg and keeps the page
                    // open for another try.
                    mPresenter.applyJoinGroup(clanInfo.getGroupNumber(),
                            String.format(UCSChatApplication.mContext.getString(R.string.search_group_info_activity_apply_join_group), userName),
                            new ReqCallback<UCSGroupInfo>() {
                                @Override
                                public void onCallback(int code, String msg, UCSGroupInfo result) {
                                    dismissProDialog();
                                    if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                        SDToastUtils.showShortToast(R.string.your_request_has_been_sent_to_join_group_is_waiting_for_the_other_party);
                                        finish();
                                    } else {
                                        SDToastUtils.showShortToast(msg);
                                    }
                                }
                            });
                }
            }
        }
    }
}
