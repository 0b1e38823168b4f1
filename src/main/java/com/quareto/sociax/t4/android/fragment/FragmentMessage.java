package com.quareto.sociax.t4.android.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.adapter.AdapterWeiboAll;
import com.quareto.sociax.t4.android.interfaces.WeiboListViewClickListener;
import com.quareto.sociax.t4.android.presenter.AtMePresenter;
import com.quareto.sociax.t4.model.ModelNotification;
import com.quareto.sociax.t4.model.ModelWeibo;
import com.quareto.sociax.thinksnsbase.base.IBaseListView;
import com.quareto.sociax.thinksnsbase.bean.ListData;

/**
 * The user's notices: how many mentions, comments and likes are unread, and the posts that
 * mention the user.
 */
public class FragmentMessage extends Fragment implements IBaseListView<ModelWeibo>, WeiboListViewClickListener {
    private ModelNotification notification;
    private AdapterWeiboAll adapter;
    private AtMePresenter presenter;

    public static FragmentMessage newInstance(ModelNotification notification) {
        FragmentMessage fragment = new FragmentMessage();
        Bundle args = new Bundle();
        args.putSerializable("notice", notification);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        notification = (ModelNotification) getArguments().getSerializable("notice");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView atme = new TextView(getActivity());
        atme.setId(R.id.notice_atme);
        atme.setText(getString(R.string.notice_atme_count, notification.getAtme()));
        TextView comment = new TextView(getActivity());
        comment.setId(R.id.notice_comment);
        comment.setText(getString(R.string.notice_comment_count, notification.getComment()));
        TextView digg = new TextView(getActivity());
        digg.setId(R.id.notice_digg);
        digg.setText(getString(R.string.notice_digg_count, notification.getDigg()));
        ListView list = new ListView(getActivity());
        list.setId(android.R.id.list);
        layout.addView(atme);
        layout.addView(comment);
        layout.addView(digg);
        layout.addView(list);
        adapter = new AdapterWeiboAll(getActivity(), this, list, this);
        list.setAdapter(adapter);
        presenter = new AtMePresenter(getActivity(), this);
        presenter.loadNetData();
        return layout;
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
        return isAdded();
    }

    @Override
    public void onWeiboClick(View view, ModelWeibo weibo) {
    }

    @Override
    public void onWeiboDelete(ModelWeibo weibo) {
    }
}
