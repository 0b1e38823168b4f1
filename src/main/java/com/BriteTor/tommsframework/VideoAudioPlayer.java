/*
 * Plays a live stream by turning incoming packets into decoded video on a surface and sound on
 * AudioOutput, using the caller's receive path plus several worker threads. Video packets are
 * decrypted in place and grouped by tick count into FrameAssembler instances. Finished frames go
 * onto a bounded queue that the video decoding thread drains into an H264Decoder, but it decodes
 * only once the first IDR frame has been seen. Audio packets go into a TFXAudioJitter that the
 * audio thread polls on a fixed period; it decodes Opus or Speex frames and records the last audio
 * timestamp, and a separate sequence-keyed jitter and thread do the same for the Mac audio stream.
 * A delay check thread compares the last audio and video timestamps every 100 ms and logs any gap.
 * start must run before packets are handled, and the threads share the timestamp, pause and IDR
 * fields without locking, apart from the synchronized surface and decoder methods.
 */
package com.BriteTor.tommsframework;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.BriteTor.tommsframework.Native.TAudioDecoderBase;
import com.BriteTor.tommsframework.Native.TFXAudioJitter;
import com.BriteTor.tommsframework.Native.TOPUSDecoder;
import com.BriteTor.tommsframework.Native.TSpeexConst;
import com.BriteTor.tommsframework.Native.TSpeexDecoder;
import com.BriteTor.tommsframework.codec.DeviceChecker;
import com.BriteTor.tommsframework.codec.NalUnit;
import com.BriteTor.tommsframework.codec.NalUnitParser;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class VideoAudioPlayer {

    private static final String TAG = "VAPlayMPS";
    /**
     * Player-wide run flag, set by start and cleared by stop; the packet handlers ignore input
     * while it is false and the delay check loop stops on it, while the audio tasks keep their own
     * flag of the same name.
     */
    private boolean running = false;

    /**
     * Starts at construction time, so the first key-frame request from handleVideoPacket can go
     * out only after 3000 ms from creation, and afterwards at most once per 3000 ms.
     */
    private long lastIdrRequestTime = SystemClock.elapsedRealtime();

    //------------------------
    // Video

    // Assemble all video fragments. key is tick count of the packet.
    private TreeMap<Long, FrameAssembler> frameAssemblers = new TreeMap<>();
    private BlockingQueue<Object> frameSignalQueue = new ArrayBlockingQueue<>(30);
    /**
     * Holds complete frames between handleVideoPacket and the decoding thread; capacity 30, and
     * because add is used, a full queue makes ArrayBlockingQueue throw IllegalStateException to
     * the caller of handleVideoPacket.
     */
    private BlockingQueue<FrameAssembler.AssembledFrame> videoFrameQueue = new ArrayBlockingQueue<>(30);
    private H264Decoder videoDecoder = null;
    private Thread videoThread = null;

    //-----------------------
    // Audio

    // audio output
    private AudioOutput audioOutput = null;
    /**
     * Decided once per instance; when true the decoding thread gathers SPS, PPS and subset SPS NAL
     * units from key frames and hands them to getVideoDecoder as codec-specific data, instead of
     * letting it generate one.
     */
    private boolean collectParameterSets = DeviceChecker.isShwM480();
    private Thread audioThread = null;

    // TFXAudioJitter
    private BlockingQueue<PacketBuffer> audioPacketQueue = new ArrayBlockingQueue<>(200);
    /**
     * Created in start and set to null in stop; handleAudioPacket fills it keyed by timestamp and
     * the audio thread drains it.
     */
    private TFXAudioJitter audioJitter = null;
    /**
     * Each jitter frame is 20 ms, so the default of 2 gives a 40 ms jitter depth and a 40 ms audio
     * polling period.
     */
    private int jitterFrames = 2;

    // 마지막 수신된 오디오 패킷의 타임래스프값
    private long lastAudioTime = 0;

    // 마지막 수신된 비디오 프레임의 타임스탬프값
    private long lastVideoTime = 0;

    //----------------------------
    // Listener

    // video restart listener
    private RestartListener restartListener = null;

    /**
     * Set by setSurfaceHolder and consumed by getVideoDecoder, which then builds a new decoder on
     * the new surface for the next frame.
     */
    private boolean surfaceChanged = false;
    private SurfaceHolder surfaceHolder = null;

    // 출력 게인
    private float outputGain = 0.5f;

    //----------------------------
    // Helper

    // screen size
    private int screenWidth = 0;
    private int screenHeight = 0;

    //old video size
    private int videoWidth = 0;
    private int videoHeight = 0;

    /**
     * Fit-inside scale from updateVideoRect: the smaller of the screen-to-frame width and height
     * ratios.
     */
    private float videoScale = 1.f;
    private Rect videoRect = null;

    //update video rect size
    private int frameHeight = 0;
    private int frameWidth = 0;

    // IDR flag
    private boolean firstIdrReceived = false;

    // 디코딩 요청한 비디오 프레임 수
    private int decodedFrameCount = 0;


    // 동영상 지연 체크 쓰레드
    private Thread vaCheckThread = null;

    // 동영상 지연 체크 모드
    private boolean delayCheckEnabled = false;

    // 미디어서비스로 동영상 수신 시작 요청 모드
    // 이 변수가 true 상태이면, 키 프레임이 수신되었을 때 재시작 리스너를 호출한다.
    private boolean restartVideoReceive = false;

    // 비디오 디코딩 일시 정지
    private boolean videoPaused = false;

    // 오디오 출력 일시 정지
    private boolean audioPaused = false;

    // Mac 음성 디코딩을 위한 변수
    private AudioOutput macAudioOutput = null;
    private Thread macAudioThread = null;
    /**
     * Used by handleMacAudioPacket only when macAudioJitter is null; capacity 200, and add throws
     * IllegalStateException once it is full. Cleared in resumeAudioDecoding.
     */
    private BlockingQueue<PacketBuffer> macAudioPacketQueue = new ArrayBlockingQueue<>(200);

    private TFXAudioJitter macAudioJitter = null;

    // 현재 플레이어 구동 상태 반환
    public boolean isRunning()
    {
        return running;
    }

    // 비디오를 재시작하고자 할 때
    public void setRestartListener(RestartListener listener)
    {
        restartListener = listener;
    }

    // Surface holder 변경
    public synchronized void setSurfaceHolder(SurfaceHolder holder) {
        // Synchronized with getVideoDecoder so the holder and the change flag are seen together;
        // the decoder itself is swapped on the decoding thread when the next frame arrives.
        surfaceHolder = holder;
        surfaceChanged = true;
    }

    // 출력 음량 설정
    public void setOutputGain(float gain)
    {
        // Stored even when no output exists, so outputs created later and setMuted(false) reuse
        // it.
        outputGain = gain;
        if (audioOutput != null)
            audioOutput.setVolume(gain);
        if (macAudioOutput != null)
            macAudioOutput.setVolume(gain);
    }

    // 음성 출력을 Mute 한다.
    public void setMuted(boolean enabled)
    {
        // Muting writes 0 directly to the outputs and leaves outputGain untouched, so unmuting
        // restores the last gain set.
        if (enabled) {
            if (audioOutput != null)
                audioOutput.setVolume(0.0f);
            if (macAudioOutput != null)
                macAudioOutput.setVolume(0.0f);
        }
        else {
            if (audioOutput != null)
                audioOutput.setVolume(outputGain);
            if (macAudioOutput != null)
                macAudioOutput.setVolume(outputGain);
        }
    }

    // 비디오 디코더를 얻는다.
    // 디코더가 수신된 데이터와 맞지 않을 때는 자동으로 디코더를 새로 생성한다.
    private synchronized H264Decoder getVideoDecoder(FrameAssembler.AssembledFrame frame, ArrayList<NalUnit> nalUnits) {
        // The flag is read and cleared together under the lock, so each setSurfaceHolder call
        // forces exactly one decoder rebuild.
        boolean bChanged = surfaceChanged;
        if(bChanged==true)
            surfaceChanged = false;

        AppManager.EncodingInfo encodingInfo =  AppManager.getInstance().getEncodingInfo();

        // 수신된 데이터와 정보가 다르거나 등록된 디코더가 없을 경우에는 새로 생성한다.

        short maxfs = encodingInfo.frameRate;
        // Integer division of key interval by frame rate, for example 60 / 30 = 2; a frame rate of
        // 0 throws ArithmeticException here.
        int maxmbps = (encodingInfo.keyInterval/maxfs);
        // A new decoder is built when the surface changed, none exists, or matches reports
        // different size, bitrate or frame parameters; bitrate is scaled by 1024 for both matches
        // and generateCsd, so like values are compared.
        if (bChanged || videoDecoder == null || !videoDecoder.matches(frame.width, frame.height, encodingInfo.bitrate*1024, maxfs, maxmbps)) {
            ByteBuffer codecSpecificData;
            // 만일 함께 수신된 codec specific data 가 없으면 생성한다.
            if (nalUnits == null) {
                // No parameter sets were collected (a non-key frame, or collectParameterSets is
                // off), so codec-specific data is produced from the frame size and encoding info.
                codecSpecificData = H264Decoder.generateCsd(
                        frame.width, frame.height, encodingInfo.bitrate*1024, maxfs, maxmbps);
            }
            else {
                // Copies each collected NAL unit out of the frame data back to back; a 12-byte SPS
                // and a 4-byte PPS give a 16-byte buffer. An empty list, from a key frame without
                // those types, gives a zero-length buffer.
                int csdSize = 0;
                for (NalUnit nalu : nalUnits)
                    csdSize += nalu.getLength();
                codecSpecificData = ByteBuffer.allocate(csdSize);
                for (NalUnit nalu : nalUnits)
                    codecSpecificData.put(frame.data, nalu.getOffset(), nalu.getLength());
            }
            
            // 이미 등록된 디코더가 있으면 종료한다.
            if (videoDecoder != null)
            	videoDecoder.release();
            
            // With no holder, the decoder is built with a null surface.
            Surface surface = surfaceHolder == null ? null : surfaceHolder.getSurface();
            
            // 새로 생성한다.
            videoDecoder = new H264Decoder(frame.width, frame.height, surface, codecSpecificData, encodingInfo);
            DebugLog.info(TAG, "[getVideoDecoder] video decoder. [W :"+frame.width+" / H : "+frame.height+"] csd : "+codecSpecificData);
            
        }

        return videoDecoder;
    }

    /**
     * Read only by updateVideoRect, which recomputes solely when the frame size changes, so a new
     * screen size takes effect at the next frame-size change.
     */
    public void setScreenSize( int width, int height )
    {
        screenWidth = width;
        screenHeight = height;

    }

    /**
     * Stored only for getVideoSize and getScaleRatio; it does not affect the decoder or the
     * display rect.
     */
    public void setVideoSize( int width, int height )
    {
        videoWidth = width;
        videoHeight = height;
    }

    public Point getVideoSize( )
    {
        return new Point(videoWidth, videoHeight);
    }

    // 프레임 폭과 비디오 폭의 비율
    public float getScaleRatio( )
    {
        // Guards the division before setVideoSize has run. A 1280-wide frame and a 640-wide video
        // size give 2.0; before any frame is decoded, frameWidth is 0, so the ratio is 0.
        if( videoWidth == 0 ) return 1.0f;
        return frameWidth/(float)videoWidth;
    }

    public float getVideoScale()
    {
        return videoScale;
    }

    public Rect getVideoRect( )
    {
        return videoRect;
    }

    /**
     * Fits the frame inside the screen, keeping its aspect ratio, and centres it. For a 1920x1080
     * screen and a 1280x960 frame, wScale is 1.5 and hScale is 1.125, so the scale is 1.125, the
     * scaled size is 1440x1080 and the rect is (240, 0, 1680, 1080).
     */
    private void updateVideoRect( int width, int height )
    {
        if( frameHeight == height && frameWidth == width ) return;

        frameWidth = width;
        frameHeight = height;

        float wScale = (float)screenWidth/(float)frameWidth;
        float hScale = (float)screenHeight/(float)frameHeight;

        videoScale = wScale>hScale?hScale:wScale;

        // Equal ratios mean the aspect ratios match, so the whole screen is used.
        if( wScale == hScale) {
            videoRect = new Rect(0,0, screenWidth, screenHeight);
        } else {
            float trueWidth = frameWidth*videoScale;
            float trueHeight = frameHeight*videoScale;
            videoRect = new Rect();

            videoRect.left = (int)((screenWidth-trueWidth)/2.f);
            videoRect.top = (int)((screenHeight-trueHeight)/2.f);
            videoRect.right = videoRect.left+(int)trueWidth;
            videoRect.bottom = videoRect.top+(int)trueHeight;
        }
    }

    /**
     * Read-and-reset, so each call returns the frames submitted to the decoder since the previous
     * call; the decoding thread increments the counter without locking.
     */
    public int takeDecodedFrameCount()
    {
        int count = decodedFrameCount;
        decodedFrameCount = 0;
        return count;
    }

    // 비디오 패킷을 어셈블하고, 프레임이 완성되면 디코딩 큐에 넣는다.
    public void handleVideoPacket(PacketBuffer packet) throws Exception {

        // Packets are ignored until start has run and the decoding thread exists. Exceptions from
        // decryption, assembly or a full frame queue propagate to the caller.
        if (!running)
            return;

        // 비디오 수신 쓰레드가 없는 경우이다...
        if (videoThread == null)
            return;

        // 어셈블러 가져온다.
        long sequence = packet.getTickCountValue();
        // All fragments of one frame share a tick count, which keys the assembler; a packet with
        // an unseen tick count opens a new assembler.
        FrameAssembler assembler = frameAssemblers.get(sequence);

        // 패킷 어셈블러가 없으면 새로 생성한다.
        if (assembler == null) {
            assembler = new FrameAssembler(sequence);
            frameAssemblers.put(sequence, assembler);
        }

        // decrypt video data
        byte[] pktBuffer = packet.getBuffer();
        // Decrypts in place only the bytes from offset getFieldSizeD up to the write index, before
        // the packet is handed to the assembler.
        int writeIndex = (int)PacketBuffer.getFieldSizeD();
        int writeLength = packet.getWriteIndex() - writeIndex;
        AppManager.getInstance().seedx.decryptVideoData(pktBuffer, writeIndex, writeLength);

        // 모든 패킷이 수신되었다면 큐에 넣는다.
        boolean assembled = assembler.addPacket(packet);
        // addPacket returns true once every fragment is in, and the assembler then leaves the map.
        if (assembled == true) {
            // 큐에 넣고 어셈블러 맵에서 제거한다.
            frameAssemblers.remove(sequence);

            // A complete key frame discards frames still waiting to be decoded, so the decoder
            // resumes from the newest key frame instead of working through stale ones.
            if(assembler.isKeyFrame())
            {
	            //remove old frame....
	            if( videoFrameQueue.size() > 0 )
	            {
                    DebugLog.info(TAG, "Remove old video frame." + frameSignalQueue.size());
	                videoFrameQueue.clear();
	            }
            }

            // Until the decoding thread has seen an IDR, complete non-key frames are dropped and a
            // key frame is requested at most every 3000 ms. With the last request at 10000 and now
            // at 13001, the gap of 3001 exceeds 3000, so a request is sent and 13001 is recorded.
            // Key frames are always queued.
            if(!firstIdrReceived && !assembler.isKeyFrame()) {
                // 첫번째 IDR 키프레임이 수신되기 전까지...

                // 3초 이상 idr로 전송되지 않았으면 idr 전송을 요청합니다.
                long curTime = SystemClock.elapsedRealtime();
                if(((curTime - lastIdrRequestTime) > 3000)) {
                    DebugLog.info(TAG, (int)((curTime - lastIdrRequestTime)/1000) + "\ucd08 \uc774\uc0c1 \uccab\ubc88\uc9f8 \ud0a4\ud504\ub808\uc784\uc774 \uc218\uc2e0\ub418\uc9c0 \uc54a\uc544\uc11c, IDR \uc804\uc1a1\uc744 \uc694\uccad\ud568.");
                    AppManager.getInstance().sendVideoKeyFrameRequest();
                    lastIdrRequestTime = curTime;
                }
            }
            else {
                videoFrameQueue.add(assembler.buildFrame());
            }
        }

        // 현재 누적된 어셈블러 중에 최대 시도 횟수에 도달한 것들은 모두 지운다...
        ArrayList<Long> removedAssemblers = new ArrayList<>();
        // Keys of assemblers past their retry limit are collected first and removed after the
        // loop, because removing from the TreeMap while iterating its entry set would throw
        // ConcurrentModificationException.
        for (Map.Entry<Long, FrameAssembler> entry : frameAssemblers.entrySet()) {
            FrameAssembler assemb = entry.getValue();
            if (assemb.hasExceededRetries())
                removedAssemblers.add(entry.getKey());
        }
        for (int i = 0; i < removedAssemblers.size(); i++)
            frameAssemblers.remove(removedAssemblers.get(i));
        if (removedAssemblers.size() > 0)
        {
            DebugLog.info(TAG, "delete old video assemble "+removedAssemblers.size());
        }

        // More than one open assembler means fragments of several frames are pending at once; this
        // is only logged.
        if( frameAssemblers.size() > 1 )
        {
            DebugLog.info(TAG, "video assemble > 1 : "+frameAssemblers.size());
        }
    }

    // 오디오 패킷을 지터 버퍼에 넣는다.
    public void handleAudioPacket(PacketBuffer packet) throws Exception {
        if (!running)
            return;

        // The jitter is keyed by the packet timestamp with a depth of jitterFrames * 20 ms;
        // audioJitter must already exist, which start ensures.
        long timestamp = packet.getTimestampValue();
        audioJitter.put(packet.getBuffer(), packet.getPayloadLength(), timestamp, jitterFrames*20);
    }

    /**
     * Order matters here. running is set before the threads start because the delay check loop
     * tests it, and the jitter is created before the audio thread, which uses it on every cycle.
     * Gain is reloaded from the config threshold on each start.
     */
    public void start() {
    	
        DebugLog.info(TAG, "VAPlayMPS::start..");

        running = true;

        // get gain
        outputGain = AppConfig.getInstance().getThreshold();

        // reset audio timestamp
        lastAudioTime = 0;
        lastVideoTime = 0;
        
        //create jitter
        createAudioJitter(true);

        // A/V 지연 체크 쓰레드 동작
        vaCheckThread = AppManager.interruptThread(vaCheckThread);
        // Any earlier thread is handed to AppManager.interruptThread, and the field is reassigned
        // from its result before a new thread starts.
        vaCheckThread = new Thread(new VideoDelayCheckTask());
        vaCheckThread.start();

        // 비디오 디코딩 쓰레드 동작
        videoThread = AppManager.interruptThread(videoThread);
        videoThread = new Thread(new VideoDecodingTask());
        videoThread.start();

        // 오디오 디코딩 쓰레드 동작
        audioThread = new Thread(new AudioDecodingTask());
        audioThread.start();

    }

    // 모든 쓰레드를 중지한다.
    public void stop() {

        // Clears running and drops the audio jitter, interrupts the three worker threads, then
        // closes the audio output and releases the decoder; the Mac audio path is left to
        // stopMacAudio.
        DebugLog.info(TAG, "VAPlayMPS::stop..");

        // 전체 동작 중지
        running = false;
        
        //audio jitter
        createAudioJitter(false);

        // A/V 지연 체크 쓰레드 중지
        vaCheckThread = AppManager.interruptThread(vaCheckThread);
        
        // 비디오 수신 쓰레드 중지
        videoThread = AppManager.interruptThread(videoThread);

        // 오디오 디코딩 쓰레드 중지
        audioThread = AppManager.interruptThread(audioThread);

        // 오디오 출력 장치 중지
        if (audioOutput != null) {
            audioOutput.close();
            audioOutput = null;
        }

        // 디코더 중지
        if (videoDecoder != null) {
            videoDecoder.release();
            videoDecoder = null;
        }

    }

    // A/V 지연 체크 쓰레드 동작 유무
    public void setDelayCheckEnabled(boolean enabled)
    {
        delayCheckEnabled = enabled;

    }

    public boolean isDelayCheckEnabled()
    {
        return delayCheckEnabled;
    }

    // 비디오 수신 시작을 요청한다.
    public void requestRestartVideoReceive()
    {
        DebugLog.info(TAG, "setRestartMPSVideoReceive called.");
        // The decoding thread calls the restart listener on the next key frame it reaches and then
        // clears this flag, so each request fires once.
        restartVideoReceive = true;

    }

    // lastVideoTime 만 리셋한다.
    public void resetLastVideoTime()
    {
        // After the first IDR, the decoding thread drops every frame while this is 0. It resumes
        // only when the audio thread seeds the value from an audio timestamp, which happens while
        // video is not paused.
        lastVideoTime = 0;
    }

    // video decoding 멈춥니다.
    public void pauseVideoDecoding()
    {
        DebugLog.info(TAG," pauseVideoDecoding() ");
        // While paused, the decoding thread still takes frames and may update lastVideoTime but
        // skips decoding; the delay check then only watches audio.
        videoPaused = true;

    }

    // audio decoding 멈춥니다.
    public void pauseAudioDecoding()
    {
        // While paused, main audio is still decoded and lastAudioTime stays current; only playback
        // is skipped. The Mac path also skips decoding.
        audioPaused = true;
    }

    /**
     * Clearing firstIdrReceived makes the decoding thread wait for a new IDR on the new surface,
     * and makes handleVideoPacket again drop non-key frames and request key frames. A null holder
     * keeps the current surface.
     */
    public void changeSurface(SurfaceHolder holder) {
        //set new surface
        if (holder != null)
            setSurfaceHolder(holder);

        //reset last video time
        lastVideoTime = 0;

        //video playing start
        videoPaused = false;
        firstIdrReceived = false;
    }

    /**
     * Flushes packets and output still pending from before the pause, so playback resumes with
     * fresh audio.
     */
    public void resumeAudioDecoding()
    {
        audioPaused = false;
        audioPacketQueue.clear();
        if (audioOutput != null)
            audioOutput.clearPending();

        // Mac audio flush
        macAudioPacketQueue.clear();
        if (macAudioOutput != null)
            macAudioOutput.clearPending();
        DebugLog.info(TAG," resumeAudioDecoding() pausedAudioDecoding_"+audioPaused);
    }

    void createAudioJitter( boolean create )
    {
        if ( create == true ) {
        	audioJitter = new TFXAudioJitter(jitterFrames * 20);
        } else {
        	audioJitter = null;
        }
    }

    // MAC 패킷 저장
    public void handleMacAudioPacket(PacketBuffer packet) throws Exception {
        if (!running)
            return;

        // The Mac jitter is keyed by sequence number rather than timestamp; without a jitter, the
        // packet goes to macAudioPacketQueue instead.
        if (macAudioJitter != null) {
            long sn = packet.getSequenceValue();
            macAudioJitter.put(packet.getBuffer(), packet.getPayloadLength(), sn, jitterFrames*20);
        }
        else {
            macAudioPacketQueue.add(packet);
        }

    }

    /**
     * sampleRate and channels size the Mac output stream the task creates, while its decoder is
     * set up as 16000 Hz mono Opus.
     */
    public void startMacAudio(byte codec, int sampleRate, byte bitsPerSample, byte channels) {

        // 게인 설정
        outputGain = AppConfig.getInstance().getThreshold();

        // jitter
        createMacAudioJitter(true);

        macAudioThread = new Thread(new MacAudioDecodingTask(sampleRate, bitsPerSample, channels));
        macAudioThread.start();

    }

    // MAC audio 중지
    public void stopMacAudio() {
        // 오디오 디코딩 쓰레드 중지
        macAudioThread = AppManager.interruptThread(macAudioThread);

        createMacAudioJitter(false);
    }

    // MAC 음성 출력 게인 설정
    public void setMacOutputGain(float gain)
    {
        // Ignored when macAudioOutput has not been created yet.
        AudioOutput output = macAudioOutput;
        // Follows the same rule as at creation: a dirty config keeps the Mac output silent, and a
        // gain passed before the output exists is not stored.
        if(AppConfig.getInstance().isDirty()==false && output != null)
            output.setVolume(gain);
    }


    void createMacAudioJitter( boolean create )
    {
        if ( create == true ) {
            macAudioJitter = new TFXAudioJitter(jitterFrames * 20);
        } else {
            macAudioJitter = null;
        }
    }

    // Mac 오디오 디코딩해서 출력
    class MacAudioDecodingTask implements Runnable {

        /**
         * Shadows the player's flag; it is only ever set to true, so the loop ends on interrupt or
         * an exception.
         */
        private boolean running = false;

        private TAudioDecoderBase decoder = null;
        private int sampleRate = 16000;
        private byte bitsPerSample = 16;
        private byte channels = 1;

        public MacAudioDecodingTask(int sampleRate, byte bitsPerSample, byte channels) {
            this.sampleRate = sampleRate;
            this.bitsPerSample = bitsPerSample;
            this.channels = channels;
        }

        /**
         * Builds the decoder and output lazily on the first packet, then either conceals a lost
         * cycle or walks the packed frames in the payload.
         */
        private void decodeMacAudio(PacketBuffer packet) {

            if (packet == null)
                return;

            int offset = 0;
            int pos = 0;
            short frames = 0;

            // 오디오 디코더 생성
            if (decoder == null) {
                HashMap<String, Object> params = new HashMap<>();

                params.put("sampleRate", 16000);
                params.put("channels", 1);
                params.put("useFEC", 0);

                decoder = new TOPUSDecoder();

                // 디코더 생성에 실패했다면 추후 다시 생성한다.
                if (decoder == null)
                    return;

                // 디코더 초기화에 실패해도 마찬가지 재 생성하도록 한다.
                if (decoder.initialize(params) == false)
                    return;
            }

            // 오디오 출력 스트림을 만든다.
            if (VideoAudioPlayer.this.running && macAudioOutput == null) {
                // The output is created only while the player is running; the third argument tells
                // it whether a jitter buffer feeds it.
                macAudioOutput = new AudioOutput(sampleRate, channels, macAudioJitter != null);
                DebugLog.info(TAG,"## MAC output Gain : "+outputGain);

                // A dirty config starts the output silent; otherwise it uses outputGain.
                if(AppConfig.getInstance().isDirty()==false)
                    macAudioOutput.setVolume(outputGain);
                else
                    macAudioOutput.setVolume(0.0f);
            }

            // The run loop zeroes the first four bytes when the jitter returns nothing, so four
            // zero bytes mark a lost cycle, which is concealed by two decode(null) calls.
            boolean isLost = true;
            byte[] data = packet.getBuffer();
            if (data[0] != 0 || data[1] != 0 || data[2] != 0 || data[3] != 0)
                isLost = false;
            if (isLost) {

                // 두 프레임을 Lost 처리하여 출력한다.
                for (int i = 0; i < 2; i++) {
                    if(audioPaused==false) {
                        short[] buffer = decoder.decode(null);
                        macAudioOutput.playFrame(buffer);
                    }
                }

            } else {
                // After offset getFieldSizeC come the frames. The first has only a 2-byte
                // little-endian length; each later one has a 4-byte little-endian value, then a
                // 2-byte length, then its data. The frame count comes from getExtraByte.
                pos = (int)PacketBuffer.getFieldSizeC();
                byte dataLength = PacketBuffer.getExtraByte(data);
                int offset1 = pos;

                // 수신된 프레임 수만큼 반복하면서 디코딩한다.
                byte[] audioData;
                // The do-while always handles at least one frame. With a count of 3, frames goes
                // 1, 2, 3 and then the loop exits. A count of 0, or a byte value above 127
                // (negative in Java), stops after the first frame.
                do {
                    int temp;
                    int length;
                    if (++frames == 1) {
                        offset = offset1;
                        temp = (int)packet.getSequenceValue();
                        length = ByteUtils.readUnsignedShortLE(data, offset);
                        pos = offset + 2;
                    } else {
                        // Stops once the payload is used up or fewer than 6 header bytes remain in
                        // the buffer.
                        if (packet.getPayloadLength() <= pos)
                            break;
                        if (pos + 6 > data.length)
                            break;
                        offset = pos;
                        temp = (int)ByteUtils.readUnsignedIntLE(data, offset);
                        offset += 4;
                        length = ByteUtils.readUnsignedShortLE(data, offset);
                        pos = offset + 2;
                    }

                    // A frame that would run past the buffer ends the walk.
                    if (length < 0 || pos + length > data.length)
                        break;

                    if(audioPaused==false) {
                        // Decrypted in place and decoded only when not paused, so on this path a
                        // pause also skips decoding.
                        AppManager.getInstance().seedx.decryptAudioData(data, pos, length);

                        // 프레임 데이터를 새 버퍼로 복사하여 디코딩한다.
                        audioData = new byte[length];
                        System.arraycopy(data, pos, audioData, 0, length);
                        short[] buffer = decoder.decode(audioData);

                        // 디코딩된 PCM 데이터를 오디오 출력 스트림으로 전송...
                        macAudioOutput.playFrame(buffer);
                    }

                    pos += length;

                } while (dataLength > frames);
            }
        }

        @Override
        public void run() {

            running = true;

            try {
                DebugLog.info(TAG, "MAC audio decoding thread start..");

                // 40ms 주기로 지터 버퍼에서 패킷을 가져온다.
                long interval = 40;
                // nextCycle advances by a fixed 40 ms rather than from the current time, so the
                // schedule does not drift; after a stall, it catches up at one cycle per 5 ms
                // sleep.
                long nextCycle = SystemClock.elapsedRealtime() + interval;

                while (running && Thread.currentThread().isInterrupted() == false) {

                    // 너무 Busy하게 루핑하면 CPU 자원을 너무 사용한다.
                    Thread.sleep(5);

                    if (SystemClock.elapsedRealtime() < nextCycle)
                        continue;
                    nextCycle += interval;

                    // Only when enableGet returns true does it read into a fresh 8192-byte packet
                    // and tick the jitter.
                    if (macAudioJitter.enableGet()) {
                        PacketBuffer audioPacket = new PacketBuffer(8192);
                        int len = audioPacket.getCapacity();
                        TFXAudioJitter.OutData outData = macAudioJitter.get(audioPacket.getBuffer(), len);
                        macAudioJitter.tick();
                        // A non-zero result or an empty read becomes the four-zero-byte lost
                        // marker for decodeMacAudio.
                        if (outData.ret != 0 || outData.length < 1) {
                            byte[] data = audioPacket.getBuffer();
                            data[0] = data[1] = data[2] = data[3] = 0;
                        }
                        decodeMacAudio(audioPacket);
                    }
                }
            }
            catch (Exception ex) {
                // Exceptions end the thread; in every case the Mac output is then closed and
                // cleared, so the next start creates a new one.
                DebugLog.error(TAG, "RunnableMACAudioDecoding::run() : " + ex.toString());
                ex.printStackTrace();
            }
            DebugLog.info(TAG,"MAC audio decoding thread stop..");

            // 음성 출력 스레드인 AudioOutput 을 종료한다.
            if (macAudioOutput != null) {
                macAudioOutput.close();
                macAudioOutput = null;
            }
        }

    }

    // 오디오 & 비디오 프레임 지연 체크
    class VideoDelayCheckTask implements Runnable {

        /**
         * Counts 100 ms ticks since the last reset, so 10 is one second and 50 is five seconds.
         */
        private int checkCounter = 0;
        private long lastAudioCheckTime = 0;
        private long lastVideoCheckTime = 0;

        private void checkVideoDelay()
        {
            try {

                checkCounter = checkCounter+1;
                // With video paused, the check disabled or audio-only mode, only audio progress is
                // watched. A line is logged when lastAudioTime moves after 10 or more idle ticks,
                // and one every 50 ticks while it stays still, for example at 5000 ms.
                if(videoPaused == true || delayCheckEnabled != true || AppManager.getInstance().isAudioOnly()) {

                    if (lastAudioCheckTime != lastAudioTime) {
                        if (checkCounter >= 10) {
                            DebugLog.info(TAG,"## \uc74c\uc131 \ud504\ub808\uc784\uc774 \uc218\uc2e0\ub418\uace0 \uc788\uc9c0 \uc54a\uc558\uc74c. (\ub2e4\uc2dc \uc218\uc2e0\ub418\uae30 \uc2dc\uc791\ud568) [" + (checkCounter * 100) + " ms]");
                        }
                        checkCounter = 0;
                        lastAudioCheckTime = lastAudioTime;

                    } else {
                        if (checkCounter % 50 == 0) {
                            // 5초마다 확인한다.
                            DebugLog.info(TAG, "## \uc74c\uc131 \ud504\ub808\uc784\uc774 \uc218\uc2e0\ub418\uace0 \uc788\uc9c0 \uc54a\uc74c. [" + (checkCounter * 100) + " ms]");
                        }
                    }
                }
                // A/V 지연
                else {

                    // Otherwise, once per second it compares the last audio and video timestamps.
                    // With A = 15000 and V = 13500, the gap of 1500 exceeds 1000 and is logged;
                    // being under 2000, it leaves lastVideoCheckTime unchanged. The check only
                    // logs and records check times.
                    if(checkCounter>= 10) {
                        checkCounter = 0;

                        // 마지막 수신된 음성과 비디오의 타이밍 간격이 1초 이상 나면...
                        long time = lastAudioTime - lastVideoTime;
                        if (Math.abs(time) > 1000) {
                            DebugLog.info(TAG, "## " + (time > 0 ? "\uc601\uc0c1" : "\uc74c\uc131") + " \ud504\ub808\uc784\uc774 \uc9c0\uc5f0 \uc218\uc2e0\ub418\uace0 \uc788\uc74c. [\uc9c0\uc5f0 : " + time + ", A : " + lastAudioTime + ", V : " + lastVideoTime + "]" + " mLastAudio: " + lastAudioCheckTime + " mLastVideo: " + lastVideoCheckTime);

                            if (time > 0) {
                                // 지연이 2초 이상이고 이전에 확인한 비디오 시간과 다를 때...
                                if (time >= 2000 && lastVideoCheckTime != lastVideoTime) {
                                    lastVideoCheckTime = lastVideoTime;
                                }

                            }
                            else {
                                if (lastAudioCheckTime != lastAudioTime) {
                                    lastAudioCheckTime = lastAudioTime;
                                }
                            }
                        }
                    }
                }

            }
            catch (Exception ex) {
                DebugLog.error(TAG, "## V/A delay check thread catch exception.", ex);
            }
        }

        @Override
        public void run() {

            try {
                DebugLog.info(TAG, "## V/A delay check thread start.");

                // Tests the player's running flag and the interrupt state of the vaCheckThread
                // field; an interrupt during sleep, or any other exception, ends the loop quietly.
                while (running && vaCheckThread.isInterrupted() == false) {
                    Thread.sleep(100);    // 100ms

                    checkVideoDelay();
                }
            }
            catch (Exception ex) {}

            DebugLog.info(TAG,"## V/A delay check thread stop.");
        }

    }

    // AVC 비디오 아웃 데이터를 디코딩을 위해 입력으로 전달
    // 비디오 버퍼큐로 부터 가져온 버퍼로 디코딩작업(라이브러리)을 합니다...
    class VideoDecodingTask implements Runnable {

        // 에러가 발생했을 때 키 프레임까지 프레임을 Skip하기 위해 사용
        private boolean skipMode = false;

        private NalUnitParser frameHelper = new NalUnitParser();

        @Override
        public void run() {

            try
            {
                DebugLog.info(TAG, "video decoding thread start..");
                // Runs until an interrupt makes take throw InterruptedException, which ends the
                // thread quietly; any other exception is logged and also ends it.
                while( true )
                    decodeVideoFrame();

            }
            catch( InterruptedException ex2 ) {}

            catch (Exception ex)
            {
                DebugLog.error(TAG, "RunnableVideoDecoding::run() exception.", ex);

            }

        }

        private void decodeVideoFrame() throws Exception {
            // 큐에 자료가 없으면 프레임이 올 때까지 이 루틴에서 대기한다.
            FrameAssembler.AssembledFrame frame = videoFrameQueue.take();
            if (frame == null)
                return;

            // After the first IDR, a frame older than the last accepted one is dropped, as is any
            // frame while lastVideoTime is 0; equal timestamps pass. With the last at 5000, a
            // frame at 4980 is dropped and one at 5000 is accepted.
            if (firstIdrReceived) {
                // 지금 수신된 프레임이 기존에 디코딩된 프레임보다 작으면 자동으로 무시한다...
                // 최근에 수신된 시간을 설정해 두고, 이전 것보다 작으면 건너뛴다...
                if (lastVideoTime > frame.timestamp || lastVideoTime == 0) {
                    DebugLog.info(TAG,"## Old video frame drop. [cur : " + frame.timestamp + " / last : " + lastVideoTime + "]");
                    return;
                }
                lastVideoTime = frame.timestamp;
            }
            // The pause check comes after the timestamp update, so lastVideoTime keeps tracking
            // while paused.
            if (videoPaused)
                return;

            // 프레임의 크기가 0x0 인 것은 디코딩할 수가 없다.
            if (frame.width <= 0 || frame.height <= 0)
                return;

            // 키 프레임의 경우 NALU 를 검사한다.
            ArrayList<NalUnit> compnalUnits = null;
            // Key frames with no NAL units are dropped, and a type 5 unit marks the first IDR and
            // seeds lastVideoTime. Non-key frames leave compnalUnits null, so a rebuild on them
            // uses generated codec data.
            if (frame.keyFrame) {

                if (frame.nalUnits.size() == 0)
                    return;

                for (NalUnit nalu : frame.nalUnits) {
                    if ( firstIdrReceived==false && nalu.getType() == 5) {
                        firstIdrReceived = true;

                        //update last frame time.
                        lastVideoTime = frame.timestamp;

                        DebugLog.info(TAG, "First IDR frame received.");
                    }
                    // 비디오 디코더를 생성할 때 넘겨줄 Composite 데이터를 여기서 NALU를 검사하여 조합한다.
                    if (collectParameterSets) {
                        // 전체 NALU 중에서 SPS (7) 와 PPS (8) 및 Subset SPS (13) 를 구하여 넘겨준다.
                        if (compnalUnits == null)
                            compnalUnits = new ArrayList<>();
                        if (nalu.getType() == 7 || nalu.getType() == 8 || nalu.getType() == 13)
                            compnalUnits.add(nalu);
                    }
                }
            }


            // 첫 번째 IDR 프레임이 수신된 이후부터 비디오 프레임을 디코딩한다.
            if (firstIdrReceived)
            {
                // The display rect follows the frame size before the decoder is fetched or
                // rebuilt.
                updateVideoRect( frame.width, frame.height );

                H264Decoder decoder = getVideoDecoder(frame, compnalUnits);

                if(decoder!=null)
                {
                    // 수신 시작 요청 상태이면 key frame에서 재시작 리스너를 호출한다.
                    if( restartVideoReceive == true && frame.keyFrame == true )
                    {
                        if (restartListener != null)
                            restartListener.onVideoRestart();

                        // Cleared even when no listener is set, so a request is used up by the
                        // first key frame that reaches here.
                        restartVideoReceive = false;
                    }

                    // 만일 디코딩 실패 이후 키프레임을 만날때까지 Skip 모드인 경우는 키프레임이 아니면 무시한다.
                    if (skipMode == true) {
                        // After a failed key frame, everything up to the next key frame is
                        // dropped.
                        if (frame.keyFrame == false)
                            return;
                        skipMode = false;
                        DebugLog.info(TAG, " >> decoding skip mode exit.");
                    }

                    // 라이브러리 디코더로 디코딩 작업을합니다...!
                    decodedFrameCount = decodedFrameCount + 1;
                    // The count includes attempts that fail. Only a failed key frame enters skip
                    // mode; failed non-key frames are simply passed over.
                    if (decoder.decode(frame.data, frame.size, frame.keyFrame) == false)
                    {
                        if (frame.keyFrame == true) {
                            skipMode = true;
                            DebugLog.info(TAG," >> decoding skip mode enter.");
                        }
                    }
                }

            }
        }

    }

    // 오디오 데이터를 디코딩을 위해 전달
    // 오디오 버퍼를 디코딩해서 음성 출력 쓰레드(AudioOutput 클래스)에 전송하고, 음성 데이터를 전달한다.
    class AudioDecodingTask implements Runnable {

        /**
         * Shadows the player's flag; it is cleared only when the thread is interrupted.
         */
        private boolean running = false;

        private TAudioDecoderBase decoder = null;

        private void decodeAudio(PacketBuffer packet) {
            if (packet == null)
                return;

            int offset = 0;
            int pos = 0;
            short frames = 0;

            // 오디오 디코더 생성
            if (decoder == null) {
                HashMap<String, Object> params = new HashMap<>();
                // Opus or Speex is chosen once, on the first packet, from VideoEncodeConfig; both
                // run at 16000 Hz mono. If initialize fails, the call returns early.
                if (VideoEncodeConfig.isUseOpus()) {
                    params.put("sampleRate", 16000);
                    params.put("channels", 1);
                    params.put("useFEC", 0);
                    decoder = new TOPUSDecoder();
                }
                else {
                    params.put("sampleRate", 16000);
                    params.put("channels", 1);
                    params.put("speexModeID", TSpeexConst.kSpeexModeWB);
                    decoder = new TSpeexDecoder();
                }

                // 디코더 생성에 실패했다면 추후 다시 생성한다.
                if (decoder == null)
                    return;

                // 디코더 초기화에 실패해도 마찬가지 재 생성하도록 한다.
                if (decoder.initialize(params) == false)
                    return;
            }

            // 오디오 출력 스트림을 만든다.
            if (VideoAudioPlayer.this.running && audioOutput == null) {
                // Created only while the player is running, at 16000 Hz mono without jitter mode;
                // a dirty config starts it silent.
                audioOutput = new AudioOutput(16000, 1, false);
                DebugLog.info(TAG,"## output Gain : "+outputGain);

                if(AppConfig.getInstance().isDirty()==false)
                    audioOutput.setVolume(outputGain);
                else
                    audioOutput.setVolume(0.0f);
            }

            boolean isLost = true;
            byte[] data = packet.getBuffer();
            if (data[0] != 0 || data[1] != 0 || data[2] != 0 || data[3] != 0)
                isLost = false;
            // A lost cycle before any audio has arrived is skipped. Otherwise, two concealed
            // frames each advance lastAudioTime by 20, for example 8000 to 8020 and then 8040,
            // matching the 40 ms period. They may also seed lastVideoTime while video runs and it
            // is 0.
            if (isLost) {
                // 수신된 적이 없으면 패스
                if (lastAudioTime == 0)
                    return;

                // 두 프레임을 Lost 처리하여 출력한다.
                for (int i = 0; i < 2; i++) {
                    lastAudioTime += 20;
                    if(videoPaused==false && lastVideoTime == 0) {
                        lastVideoTime = lastAudioTime;
                        DebugLog.info(TAG,"## mLastVideoTime first set by lost audio. ["+lastVideoTime+"]");
                    }

                    if(audioPaused==false) {
                        short[] buffer = decoder.decode(null);
                        audioOutput.playFrame(buffer);
                    }
                }

            } else {
                pos = (int)PacketBuffer.getFieldSizeC();
                // The count byte sits at offset getFieldSizeC, and pos moves past it; casting back
                // to byte keeps it signed, so counts above 127 end after one frame. The first
                // frame takes its timestamp from the packet header; later frames carry a 4-byte
                // little-endian timestamp before their 2-byte length.
                byte dataLength = (byte) (data[pos++] & 0xff);
                int offset1 = pos;

                // 수신된 프레임 수만큼 반복하면서 디코딩한다.
                byte[] audioData;
                do {
                    long timestamp;
                    int length;
                    if (++frames == 1) {
                        offset = offset1;
                        timestamp = packet.getTimestampValue();
                        length = ByteUtils.readUnsignedShortLE(data, offset);
                        pos = offset + 2;
                    } else {
                        if (packet.getPayloadLength() <= pos)
                            break;
                        if (pos + 6 > data.length)
                            break;
                        offset = pos;
                        timestamp = ByteUtils.readUnsignedIntLE(data, offset);
                        offset += 4;
                        length = ByteUtils.readUnsignedShortLE(data, offset);
                        pos = offset + 2;
                    }

                    if (length < 0 || pos + length > data.length)
                        break;

                    // Decryption and decoding run even while paused, so the decoder state and
                    // lastAudioTime stay current; only playFrame is skipped.
                    AppManager.getInstance().seedx.decryptAudioData(data, pos, length);

                    // 프레임 데이터를 새 버퍼로 복사하여 디코딩한다.
                    audioData = new byte[length];
                    System.arraycopy(data, pos, audioData, 0, length);
                    short[] buffer = decoder.decode(audioData);

                    lastAudioTime = timestamp;
                    // Seeding lastVideoTime from audio lets the decoding thread accept frames
                    // again after the value was reset to 0.
                    if(videoPaused==false && lastVideoTime == 0) {
                        lastVideoTime = timestamp;
                        DebugLog.info(TAG,"## mLastVideoTime first set by audio. ["+lastVideoTime+"]");
                    }

                    // 디코딩된 PCM 데이터를 오디오 출력 스트림으로 전송...
                    if(audioPaused==false)
                        audioOutput.playFrame(buffer);
                    pos += length;

                } while (dataLength > frames);
            }
        }

        @Override
        public void run() {

            running = true;

            try {
                DebugLog.info(TAG, "audio decoding thread start..");

                // 지터 프레임 수 * 20ms 주기로 지터 버퍼에서 패킷을 가져온다.
                long interval = (20 * jitterFrames);
                // The period is jitterFrames * 20, which is 40 ms by default; nextCycle moves by
                // that fixed step, so the schedule does not drift.
                long nextCycle = SystemClock.elapsedRealtime() + interval;

                while (running && Thread.currentThread().isInterrupted() == false) {

                    // 너무 Busy하게 루핑하면 CPU 자원을 너무 사용한다.
                    Thread.sleep(5);

                    if (SystemClock.elapsedRealtime() < nextCycle)
                        continue;
                    nextCycle += interval;

                    if (audioJitter.enableGet()) {
                        PacketBuffer audioPacket = new PacketBuffer(8192);
                        int len = audioPacket.getCapacity();
                        TFXAudioJitter.OutData outData = audioJitter.get(audioPacket.getBuffer(), len);
                        audioJitter.tick();
                        // Failed or empty reads become the four-zero-byte lost marker that
                        // decodeAudio checks.
                        if (outData.ret != 0 || outData.length < 1) {
                            byte[] data = audioPacket.getBuffer();
                            data[0] = data[1] = data[2] = data[3] = 0;
                        }
                        decodeAudio(audioPacket);
                    }
                }
            }
            catch (InterruptedException ex) {
                DebugLog.error(TAG, "RunnableAudioDecoding::run() - InterruptedException : " + ex.toString());
                // An interrupt, as sent by stop, ends the loop; the audio output itself is closed
                // by stop, not here.
                running = false;
            }
            catch (Exception ex) {
                DebugLog.error(TAG,"RunnableAudioDecoding::run() : " + ex.toString());
                ex.printStackTrace();
            }
        }

    }

    /**
     * Called on the video decoding thread when a key frame is reached after
     * requestRestartVideoReceive.
     */
    public interface RestartListener
    {
        void onVideoRestart();
    }

}
