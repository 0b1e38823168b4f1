/*
 * Shows the user's own profile tab: a header with avatar, nickname, phone, ID and grade above a
 * list of function groups. initData first fills the list from the presenter's default XML and the
 * header from cached preferences. It then asks the presenter for server items and the grade, and
 * those results return through setResultList and setWCUserGrade. getUserInfo refreshes the header
 * from the live user entity and writes it back to preferences; it runs on resume, when the tab is
 * shown, on pull-to-refresh and on login. A scroll listener fades the top bar in as the page
 * scrolls, and the login observer registered in initData is removed in onDestroy.
 */
package com.welrozo.im.module.myself;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDBarUtils;
import com.brameto.base.utils.SDColorUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.collection.CollectionListActivity;
import com.welrozo.im.module.main.AMainTabFragment;
import com.welrozo.im.module.main.IMainFragmentView;
import com.welrozo.im.module.myself.adapter.FunctionNavGroupAdapter;
import com.welrozo.im.module.myself.bean.FunctionGroup;
import com.welrozo.im.module.qrcode.MyQRCodeActivity;
import com.welrozo.im.module.settings.SettingsActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.observer.IAccountObserver;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

import java.text.MessageFormat;
import java.util.List;

import static java.util.Objects.requireNonNull;

/**
 * 我的
 */

