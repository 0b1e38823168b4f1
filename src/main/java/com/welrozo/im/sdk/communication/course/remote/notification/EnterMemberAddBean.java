/*
 * Pairs an enterprise id with a list of user numbers. EnterpriseSyncNotification uses it as the
 * JSON body for member add (5), remove (6) and update (7).
 */
package com.welrozo.im.sdk.communication.course.remote.notification;

import java.util.ArrayList;

public class EnterMemberAddBean {
    private int enterId;
    /**
     * Gson writes this under the key listUserId, so renaming the field changes the JSON the
     * receiver sees.
     */
    private ArrayList<Integer> listUserId;

    public EnterMemberAddBean(int enterId,ArrayList<Integer> listUserId){
        this.enterId = enterId;
        this.listUserId = listUserId;
    }

    public int getEnterId() {
        return enterId;
    }

    public void setEnterId(int enterId) {
        this.enterId = enterId;
    }

    public ArrayList<Integer> getListUserId() {
        return listUserId;
    }

    public void setListUserId(ArrayList<Integer> listUserId) {
        this.listUserId = listUserId;
    }
}
