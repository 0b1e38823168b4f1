/*
 * Converts received SDK message payloads into the display fields of a ChatMessage and builds short
 * preview texts from them. Most initUCSMessage* methods cast the payload object, store it on the
 * ChatMessage and pick a layout resource, choosing the "to" or "from" variant by isFromMe. Custom
 * and biz messages also get precomputed span text through setSpanRickText, and
 * getChatBottomAlertNewMsg later reads that text back for custom messages, so the init step must
 * run first. xml2Span flattens biz tip XML into one span with optional clickable user names.
 * Several methods compare ids with UCSChat.getUid() to tell the current user apart.
 */
package com.welrozo.im.module.chat.utils;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Xml;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.bean.ChatMessage;
import com.welrozo.im.module.chat.span.UserClickSpan;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSAtMessage;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageAudioOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageBiz;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustom;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageForwardMsgs;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLink;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageLocation;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageOfflineFile;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRecall;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageVideoOffline;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSRichTextItemType;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.TextUtil;
import com.welrozo.session.UCSSession;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageType;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;

/**
 * 消息转对象
 */
public class ChatMessageUtils {

	/**
	 * Attribute names read from each user tag in xml2Span; isreplaceyou must equal "true" exactly
	 * (case-sensitive) before the current user's name is replaced.
	 */
	private static final String TIPS_XML_USER_NUMBER = "userNumber";
	private static final String TIPS_XML_CLICK = "click";
	private static final String TIPS_XML_IS_REPLACE_YOU = "isreplaceyou";
	private static final String TIPS_XML_IS_REPLACE_YOU_VALUE_TRUE = "true";

	/**
	 * 获取消息MsgID列表
	 * 
	 * @param set
	 * @return
	 */
	public static ArrayList<String> getChatMessage2Str(Set<ChatMessage> set) {
		// Null entries are skipped; the list follows the set's iteration order, and two distinct
		// messages with the same id both contribute that id.
		ArrayList<String> msgIds = new ArrayList<String>();
		for (ChatMessage chatMessage : set) {
			if (chatMessage != null) {
				msgIds.add(chatMessage.getMsgId());
			}
		}
		return msgIds;
	}

	/**
	 * 组装图文消息对象
	 * 
	 * @param sysMsg
	 *            接收到的消息对象
	 * @param needBuilder
	 *            转化为message对象
	 */
	public static void initUCSMessageRichText(ChatMessage sysMsg, Object needBuilder) {
		// A null payload or one of another type leaves sysMsg untouched, including whatever view
		// type it already had.
		if (needBuilder == null || !(needBuilder instanceof UCSMessageRichText)) return;

		UCSMessageRichText richText = (UCSMessageRichText) needBuilder;
		// A rich-text payload with no items is also ignored, so neither the rich text nor the text
		// layout is set.
		if (SDTextUtil.isEmptyList(richText.getRichMessages())) return;

		sysMsg.setChatRichText(richText);
		sysMsg.setViewType(sysMsg.isFromMe() ? R.layout.chatting_item_to_text
				: R.layout.chatting_item_from_text);
	}

