/*
 * Shows the message-notification settings screen and keeps its switches in step with the flags
 * stored in SystemSetSharePrefs and with the push server. onCreate first paints every switch from
 * the stored flags, then attaches listeners. Sound and vibrate changes are only written to local
 * preferences. Changes to the master notify, detail and repeat switches show a loading dialog and
 * go through setNewMsgNotify, which subscribes or unsubscribes push through UCSPush. Every result
 * ends in subscribePushComplete or an onException handler, and each of these dismisses the dialog.
 * The stored flags change only on a success code; otherwise the switch is set back.
 */
package com.welrozo.im.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.calnotra.activitys.push.PushClient;
import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;
import com.brameto.base.widget.HeaderView;
import com.brameto.push.AndroidRomUtil;
import com.welrozo.im.UCSChat;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchDialogButton;
import com.welrozo.im.sdk.IResultReceiver;
import com.welrozo.im.sdk.communication.course.bean.push.response.UCSPushResponse;
import com.welrozo.im.sdk.utils.code.CommonCode;
import com.welrozo.im.utils.SystemSetSharePrefs;
import com.welrozo.push.UCSPush;
import com.welrozo.push.bean.SubscribePushByHuaWeiResultBean;
import com.welrozo.push.bean.SubscribePushByOtherResultBean;
import com.welrozo.push.bean.SubscribePushByXiaoMiResultBean;
import com.welrozo.push.bean.UnSubscribePushResultBean;
import com.welrozo.voip.utils.ToastUtils;

import org.reactivestreams.Subscriber;

