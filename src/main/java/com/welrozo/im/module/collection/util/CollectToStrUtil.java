/*
 * Renders collected content as display text for TextViews. getRecordString walks the messages of a
 * collected record and appends a sender line for each one. When needNickName is true, that line
 * gets a TextAppearanceSpan of 11dp with the words_999999 colour. Then comes either a fixed type
 * label from onParseOtherMsgText or, for rich text, a one-line preview cut with an ellipsis to fit
 * maxWidth. onParseRichText builds those previews: it flattens text, mentions, image labels and
 * emoji img tags into one string and parses it with Html.fromHtml. Emoji are resolved to drawables
 * by a reflection lookup on R.drawable.
 */
package com.welrozo.im.module.collection.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

import com.brameto.base.utils.SDSizeUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.collect.BaseCollectContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRecordContent;
import com.welrozo.im.sdk.communication.course.bean.collect.CollectRichTextContent;
import com.welrozo.im.sdk.communication.course.bean.collect.RichAtBean;
import com.welrozo.im.sdk.communication.course.bean.collect.RichTextBean;
import com.welrozo.im.sdk.communication.course.bean.collect.type.CollectTypeEnum;
import com.welrozo.im.sdk.communication.course.bean.collect.type.RichTextTypeEnum;
import com.welrozo.voip.R;

import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;

public class CollectToStrUtil {

    /**
     * Same as the six-argument form, with needNickName set to true.
     */
    public static SpannableStringBuilder getRecordString(Context context, CollectRecordContent messageRecordContent, int numberLimit, TextView textView, int maxWidth){
        return getRecordString(context, messageRecordContent, numberLimit, textView, maxWidth, true);
    }
    /**
     * 获取合并转发的内容
     * @param messageRecordContent
     * @param numberLimit
     * @param textView
     * @param maxWidth
     * @param needNickName
     * @return
     */
    public static SpannableStringBuilder getRecordString(Context context, CollectRecordContent messageRecordContent, int numberLimit, TextView textView, int maxWidth, boolean needNickName) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // A null record or an empty message list gives an empty builder, never null.
        if(messageRecordContent ==null || SDTextUtil.isEmptyList(messageRecordContent.getMessages())){
            return spannableString;
        }
        for (int i = 0; i < messageRecordContent.getMessages().size(); i++) {
            // A numberLimit of zero or less means no limit. With numberLimit 3 and five messages,
            // indices 0 to 2 are rendered and the method returns at index 3. A null entry is
            // skipped but still uses up one of those indices.
            if (numberLimit > 0 && i >= numberLimit) {
                return spannableString; //超过最大限制数量
            }
            BaseCollectContent messageContent = messageRecordContent.getMessages().get(i);
            if (null == messageContent) {
                continue;
            }
            // Any type other than MSG_TYPE_RICH_TEXT gets only a label line through setStringSpan.
            // A rich-text entry that is not a CollectRichTextContent adds nothing.
            if(messageContent.getMessageType() !=UCSMessageType.MSG_TYPE_RICH_TEXT){//非文本消息(图片消息，文件消息，视频消息等）
                setStringSpan(context, spannableString, i, messageContent, needNickName);
            } else {//收藏的是图文消息
                if(messageContent instanceof CollectRichTextContent)//前面已经判断是图文消息的情况下，进行实例判断
                {
                    if (i > 0)
                    {//如果不是第一调消息，则添加换行符
                        spannableString.append("\n");
                    }
                    CollectRichTextContent collectRichTextContent = (CollectRichTextContent) messageContent;
                    int startIndex;
                    startIndex = spannableString.length();
                    String showName = collectRichTextContent.getFromName();
                    //如果未设置姓名，则显示账号吧
                    if (SDTextUtil.isEmpty(showName)) {
                        showName = String.valueOf(collectRichTextContent.getFromId());
                    }
                    //如果账号也不存在，表面怎么了，还是返回空吧
                    if (SDTextUtil.isEmpty(showName)) {
                        showName = "";
                    }
                    spannableString.append(showName);
                    if(needNickName) {
                        // The span covers exactly the name characters just appended. With
                        // SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the span's start joins it,
                        // while the newline appended after it stays outside.
                        spannableString.setSpan(getNameSpan(context), startIndex, startIndex + showName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }

                    spannableString.append("\n");
                    // The pixel text size is rounded to the nearest int, so 14.6 becomes 15. It is
                    // then passed on as the emoji drawable size, so faces match the text height.
                    int textSize = (int) (textView.getTextSize() + 0.5f);
                    SpannableStringBuilder builder = onParseRichText(context, collectRichTextContent, textSize);

                    // Width is measured on the plain string, so each emoji counts as its single
                    // placeholder character, not its drawn image.
                    float length = textView.getPaint().measureText(builder.toString());
                    //省略号缩略
                    if (length > maxWidth) {
                        // The cut keeps the fraction of characters that fits. For example, 40
                        // characters measuring 400px against a maxWidth of 200 give lengthPart 20.
                        // Characters from index 19 on are removed and "…" is appended, leaving 20
                        // characters. If lengthPart is 2 or less, the preview keeps its full
                        // length.
                        int lengthPart = (int) (builder.length() * maxWidth / length);
                        if (lengthPart > 2) {
                            builder = builder.delete(lengthPart - 1, builder.length()).append("…");
                        }
                    }
                    spannableString.append(builder);

                }
            }
        }
        return spannableString;
    }

