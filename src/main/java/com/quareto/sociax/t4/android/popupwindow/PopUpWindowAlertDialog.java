package com.quareto.sociax.t4.android.popupwindow;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A confirmation dialog of the feed: a message and two buttons.
 */
public class PopUpWindowAlertDialog {
    private final AlertDialog dialog;

    private PopUpWindowAlertDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public static class Builder {
        private final Context context;
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            this.context = context;
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(String message, int textSizeSp) {
            TextView view = new TextView(context);
            view.setText(message);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            builder.setView(view);
            return this;
        }

        public Builder setTitle(String title, int textSizeSp) {
            builder.setTitle(title);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public PopUpWindowAlertDialog create() {
            return new PopUpWindowAlertDialog(builder.create());
        }
    }
}
