package com.welrozo.im.module.contacts.friend;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;

/**
 * 修改好友申请的验证信息，完成后以 "auth_msg" 返回
 */
public class ModifyAuthMsgActivity extends BaseActivity {
    public static final String AUTH_MSG = "auth_msg";

    private EditText mETAuthMsg;

    public static void startThisActivityForResult(Fragment fragment, String authMsg, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ModifyAuthMsgActivity.class);
        intent.putExtra(AUTH_MSG, authMsg);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_auth_msg_contacts;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mETAuthMsg = findViewById(R.id.et_auth_msg);
        HeaderView headerView = findViewById(R.id.mHeaderView);
        headerView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.modify_auth_msg_title_contacts)
                .setHeaderRightText(R.string.modify_auth_msg_done_contacts)
                .initShowView(true, true, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        finish();
                    }

                    @Override
                    public void onRight1() {
                        Intent data = new Intent();
                        data.putExtra(AUTH_MSG, mETAuthMsg.getText().toString().trim());
                        setResult(RESULT_OK, data);
                        finish();
                    }

                    @Override
                    public void onRight2() {
                    }
                });
    }

    @Override
    protected void initData() {
        String authMsg = getIntent().getStringExtra(AUTH_MSG);
        if (authMsg != null) {
            mETAuthMsg.setText(authMsg);
            mETAuthMsg.setSelection(authMsg.length());
        }
    }

    @Override
    public void initListener() {
    }
}
