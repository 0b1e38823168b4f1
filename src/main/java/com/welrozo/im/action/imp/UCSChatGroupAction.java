package com.welrozo.im.action.imp;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.UCSGroupFunction;
import com.welrozo.im.sdk.communication.course.remote.function.contacts.group.gson.GroupGsonBuilde;

/**
 * Fetches one group's info by calling the remote "getGroupInfoBlock" on UCSGroupFunction with the
 * id sent as a string, then decodes the JSON reply using the group-specific Gson from
 * GroupGsonBuilde.
 */
public class UCSChatGroupAction extends ACourseRequestAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSGroupFunction.class;
    }

    public UCSGroupInfo getGroupInfoBlock(int colGroupId){
        String requestResultString = requestStringRemote("getGroupInfoBlock",colGroupId+"");
        // An empty or null reply returns null instead of being parsed.
        if (SDTextUtil.isEmpty(requestResultString)) {
            return null;
        }
       return GroupGsonBuilde.getGoupGson().fromJson(requestResultString, UCSGroupInfo.class);

    }
}
