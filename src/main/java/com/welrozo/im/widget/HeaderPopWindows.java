/*
 * A transparent, wrap-content popup that holds the dialog_header_pop layout. It also provides a
 * helper that turns a pixel size, or WRAP_CONTENT, into a measure spec.
 */
package com.welrozo.im.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.brameto.activity.R;

public class HeaderPopWindows extends PopupWindow {

    public HeaderPopWindows(Context context) {
        super(context);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setOutsideTouchable(false);
        // A fully transparent ColorDrawable is the background, so the popup adds no visible frame
        // of its own around the layout.
        setBackgroundDrawable(new ColorDrawable(0x0));

        View   view        = LayoutInflater.from(context).inflate(R.layout.dialog_header_pop, null, false);
        setContentView(view);
    }

    public int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        // WRAP_CONTENT (-2) gives UNSPECIFIED, so the view chooses its own size; any other value
        // is taken as an exact size. The low 30 bits of -2 make a large size, but UNSPECIFIED
        // ignores it.
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

}
