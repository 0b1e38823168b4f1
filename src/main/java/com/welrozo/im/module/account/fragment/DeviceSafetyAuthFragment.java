/*
 * Lets the user turn device authentication on or off and manage the list of authorized devices.
 * initData fetches the switch state and the device list through the hosting AccountActivity's
 * account interface. Turning the switch on calls the server at once, while turning it off first
 * asks for confirmation. Tapping a row opens a rename screen whose callback updates that row in
 * place, and the swipe-menu button removes the device on the server and then from the adapter. The
 * host must be AccountActivity, because the server calls and the rename screen cast getActivity()
 * to it.
 */
package com.welrozo.im.module.account.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.brameto.activity.R;

import com.brameto.base.BaseFragment;
import com.brameto.base.utils.SDToastUtils;
import com.brameto.base.widget.CommonDialog;
import com.brameto.base.widget.HeaderView;
import com.welrozo.im.module.UICallback;
import com.welrozo.im.module.account.AccountActivity;
import com.welrozo.im.module.account.adapter.AuthDeviceListAdapter;
import com.welrozo.im.module.account.entity.DeviceInfoEntity;
import com.welrozo.im.module.settings.widget.switchbutton.SwitchButton;
import com.welrozo.im.sdk.utils.code.CommonCode;

import java.util.ArrayList;
import java.util.Objects;

public class DeviceSafetyAuthFragment extends BaseFragment {

    public static final String TAG = DeviceSafetyAuthFragment.class.getSimpleName();

    @BindView(R.id.mDeviceSafetyAuthHeaderView)
    HeaderView mDeviceSafetyAuthHeaderView;
    @BindView(R.id.mSbDeviceSafetyAuthIsOpen)
    SwitchButton mSbDeviceSafetyAuthIsOpen;
    @BindView(R.id.mRvDeviceSafetyAuthDeviceList)
    RecyclerView mRvDeviceSafetyAuthDeviceList;
    @BindView(R.id.mTVAuthenticationDeviceList)
    TextView mTVAuthenticationDeviceList;

    /**
     * Holds the last device list received; it stays null until a successful load returns one.
     */
    private ArrayList<DeviceInfoEntity> list;
    private AuthDeviceListAdapter authDeviceListAdapter;
    private CommonDialog commonDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_safety_auth;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        commonDialog = new CommonDialog();

        initHeadView();

        // The adapter starts empty, and rows arrive through setNewData once loadAuthDevices
        // succeeds.
        authDeviceListAdapter = new AuthDeviceListAdapter(R.layout.holder_auth_device_list, null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvDeviceSafetyAuthDeviceList.setLayoutManager(linearLayoutManager);
        mRvDeviceSafetyAuthDeviceList.setNestedScrollingEnabled(false);
        mRvDeviceSafetyAuthDeviceList.setAdapter(authDeviceListAdapter);
    }

    private void initHeadView() {
        mDeviceSafetyAuthHeaderView.setHeaderLeftIcon(com.welrozo.voip.R.drawable.icon_back_bg)
                .setHeaderTitleText(R.string.title_account_safety)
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
        loadAuthDevices();
    }

