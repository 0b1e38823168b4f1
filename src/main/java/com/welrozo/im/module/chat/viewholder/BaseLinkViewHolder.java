/*
 * Shows a shared-link chat message as a card with a title, body text, a thumbnail and an optional
 * source line, and opens the link in the in-app browser when the bubble is tapped. bind fills the
 * views from the message's link data, and onClick routes taps through the double-tap filter and
 * multi-select before opening the browser.
 */
package com.welrozo.im.module.chat.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.glide.RequestOAppUtils;

public class BaseLinkViewHolder extends MyViewHolder {

    @BindView(R.id.mTVLinkTitle)
    TextView mTVLinkTitle;
    @BindView(R.id.mTVLinkContent)
    TextView mTVLinkContent;
    @BindView(R.id.mIVLinkPic)
    ImageView mIVLinkPic;
    @BindView(R.id.mLine)
    View mLine;
    @BindView(R.id.mTVLinkFrom)
    TextView mTVLinkFrom;

    public BaseLinkViewHolder(ViewGroup parent, int viewType, ChatAdapter chatAdapter) {
        super(parent, viewType, chatAdapter);
    }

    @Override
    public void bind(ChatMessage item, int position) {
        super.bind(item, position);
        // Messages without link data stop after the base binding, so the link views keep whatever
        // they last showed.
        if (item.getChatLink() == null) {
            return;
        }
        mTVLinkTitle.setText(item.getChatLink().getTitle());
        mTVLinkContent.setText(item.getChatLink().getText());
        GlideUtils.loadImage(mIVLinkPic, item.getChatLink().getImageUrl(), RequestOAppUtils.getRODefaultImage());
        // The source text and its divider line are shown or hidden together, so an empty source
        // never leaves a divider line on its own.
        if (!SDTextUtil.isEmpty(item.getChatLink().getFrom())) {
            mTVLinkFrom.setText(item.getChatLink().getFrom());
            mTVLinkFrom.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        } else {
            mTVLinkFrom.setVisibility(View.GONE);
            mLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        // A tap that CommonUtil reports as a fast repeat is dropped whole, so the browser cannot
        // be opened twice.
        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        // In multi-select mode a tap only toggles the row's checkbox and never reaches the base
        // handler or the browser.
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }
        super.onClick(v);
        if (getItemData().getChatLink() == null) {
            return;
        }
        // Only the bubble view opens the link; other clicked views end after the base handler.
        switch (v.getId()) {
            case R.id.mLLChatBg:
                BrowserActivity.startThisActivity(v.getContext(), getItemData().getChatLink().getLinkUrl(), getItemData().getChatLink().getTitle());
                break;
        }
    }

}
