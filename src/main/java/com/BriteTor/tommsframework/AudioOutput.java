package com.BriteTor.tommsframework;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Plays 16-bit PCM frames through an AudioTrack. A background thread writes one chunk per tick,
 * and both frame queues are guarded by lock.
 */
public class AudioOutput {
	
	private AudioTrack track = null;
	private Thread playThread = null;
	private Object lock = new Object();
	private ArrayDeque<short[]> frames = new ArrayDeque<short[]>( 200 );
	
	private boolean silenceFilter = false;
	private int silentFrames = 0;
	private ArrayDeque<short[]> pendingFrames = new ArrayDeque<short[]>( 4 );
	
	private int frameSize = 0;
	private int bufferMillis = 0;
	
	private int sampleRate = 16000;
	private int channelCount = 1;
	private float volume = 1.0f;

	public AudioOutput( int sampleRate, int channelCount, boolean silenceFilter ) {
		
		try {
			this.silenceFilter = silenceFilter;
			this.silentFrames = 0;
			
			this.sampleRate = sampleRate;
			// Any channel count other than 1 or 2 falls back to mono.
			this.channelCount = ( channelCount == 2 || channelCount == 1 ) ? channelCount : 1;
			
			int channelConfig = this.channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
			
			
			int minBufferSize = AudioTrack.getMinBufferSize( this.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT );
			// No track is created for the contents session type. The thread still drains the queue
			// and its chunks are discarded.
			if( AppManager.getInstance().sessionInfo.sessionType != AppManager.SessionType.SessionType_Contents) {
				track = new AudioTrack( AudioManager.STREAM_VOICE_CALL, this.sampleRate, 
						channelConfig, AudioFormat.ENCODING_PCM_16BIT,
					    minBufferSize, AudioTrack.MODE_STREAM );
			
			    
			    track.stop();
			    track.play();
			    track.setStereoVolume( volume, volume );
			}
		    
		    // 바이트 단위의 최소 버퍼 사이즈를 샘플 수로 환산한 뒤 절반을 한 번에 쓸 크기로 한다.
		    frameSize = (int) (((float)minBufferSize) / 2.0f / 2.0f);
		    
		    // 최소 버퍼 사이즈는 바이트 단위이므로 2바이트 = 1샘플로 계산한 재생 시간의 절반
		    bufferMillis = (int) (((float)minBufferSize) / ((float)this.sampleRate * (float)this.channelCount * 2.0f ) / 2.0f * 1000.0f);

		    if( playThread == null ) {
		    	playThread = new Thread( new PlaybackRunnable() );
		    	playThread.start();
		    }

		    // Example: a 2560-byte minimum buffer at 16 kHz mono gives a frameSize of 640 samples
		    // and a bufferMillis of 40, so the thread sleeps 36 ms per chunk.
		    DebugLog.info( "Ta.PlayAudio", "## AudioTrack minimum buffer size : " + minBufferSize + " / time : " + bufferMillis );
		    
		} catch( Exception e ) {
			DebugLog.error( "Ta.PlayAudio", "InitAudio Error : " + e.getMessage() );
		}
		
	}
	
	@Override
	public void finalize() {
		close();
	}
	
	public void close() {
		
		DebugLog.info( "Ta.PlayAudio", "PlayAudio close." );
		
		playThread = AppManager.interruptThread( playThread );
		
		// Calling close again after the track is released returns here.
		if( track == null ) return;
		
		track.stop();
		track.release();
		track = null;
	}
	
	/**
	 * 
	 * 입력된 shorts 의 프레임이 무음인지 확인한다.
	 * shorts 배열중 진폭 값이 50을 초과하는 것들이 6개 미만이면 무음으로 판단한다.
	 * 
	 * @param shorts 검사할 프레임
	 * @return 무음이면 true
	 */
	private boolean isSilentFrame( short[] shorts ){
		
		int ampCntOver50 = 0;		// 진폭값이 50을 초과하는 것의 갯수
		for( int i=0; i<shorts.length; i++ ){
			if( Math.abs( shorts[i] ) > 50 ) ampCntOver50++;
		}
		
		return ampCntOver50 < 6;
	}
	

