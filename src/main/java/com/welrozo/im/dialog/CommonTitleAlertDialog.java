/*
 * Confirmation dialog with an optional title, a cancel button and a confirm button whose label and
 * colour can be overridden. The three constructors store title, label, colour and callback.
 * onCreate then inflates the layout and applies those values through initComponent. Both buttons
 * dismiss the dialog; only the confirm button calls the callback, and only when one is set.
 */
package com.welrozo.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;

/**
 * 清空会话记录
 *
 */
public class CommonTitleAlertDialog extends SupportDialog {

    private static final String TAG = "ClearChatRecordDialog";
    private Context mContext;

    private Button cancelBtn;
    private Button clearBtn;
    private TextView titleTv;

    /**
     * Red default read through the application's getContext() accessor; it survives only in the
     * constructors that take no colour.
     */
    private int clearBtnColor = UCSChatApplication.getContext().getResources().getColor(R.color.callfalse_red);

    private View.OnClickListener mOnClickListener;

    private ClearBtnOnClickListener mClearBtnOnClickListener;
    private String mButtonName;
    private String mTitle;

    /**
     * The click handler reads this field at click time, so a listener set after show() is still
     * used.
     */
    public void setClearBtnOnClickListener(ClearBtnOnClickListener clearBtnOnClickListener) {
        this.mClearBtnOnClickListener = clearBtnOnClickListener;
    }

    public CommonTitleAlertDialog(Context context, String btnName, int btnNameColor, ClearBtnOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mButtonName = btnName;
        this.clearBtnColor = btnNameColor;
        this.mClearBtnOnClickListener = listener;
    }

    /**
     * Two-argument form: no title and the default red colour.
     */
    public CommonTitleAlertDialog(Context context, String btnName, ClearBtnOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mButtonName = btnName;
        this.mClearBtnOnClickListener = listener;
    }

    /**
     * Only this constructor sets a title; the others leave it null, so the layout's own title text
     * remains.
     */
    public CommonTitleAlertDialog(Context context, String titleName, String btnName, int btnNameColor, ClearBtnOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mTitle = titleName;
        this.mButtonName = btnName;
        this.clearBtnColor = btnNameColor;
        this.mClearBtnOnClickListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearmsg);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        titleTv = (TextView) findViewById(R.id.dialog_tv_title);
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
        clearBtn = (Button) findViewById(R.id.dialog_btn_clear);
        // An empty title keeps the layout's text instead of blanking it.
        if (!SDTextUtil.isEmpty(mTitle)) {
            titleTv.setText(mTitle);
        }
        // The colour is applied only together with a non-empty label; otherwise the layout's
        // styling stays.
        if (!SDTextUtil.isEmpty(mButtonName)) {
            clearBtn.setText(mButtonName);
            clearBtn.setTextColor(clearBtnColor);
        }
    }

    private void initEvent() {
        clearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismisses before notifying, so the callback sees the dialog already closed.
                dismiss();
                if (mClearBtnOnClickListener != null) {
                    mClearBtnOnClickListener.onClick();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    /**
     * Separate from CommonAlertDialog's interface of the same shape, so a listener written for one
     * cannot be passed to the other.
     */
    public interface ClearBtnOnClickListener {
        void onClick();
    }
}