    @Override
    public void initListener() {
        mSbDeviceSafetyAuthIsOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // 开启
                openAuth();
            } else {
                // 关闭
                closeAuth();
            }
        });

        // Child clicks are told apart by view id: the row content opens renaming, and the
        // swipe-menu button removes the device at that position.
        authDeviceListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (R.id.mLayoutAuthDeviceListContent == view.getId()) {
                toRenameDevice(position, onUpdateSuccessListener);
            } else if (R.id.mBtnSwipeMenu == view.getId()) {
                removeAuthorizedDevice(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        getActivity().onBackPressed();
    }

    private void loadAuthDevices() {
        ((AccountActivity) getActivity()).getAccountInterface().getAuthorizedDevices(this, getContext(), (code, msg, data) -> {
            // On success, the switch takes the server state without animation and the list label
            // is shown. On any other code, the switch is forced off and the label hidden, while
            // the adapter keeps the rows it already had.
            if (CommonCode.COMMON_CODE_SUCCESS == code) {
                // A response with a null list leaves the previously loaded list in place, so that
                // list is shown again below.
                if (data.getList() != null) {
                    list = data.getList();
                }

                mSbDeviceSafetyAuthIsOpen.setCheckedNoAnimate(data.isOpenDeviceAuth());

                // 是否是当前登录设备
                if (list != null) {
                    // Moves the entry matching the current device id to the front. For example,
                    // with [A, B, C] and C current, at j = 2 C is removed and reinserted at 0,
                    // giving [C, A, B]. The entries it passes shift up by one and were already
                    // checked, so each original entry is compared once.
                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).getDeviceId().equals(AccountActivity.sCurrentDeviceId)) {
                            list.add(0, list.remove(j));
                        }
                    }
                }

                authDeviceListAdapter.setNewData(list);
                mTVAuthenticationDeviceList.setVisibility(View.VISIBLE);
            } else {
                mSbDeviceSafetyAuthIsOpen.setCheckedNoAnimate(false);

                mTVAuthenticationDeviceList.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void openAuth() {
        // requireNonNull throws if the fragment is no longer attached, and the catch logs that
        // instead of crashing.
        try {
            ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface().openDeviceAuthorized(this, Objects.requireNonNull(getContext()), (code, msg, data) -> {
                // The server message is shown whatever the code, and the list is reloaded so the
                // switch and rows match the server.
                SDToastUtils.showShortToast(msg);
                loadAuthDevices();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeAuth() {
        commonDialog.showTipsDialog(getContext(), R.string.identification, R.string.identification_close_tip,
                R.string.identification_close_button, R.string.identification_no_close_button, view -> {
                    // Only the left dialog button confirms closing. On success the rows are
                    // cleared and the label hidden; on failure neither changes.
                    if (view.getId() == com.welrozo.voip.R.id.mBtnDialogTipsLeft) {
                        ((AccountActivity) Objects.requireNonNull(getActivity())).getAccountInterface().closeDeviceAuthorized(this, Objects.requireNonNull(getContext()), (code, msg, data) -> {
                            if (code == CommonCode.COMMON_CODE_SUCCESS) {
                                authDeviceListAdapter.setNewData(null);
                                mTVAuthenticationDeviceList.setVisibility(View.INVISIBLE);
                            }
                        });
                    } else {
                        // Any other button cancels, so the switch the user just turned off is set
                        // back on.
                        mSbDeviceSafetyAuthIsOpen.setCheckedNoAnimate(true);
                    }
                    // Dismisses the dialog at once, before the close request has answered.
                    commonDialog.dismissDialog();
                });
    }

    /**
     * Passes the row position on so the rename screen can hand it back to the success listener,
     * along with the device id and the adapter's display name.
     */
    private void toRenameDevice(int position, RenameDeviceFragment.OnUpdateSuccessListener onUpdateSuccessListener) {
        DeviceInfoEntity deviceInfoEntity = authDeviceListAdapter.getItem(position);
        ((AccountActivity) getActivity()).getAccountFragmentHelper().showRenameDeviceFragment(this, position, deviceInfoEntity.getDeviceId(), authDeviceListAdapter.buildDeviceShowName(deviceInfoEntity), onUpdateSuccessListener);
    }

    /**
     * Set at declaration, so it already exists when initListener passes it on. index is the
     * position handed to the rename screen; that row is updated in memory and redrawn without a
     * new load.
     */
    private RenameDeviceFragment.OnUpdateSuccessListener onUpdateSuccessListener = (index, deviceName) -> {
        authDeviceListAdapter.getItem(index).setDeviceAlias(deviceName);
        authDeviceListAdapter.notifyItemChanged(index);
    };

    private void removeAuthorizedDevice(int position) {
        DeviceInfoEntity deviceInfoEntity = authDeviceListAdapter.getItem(position);

        // Captures the clicked position. On success that adapter row is removed; otherwise the
        // server message is shown and the row stays.
        UICallback<Void> mUICallback = new UICallback<Void>() {
            @Override
            public void onCallback(int code, String msg, Void map) {
                if (CommonCode.COMMON_CODE_SUCCESS == code) {
                    authDeviceListAdapter.remove(position);
                } else {
                    SDToastUtils.showShortToast(msg);
                }
            }
        };
        ((AccountActivity) getActivity()).getAccountInterface().removeAuthorizedDevice(this, getContext(), deviceInfoEntity.getDeviceId(), mUICallback);
    }
}
