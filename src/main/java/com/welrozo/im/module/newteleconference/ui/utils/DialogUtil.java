package com.welrozo.im.module.newteleconference.ui.utils;

import android.content.Context;
import android.view.View;

import cn.brameto.activity.R;
import cn.calnotra.dialog.custom.TextDialogBuilder;

/**
 * The conference screens' two-button and one-button dialogs. Each button closes the dialog before
 * its listener runs; all but showOkDialog leave showing to the caller.
 */
public class DialogUtil {

    public static TextDialogBuilder showCustomDialog(Context context, String title, String msg, String btn1Text, String btn2Text,
                                                     final View.OnClickListener listener1, final View.OnClickListener listener2) {
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        builder.withTitle(title);
        builder.withMessageText(msg);
        builder.withButton1Text(btn1Text);
        builder.withButton2Text(btn2Text);
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if (listener1 != null) {
                    listener1.onClick(v);
                }
            }
        });
        builder.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                if (listener2 != null) {
                    listener2.onClick(v);
                }
            }
        });
        return builder;
    }

    public static TextDialogBuilder showCancelOrOkDialog(Context context, String title, String msg, View.OnClickListener okListener) {
        return showCustomDialog(context, title, msg, context.getString(R.string.cancel), context.getString(R.string.ok), null, okListener);
    }

    public static TextDialogBuilder showNoMoneyDialog(Context context, String title, String msg, String btn1Text, String btn2Text,
                                                      View.OnClickListener listener) {
        return showCustomDialog(context, title, msg, btn1Text, btn2Text, null, listener);
    }

    public static void showOkDialog(Context context, String title, String msg) {
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        builder.withTitle(title);
        builder.withMessageText(msg);
        builder.withButton1Text(context.getString(R.string.ok));
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