public class MyselfFragment extends AMainTabFragment<MyselfPresenter>
        implements MyselfContract.MyselfView, IMainFragmentView {


    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.mRVFunction)
    RecyclerView mRVFunction;
    /**
     * Created in initData from the default XML groups, so the list has content before any server
     * reply; setResultList swaps in server data only when that data is non-empty.
     */
    private FunctionNavGroupAdapter mFunctionNavGroupAdapter;
    /**
     * Its scroll offset drives the header fade set up in initView.
     */
    @BindView(R.id.mBounceScrollView)
    NestedScrollView mBounceScrollView;
    /**
     * 半透明
     */
    @BindView(R.id.mHeaderRelativeLayout)
    RelativeLayout mHeaderRelativeLayout;
    /**
     * 状态栏占位
     */
    @BindView(R.id.mStatusBar)
    View mStatusBar;
    /**
     * 顶部分隔线
     */
    @BindView(R.id.mVLine)
    View mVLine;
    /**
     * 顶部标题
     */
    @BindView(R.id.mTVTitle)
    TextView mTVTitle;
    /**
     * 用户头像
     */
    private ImageView mIVUserAvatar;
    /**
     * 用户昵称
     */
    private TextView mTVNikeName;
    /**
     * 用户手机号
     */
    private TextView mTVPhoneNum;

    /**
     * 昵称和账号
     */
    private LinearLayout mLLNikeName;
    /**
     * 用户id
     */
    private TextView mTVUserId;
    /**
     * 微信用户等级
     */
    @BindView(R.id.mUserGrade)
    TextView mUserGrade;

    /**
     * 透明度
     */
    private int alpha;
    @BindView(R.id.mIVCode)
    ImageView mIVCode;
    @BindView(R.id.mIVSettings)
    ImageView mIVSettings;

    /**
     * Wraps the tab number in the bundle from getDefaultBundle and attaches it as the fragment's
     * arguments.
     */
    public static MyselfFragment newInstance(String tabNumber) {

        Bundle args = getDefaultBundle(tabNumber);
        MyselfFragment fragment = new MyselfFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @Override
    public String getTabDefaultTitleName() {
        // Reads the string through the application context, so it does not need the fragment to be
        // attached.
        return UCSChatApplication.getContext().getString(R.string.main_tab_title_myself);
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        // The fragment is passed as both constructor arguments; mPresenter must be set before
        // initData, which uses it at once.
        mPresenter = new MyselfPresenter(this, this);
    }

    @Override
    public void setWCUserGrade(int level, String tel) {
        // Default sits before case 1, so any level outside 2 to 5, for example 0 or 6, falls
        // through to the level-1 background.
        switch (level) {
            default:
            case 1:
                mUserGrade.setBackgroundResource(R.drawable.bg_user_grade_1);
                break;
            case 2:
                mUserGrade.setBackgroundResource(R.drawable.bg_user_grade_2);
                break;
            case 3:
                mUserGrade.setBackgroundResource(R.drawable.bg_user_grade_3);
                break;
            case 4:
                mUserGrade.setBackgroundResource(R.drawable.bg_user_grade_4);
                break;
            case 5:
                mUserGrade.setBackgroundResource(R.drawable.bg_user_grade_5);
                break;
        }
        // Text colour depends only on level > 1: level 1 or below gets the default grade colour,
        // and higher levels get white.
        if (level > 1) {
            mUserGrade.setTextColor(getResources().getColor(com.welrozo.voip.R.color.white));
        } else {
            mUserGrade.setTextColor(UCSChatApplication.getContext().getResources().getColor(R.color.wc_user_grade_default));
        }
        mUserGrade.setText(tel);
    }

    @Override
    public void setResultList(List<FunctionGroup> resList) {
        // An empty server list leaves the default XML groups in place; a null list would throw
        // here.
        if (resList.size() > 0) {
            mFunctionNavGroupAdapter.setNewData(resList);
        }
        // The timestamp is saved even when the list is empty; initData reads it back to show the
        // last update time on the refresh layout.
        UCSChat.getUCSChatSharePrefManager().setCurrentUserMyselfFragmentUpdateTime(getContext(), System.currentTimeMillis());
    }

    @Override
    public void completeRefresh() {
        // Ends the indicator started by onRefreshing in initListener; nothing else in this class
        // stops it.
        mEasyRefreshLayout.refreshComplete();
    }

    @Override
    protected void initView() {
        // 设置tab title
        mTVTitle.setText(getTitleName());
        // 判断tab icon的颜色
        if (getResources().getBoolean(R.bool.isIconLightingColor)) {
            // The initial icons assume a fully transparent header; the scroll listener may switch
            // them later.
            mIVSettings.setImageResource(R.mipmap.ic_setting_white);
            mIVCode.setImageResource(R.mipmap.ic_qr_white);
        } else {
            mIVSettings.setImageResource(R.mipmap.ic_setting_black);
            mIVCode.setImageResource(R.mipmap.ic_qr_black);
        }

        // Sizes the placeholder to the real status bar height so the header content starts below
        // it; requireNonNull throws if the fragment is not attached.
        mStatusBar.getLayoutParams().height = SDBarUtils.getStatusBarHeight(requireNonNull(getContext()));
        //消耗事件
        mHeaderRelativeLayout.setOnClickListener(v -> {

        });
        // mutate gives this view its own drawable state, so alpha changes here and in the scroll
        // listener do not affect other views sharing the same background; it starts at 0, fully
        // transparent.
        mHeaderRelativeLayout.getBackground().mutate().setAlpha(0);

        mBounceScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            //最小滑动距离
            private int mSlop = 10;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly with scrollY over maxOffset pixels and is truncated to int.
                // For example, if maxOffset is 60, scrollY 30 gives 127, and scrollY 60 or more
                // gives 255 or above and is clamped. scrollY 0 to 2 gives at most 8, which the
                // mSlop check resets to 0. Between the two thresholds, the title, line and icons
                // keep their last state.
                float maxOffset = SDSizeUtils.dp2px(20);
                // 20是透明度渐变的距离
                alpha = (int) (scrollY / maxOffset * 255);
                // 最大透明度
                if (alpha >= 255) {
                    // Fully opaque: clamp, and show the title and divider that were hidden while
                    // the header was transparent.
                    alpha = 255;
                    mTVTitle.setVisibility(View.VISIBLE);
                    mVLine.setVisibility(View.VISIBLE);
                    // 判断背景颜色 ，的到一个状态栏的颜色
                    int bgcColor = getResources().getColor(com.welrozo.voip.R.color.header_view_bg);
                    // 判断状态栏的颜色
                    if (SDColorUtils.isLightColor(bgcColor)) {
                        // Dark icons are set only when the header background colour counts as
                        // light; otherwise the current icons stay.
                        mIVSettings.setImageResource(R.mipmap.ic_setting_black);
                        mIVCode.setImageResource(R.mipmap.ic_qr_black);
                    }
                }
                // 到达一定的距离
                if (alpha <= mSlop) {
                    // mSlop is compared against alpha, not pixels, so small scrolls snap the
                    // header back to fully transparent.
                    alpha = 0;
                    mTVTitle.setVisibility(View.INVISIBLE);
                    mVLine.setVisibility(View.INVISIBLE);
                    // 判断背景颜色 ，的到一个状态栏的颜色
                    if (getResources().getBoolean(R.bool.isIconLightingColor)) {
                        // Light icons are restored only when the resources ask for light icons,
                        // matching the choice made in initView.
                        mIVSettings.setImageResource(R.mipmap.ic_setting_white);
                        mIVCode.setImageResource(R.mipmap.ic_qr_white);
                    }
                }
                // Applied on every scroll event, including the values between the two thresholds.
                mHeaderRelativeLayout.getBackground().mutate().setAlpha(alpha);
            }
        });

    }

    @Override
    protected void initData() {
        // The adapter starts with the locally parsed groups; the server request later in this
        // method may replace them via setResultList.
        mFunctionNavGroupAdapter = new FunctionNavGroupAdapter(mPresenter.parseItemsDefaultXml());
        // The header is inflated by hand, so its views are found here rather than bound by
        // ButterKnife; they must be assigned before initStartUserInfoActivityEvent, which sets
        // listeners on them.
        View headerView = View.inflate(getContext(), R.layout.header_myself, null);
        mIVUserAvatar = headerView.findViewById(R.id.mIVUserAvatar);
        mTVNikeName = headerView.findViewById(R.id.mTVNikeName);
        mTVPhoneNum = headerView.findViewById(R.id.mTVPhoneNum);
        mLLNikeName = headerView.findViewById(R.id.mLLNikeName);
        mTVUserId = headerView.findViewById(R.id.mTVUserId);
        // 设置背景颜色
        if (getResources().getBoolean(R.bool.isFontLightingColor)) {
            mTVNikeName.setTextColor(Color.WHITE);
            mTVPhoneNum.setTextColor(Color.WHITE);
            mTVUserId.setTextColor(Color.WHITE);
        }

        initStartUserInfoActivityEvent();
        initFunctionEvent(headerView);
        mFunctionNavGroupAdapter.addHeaderView(headerView);
        mRVFunction.setLayoutManager(new LinearLayoutManager(getContext()));
        mRVFunction.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every child except the one at layout position 0 gets a 15dp top gap, separating
                // the groups.
                if (parent.getChildLayoutPosition(view) != 0) {
                    outRect.set(0, SDSizeUtils.dp2px(15), 0, 0);
                }
            }
        });
        mRVFunction.setAdapter(mFunctionNavGroupAdapter);
        mPresenter.getItemsFromServer();

        // Reads the time that setResultList last stored, so the refresh header can show when this
        // tab was last updated.
        long updateTime = UCSChat.getUCSChatSharePrefManager().getCurrentUserMyselfFragmentUpdateTime(getContext());
        mEasyRefreshLayout.setBeforeUpdateTime(updateTime);

        // Any exception in this block is printed and ignored, so a failed preference read leaves
        // the header partly filled but does not stop initData.
        try {
            // Values last saved by getUserInfo fill the header at once; on first run the defaults
            // are empty strings and 0.
            String nickName = SharePrefs.get(requireNonNull(getContext()), "nickName", "");
            String avatar = SharePrefs.get(requireNonNull(getContext()), "avatar", "");
            String mobile = SharePrefs.get(requireNonNull(getContext()), "mobile", "");
            mTVNikeName.setText(nickName);
            mTVPhoneNum.setText(mobile);
            int userId = SharePrefs.get(requireNonNull(getContext()), "userId", 0);
            // A stored userId of 0 means none was cached, so neither the ID line nor the grade
            // request is made.
            if (userId != 0) {
                mTVUserId.setText(MessageFormat.format(getString(R.string.user) + "ID：{0}", String.valueOf(userId)));
                mPresenter.getWcUserGrade(userId);
            }
            // When no avatar is stored, the nickname is passed to GlideUtils instead, with
            // face_male as the placeholder drawable.
            avatar = SDTextUtil.isEmpty(avatar) ? nickName : avatar;
            GlideUtils.loadCircleImage(mIVUserAvatar, avatar, R.drawable.face_male);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 观察登录状态
        UCSChat.getUCSChatObserver().registerAccountObserver(MyselfFragment.class.getName(), new IAccountObserver() {
            @Override
            public void loginProgress(int loginState) {
                // A loginState of 0 reloads the header, items and grade; unlike initData, the
                // grade is requested even if the stored userId is 0.
                if (loginState == 0) {
                    getUserInfo();
                    mPresenter.getItemsFromServer();
                    int userId = SharePrefs.get(requireNonNull(getContext()), "userId", 0);
                    mPresenter.getWcUserGrade(userId);
                }
            }

            @Override
            public void loginState(boolean isLogin) {
                // A login only reloads the header and items; the grade is not requested on this
                // path.
                if (isLogin) {
                    getUserInfo();
                    mPresenter.getItemsFromServer();
                }
            }

            @Override
            public void loginInfoChange() {

            }

            @Override
            public void userInfoChange() {

            }
        });

    }

    /**
     * 初始化功能列表点击事件
     *
     * @param headerView 头部view
     */
    private void initFunctionEvent(View headerView) {
        SharePrefs.get(requireNonNull(getContext()), "userId", 0);
        // 我的关注
        headerView.findViewById(R.id.mMyAttentionLL).setOnClickListener(v -> CollectionListActivity.startThisActivity(MyselfFragment.this.getActivity()));
        // 卡包
        headerView.findViewById(R.id.mMyCardBagLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/member_voucher.html?token=#TOKEN&enterId=#ENTERID", R.string.my_card_bag));
        // 积分
        headerView.findViewById(R.id.mMyIntegralLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/pointslog_list.html?token=#TOKEN&enterId=#ENTERID", R.string.my_integral));
        // 金币
        headerView.findViewById(R.id.mMyGoldCoinLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/favorites.html?token=#TOKEN&enterId=#ENTERID", R.string.goods_collection));
        // 全部订单
        headerView.findViewById(R.id.mAllOrderTV).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/order_list.html?token=#TOKEN&enterId=#ENTERID", R.string.view_all));
        // 待支付
        headerView.findViewById(R.id.mToBePaidLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/order_list.html?data-state=wait_pay&token=#TOKEN&enterId=#ENTERID",
                R.string.to_be_paid));
        // 待发货
        headerView.findViewById(R.id.mToBeDeliveredLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/order_list.html?data-state=order_payed&token=#TOKEN&enterId=#ENTERID",
                R.string.my_be_delivered));
        // 待收货
        headerView.findViewById(R.id.mToBeReceivedLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/order_list.html?data-state=wait_confirm_goods&token=#TOKEN&enterId=#ENTERID",
                R.string.my_be_received));
        // 待评价
        headerView.findViewById(R.id.mToBeEvaluateLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/order_list.html?data-state=finish&token=#TOKEN&enterId=#ENTERID",
                R.string.my_be_evaluate));
        // 退款/售后
        headerView.findViewById(R.id.mRefundAfterSaleLL).setOnClickListener(v -> openFunctionWebView("https://mall" +
                ".example/tmpl/member/member_refund.html?token=#TOKEN&enterId=#ENTERID", R.string.refund_after_sale));
    }

    /**
     * 功能列表打开webview
     *
     * @param url      webview链接
     * @param titleRes 标题
     */
    private void openFunctionWebView(String url, int titleRes) {
        // The URL is passed exactly as given, with its #TOKEN and #ENTERID markers included; no
        // substitution happens here.
        BrowserActivity.startThisActivity(MyselfFragment.this.getActivity(), url,
                MyselfFragment.this.getActivity().getString(titleRes));
    }

    /**
     * 初始化启动用信息界面事件
     */
    private void initStartUserInfoActivityEvent() {
        // The avatar, ID line and name block all open the same user info screen.
        mIVUserAvatar.setOnClickListener(v -> startUserInfoActivity());
        mTVUserId.setOnClickListener(v -> startUserInfoActivity());
        mLLNikeName.setOnClickListener(v -> startUserInfoActivity());
    }

    /**
     * 启动用户信息界面
     */
    private void startUserInfoActivity() {
        UserInfoActivity.startThisActivity(requireNonNull(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the header whenever the fragment resumes, picking up any change to the shared
        // user entity.
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched by show and hide do not resume, so the header is also refreshed when this
        // tab becomes visible again.
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // 设置用户信息
        UserInfoEntity userInfo = UCSChat.getUserInfoEntity();
        // A null entity leaves the header and the cached preferences unchanged.
        if (userInfo != null) {
            mTVNikeName.setText(userInfo.getNickName());
            mTVPhoneNum.setText(userInfo.getMobile());
            mTVUserId.setText(MessageFormat.format(getString(R.string.user) + "ID：{0}",
                    String.valueOf(userInfo.getUserNumber())));
            // Same avatar fallback as in initData: an empty avatar passes the nickname to
            // GlideUtils.
            String avatarUrl = SDTextUtil.isEmpty(userInfo.getAvatar()) ? userInfo.getNickName() :
                    userInfo.getAvatar();
            GlideUtils.loadCircleImage(mIVUserAvatar, avatarUrl, R.drawable.face_male);
            // 存用户数据
            try {
                // Writing these keys lets initData fill the header from cache on the next start; a
                // failed write is only printed.
                SharePrefs.set(requireNonNull(getContext()), "userId", userInfo.getUserNumber());
                SharePrefs.set(requireNonNull(getContext()), "nickName", userInfo.getNickName());
                SharePrefs.set(requireNonNull(getContext()), "avatar", userInfo.getAvatar());
                SharePrefs.set(requireNonNull(getContext()), "mobile", userInfo.getMobile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void initListener() {
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                // A pull refreshes items, header and grade together; the indicator stays until
                // completeRefresh is called.
                mPresenter.getItemsFromServer();
                getUserInfo();
                // Reads userId from preferences, which getUserInfo on the line above has just
                // updated if an entity exists.
                int userId = SharePrefs.get(requireNonNull(getContext()), "userId", 0);
                mPresenter.getWcUserGrade(userId);
            }
        });
    }

    @Override
    public void onClickTab() {

    }

    @Override
    public void onDoubleClickTab() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void cleanCornerMark() {

    }

    @OnClick({R.id.mIVCode, R.id.mIVSettings})
    public void onClick(View v) {
        // Both icons are routed here by the binding class with a debounced listener; the view id
        // picks the target screen.
        switch (v.getId()) {
            case R.id.mIVCode:
                MyQRCodeActivity.startThisActivity(requireNonNull(getContext()));
                break;
            case R.id.mIVSettings:
                SettingsActivity.startThisActivity(requireNonNull(getContext()));
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the hand-found avatar view, which the binding class does not
        // clear.
        mIVUserAvatar = null;
        // Uses the same class-name key as the registration in initData, so later login callbacks
        // no longer reach a destroyed fragment.
        UCSChat.getUCSChatObserver().unregisterAccountObserver(MyselfFragment.class.getName());
    }
}
