/*
 * Shows a dialog with two buttons for the new-message notification setting. The close button
 * reports false to the listener and then dismisses the dialog. The cancel button only dismisses
 * it. onCreate inflates the layout before it looks up the buttons and wires them.
 */
package com.welrozo.im.module.settings.widget.switchbutton;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;

/**
 * 新消息通知设置 对话框
 *
 */
public class NewMsgNotifyDialog extends SupportDialog implements View.OnClickListener {

    protected Button closeBtn;
    protected Button cancelBtn;
    private SwitchDialogButton.OnSetMsgNotifyListener onSetMsgNotityListener;

    public NewMsgNotifyDialog(Context context, int op, SwitchDialogButton.OnSetMsgNotifyListener listener) {
        super(context);
        // op is stored in mOp, which this class never reads.
        mOp = op;
        // The listener may be null; the close button then only dismisses the dialog.
        onSetMsgNotityListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_msg_notify);
        // Order matters: lookups need the inflated layout, and initEvent dereferences the buttons
        // found here.
        initComponent();
        initEvent();
    }

    private void initComponent() {
        closeBtn = (Button) findViewById(R.id.dialog_btn_close);
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
    }

    private void initEvent() {
        closeBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.dialog_btn_cancel) {
            dismiss();
        } else if (id == R.id.dialog_btn_close) {// 关闭新消息通知
            if (onSetMsgNotityListener != null) {
                onSetMsgNotityListener.onSetMsgNotify(false);
            }
            dismiss();
        }
    }
}
