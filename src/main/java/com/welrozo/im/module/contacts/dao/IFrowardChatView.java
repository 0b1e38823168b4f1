/*
 * Marker interface that adds no members to IChatView.
 */
package com.welrozo.im.module.contacts.dao;

import com.welrozo.im.module.chat.dao.IChatView;

public interface IFrowardChatView extends IChatView {
}
