/*
 * Wraps the UCSEnterDeptSearch entries of a department-name search. The list is null until
 * setResult is called, and getResult returns that same list.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import java.util.ArrayList;

public class UCSSearchEnterDeptNameResult {
    private ArrayList<UCSEnterDeptSearch> result;

    public ArrayList<UCSEnterDeptSearch> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSEnterDeptSearch> result) {
        this.result = result;
    }
}
