/*
 * Settings hub that opens the individual setting screens. initView looks up the entry rows by id.
 * It hides the chat font size row unless the resource flag is_show_fontsize_set is true, and hides
 * the language row unless the presenter says language setting should show. initListener sends
 * clicks from ten of these views to onClick, which opens the matching screen or the exit dialog.
 * The language row is wired separately through @OnClick by SettingsActivity_ViewBinding and opens
 * SetLanguageActivity.
 */
package com.welrozo.im.module.settings;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.account.AccountFragmentHelper;
import com.welrozo.im.module.settings.dialog.ExitDialog;
import com.welrozo.im.module.settings.presenter.LanguagePresenter;

public class SettingsActivity extends BaseActivity<LanguagePresenter> implements View.OnClickListener, ILanguageView {
    /**
     * These fields are filled by findViewById in initView rather than by binding. They stay null
     * until initView runs, and initListener needs them set.
     */
    protected Button exitBtn;
    protected LinearLayout mSoundLayout;
    protected LinearLayout mAuxiliaryFunction;
    protected LinearLayout mPrivacyFunction;    //隐私功能
    protected LinearLayout mGuideLayout;
    protected LinearLayout mPhoneLayout;
    protected LinearLayout mModifyPasswordLayout;
    protected LinearLayout mVoipSet;
    protected LinearLayout mChatFontSizeSet;
    protected LinearLayout mSecurity;   //账号安全入口

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mLLLanguage)
    LinearLayout mLLLanguage;

    public static void startThisActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initPresenter() {
        // initView calls mPresenter.isShowLanguageSetting, so the presenter must exist before
        // initView runs.
        mPresenter = new LanguagePresenter(this, this);
    }

    @Override
    protected void initView() {

        mPhoneLayout = (LinearLayout) findViewById(R.id.set_layout_phone);
        mSoundLayout = (LinearLayout) findViewById(R.id.set_layout_msg_prompt);
        mAuxiliaryFunction = (LinearLayout) findViewById(R.id.set_layout_auxiliary_function);
        mGuideLayout = (LinearLayout) findViewById(R.id.set_layout_guide);
        exitBtn = (Button) findViewById(R.id.set_btn_exit);
        mModifyPasswordLayout = (LinearLayout) findViewById(R.id.set_layout_modifypassword);
        mVoipSet = (LinearLayout) findViewById(R.id.set_layout_voipset);
        mChatFontSizeSet = (LinearLayout) findViewById(R.id.set_layout_chatfontset);
        mSecurity = (LinearLayout) findViewById(R.id.set_layout_security);
        mPrivacyFunction = (LinearLayout) findViewById(R.id.set_privacy_function);

        // Read from a resource so whether the row appears depends on the resource set in use, not
        // on code.
        if (getResources().getBoolean(R.bool.is_show_fontsize_set)) {
            mChatFontSizeSet.setVisibility(View.VISIBLE);
        } else {
            mChatFontSizeSet.setVisibility(View.GONE);
        }


        // As on the other settings screens, only the back icon acts; both right-side callbacks are
        // empty.
        mHeaderView.setHeaderTitleText(R.string.settings).setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg).initShowView(true, false, false, false).setChildClickListener(new HeaderView.OnChildClickListener() {
            @Override
            public void onLeft() {
                onBackPressed();
            }

            @Override
            public void onRight1() {

            }

            @Override
            public void onRight2() {

            }
        });

        // GONE rather than INVISIBLE, so a hidden row also takes no space in the list.
        if (mPresenter.isShowLanguageSetting()) {
            mLLLanguage.setVisibility(View.VISIBLE);
        } else {
            mLLLanguage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        // mLLLanguage is not registered here; its click listener comes from the binding class, so
        // it never reaches onClick.
        mSoundLayout.setOnClickListener(this);
        mAuxiliaryFunction.setOnClickListener(this);
        mGuideLayout.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        mPhoneLayout.setOnClickListener(this);
        mModifyPasswordLayout.setOnClickListener(this);
        mVoipSet.setOnClickListener(this);
        mChatFontSizeSet.setOnClickListener(this);
        mSecurity.setOnClickListener(this);
        mPrivacyFunction.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int _id = v.getId();
        switch (_id) {
            case R.id.set_layout_phone: // 修改手机号码
                showValidatePwdDialog();
                break;
            case R.id.set_layout_msg_prompt: // 铃声提示
                startActivity(new Intent(SettingsActivity.this.getActivity(), SoundActivity.class));
                break;
            case R.id.set_layout_auxiliary_function:
                startActivity(new Intent(SettingsActivity.this.getActivity(), AuxiliaryFunctionActivity.class));
                break;
            case R.id.set_privacy_function:
                PrivacySettingActivity.startThisActivity(this);
                break;
            case R.id.set_layout_guide:
                // Unlike the other entries, the guide screen gets an extra: the int "flag" set to
                // 1.
                Intent intent = new Intent(SettingsActivity.this.getActivity(), GuideActivity.class);
                intent.putExtra("flag", 1);
                startActivity(intent);
                break;
            case R.id.set_layout_voipset:
                startActivity(new Intent(SettingsActivity.this.getActivity(), VoipSetActivity.class));
                break;
            case R.id.set_layout_chatfontset:
                startActivity(new Intent(SettingsActivity.this.getActivity(), ChatFontSizeSetActivity.class));
                break;
            case R.id.set_layout_modifypassword: // the password is changed on the account safety screen
            case R.id.set_layout_security:
                AccountFragmentHelper.startAccountSafety(this);
                break;
            case R.id.set_btn_exit:
                // Shown with Gravity.BOTTOM; what exiting actually does is handled inside
                // ExitDialog.
                final ExitDialog dialog = new ExitDialog(getActivity(), Gravity.BOTTOM);
                dialog.show();
                break;
        }
    }

    private void showValidatePwdDialog() {

    }

    @OnClick(R.id.mLLLanguage)
    void onClickLLLanguage() {
        SetLanguageActivity.startThisActivity(this);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
