/*
 * Drives the in-call keypad of VoiceActivity: initUI binds the twelve key views to this listener
 * and shows the current user name in the input label. Each key press plays a key sound, sends a
 * DTMF code on the connected SIP line, appends the key's character to pressNum and shows the whole
 * string in place of the name. The activity is held for the helper's whole life, and its view
 * lookups work only once its layout holds these ids.
 */
package com.welrozo.voip.activity.voice;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welrozo.voip.R;
import com.welrozo.voip.utils.SipPhoneOperater;
import com.welrozo.voip.utils.SoundTool;

public class NewCallingDialViewHelp implements View.OnClickListener {

    private VoiceActivity callingActivity;

    private TextView tv_callNumberOrWho;
    private String phoneFormat = "";
    
    /**
     * Keys pressed in order, so pressing 1, then star, then 5 gives "1*5"; nothing in this class
     * clears it.
     */
    private String pressNum = "";//用户点击的号码
    
    public NewCallingDialViewHelp(VoiceActivity callingActivity, String field) {
        this.callingActivity = callingActivity;
        phoneFormat = field;
    }

    /**
     * Looks up the label, wires the keys, runs the empty initData and loads the key sounds through
     * the SoundTool singleton.
     */
    public void initUI() {
        initComponent();
        initEvent();
        initData();
        initKeySound();
    }

    private void initKeySound() {
        SoundTool.getInstance().initKeySound();
    }

    private void initComponent() {
        // findViewById returns null if the activity's layout lacks this id, and the setTextColor
        // call below would then throw.
        tv_callNumberOrWho = (TextView) callingActivity.findViewById(R.id.tv_keyboard_inputinfo);
        tv_callNumberOrWho.setTextColor(Color.BLACK);
        // The user name stays shown until the first key press replaces it with the pressed keys.
        tv_callNumberOrWho.setText(callingActivity.mCurrentUserName);
    }

    protected void initEvent() {
        callingActivity.findViewById(R.id.keyboard_0).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_1).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_2).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_3).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_4).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_5).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_6).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_7).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_8).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_9).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_star).setOnClickListener(this);
        callingActivity.findViewById(R.id.keyboard_sharp).setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * Every key uses the same fixed 0.2 volume factor; what each sound index plays is up to
     * SoundTool.
     */
    private void play(int soundID) {
        SoundTool.getInstance().play(soundID, 0.2F);
    }

    @Override
    public void onClick(View v) {
        // Branches on the view id; any id other than the twelve keys falls through and does
        // nothing.
        int i = v.getId();
        if (i == R.id.keyboard_0) {
            // For digits 0 to 9 the sound index and the DTMF code both equal the digit, so key 7
            // plays sound 7 and sends code 7.
            play(0);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 0);
            // The label shows the whole sequence so far, not just the last key.
            pressNum += "0";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_1) {
            play(1);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 1);
            pressNum += "1";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_2) {
            play(2);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 2);
            pressNum += "2";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_3) {
            play(3);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 3);
            pressNum += "3";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_4) {
            play(4);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 4);
            pressNum += "4";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_5) {
            play(5);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 5);
            pressNum += "5";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_6) {
            play(6);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 6);
            pressNum += "6";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_7) {
            play(7);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 7);
            pressNum += "7";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_8) {
            play(8);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 8);
            pressNum += "8";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_9) {
            play(9);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 9);
            pressNum += "9";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_star) {
            // The star key breaks the digit pattern: it plays sound 11 but sends DTMF code 10.
            play(11);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 10);
            pressNum += "*";
            tv_callNumberOrWho.setText(pressNum);

        } else if (i == R.id.keyboard_sharp) {
            // The sharp key likewise plays sound 12 but sends DTMF code 11.
            play(12);
            SipPhoneOperater.digitDTMF(
                    SipPhoneOperater.getInstance().getSipLineState().getCurrentConnectLine(), 11);
            pressNum += "#";
            tv_callNumberOrWho.setText(pressNum);

        }

    }

}
