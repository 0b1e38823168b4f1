/*
 * Quick-reply menu for an incoming video call. Three preset buttons send their own text to the
 * listener, the self-define button sends an empty string, and every button then closes the dialog.
 * Cancel closes without calling the listener. It reuses IncomingMoreDialog.OnSendImListener, so
 * one callback can serve both dialogs.
 */
package com.welrozo.voip.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brameto.base.dialog.SupportDialog;
import com.welrozo.voip.R;

public class VideoIncomingChatDialog extends SupportDialog implements View.OnClickListener{

	private Context mContext;
	
	private Button cancelBtn;
	private Button sorryBtn;
	private Button comeBtn;
	private Button callLateBtn;
	private Button selfDefineBtn;
	
	private long userid;
	
	
	private IncomingMoreDialog.OnSendImListener onSendImListener;
	
	public VideoIncomingChatDialog(Context context,int op,long id) {
		super(context);
		mContext = context;
		// mOp is inherited from SupportDialog; it is not declared in this class.
		mOp = op;
		userid = id;
	}
	
	public void setOnSendImListener(IncomingMoreDialog.OnSendImListener l){
		onSendImListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_videoincomingchat);
		this.initComponent();
		// Buttons are looked up before listeners are attached; the reverse order would dereference
		// null fields.
		this.initEvent();
	}
	private void initComponent() {
		cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
		sorryBtn = (Button) findViewById(R.id.dialog_btn_sorry);
		comeBtn = (Button) findViewById(R.id.dialog_btn_come);
		callLateBtn = (Button) findViewById(R.id.dialog_btn_call_late);
		selfDefineBtn = (Button) findViewById(R.id.dialog_btn_self_define);
	}
	
	private void initEvent() {
		cancelBtn.setOnClickListener(this);
		sorryBtn.setOnClickListener(this);
		comeBtn.setOnClickListener(this);
		callLateBtn.setOnClickListener(this);
		selfDefineBtn.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		
		int id = v.getId();
		if (id == R.id.dialog_btn_cancel) {
			VideoIncomingChatDialog.this.dismiss();
		} else if (id == R.id.dialog_btn_sorry || id == R.id.dialog_btn_come
				|| id == R.id.dialog_btn_call_late) {
			// The pressed preset button's text is the message; the cast requires getText to return
			// a String.
			String msg = (String) ((Button) v).getText();
			if (onSendImListener != null)
				onSendImListener.onSendIm(msg);
			VideoIncomingChatDialog.this.dismiss();
		} else if (id == R.id.dialog_btn_self_define) {
			// The self-define button sends an empty string instead of a button label, so the
			// listener receives no preset text for this choice.
			if (onSendImListener != null)
				onSendImListener.onSendIm("");
			VideoIncomingChatDialog.this.dismiss();
		}
	}
	
}
