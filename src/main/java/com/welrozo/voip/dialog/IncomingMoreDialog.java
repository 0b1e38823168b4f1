/*
 * Shows a quick-reply menu for an incoming call. Tapping any of five reply buttons passes that
 * button's text to the registered OnSendImListener and closes the dialog. Cancel only closes it.
 * onCreate inflates the layout, looks up the buttons and then attaches this object as their click
 * handler, in that order.
 */
package com.welrozo.voip.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.brameto.base.dialog.SupportDialog;
import com.welrozo.voip.R;

/**
 * The dialog is its own click listener for every button, so onClick dispatches on the view id.
 */
public class IncomingMoreDialog extends SupportDialog implements View.OnClickListener{

	private static final String TAG = IncomingMoreDialog.class.getSimpleName();
	private Context mContext;
	
	private Button cancelBtn;
	private Button btn_1;
	private Button btn_2;
	private Button btn_3;
	private Button btn_4;
	private Button btn_5;
	
	String name;
	String simbaNum;
	
	
	OnSendImListener onSendImListener;
	
	public IncomingMoreDialog(Context context,int op,String n,String sn) {
		super(context);
		mContext = context;
		// mOp is not declared in this class; it is inherited from SupportDialog.
		mOp = op;
		name = n;
		simbaNum = sn;
	}
	
	public void setOnSendImListener(OnSendImListener l){
		onSendImListener = l;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_incoming_moremenu);
		// initComponent must run before initEvent, because initEvent attaches listeners to the
		// buttons that initComponent looks up.
		this.initComponent();
		this.initEvent();
	}

	
	private void initComponent(){
		cancelBtn = (Button)findViewById(R.id.dialog_incoming_btn_cancel);
		btn_1 = (Button)findViewById(R.id.dialog_incoming_btn_1);
		btn_2 = (Button)findViewById(R.id.dialog_incoming_btn_2);
		btn_3 = (Button)findViewById(R.id.dialog_incoming_btn_3);
		btn_4 = (Button)findViewById(R.id.dialog_incoming_btn_4);
		btn_5 = (Button)findViewById(R.id.dialog_incoming_btn_5);
	}
	
	private void initEvent(){
		cancelBtn.setOnClickListener(this);
		btn_1.setOnClickListener(this);
		btn_2.setOnClickListener(this);
		btn_3.setOnClickListener(this);
		btn_4.setOnClickListener(this);
		btn_5.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.dialog_incoming_btn_cancel) {
			this.dismiss();
		} else if (id == R.id.dialog_incoming_btn_1 || id == R.id.dialog_incoming_btn_2
				|| id == R.id.dialog_incoming_btn_3 || id == R.id.dialog_incoming_btn_4
				|| id == R.id.dialog_incoming_btn_5) {
			// The label shown on the pressed button is the message sent, so the layout's button
			// text decides the reply. The cast requires getText to return a String.
			String msg = (String) ((Button)v).getText();
			// Without a listener the message is dropped, but the dialog still closes.
			if( onSendImListener != null )
				onSendImListener.onSendIm(msg);
			this.dismiss();
		}
	}
	
	
	/**
	 * Callback receiving the chosen reply text; VideoIncomingChatDialog uses it too.
	 */
	public interface OnSendImListener{
		void onSendIm(String message);
	}

}
