/*
 * Shows a contact picker and a row of call buttons (business phone, network call, video,
 * teleconference, system call), whose icons and hint text change with how many members are
 * selected. onCreate reads the screen size, builds three icon lists, then sets up the picker
 * fragment, the RecyclerView layout and the click handler. SelectMemberCountEvent updates count
 * and redraws through showIcon. A button click is routed by its label text through checkWhatButton
 * to a VoIP event, a system call or a conference lookup. Error hints go back to the count's normal
 * state three seconds later through backNormalState.
 */
package com.welrozo.im.module.newteleconference.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.util.NetWorkUtils;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.widget.HeaderView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.adapter.SlideIconAdapter;
import com.welrozo.im.module.newteleconference.api.TeleconferenceService;
import com.welrozo.im.module.newteleconference.bean.httpbeans.AllConferencesBean;
import com.welrozo.im.module.newteleconference.bean.showData.IconStateBean;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.GetDataFromAdapterEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberCountEvent;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.net.RxManager;
import com.welrozo.im.module.newteleconference.net.httpRequest.HttpWork;
import com.welrozo.im.module.newteleconference.ui.fragment.SelectMemberFragment;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.voip.utils.ToastUtils;
import com.welrozo.voip.utils.UCSVoIpUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 呼叫主界面：根据所选联系人人数切换底部的呼叫图标（商务电话、网络电话、视频通话、电话会议、系统电话）
 */


public class CloudCallMainActivity extends BaseActivity {

    @BindView(R.id.mHeaderView)
    HeaderView       mHeaderView;
    @BindView(R.id.tv_toast)
    TextView         tv_toast;
    @BindView(R.id.iv_left)
    ImageView        iv_left;
    @BindView(R.id.iv_right)
    ImageView        iv_right;
    @BindView(R.id.rv_slide_icon)
    RecyclerView     rv_icon;
    /**
     * Built in initDatas and reused for all three icon lists; showIcon swaps its data with
     * setNewData.
     */
    SlideIconAdapter adapter;
    /**
     * Read from the "hadChoose" intent extra (default false) and passed on as the second argument
     * when the picker fragment is created.
     */
    boolean          hadChoose;
    /**
     * Screen size in pixels from onCreate; their product picks the grid or the sliding layout in
     * both initDatas and initViews.
     */
    int              mDisplayWidth;
    int              mDisplayHeight;