public class SoundActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    @BindView(R.id.mHeaderView)
    HeaderView mHeaderView;

    @BindView(R.id.text_disturbing)
    TextView textDisturbing;

    @BindView(R.id.sound_tv_notify_describe)
    TextView soundTvNotifyDescribe;

    @BindView(R.id.sound_checkbox_notify)
    SwitchDialogButton soundCheckboxNotify;

    @BindView(R.id.sound_layout_notify)
    RelativeLayout soundLayoutNotify;

    @BindView(R.id.sound_checkbox_notify_detail)
    SwitchButton soundCheckboxNotifyDetail;

    @BindView(R.id.sound_layout_notify_detail)
    RelativeLayout soundLayoutNotifyDetail;

    @BindView(R.id.checkbox_unread_msg_repeat_notify)
    SwitchButton repeatCheckBox;

    /**
     * Wraps the dependent options; it is visible only while the stored new-message notify flag is
     * true, both on first display and after each successful subscription.
     */
    @BindView(R.id.layout_contain)
    LinearLayout containLayout;

    /**
     * These five views are looked up with findViewById in initComponent instead of by annotation,
     * so they stay null until onCreate has run initComponent.
     */
    protected RelativeLayout soundLayout;
    protected RelativeLayout vibrateLayout;
    protected SwitchButton soundCheckBox;
    protected SwitchButton vibrateCheckBox;
    protected RelativeLayout nodisturbingLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sound;
    }

    @Override
    protected void initView() {
        // Only the left header action does anything: it behaves like the back key. The two
        // right-side callbacks are left empty.
        mHeaderView.setHeaderTitleText(R.string.message_prompt)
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
    protected void initData() {
    }

    @Override
    protected void initPresenter() {
    }

    /**
     * initComponent needs the bound fields and the content view, so it runs after super.onCreate.
     * initEvent comes last, so the initial setCheckedNoAnimate calls happen before any listener is
     * attached and cannot start a push request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponent();
        initEvent();
    }

    protected void initComponent() {
        soundLayout = (RelativeLayout) this.findViewById(R.id.sound_layout_sound);
        vibrateLayout = (RelativeLayout) this.findViewById(R.id.sound_layout_vibrate);
        nodisturbingLayout = (RelativeLayout) this.findViewById(R.id.sound_layout_no_disturbing);

        soundCheckBox = (SwitchButton) this.findViewById(R.id.sound_checkbox_sound);
        vibrateCheckBox = (SwitchButton) this.findViewById(R.id.sound_checkbox_vibrate);
        // The app name is put into the format string, so both resources need a placeholder for it.
        soundTvNotifyDescribe.setText(String.format(UCSChatApplication.mContext.getString(R.string.sound_activity_notify_describe), getString(io.dcloud.R.string.app_name)));
        textDisturbing.setText(String.format(UCSChatApplication.mContext.getString(R.string.sound_activity_notify_setting), getString(io.dcloud.R.string.app_name)));

        initCheckBtnStatus();
        displayUnReadMsgNotify();
    }

    /**
     * Each dependent switch is ANDed with the master notify flag, so with notify off they all show
     * off while their stored values are kept; for example, stored detail=true and notify=false
     * shows detail off, and it shows on again once notify is turned back on.
     */
    protected void initCheckBtnStatus() {
        soundCheckboxNotify.setCheckedNoAnimate(SystemSetSharePrefs.getNewMsgNotify());
        containLayout.setVisibility(SystemSetSharePrefs.getNewMsgNotify() ? View.VISIBLE : View.GONE);
        soundCheckboxNotifyDetail.setCheckedNoAnimate(SystemSetSharePrefs.getNewMsgNotifyDetail() && SystemSetSharePrefs.getNewMsgNotify());
        soundCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.isSilence() && SystemSetSharePrefs.getNewMsgNotify());
        vibrateCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.isVibrate() && SystemSetSharePrefs.getNewMsgNotify());
        repeatCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.getUnReadMsgRepartNotify() && SystemSetSharePrefs.getNewMsgNotify());
    }

    protected void displayUnReadMsgNotify() {
        // A boolean resource, not a stored preference, decides whether the unread-repeat row is
        // visible, so the row can be hidden for a whole build.
        findViewById(R.id.sound_layout_unread_repart_notify).setVisibility(this.getResources().getBoolean(R.bool.is_open_unread_msg_repert_notify) ? View.VISIBLE : View.GONE);
    }

    protected void initEvent() {
        vibrateLayout.setOnClickListener(this);
        soundLayout.setOnClickListener(this);
        nodisturbingLayout.setOnClickListener(this);
        repeatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SystemSetSharePrefs.setUnReadMsgRepartNotify(isChecked);
        });
        // Sound and vibrate have no server side: each change is written straight to preferences
        // and nothing else is called.
        soundCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SystemSetSharePrefs.setSilence(isChecked));
        vibrateCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> SystemSetSharePrefs.setVibrate(isChecked));

        // Turning the master switch passes the stored detail and repeat flags unchanged, so only
        // the notify flag differs in the request.
        soundCheckboxNotify.setOnCheckedChangeListener((SwitchDialogButton.OnCheckedChangeListener) (buttonView, isChecked) -> {
            SoundActivity.this.showLoadingDialog(SoundActivity.this.getString(R.string.fragment_traffic_video_preview_loading));
            SoundActivity.this.setNewMsgNotify(buttonView, isChecked, SystemSetSharePrefs.getNewMsgNotifyDetail(), SystemSetSharePrefs.getUnReadMsgRepartNotify());
        });

        // This second entry point comes from the switch's dialog listener; it passes the switch
        // itself because the callback gives only the new state.
        soundCheckboxNotify.setOnSetMsgNotityListener(isChecked -> {
            SoundActivity.this.showLoadingDialog(SoundActivity.this.getString(R.string.fragment_traffic_video_preview_loading));
            boolean detail = SystemSetSharePrefs.getNewMsgNotifyDetail();
            boolean repeat = SystemSetSharePrefs.getUnReadMsgRepartNotify();
            SoundActivity.this.setNewMsgNotify(soundCheckboxNotify, isChecked, detail, repeat);
        });

        // For the detail switch, the stored notify flag is sent as status. With notify on, this
        // subscribes again using the new detail value and the stored repeat value.
        soundCheckboxNotifyDetail.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SoundActivity.this.showLoadingDialog(SoundActivity.this.getString(R.string.fragment_traffic_video_preview_loading));
            boolean repeat = SystemSetSharePrefs.getUnReadMsgRepartNotify();
            SoundActivity.this.setNewMsgNotify(buttonView, SystemSetSharePrefs.getNewMsgNotify(), isChecked, repeat);
        });

        // Same pattern for the repeat switch: stored notify and detail flags, new repeat value.
        repeatCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SoundActivity.this.showLoadingDialog(SoundActivity.this.getString(R.string.fragment_traffic_video_preview_loading));
            boolean detail = SystemSetSharePrefs.getNewMsgNotifyDetail();
            SoundActivity.this.setNewMsgNotify(buttonView, SystemSetSharePrefs.getNewMsgNotify(), detail, isChecked);
        });


    }

    @Override
    public void initListener() {

    }

    /**
     * A tap on a row flips its switch and then stores the switch's resulting state, so the
     * preference matches what is shown.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sound_layout_sound:
                soundCheckBox.setChecked(!soundCheckBox.isChecked());
                SystemSetSharePrefs.setSilence(soundCheckBox.isChecked());
                break;
            case R.id.sound_layout_vibrate:
                vibrateCheckBox.setChecked(!vibrateCheckBox.isChecked());
                SystemSetSharePrefs.setVibrate(vibrateCheckBox.isChecked());
                break;
            case R.id.sound_checkbox_sound:
                SystemSetSharePrefs.setSilence(soundCheckBox.isChecked());
                break;
            case R.id.sound_checkbox_vibrate:
                SystemSetSharePrefs.setVibrate(vibrateCheckBox.isChecked());
                break;
            case R.id.sound_layout_no_disturbing:
                // The do-not-disturb row just opens its own screen and stores nothing here.
                startActivity(new Intent(this, NoDisturbingActivity.class));
                break;
        }
    }

    Subscriber subscriber;
    /**
     * status chooses subscribe or unsubscribe. isDetail and isRepert are sent only when
     * subscribing, but they are always passed through to subscribePushComplete, which stores them
     * on success. Every onException handler dismisses the dialog, sets the passed switch to
     * !status and shows the retry toast without touching preferences. The stored flags therefore
     * still hold the last values that succeeded.
     */
    protected void setNewMsgNotify(SwitchButton switchButton, boolean status, boolean isDetail, boolean isRepert) {

        if (status) {
            // The stored mute-while-PC-online flag is read at request time and sent with each
            // subscribe variant; this screen never changes it.
            boolean muteWhenPcOnline = SystemSetSharePrefs.getMuteWhenPcOnline();
            // The EMUI check comes before the MIUI check, so a device that matches both takes the
            // Huawei path, which sends the push token from PushClient instead of the user id.
            if (AndroidRomUtil.isEMUI(this)) {
                UCSPush.subscribePushByHuaWei(PushClient.getInstance().getHwToken(), getPackageName(), isDetail, 0, 0, muteWhenPcOnline, isRepert
                        , new IResultReceiver<SubscribePushByHuaWeiResultBean>() {
                            @Override
                            public void complete(SubscribePushByHuaWeiResultBean subscribePushResultBean) {
                                subscribePushComplete(subscribePushResultBean.getCode(), subscribePushResultBean.getMessage(), subscribePushResultBean.getResult(), switchButton, status, isDetail, isRepert);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                throwable.printStackTrace();
                                dismissLoadingDialog();
                                switchButton.setCheckedNoAnimate(!status);
                                ToastUtils.display(SoundActivity.this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_fail_and_try));
                            }
                        });
            } else if (AndroidRomUtil.isMIUI()) {
                // The MIUI and fallback paths send the current user id as a string to identify the
                // subscriber.
                UCSPush.subscribePushByXiaoMi(String.valueOf(UCSChat.getUid()), getPackageName(), isDetail, 0, 0, muteWhenPcOnline, isRepert
                        , new IResultReceiver<SubscribePushByXiaoMiResultBean>() {
                            @Override
                            public void complete(SubscribePushByXiaoMiResultBean subscribePushResultBean) {
                                subscribePushComplete(subscribePushResultBean.getCode(), subscribePushResultBean.getMessage(), subscribePushResultBean.getResult(), switchButton, status, isDetail, isRepert);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                throwable.printStackTrace();
                                dismissLoadingDialog();
                                switchButton.setCheckedNoAnimate(!status);
                                ToastUtils.display(SoundActivity.this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_fail_and_try));
                            }
                        });
            } else {
                UCSPush.subscribePushOther(String.valueOf(UCSChat.getUid()), getPackageName(), isDetail, 0, 0, muteWhenPcOnline, isRepert
                        , new IResultReceiver<SubscribePushByOtherResultBean>() {
                            @Override
                            public void complete(SubscribePushByOtherResultBean subscribePushResultBean) {
                                subscribePushComplete(subscribePushResultBean.getCode(), subscribePushResultBean.getMessage(), subscribePushResultBean.getResult(), switchButton, status, isDetail, isRepert);
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                throwable.printStackTrace();
                                dismissLoadingDialog();
                                switchButton.setCheckedNoAnimate(!status);
                                ToastUtils.display(SoundActivity.this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_fail_and_try));
                            }
                        });
            }
        } else {
            // Unsubscribing sends no flags. The detail and repeat values still reach
            // subscribePushComplete, so on success they are stored unchanged along with
            // notify=false.
            UCSPush.unSubscribePush(new IResultReceiver<UnSubscribePushResultBean>() {
                @Override
                public void complete(UnSubscribePushResultBean unSubscribePushResultBean) {
                    subscribePushComplete(unSubscribePushResultBean.getCode(), unSubscribePushResultBean.getMessage(), unSubscribePushResultBean.getResult(), switchButton, status, isDetail, isRepert);
                }

                @Override
                public void onException(Throwable throwable) {
                    throwable.printStackTrace();
                    dismissLoadingDialog();
                    switchButton.setCheckedNoAnimate(!status);
                    ToastUtils.display(SoundActivity.this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_fail_and_try));
                }
            });
        }
    }

    /**
     * All four subscribe/unsubscribe results end here with the response code. Only a code equal to
     * COMMON_CODE_SUCCESS commits the three flags; any other code leaves preferences unchanged and
     * sets back only the switch that was passed in.
     */
    private void subscribePushComplete(int code, String message, UCSPushResponse ucsPushResponse, SwitchButton switchButton, boolean status, boolean isDetail, boolean isRepert) {
        dismissLoadingDialog();
        if (code == CommonCode.COMMON_CODE_SUCCESS) {
            ToastUtils.display(this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_success));
            containLayout.setVisibility(status ? View.VISIBLE : View.GONE);
            SystemSetSharePrefs.setNewMsgNotify(status);
            SystemSetSharePrefs.setNewMsgNotifyDetail(isDetail);
            SystemSetSharePrefs.setUnReadMsgRepartNotify(isRepert);
            // The switches are re-read from preferences after the writes instead of being set from
            // the arguments, so the master gating rule from initCheckBtnStatus is applied again in
            // the same way.
            soundCheckboxNotify.setCheckedNoAnimate(SystemSetSharePrefs.getNewMsgNotify());
            soundCheckboxNotifyDetail.setCheckedNoAnimate(SystemSetSharePrefs.getNewMsgNotifyDetail() && SystemSetSharePrefs.getNewMsgNotify());
            repeatCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.getUnReadMsgRepartNotify() && SystemSetSharePrefs.getNewMsgNotify());
            soundCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.isSilence() && SystemSetSharePrefs.getNewMsgNotify());
            vibrateCheckBox.setCheckedNoAnimate(SystemSetSharePrefs.isVibrate() && SystemSetSharePrefs.getNewMsgNotify());
            // When notifications are turned off, notifications already on screen are cleared as
            // well.
            if (!status)
                UCSChat.getNotificationMsg().cancelNotifyAll();
        } else {
            // Revert the switch silently, then attach a listener that retries the subscription
            switchButton.setOnCheckedChangeListener(null);
            // The switch is set to !status. For example, a failed attempt to turn the master
            // switch on leaves it showing off.
            switchButton.setCheckedNoAnimate(!status);
            // This listener takes the place of the one set in initEvent for this switch. On the
            // next toggle it reads the stored flags again and retries. The detail and repeat
            // branches always send status=true; for example, toggling detail to on calls
            // setNewMsgNotify(view, true, true, storedRepeat).
            switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    SoundActivity.this.showLoadingDialog(SoundActivity.this.getString(R.string.fragment_traffic_video_preview_loading));
                    boolean detail = SystemSetSharePrefs.getNewMsgNotifyDetail();
                    boolean unReadMsgRepartNotify = SystemSetSharePrefs.getUnReadMsgRepartNotify();

                    // The retry listener is shared by shape across the three switches, so the view
                    // reference decides which argument takes the new state.
                    if (view.equals(soundCheckboxNotify)) {
                        SoundActivity.this.setNewMsgNotify(view, isChecked, detail, unReadMsgRepartNotify);
                    } else if (view.equals(soundCheckboxNotifyDetail)) {
                        SoundActivity.this.setNewMsgNotify(view, true, isChecked, unReadMsgRepartNotify);
                    } else if (view.equals(repeatCheckBox)) {
                        SoundActivity.this.setNewMsgNotify(view, true, detail, isChecked);
                    }
                }
            });
            ToastUtils.display(this, UCSChatApplication.mContext.getString(R.string.sound_activity_set_fail_and_try));
        }
    }
}
