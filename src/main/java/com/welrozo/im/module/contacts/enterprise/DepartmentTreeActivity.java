/*
 * Shows one enterprise's department hierarchy: a horizontal breadcrumb row (rvEnterDept) sits
 * above a vertical list of sub-departments and members (rvContactsList) for the department held in
 * deptId. Moving between departments never opens a new screen. A department click, a breadcrumb
 * click, back, or the header's left button only changes deptId and asks the presenter for the list
 * and the breadcrumb path again. The results come back through the two LiveData observers set in
 * setLiveDataObserver. Enterprise push notifications trigger the same reload, and a
 * QuitDepartmentEvent closes the screen; both registrations are removed in onDestroy.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.widget.HeaderView;
import com.welrozo.contacts.UCSContacts;
import com.welrozo.contacts.observer.IEnterObserver;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.module.contacts.adapter.DepartmentTreeAdapter;
import com.welrozo.im.module.contacts.adapter.DepartmentTreeTitleAdapter;
import com.welrozo.im.module.contacts.base.BaseLiveDataActivity;
import com.welrozo.im.module.contacts.data.DeparmentTreeTitleEntity;
import com.welrozo.im.module.contacts.data.DepartmentTreeEntity;
import com.welrozo.im.module.contacts.event.QuitDepartmentEvent;
import com.welrozo.im.module.contacts.model.DepartmentTreeModel;
import com.welrozo.im.module.contacts.presenter.DepartmentTreePresenter;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberAddBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptMemberSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptRemoveBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterDeptSortUpdateBean;
import com.welrozo.im.sdk.communication.course.remote.notification.EnterMemberAddBean;
import com.welrozo.im.widget.UCSEasyRefreshLayout;

import java.util.ArrayList;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description  企业部门树详情
 */
public class DepartmentTreeActivity extends BaseLiveDataActivity<DepartmentTreeModel> {


    /**
     * Intent extra keys shared by startThisActivity and initData; if one side changes without the
     * other, initData reads the defaults.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;

    @BindView(R.id.rv_enter_dept)
    RecyclerView rvEnterDept;

    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;

    @BindView(R.id.mEasyRefreshLayout)
    UCSEasyRefreshLayout mEasyRefreshLayout;



    /**
     * Created in initPresenter from mDataModel; its fetches deliver data only through the model's
     * LiveData, never by direct return values.
     */
    private DepartmentTreePresenter mPresenter;
    private DepartmentTreeTitleAdapter mHorizantalAdapter;
    private DepartmentTreeAdapter mAdapter;

    /**
     * enterId keeps 0 until initData reads the intent, and any value of 0 or less closes the
     * screen there; deptId is the department currently listed and is reassigned by every
     * navigation path before a reload.
     */
    private int enterId = 0;
    private String deptId = "0";

