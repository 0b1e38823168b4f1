/*
 * Shows the user's recent calls in two swipeable lists, all calls and missed calls, switched by a
 * two-segment control, with one empty-state view shared by both. Records come from
 * CallRecordCacheManager, are grouped by day and phone number in comAll and comMiss, and refreshLv
 * pushes them into one adapter per list, then reapplies the visible tab with setCallRecord.
 * Tapping a row posts a StartCallVoIpEvent for its number; choosing remove from a row's swipe menu
 * deletes every record merged into that row through SystemContactDBHelper and VoipClient, drops it
 * from the cache and refreshes. Contact-change and new-record events from the event bus also
 * trigger refreshLv, and the loading dialog created before the first load is released when a
 * refresh completes.
 */
package com.welrozo.im.module.call.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.calnotra.dialog.custom.LoadingProgressDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDBarUtils;
import com.brameto.base.utils.UCSLogUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.call.adapter.CallRecordAdapter;
import com.welrozo.im.module.call.bean.CallRecordBean;
import com.welrozo.im.module.call.event.ContactChangeEvent;
import com.welrozo.im.module.call.manager.CallRecordCacheManager;
import com.welrozo.im.module.call.widget.SegmentView;
import com.welrozo.im.module.call.widget.swipemenulistview.SwipeMenuCreator;
import com.welrozo.im.module.call.widget.swipemenulistview.SwipeMenuItem;
import com.welrozo.im.module.call.widget.swipemenulistview.SwipeMenuListView;
import com.welrozo.im.utils.PermissionUtil;
import com.welrozo.im.utils.SharePrefs;
import com.welrozo.im.utils.SystemContactDBHelper;
import com.welrozo.im.utils.UIUtils;
import com.welrozo.voip.VoipClient;
import com.welrozo.voip.event.NewRecordEvent;
import com.welrozo.voip.event.StartCallVoIpEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentlyCallFragment extends BaseFragment {
    public static final int TYPE_MISS = 0;
    public static final int TYPE_ALL = 1;
    /**
     * Current tab, either TYPE_MISS or TYPE_ALL; setCallRecord stores it so every later refresh
     * reopens the same tab.
     */
    private int showType = 1;

    SegmentView ascv;
    RelativeLayout null_view;
    private ImageView dial_iv_back;
    private View scrollLayout;//文字滚动部分

    /**
     * One adapter per list, each filled separately by refreshLv from its own cached list.
     */
    private CallRecordAdapter mCallRecordAdapter_miss;
    private CallRecordAdapter mCallRecordAdapter_all;
    private SwipeMenuListView listView_miss; //未接电话列表
    private SwipeMenuListView listView_all; //全部电话列表

    /**
     * Bound by the generated RecentlyCallFragment_ViewBinding; initView sizes it to the status bar
     * height.
     */
    @BindView(R.id.mStatusBar)
    View mStatusBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Clears and resets the shared cache before anything reads it, the same two calls the
        // NewRecordEvent handler makes before refreshing.
        CallRecordCacheManager.getInstance().clearCache();
        CallRecordCacheManager.getInstance().resetStatus();
        // The "showtype" argument picks the starting tab; with no arguments, or without that key,
        // TYPE_ALL stays.
        if(getArguments()!=null){
            showType = getArguments().getInt("showtype",TYPE_ALL);
        }
        // Order matters: the adapters must exist before initView attaches them to the lists, and
        // the views must be found before initEvent in initDatas sets listeners on them.
        initAdapter();
        initView(rootView);
        initDatas();
        return rootView;
    }

    /**
     * Listeners are attached at once, but the first load is delayed 100 ms and run on the main
     * thread; setCallRecord below runs first with still-empty adapters, so the empty view shows
     * until that load fills the lists.
     */
    public void initDatas(){
        initEvent();
        // 稍作延迟后显示加载框并加载通话记录
        Observable.timer(100,TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showDialog();
                        refreshLv();
                    }
                });
        setCallRecord(showType);
    }

    @Override
    public void initListener() {
        // Needed for the two @Subscribe handlers below; onDestroy undoes it.
        SDEventManager.register(this);
    }

    public void initAdapter() {
        mCallRecordAdapter_miss = new CallRecordAdapter(getActivity());
        mCallRecordAdapter_all = new CallRecordAdapter(getActivity());
    }


    /**
     * mStatusBar must already be bound here, and requireNonNull throws if the fragment has no
     * activity.
     */
    private void initView(View view) {
        mStatusBar.getLayoutParams().height = SDBarUtils.getStatusBarHeight(Objects.requireNonNull(getActivity()));
        null_view = (RelativeLayout) view. findViewById(R.id.null_view);
        scrollLayout = view.findViewById(R.id.call_log_scroll);
        dial_iv_back = view. findViewById(R.id.dial_iv_showKeyboard);
        ascv = view.findViewById(R.id.svc);
        ascv.setSegmentText(getString(R.string.all_call_records), 0);
        ascv.setSegmentText(getString(R.string.missed_calls), 1);
        // Segment 0 is all calls and segment 1 missed calls, matching the labels set above; any
        // position other than 0 is treated as missed.
        ascv.setOnSegmentViewClickListener((v, position) -> {
            if (position == 0) {
                setCallRecord(TYPE_ALL);
            } else {
                setCallRecord(TYPE_MISS);
            }
        });
        listView_miss = (SwipeMenuListView) view. findViewById(R.id.call_log_listmiss);
        listView_all = (SwipeMenuListView) view.findViewById(R.id.call_log_listall);
        initSwipeListView(listView_miss, mCallRecordAdapter_miss);
        initSwipeListView(listView_all, mCallRecordAdapter_all);

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Runs once from initDatas and again after each completed refresh, building a new menu creator
     * and listener set each time.
     */
    protected void initEvent() {
        dial_iv_back.setOnClickListener(view -> getActivity().finish());
        // Each row's swipe menu holds a single remove item, 70 dp wide, and both lists share this
        // creator.
        SwipeMenuCreator creator = menu -> {
            SwipeMenuItem item = new SwipeMenuItem(getActivity());
            item.setBackground(new ColorDrawable(getActivity().getResources().getColor(
                    R.color.dial_word_bottomtv_check)));
            item.setWidth(UIUtils.dp2px(getActivity(), 70));
            item.setTitle(R.string.remove);
            item.setTitleColor(Color.WHITE);
            item.setTitleSize(14);
            menu.addMenuItem(item);
        };
        listView_miss.setMenuCreator(creator);
        listView_all.setMenuCreator(creator);
        listView_all.setOnItemClickListener((adapterView, view, position, l) -> {
            Object obj = mCallRecordAdapter_all.getItem(position);
            if (obj != null) {
                CallRecordBean crb = (CallRecordBean) obj;
                // The call starts with the trimmed number, while lastCall stores the number
                // untrimmed.
                SDEventManager.post(new StartCallVoIpEvent(crb.phone_number.trim(), "", "",false));
                SharePrefs.set(getActivity(), "lastCall", crb.phone_number);
            }
        });
        listView_all.setOnMenuItemClickListener((position, menu, index) -> {

            // The request is asynchronous, so the row is looked up by position only when the
            // result arrives; RxPermissions emits true only when all requested permissions are
            // granted.
            new RxPermissions(getActivity()).request(Manifest.permission.WRITE_CALL_LOG,Manifest.permission.READ_CALL_LOG)
                    .subscribe(aBoolean -> {
                        if(aBoolean){
                            CallRecordBean bean_all = mCallRecordAdapter_all.getMlist().get(position);
                            // A grouped row carries the ids of every record comAll merged into it,
                            // phone-log ids in localRecord and VoIP ids in simbaRecord, and all of
                            // them are deleted.
                            if (bean_all.localRecord.size() > 0) {
                                for (Long record : bean_all.localRecord) {
                                    SystemContactDBHelper.deletePhoneCallRecord(record);
                                }
                            }
                            if (bean_all.simbaRecord.size() > 0) {
                                // The cast requires simbaRecord to be an ArrayList at runtime; any
                                // other List type throws ClassCastException.
                                VoipClient.getInstance().deleteById((ArrayList<Long>) bean_all.simbaRecord);
                            }
                            // Removing the row from both cached lists keeps the two tabs in step
                            // after the rebuild in refreshLv.
                            CallRecordCacheManager.getInstance().getAllList().remove(bean_all);//从allcall中移除
                            CallRecordCacheManager.getInstance().removeMiss(bean_all);//从miss中移除allcall中的这条记录
                            refreshLv();
                        } else {
                            PermissionUtil.showCommonPermissionDialog(getActivity());
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            return false;
        });
        listView_miss.setOnItemClickListener((adapterView, view, position, l) -> {
            Object obj = mCallRecordAdapter_miss.getItem(position);
            if (obj != null) {
                CallRecordBean crb = (CallRecordBean) obj;
                SDEventManager.post(new StartCallVoIpEvent(crb.phone_number.trim(), "", "",false));
                SharePrefs.set(getActivity(), "lastCall", crb.phone_number);
            }
        });
        listView_miss.setOnMenuItemClickListener((position, menu, index) -> {
            new RxPermissions(getActivity()).request(Manifest.permission.WRITE_CALL_LOG,Manifest.permission.READ_CALL_LOG)
                    .subscribe(aBoolean -> {
                        if(aBoolean){
                            CallRecordBean bean = mCallRecordAdapter_miss.getMlist().get(position);
                            // The row's own id is appended to the id list that matches its source
                            // before deleting, so a VoIP row always has at least one id when
                            // deleteById is called.
                            if (bean.source == CallRecordBean.SOURCE_PHONE) {
                                bean.localRecord.add(bean._ID);
                                for (Long record : bean.localRecord) {
                                    SystemContactDBHelper.deletePhoneCallRecord(record);
                                }
                                if (bean.simbaRecord.size() > 0) {
                                    VoipClient.getInstance().deleteById((ArrayList<Long>) bean.simbaRecord);
                                }
                            } else {
                                for (Long record : bean.localRecord) {
                                    SystemContactDBHelper.deletePhoneCallRecord(record);
                                }
                                bean.simbaRecord.add(bean.id);
                                VoipClient.getInstance().deleteById((ArrayList<Long>) bean.simbaRecord);
                            }
                            // Mirrors the all-calls handler: the row leaves the missed list and
                            // its match leaves the all list before the lists are rebuilt.
                            CallRecordCacheManager.getInstance().getMissList().remove(bean);//从miss一项
                            CallRecordCacheManager.getInstance().removeFromAll(bean);//从all中移除miss的这条记录
                            refreshLv();
                        }else {
                            PermissionUtil.showCommonPermissionDialog(getActivity());
                        }

                    }, throwable -> {
                        throwable.printStackTrace();
                    });
            return false;


        });

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    /**
     * 设置要显示的通话记录
     *
     * @param callRecord
     */
    private void setCallRecord(int callRecord) {
        // Stored before the switch, so a value other than the two constants only updates showType
        // and leaves every visibility unchanged.
        showType = callRecord;
        switch (callRecord) {
            case TYPE_MISS:
                scrollLayout.setVisibility(View.VISIBLE);
                listView_all.setVisibility(View.GONE);
                listView_miss.setVisibility(View.VISIBLE);
                // An empty adapter hides its list and shows null_view instead; both tabs share
                // that one empty view.
                if (mCallRecordAdapter_miss.getCount() == 0) {
                    null_view.setVisibility(View.VISIBLE);
                    listView_miss.setVisibility(View.GONE);
                } else {
                    null_view.setVisibility(View.GONE);
                }
                break;
            case TYPE_ALL:
                scrollLayout.setVisibility(View.VISIBLE);
                listView_miss.setVisibility(View.GONE);
                listView_all.setVisibility(View.VISIBLE);
                if (mCallRecordAdapter_all.getCount() == 0) {
                    null_view.setVisibility(View.VISIBLE);
                    listView_all.setVisibility(View.GONE);
                } else {
                    null_view.setVisibility(View.GONE);
                }
                break;

        }
    }

    /**
     * 初始化每个list
     *
     * @param listView
     * @param adapter
     */
    private void initSwipeListView(SwipeMenuListView listView, CallRecordAdapter adapter) {
        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setCacheColorHint(0);
    }

    /**
     * With the is_load_phone_contact resource set to false, the lists are rebuilt straight from
     * the cache with no permission prompt. Otherwise call-log and contact permissions are
     * requested, initCallRecordData is called, and only a return of 2 rebuilds; any other value
     * leaves the lists, listeners and loading dialog untouched. Each rebuild reapplies the current
     * tab, reattaches listeners and releases the loading dialog.
     */
    private void refreshLv() {
        if (!UCSChatApplication.mContext.getResources().getBoolean(R.bool.is_load_phone_contact)) {
            // comMiss runs before comAll, and both change the beans in the lists they are given
            // (callCount, isHave and the id lists).
            mCallRecordAdapter_miss.setList(comMiss(CallRecordCacheManager.getInstance().getMissList()));
            mCallRecordAdapter_all.setList(comAll(CallRecordCacheManager.getInstance().getAllList()));
            mCallRecordAdapter_miss.notifyDataSetChanged();
            mCallRecordAdapter_all.notifyDataSetChanged();
            setCallRecord(showType);
            initEvent();
            onLoadFinishLoacalAllContact();
        } else {
            new RxPermissions(getActivity()).request(Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
                    .subscribe(aBoolean -> {
                                if (aBoolean) {
                                    int operation = CallRecordCacheManager.getInstance().initCallRecordData();
                                    if (operation == 2) {//完成刷新
                                        mCallRecordAdapter_miss.setList(comMiss(CallRecordCacheManager.getInstance().getMissList()));
                                        mCallRecordAdapter_all.setList(comAll(CallRecordCacheManager.getInstance().getAllList()));
                                        mCallRecordAdapter_miss.notifyDataSetChanged();
                                        mCallRecordAdapter_all.notifyDataSetChanged();
                                        setCallRecord(showType);
                                        initEvent();
                                        onLoadFinishLoacalAllContact();
                                    }

                                } else {
                                    PermissionUtil.showCommonPermissionDialog(getActivity());
                                }
                            }, throwable -> {
                                throwable.printStackTrace();
                            }
                    );
        }
    }


    /**
     * Merges records of one calendar day that share a phone number into the first such record,
     * whose callCount becomes the group size. The list must keep each day's records together,
     * because the inner scan stops at the first record with another date. Example: A "138-1"
     * today, B "139" today, C "1381" today, D "1381" yesterday gives A with callCount 2 (C merged
     * and marked isHave), B alone, and D in its own group because its date differs.
     */
    private List<CallRecordBean> comAll(List<CallRecordBean> originList) {
        UCSLogUtils.d("CallRecordBean start");
        List<CallRecordBean> list = new ArrayList<CallRecordBean>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        int length = originList.size();
        for (int i = 0; i < length; i++) {
            CallRecordBean crb = originList.get(i);
            // Reset for every bean, including those about to be skipped as already merged.
            crb.callCount = 1;
            // isHave is set by an earlier head in this pass, and nothing in this class sets it
            // back to false.
            if (crb.isHave) {
                continue;
            }
            if (crb.source == CallRecordBean.SOURCE_PHONE) {
                crb.localRecord.add(crb._ID);
            } else {
                crb.simbaRecord.add(crb.id);
            }
            // Dates are compared as formatted text in the device's default time zone, so two calls
            // are grouped only when they fall on the same local day.
            String date = formatter.format(new Date(crb.system_time));
            for (int j = i + 1; j < length; j++) {
                String tmpDate = formatter.format(new Date(originList.get(j).system_time));
                if (!date.equals(tmpDate)) {
                    break;
                }
                // Only hyphens are stripped, so "138-0000" matches "1380000", but a space or
                // country prefix still makes the numbers differ.
                if (crb.phone_number.replaceAll("-", "").equals(originList.get(j).phone_number.replaceAll("-", ""))) {
                    crb.callCount++;
                    if (crb.source == CallRecordBean.SOURCE_PHONE) {
                        // The nickname is copied only when the head came from the phone log and
                        // the merged record came from VoIP.
                        if (originList.get(j).source == CallRecordBean.SOURCE_SIMBA) {
                            crb.nickname = originList.get(j).nickname;
                        }
                    }
                    // Each merged id goes into the list for its own record's source, so a mixed
                    // group keeps ids in both lists for deletion.
                    if (originList.get(j).source == CallRecordBean.SOURCE_PHONE) {
                        crb.localRecord.add(originList.get(j)._ID);
                    } else {
                        crb.simbaRecord.add(originList.get(j).id);
                    }
                    originList.get(j).isHave = true;
                }
            }
            list.add(crb);
        }
        UCSLogUtils.d("CallRecordBean end");
        return list;

    }

    /**
     * Same grouping as comAll but for missed calls. Each merged id goes by its own record's
     * source, and nicknames are not copied.
     */
    private List<CallRecordBean> comMiss(List<CallRecordBean> originList) {
        List<CallRecordBean> list = new ArrayList<CallRecordBean>();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
        int length = originList.size();
        for (int i = 0; i < length; i++) {
            CallRecordBean crb = originList.get(i);
            crb.callCount = 1;
            if (crb.isHave) {
                continue;
            }
            if (crb.source == CallRecordBean.SOURCE_PHONE) {
                crb.localRecord.add(crb._ID);
            } else {
                crb.simbaRecord.add(crb.id);
            }
            String date = formatter.format(new Date(crb.system_time));
            // As in comAll, the scan covers only the contiguous run of records with the head's
            // date.
            for (int j = i + 1; j < length; j++) {
                String tmpDate = formatter.format(new Date(originList.get(j).system_time));
                if (!date.equals(tmpDate)) {
                    break;
                }
                if (crb.phone_number.replaceAll("-", "").equals(originList.get(j).phone_number.replaceAll("-", ""))) {
                    crb.callCount++;
                    if (originList.get(j).source == CallRecordBean.SOURCE_PHONE) {
                        crb.localRecord.add(originList.get(j)._ID);
                    } else {
                        crb.simbaRecord.add(originList.get(j).id);
                    }
                    originList.get(j).isHave = true;
                }

            }
            list.add(crb);

        }
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ContactChangeEvent event) {
        // Rebuilds from the cache as it stands, without clearing it first.
        refreshLv();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NewRecordEvent event) {
        // The same clear-and-reset pair used in onCreateView, run before the rebuild.
        CallRecordCacheManager.getInstance().clearCache();
        CallRecordCacheManager.getInstance().resetStatus();
        refreshLv();
    }


    protected LoadingProgressDialogBuilder dialogBuilder;

    /**
     * Only constructs the builder; keeping the reference lets onLoadFinishLoacalAllContact dismiss
     * it after the first refresh.
     */
    public void showDialog() {
        dialogBuilder = new LoadingProgressDialogBuilder(getActivity());
    }

    /**
     * Errors from dismiss are printed and swallowed, and the field is always nulled, so calls
     * after later refreshes do nothing.
     */
    public void onLoadFinishLoacalAllContact() {
        try {
            if (dialogBuilder != null) {
                dialogBuilder.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialogBuilder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initListener, so no bus events reach the fragment after it
        // is destroyed.
        SDEventManager.unregister(this);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recently_call;
    }
}
