/*
 * Shows a centered, wrap-content confirmation dialog built from the dialog_addmember layout, with
 * one OK button. Tapping it dismisses the dialog first and then passes the click to the listener
 * given at construction. Touching outside the dialog also cancels it.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;

public class AddMemberDialog extends SupportDialog {
    private static final String TAG = "AddMemberDialog";

    private Button mBtnOk;
    private Context mContext;

    View.OnClickListener onClickListener;

    public AddMemberDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        mContext = context;
        this.mOp = Gravity.CENTER;
        this.onClickListener = onClickListener;

        this.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_addmember);
        // initComponent must run before initEvent, because initEvent attaches the listener to
        // mBtnOk, which stays null until findViewById fills it.
        initComponent();
        initEvent();

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(lp);
        // Window animation resource 0 turns off the window's enter and exit animations.
        window.setWindowAnimations(0);
    }

    private void initComponent() {
        mBtnOk = (Button) findViewById(R.id.dialog_btn_ok);
    }

    private void initEvent() {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so a null listener simply
                // closes it.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
    }
}
