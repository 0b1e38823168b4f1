/*
 * Holds a list of UCSBizTemplate, which is null until set. The getter returns the stored list
 * itself, so edits are shared.
 */
package com.welrozo.im.sdk.communication.course.bean.biz;

import java.util.ArrayList;

public class UCSBizTemplatesResult {
    private ArrayList<UCSBizTemplate> bizTemplates;

    public ArrayList<UCSBizTemplate> getBizTemplates(){ return bizTemplates; }

    public void setBizTemplates(ArrayList<UCSBizTemplate> bizTemplates){ this.bizTemplates = bizTemplates; }
}
