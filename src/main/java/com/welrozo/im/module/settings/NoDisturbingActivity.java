/*
 * Do-not-disturb settings screen: a switch turns the mode on or off and, when on, shows the start
 * and end time rows. The state lives in the NoDisturbingUtil singleton. The screen reads it to
 * fill the views and writes it back when the switch changes or when a time is picked in
 * SelectNoDisturbingTimeDialog. onCreate finds the views, wires the listeners, then applies the
 * stored switch state, and this order matters because the later steps use the views found first.
 */
package com.welrozo.im.module.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.settings.dialog.SelectNoDisturbingTimeDialog;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.utils.NoDisturbingUtil;

public class NoDisturbingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Found by findViewById in initComponent instead of being bound, and null until that method
     * runs.
     */
    private SwitchButton noDisturbingCheckBox;
    private TextView beginTimeText;
    private TextView endTimeText;

    private LinearLayout timeLayout;
    private RelativeLayout beginTimeLayout;
    private RelativeLayout endTimeLayout;

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    @Override
    protected void initView() {
        mHeaderView.setHeaderTitleText(R.string.no_disturbing_activity_avoid_disturb)
                .setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .initShowView(true, false, false, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {

                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_disturbing;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initComponent must run first, since initEvent and initComponentValue use the views it
        // looks up.
        initComponent();
        initEvent();
        initComponentValue();
    }


    protected void initComponent() {
        noDisturbingCheckBox = (SwitchButton) findViewById(R.id.nodisturbing_checkbox_no_disturbing);
        timeLayout = (LinearLayout) findViewById(R.id.nodisturbing_layout_time);
        beginTimeText = (TextView) findViewById(R.id.nodisturbing_text_begintime);
        beginTimeLayout = findViewById(R.id.nodisturbing_layout_begintime);
        endTimeLayout = findViewById(R.id.nodisturbing_layout_endtime);
        endTimeText = (TextView) findViewById(R.id.nodisturbing_text_endtime);

        // Times show as a two-digit hour and minute; for example, hour 7 and minute 5 become
        // 07:05.
        beginTimeText.setText(String.format("%02d:%02d", NoDisturbingUtil.getInstance().getBeginTimeHour(), NoDisturbingUtil.getInstance().getBeginTimeMinute()));
        endTimeText.setText(String.format("%02d:%02d", NoDisturbingUtil.getInstance().getEndTimeHour(), NoDisturbingUtil.getInstance().getEndTimeMinute()));
    }


    protected void initComponentValue() {
        // The time rows show only when the stored switch is on; GONE also removes their space from
        // the layout.
        boolean isShowNoDisturb = NoDisturbingUtil.getInstance().isNoDisturbingSwitch();
        noDisturbingCheckBox.setChecked(isShowNoDisturb);
        if (isShowNoDisturb) {
            timeLayout.setVisibility(View.VISIBLE);
        } else {
            timeLayout.setVisibility(View.GONE);
        }
    }


    protected void initEvent() {
        noDisturbingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle is written to NoDisturbingUtil at once, then the time rows are shown or
            // hidden to match.
            NoDisturbingUtil.getInstance().setNoDisturbingSwitch(isChecked);
            if (isChecked) {
                timeLayout.setVisibility(View.VISIBLE);
            } else {
                timeLayout.setVisibility(View.GONE);
            }
        });

        beginTimeLayout.setOnClickListener(this);
        endTimeLayout.setOnClickListener(this);

    }


    /**
     * Both time rows share this handler; the view id decides which stored time the dialog edits
     * and which label it updates.
     */
    @Override
    public void onClick(View v) {
        SelectNoDisturbingTimeDialog dialog;
        switch (v.getId()) {
            case R.id.nodisturbing_layout_begintime:
                // The dialog opens at the stored begin time; the stored time and the label change
                // only through the after-dismiss callback.
                dialog = new SelectNoDisturbingTimeDialog(this, NoDisturbingUtil.getInstance().getBeginTimeHour(),
                        NoDisturbingUtil.getInstance().getBeginTimeMinute(), R.style.Style_Self_Info_Dlg);
                dialog.setOnAfterDismissListener((hour, minute) -> {
                    // Saves the picked time before updating the label, so the label shows what was
                    // saved.
                    NoDisturbingUtil.getInstance().setBeginTime(hour, minute);

                    beginTimeText.setText(String.format("%02d:%02d", hour, minute));
                });
                dialog.show();
                break;

            case R.id.nodisturbing_layout_endtime:
                // Same flow for the end time, starting from the stored end hour and minute.
                dialog = new SelectNoDisturbingTimeDialog(this, NoDisturbingUtil.getInstance().getEndTimeHour(),
                        NoDisturbingUtil.getInstance().getEndTimeMinute(), R.style.Style_Self_Info_Dlg);
                dialog.setOnAfterDismissListener((hour, minute) -> {
                    NoDisturbingUtil.getInstance().setEndTime(hour, minute);
                    endTimeText.setText(String.format("%02d:%02d", hour, minute));
                });
                dialog.show();
                break;

            default:
                break;
        }
    }


}
