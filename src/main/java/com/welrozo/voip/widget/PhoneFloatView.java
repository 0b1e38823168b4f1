/*
 * Floating overlay shown during a call, with a looping animated icon and a text that shows the
 * call timer or a calling-out string. A single instance lives in the static myFV: createView
 * builds the layout params, inflates the view and adds it to the window manager, refreshTime
 * updates its text, and destroyView removes it. Touches drag the window and store the position in
 * the static xRem and yRem, so the next createView reopens it there. A tap without a drag opens
 * the voice or video call screen. Static helpers check runtime permissions against the app's
 * target SDK.
 */
package com.welrozo.voip.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.support.v4.content.PermissionChecker;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.welrozo.voip.R;
import com.welrozo.voip.activity.video.VideoActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;
import com.welrozo.voip.utils.RomUtil;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.VCommonUtil;

/**
 * Desc : 语音通话悬浮窗
 */
public class PhoneFloatView extends FrameLayout {
    /**
     * Touch offset inside the view at ACTION_DOWN; it is subtracted from raw screen coordinates so
     * the grabbed point stays under the finger while dragging.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    /**
     * Last window position, kept static across instances; when both are 0, createView picks a
     * default.
     */
    public static float xRem;
    public static float yRem;

    private final boolean isCanDrag = true;
    /**
     * Cleared on each ACTION_DOWN and set once a move passes the drag threshold; ACTION_UP opens
     * the call screen only while it is still false.
     */
    private boolean isDrag = true;
    /**
     * Raw screen point of the last ACTION_DOWN, which is the origin for the drag threshold.
     */
    private float xPre;
    private float yPre;

    public TextView tv = null;
    public ImageView iv = null;

    public static PhoneFloatView myFV = null;

