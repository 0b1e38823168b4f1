/*
 * Offers actions for a phone number found in chat text: copy it, send an SMS, place an in-app VoIP
 * call, or place a normal phone call. The label shows the text as received, while every action
 * uses a normalized number with dashes and spaces removed. CustomVersionUtil.checkShowBronPhone
 * decides the VoIP row's visibility. Each click dismisses the dialog.
 */
package com.welrozo.im.module.chat.dailog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.CommonUtil;
import com.welrozo.im.utils.CustomVersionUtil;

import java.text.MessageFormat;

public class NumberOperationDialog extends SupportDialog implements View.OnClickListener {


    private static final String TAG = "NumberOperationDialog";

    private Context mContext;

    private Button cancelBtn;
    private Button mSendSmsMsgBtn, mVoipIpCallBtn, mCopyBtn, mPhoneCallBtn;
    private TextView mContentText;

    private String content;

    /**
     * 去掉"-"和空格后的号码
     */
    private String number;

    private LinearLayout mLLVoIpCall;
    private Dialog dialog;

    public NumberOperationDialog(Context context, String content) {
        super(context);
        mContext = context;
        this.content = content;
        // e.g. "138-0000 0000" becomes "13800000000". Only "-" and plain spaces are removed, so
        // tabs or other separators remain. Null or empty content is kept as is.
        if (content != null && !"".equals(content)) {
            this.number = content.replaceAll("-", "").replaceAll(" ", "");
        } else {
            this.number = content;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_number);
        initComponent();
        initComponentValue();
        initEvent();
    }

    private void initComponentValue() {
        // MessageFormat puts the raw content into the resource's first placeholder; single quotes
        // in that resource act as MessageFormat quoting.
        mContentText.setText(MessageFormat.format(mContext.getString(R.string.could_is_simbaid), content));
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
        mSendSmsMsgBtn = (Button) findViewById(R.id.dialog_btn_send_smsmsg);
        // The view with id dialog_btn_voip_call is the one onClick sends to
        // CommonUtil.callingPhone, the ordinary phone call.
        mPhoneCallBtn = (Button) findViewById(R.id.dialog_btn_voip_call);
        mContentText = (TextView) findViewById(R.id.dialog_btn_content);
        mVoipIpCallBtn = (Button) findViewById(R.id.dialog_btn_simbaipcall);
        mCopyBtn = (Button) findViewById(R.id.dialog_btn_copy);
        mLLVoIpCall = (LinearLayout) findViewById(R.id.mLLVoIpCall);
        CustomVersionUtil.checkShowBronPhone(mLLVoIpCall);
    }

    private void initEvent() {
        cancelBtn.setOnClickListener(this);
        mPhoneCallBtn.setOnClickListener(this);
        mSendSmsMsgBtn.setOnClickListener(this);
        mVoipIpCallBtn.setOnClickListener(this);
        mCopyBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.dialog_btn_cancel:
                dismiss();
                break;
            case R.id.dialog_btn_copy:
                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
                // The normalized number is copied, not the displayed text.
                cmb.setText(number);
                break;
            case R.id.dialog_btn_send_smsmsg:
                CommonUtil.sendSMS(getContext(), "", number);
                break;
            case R.id.dialog_btn_simbaipcall:
                CommonUtil.callingUCSVoipAudio(number, "", "");
                break;
            case R.id.dialog_btn_voip_call:
                CommonUtil.callingPhone(getContext(), number);
                break;
        }
        // Every button, cancel included, closes the dialog after its action.
        dismiss();
    }
}
