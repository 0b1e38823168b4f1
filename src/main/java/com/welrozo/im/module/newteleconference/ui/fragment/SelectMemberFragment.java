/*
 * Shows teleconference members in a three-column grid and, when showState is true, a scrolling log
 * of member state messages. Members come from the shared TmCache lists: initData seeds the grid,
 * the presenter validates them through checkBindInfo and returns them in showBindInfo, and
 * putRemoveAndAdd then appends the "add"/"minus" tail buttons. Contacts picked in the selection
 * activity return through onActivityResult. They are merged into TmCache and announced with
 * SelectMemberStartEvent or SelectMemberAfterEvent, which this fragment's own EventBus subscriber
 * forwards to the presenter. EventBus registration happens in onCreateView and must be undone in
 * onDestroy, and mPresenter must be attached before initData runs.
 */
package com.welrozo.im.module.newteleconference.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brameto.activity.R;

import com.progress.animation.style.AVLoadingIndicatorView;
import com.brameto.base.utils.SDEmptyUtils;
import com.welrozo.im.module.contacts.bean.PhoneCallUserBean;
import com.welrozo.im.module.newteleconference.adapter.PersonStateAdapter;
import com.welrozo.im.module.newteleconference.adapter.TmMemberAdapter;
import com.welrozo.im.module.newteleconference.bean.websocketbeans.MemberStateBean;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.LongSocketBaseEvent;
import com.welrozo.im.module.newteleconference.event.LongWebSocketEvent.TmTimeEvent;
import com.welrozo.im.module.newteleconference.event.OtherEvent.CancelRemoveModeEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.GetDataFromAdapterEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectBaseEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberAfterEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberCountEvent;
import com.welrozo.im.module.newteleconference.event.SelectMemberEvent.SelectMemberStartEvent;
import com.welrozo.im.module.newteleconference.manager.TmActivityUtil;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.manager.TmCurrnetStateNew;
import com.welrozo.im.module.newteleconference.net.webSocket.LongWebSocket;
import com.welrozo.im.module.newteleconference.presenter.SelectMemberPresenter;
import com.welrozo.im.module.newteleconference.ui.dialog.AnimationDialog;
import com.welrozo.im.module.newteleconference.ui.dialog.NewTmChooseNumDialog;
import com.welrozo.im.module.newteleconference.ui.dialog.NewTmControlMenuDialog;
import com.welrozo.im.module.newteleconference.ui.fragment.base.AbsMvpFragment;
import com.welrozo.im.module.newteleconference.ui.utils.ContactUtil;
import com.welrozo.im.module.newteleconference.ui.utils.DialogUtil;
import com.welrozo.im.module.newteleconference.utils.WrapContentLinearLayoutManager;
import com.welrozo.im.module.newteleconference.view.SelectMemberView;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.TimeUtils;
import com.welrozo.voip.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as an EventBus subscriber; grid items whose mobile is "add",
 * "minus" or "minused" act as buttons rather than members, and the adapter's delete flag marks the
 * mode in which tapping a member removes it.
 */
