/*
 * Holds the app's open dialogs in public fields and closes them as a group. dismissAll passes each
 * field to a helper that dismisses it when non-null and returns null, so every field it touches is
 * reset in one assignment. createProgressDialog builds a progress dialog that the caller can store
 * in one of these fields.
 */
package com.BriteTor.tommsframework;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class DialogManager 
{
	public AlertDialog alertDialog = null;
	public ProgressDialog progressDialog = null;
	public AlertDialog confirmDialog = null;
	public AlertDialog warningDialog = null;
	public AlertDialog errorDialog = null;
	public AlertDialog infoDialog = null;
	public AlertDialog noticeDialog = null;
	public Dialog dialog = null;
	public Dialog customDialog = null;
	
	public void dismissAll()
	{
		this.alertDialog = dismissAlertDialog(this.alertDialog);
		this.progressDialog = dismissProgressDialog(this.progressDialog);
		this.errorDialog = dismissAlertDialog(this.errorDialog);
		this.noticeDialog = dismissAlertDialog(this.noticeDialog);
		this.infoDialog = dismissAlertDialog(this.infoDialog);
		this.warningDialog = dismissAlertDialog(this.warningDialog);
		this.dialog = dismissDialog(this.dialog);
		this.customDialog = dismissDialog(this.customDialog);
	}
	
	public void reset()
	{
		this.dismissAll();
	}
	
	/**
	 * Always returns null, so a caller can write field = dismissAlertDialog(field) to dismiss and
	 * clear it at once.
	 */
	public static AlertDialog dismissAlertDialog(AlertDialog dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}
		return null;
	}
	
	public static ProgressDialog dismissProgressDialog(ProgressDialog dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}
		return null;
	}
	
	public static Dialog dismissDialog(Dialog dialog)
	{
		if(dialog != null)
		{
			dialog.dismiss();
		}
		return null;
	}
	
	/**
	 * The title is set only when non-null, and the dialog is shown only when show is true. The
	 * caller must keep the returned dialog in order to dismiss it later.
	 */
	public static ProgressDialog createProgressDialog(Context context, String message, String title, boolean indeterminate, boolean cancelable, boolean show)
	{
		ProgressDialog dialog = new ProgressDialog(context);
		
		if (title != null) 
		{
			dialog.setTitle(title);
		}
		dialog.setMessage(message);
		dialog.setIndeterminate(indeterminate);
		dialog.setCancelable(cancelable);
		if(show) {
			dialog.show();
		}
		
		return dialog;
	}

}
