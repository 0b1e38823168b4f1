/*
 * Image span that carries a nickname and user id and draws its image centred in the line. getSize
 * reshapes the font metrics around the image height, and draw places the image vertically centred
 * in the line. A tap goes to the listener if one was given; otherwise, while isClicked is true, an
 * AtEvent is posted on the default EventBus.
 */
package com.welrozo.im.module.chat.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import com.welrozo.im.module.chat.event.AtEvent;

import org.greenrobot.eventbus.EventBus;

public class ATUserClickableSpan extends ClickableImageSpan {

    public interface AtOnclickListener{
        void onClick(String nickname,long userid);
    }

    public String nickname;
    public long userid;
    /**
     * Starts true; when false, a tap without a listener does nothing.
     */
    boolean isClicked = true;
    AtOnclickListener atOnclickListener;

    public ATUserClickableSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    public ATUserClickableSpan(Drawable d, int verticalAlignment, String nickname, long userid) {
        super(d, verticalAlignment);
        this.nickname = nickname;
        this.userid = userid;
    }

    public ATUserClickableSpan(Drawable d, int verticalAlignment, String nickname, long userid,AtOnclickListener listener) {
        super(d, verticalAlignment);
        this.nickname = nickname;
        this.userid = userid;
        this.atOnclickListener = listener;
    }

    public boolean isClicked() {
        return isClicked;
    }

    public void setClicked(boolean clicked) {
        isClicked = clicked;
    }

    /**
     * Returns the drawable's right bound as the width. For example, a font height of 40 (top -32,
     * bottom 8) with a 30 px drawable gives centerY 15, top 5 and bottom 25, so ascent and top
     * become -25 while descent and bottom become 5; the span's vertical extent is then the
     * drawable height.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int top = centerY - fontHeight / 4;
            int bottom = centerY + fontHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        return rect.right;
    }

    /**
     * Centres the image in the line's height using the drawable's bottom bound as its height: a
     * line from 0 to 50 with a 30 px drawable gives centerY 10, and the image is drawn 2 px
     * higher, at 8.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        final int height = bottom - top;
        final int drHeight = d.getBounds().bottom;
        final int centerY = top+(height-drHeight)/2;
        final int transY = centerY - 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * A listener takes precedence, and isClicked is only checked on the EventBus path.
     */
    @Override
    public void onClick(View view) {
        if (atOnclickListener != null){
            //点击后回调
            atOnclickListener.onClick(nickname,userid);
        } else {
            if (isClicked){
                EventBus.getDefault().post(new AtEvent(nickname,userid,userid));
            }
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's link colour with no underline.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
