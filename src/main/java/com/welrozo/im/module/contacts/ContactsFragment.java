/*
 * Contacts screen that shows the friend list with an alphabetic fast-scroll bar. A list header
 * holds a search entry and a strip of recommended-friend avatars, and taps open chat, group,
 * phone-contact, search and add-friend screens. getFriend and getRecommend ask ContactsPresenter
 * to load data. The observers in setLiveDataObserver then push the ContactsModel LiveData values
 * into the adapter, the fast scroller and the recommend strip. Removals, updates and account
 * changes arrive through the listeners registered in onCreate and through EventBus events.
 * Removals edit the adapter's list in place, then post to getAdapterDataChange so the list and the
 * letter index are redrawn. Every listener is keyed by the class's simple name and removed under
 * that key in onDestroy.
 */
package com.welrozo.im.module.contacts;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IFriendObserver;
import com.welrozo.im.HomeMenuAdapter;
import com.welrozo.im.UCSChat;
import com.welrozo.im.bean.HomeMenuItemBean;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.ContactsListAdapter;
import com.welrozo.im.module.contacts.choose.StartChooseUtil;
import com.welrozo.im.module.contacts.data.ContactsListEntity;
import com.welrozo.im.module.contacts.event.RefreshRecommendEvent;
import com.welrozo.im.module.contacts.event.RemoveFriendEvent;
import com.welrozo.im.module.contacts.friend.PhoneContactsActivity;
import com.welrozo.im.module.contacts.friend.RecommendFriendActivity;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;
import com.welrozo.im.module.contacts.group.MyGroupsActivity;
import com.welrozo.im.module.contacts.model.ContactsModel;
import com.welrozo.im.module.contacts.presenter.ContactsPresenter;
import com.welrozo.im.module.contacts.presenter.RecommendFriendPresenter;
import com.welrozo.im.module.main.IMainFragmentView;
import com.welrozo.im.module.qrcode.CaptureActivity;
import com.welrozo.im.module.search.SearchAllActivity;
import com.welrozo.im.observer.IAccountObserver;
import com.welrozo.im.utils.GetHomeMenuUtil;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.widget.QuickAlphabeticBar;
import com.welrozo.im.widget.UCSEasyRefreshLayout;
import com.welrozo.im.widget.flow.AutoFlowLayout;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragment extends AContactsFragment<ContactsModel> implements IMainFragmentView, View.OnClickListener {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;
    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    private ContactsPresenter mPresenter;
    private SmartPopupWindow headerPopupWindows;
    private LinearLayout llNoRecommand, llNewRecommand;
    private AutoFlowLayout autoFlow;
    private TextView tvNumber;
    private View recommendDiver;
    private ContactsListAdapter mContactsListAdapter;
    private LinearLayout mLayoutSessionListSearch;
    private Activity mainActivity;
    /**
     * Starts at 7 but initData replaces it from the screen width. It caps both the number of
     * recommendations requested and the number of avatars drawn in the strip.
     */
    private int mRecommendCount = 7;// 推荐用户的个数
    private RecommendFriendPresenter mRecommendPresenter;

    public ContactsFragment() {

    }

    /**
     * The arguments are set before the fragment is attached, so initFromParams finds both keys
     * when initPresenter runs.
     */
    public static ContactsFragment newInstance(boolean isShowBackBtn, String defaultTitleName) {

        ContactsFragment fragment = new ContactsFragment();
        fragment.setArguments(AContactsFragment.getDefaultBundle(isShowBackBtn, defaultTitleName));
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with SDEventManager.unregister in onDestroy; the @Subscribe onMessageEvent
        // methods receive the events.
        SDEventManager.register(this);

        UCSChat.getUCSChatObserver().registerAccountObserver(getClass().getSimpleName(), new IAccountObserver() {
            @Override
            public void loginProgress(int progress) {
                // Only progress 0 triggers a friend reload; the other account callbacks do nothing
                // here.
                if (progress == 0) {
                    getFriend();
                }
            }

            @Override
            public void loginState(boolean successful) {

            }

            @Override
            public void loginInfoChange() {

            }

            @Override
            public void userInfoChange() {

            }
        });

        UCSContacts.getFriendObservable().registerObserver(getClass().getSimpleName(), new IFriendObserver() {
            @Override
            public void notifyObserver(int opt, Object object) {
                // opt 0 carries the ids of removed friends and opt 1 an update. Any other opt
                // value is ignored.
                switch (opt) {
                    case 0:
                        // The payload cast is unchecked. A payload that is not a list of Integer
                        // throws inside this try, and the exception is only printed.
                        try {
                            final List<Integer> friendId = (List<Integer>) object;
                            removeItemData(friendId);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        // Session records are updated only when the payload is a List, but the
                        // friend list is reloaded either way.
                        if (object instanceof List) {
                            UCSSession.updateFriendById((List<Integer>) object);
                        }
                        getFriend();
                        break;
                }
            }
        });

        UCSAccount.getUserChangeObservable().registerObserver(getClass().getSimpleName(), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int loginUserId, ArrayList<Integer> userIds) {
                // A change with an empty id list is ignored, so no reload happens.
                if (SDTextUtil.isEmptyList(userIds)) {
                    return;
                }
                //  不为空的时候，重新获取好友
                getFriend();
            }
        });
    }


    @Override
    protected void initPresenter() {
        // The super call fills the back-button flag and the title that initHeadView reads.
        super.initPresenter();
        mainActivity = getActivity();
        // mainActivity is kept for the layout manager and the popup, and onBackPressed clears it.
        mPresenter = new ContactsPresenter(this, mDataModel);
        mRecommendPresenter = new RecommendFriendPresenter(this);
    }

    @Override
    public void setLiveDataObserver(ContactsModel data) {
        // Ends any pull-to-refresh, then replaces the list. If the adapter has not been created
        // yet, the delivered list is dropped. The fast scroller is shown only when the adapter
        // reports a non-empty letter index.
        data.getFriend().observe(this, new Observer<List<ContactsListEntity>>() {
            @Override
            public void onChanged(@Nullable List<ContactsListEntity> contactsListEntities) {
                mEasyRefreshLayout.refreshComplete();
                if (mContactsListAdapter != null) {
                    mContactsListAdapter.setNewData(contactsListEntities);
                    if (fastScroller != null) {
                        if (!mContactsListAdapter.getLetterIndex().isEmpty()) {
                            fastScroller.setVisibility(View.VISIBLE);
                            fastScroller.setAlphaIndexer(mContactsListAdapter.getLetterIndex());
                        } else {
                            fastScroller.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // A null value, which getRecommend and onClick post to clear the strip, makes setAutoFlow
        // show the no-recommendation row.
        data.getRecommend().observe(this, new Observer<AutoRecommendBean>() {
            @Override
            public void onChanged(@Nullable AutoRecommendBean autoRecommendBean) {
                setAutoFlow(autoRecommendBean);
            }
        });
        // The Boolean value is not read; every post redraws the list from the adapter's current
        // data.
        data.getAdapterDataChange().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean refresh) {
                setListDataChange();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initView() {
        initHeadView();
        // The header is inflated without a parent and added to the adapter, so its child views are
        // looked up on headView and not on the fragment root.
        View headView = getLayoutInflater().inflate(R.layout.include_personal_contact_head, null, false);
        llNoRecommand = headView.findViewById(R.id.ll_no_recommand);
        llNewRecommand = headView.findViewById(R.id.ll_new_recommand);
        autoFlow = headView.findViewById(R.id.auto_flow);
        tvNumber = headView.findViewById(R.id.tv_number);
        recommendDiver = headView.findViewById(R.id.diver_recommend);
        // Load-more is turned off, so the layout only supports pull-to-refresh.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        mLayoutSessionListSearch = headView.findViewById(R.id.mLayoutSessionListSearch);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(layoutManager);
        mContactsListAdapter = new ContactsListAdapter(null);
        mContactsListAdapter.addHeaderView(headView);
        // Keeps the header, with its search entry and recommend strip, visible while the list is
        // empty.
        mContactsListAdapter.setHeaderAndEmpty(true);
        rvContactsList.setAdapter(mContactsListAdapter);
        fastScroller.setListView(rvContactsList);
        // The list starts empty and the scroller hidden until the friend LiveData first delivers.
        mContactsListAdapter.setNewData(null);
        fastScroller.setVisibility(View.GONE);
        // With recommendations turned off in preferences the strip is hidden; getRecommend also
        // skips loading in that case.
        if (!SharePrefs.getRecommand(getActivity())) {
            hideRecommend();
        }
    }

    @Override
    protected void initData() {

        long lastTime = UCSChat.getUCSChatSharePrefManager().getCurrentUserEnterpriseFragmentUpdateTime(getContext());
        mEasyRefreshLayout.setBeforeUpdateTime(lastTime);
        // Gives one 40dp slot per recommended avatar after reserving 80dp. For example, a screen
        // 1080 px wide at 3x density gives (1080 − 240) / 120 = 7, and 7 + 0.5 truncates to 7.
        // This must run before getRecommend, which passes the count to the presenter.
        mRecommendCount = (int) ((SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(80)) / SDSizeUtils.dp2px(40) + 0.5f);
        getFriend();
        getRecommend();
    }


    @Override
    public void initListener() {
        llNoRecommand.setOnClickListener(this);
        llNewRecommand.setOnClickListener(this);
        mLayoutSessionListSearch.setOnClickListener(this);
        // A pull reloads friends and recommendations. The refresh animation stops when the friend
        // observer calls refreshComplete.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                getFriend();
                getRecommend();
            }
        });
        // Only the rl_contact child reacts. Item type 2 is a function entry: type 3 opens phone
        // contacts, type 4 opens my groups, and other types do nothing. Every other item is
        // treated as a friend and opens a chat with that friend.
        mContactsListAdapter.setOnItemChildClickListener(((adapter, view, position) -> {
            if (view.getId() == R.id.rl_contact) {
                // requireNonNull throws if the adapter returns no item for the position.
                final ContactsListEntity contactsListEntity = Objects.requireNonNull(mContactsListAdapter.getItem(position));
                int itemType = contactsListEntity.getItemType();
                if (itemType == 2) {
                    final int functionType = contactsListEntity.getFunctionContacts().getType();
                    switch (functionType) {
                        case 3:
                            startActivity(new Intent(getActivity(), PhoneContactsActivity.class));
                            break;
                        case 4:
                            MyGroupsActivity.startThisActivity(getActivity());
                            break;
                        default:
                            break;
                    }
                } else {
                    final int friendId = contactsListEntity.getFriendNumber();
                    final String friendAlias = contactsListEntity.getFriendAlias();
                    String sessionName;
                    // The chat title uses the alias when it is non-empty and falls back to the
                    // nickname otherwise.
                    if (!SDTextUtil.isEmpty(friendAlias)) {
                        sessionName = friendAlias;
                    } else {
                        sessionName = contactsListEntity.getNickName();
                    }
                    final ChatIntent chatIntent = new ChatIntent(friendId, 1);
                    chatIntent.setSessionName(sessionName);
                    chatIntent.setSessionHead(contactsListEntity.getAvatar());
                    BaseChatActivity.startActivity(getActivity(), chatIntent);

                }
            }
        }));

    }

    @Override
    public void cleanCornerMark() {

    }

    @Override
    public void onClickTab() {

    }

    @Override
    public void onDoubleClickTab() {

    }

    private void initHeadView() {
        /**********************Header相关配置********************************/
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(getDefaultTitleName())
                .setHeaderRight1Icon(R.mipmap.icon_nav_addfriends)
                .initShowView(isShowBackBtn(), false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {

                    @Override
                    public void onRight2() {

                    }

                    @Override
                    public void onRight1() {
                        toAddFriends();
                    }

                    @Override
                    public void onLeft() {
                        // The left icon does something only when the back button was requested in
                        // the arguments.
                        if (isShowBackBtn()) {
                            ContactsFragment.this.onBackPressed();
                        }
                    }
                });
    }

    /**
     * Removes from the adapter's backing list every entry whose friend number matches one of the
     * ids, without notifying the adapter. The redraw comes from the post at the end. For example,
     * ids [5, 9] drop the entries for friends 5 and 9 and keep the rest.
     */
    private void removeItemData(List<Integer> friendId) {
        if (SDTextUtil.isEmptyList(friendId)) {
            return;
        }
        // 从联系人列表中移除被删除的好友
        if (!SDTextUtil.isEmptyList(mContactsListAdapter.getData())) {
            for (Iterator<ContactsListEntity> iterator = mContactsListAdapter.getData().iterator(); iterator.hasNext(); ) {
                final ContactsListEntity group = iterator.next();
                if (group == null) {
                    continue;
                }
                for (int id : friendId) {
                    if (group.getFriendNumber() == id) {
                        iterator.remove();
                    }
                }
            }
        }

        // postValue lets this run from any thread; the adapterDataChange observer then calls
        // setListDataChange on the main thread.
        mDataModel.getAdapterDataChange().postValue(true);
    }

    /**
     * Redraws from the list that removeItemData or onMessageEvent has already edited, then updates
     * the fast scroller the same way the friend observer does.
     */
    private void setListDataChange() {
        mContactsListAdapter.notifyDataChange(mContactsListAdapter.getData());
        if (fastScroller != null) {
            if (!mContactsListAdapter.getLetterIndex().isEmpty()) {
                fastScroller.setVisibility(View.VISIBLE);
                fastScroller.setAlphaIndexer(mContactsListAdapter.getLetterIndex());
            } else {
                fastScroller.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides both recommendation rows and the divider; setAutoFlow shows the divider again.
     */
    private void hideRecommend() {
        llNoRecommand.setVisibility(View.GONE);
        llNewRecommand.setVisibility(View.GONE);
        recommendDiver.setVisibility(View.GONE);
    }

    /**
     * The preference is checked here as well, so a refresh or RefreshRecommendEvent never loads
     * recommendations while they are turned off.
     */
    private void getRecommend() {
        if (!SharePrefs.getRecommand(getActivity())) {
            return;
        }
        // Clearing first shows the no-recommendation row until a new result reaches the recommend
        // LiveData.
        mDataModel.getRecommend().postValue(null);
        mPresenter.getRecommend(mRecommendCount);
    }

    private void getFriend() {
        // The callback body is empty, so the list changes only through the getFriend LiveData
        // observed in setLiveDataObserver.
        mPresenter.getFriend(new ReqCallback<List<ContactsListEntity>>() {
            @Override
            public void onCallback(int code, String msg, List<ContactsListEntity> data) {
            }
        });
    }

    // 初始化popupwindow
    private void initHeaderPopWindow() {
        // Builds the header menu popup. Menu type 1 creates a group chat, 2 opens add-friends and
        // 3 opens the QR scanner; the popup is dismissed before any of these runs.
        // showOrHidePopWindow needs headerPopupWindows to have been built here first.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_menu, null, false);
        final RecyclerView rvMenu = view.findViewById(R.id.rv_menu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(layoutManager);
        HomeMenuAdapter menuAdapter = new HomeMenuAdapter(GetHomeMenuUtil.getHomeMenuList());
        rvMenu.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final HomeMenuItemBean homeMenuItemBean = menuAdapter.getItem(position);
                if (homeMenuItemBean == null) {
                    return;
                }
                headerPopupWindows.dismiss();
                switch (homeMenuItemBean.getMenuType()) {
                    case 1:
                        toGroupChat();
                        break;
                    case 2:
                        toAddFriends();
                        break;
                    case 3:
                        toQr();
                        break;
                    default:
                        break;
                }
            }
        });

        headerPopupWindows = SmartPopupWindow.Builder.build(mainActivity, view)
                .setAlpha(0.4f).setOutsideTouchDismiss(true)
                .createPopupWindow();
        // Whenever the popup closes, the right header icon plays the rate_end animation, the
        // counterpart of rate_start in showOrHidePopWindow.
        headerPopupWindows.setOnDismissListener(() -> viewAnimation(mContactsHeaderView.getHeaderRight1(), R.anim.rate_end));

    }


    /**
     * 推荐好友的效果图
     */
    private void setAutoFlow(AutoRecommendBean autoRecommendBean) {
        // A null bean or an empty user list shows the no-recommendation row. Otherwise the strip
        // is rebuilt with at most mRecommendCount avatars.
        if (autoRecommendBean == null || SDTextUtil.isEmptyList(autoRecommendBean.getRecommendUserInfos())) {
            llNoRecommand.setVisibility(View.VISIBLE);
            llNewRecommand.setVisibility(View.GONE);
        } else {
            llNoRecommand.setVisibility(View.GONE);
            llNewRecommand.setVisibility(View.VISIBLE);
            autoFlow.clearViews();
            List<RecommendUserInfo> recommendUserInfos = autoRecommendBean.getRecommendUserInfos();
            for (int i = 0; i < recommendUserInfos.size() && i < mRecommendCount; i++) {
                RecommendUserInfo recommendUser = recommendUserInfos.get(i);
                String headUrl = recommendUser.getAvatar();
                // When the avatar is empty, the alias and then the nickname are passed to the
                // image loader in its place.
                if (SDTextUtil.isEmpty(headUrl)) {
                    headUrl = recommendUser.getAliaName();
                }
                if (SDTextUtil.isEmpty(headUrl)) {
                    headUrl = recommendUser.getNickName();
                }
                View itemView = getLayoutInflater().inflate(R.layout.item_auto_flow, null);
                ImageView ivHead = itemView.findViewById(R.id.iv_recommand_head);
                GlideUtils.loadCircleImage(ivHead, headUrl, R.drawable.face_male);
                autoFlow.addView(itemView);
            }
            // The count is capped for display: a total of 150 shows "99", while 42 shows "42".
            tvNumber.setText(autoRecommendBean.getTotalCount() > 99 ? "99" : String.valueOf(autoRecommendBean.getTotalCount()));
        }
        // The divider is shown in both branches, reversing hideRecommend.
        recommendDiver.setVisibility(View.VISIBLE);
    }

    private void showOrHidePopWindow(View view) {
        // A tap toggles the popup, and the open animation plays only when the popup is shown.
        if (headerPopupWindows.isShowing()) {
            headerPopupWindows.dismiss();
        } else {
            // 设置弹出动画
            viewAnimation(view, R.anim.rate_start);
            headerPopupWindows.showAtAnchorView(view, 2, 1, 120, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoveFriendEvent event) {
        // Ignores a null event, a friend id of 0 or less, and an empty list. Unlike
        // removeItemData, only the first matching entry is removed before the loop stops.
        if (event == null || event.getFriendId() <= 0
                || SDTextUtil.isEmptyList(mContactsListAdapter.getData())) {
            return;
        }

        for (Iterator<ContactsListEntity> iterator = mContactsListAdapter.getData().iterator(); iterator.hasNext(); ) {
            final ContactsListEntity entity = iterator.next();
            if (entity == null) {
                continue;
            }
            if (entity.getFriendNumber() == event.getFriendId()) {
                iterator.remove();
                break;
            }
        }
        mDataModel.getAdapterDataChange().postValue(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRecommendEvent event) {
        // Re-reads the preference, so turning recommendations off hides the strip and turning them
        // on reloads it.
        if (event != null) {
            if (!SharePrefs.getRecommand(getActivity())) {
                hideRecommend();
            } else {
                getRecommend();
            }
        }
    }

    /**
     * 当前页面处于可见见状态，进行联系人读取，
     * 若读取联系人之前权限验证已经通过
     */
    @Override
    public void onResume() {
        super.onResume();
        boolean isAgreePermission = PermissionUtil.selfPermissionGranted(getActivity(), "android.permission.READ_CONTACTS");
        // The day threshold is 1000 × 60 × 60 × 24 = 86,400,000 ms. The stored time comes from
        // SharePrefs and is not written anywhere in this class.
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - SharePrefs.getRecommendTime(getActivity());
        // 当前页面可见，且存在读取联系人权限，且时间间隔超过1天，则再次读取联系人
        if (isVisible() && isAgreePermission && interval > 1000L * 60 * 60 * 24) {
            mRecommendPresenter.readContact(getActivity(), null);
        }
    }

    @Override
    public void onBackPressed() {
        // mainActivity is set to null afterwards, so a later call falls back to the host
        // activity.
        Activity activity = mainActivity != null ? mainActivity : getActivity();
        // If both the stored and the host activity are null, nothing happens.
        if (activity != null) {
            activity.onBackPressed();
        }
        mainActivity = null;
    }

    @Override
    public void onDestroy() {
        // Removes the EventBus subscription and all three listeners under the same keys they were
        // registered with in onCreate, before the base class tears down.
        SDEventManager.unregister(this);
        UCSContacts.getFriendObservable().unRegisterObserver(getClass().getSimpleName());
        UCSAccount.getUserChangeObservable().unRegisterObserver(getClass().getSimpleName());
        UCSChat.getUCSChatObserver().unregisterAccountObserver(getClass().getSimpleName());
        super.onDestroy();
    }

    /**
     * 创建群聊
     */
    private void toGroupChat() {
        StartChooseUtil.createGroup(getActivity());
    }

    private void toAddFriends(){
        startActivity(new Intent(getActivity(), AddFriendsOrGroupActivity.class));
    }
    private void toQr() {
        CaptureActivity.startThisActivity(Objects.requireNonNull(getActivity()));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both recommend rows clear the strip and open the recommendation screen. The strip stays
        // on the no-recommendation row until getRecommend runs again, through a refresh or a
        // RefreshRecommendEvent.
        if (id == R.id.ll_no_recommand || id == R.id.ll_new_recommand) {
            // 好友推荐
            mDataModel.getRecommend().postValue(null);
            startActivity(new Intent(getActivity(), RecommendFriendActivity.class));
        } else if (id == R.id.mLayoutSessionListSearch) {
            SearchAllActivity.startThisActivity(getActivity(), 0);
        }
    }
}
