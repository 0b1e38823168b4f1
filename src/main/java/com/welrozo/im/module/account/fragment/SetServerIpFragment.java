/*
 * Lets the user store a server address that takes effect only after the app restarts. Input that
 * starts with the "*#im" prefix goes to setIMAddress, which either saves an IM service address
 * through ConfigService's shared preferences or clears it. Any other input goes to setImAddress,
 * which saves it through UCSBeforeInitSharePrefManager when it is an IP with port or equals the
 * default from resources. Each successful save shows a long restart toast, and rejected input is
 * dropped without feedback. Tapping the default-address label fills the field with that default.
 */
package com.welrozo.im.module.account.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.UCSChatApplication;
import com.welrozo.im.sdk.ConfigService;
import com.welrozo.im.sdk.UCSClient;
import com.welrozo.im.storage.UCSBeforeInitSharePrefManager;
import com.welrozo.im.utils.UCSRegexUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设置Im服务器ip
 */
public class SetServerIpFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "SetServerIpFragment";

    @BindView(R.id.mSetServerIPHeaderView) HeaderView mSetServerIPHeaderView;
    @BindView(R.id.mEtServerIP) EditText mEtServerIP;
    @BindView(R.id.mTvDefaultServerIP) TextView mTvDefaultServerIP;
    @BindView(R.id.mBtnSetServerIPNextStep) Button mBtnSetServerIPNextStep;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_server_ip;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        mSetServerIPHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.loginserver_settings)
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
    public void initListener() {
        mTvDefaultServerIP.setOnClickListener(this);
        mBtnSetServerIPNextStep.setOnClickListener(this);
        mEtServerIP.addTextChangedListener(serverIPTextWatcher);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvDefaultServerIP:
                setDefaultServerIP();
                break;
            case R.id.mBtnSetServerIPNextStep:
                //设置服务器ip
                setServerIPNextStep();
                break;
        }
    }

    /**
     * 设置默认服务器地址
     */
    private void setDefaultServerIP() {
        // Both setText calls pass through the watcher: the empty text disables the next button,
        // and the default re-enables it if that string is non-empty.
        mEtServerIP.setText("");

        String defaultRestHost = getString(R.string.custom_lgs_serverUrl);
        mEtServerIP.setText(defaultRestHost);
    }


    private TextWatcher serverIPTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The next button works only with non-empty text; validation happens later, on tap.
            mBtnSetServerIPNextStep.setEnabled(!TextUtils.isEmpty(s));
        }
    };

    /**
     *  设置服务器地址
     */
    private void setImAddress(String mServerIPAddress) {

        // The default string from resources is accepted even when it does not match the
        // IP-and-port check.
        String value = getString(R.string.custom_lgs_serverUrl);

        if (UCSRegexUtils.isIPPort(mServerIPAddress) || value.equals(mServerIPAddress)) {
            // 保存ip地址
            UCSBeforeInitSharePrefManager.setUCSIMAddress(UCSChatApplication.getContext(), mServerIPAddress);

            // 处理设置服务器成功
            handlerSetSuccess();
        }
    }

    /**
     * 处理设置服务器成功
     */
    private void handlerSetSuccess() {
        SDToastUtils.showLongToast(R.string.you_need_to_exit_the_restart_the_program_to_take_effect);
    }

    private boolean checkLoginIP(String ip){
        boolean success = false;
        try {
            String regex = "[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}:[0-9]{2,5}";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(ip);
            success = matcher.matches();
        }catch (Exception e){
        }
        return success;
    }

    /**
     * Marker that selects the IM-address path; its length, 4, is the index where the address
     * starts.
     */
    private static final String IM_ADDRESS_PREFIX = "*#im";

    /**
     * 设置服务器
     */
    private void setServerIPNextStep() {
        // The text is taken untrimmed, so leading spaces keep "*#im" from matching and send the
        // input to setImAddress.
        String mServerIPAddress = mEtServerIP.getText().toString();
        if (mServerIPAddress.startsWith(IM_ADDRESS_PREFIX)) {
            setIMAddress(mServerIPAddress);
        } else {
            setImAddress(mServerIPAddress);
        }
    }

    /**
     *  设置服务器im地址
     *  1.*#im203.0.113.11:9009（设置）
     *  2.*#im（清空）
     * @param mImServeripAddress str
     */

    private void setIMAddress(String mImServeripAddress) {
        // Only the length of the trimmed input is compared, so "*#im" or "*#im " clears the custom
        // IM service by saving an empty string.
        if (mImServeripAddress.trim().length() == IM_ADDRESS_PREFIX.length()) { //清空
            UCSClient.getInstance().getService(ConfigService.class).getConfigSharedPreferencesManager().setCustomImService(getContext(), "");

            SDToastUtils.showLongToast(R.string.you_need_to_exit_the_restart_the_program_to_take_effect);
        } else {

            String ipAddress = mImServeripAddress.substring(IM_ADDRESS_PREFIX.length(), mImServeripAddress.length());

            // An address the check rejects is ignored, with no toast and no change to the saved
            // value.
            if (UCSRegexUtils.isIPPort(ipAddress) ) {
                UCSClient.getInstance().getService(ConfigService.class).getConfigSharedPreferencesManager().setCustomImService(getContext(),ipAddress);

                SDToastUtils.showLongToast(R.string.you_need_to_exit_the_restart_the_program_to_take_effect);
            }
        }
    }
}
