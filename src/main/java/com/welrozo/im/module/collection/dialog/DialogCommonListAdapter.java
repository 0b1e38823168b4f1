/*
 * Binds each DialogListBean to an adapter_dialog_item row by setting its text and text color, and
 * hides the divider under the last row.
 */
package com.welrozo.im.module.collection.dialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DialogCommonListAdapter extends BaseQuickAdapter<DialogListBean, BaseViewHolder> {

    public DialogCommonListAdapter(@Nullable List<DialogListBean> data) {
        super(R.layout.adapter_dialog_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DialogListBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, DialogListBean item, int positon) {
        super.convert(helper, item,positon);
        TextView tv_item_content = helper.getView(R.id.tv_item_content);
        // textColor holds a color resource id and is resolved here through the row's resources, so
        // it must name a defined color.
        tv_item_content.setTextColor(tv_item_content.getContext().getResources().getColor(item.getTextColor()));
        tv_item_content.setText(item.getItemContent());
        View line_view = helper.getView(R.id.line_view);
        // With three rows, positions 0 and 1 show the divider and position 2 hides it. The else
        // branch restores visibility on recycled views that were last used as the final row.
        if(positon == getData().size() - 1){
            line_view.setVisibility(View.GONE);
        }else{
            line_view.setVisibility(View.VISIBLE);
        }
    }
}
