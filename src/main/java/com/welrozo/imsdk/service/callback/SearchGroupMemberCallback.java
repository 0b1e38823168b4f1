/*
 * Callback interface whose single onCompleted method receives an int result value and a
 * SearchGroupMemberResult.
 */
package com.welrozo.imsdk.service.callback;

import com.welrozo.imsdk.service.result.SearchGroupMemberResult;

public interface SearchGroupMemberCallback {
    void onCompleted(int result, SearchGroupMemberResult rsp);
}
