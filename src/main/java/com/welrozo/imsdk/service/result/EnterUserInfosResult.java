/*
 * Result holder whose list holds EnterUserInfoResult objects. Each of those is itself a BaseResult
 * carrying its own EnterUserInfo.
 */
package com.welrozo.imsdk.service.result;

import java.util.ArrayList;

public final class EnterUserInfosResult extends BaseResult {
    private ArrayList<EnterUserInfoResult> result;

    public ArrayList<EnterUserInfoResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<EnterUserInfoResult> result) {
        this.result = result;
    }
}
