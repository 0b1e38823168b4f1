/*
 * Binds search results to adapter_search_contact rows. Each row shows an avatar, a name line and
 * an enterprise/department line built from a format string. Only in multi-select mode is a
 * checkbox shown, and its state follows the item's flags. Call setMulti before the rows are bound,
 * because changing it later only affects rows that are bound again.
 */
package com.welrozo.im.module.contacts.jobchoose.adapter;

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
import com.welrozo.im.module.contacts.jobchoose.bean.SearchEnterContactBean;

import java.util.List;

public class SearchEnterContactAdapter extends BaseQuickAdapter<SearchEnterContactBean, BaseViewHolder> {
    /**
     * Defaults to single-select, where every checkbox is gone.
     */
    private boolean isMulti = false;
    public SearchEnterContactAdapter(@Nullable List<SearchEnterContactBean> data) {
        super(R.layout.adapter_search_contact, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEnterContactBean item) {
        CheckBox checkbox = helper.getView(io.dcloud.R.id.checkbox);
        if (isMulti) {
            checkbox.setVisibility(View.VISIBLE);
            // Required outranks disabled: a required item is checked and locked, a disabled item
            // is unchecked and locked, and any other item mirrors isClickSelected. Each branch
            // sets both checked and enabled, so a recycled row never keeps the previous item's
            // state.
            if (item.isRequired()) {
                checkbox.setChecked(true);
                checkbox.setEnabled(false);
            } else {
                if (item.isDisabled()) {
                    checkbox.setChecked(false);
                    checkbox.setEnabled(false);
                } else {
                    checkbox.setEnabled(true);
                    checkbox.setChecked(item.isClickSelected());
                }
            }
        } else {
            checkbox.setVisibility(View.GONE);
        }

        ImageView imageView = helper.getView(R.id.iv_search_icon);
        // The face_male drawable is the placeholder while the avatar loads.
        GlideUtils.loadCircleImage(imageView, item.getAvatar(), R.drawable.face_male);

        TextView content = helper.getView(R.id.tv_search_content);

        String conentText = UCSChatApplication.getContext().getString(R.string.session_user_message_content,
                item.getEnterName(),item.getDeptName());
        // The content line is hidden only when the formatted string is empty. Otherwise it is
        // shown again, which undoes any earlier hiding on a recycled row.
        if (SDTextUtil.isEmpty(conentText)) {
            content.setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            content.setText(conentText);
        }

        helper.setText(R.id.tv_search_name, item.getSearchNameANumber());
    }

    public boolean isMulti() {
        return isMulti;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }
}
