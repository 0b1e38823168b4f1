package com.welrozo.im.module.user.info.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import cn.brameto.activity.R;

/**
 * 选择性别：1 男，2 女；选中后关闭并回调所选值。
 */
public class SelectSexDialog extends Dialog {

    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;

    private final int mSex;
    private OnAfterDismissListener mOnAfterDismissListener;

    public SelectSexDialog(Context context, int sex, int theme) {
        super(context, theme);
        mSex = sex;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_sex_app);
        TextView male = findViewById(R.id.mTVSexMale);
        TextView female = findViewById(R.id.mTVSexFemale);
        male.setSelected(mSex == SEX_MALE);
        female.setSelected(mSex == SEX_FEMALE);
        male.setOnClickListener(v -> select(SEX_MALE));
        female.setOnClickListener(v -> select(SEX_FEMALE));
    }

    private void select(int sex) {
        dismiss();
        if (mOnAfterDismissListener != null) {
            mOnAfterDismissListener.onAfterDismiss(sex);
        }
    }

    public void setOnAfterDismissListener(OnAfterDismissListener listener) {
        mOnAfterDismissListener = listener;
    }

    public interface OnAfterDismissListener {
        void onAfterDismiss(int select);
    }
}
