/*
 * Plays a notification sound and vibrates for a new message, unless NoDisturbingUtil reports that
 * the current time is inside the quiet window. Sound and vibration are each gated by
 * SystemSetSharePrefs flags and throttled through static timestamps. Both workers are static
 * synchronized, so they share one class lock and one set of timing fields.
 */
package com.welrozo.im.utils;

import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Vibrator;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;

public class MsgPromptUtil {

	/**
	 * Throttle window in milliseconds, shared by sound and vibration.
	 */
	private static final long TIME = 2000;
	private static final long VIBRATOR_TIME = 100;// 震动时间
	private static long prePlaytime;
	private static long preVibratorTime;
	/**
	 * Cleared when playback starts and set again by the completion listener. While it is false, a
	 * new sound waits until TIME has passed since the last start.
	 */
	private static boolean playEnd = true;

	public static void prompt() {
		if (NoDisturbingUtil.getInstance().validateNoDisturbing()) {
			return;
		}
		if (!isSoundOff() && SystemSetSharePrefs.isSilence() && SystemSetSharePrefs.getNewMsgNotify()) {
			player();
		}
		if (SystemSetSharePrefs.isVibrate() && SystemSetSharePrefs.getNewMsgNotify()) {
			vibrator();
		}
	}

	private static boolean isSoundOff() {
		AudioManager localAudioManager = (AudioManager)UCSChatApplication.mContext.getSystemService("audio");
		// Ringer mode 2 is AudioManager.RINGER_MODE_NORMAL, so silent or vibrate mode counts as
		// sound off, while a null manager counts as sound on.
		return localAudioManager != null && localAudioManager.getRingerMode() != 2;
	}

	public static void justVib() {
		if (SystemSetSharePrefs.isVibrate()) {
			vibrator();
		}
	}

	private static synchronized void player() {
		try {
			if (playEnd || (System.currentTimeMillis() - prePlaytime) > TIME) {
				prePlaytime = System.currentTimeMillis();
				playEnd = false;

				boolean b;
				AudioManager localAudioManager = (AudioManager)UCSChatApplication.mContext.getSystemService("audio");
				if (localAudioManager == null || localAudioManager.getRingerMode() != 2) {
					b = false;
				} else {
					b = true;
				}

				if (b) {
					MediaPlayer mediaPlayer = MediaPlayer.create(UCSChatApplication.mContext, R.raw.newmsg);
					mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mediaPlayer) {
							mediaPlayer.release();
							playEnd = true;
						}
					});

					mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
						@Override
						public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
							// Returning false makes MediaPlayer call the completion listener after
							// an error, which releases the player and resets playEnd.
							return false;
						}
					});

					mediaPlayer.start();
				}
			}
		} catch (Exception | Error e) {
			e.printStackTrace();
		}
	}

	private static synchronized void vibrator() {
		// Example: messages at 0, 500 and 2500 ms vibrate at 0 and 2500 only.
		if (System.currentTimeMillis() - preVibratorTime > TIME) {
			preVibratorTime = System.currentTimeMillis();
			Vibrator vibrator = (Vibrator) UCSChatApplication.mContext.getSystemService(Service.VIBRATOR_SERVICE);
			if (vibrator != null) {
				vibrator.vibrate(VIBRATOR_TIME);
			}
		}
	}
}
