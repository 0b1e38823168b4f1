package com.quareto.sociax.thinksnsbase.base;

import android.content.Context;

import com.quareto.sociax.thinksnsbase.api.RequestResponseHandler;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page from the server into its view, and keeps the last list in a cache
 * file named after the prefix, so the view has something to show before the first answer.
 */
public abstract class BaseListPresenter<T extends SociaxItem> {
    public static final int PAGE_SIZE = 20;

    protected Context mContext;
    protected IBaseListView<T> mBaseListView;
    private final List<T> loaded = new ArrayList<>();
    private int maxId = 0;

    protected RequestResponseHandler mHandler = new RequestResponseHandler() {
        @Override
        public void onSuccess(Object json) {
            ListData<T> list = parseList(String.valueOf(json));
            if (list == null) {
                mBaseListView.onLoadDataError(String.valueOf(json));
            } else {
                for (T item : list) {
                    if (!compareTo(loaded, item)) {
                        loaded.add(item);
                    }
                }
                mBaseListView.onLoadDataSuccess(list);
            }
            mBaseListView.onLoadComplete();
        }

        @Override
        public void onFailure(Object json) {
            mBaseListView.onLoadDataError(String.valueOf(json));
            mBaseListView.onLoadComplete();
        }
    };

    public BaseListPresenter(Context context, IBaseListView<T> baseListView) {
        mContext = context;
        mBaseListView = baseListView;
    }

    public abstract ListData<T> parseList(String json);

    protected abstract ListData<T> readList(Serializable seri);

    public abstract String getCachePrefix();

    public abstract void loadNetData();

    /**
     * Whether s is already in data; the base compares by equality.
     */
    protected boolean compareTo(List<? extends SociaxItem> data, SociaxItem s) {
        return s != null && data.contains(s);
    }

    public int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * The id below which the next page starts; 0 asks for the newest page.
     */
    public int getMaxId() {
        return maxId;
    }

    public void setMaxId(int maxId) {
        this.maxId = maxId;
    }

    private File cacheFile() {
        return new File(mContext.getCacheDir(), getCachePrefix() + ".cache");
    }

    public void saveCaCheData(List<T> data) {
        ListData<T> copy = new ListData<>();
        copy.addAll(data);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(cacheFile()))) {
            out.writeObject(copy);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list saved last time, or null.
     */
    public ListData<T> loadCacheData() {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return readList((Serializable) in.readObject());
        } catch (Exception e) {
            return null;
        }
    }
}
