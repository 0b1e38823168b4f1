/*
 * A base dialog that attaches to one screen edge or the center. Each constructor gives the window
 * a transparent background, sets its gravity and a matching window animation, then makes it full
 * width with wrapped height and dims what lies behind it. The one-argument constructor reads the
 * protected mOp field; the two-argument one takes the side as op. Both run the same branch chain.
 */
package com.welrozo.im.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.welrozo.voip.R;

public class SupportDialog extends AlertDialog {

    /**
     * Java runs this initializer right after super(context) returns, so the one-argument
     * constructor always reads Gravity.BOTTOM here.
     */
    protected int mOp = Gravity.BOTTOM;

    @SuppressLint("RtlHardcoded")
    protected SupportDialog(Context context) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);

        // With mOp still at its BOTTOM default, this chain ends in the final else branch, which
        // gives bottom placement and the bottom animation.
        if (mOp == Gravity.TOP) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.mystyle_top);
        } else if (mOp == Gravity.LEFT) {
            window.setGravity(Gravity.LEFT);
            window.setWindowAnimations(R.style.mystyle_left);
        } else if (mOp == Gravity.RIGHT) {
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.mystyle_right);
        } else if (mOp == Gravity.CENTER) {
            // No window animation is set for CENTER, unlike the three edges and the bottom
            // default.
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle_bottom);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        // An alpha of 0.95 leaves the window 95% opaque, and dimAmount 0.8 only has an effect
        // because FLAG_DIM_BEHIND is added below.
        params.alpha = 0.95f;
        params.dimAmount = 0.8f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    protected SupportDialog(Context context, int op) {
        super(context);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.trans);

        // Values are matched by exact equality, so a combined value such as Gravity.TOP |
        // Gravity.LEFT, or any unknown int, falls through to bottom placement.
        if (op == Gravity.TOP) {
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.mystyle_top);
        } else if (op == Gravity.LEFT) {
            window.setGravity(Gravity.LEFT);
            window.setWindowAnimations(R.style.mystyle_left);
        } else if (op == Gravity.RIGHT) {
            window.setGravity(Gravity.RIGHT);
            window.setWindowAnimations(R.style.mystyle_right);
        } else if (op == Gravity.CENTER) {
            window.setGravity(Gravity.CENTER);
        } else {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.mystyle_bottom);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = 0.95f;
        params.dimAmount = 0.8f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
