/*
 * Turns a chat message into the short text shown as its preview. optContent first asks
 * getContentHtml for a summary string. That string is a fixed resource label for most message
 * types, a share label plus the link title, a label chosen by custom subtype, a joined rich-text
 * string, or the plain text of a business message. The summary may hold img tags for emoji, so
 * formatText runs it through Html.fromHtml with an image getter that finds a drawable by
 * reflection on R.drawable. getSimpleRichText is a separate entry that flattens rich text to plain
 * text with no image tags.
 */
package com.welrozo.im.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.session.UCSSession;

import java.lang.reflect.Field;

/**
 * 解析消息展示用。
 * 解析出文本，或者icon
 */

public class ChatMessageParseUtil {


    /**
     * Builds the one-line preview text for a message: first a summary that may hold HTML, then
     * parsed to styled text that draws the emoji as images.
     */
    public static CharSequence optContent(Context context,
                                          UCSMessageItem messageItem) {
        String content = getContentHtml(context, messageItem);
        return formatText(context, content);
    }

    /**
     * Checks the type against each known constant in turn and returns at the first match. Any type
     * not matched here falls through to the empty string at the end, and so does a custom message
     * whose content is not a UCSMessageCustom.
     */
    private static String getContentHtml(Context context,
                                         UCSMessageItem messageItem) {

        int messageType = messageItem.getMessageType();
        if (UCSMessageType.MSG_TYPE_UNKNOWN == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_unknow);
        }

