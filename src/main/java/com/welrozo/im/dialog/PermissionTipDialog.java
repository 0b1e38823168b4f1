/*
 * Modal tip dialog with a title, content text and two buttons whose texts and click handlers are
 * supplied by the caller. onCreate inflates the layout, binds the views and turns off back-key and
 * outside-touch cancellation, so closing depends on the handlers the caller supplies. Each setter
 * makes its view visible. All setters use views bound in onCreate, so they must be called after
 * the dialog is created.
 */
package com.welrozo.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

public class PermissionTipDialog extends SupportDialog {
    private Button btnBlue;
    private Button btnGray;
    private TextView tvTitle;
    private TextView tvContent;
    private Context mContext;

    public PermissionTipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_tip);
        initComponent();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initComponent() {
        btnBlue = (Button) findViewById(R.id.btn_blue);

        btnGray = (Button) findViewById(R.id.btn_gray);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void setTitle(CharSequence content) {
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(content);
    }

    public void setContent(CharSequence content) {
        tvContent.setVisibility(View.VISIBLE);
        tvContent.setText(content);
    }

    public void setBlueBtnText(CharSequence text) {
        btnBlue.setVisibility(View.VISIBLE);
        btnBlue.setText(text);
    }

    public void setGrayBtnText(CharSequence text) {
        btnGray.setVisibility(View.VISIBLE);
        btnGray.setText(text);
    }

    /**
     * No dismiss is added here, so a handler that should close this non-cancelable dialog must
     * call dismiss itself.
     */
    public void setBlueBtnClickListener(View.OnClickListener listener) {
        btnBlue.setOnClickListener(listener);
    }

    public void setGrayBtnClickListener(View.OnClickListener listener) {
        btnGray.setOnClickListener(listener);
    }


}
