package com.welrozo.im.module.call.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 两段切换按钮（如“全部通话 / 未接来电”）：选中的一段实心显示，点击时回调其位置
 */
public class SegmentView extends LinearLayout {
    private static final int COLOR = 0xFF1072BA;
    private final TextView[] mSegments = new TextView[2];
    private onSegmentViewClickListener mListener;

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }

    public SegmentView(Context context) {
        this(context, null);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        int padV = padH / 3;
        for (int i = 0; i < mSegments.length; i++) {
            final int position = i;
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(padH, padV, padH, padV);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (mListener != null) mListener.onSegmentViewClick(v, position);
                }
            });
            mSegments[i] = textView;
            addView(textView);
        }
        select(0);
    }

    private void select(int position) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < mSegments.length; i++) {
            boolean selected = i == position;
            GradientDrawable background = new GradientDrawable();
            background.setStroke(2, COLOR);
            background.setColor(selected ? COLOR : 0xFFFFFFFF);
            background.setCornerRadii(i == 0 ? new float[]{radius, radius, 0, 0, 0, 0, radius, radius}
                    : new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            mSegments[i].setBackground(background);
            mSegments[i].setTextColor(selected ? 0xFFFFFFFF : COLOR);
        }
    }

    public void setSegmentText(CharSequence text, int position) {
        if (position >= 0 && position < mSegments.length) {
            mSegments[position].setText(text);
        }
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        mListener = listener;
    }
}
