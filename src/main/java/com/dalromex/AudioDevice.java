/*
 * Keeps at most one playback thread and one record thread, each an AudioPlayer or AudioRecorder
 * that moves blocks between an Android audio stream and the native side through the two native
 * methods below. Every open method first resets and drops the thread it replaces, then starts a
 * new one and reports whether it opened.
 */
package com.dalromex;

import android.content.Context;
import android.media.AudioManager;

import com.brameto.base.BaseApplication;

public class AudioDevice
{
	public static final AudioDevice instance = new AudioDevice();

	private AudioPlayer mAudioPlayer;
	private AudioRecorder mAudioRecorder;
	
	public boolean open_all()
	{
		if(mAudioPlayer != null)
		{
			mAudioPlayer.reset();
			mAudioPlayer = null;
		}
		if(mAudioRecorder != null)
		{
			mAudioRecorder.reset();
			mAudioRecorder = null;
		}
		mAudioPlayer = new AudioPlayer();
		mAudioRecorder = new AudioRecorder();
		mAudioPlayer.start();
		mAudioRecorder.start();
		// Each isStart waits up to two seconds for its thread to try opening, and if the player
		// fails, && skips waiting on the recorder.
		return mAudioPlayer.isStart() && mAudioRecorder.isStart();
	}
	
	public void close_all()
	{
		if(mAudioRecorder != null)
		{
			mAudioRecorder.reset();
			mAudioRecorder = null;
		}
		if(mAudioPlayer != null)
		{
			mAudioPlayer.reset();
			mAudioPlayer = null;
		}
	}
	
	public boolean open_play()
	{
		if(mAudioPlayer != null)
		{
			mAudioPlayer.reset();
			mAudioPlayer = null;
		}
		mAudioPlayer = new AudioPlayer();
		mAudioPlayer.start();
		return mAudioPlayer.isStart();
	}
	
	public boolean open_mic()
	{
		if(mAudioRecorder != null)
		{
			mAudioRecorder.reset();
			mAudioRecorder = null;
		}
		mAudioRecorder = new AudioRecorder();
		mAudioRecorder.start();
		return mAudioRecorder.isStart();
	}
	
	public void close_mic()
	{
		if(mAudioRecorder != null)
		{
			mAudioRecorder.reset();
			mAudioRecorder = null;
		}
	}
	
	/**
	 * Callers pass a sample count as the second argument, either BLOCK_LEN or the number of
	 * samples just read.
	 */
	static native void native_playback_read(short[] data, int offset);
	static native void native_recorder_write(short[] data, int offset);
	
	public static void setPlaybackVolume(int percentage)
	{
		AudioManager s_AudioManager = (AudioManager) BaseApplication.mContext.getSystemService(Context.AUDIO_SERVICE);
		//最大音量
		int max_volume = s_AudioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);

		//当前音量
		if(percentage <= 0)
		{
			percentage = 0;
		}else if(percentage >= 100){
			percentage = 100;
		}
		
		//当前音量 =( 指定百分比 * 最大音量 ) / 100 
		percentage = (percentage * max_volume ) / 100 ;

		s_AudioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, percentage, 0); 
	}
	
}
