package com.welrozo.im.module.settings.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 新消息通知总开关：打开直接生效；关闭前先弹出 NewMsgNotifyDialog 确认，确认后回调 OnSetMsgNotifyListener。
 */
public class SwitchDialogButton extends SwitchButton {

    private OnCheckedChangeListener mDialogCheckedChangeListener;
    private OnSetMsgNotifyListener mOnSetMsgNotifyListener;

    public SwitchDialogButton(Context context) {
        super(context);
    }

    public SwitchDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onUserToggle() {
        if (isChecked()) {
            new NewMsgNotifyDialog(getContext(), 0, mOnSetMsgNotifyListener).show();
        } else {
            toggle();
        }
    }

    @Override
    protected void notifyCheckedChanged(boolean checked) {
        super.notifyCheckedChanged(checked);
        if (mDialogCheckedChangeListener != null) {
            mDialogCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mDialogCheckedChangeListener = listener;
    }

    public void setOnSetMsgNotityListener(OnSetMsgNotifyListener listener) {
        mOnSetMsgNotifyListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton buttonView, boolean isChecked);
    }

    public interface OnSetMsgNotifyListener {
        void onSetMsgNotify(boolean isChecked);
    }
}
