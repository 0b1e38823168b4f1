package com.quareto.sociax.thinksnsbase.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a list shows, with the adds and removes the feed makes.
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected final List<T> mDatas = new ArrayList<>();

    public ListBaseAdapter(Context context) {
        mContext = context;
    }

    public List<T> getData() {
        return mDatas;
    }

    public int getDataSize() {
        return mDatas.size();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setData(List<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data, int position) {
        if (data != null && !data.isEmpty()) {
            mDatas.addAll(Math.min(position, mDatas.size()), data);
            notifyDataSetChanged();
        }
    }

    public void addItem(int position, T item) {
        mDatas.add(Math.min(position, mDatas.size()), item);
        notifyDataSetChanged();
    }

    public void removeItem(T item) {
        if (mDatas.remove(item)) {
            notifyDataSetChanged();
        }
    }
}
