/*
 * Maps a collect operation name to a User service call, decodes the JSON param with Gson into a
 * request bean, and returns the request id the service gives back. Results reach the callback
 * object passed with each call, not the return value. Input is rejected with -101, or -100 in the
 * by-message-id path, before any service call is made. For collectByMsgIds it first looks up each
 * message by id, converts it and adds sender and session details, then sends the serialized
 * collect data. A block of friend-module wrappers follows, each pairing a Friend call with its
 * callback.
 */
package com.welrozo.im.sdk.communication.course.remote.function.collect;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.collect.UCSCollectDataBean;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectByMsgIdsRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.CollectMessageRequest;
import com.welrozo.im.sdk.communication.course.bean.collect.request.TagsCollectIdRequest;
import com.welrozo.im.sdk.communication.course.bean.message.UCSMessageItem;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.UCSBaseResultCallback;
import com.welrozo.im.sdk.communication.course.remote.function.collect.callback.UCSCollectByMsgIdCallback;
import com.welrozo.im.sdk.communication.course.remote.function.collect.callback.UCSCollectMessageCallback;
import com.welrozo.im.sdk.communication.course.remote.function.collect.callback.UCSViewCollectMessageCallback;
import com.welrozo.im.sdk.communication.course.remote.function.collect.callback.UCSViewTagsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSAddFriendGroupCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSGetFriendInfoCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSGetFriendsCallback;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.friend.callback.UCSSearchFriendCallback;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.imsdk.service.Friend;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.Message;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.UserInfoResultBlock;
import com.welrozo.imsdk.types.FriendGroup;
import com.welrozo.imsdk.types.MessageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的调用入口
 */
public final class UCSCollectFunction {

    /**
     * Returns -101 when method is null or blank. viewCollectMessage and viewTags need no param.
     * Every other method needs a non-blank param, or it returns -101 before any parsing happens.
     */
    public static int doMethodReturnReqId(String method, String param){
        if(method == null || method.trim().length() == 0){
            return -101;
        }
        // reqId starts at -101, so a method name that matches no branch also returns -101, even
        // when param is valid JSON.
        int reqId = -101;
        if("viewCollectMessage".equals(method)){
            reqId = User.viewCollectMessage(new UCSViewCollectMessageCallback());
        }else if("viewTags".equals(method)){
            reqId = User.viewTags(new UCSViewTagsCallback());
        }else {
            if(param == null || param.trim().length() == 0){
                return -101;
            }
            if("collectMessage".equals(method)){
                // param must be JSON for CollectMessageRequest. The source type is cast to short,
                // so a value outside the short range wraps; for example 32768 becomes -32768.
                CollectMessageRequest requestPt = new Gson().fromJson(param,CollectMessageRequest.class);
                reqId = User.collectMessage(
                        requestPt.getData(), requestPt.getTags(),
                        (short) requestPt.getSourceType(),
                        requestPt.getSource(), new UCSCollectMessageCallback());


            }else if("collectByMsgIds".equals(method)){
                // The message ids are resolved and packed into collect data by collectMsgByIds,
                // which returns -100 instead of a request id when the request cannot be built.
                CollectByMsgIdsRequest requestPt = new Gson().fromJson(param, CollectByMsgIdsRequest.class);
                reqId = collectMsgByIds(requestPt);
            }else if("unCollectMessage".equals(method)){
                // Here param is a JSON array of collect ids, such as ["a","b"]. Gson builds an
                // ArrayList for a List type, and the assignment to ArrayList relies on that.
                ArrayList<String> ids = new Gson().fromJson(param, new TypeToken<List<String>>(){}.getType());
                reqId = User.unCollectMessage(ids, new UCSBaseResultCallback());
            }else if("editTags".equals(method)){
                // editTags and batchAddTags read the same request shape: a tag list plus the
                // collect ids it applies to. Both report through UCSBaseResultCallback.
                TagsCollectIdRequest requestPt = new Gson().fromJson(param,TagsCollectIdRequest.class);
                reqId = User.editTags(requestPt.getTags(), requestPt.getCollectIds(), new UCSBaseResultCallback());

            }else if("batchAddTags".equals(method)){
                TagsCollectIdRequest requestPt = new Gson().fromJson(param, TagsCollectIdRequest.class);
                reqId = User.batchAddTags(requestPt.getTags(),requestPt.getCollectIds(),new UCSBaseResultCallback());


            }
        }
        return reqId;
    }

