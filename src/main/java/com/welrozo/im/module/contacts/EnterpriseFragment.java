/*
 * Drives the enterprise contacts tab: a list whose header holds search, friends, phone contacts,
 * groups, create or join enterprise prompts and a friend recommendation strip, followed by
 * enterprise, department and frequent-contact rows. EnterpriseContactPresenter fills the LiveData
 * of EnterpriseContactsModel, and setLiveDataObserver pushes that data into the adapter and the
 * recommendation strip. Reloads go through getData and come from pull-to-refresh, login progress,
 * event-bus events and enterprise notifications. Enterprise notifications are first checked
 * against the enterprise ids already shown in the adapter. The observers and event-bus
 * registration set up in initPresenter and initListener are removed in onDestroy.
 */
package com.welrozo.im.module.contacts;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.google.gson.Gson;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.brameto.base.widget.popupwindow.SmartPopupWindow;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IEnterObserver;
import com.welrozo.contacts.observer.IFriendObserver;
import com.welrozo.im.HomeMenuAdapter;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.bean.HomeMenuItemBean;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.EnterpriseContactsListAdapter;
import com.welrozo.im.module.contacts.choose.StartChooseUtil;
import com.welrozo.im.module.contacts.data.EnterpriseContactsListEntity;
import com.welrozo.im.module.contacts.enterprise.CreateEnterActivity;
import com.welrozo.im.module.contacts.enterprise.DepartmentTreeActivity;
import com.welrozo.im.module.contacts.enterprise.EnterManagerActivity;
import com.welrozo.im.module.contacts.enterprise.MyFriendActivity;
import com.welrozo.im.module.contacts.event.RefreshRecommendEvent;
import com.welrozo.im.module.contacts.event.SetDefaultEnterEvent;
import com.welrozo.im.module.contacts.event.UsualDeptChangeEvent;
import com.welrozo.im.module.contacts.friend.PhoneContactsActivity;
import com.welrozo.im.module.contacts.friend.RecommendFriendActivity;
import com.welrozo.im.module.contacts.group.AddFriendsOrGroupActivity;
import com.welrozo.im.module.contacts.group.MyGroupsActivity;
import com.welrozo.im.module.contacts.model.EnterpriseContactsModel;
import com.welrozo.im.module.contacts.presenter.EnterpriseContactPresenter;
import com.welrozo.im.module.contacts.presenter.RecommendFriendPresenter;
import com.welrozo.im.module.main.IMainFragmentView;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.module.qrcode.CaptureActivity;
import com.welrozo.im.module.search.SearchAllActivity;
import com.welrozo.im.observer.IAccountObserver;
import com.welrozo.im.sdk.UCSConfig;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSDeptMemberInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptRemoveBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberAddBean;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.CustomVersionUtil;
import com.welrozo.im.utils.GetHomeMenuUtil;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.RecycleViewLayoutManagerUtils;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.widget.UCSEasyRefreshLayout;
import com.welrozo.im.widget.flow.AutoFlowLayout;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.AutoRecommendBean;
import com.welrozo.session.storage.db.bean.RecommendUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 企业联系人主页
 */
public class EnterpriseFragment extends AContactsFragment<EnterpriseContactsModel> implements View.OnClickListener, IMainFragmentView {
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;

