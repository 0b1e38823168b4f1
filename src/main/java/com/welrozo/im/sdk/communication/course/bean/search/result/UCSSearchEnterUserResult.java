/*
 * Wraps the UCSEnterUserSearch entries of an enterprise-user search. The list is null until set,
 * and the getter returns that same list.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import java.util.ArrayList;

public class UCSSearchEnterUserResult {
    private ArrayList<UCSEnterUserSearch> result;

    public ArrayList<UCSEnterUserSearch> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSEnterUserSearch> result) {
        this.result = result;
    }
}
