package com.welrozo.im.module.chat.utils.selectable;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import cn.brameto.activity.R;

/**
 * 文字选择：选中部分用指定颜色高亮，选择菜单中加一项“转发”，把选中的文字交给 OnForwardClidkListener。
 */
public class SelectableTextHelper {
    private static final int MENU_FORWARD = Menu.FIRST + 100;

    private final TextView mTextView;
    private OnForwardClidkListener mOnForwardClidkListener;

    private SelectableTextHelper(Builder builder) {
        mTextView = builder.mTextView;
        mTextView.setTextIsSelectable(true);
        mTextView.setHighlightColor(builder.mSelectedColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.mCursorHandleSizeInDp,
                    mTextView.getResources().getDisplayMetrics());
            mTextView.setTextSelectHandleLeft(handle(builder.mCursorHandleColor, size));
            mTextView.setTextSelectHandleRight(handle(builder.mCursorHandleColor, size));
            mTextView.setTextSelectHandle(handle(builder.mCursorHandleColor, size));
        }
        mTextView.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, MENU_FORWARD, Menu.NONE, R.string.chatmsg_transpond_str);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                if (item.getItemId() != MENU_FORWARD) return false;
                if (mOnForwardClidkListener != null) {
                    mOnForwardClidkListener.onForward(getSelectedText());
                }
                mode.finish();
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    private static GradientDrawable handle(int color, int size) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        drawable.setSize(size, size);
        return drawable;
    }

    private String getSelectedText() {
        CharSequence text = mTextView.getText();
        int start = Math.max(0, Math.min(mTextView.getSelectionStart(), mTextView.getSelectionEnd()));
        int end = Math.max(mTextView.getSelectionStart(), mTextView.getSelectionEnd());
        if (text == null || end <= start || end > text.length()) return "";
        return text.subSequence(start, end).toString();
    }

    public void setOnForwardClidkListener(OnForwardClidkListener onForwardClidkListener) {
        mOnForwardClidkListener = onForwardClidkListener;
    }

    public interface OnForwardClidkListener {
        void onForward(String content);
    }

    public static class Builder {
        private final TextView mTextView;
        private int mSelectedColor = 0xFFAFE1F4;
        private int mCursorHandleColor = 0xFF1072BA;
        private float mCursorHandleSizeInDp = 24;

        public Builder(TextView textView) {
            mTextView = textView;
        }

        public Builder setSelectedColor(int selectedColor) {
            mSelectedColor = selectedColor;
            return this;
        }

        public Builder setCursorHandleColor(int cursorHandleColor) {
            mCursorHandleColor = cursorHandleColor;
            return this;
        }

        public Builder setCursorHandleSizeInDp(float cursorHandleSizeInDp) {
            mCursorHandleSizeInDp = cursorHandleSizeInDp;
            return this;
        }

        public SelectableTextHelper build() {
            return new SelectableTextHelper(this);
        }
    }
}
