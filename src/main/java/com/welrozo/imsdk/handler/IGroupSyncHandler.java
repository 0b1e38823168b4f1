package com.welrozo.imsdk.handler;

import com.welrozo.imsdk.types.GroupAllForbidTalk;
import com.welrozo.imsdk.types.GroupMember;
import com.welrozo.imsdk.types.GroupMemberIdentity;
import com.welrozo.imsdk.types.GroupType;
import com.welrozo.imsdk.types.Reminder;
import com.welrozo.imsdk.types.ReminderStrategy;

import java.util.ArrayList;

/**
 * @brief 群数据功能的通知回调
 *
 * 专门用于通知 群信息，群人员数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 *
 * @~english
 * @brief 群数据功能的通知回调
 *
 * 专门用于通知 群信息，群人员数据的回调
 *
 * 如果有调用，必须在登录成功后再调用
 */
public interface IGroupSyncHandler {

    /**
     * @~chinese
     * 群添加通知
     * @param group_ids 群 id 集合
     * @~english
     * 群添加通知
     * @param group_ids 群 id 集合
     */
    void onGroupAdd(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 群移除通知
     * @param group_ids 群 id 集合
     * @~english
     * 群移除通知
     * @param group_ids 群 id 集合
     */
    void onGroupRemove(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 群成员添加通知
     * @param group_id  群 id
     * @param buddy_id  群成员 id
     * @~english
     * 群成员添加通知
     * @param group_id  群 id
     * @param buddy_id  群成员 id
     */
    void onGroupMemberAdd(int group_id, int buddy_id);

    /**
     * @~chinese
     * 群成员移除通知
     * @param group_id  群 id
     * @param buddy_id  群成员 id
     * @~english
     * 群成员移除通知
     * @param group_id  群 id
     * @param buddy_id  群成员 id
     */
    void onGroupMemberRemove(int group_id, int buddy_id);

    /**
     * 群成员信息更新通知
     * @param group_id  群 id
     * @param buddy_id  群成员 id
     */
    void onGroupMemberInfoChange(int group_id, int buddy_id);

    /**
     * @~chinese
     * 群信息更新通知
     * @param group_ids 群 id 集合
     * @~english
     * 群信息更新通知
     * @param group_ids 群 id 集合
     */
    void onGroupInfoUpdate(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 群全量信息通知
     * @param group_ids  群 id 集合
     * @~english
     * 群全量信息通知
     * @param group_ids  群 id 集合
     */
    void onGroupFullUpdate(ArrayList<Integer> group_ids);

    /**
     * @~chinese
     * 群全员禁言状态更新通知
     * @param group_id  群 id
     * @param status    状态
     * @~english
     * 群全员禁言状态更新通知
     * @param group_id  群 id
     * @param status    状态
     */
    void onGroupAllForbidTalkChange(int group_id, GroupAllForbidTalk status);

    /**
     * @~chinese
     * 群成员身份变更
     * @param group_id      群 id
     * @param buddy_id      用户 ID
     * @param status        身份
     * @~english
     * 群成员身份变更
     * @param group_id      群 id
     * @param buddy_id      用户 ID
     * @param status        身份
     */
    void onGroupMemberIdentityChange(int group_id, int buddy_id, GroupMemberIdentity status);

    /**
     * @~chinese
     * 群成员设置信息更变通知
     * @param group_id      群 id
     * @param strategy      设置置顶策略
     * @param reminder_item 设置信息
     * @~english
     * 群成员设置信息更变通知
     * @param group_id      群 id
     * @param strategy      设置置顶策略
     * @param reminder_item 设置信息
     */
    void onGroupSetupChange(int group_id, ReminderStrategy strategy, Reminder reminder_item);

    /**
     * @~chinese
     * 群类型变更通知
     * @param group_id  群 id
     * @param type      群类型
     * @param labelId   标签类型 id
     * @~english
     * 群类型变更通知
     * @param group_id  群 id
     * @param type      群类型
     * @param labelId   标签类型 id
     */
    void onGroupTypeChange(int group_id, GroupType type, int labelId);

    /**
     * @~chinese
     * 群成员禁言状态更新通知
     * @param group_id   群 id
     * @param buddy_info 群成员列表
     * @~english
     * 群成员禁言状态更新通知
     * @param group_id   群 id
     * @param buddy_info 群成员列表
     */
    void onGroupMemberForbidChange(int group_id, ArrayList<GroupMember> buddy_info);

    /**
     * @~chinese
     * 群消息免打扰状态变更通知
     * @param group_id          群 id
     * @param strategy          通知策略
     * @param reminder_item     变更的详细数据
     * @~english
     * 群消息免打扰状态变更通知
     * @param group_id          群 id
     * @param strategy          通知策略
     * @param reminder_item     变更的详细数据
     */
    void onGroupGroupSettingChange(int group_id, ReminderStrategy strategy, Reminder reminder_item);
}
