/*
 * Binds each LanguageBean to a LanguageViewHolder inflated from view_language_holder, and makes
 * the whole row clickable through the adapter's child-click listener.
 */
package com.welrozo.im.module.settings.adapter;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.raw.bean.LanguageBean;
import com.welrozo.im.module.settings.holder.LanguageViewHolder;

public class LanguageAdapter  extends BaseQuickAdapter<LanguageBean, LanguageViewHolder> {
    public LanguageAdapter() {
        super(R.layout.view_language_holder);
    }

    @Override
    protected void convert(LanguageViewHolder helper, LanguageBean item) {
        helper.bind(item);
        helper.addOnClickListener(R.id.mLLContent);
    }
}
