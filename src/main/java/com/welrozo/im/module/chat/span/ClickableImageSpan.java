/*
 * Abstract ImageSpan with an onClick hook, so ClickableMovementMethod can send taps to image spans
 * as it does to ClickableSpan.
 */
package com.welrozo.im.module.chat.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {

    public ClickableImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public abstract void onClick(View view);
}
