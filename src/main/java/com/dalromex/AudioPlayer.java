package com.dalromex;

import static com.dalromex.Config.BLOCK_LEN;
import static com.dalromex.Config.SAMPLE_RATE;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Process;

public class AudioPlayer extends Thread
{
    // minimum number of blocks in the playback buffer
    private static final int BLOCK_NUM = 10;

    private AudioTrack track = null;

    @SuppressLint("MissingPermission")
	@Override 
    public void run()
	{
		this.setName("VoIPAudioPlaybackThread");
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
		
		// init audio device
		int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		if(minBufferSize<0)
		{
			this.interrupt();
			
			return;
		}
		
		// block counts 10 ms blocks of BLOCK_LEN 16-bit samples, at 2 bytes each, that fit in the
		// minimum buffer.
		int block = minBufferSize/(BLOCK_LEN*2);
		// The buffer is never smaller than BLOCK_NUM blocks, which is 100 ms of audio.
		if(block<BLOCK_NUM)block = BLOCK_NUM;

		try
		{
			int buffSize = block*BLOCK_LEN*2;
			// API level 23 is the first where AudioTrack.Builder is used; older levels use the
			// stream-type constructor.
			if(Build.VERSION.SDK_INT<23)
			{
				track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, 32000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 
						buffSize, AudioTrack.MODE_STREAM);
			}
			else
			{
				// Android 6.0
				track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
						.build())
						.setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
								.setSampleRate(32000)
								.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
								.build())
						.setBufferSizeInBytes(buffSize)
						.setTransferMode(AudioTrack.MODE_STREAM)
						.build()
						;
	        }
			track.play();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// After a failure, track may stay null, so the loop below skips writing until
			// interruption.
			this.interrupt();
		}
		short[] buffer = new short[BLOCK_LEN];
		
		// This busy-waits while the track is not playing, because nothing sleeps between
		// iterations.
		while(!Thread.currentThread().isInterrupted())
        {
			if(track!=null && track.getPlayState()==AudioTrack.PLAYSTATE_PLAYING)
			{
				// The native side fills exactly one 10 ms block, which is then written to the
				// track.
				AudioDevice.native_playback_read(buffer, BLOCK_LEN);
				
				track.write(buffer, 0, BLOCK_LEN);
			}
        }
		
		try
		{
			if(track!=null)track.stop();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		if(track!=null)
		{
			track.release();
			track = null;
		}
		
		this.interrupt();
	}
    
    public boolean isStart()
    {
        // This tests the interrupt flag of the caller's thread, not of this player thread.
        return !Thread.currentThread().isInterrupted();
    }
    
    public void reset()
    {
        try
		{
			if(track!=null)track.stop();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// reset stops and releases the track from the caller's thread while run may still be
		// writing to it.
		this.interrupt();
		if(track!=null)
		{
			track.release();
			track = null;
        }
    }
}
