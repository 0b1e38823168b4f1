/*
 * One screen either adds a member to an enterprise department or edits and removes an existing
 * one. The mode comes from the IS_EDIT_MEMBER_INFO extra, which startAddMember or startEditUser
 * sets. initView reads the extras and reshapes the title, phone row and bottom button for the
 * mode. The header's right text runs judgeParams, then either modifyUserInfo or, after
 * AddMemberDialog confirms, addUser. The bottom button either confirms and deletes the member or
 * opens phone-contact import. Each presenter reply closes the screen on success or shows a toast,
 * and a BulkAddDeptMemberEvent also closes it.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDPhoneNumberUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChat;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.BulkAddDeptMemberEvent;
import com.welrozo.im.module.contacts.presenter.AddMemberPresenter;
import com.welrozo.im.widget.AddMemberDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMemberActivity extends BaseActivity {

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.et_member_name)
    EditText etMemberName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_job_name)
    EditText etJobName;
    @BindView(R.id.btn_buttom)
    Button btnButtom;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_depart_name)
    TextView tvDepartName;
    /**
     * Row that opens import from phone contacts; hidden in edit mode.
     */
    @BindView(R.id.ll_add_user_phone)
    LinearLayout llAddUserPhone;

    /**
     * Extra keys shared by the two starters and initView.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String DEPT_ID = "dept_id";
    private static final String DEPT_NAME = "dept_name";
    private static final String USER_ID = "user_id";
    private static final String USER_NAME = "user_name";
    private static final String IS_EDIT_MEMBER_INFO = "is_edit_member_info";

    private AddMemberPresenter mPresenter;
    private int mEnterId = 0;
    private String mDeptId;
    private String mDeptName;
    /**
     * Set only in edit mode; stays 0 when adding.
     */
    private int mUserId = 0;
    private String mUserName = "";
    /**
     * Decides every mode branch below: title, visible rows, validation, header action and bottom
     * button.
     */
    private boolean mIsEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers with the event bus so onMessageEvent can receive BulkAddDeptMemberEvent;
        // onDestroy undoes this.
        SDEventManager.register(this);
    }

    /**
     * Add mode: no user extras are sent, so mUserId stays 0 and mUserName stays empty.
     */
    public static void startAddMember(Context context, int enterId, String deptId, String deptName) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putExtra(DEPT_NAME, deptName);
        intent.putExtra(IS_EDIT_MEMBER_INFO, false);
        context.startActivity(intent);
    }

    /**
     * Edit mode: the user id and name are needed for prefilling, deletion and the self-delete
     * check.
     */
    public static void startEditUser(Context context, int enterId, String deptId, String deptName, int userId, String userName) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(DEPT_ID, deptId);
        intent.putExtra(DEPT_NAME, deptName);
        intent.putExtra(USER_ID, userId);
        intent.putExtra(USER_NAME, userName);
        intent.putExtra(IS_EDIT_MEMBER_INFO, true);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddMemberPresenter(this);
    }

    @Override
    protected void initView() {
        // Extras are read here rather than in initData, because the mode must be known before the
        // views are reshaped below.
        mEnterId = getIntent().getIntExtra(ENTER_ID, 0);
        mDeptId = getIntent().getStringExtra(DEPT_ID);
        mDeptName = getIntent().getStringExtra(DEPT_NAME);
        mIsEdit = getIntent().getBooleanExtra(IS_EDIT_MEMBER_INFO, false);
        initHeadView();
        tvDepartName.setText(mDeptName);

        // Edit mode prefills only the name; the job field starts empty and is sent trimmed as
        // typed.
        if (mIsEdit) {
            mUserId = getIntent().getIntExtra(USER_ID, 0);
            mUserName = getIntent().getStringExtra(USER_NAME);

            mContactsHeaderView.setHeaderTitleText(R.string.editdepartmemberactivity_edit_member);
            // The phone row is hidden because the phone number is neither shown nor validated when
            // editing.
            llAddUserPhone.setVisibility(View.GONE);
            btnButtom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_user_info_del_friend, 0, 0, 0);
            btnButtom.setText(R.string.remove_member);
            btnButtom.setTextColor(getResources().getColor(R.color.common_red_color));
            etMemberName.setText(mUserName);
        } else {
            mContactsHeaderView.setHeaderTitleText(R.string.add_members);
            llAddUserPhone.setVisibility(View.VISIBLE);
            btnButtom.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_user_info_add_friend, 0, 0, 0);
            btnButtom.setText(R.string.addmemberone_batch_from_book);
            btnButtom.setTextColor(getResources().getColor(R.color.user_info_add_friend_text_color));
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        etMemberName.requestFocus();
        // The keyboard is requested 100 ms later through a Handler rather than at once, after
        // focus is already on the name field.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etMemberName);
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, for example when
        // AddMemberFromPhoneActivity starts or this screen finishes.
        SDKeyboardUtils.hideSoftInput(AddMemberActivity.this);
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.finish)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        // 完成
                        if (judgeParams()) {
                            // Edit saves directly; add first asks for confirmation in
                            // AddMemberDialog, and only that dialog's click listener calls
                            // addUser.
                            if (mIsEdit) {
                                modifyUserInfo();
                            } else {
                                AddMemberDialog dialog = new AddMemberDialog(getActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        addUser();
                                    }
                                });
                                dialog.show();
                            }
                        }
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * 判断创建账号参数是否正确
     */
    private boolean judgeParams() {
        // The name is trimmed, so whitespace alone counts as empty.
        String memberName = etMemberName.getText().toString().trim();
        if (SDTextUtil.isEmpty(memberName)) {
            SDToastUtils.showShortToast(R.string.addmemberoneactivity_name_cannot_empty);
            return false;
        }
        // 判断账号
        if (!mIsEdit) {
            // Phone checks run only in add mode, in this order: the number is present, it is valid
            // per SDPhoneNumberUtils, and it is not the signed-in account's own number.
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            if (SDTextUtil.isEmpty(phoneNumber)) {
                SDToastUtils.showShortToast(R.string.addmemberoneactivity_number_cannot_empty);
                return false;
            }
            if (!SDPhoneNumberUtils.isPhoneNum(phoneNumber)) {
                SDToastUtils.showShortToast(R.string.addmemberoneactivity_please_input_right_number);
                return false;
            }
            // The self-number check is skipped when no user info is loaded; otherwise the trimmed
            // input must not exactly equal that mobile string.
            if (UCSChat.getUserInfoEntity() != null && phoneNumber.equals(UCSChat.getUserInfoEntity().getMobile())) {
                SDToastUtils.showShortToast(R.string.addmemberoneactivity_number_cannot_be_current_account);
                return false;
            }
        }

        return true;
    }

    /**
     * 修改用户信息
     */
    private void modifyUserInfo() {
        // The progress dialog is shown before the request and dismissed first thing in the
        // callback, whatever the outcome.
        showProDialog();
        String memberName = etMemberName.getText().toString().trim();
        String jobName = etJobName.getText().toString().trim();
        mPresenter.modifyUserInfo(mEnterId, mDeptId, mUserId, memberName, jobName, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int what, String desc, Boolean result) {
                AddMemberActivity.this.dismissProDialog();
                // result is unboxed, so the presenter must pass a non-null Boolean; false with an
                // empty desc shows nothing and keeps the form open.
                if (result) {
                    AddMemberActivity.this.finish();
                } else {
                    if (!SDTextUtil.isEmpty(desc)) {
                        SDToastUtils.showShortToast(desc);
                    }
                }
            }
        });
    }

    /**
     * 创建用户
     */
    private void addUser() {
        showProDialog();
        String memberName = etMemberName.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String jobName = etJobName.getText().toString().trim();

        // The argument order differs from modifyUserInfo: phone comes first, then name,
        // enterprise, department and job.
        mPresenter.addUserMember(phoneNumber, memberName, mEnterId, mDeptId, jobName, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int what, String desc, Boolean result) {
                AddMemberActivity.this.dismissProDialog();
                // Success is read from result, not from what; on failure, what picks the message:
                // 1211 shows enter_member_reach_top, 1209 shows invite_user_has_join_other_enter,
                // and any other code shows desc when it is non-empty.
                if (result) {
                    AddMemberActivity.this.finish();
                } else if (1211 == what) {
                    SDToastUtils.showShortToast(R.string.enter_member_reach_top);
                } else if (1209 == what) {
                    SDToastUtils.showShortToast(R.string.invite_user_has_join_other_enter);
                } else {
                    if (!SDTextUtil.isEmpty(desc)) {
                        SDToastUtils.showShortToast(desc);
                    }
                }
            }
        });
    }

    /**
     * 删除用户
     */
    private void deleteUser() {
        // Unlike add and modify, no progress dialog is shown while this request runs.
        mPresenter.deleteUserMember(mEnterId, mDeptId, mUserId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int what, String desc, Boolean result) {
                if (result) {
                    AddMemberActivity.this.finish();
                } else {
                    if (!SDTextUtil.isEmpty(desc)) {
                        SDToastUtils.showShortToast(desc);
                    }
                }
            }
        });
    }

    /**
     * Both ids route here. In edit mode the phone row is hidden, so only the bottom button can
     * reach the delete branch; in add mode both open AddMemberFromPhoneActivity with the
     * enterprise and department ids.
     */
    @OnClick({R.id.ll_add_user_phone, R.id.btn_buttom})
    public void onViewClicked() {
        if (mIsEdit) {
            // 删除成员
            if (mUserId == UCSChat.getUid()) {
                // When the edited member's id equals the signed-in uid, a toast refuses and no
                // dialog opens.
                SDToastUtils.showShortToast("系统默认管理员不能被删除");
                return;
            }

            TextDialogBuilder dialogBuilder = new TextDialogBuilder(getActivity());
            dialogBuilder.withCustomTitleText("提示");
            // The message embeds mUserName from the edit extras, so an absent name extra shows
            // null.
            dialogBuilder.withMessageText(String.format("确定是否删除成员 : %s", mUserName));
            dialogBuilder.withMessageTextGravity(Gravity.CENTER);
            dialogBuilder.withButton1Text("取消");
            dialogBuilder.withButton2Text("确定");
            dialogBuilder.withButton2TextColor(getResources().getColor(R.color.widget_color_0079ff));
            dialogBuilder.setButton1Click(v -> dialogBuilder.dismiss());
            // Confirm dismisses the dialog and then calls deleteUser; cancel only dismisses.
            dialogBuilder.setButton2Click(v -> {
                dialogBuilder.dismiss();
                deleteUser();
            });
            dialogBuilder.show();
        } else {
            // 跳转到手机联系人中添加
            AddMemberFromPhoneActivity.startThisActivity(this, mEnterId, mDeptId);
        }
    }

    /**
     * 批量拉人操作结束的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BulkAddDeptMemberEvent event) {
        // Any non-null event closes this screen, so the add form goes away once a bulk add ends.
        if (event != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further events from reaching this activity.
        SDEventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_member;
    }
}
