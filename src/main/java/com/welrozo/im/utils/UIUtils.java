package com.welrozo.im.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.TextView;

/**
 * 界面尺寸工具
 */
public class UIUtils {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenWidthHight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Puts the image beside the text: direction 0 left, 1 top, 2 right, 3 bottom; 0 as image clears it.
     */
    public static void setTvDirectionImg(Context context, TextView textView, int imgRes, int direction) {
        Drawable drawable = null;
        if (imgRes != 0) {
            drawable = ContextCompat.getDrawable(context, imgRes);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
        }
        Drawable[] drawables = new Drawable[4];
        if (direction >= 0 && direction < 4) {
            drawables[direction] = drawable;
        }
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
