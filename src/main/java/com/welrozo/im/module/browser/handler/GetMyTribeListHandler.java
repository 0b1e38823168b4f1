/*
 * Answers a bridge request with the groups the current user belongs to. doHandler queries
 * UCSContacts.getUserGroups and converts each UCSGroupInfo into a GetMyTribeListResponse holding
 * its group number as a string, its name and its avatar. The whole list is returned in one success
 * callback.
 */
package com.welrozo.im.module.browser.handler;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.result.group.UserGroupsResponse;
import com.welrozo.im.module.browser.bean.response.GetMyTribeListResponse;
import com.welrozo.im.module.browser.fragment.BrowserFragment;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.group.UCSGroupInfo;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取当前用户的部落列表
 */
public class GetMyTribeListHandler extends BaseBridgeHandler<Void, List<GetMyTribeListResponse>> {

  private static final String TAG = "getMyTribeList";

  public GetMyTribeListHandler(BrowserFragment fragment, boolean callbackOnMainThread) {
    super(fragment, TAG, callbackOnMainThread);
  }

  @Override
  protected void doHandler(Void aVoid) {
    // 查询当前用户加入的部落
    UCSContacts.getUserGroups(null, new IResultReceiver<UserGroupsResponse>() {
      @Override
      public void complete(UserGroupsResponse result) {
        // An empty group list is reported as -202, the same as a failing code, so the page never
        // receives an empty array.
        if (result.getCode() == CommonCode.COMMON_CODE_SUCCESS && !SDTextUtil.isEmptyList(result.getResult().getGroupInfoList())) {
          List<UCSGroupInfo> uucsGroupInfos = result.getResult().getGroupInfoList();
          List<GetMyTribeListResponse> tribeList = new ArrayList<>();
          for (UCSGroupInfo item : uucsGroupInfos) {
            // Entries keep the SDK list's order, and group number 1001, for example, becomes the
            // string "1001".
            tribeList.add(new GetMyTribeListResponse(String.valueOf(item.getGroupNumber()), item.getName(), item.getAvatar()));
          }
          doSuccessCallBackFunction(tribeList);
        }
        else {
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

  @Override
  protected Void getRequestObject(String json) {
    return null;
  }
}