	public void playFrame( short[] shorts ) {
		
		if( shorts == null ) return;
		// Frames that arrive before the thread exists, or after close, are dropped.
		if( playThread == null ) return;
		
		synchronized( lock ) {
			
			if( silenceFilter ){	// 음성이 아닌 오디오 신호를 짤라 내기위한 로직
				
				if( isSilentFrame( shorts ) )
					silentFrames++;
				else
					silentFrames = 0;
				
				// 무음이 아닌 프레임이 들어오면 대기 중인 프레임들을 재생한다.
				if( silentFrames == 0 ){
					// Held frames are queued ahead of the current one, so the start of speech
					// after a silence is not lost.
					while( pendingFrames.size() > 0 ){
						short[] pickedShorts = pendingFrames.poll();
							if(pickedShorts != null) frames.add( pickedShorts );
					}
				}
				
				if( silentFrames > 8 ){			// 무음이 9 프레임 이상이면 잠시 보류.
					pendingFrames.add( shorts );
					while( pendingFrames.size() > 3 )	// 보류중인 프레임의 갯수는 최대 3개로 한다.
						pendingFrames.poll();
				} else {										// 그 외에는 바로 플레이한다.
					frames.add( shorts );
				}
				
				if( silentFrames > 10000 ){
					silentFrames = 10000;		// 무음 프레임 갯수는 무한으로 증가하는 값이므로 적당한 값으로 설정해야 Overflow 방지.				
				}
			} else {
				frames.add( shorts );
			}
			
			// 저장된 short배열들이 너무 많은 경우 오래된 프레임을 버린다.
			if( frames.size() > 100 ) {
				// Past 100 queued frames the oldest are dropped down to 50, which keeps playback
				// delay bounded.
				int dropCount = 0;
				while( frames.size() > 50 ) {
					frames.poll();
					dropCount = dropCount+1;
				}
				if( dropCount != 0 )
					DebugLog.info( "Ta.PlayAudio", "## old audio frame drop : " + dropCount );
			}
		}
		
		return;
	}
	
	class PlaybackRunnable implements Runnable {
		
		private boolean running = false;
		private short[] currentFrame = null;
		private int frameOffset = 0;
		
		/**
		 * 큐에 쌓인 오디오 데이터를 한 버퍼 크기만큼 모아 재생하도록 시킨다.
		 * 
		 * @return AudioTrack 이 없어서 쓰지 못한 경우 true, 그렇지 않으면 false 를 반환한다.
		 */
		private boolean writeNextChunk() {
			int copyCnt = 0;
			try {
				synchronized( lock ) {
					// Gathers frameSize samples across queued frames. A partly used frame and its
					// offset carry over to the next call.
					short[] chunk = new short[frameSize];
					
					while( true ) {
						if( currentFrame == null ) {
							currentFrame = frames.poll();
							frameOffset = 0;
						}
						if( currentFrame == null ) {		// 큐가 비어 있는지 확인
							break;
						}
						
						int needCnt = frameSize - copyCnt;
						
						if( currentFrame.length - frameOffset < needCnt ) {
							System.arraycopy( currentFrame, frameOffset, chunk, copyCnt, currentFrame.length - frameOffset );
							copyCnt += currentFrame.length - frameOffset;
							currentFrame = null;
							frameOffset = 0;
							continue;
						} else {
							System.arraycopy( currentFrame, frameOffset, chunk, copyCnt, needCnt );
							copyCnt = frameSize;
							frameOffset += needCnt;
							if( frameOffset == currentFrame.length ) {
								currentFrame = null;
							}
						}
						
						break;
					}
					
					for( int i = 0; i < copyCnt; i++ ) {
						chunk[i] *= volume;
					}
					
					if( copyCnt != chunk.length ) {
			            Arrays.fill(chunk, copyCnt, frameSize - 1, (short) 0);
			        }
					
					// Without a track the samples are still taken from the queue, then discarded.
					if( track == null ) return true;
					
					track.write( chunk, 0, chunk.length );
					
				}
			} catch( Exception e ) {
				DebugLog.error( "Ta.PlayAudio", "RunnableAudioPlaying::doPlaying() : " + e.toString() );
				e.printStackTrace();
			}
			
			return false;
		}
		
		@Override
		public void run() {
			running = true;
			
			try {
				int sleepTime = (int)((float)bufferMillis * 0.9f);
				
				DebugLog.info( "Ta.PlayAudio", "audio play thread start.. " + sleepTime );
				
				while( running && !playThread.isInterrupted() ) {
					Thread.sleep( sleepTime );
					writeNextChunk();
				}
			} catch( Exception e ) {
			}
		}
	}
	
	public void setVolume( float vol ) {
		DebugLog.info( "Ta.PlayAudio", "PlayAudio setVolume : " + volume + " -> " + vol );
		volume = vol;
	}
	
	/**
	 * 
	 * silent 필터가 동작하고 있는 상태라면
	 * 무음 프레임 카운트와 보류중인 프레임들을 초기화한다.
	 * 
	 */
	public void clearPending(){
		if( silenceFilter ){
			silentFrames = 0;
			pendingFrames.clear();
		}
	}
	
}
