/*
 * Result holder adding an ArrayList of FriendInfo to BaseResult. The getter returns the stored
 * list itself, or null before setResult runs.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.FriendInfo;

import java.util.ArrayList;

public final class FriendsResult extends BaseResult {
    private ArrayList<FriendInfo> result;

    public ArrayList<FriendInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<FriendInfo> result) {
        this.result = result;
    }
}
