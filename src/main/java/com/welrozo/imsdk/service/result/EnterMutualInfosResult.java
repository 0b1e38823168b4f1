/*
 * Result holder adding an ArrayList of EnterMutualInfo to BaseResult. The getter returns the
 * stored list itself, and returns null until setResult is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.EnterMutualInfo;

import java.util.ArrayList;

public final class EnterMutualInfosResult extends BaseResult {
    private ArrayList<EnterMutualInfo> result;

    public ArrayList<EnterMutualInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<EnterMutualInfo> result) {
        this.result = result;
    }
}
