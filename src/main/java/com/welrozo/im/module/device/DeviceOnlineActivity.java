/*
 * Runs a screen for a second online device that lets the user mute alerts while a PC is online,
 * open a chat with themselves as the file transfer assistant, or log that device out. The mute
 * toggle and the device icon both mirror the SystemSetSharePrefs mute flag: initData reads it, and
 * the confirm callback writes it and updates both views. The back key and the header's left button
 * both go through onBackPressed, which just finishes the activity.
 */
package com.welrozo.im.module.device;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.account.UCSAccount;
import com.welrozo.im.UCSChat;
import com.welrozo.im.dialog.CommonTitleAlertDialog;
import com.welrozo.im.module.chat.BaseChatActivity;
import com.welrozo.im.module.chat.bean.ChatIntent;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.bean.UCSVoidResultBean;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.SystemSetSharePrefs;

public class DeviceOnlineActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mDeviceOnlineHeaderView)
    HeaderView mDeviceOnlineHeaderView;
    @BindView(R.id.mCbDeviceOnlineNotice)
    ImageView mCbDeviceOnlineNotice;
    @BindView(R.id.mIvDeviceOnlineIcon)
    ImageView mIvDeviceOnlineIcon;
    @BindView(R.id.mTvDeviceOnlineFile)
    TextView mTvDeviceOnlineFile;
    @BindView(R.id.mBtnDeviceOnlineLogout)
    Button mBtnDeviceOnlineLogout;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initHeadView();
    }

    /**
     * Only onLeft has behaviour; the two right-side callbacks are left empty.
     */
    private void initHeadView() {
        mDeviceOnlineHeaderView.setHeaderLeftText(R.string.text_close);
        mDeviceOnlineHeaderView.initShowView(true, false, false, false)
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
    protected void initData() {
        // One flag drives both views: true selects the toggle and shows device_pcphone, false
        // shows device_pc, the same mapping the confirm callback uses.
        boolean state = SystemSetSharePrefs.getMuteWhenPcOnline();
        mCbDeviceOnlineNotice.setSelected(state);
        if (state) {
            mIvDeviceOnlineIcon.setImageResource(R.drawable.device_pcphone);
        } else {
            mIvDeviceOnlineIcon.setImageResource(R.drawable.device_pc);
        }
    }

    @Override
    public void initListener() {
        mTvDeviceOnlineFile.setOnClickListener(this);
        mBtnDeviceOnlineLogout.setOnClickListener(this);
        mCbDeviceOnlineNotice.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDeviceOnlineFile:
                // 进入文件传输助手
                toFile();
                break;
            case R.id.mBtnDeviceOnlineLogout:
                toLogout();
                break;
            case R.id.mCbDeviceOnlineNotice:
                //判断是否开启了新消息通知  如果没有提醒用户开启
                if (!SystemSetSharePrefs.getNewMsgNotify()) {
                    SDToastUtils.showShortToast(R.string.multi_device_already_closed_str);
                    return;
                }
                //根据当前状态提示用户
                String title;
                String btTitle;
                int color;
                // close is the value that will be written, the inverse of the current flag; for
                // example, flag false gives close true, so the red "close" title and button
                // appear, and confirming stores true and shows device_pcphone.
                boolean close = !SystemSetSharePrefs.getMuteWhenPcOnline();
                if (close) {
                    title = getResources().getString(R.string.multi_device_close_title_str);
                    btTitle = getResources().getString(R.string.multi_device_close_button_str);
                    color = getResources().getColor(R.color.widget_color_ff5e5e);
                } else {
                    title = getResources().getString(R.string.multi_device_open_title_str);
                    btTitle = getResources().getString(R.string.multi_device_open_button_str);
                    color = getResources().getColor(R.color.widget_color_0079ff);
                }
                new CommonTitleAlertDialog(this,
                        title,
                        btTitle,
                        color,
                        () -> {
                            // The preference changes only when the dialog is confirmed, and the
                            // toggle and icon are set from the same value so they stay in step
                            // with the stored flag.
                            SystemSetSharePrefs.setMuteWhenPcOnline(close);
                            mCbDeviceOnlineNotice.setSelected(close);
                            if (close) {
                                mIvDeviceOnlineIcon.setImageResource(R.drawable.device_pcphone);
                            } else {
                                mIvDeviceOnlineIcon.setImageResource(R.drawable.device_pc);
                            }
                        }).show();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to onBackPressed and super.onKeyDown is skipped for it; every other key
        // keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_online;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than calling super.onBackPressed.
        finish();
    }

    private void toFile() {
        //进入单聊
        int uid = (int) UCSChat.getUid();
        String sessionName = getString(R.string.file_transfer_assistant);
        ChatIntent mIntent = new ChatIntent(uid, 1);
        mIntent.setSessionName(sessionName);
        // The avatar is set only when user info is available; otherwise the session head is left
        // unset.
        if (UCSChat.getUserInfoEntity() != null) {
            mIntent.setSessionHead(UCSChat.getUserInfoEntity().getAvatar());
        }
        BaseChatActivity.startActivity(getActivity(), mIntent);
    }

    private void toLogout() {
        new CommonTitleAlertDialog(this,
                getString(R.string.multi_device_exit_pc_title_str),
                getString(R.string.multi_device_exit_pc_button_str),
                getResources().getColor(R.color.widget_color_ff5e5e),
                () -> {
                    showProDialog();
                    // A progress dialog is shown before the request, and both callbacks dismiss
                    // it. The screen closes only on a non-null result whose code equals
                    // COMMON_CODE_SUCCESS; any other result or an exception leaves it open with no
                    // message.
                    UCSAccount.kickoutDevice(DeviceOnlineActivity.this, 1, new IResultReceiver<UCSVoidResultBean>() {
                        @Override
                        public void complete(UCSVoidResultBean requestResultBean) {
                            dismissProDialog();
                            if (requestResultBean != null && CommonCode.COMMON_CODE_SUCCESS == requestResultBean.getCode()) {
                                finish();
                            }
                        }

                        @Override
                        public void onException(Throwable e) {
                            dismissProDialog();
                        }
                    });
                }
        ).show();
    }
}
