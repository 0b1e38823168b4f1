package com.dalromex;

import static com.dalromex.Config.BLOCK_LEN;
import static com.dalromex.Config.SAMPLE_RATE;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioSource;
import android.os.Build;
import android.os.Process;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class AudioRecorder extends Thread
{
	// minimum number of blocks in the record buffer
	private static final int BLOCK_NUM = 10;

	private AudioRecord audioRecord = null;

	private final Object lock = new Object();

	// Counted down once run has tried to open the record; opened tells whether it records.
	private final CountDownLatch openTried = new CountDownLatch(1);
	private volatile boolean opened = false;

	@SuppressLint("MissingPermission")
	@Override
    public void run()
	{
		this.setName("VoIPAudioRecordThread");
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		// init audio device
		int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
		
		if(minBufferSize<0)
		{
			this.interrupt();
			openTried.countDown();
			
			return;
		}
		
		// The extra block rounds the size up so that the buffer is never below the reported
		// minimum.
		int block = minBufferSize/(BLOCK_LEN*2)+1;
		if(block<BLOCK_NUM)block = BLOCK_NUM;
		
		int buffSize = block*BLOCK_LEN*2;

		try
		{
			if(Build.VERSION.SDK_INT < 23)
			{
				audioRecord = new AudioRecord(AudioSource.DEFAULT, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, buffSize);
			}
			else
			{
				// Android 6.0
				audioRecord = new AudioRecord.Builder()
					.setAudioSource(MediaRecorder.AudioSource.DEFAULT)
					.setAudioFormat(new AudioFormat.Builder()
					.setEncoding(AudioFormat.ENCODING_PCM_16BIT)
					.setSampleRate(SAMPLE_RATE)
					.setChannelMask(AudioFormat.CHANNEL_IN_MONO)
					.build())
				.setBufferSizeInBytes(buffSize)
				.build();
			}
			audioRecord.startRecording();
			opened = true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			this.interrupt();
		}
		openTried.countDown();
		short[] tmpBuffer = new short[BLOCK_LEN];
		while(!Thread.currentThread().isInterrupted())
        {
			synchronized(lock)
			{
			if(audioRecord!=null && audioRecord.getRecordingState()==AudioRecord.RECORDSTATE_RECORDING)
			{
				// The read may return fewer than BLOCK_LEN samples or a negative error code, so
				// only r samples are passed on.
				int r = audioRecord.read(tmpBuffer, 0, BLOCK_LEN);
				if(r>0)
				{
					// Gain control is applied before the samples reach the native side, so the
					// encoder receives the adjusted audio.
					AGC.instance.process(tmpBuffer,r);
					
					AudioDevice.native_recorder_write(tmpBuffer, r);
				}
			}
			}
        }
		
		synchronized(lock)
		{
		try
		{
			if(audioRecord!=null)audioRecord.stop();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		if(audioRecord!=null)
		{
			audioRecord.release();
			audioRecord = null;
		}
		}
		
		this.interrupt();
	}
	
	public boolean isStart()
	{
		// Waits until this recorder thread has tried to open the record, then reports whether it
		// records.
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
		// Interrupted first, so run leaves its read loop and lets go of the lock.
		this.interrupt();
		synchronized(lock)
		{
		try
		{
			if(audioRecord!=null)audioRecord.stop();
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		// The record is released holding the same lock that run holds while reading from it.
		if(audioRecord!=null)
		{
			audioRecord.release();
			audioRecord = null;
		}
		}
	}
}
