/*
 * Renders the name and value pairs of a message's form as rows in a nested list. The owner hands
 * over data with setList, which swaps the reference and refreshes; a null list shows no rows.
 */
package com.welrozo.im.module.biz.notify.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.module.biz.notify.bean.SingleContentForm;

import java.util.List;

/**
 * 子表格列表
 */
public class BizMsgDetailListSingleContentFormAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; setList must be called again for the rows to show a different
     * list.
     */
    private List<SingleContentForm> list;
    private LayoutInflater mInflater;
    protected Context mContext;

    /**
     * The inflater is taken from the given context once and reused for every new row.
     */
    BizMsgDetailListSingleContentFormAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(List<SingleContentForm> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<SingleContentForm> getList() {
        return list;
    }

    @Override
    public int getCount() {
        // Null is a valid state, set by the owner for messages without form entries, and yields
        // zero rows.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public SingleContentForm getItem(int position) {
        // Only called for positions below getCount, so a null list is never indexed.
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
        if (convertView == null) {
            // Inflated against the parent for its layout params but not attached, since the list
            // view adds the returned row itself.
            convertView = mInflater.inflate(R.layout.biz_item_notify_msg_detail_single_content_form_item, parent, false);
            holderView = new HolderView();

            holderView.mNameTextView = (TextView) convertView.findViewById(R.id.mNameTextView);
            holderView.mValueTextView = (TextView) convertView.findViewById(R.id.mValueTextView);
            // The holder kept in the tag lets a recycled row skip the view lookups.
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        bindView(position, holderView);
        return convertView;
    }

    private void bindView(int position, HolderView holderView) {
        final SingleContentForm item = getItem(position);

        // Both fields are written on every bind, so a recycled row shows no values from an earlier
        // entry.
        holderView.mNameTextView.setText(item.getName());
        holderView.mValueTextView.setText(item.getValue());
    }

    class HolderView {
        TextView mNameTextView;
        TextView mValueTextView;
    }
}
