/*
 * Wraps the list of app groups; the list is null until set, and the getter returns the stored list
 * itself, not a copy.
 */
package com.welrozo.im.sdk.communication.course.bean.account.response.page;

import java.util.ArrayList;

public class UCSGroupAppResponse {
    private ArrayList<UCSMyGroupAppResponse> myGroupApps;

    public ArrayList<UCSMyGroupAppResponse> getMyGroupApps() {
        return myGroupApps;
    }

    public void setMyGroupApps(ArrayList<UCSMyGroupAppResponse> myGroupApps) {
        this.myGroupApps = myGroupApps;
    }
}
