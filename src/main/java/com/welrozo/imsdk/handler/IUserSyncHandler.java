package com.welrozo.imsdk.handler;

import java.util.ArrayList;

/**
 * @brief 用户数据功能的通知回调
 *
 * 专门用于通知用户信息 企业成员，群成员等相关的用户数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 *
 * @~english
 * @brief 用户数据功能的通知回调
 *
 * 专门用于通知用户信息 企业成员，群成员等相关的用户数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 */
public interface IUserSyncHandler {

    /**
     * @~chinese
     * 用户信息变更通知
     * @param user_ids 用户 Id 集合
     * @~english
     * user information change notification
     * @param user_ids user informationlist
     */
    void onUserInfoChange(ArrayList<Integer> user_ids);
}
