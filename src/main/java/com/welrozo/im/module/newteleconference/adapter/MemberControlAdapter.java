/*
 * Binds a list of strings into rows, giving each row a rounded background by its position so the
 * rows read as one grouped block: top for the first row, bottom for the last, middle in between,
 * and bottom alone when there is just one row.
 */
package com.welrozo.im.module.newteleconference.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MemberControlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MemberControlAdapter(List<String> data) {
        super(R.layout.tm_item_choosenum, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // indexOf finds the first equal string, so a duplicate later in the list is styled as if
        // it sat at its first position.
        int size = mData.indexOf(item);
        int sum = getItemCount();
        if (sum==1){
            helper.setBackgroundRes(R.id.tm_itemchoosenum_ll_bg, com.welrozo.voip.R.drawable.x_itembottom_bg);
        } else if (size==0){
            helper.setBackgroundRes(R.id.tm_itemchoosenum_ll_bg, com.welrozo.voip.R.drawable.x_itemtop_bg);
        } else if (size==sum-1){
            helper.setBackgroundRes(R.id.tm_itemchoosenum_ll_bg, com.welrozo.voip.R.drawable.x_itembottom_bg);
        } else {
            helper.setBackgroundRes(R.id.tm_itemchoosenum_ll_bg, com.welrozo.voip.R.drawable.x_itemmiddle_bg);
        }
        helper.setText(R.id.tm_itemchoosenum_tv_num, item);
    }
}
