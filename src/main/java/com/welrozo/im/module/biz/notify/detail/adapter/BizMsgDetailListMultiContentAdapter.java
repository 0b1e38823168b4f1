/*
 * Supplies the sub-article rows of a multi-content message to a nested list. Each row shows a
 * title and an optional image, and opens the row's link in the detail web view when it has one.
 * The owning row hands over data through setList, which replaces the list reference and refreshes.
 * getView reuses recycled rows through a holder kept in the view tag before bindView fills them.
 */
package com.welrozo.im.module.biz.notify.detail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.bumptech.glide.Glide;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.biz.notify.bean.MultiContent;
import com.welrozo.im.module.biz.notify.detail.BizNotifyMsgDetailListPresenter;

import java.util.List;

/**
 * 图文多文item子列表
 */
public class BizMsgDetailListMultiContentAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports 0, so the nested list shows no rows.
     */
    private List<MultiContent> list;
    private LayoutInflater mInflater;
    protected Context mContext;

    BizMsgDetailListMultiContentAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setList(List<MultiContent> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<MultiContent> getList() {
        return list;
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Called only for positions below getCount, so a null list is never indexed here.
     */
    @Override
    public MultiContent getItem(int position) {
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
        // Child views are looked up only when a row is first inflated. A recycled row takes the
        // holder from its tag, which this method always sets.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.biz_item_notify_msg_detail_multi_content_item, parent, false);
            holderView = new HolderView();

            holderView.itemLinearLayout = (LinearLayout) convertView.findViewById(R.id.itemLinearLayout);
            holderView.mTitleTextView = (TextView) convertView.findViewById(R.id.mTitleTextView);
            holderView.mImageView = (ImageView) convertView.findViewById(R.id.mImageView);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        bindView(position, holderView);
        return convertView;
    }

    private void bindView(int position, HolderView holderView) {
        final MultiContent item = getItem(position);

        holderView.mTitleTextView.setText(item.getSubject());
        String imageUrl = item.getImageUrl();
        if (!SDTextUtil.isEmpty(imageUrl)) {
            holderView.mImageView.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageUrl).into(holderView.mImageView);
        } else {
            holderView.mImageView.setImageBitmap(null);
            // INVISIBLE, unlike the GONE used in the parent row, keeps the space the image
            // occupies in the layout. The bitmap is cleared first so a recycled row shows nothing
            // stale.
            holderView.mImageView.setVisibility(View.INVISIBLE);
        }

        String mobileLinkUrl = item.getMobileLinkUrl();
        if (SDTextUtil.isEmpty(mobileLinkUrl)) {
            // A null listener stops a recycled row from opening the previous item's page.
            holderView.itemLinearLayout.setOnClickListener(null);
        } else {
            holderView.itemLinearLayout.setOnClickListener(view -> BizNotifyMsgDetailListPresenter.goToDetailWebView(mContext, mobileLinkUrl));
        }
    }

    class HolderView {
        TextView mTitleTextView;
        ImageView mImageView;
        LinearLayout itemLinearLayout;
    }
}
