/*
 * Binds one member row per item: name, mobile, a default avatar, an optional checkbox and a bottom
 * divider. Whether rows offer selection is fixed when the adapter is built. Each checkbox image
 * follows the item's state. Phone visibility comes from a public flag that is read on each bind.
 */
package com.welrozo.im.module.newteleconference.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.newteleconference.bean.showData.ShowNormalStateBean;

import java.util.List;

public class ExpandMemberAdapter extends BaseQuickAdapter<ShowNormalStateBean, BaseViewHolder> {
    /**
     * Set only in the constructor. When false, every row hides its checkbox whatever the item's
     * state is.
     */
    private boolean isChoose;
    /**
     * Read in each convert call, so changing it affects only rows bound after the change, for
     * example after a notifyDataSetChanged.
     */
    public  boolean isShowNumber=true;

    public ExpandMemberAdapter(boolean isChoose, List<ShowNormalStateBean> data) {
        super(R.layout.item_expand_member, data);
        this.isChoose=isChoose;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowNormalStateBean item) {
         helper.setText(R.id.tv_name, item.getMemberName());
        TextView tv_phone = helper.getView(R.id.tv_phone);
        tv_phone.setText(item.getMobile());
        tv_phone.setVisibility(isShowNumber?View.VISIBLE:View.GONE);
        ImageView iv_head = helper.getView(R.id.iv_head);
        iv_head.setImageResource(com.welrozo.voip.R.drawable.calling_default_head);
        if(item.getUserid()==0){
            item.getContactId();
        }
        ImageView iv_CheckBox = helper.getView(R.id.iv_CheckBox);
        View v_bottom_line = helper.getView(R.id.v_bottom_line);
        // A state outside 0 to 3 sets no image, so the checkbox keeps whatever image its reused
        // view last had.
        if(isChoose){
            iv_CheckBox.setVisibility(View.VISIBLE);
            // state: 0/1 unchecked, 2 selected, 3 not selectable
            if(item.getState()==1||item.getState()==0){
                iv_CheckBox.setImageResource(R.drawable.checkbox);
            }else if(item.getState()==2){
                iv_CheckBox.setImageResource(R.drawable.checkbox_blue);
            }else if(item.getState()==3){
                iv_CheckBox.setImageResource(R.drawable.checkbox_gray);
            }
        }else{
            iv_CheckBox.setVisibility(View.GONE);
        }
        int count = getItemCount();          // 总数量
        int position = helper.getPosition(); // 当前条目下标
        // With a single item, position 0 equals count - 1, so that lone row shows no divider.
        if(position==count-1) {//隐藏最后一根分割线
            v_bottom_line.setVisibility(View.GONE);
        }else{
            v_bottom_line.setVisibility(View.VISIBLE);
        }

    }
}
