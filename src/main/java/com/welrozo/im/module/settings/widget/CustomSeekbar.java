package com.welrozo.im.module.settings.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

/**
 * 分档拖动条：每档一个刻度文字，拖动停在某一档时回调档位(0 开始)。
 */
public class CustomSeekbar extends LinearLayout {

    private final LinearLayout mLabels;
    private final SeekBar mSeekBar;
    private ResponseOnTouch mResponseOnTouch;

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mLabels = new LinearLayout(context);
        mLabels.setOrientation(HORIZONTAL);
        addView(mLabels, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar = new SeekBar(context);
        addView(mSeekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mResponseOnTouch != null) {
                    mResponseOnTouch.onTouchResponse(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /** One stop per entry, labelled with it. */
    public void initData(List<String> labels) {
        mLabels.removeAllViews();
        for (String label : labels) {
            TextView textView = new TextView(getContext());
            textView.setText(label);
            textView.setGravity(Gravity.CENTER);
            mLabels.addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        mSeekBar.setMax(Math.max(labels.size() - 1, 0));
    }

    public void setProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public void setResponseOnTouch(ResponseOnTouch responseOnTouch) {
        mResponseOnTouch = responseOnTouch;
    }

    public interface ResponseOnTouch {
        void onTouchResponse(int progress);
    }
}
