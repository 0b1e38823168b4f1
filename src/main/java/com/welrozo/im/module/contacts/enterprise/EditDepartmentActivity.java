/*
 * Screen for renaming or deleting one department of an enterprise, opened through
 * startThisActivity, which puts the enterprise id, department id, department name and parent name
 * into the intent. initData reads those extras back into fields and fills the name field and
 * parent label. The header's right action checks the edited name and sends it to the presenter.
 * The delete row opens a confirmation dialog before asking the presenter to delete. Both requests
 * close the screen when the callback reports success and show the returned message as a toast
 * otherwise.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calnotra.dialog.custom.TextDialogBuilder;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.presenter.EditDepartmentPresenter;

/**
 * 编辑部门子节点
 *
 */
public class EditDepartmentActivity extends BaseActivity{
    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.et_dept_name)
    EditText etDeptName;
    @BindView(R.id.tv_parent_dept_name)
    TextView tvParentDeptName;
    @BindView(R.id.fl_delete_dept)
    FrameLayout flDeleteDept;

    /**
     * Intent extra keys shared by startThisActivity and initData; a value only arrives if both
     * sides use the same key.
     */
    private final static String ENTER_ID = "enter_id";
    private final static String DEPT_ID = "dept_id";
    private final static String PARENT_DEPT_NAME = "parent_dept_name";
    private final static String DEPT_NAME = "dept_name";
    /**
     * These defaults hold until initData overwrites them from the intent; an enterprise id of 0 or
     * less makes editDepartment close the screen without sending a request.
     */
    private int mEnterId = 0;
    private String mCurrentDeptId = "0";
    private String mCurrentDeptName = "";


    private EditDepartmentPresenter mPresenter;

    /**
     * deptName is the department being edited and fills the name field; currentName is stored
     * under the parent-name key and shown as the parent label.
     */
    public static void startThisActivity(Context context, int enterId, String deptId,String deptName,String currentName) {
        Intent it = new Intent(context, EditDepartmentActivity.class);
        it.putExtra(ENTER_ID, enterId);
        it.putExtra(DEPT_ID, deptId);
        it.putExtra(DEPT_NAME, deptName);
        it.putExtra(PARENT_DEPT_NAME,currentName);
        context.startActivity(it);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EditDepartmentPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        // getIntExtra falls back to 0 when the extra is absent, which editDepartment treats as no
        // enterprise.
        mEnterId = getIntent().getIntExtra(ENTER_ID, 0);
        mCurrentDeptId = getIntent().getStringExtra(DEPT_ID);
        mCurrentDeptName = getIntent().getStringExtra(DEPT_NAME);
        String parentDeptName = getIntent().getStringExtra(PARENT_DEPT_NAME);

        tvParentDeptName.setText(parentDeptName);
        etDeptName.setText(mCurrentDeptName);
    }

    @Override
    public void initListener() {
        etDeptName.requestFocus();
        // Focus is requested first so the delayed call has a target; the soft keyboard is opened
        // 100 ms later on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etDeptName);
            }
        }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen leaves the foreground, including after finish.
        SDKeyboardUtils.hideSoftInput(this);
    }

    private void editDepartment() {
        // Checks run in order: a missing enterprise closes the screen, then an empty name, then
        // its length; each failing name check shows a toast and refocuses the field for
        // correction.
        if (mEnterId <= 0) {
            finish();
            return;
        }
        // Trimmed, so surrounding spaces are neither counted nor sent.
        String deptName = etDeptName.getText().toString().trim();

        if (SDTextUtil.isEmpty(deptName)) {
            SDToastUtils.showShortToast(R.string.departname_not_is_empty);
            etDeptName.requestFocus();
            return;
        }

        // Length is counted in chars after trimming and must be 2 to 20 inclusive; "  A  " fails
        // with length 1, while "Sales" passes with 5.
        if (deptName.length() < 2 || deptName.length() > 20) {
            SDToastUtils.showShortToast(R.string.adddepartmentactivity_input_character_remind);
            etDeptName.requestFocus();
            return;
        }

        // The progress dialog stays up until the callback, which dismisses it before acting on the
        // result.
        showProDialog();
        // The fixed 0 and empty-string arguments are sent as given; the callback's result decides
        // between closing the screen and showing message.
        mPresenter.editDepartment(mEnterId, mCurrentDeptId, deptName,0,"", new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String message, Boolean result) {
                dismissProDialog();
                if (result) {
                    finish();
                } else {
                    SDToastUtils.showShortToast(message);
                }
            }
        });

    }

    /**
     * The left icon closes without saving, the right text submits through editDepartment, and the
     * second right action does nothing.
     */
    private void initHeadView() {
        mContactsHeaderView
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.fragment_editdepartsubnode_department_setting)
                .setHeaderRightText(R.string.finish)
                .initShowView(true,false,true,false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        editDepartment();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    /**
     * 删除部门时提示
     */
    private void deleteDepartThrift() {
        TextDialogBuilder builder = new TextDialogBuilder(getActivity());
        builder.withCustomTitleText(getString(R.string.editdepartactivity_prompt));
        // The current department name is inserted with String.format, so the string resource needs
        // a matching placeholder.
        String tips = String.format(getString(R.string.editdepartactivity_whether_delete_department), mCurrentDeptName);
        builder.withMessageText(tips);
        builder.withMessageTextGravity(Gravity.CENTER);
        builder.withButton1Text(getString(R.string.editdepartactivity_cancel));
        builder.withButton2Text(getString(R.string.editdepartactivity_confirm));
        builder.withButton2TextColor(getResources().getColor(R.color.widget_color_0079ff));
        builder.setButton1Click(view1 -> builder.dismiss());
        // Confirm dismisses the dialog before starting the request; cancel only dismisses.
        builder.setButton2Click(view1 -> {
            builder.dismiss();
            deletDept();
        });

        builder.show();
    }

    private void deletDept() {
        // Unlike editing, no progress dialog is shown and mEnterId is not checked before the
        // request.
        mPresenter.deleteDepartment(mEnterId, mCurrentDeptId, new ReqCallback<Boolean>() {
            @Override
            public void onCallback(int code, String message, Boolean result) {
                if (result) {
                    finish();
                } else {
                    SDToastUtils.showShortToast(message);
                }
            }
        });
    }


    /**
     * Bound to the delete row; a click always goes through the confirmation dialog, never straight
     * to deletion.
     */
    @OnClick(R.id.fl_delete_dept)
    public void onViewClicked() {
        deleteDepartThrift();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_department;
    }
}
