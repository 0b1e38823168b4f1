/*
 * Receives media button broadcasts, ignores any other action, and logs the key code of each event,
 * with an extra log line for the play key; it takes no further action.
 */
package com.BriteTor.tommsframework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MediaButtonEventReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction(); 
        if (!intentAction.equals(Intent.ACTION_MEDIA_BUTTON)) { 
            return;
        }
        
        // The KeyEvent comes from the EXTRA_KEY_EVENT parcelable extra.
        KeyEvent event = (KeyEvent) intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);  

        DebugLog.info("Ta.MediaButtonEventReceiver", "Receive RemoteControl : " + event.getKeyCode());

        int keycode = event.getKeyCode();
        if (KeyEvent.KEYCODE_MEDIA_PLAY == keycode) {
            DebugLog.info("Ta.MediaButtonEventReceiver", "KEYCODE_MEDIA_PLAY pressed.");
        }
	}

}