    /**
     * Turns existing messages into one collect entry and sends it, returning the service request
     * id. Returns -100 when the request is null, its id list is empty, or a file assistant session
     * cannot load the current user's info.
     */
    private static int collectMsgByIds(CollectByMsgIdsRequest requestPt) {
        int reqId;
        if(requestPt == null || SDTextUtil.isEmptyList(requestPt.getMsgIds())){
            return -100;
        }
        List<UCSMessageItem> list = new ArrayList<>();
        // An id with no message found, or whose message fails conversion, is skipped without
        // error. The list can therefore be shorter than the id list, or even empty, and an empty
        // list is still sent.
        for (String msgId : requestPt.getMsgIds()) {
            MessageItem messageItem = Message.getMessageById(msgId);
            if(messageItem == null){
                continue;
            }
            // The SDK MessageItem becomes a UCSMessageItem through a JSON round trip: it is
            // serialized with the enum-aware Gson builder, then parsed back with the custom
            // deserializer.
            String messageItemJson = MessageGsonBuilder.getGsonBuilderEnumType().toJson(messageItem);
            UCSMessageItem ucsMessageItem = MessageJsonUtils.fromJsonDeserializerUCSMessageItem(messageItemJson, UCSMessageItem.class);
            if(ucsMessageItem == null){
                continue;
            }
            // Sender details are filled in before the item is added, so every entry in the list
            // carries them.
            MessageItemToCollectUtil.completeSenderInfo(ucsMessageItem);
            list.add(ucsMessageItem);
        }
        // Name and avatar stay empty when the group or peer lookup returns nothing; only the file
        // assistant treats a failed lookup as an error.
        String sessionName = "";
        String sessionImg = "";
        int entityType = requestPt.getSessionType();
        short collectSource;
        int sessionType;
        // A group session maps to collect source 2, one-to-one and file assistant sessions both map
        // to 1, and any other session type keeps its own value with source 100.
        if(UCSSessionType.GROUP == entityType){
            GroupInfoResultBlock groupInfoBlock = Group.getGroupInfoBlock(requestPt.getSessionId());
            if(groupInfoBlock != null && groupInfoBlock.getGroupInfo() != null){
                sessionName = groupInfoBlock.getGroupInfo().getName();
                sessionImg = groupInfoBlock.getGroupInfo().getAvatar();
            }
            sessionType = UCSSessionType.GROUP;
            collectSource = 2;
        } else if(UCSSessionType.USER == entityType){
            // 1对1单聊，返回对方的名称
            PublicInfoResultBlock publicInfoBlock = User.getPublicInfoBlock(requestPt.getSessionId());
            if(publicInfoBlock != null && publicInfoBlock.getResult() != null){
                sessionName = publicInfoBlock.getResult().getNickName();
                sessionImg = publicInfoBlock.getResult().getAvatar();
            }
            sessionType = UCSSessionType.USER;
            collectSource = 1;
        } else if(UCSSessionType.FILE_ASSISTANT == entityType){
            // 返回自己的名称
            UserInfoResultBlock userInfoBlock = User.getUserInfoBlock();
            if(userInfoBlock == null || userInfoBlock.getUserInfo() == null){
                return -100;
            }
            sessionName = userInfoBlock.getUserInfo().getNickName();
            sessionImg = userInfoBlock.getUserInfo().getAvatar();
            // The file assistant is reported with the USER session type, but with the current
            // user's own name and avatar rather than a peer's.
            sessionType = UCSSessionType.USER;
            collectSource = 1;
        } else {
            // An unrecognised session type passes its value through unchanged and does no name or
            // avatar lookup, so sessionName stays empty.
            sessionType = entityType;
            collectSource = 100;
        }
        String source = requestPt.getSource();
        // When no source is given, the session name is used instead. For example, a group named
        // Team with an empty source gets the source Team; after a failed lookup the source stays
        // empty.
        if(SDTextUtil.isEmpty(source)){
            source = sessionName;
        }
        UCSCollectDataBean collectData = MessageItemToCollectUtil.getCollectData(
                requestPt.getSessionId(), sessionType, sessionName, sessionImg, list);
        // The same JSON string is sent to the service and handed to UCSCollectByMsgIdCallback,
        // which returns it to the caller together with the new collect id.
        String data = new Gson().toJson(collectData);
        reqId = User.collectMessage(
                data, requestPt.getTags(),
                collectSource,
                source, new UCSCollectByMsgIdCallback(data));
        return reqId;
    }

    public static String doMethodReturnString(String method, String param){





        return null;
    }

    // 好友模块
    public static int getFriends(){
        // Each friend wrapper forwards its arguments to Friend with a matching callback and
        // returns Friend's request id. Calls that only report success or failure use
        // UCSBaseResultCallback.
        return Friend.getFriends(new UCSGetFriendsCallback());
    }
    public static int getFriendInfo(int uid){
        return Friend.getFriendInfo(uid,new UCSGetFriendInfoCallback());
    }
    public static int applyForFriend(int toUid, String requestWords, int sourceNumber){
        return Friend.applyForFriend(toUid,requestWords,sourceNumber,new UCSBaseResultCallback());
    }
    public static int acceptUserApplyFriend(String requestId, int sourceNumber, int source){
        return Friend.acceptUserApplyFriend(requestId,sourceNumber,source,new UCSBaseResultCallback());
    }
    public static int refuseUserApplyFriend(String requestId, int sourceNumber, boolean ignore, String description){
        return Friend.refuseUserApplyFriend(requestId,sourceNumber,ignore,description,new UCSBaseResultCallback());
    }
    public static int removeFriend(int uid,boolean deleteHistoryMessage){
        return Friend.removeFriend(uid,deleteHistoryMessage,new UCSBaseResultCallback());
    }
    public static int editFriendAlias(int uid,String alias){
        return Friend.editFriendAlias(uid,alias,new UCSBaseResultCallback());
    }
    public static int searchFriend(String keyword){
        return Friend.searchFriend(keyword,new UCSSearchFriendCallback());
    }
    public static int addFriendGroup(String group_name){
        return Friend.addFriendGroup(group_name,new UCSAddFriendGroupCallback());
    }
    public static int editFriendGroup(int gid, String group_name){
        return Friend.editFriendGroup(gid,group_name,new UCSBaseResultCallback());
    }
    public static int removeFriendGroup(int gid){
        return Friend.removeFriendGroup(gid,new UCSBaseResultCallback());
    }
    public static int sortFriendGroup(ArrayList<FriendGroup> friendGroupArrayList){
        return Friend.sortFriendGroup(friendGroupArrayList,new UCSBaseResultCallback());
    }
    public static int transferFriendToGroup(int uid,int gid){
        return Friend.transferFriendToGroup(uid,gid,new UCSBaseResultCallback());
    }
    public static boolean isFriendBlock(int uid){
        // Unlike the other wrappers, this takes no callback and returns Friend's boolean directly.
        return Friend.isFriendBlock(uid);
    }
    @Deprecated
    public static int isFriend(int uid){
        return -1;
    }
}
