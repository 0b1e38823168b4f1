// Stand-in for the Huawei game service SDK (com.huawei.hms, not served; a game-box service that is not here): the small floating ball.
// It draws a round button, with a red dot while the buoy has news, and a tap asks the game box to show the
// buoy window.
package com.huawei.hms.support.api.game.floatwindow;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.WindowManager;

class FloatWindowSmallView extends View {

    private static final int SIZE_DP = 48;

    private final Paint ballPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WindowManager.LayoutParams params;
    private boolean redDot;

    FloatWindowSmallView(Activity activity) {
        super(activity);
        ballPaint.setColor(Color.argb(0xCC, 0x33, 0x33, 0x33));
        dotPaint.setColor(Color.RED);
    }

    void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    WindowManager.LayoutParams getParams() {
        return params;
    }

    void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatWindowManager.getInstance().showBuoyWindow(getContext(), 0);
            }
        });
    }

    void refresh(boolean showRedDot) {
        redDot = showRedDot;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getWidth() / 2f;
        canvas.drawCircle(r, r, r, ballPaint);
        if (redDot) {
            canvas.drawCircle(getWidth() - r / 4, r / 4, r / 4, dotPaint);
        }
    }
}
