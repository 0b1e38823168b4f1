/*
 * Fetches a single business template by template code. execute takes the code from a
 * GetBizTemplateTaskMark and returns the long from getBizTemplate. doCallback wraps the reply in a
 * GetBizTemplateResultBean, parsing data straight into UCSBizTemplate with no separate result
 * wrapper.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTemplate;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizTemplateResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetBizTemplateTaskMark;

public class GetBizTemplateHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizTemplateResultBean> {

    @Override
    public GetBizTemplateResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizTemplateResultBean bean = new GetBizTemplateResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // Only -204 skips parsing. Error replies with other codes still go through Gson, and
        // malformed data throws from doCallback.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizTemplate.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // A mark of any other type throws ClassCastException here.
        GetBizTemplateTaskMark mark = (GetBizTemplateTaskMark) taskMark;
        return action.getBizCourseAction().getBizTemplate(mark.getTemplateCode());
    }
}
