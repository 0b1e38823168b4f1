/*
 * An Android screen for managing one enterprise's departments and members. A horizontal breadcrumb
 * list shows the path to the current department, and a vertical list shows that department's
 * contents. The field deptId holds the current level. Every move, whether a breadcrumb tap, a
 * department tap, Back, the header's left button or a matching enterprise notification, sets
 * deptId and then calls the presenter's getEnterDetail and getEnterTitleTree. The two LiveData
 * observers registered in setLiveDataObserver then replace the contents of both lists. initData
 * uses the adapters and presenter built in initPresenter, so initPresenter must run first; the
 * notification observer added in initListener is removed in onDestroy under the same key.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IEnterObserver;
import com.welrozo.im.module.contacts.adapter.EnterMangerAdapter;
import com.welrozo.im.module.contacts.adapter.EnterMangerTitleAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataActivity;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;
import com.welrozo.im.module.contacts.model.DepartmentTreeModel;
import com.welrozo.im.module.contacts.presenter.EnterDeptMemberManagerPresenter;
import com.welrozo.im.sdk.communication.course.bean.contacts.response.enterprise.UCSEnterUserInfo;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptRemoveBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberAddBean;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Describle: 企业 部门员工管理 页面
 */
public class EnterDeptMemberManagerActivity extends BaseLiveDataActivity<DepartmentTreeModel> {
    /**
     * Intent extra keys, written by startThisActivity and read back in initData.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";

    /**
     * Enterprise being managed; initData closes the screen when the extra is missing or not
     * positive, so every later call can assume a positive id.
     */
    private int enterId = 0;
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_enter_dept)
    RecyclerView rvEnterDept;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;
    @BindView(R.id.tv_add_dept)
    TextView tvAddDept;
    @BindView(R.id.ll_add_member)
    LinearLayout llAddMember;
    @BindView(R.id.ll_dept_setting)
    LinearLayout llDeptSetting;
    @BindView(R.id.mEasyRefreshLayout)
    EasyRefreshLayout mEasyRefreshLayout;
    private EnterDeptMemberManagerPresenter mPresenter;
    private EnterMangerAdapter mAdapter;
    private EnterMangerTitleAdapter mHorizantalAdapter;
    /**
     * Current department; null, empty or "0" are treated as the enterprise root by the observers
     * and the sort-update checks below.
     */
    private String deptId = "0";
    /**
     * Name of the current department, empty at the root because initData never sets it; passed to
     * the add, edit and add-department screens, and tv_add_dept substitutes the enterprise name
     * when it is empty.
     */
    private String deptName = "";

    /**
     * Callers must pass a positive enterId, otherwise initData finishes the activity immediately;
     * deptId picks the department opened first.
     */
    public static void startThisActivity(Context context, int enterId, String deptId) {
        Intent intent = new Intent(context, EnterDeptMemberManagerActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EnterDeptMemberManagerPresenter(this, mDataModel);
        View emptyView = getLayoutInflater().inflate(R.layout.include_department_tree_empty, null, false);
        // Load-more is disabled, so the refresh layout only offers pull-to-refresh.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);
        LinearLayoutManager title = new LinearLayoutManager(this);
        title.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEnterDept.setLayoutManager(title);
        // Both adapters start with null data and are filled later through setNewData, either from
        // initData's seed entries or from the LiveData observers.
        mHorizantalAdapter = new EnterMangerTitleAdapter(null);
        rvEnterDept.setAdapter(mHorizantalAdapter);

        LinearLayoutManager content = new LinearLayoutManager(this);
        content.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(content);
        mAdapter = new EnterMangerAdapter(this, null);
        mAdapter.setEmptyView(emptyView);
        // Lets the empty view still appear when the adapter also has a header, so an empty
        // department shows the placeholder.
        mAdapter.setHeaderAndEmpty(true);
        rvContactsList.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        enterId = getIntent().getIntExtra(ENTER_ID, 0);
        // deptId becomes null when the extra is absent; the root checks below use
        // SDTextUtil.isEmpty, so null behaves like the root there.
        deptId = getIntent().getStringExtra(DEPT_ID);
        if (enterId <= 0) {
            finish();
            return;
        }
        //默认加上企业
        ArrayList<DeparmentTreeTitleEntity> titleEntities = new ArrayList<>();
        titleEntities.add(new DeparmentTreeTitleEntity(0));
        DeparmentTreeTitleEntity enterTitle = new DeparmentTreeTitleEntity(1);
        enterTitle.setEnterId(enterId);
        titleEntities.add(enterTitle);
        mHorizantalAdapter.setNewData(titleEntities);
        // The progress dialog is dismissed only in the department-tree observer, so every
        // showProDialog here relies on that LiveData emitting afterwards.
        showProDialog();
        mPresenter.getEnterDetail(enterId, deptId);
        mPresenter.getEnterTitleTree(enterId, deptId);
    }

    @Override
    public void setLiveDataObserver(DepartmentTreeModel liveDataModel) {
        // Each department-tree emission ends any pull-to-refresh, hides the dialog and replaces
        // the list. The member and setting actions appear only below the root: deptId "0" hides
        // both, while deptId "12" shows them.
        liveDataModel.getDepartmentTree().observe(this, new Observer<ArrayList<DepartmentTreeEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DepartmentTreeEntity> entityList) {
                mEasyRefreshLayout.refreshComplete();
                dismissProDialog();
                mAdapter.setNewData(entityList);
                if (SDTextUtil.isEmpty(deptId) || "0".equals(deptId)) {
                    llAddMember.setVisibility(View.GONE);
                    llDeptSetting.setVisibility(View.GONE);
                } else {
                    llAddMember.setVisibility(View.VISIBLE);
                    llDeptSetting.setVisibility(View.VISIBLE);
                }
            }
        });
        // The breadcrumb is replaced wholesale and scrolled to its last entry so the deepest level
        // stays visible; with four entries it scrolls to position 3, and a null or empty list
        // skips the scroll.
        liveDataModel.getDeptTitleTree().observe(this, new Observer<ArrayList<DeparmentTreeTitleEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DeparmentTreeTitleEntity> titleTree) {
                mHorizantalAdapter.setNewData(titleTree);
                if (!SDTextUtil.isEmptyList(titleTree)) {
                    rvEnterDept.scrollToPosition(titleTree.size() - 1);
                }
            }
        });
    }

    @Override
    public void initListener() {
        // Registered under the class's simple name, the same key onDestroy uses to unregister.
        UCSContacts.getEnterObservable().registerObserver(getClass().getSimpleName(), new IEnterObserver() {
            @Override
            public void notifyObserver(int what, Object data) {
                // Every handled code ends in the same reload of detail and title tree for the
                // current deptId; the codes differ only in the payload type they expect and the
                // match they check, and codes not listed here are ignored.
                switch (what) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // The payload here is a list of enterprise ids; the screen reloads once at
                        // the first id equal to enterId, and the break only leaves the loop.
                        if (data instanceof ArrayList) {
                            ArrayList<Integer> ids = (ArrayList<Integer>) data;
                            if (!SDTextUtil.isEmptyList(ids)) {
                                for (int id : ids) {
                                    if (id == enterId) {
                                        showProDialog();
                                        mPresenter.getEnterDetail(enterId, deptId);
                                        mPresenter.getEnterTitleTree(enterId, deptId);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    case 5:
                    case 6:
                    case 7:
                        if (data instanceof EnterMemberAddBean) {
                            EnterMemberAddBean enterMemberAddBean = (EnterMemberAddBean) data;
                            if (enterMemberAddBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    // If the current department is among the removed ids, the screen moves to the
                    // parent breadcrumb, the second-to-last entry, or to the root "0" when the
                    // trail has two entries or fewer. With a trail of four entries and the last
                    // removed, deptId becomes the third entry's id. The reload then runs whether
                    // or not the current department was hit.
                    case 10:
                        if (data instanceof EnterDeptRemoveBean) {
                            EnterDeptRemoveBean enterDeptRemoveBean = (EnterDeptRemoveBean) data;
                            if (enterDeptRemoveBean.getEnterId() == enterId) {
                                for (String deptIdInner : enterDeptRemoveBean.getDeptIds()) {
                                    if (deptIdInner.equals(deptId)) {
                                        if (mHorizantalAdapter.getData().size() > 2) {
                                            deptId = Objects.requireNonNull(mHorizantalAdapter.getItem(mHorizantalAdapter.getData().size() - 2)).getDeptId();
                                        } else {
                                            deptId = "0";
                                        }
                                        break;
                                    }
                                }
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    // Same payload type as code 10, but the current department is kept and only
                    // reloaded.
                    case 11:
                        if (data instanceof EnterDeptRemoveBean) {
                            EnterDeptRemoveBean enterDeptRemoveBean = (EnterDeptRemoveBean) data;
                            if (enterDeptRemoveBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    case 9:
                        if (data instanceof EnterDeptAddBean) {
                            EnterDeptAddBean enterDeptAddBean = (EnterDeptAddBean) data;
                            if (enterDeptAddBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    case 12:
                    case 13:
                    case 14:
                        if (data instanceof EnterDeptMemberAddBean) {
                            EnterDeptMemberAddBean enterMemberAddBean = (EnterDeptMemberAddBean) data;
                            if (enterMemberAddBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    case 15:
                        if (data instanceof EnterDeptMemberSortUpdateBean) {
                            EnterDeptMemberSortUpdateBean enterDeptMemberSortUpdateBean = (EnterDeptMemberSortUpdateBean) data;
                            // && binds tighter than ||, so this is true when the ids are equal, or
                            // when both the event's department and the current one are root-like.
                            // An event with "0" and a current "" gives true; an event with "5" and
                            // a current "0" gives false.
                            boolean updateData = enterDeptMemberSortUpdateBean.getDeptId().equals(deptId)
                                    || ("0".equals(enterDeptMemberSortUpdateBean.getDeptId()) || SDTextUtil.isEmpty(enterDeptMemberSortUpdateBean.getDeptId()))
                                    && ("0".equals(deptId) || SDTextUtil.isEmpty(deptId));
                            if (enterDeptMemberSortUpdateBean.getEnterId() == enterId && updateData) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                    case 16:
                        if (data instanceof EnterDeptSortUpdateBean) {
                            EnterDeptSortUpdateBean enterDeptSortUpdateBean = (EnterDeptSortUpdateBean) data;
                            // Same matching rule as code 15, applied to department sort updates.
                            boolean updateData = enterDeptSortUpdateBean.getDeptId().equals(deptId)
                                    || ("0".equals(enterDeptSortUpdateBean.getDeptId()) || SDTextUtil.isEmpty(enterDeptSortUpdateBean.getDeptId()))
                                    && ("0".equals(deptId) || SDTextUtil.isEmpty(deptId));
                            if (enterDeptSortUpdateBean.getEnterId() == enterId && updateData) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId, deptId);
                            }
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh reloads only getEnterDetail, not the title tree, and shows no dialog;
        // the spinner stops when the department-tree observer runs refreshComplete.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
            }

            @Override
            public void onRefreshing() {
                mPresenter.getEnterDetail(enterId, deptId);
            }
        });

        // Tapping a breadcrumb jumps straight to that level by taking its dept id and name, then
        // reloads both lists.
        mHorizantalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeparmentTreeTitleEntity titleEntity = mHorizantalAdapter.getItem(position);
                if (titleEntity == null) {
                    return;
                }
                deptId = titleEntity.getDeptId();
                deptName = titleEntity.getDeptName();
                showProDialog();
                mPresenter.getEnterDetail(enterId, deptId);
                mPresenter.getEnterTitleTree(enterId, deptId);
            }
        });

        // Item type 1 opens the member editor with the current department as context; type 0
        // drills into that department and reloads; any other type does nothing.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DepartmentTreeEntity item = mAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.getItemType() == 1) {
                UCSEnterUserInfo enterUserInfo = item.getUserInfo().getEnterUserInfo();
                AddMemberActivity.startEditUser(EnterDeptMemberManagerActivity.this, enterId, deptId, deptName, item.getUserInfo().getUserNumber(),
                        enterUserInfo.getRealName());
            } else if (item.getItemType() == 0) {
                deptId = item.getDepartmentInfo().getDeptId();
                deptName = item.getDepartmentInfo().getDeptName();
                showProDialog();
                mPresenter.getEnterDetail(enterId, deptId);
                mPresenter.getEnterTitleTree(enterId, deptId);
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initHeadView() {
        // Title bar with only the left icon shown; its left button walks up one breadcrumb level,
        // the same way onBackPressed does.
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.organization_manager_group_and_member)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        if (mHorizantalAdapter.getData().size() > 2) {
                            // Going back means moving to the second-to-last breadcrumb. With two
                            // entries or fewer the enterprise root is on screen, so the screen closes.
                            deptId = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptId();
                            deptName = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptName();
                            showProDialog();
                            mPresenter.getEnterDetail(enterId, deptId);
                            mPresenter.getEnterTitleTree(enterId, deptId);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onRight1() {
                    }

                    @Override
                    public void onRight2() {
                    }
                });
        // The second left button closes the whole screen at once, whatever the depth of the
        // breadcrumb trail.
        mContactsHeaderView.getHeaderLeft2().setText(R.string.text_close);
        mContactsHeaderView.getHeaderLeft2().setVisibility(View.VISIBLE);
        mContactsHeaderView.getHeaderLeft2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks up the breadcrumb trail the same way the header's left button does; the
        // activity only closes once the trail has at most two entries.
        if (mHorizantalAdapter.getData().size() > 2) {
            deptId = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptId();
            deptName = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptName();
            showProDialog();
            mPresenter.getEnterDetail(enterId, deptId);
            mPresenter.getEnterTitleTree(enterId, deptId);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Bottom actions, all acting on the current enterId, deptId and deptName; add member and
     * department setting are hidden at the root by the department-tree observer.
     */
    @OnClick({R.id.ll_add_member, R.id.ll_dept_setting, R.id.tv_add_dept})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_member:
                AddMemberActivity.startAddMember(this, enterId, deptId, deptName);
                break;
            case R.id.ll_dept_setting:
                // The parent title is the second-to-last breadcrumb's name; when that is empty the
                // first entry's enterprise name is used. With exactly two entries this reads index
                // 0.
                String title = "";
                if (mHorizantalAdapter.getData().size() >= 2) {
                    title = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptName();
                }
                if (SDTextUtil.isEmpty(title) && !SDTextUtil.isEmptyList(mHorizantalAdapter.getData())) {
                    title = mHorizantalAdapter.getData().get(0).getEnterName();
                }
                EditDepartmentActivity.startThisActivity(this, enterId, deptId, deptName, title);
                break;
            case R.id.tv_add_dept:
                // At the root deptName is empty, so the new department's parent is labelled with
                // the enterprise name from the first breadcrumb entry.
                String deptNameFinal = deptName;
                if (SDTextUtil.isEmpty(deptName) && !SDTextUtil.isEmptyList(mHorizantalAdapter.getData())) {
                    deptNameFinal = mHorizantalAdapter.getData().get(0).getEnterName();
                }
                AddDepartmentActivity.startThisActivity(this, enterId, deptId, deptNameFinal);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the notification observer with the same key used in initListener before the
        // activity is torn down, so no later event triggers presenter calls for a destroyed
        // screen.
        UCSContacts.getEnterObservable().unRegisterObserver(getClass().getSimpleName());
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by the base activity; the @BindView ids above must exist in it.
        return R.layout.activity_enter_dept_member_manager;
    }
}
