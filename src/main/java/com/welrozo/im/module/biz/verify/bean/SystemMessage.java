/*
 * Holds only string constants that label system biz messages: a top-level category, and an event
 * code for each category, grouped in nested final classes. The detail list reads eventCode out of
 * each message's biz JSON and compares it with the EventCode constants to decide when one request
 * hides another. There is no state, and every value is a compile-time constant string. Changing a
 * string therefore changes which stored or received messages match.
 */
package com.welrozo.im.module.biz.verify.bean;

/**
 * 系统消息类
 */
public class SystemMessage {

    /**
     * Top-level message categories. In the detail list, two biz messages count as related only
     * when their bizTypeCode strings are equal to each other. So an application and its acceptance
     * must share a category to collapse into one row.
     */
    public static final class BizTypeCode {
        public static final String GROUP = "group";//群相关的biz消息
        public static final String FRIEND = "friend";//好友biz相关的消息
        public static final String VERSION = "version";//版本升级
        public static final String NETDISK = "netdisk";//文件上传
        public static final String GROUPTIP = "group-tips";//提示性质的
        public static final String ENTER = "enter";//企业
    }

    /**
     * Event codes, nested by category. MESSAGE_INVALID, VERSION_UPGRADE and NETDISK_UPLOAD sit
     * directly on EventCode rather than in a category class.
     */
    public static final class EventCode {
        //群操作通知
        public static final class GroupEventCode {
            /**
             * APPLY_GROUP heads a family with APPLY_GROUP_ACCEPT, APPLY_GROUP_REFUSE and their
             * _SYNC forms. When an apply-group message comes in, an existing row carrying any of
             * these five codes for the same user and group keeps it out of the list.
             */
            public static final String APPLY_GROUP = "apply-group";//申请加入群
            public static final String APPLY_GROUP_ACCEPT = "apply-group-accept";//同意加入群
            public static final String APPLY_GROUP_REFUSE = "apply-group-refuse";//拒绝加入群
            /**
             * INVITE_GROUP likewise pairs with the INVITE_GROUP_* accept, refuse and sync codes.
             * The list matches invite rows by group number alone.
             */
            public static final String INVITE_GROUP = "invite-group";//邀请加入群

            public static final String SET_MANAGER_GROUP = "set-manager-group";//设置管理员
            public static final String CANCEL_MANAGER_GROUP = "cancel-manager-group";//取消管理员
            /**
             * Shares its comment text with APPLY_GROUP_ACCEPT but is a distinct string, so the
             * apply and invite families never match each other.
             */
            public static final String INVITE_GROUP_ACCEPT = "invite-group-accept";//同意加入群
            public static final String INVITE_GROUP_REFUSE = "invite-group-refuse";//拒绝加入群

            public static final String UPGRADE_INNER_GROUP = "upgrade-inner-group";//普通群转换成团队群

            public static final String DISSOLVE_GROUP = "dissolve-group";//解散群
            public static final String FORBIDTALK_ALL_GROUP = "forbidtalk-all-group";//全员禁言
            public static final String UNFORBIDTALK_ALL_GROUP = "unforbidtalk-all-group";//取消全员禁言
            public static final String REMOVE_GROUP = "remove-group";//踢出群
            public static final String OPEN_IVITATION_GROUP = "open-ivitation-group";//开启邀请进群
            public static final String CANCEL_IVITATION_GROUP = "cancel-ivitation-group";//取消邀请进群
            public static final String APPLY_GROUP_ACCEPT_SYNC = "apply-group-accept-sync";//申请加入群状态同步
            public static final String APPLY_GROUP_REFUSE_SYNC = "apply-group-refuse-sync";
            public static final String INVITE_GROUP_ACCEPT_SYNC = "invite-group-accept-sync";//邀请加入群状态同步
            public static final String INVITE_GROUP_REFUSE_SYNC = "invite-group-refuse-sync";
        }

        /**
         * Tip events get no family handling in the detail list. Two such messages are related only
         * when they share a non-empty businessId.
         */
        public static final class GroupTipsEventCode {
            public static final String GROUP_NAME_CHANGE = "group-name-change";//群名改变
            public static final String FORBIDTALK_GROUP = "forbidtalk-group";//禁言
            public static final String UNFORBIDTALK_GROUP = "unforbidtalk-group";//取消禁言
            public static final String JOIN_GROUP = "join-group";//加入群通知
            public static final String QUIT_GROUP = "quit-group";//退群通知
        }

        /**
         * Enterprise apply rows are matched on user number, enterId and deptId together. Invite
         * rows are matched on enterId and deptId only.
         */
        public static final class EnterEventCode {
            //企业操作通知
            public static final String APPLY_ENTER = "apply-enter";//申请加入企业
            public static final String APPLY_ENTER_ACCEPT = "apply-enter-accept";//同意加入企业
            public static final String APPLY_ENTER_REFUSE = "apply-enter-refuse";//拒绝加入企业
            public static final String INVITE_ENTER = "invite-enter";//邀请加入企业

            public static final String INVITE_ENTER_ACCEPT = "invite-enter-accept";//同意加入企业
            public static final String INVITE_ENTER_REFUSE = "invite-enter-refuse";//拒绝加入企业

            public static final String LEAVE_ENTER = "leave-enter";//踢出公司
            public static final String DISMISS_ENTER = "dismiss-enter";//主动退出公司
            public static final String TRANSFER_ENTER = "transfer-enter";//转移部门
            public static final String DISSOLVE_ENTER = "dissolve-enter";//解散公司

            public static final String APPLY_ENTER_ACCEPT_SYNC = "apply-enter-accept-sync";//同步申请加入企业
            public static final String APPLY_ENTER_REFUSE_SYNC = "apply-enter-refuse-sync";
            public static final String INVITE_ENTER_ACCEPT_SYNC = "invite-enter-accept-sync";//邀请加入企业状态同步
            public static final String INVITE_ENTER_REFUSE_SYNC = "invite-enter-refuse-sync";
        }

        public static final String MESSAGE_INVALID = "message-invalid";//消息过期 可以删除

        /**
         * Friend events have no invite family. An incoming apply-friend is hidden by any existing
         * row of the same category with the same userNumber, whatever that row's event code.
         */
        public static final class FriendEventCode {
            //好友操作通知
            public static final String APPLY_FRIEND = "apply-friend";//申请加为好友
            public static final String APPLY_FRIEND_ACCEPT = "apply-friend-accept";//同意请求加好友
            public static final String APPLY_FRIEND_REFUSE = "apply-friend-refuse";//拒绝请求加好友

            public static final String APPLY_FRIEND_ACCEPT_SYNC = "apply-friend-accept-sync";//申请加好友状态同步
            public static final String APPLY_FRIEND_REFUSE_SYNC = "apply-friend-refuse-sync";//申请加好友状态同步
        }

        public static final String VERSION_UPGRADE = "version-upgrade";//版本升级

        public static final String NETDISK_UPLOAD = "netdisk-upload";//网络硬盘文件上传成功
    }

}
