/*
 * Holds a list of UCSEnterMutualInfo as result. The stored list is the caller's own reference, and
 * it is null until setResult runs.
 */
package com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise;

import java.util.ArrayList;

/**
 * 获取多个企业的相互信息
 */

public class UCSEnterMutualInfosResult {

    private ArrayList<UCSEnterMutualInfo> result;

    public ArrayList<UCSEnterMutualInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSEnterMutualInfo> result) {
        this.result = result;
    }
}
