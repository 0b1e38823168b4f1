package com.welrozo.im.module.file.lib.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.welrozo.im.module.file.lib.library.internal.CustomerFlipLoadingLayout;
import com.welrozo.im.module.file.lib.library.internal.LoadingLayout;

/**
 * 下拉刷新 / 上拉加载的容器：头部、可刷新的 view、尾部竖直排列；
 * 列表到顶时下拉（到底时上拉）超过头部高度后松手，即进入刷新并通知 OnRefreshListener2，
 * 调用 onRefreshComplete 后收起。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final float FRICTION = 2.0f;

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    private final LoadingLayout mHeaderLayout;
    private final LoadingLayout mFooterLayout;
    private final int mTouchSlop;
    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> mOnRefreshListener2;
    private boolean mIsBeingDragged;
    private boolean mRefreshing;
    private float mInitialY, mLastY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new CustomerFlipLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, null);
        mFooterLayout = new CustomerFlipLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, null);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeaderLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooterLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 头部和尾部移到可见区域之外：头部在上方，尾部在下方
        post(new Runnable() {
            @Override
            public void run() {
                ((LayoutParams) mHeaderLayout.getLayoutParams()).topMargin = -mHeaderLayout.getHeight();
                ((LayoutParams) mFooterLayout.getLayoutParams()).bottomMargin = -mFooterLayout.getHeight();
                requestLayout();
            }
        });
    }

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        mMode = mode;
    }

    public final boolean isRefreshing() {
        return mRefreshing;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final void onRefreshComplete() {
        mRefreshing = false;
        mHeaderLayout.reset();
        mFooterLayout.reset();
        scrollTo(0, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = event.getY() - mInitialY;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mCurrentMode = Mode.PULL_FROM_START;
                        mIsBeingDragged = true;
                    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mCurrentMode = Mode.PULL_FROM_END;
                        mIsBeingDragged = true;
                    }
                    mLastY = event.getY();
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || mRefreshing) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mInitialY = mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) return true;
                mLastY = event.getY();
                int scroll = Math.round((mInitialY - mLastY) / FRICTION);
                if (mCurrentMode == Mode.PULL_FROM_START) {
                    scroll = Math.min(0, scroll);
                    LoadingLayout header = mHeaderLayout;
                    if (-scroll >= header.getContentSize()) header.releaseToRefresh();
                    else header.pullToRefresh();
                } else {
                    scroll = Math.max(0, scroll);
                    LoadingLayout footer = mFooterLayout;
                    if (scroll >= footer.getContentSize()) footer.releaseToRefresh();
                    else footer.pullToRefresh();
                }
                scrollTo(0, scroll);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mIsBeingDragged) return false;
                mIsBeingDragged = false;
                LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
                if (Math.abs(getScrollY()) >= layout.getContentSize() && layout.getContentSize() > 0) {
                    mRefreshing = true;
                    layout.refreshing();
                    scrollTo(0, mCurrentMode == Mode.PULL_FROM_START ? -layout.getContentSize() : layout.getContentSize());
                    if (mOnRefreshListener2 != null) {
                        if (mCurrentMode == Mode.PULL_FROM_START) mOnRefreshListener2.onPullDownToRefresh(this);
                        else mOnRefreshListener2.onPullUpToRefresh(this);
                    }
                } else {
                    layout.reset();
                    scrollTo(0, 0);
                }
                return true;
        }
        return false;
    }
}
