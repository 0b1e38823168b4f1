/*
 * Binds each UploadFileBean to a row inflated from view_upload_file_item.
 * UploadFileListItemViewHolder is the row holder, and all view setup is left to its bind method.
 */
package com.welrozo.im.module.file.upload.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welrozo.im.module.file.bean.UploadFileBean;
import com.welrozo.im.module.file.upload.holder.UploadFileListItemViewHolder;

import java.util.List;

public class UploadFileListAdapter extends BaseQuickAdapter<UploadFileBean, UploadFileListItemViewHolder> {

    public UploadFileListAdapter(List<UploadFileBean> data) {
        super(R.layout.view_upload_file_item, data);
    }

    @Override
    protected void convert(UploadFileListItemViewHolder helper, final UploadFileBean item) {
        helper.bind(item);
    }
}
