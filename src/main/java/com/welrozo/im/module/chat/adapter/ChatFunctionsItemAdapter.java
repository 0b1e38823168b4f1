/*
 * Renders one entry of the "+" panel's function grid, setting its icon and name from a
 * ChatFunctionBean. Each cell's height is taken from the attached RecyclerView when its holder is
 * created.
 */
package com.welrozo.im.module.chat.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welrozo.im.module.chat.bean.ChatFunctionBean;

import java.util.List;

/**
 * 会话界面+加号下面的 功能item
 */

public class ChatFunctionsItemAdapter extends BaseQuickAdapter<ChatFunctionBean, BaseViewHolder> {

    private Context mContext = null;


    public ChatFunctionsItemAdapter(Context context, List<ChatFunctionBean> lstData) {
        super(R.layout.chat_functions_item, lstData);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, ChatFunctionBean item) {
        helper.setImageResource(R.id.chatbottom_funtion_img, item.mImgResId);
        helper.setText(R.id.chatbottom_funtion_text_name, item.mName);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder helper = super.onCreateViewHolder(parent, viewType);
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        // Each cell gets two fifths of the grid height, so two rows of four fit an 8-item page.
        // Multiplying before dividing keeps integer precision: 501 px gives 1002/5 = 200 px.
        // getRecyclerView() must already be set.
        layoutParams.height = 2 * getRecyclerView().getHeight() / 5;
        helper.getConvertView().setLayoutParams(layoutParams);
        return helper;
    }

}
