/*
 * Shows a bottom dialog that asks whether selected items are forwarded one by one or combined.
 * Each of the three buttons first dismisses the dialog. The two action buttons then call the
 * matching method of the listener set through setBtnOnClickListener, and cancel only closes.
 * Button lookups happen in onCreate, so the dialog reacts to clicks only once it has been shown.
 */
package com.welrozo.im.module.chat.dailog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.brameto.base.dialog.SupportDialog;

public class BottomForwardDialog extends SupportDialog implements View.OnClickListener {
    private static final String TAG = "BottomDelDialog";

    Activity mAct = null;

    private Button dialogBtnStep;
    private Button dialogBtnCombine;
    private Button dialogBtnCancel;
    private BtnOnClickListener btnOnClickListener;

    public BottomForwardDialog(Context context) {
        super(context);
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        mAct = (Activity) context;
    }

    public interface BtnOnClickListener {
        void onClickOneByOne();

        void onClickCombine();
    }

    /**
     * With no listener set, the step and combine buttons only close the dialog.
     */
    public void setBtnOnClickListener(BtnOnClickListener btnOnClickListener) {
        this.btnOnClickListener = btnOnClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_forward_dialog);
        dialogBtnStep = (Button) findViewById(R.id.dialog_btn_step);
        dialogBtnCombine = (Button) findViewById(R.id.dialog_btn_combine);
        dialogBtnCancel = (Button) findViewById(R.id.dialog_btn_cancel);
        initEvent();
    }

    private void initEvent() {
        dialogBtnStep.setOnClickListener(this);
        dialogBtnCombine.setOnClickListener(this);
        dialogBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_step:
                // The dialog is already dismissing when the listener callback runs.
                dismiss();
                if (btnOnClickListener != null)
                    btnOnClickListener.onClickOneByOne();
                break;
            case R.id.dialog_btn_combine:
                dismiss();
                if (btnOnClickListener != null)
                    btnOnClickListener.onClickCombine();
                break;
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
        }
    }
}