    /**
     * An enterId of 0 or less makes the new screen finish as soon as initData runs.
     */
    public static void startThisActivity(Context context, int enterId, String deptId) {
        Intent intent = new Intent(context, DepartmentTreeActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_tree;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration lets onMessageEvent receive QuitDepartmentEvent; onDestroy unregisters to
        // balance it.
        super.onCreate(savedInstanceState);

        //register eventBus
        SDEventManager.register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new DepartmentTreePresenter(this,mDataModel);
    }

    @Override
    protected void initView() {

        initHeadView();

        // Inflated without a parent and handed to mAdapter, which shows it when the department has
        // no sub-departments or members.
        View emptyView = getLayoutInflater().inflate(R.layout.include_department_tree_empty, null, false);



        // Load-more is off because each request returns the whole department, which is why
        // onLoadMore is empty.
        mEasyRefreshLayout.setLoadMoreModel(LoadModel.NONE);

        //部门的层级树
        LinearLayoutManager horizantalLayoutManage  = new LinearLayoutManager(this);
        horizantalLayoutManage.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvEnterDept.setLayoutManager(horizantalLayoutManage);
        mHorizantalAdapter = new DepartmentTreeTitleAdapter(null);
        rvEnterDept.setAdapter(mHorizantalAdapter);


        //二级列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(layoutManager);
        mAdapter = new DepartmentTreeAdapter(DepartmentTreeActivity.this,null);
        mAdapter.setEmptyView(emptyView);
        // Lets the adapter show a header together with the empty view instead of hiding the empty
        // view when a header exists.
        mAdapter.setHeaderAndEmpty(true);
        rvContactsList.setAdapter(mAdapter);

        // This timestamp is written each time the department list observer fires and is given to
        // the refresh layout as its previous update time.
        long updateTime = UCSChat.getUCSChatSharePrefManager()
                .getCurrentUserEnterpriseFragmentUpdateTime(this);

        mEasyRefreshLayout.setBeforeUpdateTime(updateTime);

    }

    @Override
    protected void initData() {

        // getStringExtra yields null when the extra is absent, and deptId is then passed on to the
        // presenter unchanged.
        enterId = getIntent().getIntExtra(ENTER_ID, 0);
        deptId = getIntent().getStringExtra(DEPT_ID);

        if (enterId <= 0) {
            finish();
            return;
        }

        // Seeds the breadcrumb with a type 0 entry and a type 1 entry carrying enterId, so the row
        // has content before getEnterTitleTree answers; the title observer later replaces this
        // list wholesale.
        ArrayList<DeparmentTreeTitleEntity> entities = new ArrayList<>();
        entities.add(new DeparmentTreeTitleEntity(0));
        DeparmentTreeTitleEntity entry = new DeparmentTreeTitleEntity(1);
        entry.setEnterId(enterId);
        entities.add(entry);

        mHorizantalAdapter.setNewData(entities);
        // The dialog is dismissed only in the department list observer, so each showProDialog in
        // this class is paired with a getEnterDetail call.
        showProDialog();
        mPresenter.getEnterDetail(enterId, deptId);
        mPresenter.getEnterTitleTree(enterId,deptId);
    }

    @Override
    public void initListener() {
        // Registered under the simple class name, the same key onDestroy uses to unregister.
        UCSContacts.getEnterObservable().registerObserver(getClass().getSimpleName(), new IEnterObserver() {
            @Override
            public void notifyObserver(int pushType, Object object) {
                // Each branch checks the payload's type and that it concerns enterId; a match
                // reloads both the list and the breadcrumb for the current deptId, and every other
                // notification is ignored.
                switch (pushType){
                    case 10:
                        if (object instanceof EnterDeptRemoveBean) {
                            EnterDeptRemoveBean enterDeptRemoveBean = (EnterDeptRemoveBean) object;
                            if (enterDeptRemoveBean.getEnterId() == enterId) {
                                // If the displayed department is among the removed ids, deptId
                                // moves up one level. Example: breadcrumb [root, enterprise, A, B]
                                // (size 4) while viewing B; B is removed, so deptId becomes the id
                                // at index 2, A. With only two entries it falls back to "0". The
                                // reload below runs for any removal in this enterprise, even when
                                // deptId stayed the same.
                                for (String item : enterDeptRemoveBean.getDeptIds()) {
                                    if(item.equals(deptId)){//删除最后一级部门
                                        if (mHorizantalAdapter.getData().size() > 2) {
                                            deptId = Objects.requireNonNull(mHorizantalAdapter.getItem(mHorizantalAdapter.getData().size() - 2)).getDeptId();
                                        }else{
                                            deptId = "0";// 当前部门被删， 回到根目录
                                        }
                                        break;
                                    }
                                }
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;
                    case 5://被添加企业联系人
                    case 6://移除企业联系人
                    case 7://退出该公司
                        if (object instanceof EnterMemberAddBean) {
                            EnterMemberAddBean enterMemberAddBean = (EnterMemberAddBean) object;
                            if (enterMemberAddBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;
                    case 0://团队首次创建 自己可见
                    case 1://被添加某个部门的成员
                    case 2://从子部门中退出
                    case 3://直接从某个部门移除
                        // The payload is a list of enterprise ids; the first one equal to enterId
                        // triggers a single reload and returns, so duplicates cannot cause a
                        // second reload.
                        if(object instanceof ArrayList){
                            ArrayList<Integer> enterIds = (ArrayList<Integer>) object;
                            if (SDTextUtil.isEmptyList(enterIds))
                                return;
                            for (int changedEnterId : enterIds) {
                                if (changedEnterId == enterId) {
                                    showProDialog();
                                    mPresenter.getEnterDetail(enterId, deptId);
                                    mPresenter.getEnterTitleTree(enterId,deptId);
                                    return;
                                }
                            }
                        }
                        //刷新界面
                        break;

                    case 9://成功创建部门
                        if (object instanceof EnterDeptAddBean) {
                            EnterDeptAddBean enterDeptAddBean = (EnterDeptAddBean) object;

                            // Only a new department whose parent is the one on screen triggers a
                            // reload; other additions in the same enterprise leave the list
                            // unchanged.
                            if (enterDeptAddBean.getEnterId() == enterId && enterDeptAddBean.getParentDeptId().equals(deptId)) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;
                    case 11://删除部门
                        if (object instanceof EnterDeptRemoveBean) {
                            EnterDeptRemoveBean enterDeptRemoveBean = (EnterDeptRemoveBean) object;
                            if (enterDeptRemoveBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;

                    case 12://变更成员部门 移除其他部门的成员
                    case 13://退出上级部门
                    case 14://直接从某个部门移除成员
                        if (object instanceof EnterDeptMemberAddBean) {
                            EnterDeptMemberAddBean enterDeptMemberAddBean = (EnterDeptMemberAddBean) object;
                            if (enterDeptMemberAddBean.getEnterId() == enterId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }

                        break;
                    case 15://部门内排序变更
                        if (object instanceof EnterDeptMemberSortUpdateBean){
                            EnterDeptMemberSortUpdateBean enterDeptMemberSortUpdateBean = (EnterDeptMemberSortUpdateBean) object;
                            // Matches when the ids are equal, or when both sides denote the root,
                            // each being "0" or empty. Example: bean id "" with deptId "0"
                            // matches, while bean id "0" with deptId "12" does not.
                            boolean isDeptId = Objects.equals(enterDeptMemberSortUpdateBean.getDeptId(), deptId) || ( ("0".equals(enterDeptMemberSortUpdateBean.getDeptId()) || SDTextUtil.isEmpty(enterDeptMemberSortUpdateBean.getDeptId())) && ("0".equals(deptId) || SDTextUtil.isEmpty(deptId)) );

                            if (enterDeptMemberSortUpdateBean.getEnterId() == enterId && isDeptId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;
                    case 16://部门排序变更
                        if (object instanceof EnterDeptSortUpdateBean){
                            EnterDeptSortUpdateBean enterDeptSortUpdateBean = (EnterDeptSortUpdateBean) object;
                            // Same root-aware id comparison as the previous case.
                            boolean isDeptId = Objects.equals(enterDeptSortUpdateBean.getDeptId(), deptId) || ( ("0".equals(enterDeptSortUpdateBean.getDeptId()) || SDTextUtil.isEmpty(enterDeptSortUpdateBean.getDeptId())) && ("0".equals(deptId) || SDTextUtil.isEmpty(deptId)) );
                            if (enterDeptSortUpdateBean.getEnterId() == enterId && isDeptId) {
                                showProDialog();
                                mPresenter.getEnterDetail(enterId, deptId);
                                mPresenter.getEnterTitleTree(enterId,deptId);
                            }
                        }
                        break;
                }
            }
        });

        // Pull-to-refresh reloads only the department list, not the breadcrumb; the list observer
        // calls refreshComplete to stop the indicator.
        mEasyRefreshLayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                mPresenter.getEnterDetail(enterId, deptId);
            }

            @Override
            public void onLoadMore() {
                //unsupport loadmore model
            }
        });

        mHorizantalAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeparmentTreeTitleEntity clickEntry = mHorizantalAdapter.getItem(position);
                if(clickEntry == null)
                    return;

                // Tapping the first breadcrumb entry, or any type 0 entry, closes the screen
                // rather than navigating.
                if (clickEntry.getType() == 0 || position==0) {
                    finish();
                }else{
                    // Tapping the last entry, which is the department already shown, does nothing.
                    if(position < mHorizantalAdapter.getData().size()-1){
                        //如果不是最后一个item 则是重新部门的列表, deptID 返回
                        deptId = clickEntry.getDeptId();
                        showProDialog();
                        mPresenter.getEnterDetail(enterId, deptId);
                        mPresenter.getEnterTitleTree(enterId,deptId);
                    }
                }
            }
        });

        // Item type 1 is a member and opens a chat; type 0 is a sub-department and descends into
        // it by replacing deptId.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            DepartmentTreeEntity item = mAdapter.getItem(position);
            if(item == null)
                return;
            if (item.getItemType() == 1) {
                //联系人item点击事件
                int uId = item.getUserInfo().getUserNumber();
                // Tapping one's own entry is ignored, so no chat with oneself is opened.
                if (uId == UCSChat.getUid())
                    return;
                String contacts_name = item.getUserInfo().getEnterUserInfo().getRealName();
                ChatIntent chatIntent = new ChatIntent(uId, 1);
                chatIntent.setSessionName(contacts_name);
                chatIntent.setSessionHead(item.getUserInfo().getUserPublicInfo().getAvatar());
                BaseChatActivity.startActivity(getActivity(),chatIntent);

            } else if (item.getItemType() == 0){
                deptId = item.getDepartmentInfo().getDeptId();
                showProDialog();
                mPresenter.getEnterDetail(enterId, deptId);
                mPresenter.getEnterTitleTree(enterId,deptId);
            }
        });
    }


    @Override
    public void setLiveDataObserver(DepartmentTreeModel dataModel) {
        dataModel.getDepartmentTree().observe(this, new Observer<ArrayList<DepartmentTreeEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DepartmentTreeEntity> result) {
                // This runs for both pull-to-refresh and click-triggered loads, so it stops the
                // refresh indicator and dismisses the dialog either way; it also records the time
                // that initView later passes to the refresh layout.
                mEasyRefreshLayout.refreshComplete();
                dismissProDialog();
                UCSChat.getUCSChatSharePrefManager().
                        setCurrentUserEnterpriseFragmentUpdateTime(DepartmentTreeActivity.this, System.currentTimeMillis());
                mAdapter.setNewData(result);
            }
        });

        dataModel.getDeptTitleTree().observe(this, new Observer<ArrayList<DeparmentTreeTitleEntity>>() {
            @Override
            public void onChanged(@Nullable ArrayList<DeparmentTreeTitleEntity> result) {
                // The header title comes from the last breadcrumb entry: type 1 uses the
                // organization title, type 2 uses that department's name, and any other type keeps
                // the contact string.
                if(!SDTextUtil.isEmptyList(result)){
                    DeparmentTreeTitleEntity lastItem = result.get(result.size()-1);
                    String title = getString(R.string.contact);
                    if (lastItem.getType() == 1) {
                        title = getString(R.string.organization_title);
                    }else if (lastItem.getType() == 2) {
                        title = lastItem.getDeptName();
                    }
                    mContactsHeaderView.setHeaderTitleText(title);
                }
                mHorizantalAdapter.setNewData(result);
                // Scrolling to the last entry keeps the current department visible when the path
                // is wider than the row.
                if(!SDTextUtil.isEmptyList(result))
                    rvEnterDept.scrollToPosition(result.size()-1);
            }
        });
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.detail)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        // Same rule as onBackPressed: with more than two breadcrumb entries it
                        // goes up to the entry at index size−2; otherwise it closes the screen.
                        if (mHorizantalAdapter.getData().size() > 2) {
                            deptId = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptId();
                            showProDialog();
                            mPresenter.getEnterDetail(enterId, deptId);
                            mPresenter.getEnterTitleTree(enterId,deptId);
                        }else {
                            finish();
                        }
                    }

