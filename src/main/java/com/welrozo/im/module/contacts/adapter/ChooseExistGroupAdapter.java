/*
 * Binds each group found by its members to a list row that shows the group's avatar, name and type
 * tag, plus a one-line preview and time of its last message. convert passes the last message to
 * getContent. getContent prefixes a sender name for non-biz messages and passes the text built by
 * paraseContent to formatText, which renders it as HTML. formatText resolves each image source to
 * a drawable through the reflective lookup in getResourceId. paraseContent maps each message type
 * to a label, passing rich text to onParseRichText and biz messages to the session's biz parser.
 */
package com.welrozo.im.module.contacts.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brameto.base.glide.GlideUtils;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupByMembersResult;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.utils.UCSTextUtils;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.session.UCSSession;
import com.welrozo.session.storage.db.util.SessionBizMessageParseUtil;

import java.lang.reflect.Field;
import java.util.List;
import com.welrozo.im.sdk.communication.course.bean.contacts.type.UCSGroupType;

/**
 * Each row uses adapter_choose_exist_group; mContext, used by every helper here, is the context
 * held by the base adapter.
 */
public class ChooseExistGroupAdapter extends BaseQuickAdapter<UCSGroupByMembersResult, BaseViewHolder> {

    public ChooseExistGroupAdapter(List<UCSGroupByMembersResult> mData) {
        super(R.layout.adapter_choose_exist_group, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, UCSGroupByMembersResult item) {
        // item.getGroupInfo() is dereferenced without a check, so every item must carry group
        // info. The placeholder avatar depends on the group type.
        GlideUtils.loadImage((ImageView) helper.getView(R.id.iv_group_avatar), item.getGroupInfo().getAvatar(), optAvatarIconId(item.getGroupInfo().getGroupType()));
        helper.setText(R.id.tv_group_name, item.getGroupInfo().getName());
        ImageView ivGrouPtypeIcon = helper.getView(R.id.iv_group_type_icon);
        // optGroupTypeIcon returns null for unlisted types, and setting null clears any tag icon
        // left from a recycled row.
        ivGrouPtypeIcon.setImageDrawable(optGroupTypeIcon(item.getGroupInfo().getGroupType()));

        // Both branches write content and time, so a recycled row never keeps the preview of a
        // previous group.
        if (item.getLastMessage() != null) {
            helper.setText(R.id.tv_content, getContent(mContext, item.getLastMessage()));
            helper.setText(R.id.tv_time, TimeUtils.parseDate(item.getLastMessage().getTimestamp(), 4));
        }else {
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_time, "");
        }
    }

