/*
 * Eagerly created singleton holding the current conference's subject, ID and state, so every
 * caller of getInstance shares one set of values. Strings start empty and the state starts at 0,
 * and stateClear restores all three to those values. The fields are plain and unsynchronized.
 */
package com.welrozo.im.module.newteleconference.manager;

/**
 * Summary:Conference Current Sate
 */
public class TmCurrnetStateNew {
    private static TmCurrnetStateNew ourInstance = new TmCurrnetStateNew();
    private  String subject="";
    private String currentTmId="";
    private int currentConferenceState=0;

    public static TmCurrnetStateNew getInstance() {
        return ourInstance;
    }

    private TmCurrnetStateNew() {

    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCurrentTmId() {
        return currentTmId;
    }

    public void setCurrentTmId(String currentTmId) {
        this.currentTmId = currentTmId;
    }

    public int getCurrentConferenceState() {
        return currentConferenceState;
    }

    public void setCurrentConferenceState(int currentConferenceState) {
        this.currentConferenceState = currentConferenceState;
    }


    public void stateClear(){
        currentTmId="";
        currentConferenceState=0;
        subject="";
    }
}
