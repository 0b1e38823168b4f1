/*
 * Shows the user's saved items in a paged, pull-to-refresh list and lets them open, forward, tag
 * or delete them, singly or in a multi-select mode. initView builds the list, its header row of
 * search box and type shortcuts, and the empty view; initData then asks CollectListPresenter for a
 * page and merges the callback result into the adapter, and load-more and refresh both route back
 * through initData. The flags isMultiSelect and isChooseToSend, the selectedPosition set and mPage
 * are shared by the click handlers and decide what a tap does. When started through
 * startChooseToSend with a valid conversation, tapping an item sends it to that conversation, and
 * a successful-send event closes the screen.
 */
package com.welrozo.im.module.collection;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.collection.bean.RefreshCollectEvent;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.collection.adapter.CollectListAdapter;
import com.welrozo.im.module.collection.adapter.CollectListEntity;
import com.welrozo.im.module.collection.detail.CollectAudioDetail;
import com.welrozo.im.module.collection.detail.CollectFileDetail;
import com.welrozo.im.module.collection.detail.CollectImageDetail;
import com.welrozo.im.module.collection.detail.CollectRecordDetailActivity;
import com.welrozo.im.module.collection.detail.CollectRichTextDetail;
import com.welrozo.im.module.collection.detail.CollectVideoDetail;
import com.welrozo.im.module.collection.event.SendCollectMsgEvent;
import com.welrozo.im.module.collection.presenter.CollectListPresenter;
import com.welrozo.im.module.collection.util.SendCollectMsgUtil;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;
import com.welrozo.im.module.location.LocationOverlayActivity;
import com.welrozo.im.module.user.info.UserInfoActivity;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 收藏列表页
 */

