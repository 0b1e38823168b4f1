/*
 * Shows a dialog with create, update and cancel choices and reports the tapped choice to a
 * callback. Callers use showDialog, which builds and shows it. onCreate sets the layout, finds the
 * three views and then attaches this dialog as their click handler. The views must be found first
 * because the handlers are set on them. Any tap passes the view id to the listener and then
 * dismisses the dialog.
 */
package com.welrozo.im.module.card;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;

public class SelectSaveWayDialog extends SupportDialog implements View.OnClickListener {
    private OnDialogItemClickListener mOnDialogItemClickListener;

    private TextView mTVCreate;
    private TextView mTVUpdate;
    private Button mBtnCancel;

    /**
     * Private, so the dialog is created only through showDialog.
     */
    private SelectSaveWayDialog(Context mContext, OnDialogItemClickListener mOnDialogItemClickListener) {
        super(mContext);
        this.mOnDialogItemClickListener = mOnDialogItemClickListener;
    }

    public static void showDialog(Context mContext, OnDialogItemClickListener mOnDialogItemClickListener) {
        SelectSaveWayDialog dialog = new SelectSaveWayDialog(mContext, mOnDialogItemClickListener);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_save_way);

        initComponent();
        initEvent();
    }

    private void initComponent() {
        mTVCreate = (TextView) findViewById(R.id.mTVCreate);
        mTVUpdate = (TextView) findViewById(R.id.mTVUpdate);
        mBtnCancel = (Button) findViewById(R.id.mBtnCancel);
    }

    private void initEvent() {
        mTVCreate.setOnClickListener(this);
        mTVUpdate.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View mView) {
        // The listener gets the raw view id and must compare it with R.id.mTVCreate,
        // R.id.mTVUpdate or R.id.mBtnCancel. Cancel is reported too, before the dialog is
        // dismissed.
        mOnDialogItemClickListener.onClick(mView.getId());
        dismiss();
    }

    public interface OnDialogItemClickListener {
        void onClick(int mViewId);
    }
}
