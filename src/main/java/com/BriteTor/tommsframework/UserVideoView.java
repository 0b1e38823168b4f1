/*
 * Presents a video call screen. Remote media arrives through the AppManager media callback and
 * goes to a VideoAudioPlayer that decodes into a SurfaceView, while the local camera and
 * microphone run through a VACapture attached to an off-screen TextureView. An OverlayView above
 * the video paints a black backdrop with a logo, audio-only or no-video image, a moving-mode frame
 * or marker, and a pulsing mic-mute icon; a TextOverlayView can draw multi-line text. frameRect is
 * the area given to the video and displayRect the aspect-fitted rectangle it actually fills; both
 * feed overlay drawing and the mapping of touch points to stream positions. Capture exists only
 * after initCameraPreview has been called and its texture has become available; until then most
 * capture calls do nothing.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.BriteTor.tommsframework.UVCCamera.USBMonitor;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts the remote video SurfaceView, a hidden local camera preview and two overlay views. It also
 * routes AppManager media callbacks into the player and the capture controller.
 */
public class UserVideoView extends FrameLayout
{
	private View layoutView = null;
	private OverlayView overlayView = null;
	private TextOverlayView textOverlayView = null;
	private SurfaceView videoSurfaceView = null;
	public SurfaceHolder surfaceHolder = null;
	private TextureView previewTextureView = null;
	/**
	 * Created lazily when the preview texture first becomes available; null until then, which is
	 * why most capture calls check it first.
	 */
	private VACapture cameraController = null;
	/**
	 * Created in initViews, and recreated by onMpsVideoStartOrStop if it is ever null.
	 */
	private VideoAudioPlayer mpsPlayer = null;
	/**
	 * Area the video is fitted into; starts as the full landscape display and is replaced by
	 * setFrame.
	 */
	private Rect frameRect = null;
	/**
	 * Aspect-fitted rectangle of the video inside frameRect, guarded by its own lock; the overlay
	 * paints its black backdrop and moving-mode frame over it.
	 */
	private Rect displayRect = new Rect();
	private Timer micMuteTimer = null;
	private Bitmap micMuteBitmap = null;
	/**
	 * Alpha value and per-tick change for the mic-mute pulse, both changed from the Timer thread.
	 */
	private int micMuteAlpha = 0;
	private int micMuteStep = 10;
	private Paint micMutePaint = null;
	private Timer delayTimer = null;

	public UserVideoView(Context context)
	{
		super(context);

		initViews(context);
	}

	/**
	 * Builds the player bound to the video SurfaceHolder and starts it. Its restart listener hides
	 * the logo once video restarts; the work is posted so the overlay change runs on this view's
	 * UI thread, whatever thread the player calls from.
	 */
	private void createMpsPlayer(int displayWidth, int displayHeight)
	{
		mpsPlayer = new VideoAudioPlayer();
		mpsPlayer.setSurfaceHolder(surfaceHolder);
		
		DebugLog.info("UserVideoView", " createVAPlayMPS setScreenSize x: " + displayWidth + " y: " + displayHeight);
		mpsPlayer.setScreenSize(displayWidth, displayHeight);
		mpsPlayer.setRestartListener(new VideoAudioPlayer.RestartListener()
		{
			@Override
			public void onVideoRestart()
			{
				DebugLog.info("UserVideoView", "#### called onFirstKeyFrameReceive.");
				post(new Runnable()
				{
					@Override
					public void run()
					{
						setLogoVisible(false);
					}
				});
			}
		});
		mpsPlayer.start();
	}