public class SelectMemberFragment extends AbsMvpFragment<SelectMemberView, SelectMemberPresenter> implements SelectMemberView {
    @BindView(R.id.conf_rv_personState)
    RecyclerView rv_member_state;
    @BindView(R.id.conf_main_rv_showMember)
    RecyclerView rv_members;
    @BindView(R.id.chatmessage_progressbar_he)
    AVLoadingIndicatorView mReceiveProgressBar;
    @BindView(R.id.lloading_layout)
    LinearLayout loading_layout;
    private PersonStateAdapter stateAdapter;
    private TmMemberAdapter tmMemberAdapter;
    /**
     * Recorded when the picker is opened and read in onActivityResult to choose between the
     * pre-call merge and the in-call invite path.
     */
    private boolean isForInviteNew;
    /**
     * Y position of the last ACTION_DOWN seen in delete mode, compared on ACTION_UP to tell a tap
     * from a scroll.
     */
    private float touchDownY = 0;
    /**
     * False while the fragment is hidden, so GetDataFromAdapterEvent does not overwrite TmCache
     * from a grid the user cannot see.
     */
    private boolean isCanSee = true;
    /**
     * Member limit read from resources; when the grid holds exactly this many items, only the
     * "minus" button is appended.
     */
    private int max;
    private boolean clickcloseconf = false;
    /**
     * When false, the state log is hidden, websocket, state and invite-after events are ignored,
     * and sendCount writes the grid back into TmCache.
     */
    private boolean showState = true;
    /**
     * Together with isCreating, decides in initData whether the grid is rebuilt from a reset
     * cache, copied from the cache directly, or loaded through the presenter.
     */
    private boolean hadChoose = true;
    private boolean isCreating = false;
    /**
     * Waiting dialog opened by showWaitDialog; closed on TmTimeEvent and closed and cleared in
     * onResume.
     */
    private AnimationDialog myDialog;
    /**
     * Kept across onCreateView calls so the same inflated tree and its bound views are reused.
     */
    private View rootView;
    /**
     * Backing list handed to the adapter at construction; initData and showError add to it
     * directly before buttons are appended.
     */
    private List<MemberStateBean> data = new ArrayList<>();

