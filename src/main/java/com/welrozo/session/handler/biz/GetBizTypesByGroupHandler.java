/*
 * Lists the business types that belong to one group. execute reads the group code from a
 * GetBizTypesByGroupTaskMark and returns the long from getBizTypesByGroup. doCallback builds a
 * GetBizTypesByGroupResultBean, parsing data as UCSBizTypesResult unless the code is -204.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTypesResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizTypesByGroupResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetBizTypesByGroupTaskMark;

public class GetBizTypesByGroupHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizTypesByGroupResultBean> {

    @Override
    public GetBizTypesByGroupResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizTypesByGroupResultBean bean = new GetBizTypesByGroupResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // On -204 only code and message are kept. Other codes, including errors, are parsed, and
        // malformed JSON throws.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizTypesResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // This uses a GetBizTypesByGroupTaskMark, not the GetBizGroupTaskMark of the single-group
        // fetch, although both carry a group code.
        GetBizTypesByGroupTaskMark mark = (GetBizTypesByGroupTaskMark) taskMark;
        return action.getBizCourseAction().getBizTypesByGroup(mark.getGroupCode());
    }
}
