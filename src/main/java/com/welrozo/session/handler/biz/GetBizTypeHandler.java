/*
 * Fetches one business type by type code. execute reads the code from a GetBizTypeTaskMark and
 * returns the long from getBizType. doCallback parses the reply data directly into UCSBizType
 * inside a GetBizTypeResultBean.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizType;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizTypeResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetBizTypeTaskMark;

public class GetBizTypeHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizTypeResultBean> {

    @Override
    public GetBizTypeResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizTypeResultBean bean = new GetBizTypeResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // Code -204 skips parsing and leaves the result unset. Any other code sends data through
        // Gson, so malformed JSON makes doCallback throw.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizType.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // Needs a GetBizTypeTaskMark; any other mark throws ClassCastException.
        GetBizTypeTaskMark mark = (GetBizTypeTaskMark) taskMark;
        return action.getBizCourseAction().getBizType(mark.getTypeCode());
    }
}