    /**
     * Instance method that builds a separate fragment; whichpage maps to showState, buundled to
     * hadChoose and restart to isCreating, and these keys must match those read in onCreate.
     */
    public SelectMemberFragment newInstance(boolean whichpage, boolean buundled, boolean restart) {
        Bundle args = new Bundle();
        args.putBoolean("showState", whichpage);
        args.putBoolean("hadChoose", buundled);
        args.putBoolean("isCreating", restart);
        SelectMemberFragment fragment = new SelectMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is non-null only for fragments made through newInstance; any other
        // construction fails here.
        showState = getArguments().getBoolean("showState");
        hadChoose = getArguments().getBoolean("hadChoose");
        isCreating = getArguments().getBoolean("isCreating");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_select_member, null);
        }
        // A View can have only one parent, so the reused root is detached before the container
        // adds it again, otherwise adding it would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);
        // onCreateView can run again for the same instance, and EventBus throws on a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must precede initData, which calls mPresenter.checkBindInfo.
        mPresenter.attach(this);
        initData();
        initEvent();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_select_member;
    }

    @Override
    protected void initView() {
        loading_layout.setVisibility(View.GONE);
        rv_members.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        rv_member_state.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), WrapContentLinearLayoutManager.VERTICAL, false));
        if (!showState) {
            rv_member_state.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isCanSee = !hidden;
    }

    @Override
    protected void initData() {
        // The second flag is true only on the selection page, where showState is false.
        tmMemberAdapter = new TmMemberAdapter(data, !showState);
        max = getResources().getInteger(R.integer.limit_tm_members);
        // Three outcomes: hadChoose false resets the cache, asks the presenter, and also appends
        // buttons right away below; hadChoose with isCreating copies the cached list and appends
        // buttons; hadChoose without isCreating waits for showBindInfo to append them.
        if (!hadChoose) {
            // 对全局变量做处理
            TmCache.initContactBeansForStartTm(showState);
            mPresenter.checkBindInfo(TmCache.getListBeanForStartTm());
        } else {
            if (isCreating) {
                data.addAll(TmCache.getListBeanForStartTm());
            }
        }
        if (hadChoose && !isCreating) {
            mPresenter.checkBindInfo(TmCache.getListBeanForStartTm());
        } else {
            // 添加移除和添加按钮
            putRemoveAndAdd();
        }
        rv_members.setAdapter(tmMemberAdapter);
        // Scrolls to the last item so the tail buttons are in view.
        rv_members.scrollToPosition(tmMemberAdapter.getItemCount() - 1);
        tmMemberAdapter.notifyDataSetChanged();
        // 初始化状态列表
        stateAdapter = new PersonStateAdapter(new ArrayList<>());
        stateAdapter.openLoadAnimation(1);
        rv_member_state.setAdapter(stateAdapter);
    }

    /**
     * Appends the tail buttons by current size. Example: at max members only "minus" is added;
     * with one item only "add" is added, since there is nothing to remove; with 3 items and
     * isCreating false, "add" and "minus" are added, giving 5. It always ends by syncing the
     * count.
     */
    private void putRemoveAndAdd() {
        if (tmMemberAdapter.getData().size() == max) {
            tmMemberAdapter.add(tmMemberAdapter.getItemCount(), new MemberStateBean(getString(R.string.remove_conference_member), "minus", 0, 0, ""));
        } else if (tmMemberAdapter.getData().size() == 1) {
            tmMemberAdapter.add(tmMemberAdapter.getItemCount(), new MemberStateBean(getString(R.string.fragment_searchuser_invite), "add", 0, 0, ""));
        } else {
            // A one-member list already followed by "add" has it at index 1, so buttons are not
            // added a second time.
            if (tmMemberAdapter.getItem(1) != null && tmMemberAdapter.getItem(1).getMobile().equals("add")) {
                return;
            }
            tmMemberAdapter.add(tmMemberAdapter.getItemCount(), new MemberStateBean(getString(R.string.fragment_searchuser_invite), "add", 0, 0, ""));
            if (!isCreating) {
                tmMemberAdapter.add(tmMemberAdapter.getItemCount(), new MemberStateBean(getString(R.string.remove_conference_member), "minus", 0, 0, ""));
            }
        }
        sendCount();
    }

    @Override
    public void hideLoading() {
        mReceiveProgressBar.hide();
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        hideLoading();
        // The first listener rebuilds the grid from a freshly reset cache, and only when the grid
        // is empty; the second retries the presenter lookup with the current cached list.
        DialogUtil.showCustomDialog(getActivity(), getString(R.string.hint), getString(R.string.get_user_failure), getString(R.string.cancel), getString(R.string.file_download_replay), view -> {
                    if (tmMemberAdapter.getData().size() == 0) {
                        TmCache.initContactBeansForStartTm(showState);
                        data.addAll(TmCache.getListBeanForStartTm());
                        putRemoveAndAdd();
                    }
                },
                view -> mPresenter.checkBindInfo(TmCache.getListBeanForStartTm())).show();
    }

    private void initEvent() {
        // In delete mode, an up event less than 1 pixel vertically from the down event counts as a
        // tap anywhere in the grid and leaves delete mode. With exactly three items the last is
        // removed; otherwise the tail item is reset to "minus". Returning false lets item clicks
        // still fire.
        rv_members.setOnTouchListener((v, event) -> {
            if (tmMemberAdapter.isDelete()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchDownY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!(event.getY() - touchDownY > -1 && event.getY() - touchDownY < 1)) {
                            break;
                        }
                        if (tmMemberAdapter.getItemCount() == 3) {
                            tmMemberAdapter.remove(tmMemberAdapter.getItemCount() - 1);
                        } else {
                            MemberStateBean item = tmMemberAdapter.getItem(tmMemberAdapter.getItemCount() - 1);
                            item.setMemberName(getString(R.string.remove_conference_member));
                            item.setMobile("minus");
                        }
                        tmMemberAdapter.setDelete(false);
                        tmMemberAdapter.notifyDataSetChanged();
                        break;
                }
            }
            return false;
        });

        // Dispatches on the sentinel mobile value first; ordinary members are then handled by
        // delete mode or by call state.
        tmMemberAdapter.setOnItemClickListener((adapter, view, position) -> {
            TmMemberAdapter myadapter = (TmMemberAdapter) adapter;
            if ("add".equals(myadapter.getItem(position).getMobile())) {
                // Conference state 2 blocks inviting and shows meeting_creating.
                if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 2) {
                    ToastUtils.display(getActivity(), getString(R.string.meeting_creating));
                } else {
                    if (myadapter.isDelete()) {
                        if (adapter.getItemCount() == 3) {
                            adapter.remove(adapter.getItemCount() - 1);
                        } else {
                            MemberStateBean item = myadapter.getItem(adapter.getItemCount() - 1);
                            item.setMemberName(getString(R.string.remove_conference_member));
                            item.setMobile("minus");
                        }
                        myadapter.setDelete(false);
                        adapter.notifyDataSetChanged();
                    }
                    // The choose list is reset before the picker opens, so only the new selection
                    // is merged on return.
                    TmCache.initChooseTmPersonData();
                    if (showState) {
                        TmActivityUtil.toSelectTmMemberActivityForResult(SelectMemberFragment.this, LongWebSocket.getInstance().isConnetioned(), 0);
                        // In-call invites are used only when the state page has a live socket;
                        // otherwise results are merged as a pre-call selection.
                        isForInviteNew = LongWebSocket.getInstance().isConnetioned();
                    } else {
                        TmActivityUtil.toSelectTmMemberActivityForResult(SelectMemberFragment.this, false, 0);
                        isForInviteNew = false;
                    }
                }
            } else if (myadapter.getItem(position).getMobile().equals("minus")) {
                // Turns "minus" into "minused", labelled remove_done, and enters delete mode; the
                // next tap on it leaves delete mode.
                MemberStateBean item = myadapter.getItem(position);
                item.setMemberName(getString(R.string.remove_done));
                item.setMobile("minused");
                myadapter.setDelete(true);
                adapter.notifyDataSetChanged();

            } else if (myadapter.getItem(position).getMobile().equals("minused")) {
                if (adapter.getItemCount() == 3) {
                    adapter.remove(adapter.getItemCount() - 1);
                } else {
                    MemberStateBean item = myadapter.getItem(position);
                    item.setMemberName(getString(R.string.remove_conference_member));
                    item.setMobile("minus");
                }
                myadapter.setDelete(false);
                adapter.notifyDataSetChanged();
            } else if (myadapter.isDelete()) {
                // Role 1 members cannot be removed.
                if (myadapter.getItem(position).getMemberRole() == 1)
                    return;
                TmCache.findOldBeanAndDele(myadapter.getItem(position));
                adapter.remove(position);
                // Removing from a full list of 32 leaves 31, so "add" is reinserted before the
                // last tail item. When only one member remains, the tail button is dropped and
                // delete mode ends.
                if (TmCache.getListBeanForStartTm().size() == 31) {
                    adapter.add(adapter.getItemCount() - 1, new MemberStateBean(getString(R.string.fragment_searchuser_invite), "add", 0, 0, ""));
                    adapter.notifyDataSetChanged();
                } else if (TmCache.getListBeanForStartTm().size() == 1) {
                    adapter.remove(adapter.getItemCount() - 1);
                    myadapter.setDelete(false);
                    adapter.notifyDataSetChanged();

                }
                sendCount();
            } else {
                // With a live socket on the state page, a member tap opens the control menu,
                // except while state 2 is in progress or when the member's subscriber state is 8.
                if (LongWebSocket.getInstance().isConnetioned && showState) {
                    if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 2) {
                        ToastUtils.display(getActivity(), getString(R.string.meeting_creating));
                    } else {
                        if (myadapter.getItem(position).getSubscriberState() == 8) {
                            ToastUtils.display(getActivity(), getString(R.string.invalid_phone_can_not_operation));
                        } else {
                            NewTmControlMenuDialog dialog = new NewTmControlMenuDialog(getActivity(), myadapter.getItem(position));
                            dialog.show();
                        }
                    }
                } else {
                    // Otherwise a number-choice dialog opens; its boolean is false for role 2
                    // members and true for all others, and it receives the grid position.
                    if (myadapter.getItem(position).getMemberRole() == 2) {
                        NewTmChooseNumDialog dialog = new NewTmChooseNumDialog(getActivity(), myadapter.getItem(position), false, position);
                        dialog.show();
                    } else {
                        NewTmChooseNumDialog dialog = new NewTmChooseNumDialog(getActivity(), myadapter.getItem(position), true, position);
                        dialog.show();
                    }
                }
            }
        });

        tmMemberAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The top-left icon deletes a member by the same rules as a tap in delete mode,
            // without requiring delete mode.
            if (view.getId() == R.id.itemConferencePersons_iv_LeftTop) {
                if (tmMemberAdapter.getItem(position).getMemberRole() == 1)
                    return;
                TmCache.findOldBeanAndDele(tmMemberAdapter.getItem(position));
                tmMemberAdapter.remove(position);
                if (TmCache.getListBeanForStartTm().size() == 31) {
                    tmMemberAdapter.add(tmMemberAdapter.getItemCount() - 1, new MemberStateBean(getString(R.string.fragment_searchuser_invite), "add", 0, 1, ""));
                    tmMemberAdapter.notifyDataSetChanged();
                } else if (TmCache.getListBeanForStartTm().size() == 1) {
                    tmMemberAdapter.remove(tmMemberAdapter.getItemCount() - 1);
                    tmMemberAdapter.setDelete(false);
                    tmMemberAdapter.notifyDataSetChanged();
                }
                sendCount();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws and resyncs the count after returning from other screens, and closes any waiting
        // dialog left open.
        tmMemberAdapter.notifyDataSetChanged();
        sendCount();
        if (myDialog != null) {
            myDialog.dismiss();
            myDialog = null;
        }
    }

    /**
     * Acts only on the selection page. The posted event reaches this fragment's own handler, which
     * is delivered synchronously when posted on the main thread. The method then keeps grid items
     * with role 1 or 2 as the new TmCache start list and posts their count. Example: roles 1, 2, 2
     * plus two tail buttons of another role give a count of 3.
     */
    void sendCount() {
        if (!showState)
            EventBus.getDefault().post(new GetDataFromAdapterEvent());

        if (!showState) {
            List<MemberStateBean> contacts = new ArrayList<>();
            int maxmember = tmMemberAdapter.getItemCount();
            int onmember = 0;
            for (int i = 0; i < maxmember; i++) {
                MemberStateBean beanout = tmMemberAdapter.getItem(i);
                if (beanout.getMemberRole() == 1 || beanout.getMemberRole() == 2) {
                    contacts.add(beanout);
                    onmember += 1;
                }
            }
            TmCache.setLst_bean_forstartTm(contacts);
            EventBus.getDefault().post(new SelectMemberCountEvent(onmember));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CancelRemoveModeEvent event) {
        // Clears only the flag and redraws; the tail item keeps its current label and mobile
        // value.
        tmMemberAdapter.setDelete(false);
        tmMemberAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GetDataFromAdapterEvent event) {
        if (isCanSee) {
            List<MemberStateBean> newlst = new ArrayList<>();
            List<MemberStateBean> lst = tmMemberAdapter.getData();
            // Only role 1 and role 2 members are copied, leaving tail buttons out of the cache.
            for (MemberStateBean bean : lst) {
                if (bean.getMemberRole() != 2 && bean.getMemberRole() != 1)
                    continue;
                newlst.add(bean);
            }
            TmCache.addTmStateToHaveSelect(newlst);
        }
    }

    /**
     * webSocket事件回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LongSocketBaseEvent event) {
        // Socket events matter only on the state page.
        if (showState) {
            mPresenter.handleWebSocketEvent(event);
        }
    }

    /**
     * 关掉等待弹出框
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TmTimeEvent event) {
        // Dismisses the dialog but keeps the reference; onResume clears it.
        if (myDialog != null)
            myDialog.dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectBaseEvent event) {
        // Invites made after the call started are handled only by the state page; other
        // SelectBaseEvent types are forwarded on both pages.
        if (event instanceof SelectMemberAfterEvent) {
            if (!showState) {
                return;
            }
        }
        mPresenter.handleSelectEvent(event);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!showState) {

        }
    }

    @Override
    protected SelectMemberPresenter initPresenter() {
        return new SelectMemberPresenter();
    }

    @Override
    protected void fetchData() {
    }

    @Override
    public void showLoading() {
        loading_layout.setVisibility(View.VISIBLE);
        mReceiveProgressBar.setVisibility(View.VISIBLE);
        mReceiveProgressBar.show();
    }

    @Override
    public void showBindInfo(List<MemberStateBean> stateBeans) {
        // In conference state 3 only the selection page takes the new list; the state page keeps
        // its grid, which updateMemberStates maintains instead.
        hideLoading();
        if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() != 3) {
            tmMemberAdapter.setNewData(stateBeans);
            putRemoveAndAdd();
        } else {
            if (!showState) {
                tmMemberAdapter.setNewData(stateBeans);
                putRemoveAndAdd();
            }
        }
    }

    @Override
    public void addPerson(List<MemberStateBean> stateBeans) {
        // The scroll uses the count before the presenter's result arrives through showBindInfo.
        mPresenter.checkBindInfo(stateBeans);
        rv_members.scrollToPosition(tmMemberAdapter.getItemCount() - 1);
    }

    @Override
    public void updateMemberState(MemberStateBean stateBean) {
        if (!showState) {
            return;
        }
        // Matches the member's conference number against the event's mobile value, updates only
        // the first match, then resets the same list to redraw.
        List<MemberStateBean> data = tmMemberAdapter.getData();
        for (MemberStateBean bean : data) {
            if (bean.getConfPhoneNum().equals(stateBean.getMobile())) {
                bean.setSubscriberState(stateBean.getSubscriberState());
                break;
            }
        }
        tmMemberAdapter.setNewData(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or empty selection leaves the grid and cache unchanged.
        if (resultCode == AppCompatActivity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            List<PhoneCallUserBean> selectUsers = bundle.getParcelableArrayList("choose_contacts_result_data");
            if (SDEmptyUtils.isEmpty(selectUsers))
                return;
            if (!isForInviteNew) {
                try {
                    handleReadyToTm(selectUsers);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Keeps only users whose userId matches no cached simbaID. Example: cached ids
                // {10, 20} and picked {20, 30} pass on only 30; if every pick is already present,
                // nothing happens.
                List<PhoneCallUserBean> bean_userinfo = new ArrayList<>();
                for (int i = 0; i < selectUsers.size(); i++) {
                    boolean re = false;
                    for (int j = 0; j < TmCache.getListBeanForStartTm().size(); j++) {
                        if (TmCache.getListBeanForStartTm().get(j).getSimbaID() == selectUsers.get(i).getUserId()) {
                            re = true;
                            break;
                        }
                    }
                    if (!re) {
                        bean_userinfo.add(selectUsers.get(i));
                    }
                }
                if (SDEmptyUtils.isEmpty(bean_userinfo)) {
                    return;
                }
                handleTmingInviteNew(bean_userinfo);
            }
        }
    }

    /**
     * 处理准备发起通话的成员
     */
    private void handleReadyToTm(List<PhoneCallUserBean> bean_userinfo) throws Exception {

        if (bean_userinfo == null || bean_userinfo.size() == 0) {
            return;
        }
        // Appends the picks to both the choose list and the start list, so the size read below
        // includes them.
        setChooseTmPersonData(bean_userinfo);
        List<MemberStateBean> people_dialog = TmCache.getListBeanForStartTm();
        List<MemberStateBean> chooseTmPersonData = TmCache.getChooseTmPersonData();
        int people_dialogSize = people_dialog.size();
        int choose_size = chooseTmPersonData.size();
        // For each pick with a nonzero id, copies the conference number from every start-list
        // entry with that id. Since the picks were just appended, each matches at least itself,
        // and the last match in list order decides.
        for (int i = 0; i < choose_size; i++) {
            for (int k = 0; k < people_dialogSize; k++) {
                if (chooseTmPersonData.get(i).getSimbaID() != 0) {
                    if (people_dialog.get(k).getSimbaID() == chooseTmPersonData.get(i).getSimbaID()) {
                        chooseTmPersonData.get(i).setConfPhoneNum(people_dialog.get(k).getConfPhoneNum());
                    }
                }
            }
        }
        // Rebuilds the start list as its first entry followed by the picks, then removes that head
        // again from the choose list. Example: start [H, A, B] and picks [C] become start [H, C]
        // and choose [C]. The start list must not be empty here.
        if (TmCache.getChooseTmPersonData().size() > 0) {
            TmCache.getChooseTmPersonData().add(0, TmCache.getListBeanForStartTm().get(0));
            TmCache.getListBeanForStartTm().clear();
            TmCache.getListBeanForStartTm().addAll(TmCache.getChooseTmPersonData());
            TmCache.getChooseTmPersonData().remove(0);
            EventBus.getDefault().post(new SelectMemberStartEvent());
            //用于通话前
        }
    }

    /**
     * 处理通话中邀请的新成员
     */
    private void handleTmingInviteNew(List<PhoneCallUserBean> bean_userinfo) {
        setChooseTmPersonData(bean_userinfo);
        // The event returns to this fragment and reaches the presenter only when showState is
        // true.
        if (TmCache.getChooseTmPersonData().size() > 0)
            EventBus.getDefault().post(new SelectMemberAfterEvent());
        //用于通话中邀请新成员
    }

    private void setChooseTmPersonData(List<PhoneCallUserBean> bean_userinfo) {
        // Clears only the choose list; the start list is appended to, not replaced.
        TmCache.getChooseTmPersonData().clear();
        for (PhoneCallUserBean bean : bean_userinfo) {
            MemberStateBean beanout = new MemberStateBean(bean.getUserName(), bean.getPhoneNumber(), 2, bean.getAvatar());
            // Contacts without a phone number use their userId as both mobile and conference
            // number, so the string comparisons elsewhere still have a value to match.
            if (beanout.getMobile().equals("")) {
                beanout.setMobile(String.valueOf(bean.getUserId()));
                beanout.setConfPhoneNum(String.valueOf(bean.getUserId()));
            }
            beanout.setSimbaID(bean.getUserId());
            TmCache.getChooseTmPersonData().add(beanout);
            TmCache.getListBeanForStartTm().add(beanout);
        }
    }

    @Override
    public void updateMemberStates(List<MemberStateBean> stateBeans) {
        if (!showState) {
            return;
        }
        List<MemberStateBean> data = tmMemberAdapter.getData();
        // In state 3 the incoming list replaces the grid. Otherwise only existing items whose
        // conference number appears in the update are kept, with the new state copied over.
        // Example: grid A, B, add and update A give A, add.
        if (TmCurrnetStateNew.getInstance().getCurrentConferenceState() == 3) {
            tmMemberAdapter.setNewData(stateBeans);
            // Fewer than 32 items leaves room to invite, so an "add" button is appended.
            if (tmMemberAdapter.getData().size() < 32)
                tmMemberAdapter.getData().add(new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), getString(R.string.fragment_searchuser_invite), "add", 0, ""));

        } else {
            List<MemberStateBean> newList = new ArrayList<>();
            for (MemberStateBean stateBean : data) {
                for (MemberStateBean bean : stateBeans) {
                    if (stateBean.getConfPhoneNum().equals(bean.getConfPhoneNum())) {
                        stateBean.setSubscriberState(bean.getSubscriberState());
                        newList.add(stateBean);
                    }
                }
            }
            TmCache.addTmStateToHaveSelect(newList);
            if (newList.size() < 32)
                newList.add(new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), getString(R.string.fragment_searchuser_invite), "add", 0, ""));
            tmMemberAdapter.setNewData(newList);
        }
    }

    @Override
    public void addStateText(MemberStateBean stateBean) {
        if (!showState) {
            return;
        }
        List<MemberStateBean> data = stateAdapter.getData();
        for (MemberStateBean stateAddBean : data) {
            // The "you can add person" hint is shown at most once in the log.
            if (stateAddBean.getMemberName().equals(getString(R.string.you_can_add_person_in_meeting)) && stateBean.getMemberName().equals(getString(R.string.you_can_add_person_in_meeting)))
                return;
        }
        if (stateAdapter.getItemCount() != 0) {
            MemberStateBean item = stateAdapter.getItem(stateAdapter.getItemCount() - 1);
            // An entry with the same name and state as the last one is not repeated; the log is
            // only redrawn.
            if (stateBean.getMemberName().equals(item.getMemberName()) && stateBean.getSubscriberState() == item.getSubscriberState()) {
                stateAdapter.notifyDataSetChanged();
                return;
            }
        }
        stateAdapter.add(stateAdapter.getItemCount(), stateBean);
        rv_member_state.scrollToPosition(stateAdapter.getItemCount() - 1);
    }

    @Override
    public void toastText(String info) {
        // Toasts are suppressed while clickcloseconf is set.
        if (!clickcloseconf) {
            ToastUtils.display(getActivity(), info);
        }
    }

    @Override
    public void showWaitDialog(String info) {
        // Skipped when the first member's subscriber state is 1. Otherwise a meeting contact is
        // saved using the caller id from preferences, and any earlier waiting dialog is replaced.
        if (tmMemberAdapter.getItem(0).getSubscriberState() != 1) {
            ContactUtil.addMeetingContact(getActivity(), SharePrefs.voipGet(getActivity(), "aot_audioconference_caller_id", null), getString(io.dcloud.R.string.app_name) + getString(com.welrozo.voip.R.string.teleconference), com.welrozo.voip.R.drawable.default_meeting);
            if (myDialog != null)
                myDialog.dismiss();
            myDialog = new AnimationDialog(getActivity(), info);
            myDialog.show();
        }
    }

    @Override
    public void changeConfPhone(String phone, int pos) {
        MemberStateBean item = tmMemberAdapter.getItem(pos);
        item.setConfPhoneNum(phone);
        tmMemberAdapter.notifyDataSetChanged();
        // Updates both the grid item and its TmCache entry so later syncs keep the new number.
        TmCache.changeConfNum(item, phone);
    }

    @Override
    public void addMemberAfterStart() {
        if (!showState) {
            return;
        }
        List<MemberStateBean> stateBeans = tmMemberAdapter.getData();
        // Drops the last grid item, which is expected to be the "add" tail, appends the invitees
        // from the choose list, and restores "add" while there are fewer than 32 items.
        stateBeans.remove(tmMemberAdapter.getItemCount() - 1);
        stateBeans.addAll(TmCache.getChooseTmPersonData());
        if (stateBeans.size() < 32)
            stateBeans.add(tmMemberAdapter.getItemCount(), new MemberStateBean(TimeUtils.getNowOnlyTimeStr(), getString(R.string.fragment_searchuser_invite), "add", 0, ""));
        tmMemberAdapter.setNewData(stateBeans);
        rv_members.scrollToPosition(tmMemberAdapter.getItemCount() - 1);
    }

    @Override
    public void recoveryTextState() {
        if (!showState) {
            return;
        }
        // Restores the state log from TmCache, for example after the view is rebuilt.
        stateAdapter.setNewData(TmCache.getAllTextState());
        rv_member_state.scrollToPosition(stateAdapter.getItemCount() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration done in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
