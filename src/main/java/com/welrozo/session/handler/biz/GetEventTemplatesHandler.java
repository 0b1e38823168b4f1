/*
 * Fetches the event templates for one business type. execute reads the biz type code from a
 * GetEventTemplatesTaskMark and returns the long from getEventTemplates. doCallback fills a
 * GetEventTemplatesResultBean, parsing data as UCSEventTemplatesResult unless the code is -204.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSEventTemplatesResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetEventTemplatesResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetEventTemplatesTaskMark;

public class GetEventTemplatesHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetEventTemplatesResultBean> {

    @Override
    public GetEventTemplatesResultBean doCallback(String data, int code, String message) throws Exception {
        GetEventTemplatesResultBean bean = new GetEventTemplatesResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // On -204 the bean holds only code and message. Any other code is parsed, even when it
        // reports a failure.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSEventTemplatesResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // This keys on a biz type code, like the business template list, not on an event code. It
        // needs a GetEventTemplatesTaskMark.
        GetEventTemplatesTaskMark mark = (GetEventTemplatesTaskMark) taskMark;
        return action.getBizCourseAction().getEventTemplates(mark.getBizTypeCode());
    }
}
