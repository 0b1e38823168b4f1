/*
 * Answers a bridge request with the members of one group. getRequestObject extracts tribeId from
 * the JSON as a string, and doHandler converts it to an int and queries
 * UCSContacts.getGroupMembers. Each UCSGroupMember is mapped to a GetTribeMemberListResponse of
 * user number, nickname, avatar, the constant 1 and member identity. A failing code, an empty
 * member list or an exception all report -202.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.GroupMembersResponse;
import com.welrozo.im.module.browser.bean.response.GetTribeMemberListResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupMember;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取部落成员列表信息
 */
public class GetTribeMemberListHandler extends BaseBridgeHandler<String, List<GetTribeMemberListResponse>> {

  // 获取参数 tribeId

  private static final String TAG = "getTribeMemberList";

  public GetTribeMemberListHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected String getRequestObject(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      // optString returns an empty string when tribeId is absent, and malformed JSON also yields
      // an empty string, leaving SDTextUtil.stringToInt in doHandler to deal with it.
      return jsonObject.optString("tribeId");
    }
    catch (JSONException e) {
      e.printStackTrace();
    }
    return "";
  }

  @Override
  protected void doHandler(String tribeId) {
    // 开始加载获取部落成员
    UCSContacts.getGroupMembers(null, SDTextUtil.stringToInt(tribeId), 0, new IResultReceiver<GroupMembersResponse>() {
      @Override
      public void complete(GroupMembersResponse groupMembersResponse) {
        if (groupMembersResponse.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
          List<GetTribeMemberListResponse> tribeMemberLit = new ArrayList<>();
          List<UCSGroupMember> ucsGroupMembers = groupMembersResponse.getResult().getGroupMemberList();
          // A successful response with no members is reported as -202, not as an empty list.
          if (ucsGroupMembers != null && !ucsGroupMembers.isEmpty()) {
            for (int i = 0; i < ucsGroupMembers.size(); i++) {
              tribeMemberLit.add(new GetTribeMemberListResponse(String.valueOf(ucsGroupMembers.get(i).getUserNumber())
                  , ucsGroupMembers.get(i).getNickName()
                  , ucsGroupMembers.get(i).getAvatar()
                  , 1
                  , ucsGroupMembers.get(i).getMemberIdentity()));
            }
            doSuccessCallBackFunction(tribeMemberLit);
          }
          else {
            doFailCallBackFunction(-202);
          }
        }else {
          doFailCallBackFunction(-202);
        }
      }

      @Override
      public void onException(Throwable e) {
        doFailCallBackFunction(-202);
        e.printStackTrace();
      }
    });
  }
}
