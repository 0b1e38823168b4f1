/*
 * URL span drawn red without underline whose click does nothing, so the text looks like a link but
 * opening it is left to other code; it can be rebuilt from a Parcel through CREATOR.
 */
package com.welrozo.im.module.chat.span;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class ATMySpan extends URLSpan {
    public ATMySpan(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Ignores the paint's link colour, so the span stays red whatever theme the TextView uses.
        ds.setColor(Color.RED);
        ds.setUnderlineText(false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ATMySpan> CREATOR = new Parcelable.Creator<ATMySpan>() {
        @Override
        public ATMySpan createFromParcel(Parcel in) {
            return new ATMySpan(in);
        }

        @Override
        public ATMySpan[] newArray(int size) {
            return new ATMySpan[size];
        }
    };

    protected ATMySpan(Parcel in) {
        super(in);
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public void onClick(View view) {
    }
}
