/*
 * Shows a recording level meter by picking one of twelve preloaded bitmaps for the current volume,
 * or a cancel icon instead. init decodes the frames into list at indices 0 to 11, and setVolume
 * maps a value onto that range and draws the frame. toggleCancel switches between the cancel icon
 * and the last drawn frame; while the cancel icon is shown, setVolume does nothing.
 */
package com.welrozo.im.module.chat.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.brameto.activity.R;

import java.util.ArrayList;

/**
 * 根据声音的大小显示不同的声音大小条
 */
public class VolumeView extends ImageView {
    private static final String TAG = "VolumeView";

    private final int mMaxVolume = 100;
    /**
     * Lowest volume seen so far; it starts at 0 and only moves down, so it matters only for
     * negative input.
     */
    private double mMinVolume = 0;
    int mVolume = 0;

    public boolean isCancel = false;

    ArrayList<Bitmap> list = new ArrayList<Bitmap>();
    Context mContext = null;

    int marginTop = 0;
    int marginLeft = 0;

    public VolumeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VolumeView(Context context) {
        this(context, null);
        init(context);

    }

    public void init(Context mContext) {
        this.mContext = mContext;

        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp0));  // 0
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp1));  // 1
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp2));  // 2
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp3));  // 3

        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp4));  // 4
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp5));  // 5
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp6));  // 6
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp7));  // 7

        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp8));  // 8
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp9));  // 9
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp10)); // 10
        this.list.add(this.drawableToBitmap(R.drawable.icon_talk_amp11)); // 11
    }

    /**
     * Returns null when decoding throws a RuntimeException, after requesting a garbage collection,
     * so list can hold null entries.
     */
    public Bitmap drawableToBitmap(int drawable) {
        try {
            return BitmapFactory.decodeResource(mContext.getResources(), drawable);
        } catch (RuntimeException e) {
            System.gc();
            return null;
        }
    }

    public void toggleCancel(boolean isCancel) {
        if (this.isCancel == isCancel) {
            return;
        }
        this.isCancel = isCancel;
        if (this.isCancel) { //显示取消的图标
            this.setImageResource(R.drawable.icon_talk_cancle);
        } else {
            // Leaving the cancel state restores the frame for the last computed volume.
            this.setImageBitmap(this.list.get(mVolume));
        }
    }

    public void setVolume(double current) {
        if (this.isCancel) {//转好了图标，还会再次响应音量就结束吧
            return;
        }
        //如果当前声音比最小值更小, 则将当前声音设为最小声音，volume
        if (current < mMinVolume) {
            mMinVolume = current;
        }

        //根据音量显示不同的声音大小条
        if ((mMaxVolume - mMinVolume) > 0) {
            // Scales into 0 to 11 with truncation: with a minimum of 0, a value of 50 gives
            // 50/100*11 = 5.5, so frame 5; 100 gives 11; 120 gives 13.2, clamped below to 11.
            mVolume = (int) ((current - mMinVolume) / (mMaxVolume - mMinVolume) * 11);
        } else {
            mVolume = this.list.size() - 1;
        }

        if (mVolume >= this.list.size()) {
            mVolume = this.list.size() - 1;
        }
        if (mVolume < 0) {
            mVolume = 0;
        }

        this.setImageBitmap(this.list.get(mVolume));

    }
}
