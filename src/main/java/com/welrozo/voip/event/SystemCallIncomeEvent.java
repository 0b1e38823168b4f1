/*
 * Wraps the number reported for a ringing system call, so that PhoneStateReceiver can post it on
 * the EventBus.
 */
package com.welrozo.voip.event;

public class SystemCallIncomeEvent {
    private String incomingNumber;

    public SystemCallIncomeEvent(String incomingNumber) {
        this.incomingNumber = incomingNumber;
    }

    public String getIncomingNumber() {
        return incomingNumber;
    }

    public void setIncomingNumber(String incomingNumber) {
        this.incomingNumber = incomingNumber;
    }
}
