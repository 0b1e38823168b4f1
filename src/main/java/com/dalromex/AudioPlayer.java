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

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AudioPlayer extends Thread
{
    // minimum number of blocks in the playback buffer
    private static final int BLOCK_NUM = 10;

    private AudioTrack track = null;

    private final Object lock = new Object();

    // Counted down once run has tried to open the track; opened tells whether it plays.
    private final CountDownLatch openTried = new CountDownLatch(1);
    private volatile boolean opened = false;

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
			openTried.countDown();
			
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
				track = new AudioTrack(AudioManager.STREAM_VOICE_CALL, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT, 
						buffSize, AudioTrack.MODE_STREAM);
			}
			else
			{
				// Android 6.0
				track = new AudioTrack.Builder().setAudioAttributes(new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
						.build())
						.setAudioFormat(new AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
								.setSampleRate(SAMPLE_RATE)
								.setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
								.build())
						.setBufferSizeInBytes(buffSize)
						.setTransferMode(AudioTrack.MODE_STREAM)
						.build()
						;
	        }
			track.play();
			opened = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// After a failure, track may stay null, so the loop below skips writing until
			// interruption.
			this.interrupt();
		}
		openTried.countDown();
		short[] buffer = new short[BLOCK_LEN];
		
		// This busy-waits while the track is not playing, because nothing sleeps between
		// iterations.
		while(!Thread.currentThread().isInterrupted())
        {
			synchronized(lock)
			{
			if(track!=null && track.getPlayState()==AudioTrack.PLAYSTATE_PLAYING)
			{
				// The native side fills exactly one 10 ms block, which is then written to the
				// track.
				AudioDevice.native_playback_read(buffer, BLOCK_LEN);
				
				track.write(buffer, 0, BLOCK_LEN);
			}
			}
        }
		
		synchronized(lock)
		{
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
		}
		
		this.interrupt();
	}
    
    public boolean isStart()
    {
        // Waits until this player thread has tried to open the track, then reports whether it
        // plays.
        try
        {
            openTried.await(2, TimeUnit.SECONDS);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
        return opened;
    }
    
    public void reset()
    {
        // Interrupted first, so run leaves its write loop and lets go of the lock.
        this.interrupt();
        synchronized(lock)
        {
        try
		{
			if(track!=null)track.stop();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// reset stops and releases the track from the caller's thread, holding the same lock
		// that run holds while writing to it.
		if(track!=null)
		{
			track.release();
			track = null;
        }
        }
    }
}
