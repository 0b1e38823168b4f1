/*
 * Shows another user's public profile and sends them a friend request with a verification message.
 * The caller passes a user id through startThisActivity. initData finishes the screen at once for
 * a missing or non-positive id; otherwise it asks AddFriendPresenter for the profile. The add
 * button stays disabled until that lookup returns 200, which stores the profile in searchUserInfo
 * and fills the page through setPageData. Pressing the button shows a progress dialog, sends
 * applyFriend with the message text, and applyFriendResult toasts the outcome, disabling the
 * button again after success.
 */
package com.welrozo.im.module.contacts.friend;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.presenter.AddFriendPresenter;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;

/**
 * <p>description：发送好友添加验证</p>
 */
public class SendAddFriendVerifyActivty extends BaseActivity {

    @BindView(R.id.searchfriend_img_face)
    ImageView searchfriendImgFace;
    @BindView(R.id.searchfriend_text_name)
    TextView searchfriendTextName;
    @BindView(R.id.searchfriend_text_sign)
    TextView searchfriendTextSign;
    @BindView(R.id.searchfriend_lyaout_user)
    LinearLayout searchfriendLyaoutUser;
    @BindView(R.id.searchfriend_item_layout)
    LinearLayout searchfriendItemLayout;
    @BindView(R.id.searchfriend_text_authmsg)
    TextView searchfriendTextAuthmsg;
    @BindView(R.id.searchfriend_layout_authmsg)
    LinearLayout searchfriendLayoutAuthmsg;
    @BindView(R.id.searchfriend_btn_add)
    Button searchfriendBtnAdd;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    /**
     * Created in initPresenter; both initData and the click handler dereference it, so it has to
     * exist before either runs.
     */
    private AddFriendPresenter mPresenter;
    /**
     * Stays null until a lookup answers 200, and the click handler returns early while it is null.
     */
    private UCSUserPublicInfo searchUserInfo;

    /**
     * Extra key shared by startThisActivity and initData for the target user id.
     */
    private static final String USER_ID = "user_id";

    /**
     * The id travels as an int extra; initData treats 0 or any negative value as invalid and
     * closes the screen.
     */
    public static void startThisActivity(Activity activity, int userId) {
        Intent intent = new Intent(activity, SendAddFriendVerifyActivty.class);
        intent.putExtra(USER_ID, userId);
        activity.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddFriendPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        // Kept disabled until the profile arrives, so no request can go out for a user whose
        // details have not loaded.
        searchfriendBtnAdd.setEnabled(false);
    }

    @Override
    protected void initData() {
        // The default of 0 sends an absent extra into the <= 0 check below, which closes the
        // activity.
        int addUserId = getIntent().getIntExtra(USER_ID, 0);

        if (addUserId <= 0) {
            finish();
            return;
        }
        // On a non-200 code the button stays disabled and searchUserInfo stays null, so the only
        // result the user sees is the toast.
        mPresenter.getUserInfo(addUserId, new ReqCallback<UCSUserPublicInfo>() {
            @Override
            public void onCallback(int code, String msg, UCSUserPublicInfo bean) {
                if (code == 200) {
                    searchfriendBtnAdd.setEnabled(true);
                    searchUserInfo = bean;
                    //set user data
                    setPageData();
                } else {
                    SDToastUtils.showShortToast(msg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // 发好友验证申请
        searchfriendBtnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Second guard beside the disabled button, because without a loaded profile there
                // is no user number to send.
                if (searchUserInfo == null) {
                    return;
                }
                showProDialog();

                // Sends whatever the message field currently holds, which starts as the greeting
                // formatted in setPageData.
                String verifyMsg = searchfriendTextAuthmsg.getText().toString();

                //发出添加好友请求
                mPresenter.applyFriend(searchUserInfo.getUserNumber(), verifyMsg, -1, new ReqCallback<Void>() {
                    @Override
                    public void onCallback(int code, String msg, Void bean) {
                        // The dialog is closed before the result is handled, so every response
                        // code, success or not, removes it.
                        dismissProDialog();
                        applyFriendResult(code, msg);
                    }
                });

            }
        });

    }

    private void initHeadView() {
        //标题栏
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.simbacontact_add_friend)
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

    /**
     * Code 200 shows a localized waiting-for-verification toast and disables the button so the
     * same request cannot be sent again from this screen; 503 and every other code show the
     * server's message unchanged.
     */
    private void applyFriendResult(int code, String msg) {
        switch (code) {
            case 200:
                SDToastUtils.showShortToast(UCSChatApplication.mContext.getString(R.string.search_user_fragment_wait_verify));
                searchfriendBtnAdd.setEnabled(false);
                break;
            case 503:
                SDToastUtils.showShortToast(msg);
                break;
            default:
                SDToastUtils.showShortToast(msg);
                break;
        }
    }

    /**
     * Reads searchUserInfo without a null check, so it relies on being called only after a 200
     * lookup has stored the profile.
     */
    private void setPageData() {
        String localFace = searchUserInfo.getAvatar();
        //如果本地头像不为空，加载头像，为空加载图标
        if (!SDTextUtil.isEmpty(localFace)) {
            // Sex value 2 selects the female placeholder, and any other value selects the male
            // one.
            GlideUtils.loadCircleImage(searchfriendImgFace, localFace, searchUserInfo.getSex() == 2 ? R.mipmap.face_famale : R.mipmap.face_male);
        } else {
            // With no avatar, the nickname is passed to GlideUtils in the avatar's place, with the
            // same sex-based placeholder.
            GlideUtils.loadCircleImage(searchfriendImgFace, searchUserInfo.getNickName(), searchUserInfo.getSex() == 2 ? R.mipmap.face_famale : R.mipmap.face_male);
        }
        searchfriendTextName.setText(searchUserInfo.getNickName());

        //判断个性签名是否为空
        if (!SDTextUtil.isEmpty(searchUserInfo.getPersonalSignature())) {
            searchfriendTextSign.setText(searchUserInfo.getPersonalSignature());
            searchfriendTextSign.setVisibility(View.VISIBLE);
        } else {
            // An empty signature gets a localized placeholder text instead of hiding the view, and
            // both branches leave it visible.
            searchfriendTextSign.setText(UCSChatApplication.mContext.getString(R.string.search_user_fragment_not_set_signature));
            searchfriendTextSign.setVisibility(View.VISIBLE);
        }

        // The current user's own profile supplies the nickname that is formatted into the default
        // verification message.
        UserInfoEntity userEntity = UCSChat.getUserInfoEntity();
        if (userEntity != null) {
            searchfriendTextAuthmsg.setText(String.format(UCSChatApplication.mContext.getString(R.string.search_user_fragment_add_friend), userEntity.getNickName()));
        } else {
            // With no profile, the greeting is formatted with an empty name and the user is told
            // the nickname could not be read, but sending is still allowed.
            searchfriendTextAuthmsg.setText(String.format(UCSChatApplication.mContext.getString(R.string.search_user_fragment_add_friend), ""));
            SDToastUtils.showShortToast(R.string.get_nickname_fail);
            UCSLogUtils.w("userInfoEntity is null");
            UCSLogUtils.d("userInfoEntity is null");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_add_friend_verify;
    }
}
