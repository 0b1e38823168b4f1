/*
 * Confirmation dialog with a title, a delete button and a cancel button. Both buttons dismiss it,
 * and delete then notifies the listener set through seDelBtnOnClickListener. The text setters
 * write into views looked up in onCreate, so they work only once the dialog has been created.
 */
package com.welrozo.im.module.chat.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.dialog.SupportDialog;

public class BottomDelDialog extends SupportDialog implements View.OnClickListener {

    private static final String TAG = "BottomDelDialog";
    Activity mAct = null;
    private DelBtnOnClickListener delBtnOnClickListener;

    private TextView titleTv;
    private Button dialogBtnDel;
    private Button dialogBtnCancel;


    public BottomDelDialog(Context context) {
        super(context);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        mAct = (Activity) context;
    }

    public void seDelBtnOnClickListener(DelBtnOnClickListener listener) {
        this.delBtnOnClickListener = listener;
    }

    @Override
    public void setTitle(int txtID) {

        titleTv.setText(txtID);
    }

    public void setDelText(int txtID) {
        dialogBtnDel.setText(txtID);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.chat_del_dialog);

        // The title id comes from a different R class than the ids of the two buttons.
        titleTv = (TextView) this.findViewById(io.dcloud.R.id.title);
        dialogBtnDel = (Button) this.findViewById(R.id.dialog_btn_del);
        dialogBtnCancel = (Button) this.findViewById(R.id.dialog_btn_cancel);
        initEvent();
    }

    private void initEvent() {
        dialogBtnDel.setOnClickListener(this);
        dialogBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_del:
                // Dismissal happens before the callback, so the listener runs with the dialog
                // already closed; with no listener set, delete behaves exactly like cancel.
                dismiss();
                if (delBtnOnClickListener != null) {
                    delBtnOnClickListener.onClick();
                }
                break;
            case R.id.dialog_btn_cancel:
                dismiss();
                break;
        }
    }

    public interface DelBtnOnClickListener {
        void onClick();
    }

}
