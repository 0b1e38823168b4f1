package com.quareto.sociax.component;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar with a back button on the left and the title next to it.
 */
public class LeftAndRightTitle extends CustomTitle {
    private final int leftIcon;

    public LeftAndRightTitle(int leftIcon, Activity activity) {
        super(activity);
        this.leftIcon = leftIcon;
    }

    @Override
    public View createView(String title) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView left = new ImageView(activity);
        left.setImageResource(leftIcon);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        bar.addView(left);
        TextView text = new TextView(activity);
        text.setText(title);
        bar.addView(text);
        return bar;
    }
}
