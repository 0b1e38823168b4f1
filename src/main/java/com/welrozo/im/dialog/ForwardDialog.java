/*
 * Centered forward-confirmation dialog showing an avatar image, a name and a message preview, plus
 * an input box for an optional note. onCreate inflates the layout, makes the window able to take
 * keyboard focus, sizes it to 80% of the screen width and binds the views. For that reason
 * setShowDatas only works after onCreate has run. The forward button passes the trimmed note to
 * the listener, and every dismiss listener is wrapped so the keyboard is hidden first.
 */
package com.welrozo.im.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.glide.GlideUtils;

/**
 * <pre>
 *     desc   :  消息转发
 * </pre>
 */
public class ForwardDialog extends SupportDialog {

    private ImageView imageFace;
    private ImageView imageMsg;
    private TextView tvNmae;
    private TextView tvMsg;
    private EditText etContent;
    private TextView tvCancle;
    private TextView tvForward;

    private ForwardBtnClickListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_forward_to);
        Window window = getWindow();
        if (window != null) {
            // Clears the flags that keep a dialog window from taking focus or from routing
            // input-method focus, so the EditText can raise the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            // The keyboard starts hidden, and when it opens the window resizes instead of being
            // covered.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.95f;//透明度
        lp.dimAmount = 0.75f;//灰度
        // For example, a 1080-pixel-wide screen gives a width of 864 pixels; the height wraps the
        // content.
        lp.width = (int) ((displayMetrics.widthPixels) * 0.8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        initView();
        initEvent();
    }

    public ForwardDialog(Context context) {
        super(context, Gravity.CENTER);
    }

    /**
     * Must run after onCreate, because before that the view fields are null. It passes
     * R.drawable.face_male to the circle loader along with the path, and replaces any earlier
     * listener.
     */
    public void setShowDatas(String imagePath, String name, SpannableStringBuilder content, ForwardBtnClickListener listener) {
        this.listener = listener;
        GlideUtils.loadCircleImage(this.imageFace, imagePath, R.drawable.face_male);
        this.tvNmae.setText(name);
        this.tvMsg.setText(content);
    }

    public void initView() {
        this.imageFace = (ImageView) findViewById(R.id.image_face);
        this.imageMsg = (ImageView) findViewById(R.id.im_msg);
        this.tvNmae = (TextView) findViewById(R.id.mTVName);
        this.tvMsg = (TextView) findViewById(R.id.tv_msg);
        this.etContent = (EditText) findViewById(R.id.mETContent);
        this.tvCancle = (TextView) findViewById(R.id.tv_cancle);
        this.tvForward = (TextView) findViewById(R.id.tv_forward);
        // Lets the note box scroll its text once it grows past its visible height.
        this.etContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }


    public void initEvent() {
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then passes the note with edge whitespace trimmed; an empty box
                // yields "".
                dismiss();
                if (listener != null)
                    listener.onClick(etContent.getText().toString().trim());
            }
        });
    }

    /**
     * Every dismiss listener set through this method is wrapped: the keyboard is hidden first,
     * then the caller's listener runs if it is non-null. Passing null still installs the wrapper.
     */
    @Override
    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Pins the keyboard state to hidden for the window, then explicitly closes the
                // keyboard through the input method manager using the note box's window token.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                if (etContent != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(etContent.getWindowToken(), 0);
                }
                if (listener != null)
                    listener.onDismiss(dialog);
            }
        });
    }

    /**
     * Receives the trimmed note text, which may be empty.
     */
    public interface ForwardBtnClickListener {
        void onClick(String inputContent);
    }
}
