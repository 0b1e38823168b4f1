/*
 * Dialog for picking a do-not-disturb time with an hour wheel and a minute wheel. The constructor
 * stores the starting time, and onCreate inflates the layout, wires the buttons and fills the
 * wheels with zero-based numeric ranges. Each wheel reports to this dialog when it stops
 * scrolling, and the matching field is updated. Pressing set passes those two fields to the
 * listener and closes the dialog. Cancel closes it without a callback.
 */
package com.welrozo.im.module.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cn.brameto.activity.R;

import com.welrozo.im.module.user.info.widget.wheel.NumericWheelAdapter;
import com.welrozo.im.module.user.info.widget.wheel.OnWheelScrollListener;
import com.welrozo.im.module.user.info.widget.wheel.WheelView;

/**
 * 设置免打扰时间
 */
public class SelectNoDisturbingTimeDialog extends Dialog implements OnWheelScrollListener {
    /**
     * Kept so the numeric wheel adapters can be built in initWheel.
     */
    private Context mContext;
    /**
     * 当前选中的时间
     */
    private int m_iHour = m_ciDefaultHour, m_iMinute = m_ciDefaultMinute;

    /**
     * 点击确定按钮后的时间回调
     */
    public interface OnDlgTimeDismissListener {
        /**
         * 点击确定按钮后回调
         *
         * @param hour   选择的小时数
         * @param minute 选择的分钟数
         */
        void getDate(int hour, int minute);
    }

    /**
     * 点击确定按钮后的时间回调
     */
    private OnDlgTimeDismissListener m_DismissListener;

    /**
     * 小时滚轮
     */
    private WheelView wheelHour;

    /**
     * 分钟滚轮
     */
    private WheelView wheelMinute;

    /**
     * 取消设置按钮
     */
    private Button m_btnCancel;

    /**
     * 确定设置按钮
     */
    private Button m_btnSet;

    /**
     * 默认小时
     */
    private static final int m_ciDefaultHour = 8;

    /**
     * 默认分钟数
     */
    private static final int m_ciDefaultMinute = 0;

    /**
     * 以给定的初始时间和主题创建对话框
     */
    public SelectNoDisturbingTimeDialog(Context context, int nHour, int nMinuter, int style) {
        // The given values replace the defaults of 8 and 0 and are later used directly as wheel
        // indices.
        super(context, style);
        mContext = context;
        m_iHour = nHour;
        m_iMinute = nMinuter;
    }

    /**
     * 设置点击确定按钮后的回调
     *
     * @param listener 监听者
     */
    public void setOnAfterDismissListener(OnDlgTimeDismissListener listener) {
        m_DismissListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time);
        //获取控件
        m_btnCancel = (Button) findViewById(R.id.button_cancel);
        m_btnSet = (Button) findViewById(R.id.button_set);
        wheelHour = (WheelView) findViewById(R.id.wheel_hour);
        wheelMinute = (WheelView) findViewById(R.id.wheel_minute);
        // 设置按钮点击事件
        m_btnCancel.setOnClickListener(clickListener);
        m_btnSet.setOnClickListener(clickListener);
        // Must run after the findViewById calls, because initWheel dereferences the wheels without
        // a null check.
        initData();
    }

    /**
     * 初始化数据内容
     */
    private void initData() {
        initHour();
        initMiunte();
        // Runs after both adapters are set, so setCurrentItem has items to select.
        initDefault();
    }

    /**
     * 按默认设置滚轮
     */
    private void initDefault() {
        if (wheelHour != null) {
            // Index and value match because the hour range starts at 0, so an hour of 8 selects
            // the item labelled "08".
            wheelHour.setCurrentItem(m_iHour, false);
        }
        if (wheelMinute != null) {
            wheelMinute.setCurrentItem(m_iMinute, false);
        }
    }

    /**
     * 设置分钟滚轮上的数据
     */
    private void initMiunte() {
        // The minute wheel is cyclic, so scrolling past 59 wraps around to 00.
        initWheel(wheelMinute, 0, 59, true);
    }

    /**
     * 设置小时滚轮上的数据
     */
    private void initHour() {
        // The hour wheel stops at 0 and 23 instead of wrapping.
        initWheel(wheelHour, 0, 23, false);
    }

    /**
     * 按月获取日信息
     *
     * @param year  年份
     * @param month 月份
     * @return 该月的天数
     */
    private int getMonthData(int year, int month) {
        int day = 30;
        // 闰年判断
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = isLeapYear ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * Initializes wheel 给指定的滚轮设置数据类型
     *
     * @param wheel
     * @param startNum 起始数字
     * @param endNum   结束数字
     * @param isLoop   是否循环
     */
    private NumericWheelAdapter initWheel(WheelView wheel, int startNum, int endNum, boolean isLoop) {
        // The "%02d" format pads single digits, so 5 is shown as "05".
        NumericWheelAdapter date = new NumericWheelAdapter(mContext, startNum, endNum, "%02d");
        date.setTextColor(0xFF000000);
        wheel.setViewAdapter(date);
        wheel.setCyclic(isLoop);
        wheel.setVisibleItems(3);
        // Registering this dialog means onScrollingFinished keeps m_iHour and m_iMinute in step
        // with the wheels.
        wheel.addScrollingListener(this);
        return date;
    }

    /**
     * 按钮的点击事件
     */
    protected View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int nId = v.getId();
            switch (nId) {
                case R.id.button_set:
                    if (m_DismissListener != null) {
                        // Reports the values from the last finished scroll. If the user never
                        // scrolls, these are the values passed to the constructor.
                        m_DismissListener.getDate(m_iHour, m_iMinute);
                    }
                    // Closes the dialog whether or not a listener was set.
                    dismiss();
                    break;
                case R.id.button_cancel: {
                    dismiss();
                }
                break;
                default:
                    break;
            }
        }

    };

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Both wheels share this listener, so the view id tells which field to update.
        switch (wheel.getId()) {
            case R.id.wheel_hour:
                // The item index is the hour itself because the range starts at 0.
                m_iHour = wheel.getCurrentItem();
                break;
            case R.id.wheel_minute:
                m_iMinute = wheel.getCurrentItem();
                break;

            default:
                break;
        }

    }

}
