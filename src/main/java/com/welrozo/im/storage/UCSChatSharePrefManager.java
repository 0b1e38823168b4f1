/*
 * Keeps per-user values in the private UCS_CHAT preferences file: the selected enterprise ID and
 * name, plus several last-update timestamps. Every accessor passes its key suffix through
 * getCurrentUserKey, which prepends the logged-in user's UID taken from UCSChat, so accounts on
 * one device keep separate values. A login entity must therefore be set before any accessor runs;
 * otherwise the key is null. Getters return 0 or an empty string when nothing is stored.
 */
package com.welrozo.im.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrozo.im.UCSChat;
import com.welrozo.im.sdk.storage.ASharedPreferencesManager;

/**
 * U+IM内部存储管理
 *
 */
public class UCSChatSharePrefManager extends ASharedPreferencesManager {

    /**
     * All users share one file name, and separation comes only from the key prefixes.
     */
    private static final String NAME = "UCS_CHAT";

    /**
     * Key suffixes start with an underscore so that the UID and the rest of the key stay visibly
     * apart once joined.
     */
    private static final String CURRENT_USER_SELECT_ENTER_ID = "_CURRENT_USER_SELECT_ENTER_ID";

    private static final String CURRENT_USER_SELECT_ENTER_NAME = "_CURRENT_USER_SELECT_ENTER_NAME";

    /**
     * 企业通讯录分组上次更新时间
     */
    private static final String CURRENT_USER_ENTERPRISE_FRAGMENT_UPDATE_TIME = "_CURRENT_USER_ENTERPRISE_FRAGMENT_UPDATE_TIME";
    /**
     * 我的界面Fragment上次更新时间
     */
    private static final String CURRENT_USER_MYSELF_FRAGMENT_UPDATE_TIME = "_CURRENT_USER_MYSELF_FRAGMENT_UPDATE_TIME";

    /**
     * Suffix for the SNS message last-time value, stored as a long that reads back as 0 until
     * first set.
     */
    private static final String CURRENT_USER_SNS_MESSAGE_LAST_TIME = "_CURRENT_USER_SNS_MESSAGE_LAST_TIME";

    /**
     * Suffix for the collection update time, used by getCollectUpdateTime and
     * setCollectUpdateTime.
     */
    private static final String CURRENT_USER_UPDATE_COLLECT_TIME = "_CURRENT_USER_UPDATE_COLLECT_TIME";

    @Override
    protected SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取当前用户选择的企业ID
     *
     * @param context 上下文
     * @return 当前用户选择的企业ID
     */
    public int getCurrentUserSelectEnterId(Context context) {
        // Returns 0 when this user has never stored a selection.
        return getInt(context, getCurrentUserKey(CURRENT_USER_SELECT_ENTER_ID), 0);
    }

    /**
     * 设置当前用户选择的企业ID
     *
     * @param context  上下文
     * @param enterId 当前用户选择的企业ID
     */
    public void setCurrentUserSelectEnterId(Context context, int enterId) {
        setInt(context, getCurrentUserKey(CURRENT_USER_SELECT_ENTER_ID), enterId);
    }

    /**
     * 获取当前用户选择的企业名称
     *
     * @param context 上下文
     * @return 当前用户选择的企业名称
     */
    public String getCurrentUserSelectEnterName(Context context) {
        // An empty string, not null, comes back when nothing has been saved, so callers need no
        // null check on the result.
        return getString(context, getCurrentUserKey(CURRENT_USER_SELECT_ENTER_NAME), "");
    }

    /**
     * 设置当前用户选择的企业名称
     *
     * @param context  上下文
     * @param enterName 当前用户选择的企业名称
     */
    public void setCurrentUserSelectEnterName(Context context, String enterName) {
        setString(context, getCurrentUserKey(CURRENT_USER_SELECT_ENTER_NAME), enterName);
    }

    /**
     * 添加UCSChat单例中用户UID作为前缀
     *
     * @param key key
     * @return 拼装UID后的key
     */
    private String getCurrentUserKey(String key) {
        // The UID is joined as text in front of the suffix. For example, UID 42 with
        // CURRENT_USER_SELECT_ENTER_NAME gives 42_CURRENT_USER_SELECT_ENTER_NAME.
        if (UCSChat.getUcsLoginInfoEntity() != null) {
            return UCSChat.getUcsLoginInfoEntity().getUid() + key;
        }
        // With no logged-in user, a null key is passed on to the base-class getter or setter, so
        // these accessors are meant for use after login.
        return null;
    }

    /**
     * 获取企业通讯录分组上次更新时间
     *
     * @param context 上下文
     * @return 企业通讯录分组上次更新时间
     */
    public long getCurrentUserEnterpriseFragmentUpdateTime(Context context) {
        // A stored 0 and a missing value read the same, so 0 doubles as never updated.
        return getLong(context, getCurrentUserKey(CURRENT_USER_ENTERPRISE_FRAGMENT_UPDATE_TIME), 0);
    }

    /**
     * 设置企业通讯录分组上次更新时间
     *
     * @param context                        上下文
     * @param updateTime 企业通讯录分组上次更新时间
     */
    public void setCurrentUserEnterpriseFragmentUpdateTime(Context context, long updateTime) {
        // Overwrites the time only for the current user; values under other UID prefixes are
        // untouched.
        setLong(context, getCurrentUserKey(CURRENT_USER_ENTERPRISE_FRAGMENT_UPDATE_TIME), updateTime);
    }

    /**
     * 获取我的界面Fragment上次更新时间
     *
     * @param context 上下文
     * @return 我的界面上次更新时间
     */
    public long getCurrentUserMyselfFragmentUpdateTime(Context context) {
        return getLong(context, getCurrentUserKey(CURRENT_USER_MYSELF_FRAGMENT_UPDATE_TIME), 0);
    }

    /**
     * 设置我的界面Fragment上次更新时间
     *
     * @param context  上下文
     * @param updateTime 我的界面上次更新时间
     */
    public void setCurrentUserMyselfFragmentUpdateTime(Context context, long updateTime) {
        setLong(context, getCurrentUserKey(CURRENT_USER_MYSELF_FRAGMENT_UPDATE_TIME), updateTime);
    }

    /**
     * Stores whatever long the caller supplies, with no check that it moves forward from the
     * previous value.
     */
    public void setCurrentUserSnsMessageLastTime(Context context, long timeStamp) {
        setLong(context, getCurrentUserKey(CURRENT_USER_SNS_MESSAGE_LAST_TIME), timeStamp);
    }

    public long getCurrentUserSnsMessageLastTime(Context context) {
        return getLong(context, getCurrentUserKey(CURRENT_USER_SNS_MESSAGE_LAST_TIME), 0);
    }

    /**
     * The method name lacks CurrentUser, unlike the other timestamp accessors, but the key is
     * still UID-prefixed like theirs.
     */
    public long getCollectUpdateTime(Context context) {
        return getLong(context, getCurrentUserKey(CURRENT_USER_UPDATE_COLLECT_TIME), 0);
    }

    public void setCollectUpdateTime(Context context, long updateTime) {
        setLong(context, getCurrentUserKey(CURRENT_USER_UPDATE_COLLECT_TIME), updateTime);
    }

}
