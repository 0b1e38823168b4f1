/*
 * Plays call ring tones through native wave slots and sets speaker, microphone and Bluetooth state
 * on the Android AudioManager. loadRings must run before playRing so that the three assets are
 * loaded into slots 1 to 3. playRing stops whatever is playing, starts one slot and remembers it
 * in currentRingType.
 */
package com.dalromex;

import android.bluetooth.BluetoothAdapter;
import android.content.res.AssetManager;
import android.media.AudioManager;

public class AudioSession
{
	public static final AudioSession instance = new AudioSession();
	
	public static final int RING_NONE = 0;
	public static final int RING_CALLOUT = 1;
	public static final int RING_CALLIN = 2;
	public static final int RING_BUSY = 3;
	
	public void loadRings(AssetManager assets)
	{
		native_load_wave(RING_CALLOUT, assets, "callout.wav");
		native_load_wave(RING_CALLIN, assets, "callin.wav");
		native_load_wave(RING_BUSY, assets, "busy.wav");
		
		// incoming ring grows in volume
		native_set_volume_growing(RING_CALLIN, true);
	}
	
	int currentRingType = RING_NONE;
	
	public boolean playRing(int ringType)
    {
		// Stopping first clears currentRingType, so a failed or unknown ringType leaves RING_NONE
		// and returns false.
		stopRings();
		
		switch (ringType)
		{
			case RING_CALLOUT:
			case RING_CALLIN:
			if(!native_play_wave(ringType, 25))
			{
				return false;
			}
			
			break;
			case RING_BUSY:
			if(!native_play_wave(ringType, 0))
			{
				return false;
			}
			
			break;
			
			default:
			return false;
		}
		
		currentRingType = ringType;
		
		return true;
    }
	
	public void stopRings()
	{
		native_stop_wave(-1);
		currentRingType = RING_NONE;
	}
	
	/*** static methods ***/
	
	public static native boolean native_load_wave(int waveType, String path);
	public static native boolean native_load_wave(int waveType, AssetManager assets, String path);
	public static native void native_set_volume_growing(int waveType, boolean volumeGrowing);
	public static native boolean native_play_wave(int waveType, int repeatDelay);
    public static native int native_wave_state(int waveType);
    public static native void native_stop_wave(int waveType);
	public static native void native_unload_wave(int waveType);
	
	public static native boolean native_is_playout_mute();
	public static native boolean native_is_record_mute();
	public static native void native_set_playout_mute(boolean mute);
	public static native void native_set_record_mute(boolean mute);
	
	static boolean is_bluetooth_connected()
	{
		BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
		if (bluetooth == null || !bluetooth.isEnabled())
		{
			return false;
		}
		// True when either the A2DP or the headset profile is connected; a missing or disabled
		// adapter has already returned false.
		boolean a2dp = bluetooth.getProfileConnectionState(android.bluetooth.BluetoothProfile.A2DP) == android.bluetooth.BluetoothProfile.STATE_CONNECTED;
		boolean headset = bluetooth.getProfileConnectionState(android.bluetooth.BluetoothProfile.HEADSET) == android.bluetooth.BluetoothProfile.STATE_CONNECTED;
		return a2dp || headset;
	}
	
	public static void set_speaker_on(AudioManager audio,boolean bOn,boolean bE)
	{
		// When bE is set, the mode goes to normal and the speakerphone stays off whatever bOn is,
		// yet AGC below still receives bOn. The microphone is unmuted in both branches.
		if(bE)
		{
			audio.setMode(AudioManager.MODE_NORMAL);
			audio.setSpeakerphoneOn(false);
		}
		else
		{
			audio.setSpeakerphoneOn(bOn);
		}
		
		audio.setMicrophoneMute(false);
		// AGC restarts its one-second wait only when this value changes, and applies gain to
		// recorded samples only while it is true.
		AGC.instance.setSpeakerOn(bOn);
	}
	
	public static void set_mic_mute(AudioManager audio,boolean bMute)
	{
		audio.setMicrophoneMute(bMute);
	}
}
