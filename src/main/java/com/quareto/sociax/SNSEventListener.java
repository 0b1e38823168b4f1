package com.quareto.sociax;

import com.quareto.sociax.bean.SNSInitParameter;
import com.quareto.sociax.bean.UserIconUrlAndUserSignature;

import java.util.List;

/**
 * SNS对外监听接口
 */

public interface SNSEventListener {

    /**
     * 返回初始化所需要的参数
     */
    SNSInitParameter getSNSInitParameter();

    /**
     * 返回其他用户头像URL地址的接口
     */
    UserIconUrlAndUserSignature getUserIconUrlAndUserSignature();

    /**
     * 打开用户资料页
     *
     * @param uid 用户的uid
     */
    void openUserInfoPage(int uid);

    /**
     * 打开用户聊天界面
     *
     * @param uid 用户的uid
     */
    void openUserChatPage(int uid);

    /**
     * 扫描推广码结构返回
     *
     * @param scanQr 扫描结果
     */
    void qrValue(String scanQr);

    /**
     * 返回未读消息数量
     * 根据类型区分不同消息
     * &lt=3是新消息，“xxx请求添加为好友”等消息
     * &lt=2是聊天消息
     * &lt=1是即时消息显示在首页
     * 其他值无法区分出来
     */
    void notificationUnReadCount(int type, long enterId);

    /**
     * 获得当前登录用户的企业列表Id
     */
    List<Integer> getCurrentUserEnterIdList();
}
