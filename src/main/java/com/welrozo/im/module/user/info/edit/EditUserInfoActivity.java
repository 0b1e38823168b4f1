/*
 * Lets the user edit one profile field, either nickname or signature, and send it through
 * UserInfoPresenter. The caller passes a title, a field type, a starting value and the full
 * UserInfoEntity. On save, the whole profile is resent with only the chosen field replaced. On
 * success, setEditResult returns the new value to the caller and closes the screen; on failure,
 * the screen stays open.
 */
package com.welrozo.im.module.user.info.edit;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.account.entity.UserInfoEntity;
import com.welrozo.im.module.user.info.UserInfoContract;
import com.welrozo.im.module.user.info.UserInfoPresenter;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.utils.code.CommonCode;

/**
 * 修改个人信息界面
 */
public class EditUserInfoActivity extends BaseActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView {

    /**
     * These constants serve as both the request code and the type extra; only ALERT_NICKNAME and
     * ALERT_SIGN do anything on save or on result.
     */
    public static final int ALERT_REMARK_TYPE = 1;//提示 备注、类型
    public static final int ALERT_MOBILEPHONE = 2;//提示 移动电话
    public static final int ALERT_HOMEPHONE = 3;//提示 家庭电话
    public static final int ALERT_WORKPHONE = 4;//提示 工作电话
    public static final int ALERT_EMAIL = 5;//提示 邮箱
    public static final int ALERT_SIGN = 6;//提示 签名
    public static final int ALERT_NICKNAME = 7;//提示 昵称

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;
    @BindView(R.id.mETValue)
    EditText mETValue;
    @BindView(R.id.mIVClear)
    ImageView mIVClear;
    @BindView(R.id.mTVValueCount)
    TextView mTVValueCount;

    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    /**
     * requestCode is stored as the type and also used as the request code, so a caller starting
     * with ALERT_NICKNAME (7) gets 7 back in onActivityResult.
     */
    public static void startThisActivityForResult(Activity activity, String title, int requestCode, String defaultValue,UserInfoEntity userInfoEntity) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", requestCode);
        intent.putExtra("defaultValue", defaultValue);
        intent.putExtra("userInfoEntity",userInfoEntity);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initPresenter() {
        // The activity is both the lifecycle owner and the view, so the presenter's callbacks come
        // back to setEditResult here.
        mPresenter = new UserInfoPresenter(this,this);
    }

    @Override
    protected void initView() {
        String title = getIntent().getStringExtra("title");
        String defaultValue = getIntent().getStringExtra("defaultValue");
        // If the extra is missing, type is 0, which matches no case, so saving does nothing.
        type = getIntent().getIntExtra("type", 0);
        // The save handlers read the unchanged fields from this entity, so the caller must supply
        // it for nickname and signature edits.
        UserInfoEntity user = (UserInfoEntity) getIntent().getSerializableExtra("userInfoEntity");
        // When the starting value is the "not set up" placeholder text, it is not placed in the
        // box, so the field starts empty.
        if(!getString(R.string.myuserinfo_not_set_up).equals(defaultValue)) {
            mETValue.setText(defaultValue);
            // Puts the cursor after the existing text.
            mETValue.setSelection(mETValue.getText().length());
        }
        mHeaderView.setHeaderTitleText(title)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderRightText(R.string.head_finish)
                .initShowView(true, false, true, true)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // Empty input is ignored, so this screen cannot clear a field to an empty
                        // value.
                        if("".equals(mETValue.getText().toString()))return;
                        switch (type){
                            case ALERT_NICKNAME: //昵称
                                // The limit counts Java chars: 20 are accepted, 21 show a toast
                                // and nothing is sent.
                                if (mETValue.getText().toString().length() > 20) {
                                    showToastShort(R.string.limit_max_twenty_character);
                                    return;
                                }
                                // editUserInfo needs every profile field, so all fields except the
                                // nickname are resent from the entity as they were.
                                mPresenter.editUserInfo(mETValue.getText().toString(), user.getPersonalSignature(),
                                        user.getSex(), user.getHomeTelephone(), user.getBirthday(), user.getPersonalIntro());
                                break;
                            case ALERT_SIGN: //个人签名
                                // Same as the nickname case with the signature replaced; no length
                                // limit is checked here.
                                mPresenter.editUserInfo(user.getNickName(), mETValue.getText().toString(), user.getSex(),
                                        user.getHomeTelephone(), user.getBirthday(), user.getPersonalIntro());
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onRight2() {

                    }
                });
        mETValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon shows only while there is text.
                if(editable.length()>0){
                    mIVClear.setVisibility(View.VISIBLE);
                }else{
                    mIVClear.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        mIVClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also triggers afterTextChanged, which already hides the icon;
                // hiding it here gives the same state.
                mETValue.setText("");
                mIVClear.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showUploadAvatarTip(int code, String imgUrl) {

    }

    @Override
    public void setEditResult(UCSVoidResultBean voidResultBean, String nickName, String personalSignature, int sex, String homeTelephone, String birthday, String personalIntro) {
        // The code -1 that the presenter uses for a thrown failure also lands in the else branch,
        // so the screen stays open for a retry.
        if (voidResultBean.getCode() == CommonCode.COMMON_CODE_SUCCESS) {
            showToastShort(R.string.modifygroupimagefragment_modify_success);
            switch (type){
                case ALERT_SIGN: //个人签名
                    // The values sent back come from the presenter's echo of what was submitted,
                    // not from re-reading the text box.
                    setResult(RESULT_OK, new Intent().putExtra("sign", personalSignature));
                    break;
                case ALERT_NICKNAME: //昵称
                    setResult(RESULT_OK, new Intent().putExtra("nickName", nickName));
                    break;
                default:
                    break;
            }
            // setResult comes before finish so the caller receives the result.
            finish();
        }else{
            showToastShort(R.string.modifygroupimagefragment_modify_failed);
        }
    }
}
