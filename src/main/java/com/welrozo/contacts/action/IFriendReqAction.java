package com.welrozo.contacts.action;

import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.AcceptUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.ApplyForFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendAliasRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.EditFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RefuseUserApplyFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.RemoveFriendRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.SortFriendGroupRequest;
import com.welrozo.im.sdk.communication.course.bean.contacts.request.friend.TransferFriendToGroupRequest;

/**
 * Friend requests. The returns documented below use 0 for a successful send, -1 for a failed send
 * and -2 for illegal arguments; the result itself comes later.
 */
public interface IFriendReqAction {
	
	/**
	 * 申请添加好友请求函数.
	 * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
	 */
	public long applyForFriend(ApplyForFriendRequest applyForFriendRequest);
	
	/**
	 *删除好友请求函数 
	 * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
	 */
	public long removeFriend(RemoveFriendRequest removeFriendRequest);
	
	/**
	 * 查找用户是否是当前用户的好友. <br/>
	 * 
	 * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
	 */
	public long isFriend(int userId);
	
	/**<br/>
	 * 编辑好友请求函数 <br/>
	 * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
	 */
	public long editFriendAlias(EditFriendAliasRequest editFriendAliasRequest);
	
	/**<br/>
	 *拒绝添加好友请求函数 <br/>
	 * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
	 */
	public long refuseUserApplyFriend(RefuseUserApplyFriendRequest refuseUserApplyFriendRequest);
	
    /**<br/>
     * 接受添加好友请求函数.<br/>
     * @return 通讯状态,0：通讯成功，-1：通讯失败，-2: 传入参数非法
     */
	public long acceptUserApplyFriend(AcceptUserApplyFriendRequest acceptUserApplyFriendRequest);

    /**<br/>
     * 获取好友的资料信息(不含状态信息).<br/>
     * @return 0 成功 其他 失败
     */
	public long getFriendInfo(int userId);
	
	/**<br/>
     * 获取所有的联系人信息.<br/>
     * @return 0 成功 其他 失败
     */
	public long getFriends();
	
    /**<br/>
     * 搜索满足条件的好友的具体信息(含好友关系的具体信息).<br/>
     * @return 0 成功 其他 失败
     */
	public long searchFriend(String keyword);

    /**<br/>
     * 设置新的好友分组名称.<br/>
     * @return 0 成功 其他 失败
     */
	public long addFriendGroup(String friendGroups);
	
    /**
     * 修改好友分组名称<br/>
     */
	public long editFriendGroup(EditFriendGroupRequest editFriendGroupRequest);
	
    /**
     * 删除好友分组<br/>
     */
	public long removeFriendGroup(int friendGroupId);
	
    /**
     * 修改联系人分组<br/>
     */
	public long transferFriendToGroup(TransferFriendToGroupRequest transferFriendToGroupRequest);
	
    /**
     * 设置分组显示位置<br/>
     */
	public long sortFriendGroup(SortFriendGroupRequest sortFriendGroupRequest);
}
