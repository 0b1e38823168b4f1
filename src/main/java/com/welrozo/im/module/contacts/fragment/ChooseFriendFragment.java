/*
 * Shows the user's friends as a pickable list inside the host choose activity (mActivity), in
 * single or multi choose mode depending on mActivity.isMultiChoose. initView builds the header and
 * an empty adapter. initData asks the presenter for friends; on status 200 with a non-empty list
 * it loads the adapter and then runs patchPageDataList, which sets each row's required, disabled
 * and selected flags from the activity's requiredUsers, disabledUsers and mSelectedUsers. Taps and
 * select-all change both the row flags and the activity's selection, so the two stay in step.
 * Observers registered in onCreate reload the list when friends or user info change, and onDestroy
 * unregisters them by the same key.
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
import com.welrozo.account.UCSAccount;
import com.welrozo.account.observer.IUserInfoChnageObserver;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IFriendObserver;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.SelectAllListener;
import com.welrozo.im.module.contacts.adapter.ChooseFriendContactAdapter;
import com.welrozo.im.module.contacts.data.ChooseBaseBean;
import com.welrozo.im.module.contacts.data.ChooseContactsBean;
import com.welrozo.im.module.contacts.presenter.ChooseContactPresenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @description 选择好友页面
 */
public class ChooseFriendFragment extends BaseContactChooseFragment implements SelectAllListener {

    public static String TAG = "ChooseFriendFragment";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    @BindView(R.id.rv_selected_friend)
    RecyclerView rvSelectedFriend;

