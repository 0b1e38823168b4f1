/*
 * Lets the user rename one authorized device: the arguments supply its list position, device id
 * and current name, and the name field is prefilled with that name. Saving from the header's right
 * item trims the name, rejects an empty result with a toast, and otherwise calls
 * renameAuthorizedDevice. On success it tells the optional OnUpdateSuccessListener the position
 * and new name, then leaves through the activity's back handling. A failure shows the server
 * message. The clear icon tracks whether the field has text.
 */
package com.welrozo.im.module.account.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.sdk.utils.code.CommonCode;

public class RenameDeviceFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "RenameDeviceFragment";
    /**
     * Argument keys the caller must use when building this fragment's Bundle; a missing position
     * reads as 0.
     */
    public static final String BUNDLE_KEY_POSITION = "position";
    public static final String BUNDLE_KEY_DEVICE_ID = "deviceID";
    public static final String BUNDLE_KEY_OLD_NAME = "oldName";

    @BindView(R.id.mRenameDeviceHeaderView)
    HeaderView mRenameDeviceHeaderView;
    @BindView(R.id.mIvDelDeviceName)
    ImageView mIvDelDeviceName;
    @BindView(R.id.mEtDeviceName)
    EditText mEtDeviceName;

    /**
     * Not used for the rename call itself; it is only echoed back to the listener so the caller
     * can update the right list row.
     */
    private int position;
    private String deviceId;
    private String oldName;
    private OnUpdateSuccessListener listener;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rename_device;
    }

    @Override
    protected void initPresenter() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        position = args.getInt(BUNDLE_KEY_POSITION);
        deviceId = args.getString(BUNDLE_KEY_DEVICE_ID);
        oldName = args.getString(BUNDLE_KEY_OLD_NAME);
    }

    @Override
    protected void initView() {
        initHeadView();
    }

    private void initHeadView() {
        mRenameDeviceHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.title_rename_device)
                .setHeaderRightText(R.string.save)
                .initShowView(true, true, true, false)
                .setChildClickListener(new HeaderView.OnChildClickListener() {
                    @Override
                    public void onLeft() {
                        onBackPressed();
                    }

                    @Override
                    public void onRight1() {
                        // 设备重命名
                        saveNewDeviceName();
                    }

                    @Override
                    public void onRight2() {

                    }
                });
    }

    @Override
    protected void initData() {
        // With a null or empty old name the field is left blank rather than set.
        if (!TextUtils.isEmpty(oldName)) {
            mEtDeviceName.setText(oldName);
        }
    }

    @Override
    public void initListener() {
        mIvDelDeviceName.setOnClickListener(this);
        mEtDeviceName.addTextChangedListener(deviceNameTextWatcher);
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvDelDeviceName:
                // Clearing the text fires deviceNameTextWatcher, which hides this icon again.
                mEtDeviceName.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Shows the clear icon only while the field has text, including text that is only spaces.
     */
    private TextWatcher deviceNameTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mIvDelDeviceName.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        }
    };

    /**
     * 修改设备名称
     */
    private void saveNewDeviceName() {
        String newDeviceName = mEtDeviceName.getText().toString().trim();
        // A name of only spaces trims to empty and is refused locally, without a server call.
        if (TextUtils.isEmpty(newDeviceName)) {
            SDToastUtils.showShortToast(R.string.device_name_cannot_null);

        } else {
            ((AccountActivity) getActivity()).getAccountInterface().renameAuthorizedDevice(this, getContext(), deviceId, newDeviceName, new UICallback<Void>() {
                @Override
                public void onCallback(int code, String message, Void aVoid) {
                    if (CommonCode.COMMON_CODE_SUCCESS == code) {
                        // The listener is optional; when it is unset the rename still succeeds but
                        // no caller is notified.
                        if (listener != null) {
                            // The listener is notified before leaving, while the fragment is still
                            // attached.
                            listener.onUpdate(position, newDeviceName);
                        }
                        onBackPressed();

                    } else {
                        SDToastUtils.showShortToast(message);
                    }
                }
            });
        }
    }

    /**
     * Must be set before saving for the update to be delivered; a later call replaces the earlier
     * listener.
     */
    public void setOnUpdateSuccessListener(OnUpdateSuccessListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a successful rename with the list position from the arguments and the trimmed new
     * name.
     */
    public interface OnUpdateSuccessListener {
        /**
         * 修改成功
         */
        void onUpdate(int position, String newDeviceName);
    }
}
