/*
 * Draws a multi-line status text in green over its area when it is switched on and has text. The
 * setters only store values; neither calls invalidate(), so a change appears at the next redraw
 * the view gets from elsewhere.
 */
package com.BriteTor.tommsframework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;

public class StatInfoView extends View {

    private TextPaint textPaint = null;
    private Rect textBounds = null;
    private boolean visible = false;
    private String statInfo = null;

    public StatInfoView(Context context) {
        super(context);

        // Computed once from the position and size the view has at construction and never
        // refreshed, so the text origin is fixed from that moment.
        textBounds = new Rect((int)getX(), (int)getY(), (int)(getX() + getWidth()), (int)(getY() + getHeight()));
        textPaint = new TextPaint();
        textPaint.setTextSize(30f);
        textPaint.setColor(Color.GREEN);
    }

    @Override protected void onDraw(Canvas canvas) {
        if (visible && statInfo != null) {
            int x = textBounds.left + 20;
            // The first baseline sits 20 px right and 120 px down from that origin; each further
            // line moves down by descent minus ascent, the full line height at text size 30.
            int y = textBounds.top + 120;
            for (String s : statInfo.split("\n")) {
                canvas.drawText(s, x, y, textPaint);
                y = (int)(y + (textPaint.descent() - textPaint.ascent()));
            }
        }

        super.onDraw(canvas);
    }

    public void setStatInfoVisible (boolean visible) {
        this.visible = visible;
    }

    public void setStatInfo(String statInfo) {
        this.statInfo = statInfo;
    }
}
