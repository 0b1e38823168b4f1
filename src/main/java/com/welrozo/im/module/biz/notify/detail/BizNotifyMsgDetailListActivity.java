package com.welrozo.im.module.biz.notify.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.biz.notify.bean.BizMessageItem;
import com.welrozo.im.module.biz.notify.detail.adapter.BizMsgDetailListAdapter;
import com.welrozo.im.module.session.ClearBadgeEvent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecordResult;
import com.welrozo.im.widget.UCSEasyRefreshLayout;
import com.welrozo.msg.message.bean.request.UCSQueryMsgRequestBean;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Paged list of business notifications for one session, newest first; older pages load on pull-up
 * and new ones arrive through the session observer.
 */
public class BizNotifyMsgDetailListActivity extends BaseActivity<BizNotifyMsgDetailListPresenter> implements
        BizNotifyMsgDetailListContract.BizNotifyMsgDetailListView {
    /**
     * Page size sent with every query.
     */
    private static final byte COUNT = 20;
    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    private boolean isReving = false;
    private String bizGroupCode;
    private String typeCode;
    private String typeName;
    private int sessionId;
    private int sessionType;
    /**
     * Paging cursor holding the oldest timestamp loaded so far; -1 means start from the newest
     * message.
     */
    private long timeStamp = -1L;
    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;
    @BindView(R.id.mRVBizMsgDetail)
    RecyclerView mRVBizMsgDetail;
    private BizMsgDetailListAdapter mBizMsgDetailListAdapter;
    private int newCount = 0;
    private boolean isFront = false;
    private boolean hasMore ;
    /**
     * Stays true until the first live push, so the adapter's initial newCount marker is not
     * replaced by the first page size.
     */
    private boolean isFirstLoad = true;
    private boolean isFromSessionList = false;

    @Override
    protected void initPresenter() {
        mPresenter = new BizNotifyMsgDetailListPresenter(this, this);
    }

    public static void startThisActivity(Context context, String typeCode, String tName,
                                         int sessionId, int sessionType, String bizGroupCode, int newCount,boolean isFromSessionList) {
        Intent intent = new Intent(context, BizNotifyMsgDetailListActivity.class);
        intent.putExtra("typeCode", typeCode);
        intent.putExtra("typeName", tName);
        intent.putExtra("sessionId", sessionId);
        intent.putExtra("sessionType", sessionType);
        intent.putExtra("bizGroupCode", bizGroupCode);
        intent.putExtra("newCount", newCount);
        intent.putExtra("isFromSessionList", isFromSessionList);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void addBusinessMessage(UCSMessageRecordResult ucsMessageRecordResult) {
        // Ends whichever refresh or load-more spinner is running before results are applied; a
        // failed request never reaches here, so the spinner keeps running then.
        if (mEasyRefreshLayout.isRefreshing()) {
            mEasyRefreshLayout.refreshComplete();
        }
        if (mEasyRefreshLayout.isLoading()) {
            mEasyRefreshLayout.loadMoreComplete();
        }
        if (ucsMessageRecordResult != null) {
            hasMore = ucsMessageRecordResult.getHasMore();
            // No further pages means load-more is switched off so the footer stops asking.
            if (!hasMore) {
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
            } else {
                mEasyRefreshLayout.setLoadMoreModel(LoadModel.COMMON_MODEL);
            }
            List<UCSMessageItem> item = ucsMessageRecordResult.getMessages();
            // Sorts newest first, so the last item is the oldest and becomes the next cursor; e.g.
            // timestamps 300, 100, 200 sort to 300, 200, 100 and the cursor becomes 100.
            if (item.size() > 0) {
                Collections.sort(item, (o1, o2) -> {
                    if (o1.getTimestamp() > o2.getTimestamp()) {
                        return -1;
                    } else if (o1.getTimestamp() == o2.getTimestamp()) {
                        return 0;
                    } else {
                        return 1;
                    }
                });
                // On an empty page the cursor is left unchanged.
                timeStamp = item.get(item.size() - 1).getTimestamp();
            }
            List<BizMessageItem> list = new ArrayList<>();
            for (int i = 0; i < item.size(); i++) {
                list.add(new BizMessageItem(item.get(i), getItemType(item.get(i))));
            }
            // After a live push, the newly arrived count lets the adapter mark them as new.
            if(!isFirstLoad){
                mBizMsgDetailListAdapter.setNewCount(list.size());
            }
            mBizMsgDetailListAdapter.addData(list);
        }
    }

    /**
     * Maps the bizJson templateCode to a row type: 0 single text, 1 multi graph, 2 bill; anything
     * unknown, missing or unparsable falls back to 3.
     */
    private int getItemType(UCSMessageItem messageItem) {
        // Assumes the content is a UCSMessageBiz; any other content type throws
        // ClassCastException, which is outside the try.
        String bizJson = ((UCSMessageBiz) messageItem.getContent()).getBizJson();
        try {
            JSONObject jsonObject = new JSONObject(bizJson);
            String templateCode = jsonObject.optString("templateCode");
            if (!SDTextUtil.isEmpty(templateCode)) {
                if ("single_text_general".equals(templateCode)) {
                    return 0;
                }
                if ("multi_graph_general".equals(templateCode)) {
                    return 1;
                }
                if ("pure_text_bill".equals(templateCode)) {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3;
    }

    @Override
    public void initListener() {
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if(hasMore){
                    loadData(true);
                }
            }

            @Override
            public void onRefreshing() {
                // A refresh resets the cursor and clears the list so paging restarts from the
                // newest message.
                timeStamp = -1L;
                mBizMsgDetailListAdapter.setNewData(null);
                loadData(true);
            }
        });
    }

    @Override
    protected void initData() {
        bizGroupCode = getIntent().getStringExtra("bizGroupCode");
        typeCode = getIntent().getStringExtra("typeCode");
        typeName = getIntent().getStringExtra("typeName");
        sessionId = getIntent().getIntExtra("sessionId", 0);
        sessionType = getIntent().getIntExtra("sessionType", 0);
        newCount = getIntent().getIntExtra("newCount", 0);
        isFromSessionList = getIntent().getBooleanExtra("isFromSessionList", false);
        
        if (SDTextUtil.isEmpty(typeName)) {
            typeName = getString(R.string.businessmessagetitle);
        }
        mHeaderView.setHeaderTitleText(typeName).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false).setChildClickListener(
                new HeaderView.OnChildClickListener() {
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
        mRVBizMsgDetail.setLayoutManager(new LinearLayoutManager(this));
        mBizMsgDetailListAdapter = new BizMsgDetailListAdapter(new ArrayList<>(),newCount);
        mRVBizMsgDetail.setAdapter(mBizMsgDetailListAdapter);
        loadData(true);
        if (isFromSessionList) {
            // Clears the session badge on open, and again in onDestroy.
            SDEventManager.post(new ClearBadgeEvent(sessionId, sessionType));
        }
    }

    private void loadData(boolean front){
        UCSQueryMsgRequestBean msgRequestBean = new UCSQueryMsgRequestBean();
        msgRequestBean.setSessionId(sessionId);
        msgRequestBean.setSessionType(sessionType);
        msgRequestBean.setCount(COUNT);
        msgRequestBean.setFront(front);
        msgRequestBean.setTimestamp(timeStamp);
        // The cursor message itself is excluded, so it is not loaded twice across pages.
        msgRequestBean.setIncludeTimestamp(false);
        mPresenter.getMessageRecord(msgRequestBean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
        // Captured so the observer can read isFront and post to this activity's UI thread from a
        // background callback.
        BizNotifyMsgDetailListActivity activity = this;
        // Registered under the class name, so a second registration replaces the first; onPause
        // removes it.
        UCSSession.getSessionObservable().registerBizObserver(BizNotifyMsgDetailListActivity.class.getSimpleName(),()->{
            if(activity.isFront){
                isFirstLoad = false;
                activity.runOnUiThread(()->{
                    // The observer callback may run off the main thread, so the reload is posted
                    // to the UI thread.
                    loadData(false);
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        isFront = false;
        UCSSession.getSessionObservable()
                .unRegisterBizObserver(BizNotifyMsgDetailListActivity.class.getSimpleName());
        // Marks this type's messages as shown and recounts group unread before leaving; a missing
        // type row would throw here.
        UCSSession.getBusinessMsgDao().updateMsgShow(typeCode, 0, 1);
        BizTypeTable bizTypeTable = UCSSession.getBizTypeDao().getBizTypeTableByTypeCode(typeCode);
        BizGroupTable bizGroupTable = UCSSession.getBizGroupDao()
                .getBizGroupTableByGroupCode(bizTypeTable.getBizGroupCode());
        if (bizGroupTable != null) {
            UCSSession.updateUnreadCount(bizGroupTable.getId(), bizGroupTable.getRoleType(),
                    UCSSession.getBusinessMsgDao().searchAllUnReadMsg(0));
        }
        // The result is only logged; the page does not wait for it.
        UCSSession.recentSessionMaintain(sessionId, sessionType, 3,
                new IResultReceiver<UCSVoidResultBean>() {
                    @Override
                    public void complete(UCSVoidResultBean result) {
                        Log.i("recentSessionMaintain", result.isSuccess() + "");
                    }

                    @Override
                    public void onException(Throwable error) {
                        error.printStackTrace();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (isFromSessionList) {
            SDEventManager.post(new ClearBadgeEvent(sessionId, sessionType));
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biz_notify_msg_detail_list;
    }

    @Override
    public String getPageRecordTag() {
        return "业务通知中心";
    }
}
