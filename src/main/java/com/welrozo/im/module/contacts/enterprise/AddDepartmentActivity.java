/*
 * Screen for creating a department under a given parent in an enterprise. The launcher passes the
 * enterprise id and the parent department's id and name as extras; initData reads them and shows
 * the parent name. The header's right text validates the typed name and sends it through
 * AddDepartmentPresenter. A reply of 200 closes the screen, and any other reply shows its
 * description. The soft keyboard opens on the name field shortly after start and is hidden on
 * pause.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDTextUtil;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.presenter.AddDepartmentPresenter;

public class AddDepartmentActivity extends BaseActivity {


    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.et_dept_name)
    EditText etDeptName;
    @BindView(R.id.tv_parent_dept_name)
    TextView tvParentDeptName;

    /**
     * Extra keys shared by startThisActivity and initData; both must use the same names.
     */
    private static final String ENTER_ID = "enter_id";
    private static final String PARENT_DEPT_ID = "parent_dept_id";
    private static final String PARENT_DEPT_NAME = "parent_dept_name";

    private AddDepartmentPresenter mPresenter;
    /**
     * Stays 0 when the ENTER_ID extra is absent, which makes addDepartment close the screen
     * instead of sending.
     */
    private int mEnterId = 0;
    private String mParentDeptId = "0";
    private String mParentDeptName = "";

    /**
     * This is the launch path that fills all three extras initData reads.
     */
    public static void startThisActivity(Context context, int enterId, String parentDeptId, String parentDeptName) {
        Intent intent = new Intent(context, AddDepartmentActivity.class);
        intent.putExtra(ENTER_ID, enterId);
        intent.putExtra(PARENT_DEPT_ID, parentDeptId);
        intent.putExtra(PARENT_DEPT_NAME, parentDeptName);
        context.startActivity(intent);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new AddDepartmentPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    @Override
    protected void initData() {
        // Replaces the fields' initial values; a missing string extra yields null.
        mEnterId = getIntent().getIntExtra(ENTER_ID, 0);
        mParentDeptId = getIntent().getStringExtra(PARENT_DEPT_ID);
        mParentDeptName = getIntent().getStringExtra(PARENT_DEPT_NAME);
        tvParentDeptName.setText(mParentDeptName);
    }

    @Override
    public void initListener() {
        etDeptName.requestFocus();
        // The keyboard is requested 100 ms later through a Handler rather than at once; the field
        // already has focus by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SDKeyboardUtils.showSoftInput(etDeptName);
            }
        }, 100);
    }


    /**
     * 创建部门
     */
    private void addDepartment() {
        // This guard comes first, so an enterprise id of 0 or below never reaches the presenter.
        if (mEnterId <= 0) {
            finish();
            return;
        }
        // The name is trimmed before both checks, so "  ab  " counts as 2 characters and passes,
        // while " a " counts as 1 and fails the range check.
        String deptName = etDeptName.getText().toString().trim();
        if (SDTextUtil.isEmpty(deptName)) {
            SDToastUtils.showShortToast(R.string.departname_not_is_empty);
            etDeptName.requestFocus();
            return;
        }
        int length = deptName.length();
        // The accepted length is 2 to 20 inclusive; for example, a 21-character name shows the
        // reminder and refocuses the field.
        if (length < 2 || length > 20) {
            SDToastUtils.showShortToast(R.string.adddepartmentactivity_input_character_remind);
            etDeptName.requestFocus();
            return;
        }

        mPresenter.addDepartment(mEnterId, mParentDeptId, deptName, 0, "", new ReqCallback<String>() {
            @Override
            public void onCallback(int what, String desc, String deptId) {
                // Only a what of 200 counts as success; any other value shows desc as a toast and
                // keeps the form open.
                if (200 == what) {
                    AddDepartmentActivity.this.finish();
                } else {
                    SDToastUtils.showShortToast(desc);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the screen is paused, including when it finishes.
        SDKeyboardUtils.hideSoftInput(AddDepartmentActivity.this);
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        // The back icon finishes without saving; the right text is the only path into
        // addDepartment.
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.add_depart)
                .setHeaderRightText(R.string.finish)
                .initShowView(true, false, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        // 创建部门
                        addDepartment();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_department;
    }
}
