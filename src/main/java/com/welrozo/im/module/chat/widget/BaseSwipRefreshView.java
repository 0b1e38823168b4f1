/*
 * Extends the pull-to-refresh layout so that a refresh spinner, once started, stays visible for at
 * least minRefreshTime milliseconds, and all refresh-state changes are ignored while the view is
 * disabled. setRefreshing(true) records the start time. An early setRefreshing(false) is deferred
 * through a handler that is created on attach; its message calls setRefreshing(false) again once
 * the minimum has passed. Detaching drops the handler and any pending stop.
 */
package com.welrozo.im.module.chat.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class  BaseSwipRefreshView extends SwipeRefreshLayout{
    private static final int STOP_REFRESH_DELAY = 1;
    /**
     * Exists only between attach and detach; while it is null, stopping a refresh takes effect
     * immediately with no minimum.
     */
    private Handler mHandler;
    private OnRefreshListener mListener;
    private long startRefreshTime;
    private long minRefreshTime = 1000;


    /**
     * Only setEnabled updates this flag; SwipeRefreshLayout's constructor calls it, so the field
     * has no initializer, which would run after that call and reset it.
     */
    boolean isEnable;

    public BaseSwipRefreshView(@NonNull Context context) {
        super(context);
    }

    public BaseSwipRefreshView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        // The no-argument Handler binds to the looper of the thread running onAttachedToWindow, so
        // the delayed stop runs on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == STOP_REFRESH_DELAY) {
                    BaseSwipRefreshView.this.setRefreshing(false);
                }
            }
        };
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if(!isEnable)
            return;
        if (refreshing) {
            startRefreshTime = System.currentTimeMillis();
            // Clears a stop still pending from an earlier refresh so it cannot end this new one
            // early.
            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        } else {
            long now = System.currentTimeMillis();
            long duration = now - startRefreshTime;
            // keep the indicator visible for at least minRefreshTime
            if (duration < minRefreshTime && mHandler != null) {
                // Example: a refresh started at 0 ms and stopped at 300 ms posts the stop after
                // 700 ms; when it arrives the duration is at least 1000, so the call reaches
                // super.
                mHandler.sendEmptyMessageDelayed(STOP_REFRESH_DELAY, minRefreshTime - duration);
                return;
            }
        }
        super.setRefreshing(refreshing);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        isEnable=enabled;
    }

    public void startAutoRefresh(){
        setRefreshing(true);
        mListener.onRefresh();
    }

    @Override
    public void setOnRefreshListener(@Nullable OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        this.mListener=listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
