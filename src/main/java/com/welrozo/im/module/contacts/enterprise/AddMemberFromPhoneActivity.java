/*
 * Loads the phone's contacts through JsPhoneContactsPresenter, lets the user filter them by
 * keyword and tick any number of them, then hands the ticked ones to ConfirmAddMemberActivity
 * together with the enterprise and department ids it was started with. The full list is kept in
 * mOriginalContacts, and keyword searches run against it. Every list that is shown passes through
 * setData, which restores tick marks from mHasChooseContacts, so a tick survives filtering. A
 * horizontal list mirrors the chosen set. The screen registers on the event bus in onCreate and
 * closes itself when a BulkAddDeptMemberEvent arrives.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.AddMemberFromPhoneAdapter;
import com.welrozo.im.module.contacts.adapter.HasChooseContactsAdapter;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.event.BulkAddDeptMemberEvent;
import com.welrozo.im.module.contacts.presenter.JsPhoneContactsPresenter;
import com.welrozo.im.widget.QuickAlphabeticBar;
import com.welrozo.im.widget.SearchBarWidgetStyle2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 从手机通讯录添加人员界面
 */
public class AddMemberFromPhoneActivity extends BaseActivity {
    /**
     * Intent extra keys. startThisActivity writes them and initData reads them back.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.layout_search)
    SearchBarWidgetStyle2 layoutSearch;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.tv_no_contact_permission)
    TextView tvNoContactPermission;
    @BindView(R.id.rv_has_choose)
    RecyclerView rvHasChoose;
    @BindView(R.id.btn_confirm_choose)
    Button btnConfirmChoose;
    @BindView(R.id.fast_scroller)
    QuickAlphabeticBar fastScroller;

    private AddMemberFromPhoneAdapter mAdapter;
    private HasChooseContactsAdapter mHorizantalAdapter;

    /**
     * Contact-count threshold for the search bar. More than 500 contacts selects
     * setOnSearchListener2; 500 or fewer selects setOnSearchListener.
     */
    private final int maxChangeSearchNum = 500;
    /**
     * Stays 0 when the launching intent carries no enterprise id.
     */
    private int mEnterId = 0;
    private String mDeptId = "";
    /**
     * Holds the ticked contacts, keyed by trimmed phone number. Two contacts with the same number
     * therefore count as one entry, and the later tick replaces the earlier bean.
     */
    private HashMap<String, ChoosePhoneContactBean> mHasChooseContacts;

