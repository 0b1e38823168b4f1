package com.quareto.sociax.t4.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.event.DeleteWeiboEvent;
import com.quareto.sociax.t4.android.interfaces.WeiboListViewClickListener;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.base.BaseListPresenter;
import com.quareto.sociax.thinksnsbase.base.IBaseListView;
import com.quareto.sociax.thinksnsbase.base.ListBaseAdapter;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * A list of posts that loads from the feed server: pull down to refresh, the list cached between
 * runs, an empty view while there is nothing, and broadcasts that ask for a reload.
 */
public abstract class FragmentWeiboListViewNew extends Fragment implements IBaseListView<ModelWeibo>, WeiboListViewClickListener {

    /** A pull-to-refresh frame around the list. */
    public static class PullToRefreshListView extends SwipeRefreshLayout {
        public PullToRefreshListView(Context context) {
            super(context);
        }

        /** Shows the spinner and loads again, as a pull would. */
        public void setRefreshing() {
            setRefreshing(true);
        }
    }

    /** What shows while the list has nothing. */
    public static class EmptyLayout extends LinearLayout {
        private final TextView text;

        public EmptyLayout(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            text = new TextView(context);
            addView(text);
        }

        public void setNoDataContent(String content) {
            text.setText(content);
        }
    }

    protected BaseListPresenter<ModelWeibo> mPresenter;
    protected ListBaseAdapter<ModelWeibo> mAdapter;
    protected ListView mListView;
    protected PullToRefreshListView pullToRefreshListView;
    protected EmptyLayout mEmptyLayout;

    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.setMaxId(0);
            mPresenter.loadNetData();
        }
    };

    protected abstract ListBaseAdapter<ModelWeibo> getListAdapter();

    protected abstract IntentFilter getIntentFilter();

    protected abstract String getCacheKey();

    public abstract void onTabClickListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        pullToRefreshListView = new PullToRefreshListView(getActivity());
        mListView = new ListView(getActivity());
        mListView.setId(android.R.id.list);
        pullToRefreshListView.addView(mListView);
        root.addView(pullToRefreshListView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mEmptyLayout = new EmptyLayout(getActivity());
        root.addView(mEmptyLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView(root);
        return root;
    }

    public void initView(View view) {
        mPresenter = new BaseListPresenter<ModelWeibo>(getActivity(), this) {
            @Override
            public ListData<ModelWeibo> parseList(String json) {
                try {
                    JSONArray array = new JSONArray(json);
                    ListData<ModelWeibo> list = new ListData<>();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            list.add(new ModelWeibo(array.getJSONObject(i)));
                        } catch (DataInvalidException e) {
                            e.printStackTrace();
                        }
                    }
                    return list;
                } catch (JSONException e) {
                    return null;
                }
            }

            @SuppressWarnings("unchecked")
            @Override
            protected ListData<ModelWeibo> readList(Serializable seri) {
                return (ListData<ModelWeibo>) seri;
            }

            @Override
            public String getCachePrefix() {
                return getCacheKey();
            }

            @Override
            public void loadNetData() {
                new Api.WeiboApi().publicTimeline(getPageSize(), getMaxId(), mHandler);
            }
        };
        initListViewAttrs();
        mAdapter = getListAdapter();
        mListView.setAdapter(mAdapter);
        pullToRefreshListView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.setMaxId(0);
                mPresenter.loadNetData();
            }
        });
        ListData<ModelWeibo> cache = mPresenter.loadCacheData();
        if (cache != null) {
            mAdapter.setData(cache);
        }
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(reloadReceiver, getIntentFilter());
        mPresenter.loadNetData();
    }

    protected void initListViewAttrs() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(reloadReceiver);
    }

    /**
     * A first page replaces the list; a later page is added at its end.
     */
    @Override
    public void onLoadDataSuccess(ListData<ModelWeibo> data) {
        if (data == null) {
            return;
        }
        if (mPresenter.getMaxId() == 0) {
            mAdapter.setData(data);
        } else {
            mAdapter.addData(data, mAdapter.getDataSize());
        }
        if (!data.isEmpty()) {
            mPresenter.setMaxId(data.get(data.size() - 1).getWeiboId());
        }
        mPresenter.saveCaCheData(mAdapter.getData());
    }

    @Override
    public void onLoadDataError(String data) {
    }

    @Override
    public void onLoadComplete() {
        pullToRefreshListView.setRefreshing(false);
    }

    @Override
    public void onRequestNetworkSuccess() {
    }

    @Override
    public void setRefreshLoadingState() {
        mPresenter.loadNetData();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        pullToRefreshListView.setRefreshing(isRefreshing);
    }

    @Override
    public void setRefreshLoadedState() {
        pullToRefreshListView.setRefreshing(false);
    }

    @Override
    public boolean isFragmentAdded() {
        return isAdded();
    }

    @Override
    public void onWeiboClick(View view, ModelWeibo weibo) {
    }

    /**
     * Deletes the post on the server; once it is gone, the lists hear of it.
     */
    @Override
    public void onWeiboDelete(final ModelWeibo weibo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (new Api.WeiboApi().deleteWeibo(weibo.getWeiboId())) {
                        mListView.post(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new DeleteWeiboEvent(weibo));
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
