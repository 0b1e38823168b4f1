/*
 * Lets the user pick between a phone call and a VoIP call. onCreate looks up the buttons and
 * routes all of them to onClick. onClick runs the listener set through setOnPhoneCallListener or
 * setOnVOIPCallListener for the pressed button, then dismisses the dialog for every button, cancel
 * included. When the views are found, the VoIP row is handed to
 * CustomVersionUtil.checkShowBronPhone.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CustomVersionUtil;

public class CheckCallTypeDialog extends SupportDialog implements View.OnClickListener {
    private static final String TAG = "CheckCallTypeDialog";

    private Context mContext;

    private Button btn_phonecall;
    private Button btn_voip_call;
    private Button cancelBtn;
    private LinearLayout mLLVoIpCall;

    private View.OnClickListener mPhoneCallListener;
    private View.OnClickListener mVOIPCallListener;

    public CheckCallTypeDialog(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_calltype);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
        btn_phonecall = (Button) findViewById(R.id.dialog_btn_phonecall);
        btn_voip_call = (Button) findViewById(R.id.dialog_btn_voip_call);
        mLLVoIpCall = (LinearLayout) findViewById(R.id.mLLVoIpCall);

        CustomVersionUtil.checkShowBronPhone(mLLVoIpCall);
    }

    private void initEvent() {
        cancelBtn.setOnClickListener(this);
        btn_voip_call.setOnClickListener(this);
        btn_phonecall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Cancel has no listener of its own; it only reaches the shared dismiss below.
            case R.id.dialog_btn_cancel:
                break;
            case R.id.dialog_btn_phonecall:
                if (mPhoneCallListener != null) {
                    // If no listener was set, this button only closes the dialog.
                    mPhoneCallListener.onClick(view);
                }
                break;
            case R.id.dialog_btn_voip_call:
                if (mVOIPCallListener != null) {
                    mVOIPCallListener.onClick(view);
                }
                break;
        }
        // Dismiss runs after the listener, so any screen the listener opens starts while this
        // dialog is still showing.
        dismiss();
    }

    /**
     * A listener can be set before or after show(), because it is read only when its button is
     * clicked.
     */
    public void setOnPhoneCallListener(View.OnClickListener onClickListener) {
        mPhoneCallListener = onClickListener;
    }

    public void setOnVOIPCallListener(View.OnClickListener onClickListener) {
        mVOIPCallListener = onClickListener;
    }
}
