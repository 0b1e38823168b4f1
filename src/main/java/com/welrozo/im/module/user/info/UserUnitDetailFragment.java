/*
 * Shows a list of contact items for an enterprise user inside a scroll-friendly list view. The
 * user bean is read from the fragment arguments in onCreate. Each time the fragment resumes, it
 * builds a new adapter over dataList. Online and offline go through separate methods, but both
 * show the list in the same way. The list replaces the loading text only when dataList holds at
 * least one item.
 */
package com.welrozo.im.module.user.info;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDNetworkUtils;
import com.welrozo.im.module.call.adapter.ContacItemInfoAdapter;
import com.welrozo.im.module.user.info.widget.ListViewInScroll;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.voip.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

public class UserUnitDetailFragment extends BaseFragment {

  @BindView(cn.brameto.activity.R.id.loading) TextView loadingText;
  @BindView(cn.brameto.activity.R.id.listview) ListViewInScroll mListView;
  @BindView(com.welrozo.voip.R.id.container) FrameLayout container;
  /**
   * A copy-on-write list, so an adapter iterating it never hits a ConcurrentModificationException
   * if the list changes at the same time.
   */
  private List<ContacItemInfoAdapter.ContactItemInfo> dataList = new CopyOnWriteArrayList<>();
  private ContacItemInfoAdapter mAdapter;
  /**
   * Argument key under which the caller must store a Parcelable UCSEnterUserInfo.
   */
  public static final String ENTER_INFO_BEAN = "enter_info_bean";
  private UCSEnterUserInfo mEnterInfo;

  @Override protected int getLayoutId() {
    return cn.brameto.activity.R.layout.fragment_unit_user_detail;
  }

  @Override public void onBackPressed() {

  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The fragment must be created with arguments, or getArguments() returns null and this call
    // throws; an absent entry only leaves mEnterInfo null.
    mEnterInfo = (UCSEnterUserInfo) getArguments().getParcelable(ENTER_INFO_BEAN);
    if (mEnterInfo == null) return;
  }

  @Override protected void initData() {
  }

  @Override protected void initView() {

  }

  protected void initEvent() {
    mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dataList == null) return;
        // A position equal to the size lies past the data; with 3 items, a click at position 3
        // returns here instead of throwing in get.
        if (position == dataList.size()) return;
        ContacItemInfoAdapter.ContactItemInfo contactAdaterInfo = dataList.get(position);
        // Only rows that are department names go any further.
        if (!contactAdaterInfo.isDepartName) return;
      }
    });
  }

  @Override protected void initPresenter() {

  }

  @Override public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The listener is attached after the super call, once the view exists.
    initEvent();
  }

  @Override public void initListener() {

  }

  @Override public void onResume() {
    super.onResume();
    // Runs on every resume, so each return to the fragment rebuilds the adapter from the current
    // list.
    initRemoteData();
  }

  protected void initRemoteData() {
    if (SDNetworkUtils.isConnected()) {
      // With an empty list, this returns with the loading text still showing and the container
      // left as it was.
      if (dataList == null || dataList.size() <= 0) return;
      container.setVisibility(View.VISIBLE);
      loadingText.setVisibility(View.GONE);
      mAdapter = new ContacItemInfoAdapter(getActivity(), dataList, false, true);
      mListView.setAdapter(mAdapter);
      mAdapter.notifyDataSetChanged();
    } else {
      // When there is no network, the local path builds the same view from the same list.
      initLocalData();
    }
  }

  protected void initLocalData() {
    if (dataList == null || dataList.size() <= 0) return;
    container.setVisibility(View.VISIBLE);
    loadingText.setVisibility(View.GONE);
    mAdapter = new ContacItemInfoAdapter(getActivity(), dataList, false, true);
    mListView.setAdapter(mAdapter);
    mAdapter.notifyDataSetChanged();
  }
}
