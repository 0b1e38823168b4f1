/*
 * Fetches one event template by event code. execute reads the code from a GetEventTemplateTaskMark
 * and returns the long from getEventTemplate. doCallback fills a GetEventTemplateResultBean,
 * parsing data as UCSEventTemplateResult.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplateResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetEventTemplateResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetEventTemplateTaskMark;

public class GetEventTemplateHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetEventTemplateResultBean> {

    @Override
    public GetEventTemplateResultBean doCallback(String data, int code, String message) throws Exception {
        GetEventTemplateResultBean bean = new GetEventTemplateResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // Code -204 leaves the result unset. Every other code sends data through Gson, which
        // throws on malformed JSON.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSEventTemplateResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // The key is the mark's event code. A mark of another type throws ClassCastException.
        GetEventTemplateTaskMark mark = (GetEventTemplateTaskMark) taskMark;
        return action.getBizCourseAction().getEventTemplate(mark.getEventCode());
    }
}
