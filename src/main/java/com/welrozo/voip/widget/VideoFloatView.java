/*
 * Floating overlay for a video call that holds a CameraView and an H264View inside a frame that is
 * resized on demand. createView stores the camera facing and resolution in statics, adds one
 * instance to the window manager and keeps it in mFv; the caller then wires media through
 * setSender. Dragging moves the window and records xRem and yRem, and a tap reopens the voice or
 * video screen with the stored extras. Resolution callbacks from the H264View resize the frame to
 * that aspect ratio within fixed bounds.
 */
package com.welrozo.voip.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.brameto.base.BaseApplication;
import com.brameto.base.utils.SDSizeUtils;
import com.welrozo.voip.R;
import com.welrozo.voip.activity.video.VideoActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;
import com.welrozo.voip.utils.RomUtil;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.dalromex.CameraView;
import com.dalromex.H264View;
import com.dalromex.VideoSender;
import com.dalromex.VideoSource;

public class VideoFloatView extends FrameLayout implements H264View.Callback {

	public CameraView mVideoFloatView;
	public H264View mVideoSurface;
	private RelativeLayout mVideoFloatLayout;

	/**
	 * Static so that toActVideo can pass the values from the last createView call to VideoActivity
	 * as extras.
	 */
	private static boolean isfront = true;
	private static int res = 0;
	private float mTouchStartX;
	private float mTouchStartY;
	private float x;
	private float y;
	private WindowManager wm;
	private WindowManager.LayoutParams wmParams;
	public static float xRem;
	public static float yRem;
	/**
	 * Last resolution from the H264View callback, packed as width in the high 16 bits and height
	 * in the low 16; it stays 0 until the first callback.
	 */
	private int mRemoteRes = 0;

	private final boolean isCanDrag = true;
	private boolean isDrag = true;
	private float xPre;
	private float yPre;
	/**
	 * Frame bounds in pixels, taken from SDSizeUtils.dp2px(150) and dp2px(200).
	 */
	private int maxWith = 0;
	private int maxHeight = 0;
	private static VideoFloatView mFv = null;

