// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): the links between
// the player and the app: the app's listener that opens its conference screen, and the player's conference
// state listener (none is set while no player runs).
package org.easydarwin.easyclient;

public class EasyclientConfig {

    public interface OnOpenConferenceListener {
        void onOpenConference();
    }

    private static final EasyclientConfig INSTANCE = new EasyclientConfig();

    private OnOpenConferenceListener listener;
    private ConferenceStateListener conferenceStateListener;

    public static EasyclientConfig getInstance() {
        return INSTANCE;
    }

    public void setListener(OnOpenConferenceListener listener) {
        this.listener = listener;
    }

    public ConferenceStateListener getConferenceStateListener() {
        return conferenceStateListener;
    }
}
