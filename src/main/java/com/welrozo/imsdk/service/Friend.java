/*
 * Declares the native entry points for friends and friend groups, none with a Java body. Callback
 * methods return an int and report through the callback given last, while getFriendInfoBlock and
 * isFriendBlock return a value directly. Like Enterprise, this class loads no library, so imsdk
 * must be loaded first, as Runtime's static initializer does.
 */
package com.welrozo.imsdk.service;

import com.welrozo.imsdk.service.callback.AddFriendGroupCallback;
import com.welrozo.imsdk.service.callback.BaseResultCallback;
import com.welrozo.imsdk.service.callback.GetFriendInfoCallback;
import com.welrozo.imsdk.service.callback.GetFriendsCallback;
import com.welrozo.imsdk.service.callback.SearchFriendCallback;
import com.welrozo.imsdk.service.result.FriendInfoResultBlock;
import com.welrozo.imsdk.types.FriendGroup;

import java.util.ArrayList;

/**
 * @brief 好友相关接口类
 *
 * 本类包含中创建添加好友，获取好友信息，编收藏好友，搜索好友等基础相关的好友类功能
 *
 * 获取到的信息均来自于本地缓存
 *
 * 由于，大部分接口都是异步方式，即相应方式依靠回调返回。
 *
 * 所在回调方法，建议不要在内部线程阻塞运行。
 *
 * 特别是，当多个接口回调需要交互时，更是如此。
 *
 */
public final class Friend {
    public native static int acceptUserApplyFriend(String application_act, int applyID, int group_id, BaseResultCallback cb);
    public native static int addFriendGroup(String buddy_group_name, AddFriendGroupCallback cb);
    public native static int applyForFriend(int user_id, String jsonExt, int group_id, BaseResultCallback cb);
    public native static int editFriendAlias(int user_id, String alias, BaseResultCallback cb);
    public native static int editFriendGroup(int group_id, String buddy_group_name, BaseResultCallback cb);

    public native static int getFriendInfo(int user_id, GetFriendInfoCallback cb);
    public native static int getFriends(GetFriendsCallback cb);
    public native static int refuseUserApplyFriend(String application_act, int applyID, boolean isNr, String reason, BaseResultCallback cb);
    /**
     * The boolean named result is passed to native code alongside user_id exactly as given.
     */
    public native static int removeFriend(int user_id, boolean result, BaseResultCallback cb);
    public native static int removeFriendGroup(int group_id, BaseResultCallback cb);
    public native static int searchFriend(String account, SearchFriendCallback cb);
    /**
     * The whole FriendGroup list goes to native code in one call, in the order the caller built
     * it.
     */
    public native static int sortFriendGroup(ArrayList<FriendGroup> friendgroup, BaseResultCallback cb);
    public native static int transferFriendToGroup(int user_id, int group_id, BaseResultCallback cb);
    /**
     * Both return directly from native code without a callback, keyed only by user_id.
     */
    public native static FriendInfoResultBlock getFriendInfoBlock(int user_id);
    public native static boolean isFriendBlock(int user_id);
}
