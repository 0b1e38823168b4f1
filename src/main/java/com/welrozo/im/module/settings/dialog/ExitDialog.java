/*
 * Confirmation dialog with three choices: cancel, log out and exit. Once shown, the dialog
 * inflates dialog_exit, looks up the three buttons and routes all their clicks to one handler.
 * Cancel only dismisses the dialog. Log out and exit dismiss it first, then hand off to UIHelper.
 */
package com.welrozo.im.module.settings.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.welrozo.im.dialog.SupportDialog;
import com.welrozo.im.utils.UIHelper;

/**
 * 退出
 *
 */
public class ExitDialog extends SupportDialog implements View.OnClickListener {
	private Context mContext;
	private Button cancelBtn, exitBtn, logoutBtn;

	public ExitDialog(Context context, int op) {
		super(context);
		mContext = context;
		mOp = op;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);
		initComponent();
		initEvent();
	}

	/**
	 * 初始化控件
	 */
	private void initComponent() {
		cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
		exitBtn = (Button) findViewById(R.id.dialog_btn_exit);
		logoutBtn = (Button) findViewById(R.id.dialog_btn_logout);
	}

	/**
	 * 初始化事件
	 */
	private void initEvent() {
		cancelBtn.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);
		exitBtn.setOnClickListener(this);
	}

	/**
	 * 退出操作
	 */
	private void exit() {
		// Dismisses before calling UIHelper.exit(), so the dialog is not left attached to a window
		// that the exit may tear down.
		this.dismiss();
		UIHelper.exit();
	}

	@Override
	public void onClick(View v) {
		// One listener serves all three buttons, so the switch on the view id picks the action;
		// ids from other views do nothing.
		switch (v.getId()) {
		case R.id.dialog_btn_cancel:
			this.dismiss();
			break;
		case R.id.dialog_btn_logout:
			this.dismiss();
			// Uses the context given to the constructor, which is the only context this dialog
			// keeps.
			UIHelper.logout(mContext);
			break;
		case R.id.dialog_btn_exit:
			exit();
			break;
		default:
			break;
		}
	}

	/**
	 * 关闭当前页面
	 *
	 * @param context 当前的 Activity
	 */
	private void toLoginActivity(Context context) {
		((Activity)context).finish();
	}

}