                    @Override
                    public void onRight1() {
                        // Opens details for the enterprise and whichever department is currently
                        // shown.
                        EnterOrDeptDetailActivity.startThistActivity(DepartmentTreeActivity.this,
                                enterId, deptId);
                    }

                    @Override
                    public void onRight2() {

                    }
                });
        // The second left header view acts as a close button that finishes the screen at any
        // depth, unlike the back icon, which steps up one level.
        mContactsHeaderView.getHeaderLeft2().setText(R.string.text_close);
        mContactsHeaderView.getHeaderLeft2().setVisibility(View.VISIBLE);
        mContactsHeaderView.getHeaderLeft2().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Delivered on the main thread; any non-null QuitDepartmentEvent closes this screen, whatever
     * its enterprise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QuitDepartmentEvent event) {
        if (event != null) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps up one level instead of leaving. Example: breadcrumb of size 3 sets deptId to
        // the entry at index 1 and reloads; at size 2 or less the default back behaviour applies.
        if (mHorizantalAdapter.getData().size() > 2) {
            deptId = mHorizantalAdapter.getData().get(mHorizantalAdapter.getData().size() - 2).getDeptId();
            showProDialog();
            mPresenter.getEnterDetail(enterId, deptId);
            mPresenter.getEnterTitleTree(enterId,deptId);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Both unregister calls use the same key and object as their registrations, so no
        // notification or event reaches this screen after it is destroyed.
        UCSContacts.getEnterObservable().unRegisterObserver(getClass().getSimpleName());
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public String getPageRecordTag() {
        return "组织架构_部门列表";
    }
}
