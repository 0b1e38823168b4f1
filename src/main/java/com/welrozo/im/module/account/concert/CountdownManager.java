package com.welrozo.im.module.account.concert;

import android.os.Handler;

/**
 * 验证码倒计时：每个周期给 handler 发一次 MSG_TICK(666)，stop() 发 MSG_STOP(999)。
 * The ticks run on the handler's own thread, so the handler may touch views.
 */
public class CountdownManager {

    public static final int MSG_TICK = 666;
    public static final int MSG_STOP = 999;

    private final Handler mHandler;
    private long mPeriod;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mHandler.postDelayed(this, mPeriod);
            mHandler.sendEmptyMessage(MSG_TICK);
        }
    };

    public CountdownManager(Handler handler) {
        mHandler = handler;
    }

    /**
     * Starts ticking after delay ms, then every period ms; a running countdown starts over.
     */
    public void start(long delay, long period) {
        cancel();
        mPeriod = period;
        mHandler.postDelayed(mTick, delay);
    }

    /** Stops the ticks. */
    public void cancel() {
        mHandler.removeCallbacks(mTick);
        mHandler.removeMessages(MSG_TICK);
    }

    /** Stops the ticks and tells the handler that timing has stopped. */
    public void stop() {
        cancel();
        mHandler.sendEmptyMessage(MSG_STOP);
    }
}