    private JsPhoneContactsPresenter mPresenter;
    /**
     * The unfiltered contact list. It starts empty and is replaced only by a non-empty presenter
     * result.
     */
    private List<ChoosePhoneContactBean> mOriginalContacts;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member_from_phone;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new JsPhoneContactsPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy. Without this registration onMessageEvent
        // would never be called.
        SDEventManager.register(this);
    }

    public static void startThisActivity(Context context, int enterId, String deptId) {
        Intent intent = new Intent(context, AddMemberFromPhoneActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        initHeadView();
        layoutSearch.setSearchBarState(3);
        LinearLayoutManager scrollerLayoutManager = new LinearLayoutManager(
                this);
        scrollerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvHasChoose.setLayoutManager(scrollerLayoutManager);
        mHorizantalAdapter = new HasChooseContactsAdapter(null);
        rvHasChoose.setAdapter(mHorizantalAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(layoutManager);
        mAdapter = new AddMemberFromPhoneAdapter(null);
        rvContactsList.setAdapter(mAdapter);
        // The alphabet bar scrolls this list. setData refreshes its letter index after every
        // setNewData.
        fastScroller.setListView(rvContactsList);
    }

    @Override
    protected void initData() {
        mEnterId = getIntent().getIntExtra(ENTER_ID, 0);
        // getStringExtra returns null when the extra is absent, and that null replaces the ""
        // default.
        mDeptId=getIntent().getStringExtra(DEPT_ID);
        mHasChooseContacts = new HashMap<>();
        mOriginalContacts = new ArrayList<>();
        showProDialog();
        mPresenter.getContacts(this, new ReqCallback<List<ChoosePhoneContactBean>>() {
            @Override
            public void onCallback(int code, String desc, List<ChoosePhoneContactBean> data) {
                dismissLoadingDialog();
                // A null or empty result leaves mOriginalContacts empty, but it still goes to
                // setData, which shows the no-contacts text.
                if (!SDTextUtil.isEmptyList(data)) {
                    mOriginalContacts = data;
                }
                setData(data);
            }
        });
    }

    @Override
    public void initListener() {
     SearchBarWidgetStyle2.OnSearchListener   onSearchListener=new SearchBarWidgetStyle2.OnSearchListener() {
            @Override
            public void onSearchChange(String keyword) {
                // An empty keyword restores the full list, and setData re-applies the current
                // ticks to it.
                if (SDTextUtil.isEmpty(keyword)) {
                    setData(mOriginalContacts);
                } else {
                    //match
                    if (SDTextUtil.isEmptyList(mOriginalContacts)) {
                        return;
                    }
                    mPresenter.searchContact(mOriginalContacts, keyword, new ReqCallback<List<ChoosePhoneContactBean>>() {
                        @Override
                        public void onCallback(int code, String desc, List<ChoosePhoneContactBean> data) {
                            setData(data);
                        }
                    });
                }
            }

            @Override
            public void onSearchCancel() {
                layoutSearch.hideInputStatus();
            }
        };
        // The listener style is chosen once, from the list size at the moment this runs. Contacts
        // that arrive later in the getContacts callback do not change the choice.
        if(mOriginalContacts!=null&&mOriginalContacts.size()>maxChangeSearchNum){
            layoutSearch.setOnSearchListener2(onSearchListener);
        }else {
            layoutSearch.setOnSearchListener(onSearchListener);
        }
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.ll_contact) {
                    ChoosePhoneContactBean item = mAdapter.getItem(position);
                    if (item == null) {
                        return;
                    }
                    // Flips the tick and keeps the map in step: a ticked contact is added under
                    // its trimmed number and an unticked one is removed.
                    boolean selectedState = item.getSelectedState();
                    item.setSelectedState(!selectedState);
                    if (item.getSelectedState()) {
                        mHasChooseContacts.put(item.getPhoneNumber().trim(), item);
                    } else {
                        mHasChooseContacts.remove(item.getPhoneNumber().trim());
                    }
                    mAdapter.notifyDataSetChanged();
                    // The strip is rebuilt from the map's values. HashMap iteration order is not
                    // insertion order, so the strip may not follow the order in which contacts
                    // were ticked.
                    mHorizantalAdapter.setNewData(new ArrayList<ChoosePhoneContactBean>(mHasChooseContacts.values()));
                    rvHasChoose.scrollToPosition(mHasChooseContacts.size() - 1);
                }

            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKeyboardUtils.hideSoftInput(this);

    }

    /**
     * On an empty or null list, shows the text view and clears the adapter. Otherwise, sets each
     * bean's tick from the map. Example: if the map holds one number and a filtered list has three
     * beans, the one whose trimmed number matches becomes ticked and the other two become
     * unticked.
     */
    private void setData(List<ChoosePhoneContactBean> data) {
        if (SDTextUtil.isEmptyList(data)) {
            tvNoContactPermission.setVisibility(View.VISIBLE);
            mAdapter.setNewData(null);
            fastScroller.setAlphaIndexer(mAdapter.getLetterIndex());
        } else {
            tvNoContactPermission.setVisibility(View.GONE);
            // When nothing is chosen, every bean is simply unticked, which skips the map lookups
            // but gives the same result.
            if (mHasChooseContacts.size() > 0) {
                for (ChoosePhoneContactBean bean : data) {
                    if (mHasChooseContacts.containsKey(bean.getPhoneNumber().trim())) {
                        bean.setSelectedState(true);
                    } else {
                        bean.setSelectedState(false);
                    }
                }
            } else {
                for (ChoosePhoneContactBean bean : data) {
                    bean.setSelectedState(false);
                }
            }
            mAdapter.setNewData(data);
            fastScroller.setAlphaIndexer(mAdapter.getLetterIndex());
        }

    }


    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.addressbook_add)
                // 是否显示左边，右1，右2，右3
                .initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                finish();
            }

            @Override
            public void onRight1() {

            }

            @Override
            public void onRight2() {

            }

        });
    }


    @OnClick(R.id.btn_confirm_choose)
    public void onViewClicked() {
        // With no contact ticked, a toast is shown and nothing is started.
        if (mHasChooseContacts.size() <= 0) {
            SDToastUtils.showShortToast(R.string.please_select_a_staff);
            return;
        }
        // Passes a new list built from the map's current values, along with the ids read in
        // initData.
        ConfirmAddMemberActivity.startThisActivity(AddMemberFromPhoneActivity.this, mEnterId,mDeptId, new ArrayList<>(mHasChooseContacts.values()));
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard and leaves the event bus before the base class tears the screen down.
        SDKeyboardUtils.hideSoftInput(this);
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so finish runs on the UI thread. Any non-null event closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BulkAddDeptMemberEvent event) {
        if (event != null) {
            finish();
        }
    }
}
