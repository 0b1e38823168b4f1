/*
 * Fetches one business group. execute reads the group code from a GetBizGroupTaskMark and starts
 * getBizGroup, returning its long. Later, doCallback turns the callback's code, message and JSON
 * data into a GetBizGroupResultBean.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizGroupResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizGroupResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetBizGroupTaskMark;

public class GetBizGroupHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizGroupResultBean> {

    @Override
    public GetBizGroupResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizGroupResultBean bean = new GetBizGroupResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // Code -204 leaves the result unset. Every other code, failures included, has its data
        // parsed by Gson, which throws on malformed JSON.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizGroupResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // The task must have been submitted with a GetBizGroupTaskMark; any other mark throws
        // ClassCastException.
        GetBizGroupTaskMark mark = (GetBizGroupTaskMark) taskMark;
        return action.getBizCourseAction().getBizGroup(mark.getGroupCode());
    }
}
