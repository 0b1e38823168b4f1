/*
 * Renders a rich-text chat-record entry and handles two gestures on it. bind passes the message to
 * the rich text view and registers this holder as its image-click listener. A long press offers a
 * single copy action for non-image content, and copies the text built from the item bound at click
 * time. A click on an inline image opens the image pager with the adapter's whole data list and
 * the clicked link.
 */
package com.welrozo.im.module.record.viewholder;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.dailog.PopupList;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.module.chat.widget.RichMessageTextview;
import com.welrozo.im.module.record.adapter.ChatRecordAdapter;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:富文本
 */
public class RecordRickTextViewHolder extends BaseRecordViewHolder implements RichMessageTextview.LongClickListener, ImageClickableSpan.ImageClickListener {


    /**
     * The rich text view draws the message, and it calls back into this holder for long presses
     * and image clicks.
     */
    @BindView(R.id.mTVRichText)
    RichMessageTextview mTVRichText;

    public RecordRickTextViewHolder(ViewGroup parent, ChatRecordAdapter chatAdapter) {
        super(parent, R.layout.chat_record_rich_text, chatAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The long-press listener is set once per holder, so it survives rebinding to other
        // messages.
        mTVRichText.setLongClickListener(this);
    }

    @Override
    public void bind(ChatMessage data) {
        super.bind(data);
        // Passing this holder as the second argument routes image-span clicks to onClick(String).
        mTVRichText.disPlayMsg(data, this);
    }

    /**
     * 长按复制
     *
     * @param view
     * @param x
     * @param y
     */
    @Override
    public void onLongClick(final View view, float x, float y) {
        // Records without rich-text content get no popup.
        if (getItemData().getChatRichText() == null) {
            return;
        }
        // Image items are excluded, so a long press on a picture shows no copy action.
        if (getItemData().getChatRichText().getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
            return;
        }
        // The menu holds exactly one item, so the position reported by onPopupListClick needs no
        // check.
        final PopupList popupList = new PopupList(view.getContext());
        List<String> items = new ArrayList<>();
        items.add(SDTextUtil.getString(R.string.chatmsg_copy_str));
        popupList.showPopupListWindow(view, 0, x, y, items, new PopupList.PopupListListener() {
            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                // Returning true lets the popup appear on every long press that passed the checks
                // above.
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, int position) {

                ClipboardManager cm = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getItemData() is read when the item is clicked, so the copied text comes from
                // the message bound at that moment.
                cm.setText(ChatContentTextUtil.getCopyText(getItemData()));
                SDToastUtils.showShortToast(R.string.chatmsg_copy_success_str);
            }
        });
    }

    /**
     * 点击图片，查看大图
     *
     * @param link
     */
    @Override
    public void onClick(String link) {
        // The pager is skipped when there is no adapter or its list is empty. Otherwise it gets
        // the full list, so it can page through the record's images starting from the link.
        if (mChatRecordAdapter != null && !SDEmptyUtils.isEmpty(mChatRecordAdapter.getData())) {
            // 把数据传进行去，进行展示
            ActivityUtil.startImageViewPagerActivity(itemView.getContext(), mChatRecordAdapter.getData(), link);
        }
    }
}
