/*
 * Android fragment that searches for a user by keyword and sends a friend request to the match.
 * Typing in the SearchEditText drives the presenter's search, and dealResponse shows the first
 * match in a result card. The add button first asks the presenter whether the user is already a
 * friend, then either reports that or applies with the editable verification text. Four areas
 * share the screen: the normal entry list, a progress bar, an empty-result panel and the result
 * card, and each show method makes exactly one of them visible. The current match is kept in
 * searchUserInfo, which is cleared before every search and read by the click handlers.
 */
package com.welrozo.im.module.contacts.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.welrozo.contacts.result.friend.SearchFriendResponse;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.contacts.friend.ModifyAuthMsgActivity;
import com.welrozo.im.module.contacts.friend.PhoneContactsActivity;
import com.welrozo.im.module.contacts.presenter.AddFriendPresenter;
import com.welrozo.im.module.qrcode.CaptureActivity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSSearchFriendResult;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.widget.SearchEditText;
import com.welrozo.im.widget.ShareToInviteWXDialog;
import com.welrozo.voip.utils.VToastUtils;

import java.util.Objects;

public class AddFriendFragment extends BaseFragment {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String SERACH_FRIEND_KEY = "search_friend_key";

    @BindView(R.id.searchfriend_img_face)
    ImageView searchfriendImgFace;
    @BindView(R.id.searchfriend_text_name)
    TextView searchfriendTextName;
    @BindView(R.id.searchfriend_text_sign)
    TextView searchfriendTextSign;
    @BindView(R.id.searchfriend_item_layout)
    LinearLayout searchfriendItemLayout;
    @BindView(R.id.searchfriend_btn_add)
    Button searchfriendBtnAdd;
    @BindView(R.id.image_userinfo)
    ImageView imageUserinfo;
    @BindView(R.id.searchfriend_text_authmsg)
    TextView searchfriendTextAuthmsg;
    @BindView(R.id.searchfriend_layout_authmsg)
    LinearLayout searchfriendLayoutAuthmsg;
    @BindView(R.id.searchfriend_lyaout_user)
    LinearLayout searchfriendLyaoutUser;
    @BindView(R.id.searchfriend_layout_userinfo)
    LinearLayout searchfriendLayoutUserinfo;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.layout_progress)
    LinearLayout layoutProgress;
    @BindView(R.id.edit_search_key)
    SearchEditText editSearchKey;
    @BindView(R.id.layout_normal)
    LinearLayout layoutNormal;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.rl_scan)
    RelativeLayout rlScan;
    @BindView(R.id.rl_contact_book)
    RelativeLayout rlContactBook;
    @BindView(R.id.rl_invite_friend)
    RelativeLayout rlInviteFriend;
    @BindView(R.id.btn_invite)
    Button btnInvite;
    @BindView(R.id.search_text_empty_result)
    TextView searchTextEmptyResult;
    @BindView(R.id.layout_search_empty_result)
    LinearLayout layoutSearchEmptyResult;
    Unbinder unbinder;


    /**
     * Request code passed when alertAuthMsg opens ModifyAuthMsgActivity for a result.
     */
    private static final int MODIFY_AUTH_MSG_REQUEST = 0x1;


    /**
     * Initial text for the search box; it stays empty unless the fragment arguments supply a
     * keyword.
     */
    private String searchKey = "";
    /**
     * 查询用户的信息
     */
    private UCSUserPublicInfo searchUserInfo;

    /**
     * Created in initPresenter and used for searching, the friendship check, applying and
     * cancelling requests.
     */
    private AddFriendPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The keyword from the arguments is only stored here. initData puts it into the search
            // box.
            searchKey = getArguments().getString(SERACH_FRIEND_KEY);
        }
    }

    /**
     * The keyword goes into the arguments Bundle rather than a field, so the framework restores it
     * when it re-creates the fragment.
     */
    public static AddFriendFragment newInstance(String keyword) {
        Bundle bundle = new Bundle();
        bundle.putString(SERACH_FRIEND_KEY, keyword);
        AddFriendFragment friendFragment = new AddFriendFragment();
        friendFragment.setArguments(bundle);
        return friendFragment;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddFriendPresenter(this);
    }

    @Override
    protected void initView() {
        CustomVersionUtil.checkShowWeChatEnterView(rlInviteFriend);
    }

    @Override
    protected void initData() {
        editSearchKey.setText(searchKey);
        // A preset keyword is only placed in the box here; the normal layout is shown and no
        // search starts until the search listener fires.
        showNormalLayout();
    }

    @Override
    public void initListener() {
        editSearchKey.setSearchListenerInterface(new SearchEditText.SearchListenerInterface() {
            @Override
            public void searchKey(String key) {
                // Blank input returns to the normal layout; any other key drops a pending request
                // before a new one starts.
                if (!SDTextUtil.isEmpty(key)) {
                    mPresenter.cancelRequest();
                    // The key is compared with the own uid rendered as text; for example, uid 1001
                    // matches the key "1001". That case only shows a toast, and the current layout
                    // stays as it is.
                    if (key.equals(UCSChat.getUid() + "")) {
                        SDToastUtils.showShortToast(getResources().getString(R.string.can_not_add_yourself_as_a_friend));
                        return;
                    }
                    showSearching();
                    // searchWordKey reads the trimmed text from the box again rather than using
                    // the key passed in here.
                    searchWordKey();
                } else {
                    showNormalLayout();
                }
            }

            @Override
            public void cancelSearch() {
                mPresenter.cancelRequest();
            }

            @Override
            public void textChange(String keyword) {
                // Clearing the text also cancels the request and resets the layout; the clear icon
                // is visible only while the box holds text.
                if (SDTextUtil.isEmpty(keyword)) {
                    mPresenter.cancelRequest();
                    imageClear.setVisibility(View.GONE);
                    showNormalLayout();
                } else {
                    imageClear.setVisibility(View.VISIBLE);
                }
            }
        });
        editSearchKey.requestFocus();
        // The soft keyboard is requested 100 ms after requestFocus through a Handler on the
        // current thread's looper, not in the same step.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                SDKeyboardUtils.showSoftInput(editSearchKey);
            }
        }, 100);
    }


    public void showNormalLayout() {
        // Returns quietly when the views are not bound, because async callbacks can call this
        // method.
        if (layoutNormal == null) {
            return;
        }
        layoutNormal.setVisibility(View.VISIBLE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        searchfriendLayoutUserinfo.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    public void showEmptyResultLayout(String msg) {
        // Response callbacks can arrive after the fragment is detached, so nothing is touched
        // then.
        if (!isAdded()) {
            return;
        }
        if (layoutNormal == null) {
            return;
        }
        searchTextEmptyResult.setText(msg);
        // Hides the invite button for every empty result; dealResponse shows it again afterwards
        // only for the invite case, so the order of those two calls matters.
        btnInvite.setVisibility(View.GONE);
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.VISIBLE);
        searchfriendLayoutUserinfo.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.GONE);
    }

    public void showResultLayout() {
        if (layoutNormal == null) {
            return;
        }
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        searchfriendLayoutUserinfo.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);

        // Hides the keyboard once a match is shown; requireNonNull throws if the fragment has no
        // activity at that point.
        SDKeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
    }

    public void showSearching() {
        layoutNormal.setVisibility(View.GONE);
        layoutSearchEmptyResult.setVisibility(View.GONE);
        searchfriendLayoutUserinfo.setVisibility(View.GONE);
        layoutProgress.setVisibility(View.VISIBLE);
    }

    protected void searchWordKey() {
        if (editSearchKey == null) {
            return;
        }
        if (editSearchKey.getText() == null) {
            return;
        }
        // Trimmed, so "  bob " is searched as "bob".
        final String key = editSearchKey.getText().toString().trim();
        if (SDTextUtil.isEmpty(key)) {
            mPresenter.cancelRequest();
            return;
        }
        // Clears the old match so the add and face handlers cannot act on it while the new search
        // runs; sendAddFriend returns early while it is null.
        searchUserInfo = null;
        // key is captured as final so dealResponse can compare it with whatever is in the box when
        // the response arrives.
        mPresenter.searchWordKey(key, new ReqCallback<SearchFriendResponse>() {
            @Override
            public void onCallback(int code, String msg, SearchFriendResponse data) {
                // On failure the server message appears both as a toast and as the empty-result
                // text.
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    dealResponse(data, key);
                } else {
                    SDToastUtils.showShortToast(msg);
                    showEmptyResultLayout(msg);
                }
            }
        });
    }


    public void dealResponse(SearchFriendResponse result, String key) {
        if (!isAdded()) {
            return;
        }
        if (editSearchKey == null) {
            return;
        }
        // The button is re-enabled right after the attach checks, so a new match can be added even
        // if an earlier request had disabled it.
        searchfriendBtnAdd.setEnabled(true);
        final String noResult = UCSChatApplication.mContext.getString(R.string.search_user_fragment_no_more_result);
        if (result != null) {
            // Drops stale responses. If "alice" was searched and the box now holds "alicia", the
            // response is discarded and any pending request is cancelled.
            if (SDTextUtil.isEmpty(key) || editSearchKey.getText() == null || !key.equals(editSearchKey.getText().toString().trim())) {
                mPresenter.cancelRequest();
                return;
            }
            if (result.getResult() == null || result.getResult().getUserPublicInfoList().size() == 0) {
                // A keyword of exactly 11 characters gets the invite text and the invite button,
                // which sends an SMS to the box text. Any other length gets the plain no-result
                // text.
                if (!SDTextUtil.isEmpty(key) && key.length() == 11) {
                    showEmptyResultLayout(UCSChatApplication.mContext.getString(R.string.search_user_fragment_invite_join));
                    btnInvite.setVisibility(View.VISIBLE);
                } else {
                    showEmptyResultLayout(noResult);
                }
            } else {
                // Only the first entry of the list is used, even when several users match.
                UCSUserPublicInfo friend = result.getResult().getUserPublicInfoList().get(0);
                searchUserInfo = friend;
                // 加载头像
                String faceUrl = "";
                // With no avatar, the nickname is passed to Glide as the image source. The
                // placeholder is the female image for sex 2 and the male image for any other
                // value.
                if (!SDTextUtil.isEmpty(friend.getAvatar())) {
                    faceUrl = friend.getAvatar();
                } else {
                    faceUrl = friend.getNickName();
                }
                GlideUtils.loadCircleImage(searchfriendImgFace, faceUrl, (friend.getSex() == 2) ? R.mipmap.face_famale : R.mipmap.face_male);

                searchfriendTextName.setText(friend.getNickName());
                if (!SDTextUtil.isEmpty(friend.getPersonalSignature())) {
                    searchfriendTextSign.setText(friend.getPersonalSignature());
                    searchfriendTextSign.setVisibility(View.VISIBLE);
                } else {
                    // The signature line is always visible; a fixed placeholder text is used when
                    // the signature is empty.
                    searchfriendTextSign.setText(UCSChatApplication.mContext.getString(R.string.search_user_fragment_not_set_signature));
                    searchfriendTextSign.setVisibility(View.VISIBLE);
                }

                showResultLayout();
                // Prefills the verification message from a format string with the own nickname.
                // Without user info the format gets "" instead, and the fragment shows a toast and
                // logs a warning.
                UserInfoEntity userInfoEntity = UCSChat.getUserInfoEntity();
                if (userInfoEntity != null) {
                    searchfriendTextAuthmsg.setText(String.format
                            (UCSChatApplication.mContext.getString(R.string.search_user_fragment_add_friend), userInfoEntity.getNickName()));
                } else {
                    searchfriendTextAuthmsg.setText(String.format
                            (UCSChatApplication.mContext.getString(R.string.search_user_fragment_add_friend), ""));

                    SDToastUtils.showShortToast(R.string.get_nickname_fail);
                    UCSLogUtils.w("userInfoEntity is null");
                    UCSLogUtils.d("userInfoEntity is null");
                }

            }
        } else {
            // result error
            showEmptyResultLayout(noResult);
        }
    }


    /**
     * 不是好友的情况，点击添加好友
     */
    public void notFriend() {
        // Sends the verification text as it currently reads, including any edit made through
        // alertAuthMsg.
        searchfriendBtnAdd.setEnabled(true);
        String authMsg = searchfriendTextAuthmsg.getText().toString();
        mPresenter.applyFriend(searchUserInfo.getUserNumber(), authMsg, -1, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void data) {
                applyFriendResult(code, msg);
            }
        });
    }

    /**
     * 已经是好友的情况
     */
    public void alreadyFriend() {
        // Disables adding for a user who is already a friend, until the next response re-enables
        // the button.
        searchfriendBtnAdd.setEnabled(false);

        String addFriend = String.format(UCSChatApplication.mContext.getString(R.string.search_user_fragment_is_friend), searchUserInfo.getNickName());
        SDToastUtils.showShortToast(addFriend);
    }


    /**
     * 申请成为好友
     */
    public void applyFriendResult(int code, String msg) {
        // Success disables the button so the same request is not sent twice; every failure code
        // just shows its message.
        if (code == CommonCode.COMMON_CODE_SUCCESS) {
            // 发送好友请求
            SDToastUtils.showShortToast(UCSChatApplication.mContext.getString(R.string.search_user_fragment_wait_verify));
            searchfriendBtnAdd.setEnabled(false);
        } else {
            // 错误状态码统一处理
            switch (code) {
                default:
                    SDToastUtils.showShortToast(msg);
                    break;
            }
        }
    }

    @OnClick(R.id.btn_invite)
    public void smsInviteJoinSimba() {
        // The SMS goes to the untrimmed box text, with the download URL resource inserted into the
        // sms_content string.
        if (SDTextUtil.isEmpty(editSearchKey.getText().toString())) {
            return;
        }
        String phone = editSearchKey.getText().toString();
        String smsContent = UCSChatApplication.mContext.getResources().getString(R.string.sms_content, UCSChatApplication.mContext.getResources().getString(R.string.app_download_url));
        CommonUtil.sendSMS(UCSChatApplication.mContext, smsContent, phone);
    }

    @OnClick(R.id.image_clear)
    public void clearText() {
        // Resets the box, cancels any pending search and returns to the normal layout.
        editSearchKey.setText("");
        mPresenter.cancelRequest();
        showNormalLayout();
    }


    @OnClick(R.id.searchfriend_btn_add)
    public void sendAddFriend() {
        // Guards run in this order: fast double click, no match, no network, adding oneself. Only
        // then do the progress dialog and the friendship check start.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (searchUserInfo == null) {
            return;
        }

        if (!NetWorkUtils.isAvailable(getContext())) {
            VToastUtils.display(getContext(), R.string.network_disconnect);
            return;
        }

        // The uid is narrowed to int for comparison with the match's user number.
        final int userid = (int) UCSChat.getUid();

        if (searchUserInfo.getUserNumber() == userid) {
            SDToastUtils.showShortToast(getResources().getString(R.string.can_not_add_yourself_as_a_friend));
            return;
        }
        showProDialog();
        mPresenter.isFriend(searchUserInfo.getUserNumber(), new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean data) {
                // The dialog closes on every callback; the branch depends only on data, and the
                // result code is not checked.
                dismissProDialog();
                if (data) {
                    alreadyFriend();
                } else {
                    notFriend();
                }
            }
        });
    }


    @OnClick(R.id.searchfriend_img_face)
    public void onViewClicked() {
        // Opens the detail page for the current match.
        FriendInfoDetailActivity.startThisActivity(getActivity(), searchUserInfo.getUserNumber(), false);
    }

    /**
     * 修改验证信息
     */
    @OnClick({R.id.searchfriend_layout_authmsg, R.id.searchfriend_text_authmsg})
    public void alertAuthMsg() {
        // Passes the current verification text, so editing starts from it; the edited text comes
        // back through onActivityResult.
        ModifyAuthMsgActivity.startThisActivityForResult(this, searchfriendTextAuthmsg.getText().toString(), MODIFY_AUTH_MSG_REQUEST);
    }

    @OnClick({R.id.rl_scan, R.id.rl_contact_book, R.id.rl_invite_friend})
    public void onAddFriendClick(View view) {
        // Hides the keyboard before any of the three entries navigates away.
        SDKeyboardUtils.hideSoftInput(Objects.requireNonNull(getActivity()));
        switch (view.getId()) {
            case R.id.rl_scan:
                CaptureActivity.startThisActivity(getActivity());
                break;
            case R.id.rl_contact_book:
                Intent intent = new Intent(getActivity(), PhoneContactsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_invite_friend:
                ShareToInviteWXDialog.showInstance(getActivity());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data replaces the verification text with its auth_msg extra,
        // whatever the request code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String authMsg = data.getStringExtra("auth_msg");
            searchfriendTextAuthmsg.setText(authMsg);
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_friend;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Forwards the stop to the search box; onStart resets its cancel flag with
        // setCancel(false).
        editSearchKey.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        editSearchKey.setCancel(false);
    }
}
