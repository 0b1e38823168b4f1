// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): what the player
// host is told about the phone conference (its state, and whether the floating window may be shown).
package org.easydarwin.easyclient;

public interface ConferenceStateListener {
    void conferenceState(int state);

    void windowPermisson(boolean hasPermission);
}
