/*
 * Lists the user's past conferences page by page and lets each row expand to show its details or
 * be used to set the conference up again. Each time the view is created, paging resets and the
 * first page is requested through the HTTP request singleton. HistoryConfBean and
 * HistoryConfDetailBean arrive as events handled on the main thread, which append pages, show an
 * empty or error state, or fill an expanded row. Scrolling to the last row requests the next page.
 * The fields nowEx, Exposition and isCreat are shared between the click handlers and the detail
 * handler, and they decide what a detail response updates.
 */
package com.welrozo.im.module.newteleconference.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDNetworkUtils;
import com.welrozo.im.cache.RecordPlayer;
import com.welrozo.im.module.newteleconference.adapter.HistoryConfAdapter;
import com.welrozo.im.module.newteleconference.bean.SelectMemberItem;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfBean;
import com.welrozo.im.module.newteleconference.bean.httpbeans.HistoryConfDetailBean;
import com.welrozo.im.module.newteleconference.event.DialogEvent.EnterConfMainEvent;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.ConfHttpRequestBaseEvent;
import com.welrozo.im.module.newteleconference.event.HttpRequsetEvent.HistoryEvent;
import com.welrozo.im.module.newteleconference.manager.TmActivityUtil;
import com.welrozo.im.module.newteleconference.manager.TmCache;
import com.welrozo.im.module.newteleconference.net.httpRequest.ConfHttpRequest;
import com.welrozo.im.module.newteleconference.ui.NewConferenceMainActivity;
import com.welrozo.im.utils.AdapterSelectSet;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HistoryTmFragment extends Fragment {

    private View rootView;

    /**
     * Read from the arguments in onCreate; picks the adapter variant that also receives hadSelect.
     */
    private boolean isChoose = false;

    @BindView(R.id.rv_history_conf)
    RecyclerView rvHistoryConf;
    @BindView(R.id.text_empty)
    TextView textEmpty;
    @BindView(R.id.null_view)
    RelativeLayout nullView;

    private RecyclerView.LayoutManager layoutManager;
    private HistoryConfAdapter historyConfAdapter;
    /**
     * Paging state: currentSize is the next page number to request and totalSize is the limit it
     * is compared with. Each list response replaces totalSize. Both start at 1, so the first
     * request always goes out.
     */
    private int totalSize = 1;
    private int currentSize = 1;
    /**
     * Set when a rebuild has to wait for a detail request; the next detail response consumes it.
     */
    private boolean isCreat = false;

    /**
     * 判断是否展开了
     */
    boolean nowEx = false;

    /**
     * 当前展开的
     */
    int Exposition;

    /**
     * Selection set for the choose-mode adapter. It is read only when initEvent builds the
     * adapter, so setAdapterSelectSet must run before the view is created.
     */
    AdapterSelectSet<SelectMemberItem> hadSelect;

    /**
     * Returns a new fragment with isChoose stored in its arguments bundle, which onCreate reads
     * back.
     */
    public HistoryTmFragment newInstance(boolean isChoose) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isChoose", isChoose);
        HistoryTmFragment fragment = new HistoryTmFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            isChoose = getArguments().getBoolean("isChoose");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and reused whenever the fragment's view is recreated, so
        // ButterKnife rebinds the same views each time.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_history_conf, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        ButterKnife.bind(this, rootView);

        // Registered on every view creation and unregistered in onDestroyView, so event delivery
        // follows the view's lifetime.
        SDEventManager.register(this);

        initView();

        // Paging restarts at page 1 for each new view, and initEvent then builds a fresh empty
        // adapter for the pages to be appended to.
        currentSize = 1;
        totalSize = 1;
        getData();

        initEvent();

        return rootView;
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(getActivity());
        rvHistoryConf.setLayoutManager(layoutManager);
        nullView.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests page currentSize with 15 rows and advances the counter before any response arrives;
     * once currentSize exceeds totalSize it does nothing. Example: after the first call
     * currentSize is 2, and if that response sets totalSize to 2, one more call fetches page 2 and
     * later calls stop.
     */
    public void getData() {
        if (currentSize <= totalSize) {
            ConfHttpRequest.getInstance().getHistoryConferences("", "", "", currentSize, 15);
            currentSize++;
        }
    }

    /**
     * Loads the next page when scrolling stops with the last row visible. For example, with 15
     * rows, lastVisibleItem 14 gives 14 + 1 == 15. lastVisibleItem is refreshed on every scroll
     * movement.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == layoutManager.getItemCount()) {
                //滑动到底了, 加载更多
                getData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            lastVisibleItem = findLastVisibleItemPosition();
        }
    };

    private void initEvent() {
        rvHistoryConf.addOnScrollListener(mScrollListener);
        // Only choose mode gives the adapter the selection set; both variants start with an empty
        // list that list responses fill.
        if (isChoose) {
            historyConfAdapter = new HistoryConfAdapter(true, new ArrayList<>(), hadSelect);
        } else {
            historyConfAdapter = new HistoryConfAdapter(false, new ArrayList<>());
        }
        historyConfAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // Sets the conference up again from this row's data.
                case R.id.tv_again:
                    builderConfAgain(((HistoryConfBean.ResultListBean) adapter.getItem(position)));
                    break;
                // A tap flips the row's expand flag and redraws it. A detail request goes out only
                // when expanding a row whose members are not loaded yet, so collapsing a row or
                // expanding an already loaded one sends nothing.
                case R.id.ll_item:
                    boolean isExpand = ((HistoryConfBean.ResultListBean) adapter.getItem(position)).isExpand();
                    ((HistoryConfBean.ResultListBean) adapter.getItem(position)).setExpand(!isExpand);
                    adapter.notifyItemChanged(position);

                    // Only the most recently toggled row is tracked; a detail response is
                    // applied to the row of the conference it was asked for.
                    nowEx = !isExpand;
                    Exposition = position;
                    if (nowEx && ((HistoryConfBean.ResultListBean) adapter.getItem(position)).getMembers() == null) {
                        ConfHttpRequest.getInstance().getHistoryDetail(((HistoryConfBean.ResultListBean) adapter.getItem(position)).getTmConfId());
                    }
                    break;
            }
        });
        rvHistoryConf.setAdapter(historyConfAdapter);
        nullView.setVisibility(View.INVISIBLE);
        rvHistoryConf.setVisibility(View.VISIBLE);
    }

    /**
     * With more than one member already on the row, the rebuild happens at once. With none or one,
     * the detail is fetched, and isCreat hands the rebuild to the detail handler.
     */
    private void builderConfAgain(HistoryConfBean.ResultListBean conferencesBean) {
        if (conferencesBean.getMembers() != null && conferencesBean.getMembers().size() > 1) {
            TmCache.getFromHistory(conferencesBean.getMembers(), conferencesBean.getUserName());
        } else {
            isCreat = true;
            ConfHttpRequest.getInstance().getHistoryDetail(conferencesBean.getTmConfId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EnterConfMainEvent event) {
        TmActivityUtil.isMeeting(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HistoryEvent histroy) {
        Intent nIntent;
        nIntent = new Intent(getActivity(), NewConferenceMainActivity.class);
        // When the user is already in a meeting, FROMMEETING reopens that meeting by its id. Otherwise
        // FROMHISTORY is used.
        if (histroy.isMeeting()) {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.already_in_meeting), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            nIntent.putExtra("MODE", NewConferenceMainActivity.FROMMEETING);
            // Joined to an empty string so the id is stored as a String extra.
            nIntent.putExtra("TMID", "" + histroy.getConfID());
        } else {
            nIntent.putExtra("MODE", NewConferenceMainActivity.FROMHISTORY);
        }
        startActivity(nIntent);
    }

    /**
     * List and detail responses share this event type and are told apart by their class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ConfHttpRequestBaseEvent event) {
        if (event instanceof HistoryConfBean) {
            HistoryConfBean bean = (HistoryConfBean) event;

            totalSize = bean.getTotalSize();
            // A zero total shows the empty view. Code -1 picks a no-network message when offline
            // or a failure message when online; any other code shows the no-records text.
            if (totalSize == 0) {
                if (bean.code == -1) {
                    nullView.setVisibility(View.VISIBLE);
                    rvHistoryConf.setVisibility(View.INVISIBLE);
                    if (!SDNetworkUtils.isConnected()) {
                        textEmpty.setText(R.string.offlinefilefragment_no_network_link);
                    } else {
                        textEmpty.setText(R.string.h5_callback_fail);
                    }
                } else {
                    nullView.setVisibility(View.VISIBLE);
                    rvHistoryConf.setVisibility(View.INVISIBLE);
                    textEmpty.setText(R.string.no_meeting_record);
                }
            } else {
                nullView.setVisibility(View.INVISIBLE);
                rvHistoryConf.setVisibility(View.VISIBLE);
                try {
                    // Appends the page after the rows already shown; an exception here is only
                    // printed.
                    historyConfAdapter.addData(bean.getResultList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event instanceof HistoryConfDetailBean) {
            // The flag is cleared before the rebuild, so only one detail response triggers it.
            if (isCreat) {
                isCreat = false;
                HistoryConfDetailBean bean = (HistoryConfDetailBean) event;
                TmCache.getFromHistory(bean.getMembers(), bean.getUserName());
            }
            // Finds the row for this conference id, and the last match wins. If none match,
            // Exposition keeps the position of the last toggled row.
            for (int i = 0; i < historyConfAdapter.getData().size(); i++) {
                if (TextUtils.equals(historyConfAdapter.getItem(i).getTmConfId(), ((HistoryConfDetailBean) event).getTmConfId())) {
                    Exposition = i;
                }
            }
            // The row is filled only if the last toggle expanded it and it still has no members,
            // so a repeated detail response for a loaded row changes nothing.
            if (nowEx) {
                if (historyConfAdapter.getItem(Exposition).getMembers() == null) {
                    HistoryConfDetailBean bean = (HistoryConfDetailBean) event;
                    historyConfAdapter.getItem(Exposition).setRecordURL(bean.getRecordFileUrl());
                    historyConfAdapter.getItem(Exposition).setMembers(bean.getMembers());
                    historyConfAdapter.getItem(Exposition).setCost(bean.getChargeSum());
                    historyConfAdapter.getItem(Exposition).setScheduserMobile(bean.getScheduserMobile());
                    historyConfAdapter.getItem(Exposition).setUserName(bean.getUserName());
                    historyConfAdapter.getItem(Exposition).setDuration(bean.getFileTimeLeg());
                    historyConfAdapter.notifyItemChanged(Exposition);
                }
            }
        }
    }

    public void setAdapterSelectSet(AdapterSelectSet<SelectMemberItem> hadSelect) {
        this.hadSelect = hadSelect;
    }

    /**
     * The cast holds because initView always installs a LinearLayoutManager.
     */
    public int findLastVisibleItemPosition() {
        return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RecordPlayer.getInstance().setProgressListener(null);
        SDEventManager.unregister(this);
    }
}
