/*
 * Row for link messages: it inflates chat_record_link and fills title, text, image and source from
 * the message's chat link. Tapping the bubble opens BrowserActivity with the link URL and title.
 */
package com.welrozo.im.module.record.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;
import com.welrozo.im.module.browser.BrowserActivity;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.utils.glide.RequestOAppUtils;

public class RecordLinkViewHolder extends BaseRecordViewHolder {

    @BindView(R.id.mTVLinkTitle)
    TextView mTVLinkTitle;
    @BindView(R.id.mTVContent)
    TextView mTVContent;
    @BindView(R.id.mIVLinkImage)
    ImageView mIVLinkImage;
    @BindView(R.id.mTVLinkFrom)
    TextView mTVLinkFrom;
    @BindView(R.id.mLLChatBg)
    LinearLayout mLLChatBg;

    public RecordLinkViewHolder(ViewGroup viewGroup, ChatRecordAdapter adapter) {
        super(viewGroup, R.layout.chat_record_link, adapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The holder itself handles the bubble's click; the base onClick does nothing.
        mLLChatBg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Without link data, a tap does nothing.
        if(getItemData().getChatLink() == null){
            return;
        }
        BrowserActivity.startThisActivity(v.getContext(), getItemData().getChatLink().getLinkUrl(),
                getItemData().getChatLink().getTitle());
    }

    @Override
    public void bind(ChatMessage item) {
        super.bind(item);
        // Messages without link data show an empty bubble, as onClick also checks for null.
        if (item.getChatLink() == null) {
            // Recycled rows would otherwise keep the previous link's texts and image, so all are
            // reset and the image falls back to RequestOAppUtils' default.
            mTVLinkTitle.setText("");
            mTVContent.setText("");
            mTVLinkFrom.setText("");
            GlideUtils.loadImage(mIVLinkImage, null, RequestOAppUtils.getRODefaultImage());
            return;
        }
        mTVLinkTitle.setText(item.getChatLink().getTitle());
        mTVContent.setText(item.getChatLink().getText());
        // The same default image covers a null or failing image URL.
        GlideUtils.loadImage(mIVLinkImage, item.getChatLink().getImageUrl(), RequestOAppUtils.getRODefaultImage());
        mTVLinkFrom.setText(item.getChatLink().getFrom());
    }
}
