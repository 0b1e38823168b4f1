/*
 * Animates a voice-message icon by cycling three drawable frames through a Handler loop.
 * startPlayer shows the first frame, sets start and schedules the first message. Each handled
 * message draws the next frame, moves status 0→1→2→0 and reschedules itself. stopPlayer shows the
 * last frame and clears start, so the next pending message returns without rescheduling and the
 * loop ends. isMyTalk picks the sent or the received frame set.
 */
package com.welrozo.im.module.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.brameto.activity.R;

/**
 * 播放语音的view
 */
@SuppressLint("AppCompatCustomView")
public class TalkView extends ImageView {
    /**
     * Milliseconds per frame; three frames make a cycle of about one second.
     */
    public static final int TIME = 333;

    public boolean isMyTalk = false;
    /**
     * Which frame the next message draws; it is also sent as the message's what value.
     */
    private int status = 0;

    public String mAudioPath;

    public boolean start = false;

    public TalkView(Context context) {
        this(context, null);
    }

    public TalkView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void startPlayer() {
        if (isMyTalk) {
            this.setImageResource(R.drawable.icon_to_talk_player1);
        } else {
            this.setImageResource(R.drawable.icon_from_talk_player1);
        }
        start = true;
        handler.sendEmptyMessageDelayed(status, TIME);
    }

    public void stopPlayer() {
        try {
            if (isMyTalk) {
                this.setImageResource(R.drawable.icon_to_talk_player3);
            } else {
                this.setImageResource(R.drawable.icon_from_talk_player3);
            }
            status = 0;
            start = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After stopPlayer, returning here skips the reschedule at the end, which ends the
            // chain.
            if (!start) {
                return;
            }
            switch (msg.what) {
                case 0:
                    if (isMyTalk) {
                        setImageResource(R.drawable.icon_to_talk_player2);
                    } else {
                        setImageResource(R.drawable.icon_from_talk_player2);
                    }
                    status = 1;
                    break;
                case 1:
                    if (isMyTalk) {
                        setImageResource(R.drawable.icon_to_talk_player3);
                    } else {
                        setImageResource(R.drawable.icon_from_talk_player3);
                    }
                    status = 2;
                    break;
                case 2:
                    if (isMyTalk) {
                        setImageResource(R.drawable.icon_to_talk_player1);
                    } else {
                        setImageResource(R.drawable.icon_from_talk_player1);
                    }
                    status = 0;
                    break;
                default:
                    break;
            }

            handler.sendEmptyMessageDelayed(status, TIME);
        }
    };
}
