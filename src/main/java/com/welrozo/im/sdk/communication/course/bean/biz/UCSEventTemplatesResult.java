/*
 * Carries a list of UCSEventTemplate, which is null until set. The setter and getter share the
 * same list, so edits through either are visible to both.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

import java.util.ArrayList;

public class UCSEventTemplatesResult {
    private ArrayList<UCSEventTemplate> eventTemplates;
    /*
    返回事件模板列表
     */
    public ArrayList<UCSEventTemplate> getEventTemplates(){ return eventTemplates; }
    /*
    对事件模板列表赋值
     */
    public void setEventTemplates(ArrayList<UCSEventTemplate> eventTemplates){
        this.eventTemplates = eventTemplates;
    }
}