    /**
     * Added only in the sliding (small screen) layout; it keeps the left and right arrows in step
     * with how far the row has been scrolled.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {

        // Last completely visible position, refreshed on each onScrolled and read when the scroll
        // state changes.
        int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // With 5 items, a fully visible index 4 means the end was reached, so only the right
            // arrow (back to start) shows; at index 3 only the left arrow (forward to end) shows;
            // other positions leave the arrows as they are.
            if (lastVisibleItem == adapter.getItemCount() - 1) {
                iv_left.setVisibility(View.INVISIBLE);
                iv_right.setVisibility(View.VISIBLE);
            } else if (lastVisibleItem == 3) {
                iv_left.setVisibility(View.VISIBLE);
                iv_right.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            lastVisibleItem = findLastVisibleItemPosition();
        }
    };

    //默认普通状态的皮肤
    List<IconStateBean> normalStateBean = new ArrayList<>();
    //三个及以上用户时的底部皮肤集合
    List<IconStateBean> moreStateBean   = new ArrayList<>();
    //两个用户的时候底部皮肤
    List<IconStateBean> twoStateBean    = new ArrayList<>();
    //用户数
    private int count = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_call_main;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Display display = this.getWindowManager().getDefaultDisplay();
        mDisplayWidth = display.getWidth();
        mDisplayHeight = display.getHeight();
        // Order matters: initDatas creates adapter, initViews attaches it to rv_icon and
        // initEvents sets its click listener, so a null adapter would be used if initDatas ran
        // later.
        initDatas();
        initViews();
        initEvents();
    }

    private void initViews() {
        mHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
            .setChildClickListener(new HeaderView.OnChildClickListener() {
                @Override
                public void onLeft() {
                    CloudCallMainActivity.this.finish();
                }

                @Override
                public void onRight1() {

                }

                @Override
                public void onRight2() {

                }
            });

        // The picker is added to frame_select_member; its count changes reach this activity as
        // SelectMemberCountEvent.
        SelectMemberFragment fragment = new SelectMemberFragment().newInstance(false, hadChoose, false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.frame_select_member, fragment);
        // Committed allowing state loss, so a commit after state is saved does not throw.
        transaction.commitAllowingStateLoss();

        int COLUMNS;
        // Same threshold as in initDatas. Example: 720 x 1280 = 921600 > 710 * 1024 = 727040, so a
        // grid is used; 480 x 800 = 384000 gives the sliding row.
        if (mDisplayWidth * mDisplayHeight > 710 * 1024) {
            if (getResources().getBoolean(R.bool.is_show_teleconference)) {
                // Column count matches the size of normalStateBean (four fixed icons plus the
                // optional teleconference icon), so every icon fits one row and no arrows are
                // needed.
                COLUMNS = 5;
            } else {
                COLUMNS = 4;
            }
            layoutManager = new GridLayoutManager(
                this, COLUMNS, GridLayoutManager.VERTICAL, false);
            iv_left.setVisibility(View.INVISIBLE);
            iv_right.setVisibility(View.INVISIBLE);
        } else {

            // One horizontal row that scrolls; it starts at position 0, so only the left arrow is
            // shown.
            layoutManager = new GridLayoutManager(
                this, 1, GridLayoutManager.HORIZONTAL, false);
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.INVISIBLE);
            rv_icon.addOnScrollListener(mScrollListener);
        }
        rv_icon.setLayoutManager(layoutManager);
        rv_icon.setAdapter(adapter);
    }

    /**
     * Holds a GridLayoutManager in both branches; it is declared as LinearLayoutManager so
     * findLastCompletelyVisibleItemPosition can be called on it.
     */
    private LinearLayoutManager layoutManager;

    public int findLastVisibleItemPosition() {
        return layoutManager.findLastCompletelyVisibleItemPosition();
    }

    @OnClick(R.id.iv_left)
    public void toLeft(View view) {
        // Jumps to the last icon and flips the arrows, as the scroll listener does when the end
        // becomes fully visible.
        iv_left.setVisibility(View.INVISIBLE);
        iv_right.setVisibility(View.VISIBLE);
        rv_icon.scrollToPosition(adapter.getItemCount() - 1);
    }