	public VideoFloatView(Context context) {
		super(context);
		this.wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		this.wmParams = ((BaseApplication) getContext().getApplicationContext()).getMywmParams();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_videofloatview, this);
		mVideoFloatView = (CameraView) findViewById(R.id.videocall_float_view);
		mVideoSurface = (H264View) findViewById(R.id.video_float_surface);
		mVideoFloatLayout = (RelativeLayout) findViewById(R.id.rl_back);
		mVideoSurface.setVisibility(View.VISIBLE);
		// Registers this view to receive onResolutionChanged.
		mVideoSurface.setCallback(this);
		maxWith = SDSizeUtils.dp2px(150);
		maxHeight = SDSizeUtils.dp2px(200);
	}

	public void setSender(VideoSender sender, VideoSource source) {
		// Either argument may be null, which leaves that side unwired.
		if (sender != null) {
			sender.setCamera(mVideoFloatView);
		}
		if (source != null) {
			mVideoSurface.setSource(source);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getRawX();
		y = event.getRawY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDrag = false;
			xPre = x;
			yPre = y;
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (canDrag()) {
				isDrag = true;
				updateViewPosition();
			} else {
				// Small moves near the down point are consumed, so a tap still counts as a tap.
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!isDrag) {
				toActVideo();
			}
			break;
		}
		// Always consumes the event, so the whole gesture reaches this view without a click
		// listener.
		return true;
	}

	private boolean canDrag() {
		if (Math.abs(x - xPre) > 8 || Math.abs(y - yPre) > 8) {
			return true;
		}
		return false;
	}

	private void updateViewPosition() {
		wmParams.x = (int) (x - mTouchStartX);
		wmParams.y = (int) (y - mTouchStartY);
		xRem = wmParams.x;
		yRem = wmParams.y;
		wm.updateViewLayout(this, wmParams);
	}

	private void toActVideo() {
		Intent in = new Intent(getContext(), VoiceActivity.class);
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Only the line's video flag decides the screen here; the voice screen gets no extras.
		if (SipPhoneOperater.getInstance().getSipLineState().isVideo()) {// 视频
			in = new Intent(getContext(), VideoActivity.class);
			in.putExtra("isFront", isfront);
			in.putExtra("resolution", res);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		getContext().startActivity(in);
	}

	/**************
	 * desc : 创建悬浮窗
	 **************/
	public static VideoFloatView createView(boolean isFont, int resolution) {
		try {
			if (mFv != null) {
				// A null result means either that an overlay already exists or that creation
				// failed.
				return null;
			}
			VideoFloatView.isfront = isFont;
			VideoFloatView.res = resolution;
			WindowManager windowManager;
			WindowManager.LayoutParams wmParams;
			windowManager = (WindowManager) BaseApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
			wmParams = ((BaseApplication) BaseApplication.mContext).getMywmParams();
			/**
			 * 以下都是WindowManager.LayoutParams的相关属性 可以查看Android api
			 */
			wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
			wmParams.format = 1;
			wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
			wmParams.gravity = Gravity.LEFT | Gravity.TOP;
			// Same default spot as the phone overlay but with this class's own xRem and yRem, for
			// example 992, 916 on a 1080×1920 display.
			if (xRem == 0 && yRem == 0) {
				xRem = windowManager.getDefaultDisplay().getWidth() - 88;
				yRem = windowManager.getDefaultDisplay().getHeight() / 2 - 44;
			}
			wmParams.x = (int) xRem;
			wmParams.y = (int) yRem;
			wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
			wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

			// Replaces the TYPE_SYSTEM_ALERT set above with a type chosen by Android version and
			// ROM.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
				if (RomUtil.isMiui() || RomUtil.isVivo()) {
					wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
				} else {
					wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
				}
			} else {
				wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
			}
			VideoFloatView fv = new VideoFloatView(BaseApplication.mContext);
			windowManager.addView(fv, wmParams);
			// mFv is set only after addView succeeds, so a failed add leaves no instance recorded.
			mFv = fv;
			return mFv;
		} catch (Exception e) {
		}
		return null;
	}

	public static void destroyView() {
		try {
			if (mFv != null) {
				WindowManager windowManager = (WindowManager) BaseApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
				windowManager.removeViewImmediate(mFv);
				mFv = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onResolutionChanged(H264View view, int res) {
		// Repeated callbacks with the same value skip the relayout.
		if (res != mRemoteRes) {
			int oldRes = mRemoteRes;
			mRemoteRes = res;
			updateVideoLayout(false);
		}
	}

	private void updateVideoLayout(boolean animate) {

		// For example, 640×480 arrives as 640<<16|480, which unpacks to w=640 and h=480.
		int w = mRemoteRes >> 16;
		int h = mRemoteRes & 0x00ffff;

		RelativeLayout.LayoutParams localmVideoViewLayout = new RelativeLayout.LayoutParams(mVideoFloatLayout.getLayoutParams());
		localmVideoViewLayout.width = maxWith;
		// Width starts at maxWith and height follows the aspect ratio; if that exceeds maxHeight,
		// the height is capped and the width recomputed. With bounds of 300 by 400 pixels, 640×480
		// gives 300×225, while 360×640 gives a height of 533, capped to 400 with a width of 225.
		localmVideoViewLayout.height = localmVideoViewLayout.width * h / w;
		if (localmVideoViewLayout.height > maxHeight) {
			localmVideoViewLayout.height = maxHeight;
			localmVideoViewLayout.width = localmVideoViewLayout.height * w / h;
		}
		mVideoFloatLayout.setLayoutParams(localmVideoViewLayout);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Runs when the window manager removes the view, as destroyView does; it hides both video
		// views and drops this view's references to them.
		super.onDetachedFromWindow();
		if (mVideoFloatView != null) {
			mVideoFloatView.setVisibility(View.GONE);
			mVideoFloatView = null;
		}
		if (mVideoSurface != null) {
			mVideoSurface.setVisibility(View.GONE);
			mVideoSurface = null;
		}
	}
}
