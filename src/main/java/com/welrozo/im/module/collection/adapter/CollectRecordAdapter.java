/*
 * Binds the messages inside a collected chat record, one row per message, choosing among nine
 * layouts by each message's item type. Every row first gets the sender's name or id, the time and
 * a round avatar, then its type-specific content. Rich text is converted to a chat message and
 * drawn by the rich-message text view, which reports image taps back through this adapter. Nested
 * forwarded records get a preview text and a title describing where they came from. Image taps
 * reach the owner only after a listener has been set with setClickListener.
 */
package com.welrozo.im.module.collection.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDConvertUtils;
import com.brameto.base.utils.SDScreenUtils;
import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.span.ImageClickableSpan;
import com.welrozo.im.module.chat.widget.RichMessageTextview;
import com.welrozo.im.module.collection.util.CollectToChatMsgUtil;
import com.welrozo.im.module.collection.util.CollectToStrUtil;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectAudioContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectBusinessCardContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectFileContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectImageContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLinkContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectLocationContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectVideoContent;
import com.welrozo.im.sdk.communication.course.bean.collect.MultiMsgContent;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.util.List;

/**
 * Implements the span's image listener so one adapter instance can be handed to every rich-text
 * row; onClick forwards each tap to mClickListener.
 */
public class CollectRecordAdapter extends BaseMultiItemQuickAdapter<BaseCollectContent, BaseViewHolder> implements ImageClickableSpan.ImageClickListener {
    /**
     * The owner's callback for image taps; it is null until set, and taps are dropped while it is
     * null.
     */
    private ImageClickListener mClickListener;