    public PhoneFloatView(Context context) {
        super(context);
        wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = ((BaseApplication) getContext().getApplicationContext()).getMywmParams();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_phonefloatview, this);
        tv = (TextView) findViewById(R.id.phonefloatview_tv);
        iv = (ImageView) findViewById(R.id.phonefloatview_iv);
        // Assumes the layout's image holds an AnimationDrawable, which is set to repeat and
        // started at once.
        AnimationDrawable anim = (AnimationDrawable) iv.getDrawable();
        anim.setOneShot(false);
        anim.start();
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
                    // Moves within 8 pixels of the down point are consumed without moving the
                    // window, so a slightly shaky tap still counts as a tap.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    toActTm();
                }
                break;
        }
        // The view is clickable because createView sets a click listener, so super returns true on
        // ACTION_DOWN and the later MOVE and UP events keep arriving.
        return super.onTouchEvent(event);
    }

    private void updateViewPosition() {
        // With LEFT|TOP gravity the params are offsets from the screen's top-left corner, so raw
        // position minus local offset gives the window's corner; for example, a finger at raw
        // (500, 800) that grabbed the view 20, 30 into it puts the window at (480, 770).
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        xRem = wmParams.x;
        yRem = wmParams.y;
        wm.updateViewLayout(this, wmParams);
    }

    private boolean canDrag() {
        if (Math.abs(x - xPre) > 8 || Math.abs(y - yPre) > 8) {
            return true;
        }
        return false;
    }

    private void toActTm() {
        Intent in = new Intent(getContext(), VoiceActivity.class);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // When createView builds the view its context is the application context, not an activity,
        // so NEW_TASK is needed; CLEAR_TOP brings back an existing call screen by clearing the
        // activities above it.
        in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The video screen is chosen only when a line is connected (non-zero) and the line state
        // reports video; otherwise the voice screen opens.
        if (SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine() != 0
                && SipPhoneOperater.getInstance().getSipLineState().isVideo()) {//视频
            in = new Intent(getContext(), VideoActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(in);
    }

    /**************
     * desc : 创建悬浮窗
     **************/
    @SuppressLint("RtlHardcoded")
    public static void createView() {
        try {
            // Only one overlay at a time; repeated calls return without changes.
            if (myFV != null) {
            	return;
            } else {
                WindowManager windowManager;
                WindowManager.LayoutParams wmParams;
                windowManager = (WindowManager) BaseApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
                wmParams = ((BaseApplication) BaseApplication.mContext).getMywmParams();
                /** 
                 * 以下都是WindowManager.LayoutParams的相关属性 
                 * 可以查看Android api 
                 */
                wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                wmParams.format = 1;
                // NOT_TOUCH_MODAL lets touches outside the overlay reach the windows behind it,
                // and NOT_FOCUSABLE keeps key input with the app below.
                wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                wmParams.gravity = Gravity.LEFT | Gravity.TOP;
                // Default spot on first show is 88 pixels in from the right edge and 44 above
                // mid-height, for example 992, 916 on a 1080×1920 display.
                if(xRem == 0 && yRem == 0) {
                    xRem = windowManager.getDefaultDisplay().getWidth() - 88;
                    yRem = windowManager.getDefaultDisplay().getHeight() / 2 - 44;
                }
                wmParams.x = (int) xRem;
                wmParams.y = (int) yRem;
                wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                
                // Overrides the TYPE_PHONE set above: from Android O the type is
                // TYPE_APPLICATION_OVERLAY; earlier versions use TYPE_PHONE on MIUI or Vivo ROMs
                // and TYPE_TOAST on others.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                	if(RomUtil.isMiui() || RomUtil.isVivo()){
                		wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                	} else {
                        wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                	}
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                }
				myFV = new PhoneFloatView(BaseApplication.mContext);
				myFV.tv.setText(BaseApplication.mContext.getString(R.string.phonefloatview_refreshtime_bhz));
				// The empty listener makes the view clickable, which lets onTouchEvent keep
				// receiving the whole gesture; taps are handled in ACTION_UP instead.
				myFV.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				windowManager.addView(myFV, wmParams);
            }
        } catch (RuntimeException e) {
        	// myFV is assigned before addView, so a failure while adding resets it and lets a
        	// later createView try again.
        	myFV = null;
        } catch (Exception e) {
        	myFV = null;
        }
    }

    public static void destroyView(){
        try {
        	if(myFV != null){
                WindowManager windowManager = (WindowManager) BaseApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
                // removeViewImmediate detaches the view synchronously, before myFV is cleared.
                windowManager.removeViewImmediate(myFV);
                myFV = null;
        	}
        }  catch (Exception e) {
        }
    }
    /**
     * Desc :通话时间表显示
     */
    public static void refreshTime(){
    	if(myFV != null){
    		if(SipPhoneOperater.getInstance().getSipLineState().isTalking()){
        		// Elapsed whole seconds since talking started (for example, 125,400 ms becomes
        		// 125), formatted for display. When the line is neither talking nor calling out,
        		// the text is left unchanged.
        		String time = VCommonUtil.formatCallingTimeStr((System.currentTimeMillis()
        				- SipPhoneOperater.getInstance().getSipLineState().getStartTalkingTime()) / 1000);
        		myFV.tv.setText(time);
        	} else if(SipPhoneOperater.getInstance().getSipLineState().isCallOut()){
        		myFV.tv.setText(BaseApplication.mContext.getString(R.string.phonefloatview_refreshtime_bhz));
        	}
    	}
    }
    /**
     * Desc: 运行时权限适配
     */
    public static boolean isGranted(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return isGranted_(permission);
        }
        // Before Android M, permissions are granted at install, so true is returned without a
        // check.
        return true;
    }

    @TargetApi(23)
    public static boolean isGranted_(String permission) {
        // The app's target SDK, not the device SDK, decides which check is used.
        if (getTargetSdkVersion(BaseApplication.mContext) >= 23) {
            // 在运行时检查权限（针对Android 6.0.如果当前SDK版本还未到6.0,则无需考虑）
            return BaseApplication.mContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } else {
            // 针对6.0以前的版本做适配：6.0以前只需在安装时检查权限，故用PermissionChecker类的方法做适配：
            return PermissionChecker.checkSelfPermission(BaseApplication.mContext, permission) == PermissionChecker.PERMISSION_GRANTED;
        }
    }

    public static int getTargetSdkVersion(Context context) {
        int targetSdkVersion;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package yields 1, which sends isGranted_ to the PermissionChecker branch.
            targetSdkVersion = 1;
        }
        return targetSdkVersion;
    }

}
