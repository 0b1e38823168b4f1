/*
 * Turns a number in chat text into a link with no underline, drawn in the chat highlight color
 * unless setSpanColor changes it. The number is carried as the URLSpan url, and a click opens
 * NumberOperationDialog for it. updateDrawState keeps the last paint it was given, so a later
 * color change can be pushed onto that paint.
 */
package com.welrozo.im.module.chat.span;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.chat.dailog.NumberOperationDialog;

public class NumberSpan extends URLSpan {

    /**
     * Read from the application context when the span is created, so every instance starts with
     * the same highlight color.
     */
    private int spanColor = UCSChatApplication.getContext().getResources().getColor(R.color.chat_highlight_text_color);
    private TextPaint mTextPaint;

    public static final Parcelable.Creator<NumberSpan> CREATOR = new Parcelable.Creator<NumberSpan>() {
        @Override
        public NumberSpan createFromParcel(Parcel in) {
            return new NumberSpan(in);
        }

        @Override
        public NumberSpan[] newArray(int size) {
            return new NumberSpan[size];
        }
    };

    protected NumberSpan(Parcel in) {
        super(in);
    }

    public NumberSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        String number = getURL();
        Context context = widget.getContext();
        // Nothing opens if the view has no context or the span has no url.
        if (context == null || number == null) {
            return;
        }

        NumberOperationDialog numberOperationDialog = new NumberOperationDialog(context, number);
        numberOperationDialog.show();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public void setSpanColor(int spanColor) {
        this.spanColor = spanColor;
        // Before the first draw there is no paint; the new color then takes effect at the next
        // updateDrawState.
        if (mTextPaint != null) {
            mTextPaint.setColor(spanColor);//这里可以设置文字的颜色
            mTextPaint.setUnderlineText(false);//去掉下划线
            updateDrawState(mTextPaint);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        this.mTextPaint = ds;
        ds.setColor(spanColor);//这里可以设置文字的颜色
        ds.setUnderlineText(false);//去掉下划线
    }
}