    /**
     * Header child views, found in initView from the inflated header layout rather than bound by
     * ButterKnife, because the header is not part of the fragment's own layout.
     */
    private LinearLayout llMyfriends, llContacts, llMyGroup, llCreateEnter, llNoRecommand;
    private LinearLayout llNewRecommand, llJoinEnter;
    private RelativeLayout rlSearch;
    private EnterpriseContactPresenter mPresenter;
    private RecommendFriendPresenter mRecommendPresenter;
    private EnterpriseContactsListAdapter mAdapter;
    private Button btnCreateEnter, btnJoinEnter;
    private AutoFlowLayout autoFlow;
    private TextView tvNumber;
    @BindView(R.id.layout_newversion)
    LinearLayout layoutNewversion;
    private View recommendDiver;
    /**
     * Maximum number of recommended avatars drawn in the flow strip and requested from the
     * presenter; 7 until initData recomputes it from the screen width.
     */
    private int mRecommendCount = 7;

    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.loadingIndicatorView)
    ImageView loadingIndicatorView;
    @BindView(R.id.contact_tv_loadnote)
    TextView contactTvLoadnote;

    /**
     * Packs the back-button flag and title into the default bundle that isShowBackBtn and
     * getDefaultTitleName read back in initHeadView.
     */
    public static EnterpriseFragment newInstance(boolean isShowBack, String title) {
        EnterpriseFragment fragment = new EnterpriseFragment();
        fragment.setArguments(getDefaultBundle(isShowBack, title));
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_enterprise;
    }

    /**
     * Runs after super.initPresenter() and hands mDataModel to the enterprise presenter. It also
     * captures the host activity into mainActivity, which initView, the popup builder and
     * onBackPressed use later. The event-bus registration made here is undone in onDestroy.
     */
    @Override
    protected void initPresenter() {
        super.initPresenter();
        mPresenter = new EnterpriseContactPresenter(this, mDataModel);
        mRecommendPresenter = new RecommendFriendPresenter(this);
        mainActivity = getActivity();
        SDEventManager.register(this);
    }

    /**
     * Host activity captured in initPresenter; onBackPressed clears it, after which it falls back
     * to getActivity().
     */
    private Activity mainActivity;

    /**
     * Builds the list header by hand and attaches it to the adapter, so the shortcuts scroll
     * together with the contact rows.
     */
    @Override
    protected void initView() {
        initHeadView();
        View headView = getLayoutInflater().inflate(R.layout.include_enterprise_contact_head, null, false);
        rlSearch = (RelativeLayout) headView.findViewById(R.id.mRLSearch);
        llMyfriends = (LinearLayout) headView.findViewById(R.id.layout_my_friends);
        llContacts = (LinearLayout) headView.findViewById(R.id.layout_contact_list);
        llMyGroup = (LinearLayout) headView.findViewById(R.id.layout_my_group);
        llCreateEnter = (LinearLayout) headView.findViewById(R.id.ll_create_enter);
        btnCreateEnter = (Button) headView.findViewById(R.id.btn_create_enter);
        recommendDiver = headView.findViewById(R.id.diver_recommend);
        llNoRecommand = (LinearLayout) headView.findViewById(R.id.ll_no_recommand);
        llNewRecommand = (LinearLayout) headView.findViewById(R.id.ll_new_recommand);
        autoFlow = (AutoFlowLayout) headView.findViewById(R.id.auto_flow);
        tvNumber = (TextView) headView.findViewById(R.id.tv_number);
        llJoinEnter = (LinearLayout) headView.findViewById(R.id.ll_join_enter);
        btnJoinEnter = (Button) headView.findViewById(R.id.btn_join_enter);
        // Only pull-to-refresh is used; load-more is turned off because the whole list is replaced
        // on each load.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        rvContactsList.setLayoutManager(RecycleViewLayoutManagerUtils.getLinearLayoutManagerVertical(mainActivity));
        // Starts with no data; setLiveDataObserver later supplies the rows through setNewData.
        mAdapter = new EnterpriseContactsListAdapter(null);
        mAdapter.addHeaderView(headView);
        // Keeps the header visible together with the empty view when there are no rows, so the
        // shortcuts and create or join prompts stay reachable.
        mAdapter.setHeaderAndEmpty(true);
        rvContactsList.setAdapter(mAdapter);
        CustomVersionUtil.checkShowEnterContactPhoneContact(llContacts);
        // When the recommendation preference is off, the recommendation rows and their divider are
        // hidden from the start; getRecommend also skips its request in that case.
        if (!SharePrefs.getRecommand(getActivity())) {
            hideRecommend();
        }

    }


    /**
     * Wires header clicks to onClick, registers the account, friend and enterprise observers, and
     * sets up refresh and row-click handling. The observers are keyed by the class's simple name,
     * and onDestroy unregisters them with the same key.
     */
    @Override
    public void initListener() {
        rlSearch.setOnClickListener(this);
        llMyfriends.setOnClickListener(this);
        llContacts.setOnClickListener(this);
        llMyGroup.setOnClickListener(this);
        layoutNewversion.setOnClickListener(this);
        btnCreateEnter.setOnClickListener(this);
        btnJoinEnter.setOnClickListener(this);
        llNoRecommand.setOnClickListener(this);
        llNewRecommand.setOnClickListener(this);
        UCSChat.getUCSChatObserver().registerAccountObserver(EnterpriseFragment.this.getClass().getSimpleName(), new IAccountObserver() {
            @Override
            public void loginState(boolean isLogin) {

            }

            @Override
            public void loginProgress(int loadingType) {
                // Reloads only when the reported loading type is 0; every other loading type is
                // ignored.
                if (loadingType == 0) {
                    getData(0);
                }
            }

            @Override
            public void loginInfoChange() {

            }

            @Override
            public void userInfoChange() {

            }
        });
        UCSContacts.getFriendObservable().registerObserver(EnterpriseFragment.this.getClass().getSimpleName(), new IFriendObserver() {
            @Override
            public void notifyObserver(int type, Object data) {
                // Only type 1 with a List payload is handled; the list is written to the session
                // friend store and nothing else in this fragment changes.
                if (type == 1) {
                    //修改名片
                    if (data instanceof List)
                        UCSSession.updateFriendById((List) data);
                }
            }
        });
        // Maps enterprise notification types to reloads. Each handled type first checks that the
        // payload has the expected bean class. Most types then reload only if the affected
        // enterprise is listed or the current user is affected. Type 1 always reloads, and
        // unlisted types are ignored.
        UCSContacts.getEnterObservable().registerObserver(getClass().getSimpleName(), new IEnterObserver() {
            @Override
            public void notifyObserver(int type, Object data) {
                switch (type) {
                    case 0://创建企业
                    case 2://删除企业
                    case 3://更新企业
                        // Types 0, 2 and 3 carry a list of enterprise ids; example: shown
                        // enterprises 5 and 8 with payload [3, 8] match on 8 and reload.
                        if (data instanceof ArrayList<?>) {
                            ArrayList<Integer> enterIds = (ArrayList<Integer>) data;
                            if (isContainEnter(enterIds))
                                getData(100);
                        }
                        break;
                    case 1://加载企业列表
                        getData(100);
                        break;
                    case 5://企业成员加入
                        if (data instanceof EnterMemberAddBean) {
                            EnterMemberAddBean enterMemberAddBean = (EnterMemberAddBean) data;
                            //判断当前用户是否在该企业中
                            if (isContainMe(enterMemberAddBean.getListUserId()))
                                getData(100);
                        }
                        break;
                    case 6://企业成员退出
                    case 7://企业成员踢出
                        if (data instanceof EnterMemberAddBean) {
                            EnterMemberAddBean enterMemberAddBean = (EnterMemberAddBean) data;
                            //判断该企业是否存在
                            if (isContainEnter(enterMemberAddBean.getEnterId()))
                                getData(100);
                        }
                        break;
                    case 9://部门添加
                        if (data instanceof EnterDeptAddBean) {
                            EnterDeptAddBean bean = (EnterDeptAddBean) data;
                            if (isContainEnter(bean.getEnterId()))
                                getData(100);
                        }
                        break;
                    case 10://部门删除
                    case 11://部门更新
                        if (data instanceof EnterDeptRemoveBean) {
                            EnterDeptRemoveBean bean = (EnterDeptRemoveBean) data;
                            if (isContainEnter(bean.getEnterId()))
                                getData(100);
                        }
                        break;
                    case 12://部门成员添加
                    case 13://部门成员删除
                    case 14://部门成员更新
                        // Department member changes reload only when the current user is among the
                        // listed members.
                        if (data instanceof EnterDeptMemberAddBean) {
                            EnterDeptMemberAddBean bean = (EnterDeptMemberAddBean) data;
                            if (isDeptContainMe(bean.getDeptMembers()))
                                getData(100);
                        }
                        break;
                    case 16://部门排序更新
                        if (data instanceof EnterDeptSortUpdateBean) {
                            EnterDeptSortUpdateBean bean = (EnterDeptSortUpdateBean) data;
                            if (isContainEnter(bean.getEnterId()))
                                getData(100);
                        }
                    default:
                        break;
                }
            }
        });

        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            // Hides the reload banner first; getData shows it again if the load fails.
            @Override
            public void onRefreshing() {
                layoutNewversion.setVisibility(View.GONE);
                getData(0);
                getRecommend();
            }
        });
        /**
         * mAdapter条目点击事件
         */
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Returns early when the position has no item, for example a position outside the data
            // range.
            EnterpriseContactsListEntity entity = mAdapter.getItem(position);
            if (entity == null) return;
            switch (view.getId()) {
                case R.id.tv_change_icon://切换图标点击
                    // Opens the manager screen only when manager access is enabled, the row is an
                    // enterprise and its user number equals the current uid. The Gson round trip
                    // turns the row's enterprise info into a UCSEnterInfo. Without the early
                    // return the code falls through into the row-click handling below.
                    if (CustomVersionUtil.isShowEnterManager() && entity.getItemType() == 0 && entity.getEnterInfo().getUserNumber() == UCSChat.getUid()) {
                        Gson gson = new Gson();
                        String json = gson.toJson(entity.getEnterInfo());
                        UCSEnterInfo enterInfo = gson.fromJson(json, UCSEnterInfo.class);
                        EnterManagerActivity.startThisActivity(EnterpriseFragment.this.getActivity(), enterInfo);
                        return;
                    }
                case R.id.ll_item_view:
                    switch (entity.getItemType()) {
                        case 0://企业
                            //跳转部门详情
                            DepartmentTreeActivity.startThisActivity(getActivity(), entity.getEnterInfo().getEnterId(), "0");
                            break;
                        case 1://部门
                            //跳转部门详情
                            DepartmentTreeActivity.startThisActivity(getActivity(),
                                    entity.getDepartmentInfo().getEnterpriseId(),
                                    entity.getDepartmentInfo().getDeptId()
                            );
                            break;
                        case 2://常用联系人
                            final int targetId = entity.getRecentContacts().getUserNumber();
                            // Tapping the frequent-contact row for oneself does nothing, so no
                            // chat with one's own uid is started.
                            if (targetId == UCSChat.getUid()) return;
                            String targetName = entity.getRecentContacts().getNickName();
                            // The second argument is the chat type passed to ChatIntent, with the
                            // session name and avatar taken from the contact row.
                            ChatIntent intent = new ChatIntent(targetId, 1);
                            intent.setSessionName(targetName);
                            intent.setSessionHead(entity.getRecentContacts().getAvatar());
                            BaseChatActivity.startActivity(getActivity(), intent);
                            break;
                    }
                    break;
            }
        });
    }

    /**
     * Loads the enterprise data, shows the last successful refresh time on the pull header, sizes
     * the recommendation strip, then requests recommendations.
     */
    @Override
    protected void initData() {
        //加载当前用户下的企业联系人
        getData(0);
        long lastTime = UCSChat.getUCSChatSharePrefManager().getCurrentUserEnterpriseFragmentUpdateTime(getContext());
        mEasyRefreshLayout.setBeforeUpdateTime(lastTime);
        // Fits as many 40dp avatars as the width allows after 80dp is set aside; example: 1080 px
        // at 3x density gives (1080 − 240) / 120 = 7, and 7 plus 0.5 truncates to 7.
        mRecommendCount = (int) ((SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(80)) / SDSizeUtils.dp2px(40) + 0.5f);
        getRecommend();
    }

    /**
     * Observers are bound to this fragment, so updates only arrive while its lifecycle is active.
     */
    @Override
    public void setLiveDataObserver(EnterpriseContactsModel model) {
        model.getMyEnterData().observe(this, new Observer<ArrayList<EnterpriseContactsListEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<EnterpriseContactsListEntity> entities) {
                mEasyRefreshLayout.refreshComplete();
                // Stores the finish time of each update; initData reads it back for the pull
                // header.
                UCSChat.getUCSChatSharePrefManager().setCurrentUserEnterpriseFragmentUpdateTime(getContext(), System.currentTimeMillis());
                // When the list is empty, or its first row has no enterprise info, the create and
                // join prompts are handed to CustomVersionUtil, which decides whether to show
                // them. When an enterprise is listed, both prompts are hidden.
                if (SDTextUtil.isEmptyList(entities) || entities.get(0).getEnterInfo() == null) {
                    checkShowCreateEnter();
                    checkShowJoinEnter();
                } else {
                    llCreateEnter.setVisibility(View.GONE);
                    llJoinEnter.setVisibility(View.GONE);
                }

                mAdapter.setNewData(entities);
            }
        });
        model.getRecommend().observe(this, new Observer<AutoRecommendBean>() {
            @Override
            public void onChanged(@Nullable AutoRecommendBean bean) {
                // A null bean, such as the one posted from onClick, shows the empty-recommendation
                // row.
                setAutoFlow(bean);
            }
        });
    }

    /**
     * 隐藏推荐
     */
    private void hideRecommend() {
        llNoRecommand.setVisibility(View.GONE);
        llNewRecommand.setVisibility(View.GONE);
        recommendDiver.setVisibility(View.GONE);

    }

    /**
     * 检测是否有创建企业按钮
     */
    private void checkShowCreateEnter() {
        CustomVersionUtil.checkCreateEnter(llCreateEnter);
    }

    /**
     * 检测是否有加入企业按钮
     */
    private void checkShowJoinEnter() {
        CustomVersionUtil.checkJoinEnter(llJoinEnter);
    }

    /**
     * 更新推荐列表数据
     */
    private void setAutoFlow(AutoRecommendBean bean) {
        if (bean == null || SDTextUtil.isEmptyList(bean.getRecommendUserInfos())) {
            llNoRecommand.setVisibility(View.VISIBLE);
            llNewRecommand.setVisibility(View.GONE);
        } else {
            llNoRecommand.setVisibility(View.GONE);
            llNewRecommand.setVisibility(View.VISIBLE);
            // Clears old avatars first so repeated updates do not stack up views.
            autoFlow.clearViews();
            for (int i = 0; i < bean.getRecommendUserInfos().size(); i++) {
                // Draws at most mRecommendCount avatars even when the bean holds more users.
                if (i >= mRecommendCount) {
                    break;
                }
                RecommendUserInfo user = bean.getRecommendUserInfos().get(i);
                String avatar = user.getAvatar();
                // Falls back from avatar to alias name, then to nickname, as the image source for
                // Glide; face_male is the placeholder.
                if (SDTextUtil.isEmpty(avatar)) {
                    avatar = user.getAliaName();
                }
                if (SDTextUtil.isEmpty(avatar)) {
                    avatar = user.getNickName();
                }
                //加载头像
                View flow = getLayoutInflater().inflate(R.layout.item_auto_flow, null);
                ImageView iv = (ImageView) flow.findViewById(R.id.iv_recommand_head);
                GlideUtils.loadCircleImage(iv, avatar, R.drawable.face_male);
                autoFlow.addView(flow);
            }
            // Caps the displayed total at 99; example: 150 shows "99", and 42 shows "42".
            tvNumber.setText(bean.getTotalCount() > 99 ? "99" : String.valueOf(bean.getTotalCount()));
        }
        recommendDiver.setVisibility(View.VISIBLE);
    }

    private SmartPopupWindow headerPopupWindows;

    /**
     * Builds the plus-button menu popup from GetHomeMenuUtil. Each menu tap closes the popup
     * before acting, and the dismiss listener plays the rate_end animation on the header's right
     * icon.
     */
    private void initHeaderPopWindow() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_menu, null, false);
        RecyclerView rvMenu = (RecyclerView) contentView.findViewById(R.id.rv_menu);
        LinearLayoutManager linearlayout = new LinearLayoutManager(getContext());
        linearlayout.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(linearlayout);
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(GetHomeMenuUtil.getHomeMenuList());
        rvMenu.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            HomeMenuItemBean menuItemBean = homeMenuAdapter.getItem(position);
            if (menuItemBean == null) return;
            // Closes the popup before starting the chosen screen, which also plays the closing
            // animation.
            headerPopupWindows.dismiss();
            switch (menuItemBean.getMenuType()) {
                case 1://群聊
                    toGroupChat();
                    break;
                case 2://添加朋友
                    toAddFriends();
                    break;
                case 3://扫一扫
                    toQr();
                    break;
                case 5://快速发起会议
                    Intent intent = new Intent(getActivity(), NewConferenceMainActivity.class);
                    // Opens the conference screen with MODE set to 3.
                    intent.putExtra("MODE", 3);
                    Objects.requireNonNull(getActivity()).startActivity(intent);
                    break;
                case 6://创建企业
                    Objects.requireNonNull(getActivity()).startActivity(new Intent(getActivity(), CreateEnterActivity.class));
                    break;
            }
        });
        headerPopupWindows = SmartPopupWindow.Builder
                .build(mainActivity, contentView)
                .setAlpha(0.4f)
                .setOutsideTouchDismiss(true)
                .createPopupWindow();
        headerPopupWindows.setOnDismissListener(() -> {
            viewAnimation(mContactsHeaderView.getHeaderRight1(), R.anim.rate_end);
        });
    }

    /**
     * 点击右上角加号按钮显示弹框
     */
    private void showOrHidePopWindow(View v) {
        if (headerPopupWindows.isShowing()) {
            headerPopupWindows.dismiss();
            return;
        }
        viewAnimation(v, R.anim.rate_start);
        // Plays the opening animation, then shows the menu anchored to the tapped view with the
        // given position arguments and a 120 px offset.
        headerPopupWindows.showAtAnchorView(v, 2, 1, 120, 0);
    }

    /**
     * 获取推荐列表数据
     */
    private void getRecommend() {
        // Does nothing when the recommendation preference is off; otherwise asks for as many users
        // as the strip can show.
        if (!SharePrefs.getRecommand(getActivity())) return;
        mPresenter.getRecommend(mRecommendCount);
    }


    /**
     * 获取企业联系人模块数据
     */
    private void getData(int state) {
        mPresenter.getEnterpriseData(state, new ReqCallback<Void>() {
            @Override
            public void onCallback(int responseCode, String responseMsg, Void aVoid) {
                if (responseCode != CommonCode.COMMON_CODE_SUCCESS && layoutNewversion != null) {
                    layoutNewversion.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SetDefaultEnterEvent defaultEnt) {
        // Reloads only for a positive default enterprise id; a null event or an id of 0 or below
        // is ignored.
        if (defaultEnt != null && defaultEnt.getDefaultEnterId() > 0) {
            getData(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UsualDeptChangeEvent usualDeptChangeEvent) {
        if (usualDeptChangeEvent != null) getData(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshRecommendEvent refreshRecommendEvent) {
        if (refreshRecommendEvent != null) {
            // Hides the recommendation area when the preference is turned off, or fetches fresh
            // data when it is on.
            if (!SharePrefs.getRecommand(getActivity())) {
                hideRecommend();
            } else getRecommend();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initHeadView() {
        // The back icon only acts when the fragment was created with the back button shown; the
        // right icon opens add-friends.
        mContactsHeaderView
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(getDefaultTitleName())
                .setHeaderRight1Icon(R.mipmap.icon_nav_addfriends)
                .initShowView(isShowBackBtn(), false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        if (isShowBackBtn()) {
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onRight1() {
                        toAddFriends();
                    }

                    @Override
                    public void onRight2() {
                    }
                });

    }

    /**
     * 检测是不是包含此企业
     */
    private boolean isContainEnter(ArrayList<Integer> entIds) {
        if (!SDTextUtil.isEmptyList(entIds)) {
            ArrayList<Integer> list = new ArrayList<>();
            for (EnterpriseContactsListEntity entity : mAdapter.getData()) {
                if (entity.getItemType() == 0) {
                    list.add(entity.getEnterInfo().getEnterId());
                }
            }
            if (!SDTextUtil.isEmptyList(list)) {
                for (Integer selfIds : list) {
                    for (Integer ids : entIds) {
                        // Uses equals because both sides are Integer objects.
                        if (ids.equals(selfIds)) return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 检测当前用户是否在该企业中
     */
    private boolean isContainMe(ArrayList<Integer> uids) {
        for (Integer uid : uids) {
            // The Integer is unboxed here, so the compare is numeric.
            if (UCSChat.getUid() == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测当前用户是否在该部门中
     */
    private boolean isDeptContainMe(ArrayList<UCSDeptMemberInfo> uids) {
        for (UCSDeptMemberInfo uid : uids) {
            if (UCSChat.getUid() == uid.getUserNumber()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 检测该企业是否存在列表中
     */
    private boolean isContainEnter(int enterId) {
        if (enterId > 0) {
            ArrayList<Integer> list = new ArrayList<>();
            for (EnterpriseContactsListEntity entity : mAdapter.getData()) {
                if (entity.getItemType() == 0) {
                    list.add(entity.getEnterInfo().getEnterId());
                }
            }
            if (!SDTextUtil.isEmptyList(list)) {

                for (Integer selfIds : list) {
                    if (enterId == selfIds) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    @Override
    public void onBackPressed() {
        // The activity reference is cleared after going back, so a later call falls back to the
        // host activity.
        Activity activity = mainActivity != null ? mainActivity : getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        mainActivity = null;
    }

    /**
     * When the tab becomes visible again, a copy of the adapter's data is passed for re-sorting,
     * so the presenter does not work on the adapter's own list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.sortData(new ArrayList<>(mAdapter.getData()));
        }
    }

    /**
     * Re-sorts and may refresh phone contacts, but only while the fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            mPresenter.sortData(new ArrayList<>(mAdapter.getData()));
            // 读取联系人权限 判断是否有读取通讯录的权限
            boolean permission = PermissionUtil.selfPermissionGranted(getActivity(), Manifest.permission.READ_CONTACTS);
            // 获取上次更新通讯录的时间
            long recommendTime = System.currentTimeMillis() - SharePrefs.getRecommendTime(getActivity());
            //            有权限和大于1天时
            if (permission && recommendTime > 24 * 60 * 60 * 1000) {
                // 服务端读取联系人并更新过期数据
                mRecommendPresenter.readContact(getActivity(), null);
            }
        }
    }

    @Override
    public void onClickTab() {

    }

    @Override
    public void onDoubleClickTab() {

    }

    @Override
    public void cleanCornerMark() {

    }

    /**
     * Header taps open screens; the recommendation rows clear the current recommendation before
     * opening the recommend list. The reload banner starts a refresh.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mRLSearch:
                SearchAllActivity.startThisActivity(getActivity(), 0);
                break;
            case R.id.layout_my_friends://好友
                startActivity(new Intent(getActivity(), MyFriendActivity.class));
                break;
            case R.id.layout_contact_list:
                startActivity(new Intent(getActivity(), PhoneContactsActivity.class));
                break;
            case R.id.layout_my_group://群组
                MyGroupsActivity.startThisActivity(getActivity());
                break;
            case R.id.btn_create_enter://创建企业按钮
                Objects.requireNonNull(getActivity()).startActivity(new Intent(getActivity(), CreateEnterActivity.class));
                break;
            case R.id.btn_join_enter://加入企业按钮
                openJoinEnter();
                break;
            case R.id.ll_new_recommand:
            case R.id.ll_no_recommand:
                //清空智能推荐
                mDataModel.getRecommend().postValue(null);
                startActivity(new Intent(getActivity(), RecommendFriendActivity.class));
                break;
            case R.id.layout_newversion://点击有新版本按钮刷新按钮
                // autoRefresh ends up in onRefreshing, which hides this banner and reloads.
                mEasyRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Opens the join-enterprise URL stored in config preferences in the in-app browser.
     */
    private void openJoinEnter() {
        String url = UCSConfig.getConfigSharedPreferencesManager().getMBJoinEnterUrl(UCSChatApplication.getContext());
        BrowserActivity.startThisActivity(getContext(), url, "");
    }

    /**
     * 跳转发起群聊
     */
    private void toGroupChat() {
        StartChooseUtil.createGroup(getActivity());
    }

    /**
     * 跳转添加好友
     */
    private void toAddFriends() {
        startActivity(new Intent(getActivity(), AddFriendsOrGroupActivity.class));
    }

    /**
     * 跳转扫码页面
     */
    private void toQr() {
        CaptureActivity.startThisActivity(Objects.requireNonNull(getActivity()));
    }

    /**
     * Unregisters with the same simple-name key used at registration and removes the event-bus
     * subscription made in initPresenter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //注销监听
        UCSContacts.getEnterObservable().unRegisterObserver(getClass().getSimpleName());
        UCSChat.getUCSChatObserver().unregisterAccountObserver(getClass().getSimpleName());
        UCSContacts.getFriendObservable().unRegisterObserver(getClass().getSimpleName());
        SDEventManager.unregister(this);
    }
}
