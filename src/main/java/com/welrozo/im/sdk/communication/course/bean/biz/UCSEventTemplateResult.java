/*
 * Wraps one UCSEventTemplate reference, which is null until setEventTemplate runs. The getter
 * returns that same object, not a copy.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

public class UCSEventTemplateResult {
    private UCSEventTemplate eventTemplate;
    /*
    返回事件模板
     */
    public UCSEventTemplate getEventTemplate(){ return eventTemplate; }
    /*
    对事件模板赋值
     */
    public void setEventTemplate(UCSEventTemplate eventTemplate){
        this.eventTemplate = eventTemplate;
    }
}
