/*
 * Holds one forward-word string, which starts as an empty string rather than null until a setter
 * replaces it.
 */
package com.welrozo.im.module.contacts.event;

public class ConfirmForwardEvent {

    private String forwardWord = "";

    public String getForwardWord() {
        return forwardWord;
    }

    public void setForwardWord(String forwardWord) {
        this.forwardWord = forwardWord;
    }
}
