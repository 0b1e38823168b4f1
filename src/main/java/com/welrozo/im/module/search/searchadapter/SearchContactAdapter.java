/*
 * Binds contact search results, each row showing an avatar, a name that may include the matched
 * search key, and a signature. In multi-select mode a checkbox is shown, and its state comes from
 * the bean's required, disabled and selected flags. Otherwise the checkbox is hidden.
 */
package com.welrozo.im.module.search.searchadapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.search.bean.SearchContactBean;

import java.util.List;

public class SearchContactAdapter extends BaseQuickAdapter<SearchContactBean,BaseViewHolder> {

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    /**
     * Read on each bind; setMulti does not refresh rows, so the caller has to notify the adapter
     * for a change to show.
     */
    private boolean isMulti =false;
    public SearchContactAdapter(@Nullable List<SearchContactBean> data) {
        super(R.layout.adapter_search_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchContactBean item) {
        CheckBox checkBox = helper.getView(io.dcloud.R.id.checkbox);
        // Every branch sets both checked and enabled because holders are recycled and would
        // otherwise keep the state of a previous contact.
        if (isMulti) {
            checkBox.setVisibility(View.VISIBLE);
            // Required wins over disabled: a bean with both flags shows as checked and locked.
            if (item.isRequired()) {
                checkBox.setChecked(true);
                checkBox.setEnabled(false);
            }else if(item.isDisabled()){
                checkBox.setChecked(false);
                checkBox.setEnabled(false);
            } else {
                checkBox.setEnabled(true);
                checkBox.setChecked(item.isClickSelected());
            }
        } else {
            checkBox.setVisibility(View.GONE);
        }
        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.iv_search_icon), item.getUserAvatar(), item.getDefaultDrawble());
        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        // An empty signature hides the line; otherwise it is shown again, since a recycled row may
        // have hidden it.
        if (SDTextUtil.isEmpty(item.getUserSign())) {
            tv_search_content.setVisibility(View.GONE);
        } else {
            tv_search_content.setVisibility(View.VISIBLE);
            tv_search_content.setText(item.getUserSign());
        }

        String name = item.getUserName();
        // A non-empty search key turns the name into the search_name_and_number format filled with
        // name and key.
        if (!SDTextUtil.isEmpty(item.getSearchKey())) {
            name = UCSChatApplication.mContext.getString(R.string.search_name_and_number, item.getUserName(), item.getSearchKey());
        }
        helper.setText(R.id.tv_search_name, name);
    }
}
