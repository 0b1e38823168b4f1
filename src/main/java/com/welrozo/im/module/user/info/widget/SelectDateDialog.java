package com.welrozo.im.module.user.info.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import cn.brameto.activity.R;

import com.welrozo.im.module.user.info.widget.wheel.NumericWheelAdapter;
import com.welrozo.im.module.user.info.widget.wheel.WheelView;

import java.util.Calendar;

/**
 * 选择生日：年、月、日三个滚轮，初值取 "yyyy-MM-dd" 格式的 birthday (无效时为 1990-01-01)，确定后回调所选日期。
 */
public class SelectDateDialog extends Dialog {

    private static final int START_YEAR = 1900;

    private final int mYear;
    private final int mMonth;
    private final int mDay;
    private WheelView mWheelYear;
    private WheelView mWheelMonth;
    private WheelView mWheelDay;
    private OnAfterDismissListener mOnAfterDismissListener;

    public SelectDateDialog(Context context, String birthday, int theme) {
        super(context, theme);
        int[] date = parseDate(birthday);
        mYear = date[0];
        mMonth = date[1];
        mDay = date[2];
    }

    /** "2020-03-07" gives {2020, 3, 7}; anything else 1990-01-01. */
    static int[] parseDate(String birthday) {
        try {
            String[] parts = birthday.split("-");
            int year = Integer.parseInt(parts[0].trim());
            int month = Integer.parseInt(parts[1].trim());
            int day = Integer.parseInt(parts[2].trim());
            if (year >= START_YEAR && month >= 1 && month <= 12 && day >= 1 && day <= 31) {
                return new int[]{year, month, day};
            }
        } catch (Exception ignored) {
            // falls back to the default date
        }
        return new int[]{1990, 1, 1};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_date_app);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        mWheelYear = initWheel(R.id.wheel_year, START_YEAR, Math.max(thisYear, mYear), mYear - START_YEAR);
        mWheelMonth = initWheel(R.id.wheel_month, 1, 12, mMonth - 1);
        mWheelDay = initWheel(R.id.wheel_day, 1, 31, mDay - 1);
        findViewById(R.id.button_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.button_set).setOnClickListener(v -> {
            int year = START_YEAR + mWheelYear.getCurrentItem();
            int month = mWheelMonth.getCurrentItem() + 1;
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, 1);
            int day = Math.min(mWheelDay.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            dismiss();
            if (mOnAfterDismissListener != null) {
                mOnAfterDismissListener.onAfterDismiss(year, month, day);
            }
        });
    }

    private WheelView initWheel(int id, int min, int max, int current) {
        WheelView wheel = findViewById(id);
        wheel.setViewAdapter(new NumericWheelAdapter(getContext(), min, max, "%02d"));
        wheel.setVisibleItems(3);
        wheel.setCurrentItem(current, false);
        return wheel;
    }

    public void setOnAfterDismissListener(OnAfterDismissListener listener) {
        mOnAfterDismissListener = listener;
    }

    public interface OnAfterDismissListener {
        void onAfterDismiss(int year, int monthOfYear, int dayOfMonth);
    }
}
