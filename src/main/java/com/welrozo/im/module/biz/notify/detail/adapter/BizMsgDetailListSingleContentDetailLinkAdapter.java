/*
 * Shows a message's detail links as rows with a description and a red dot that is visible while
 * the link is unread. Clicking a row that has a URL marks its link read, redraws the list, calls
 * the optional OnClickSetHasRead callback and then opens the URL in the detail web view. The owner
 * supplies data with setList and may register the callback; the single-content bind uses it to
 * save read state into the message JSON.
 */
package com.welrozo.im.module.biz.notify.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.biz.notify.bean.SingleContentDetailLink;
import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListPresenter;

import java.util.List;

/**
 * 详情链接子列表
 */
public class BizMsgDetailListSingleContentDetailLinkAdapter extends BaseAdapter {

    private List<SingleContentDetailLink> list;
    private LayoutInflater mInflater;
    protected Context mContext;
    /**
     * Optional. It stays null when the owner registers nothing, as the bill bind does, and is
     * checked before each call.
     */
    private OnClickSetHasRead mOnClickSetHasRead;

    public void setOnClickSetHasRead(OnClickSetHasRead onClickSetHasRead) {
        this.mOnClickSetHasRead = onClickSetHasRead;
    }

    public interface OnClickSetHasRead {
        /**
         * Runs after the clicked link's flag has changed and before the page opens, so the owner
         * can persist the new state first.
         */
        public void setHasRead();
    }

    BizMsgDetailListSingleContentDetailLinkAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(List<SingleContentDetailLink> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SingleContentDetailLink> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // A null list, which the owner sets for messages without links, yields zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public SingleContentDetailLink getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A recycled row reuses the holder from its tag; only a new row is inflated and has its
        // views looked up.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.biz_item_notify_msg_detail_single_content_detail_link_item, null);
            holderView = new HolderView();

            holderView.mItemLinearLayout = (LinearLayout) convertView.findViewById(R.id.mItemLinearLayout);
            holderView.mDescTextView = (TextView) convertView.findViewById(R.id.mDescTextView);
            holderView.mRedIconView = convertView.findViewById(R.id.mRedIconView);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        bindView(position, holderView);
        return convertView;
    }

    private void bindView(int position, HolderView holderView) {
        final SingleContentDetailLink item = getItem(position);

        holderView.mDescTextView.setText(item.getDesc());
        // The dot's visibility is set on every bind, so a recycled row never keeps a dot from
        // another link.
        if (item.isRead()) {
            holderView.mRedIconView.setVisibility(View.GONE);
        } else {
            holderView.mRedIconView.setVisibility(View.VISIBLE);
        }

        final String mobileLinkUrl = item.getMobileLinkUrl();
        if (SDTextUtil.isEmpty(mobileLinkUrl)) {
            // Links without a URL get no listener, so clicking them neither marks them read nor
            // calls the callback.
            holderView.mItemLinearLayout.setOnClickListener(null);
        } else {
            holderView.mItemLinearLayout.setOnClickListener(view -> {
                // The link is marked read and the list redrawn before the callback runs, so its
                // dot is gone and its flag already changed when the owner saves state.
                item.setRead(true);
                notifyDataSetChanged();
                // 回调只在部分列表中设置
                if (mOnClickSetHasRead != null) {
                    mOnClickSetHasRead.setHasRead();
                }

                BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, mobileLinkUrl);
            });
        }
    }

    class HolderView {
        TextView mDescTextView;
        LinearLayout mItemLinearLayout;
        View mRedIconView;
    }
}
