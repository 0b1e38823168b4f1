/*
 * Lists the user's groups for a single choice inside the host choose activity: tapping a group
 * adds it to the activity's selection and completes at once. initData fetches the groups through
 * the presenter and replaces the rows only on status 200 with a non-empty list. A group observer
 * registered in onCreate removes rows for groups the user left (type 10) and reloads when group
 * info changes (type 11). onDestroy unregisters it under the same simple-name key.
 */
package com.welrozo.im.module.contacts.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IGroupObserver;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.SelecteGroupAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.presenter.ChooseContactPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChooseGroupFragment extends BaseContactChooseFragment {

    public static String TAG = "ChooseGroupFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    @BindView(R.id.rv_selected_group)
    RecyclerView rvSelectedGroup;

    private SelecteGroupAdapter mAdapter;
    private ChooseContactPresenter mPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_group;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UCSContacts.getGroupObservable().registerObserver(getClass().getSimpleName(), new IGroupObserver() {
            @Override
            public void notifyObserver(int type, Object object) {
                //退群
                if (type == 10) {
                    // A null payload is ignored.
                    if (object == null) {
                        return;
                    }
                    List<Integer> exitIdList = (List<Integer>) object;
                    // Each exited id gets a fresh iterator and removes only the first row whose
                    // getUserIdInt matches. For example, ids [3, 8] over rows 1, 3 and 8 leave
                    // only 1. The list is redrawn only when both lists are non-empty.
                    if (!SDTextUtil.isEmptyList(exitIdList) && !SDTextUtil.isEmptyList(mAdapter.getData())) {
                        for (int id : exitIdList) {
                            Iterator<ChooseContactsBean> iterator = mAdapter.getData().iterator();
                            while (iterator.hasNext()) {
                                if (id == iterator.next().getUserIdInt()) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (type == 11) {//群组信息改变
                    // Group info changes trigger a full reload; other event types are ignored.
                    initData();
                }
            }
        });
    }

    @Override
    protected void initView() {
        initHeadView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedGroup.setLayoutManager(layoutManager);

        // The adapter starts with no rows until initData returns.
        mAdapter = new SelecteGroupAdapter(null);
        rvSelectedGroup.setAdapter(mAdapter);

    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseContactPresenter(this);
    }

    @Override
    protected void initData() {
        mPresenter.getMyAllGroupList(new ReqCallback<List<ChooseContactsBean>>() {
            @Override
            public void onCallback(int status, String msg, List<ChooseContactsBean> list) {
                // On failure or an empty result, the previous rows stay and msg is shown as a
                // toast.
                if (status == 200 && !SDTextUtil.isEmptyList(list)) {
                    mAdapter.setNewData(list);
                } else {
                    SDToastUtils.showShortToast(msg);
                }
            }
        });
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are ignored when there is no host activity.
                if (mActivity == null) {
                    return;
                }
                ChooseContactsBean item = mAdapter.getItem(position);
                mActivity.addUserSelect(item);
                mActivity.completeSelect();
            }
        });
    }

    private void initHeadView() {
        // Only the back icon is shown. The right-hand callbacks are empty, since a tap already
        // completes the choice.
        mContactsHeaderView.setHeaderTitleText(R.string.layout_contactlist_fun_group)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // Returns a new list holding the adapter's beans, so callers cannot change the adapter's
        // row list.
        return new ArrayList<>(mAdapter.getData());
    }

    @Override
    public void onDestroy() {
        UCSContacts.getGroupObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }
}
