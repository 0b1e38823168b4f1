/*
 * Result holder adding an ArrayList of CollectMessageInfo to BaseResult. The getter returns the
 * stored list itself, and returns null until setResult is called.
 */
package com.welrozo.imsdk.service.result;

import com.welrozo.imsdk.types.CollectMessageInfo;

import java.util.ArrayList;

public final class CollectMessageResult extends BaseResult {
    private ArrayList<CollectMessageInfo> result;

    public ArrayList<CollectMessageInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<CollectMessageInfo> result) {
        this.result = result;
    }
}
