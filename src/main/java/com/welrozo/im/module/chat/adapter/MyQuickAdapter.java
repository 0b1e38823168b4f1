package com.welrozo.im.module.chat.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrozo.im.module.chat.viewholder.BaseChatViewHolder;
import com.welrozo.im.module.chat.widget.MyLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话消息列表适配器基类：数据列表、空布局、加载更多（列表尾部）和条目点击。
 * 子类按 viewType 创建 holder，并在 convert 中绑定数据。
 */
public abstract class MyQuickAdapter<T, K extends BaseChatViewHolder> extends RecyclerView.Adapter<K> {
    public static final int LOADING_VIEW = 222;
    public static final int FOOTER_VIEW = 333;
    public static final int EMPTY_VIEW = 555;

    public interface onItemClickListner {
        void onItemClick(View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private List<T> mData = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private onItemClickListner mOnItemClickListner;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private MyLoadMoreView mLoadMoreView = new MyLoadMoreView();
    private boolean mLoadMoreEnable = false;
    private boolean mRefreshEnable = false;
    private boolean mLoading = false;
    private int mEmptyLayoutResId = 0;

    protected abstract K onCreateDefViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDefItemViewType(int position);

    protected abstract void convert(K helper, T item, int position);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(MyLoadMoreView.STATUS_DEFAULT);
        notifyDataSetChanged();
    }

    /**
     * 追加到列表尾部
     */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) return;
        int start = mData.size();
        mData.addAll(data);
        if (start == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, data.size());
        }
    }

    /**
     * 插入到列表头部
     */
    public void addDataHeader(List<T> data) {
        if (data == null || data.isEmpty()) return;
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(0, data);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(0, data.size());
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setEmptyView(int layoutResId) {
        mEmptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(onItemClickListner onItemClickListner) {
        mOnItemClickListner = onItemClickListner;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
    }

    public void setEnableLoadMore(boolean enable) {
        boolean old = getLoadMoreViewCount() == 1;
        mLoadMoreEnable = enable;
        boolean now = getLoadMoreViewCount() == 1;
        if (old && !now) {
            notifyItemRemoved(mData.size());
        } else if (!old && now) {
            mLoadMoreView.setLoadMoreStatus(MyLoadMoreView.STATUS_DEFAULT);
            notifyItemInserted(mData.size());
        }
    }

    public void setEnableRefresh(boolean enable) {
        mRefreshEnable = enable;
    }

    /**
     * 本次加载结束；hasMore 为 false 时不再触发加载更多
     */
    public void loadMoreComplete(boolean hasMore) {
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(hasMore ? MyLoadMoreView.STATUS_DEFAULT : MyLoadMoreView.STATUS_END);
        if (getLoadMoreViewCount() == 1) notifyItemChanged(mData.size());
    }

    public void loadMoreFail() {
        mLoading = false;
        mLoadMoreView.setLoadMoreStatus(MyLoadMoreView.STATUS_FAIL);
        if (getLoadMoreViewCount() == 1) notifyItemChanged(mData.size());
    }

    public void scrollToPosition(int position, boolean top) {
        if (mRecyclerView == null || position < 0 || position >= getItemCount()) return;
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        if (top && manager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    public void scrollToBottom() {
        if (mRecyclerView != null && !mData.isEmpty()) {
            mRecyclerView.scrollToPosition(mData.size() - 1);
        }
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mData.isEmpty()) return 0;
        return 1;
    }

    private boolean showEmpty() {
        return mData.isEmpty() && mEmptyLayoutResId != 0;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) return 1;
        return mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) return EMPTY_VIEW;
        if (position >= mData.size()) return LOADING_VIEW;
        return getDefItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case EMPTY_VIEW:
                return (K) new BaseChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(mEmptyLayoutResId, parent, false), EMPTY_VIEW);
            case LOADING_VIEW:
                final BaseChatViewHolder holder = new BaseChatViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLoadMoreView.getLayoutId(), parent, false), LOADING_VIEW);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加载失败时点击重试
                        if (mLoadMoreView.getLoadMoreStatus() == MyLoadMoreView.STATUS_FAIL) {
                            mLoadMoreView.setLoadMoreStatus(MyLoadMoreView.STATUS_DEFAULT);
                            notifyItemChanged(mData.size());
                        }
                    }
                });
                return (K) holder;
            default:
                K viewHolder = onCreateDefViewHolder(parent, viewType);
                viewHolder.setOnItemClickListner(mOnItemClickListner);
                return viewHolder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                autoLoadMore();
                mLoadMoreView.convert(holder);
                break;
            default:
                convert(holder, getItem(position), position);
                break;
        }
    }

    private void autoLoadMore() {
        if (mLoading || mLoadMoreView.getLoadMoreStatus() != MyLoadMoreView.STATUS_DEFAULT) return;
        mLoading = true;
        mLoadMoreView.setLoadMoreStatus(MyLoadMoreView.STATUS_LOADING);
        if (mRecyclerView != null) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            });
        } else {
            mRequestLoadMoreListener.onLoadMoreRequested();
        }
    }
}
