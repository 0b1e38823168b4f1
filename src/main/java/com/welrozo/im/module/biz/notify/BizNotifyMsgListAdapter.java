package com.welrozo.im.module.biz.notify;

import android.util.Log;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.widget.bubbleview.QBadgeView;
import com.brameto.base.widget.swiptemenu.EasySwipeMenuLayout;
import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListActivity;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.utils.CollectionIsTopSort;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.bean.BizGroupTable;
import com.welrozo.session.storage.db.bean.BizTypeTable;
import com.welrozo.session.storage.db.bean.BusinessMsgTable;

import java.util.Collections;

public class BizNotifyMsgListAdapter extends BaseQuickAdapter<BusinessMsgTable, BaseViewHolder> {

    BizNotifyMsgListAdapter() {
        super(R.layout.biz_item_notify_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessMsgTable item) {
        //处理消息提示
        initQBadgeView(helper, item);
        BizTypeTable bizTypeTable = UCSSession.getBizTypeTable(item.getBizTypeCode());
        if (bizTypeTable == null) {
            return;
        }
        if (bizTypeTable.getTypeImgUrl() != null) {
            GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.mIconImageView), bizTypeTable.getTypeImgUrl(), R.drawable.icon_notice);
        }
        helper.setText(R.id.mTitleTextView, bizTypeTable.getTypeName());
        TextView mLastMessageTextView = helper.getView(R.id.mLastMessageTextView);
        TextView mTimeTextView = helper.getView(R.id.mTimeTextView);
        displayLastMsg(mLastMessageTextView, mTimeTextView, bizTypeTable);
        //跳转到业务通知具体的列表
        int bizUnread = UCSSession.getBusinessMsgDao().searchUnreadMsgByBizType(item.getBizTypeCode(), 0);
        helper.getView(R.id.mFrameLayout).setOnClickListener(v -> {
            BizNotifyMsgDetailListActivity.startThisActivity(mContext,
                    item.getBizTypeCode(),
                    bizTypeTable.getTypeName(), item.getSessionId(),
                    item.getSessionType(), bizTypeTable.getBizGroupCode(),
                    bizUnread, false);
            clearUnReadCount(item);
        });
        helper.getView(R.id.mTVDelete).setOnClickListener(v -> {
            delSessionItem(helper, item);
        });
        TextView mTVTop = helper.getView(R.id.mTVTop);
        if (item.getIsTop()) {
            helper.setText(R.id.mTVTop, mContext.getString(R.string.cancel_set_top));
            helper.getView(R.id.mTVTop).setPadding(SDSizeUtils.dp2px(8), 0, SDSizeUtils.dp2px(8), 0);
            helper.getView(R.id.mFrameLayout).setActivated(true);
        } else {
            helper.setText(R.id.mTVTop, mContext.getString(R.string.set_top));
            helper.getView(R.id.mTVTop).setPadding(SDSizeUtils.dp2px(20), 0, SDSizeUtils.dp2px(20), 0);
            helper.getView(R.id.mFrameLayout).setActivated(false);
        }
        mTVTop.setOnClickListener(v -> {
            if (mTVTop.getText().toString().equals(mContext.getString(R.string.set_top))) {
                setFixStick(helper, item);
            } else {
                undoFixStick(item);
            }
        });
    }

    private void delSessionItem(BaseViewHolder helper, BusinessMsgTable item) {
        UCSSession.recentSessionMaintain(item.getSessionId(), item.getSessionType(), 4, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                if (result.isSuccess()) {
                    remove(helper.getLayoutPosition());
                    UCSSession.getBusinessMsgDao().deleteByBizType(item.getBizTypeCode());
                    BizTypeTable bizTypeTableByTypeCode = UCSSession.getBizTypeDao().getBizTypeTableByTypeCode(item.getBizTypeCode());
                    BizGroupTable bizGroupTableByGroupCode = UCSSession.getBizGroupDao().getBizGroupTableByGroupCode(bizTypeTableByTypeCode.getBizGroupCode());
                    int bizNumCount = UCSSession.getBusinessMsgDao().searchAllUnReadMsg(0);
                    UCSSession.updateUnreadCount(bizGroupTableByGroupCode.getId(), bizGroupTableByGroupCode.getRoleType(), bizNumCount);
                }
            }

            @Override
            public void onException(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    private void undoFixStick(BusinessMsgTable item) {
        UCSSession.recentSessionMaintain(item.getSessionId(), item.getSessionType(), 2, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                item.setIsTop(false);
                UCSSession.getBusinessMsgDao().updateIsTopByBizTypeCode(item.getBizTypeCode(), false);
                Collections.sort(mData, (o1, o2) -> {
                    if (o1.getSendTime() < o2.getSendTime()) {
                        return 1;
                    } else if (o1.getSendTime() == o2.getSendTime()) {
                        return 0;
                    } else {
                        return -1;
                    }
                });
                CollectionIsTopSort.sortBusinessMsgTables(mData);
                notifyDataSetChanged();
            }
            @Override
            public void onException(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    private void setFixStick(BaseViewHolder helper, BusinessMsgTable item) {
        UCSSession.recentSessionMaintain(item.getSessionId(), item.getSessionType(), 1, new IResultReceiver<UCSVoidResultBean>() {
            @Override
            public void complete(UCSVoidResultBean result) {
                item.setIsTop(true);
                UCSSession.getBusinessMsgDao().updateIsTopByBizTypeCode(item.getBizTypeCode(), true);
                mData.add(0, mData.remove(helper.getLayoutPosition()));
                notifyDataSetChanged();
            }

            @Override
            public void onException(Throwable error) {
                error.printStackTrace();
            }
        });
    }

    private void initQBadgeView(BaseViewHolder helper, BusinessMsgTable item) {
        int msgUnReadCount = UCSSession.getBusinessMsgDao().searchUnreadMsgByBizType(item.getBizTypeCode(), 0);
        if (msgUnReadCount == 0) {
            return;
        }
        EasySwipeMenuLayout mEasySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.mEasySwipeMenuLayout);
        QBadgeView badgeView = (QBadgeView) new QBadgeView(this.mContext).bindTarget(helper.getView(R.id.mRLContent)); // 必须是 View 对象
        badgeView.setShowShadow(false);//不显示阴影
        badgeView.setBadgeGravity(Gravity.END | Gravity.BOTTOM);//设置角标的位置
        badgeView.setGravityOffset(16, 10, true);
        badgeView.setBadgeBackgroundColor(this.mContext.getResources().getColor(com.welrozo.voip.R.color.bubble_view_red_bg)); // 纯红色
        badgeView.setBadgeNumber(msgUnReadCount);
        badgeView.setOnDragStateChangedListener((dragState, badge, targetView) -> {
            switch (dragState) {
                case 1:
                    // 拖拽开始时禁止左滑菜单
                    mEasySwipeMenuLayout.setCanLeftSwipe(false);
                    break;
                case 4:
                    mEasySwipeMenuLayout.setCanLeftSwipe(true);
                    break;
                case 5:
                    // 拖拽完成后清除未读数
                    mEasySwipeMenuLayout.setCanLeftSwipe(true);
                    clearUnReadCount(item);
                    break;
            }
        });
    }

    private void displayLastMsg(TextView mLastMessageTextView, TextView mTimeTextView, BizTypeTable bizTypeTable) {
        String lastMsg = "";
        String time = "";
        BusinessMsgTable bizMsgTable = UCSSession.searchLastMsg(bizTypeTable.getTypeCode());
        if (bizMsgTable != null) {
            lastMsg = bizMsgTable.getSubject();
            time = TimeUtils.parseDate(bizMsgTable.getSendTime(), 4);
        }
        mLastMessageTextView.setText(lastMsg);
        mTimeTextView.setText(time);
    }

    private void clearUnReadCount(BusinessMsgTable item) {
        UCSSession.getBusinessMsgDao().updateMsgShow(item.getBizTypeCode(), 0, 1);
        BizTypeTable bizTypeTableByTypeCode = UCSSession.getBizTypeDao().getBizTypeTableByTypeCode(item.getBizTypeCode());
        BizGroupTable bizGroupTableByGroupCode = UCSSession.getBizGroupDao().getBizGroupTableByGroupCode(bizTypeTableByTypeCode.getBizGroupCode());
        int bizNumCount = UCSSession.getBusinessMsgDao().searchAllUnReadMsg(0);
        UCSSession.updateUnreadCount(bizGroupTableByGroupCode.getId(), bizGroupTableByGroupCode.getRoleType(), bizNumCount);
        UCSSession.recentSessionMaintain(item.getSessionId(), item.getSessionType(), 3, new IResultReceiver<UCSVoidResultBean>() {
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
}