    /**
     * Appends one non-rich-text entry: a newline unless it is the first index, the sender name
     * with the optional name span, another newline, and the type label. It mirrors the sender
     * handling of the rich-text branch in getRecordString.
     */
    private static void setStringSpan(Context context, SpannableStringBuilder spannableString, int i, BaseCollectContent messageContent, boolean needNickName) {
        if (i > 0)
        {//如果不是第一调消息，则添加换行符
            spannableString.append("\n");
        }
        int startIndex;
        startIndex = spannableString.length();
        String showName = messageContent.getFromName();
        //如果未设置姓名，则显示账号吧
        if (SDTextUtil.isEmpty(showName)) {
            showName = String.valueOf(messageContent.getFromId());
        }
        //如果账号也不存在，表面怎么了，还是返回空吧
        if (SDTextUtil.isEmpty(showName)) {
            showName = "";
        }
        spannableString.append(showName);
        if(needNickName) {
            spannableString.setSpan(getNameSpan(context), startIndex, startIndex + showName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        spannableString.append("\n");
        String msgText = onParseOtherMsgText(messageContent.getMessageType());
        spannableString.append(msgText);
    }

    //设置姓名的Span
    private static TextAppearanceSpan getNameSpan(Context context) {
        // A new span is built for each call, because setting the same span object again would move
        // it instead of adding a second range. Font family and style are left unset.
        return new TextAppearanceSpan(null, 0, SDSizeUtils.dp2px(11), context.getResources().getColorStateList(R.color.words_999999), null);
    }

    /**
     * 文本以外的消息转换成字符串
     *
     * @param messageType
     */
    public static String onParseOtherMsgText(int messageType) {
        // COLLECT_TYPE_RICH_TEXT maps to an empty string, and any unlisted type maps to the
        // unknown-type label. Each other listed type maps to one fixed string resource. The
        // strings are read through UCSChatApplication.getContext(), so no Context argument is
        // needed.
        String mMsgText = "";
        switch (messageType)
        {
            case CollectTypeEnum.COLLECT_TYPE_RICH_TEXT://文本消息
                break;
            case CollectTypeEnum.COLLECT_TYPE_AUDIO:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.msg_type_voice);
                break;
            case CollectTypeEnum.COLLECT_TYPE_IMAGE:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.msg_type_pic);
                break;
            case CollectTypeEnum.COLLECT_TYPE_VIDEO:
                mMsgText = UCSChatApplication.getContext().getString(com.welrozo.im.sdk.R.string.msg_type_video);
                break;
            case CollectTypeEnum.COLLECT_TYPE_LOCATION:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.msg_type_location);
                break;
            case CollectTypeEnum.COLLECT_TYPE_FILE:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.collect_file);
                break;
            case CollectTypeEnum.COLLECT_TYPE_LINK:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.collect_link);
                break;
            case CollectTypeEnum.COLLECT_TYPE_CARD:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.session_msg_type_business_card);
                break;
            case CollectTypeEnum.COLLECT_TYPE_FORWARD:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.chat_record);//消息记录
                break;
            default:
                mMsgText = UCSChatApplication.getContext().getString(cn.brameto.activity.R.string.message_manager_unknow_msg_type);
                break;
        }
        return mMsgText;
    }

    /**
     * 解析收藏资讯的图文消息
     *
     * @param collectRichTextContent 消息实体
     * @param imageRadiu
     * @return
     */
    public static SpannableStringBuilder onParseRichText(Context context, CollectRichTextContent collectRichTextContent, int imageRadiu) {
        // Delegates to the list overload. getRichText() must not return null, because that
        // overload iterates it directly.
        return onParseRichText(context, collectRichTextContent.getRichText(), imageRadiu);
    }

    private static SpannableStringBuilder onParseRichText(Context context, List<RichTextBean> mRichMessages, int imageRadiu) {
        SpannableStringBuilder htmlText;
        StringBuilder msgContent = new StringBuilder();
        // Builds one HTML source string. Images become the session_msg_type_pic label, @ items
        // their formatted mention, and emoji an img tag. Text and any other type add their text as
        // it is, so it goes through Html.fromHtml together with the tags.
        for (RichTextBean textItem : mRichMessages) {
            switch (textItem.getTextType()) {
                case RichTextTypeEnum.IMAGE://图片
                    msgContent.append(context.getString(cn.brameto.activity.R.string.session_msg_type_pic));//图片无论是gif还是jpg等都统一显示为图片
                    break;
                case RichTextTypeEnum.AT://@
                    String atMsgContent = getAtMessageContent(context, textItem.getAt());
                    if(!TextUtils.isEmpty(atMsgContent)){
                        msgContent.append(atMsgContent);
                    }
                    break;
                case RichTextTypeEnum.EMOJI://表情
                    // The src becomes emoji_ followed by the face id, so face id 5 gives emoji_5,
                    // which getResourceId looks up as an R.drawable field name. The drawn size
                    // comes from the bounds set in formatText's ImageGetter.
                    msgContent.append("<img src='emoji_" + textItem.getFace().getFaceId() + "' height=\"10\" width=\"10\"/>");
                    break;
                default:
                    msgContent.append(textItem.getText());
                    break;
            }
        }
        // An empty result skips HTML parsing and returns an empty builder.
        if (SDTextUtil.isEmpty(msgContent.toString())) {
            htmlText = new SpannableStringBuilder();
        } else {
            htmlText = formatText(context, msgContent.toString(), imageRadiu);
        }
        return htmlText;
    }

    /**
     * 获取@的消息封装
     */
    private static String getAtMessageContent(Context context, RichAtBean at) {
        int userId = at.getUserId();
        String mAtContent;
        // A user id of -1 marks an @-all mention and uses the all-members string. Otherwise the
        // nick is formatted into session_at_user_name, falling back to the id, so an empty nick
        // with id 42 formats "42".
        if (-1 == userId) {
            mAtContent = context.getString(cn.brameto.activity.R.string.session_at_all_member);
        } else {
            String username = !SDTextUtil.isEmpty(at.getUserNick()) ? at.getUserNick() : String.valueOf(userId);
            mAtContent = context.getString(cn.brameto.activity.R.string.session_at_user_name, username);
        }
        return mAtContent;
    }

    /**
     * 文本转spannableStr
     *
     * @param text
     * @return
     */
    private static SpannableStringBuilder formatText(Context context, String text, int imageRadiu) {
        SpannableStringBuilder spannableString;
        if (SDTextUtil.isEmpty(text)) {
            spannableString = new SpannableStringBuilder();
        } else {
            Spanned html;
            html = Html.fromHtml(text, new Html.ImageGetter() {
                public Drawable getDrawable(String source) {
                    Drawable drawable = null;
                    int id;
                    id = getResourceId(source);
                    // An id of 0 means the name matched no R.drawable field, so the face_unknown
                    // drawable is used instead.
                    if (id == 0) {
                        drawable = context.getResources().getDrawable(cn.brameto.activity.R.drawable.face_unknown);
                    } else {
                        drawable = context.getResources().getDrawable(id);
                        if (drawable != null) {
                            // A positive imageRadiu gives a square of that many pixels, for
                            // example 15x15 from a 15px text size. Otherwise the drawable is drawn
                            // at half its intrinsic size, so 64x64 becomes 32x32.
                            if (imageRadiu > 0) {
                                drawable.setBounds(0, 0, imageRadiu, imageRadiu);
                            } else {
                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
                            }
                        }
                    }
                    return drawable;
                }
            }, null);
            spannableString = new SpannableStringBuilder(html);
        }
        return spannableString;
    }

    /**
     * 借助Html获取R.drawable的id;
     *
     * @param img
     * @return
     */
    private static int getResourceId(String img) {
        int id;
        try {
            // Reads the static field named img from R.drawable by reflection and parses its string
            // form back to an int. Any failure, such as there being no field with that name,
            // yields 0.
            id = Integer.parseInt(cn.brameto.activity.R.drawable.class.getField(img).get(null).toString());
        } catch (Exception e) {
            id = 0;
        }
        return id;
    }
}