    @OnClick(R.id.iv_right)
    public void toRight(View view) {
        // Jumps back to the first icon, the reverse of toLeft.
        iv_right.setVisibility(View.INVISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        rv_icon.scrollToPosition(0);
    }

    /**
     * 初始化不同规格的图标数据
     */
    public void initDatas() {
        hadChoose = getIntent().getBooleanExtra("hadChoose", false);
        // Each list holds the same labels in the same order; only the drawables differ, and the
        // teleconference entry appears only when is_show_teleconference is true.
        normalStateBean.add(new IconStateBean(R.drawable.cloudy_phone_selector, getString(R.string.business_phone), false));
        normalStateBean.add(new IconStateBean(R.drawable.cloudy_network_selector, getString(R.string.business_phone1), false));
        normalStateBean.add(new IconStateBean(R.drawable.cloudy_video_selector, getString(R.string.business_phone2), false));
        if (getResources().getBoolean(R.bool.is_show_teleconference)) {
            normalStateBean.add(new IconStateBean(R.drawable.cloudy_meeting_selector, getString(R.string.business_phone3), false));
        }
        normalStateBean.add(new IconStateBean(R.drawable.cloudy_mb_selector, getString(R.string.business_phone4), false));

        twoStateBean.add(new IconStateBean(R.drawable.cloudy_phone_l_selector, getString(R.string.business_phone), false));
        twoStateBean.add(new IconStateBean(R.drawable.cloudy_network_l_selector, getString(R.string.business_phone1), false));
        twoStateBean.add(new IconStateBean(R.drawable.cloudy_video_l_selector, getString(R.string.business_phone2), false));
        if (getResources().getBoolean(R.bool.is_show_teleconference)) {
            twoStateBean.add(new IconStateBean(R.drawable.cloudy_meeting_l_selector, getString(R.string.business_phone3), false));
        }
        twoStateBean.add(new IconStateBean(R.drawable.cloudy_mb_l_selector, getString(R.string.business_phone4), false));

        moreStateBean.add(new IconStateBean(R.drawable.cloudy_phone_selector, getString(R.string.business_phone), false));
        moreStateBean.add(new IconStateBean(R.drawable.cloudy_network_selector, getString(R.string.business_phone1), false));
        // In the three-or-more list the video entry alone is built with true and a plain drawable
        // instead of a selector.
        moreStateBean.add(new IconStateBean(R.drawable.cloudy_video, getString(R.string.business_phone2), true));
        if (getResources().getBoolean(R.bool.is_show_teleconference)) {
            moreStateBean.add(new IconStateBean(R.drawable.cloudy_meeting_l_selector, getString(R.string.business_phone3), false));
        }
        moreStateBean.add(new IconStateBean(R.drawable.cloudy_mb_selector, getString(R.string.business_phone4), false));

        // Measures the left arrow with no size limits to get its natural width, which the sliding
        // adapter receives along with the screen width.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        iv_left.measure(w, h);
        int leftIconWidth = iv_left.getMeasuredWidth();

        if (mDisplayWidth * mDisplayHeight > 710 * 1024) {
            adapter = new SlideIconAdapter(false, normalStateBean);
        } else {
            adapter = new SlideIconAdapter(true, normalStateBean, mDisplayWidth, leftIconWidth);
        }

    }

    @Override
    protected void initPresenter() {

    }

    protected void initEvents() {
        SDEventManager.register(this);
        // Clicks are ignored with a hint until more than one member is selected; the default count
        // of 1 keeps the buttons inactive at start.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (count > 1 && position < quickAdapter.getItemCount()) {
                // The button is identified by its label text, not its position, so it works
                // whether or not the teleconference icon is present.
                checkWhatButton(((IconStateBean) quickAdapter.getItem(position)).getText());
            } else {
                ToastUtils.display(UCSChatApplication.mContext, getString(R.string.please_select_contact));
            }

        });
    }

    /**
     * 开启商务电话
     */
    protected void openBusinessPhone() {
        // The business phone path needs RECORD_AUDIO; on denial a common permission dialog is
        // shown instead of calling.
        new RxPermissions(CloudCallMainActivity.this)
            .request(Manifest.permission.RECORD_AUDIO)
            .subscribe(granted -> {
                if (granted) {

                    checkNetwork();

                    // Exactly two members: calls the other member's bound mobile, held in data.
                    // More than two: shows the "cannot call more people" hint, which is reset
                    // after three seconds.
                    if (count == 2) {
                        if (data.getBindMobile() != 0) {
                            SDEventManager.post(new StartCallVoIpEvent(String.valueOf(data.getBindMobile()), "", "", false));
                        } else {
                            tv_toast.setText(R.string.user_no_phone);
                            tv_toast.setTextColor(getResources().getColor(R.color.red));
                            backNormalState();

                        }

                    } else if (count > 2) {
                        tv_toast.setText(R.string.can_not_more_people);
                        tv_toast.setTextColor(getResources().getColor(R.color.red));
                        backNormalState();
                    }
                } else {
                    PermissionUtil.showCommonPermissionDialog(CloudCallMainActivity.this);
                }
            }, Throwable::printStackTrace);

    }

    /**
     * 点击按钮的响应
     *
     * @param method 根据按钮内容判断按钮
     */
    private void checkWhatButton(String method) {
        // Business phone is checked first because it needs the permission request; the other
        // labels are mapped to string ids for the switch.
        if (getString(R.string.business_phone).equals(method)) {
            openBusinessPhone();
        } else {
            switch (getStringID(method)) {
                case R.string.business_phone1:
                    checkNetwork();

                    if (count == 2) {
                        if (data.getSimbaID() != 0) {
                            SDEventManager.post(new StartCallVoIpEvent(String.valueOf(data.getSimbaID()), "", "", false));
                        } else {
                            tv_toast.setText(R.string.invalid_id);
                            tv_toast.setTextColor(getResources().getColor(R.color.red));
                            backNormalState();
                        }
                    } else if (count > 2) {
                        tv_toast.setText(R.string.can_not_more_people);
                        tv_toast.setTextColor(getResources().getColor(R.color.red));
                        backNormalState();
                    }
                    break;
                // Video call: same target as the network call but posts the event with true
                // instead of false; with no SimbaID, or with more than two members, nothing is
                // shown.
                case R.string.business_phone2:
                    checkNetwork();
                    if (count == 2) {
                        if (data.getSimbaID() != 0) {
                            SDEventManager.post(new StartCallVoIpEvent(String.valueOf(data.getSimbaID()), "", "", true));
                        }
                    }
                    break;
                case R.string.business_phone3:
                    checkNetwork();
                    try {
                        // Looks up conferences with state 1, page 1 and page size 15; whether a
                        // conference is running decides the mode of NewConferenceMainActivity.
                        checkIsMeeting(1, 1, 15);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.string.business_phone4:
                    // System call: no network check; dials the bound mobile through UCSVoIpUtils.
                    if (count == 2) {
                        if (data.getBindMobile() != 0) {
                            UCSVoIpUtils.startSystemCall(data.getBindMobile() + "", getActivity());
                        } else {
                            tv_toast.setText(R.string.user_no_phone);
                            tv_toast.setTextColor(getResources().getColor(R.color.red));
                            backNormalState();
                        }
                    } else if (count > 2) {
                        tv_toast.setText(R.string.can_not_more_people);
                        tv_toast.setTextColor(getResources().getColor(R.color.red));
                        backNormalState();
                    }
                    break;
            }
        }
    }

    /**
     * 获取图标名称对应的字符串id值
     *
     * @param method 图标名称
     * @return 对应方法String数值型的id
     */
    private int getStringID(String method) {
        if (getString(R.string.business_phone).equals(method)) {
            return R.string.business_phone;
        } else if (getString(R.string.business_phone1).equals(method)) {
            return R.string.business_phone1;
        } else if (getString(R.string.business_phone2).equals(method)) {
            return R.string.business_phone2;
        } else if (getString(R.string.business_phone3).equals(method)) {
            return R.string.business_phone3;
        } else if (getString(R.string.business_phone4).equals(method)) {
            return R.string.business_phone4;
        }
        // An unknown label returns 1, which matches no case in checkWhatButton, so the click does
        // nothing.
        return 1;
    }


    /**
     * 检测是否在会议中
     */
    private void checkIsMeeting(int confState, int curPage, int pageSize) {

        // Stops without any request or message if HttpWork gives no service.
        TeleconferenceService service = HttpWork.getInstance().create(TeleconferenceService.class);
        if (service == null) return;

        Consumer<AllConferencesBean> response = new Consumer<AllConferencesBean>() {
            @Override
            public void accept(AllConferencesBean allConferencesBean) throws Exception {
                Intent intent = new Intent(CloudCallMainActivity.this, NewConferenceMainActivity.class);
                // An ongoing conference is opened in FROMMEETING mode with the id of the first result;
                // otherwise a new one is started in FROMMAIN mode.
                if (allConferencesBean.getResultList().size() > 0) {
                    Toast toast = Toast.makeText(CloudCallMainActivity.this.getApplicationContext(), getString(R.string.already_in_meeting), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    intent.putExtra("MODE", NewConferenceMainActivity.FROMMEETING);
                    intent.putExtra("TMID", allConferencesBean.getResultList().get(0).getTmConfId() + "");
                } else {
                    // Posted before the new activity starts, on the default EventBus and not
                    // through SDEventManager.
                    EventBus.getDefault().post(new GetDataFromAdapterEvent());
                    intent.putExtra("MODE", NewConferenceMainActivity.FROMMAIN);
                }
                startActivity(intent);
            }
        };
        // Sends the login token with the paging arguments; response runs only for a successful
        // result passed on by RxManager.
        RxManager.doSubscribe(service.getAll(UCSChat.getUcsLoginInfoEntity().getToken(), confState, curPage, pageSize), response);
    }


    /**
     * 检测网络状态
     */
    private void checkNetwork() {
        // A result of 0 means no network: shows the red error and schedules a reset of the icons
        // after three seconds.
        int sta = NetWorkUtils.netWorkAvailable(this);
        if (sta == 0) {
            tv_toast.setText(R.string.net_error);
            tv_toast.setTextColor(getResources().getColor(R.color.red));
            backNormalState();
        }
    }

    private void showIcon(int count) {
        // Guards against calls that arrive after the views are cleared, such as the delayed reset
        // from backNormalState.
        if (tv_toast == null) return;
        tv_toast.setTextColor(getResources().getColor(R.color.gray));
        if (count == 2) {
            // isSimbaID must run first, since checkVideoLightOrGray reads data; setNewData must
            // come before it too, since it edits adapter.getData.
            isSimbaID();
            tv_toast.setText(R.string.continue_add_person);
            adapter.setNewData(twoStateBean);
            checkVideoLightOrGray();
        } else if (count > 2) {
            adapter.setNewData(moreStateBean);
            tv_toast.setText(R.string.most_meeting_num);
        } else {
            // Counts of 0 or 1 fall here and show the default icons and the prompt to select
            // contacts.
            adapter.setNewData(normalStateBean);
            tv_toast.setText(R.string.please_select_contact_to_meeting);
        }
    }


    /**
     * 当两个人可见的时候检测各个按钮的状态
     */
    private void checkVideoLightOrGray() {
        // Changes the icons of the current beans in place: the network and video icons follow
        // whether SimbaID is nonzero, and the phone and system call icons follow whether
        // BindMobile is nonzero.
        List<IconStateBean> list = adapter.getData();
        for (IconStateBean bean : list) {
            if (bean.getText().equals(getString(R.string.business_phone2))) {
                if (data.getSimbaID() == 0) {
                    bean.setBgId(R.drawable.cloudy_video_selector);
                } else {
                    bean.setBgId(R.drawable.cloudy_video_l_selector);
                }
            }
            if (bean.getText().equals(getString(R.string.business_phone1))) {
                if (data.getSimbaID() == 0) {
                    bean.setBgId(R.drawable.cloudy_network_selector);
                } else {
                    bean.setBgId(R.drawable.cloudy_network_l_selector);
                }
            }
            if (bean.getText().equals(getString(R.string.business_phone))) {
                if (data.getBindMobile() != 0) {
                    bean.setBgId(R.drawable.cloudy_phone_l_selector);
                } else {
                    bean.setBgId(R.drawable.cloudy_phone_selector);
                }
            }
            if (bean.getText().equals(getString(R.string.business_phone4))) {
                if (data.getBindMobile() != 0) {
                    bean.setBgId(R.drawable.cloudy_mb_l_selector);
                } else {
                    bean.setBgId(R.drawable.cloudy_mb_selector);
                }
            }
        }

    }

    /**
     * 两个用户时记录的另一位成员，用于其他按钮点击的判断
     */
    MemberStateBean data;

    /**
     * Takes index 1 of TmCache.getListBeanForStartTm as the other member; with one entry or none,
     * data keeps its previous value.
     */
    private void isSimbaID() {
        if (TmCache.getListBeanForStartTm().size() > 1) {
            data = TmCache.getListBeanForStartTm().get(1);
        }
    }

    /**
     * 当列表人数变化时候的响应通知
     *
     * @param event 人数变化通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectMemberCountEvent event) {
        // Stores the count for later clicks and delayed resets, then redraws the icons.
        count = event.getCount();
        showIcon(count);
    }

    /**
     * 3s后恢复当前人数对应的图标和提示状态.
     */
    private void backNormalState() {
        // Fires once after three seconds on the main thread and uses count as it is then, not as
        // it was when scheduled.
        Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> showIcon(count));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the register done in initEvents so events stop reaching a destroyed
        // activity.
        SDEventManager.unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
