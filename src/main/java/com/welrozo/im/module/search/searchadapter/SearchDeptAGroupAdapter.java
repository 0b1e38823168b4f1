/*
 * Binds search result beans into rows of the enter-group layout. Each row gets a circular avatar
 * with the bean's own placeholder, a description line shown only when it is non-empty, and a title
 * that includes the search key when one is set.
 */
package com.welrozo.im.module.search.searchadapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.search.bean.SearchAllBean;

import java.util.List;

public class SearchDeptAGroupAdapter extends BaseQuickAdapter<SearchAllBean,BaseViewHolder> {

    public SearchDeptAGroupAdapter(@Nullable List<SearchAllBean> data) {
        super(R.layout.adapter_search_enter_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean item) {
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_search_icon), item.getSearchAvatar(), item.getDefaultDrawble());
        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        // The description line is hidden when empty and made visible again otherwise, since
        // recycled rows may carry the previous state.
        if (SDTextUtil.isEmpty(item.getSearchDescribe())) {
            tv_search_content.setVisibility(View.GONE);
        } else {
            tv_search_content.setVisibility(View.VISIBLE);
            tv_search_content.setText(item.getSearchDescribe());
        }

        String searchTitle = item.getSearchTitle();
        // When a search key is present, both the title and the key are filled into the
        // search_name_and_number string; otherwise the bare title is shown.
        if (!SDTextUtil.isEmpty(item.getSearchKey())) {
            searchTitle = UCSChatApplication.mContext.getString(R.string.search_name_and_number, item.getSearchTitle(), item.getSearchKey());
        }
        helper.setText(R.id.tv_search_name, searchTitle);
    }
}
