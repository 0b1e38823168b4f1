/*
 * Shows the business notification messages of one group, whose code arrives as the "bizGroupCode"
 * intent extra set by startThisActivity. initView reads that code to title the header with the
 * group's name. Each onResume reloads the rows through the presenter, sorts them and shows them in
 * a new adapter. While the screen is in front, a session observer also reloads the list on the UI
 * thread when notified. onPause clears the foreground flag and removes that observer.
 */
package com.welrozo.im.module.biz.notify;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.utils.CollectionIsTopSort;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import java.util.List;

/**
 * 业务通知消息列表
 */
public class BizNotifyMsgListActivity extends BaseActivity<BizNotifyMsgListPresenter> implements BizNotifyMsgListContract.BizNotifyMsgListView {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mRVBusinessMessage)
    RecyclerView mRVBusinessMessage;
    private BizNotifyMsgListAdapter mBizNotifyMsgListAdapter;
    /**
     * True only between onResume and onPause; the observer callback checks it so a notification
     * after pausing causes no reload.
     */
    private boolean isFront = false;

    /**
     * Callers must supply the group code here, because initView and loadData both read it back
     * from this intent.
     */
    public static void startThisActivity(Context context, String bizGroupCode) {
        context.startActivity(new Intent(context, BizNotifyMsgListActivity.class)
                .putExtra("bizGroupCode", bizGroupCode));
    }

    public BizNotifyMsgListActivity() {
        super();
    }

    @Override
    protected void initPresenter() {
        mPresenter = new BizNotifyMsgListPresenter(this);
    }

    @Override
    protected void initView() {
        // Relies on a group row existing for the code, since getGroupName is called directly on
        // the lookup result.
        mHeaderView.setHeaderTitleText(UCSSession.getBizGroupDao().getBizGroupTableByGroupCode(getIntent().getStringExtra("bizGroupCode")).getGroupName())
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight2() {
                    }

                    @Override
                    public void onRight1() {
                    }
                });
        mRVBusinessMessage.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_biz_notify_msg_list;
    }

    @Override
    public String getPageRecordTag() {
        return "业务通知中心";
    }

    /**
     * The list is sorted in place before display, so rows appear in the order set by
     * sortBusinessMsgTables, not in fetch order; every call builds a new adapter.
     */
    private void loadData() {
        List<BusinessMsgTable> businessMessageList = mPresenter.getBusinessMessageData(getIntent().getStringExtra("bizGroupCode"));
        CollectionIsTopSort.sortBusinessMsgTables(businessMessageList);
        mBizNotifyMsgListAdapter = new BizNotifyMsgListAdapter();
        mRVBusinessMessage.setAdapter(mBizNotifyMsgListAdapter);
        mBizNotifyMsgListAdapter.setNewData(businessMessageList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume brings in messages that arrived while the screen was paused.
        loadData();
        isFront = true;
        // The same simple-name key is passed to unRegisterBizObserver in onPause, so the two must
        // stay identical; the reload is posted to the UI thread because it touches the
        // RecyclerView.
        UCSSession.getSessionObservable().registerBizObserver(BizNotifyMsgListActivity.class.getSimpleName(),()->{
            if (isFront) {
                runOnUiThread(()->{
                    loadData();
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag is cleared before unregistering, so a callback already in progress skips its
        // reload.
        isFront = false;
        UCSSession.getSessionObservable().unRegisterBizObserver(BizNotifyMsgListActivity.class.getSimpleName());
    }
}
