/*
 * Binds title and value rows of an enterprise user-info list, choosing which right-side icons to
 * show from each bean's type. Both icons start hidden on every bind so reused rows carry none
 * over. Each branch then registers the same three click targets, letting the host tell the row
 * apart from either icon.
 */
package com.welrozo.im.module.contacts.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.contacts.bean.UserEnterInfoTypeBean;

import java.util.List;

public class EnterInfoListAdapter extends BaseQuickAdapter<UserEnterInfoTypeBean, BaseViewHolder> {


    public EnterInfoListAdapter(@Nullable List<UserEnterInfoTypeBean> data) {
        super(R.layout.adapter_enter_info_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserEnterInfoTypeBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getValue());
        // Both icons are hidden before the switch, so types not matched below keep them hidden.
        ImageView ivIcon = helper.getView(R.id.iv_icon_right);
        ivIcon.setVisibility(View.GONE);
        ImageView ivCall = helper.getView(R.id.iv_call_icon);
        ivCall.setVisibility(View.GONE);
        switch (item.getType()) {
            // 文字说明类型 隐藏右边的图标
            default:
                // Listeners are registered even on hidden icons; a GONE view receives no taps, so
                // here only the row itself responds.
                helper.addOnClickListener(R.id.ll_item_view);
                helper.addOnClickListener(R.id.iv_icon_right);
                helper.addOnClickListener(R.id.iv_call_icon);
                break;
            // Type 6 shows only the note icon on the right.
            case 6:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(ivIcon.getContext().getResources().getDrawable(R.drawable.icon_note));
                helper.addOnClickListener(R.id.ll_item_view);
                helper.addOnClickListener(R.id.iv_icon_right);
                helper.addOnClickListener(R.id.iv_call_icon);
                break;
            // Types 4, 5 and 9 show the note icon plus the call icon.
            case 4:
            case 5:
            case 9:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(ivIcon.getContext().getResources().getDrawable(R.drawable.icon_note));
                ivCall.setVisibility(View.VISIBLE);
                ivCall.setImageDrawable(ivIcon.getContext().getResources().getDrawable(R.drawable.call));
                helper.addOnClickListener(R.id.ll_item_view);
                helper.addOnClickListener(R.id.iv_icon_right);
                helper.addOnClickListener(R.id.iv_call_icon);
                break;


            // Type 3 shows the right arrow in the note icon's place, with no call icon.
            case 3:
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageDrawable(ivIcon.getContext().getResources().getDrawable(R.drawable.userinfo_arrow_right));
                helper.addOnClickListener(R.id.ll_item_view);
                helper.addOnClickListener(R.id.iv_icon_right);
                helper.addOnClickListener(R.id.iv_call_icon);
                break;


        }
    }
}
