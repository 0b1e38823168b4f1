/*
 * Shows the profile of one user, picked by an integer id in the launching intent. The profile is
 * loaded either as a friend or as a non-friend seen through public info. The screen offers
 * calling, texting, chatting, card sharing and friend requests, and, when opened from a saved
 * card, forwarding, tag editing and removal of that saved item. initData reads the extras and
 * calls getData, which settles the friendship flag; getFriendInfo then picks one of two presenter
 * requests, whose callbacks fill the header and cache the name and avatar. Two observers
 * registered in onCreate rerun getFriendInfo when the shown user or their friendship changes, and
 * onDestroy removes them under the same key. The cached name and avatar feed every later action,
 * so they hold empty strings until the first successful load.
 */
package com.welrozo.im.module.contacts.friend;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IFriendObserver;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.collection.EditTagActivity;
import com.welrozo.im.module.collection.dialog.CollectImageDialog;
import com.welrozo.im.module.collection.dialog.DialogListBean;
import com.welrozo.im.module.collection.presenter.CollectDetailPresenter;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.choose.ChooseToSendCardActivity;
import com.welrozo.im.module.contacts.event.SendUserCardEvent;
import com.welrozo.im.module.contacts.fragment.EnterInfoFragment;
import com.welrozo.im.module.contacts.presenter.FriendInfoPresenter;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.ui.CloudCallMainActivity;
import com.welrozo.im.module.user.info.widget.CustomScrollView;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.friend.UCSFriendInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.widget.CheckCallTypeDialog;

import java.util.ArrayList;
import java.util.List;

