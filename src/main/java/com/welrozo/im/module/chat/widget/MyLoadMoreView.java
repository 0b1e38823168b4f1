/*
 * Stores a load-more footer status and applies it to a chat view holder. The three child views
 * (loading, failed, end) are switched through the holder's setGone, based on that status. The
 * layout and view ids come from resources, and the id getters are protected so a subclass can
 * override them. mLoadMoreEndGone is only stored and reported here; convert never reads it.
 */
package com.welrozo.im.module.chat.widget;

import com.welrozo.im.module.chat.viewholder.BaseChatViewHolder;
import com.welrozo.im.sdk.R;

public class MyLoadMoreView {
    /**
     * 加载更多的五种状态
     */
    public static final int STATUS_DEFAULT = 1;  //默认
    public static final int STATUS_HAS_MORE = 2;  //可以加载 更多数据
    public static final int STATUS_LOADING = 3;  //加载更多数据
    public static final int STATUS_FAIL = 4;  //加载数据失败，点击重试
    public static final int STATUS_END = 5;  //没有更多数据了
    private boolean mLoadMoreEndGone = false;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    public MyLoadMoreView() {
    }

    public int getLayoutId() {
        return R.layout.brvah_quick_view_load_more;
    }

    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    public void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void convert(BaseChatViewHolder holder) {
        // STATUS_HAS_MORE and any unknown value fall to default, which leaves the views as they
        // are. STATUS_DEFAULT passes false for all three views.
        switch (mLoadMoreStatus) {
            case STATUS_LOADING:
                visibleLoading(holder, true);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_FAIL:
                visibleLoading(holder, false);
                visibleLoadFail(holder, true);
                visibleLoadEnd(holder, false);
                break;
            case STATUS_END:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, true);
                break;
            case STATUS_DEFAULT:
                visibleLoading(holder, false);
                visibleLoadFail(holder, false);
                visibleLoadEnd(holder, false);
                break;
            default:
                break;
        }
    }

    private void visibleLoading(BaseChatViewHolder holder, boolean visible) {
        // The visibility flag goes directly to the holder's setGone as its second argument.
        holder.setGone(getLoadingViewId(), visible);
    }

    private void visibleLoadFail(BaseChatViewHolder holder, boolean visible) {
        holder.setGone(getLoadFailViewId(), visible);
    }

    private void visibleLoadEnd(BaseChatViewHolder holder, boolean visible) {
        int loadEndViewId = getLoadEndViewId();
        // An id of 0 means there is no end view, so the holder is not touched.
        if (loadEndViewId != 0) {
            holder.setGone(loadEndViewId, visible);
        }
    }

    /**
     * 设置没有更多数据时是否完全隐藏加载结束视图
     *
     * @param loadMoreEndGone Whether to completely hidden
     */
    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }


    /**
     * 没有加载结束视图时返回 true，否则返回 {@link #setLoadMoreEndGone(boolean)} 设置的值
     */
    public final boolean isLoadEndMoreGone() {
        // With no end view there is nothing to show, so this always reports true.
        if (getLoadEndViewId() == 0) {
            return true;
        }
        return mLoadMoreEndGone;
    }

    /**
     * 已废弃，请使用 {@link #isLoadEndMoreGone()}
     */
    @Deprecated
    public boolean isLoadEndGone() {
        // Returns the stored flag directly, without the check for a missing end view.
        return mLoadMoreEndGone;
    }
}
