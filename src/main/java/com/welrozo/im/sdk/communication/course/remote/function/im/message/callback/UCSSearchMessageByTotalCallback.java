/*
 * Enriches an overall chat-history search result before passing it on. The SDK result is written
 * to JSON with MessageGsonBuilder's Gson and read back through MessageJsonUtils as a
 * UCSSearchMessageByTotalResult. Each session record then receives group info for a group session
 * or the peer's public info for a single chat. Either one is copied into the app's bean by a JSON
 * round trip through the matching Gson. The result then goes to JsonUtils.onCompleted with a plain
 * Gson and the SDK's result code and message.
 */
package com.welrozo.im.sdk.communication.course.remote.function.im.message.callback;

import com.google.gson.Gson;
import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.communication.course.bean.account.response.user.UCSUserPublicInfo;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSearchMessageByTotalResult;
import com.welrozo.im.sdk.communication.course.bean.message.UCSSessionMesssageRecord;
import com.welrozo.im.sdk.communication.course.bean.message.type.UCSSessionType;
import com.welrozo.im.sdk.communication.course.remote.function.account.AccountGsonBuild;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageGsonBuilder;
import com.welrozo.im.sdk.communication.course.remote.function.im.message.gson.MessageJsonUtils;
import com.welrozo.im.sdk.utils.JsonUtils;
import com.welrozo.imsdk.service.Group;
import com.welrozo.imsdk.service.User;
import com.welrozo.imsdk.service.callback.SearchMessageByTotalCallback;
import com.welrozo.imsdk.service.result.GroupInfoResultBlock;
import com.welrozo.imsdk.service.result.PublicInfoResultBlock;
import com.welrozo.imsdk.service.result.SearchMessageByTotalResult;

/**
 * Description: 聊天记录总览搜索
 */
public class UCSSearchMessageByTotalCallback implements SearchMessageByTotalCallback {

    @Override
    public void onCompleted(int code, SearchMessageByTotalResult result) {
        UCSSearchMessageByTotalResult searchResult = (UCSSearchMessageByTotalResult) MessageJsonUtils.fromJsonDeserializerUCSMessageItem(MessageGsonBuilder.getGsonBuilderEnumType().toJson(result), UCSSearchMessageByTotalResult.class);
        // A failed conversion yields null, which skips enrichment but is still passed on below.
        if (searchResult != null) {
            if (!SDTextUtil.isEmptyList(searchResult.getMessageRecords())) {
                for (UCSSessionMesssageRecord item : searchResult.getMessageRecords()) {
                    if (item == null) {
                        continue;
                    }
                    // Records are enriched one at a time, each with its own lookup and no caching.
                    if (item.getSessionType() == UCSSessionType.GROUP) {
                        //群消息
                        GroupInfoResultBlock groupInfoResultBlock = Group.getGroupInfoBlock(item.getSessionId());
                        // When the lookup fails, the record keeps whatever group info it came
                        // with.
                        if (groupInfoResultBlock != null && groupInfoResultBlock.getGroupInfo() != null) {
                            //设置群消息信息
                            item.setGroupInfo(GroupGsonBuilde.getGoupGson().fromJson(GroupGsonBuilde.getGoupGson().toJson(groupInfoResultBlock.getGroupInfo()), UCSGroupInfo.class));
                        }
                    } else if (item.getSessionType() == UCSSessionType.USER) {
                        //单聊
                        PublicInfoResultBlock publicInfoResultBlock = User.getPublicInfoBlock(item.getSessionId());
                        // For single chats the session ID is passed as the user ID for the
                        // public-info lookup; session types other than GROUP and USER are left as
                        // they are.
                        if (publicInfoResultBlock != null && publicInfoResultBlock.getResult() != null) {
                            //设置好友公开信息
                            item.setUserPublicInfo(AccountGsonBuild.getPublicInfoGson().fromJson(AccountGsonBuild.getPublicInfoGson().toJson(publicInfoResultBlock.getResult()), UCSUserPublicInfo.class));
                        }
                    }

                }
            }
        }
        JsonUtils.onCompleted(code, searchResult, result.getResultCode(), result.getResultMessage(), new Gson());
    }
}
