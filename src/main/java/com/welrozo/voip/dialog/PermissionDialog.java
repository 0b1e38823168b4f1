/*
 * Builds a permission prompt from TextDialogBuilder with a title, a message and two buttons. The
 * first button only dismisses. The second calls VPermissionUtils.manageDrawOverlays with the
 * dialog's context and then dismisses. initView must be called to apply these texts and handlers.
 */
package com.welrozo.voip.dialog;

import android.content.Context;
import android.view.View;

import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.welrozo.voip.R;
import com.welrozo.voip.utils.VPermissionUtils;

public class PermissionDialog extends TextDialogBuilder {
    public PermissionDialog(Context context) {
        super(context, R.style.mydialog);
    }

    public void initView() {
        
        this.withTitle(mContext.getString(R.string.prompt_permission));
        this.withMessageText(mContext.getString(R.string.please_open_inner_flow));
        this.withButton1Text(R.string.cancel);
        this.withButton2Text(R.string.immediately_set);
        // Back and outside taps are disabled, so the prompt closes only through one of its two
        // buttons.
        this.isCancelableOnTouchOutside(false)
                .isCancelable(false);

        this.setButton1Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionDialog.this.dismiss();
            }
        });
        this.setButton2Click(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The settings call runs before dismiss, while the dialog's context is still in
                // use.
                VPermissionUtils.manageDrawOverlays(getContext());
                PermissionDialog.this.dismiss();
            }
        });
    }
}
