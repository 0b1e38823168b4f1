package com.BriteTor.tommsframework.dialog;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * A message the meeting server sends, shown with its caption as the title.
 */
public class MessageDialog {

    public static void show(Activity activity, String message, String caption) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(caption)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
