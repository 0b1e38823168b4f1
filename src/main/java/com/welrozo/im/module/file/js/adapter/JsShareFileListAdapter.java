/*
 * Feeds ShareFileBean items into view_share_file_item rows through BaseQuickAdapter, which creates
 * a JsShareFileListItemViewHolder for each row and calls convert, handing each item to the
 * holder's bind.
 */
package com.welrozo.im.module.file.js.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.bean.ShareFileBean;

import java.util.List;

public class JsShareFileListAdapter extends BaseQuickAdapter<ShareFileBean, JsShareFileListItemViewHolder> {
    public JsShareFileListAdapter(List<ShareFileBean> data) {
        super(R.layout.view_share_file_item, data);
    }

    @Override
    protected void convert(JsShareFileListItemViewHolder helper, ShareFileBean item) {
        helper.bind(item);
    }
}