    public CollectRecordAdapter(List<BaseCollectContent> data) {
        super(data);
        // item types: 1 rich text, 2 audio, 3 video, 4 location, 5 file, 6 link, 7 image, 8 forward record, 9 business card
        addItemType(1, R.layout.adapter_collect_record_rich_text);
        addItemType(2, R.layout.adapter_collect_record_audio);
        addItemType(3, R.layout.adapter_collect_record_video);
        addItemType(4, R.layout.adapter_collect_record_location);
        addItemType(5, R.layout.adapter_collect_record_file);
        addItemType(6, R.layout.adapter_collect_record_link);
        addItemType(7, R.layout.adapter_collect_record_image);
        addItemType(8, R.layout.adapter_collect_record_forward);
        addItemType(9, R.layout.adapter_collect_record_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCollectContent item) {

        ImageView ivHeader = helper.getView(R.id.iv_head);
        String strFromName = item.getFromName();
        // An empty sender name shows the sender id as text instead.
        helper.setText(R.id.tv_sender_name, SDTextUtil.isEmpty(strFromName) ? String.valueOf(item.getFromId()) : strFromName);
        helper.setText(R.id.tv_message_time, TextUtil.getFliteStr(TimeUtils.getyymmddhhmm(item.getMessageTime())));
        // The default male face drawable is passed as the fallback image for the avatar.
        GlideUtils.loadCircleImage(ivHeader, item.getFromAvatar(), R.drawable.face_male);
        // The cases are not in numeric order, but each one still checks the content class before
        // casting. A mismatched item therefore gets only its header fields.
        switch (item.getItemType()) {
            case 1:
                if (item instanceof CollectRichTextContent) {
                    CollectRichTextContent collectRichTextContent = (CollectRichTextContent) item;
                    RichMessageTextview richMessageTextview = helper.getView(R.id.tv_rich_text);
                    // The collected rich text is turned into a ChatMessage so the chat's rich text
                    // view can render it, with this adapter passed as its image listener.
                    ChatMessage message = CollectToChatMsgUtil.getMessage(collectRichTextContent);
                    richMessageTextview.disPlayMsg(message, this);
                }
                break;
            case 9:
                if (item instanceof CollectBusinessCardContent) {
                    CollectBusinessCardContent collectBusinessCardContent = (CollectBusinessCardContent) item;
                    ImageView ivHeadCard = helper.getView(R.id.iv_card_head);
                    GlideUtils.loadCircleImage(ivHeadCard, collectBusinessCardContent.getCard().getAvatar(), R.drawable.face_male);
                    helper.setText(R.id.tv_card_name, collectBusinessCardContent.getCard().getNickName());
                }
                break;
            case 2:
                if (item instanceof CollectAudioContent) {
                    CollectAudioContent collectAudioContent = (CollectAudioContent) item;
                    helper.setText(R.id.tv_audio, String.valueOf(collectAudioContent.getAudio().getTime()));
                }
                break;
            case 3:
                if (item instanceof CollectVideoContent) {
                    CollectVideoContent videoContent = (CollectVideoContent) item;
                    ImageView imageView = helper.getView(R.id.iv_collect_video);
                    GlideUtils.loadImage(imageView, videoContent.getVideo().getImageUri(), R.drawable.icon_chat_image_default);
                }
                break;

            case 5:
                if (item instanceof CollectFileContent) {
                    CollectFileContent collectFileContent = (CollectFileContent) item;
                    int fileTypeRes = FileHelper.analyzeFileTypeImgResource(collectFileContent.getFile().getFileName());
                    //文件类型
                    GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_file_icon), fileTypeRes);
                    //文件名称
                    helper.setText(R.id.tv_file_name, collectFileContent.getFile().getFileName());
                    //文件大小
                    helper.setText(R.id.tv_file_size, SDConvertUtils.byte2FitMemorySize(collectFileContent.getFile().getFileSize()));
                }
                break;
            case 6:
                if (item instanceof CollectLinkContent) {
                    CollectLinkContent collectLinkContent = (CollectLinkContent) item;
                    GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_link_pic), collectLinkContent.getLink().getImageUrl(), R.drawable.icon_chat_image_default);
                    helper.setText(R.id.tv_link_title, collectLinkContent.getLink().getTitle());
                }
                break;

            case 7:
                if (item instanceof CollectImageContent) {
                    CollectImageContent imageContent = (CollectImageContent) item;
                    ImageView imageView = helper.getView(R.id.iv_collect_image);
                    GlideUtils.loadImage(imageView, imageContent.getImage().getImageUri(), R.drawable.icon_chat_image_default);
                }
                break;
            case 4:
                if (item instanceof CollectLocationContent) {
                    CollectLocationContent collectLocationContent = (CollectLocationContent) item;
                    helper.setText(R.id.tv_address, collectLocationContent.getLocation().getAddress());
                }
                break;
            case 8:
                // A forwarded record may arrive either as a record itself or wrapped in a
                // multi-message content. Any other class, or a null nested record, leaves the row
                // with only its header fields.
                CollectRecordContent collectRecordContent = null;
                if (item instanceof CollectRecordContent) {
                    collectRecordContent = (CollectRecordContent) item;
                } else if (item instanceof MultiMsgContent) {
                    collectRecordContent = ((MultiMsgContent) item).getRecord();
                }
                if (collectRecordContent == null) {
                    break;
                }
                TextView forwordText = helper.getView(R.id.tv_forward_text);
                // The preview width is the screen width minus a fixed 85 dp.
                int maxWidth = SDScreenUtils.getScreenWidth() - SDSizeUtils.dp2px(85);
                forwordText.setText(CollectToStrUtil.getRecordString(forwordText.getContext(), collectRecordContent, 3, forwordText, maxWidth,false));
                String forwordTitle = "";
                // Title rule: group sessions use the group-chat string. If the session id equals
                // the first forwarder's id, the title is the session name, or empty when there is
                // none. Otherwise the first forwarder's name and the session name are formatted
                // together. The result is then wrapped in the record-detail string.
                if (UCSSessionType.GROUP == collectRecordContent.getFromSessionType()) {
                    forwordTitle = UCSChatApplication.mContext.getString(R.string.group_chat);
                } else if (collectRecordContent.getFromSessionId() == collectRecordContent.getFirstForwarderId()) {
                    if (!SDTextUtil.isEmpty(collectRecordContent.getFromSessionName())) {
                        forwordTitle = collectRecordContent.getFromSessionName();
                    }
                } else {
                    forwordTitle = UCSChatApplication.mContext.getString(R.string.collect_person_to_person, collectRecordContent.getFirstForwarderName(), collectRecordContent.getFromSessionName());
                }
                helper.setText(R.id.tv_forward_title, UCSChatApplication.mContext.getString(R.string.collect_record_detail, forwordTitle));
                break;


        }
    }


    /**
     * Called by image spans inside rich-text rows with the tapped image's link.
     */
    @Override
    public void onClick(String link) {
        if (mClickListener != null) {
            mClickListener.onImageClick(link);
        }
    }

    public void setClickListener(ImageClickListener clickListener) {
        mClickListener = clickListener;
    }

    public interface ImageClickListener {

        void onImageClick(String link);
    }
}
