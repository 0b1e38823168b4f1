/*
 * Base holder for merged-forward chat records. bind builds a title from the forward's source
 * session and a preview of up to five forwarded messages, one per line, each prefixed by its
 * sender. A span already cached on the message is reused when present. Sender names come from the
 * item itself or from the adapter presenter's user lookup, falling back to the numeric id. Tapping
 * the bubble opens the record screen with the message id and the same title. When multi-select is
 * on, the tap toggles the check box instead.
 */
package com.welrozo.im.module.chat.viewholder;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDEmptyUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.adapter.ChatAdapter;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.utils.ChatContentTextUtil;
import com.welrozo.im.module.record.ChatRecordActivity;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.CommonUtil;

public class BaseCombineViewHolder extends MyViewHolder {
    @BindView(R.id.mTVTitle)
    TextView mTVTitle;
    @BindView(R.id.mTVContent)
    TextView mTVContent;
    @BindView(R.id.mTVRecord)
    TextView mTVRecord;

    public BaseCombineViewHolder(ViewGroup parent, int layoutResId, ChatAdapter chatAdapter) {
        super(parent, layoutResId, chatAdapter);
    }

    @Override
    public void bind(ChatMessage chatMessage, int position) {
        super.bind(chatMessage, position);
        displayText(chatMessage);
    }

    /**
     * Overrides only to call the parent; no extra listeners are registered here.
     */
    @Override
    void initListener() {
        super.initListener();
    }


    @Override
    public void onClick(View view) {
        // Fast repeat taps are ignored before multi-select handling.
        if (CommonUtil.isFastDoubleClick()) return;
        if (isShowMultiSelect()) {
            onClickCheckBox();
            return;
        } else {
            super.onClick(view);
            switch (view.getId()) {

                case R.id.mLLChatBg:
                    // The title is rebuilt on each tap rather than read back from the title view.
                    if (getItemData() == null) return;
                    ChatRecordActivity.startThisActivity(view.getContext(),
                            getItemData().getMsgId(), getTitleName(getItemData().getChatForward()));
                    break;
            }
        }
    }

    /**
     * For a one-to-one source, the title is the first forwarder's name, then the and-string plus
     * the session user's name if the session id differs from that forwarder, then a record suffix.
     * Group and all other source types use a fixed string. Example: forwarder 7 and session 9,
     * with no known nicknames, yield "7" + and + "9" + suffix.
     */
    private String getTitleName(UCSMessageForwardMsgs forwardMsgs) {
        // Returns null for a message with no forward data; the tap handler passes that null on to
        // the record screen.
        if (forwardMsgs == null) return null;
        StringBuilder strTitleNameBuilder = new StringBuilder();
        switch (forwardMsgs.getFromSessionType()) {
            case UCSSessionType.USER: //单聊

                UCSUserPublicInfo firstInfo = mChatAdapter.getBaseChatPresenter().getUserInfo(forwardMsgs.getFirstForwarderId());
                if (firstInfo != null && !TextUtils.isEmpty(firstInfo.getNickName())) {
                    strTitleNameBuilder.append(firstInfo.getNickName());
                } else {
                    strTitleNameBuilder.append(forwardMsgs.getFirstForwarderId());
                }
                // When the first forwarder is the session user, the name appears once and no
                // and-string is added.
                if (forwardMsgs.getFirstForwarderId() != forwardMsgs.getFromSessionId()) {
                    strTitleNameBuilder.append(UCSChatApplication.getContext().getString(R.string.and));
                    UCSUserPublicInfo secondInfo = mChatAdapter.getBaseChatPresenter().getUserInfo(forwardMsgs.getFromSessionId());
                    if (secondInfo != null && !TextUtils.isEmpty(secondInfo.getNickName())) {
                        strTitleNameBuilder.append(secondInfo.getNickName());
                    } else {
                        strTitleNameBuilder.append(forwardMsgs.getFromSessionId());
                    }
                }
                strTitleNameBuilder.append(UCSChatApplication.getContext().getString(R.string.chat_record2));
                break;
            case UCSSessionType.GROUP:
                strTitleNameBuilder.append(UCSChatApplication.getContext().getString(R.string.chat_record3));
                break;
            default:
                strTitleNameBuilder.append(UCSChatApplication.getContext().getString(R.string.chat_record1));
                break;
        }
        return strTitleNameBuilder.toString();
    }

