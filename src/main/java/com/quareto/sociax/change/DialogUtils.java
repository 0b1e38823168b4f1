/*
 * Builds confirmation dialogs with a negative and a positive button. createPopDialog only
 * configures and returns a PopUpWindowAlertDialog without showing it. showDeleteDialog shows a
 * TextDialogBuilder dialog at once and returns it, so the caller can dismiss it later.
 */
package com.quareto.sociax.change;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.quareto.sociax.android.R;
import com.quareto.sociax.t4.android.popupwindow.PopUpWindowAlertDialog;

public class DialogUtils {
    /**
     * 创建弹出框
     *
     * @param context                  上下文
     * @param msg                      消息内容
     * @param negButtonText            取消按钮文字
     * @param posButtonText            确定按钮文字
     * @param buttonOnClickListener    取消按钮点击监听器
     * @param buttonOnClickListener2   确定按钮点击监听器
     * @return
     */

    public static PopUpWindowAlertDialog createPopDialog(Context context,
                                                         String msg,
                                                         String negButtonText,
                                                         String posButtonText,
                                                         android.content.DialogInterface.OnClickListener buttonOnClickListener,
                                                         android.content.DialogInterface.OnClickListener buttonOnClickListener2) {
        PopUpWindowAlertDialog.Builder builder = new PopUpWindowAlertDialog.Builder(context);
        // Message at size 16 and no title.
        builder.setMessage(msg, 16);
        builder.setTitle(null, 0);
        // The second listener parameter goes to the positive button and the first to the negative
        // one, so their order is the reverse of the button-text order.
        builder.setPositiveButton(posButtonText, buttonOnClickListener2);
        builder.setNegativeButton(negButtonText, buttonOnClickListener);
        return builder.create();
    }

    /**
     * 删除确认对话框
     *
     * @param context
     * @param title
     * @param msg
     * @param negButtonText
     * @param posiButtonText
     * @param onClickListener
     * @return
     */
    public static Dialog showDeleteDialog(final Context context,
                                          String title,
                                          String msg,
                                          String negButtonText,
                                          String posiButtonText,
                                          final View.OnClickListener onClickListener) {
        final TextDialogBuilder builder = new TextDialogBuilder(context);
        builder.withMessageText(msg);
        builder.withTitle(title);
        // A null title is replaced with the hint string resource.
        if (title == null) builder.withTitle(R.string.hint);
        builder.withButton1Text(negButtonText);
        builder.withButton2Text(posiButtonText);
        // The negative button only dismisses the dialog.
        builder.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.dismiss();
                }
            }
        });
        // The positive button dismisses first, then calls the caller's listener with the clicked
        // view; with a null listener it acts like the negative button.
        builder.setButton2Click(new View.OnClickListener() {//确认按钮点击回调
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.dismiss();
                }
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
        builder.show();
        // The builder itself is returned as the Dialog.
        return builder;
    }

}