	/**
	 * Order matters: the layout is added first, then the overlay on top, then the text overlay, so
	 * later children draw above the video. The surface callback is registered before the player
	 * exists, so its null checks cover an early surface event. The longer display side is always
	 * taken as width, e.g. a 1080x1920 portrait display gives a 1920x1080 frame.
	 */
	public void initViews(Context context)
	{
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layoutView = layoutInflater.inflate(R.layout.main_user_video, null);
		addView(layoutView);

		overlayView = new OverlayView(context);
		addView(overlayView);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		overlayView.setLayoutParams(params);
		overlayView.bringToFront();

		textOverlayView = new TextOverlayView(context);
		addView(textOverlayView);

		videoSurfaceView = (SurfaceView)findViewById(R.id.VideoView);
		surfaceHolder = videoSurfaceView.getHolder();
		surfaceHolder.addCallback(new SurfaceHolder.Callback()
		{
			@Override
			public void surfaceDestroyed(SurfaceHolder holder)
			{
				DebugLog.info("UserVideoView", "holderVideoView_ surfaceDestroyed " + holder);
				if( mpsPlayer != null )
					mpsPlayer.pauseVideoDecoding();
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder)
			{
				DebugLog.info("UserVideoView", "holderVideoView_ surfaceCreated " + holder);
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
			{
				DebugLog.info("UserVideoView", "holderVideoView_ surfaceChanged " + holder + ", format : " + format + ", width : " + width + ", height : " + height );
				if( mpsPlayer != null )
					mpsPlayer.changeSurface(holder);
			}
		});

		Point dispSize = new Point();
		((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(dispSize);
		DebugLog.info("UserVideoView", "initialize() dispSize.x = " + dispSize.x + " dispSize.y = " + dispSize.y);

		int displayWidth = 0;
		int displayHeight = 0;
		if( dispSize.x > dispSize.y )
		{
			displayWidth = dispSize.x;
			displayHeight = dispSize.y;
		}
		else
		{
			displayWidth = dispSize.y;
			displayHeight = dispSize.x;
		}

		// streamListener has a field initializer, which Java runs before the constructor body, so
		// it is already assigned when passed here.
		AppManager.getInstance().setAudioCallback(streamListener);
		createMpsPlayer(displayWidth, displayHeight);

		synchronized( displayRect )
		{
			displayRect.left = 0;
			displayRect.top = 0;
			displayRect.right = displayWidth;
			displayRect.bottom = displayHeight;
		}

		frameRect = new Rect(0, 0, displayWidth, displayHeight);
	}
	
	/**
	 * Must be called after construction for any capture to happen.
	 */
	public void initCameraPreview(final Context context)
	{
		previewTextureView = (TextureView)findViewById(R.id.MainCamPreview);

		previewTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener()
		{
			@Override
			public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height)
			{
				DebugLog.info("UserVideoView", "viewCamPreview_ onSurfaceTexture Available ");
				// First availability creates the capture controller; later ones, after the texture
				// was destroyed and recreated, only rebind the existing controller to the new
				// texture.
				if( cameraController == null )
				{
					Point dispSize = new Point();
					((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(dispSize);

					// The preview is 30% of each display dimension, e.g. 576x324 on a 1920x1080
					// display, and negative margins of the same size push it fully above and left
					// of the view.
					int previewWidth = (int)(dispSize.x * 0.3);
					int previewHeight = (int)(dispSize.y * 0.3);

					FrameLayout.LayoutParams pParams = new FrameLayout.LayoutParams(previewWidth, previewHeight);

					// keep the preview surface off screen
					pParams.setMargins(-previewWidth, -previewHeight, 0, 0);

					previewTextureView.setLayoutParams(pParams);

					cameraController = new VACapture(context);

					cameraController.startCapture(texture);
				}else {
					cameraController.resetSurface(texture);
				}
			}

			@Override
			public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
			{
				DebugLog.info("UserVideoView", "viewCamPreview_ onSurfaceTexture Size Changed ");
			}

			@Override
			public boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
			{
				DebugLog.info("UserVideoView", "viewCamPreview_ onSurfaceTexture Destroyed " + texture);
				if( cameraController != null )
					cameraController.releaseSurface(texture);
				// Returning false tells TextureView not to release the SurfaceTexture itself,
				// leaving that to the capture controller through releaseSurface.
				return false;
			}

			@Override
			public void onSurfaceTextureUpdated(SurfaceTexture texture)
			{
			}
		});
	}

	public boolean isCameraStreaming()
	{
		if( cameraController == null )
			return false;
		return cameraController.isVideoCapturing();
	}
	
	public boolean isAudioCapturing()
	{
		if( cameraController == null )
			return false;
		return cameraController.isAudioCapturing();
	}
	
	/**
	 * Message 11 is posted to AppManager whenever either medium is turned on, even if the
	 * controller does not exist yet; turning both off only reaches the controller.
	 * streamListener.setSendMedia follows the same steps.
	 */
	public void enableStream(boolean enableCam, boolean enableMic)
	{
		DebugLog.info("UserVideoView", "UserVideoView.enableStream video : " + enableCam + " audio : " + enableMic);
		if( enableCam || enableMic )
		{
			
			{
				AppManager.getInstance().postMessageInt(11, 0);
			}
			if( cameraController == null )
				return;
			cameraController.enableStream(enableCam, enableMic);
		}
		else
		{
			if( cameraController == null )
				return;
			cameraController.enableStream(enableCam, enableMic);
		}
	}

	/**
	 * Fits the received video into frameRect, keeping its aspect ratio and centering it. Example:
	 * frame 1920x1080 and video 1280x960 give width scale 1.5 and height scale 1.125; the smaller,
	 * 1.125, yields 1440x1080 placed at left 240, top 0. Nothing changes when the surface already
	 * has the target size.
	 */
	private synchronized void updateVideoLayout()
	{
		if( videoSurfaceView == null )
			return;
		if( mpsPlayer == null )
			return;
		
		Point receivedVideoSize = mpsPlayer.getVideoSize();
		DebugLog.info("UserVideoView", "updateUserVideoViewPosition " + receivedVideoSize);

		float scale = 1.0f;
		float widthScale = (float)frameRect.width() / receivedVideoSize.x;
		float heightScale = (float)frameRect.height() / receivedVideoSize.y;
		if( widthScale > heightScale )
			scale = heightScale;
		else
			scale = widthScale;
		
		synchronized( displayRect )
		{
			int width = 0;
			int height = 0;
			
			// Equal scales mean matching aspect ratios, so the frame size is used exactly and
			// float rounding cannot shrink it by a pixel.
			if( widthScale == heightScale )
			{
				width = frameRect.width();
				height = frameRect.height();
			}
			else
			{
				width = (int)(receivedVideoSize.x * scale);
				height = (int)(receivedVideoSize.y * scale);

			}

			DebugLog.info("UserVideoView", "updateUserVideoViewPosition preferred width : " + width + " / height " + height);
			DebugLog.info("UserVideoView", "updateUserVideoViewPosition userVideoView width : " + videoSurfaceView.getWidth() + " / height " + videoSurfaceView.getHeight());
			if( width != videoSurfaceView.getWidth() ||
					height != videoSurfaceView.getHeight() )
			{
				displayRect.left = (int)((frameRect.width() - width) / 2.0f);
				displayRect.top = (int)((frameRect.height() - height) / 2.0f);
				displayRect.right = displayRect.left + width;
				displayRect.bottom = displayRect.top + height;

				videoSurfaceView.setLayoutParams(new FrameLayout.LayoutParams(displayRect.width(), displayRect.height()));
				
				// The new layout params set only the surface's size; its offset comes from padding
				// on the container layout.
				FrameLayout userOnLayout = (FrameLayout)findViewById(R.id.main_user_video);
				userOnLayout.setPadding(displayRect.left, displayRect.top, 0, 0);

				DebugLog.info("UserVideoView", "updateUserVideoViewPosition change userVideoViewPosition " + displayRect);
			}
		}
	}

	/**
	 * Returns the stored Rect itself, so a caller that changes it changes frameRect.
	 */
	public synchronized Rect getFrame()
	{
		return frameRect;
	}

	/**
	 * Only records the rect, by reference, and moves the layout and overlay views; the video is
	 * refitted to it only when updateVideoPosition runs. The text overlay is not moved.
	 */
	public synchronized void setFrame(final Rect rect)
	{
		if( rect == null )
			return;

		DebugLog.info("UserVideoView", "setFrame : " + rect.toString());
		frameRect = rect;
		post(new Runnable()
		{
			@Override
			public void run()
			{
				layoutView.setX(rect.left);
				layoutView.setY(rect.top);
				layoutView.setLayoutParams(new FrameLayout.LayoutParams(rect.width(), rect.height()));
				overlayView.setX(rect.left);
				overlayView.setY(rect.top);
				overlayView.setLayoutParams(new FrameLayout.LayoutParams(rect.width(), rect.height()));

			}
		});
	}

	/**
	 * Posted because it changes layout params, which Android requires on the UI thread;
	 * setLayoutSize in streamListener calls this after a new video size arrives.
	 */
	public void updateVideoPosition()
	{
		post(new Runnable()
		{
			@Override
			public void run()
			{
				updateVideoLayout();
			}
		});
	}

	/**
	 * Returns the screen to its idle state: logo shown, mic-mute pulse stopped, playback and
	 * capture stopped. It differs from release only in also cancelling delayTimer.
	 */
	public void stopAll()
	{
		if( delayTimer != null )
		{
			delayTimer.cancel();
			delayTimer = null;
		}
		setLogoVisible(true);
		stopShowMicMute();
		if( mpsPlayer != null )
			mpsPlayer.stop();
		if( cameraController != null )
			cameraController.stop();
	}


	public void release()
	{
		setLogoVisible(true);
		stopShowMicMute();

		if( mpsPlayer != null )
			mpsPlayer.stop();

		if( cameraController != null )
			cameraController.stop();
	}

	/**
	 * Moving mode draws a red frame around displayRect; leaveMovingMode clears both the frame and
	 * the mode.
	 */
	public void enterMovingMode()
	{
		DebugLog.info("UserVideoView", " enterMovingMode");
		overlayView.setRectMode();
		overlayView.invalidate();
	}

	public void leaveMovingMode()
	{
		DebugLog.info("UserVideoView", " leaveMovingMode");
		overlayView.setNoneMode();
		overlayView.invalidate();
	}

	/**
	 * Shows a marker bitmap centered on the given point; updateUserMovingMode switches between the
	 * move and on images and moves it, and leaveUserMovingMode clears the mode.
	 */
	public void enterUserMovingMode(Point position)
	{
		DebugLog.info("UserVideoView", " enterUserMovingMode");
		overlayView.setPointMode(position);
		overlayView.invalidate();
	}

	public void leaveUserMovingMode()
	{
		DebugLog.info("UserVideoView", " leaveUserMovingMode");
		overlayView.clearMode();
		overlayView.invalidate();
	}

	public void updateUserMovingMode(boolean highlight, Point position)
	{
		DebugLog.info("UserVideoView", " updateUserMovingMode");
		overlayView.setHighlight(highlight, position);
		overlayView.invalidate();
	}

	/**
	 * Showing the logo also drops any moving-mode overlay, because OverlayView.setLogo resets the
	 * mode.
	 */
	public void setLogoVisible(boolean show, boolean novideo)
	{
		DebugLog.info("UserVideoView", " showLogo show: " + show + " novideo: " + novideo);
		overlayView.setLogo(show, novideo);
		overlayView.invalidate();
	}
	
	public void setLogoVisible(boolean show)
	{
		DebugLog.info("UserVideoView", " showLogo show: " + show);
		overlayView.setLogo(show, false);
		overlayView.invalidate();
	}


	public synchronized Rect getVideoRealDisplayRect()
	{
		return mpsPlayer.getVideoRect();
	}

	/**
	 * Maps a screen point into the player's stream coordinates by removing the video rectangle's
	 * offset and dividing by the video scale and the view scale ratio. Example: point (500, 300)
	 * with the video rect at left 240, top 0 gives (260, 300); with video scale 1.5 and ratio 1.0
	 * that becomes (173, 200). Points left of or above the video, or a missing player, give (-1,
	 * -1).
	 */
	private Point convertToMpsPosition(Point screenPosition)
	{
		if( mpsPlayer == null )
			return new Point(-1, -1);

		Rect realDisplayRect = mpsPlayer.getVideoRect();
		Point realDisplayPosition = new Point();
		realDisplayPosition.x = screenPosition.x - realDisplayRect.left;
		realDisplayPosition.y = screenPosition.y - realDisplayRect.top;
		
		if( realDisplayPosition.x < 0 || realDisplayPosition.y < 0 )
			return new Point(-1, -1);

		float userViewScale = mpsPlayer.getScaleRatio();
		Point mpsPosition = new Point((int)(realDisplayPosition.x / mpsPlayer.getVideoScale() / userViewScale),
				(int)(realDisplayPosition.y / mpsPlayer.getVideoScale() / userViewScale));

		DebugLog.info("UserVideoView", "## conver screen position to mps position : " + screenPosition + " -> " + realDisplayPosition + " -> " + mpsPosition);
		return mpsPosition;
	}
	
	/**
	 * Returns 0 when AppManager finds no user at the mapped position.
	 */
	public long getIdAtPoint(Point screenPosition)
	{
		Point mpsPosition = convertToMpsPosition(screenPosition);
		User2 user = AppManager.getInstance().getUserByPosition(mpsPosition);
		if( user == null )
			return 0;
		return user.getUserCode();
	}
	
	public int getStreamIndexAt(Point screenPosition)
	{
		Point mpsPosition = convertToMpsPosition(screenPosition);
		return AppManager.getInstance().getLayoutIndex(mpsPosition);
	}

	/**
	 * Missing keys count as false. In a contents session a start first silences current output:
	 * with mac_start the surface is detached and audio paused, otherwise video and audio decoding
	 * pause. The player is then recreated or restarted if needed. A start re-requests video and
	 * enables the delay check unless there is no video; the logo is hidden here only in audio-only
	 * mode, otherwise only the restart listener hides it. A stop disables the delay check and
	 * shows the logo with the no-video flag.
	 */
	public void onMpsVideoStartOrStop(HashMap<String, Object> errInfo)
	{
		Boolean isStart = false;
		Boolean isNoVideo = false;
		if( errInfo.get("start") != null )
			isStart = (Boolean)errInfo.get("start");
		if( errInfo.get("novideo") != null )
			isNoVideo = (Boolean)errInfo.get("novideo");
		Boolean isMac = errInfo.get("mac_start") != null ? (Boolean)errInfo.get("mac_start") : false;

		if( AppManager.getInstance().sessionInfo.sessionType == AppManager.SessionType.SessionType_Contents && isStart )
		{
			if( isMac )
			{
				mpsPlayer.changeSurface(null);
				mpsPlayer.pauseAudioDecoding();
			}
			else
			{
				mpsPlayer.pauseVideoDecoding();
				mpsPlayer.pauseAudioDecoding();
			}
		}

		// The player is rebuilt with the same landscape sizing as initViews.
		if( mpsPlayer == null )
		{
			Point dispSize = new Point();
			((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(dispSize);
			DebugLog.info("UserVideoView", "initialize() dispSize.x = " + dispSize.x + " dispSize.y = " + dispSize.y);
			int displayWidth = 0;
			int displayHeight = 0;
			if( dispSize.x > dispSize.y )
			{
				displayWidth = dispSize.x;
				displayHeight = dispSize.y;
			}
			else
			{
				displayWidth = dispSize.y;
				displayHeight = dispSize.x;
			}
			
			createMpsPlayer(displayWidth, displayHeight);

			DebugLog.info("UserVideoView", "onMPSVideoStartOrStop call createVAPlayMPS");
		}
		else if( !mpsPlayer.isRunning() )
		{
			mpsPlayer.start();
			DebugLog.info("UserVideoView", "onMPSVideoStartOrStop vaPlayMPS start");
		}


		if( isMac ){
			mpsPlayer.resetLastVideoTime();
		}

		DebugLog.info("UserVideoView", "onMPSVideoStartOrStop started: " + isStart + " novideo: " + isNoVideo);
		if( isStart )
		{
			mpsPlayer.requestRestartVideoReceive();

			mpsPlayer.setDelayCheckEnabled(!isNoVideo);
			if( AppManager.getInstance().isAudioOnly() )
			{
				setLogoVisible(!isStart, isNoVideo);
			}
		}
		else
		{
			mpsPlayer.setDelayCheckEnabled(false);
			setLogoVisible(!isStart, isNoVideo);
		}
	}

	public void setPreviewVisible(boolean bVisible)
	{
		if( cameraController != null )
		{
			cameraController.setVideoConfig(bVisible);
		}
	}

	/**
	 * Does nothing while a pulse is already running. The timer ticks every 500 ms on its own
	 * thread and sends message 1 so the overlay redraws on the handler's thread.
	 */
	public void startShowMicMute()
	{
		DebugLog.info("UserVideoView", " startShowMicMute()");
		if( micMuteTimer != null )
			return;

		if( micMuteBitmap == null )
			micMuteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_mic_mute);

		micMuteAlpha = 0;
		micMuteStep = 10;
		micMutePaint = new Paint();
		micMuteTimer = new Timer();
		micMuteTimer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				// pulse the mic mute icon between alpha 0 and 100
				micMuteAlpha += micMuteStep;
				// The first rise goes in steps of 10 (10, 20, ... 100, ten ticks); afterwards the
				// icon falls and rises in steps of 5. Paint alpha runs to 255, so even at 100 the
				// icon stays partly transparent.
				if(micMuteAlpha >= 100)
				{
					micMuteAlpha = 100;
					micMuteStep = -5;
				}
				if( micMuteAlpha <= 0 )
				{
					micMuteAlpha = 0;
					micMuteStep = 5;
				}
				// Read into a local because stopShowMicMute can null the field from another thread
				// between the check and the use.
				Paint paint = micMutePaint;
				if( paint != null )
					paint.setAlpha(micMuteAlpha);

				Message msg = new Message();
				msg.what = 1;
				messageHandler.sendMessage(msg);
			}
		}, 0, 500);
	}

	/**
	 * Clearing the bitmap is what removes the icon, since onDraw draws it only when non-null; the
	 * final message 1 redraws without it. Returns at once when no pulse is running.
	 */
	public void stopShowMicMute()
	{
		if( micMuteTimer == null )
			return;

		if( micMuteBitmap != null )
			micMuteBitmap = null;
		micMutePaint = null;
		micMuteTimer.cancel();
		micMuteTimer = null;

		Message msg = new Message();
		msg.what = 1;
		messageHandler.sendMessage(msg);
	}

	public void setMute(boolean shouldMute)
	{
		if( mpsPlayer != null )
			mpsPlayer.setMuted(shouldMute);
	}

	public void setGain(float gain)
	{
		if( mpsPlayer != null )
			mpsPlayer.setOutputGain(gain);
	}

	/**
	 * Volume keys: the playback gain kept in AppConfig moves by a tenth, within 0..1.
	 */
	public void volumeUp()
	{
		stepGain(0.1f);
	}

	public void volumeDown()
	{
		stepGain(-0.1f);
	}

	/**
	 * The clamped value is saved back to AppConfig's threshold before being applied, so the next
	 * step starts from it: 0.95 stepped up gives 1.0, not 1.05.
	 */
	private void stepGain(float step)
	{
		AppConfig c = AppConfig.getInstance();
		float gain = Math.max(0.0f, Math.min(1.0f, c.getThreshold() + step));
		c.setThreshold(gain);
		setGain(gain);
	}

	/**
	 * Redraws through messageHandler rather than invalidate, so it can be called off the UI
	 * thread.
	 */
	public void setAudioOnly(boolean audioOnly)
	{
		DebugLog.info("UserVideoView", "## set audio only : " + audioOnly);
		overlayView.setAudioOnly(audioOnly);

		Message msg = new Message();
		msg.what = 1;
		messageHandler.sendMessage(msg);
	}
	
	public void enableCamera()
	{
		cameraController.enableVideoStream(true);
	}

	public void disableCamera()
	{
		cameraController.enableVideoStream(false);
	}

	/**
	 * Pauses decoding and video capture but leaves audio capture running; the mic-mute pulse is
	 * stopped only when a capture controller exists.
	 */
	public void stopStreaming()
	{
		if( mpsPlayer != null )
			mpsPlayer.pauseVideoDecoding();

		if( cameraController != null )
		{
			cameraController.pauseVideoCapture();
			stopShowMicMute();
		}
	}

	/**
	 * Detaches the player's output surface, resumes video capture and makes the mic-mute pulse
	 * match the local user's muted state.
	 */
	public void resetPlayback()
	{

		if( mpsPlayer != null )
			mpsPlayer.changeSurface(null);

		if( cameraController != null )
		{
			cameraController.resumeVideoCapture();
		}

		if( AppManager.getInstance().sessionInfo.myUser.isMuted() )
			startShowMicMute();
		else
			stopShowMicMute();
	}

	public void pauseAudioCapture()
	{
		if( cameraController != null )
		{
			DebugLog.info("UserVideoView", " pauseAudioCapture()");
			cameraController.pauseAudioCapture();
		}
	}
	
	public void resumeAudioCapture()
	{
		if( cameraController != null )
		{
			DebugLog.info("UserVideoView", " resumeAudioCapture()");
			cameraController.resumeAudioCapture();
		}
	}

	public void pauseAudioDecoding()
	{
		if( mpsPlayer != null )
		{
			DebugLog.info("UserVideoView", " pauseAudioDecoding()");
			mpsPlayer.pauseAudioDecoding();
		}
	}
	
	public void resumeAudioDecoding()
	{
		if( mpsPlayer != null )
		{
			DebugLog.info("UserVideoView", " resumeAudioDecoding()");
			mpsPlayer.resumeAudioDecoding();
		}
	}

	/**
	 * Reports the player's delay-check flag, which onMpsVideoStartOrStop turns on for a start with
	 * video and off for a stop; false without a player.
	 */
	public boolean getMPSVideoReceiveStatus()
	{
		boolean received = false;
		if( mpsPlayer != null ) {
			received = mpsPlayer.isDelayCheckEnabled();
			DebugLog.info("UserVideoView", " getMPSVideoReceiveStatus() " + received);
		}

		return received;
	}

	public void setUsbCtrlBlock(USBMonitor.UsbControlBlock ctrlBlock)
	{
		if( cameraController != null )
		cameraController.setUsbControlBlock(ctrlBlock);
	}

	// message 1 redraws the overlay view, message 2 redraws the text overlay view
	public Handler messageHandler = new Handler()
	{
		// The no-argument Handler binds to the looper of the thread that constructs this view, so
		// both redraws run on that thread.
		@Override
		public void handleMessage(Message msg)
		{
			if( msg.what == 1 )
			{
				DebugLog.info("UserVideoView", " handleMessage() kOverlayViewInvalidateMessage");
				overlayView.invalidate();
			}
			else if( msg.what == 2 )
			{
				textOverlayView.invalidate();
			}
		}
	};

	/**
	 * Draws everything above the video: backdrop image, moving-mode frame or marker and the
	 * mic-mute icon, in view-local coordinates.
	 */
	private class OverlayView extends View
	{
		private boolean rectVisible = false;
		private Paint rectPaint = null;
		private Rect viewRect = null;

		public OverlayView(Context context)
		{
			super(context);

			moveBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_video_move);
			onBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_video_on);

			logoBitmap = TommsClient.getInstance().getLogo();
			audioOnlyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_audio_only);
			noVideoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_no_video);
			
			// Before layout getX and getWidth return 0, so this starts as an empty rect; onLayout
			// and onSizeChanged fill it in.
			viewRect = new Rect((int)getX(), (int)getY(), (int)(getX() + getWidth()), (int)(getY() + getHeight()));
			rectPaint = new Paint();
			rectPaint.setColor(Color.RED);
			rectPaint.setAlpha(255);
			rectPaint.setStrokeWidth(10);
			rectPaint.setDither(true);
			rectPaint.setStyle(Paint.Style.STROKE);
			rectPaint.setAntiAlias(true);
			
			blackPaint = new Paint();
			blackPaint.setColor(Color.BLACK);
			blackPaint.setAlpha(255);
			
			logoPaint = new Paint();
			logoPaint.setColor(Color.CYAN);
			logoPaint.setAlpha(255);
			
			noVideoPaint = new Paint();
			noVideoPaint.setColor(Color.CYAN);
			noVideoPaint.setAlpha(255);
		}

		// 0: none, 1: rectangle frame, 2: point marker
		private int overlayMode = 0;
		private Point targetPoint = null;
		/**
		 * These field initializers run before the constructor body even though they appear after
		 * it, so the bitmaps and paints the constructor assigns are not reset to null.
		 */
		private Bitmap moveBitmap = null;
		private Bitmap onBitmap = null;
		private boolean onState = false;
		

		private boolean drawLogo = true;
		private Bitmap logoBitmap = null;
		private Paint blackPaint = null;
		
		private boolean audioOnly = false;
		private Bitmap audioOnlyBitmap = null;
		private Paint logoPaint = null;
		
		private boolean noVideo = false;
		private Bitmap noVideoBitmap = null;
		private Paint noVideoPaint = null;

		/**
		 * Centers the bitmap at natural size when it fits; otherwise it scales it to fit 80% of
		 * the view. Example: a 1000x400 bitmap in an 800x600 view gives left -100, so scale is
		 * min(640/1000, 480/400) = 0.64, a 640x256 rect at left 80, top 172.
		 */
		private RectF getLogoRect(Bitmap logoBit)
		{
			int logoLeft = (int)((viewRect.width() - logoBit.getWidth()) / 2.0f);
			int logoTop = (int)((viewRect.height() - logoBit.getHeight()) / 2.0f);

			RectF logoRect = null;
			if( logoLeft >= 0 && logoTop >= 0 )
			{
				logoRect = new RectF(logoLeft, logoTop, logoLeft + logoBit.getWidth(), logoTop + logoBit.getHeight());
			}
			else
			{
				// bitmap larger than the view: fit it into 80% of the view
				float viewWidth = viewRect.width() * 0.8f;
				float viewHeight = viewRect.height() * 0.8f;

				float scaleX = viewWidth / logoBit.getWidth();
				float scaleY = viewHeight / logoBit.getHeight();
				float scale = 1.0f;
				if( scaleX > scaleY )
					scale = scaleY;
				else
					scale = scaleX;

				float scaledLogoWidth = logoBit.getWidth() * scale;
				float scaledLogoHeight = logoBit.getHeight() * scale;

				logoLeft = (int)((viewRect.width() - scaledLogoWidth) / 2.0f);
				logoTop = (int)((viewRect.height() - scaledLogoHeight) / 2.0f);

				logoRect = new RectF(logoLeft, logoTop, logoLeft + scaledLogoWidth, logoTop + scaledLogoHeight);
			}
			return logoRect;
		}
		
		/**
		 * Picks at most one backdrop image: in audio-only mode the audio-only image when there is
		 * no video or the logo is hidden, else the logo; otherwise the no-video image, else the
		 * logo if drawLogo is set. With none chosen nothing is painted and the video shows
		 * through. Each image sits on a black fill over the whole canvas.
		 */
		@Override
		protected void onDraw(Canvas canvas)
		{
			DebugLog.info("UserVideoView", "## draw audio only... drawLogo : " + drawLogo + " / audioOnly : " + audioOnly + " / novideo_ : " + noVideo);
			if( audioOnly )
			{
				if( noVideo || !drawLogo )
				{
					int logoLeft = (int)((viewRect.width() - audioOnlyBitmap.getWidth()) / 2.0f);
					int logoTop = (int)((viewRect.height() - audioOnlyBitmap.getHeight()) / 2.0f);
					
					canvas.drawColor(Color.BLACK);
					canvas.drawRect(displayRect, blackPaint);
					canvas.drawBitmap(audioOnlyBitmap, null, getLogoRect(audioOnlyBitmap), null);
				}
				else
				{
					int logoLeft = (int)((viewRect.width() - logoBitmap.getWidth()) / 2.0f);
					int logoTop = (int)((viewRect.height() - logoBitmap.getHeight()) / 2.0f);
					
					canvas.drawColor(Color.BLACK);
					canvas.drawRect(displayRect, blackPaint);
					canvas.drawBitmap(logoBitmap, null, getLogoRect(logoBitmap), null);
				}
			}
			else
			{
				if( noVideo )
				{
					int logoLeft = (int)((viewRect.width() - noVideoBitmap.getWidth()) / 2.0f);
					int logoTop = (int)((viewRect.height() - noVideoBitmap.getHeight()) / 2.0f);

					canvas.drawColor(Color.BLACK);
					canvas.drawRect(displayRect, blackPaint);
					canvas.drawBitmap(noVideoBitmap, null, getLogoRect(noVideoBitmap), null);
				}
				else if( drawLogo )
				{
					int logoLeft = (int)((viewRect.width() - logoBitmap.getWidth()) / 2.0f);
					int logoTop = (int)((viewRect.height() - logoBitmap.getHeight()) / 2.0f);
					
					canvas.drawColor(Color.BLACK);
					canvas.drawRect(displayRect, blackPaint);
					canvas.drawBitmap(logoBitmap, null, getLogoRect(logoBitmap), null);
				}
			}
			
			DebugLog.info("UserVideoView", "## draw mode_ : " + overlayMode);
			if( overlayMode == 1 )
			{
				if( rectVisible )
				{
					DebugLog.info("UserVideoView", "onDraw : " + viewRect.toString());
					canvas.drawRect(displayRect, rectPaint);
				}
			}
			else if( overlayMode == 2 )
			{
				// The offset uses moveBitmap's size for either image, centering it on targetPoint.
				canvas.drawBitmap(onState ? onBitmap : moveBitmap, targetPoint.x - moveBitmap.getScaledWidth(canvas) / 2, targetPoint.y - moveBitmap.getScaledHeight(canvas) / 2, null);
			}
			
			if( micMuteBitmap != null )
			{
				// The mic-mute icon sits 10 px in from the right edge and 5 px below the top,
				// faded by micMutePaint.
				float drawX = viewRect.right - micMuteBitmap.getWidth() - 10;
				float drawY = viewRect.top + 5;
				canvas.drawBitmap(micMuteBitmap, drawX, drawY, micMutePaint);
			}
			
			super.onDraw(canvas);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom)
		{
			// The edges are relative to the parent; an unchanged layout keeps the previous values.
			if( !changed )
				return;

			synchronized( viewRect )
			{
				viewRect.left = left;
				viewRect.right = right;
				viewRect.top = top;
				viewRect.bottom = bottom;
				DebugLog.info("UserVideoView", "onLayout : " + viewRect.toString());
			}
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			// Keeps the current origin and only applies the new size.
			synchronized( viewRect )
			{
				viewRect.right = viewRect.left + w;
				viewRect.bottom = viewRect.top + h;
				DebugLog.info("UserVideoView", "onSizeChanged : " + viewRect.toString());
			}
		}

		public synchronized void setRectMode()
		{
			rectVisible = true;
			overlayMode = 1;
		}

		public synchronized void setNoneMode()
		{
			rectVisible = false;
			overlayMode = 0;
		}

		public synchronized void setPointMode(Point point)
		{
			overlayMode = 2;
			targetPoint = point;
		}

		/**
		 * Unlike setNoneMode, leaves rectVisible as it is.
		 */
		public synchronized void clearMode()
		{
			overlayMode = 0;
		}

		public synchronized void setHighlight(boolean highlight, Point position)
		{
			onState = highlight;
			targetPoint = position;
		}

		/**
		 * Showing the logo also resets the moving mode; the nested setNoneMode call reenters this
		 * object's lock, which Java allows.
		 */
		public synchronized void setLogo(boolean show, boolean novideo)
		{
			DebugLog.info("UserVideoView", "## overlay show logo : " + show);
			drawLogo = show;
			noVideo = novideo;
			if( show )
			{
				setNoneMode();
			}
		}

		public synchronized void setAudioOnly(boolean audio_only_)
		{
			audioOnly = audio_only_;
		}
	}

	/**
	 * Draws text split at newlines, starting 20 px right and 120 px below its top-left, each line
	 * lower by the font's descent minus ascent; nothing is drawn unless textVisible is set and
	 * text is non-null.
	 */
	private class TextOverlayView extends View
	{
		private TextPaint textPaint = null;
		private Rect textRect = null;
		private boolean textVisible = false;
		private String text = null;

		public TextOverlayView(Context context)
		{
			super(context);
			textRect = new Rect((int)getX(), (int)getY(), (int)(getX() + getWidth()), (int)(getY() + getHeight()));
			textPaint = new TextPaint();
			textPaint.setTextSize(30.0f);
			textPaint.setColor(Color.GREEN);
		}


		@Override
		protected void onDraw(Canvas canvas)
		{
			if( textVisible && text != null )
			{
				if( textVisible )
				{
					int textDrawX = textRect.left + 20;
					int textDrawY = textRect.top + 120;
					String[] texts = text.split("\n");
					for(String string: texts)
					{
						canvas.drawText(string, textDrawX, textDrawY, textPaint);
						textDrawY += (int)(textPaint.descent() - textPaint.ascent());
					}
				}
			}
			super.onDraw(canvas);
		}
	}

	/**
	 * Registered with AppManager in initViews; forwards incoming video, audio and mac-audio
	 * packets to the player and send settings to the capture controller, ignoring calls when the
	 * target is missing.
	 */
	private AppManager.MediaCallback streamListener = new AppManager.MediaCallback()
	{
		@Override
		public void setAudioOnly(boolean result) {
			if( cameraController == null )
				return;

			cameraController.setAudioOnly(result);
		}

		@Override
		public void onVideoPacket(PacketBuffer packetBuf) throws Exception {
			if( mpsPlayer != null )
				mpsPlayer.handleVideoPacket(packetBuf);
		}

		@Override
		public void onAudioPacket(PacketBuffer packetBuf) throws Exception {

			if( mpsPlayer != null )
				mpsPlayer.handleAudioPacket(packetBuf);
		}

		@Override
		public void setSendMedia(boolean camOn, boolean micOn) {
			DebugLog.info("UserVideoView", "enableStream video : " + camOn + " audio : " + micOn);
			if( camOn || micOn )
			{
				AppManager.getInstance().postMessageInt(11, 0);
			}
			if( cameraController == null )
				return;
			cameraController.enableStream(camOn, micOn);
		}

		// A new source size is stored in the player, then the surface is refitted on the UI
		// thread.
		@Override
		public void setLayoutSize(int i, int j) {
			DebugLog.info("UserVideoView", "setOriginalVideoSize width : " + i + " / height : " + j);
			if( mpsPlayer != null )
				mpsPlayer.setVideoSize(i, j);

			updateVideoPosition();
		}

		// Returns the player's decoded frame count, or 0 without a player.
		@Override
		public int getFrameRate() {
			int frameCount = 0;
			if( mpsPlayer != null )
			{
				frameCount = mpsPlayer.takeDecodedFrameCount();
			}
			return frameCount;
		}

		// UDP packets go to the player's mac audio path, alongside startMacAudio, stopMacAudio and
		// setMacVolume.
		@Override
		public void onUdpPacket(PacketBuffer packetBuf) throws Exception {
			if( mpsPlayer != null )
				mpsPlayer.handleMacAudioPacket(packetBuf);
		}

		@Override
		public void startMacAudio(byte protocol, int channelCount, byte sampleRate, byte bitsPerSample) {
			if( mpsPlayer != null )
				mpsPlayer.startMacAudio(protocol, channelCount, sampleRate, bitsPerSample);
		}

		@Override
		public void stopMacAudio() {
			if( mpsPlayer != null )
				mpsPlayer.stopMacAudio();
		}

		@Override
		public void setMacVolume(float gain) {
			if( mpsPlayer != null )
				mpsPlayer.setMacOutputGain(gain);
		}
	};

}
