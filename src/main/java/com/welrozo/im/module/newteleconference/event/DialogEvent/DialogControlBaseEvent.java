/*
 * Base class for the dialog action events that add nothing of their own, so each of them carries
 * only this boolean flag and phone string, which start as false and null.
 */
package com.welrozo.im.module.newteleconference.event.DialogEvent;

public class DialogControlBaseEvent {
    private boolean DoOrNotDo;
    private String phone;

    public boolean isDoOrNotDo() {
        return DoOrNotDo;
    }

    public void setDoOrNotDo(boolean doOrNotDo) {
        DoOrNotDo = doOrNotDo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