    private ChooseFriendContactAdapter mAdapter;
    private ChooseContactPresenter mPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered under the simple class name, the same key onDestroy uses to unregister. A
        // null or empty list of changed ids is ignored; any other change reloads the whole list.
        UCSAccount.getUserChangeObservable().registerObserver(getClass().getSimpleName(), new IUserInfoChnageObserver() {
            @Override
            public void onUserInfoChange(int type, ArrayList<Integer> arrayList) {
                if (SDTextUtil.isEmptyList(arrayList)) {
                    return;
                }
                initData();
            }
        });
        //监听
        UCSContacts.getFriendObservable().registerObserver(getClass().getSimpleName(), new IFriendObserver() {
            @Override
            public void notifyObserver(int type, Object object) {
                // Type 1 means the friend list changed and only needs a reload. Type 0 carries the
                // removed user ids, which are dropped from the adapter before the reload. initData
                // replaces rows only when the fetch returns a non-empty list, so without this
                // step, deleting the last friend would leave its row on screen.
                switch (type) {
                    case 1://好友列表数据改变
                        initData();
                        break;
                    case 0:
                        // The cast is unchecked. A payload that is not a list of integers fails
                        // inside this try, is only logged, and the reload is skipped too.
                        try {
                            List<Integer> integerList = (List<Integer>) object;
                            removeItemData(integerList);
                            initData();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_friend;
    }

    @Override
    protected void initView() {
        initHeadView();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSelectedFriend.setLayoutManager(layoutManager);

        // The adapter starts with no rows; initData fills it. When mActivity is null, the adapter
        // keeps its default mode.
        mAdapter = new ChooseFriendContactAdapter(null);
        rvSelectedFriend.setAdapter(mAdapter);
        if (mActivity != null) {
            mAdapter.setMulti(mActivity.isMultiChoose);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ChooseContactPresenter(this);
    }

    @Override
    protected void initData() {
        // The mode and disabled users are handed to the presenter before every fetch, so each
        // reload follows the activity's current settings.
        if (mActivity != null) {
            mPresenter.setMultiChoose(mActivity.isMultiChoose);
            mPresenter.setDisabledUsers(mActivity.disabledUsers);
        }
        mPresenter.getMyFriendList(new ReqCallback<List<ChooseContactsBean>>() {
            @Override
            public void onCallback(int status, String msg, List<ChooseContactsBean> list) {
                // On a non-200 status or an empty list, the old rows stay and msg is shown as a
                // toast.
                if (status == 200 && !SDTextUtil.isEmptyList(list)) {
                    mAdapter.setNewData(list);
                    // The patch must run after setNewData, so the fresh beans get their flags from
                    // the activity's state.
                    patchPageDataList();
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
                ChooseContactsBean item = mAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (mActivity == null) {
                    return;
                }
                //单选直接回调
                if (!mActivity.isMultiChoose) {
                    mActivity.addUserSelect(item);
                    mActivity.completeSelect();
                } else {//多选
                    if (item.isRequired()) {
                        return;
                    }
                    if (item.isDisabled()) {
                        return;
                    }
                    // Flips the bean's flag, redraws the whole list and mirrors the change in the
                    // activity's selection.
                    if (item.isClickSelected()) {
                        item.setClickSelected(false);
                        mAdapter.notifyDataSetChanged();
                        mActivity.removeUserSelectId(item);

                    } else {
                        item.setClickSelected(true);
                        mAdapter.notifyDataSetChanged();
                        mActivity.addUserSelect(item);
                    }
                }
            }
        });
    }

    @Override
    public void selectAllClick(boolean isSelect) {
        setAllSelect(isSelect);
    }

    /**
     * Sets the flag on every row that is neither required nor disabled, then adds or removes that
     * same set in the activity. Rows that were already selected are passed again. For example,
     * with A required, B selected and C unselected, select-all passes [B, C].
     */
    public void setAllSelect(boolean isSelect) {
        changeAllSelectDataAndUI(isSelect);
        if (mActivity == null) {
            return;
        }
        if (isSelect) {
            mActivity.addUserSelectIdList(getFragmentAllUnSelectIdList());
        } else {
            mActivity.removeUserSelectIdList(getFragmentAllUnSelectIdList());
        }
    }

    /**
     * 数据改变
     */
    private void removeItemData(List<Integer> delItme) {
        // Walks the adapter's backing list with an iterator, so matching rows are removed in
        // place. Null entries are skipped. For example, rows with ids 5, 7 and 9 and delItme [7]
        // leave 5 and 9.
        if (SDTextUtil.isEmptyList(delItme)) {
            return;
        }
        if (!SDTextUtil.isEmptyList(mAdapter.getData())) {
            Iterator<ChooseContactsBean> iterator = mAdapter.getData().iterator();
            while (iterator.hasNext()) {
                ChooseContactsBean bean = iterator.next();
                if (bean == null) {
                    continue;
                }
                for (int id : delItme) {
                    if (bean.getUserIdInt() == id) {
                        iterator.remove();
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderTitleText(R.string.select_friend)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.ok).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {
                if (mActivity == null) {
                    return;
                }
                mActivity.completeSelect();
            }

            @Override
            public void onRight2() {

            }
        });
        // The third display flag is true only in multi mode, so the header's right text (whose
        // onRight1 completes the selection) appears only there. Single mode completes on tap.
        if (mActivity != null && mActivity.isMultiChoose) {
            mContactsHeaderView.initShowView(true, false, true, false);
        } else {
            mContactsHeaderView.initShowView(true, false, false, false);
        }
    }


    /**
     * Collects every row that is neither required nor disabled, whatever its current selected
     * state. Returns an empty list when the adapter has no rows.
     */
    private List<ChooseContactsBean> getFragmentAllUnSelectIdList() {
        List<ChooseContactsBean> selectList = new ArrayList<>();
        if (SDTextUtil.isEmptyList(mAdapter.getData())) {
            return selectList;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isRequired()) {
                continue;
            }
            if (mAdapter.getData().get(i).isDisabled()) {
                continue;
            }
            selectList.add(mAdapter.getData().get(i));
        }
        return selectList;
    }

    /**
     * Changes the same subset of rows as getFragmentAllUnSelectIdList, so the flags match what
     * setAllSelect sends to the activity.
     */
    private void changeAllSelectDataAndUI(boolean isAllSelect) {
        if (SDTextUtil.isEmptyList(mAdapter.getData())) {
            return;
        }
        if (SDTextUtil.isEmptyList(mAdapter.getData())) {
            return;
        }
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).isRequired()) {
                continue;
            }
            if (mAdapter.getData().get(i).isDisabled()) {
                continue;
            }
            mAdapter.getData().get(i).setClickSelected(isAllSelect);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, an empty list is fetched again. Otherwise the existing rows are
        // re-patched from the activity so that selection changes made while hidden appear.
        if (!hidden) {
            if (SDTextUtil.isEmptyList(mAdapter.getData())) {
                initData();
            } else {
                patchPageDataList();
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void patchPageDataList() {
        if (SDTextUtil.isEmptyList(mAdapter.getData())) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Flags are managed only in multi mode; in single mode the rows are left as loaded.
        if (mActivity.isMultiChoose) {
            boolean isAllSelect = true;
            boolean onlyRequired = true;
            for (ChooseContactsBean bean : mAdapter.getData()) {
                // All three flags are reset first, so flags from an earlier patch do not linger.
                // The precedence is then required, disabled, selected.
                bean.setRequired(false);
                bean.setDisabled(false);
                bean.setClickSelected(false);

                // isAllSelect stays true only if every row is required or selected; onlyRequired
                // stays true only if every row is required. For example, A required and B selected
                // give true and false; A required and C unselected give false and false.
                if (mActivity.requiredUsers.contains(bean.getUserIdInt())) {
                    bean.setRequired(true);
                } else if (mActivity.disabledUsers.contains(bean.getUserIdInt())) {
                    isAllSelect = false;
                    bean.setDisabled(true);
                    onlyRequired = false;
                } else if (mActivity.mSelectedUsers.containsKey(bean.getUserIdInt())) {
                    // If the stored selected entry has an empty avatar, it is replaced with this
                    // list bean.
                    if (SDTextUtil.isEmpty(mActivity.mSelectedUsers.get(bean.getUserIdInt()).getAvatar())) {
                        mActivity.mSelectedUsers.put(bean.getUserIdInt(), bean);
                    }
                    bean.setClickSelected(true);
                    onlyRequired = false;
                } else {
                    isAllSelect = false;
                    onlyRequired = false;
                }
            }
            mActivity.setAllSelect(isAllSelect);
            // onlyRequired is true only when every row is required.
            mActivity.setAllSelectLayoutVisibility(onlyRequired);
        }
    }

    @Override
    public List<ChooseBaseBean> getPageList() {
        // Returns a new list, so callers can change it without touching the adapter; the beans
        // themselves are shared.
        return new ArrayList<>(mAdapter.getData());
    }

    @Override
    public void onDestroy() {
        // Unregisters with the same simple-name keys used in onCreate.
        UCSContacts.getFriendObservable().unRegisterObserver(getClass().getSimpleName());
        UCSAccount.getUserChangeObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }
}
