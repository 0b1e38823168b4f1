/*
 * Wraps the UCSEnterInfo entries of an enterprise-name search. The field stays null until
 * setResult is called, and the getter returns the stored list itself.
 */
package com.welrozo.im.sdk.communication.course.bean.search.result;

import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterInfo;

import java.util.ArrayList;

public class UCSSearchEnterNameResult {
    public ArrayList<UCSEnterInfo> getResult() {
        return result;
    }

    public void setResult(ArrayList<UCSEnterInfo> result) {
        this.result = result;
    }

    private ArrayList<UCSEnterInfo> result;



}
