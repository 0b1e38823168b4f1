/*
 * Makes an inline image set the vertical metrics of its line and draws it centred in that line.
 * getSize and draw both read the drawable's bounds, so the bounds must be set before the span is
 * laid out.
 */
package com.welrozo.im.module.chat.utils.emoji;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class DynaImageSpan extends ImageSpan {
    public DynaImageSpan(Drawable d) {
        super(d);
    }

    /**
     * Reserves a line whose ascent-to-descent span equals the drawable height, shifted up by a
     * quarter of the font height. For example, a drawable 40 high with a font 20 high gives ascent
     * -25 and descent 15. The width is the right edge of the bounds.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();

        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    /**
     * Shifts the canvas so the drawable sits centred between top and bottom. For example, a line
     * from 0 to 60 with a drawable 40 high gives an offset of 10.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();
        float transX = x;
        int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;
        canvas.translate(transX, transY);
        b.draw(canvas);
        canvas.restore();

    }

}
