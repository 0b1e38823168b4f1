/*
 * Shows a list of phone contacts picked earlier and, once the user confirms, asks the presenter to
 * add them all to one department of one enterprise. The enterprise id, department id and contact
 * list travel as intent extras written by startThisActivity and read back in initData, which hands
 * the list to the adapter. Tapping the header's right text opens an AddMemberDialog, and its
 * confirm click runs addUser. On success a BulkAddDeptMemberEvent is posted on the event bus and
 * the screen closes.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.adapter.ConfirmAddMemberAdapter;
import com.welrozo.im.module.contacts.data.ChoosePhoneContactBean;
import com.welrozo.im.module.contacts.event.BulkAddDeptMemberEvent;
import com.welrozo.im.module.contacts.presenter.ConfirmAddMemberPresenter;
import com.welrozo.im.widget.AddMemberDialog;

import java.util.ArrayList;

public class ConfirmAddMemberActivity extends BaseActivity {

    /**
     * Extra keys written by startThisActivity and read by initData; the two must stay in step.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";
    private static final String HAS_CHOOSE_CONTACTS = "has_choose_contacts";

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.rv_contacts_list)
    RecyclerView rvContactsList;

    /**
     * The same list is shown by the adapter and sent to the presenter in addUser.
     */
    private ArrayList<ChoosePhoneContactBean> mContacts;
    /**
     * Stays 0 if the intent has no enterprise id, because getIntExtra in initData falls back to 0.
     */
    private int mEnterId = 0;
    private String mDeptId = "";

    private ConfirmAddMemberAdapter mAdapter;
    private ConfirmAddMemberPresenter mPresenter;

    /**
     * The parcelable-list extra needs ChoosePhoneContactBean to be Parcelable.
     */
    public static void startThisActivity(Context context, int enterId, String deptId, ArrayList<ChoosePhoneContactBean> contacts) {
        Intent intent = new Intent(context, ConfirmAddMemberActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putParcelableArrayListExtra(HAS_CHOOSE_CONTACTS, contacts);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_add_member;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new ConfirmAddMemberPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvContactsList.setLayoutManager(manager);
        // Starts with no data. initData fills it, so initData relies on initView having created
        // this adapter first.
        mAdapter = new ConfirmAddMemberAdapter(null);
        rvContactsList.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        mEnterId = getIntent().getIntExtra(ENTER_ID, 0);
        mDeptId = getIntent().getStringExtra(DEPT_ID);
        mContacts = getIntent().getParcelableArrayListExtra(HAS_CHOOSE_CONTACTS);
        mAdapter.setNewData(mContacts);
    }

    @Override
    public void initListener() {

    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.addressbook_add)
                .setHeaderRightText(R.string.finish)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        // The add runs only on the dialog's own confirm click; tapping the header
                        // text alone sends nothing.
                        new AddMemberDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addUser();
                            }
                        }).show();

                    }

                    @Override
                    public void onRight2() {

                    }
                });

    }

    private void addUser() {
        // The progress dialog stays up until the presenter's callback, which dismisses it on both
        // outcomes.
        showProDialog();
        mPresenter.addMember(mContacts, mEnterId, mDeptId, new ReqCallback<Boolean>() {

            @Override
            public void onCallback(int code, String msg, Boolean data) {
                dismissProDialog();
                // Success posts the event and closes; failure keeps the screen open so the user
                // can try again.
                if (data) {
                    SDEventManager.post(new BulkAddDeptMemberEvent());
                    finish();
                } else {
                    // An empty or missing message shows no toast.
                    if (!SDTextUtil.isEmpty(msg)) {
                        SDToastUtils.showShortToast(msg);
                    }
                }
            }
        });
    }

}
