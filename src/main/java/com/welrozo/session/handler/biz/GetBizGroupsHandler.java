/*
 * Fetches the whole list of business groups. execute needs no fields from the task mark and
 * returns the long from getBizGroups. doCallback builds a GetBizGroupsResultBean from the
 * callback.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizGroupsResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizGroupsResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;

public class GetBizGroupsHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizGroupsResultBean> {

    @Override
    public GetBizGroupsResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizGroupsResultBean bean = new GetBizGroupsResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // Code and message are copied for every reply. Code -204 skips parsing, and any other code
        // parses data as UCSBizGroupsResult.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizGroupsResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // The task mark is ignored, so any mark type works here.
        return action.getBizCourseAction().getBizGroups();
    }
}