	/**
	 * 地理位置消息
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageLocation(ChatMessage sysMsg, Object needBuilder) {
		// The cast is unchecked here and in the other single-type init methods: a payload of
		// another type throws ClassCastException, while a null payload is stored as null and the
		// layout is still chosen.
		UCSMessageLocation messageLocation = (UCSMessageLocation) needBuilder;
		sysMsg.setChatLocation(messageLocation);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_location
				: R.layout.chatting_item_from_location);
	}

	/**
	 * 音频消息，转换Message
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageAudioOffline(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageAudioOffline messageOffLineAudio = (UCSMessageAudioOffline) needBuilder;
		sysMsg.setChatAudio(messageOffLineAudio);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_audio
				: R.layout.chatting_item_from_audio);
	}

	/**
	 * 视频消息
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageVideoOffline(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageVideoOffline messageOffLineVideo = (UCSMessageVideoOffline) needBuilder;
		sysMsg.setChatVideo(messageOffLineVideo);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_video
				: R.layout.chatting_item_from_video);
	}

	/**
	 * 图文消息转换，获取最后一条提示
	 * 
	 * @param message
	 * @return SpannableStringBuilder
	 */
	public static SpannableStringBuilder getChatBottomAlertNewMsg(ChatMessage message,
			UCSUserPublicInfo userPublicInfo) {
		// A null message yields null rather than an empty builder, so callers must handle both.
		if (message == null) return null;
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// 根据消息类型，显示相应text
		switch (message.getMessageType()) {
			// Every case except recall and biz starts with the sender prefix from
			// getBottomNewMsgUser; for a voice message from nickname "Ann" the result is "Ann: "
			// followed by the voice label.
			case UCSMessageType.MSG_TYPE_RICH_TEXT:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				// Here an unparsed rich text shows msg_type_unknow, while getMessageType2Text uses
				// message_manager_unknow_msg_type for the same case.
				if (message.getChatRichText() == null) {
					// 图文消息对象，解析失败
					builder.append(UCSChatApplication.getContext().getString(R.string.msg_type_unknow));
				} else if (message.getChatRichText().getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
					// 图文消息对象，只有一张图片
					builder.append(UCSChatApplication.getContext().getString(R.string.msg_type_pic));
				} else {
					// 图文消息对象
					setTextSpannable(message.getChatRichText(), builder);
				}
				break;
			case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext().getString(R.string.msg_type_voice));
				break;
			case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				// The video label comes from the SDK module's resources, not the app's R.
				builder.append(UCSChatApplication.getContext().getString(com.welrozo.im.sdk.R.string.msg_type_video));
				break;
			case UCSMessageType.MSG_TYPE_LOCATION:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext().getString(
						R.string.msg_type_location));
				break;
			case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext()
						.getString(R.string.msg_type_off_file));
				break;
			// A link message whose link object was never set returns the empty builder, without
			// even the sender prefix.
			case UCSMessageType.MSG_TYPE_LINK:
				// 链接消息
				if (message.getChatLink() == null) return builder;
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext().getString(
						R.string.chat_share, message.getChatLink().getTitle()));
				break;
			case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
				// 批量转发消息
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext().getString(
						R.string.message_manager_chat_record));
				break;
			// Recall tips carry no sender prefix: a one-to-one chat uses a fixed "the other side
			// recalled" text, and any other session type names the recaller by nickname or,
			// without user info, by numeric fromId.
			case UCSMessageType.MSG_TYPE_RECALL:
				// 撤回消息
				if (message.getChatType() == UCSSessionType.USER) {
					// chatType为1时显示对方撤回提示，否则显示撤回人的昵称
					builder.append(UCSChatApplication.getContext()
							.getString(R.string.session_message_adverse_recall_message));
				} else {
					if (userPublicInfo != null) {
						builder.append(UCSChatApplication.getContext().getString(
								R.string.session_message_user_recall_message,
								userPublicInfo.getNickName()));
					} else {
						builder.append(UCSChatApplication.getContext().getString(
								R.string.session_message_user_recall_message,
								String.valueOf(message.getFromId())));
					}
				}
				break;
			case UCSMessageType.MSG_TYPE_CUSTOM:
				// 自定义消息
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				// Custom messages reuse the span text prepared by initUCSMessageCustom, so that
				// method must have run on this message first.
				builder.append(message.getSpanRickText());
				break;
			case UCSMessageType.MSG_TYPE_BIZ:
				// Biz text goes through Html.fromHtml and is flattened to a plain String, so any
				// markup or spans are dropped and no sender prefix is added.
				builder.append(Html.fromHtml(UCSSession.parseBiz(message.getChatBiz())).toString());
				break;
			default:
				builder.append(getBottomNewMsgUser(message, userPublicInfo));
				builder.append(UCSChatApplication.getContext().getString(
						R.string.message_manager_unknow_msg_type));
		}

		return builder;
	}

	/**
	 * 获取消息类型的文本，如：[语音]
	 * 
	 * @param ucsMessage
	 * @return
	 */
	public static String getMessageType2Text(ChatMessage ucsMessage) {
		// A null message gives an empty string, not null.
		if (ucsMessage == null) {
			return "";
		}

		// Unlike the bottom alert, no sender prefix is added, and link, recall and biz messages
		// fall to the default unknown-type label.
		switch (ucsMessage.getMessageType()) {
			case UCSMessageType.MSG_TYPE_RICH_TEXT:
				if (ucsMessage.getChatRichText() == null) {
					// 图文消息对象，解析失败
					return UCSChatApplication.getContext().getString(R.string.message_manager_unknow_msg_type);
				} else if (ucsMessage.getChatRichText().getRealMsgType() == UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE) {
					// 图文消息对象，只有一张图片
					return UCSChatApplication.getContext().getString(R.string.msg_type_pic);
				} else {
					// A rich text that is not a single image leaves the switch and ends with the
					// empty string.
					break;
				}
			case UCSMessageType.MSG_TYPE_AUDIO_OFFLINE:
				return UCSChatApplication.getContext().getString(R.string.msg_type_voice);
			case UCSMessageType.MSG_TYPE_VIDEO_OFFLINE:
				return UCSChatApplication.getContext().getString(com.welrozo.im.sdk.R.string.msg_type_video);
			case UCSMessageType.MSG_TYPE_LOCATION:
				return UCSChatApplication.getContext().getString(R.string.msg_type_location);
			case UCSMessageType.MSG_TYPE_OFFLINE_FILE:
				return UCSChatApplication.getContext().getString(R.string.msg_type_off_file);
			case UCSMessageType.MSG_TYPE_FORWARD_MSGS:
				// 批量转发消息
				return UCSChatApplication.getContext().getString(R.string.message_manager_chat_record);
			case UCSMessageType.MSG_TYPE_CUSTOM:
				UCSMessageCustomCard chatCustom = ucsMessage.getCustomCard();
				// Only a parsed card with a positive userId gets the business-card label; any
				// other custom message also ends with the empty string.
				if ((chatCustom != null) && (chatCustom.getUserId() > 0)){
					return UCSChatApplication.getContext().getString(R.string.session_msg_type_business_card);
				} else {
					break;
				}
			default:
				return UCSChatApplication.getContext().getString(
						R.string.message_manager_unknow_msg_type);
		}

		return "";
	}

	/**
	 * Uses the nickname when user info is given, otherwise the numeric sender id, e.g. fromId 42
	 * becomes "42: ".
	 */
	private static String getBottomNewMsgUser(ChatMessage message, UCSUserPublicInfo userPublicInfo) {
		String username;

		if (userPublicInfo != null) {
			username = userPublicInfo.getNickName();
		} else {
			username = String.valueOf(message.getFromId());
		}

		username += ": ";
		return username;
	}

	/**
	 * 图文消息组装为SpannableStringBuilder
	 * 
	 * @param messageItem
	 * @return SpannableStringBuilder
	 */
	public static SpannableStringBuilder getTextSpannable(UCSMessageItem messageItem) {
		// Returns null both for a null item and for any item that is not rich text.
		if (messageItem == null) return null;
		if (messageItem.getMessageType() != UCSMessageType.MSG_TYPE_RICH_TEXT) return null;
		SpannableStringBuilder builder = new SpannableStringBuilder("");
		// The cast relies on rich-text items always carrying UCSMessageRichText content.
		setTextSpannable((UCSMessageRichText) messageItem.getContent(), builder);
		return builder;
	}

	/**
	 * 图文消息转换
	 */
	public static void setTextSpannable(UCSMessageRichText richText, SpannableStringBuilder builder) {
		// A null rich text leaves the builder unchanged; items are appended in list order and
		// unknown item types add nothing.
		if (richText == null) return;
		for (UCSRichTextItem richTextItem : richText.getRichMessages()) {
			switch (richTextItem.getValueType()) {
				case UCSRichTextItemType.RICH_ITEM_TYPE_TEXT:
					builder.append(richTextItem.getText().getText());
					break;
				case UCSRichTextItemType.RICH_ITEM_TYPE_IMAGE:
					// Image items add the picture label only when they have a non-empty URI.
					if (SDTextUtil.isEmpty(richTextItem.getImage().getImageUri()) == false) {
						builder.append(UCSChatApplication.getContext()
								.getString(R.string.msg_type_pic));
					}
					break;
				case UCSRichTextItemType.RICH_ITEM_TYPE_FACE:
					// A one-character placeholder is appended so the emoji span can cover exactly
					// that last character; e.g. builder "hi" becomes "hi2" and the span covers
					// index 2 to 3.
					builder.append(String.valueOf(2));
					builder.setSpan(ChatContentTextUtil.getEmojiSpan(richTextItem.getFace()
							.getFaceId()), builder.length() - 1, builder.length(),
							Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
					break;
				// Mentions render as plain "@" plus the nickname, with no span attached.
				case UCSRichTextItemType.RICH_ITEM_TYPE_AT:
					UCSAtMessage atMessage = richTextItem.getAt();
					builder.append("@");
					builder.append(atMessage.getUserNick());
					break;
			}
		}
	}

	/**
	 * 离线文件接收
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageOfflineFile(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageOfflineFile messageOffLineFile = (UCSMessageOfflineFile) needBuilder;
		sysMsg.setChatFile(messageOffLineFile);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_file
				: R.layout.chatting_item_from_file);
	}

	/**
	 * 撤回消息接收
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageRecall(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageRecall messageRecall = (UCSMessageRecall) needBuilder;
		sysMsg.setChatRecall(messageRecall);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_recall
				: R.layout.chatting_item_from_recall);
	}

	/**
	 * 链接消息接收
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageLink(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageLink messageLink = (UCSMessageLink) needBuilder;
		sysMsg.setChatLink(messageLink);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_link
				: R.layout.chatting_item_from_link);
	}

	/**
	 * 组装转发消息对象
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageForwardMsgs(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageForwardMsgs messageForwardMsgs = (UCSMessageForwardMsgs) needBuilder;
		sysMsg.setChatForward(messageForwardMsgs);
		sysMsg.setViewType(sysMsg.isFromMe()
				? R.layout.chatting_item_to_combine
				: R.layout.chatting_item_from_combine);
	}

	/**
	 * 组装自定义消息对象,语音 视频
	 * 
	 * @param sysMsg
	 * @param needBuilder
	 */
	public static void initUCSMessageCustom(ChatMessage sysMsg, Object needBuilder) {

		UCSMessageCustom messageCustom = (UCSMessageCustom) needBuilder;
		sysMsg.setChatCustom(messageCustom);
		// The layout here is chosen per custom type rather than by isFromMe; the ignored meeting
		// types keep whatever view type sysMsg already had.
		switch (messageCustom.getType()) {
			case UCSMessageCustomType.CUSTOM_UI_SHAKE: // 抖一抖
				sysMsg.setViewType(R.layout.chatting_item_sys);
				// The tip wording is picked by comparing the sender with the current user id.
				String tip = sysMsg.getFromId() == UCSChat.getUid()
						? UCSChatApplication.mContext.getString(R.string.metting_message_parser_i_Shake)
						: UCSChatApplication.mContext.getString(R.string.metting_message_parser_he_Shake);
				sysMsg.setSpanRickText(new SpannableStringBuilder(tip));
				break;

			case UCSMessageCustomType.CUSTOM_ONLINE_FILE: // 在线文件传输
				// An empty buffer marks the message unknown and sets no span text.
				if (TextUtils.isEmpty(messageCustom.getBuffer())) {
					sysMsg.setViewType(R.layout.chatting_item_unknown);
					return;
				}
				sysMsg.setViewType(R.layout.chatting_item_sys);
				String content = onLineFileContent(messageCustom.getBuffer(),
						sysMsg.getFromId() == UCSChat.getUid() ? true : false);
				sysMsg.setSpanRickText(new SpannableStringBuilder(content));
				break;
			case UCSMessageCustomType.CUSTOM_VOICE_CALL: // 音视频通话
			case UCSMessageCustomType.CUSTOM_VIDEO_CALL:
				if (TextUtils.isEmpty(messageCustom.getBuffer())) {
					sysMsg.setViewType(R.layout.chatting_item_unknown);
					return;
				}
				// The buffer is JSON parsed into a call record; it is stored even when parsing
				// returns null, and in that case the method returns with no layout or text set.
				UCSMessageCustomCall messageCustomCall = JsonUtils.fromJson(messageCustom.getBuffer(),
						UCSMessageCustomCall.class);
				sysMsg.setCustomVoip(messageCustomCall);
				if (messageCustomCall == null) return;
				// The caller id from the call record replaces the message sender, so the to/from
				// layout and the "i"/"he" texts follow who placed the call; e.g. when calling
				// equals the current uid, the to_voip layout and calling_tip_i_* texts are used.
				int calling = TextUtil.stringToInt(messageCustomCall.getCalling());
				sysMsg.setFromId(calling);
				if (calling == UCSChat.getUid()) {
					sysMsg.setViewType(R.layout.chatting_item_to_voip);
					// Only op codes 0 to 4 produce text; any other code leaves the span text unset
					// while the layout is already chosen.
					switch (messageCustomCall.getOp_code()) {
						case 0:
							String cancelText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_i_0);
							sysMsg.setSpanRickText(new SpannableStringBuilder(cancelText));
							break;
						case 1:
							String rejectText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_i_1);
							sysMsg.setSpanRickText(new SpannableStringBuilder(rejectText));
							break;
						// This case formats the call duration from the record's time through
						// CommonUtil.formatCallingTimeStr.
						case 2: // 附带通话时长
							String hangUpText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_i_2,
									CommonUtil.formatCallingTimeStr(Long.valueOf(messageCustomCall.getTime())));
							sysMsg.setSpanRickText(new SpannableStringBuilder(hangUpText));
							break;
						case 3:
							String endText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_i_3);
							sysMsg.setSpanRickText(new SpannableStringBuilder(endText));
							break;
						case 4:
							String missedText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_i_4);
							sysMsg.setSpanRickText(new SpannableStringBuilder(missedText));
							break;
					}
				} else {
					sysMsg.setViewType(R.layout.chatting_item_from_voip);
					switch (messageCustomCall.getOp_code()) {
						case 0:
							String cancelText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_he_0);
							sysMsg.setSpanRickText(new SpannableStringBuilder(cancelText));
							break;
						case 1:
							String rejectText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_he_1);
							sysMsg.setSpanRickText(new SpannableStringBuilder(rejectText));
							break;
						case 2: // 附带通话时长
							String hangUpText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_he_2,
									CommonUtil.formatCallingTimeStr(Long.valueOf(messageCustomCall.getTime())));
							sysMsg.setSpanRickText(new SpannableStringBuilder(hangUpText));
							break;
						case 3:
							String endText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_he_3);
							sysMsg.setSpanRickText(new SpannableStringBuilder(endText));
							break;
						case 4:
							String missedText = UCSChatApplication.getContext().getString(
									R.string.calling_tip_he_4);
							sysMsg.setSpanRickText(new SpannableStringBuilder(missedText));
							break;
					}
				}
				break;
			// Meeting video and emergency messages get neither layout nor span text here.
			case UCSMessageCustomType.CUSTOM_MEETING_VIDEO: // 忽略
				break;
			case UCSMessageCustomType.CUSTOM_MEETING_EMERGENCY: // 忽略
				break;

			case UCSMessageCustomType.CUSTOM_BUSINESS_CARD: // 显示商务名片
				sysMsg.setViewType(sysMsg.isFromMe()
						? R.layout.chatting_item_to_card
						: R.layout.chatting_item_from_card);
				// The card is parsed from the buffer without an emptiness check and may be null;
				// getMessageType2Text later needs its userId to be positive to show the card
				// label.
				UCSMessageCustomCard card = JsonUtils.fromJson(messageCustom.getBuffer(), UCSMessageCustomCard.class);
				sysMsg.setCustomCard(card);

				String cardText = UCSChatApplication.getContext().getString(R.string.session_msg_type_business_card);
				sysMsg.setSpanRickText(new SpannableStringBuilder(cardText));
				break;

			// Unrecognised custom types fall back to the unknown layout with no span text.
			default: // 未知动作
				sysMsg.setViewType(R.layout.chatting_item_unknown);
				break;
		}
	}

	/**
	 * When xml2Span returns null the message type is switched to MSG_TYPE_OUT_OF_IT and neither
	 * the biz object nor a layout is stored; otherwise it becomes a system tip row.
	 */
	public static void initUCSMessageBiz(ChatMessage sysMsg, Object needBuilder) {
		UCSMessageBiz messageBiz = (UCSMessageBiz) needBuilder;
		String bizString = UCSSession.parseBiz(messageBiz);
		sysMsg.setSpanRickText(xml2Span(bizString));
		if (sysMsg.getSpanRickText() == null) {
			// 解析失败，标记为不支持的消息类型
			sysMsg.setMessageType(UCSMessageType.MSG_TYPE_OUT_OF_IT);
		} else {
			sysMsg.setChatBiz(messageBiz);
			sysMsg.setViewType(R.layout.chatting_item_sys);
		}
	}

	/**
	 * Walks pull-parser events and appends the text of every element except content into one
	 * builder, with special handling for user tags. It returns null for empty input; after any
	 * exception it prints it and returns whatever was built so far.
	 */
	public static SpannableStringBuilder xml2Span(final String sourceXml) {
		if (TextUtils.isEmpty(sourceXml)) {
			return null;
		}

		ByteArrayInputStream tInputStringStream = null;
		SpannableStringBuilder tTipsMsgSpan = null;
		try {
			XmlPullParser tPullParser = Xml.newPullParser();

			// On Android the default charset is UTF-8, matching the encoding given to the parser.
			tInputStringStream = new ByteArrayInputStream(sourceXml.getBytes());
			tPullParser.setInput(tInputStringStream, "UTF-8");

			int tEventType = 0;
			tEventType = tPullParser.getEventType();
			while (tEventType != XmlPullParser.END_DOCUMENT) {
				switch (tEventType) {
					case XmlPullParser.START_DOCUMENT:
						// The builder is created on the first event, so later appends always have
						// a target; if parsing fails before this event the result stays null.
						tTipsMsgSpan = new SpannableStringBuilder();
						break;

					case XmlPullParser.START_TAG:
						// The content element itself adds nothing, but parsing continues into its
						// children because nextText is not called for it.
						final String tStartTagName = tPullParser.getName();

						// 只有对content特殊处理,其余的(比如user和其他的标签)都直接输出内容即可.
						if ("content".equals(tStartTagName)) {
							// ignore.
						} else if ("user".equalsIgnoreCase(tStartTagName)) {
							// Attributes must be read while the parser still sits on the start
							// tag; nextText then moves it to the end tag.
							final String tIsCilcked = tPullParser.getAttributeValue(null,
									TIPS_XML_CLICK);
							final String tUserID = tPullParser.getAttributeValue(null,
									TIPS_XML_USER_NUMBER);
							final String tIsReplaceYou = tPullParser.getAttributeValue(null,
									TIPS_XML_IS_REPLACE_YOU);

							final String tUserDispName = tPullParser.nextText();
							// A user tag with empty text contributes nothing.
							if (TextUtils.isEmpty(tUserDispName)) {
								break;
							}
							// Without a userNumber the name is appended as plain text.
							if (TextUtils.isEmpty(tUserID)) {
								// 直接输出用户名称
								tTipsMsgSpan.append(tUserDispName);
								break;
							}

							// For the current user with isreplaceyou="true" the localized "you"
							// text replaces the name; e.g. uid 1001 and userNumber="1001" give
							// tips_you.
							if (tUserID.equals(String.valueOf(UCSChat.getUid()))
									&& TIPS_XML_IS_REPLACE_YOU_VALUE_TRUE
											.equals(tIsReplaceYou)) {
								// 是本人,且要用"您"来取代本人的名称显示.
								tTipsMsgSpan.append(UCSChatApplication.getContext().getString(
										 R.string.tips_you));
								break;
							}
							// The click attribute is only checked for presence, so any non-empty
							// value makes the name clickable.
							if (TextUtils.isEmpty(tIsCilcked)) {
								// 直接输出用户名称
								tTipsMsgSpan.append(tUserDispName);
								break;
							}

							// 单击事件是可用的.
							tTipsMsgSpan.append(tUserDispName);
							// The span runs from the start of the just-appended name to the end of
							// the builder; e.g. builder "Ann" gives the range 0 to 3.
							final int tCurSpanEnd = tTipsMsgSpan.length();

							try {
								// A non-numeric userNumber makes Integer.valueOf throw; the catch
								// logs it and appends the name again without a span.
								tTipsMsgSpan.setSpan(new UserClickSpan(Integer.valueOf(tUserID),
										tUserDispName), tCurSpanEnd - tUserDispName.length(),
										tCurSpanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
							} catch (Exception ex) {
								ex.printStackTrace();
								tTipsMsgSpan.append(tUserDispName);
							}
						} else {
							// nextText only accepts text-only elements; an element with child tags
							// throws, which ends parsing through the outer catch with a partial
							// result.
							final String tContentText = tPullParser.nextText();
							if (TextUtils.isEmpty(tContentText)) {
								break;
							}
							tTipsMsgSpan.append(tContentText);
						}
						break;

					case XmlPullParser.END_TAG:
						break;

					default:
						break;
				}
				// After nextText the parser sits on the end tag, so next moves past that element.
				tEventType = tPullParser.next();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				if (tInputStringStream != null) {
					tInputStringStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// May be null, complete, or partial if parsing stopped on an error.
		return tTipsMsgSpan;
	}

	/**
	 * 在线文件传输文案
	 */
	private static String onLineFileContent(String json, boolean isMe) {
		// Returns the localized tip for an online file event, or an empty string for invalid JSON
		// or an unknown op_code.
		int op_code;
		String preFileName;
		String ret = "";
		try {
			JSONObject jsonObject = new JSONObject(json);
			// optInt yields 0 when op_code is missing, which is then treated as a send-file event.
			op_code = jsonObject.optInt("op_code");
			// isMe chooses between the first-person "i" strings and the "he" strings.
			if (isMe) {
				switch (op_code) {
					case 4:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_i_cancel_receive_file);
						break;
					case 1:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_i_cancel_send_file);
						break;
					case 2:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_i_cancel_send_file_unline);
						break;
					case 0:
						// optString yields an empty string when src_file_name is missing, so the
						// tip is formatted with an empty name.
						preFileName = jsonObject.optString("src_file_name");
						ret = String.format(UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_i_send_file), preFileName);
						break;
					case 3:
						preFileName = jsonObject.optString("src_file_name");
						ret = String.format(UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_i_receive_file), preFileName);
						break;
					default:
						break;
				}
			} else {
				switch (op_code) {
					case 4:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_he_cancel_receive_file);
						break;
					case 1:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_he_cancel_send_file);
						break;
					case 2:
						ret = UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_he_cancel_send_file_unline);
						break;
					case 0:
						preFileName = jsonObject.optString("src_file_name");
						ret = String.format(UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_he_send_file), preFileName);
						break;
					case 3:
						preFileName = jsonObject.optString("src_file_name");
						ret = String.format(UCSChatApplication.mContext.getString(R.string.onlineFile_message_parser_he_receive_file), preFileName);
						break;
					default:
						break;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ret;
	}

}
