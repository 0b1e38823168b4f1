/*
 * Rebuilds a ChatMessage from collected rich-text content by copying each RichTextBean into a
 * UCSRichTextItem of the same value type. Text, image, at and emoji items carry their payload
 * over, and items of any other type keep only their type. A list that SDTextUtil.isEmptyList
 * reports as empty yields null instead of a message.
 */
package com.welrozo.im.module.collection.util;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.RichTextBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.message.UCSAtMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSFaceMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSImageMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSTextMessage;

import java.util.ArrayList;

public class CollectToChatMsgUtil {

    /**
     * 收藏消息转聊天消息
     * @param collectRichTextContent
     */
    public static ChatMessage getMessage(CollectRichTextContent collectRichTextContent){
        // collectRichTextContent must not be null, because getRichText() is called on it directly.
        // Callers must also handle the null return for an empty list.
        if(! SDTextUtil.isEmptyList(collectRichTextContent.getRichText())){
            UCSMessageRichText messageRichText = new UCSMessageRichText();
            ArrayList<UCSRichTextItem> richMessages = new ArrayList<>();
            for(RichTextBean textBean : collectRichTextContent.getRichText()){
                UCSRichTextItem ucsRichTextItem = new UCSRichTextItem();
                // The value type is copied before the branches. Every item, even one whose type
                // matches none of them, keeps its type and is still added to the list.
                ucsRichTextItem.setValueType(textBean.getTextType());
                if(textBean.getTextType() == RichTextTypeEnum.TEXT){
                    UCSTextMessage ucsTextMessage = new UCSTextMessage();
                    ucsTextMessage.setText(textBean.getText());
                    ucsRichTextItem.setText(ucsTextMessage);
                }else if(textBean.getTextType() == RichTextTypeEnum.IMAGE){
                    UCSImageMessage ucsImageMessage = new UCSImageMessage();
                    // For an image item getImage() must be non-null; its URI, width and height are
                    // copied as they are.
                    ucsImageMessage.setImageUri(textBean.getImage().getImageUri());
                    ucsImageMessage.setImageWidth(textBean.getImage().getImageWidth());
                    ucsImageMessage.setImageHeight(textBean.getImage().getImageHeight());
                    ucsRichTextItem.setImage(ucsImageMessage);
                }else if(textBean.getTextType() == RichTextTypeEnum.AT){
                    UCSAtMessage ucsAtMessage = new UCSAtMessage();
                    // At and emoji items likewise read getAt() and getFace() directly, so each
                    // bean must carry the object that matches its type.
                    ucsAtMessage.setUserNick(textBean.getAt().getUserNick());
                    ucsAtMessage.setUserId(textBean.getAt().getUserId());
                    ucsRichTextItem.setAt(ucsAtMessage);
                }else if(textBean.getTextType() == RichTextTypeEnum.EMOJI){
                    UCSFaceMessage ucsFaceMessage = new UCSFaceMessage();
                    ucsFaceMessage.setRemark(textBean.getFace().getRemark());
                    ucsFaceMessage.setFaceId(textBean.getFace().getFaceId());
                    ucsRichTextItem.setFace(ucsFaceMessage);
                }
                richMessages.add(ucsRichTextItem);
            }
            messageRichText.setRichMessages(richMessages);
            ChatMessage chatMessage = new ChatMessage();
            chatMessage.setChatRichText(messageRichText);
            return chatMessage;
        }
        return null;
    }
}
