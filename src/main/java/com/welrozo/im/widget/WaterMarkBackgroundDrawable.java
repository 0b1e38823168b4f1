/*
 * Paints a watermark background: a light grey fill, then the canvas rotated 30 degrees
 * counterclockwise with each watermark string tiled across it in rows. The constructor fixes the
 * strings and the text size. On each draw, every string goes to the tiling method with its own
 * starting Y, so the rows of the different strings interleave instead of overlapping.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brameto.base.utils.SDTextUtil;

import io.dcloud.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 水印
 */
public class WaterMarkBackgroundDrawable extends Drawable {
    private static final int maxRow = 10;
    private Paint paint = new Paint();

    // 水印文字，每条一种
    private List<String> mRowLogList;
    private int textSize;

    public WaterMarkBackgroundDrawable(Context cx, List<String> rowLogList, int textSize) {
        // An empty list is replaced by a single string, the app name.
        if (SDTextUtil.isEmptyList(rowLogList)) {
            createDefaultRowLogList(cx);
        } else {
            this.mRowLogList = rowLogList;
        }
        // A text size of 0 falls back to 30 pixels.
        this.textSize = textSize == 0 ? 30 : textSize;
    }

    private void createDefaultRowLogList(Context cx) {
        mRowLogList = new ArrayList<>();
        mRowLogList.add(cx.getString(R.string.app_name));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // 颜色
        canvas.drawColor(Color.parseColor("#EFEFEF"));
        // Saving and restoring keeps the rotation from affecting anything drawn on this canvas
        // afterwards.
        canvas.save();
        canvas.rotate(-30);//旋转一个角度//负数=逆时针  正数=顺时针
        drawText(canvas);
        canvas.restore();
    }

    private void drawText(Canvas canvas) {

        // Right and bottom are used as width and height, which holds only when the bounds start at
        // 0,0.
        int width = getBounds().right;
        int height = getBounds().bottom;
        //沿X轴平移
        float toX = height + width;
        //沿y轴平移
        float toY = height * 1.5f;


        // Example: bounds of 1080 by 1920 give toX 3000 and toY 2880, so the horizontal range runs
        // from -1920 to 1080, reaching left of the bounds to fill what the rotation swings in.
        float right = -(toX - width);
        float bottom = toX;
        bottom += right;

        float startX = 0;
        float startY = 0;
        startX += toY;
        startY += 0;
        // With 2 strings and toY 2880 this is 288, half of the 576 row spacing used by the tiling
        // method, so the rows of string 1 fall midway between those of string 0.
        float rowVSpace = 2 * toY / maxRow / mRowLogList.size();
        for (int row = 0; row < mRowLogList.size(); row++) {
            // startY steps evenly, so offsets are 0, s, 2s, 3s.
            startY = row * rowVSpace;
            // The arguments are shifted against the parameter names: toY is the spacing base,
            // right becomes the left edge, bottom becomes the right edge, and startX (2880 in the
            // example) is the lowest row Y.
            drawText(canvas, toY, right, bottom, startY, startX, mRowLogList.get(row));
        }

    }

    /**
     * @param canvas
     * @param height  区域高度
     * @param left    横向起点
     * @param right   横向终点
     * @param startY  画笔绘制初始起点 Y
     * @param bottom  纵向终点
     * @param content
     */
    private void drawText(Canvas canvas, float height, float left, float right, float startY, float bottom, String content) {
        //水印之间高度或 Y 间距
        float vSpace = 2 * height / maxRow;
        //设置水印颜色
        Paint pt = new Paint();
        pt.setColor(Color.parseColor("#DADADA"));
        //设置抗锯齿
        pt.setAntiAlias(true);
        //设置字体大小
        pt.setTextSize(textSize);
        //得到水印文字宽度
        float contentWidth = pt.measureText(content);
        //水印之间宽度或 X 间距，为文字宽度的1.5倍
        float hSpace = (float) (1.5 * contentWidth);
        int row = 0;
        // Rows advance by vSpace until they pass bottom. Within a row, copies are placed every 1.5
        // text widths from left until they reach right.
        while (startY <= bottom) {
            //斜向平铺，奇数行错开一个文字宽度
            float currentX = left + row % 2 * contentWidth;
            while (currentX < right) {
                canvas.drawText(content, currentX, startY, pt);
                currentX = currentX + hSpace;
            }
            startY = startY + vSpace;
            row++;
        }

    }


    /**
     * Alpha and colour filter requests are ignored, so the watermark always draws with its fixed
     * colours.
     */
    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
