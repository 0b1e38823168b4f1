/*
 * Two-button confirmation dialog with a cancel button and a confirm button whose label and colour
 * can be overridden. Constructors only store their arguments; onCreate later inflates the layout
 * and applies them, so label and colour take effect when the dialog is first created. Either
 * button dismisses the dialog, and the confirm button then invokes the supplied callback if one is
 * set.
 */
package com.welrozo.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.UCSChatApplication;

/**
 * 清空会话记录
 *
 */
public class CommonAlertDialog extends SupportDialog {

    private static final String TAG = "ClearChatRecordDialog";
    private Context mContext;

    private Button cancelBtn;
    private Button clearBtn;

    /**
     * Default red, read from the application context at construction. The four-argument
     * constructor overwrites it, and it is applied only when a custom label is given.
     */
    private int clearBtnColor = UCSChatApplication.mContext.getResources().getColor(R.color.callfalse_red);

    private View.OnClickListener mOnClickListener;

    private ClearBtnOnClickListener mClearBtnOnClickListener;
    private String mButtonName;

    /**
     * Takes effect even after the dialog is shown, because the click handler reads this field at
     * click time.
     */
    public void setClearBtnOnClickListener(ClearBtnOnClickListener clearBtnOnClickListener) {
        this.mClearBtnOnClickListener = clearBtnOnClickListener;
    }

    public CommonAlertDialog(Context context, String btnName, int btnNameColor, ClearBtnOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mButtonName = btnName;
        this.clearBtnColor = btnNameColor;
        this.mClearBtnOnClickListener = listener;
    }

    /**
     * Leaves the button colour at the default red.
     */
    public CommonAlertDialog(Context context, String btnName, ClearBtnOnClickListener listener) {
        super(context);
        this.mContext = context;
        this.mButtonName = btnName;
        this.mClearBtnOnClickListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clearrecord);
        initComponent();
        initEvent();
    }

    private void initComponent() {
        cancelBtn = (Button) findViewById(R.id.dialog_btn_cancel);
        clearBtn = (Button) findViewById(R.id.dialog_btn_clear);
        // With an empty label, the layout's own text and colour stay, and any colour argument is
        // ignored.
        if (!SDTextUtil.isEmpty(mButtonName)) {
            clearBtn.setText(mButtonName);
            clearBtn.setTextColor(clearBtnColor);
        }
    }

    private void initEvent() {
        clearBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Dismissal comes first, so the callback runs with this dialog already dismissed.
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


    public interface ClearBtnOnClickListener {
        void onClick();
    }
}
