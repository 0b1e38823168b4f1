/*
 * Requests group application lists through helpers inherited from ACourseRequestAction, with
 * UCSMyPageFunction as the default action class. The plain variant passes the sId string itself.
 * The multilingual variant packs sId and language into a bean built with setters.
 */
package com.welrozo.account.action.imp.course;

import com.welrozo.account.action.IMyPageCourseAction;
import com.welrozo.im.sdk.action.ACourseRequestAction;
import com.welrozo.im.sdk.communication.course.bean.account.request.page.GetMulitlingualGroupAppListRequest;
import com.welrozo.im.sdk.communication.course.remote.function.account.page.UCSMyPageFunction;

public class MyPageCourseAction extends ACourseRequestAction implements IMyPageCourseAction {

    @Override
    protected Class getDefaultActionClass() {
        return UCSMyPageFunction.class;
    }

    /**
     * Passes the raw sId as the argument, not a request bean, unlike getMultilingualGroupAppList.
     */
    @Override
    public long getGroupAppList(String sId) {
        return requestReqIdRemote("getGroupAppList", sId);
    }

    @Override
    public long getMultilingualGroupAppList(String sId, String language) {
        // The bean is filled through setters, so a null sId or language is stored as null rather
        // than rejected here.
        GetMulitlingualGroupAppListRequest request = new GetMulitlingualGroupAppListRequest();
        request.setsId(sId);
        request.setLanguage(language);
        return requestReqIdRemote("getMultilingualGroupAppList", request);
    }
}
