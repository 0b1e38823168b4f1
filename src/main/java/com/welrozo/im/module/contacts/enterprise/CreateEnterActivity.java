/*
 * Collects a new enterprise's name, optional website and industry template, then asks the
 * presenter to create it. The confirm button is enabled only while the name field holds non-blank
 * text. On click, the trimmed name must also be 2 to 50 characters long. The template row opens
 * ChooseEnterTemplateActivity with the current industry id, and the choice comes back as a
 * SelectIndustryEvent on the event bus, which sets mIndustryId and the label. On success the
 * success screen opens with the name and this one closes.
 */
package com.welrozo.im.module.contacts.enterprise;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDKeyboardUtils;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.contacts.ReqCallback;
import com.welrozo.im.module.contacts.event.SelectIndustryEvent;
import com.welrozo.im.module.contacts.presenter.CreateEnterPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateEnterActivity extends BaseActivity {

    @BindView(R.id.mContactsHeaderView)
    HeaderView mContactsHeaderView;
    @BindView(R.id.et_enter_name)
    EditText etEnterName;
    @BindView(R.id.et_enter_web)
    EditText etEnterWeb;
    @BindView(R.id.tv_enter_template)
    TextView tvEnterTemplate;
    @BindView(R.id.ll_enter_template)
    LinearLayout llEnterTemplate;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private CreateEnterPresenter mPresenter;
    /**
     * 0 means no industry is chosen; the value goes both to the template picker and to
     * createEnter.
     */
    private int mIndustryId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_enter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so a SelectIndustryEvent reaches this
        // screen even while the picker is in front.
        SDEventManager.register(this);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new CreateEnterPresenter(this);
    }

    @Override
    protected void initView() {
        initHeadView();
        // Starts disabled because the name field starts empty; the text watcher controls it from
        // here on.
        btnConfirm.setEnabled(false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {
        etEnterName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only blank text counts as empty. For example, "   " keeps the button off, while
                // " a" turns it on, though the length check on click still refuses that name.
                if (editable.toString().trim().length() > 0) {
                    btnConfirm.setEnabled(true);
                } else {
                    btnConfirm.setEnabled(false);
                }
            }
        });
        etEnterName.requestFocus();
        // Showing the keyboard is posted to the main thread to run about 100 ms later, after focus
        // is requested and this setup has returned.
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        SDKeyboardUtils.showSoftInput(etEnterName);
                    }
                }, 100);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard opened in initListener whenever the screen leaves the foreground.
        SDKeyboardUtils.hideSoftInput(this);
    }

    private void initHeadView() {
        mContactsHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.createorgactivity_create_my_enterprise)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SelectIndustryEvent event) {
        if (event != null) {
            // A non-positive id clears the choice: mIndustryId goes back to 0 and the label is
            // blanked.
            if (event.getIndustryId() > 0) {
                mIndustryId = event.getIndustryId();
                tvEnterTemplate.setText(event.getIndustryName());
            } else {
                mIndustryId = 0;
                tvEnterTemplate.setText("");
            }
        }
    }

    @OnClick({R.id.ll_enter_template, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_enter_template:
                ChooseEnterTemplateActivity.startThisActivity(this, mIndustryId);
                break;
            case R.id.btn_confirm:
                final String enterName = etEnterName.getText().toString().trim();
                // The bounds apply to the trimmed name. " AB " has length 2 and passes, while a
                // 51-character name gets a toast and focus goes back to the field.
                if (enterName.length() < 2 || enterName.length() > 50) {
                    SDToastUtils.showShortToast(R.string.createorgactivity_please_input_name);
                    etEnterName.requestFocus();
                    return;
                }
                showProDialog();
                // The second argument is sent as an empty string. The website is trimmed like the
                // name but not checked.
                mPresenter.createEnter(enterName, "", mIndustryId, etEnterWeb.getText().toString().trim(), new ReqCallback<Boolean>() {
                    @Override
                    public void onCallback(int code, String msg, Boolean data) {
                        dismissProDialog();
                        if (data) {
                            // enterName is final so this callback can capture it for the success
                            // screen.
                            CreateEnterSuccessActivity.startThisActivity(CreateEnterActivity.this, enterName);
                            finish();
                        } else {
                            SDToastUtils.showShortToast(msg);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onDestroy() {
        SDEventManager.unregister(this);
        super.onDestroy();
    }

}
