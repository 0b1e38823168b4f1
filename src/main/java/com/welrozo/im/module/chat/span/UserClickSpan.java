/*
 * Marks a user name in chat text as a link with no underline, in the chat highlight color. A click
 * opens the friend detail screen for the stored user id, passing false as the last argument.
 */
package com.welrozo.im.module.chat.span;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.contacts.friend.FriendInfoDetailActivity;

public class UserClickSpan extends ClickableSpan {

    private String mUserName;
    private int mUserId;

    public UserClickSpan(int userid, String userName) {
        this.mUserId   = userid;
        this.mUserName = userName;

    }

    @Override
    public void onClick(@NonNull View widget) {
        FriendInfoDetailActivity.startThisActivity(widget.getContext(), mUserId, false);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is read from resources again on every draw-state update.
        ds.setColor(UCSChatApplication.getContext().getResources().getColor(R.color.chat_highlight_text_color));
        ds.setUnderlineText(false);    //去掉下划线
    }
}
