/*
 * Holds the int codes for kinds of session list entries, with a wrapper that stores one code as
 * given. BusinessMsgParserUtils marks an entry BIZ when it stands for a business group, and
 * BIZ_SUB when it stands for a single business type with no group available.
 */
package com.welrozo.session.storage.db.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SessionItemType {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SessionItemTypeDefault {
    }

    /**
     * 未知类型
     */
    public static final int UNKNOWN = 0;
    /**
     *         点聊
     */
    public static final int CHAT_USER = 1;
    /**
     *         组聊
     */
    public static final int CHAT_GROUP = 2;
    /**
     *         文件助手
     */
    public static final int FILE_ASSISTANT = 3;
    /**
     *         验证消息
     */
    public static final int VERIFY_MSG = 4;
    /**
     *         业务消息
     */
    public static final int BIZ = 5;
    /**
     *         业务子类型
     */
    public static final int BIZ_SUB = 6;
    @SessionItemTypeDefault
    private final int mValue;

    /**
     * Takes any int; nothing here checks it against the listed constants.
     */
    public SessionItemType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
