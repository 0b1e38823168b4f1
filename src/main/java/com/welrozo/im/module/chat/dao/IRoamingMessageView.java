/*
 * Adds to the base chat view a callback carrying message items found for a keyword, plus a
 * pull-refresh flag.
 */
package com.welrozo.im.module.chat.dao;

import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;

import java.util.List;

public interface IRoamingMessageView extends IBaseChatView {

    void showSearchKeyword(List<UCSMessageItem> messageItemList, boolean canPullRefresh);
}
