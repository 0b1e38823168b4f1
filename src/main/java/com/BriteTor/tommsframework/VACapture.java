package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.SurfaceTexture;

import com.BriteTor.tommsframework.UVCCamera.USBMonitor;
import com.BriteTor.tommsframework.capture.VideoCapture;

public class VACapture {

	private static final String tag = "Ta.VACapture";

	private boolean audioOnly = false;
	private Context context = null;

	/**
	 * audio capture.
	 */
	private AudioCapture audioCapture = null;

	/**
	 * video capture.
	 */
	private VideoCapture videoCapture = null;

	private boolean videoEnabled = false; // 비디오 전송 flag
	private boolean audioSendingEnabled = false; // 오디오 전송 flag

	public VACapture(Context context)
	{
		this.context = context;
	}

	/**
	 * Resets both sending flags and replaces any earlier capture objects; nothing is started here.
	 */
	public void startCapture(SurfaceTexture surface)
	{
		DebugLog.info(tag, "VACapture start.");
		videoEnabled = false;
		audioSendingEnabled = false;
		videoCapture = new VideoCapture();
		videoCapture.init(context, surface);
		audioCapture = new AudioCapture();
	}
	
	/**
	 * Clears both flags before the stream calls, so a later resume keeps video stopped and audio
	 * not restarted.
	 */
	public void stop() {
		videoEnabled = false;
		audioSendingEnabled = false;

		if(videoCapture!=null)
			enableVideoStream(false);
		if(audioCapture!=null)
			enableAudioStream(false);
	}
	
	public boolean isVideoCapturing() {
    	if(videoCapture != null && videoCapture.isCapturing()){
    		DebugLog.info(tag, " isCapturing() video");
    		return true;
    	}
    	return false;
	}
	
	public boolean isAudioCapturing() {
    	if(audioCapture != null && audioCapture.isCapturing()){
    		DebugLog.info(tag, " isCapturing() audio");
    		return true;
    	}
    	return false;
	}

    /**
     * set audio only mode<br>
     * this disables the video stream
     * @param mode true if audio only mode
     */
    public synchronized void setAudioOnly(final boolean mode) {
        // Repeated calls with the same mode do nothing; leaving audio-only mode does not restart
        // video.
        if (mode != audioOnly) {
        	DebugLog.info(tag, "VACapture setAudioOnly() "+mode);
            audioOnly = mode;
            if (audioOnly)
            {
                enableVideoStream(false);
            }
        }
    }

	public synchronized void enableStream(final boolean video, final boolean audio) {
		DebugLog.info(tag, "VACapture enableStream. [video : "+video+" / audio : "+audio+"]");
		enableVideoStream(video);
		enableAudioStream(audio);
	}

	/**
	 * Requires startCapture to have run first; videoCapture is used without a null check.
	 */
	public synchronized void enableVideoStream(final boolean video) {

		DebugLog.info(tag, "VACapture video enableStream. [video : "+video+"]");

		if(video) {
			// In audio-only mode a request to start video is ignored and videoEnabled is left
			// unchanged.
			if (audioOnly) return;
			videoCapture.startCapture();
		}
		else {
			videoCapture.stopCapture();
		}

		// When SharedState reports enabled, a disable call leaves videoEnabled set, so
		// resumeVideoCapture later restarts capture; an enable call always records true.
		if(SharedState.getInstance().getEnabled()==false || video==true)
			videoEnabled = video;
	}

	/**
	 * Requires startCapture to have run first; audioCapture is dereferenced even in the log line.
	 */
	public synchronized void enableAudioStream(final boolean audio) {

		DebugLog.info(tag, "VACapture audio enableStream. [audio : "+audio+"]"+" isCapturing: "+audioCapture.isCapturing());

		if(audio) {
			audioCapture.startCapture();
		}
		else {
			audioCapture.stopCapture();
		}
		
		// Same rule as video: while SharedState is enabled, stopping audio keeps
		// audioSendingEnabled, so resumeAudioCapture starts capture again.
		if(SharedState.getInstance().getEnabled()==false || audio==true) {
			DebugLog.info(tag, "VACapture audio enableStream. enableAudioSending_: "+audioSendingEnabled);
			audioSendingEnabled = audio;
		}
	}

	public void resetSurface(SurfaceTexture surface) {
		// Only rebinds the surface while capturing; an idle capture keeps its old surface until
		// the next prepare.
		if(videoCapture.isCapturing())
		{
			videoCapture.stopCapture();
			videoCapture.init(context, surface);
			videoCapture.startCapture();
		}
	}

	public void releaseSurface(SurfaceTexture surface) {
		videoCapture.stopCapture();
	}
	
	public void setVideoConfig(boolean high) {
		if(videoCapture==null) return;

		// Quality changes are applied only while capturing and are dropped otherwise.
		if(videoCapture.isCapturing()){
			videoCapture.setHighQuality(high);
		}
	}

	public void setVideoMirror(boolean flip) {
		if(videoCapture==null) return;

		videoCapture.setMirror(flip);
	}

	public void pauseVideoCapture() {
		if(videoCapture==null) return;

		DebugLog.info(tag, " pauseVideoCapture()");
		// Marks the capture paused before stopping it; resumeVideoCapture restarts only when
		// videoEnabled is set.
		videoCapture.setResumePending(true);
		videoCapture.stopCapture();
	}
	
	public void resumeVideoCapture() {
		if(videoCapture==null) return;
		
		if(videoEnabled) {
			DebugLog.info(tag, " resumeVideoCapture() startCapture()");
			videoCapture.startCapture();
		}
		else {
			DebugLog.info(tag, " resumeVideoCapture() stopCapture()");
			videoCapture.stopCapture();
		}
	}

	public void pauseAudioCapture() {
		if(audioCapture==null) return;

		// Muting leaves capture running; resumeAudioCapture unmutes and then starts or stops by
		// audioSendingEnabled.
		audioCapture.setMuted(true);
	}
	
	public void resumeAudioCapture() {
		if(audioCapture==null) return;

		audioCapture.setMuted(false);
		if(audioSendingEnabled) {
			DebugLog.info(tag, " resumeAudioCapture() resume");
			audioCapture.startCapture();
		}
		else {
			DebugLog.info(tag, " resumeAudioCapture() pause");
			audioCapture.stopCapture();
		}
	}

	public void setUsbControlBlock(USBMonitor.UsbControlBlock ctrlBlock) {
		if(this.videoCapture != null){
			this.videoCapture.setUsbBlock(ctrlBlock);
		}
	}
}
