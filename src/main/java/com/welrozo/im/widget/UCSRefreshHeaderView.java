package com.welrozo.im.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新的头部：显示上次更新时间
 */
public class UCSRefreshHeaderView extends FrameLayout {

    private final TextView mTvUpdateTime;

    public UCSRefreshHeaderView(Context context) {
        this(context, null);
    }

    public UCSRefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvUpdateTime = new TextView(context);
        mTvUpdateTime.setGravity(Gravity.CENTER);
        addView(mTvUpdateTime, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** 0 means never updated. */
    public void setUpdateTime(long updateTime) {
        if (updateTime <= 0) {
            mTvUpdateTime.setText("");
            return;
        }
        String time = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(updateTime));
        mTvUpdateTime.setText(getContext().getString(R.string.refresh_last_update_app, time));
    }
}
