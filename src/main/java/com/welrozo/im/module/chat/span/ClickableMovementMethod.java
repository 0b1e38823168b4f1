/*
 * Single shared LinkMovementMethod that sends taps to the ClickableSpan, or failing that the
 * ClickableImageSpan, under the touched character. A press counts as a click only when the up
 * comes less than 300 ms after the down. Longer presses, taps outside spans and all other actions
 * return false. The down time is held in the one shared instance, so all widgets that use it share
 * the same timer.
 */
package com.welrozo.im.module.chat.span;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily on first use by getInstance and then reused.
     */
    private static ClickableMovementMethod sInstance;
    /**
     * Time of the last ACTION_DOWN on a span, read on the following ACTION_UP to measure the
     * press.
     */
    private long startActionDown = 0;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Turns the touch point into layout coordinates by removing the padding and adding the
            // scroll offset, before mapping it to a line and a character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Both lookups use the same single offset; a ClickableSpan there wins over an image
            // span.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] spans = buffer.getSpans(off, off, ClickableImageSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long millis = System.currentTimeMillis() - startActionDown;
                    // For example, a down at 1000 ms and an up at 1250 ms gives 250, which is a
                    // click; an up at 1400 ms gives 400, so the event is not consumed.
                    if (millis < 300) {
                        links[0].onClick(widget);
                        return true;
                    } else {
                        return false;
                    }

                } else if (action == MotionEvent.ACTION_DOWN) {
                    // Selecting the span's range on down highlights it while the finger is held.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                    startActionDown = System.currentTimeMillis();
                }

                return true;
            } else if (spans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    long millis = System.currentTimeMillis() - startActionDown;
                    if (millis < 300) {
                        spans[0].onClick(widget);
                        return true;
                    } else {
                        return false;
                    }


                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(spans[0]),
                            buffer.getSpanEnd(spans[0]));
                    startActionDown = System.currentTimeMillis();
                }

                return true;
            } else {
                // A touch outside any span clears the highlight and falls through to false.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

}