    /**
     * Empty input returns "" without HTML parsing. Otherwise each img tag's src is passed to the
     * image getter below as a drawable field name.
     */
    private CharSequence formatText(String text) {
        if (SDTextUtil.isEmpty(text))
            return "";
        return Html.fromHtml(text, faceName -> {
            // A src of "emoji_7", built by onParseRichText, looks up R.drawable.emoji_7. A result
            // of 0 means no such field exists.
            int resId = getResourceId(faceName);
            // face_unknown is the drawable returned whenever the lookup yields 0.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.face_unknown);
            if (resId != 0) {
                drawable = mContext.getResources().getDrawable(resId);
                // Resolved faces are drawn at half their intrinsic size, so a 48x48 drawable is
                // shown as 24x24.
                if (drawable != null)
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
                        drawable.getIntrinsicHeight() / 2);
            }
            return drawable;
        }, null);
    }

    /**
     * Non-biz messages get a sender prefix followed by a full-width colon. The name comes from the
     * message, then from the local user's nickname if the sender is the current user, and finally
     * from the numeric id. For example, sender 1001 with no name gives "1001：" plus the body. Biz
     * messages show the body alone.
     */
    private CharSequence getContent(Context context, UCSMessageItem mUCSMessageItem){
        CharSequence ss = "";
        if (UCSMessageType.MSG_TYPE_BIZ != mUCSMessageItem.getMessageType()){
            String senderName = mUCSMessageItem.getSenderName();
            if (SDTextUtil.isEmpty(senderName)){
                if (mUCSMessageItem.getSenderId() == UCSChat.getUid()){
                    if (UCSChat.getUserInfoEntity() != null) {
                        senderName = UCSChat.getUserInfoEntity().getNickName();
                    }
                }
            }
            String name = "";
            if (SDTextUtil.isEmpty(senderName)){
                name = String.valueOf(mUCSMessageItem.getSenderId());
            }
            else name = senderName;
            // The whole string, name included, goes through formatText, so emoji img tags in a
            // rich-text body render as images.
            ss = formatText(name + "：" + paraseContent(context,mUCSMessageItem));
        }
        else{
            ss = formatText(paraseContent(context,mUCSMessageItem));
        }
        return ss;
    }

    /**
     * Returns a display string for the message type. Types with no branch yield "", as do link and
     * custom messages whose content has an unexpected class.
     */
    private String paraseContent(Context context, UCSMessageItem mUCSMessageItem){
        int type = mUCSMessageItem.getMessageType();
        String body = "";
        if (UCSMessageType.MSG_TYPE_UNKNOWN == type){
            body = context.getResources().getString(R.string.session_msg_type_unknow);
        }
        else if (UCSMessageType.MSG_TYPE_AUDIO_OFFLINE == type){
            body = context.getResources().getString(R.string.session_msg_type_voice);
        }
        else if (UCSMessageType.MSG_TYPE_VIDEO_OFFLINE == type){
            body = context.getResources().getString(R.string.session_msg_type_video);
        }
        else if (UCSMessageType.MSG_TYPE_LOCATION == type){
            body = context.getResources().getString(R.string.session_msg_type_location);
        }
        else if (UCSMessageType.MSG_TYPE_OFFLINE_FILE == type){
            body = context.getResources().getString(R.string.session_msg_type_off_file);
        }
        else if (UCSMessageType.MSG_TYPE_LINK == type){
            if (mUCSMessageItem.getContent() instanceof UCSMessageLink){
                UCSMessageLink info = (UCSMessageLink) mUCSMessageItem.getContent();
                // A link titled "News" becomes the share label followed by "【News】".
                body = context.getResources().getString(R.string.session_msg_type_share) + "【" + info.getTitle() + "】";
            }else return "";
        }
        else if (UCSMessageType.MSG_TYPE_FORWARD_MSGS == type){
            body = context.getResources().getString(R.string.session_msg_type_forward_msgs);
        }
        else if (UCSMessageType.MSG_TYPE_RECALL == type){
            // Recalls by the current user use a fixed string. Other recalls insert the sender's
            // name, or the sender's id when the name is empty.
            if (mUCSMessageItem.getSenderId() == UCSChat.getUid()){
                body = UCSChatApplication.mContext.getString(R.string.session_message_you_recall_message);
            }else {
                String senderName = mUCSMessageItem.getSenderName();
                if (TextUtils.isEmpty(senderName)){
                    senderName = String.valueOf(mUCSMessageItem.getSenderId());
                }
                body = UCSChatApplication.mContext.getString(R.string.session_message_user_recall_message, senderName);
            }
        }
        else if (UCSMessageType.MSG_TYPE_CUSTOM == type){
            if (mUCSMessageItem.getContent() instanceof UCSMessageCustom){
                UCSMessageCustom info = (UCSMessageCustom)mUCSMessageItem.getContent();
                int _type = info.getType();
                // Each known custom subtype maps to its own label, and any other subtype falls to
                // the generic custom label.
                switch (_type){
                    case UCSMessageCustomType.CUSTOM_ONLINE_FILE:
                        body = context.getResources().getString(R.string.session_msg_type_online_file);
                        break;
                    case UCSMessageCustomType.CUSTOM_VOICE_CALL:
                        body = context.getResources().getString(R.string.session_msg_type_voice_call);
                        break;
                    case UCSMessageCustomType.CUSTOM_VIDEO_CALL:
                        body = context.getResources().getString(R.string.session_msg_type_video_call);
                        break;
                    case UCSMessageCustomType.CUSTOM_MEETING_EMERGENCY:
                        body = context.getResources().getString(R.string.session_msg_type_consultation_invitation);;
                        break;
                    case UCSMessageCustomType.CUSTOM_UI_SHAKE:
                        // The sender check for shake messages compares against UCSSession's uid
                        // and picks the sent or received reminder.
                        if (UCSSession.getUid() == mUCSMessageItem.getSenderId()){
                            body = context.getResources().getString(R.string.send_shake_remind);
                        }else {
                            body = context.getResources().getString(R.string.receive_shake_remind);
                        }
                        break;
                    case UCSMessageCustomType.CUSTOM_MEETING_VIDEO:
                        body = context.getResources().getString(R.string.session_msg_type_meeting_video);//企业视频会议
                        break;
                    case UCSMessageCustomType.CUSTOM_BUSINESS_CARD:
                        body = context.getResources().getString(R.string.session_msg_type_business_card);
                        break;
                    default:
                        body = context.getResources().getString(R.string.session_msg_type_custom);
                        break;
                }
            }
        }else if (UCSMessageType.MSG_TYPE_RICH_TEXT == type){
            // Rich text returns straight away with its HTML fragments intact, so formatText can
            // render them later.
            return onParseRichText(context,mUCSMessageItem);
        }
        else if (UCSMessageType.MSG_TYPE_BIZ == type){
            // The content is cast to UCSMessageBiz without a check. If xml2Span gives null or
            // empty text, the raw parseBiz output is rendered as HTML and reduced to plain text
            // instead.
            StringBuilder multiBuilder = SessionBizMessageParseUtil.xml2Span(UCSSession.parseBiz((UCSMessageBiz) mUCSMessageItem.getContent()));
            if (multiBuilder != null && !UCSTextUtils.isEmpty(multiBuilder.toString())){
                return multiBuilder.toString();
            }
            return Html.fromHtml(UCSSession.parseBiz((UCSMessageBiz) mUCSMessageItem.getContent())).toString();
        }
        return body;
    }

    /**
     * Returns "" for a null item or non-rich content. Otherwise it joins the pieces in order:
     * faces become img tags, mentions become at-text, images become the picture label, and
     * anything else becomes its plain text. getRichMessages must not return null.
     */
    private String onParseRichText(Context context, UCSMessageItem messageItem){
        String text = "";
        if (messageItem == null){
            return text;
        }

        if (!(messageItem.getContent() instanceof UCSMessageRichText)){
            return text;
        }

        UCSMessageRichText md = (UCSMessageRichText)messageItem.getContent();
        List<UCSRichTextItem> items = md.getRichMessages();
        StringBuilder stringBuilder = new StringBuilder();
        for (UCSRichTextItem item: items){
            switch (item.getValueType()){
                case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
                    // Face id 3 produces src 'emoji_3', which formatText later resolves through
                    // getResourceId.
                    stringBuilder.append("<img src='emoji_" + item.getFace().getFaceId() + "' height=\"10\" width=\"10\"/>");
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
                    String atText = getAtMessageContent(context,item);
                    if (!TextUtils.isEmpty(atText)){
                        stringBuilder.append(atText);
                    }
                    break;
                case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
                    stringBuilder.append(context.getString(R.string.session_msg_type_pic));
                    break;
                default:
                    // Every value type not handled above is expected to carry a non-null text
                    // part.
                    stringBuilder.append(item.getText().getText());
                    break;
            }
        }
        return stringBuilder.toString();
    }

    private String getAtMessageContent(Context context, UCSRichTextItem item){
        String atStr = "";
        // A user id of -1 marks an at-all mention. Any other id is shown through its nickname.
        if (-1 == item.getAt().getUserId()){
            atStr = context.getString(R.string.session_at_all_member);
        }else {
            atStr = context.getString(R.string.session_at_user_name, item.getAt().getUserNick());
        }

        return atStr;
    }

    /**
     * Only dept, inner and all types get a tag. Every other type, including the multi-dept type,
     * gets null.
     */
    private Drawable optGroupTypeIcon(int groupType){
        Drawable drawable = null;
        if (UCSGroupType.GROUP_TYPE_DEPT == groupType){
            drawable = mContext.getResources().getDrawable(R.drawable.tag_department);
        }else if (UCSGroupType.GROUP_TYPE_INNER == groupType){
            drawable = mContext.getResources().getDrawable(R.drawable.tag_internal);
        }else if (UCSGroupType.GROUP_TYPE_ALL == groupType){
            drawable = mContext.getResources().getDrawable(R.drawable.tag_org);
        }
        return drawable;
    }

    /**
     * Reads the int value of the R.drawable field with the given name by reflection. Any failure,
     * such as no field of that name, is swallowed and gives 0, which the caller treats as not
     * found.
     */
    private int getResourceId(String str) {
        int i = 0;
        try {
            Field field = R.drawable.class.getField(str);
            Object value = field.get(null);
            String resourceId = value.toString();
            i = Integer.parseInt(resourceId);
            return i;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Dept and multi-dept groups share icon_depart, the all type uses icon_enter, and every other
     * type falls back to face_group.
     */
    private int optAvatarIconId(int groupType){
        int drawalbeId = R.drawable.face_group;
        if (UCSGroupType.GROUP_TYPE_DEPT == groupType || UCSGroupType.GROUP_TYPE_MDEPT == groupType){
            drawalbeId = R.drawable.icon_depart;
        }else if (UCSGroupType.GROUP_TYPE_ALL == groupType) {
            drawalbeId = R.drawable.icon_enter;
        }else {
            drawalbeId = R.drawable.face_group;
        }
        return drawalbeId;
    }
}
