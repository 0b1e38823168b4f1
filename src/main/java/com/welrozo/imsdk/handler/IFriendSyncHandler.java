package com.welrozo.imsdk.handler;

import java.util.ArrayList;

/**
 * @brief 好友数据功能的通知回调
 *
 * 专门用于通知好友信息， 好友分组信息，等相关的数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 *
 * @~english
 * @brief 好友数据功能的通知回调
 *
 * 专门用于通知好友信息， 好友分组信息，等相关的数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 */
public interface IFriendSyncHandler {

    /**
     * @~chinese
     * 好友添加通知
     * @param buddy_ids 好友 id 集合
     * @~english
     * 好友添加通知
     * @param buddy_ids 好友 id 集合
     */
    void onFriendAdd(ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 好友移除通知
     * @param buddy_ids 好友 id 集合
     * @~english
     * 好友移除通知
     * @param buddy_ids 好友 id 集合
     */
     void onFriendRemove(ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 好友更新通知
     * @param buddy_ids 好友 id 集合
     * @~english
     * 好友更新通知
     * @param buddy_ids 好友 id 集合
     */
    void onFriendUpdate(ArrayList<Integer> buddy_ids);

    /**
     * @~chinese
     * 好友分组添加通知
     * @param group_ids 分组 id 集合
     * @~english
     * 好友分组添加通知
     * @param group_ids 分组 id 集合
     */
    void onFriendGroupAdd(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 好友分组更新通知
     * @param group_ids 分组 id 集合
     * @~english
     * 好友分组更新通知
     * @param group_ids 分组 id 集合
     */
    void onFriendGroupUpdate(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 好友分组变更通知
     * @param buddy_id 用户 id
     * @param group_id 分组 id
     * @~english
     * 好友分组变更通知
     * @param buddy_id 用户 id
     * @param group_id 分组 id
     */
    void onFriendGroupChange(int buddy_id, int group_id);
}
