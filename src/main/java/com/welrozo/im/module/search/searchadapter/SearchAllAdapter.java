/*
 * Binds the combined search results list, where rows of several kinds share one layout and are
 * grouped under section headers chosen by search type. Each row compares its search type with the
 * row before it to decide whether to show a header. It shows a "more" bar when the bean says more
 * results exist, and registers child clicks on that bar and on the row body for the host to
 * handle. Headers come out right only when items of one type sit next to each other in the list.
 */
package com.welrozo.im.module.search.searchadapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.search.bean.SearchAllBean;

import java.util.List;

public class SearchAllAdapter extends BaseQuickAdapter<SearchAllBean, BaseViewHolder> {
    public SearchAllAdapter(@Nullable List<SearchAllBean> data) {
        super(R.layout.adapter_search_all, data);
    }

    /**
     * Left empty; all binding happens in the position-aware overload below, which needs the
     * previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean item) {

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchAllBean item, int position) {
        super.convert(helper, item, position);
        // For types [2, 2, 3], row 0 has no previous item and row 2 differs from row 1, so headers
        // show at rows 0 and 2 only.
        SearchAllBean lastBean=null;
        if (position>0){
             lastBean=mData.get(position-1);
        }
        ImageView iv_search_icon = helper.getView(R.id.iv_search_icon);
        LinearLayout ll_search_title = helper.getView(R.id.ll_search_title);
        LinearLayout ll_search_more = helper.getView(R.id.ll_search_more);
        // Section title is shown only for the first item of each search type
        if (lastBean != null && item.getSearchType() == lastBean.getSearchType()) {
            ll_search_title.setVisibility(View.GONE);
        } else {
            ll_search_title.setVisibility(View.VISIBLE);
            // Type 1, and any type not matched below, keeps this organisation title.
            String title = UCSChatApplication.mContext.getString(R.string.tv_org_str);
            if (item.getSearchType() == 4) {
                title = UCSChatApplication.mContext.getString(R.string.tv_msg_str);
            } else if (item.getSearchType() == 2) {
                title = UCSChatApplication.mContext.getString(R.string.tv_contacts_str);
            } else if (item.getSearchType() == 3) {
                title = UCSChatApplication.mContext.getString(R.string.tv_group_str);
            }else if (item.getSearchType() == 5) {
                //服务号
                title = UCSChatApplication.mContext.getString(R.string.tv_func_str);
            }else if (item.getSearchType() == 1) {
                //组织
                title = UCSChatApplication.mContext.getString(R.string.tv_org_str);
            }
            helper.setText(R.id.tv_search_title, title);
        }

        // Visibility is set in both branches because holders are recycled and would otherwise keep
        // the previous row's state.
        if (item.isHasMore()) {
            ll_search_more.setVisibility(View.VISIBLE);
        } else {
            ll_search_more.setVisibility(View.GONE);
        }

        GlideUtils.loadCircleImage(iv_search_icon, item.getSearchAvatar(), item.getDefaultDrawble());

        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        if (SDTextUtil.isEmpty(item.getSearchDescribe())) {
            tv_search_content.setVisibility(View.GONE);
        } else {
            tv_search_content.setVisibility(View.VISIBLE);
            tv_search_content.setText(item.getSearchDescribe());
        }

        String searchTitle = item.getSearchTitle();
        // With a non-empty search key, the name becomes the search_name_and_number format filled
        // with title and key; otherwise the plain title is shown.
        if (!SDTextUtil.isEmpty(item.getSearchKey())) {
            searchTitle = UCSChatApplication.mContext.getString(R.string.search_name_and_number, item.getSearchTitle(), item.getSearchKey());
        }
        helper.setText(R.id.tv_search_name, searchTitle);
        // Child click ids are registered on every bind so the adapter's item-child click listener
        // receives taps on the "more" bar and on the row.
        helper.addOnClickListener(R.id.ll_search_more);
        helper.addOnClickListener(R.id.ll_item);

    }
}
