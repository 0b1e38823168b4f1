package com.welrozo.session.observer;

import com.welrozo.session.storage.db.entity.SessionListDBEntity;

import java.util.List;

/**
 * @Description: 会话列表数据库操作观察者（不可做耗时操作）
 */
public interface ISessionListDBObserver {
    /**
     * 数据库没有此会话信息，插入会话信息
     */
    void insertOrUpdate();
    /**
     * 登录初始化会话自动入库
     */
    void loginSessionUpdate();
    /**
     * 更新业务消息
     */
    void updateBizMsgContent(List<SessionListDBEntity> list);
    /**
     * 更新单聊消息
     */
    void updateUserChatInfo(List<SessionListDBEntity> list);
    /**
     * 更新群聊消息
     */
    void updateGroupChatInfo(List<SessionListDBEntity> list);
    /**
     * 更新群聊发送者信息
     */
    void updateGroupChatSenderInfo(List<SessionListDBEntity> list);
    /**
     * 更新消息
     */
    void insertOrUpdateMsg(List<SessionListDBEntity> list);

    /**
     * 清空未读数量
     */
    void clearUnreadCount();
    /**
     * 修改置顶
     */
    void updateTop(SessionListDBEntity sessionListDBEntity);
    /**
     * 删除会话
     */
    void updateDel(List<SessionListDBEntity> list);
    /**
     * 修改免打扰
     */
    void updateRemind(SessionListDBEntity sessionListDBEntity);
    /**
     * 修改未读数量
     */
    void updateUnreadCount(SessionListDBEntity sessionListDBEntity);
    /**
     * 修改头像
     */
    void updateAvatar(SessionListDBEntity sessionListDBEntity);
    /**
     * 修改标题
     */
    void updateTitle(SessionListDBEntity sessionListDBEntity);
    /**
     * 挂起拉取状态
     */
    void updateNeedUpdateInfoState(List<SessionListDBEntity> list);
}