        if (UCSMessageType.MSG_TYPE_AUDIO_OFFLINE == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_voice);
        }

        if (UCSMessageType.MSG_TYPE_VIDEO_OFFLINE == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_video);
        }

        if (UCSMessageType.MSG_TYPE_LOCATION == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_location);
        }

        if (UCSMessageType.MSG_TYPE_OFFLINE_FILE == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_off_file);
        }

        if (UCSMessageType.MSG_TYPE_LINK == messageType) {
            // A link message whose content is not a UCSMessageLink yields an empty preview instead
            // of reaching the cast.
            if (!(messageItem.getContent() instanceof UCSMessageLink))
                return "";
            UCSMessageLink mLinkContent = (UCSMessageLink) messageItem
                    .getContent();
            StringBuilder str = new StringBuilder();
            str.append(context.getResources().getString(
                    R.string.session_msg_type_share));
            // The title is wrapped in brackets after the share label; a null title is concatenated
            // as the text null.
            str.append("【" + mLinkContent.getTitle() + "】");
            return str.toString();
        }

        if (UCSMessageType.MSG_TYPE_FORWARD_MSGS == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_forward_msgs);
        }

        if (UCSMessageType.MSG_TYPE_RECALL == messageType) {
            return context.getResources().getString(
                    R.string.session_msg_type_recall);
        }

        if (UCSMessageType.MSG_TYPE_CUSTOM == messageType) {
            if (messageItem.getContent() instanceof UCSMessageCustom) {
                UCSMessageCustom customContent = (UCSMessageCustom) messageItem.getContent();
                int customType = customContent.getType();
                // Subtypes not listed here fall to the generic custom label in the default branch.
                switch (customType) {
                    case UCSMessageCustomType.CUSTOM_ONLINE_FILE:
                        return context.getResources().getString(
                                R.string.session_msg_type_online_file);
                    case UCSMessageCustomType.CUSTOM_VOICE_CALL:
                        return context.getResources().getString(
                                R.string.session_msg_type_voice_call);
                    case UCSMessageCustomType.CUSTOM_VIDEO_CALL:
                        return context.getResources().getString(
                                R.string.session_msg_type_video_call);
                    case UCSMessageCustomType.CUSTOM_MEETING_EMERGENCY:
                        return context.getResources().getString(
                                R.string.session_msg_type_consultation_invitation);
                    case UCSMessageCustomType.CUSTOM_UI_SHAKE:
                        // This string comes from com.welrozo.session.R, unlike the other cases, which
                        // use the app's R.
                        return context.getResources().getString(
                                com.welrozo.session.R.string.session_msg_type_shake);
                    case UCSMessageCustomType.CUSTOM_MEETING_VIDEO:
                        return context.getResources().getString(
                                R.string.session_msg_type_meeting_video);
                    case UCSMessageCustomType.CUSTOM_BUSINESS_CARD:
                        return context.getResources().getString(
                                R.string.session_msg_type_business_card);
                    default:
                        return context.getResources().getString(
                                R.string.session_msg_type_custom);
                }
            }
        }

        if (UCSMessageType.MSG_TYPE_RICH_TEXT == messageType) {
            return onParseRichText(context, messageItem);
        }

        if (UCSMessageType.MSG_TYPE_BIZ == messageType) {
            // A business message is expected to carry UCSMessageBiz content. The HTML from
            // parseBiz is reduced to plain text here, and formatText then parses the result as
            // HTML a second time.
            String bizHtml = UCSSession.parseBiz(
                    (UCSMessageBiz) messageItem.getContent());
            return Html.fromHtml(bizHtml).toString();
        }

        return "";
    }

    /**
     * Joins the rich-text items in order into one string. Images become the picture label, faces
     * become img tags whose source is emoji_ followed by the face id, and @ items become the
     * mention text. Any other item type contributes its own text. formatText later turns the img
     * tags into drawables, so this output is meant to pass through formatText rather than be shown
     * raw.
     */
    private static String onParseRichText(Context context, UCSMessageItem message) {
        if (message == null) {
            return "";
        }

        if (!(message.getContent() instanceof UCSMessageRichText)) return "";

        UCSMessageRichText richText = (UCSMessageRichText) message.getContent();

        StringBuilder text = new StringBuilder();
        for (UCSRichTextItem richTextItem : richText.getRichMessages()) {
            switch (richTextItem.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    text.append(context.getString(R.string.session_msg_type_pic));
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    // For face id 12 the tag's source is emoji_12, which formatText resolves to
                    // the R.drawable field of that name, or to face_unknown when no such field
                    // exists.
                    String imgHtml = "<img src='emoji_" + richTextItem.getFace().getFaceId()+ "'" + " height=\"10\" width=\"10\"" + "/>";
                    text.append(imgHtml);
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    String atMessage = getAtMessageContent(context, richTextItem);
                    if (!TextUtils.isEmpty(atMessage)) {
                        text.append(atMessage);
                    }
                    break;
                default:
                    text.append(richTextItem.getText().getText());
                    break;
            }
        }
        return text.toString();
    }

    /**
     * Flattens rich text like onParseRichText but writes a fixed placeholder for each face instead
     * of an img tag, so the result holds no HTML. It takes the rich-text content directly instead
     * of a message, and a null argument yields an empty string.
     */
    public static String getSimpleRichText(Context context, UCSMessageRichText richText) {
        if (richText == null) {
            return "";
        }

        StringBuilder text = new StringBuilder();
        for (UCSRichTextItem richTextItem : richText.getRichMessages()) {
            switch (richTextItem.getValueType()) {
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    text.append(context.getString(R.string.session_msg_type_pic));
                    break;

                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    text.append("[表情]");
                    break;

                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    String atMessage = getAtMessageContent(context, richTextItem);
                    if (!TextUtils.isEmpty(atMessage)) {
                        text.append(atMessage);
                    }
                    break;

                default:
                    text.append(richTextItem.getText().getText());
                    break;
            }
        }
        return text.toString();
    }

    /**
     * A user id of -1 marks a mention of all members and yields that label. Any other id is
     * formatted into the user-name template with the mentioned user's nickname.
     */
    private static String getAtMessageContent(Context context, UCSRichTextItem item) {
        if (-1 == item.getAt().getUserId()) {
            return context.getString(R.string.session_at_all_member);
        }

        return context.getString(R.string.session_at_user_name, item.getAt().getUserNick());
    }





    /**
     * Empty text returns an empty string without parsing. Otherwise the text is parsed as HTML and
     * each img source is resolved through getResourceId. A found drawable is scaled to half its
     * intrinsic size, and a source that matches no drawable field gets the face_unknown drawable.
     * No tag handler is passed.
     */
    private static CharSequence formatText(Context context, String text) {
        if (SDTextUtil.isEmpty(text)) {
            return "";
        }

        return Html.fromHtml(
                text, imageGetter -> {
                    Drawable drawable;
                    // Despite its name, the lambda parameter holds the img tag's source string.
                    int resourceId = getResourceId(imageGetter);
                    Drawable unknownDrawable = context.getResources().getDrawable(R.drawable.face_unknown);
                    if (resourceId != 0) {
                        drawable = context.getResources().getDrawable(resourceId);
                        if (drawable != null) {
                            // Halving the bounds shrinks, for example, a 64 by 64 drawable to 32
                            // by 32.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                        }
                    } else {
                        drawable = unknownDrawable;
                    }
                    return drawable;
                }, null);
    }

    //根据drawable名称获取资源id
    private static int getResourceId(String id) {
        // Reads the public static field of R.drawable named by the string and parses its value as
        // the resource id. Any failure, such as no field with that name, leaves 0, which
        // formatText treats as not found.
        int resourceId = 0;
        try {
            Field field = R.drawable.class.getField(id);
            resourceId = Integer.parseInt(field.get(null).toString());
        } catch (Exception e) {
        }
        return resourceId;
    }


}
