// Replacement of the EasyRefreshLayout library (com.ajguan.library, not served): a layout around one scrolling
// view (a list). Pulled down at the top past the header's height it refreshes (EasyEvent.onRefreshing) until
// refreshComplete(); a list (RecyclerView) scrolled to its end with COMMON_MODEL shows the load-more footer and
// asks for more (EasyEvent.onLoadMore) until loadMoreComplete() or loadNothing(); other content loads no more.
package com.ajguan.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends ViewGroup {

    private static final float DRAG_RATE = 0.5f;
    private static final long COMPLETE_HIDE_DELAY = 300;
    private static final long NOTHING_HIDE_DELAY = 1000;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View refreshHeader;
    private View loadMoreView;
    private View contentView;
    private LoadModel loadMoreModel = LoadModel.COMMON_MODEL;
    private boolean enablePullToRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMore;
    private boolean dragging;
    private float downX;
    private float downY;
    private float offset;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The header shown above the list while pulling and refreshing. */
    public View getDefaultRefreshView() {
        return new ProgressBar(getContext());
    }

    /** The footer shown below the list while loading more. */
    public View getLoadMoreView() {
        return new ProgressBar(getContext());
    }

    public void addEasyEvent(EasyEvent event) {
        if (event != null && !events.contains(event)) {
            events.add(event);
        }
    }

    public void setEnablePullToRefresh(boolean enable) {
        enablePullToRefresh = enable;
    }

    public void setLoadMoreModel(LoadModel model) {
        loadMoreModel = model == null ? LoadModel.NONE : model;
        if (loadMoreModel == LoadModel.NONE) {
            noMore = false;
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Starts a refresh as if the user had pulled. */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        ensureChildren();
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        noMore = false;
        setOffset(0);
    }

    public void loadMoreComplete() {
        if (loadMoreView instanceof ILoadMoreView) {
            ((ILoadMoreView) loadMoreView).loadComplete();
        }
        loading = false;
        hideFooterLater(COMPLETE_HIDE_DELAY);
    }

    /** There is nothing more to load: the footer says so and the end of the list asks for no more. */
    public void loadNothing() {
        if (loadMoreView instanceof ILoadMoreView) {
            ((ILoadMoreView) loadMoreView).loadNothing();
        }
        loading = false;
        noMore = true;
        hideFooterLater(NOTHING_HIDE_DELAY);
    }

    // ---- children ----

    private void ensureChildren() {
        if (refreshHeader == null) {
            refreshHeader = getDefaultRefreshView();
            addView(refreshHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (loadMoreView == null) {
            loadMoreView = getLoadMoreView();
            loadMoreView.setVisibility(GONE);
            addView(loadMoreView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshHeader && child != loadMoreView) {
                    contentView = child;
                    watchEnd(child);
                    break;
                }
            }
        }
    }

    private void watchEnd(View content) {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0) {
                        checkLoadMore();
                    }
                }
            });
        }
    }

    private void checkLoadMore() {
        if (loadMoreModel != LoadModel.COMMON_MODEL || loading || refreshing || noMore || contentView == null
                || contentView.canScrollVertically(1)) {
            return;
        }
        loading = true;
        removeCallbacks(hideFooter);
        loadMoreView.setVisibility(VISIBLE);
        if (loadMoreView instanceof ILoadMoreView) {
            ((ILoadMoreView) loadMoreView).loading();
        }
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onLoadMore();
        }
    }

    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (!loading && loadMoreView != null) {
                loadMoreView.setVisibility(GONE);
                if (loadMoreView instanceof ILoadMoreView) {
                    ((ILoadMoreView) loadMoreView).reset();
                }
            }
        }
    };

    private void hideFooterLater(long delay) {
        removeCallbacks(hideFooter);
        postDelayed(hideFooter, delay);
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildren();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int anyHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == contentView) {
                child.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                child.measure(exactWidth, anyHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (contentView != null) {
            contentView.layout(0, 0, width, height);
        }
        if (refreshHeader != null) {
            int h = refreshHeader.getMeasuredHeight();
            refreshHeader.layout(0, -h, width, 0);
        }
        if (loadMoreView != null) {
            int h = loadMoreView.getMeasuredHeight();
            loadMoreView.layout(0, height - h, width, height);
        }
    }

    // ---- pull to refresh ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enablePullToRefresh || refreshing || contentView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && dy > touchSlop && dy > Math.abs(ev.getX() - downX)
                        && !contentView.canScrollVertically(-1)) {
                    dragging = true;
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= refreshHeader.getHeight() && refreshHeader.getHeight() > 0) {
                    startRefresh();
                } else {
                    setOffset(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOffset(0);
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(refreshHeader.getMeasuredHeight());
        for (EasyEvent event : new ArrayList<>(events)) {
            event.onRefreshing();
        }
    }

    private void setOffset(float value) {
        offset = value;
        if (contentView != null) {
            contentView.setTranslationY(value);
        }
        if (refreshHeader != null) {
            refreshHeader.setTranslationY(value);
        }
    }
}
