/*
 * Fetches the templates under one business type. execute reads the biz type code from a
 * GetBizTemplatesTaskMark and starts getBizTemplates, returning its long. doCallback copies code
 * and message into a GetBizTemplatesResultBean and, unless the code is -204, parses data as
 * UCSBizTemplatesResult.
 */
package com.welrozo.session.handler.biz;

import com.google.gson.Gson;
import com.welrozo.im.sdk.communication.course.bean.biz.UCSBizTemplatesResult;
import com.welrozo.im.sdk.task.mark.UCSTaskMark;
import com.welrozo.session.action.imp.SessionAction;
import com.welrozo.session.bean.GetBizTemplatesResultBean;
import com.welrozo.session.handler.ASessionCallbackReqIdAsyncTaskHandler;
import com.welrozo.session.task.mark.biz.GetBizTemplatesTaskMark;

public class GetBizTemplatesHandler extends ASessionCallbackReqIdAsyncTaskHandler<GetBizTemplatesResultBean> {

    @Override
    public GetBizTemplatesResultBean doCallback(String data, int code, String message) throws Exception {
        GetBizTemplatesResultBean bean = new GetBizTemplatesResultBean();
        bean.setCode(code);
        bean.setMessage(message);
        // On -204 the result is never set, so the bean carries only code and message.
        if (code != -204) {
            Gson gson = new Gson();
            bean.setResult(gson.fromJson(data, UCSBizTemplatesResult.class));
        }
        return bean;
    }

    @Override
    public long execute(SessionAction action, UCSTaskMark taskMark) throws Exception {
        // The key is a biz type code, not a template code. A GetBizTemplateTaskMark passed here
        // fails the cast.
        GetBizTemplatesTaskMark mark = (GetBizTemplatesTaskMark) taskMark;
        return action.getBizCourseAction().getBizTemplates(mark.getBizTypeCode());
    }
}
