/*
 * Sets up an AlertDialog window anchored to one screen edge or the center. Both constructors make
 * the background transparent and set a gravity. Each edge also gets a matching slide animation
 * style. They then set full width, content height, slight transparency and a dimmed backdrop. The
 * first constructor reads the protected field mOp, while the second takes the gravity as an
 * argument.
 */
package com.brameto.base.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brameto.base.R;

public class SupportDialog extends AlertDialog {
    // 对话框显示的位置
    protected int mOp = Gravity.BOTTOM;

    @SuppressLint("RtlHardcoded")
    protected SupportDialog(Context context) {
        super(context);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.trans);
        if (mOp == Gravity.TOP) {
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.setWindowAnimations(R.style.mystyle_top);
        } else if (mOp == Gravity.LEFT) {
            dialogWindow.setGravity(Gravity.LEFT);
            dialogWindow.setWindowAnimations(R.style.mystyle_left);
        } else if (mOp == Gravity.RIGHT) {
            dialogWindow.setGravity(Gravity.RIGHT);
            dialogWindow.setWindowAnimations(R.style.mystyle_right);
        } else if (mOp == Gravity.CENTER) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle_bottom);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Alpha 0.95 makes the whole dialog slightly see-through, and dimAmount 0.8 darkens what
        // lies behind it. That dim only applies because FLAG_DIM_BEHIND is added below.
        lp.alpha = 0.95f; // 透明度
        lp.dimAmount = 0.8f; // 黑暗度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    }

    /**
     * Runs the same setup as the other constructor, but branches on op instead of mOp and leaves
     * mOp unchanged.
     */
    protected SupportDialog(Context context, int op) {
        super(context);
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.trans);
        if (op == Gravity.TOP) {
            dialogWindow.setGravity(Gravity.TOP);
            dialogWindow.setWindowAnimations(R.style.mystyle_top);
        } else if (op == Gravity.LEFT) {
            dialogWindow.setGravity(Gravity.LEFT);
            dialogWindow.setWindowAnimations(R.style.mystyle_left);
        } else if (op == Gravity.RIGHT) {
            dialogWindow.setGravity(Gravity.RIGHT);
            dialogWindow.setWindowAnimations(R.style.mystyle_right);
        } else if (op == Gravity.CENTER) {
            dialogWindow.setGravity(Gravity.CENTER);
        } else {
            // Any op other than the four checked values, such as Gravity.CENTER_VERTICAL or 0,
            // lands here and gets bottom placement.
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.mystyle_bottom);
        }

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 0.95f; // 透明度
        lp.dimAmount = 0.8f; // 黑暗度
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

}
