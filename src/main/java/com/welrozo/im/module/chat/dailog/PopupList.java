package com.welrozo.im.module.chat.dailog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的横向菜单（复制、转发、撤回……），显示在手指按下的位置上方；每行至多 ROW_SIZE 项，多的另起一行，
 * 以免窄屏上放不下。
 */
public class PopupList {
    private static final int ROW_SIZE = 4;
    private final Context mContext;
    private PopupWindow mPopupWindow;

    public PopupList(Context context) {
        mContext = context;
    }

    /**
     * @param anchorView      长按的 view
     * @param contextPosition 长按的条目位置，回调时原样带回
     * @param rawX            按下点的屏幕坐标
     * @param rawY            按下点的屏幕坐标
     * @param popupItemList   菜单文字
     */
    public void showPopupListWindow(final View anchorView, final int contextPosition, float rawX, float rawY,
                                    List<String> popupItemList, final PopupListListener popupListListener) {
        if (anchorView == null || popupItemList == null || popupItemList.isEmpty()) return;
        if (popupListListener != null && !popupListListener.showPopupList(anchorView, anchorView, contextPosition)) {
            return;
        }
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6333333);
        background.setCornerRadius(dp2px(6));
        container.setBackground(background);
        int padding = dp2px(12);
        for (int i = 0; i < popupItemList.size(); i++) {
            final int position = i;
            if (i % ROW_SIZE == 0) {
                row = new LinearLayout(mContext);
                container.addView(row);
            }
            TextView textView = new TextView(mContext);
            textView.setSingleLine();
            textView.setText(popupItemList.get(i));
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPopupWindow.dismiss();
                    if (popupListListener != null) {
                        popupListListener.onPopupListClick(anchorView, contextPosition, position);
                    }
                }
            });
            row.addView(textView);
        }
        mPopupWindow = new PopupWindow(container, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int x = Math.max(0, Math.min((int) rawX - container.getMeasuredWidth() / 2, screenWidth - container.getMeasuredWidth()));
        int y = Math.max(0, (int) rawY - container.getMeasuredHeight() - dp2px(8));
        mPopupWindow.showAtLocation(anchorView, Gravity.TOP | Gravity.START, x, y);
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    public interface PopupListListener {
        /**
         * 返回 false 不弹出
         */
        boolean showPopupList(View adapterView, View contextView, int contextPosition);

        void onPopupListClick(View contextView, int contextPosition, int position);
    }
}