public class FriendInfoDetailActivity extends BaseActivity {
    /**
     * Extra keys shared by both start methods and initData; a key renamed in one place but not the
     * other makes initData fall back to its defaults.
     */
    private static final String MY_FRIEND_ID = "my_friend_id";
    private static final String IS_MY_FRIEND = "is_my_friend";
    private static String COLLECT_ID = "collect_id";
    @BindView(R.id.scroll_view)
    CustomScrollView scrollView;
    @BindView(R.id.view_white)
    View viewWhite;
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.iv_user_back)
    ImageView ivUserBack;
    @BindView(R.id.tv_user_name_title)
    TextView tvUserNameTitle;
    @BindView(R.id.iv_nav_more)
    ImageView ivNavMore;
    @BindView(R.id.rl_user_title)
    RelativeLayout rlUserTitle;
    @BindView(R.id.iv_user_face)
    ImageView ivUserFace;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_sign)
    TextView tvUserSign;
    @BindView(R.id.tv_user_bind_phone)
    TextView tvUserBindPhone;
    @BindView(R.id.iv_call_phone)
    ImageView ivCallPhone;
    @BindView(R.id.iv_send_msg)
    ImageView ivSendMsg;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_enter_info)
    LinearLayout llEnterInfo;
    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    @BindView(R.id.ll_send_msg)
    LinearLayout llSendMsg;
    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    private FriendInfoPresenter mPresenter;
    private CollectDetailPresenter mCollectDetailPresenter;
    /**
     * Zero is also the fallback when the extra is missing, so a launch without an id queries user
     * 0.
     */
    private int mFriendId = 0;
    /**
     * Decides which request getFriendInfo sends; it is rewritten by getData's check and by the
     * friend observer.
     */
    private boolean mIsMyFriend = false;
    private String mFriendName = "";
    private String mFriendFace = "";
    /**
     * Null unless launched through startShowCollectCard; a non-empty value sends the more button
     * to the saved-item dialog instead of the popup.
     */
    private String mCollectId;
    /**
     * Lives inside the popup layout, not the activity layout, so it is found in
     * initHeaderPopWindow rather than bound; every visibility change on it needs that method to
     * have run first.
     */
    LinearLayout llAddFriend;
    private SmartPopupWindow headerPopupWindows;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK only for an Application context, because Android requires a new
     * task when an activity is started from a context that is not an activity.
     */
    public static void startThisActivity(Context context, int myFriendId, boolean isMyFriend) {
        Intent intent = new Intent(context, FriendInfoDetailActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(MY_FRIEND_ID, myFriendId);
        intent.putExtra(IS_MY_FRIEND, isMyFriend);
        context.startActivity(intent);
    }

    /**
     * Same as startThisActivity plus the saved-item id, which later enables the saved-item menu
     * behind the more button.
     */
    public static void startShowCollectCard(Context context, String collectId, int myFriendId, boolean isMyFriend) {
        Intent intent = new Intent(context, FriendInfoDetailActivity.class);
        if (context instanceof Application) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(COLLECT_ID, collectId);
        intent.putExtra(MY_FRIEND_ID, myFriendId);
        intent.putExtra(IS_MY_FRIEND, isMyFriend);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reloads only when the changed user list contains the shown id; elements are unboxed for
        // the comparison, so the list must hold no nulls, and break stops at the first match so
        // one event sends at most one request.
        UCSAccount.getUserChangeObservable().registerObserver(getClass().getSimpleName(), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int opType, ArrayList<Integer> userList) {
                for (Integer userId : userList) {
                    if (userId == mFriendId) {
                        getFriendInfo();
                        break;
                    }
                }
            }
        });
        // The event object is cast unchecked to a list of user ids. Each matching branch must set
        // mIsMyFriend before calling getFriendInfo, because that method reads the flag to choose
        // between the friend request and the public-info request.
        UCSContacts.getFriendObservable().registerObserver(getClass().getSimpleName(), new IFriendObserver() {
            @Override
            public void notifyObserver(int type, Object object) {
                // 0: friends deleted, 1: friends added
                if (type == 0) {
                    if (object == null) return;
                    List<Integer> userIds = (List<Integer>) object;
                    for (Integer integer : userIds) {
                        if (integer == mFriendId) {
                            mIsMyFriend = false;
                            llAddFriend.setVisibility(View.GONE);
                            llPhone.setVisibility(View.VISIBLE);
                            getFriendInfo();
                            break;
                        }
                    }
                } else if (type == 1) {
                    if (object == null) return;
                    List<Integer> userIds = (List<Integer>) object;
                    for (Integer integer : userIds) {
                        if (integer == mFriendId) {
                            // A new friendship hides the add-friend entry and shows the phone row
                            // before the reload; setData may then hide the phone row again if no
                            // mobile number comes back.
                            mIsMyFriend = true;
                            llAddFriend.setVisibility(View.GONE);
                            llPhone.setVisibility(View.VISIBLE);
                            getFriendInfo();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FriendInfoPresenter(this);
        mCollectDetailPresenter = new CollectDetailPresenter(this);
    }

    @Override
    protected void initView() {
        // Builds the popup before anything else so llAddFriend exists before any data callback
        // touches it.
        initHeaderPopWindow();
        // On KitKat and later the spacer is shown and its height set to the status-bar height from
        // SDScreenUtils; below that it is hidden. The cast assumes the spacer sits in a
        // FrameLayout, otherwise it throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            viewStatus.setVisibility(View.VISIBLE);
            int height = SDScreenUtils.getStatusHeight(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewStatus.getLayoutParams();
            params.height = height;
            viewStatus.setLayoutParams(params);
        } else {
            viewStatus.setVisibility(View.GONE);
        }
        CustomVersionUtil.checkShowTeleconference(llCallPhone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_detail;
    }

    @Override
    protected void initData() {
        // Both the id and the flag must be read before getData, which uses them to choose its
        // first request.
        mFriendId = getIntent().getIntExtra(MY_FRIEND_ID, 0);
        mIsMyFriend = getIntent().getBooleanExtra(IS_MY_FRIEND, false);
        mCollectId = getIntent().getStringExtra(COLLECT_ID);
        getData();
    }

    @Override
    public void initListener() {
        scrollView.setOnScrollListener(new CustomScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // The header fades in over the first 48 dp of scroll. At a density where 48 dp is
                // 96 px, scrollY 48 gives alpha 0.5 with the title hidden, scrollY 96 gives 1 and
                // shows the title, and scrollY 200 gives about 2.08, clamped to 1.
                float alpha = (float) scrollY / SDSizeUtils.dp2px(48.0f);
                if (alpha >= 1) {
                    tvUserNameTitle.setVisibility(View.VISIBLE);
                    alpha = 1.0f;
                } else {
                    tvUserNameTitle.setVisibility(View.GONE);
                }
                viewWhite.setAlpha(alpha);
                viewStatus.setAlpha(alpha);
            }
        });
    }

    /**
     * The popup holds two entries, add friend and share card; each dismisses the popup before
     * starting its action.
     */
    private void initHeaderPopWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share_business_card_pop, null, false);
        llAddFriend = contentView.findViewById(R.id.ll_add_friend);
        llAddFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerPopupWindows.dismiss();
                applyFriend();
            }
        });
        View shareCard = contentView.findViewById(R.id.ll_share_business_card);
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                headerPopupWindows.dismiss();
                sendUserCard();
            }
        });

        // Created once with 0.4 alpha and dismissal on outside touch, then reused by
        // showOrHidePopWindow for every tap on the more icon.
        headerPopupWindows = SmartPopupWindow.Builder.build(this, contentView).setAlpha(0.4f).setOutsideTouchDismiss(true)
                .createPopupWindow();

    }
    /**
     * Toggles, so a second tap on the anchor closes the open popup instead of reopening it.
     */
    private void showOrHidePopWindow(View tagImageView) {
        if (headerPopupWindows.isShowing()){
            headerPopupWindows.dismiss();
        }else {
            headerPopupWindows.showAtAnchorView(tagImageView,2,1,120,0);
        }
    }
    /**
     * When the intent already says friend, the check is skipped and the friend layout is applied
     * at once. Otherwise the presenter is asked, and the answer, unboxed into the flag, decides
     * between showing the add-friend entry and showing the phone row before the details are
     * fetched.
     */
    private void getData() {
        if (!mIsMyFriend) {
            mPresenter.getIsMyFriend(mFriendId, new ReqCallback<Boolean>() {
                @Override
                public void onCallback(int code, String msg, Boolean isMyFriend) {
                    mIsMyFriend = isMyFriend;
                    if (mIsMyFriend) {
                        llAddFriend.setVisibility(View.GONE);
                        llPhone.setVisibility(View.VISIBLE);
                    } else {
                        llAddFriend.setVisibility(View.VISIBLE);
                        llPhone.setVisibility(View.GONE);
                    }
                    getFriendInfo();
                }
            });
        } else {
            llAddFriend.setVisibility(View.GONE);
            llPhone.setVisibility(View.VISIBLE);
            getFriendInfo();
        }

    }


    private void initEnterInfoView(ArrayList<UCSEnterUserInfo> infoList) {
        // Tab letters follow list position, not tab count: entry 0 is A, entry 27 wraps to B, and
        // if entry 1 is null and skipped the two tabs read A and C.
        String printDefault[] = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
                "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < infoList.size(); i++) {
            UCSEnterUserInfo enterUserInfo = infoList.get(i);
            if (enterUserInfo != null) {
                String tabTitle = getString(R.string.user_data_convert_util_company) + printDefault[i % printDefault.length];
                EnterInfoFragment fragment = new EnterInfoFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets the entry plus the avatar cached at call time, so the avatar
                // is empty if this runs before getFriendInfo succeeds.
                bundle.putParcelable("enter_info_bean", enterUserInfo);
                bundle.putString("friend_avatar",mFriendFace);
                fragment.setArguments(bundle);
                adapter.addFragment(fragment, tabTitle);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.setAdapter(adapter);
        // Keeps up to two pages on each side of the current one alive; setupWithViewPager then
        // fills the tabs from the adapter's getPageTitle.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Only a success code with a non-null body updates the screen and the cached name and avatar;
     * a failed call leaves earlier values in place. The name comes from getShowName for friends
     * and getNickName otherwise.
     */
    private void getFriendInfo() {
        if (mIsMyFriend) {
            mPresenter.getFriendInfo(mFriendId, new ReqCallback<UCSFriendInfo>() {
                @Override
                public void onCallback(int code, String msg, UCSFriendInfo friendInfo) {
                    if (code == CommonCode.COMMON_CODE_SUCCESS && friendInfo != null) {
                        setData(friendInfo);
                        mFriendName = friendInfo.getShowName();
                        mFriendFace = friendInfo.getAvatar();
                    }
                }
            });
        } else {
            mPresenter.getUserPublicInfo(mFriendId, new ReqCallback<UCSUserPublicInfo>() {
                @Override
                public void onCallback(int code, String msg, UCSUserPublicInfo userPublicInfo) {
                    if (code == CommonCode.COMMON_CODE_SUCCESS && userPublicInfo != null){
                        setData(userPublicInfo);
                        mFriendName = userPublicInfo.getNickName();
                        mFriendFace = userPublicInfo.getAvatar();
                    }
                }
            });
        }
    }

    private void setData(UCSFriendInfo bean) {
        if (bean == null) return;
        // Falls back to the show name when the avatar is empty, passing that string to the image
        // loader with face_male as the placeholder.
        String faceUrl = "";
        if (!SDTextUtil.isEmpty(bean.getAvatar())) {
            faceUrl = bean.getAvatar();
        } else {
            faceUrl = bean.getShowName();
        }
        GlideUtils.loadCircleImage(ivUserFace, faceUrl, R.drawable.face_male);
        tvUserName.setText(bean.getShowName());
        tvUserNameTitle.setText(bean.getShowName());
        if (SDTextUtil.isEmpty(bean.getPersonalSignature())) {
            tvUserSign.setText(getString(R.string.this_guy_is_very_lazy));
        } else {
            tvUserSign.setText(bean.getPersonalSignature());
        }
        // The number text is set before the empty check. The phone row is only ever hidden here,
        // never shown, so showing it again relies on getData or the friend observer.
        tvUserBindPhone.setText(bean.getMobile());
        if (SDTextUtil.isEmpty(bean.getMobile())) {
            llPhone.setVisibility(View.GONE);
        }
        tvUserId.setText(String.valueOf(bean.getFriendNumber()));

        // State 0 hides the add-friend entry; any other value shows it.
        if (bean.getState() == 0) {
            llAddFriend.setVisibility(View.GONE);
        } else {
            llAddFriend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public-info variant: it leaves the title and phone fields untouched and always shows the
     * add-friend entry.
     */
    private void setData(UCSUserPublicInfo bean) {
        if (bean == null) return;
        String faceUrl = "";
        if (!SDTextUtil.isEmpty(bean.getAvatar())) {
            faceUrl = bean.getAvatar();
        } else {
            faceUrl = bean.getNickName();
        }
        GlideUtils.loadCircleImage(ivUserFace, faceUrl, R.drawable.face_male);
        tvUserName.setText(bean.getNickName());
        if (SDTextUtil.isEmpty(bean.getPersonalSignature())) {
            tvUserSign.setText(getString(R.string.this_guy_is_very_lazy));
        } else {
            tvUserSign.setText(bean.getPersonalSignature());
        }
        tvUserId.setText(String.valueOf(bean.getUserNumber()));
        llAddFriend.setVisibility(View.VISIBLE);
    }

    /**
     * 添加好友
     */
    private void applyFriend() {
        // The success toast only reports that the request was sent; this callback does not change
        // mIsMyFriend, which changes only through getData or the friend observer.
        mPresenter.addFriend(mFriendId, new ReqCallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void data) {
                if (code == CommonCode.COMMON_CODE_SUCCESS) {
                    SDToastUtils.showShortToast(R.string.userinfo_add_friend_request_send_successfully);
                } else {
                    SDToastUtils.showShortToast(msg);
                }
            }
        });
    }

    /**
     * Keeps fragments and titles in two parallel lists filled together by addFragment, so one
     * position indexes both.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    @OnClick({R.id.iv_call_phone, R.id.iv_user_back, R.id.iv_nav_more, R.id.iv_send_msg, R.id.ll_call_phone, R.id.ll_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_call_phone:
                // Digits are read back from the phone text view rather than from a data bean, so
                // this depends on setData having filled it; with no digits the tap does nothing.
                // The dialog's listeners capture this number.
                String phoneNumber = getNumber(tvUserBindPhone.getText().toString().trim());
                if (SDTextUtil.isEmpty(phoneNumber)) {
                    return;
                }
                CheckCallTypeDialog dialog = new CheckCallTypeDialog(this);
                dialog.setOnPhoneCallListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.callingPhone(FriendInfoDetailActivity.this,phoneNumber);
                    }
                });
                dialog.setOnVOIPCallListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CommonUtil.callingUCSVoipAudio(phoneNumber,mFriendName,mFriendFace);
                    }
                });
                dialog.show();
                break;
            case R.id.iv_nav_more:
                // A saved-card launch shows the saved-item menu; any other launch toggles the
                // share and add popup under the more icon.
                if (!SDTextUtil.isEmpty(mCollectId)) {
                    showCollectDialog();
                } else {
                    showOrHidePopWindow(ivNavMore);
                }
                break;
            case R.id.iv_send_msg:
                String phoneNumber2 = getNumber(tvUserBindPhone.getText().toString().trim());
                if (SDTextUtil.isEmpty(phoneNumber2)) {
                    return;
                }
                CommonUtil.sendSMS(this, "", phoneNumber2);
                break;
            case R.id.iv_user_back:
                onBackPressed();
                break;
            case R.id.ll_call_phone:
                // Builds a member entry from the cached name, the digits, the value 2 and the
                // avatar, attaches the user id, and passes it to TmCache.getFromSelect before
                // opening CloudCallMainActivity with hadChoose set.
                String number = getNumber(tvUserBindPhone.getText().toString().trim());
                Intent intent = new Intent(getActivity(), CloudCallMainActivity.class);
                intent.putExtra("hadChoose",true);
                MemberStateBean memberStateBean = new MemberStateBean(mFriendName, number, 2,mFriendFace);
                memberStateBean.setSimbaID(mFriendId);
                TmCache.getFromSelect(memberStateBean);
                startActivity(intent);
                break;
            case R.id.ll_send_msg:
                // Opens the chat with the user id and the cached name and avatar, which are empty
                // strings until getFriendInfo succeeds.
                ChatIntent chatIntent = new ChatIntent(mFriendId, 1);
                chatIntent.setSessionName(mFriendName);
                chatIntent.setSessionHead(mFriendFace);
                BaseChatActivity.startActivity(this, chatIntent);
                break;
        }
    }

    /**
     * Removes every run of non-digits, e.g. "12-34 5" becomes "12345"; text with no digits yields
     * an empty string, which the callers treat as no number.
     */
    private String getNumber(String str) {
        return str.replaceAll("\\D+", "");
    }

    private void showCollectDialog() {
        // The items are added in the order forward, edit tags, remove. The click handler switches
        // on position, so reordering them here means updating that switch too.
        List<DialogListBean> collectIntroductionBeanList = new ArrayList<>();
        DialogListBean item1 = new DialogListBean();
        item1.setItemContent(getString(R.string.chatmsg_transpond_str));
        item1.setTextColor(R.color.tm_blue);
        collectIntroductionBeanList.add(item1);
        DialogListBean item2 = new DialogListBean();
        item2.setItemContent(getString(R.string.edit_tags));
        item2.setTextColor(R.color.tm_blue);
        collectIntroductionBeanList.add(item2);
        DialogListBean item3 = new DialogListBean();
        item3.setItemContent(getString(R.string.cancel_collect));
        item3.setTextColor(R.color.collection_red);
        collectIntroductionBeanList.add(item3);

        final CollectImageDialog collectImageDialog = new CollectImageDialog(this, collectIntroductionBeanList);
        collectImageDialog.show();
        collectImageDialog.setCancelClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectImageDialog.dismiss();
            }
        });
        collectImageDialog.setItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                collectImageDialog.dismiss();
                if (adapter.getItem(position) instanceof DialogListBean) {
                    DialogListBean data = (DialogListBean) adapter.getItem(position);
                    if (data == null) return;
                    switch (position) {
                        case 0://转发
                            sendUserCard();
                            break;
                        case 1:
                            // Tag editing receives a one-element list holding this saved item's
                            // id.
                            ArrayList<String> list = new ArrayList<>();
                            list.add(mCollectId);
                            EditTagActivity.startThisActivity(FriendInfoDetailActivity.this, list);
                            break;
                        case 2://取消收藏
                            deleteCollect();
                            break;
                    }
                }
            }
        });

    }

    private void deleteCollect() {
        // The callback's Boolean is unboxed, so it must be non-null. True shows a success toast
        // and closes the screen; false shows the failure toast and keeps the screen open.
        mCollectDetailPresenter.deleteCollect(mCollectId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String msg, Boolean data) {
                if (data) {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_success);
                    finish();
                } else {
                    SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                }
            }
        });
    }

    /**
     * Starts the receiver chooser with a card built from the id and the cached name and avatar;
     * both the popup's share entry and the saved-item forward entry use it.
     */
    private void sendUserCard() {
        SendUserCardEvent event = new SendUserCardEvent();
        event.setChooseReceiver(true);
        event.setCardUserId(mFriendId);
        event.setCardUserAvatar(mFriendFace);
        event.setCardUserName(mFriendName);
        ChooseToSendCardActivity.startThisActivity(getActivity(), event);
    }

    @Override
    protected void onDestroy() {
        // Both unregister calls use the simple class name, the same key given at registration in
        // onCreate, and they run before super.onDestroy.
        UCSAccount.getUserChangeObservable().unRegisterObserver(getClass().getSimpleName());
        UCSContacts.getFriendObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        // The tag is a fixed prefix plus the id in parentheses, e.g. id 42 gives the prefix
        // followed by (42).
        return "个人资料页(" + mFriendId + ")";
    }
}
