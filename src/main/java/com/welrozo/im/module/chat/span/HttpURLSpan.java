/*
 * URL span drawn in the chat highlight colour without underline that opens its URL through
 * ActivityUtil.toWebViewActivity when clicked. updateDrawState keeps the paint it last received so
 * setSpanColor can recolour the span later; the getter overrides only call the superclass.
 */
package com.welrozo.im.module.chat.span;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.View;

import cn.brameto.activity.R;

import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.utils.ActivityUtil;

public class HttpURLSpan extends URLSpan {
    /**
     * Read from the application's resources each time a span is created; setSpanColor can change
     * it afterwards.
     */
    private int spanColor = UCSChatApplication.getContext().getResources().getColor(R.color.chat_highlight_text_color);

    /**
     * Set only by updateDrawState.
     */
    private TextPaint mTextPaint;
    /**
     * Constructs a {@code URLSpan} from a url string.
     *
     * @param url the url string
     */
    public HttpURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        // Opens the span's URL in the web view screen, using the clicked widget's context.
        String url = getURL();
        ActivityUtil.toWebViewActivity(widget.getContext(),url);
    }

    @Override
    public int getSpanTypeId() {
        return super.getSpanTypeId();
    }

    @Override
    public String getURL() {
        return super.getURL();
    }

    @Override
    public CharacterStyle getUnderlying() {
        return super.getUnderlying();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps this paint so a later setSpanColor can recolour it.
        this.mTextPaint = ds;
        ds.setColor(spanColor);
        ds.setUnderlineText(false);
    }

    /**
     * Writes the new colour to the paint kept by the last updateDrawState, so the span must have
     * been drawn at least once before this is called.
     */
    public void setSpanColor(int spanColor) {
        this.spanColor = spanColor;
        mTextPaint.setColor(spanColor);
        mTextPaint.setUnderlineText(false);
        updateDrawState(mTextPaint);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<HttpURLSpan> CREATOR = new Parcelable.Creator<HttpURLSpan>() {
        @Override
        public HttpURLSpan createFromParcel(Parcel in) {
            return new HttpURLSpan(in);
        }

        @Override
        public HttpURLSpan[] newArray(int size) {
            return new HttpURLSpan[size];
        }
    };

    protected HttpURLSpan(Parcel in) {
        super(in);
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
