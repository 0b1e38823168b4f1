/*
 * Shows a rich-text chat message and handles taps on it and on images inside it. bind picks the
 * bubble background and hands the message to the rich text view, and initListener moves click and
 * long-press handling from the bubble to that view. A fast second tap opens the text full screen,
 * and a tap on an embedded image opens an image pager built from all the adapter's messages.
 */
package com.welrozo.im.module.chat.viewholder;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.module.chat.ShowFullScreenTextActivity;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.widget.RichMessageTextview;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.utils.ActivityUtil;
import com.welrozo.im.utils.ChatMessageParseUtil;
import com.welrozo.im.utils.CommonUtil;

/**
 * 类说明 文本类型
 */

public class BaseTextViewHolder extends MyViewHolder implements ImageClickableSpan.ImageClickListener,RichMessageTextview.LongClickListener {

    @BindView(R.id.mRTVMsg)
    RichMessageTextview mRTVMsg;

    public BaseTextViewHolder(ViewGroup parent, int viewType, ChatAdapter chatAdapter) {
        super(parent, viewType, chatAdapter);
    }

    @Override
    public void bind(ChatMessage item, int position) {
        super.bind(item, position);

        // A rich text whose real type is an image gets a transparent background, so the picture is
        // not drawn inside a bubble; otherwise the outgoing or incoming bubble is chosen by
        // isFromMe.
        if (item.getChatRichText() != null && item.getChatRichText().getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
            mLLChatBg.setBackgroundColor(Color.TRANSPARENT);
        } else if (getItemData().isFromMe()) {
            mLLChatBg.setBackgroundResource(R.drawable.chatto_bg);
        } else if(!getItemData().isFromMe()){
            mLLChatBg.setBackgroundResource(R.drawable.chatfrom_bg);
        }

        mRTVMsg.disPlayMsg(item, this);
    }

    @Override
    void initListener() {
        super.initListener();
        // The bubble's long-press listener is removed so long presses are handled by the message
        // view, which reports back through this holder as its LongClickListener.
        if (mLLChatBg != null) {
            mLLChatBg.setOnLongClickListener(null);
        }
        mRTVMsg.setLongClickListener(this);
        mRTVMsg.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        //双击时全屏显示文本
        if(CommonUtil.isFastDoubleClick()&&!isShowMultiSelect())
        {
            // This check runs before the multi-select check, so a fast second tap outside
            // multi-select opens the full-screen text built from the message's rich text, and the
            // first tap falls through to the base handler.
            ShowFullScreenTextActivity.startThisActivity(v.getContext(), ChatMessageParseUtil.getSimpleRichText(v.getContext(),mItemData.getChatRichText()));
            return;
        }
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        super.onClick(v);
    }
    /**
     * Called by an embedded image span with that image's URL; it follows the same order of repeat
     * filter, multi-select toggle, then action.
     */
    @Override
    public void onClick(String url) {
        if (mItemData == null) {
            return;
        }

        if (CommonUtil.isFastDoubleClick()) {
            return;
        }
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        }

        openImageActivity(url);
    }

    /**
     * Gives the image pager the adapter's whole message list and the tapped URL; nothing opens
     * when the adapter is missing or holds no messages.
     */
    public void openImageActivity(String url) {
        //获取 图片列表
        if (mChatAdapter == null
                || SDEmptyUtils.isEmpty(mChatAdapter.getData()))
            return;


        ActivityUtil.startImageViewPagerActivity(itemView.getContext(), mChatAdapter.getData(), url);

    }
}
