/*
 * Binds each ShareFileBean to a row built from the share-file item layout, and hands all per-row
 * drawing to the holder's bind method.
 */
package com.welrozo.im.module.file.share.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.bean.ShareFileBean;
import com.welrozo.im.module.file.share.holder.ShareFileListItemViewHolder;

import java.util.List;

public class ShareFileListAdapter extends BaseQuickAdapter<ShareFileBean, ShareFileListItemViewHolder> {
    /**
     * Both fragments create it with a null list and later supply rows through setNewData.
     */
    public ShareFileListAdapter(List<ShareFileBean> data) {
        super(R.layout.view_share_file_item, data);

    }

    @Override
    protected void convert(ShareFileListItemViewHolder helper, ShareFileBean item) {
        helper.bind(item);
    }

}