public class CollectionListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar, reconfigured by setHeadView each time the screen switches between normal and
     * multi-select mode.
     */
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    //标签
    @BindView(R.id.iv_set_tag)
    ImageView ivSetTag;
    //删除
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    //转发
    @BindView(R.id.iv_forward)
    ImageView ivForward;

    /**
     * Starts with pull-to-refresh disabled; initData re-enables it only after a failed load with
     * status "1". Its load-more event calls initData with the current mPage.
     */
    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.mCollectList)
    RecyclerView mCollectList;

    //图片，视频，音频，文件，链接，位置，聊天记录
    private TextView tvPicture, tvVideo, tvAudio, tvFile, tvLink, tvPosition,tvRecord;

    /**
     * Header area with the search box and type shortcuts, inside the adapter's header view;
     * setHeadView hides it while multi-select is on.
     */
    private ConstraintLayout mHeadConstain;
    /**
     * Bottom bar holding the tag, delete and forward buttons; setMultiState shows it only while
     * multi-select is on.
     */
    @BindView(R.id.ll_multi_sellect)
    LinearLayout llMultiSellect;
    /**
     * Search box in the list header; onClick opens the search screen with type 0 for it.
     */
    private RelativeLayout mRLSearch;

    private CollectListAdapter mAdapter;
    private CollectListPresenter mPresenter;

    /**
     * Next page to request. refreshData resets it to 1, and it grows only when a paged result
     * (status not "1") is non-empty: page 1 returns items, so mPage becomes 2 and the next
     * load-more asks for page 2.
     */
    private int mPage = 1;//当前页码
    //多选
    private boolean isMultiSelect = false;
    //存储角标
    private Set<Integer> selectedPosition = new HashSet<Integer>();

    /**
     * 跳转聊天-选择按钮
     */
    private boolean isChooseToSend = false;
    /**
     * Conversation values read from the intent in initData; they are only passed on when
     * isChooseToSend is true.
     */
    private int mSessionId;
    private int mSessionType;
    private String mSessionAvatar;
    private String mSessionName;

    /**
     * Opens the list in browse mode; with no extras mSessionId reads as 0 in initData, so
     * choose-to-send stays off.
     */
    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, CollectionListActivity.class));
    }

    /**
     * Opens the list for picking an item to send. initData enables that mode only if sessionId is
     * above 0 and sessionType is user, group or file assistant; otherwise the screen behaves as in
     * browse mode.
     */
    public static void startChooseToSend(Context context, int sessionId, int sessionType, String sessionName, String sessionAvatar) {
        Intent intent = new Intent(context, CollectionListActivity.class);
        intent.putExtra(CollectConst.SESSION_ID, sessionId);
        intent.putExtra(CollectConst.SESSION_TYPE, sessionType);
        intent.putExtra(CollectConst.SESSION_AVATAR, sessionAvatar);
        intent.putExtra(CollectConst.SESSION_NAME, sessionName);
        context.startActivity(intent);
    }

    /**
     * Fixed tag string returned to the base activity for this page.
     */
    @Override
    public String getPageRecordTag() {
        return "收藏";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection_list;
    }

    /**
     * Presenter that performs the local load and the delete requests; each result comes back
     * through the callbacks passed in by this activity.
     */
    @Override
    protected void initPresenter() {
        mPresenter = new CollectListPresenter(this);
    }

    /**
     * Must run before initData and initListener, since both use mAdapter, the header views and the
     * refresh layout set up here.
     */
    @Override
    protected void initView() {
        setHeadView();

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Divider between rows, drawn with the app's own drawable instead of the default one.
        RecyclerView.ItemDecoration mItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        ((DividerItemDecoration) mItemDecoration).setDrawable(getResources().getDrawable(R.drawable.diver_ef_10));
        mCollectList.addItemDecoration(mItemDecoration);
        mCollectList.setLayoutManager(mLayoutManager);

        //头部搜索框,图片，视频，音频，文件，链接，位置
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_collect_list, null);
        // These views belong to the inflated header, not the activity layout, so they are looked
        // up on headView and cannot be bound by annotation.
        mHeadConstain = headView.findViewById(R.id.cons_collect_head);
        mRLSearch = headView.findViewById(R.id.mRLSearch);
        tvPicture = headView.findViewById(R.id.tv_picture);
        tvVideo = headView.findViewById(R.id.tv_video);
        tvAudio = headView.findViewById(R.id.tv_audio);
        tvFile = headView.findViewById(R.id.tv_file);
        tvLink = headView.findViewById(R.id.tv_link);
        tvPosition = headView.findViewById(R.id.tv_position);
        tvRecord = headView.findViewById(R.id.tv_record);

        //空界面
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_collect_view, null);
        // Adapter starts with no data until initData fills it. With setHeaderAndEmpty(false), the
        // header row with the search box is not shown together with the empty view.
        mAdapter = new CollectListAdapter(null);
        mAdapter.setHeaderView(headView);
        mAdapter.setEmptyView(emptyView);
        mAdapter.setHeaderAndEmpty(false);
        mCollectList.setAdapter(mAdapter);

        //先禁止下拉,状态判断后再开放
        mEasyRefreshLayout.setEnablePullToRefresh(false);
        //注册监听
        SDEventManager.register(this);
    }

    @Override
    protected void initData() {
        // Intent extras are read again on every call, because load-more and refresh also come
        // through this method; missing int extras fall back to 0.
        mSessionId = getIntent().getIntExtra(CollectConst.SESSION_ID, 0);
        mSessionType = getIntent().getIntExtra(CollectConst.SESSION_TYPE, 0);
        mSessionAvatar = getIntent().getStringExtra(CollectConst.SESSION_AVATAR);
        mSessionName = getIntent().getStringExtra(CollectConst.SESSION_NAME);
        // 从会话进入时只用于选择发送
        if (mSessionId > 0 && (mSessionType == UCSSessionType.USER || mSessionType == UCSSessionType.GROUP || mSessionType == UCSSessionType.FILE_ASSISTANT)) {
            // Choose-to-send mode turns off swipe and long-press, so taps can only pick an item to
            // send.
            mAdapter.setCanSwipe(false);
            mAdapter.setCanLongPress(false);
            isChooseToSend = true;
        }
        //进入后先获取本地然后显示
        mPresenter.getLocalCollect(mPage, (code, status, result) -> {
            // Both spinners are stopped first so that every result path leaves the layout idle.
            // The current time is stored next, which means setRefreshTime in the code-200 branch
            // reads the time written just above.
            mEasyRefreshLayout.refreshComplete();
            mEasyRefreshLayout.loadMoreComplete();
            UCSChat.getUCSChatSharePrefManager().setCollectUpdateTime(this, System.currentTimeMillis());
            // Status "1" replaces the whole list and ends paging. Code 200 records the refresh
            // time and keeps pull disabled; any other code shows a network toast and enables pull
            // so the user can retry.
            if ("1".equals(status)) {
                if (200 != code) {
                    SDToastUtils.showShortToast(R.string.request_error_please_check_net);
                    mEasyRefreshLayout.setEnablePullToRefresh(true);
                } else {
                    setRefreshTime();
                    mEasyRefreshLayout.setEnablePullToRefresh(false);
                }
                mEasyRefreshLayout.loadNothing();
                mAdapter.setNewData(result);
            } else {
                // Other statuses page: page 1 replaces the data, later pages append. An empty page
                // after the first stops load-more, so with mPage 3 and an empty result mPage stays
                // 3 and loadNothing is called.
                if (mPage <= 1) {
                    mAdapter.setNewData(result);
                } else {
                    mAdapter.addData(result);
                }
                if (!SDTextUtil.isEmptyList(result)) {
                    mPage++;
                } else {
                    if (mPage > 1) {
                        mEasyRefreshLayout.loadNothing();
                    }
                }
            }
        });
    }

    /**
     * Wires the refresh layout, the adapter popup menu and item-child clicks, and the header
     * shortcuts; it needs mAdapter and the header views from initView.
     */
    @Override
    public void initListener() {
        // Load-more reuses initData with the current mPage; pull-down goes through refreshData,
        // which resets mPage to 1 first.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                //加载更多
                initData();
            }

            @Override
            public void onRefreshing() {
                // 下拉刷新
                refreshData();
            }
        });
        //显示弹窗
        mAdapter.setOnClickPopupList(new CollectListAdapter.OnCollectMenuClickListener() {
            // The popup reports the tapped menu text, which is compared with localized strings to
            // pick the action. Empty text or an unmatched entry does nothing.
            @Override
            public void onMenuClick(View view, String text, int itemPosition) {
                if (SDTextUtil.isEmpty(text))
                    return;
                if (getString(R.string.chatmsg_transpond_str).equals(text)) {
                    //转发
                    CollectListEntity data = mAdapter.getItem(itemPosition);
                    if (data == null || data.getData() == null)
                        return;
                    // The forward screen receives the item's content objects, here a one-element
                    // list.
                    List list = new ArrayList();
                    list.add(data.getData().getContent());
                    SendCollectMsgUtil.startForwardActivity(getActivity(), list);
                } else if (getString(R.string.chatmsg_multiple_choice_str).equals(text)) {
                    // The long-press menu is the way into multi-select mode.
                    setMultiState(true);
                } else if (getString(R.string.chatmsg_delete_str).equals(text)) {
                    //删除
                    CollectListEntity data = mAdapter.getItem(itemPosition);
                    if (data == null || data.getData() == null)
                        return;
                    // Delete sends a one-id list. Only on success is the row at itemPosition
                    // removed, and notifyDataSetChanged redraws the list in both outcomes.
                    ArrayList<String> idList = new ArrayList<>();
                    idList.add(data.getCollectId());
                    mPresenter.deleteCollect(idList, (code, status, result) -> {
                        if (result) {
                            //更新适配器
                            mAdapter.remove(itemPosition);
                        } else {
                            SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                        }
                        mAdapter.notifyDataSetChanged();
                    });
                }
            }
        });
        //itemView里面的事件
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // Clicks inside a row are dispatched by the id of the view that was tapped.
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Edit label opens the tag editor with a one-id list.
                    case R.id.iv_edit_label:
                        //编辑标签
                        CollectListEntity data = mAdapter.getItem(position);
                        if (data == null) return;
                        ArrayList<String> idList = new ArrayList<>();
                        idList.add(data.getCollectId());
                        mAdapter.notifyDataSetChanged();
                        EditTagActivity.startThisActivity(CollectionListActivity.this, idList);
                        break;
                    // Deletes a single item through the presenter in the same way as the popup's
                    // delete entry.
                    case R.id.tv_confirm_delete:
                        //删除
                        CollectListEntity deleteBean = mAdapter.getItem(position);
                        if (deleteBean == null) return;
                        ArrayList<String> selectList = new ArrayList<>();
                        selectList.add(deleteBean.getCollectId());
                        mPresenter.deleteCollect(selectList, (code, status, result) -> {
                            if (result) {
                                //更新适配器
                                mAdapter.remove(position);
                            } else {
                                SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                            }
                            mAdapter.notifyDataSetChanged();
                        });
                        break;
                    // A content tap picks its action in priority order: send it in choose-to-send
                    // mode, toggle selection in multi-select mode, otherwise open its detail
                    // screen.
                    case R.id.ll_content:
                        if (isChooseToSend) {
                            //从聊天进入，跳转选择
                            CollectListEntity bean = mAdapter.getItem(position);
                            if (bean == null) return;
                            SendCollectMsgUtil.sendCollectMsg(CollectionListActivity.this, mSessionId, mSessionType, mSessionName, mSessionAvatar, bean);
                        } else if (isMultiSelect) {
                            multiSelectItemClick(position);
                        } else {
                            jumpToCollectDetail(position);
                        }
                        break;
                }
            }
        });
        //头部按钮
        mRLSearch.setOnClickListener(this);//搜索框
        // Every header shortcut shares this activity's onClick, which turns the view id into a
        // type filter for the search screen.
        tvPicture.setOnClickListener(this);//图片
        tvVideo.setOnClickListener(this);//视频
        tvAudio.setOnClickListener(this);//音频
        tvFile.setOnClickListener(this);//文件
        tvLink.setOnClickListener(this);//链接
        tvPosition.setOnClickListener(this);//位置
        tvRecord.setOnClickListener(this);//聊天记录
    }

    /**
     * Shows the last successful update time on the refresh header, read from the value initData
     * stores in shared preferences.
     */
    private void setRefreshTime() {
        long time = UCSChat.getUCSChatSharePrefManager().getCollectUpdateTime(this);
        mEasyRefreshLayout.setBeforeUpdateTime(time);
    }

    /**
     * Keeps each item's select flag and selectedPosition in step. Tapping index 3 while it is
     * unselected adds 3 and sets the flag; tapping it again removes both.
     */
    private void multiSelectItemClick(int position) {
        if (mAdapter != null) {
            CollectListEntity bean = mAdapter.getItem(position);
            if (bean != null) {
                if (bean.isSelect()) {
                    selectedPosition.remove(position);
                    bean.setSelect(false);
                } else {
                    selectedPosition.add(position);
                    bean.setSelect(true);
                }
            }
            setHeadView();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses a detail screen from the item type. Types 4, 6 and 9 also need typed content and do
     * nothing unless the content is of the expected class; a type outside 1 to 9 does nothing.
     */
    private void jumpToCollectDetail(int position) {
        CollectListEntity bean = mAdapter.getItem(position);
        if (bean == null)
            return;
        switch (bean.getItemType()) {
            case 1:
                //富文本
                CollectRichTextDetail.startThisActivity(this, bean.getCollectId());
                break;
            case 2:
                //音频
                CollectAudioDetail.startThisActivity(this, bean.getCollectId());
                break;
            case 3:
                //视频
                CollectVideoDetail.startThisActivity(this, bean.getCollectId());
                break;
            case 4:
                //位置
                if (bean.getData() != null && bean.getData().getContent() instanceof CollectLocationContent) {
                    CollectLocationContent content = (CollectLocationContent) bean.getData().getContent();
                    LocationOverlayActivity.startShowCollectLocationOverlay(this, bean.getCollectId(), content.getLocation());
                }
                break;
            case 5:
                //文件
                CollectFileDetail.startThisActivity(this, bean.getCollectId());
                break;
            case 6:
                //链接
                if (bean.getData() != null && bean.getData().getContent() instanceof CollectLinkContent) {
                    CollectLinkContent content = (CollectLinkContent) bean.getData().getContent();
                    BrowserActivity.startShowCollectLink(this, bean.getCollectId(), content.getLink().getLinkUrl(), content.getLink().getTitle());
                }
                break;
            case 7:
                //图片
                CollectImageDetail.startThisActivity(this, bean.getCollectId());
                break;
            case 8:
                //聊天记录
                if (bean.getData() != null && bean.getData().getContent() instanceof CollectRecordContent) {
                    CollectRecordContent content = (CollectRecordContent) bean.getData().getContent();
                }
                // 打开收藏的聊天记录
                CollectRecordDetailActivity.startThisActivity(this, bean.getCollectId());
                break;
            case 9:
                //名片
                if (bean.getData() != null && bean.getData().getContent() instanceof CollectBusinessCardContent) {
                    CollectBusinessCardContent content = (CollectBusinessCardContent) bean.getData().getContent();
                    if (content.getCard() != null && content.getCard().getUserId() > 0) {
                        if (content.getCard().getUserId() == UCSChat.getUid()) {
                            UserInfoActivity.startThisActivity(this);
                        } else {
                            FriendInfoDetailActivity.startShowCollectCard(this, bean.getCollectId(), content.getCard().getUserId(), false);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 标题栏显示样式
     */
    private void setHeadView() {
        // In multi-select the list header is hidden and the left button reads cancel and leaves
        // the mode. Otherwise the header shows and the left back icon runs onBackPressed.
        if (isMultiSelect) {
            if (mHeadConstain != null) {
                mHeadConstain.setVisibility(View.GONE);
            }
            mHeaderView.setHeaderLeftText(R.string.cancel)
                    .setHeaderLeftIcon(null)
                    .setHeaderTitleText(R.string.collection)
                    .initShowView(true, false, false, false)
                    .setChildClickListener(new HeaderView.OnChildClickListener() {
                        @Override
                        public void onLeft() {
                            setMultiState(false);
                        }

                        @Override
                        public void onRight1() {

                        }

                        @Override
                        public void onRight2() {

                        }
                    });
        } else {
            if (mHeadConstain != null) {
                mHeadConstain.setVisibility(View.VISIBLE);
            }
            mHeaderView.setHeaderLeftText("")
                    .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                    .setHeaderTitleText(R.string.collection)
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

    }

    /**
     * 进入多选显示效果
     */
    private void setMultiState(boolean isShow) {
        // Leaving multi-select clears the select flag of every index in selectedPosition before
        // emptying the set, so no row stays checked the next time the mode opens. Both branches
        // end with setHeadView to restyle the title bar.
        if (isShow) {
            isMultiSelect = true;
            llMultiSellect.setVisibility(View.VISIBLE);
            mAdapter.setMultiSelect(true);
            mAdapter.notifyDataSetChanged();
        } else {
            isMultiSelect = false;
            llMultiSellect.setVisibility(View.GONE);
            if (selectedPosition.size() > 0) {
                for (int i : selectedPosition) {
                    mAdapter.getData().get(i).setSelect(false);
                }
                selectedPosition.clear();
            }
            mAdapter.setMultiSelect(false);
            mAdapter.notifyDataSetChanged();
        }
        setHeadView();
    }

    /**
     * 执行刷新
     */
    private void refreshData() {
        // Resetting mPage to 1 makes initData's paged branch replace the list instead of appending
        // to it.
        mPage = 1;
        initData();
    }

    /**
     * Converts a header view id into a type: the search box gives 0 (no filter), each shortcut its
     * collect type, and any other id leaves -1, which opens nothing.
     */
    @Override
    public void onClick(View v) {
        int msgType = -1;
        switch (v.getId()) {
            case R.id.mRLSearch:
                msgType = 0;
                break;
            case R.id.tv_picture:
                msgType = CollectTypeEnum.COLLECT_TYPE_IMAGE;
                break;
            case R.id.tv_video:
                msgType = CollectTypeEnum.COLLECT_TYPE_VIDEO;
                break;
            case R.id.tv_audio:
                msgType = CollectTypeEnum.COLLECT_TYPE_AUDIO;
                break;
            case R.id.tv_file:
                msgType = CollectTypeEnum.COLLECT_TYPE_FILE;
                break;
            case R.id.tv_link:
                msgType = CollectTypeEnum.COLLECT_TYPE_LINK;
                break;
            case R.id.tv_position:
                msgType = CollectTypeEnum.COLLECT_TYPE_LOCATION;
                break;
            case R.id.tv_record:
                msgType = CollectTypeEnum.COLLECT_TYPE_FORWARD;
                break;
        }
        if (msgType >= 0) {
            // In choose-to-send mode the conversation details go to the search screen, so an item
            // picked there is sent to the same conversation.
            if (isChooseToSend) {
                CollectSearchActivity.startChooseToSend(this, msgType, mSessionId, mSessionType, mSessionName, mSessionAvatar);
            } else {
                CollectSearchActivity.startThisActivity(this, msgType);
            }
        }

    }

    /**
     * Bottom bar actions. Each one needs at least one selection, otherwise a centered toast is
     * shown and nothing else happens.
     */
    @OnClick({R.id.iv_set_tag, R.id.iv_delete, R.id.iv_forward})
    public void onViewClicked(View view) {
        if (selectedPosition.size() <= 0) {
            SDToastUtils.showShortToastInCenter(R.string.sellect_message_before_collect);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_set_tag:
                // 设置标签
                ArrayList<String> idList = new ArrayList<>();
                for (int i : selectedPosition) {
                    idList.add(mAdapter.getData().get(i).getCollectId());
                }
                mAdapter.notifyDataSetChanged();
                EditTagActivity.startThisActivity(CollectionListActivity.this, idList);
                setMultiState(false);
                break;
            case R.id.iv_delete:
                // 删除
                ArrayList<String> idSelectList = new ArrayList<>();
                // Ids are collected before the request starts, because setMultiState(false) below
                // clears selectedPosition right away, before the callback arrives.
                for (int i : selectedPosition) {
                    idSelectList.add(mAdapter.getData().get(i).getCollectId());
                }
                mPresenter.deleteCollect(idSelectList, (code, status, result) -> {
                    // After a successful delete, rows are removed by matching collect ids through
                    // the iterator, not by index, so removing one row does not shift which rows
                    // are removed next.
                    if (result) {
                        if (!SDTextUtil.isEmptyList(mAdapter.getData())) {
                            Iterator<CollectListEntity> mListIt = mAdapter.getData().iterator();
                            while (mListIt.hasNext()) {
                                CollectListEntity item = mListIt.next();
                                for (String select : idSelectList) {
                                    if (item.getCollectId().equals(select)) {
                                        mListIt.remove();
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        SDToastUtils.showShortToast(R.string.share_space_activity_delete_fail);
                    }
                    mAdapter.notifyDataSetChanged();
                });
                setMultiState(false);
                break;
            case R.id.iv_forward:
                // 批量转发
                if (selectedPosition.size() > 0) {
                    List list = new ArrayList();
                    for (int i : selectedPosition) {
                        CollectListEntity data = mAdapter.getData().get(i);
                        if (data == null || data.getData() == null)
                            continue;
                        list.add(data.getData().getContent());
                    }
                    SendCollectMsgUtil.startForwardActivity(getActivity(), list);
                }
                setMultiState(false);
                break;
        }
    }

    /**
     * 收到刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCollectEvent event) {
        // Any refresh event reloads from page 1, for example after items change on another screen.
        refreshData();
    }

    /**
     * 发送成功之后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SendCollectMsgEvent event) {
        // A successful send closes the list, since in choose-to-send mode the item has already
        // been delivered.
        if (event != null && event.isSendStatue()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves multi-select, which also clears the selection; only a second press
        // closes the screen.
        if (isMultiSelect) {
            setMultiState(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        //移除监听
        SDEventManager.unregister(this);
        // Unregisters from the event bus, pairing with the registration made in initView.
        super.onDestroy();
    }
}
