// Stand-in for the EasyClient stream-player library (org.easydarwin.easyclient, not served): a progress dialog
// with a message, shown while the stream address is fetched.
package org.easydarwin.easyclient.indicator;

import android.app.Activity;
import android.app.ProgressDialog;

public class WaitProgressDialog {
    private final ProgressDialog dialog;

    public WaitProgressDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void showProgress(String msg) {
        dialog.setMessage(msg);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
