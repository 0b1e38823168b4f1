/*
 * Result holder adding an ArrayList of BizType to BaseResult. The getter returns the same list
 * instance the setter stored, or null if none was set.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.BizType;

import java.util.ArrayList;

public final class BizTypesResult extends BaseResult {
    private ArrayList<BizType> bizTypes;

    public ArrayList<BizType> getBizTypes() {
        return bizTypes;
    }

    public void setBizTypes(ArrayList<BizType> bizTypes) {
        this.bizTypes = bizTypes;
    }
}
