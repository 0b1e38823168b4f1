/*
 * Result holder adding an ArrayList of BizTemplate to BaseResult. The getter returns the stored
 * list itself, not a copy, and returns null until setBizTemplates runs.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizTemplate;

import java.util.ArrayList;

public final class BizTemplatesResult extends BaseResult {
    private ArrayList<BizTemplate> bizTemplates;

    public ArrayList<BizTemplate> getBizTemplates() {
        return bizTemplates;
    }

    public void setBizTemplates(ArrayList<BizTemplate> bizTemplates) {
        this.bizTemplates = bizTemplates;
    }
}
