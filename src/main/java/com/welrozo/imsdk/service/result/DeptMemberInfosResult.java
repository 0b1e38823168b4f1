/*
 * Result holder adding an ArrayList of DeptMemberInfo to BaseResult. The getter returns the stored
 * list itself, or null if setResult was never called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.DeptMemberInfo;

import java.util.ArrayList;

public final class DeptMemberInfosResult extends BaseResult {
    private ArrayList<DeptMemberInfo> result;

    public ArrayList<DeptMemberInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<DeptMemberInfo> result) {
        this.result = result;
    }
}
