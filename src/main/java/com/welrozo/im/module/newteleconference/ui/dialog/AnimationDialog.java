/*
 * Builds a dialog with the mydialog style that shows a frame animation and a line of text built
 * for the given name. The whole view is set up in the constructor, so the animation starts when
 * the dialog is created, before show. setContent replaces the text afterwards.
 */
package com.welrozo.im.module.newteleconference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.welrozo.im.utils.UIHelper;

public class AnimationDialog extends Dialog {
	private TextView contenttv;
    
	public AnimationDialog(Context context, String name) {
		super(context, R.style.mydialog);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_coming, null);
		contenttv  = view.findViewById(io.dcloud.R.id.title);
		setContentView(view);
		ImageView iv = view.findViewById(R.id.tmDialogNoticePhone_iv);
		iv.setImageResource(R.drawable.listanim_waitphone);
		// The cast requires listanim_waitphone to be an animation-list drawable; any other
		// drawable type throws ClassCastException here.
		AnimationDrawable animationDrawable = (AnimationDrawable) iv.getDrawable();
		animationDrawable.start();

		// The you_will_receive_call_in string gets name filled into its placeholder and is passed
		// together with name to UIHelper.setFilterStr.
		UIHelper.setFilterStr(contenttv, name,context.getString(R.string.you_will_receive_call_in, name));
	}
	public void setContent(String content){
		contenttv.setText(content);
	}

}
