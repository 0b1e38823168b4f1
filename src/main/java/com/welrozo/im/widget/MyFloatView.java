/*
 * A floating overlay window with a looping animated icon and a text label; tapping it opens
 * NewConferenceMainActivity and dragging moves it. createView and destroyView manage one shared
 * instance in myFV, adding and removing it through WindowManager. They use layout params taken
 * from UCSChatApplication.getMywmParams. The last dragged position is kept in xRem and yRem so the
 * next createView opens there. In onTouchEvent, down records start points, move shifts the window
 * once the finger has gone more than 8 px, and up launches the activity only if no drag happened.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.voip.utils.RomUtil;

public class MyFloatView extends FrameLayout {
    /**
     * The touch point inside the view at the down event is subtracted from raw screen coordinates,
     * so the window keeps the same grip point under the finger.
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private long downTime;
    private float x;
    private float y;
    /**
     * The raw screen position at the down event, which canDrag measures travel against.
     */
    private float xPre;
    private float yPre;

    /**
     * The last window position, kept static so it outlives the view and feeds createView. A
     * position of 0,0 counts as not yet set.
     */
    public static float xRem;
    public static float yRem;

    private WindowManager wm;
    private WindowManager.LayoutParams wmParams;
    /**
     * The one live overlay, or null when none is shown.
     */
    public static MyFloatView myFV;
    private final boolean isCanDrag = true;
    private boolean isDrag = true;
    public ImageView iv = null;
    public TextView tv = null;

    public MyFloatView(Context context) {
        super(context);
        wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // This is the same params object that createView fills, so position changes here and there
        // act on one shared object.
        wmParams = ((UCSChatApplication) getContext().getApplicationContext()).getMywmParams();

        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.inflate(R.layout.view_tmfloatview, this);
        tv = (TextView)findViewById(R.id.tmfloatview_tv);
        iv = (ImageView)findViewById(R.id.tmfloatview_iv);

        // The cast requires the image in view_tmfloatview to be an AnimationDrawable;
        // setOneShot(false) makes it loop.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are screen-based, matching the window position; getX and getY are
        // relative to this view.
        x = event.getRawX();
        y = event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDrag = false;
                xPre = x;
                yPre = y;
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                mPtLastMove.set(event.getX(), event.getY());
                final float dx = x - mPtLastMove.x;
                final float dy = y - mPtLastMove.y;
                long curTime = System.currentTimeMillis();
                // a short, small movement is not treated as a drag
                if ((Math.abs(dy) < 20 || Math.abs(dx) < 20) && (curTime - downTime < 100)) {
                    // Returning false here skips both the position update and super.onTouchEvent
                    // for this event.
                    return false;
                }
                if (!canDrag()) {
                    // Below the 8 px threshold the event is consumed without moving the window.
                    // isDrag stays false, so the up event still counts as a tap.
                    return true;
                }
                // isDrag stays true until the next down, so the up that ends this gesture does not
                // launch the activity.
                isDrag = true;
                updateViewPosition();
                break;
            case MotionEvent.ACTION_UP:
                if (!isDrag) {
                    // super.onTouchEvent below still runs the click listener, but createView sets
                    // it to an empty one, so the launch happens only here.
                    toActTm();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private PointF mPtLastMove = new PointF();

    private void updateViewPosition() {

        // Example: a finger at raw (500, 800) that went down 30, 20 px into the view puts the
        // window at (470, 780).
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);

        xRem = wmParams.x;
        yRem = wmParams.y;

        wm.updateViewLayout(this, wmParams);
    }

    private boolean canDrag() {
        // True once the finger is more than 8 px from the down point on either axis; exactly 8 px
        // still counts as not moved.
        return (Math.abs(x - xPre) > 8 || Math.abs(y - yPre) > 8);
    }

    private void toActTm() {
        Intent localIntent = new Intent(getContext(), NewConferenceMainActivity.class);
        localIntent.putExtra("MODE", NewConferenceMainActivity.FROMNORMAL);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // NEW_TASK lets the activity start from the application context, which has no task of its
        // own. SINGLE_TOP reuses the activity if it is already on top.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(localIntent);
    }

    public static void createView() {
        try {
            // While an overlay is shown, further calls do nothing.
            if (myFV != null) {
                return;
            }
            WindowManager wm = (WindowManager) UCSChatApplication.mContext.getSystemService(Context.WINDOW_SERVICE);

            WindowManager.LayoutParams wmParams = ((UCSChatApplication) UCSChatApplication.mContext).getMywmParams();
            // This type is overwritten by the SDK-dependent choice below before addView.
            wmParams.type = 2002;
            wmParams.format = 1;
            wmParams.flags = 40;
            wmParams.gravity = 51;
            if (MyFloatView.xRem == 0.0f && MyFloatView.yRem == 0.0f) {
                // Example: on a 1080×1920 display the first overlay opens at (992, 916). A window
                // dragged back to exactly 0,0 is also moved to this default.
                MyFloatView.xRem = wm.getDefaultDisplay().getWidth() - 88;
                MyFloatView.yRem = wm.getDefaultDisplay().getHeight() / 2 - 44;
            }
            wmParams.x = ((int) xRem);
            wmParams.y = ((int) yRem);
            wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Below Android O, MIUI and Vivo ROMs get TYPE_PHONE and others TYPE_TOAST; from O on,
            // apps must use TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (RomUtil.isMiui() || RomUtil.isVivo()) {
                    wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    wmParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }

            myFV = new MyFloatView(UCSChatApplication.mContext);
            myFV.tv.setText("会商中");
            myFV.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
            // myFV is assigned before addView, so when addView throws, myFV is cleared again and
            // later calls to createView can retry.
            wm.addView(myFV, wmParams);
        } catch (RuntimeException e) {
            e.printStackTrace();
            myFV = null;
        } catch (Exception e) {
            e.printStackTrace();
            myFV = null;
        }

    }

    public static void destroyView() {
        try {
            if (myFV != null) {
                WindowManager wm = (WindowManager) UCSChatApplication.mContext.getSystemService(Context.WINDOW_SERVICE);
                // myFV is cleared only after removal succeeds, so a failed removal leaves myFV
                // set, and createView keeps returning early.
                wm.removeViewImmediate(myFV);
                myFV = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
