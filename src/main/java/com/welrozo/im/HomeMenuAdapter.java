/*
 * Binds home-menu items into rows that show an icon and a title, and hides the divider under the
 * final row. The work is done in the position-aware convert overload; the two-argument overload is
 * left empty.
 */
package com.welrozo.im;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.bean.HomeMenuItemBean;

import java.util.List;

/**
 * 首页菜单适配器
 */

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuItemBean, BaseViewHolder> {
    public HomeMenuAdapter(@Nullable List<HomeMenuItemBean> data) {
        super(R.layout.adapter_item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenuItemBean data) {

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuItemBean item, int position) {
        super.convert(helper, item, position);
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_menu_icon),item.getMenuIcon());
        helper.setText(R.id.tv_menu_title,item.getMenuName());
        View line = helper.getView(R.id.view_line);
        // The else branch is needed because rows are recycled and may carry GONE; e.g. with 4
        // items only position 3 hides its line.
        if(position == mData.size()-1){
            line.setVisibility(View.GONE);
        }else {
            line.setVisibility(View.VISIBLE);
        }
    }
}
