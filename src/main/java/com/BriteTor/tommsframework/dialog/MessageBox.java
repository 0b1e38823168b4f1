package com.BriteTor.tommsframework.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message with one button that closes it.
 */
public class MessageBox {

    public static void show(Context context, String message, String buttonText) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .show();
    }
}
