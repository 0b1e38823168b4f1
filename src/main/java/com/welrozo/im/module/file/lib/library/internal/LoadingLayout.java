package com.welrozo.im.module.file.lib.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welrozo.im.module.file.lib.library.PullToRefreshBase;

/**
 * 下拉刷新的头部（或上拉的尾部）：一个图标和一个进度圈；各状态的显示由子类完成。
 */
@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends FrameLayout {
    protected final ImageView mHeaderImage;
    protected final ProgressBar mHeaderProgress;
    protected final PullToRefreshBase.Mode mMode;
    protected final PullToRefreshBase.Orientation mScrollDirection;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        mMode = mode;
        mScrollDirection = scrollDirection;
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mHeaderImage = new ImageView(context);
        addView(mHeaderImage, new LayoutParams(size, size, Gravity.CENTER));
        mHeaderProgress = new ProgressBar(context);
        mHeaderProgress.setVisibility(View.GONE);
        addView(mHeaderProgress, new LayoutParams(size, size, Gravity.CENTER));
        Drawable drawable = context.getResources().getDrawable(getDefaultDrawableResId());
        mHeaderImage.setImageDrawable(drawable);
        onLoadingDrawableSet(drawable);
    }

    /**
     * 头部内容的高度（横向时为宽度）
     */
    public final int getContentSize() {
        return mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL ? getWidth() : getHeight();
    }

    public final void onPull(float scaleOfLayout) {
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        mHeaderImage.setVisibility(View.GONE);
        mHeaderProgress.setVisibility(View.VISIBLE);
        refreshingImpl();
    }

    public final void reset() {
        resetImpl();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}
