package com.quareto.sociax.t4.android.user;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.api.Api;
import com.quareto.sociax.t4.adapter.AdapterWeiboAll;
import com.quareto.sociax.t4.android.interfaces.WeiboListViewClickListener;
import com.quareto.sociax.t4.model.ModelUser;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.base.BaseListPresenter;
import com.quareto.sociax.thinksnsbase.base.IBaseListView;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.exception.DataInvalidException;
import com.quareto.sociax.thinksnsbase.network.ApiHttpClient;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;

/**
 * A user's page ("uid"): the user's name and introduction, and the user's posts.
 */
public class ActivityUserInfo_2 extends FragmentActivity implements IBaseListView<ModelWeibo>, WeiboListViewClickListener {
    private TextView name;
    private TextView intro;
    private AdapterWeiboAll adapter;
    private BaseListPresenter<ModelWeibo> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int uid = getIntent().getIntExtra("uid", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        name = new TextView(this);
        intro = new TextView(this);
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        layout.addView(name);
        layout.addView(intro);
        layout.addView(list);
        setContentView(layout);
        adapter = new AdapterWeiboAll(this, null, list, this);
        list.setAdapter(adapter);

        ModelUser user = new ModelUser();
        user.setUid(uid);
        new Api.Users().show(user, new ApiHttpClient.HttpResponseListener() {
            @Override
            public void onSuccess(Object data) {
                ModelUser shown = (ModelUser) ((ListData<?>) data).get(0);
                name.setText(shown.getUserName());
                intro.setText(shown.getIntro());
            }

            @Override
            public void onError(Object data) {
            }
        });
        presenter = new BaseListPresenter<ModelWeibo>(this, this) {
            @Override
            public ListData<ModelWeibo> parseList(String json) {
                try {
                    JSONArray array = new JSONArray(json);
                    ListData<ModelWeibo> posts = new ListData<>();
                    for (int i = 0; i < array.length(); i++) {
                        try {
                            posts.add(new ModelWeibo(array.getJSONObject(i)));
                        } catch (DataInvalidException e) {
                            e.printStackTrace();
                        }
                    }
                    return posts;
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
                return "user_weibo_" + uid;
            }

            @Override
            public void loadNetData() {
                new Api.WeiboApi().userTimeline(uid, getPageSize(), getMaxId(), mHandler);
            }
        };
        presenter.loadNetData();
    }

    @Override
    public void onLoadDataSuccess(ListData<ModelWeibo> data) {
        adapter.addData(data, adapter.getDataSize());
    }

    @Override
    public void onLoadDataError(String data) {
    }

    @Override
    public void onLoadComplete() {
    }

    @Override
    public void onRequestNetworkSuccess() {
    }

    @Override
    public void setRefreshLoadingState() {
        presenter.loadNetData();
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
    }

    @Override
    public void setRefreshLoadedState() {
    }

    @Override
    public boolean isFragmentAdded() {
        return !isFinishing();
    }

    @Override
    public void onWeiboClick(View view, ModelWeibo weibo) {
    }

    @Override
    public void onWeiboDelete(ModelWeibo weibo) {
    }
}
