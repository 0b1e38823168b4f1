/*
 * Sends a contact's business card to a chat after the user picks one contact in the
 * ChooseContactsActivity picker. The SendUserCardEvent passed in sets the direction: when it asks
 * for a receiver, the picked contact receives the event's card user; otherwise the picked contact
 * becomes the card sent into the event's session. After the user confirms in a ForwardDialog, a
 * custom card message is sent, then an optional rich text message with the text the dialog
 * returns, and the screen closes.
 */
package com.welrozo.im.module.contacts.choose;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import cn.brameto.activity.R;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.dialog.ForwardDialog;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.event.SendUserCardEvent;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageCustomCard;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageRichText;
import com.welrozo.im.sdk.communication.course.bean.message.UCSRichTextItem;
import com.welrozo.im.sdk.communication.course.bean.message.UCSTextMessage;
import com.welrozo.msg.message.UCSMessage;

import java.util.ArrayList;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSMessageCustomType;

/**
 * 选择分享名片
 * 默认只能选择单人
 */
public class ChooseToSendCardActivity extends ChooseContactsActivity {

    /**
     * Read from the extra_bean extra in initData; holds either the card user or the target
     * session.
     */
    private SendUserCardEvent mUserCardEvent;

    public static void startThisActivity(@NonNull Context context, SendUserCardEvent event) {
        // A null event starts nothing.
        if (event == null){
            return;
        }
        Intent intent = new Intent(context, ChooseToSendCardActivity.class);
        // The contact area follows the event's direction, and is_multi_choose false asks for a
        // single pick.
        int area = event.isChooseReceiver() ? 47 : 11;
        intent.putExtra("choose_type", 7);
        intent.putExtra("is_multi_choose", false);
        intent.putExtra("choose_area", area);
        intent.putExtra("extra_bean",event);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Needs SendUserCardEvent to be Parcelable, since it is read back with getParcelableExtra.
        mUserCardEvent = getIntent().getParcelableExtra("extra_bean");
    }

    @Override
    public void doSendBusinessCard() {
        super.doSendBusinessCard();
        // Runs after the base handling of the send action.
        onClickDoSendCard();
    }

    private void onClickDoSendCard() {
        // Nothing happens when no contact is picked.
        if (mSelectedUsers == null || mSelectedUsers.size() <= 0) {
            return;
        }
        // Takes the first value of the map as the picked contact.
        ChooseContactsBean selectedUserBean = new ArrayList<>(mSelectedUsers.values()).get(0);
        if (selectedUserBean == null) {
            return;
        }
        int toSessionId;
        String toSessionName;
        String toSessionAvatar;
        int toSessionType;

        int cardUserId;
        String cardUserName;
        String cardUserAvatar;

        SpannableStringBuilder contentStr = new SpannableStringBuilder();
        // Receiver mode: the pick is the destination session and the card shows the event's user,
        // whose name also goes into the prompt.
        if (mUserCardEvent.isChooseReceiver()){
            contentStr.append(UCSChatApplication.getContext().getString(R.string.choose_send_user_business_card, mUserCardEvent.getCardUserName()));

            toSessionId = selectedUserBean.getUserIdInt();
            toSessionType = selectedUserBean.getSessionType();
            toSessionName = selectedUserBean.getName();
            toSessionAvatar = selectedUserBean.getAvatar();

            cardUserId = mUserCardEvent.getCardUserId();
            cardUserName = mUserCardEvent.getCardUserName();
            cardUserAvatar = mUserCardEvent.getCardUserAvatar();
        }else {
            // Card mode: the pick becomes the card sent to the event's session, and the prompt
            // names the pick.
            contentStr.append(UCSChatApplication.getContext().getString(R.string.choose_send_user_business_card, selectedUserBean.getName()));

            toSessionId = mUserCardEvent.getSessionId();
            toSessionType = mUserCardEvent.getSessionType();
            toSessionName = mUserCardEvent.getSessionName();
            toSessionAvatar = mUserCardEvent.getSessionAvatar();

            cardUserId = selectedUserBean.getUserIdInt();
            cardUserName = selectedUserBean.getName();
            cardUserAvatar = selectedUserBean.getAvatar();
        }

        ForwardDialog dialog = new ForwardDialog(this);
        dialog.show();
        // Messages are sent only from the dialog's confirm callback; the card goes first, then any
        // extra text, both to the same session.
        dialog.setShowDatas(toSessionAvatar, toSessionName, contentStr, (joinMsg) -> {
            sendUserCardMsg(toSessionId, toSessionType, cardUserId, cardUserName, cardUserAvatar);

            // 发送联合消息
            if (!SDTextUtil.isEmpty(joinMsg)) {
                sendJoinText(toSessionId, toSessionType, joinMsg);
            }

            // 吐司提示
            SDToastUtils.showShortToast(R.string.toast_sended);

            // 结束选择页
            finish();
        });
    }

    /**
     * 发送用户card
     */
    private void sendUserCardMsg(int sendUserId, int sessionType, int userId, String nickName, String avatar) {
        // userId, avatar and nickName are the only fields set on the card.
        UCSMessageCustomCard card = new UCSMessageCustomCard();
        card.setUserId(userId);
        card.setAvatar(avatar);
        card.setNickName(nickName);
        // A CUSTOM_BUSINESS_CARD message carries the card as JSON built from userId, avatar and nickName.
        UCSMessage.sendCustomMessage(sendUserId,
                sessionType,
                UCSMessageCustomType.CUSTOM_BUSINESS_CARD, new Gson().toJson(card),
                0, 0, "", null);
    }

    /**
     * 发送联合文本消息
     */
    private void sendJoinText(int sendUserId, int sessionType, String joinText) {
        // Wraps the text in a single rich text item, the only entry in the list.
        UCSMessageRichText msg = new UCSMessageRichText();
        ArrayList<UCSRichTextItem> msgList = new ArrayList<>();

        UCSRichTextItem item = new UCSRichTextItem();
        UCSTextMessage textRich = new UCSTextMessage();
        textRich.setText(joinText);

        item.setText(textRich);
        msgList.add(item);
        msg.setRichMessages(msgList);

        UCSMessage.sendMessage(sendUserId, sessionType, msg, 0, 0);
    }
}
