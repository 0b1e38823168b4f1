/*
 * Fills one language row: the display name goes into the text view, and a check image shows only
 * for the selected entry.
 */
package com.welrozo.im.module.settings.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.utils.raw.bean.LanguageBean;

public class LanguageViewHolder extends BaseViewHolder {
    public LanguageViewHolder(View view) {
        super(view);
    }

    public void bind(LanguageBean item){
        TextView tvLanguage = (TextView) getView(R.id.mTVLanguage);
        ImageView ivSelect = (ImageView) getView(R.id.mIVSelect);
        tvLanguage.setText(item.getShowName());
        // INVISIBLE rather than GONE keeps the image's space, so row layout stays the same whether
        // or not the entry is selected.
        if (item.isSelect())
            ivSelect.setVisibility(View.VISIBLE);
        else
            ivSelect.setVisibility(View.INVISIBLE);
    }
}
