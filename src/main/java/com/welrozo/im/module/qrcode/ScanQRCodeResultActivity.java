/*
 * Shows the outcome of a scan as a dialog over an activity that has no layout of its own.
 * startThisActivity passes the scanned text and an isOverdue flag as extras. onCreate then shows
 * either a one-button no-such-account tip or a result dialog offering Done and Copy. The result
 * dialog and the back press post a ScanResultEvent("close") on the event bus before finishing,
 * while the account tip just finishes.
 */
package com.welrozo.im.module.qrcode;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import cn.brameto.activity.R;

import com.brameto.base.eventbus.SDEventManager;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.uuzuche.lib_zxing.event.ScanResultEvent;

public class ScanQRCodeResultActivity extends AppCompatActivity {
    private CommonDialog mCommonDialog;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context, which Android requires when
     * starting an activity from outside an activity.
     */
    public static void startThisActivity(Context activity, String result, boolean isOverdue) {
        Intent intent = new Intent(activity, ScanQRCodeResultActivity.class);
        intent.putExtra("content", result);
        intent.putExtra("isOverdue", isOverdue);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag defaults to false, so the text result dialog is shown.
        boolean isOverdue = getIntent().getBooleanExtra("isOverdue", false);
        if (isOverdue) {
            showNoThisAccountDialog();
        } else {
            String content = getIntent().getStringExtra("content");
            showResultDialog(content);
        }
    }

    /**
     * 二维码已过期弹窗
     */
    private void showNoThisAccountDialog() {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog();
        }
        // The single OK button closes the dialog and finishes without posting the close event.
        mCommonDialog.showTipsDialog(this, R.string.hint, R.string.no_this_account, R.string.ok, view -> {
            mCommonDialog.dismissDialog();
            finish();
        });
    }

    /**
     * 显示结果弹窗
     *
     * @param result result
     */
    private void showResultDialog(String result) {
        if (mCommonDialog == null) {
            mCommonDialog = new CommonDialog();
        }
        // The title and buttons come from resources, while the message is the raw scanned text.
        mCommonDialog.showTipsDialog(this, R.string.scan_text_result, result, R.string.done, R.string.copy_scan_text, view -> {
            mCommonDialog.dismissDialog();
            // Only the right button copies the result to the clipboard, under the label "text",
            // and shows a toast. Both buttons then post the close event and finish.
            if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsRight) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("text", result));
                }
                SDToastUtils.showShortToast(R.string.copy_scan_text_success);
            }
            SDEventManager.post(new ScanResultEvent("close"));
            finish();
        });
    }

    @Override
    public void onBackPressed() {
        mCommonDialog.dismissDialog();
        // Back press matches the Done button: it posts the close event and finishes without
        // copying.
        SDEventManager.post(new ScanResultEvent("close"));
        finish();
    }
}
