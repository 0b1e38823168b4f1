/*
 * Builds a password-check dialog on top of NiftyDialogBuilder. The overridden init inflates the
 * dialog_validate_pwd layout and binds a message text, a custom title and a password field. The
 * chainable with... setters then style those views, and getEditTextString reads the typed password
 * back trimmed. The simpler constructors make the dialog cancelable by back press and by touching
 * outside. The constructors that take a title, message and listener pass them to the parent and
 * then fill the message text. The static getInstance hands out a shared TextDialogBuilder rather
 * than this type.
 */
package com.welrozo.im.module.user.info.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import cn.calnotra.dialog.custom.IDialogListener;
import cn.calnotra.dialog.custom.NiftyDialogBuilder;
import cn.calnotra.dialog.custom.TextDialogBuilder;

import com.welrozo.voip.R;

public class ValidatePwdDialogBuilder extends NiftyDialogBuilder {

    /**
     * Shared across all callers. It is replaced whenever getInstance is called with a different
     * Context object.
     */
    protected static TextDialogBuilder instance;
    /**
     * Compared by reference, not with equals, so two distinct Context objects always cause a
     * rebuild.
     */
    private static Context instanceContext;
    /**
     * These views are null until init has run. Every with... setter dereferences them without a
     * check.
     */
    protected TextView messageText;
    protected TextView customTitle;
    protected EditText pwdEditText;

    /**
     * Returns a shared TextDialogBuilder, not an instance of this class. It is rebuilt when the
     * caller's context differs from the one it was built with, and the lock is on
     * NiftyDialogBuilder.class.
     */
    public static TextDialogBuilder getInstance(Context context) {
        synchronized (NiftyDialogBuilder.class) {
            if (instance == null || instanceContext != context) {
                instance = new TextDialogBuilder(context, R.style.dialog_untran);
                instanceContext = context;
            }
            return instance;
        }
    }

    /**
     * The three constructors without a message differ only in theme and separator colour. Each
     * ends by enabling both ways of cancelling.
     */
    public ValidatePwdDialogBuilder(Context context) {
        super(context, R.style.dialog_untran);
        isCancelable(true);
        isCancelableOnTouchOutside(true);
    }

    public ValidatePwdDialogBuilder(Context context, int theme, int buttonsSeparatorColor) {
        super(context, theme, buttonsSeparatorColor);
        isCancelable(true);
        isCancelableOnTouchOutside(true);
    }

    public ValidatePwdDialogBuilder(Context context, int theme) {
        super(context, theme);
        isCancelable(true);
        isCancelableOnTouchOutside(true);
    }

    /**
     * These constructors leave cancelability to the parent. withMessageText needs messageText,
     * which init must already have bound.
     */
    public ValidatePwdDialogBuilder(Context context, String title, String msg, IDialogListener listener) {
        super(context, title, listener);
        withMessageText(msg);
    }

    public ValidatePwdDialogBuilder(Context context, String title, String msg, String okStr, IDialogListener listener) {
        super(context, title, okStr, listener);
        withMessageText(msg);
    }

    public ValidatePwdDialogBuilder(Context context, String title, String msg, String okStr, String cancelStr, IDialogListener listener) {
        super(context, title, okStr, cancelStr, listener);
        withMessageText(msg);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The layout comes from a different package's R than the ids on the next two lines, so
        // both resource sets must exist in the build.
        setCustomView(cn.brameto.activity.R.layout.dialog_validate_pwd);
        messageText = (TextView) findViewById(R.id.base_dialog_custom_text_message);
        customTitle = (TextView) findViewById(R.id.base_dialog_custom_title_text_message);
        pwdEditText = (EditText) findViewById(cn.brameto.activity.R.id.dialog_edittext_pwd);
        // mRelativeLayoutView comes from the parent and is made non-clickable here.
        mRelativeLayoutView.setClickable(false);
    }

    public ValidatePwdDialogBuilder withMessageText(String message) {
        // Visibility is decided by toggleView from the string itself. The resource-id overload
        // instead always passes true.
        toggleView(messageText, message);
        messageText.setText(message);
        return this;
    }

    public ValidatePwdDialogBuilder withMessageText(int textResId) {
        toggleView(messageText, true);
        messageText.setText(textResId);
        return this;
    }


    public ValidatePwdDialogBuilder withMessageTextColor(int colorResId) {
        messageText.setTextColor(colorResId);
        return this;
    }

    public ValidatePwdDialogBuilder withMessageTextSize(int dpTextSize) {
        // TextView.setTextSize(float) reads the value in scaled-pixel units.
        messageText.setTextSize(dpTextSize);
        return this;
    }

    public ValidatePwdDialogBuilder withMessageTextGravity(int gravity) {
        messageText.setGravity(gravity);
        return this;
    }

    public ValidatePwdDialogBuilder withCustomTitleText(String message) {
        toggleView(customTitle, true);
        customTitle.setText(message);
        return this;
    }

    public ValidatePwdDialogBuilder withCustomTitleSize(int dpTextSize) {
        customTitle.setTextSize(dpTextSize);
        return this;
    }

    public ValidatePwdDialogBuilder withCustomTitleColor(int color) {
        customTitle.setTextColor(color);
        return this;
    }

    public ValidatePwdDialogBuilder withCustomTitleGravity(int gravity) {
        customTitle.setGravity(gravity);
        return this;
    }


    /**
     * Returns "" when the field was never bound. Otherwise it returns the text with outer
     * whitespace removed, so "  abc1 " becomes "abc1".
     */
    public String getEditTextString() {
        if (this.pwdEditText != null) {
            return pwdEditText.getText().toString().trim();
        }
        return "";
    }
}
