package com.quareto.sociax.thinksnsbase.activity.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small waiting dialog: a spinner and a line of text.
 */
public class SmallDialog extends Dialog {
    private final TextView content;

    public SmallDialog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.addView(new ProgressBar(context));
        content = new TextView(context);
        content.setText(text);
        layout.addView(content);
        setContentView(layout);
    }

    public void setContent(String text) {
        content.setText(text);
    }
}