    /**
     * 显示合并转发的消息
     */
    private void displayText(ChatMessage chatMessage) {
        UCSMessageForwardMsgs forwardMsgs = chatMessage.getChatForward();
        // Without forward data, the title and content views keep their previous text.
        if (forwardMsgs == null) return;
        mTVTitle.setText(getTitleName(forwardMsgs));

        // An empty message list leaves the title set but the content view unchanged.
        if (SDEmptyUtils.isEmpty(forwardMsgs.getMessages())) return;
        // A span already stored on the message is shown as is, and the preview is not rebuilt.
        if (chatMessage.getSpanRickText() != null) {
            mTVContent.setText(chatMessage.getSpanRickText());
        } else {
            //设置内容
            int size = forwardMsgs.getMessages().size();
            if (size > 5) { //只显示五条
                size = 5;
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            for (int i = 0; i < size; i++) {
                setMsgContent(forwardMsgs.getMessages().get(i), stringBuilder);
                // Newlines go between entries only, so five entries give four line breaks.
                if (i != size - 1) {
                    stringBuilder.append("\n");
                }
            }
            mTVContent.setText(stringBuilder);
        }
    }

    /**
     * 设置内容
     */
    private void setMsgContent(UCSMessageItem messageItem, SpannableStringBuilder stringBuilder) {
        // Items with null content add nothing, not even the sender prefix, but the caller still
        // appends a newline after them.
        if (messageItem.getContent() == null) return;
        // The sender prefix is chosen in this order: the name carried on the item, then the
        // presenter's user info, then the raw sender id. Each ends in a full-width colon.
        if (!SDTextUtil.isEmpty(messageItem.getSenderName())) {
            stringBuilder.append(messageItem.getSenderName());
            stringBuilder.append("：");
        } else {
            UCSUserPublicInfo userInfo = mChatAdapter.getBaseChatPresenter().getUserInfo(messageItem.getSenderId());
            if (userInfo != null) {
                stringBuilder.append(userInfo.getNickName());
                stringBuilder.append("：");
            } else {
                stringBuilder.append(messageItem.getSenderId() + "：");
            }
        }

        switch (messageItem.getMessageType()) {
            case UCSMessageType.MSG_TYPE_RICH_TEXT:
                // Rich text that is an image shows a picture label, and other rich text is turned
                // into spans by ChatContentTextUtil. Content that is not rich text falls back to
                // the unknown-type label.
                if (messageItem.getContent() != null && messageItem.getContent() instanceof UCSMessageRichText) {
                    UCSMessageRichText richText = (UCSMessageRichText) messageItem.getContent();
                    if (richText.getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
                        stringBuilder.append(UCSChatApplication.getContext().getString(R.string.msg_type_pic));
                    } else {
                        ChatContentTextUtil.setCombineSpan(richText, stringBuilder);
                    }
                } else {
                    stringBuilder.append(UCSChatApplication.getContext().getString(R.string.message_manager_unknow_msg_type));
                }
                break;
            case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
                stringBuilder.append(UCSChatApplication.getContext().getString(R.string.msg_type_voice));
                break;
            case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
                // This label comes from the sdk module's resources rather than the app's.
                stringBuilder.append(UCSChatApplication.getContext().getString(com.welrozo.im.sdk.R.string.msg_type_video));
                break;
            case UCSMessageType.MSG_TYPE_LOCATION:
                stringBuilder.append(UCSChatApplication.getContext().getString(R.string.msg_type_location));
                break;
            case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
                stringBuilder.append(UCSChatApplication.getContext().getString(R.string.msg_type_off_file));
                break;
            case UCSMessageType.MSG_TYPE_LINK:
                stringBuilder.append(UCSChatApplication.getContext().getString(R.string.msg_type_share));
                // Link items append the share label followed by the link's title.
                stringBuilder.append(((UCSMessageLink) messageItem.getContent()).getTitle());
                break;
            case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
                stringBuilder.append(UCSChatApplication.getContext().getString(R.string.chat_record));
                break;
            case UCSMessageType.MSG_TYPE_CUSTOM:
                UCSMessageCustom customMessage = (UCSMessageCustom) messageItem.getContent();
                // Only business cards get a label; other custom types show just the sender prefix.
                switch (customMessage.getType()) {
                    case UCSMessageCustomType.CUSTOM_BUSINESS_CARD: //名片类型
                        stringBuilder.append(UCSChatApplication.getContext().getString(R.string.session_msg_type_business_card));
                        break;
                }
                break;
            // Unlisted message types also show only the sender prefix.
            default:
                break;
        }
    }


}
