// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): the screen that
// plays a camera's stream over the traffic-saving transport. Rendering video is the player's own work, so this plain screen only
// shows which stream (cam_url) of which device (serial, channel_id) it was asked to play.
package org.easydarwin.easyclient.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class TransportVideoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getIntent().getStringExtra("serial") + " / " + getIntent().getStringExtra("channel_id")
                + "\n" + getIntent().getStringExtra("cam_url"));
        setContentView(view);
    }
}
