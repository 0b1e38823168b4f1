package com.welrozo.im.module.myself.widget.bouncecircle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 红色圆形数字角标
 */
public class RoundNumber extends TextView {

    public RoundNumber(Context context) {
        this(context, null);
    }

    public RoundNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.RED);
        setBackground(circle);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setMessage(String message) {
        setText(message);
    }
}
