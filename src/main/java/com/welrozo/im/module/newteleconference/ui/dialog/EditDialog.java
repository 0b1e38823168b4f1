/*
 * Builds a text-input dialog from dialog_edit in its constructor, with two buttons whose click
 * listeners callers attach through setOnPositiveListener and setOnNegativeListener. getContent
 * returns the current input as a String.
 */
package com.welrozo.im.module.newteleconference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.brameto.activity.R;

public class EditDialog extends Dialog {
	private TextView contenttv;

	private Button positiveButton;
	private Button negativeButton;
	private EditText editText;

	public EditDialog(Context context) {
		super(context, R.style.mydialog);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit, null);
		contenttv = (TextView) view.findViewById(io.dcloud.R.id.content);
		// positiveButton is acceptbtn and shows the cancel string, and negativeButton is refusebtn
		// and shows ok. The listener passed to setOnPositiveListener therefore runs for the button
		// labelled cancel.
		positiveButton = view.findViewById(R.id.acceptbtn);
		positiveButton.setText(R.string.cancel);
		negativeButton = view.findViewById(R.id.refusebtn);
		negativeButton.setText(R.string.ok);
		editText = view.findViewById(R.id.et_sub);
		setContentView(view);
	}

	public String getContent(){

		return editText.getText().toString();
	}

	public void setHint(String hint){
		editText.setHint(hint);
	}

	/**
	 * The buttons have no listener until these setters are called, so tapping one before that does
	 * not dismiss the dialog.
	 */
	public void setOnPositiveListener(View.OnClickListener onClickListener) {
		positiveButton.setOnClickListener(onClickListener);
	}

	public void setOnNegativeListener(View.OnClickListener onClickListener) {
		negativeButton.setOnClickListener(onClickListener);
	}

}
