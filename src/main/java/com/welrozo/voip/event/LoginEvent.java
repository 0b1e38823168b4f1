/*
 * Carries the login parameters as one event object: account id and password, STUN server and
 * credentials, SIP server, and the audio and video mode numbers. The constructor sets every value,
 * and each one can later be read or replaced through its getter and setter, with no check on range
 * or null.
 */
package com.welrozo.voip.event;

public class LoginEvent {
    /**
     * Held as an int, while RegisterLineInfo keeps the user number as a String.
     */
    private int userId;
    private String password;

    private String stunServer;
    private String stunUser;
    private String stunPwd;
    private String sipServer;
    /**
     * Plain int codes with no validation here.
     */
    private int audioMode;
    private int videoMode;

    /**
     * The three adjacent STUN String parameters share a type, so passing them in a different order
     * would compile but store them in the wrong fields.
     */
    public LoginEvent(int userId, String password, String stunServer, String stunUser, String stunPwd, String sipServer,
                      int audioMode, int videoMode) {
        this.userId = userId;
        this.password = password;
        this.stunServer = stunServer;
        this.stunUser = stunUser;
        this.stunPwd = stunPwd;
        this.sipServer = sipServer;
        this.audioMode = audioMode;
        this.videoMode = videoMode;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getStunServer() {
        return stunServer;
    }

    public void setStunServer(String stunServer) {
        this.stunServer = stunServer;
    }

    public String getStunUser() {
        return stunUser;
    }

    public void setStunUser(String stunUser) {
        this.stunUser = stunUser;
    }

    public String getStunPwd() {
        return stunPwd;
    }

    public void setStunPwd(String stunPwd) {
        this.stunPwd = stunPwd;
    }

    public String getSipServer() {
        return sipServer;
    }

    public void setSipServer(String sipServer) {
        this.sipServer = sipServer;
    }

    public int getAudioMode() {
        return audioMode;
    }

    public void setAudioMode(int audioMode) {
        this.audioMode = audioMode;
    }

    public int getVideoMode() {
        return videoMode;
    }

    public void setVideoMode(int videoMode) {
        this.videoMode = videoMode;
    }
}
