/*
 * Tracks Bluetooth link events and answers queries about connected Bluetooth profiles. The
 * constructor registers a receiver on the Application for ACL connect and disconnect broadcasts.
 * Each broadcast is passed to every listener stored under a string tag, with true for connect and
 * false for disconnect. The profile queries read the default adapter on each call, so they reflect
 * the adapter at that moment rather than a cached value. reset only empties the listener map; the
 * receiver stays registered.
 */
package com.welrozo.im.manager.device.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welrozo.im.sdk.cache.ICacheInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>管理蓝牙设备相关的类</p>
 */
public class BluetoothDeviceManager implements ICacheInfo {

    private Application mApplication;

    /**
     * 状态改变监听器
     */
    private Map<String, BluetoothDeviceListener> mBluetoothDeviceListenerMap = null;


    /**
     * The mainBroadcastReceiver field is already set when this body runs, because Java runs field
     * initializers before the constructor body, so events start as soon as the manager exists.
     */
    public BluetoothDeviceManager(Application application){
        mApplication = application;
       mBluetoothDeviceListenerMap = new HashMap<>();
        //注册广播接收器，监听蓝牙连接状态的变化
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mApplication.registerReceiver(mainBroadcastReceiver, intentFilter);
    }

    @Override
    public void reset() {
       // Listeners are removed but the receiver is not unregistered, so later ACL events still
       // reach notifyChange, which returns early on the empty map.
       mBluetoothDeviceListenerMap.clear();
    }

    /**
     * 通知蓝牙连接状态发生改变
     * @param connect  是否连接上蓝牙设备
     */
    private void notifyChange(boolean connect){
        if(mBluetoothDeviceListenerMap == null || mBluetoothDeviceListenerMap.size() == 0) return;

        // Loops over a copy of the map, so a listener that calls addListener or removeListener
        // inside changeConnect does not disturb the loop.
        for (BluetoothDeviceListener listener: new HashMap<>(mBluetoothDeviceListenerMap).values()) {
            listener.changeConnect(connect);
        }
    }
    /**
     * 判断用户当前是否连接了蓝牙输出设备
     *
     * @return 返回结果
     */
    public boolean isBluetoothConnectedAudioOutDevice() {
        // A2DP is checked against this adapter, and headset through the no-argument overload,
        // which fetches the default adapter again. Either profile in STATE_CONNECTED gives true; a
        // missing or disabled adapter gives false.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnable = adapter != null && adapter.isEnabled();
        if (!isEnable) {
            return false;
        }
        return isConnectA2DP(adapter) || isConnectHeadset();
    }


    /**
     * 判断用户当前是连接了A2DP设备
     *
     * @return 返回值
     */
    public boolean isConnectA2DP() {
        return isConnectByProfile(BluetoothProfile.A2DP);
    }

    /**
     * 判断用户当前是否连接了Headset设备
     *
     * @return 返回值
     */
    public boolean isConnectHeadset() {
        return isConnectByProfile(BluetoothProfile.HEADSET);
    }

    /**
     * 判断用户当前是连接了Health设备
     *
     * @return 返回值
     */
    public boolean isConnectHealth() {
        return isConnectByProfile(BluetoothProfile.HEALTH);
    }

    /**
     * 判断是否A2DP设备连接
     *
     * @param adapter 系统蓝牙Adapter
     * @return true or false
     */
    private boolean isConnectA2DP(BluetoothAdapter adapter) {
        return isConnectByProfile(adapter, BluetoothProfile.A2DP);
    }

    /**
     * 判断是否Headset设备连接
     *
     * @param adapter 系统蓝牙Adapter
     * @return true or false
     */
    private boolean isConnectHeadset(BluetoothAdapter adapter) {
        return isConnectByProfile(adapter, BluetoothProfile.HEADSET);
    }

    /**
     * 判断是否Health设备连接
     *
     * @param adapter 系统蓝牙Adapter
     * @return true or false
     */
    private boolean isConnectHealth(BluetoothAdapter adapter) {
        return isConnectByProfile(adapter, BluetoothProfile.HEALTH);
    }

    /**
     * 判断是否某种设备连接
     *
     * @param adapter 系统蓝牙Adapter
     * @param profile 设备代码
     * @return true or false
     */
    private boolean isConnectByProfile(BluetoothAdapter adapter, int profile) {
        // Callers pass an adapter already checked for null and enabled. Only STATE_CONNECTED
        // counts, so a profile that is still connecting or is disconnecting reads as not
        // connected.
        return adapter.getProfileConnectionState(profile) == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 判断是否某种设备连接
     *
     * @param profile 设备代码
     * @return true or false
     */
    private boolean isConnectByProfile(int profile) {
        // getDefaultAdapter() returns null on devices without Bluetooth, which is treated as
        // not enabled.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isEnable = adapter != null && adapter.isEnabled();
        if (!isEnable) {
            return false;
        }
        return adapter.getProfileConnectionState(profile) == BluetoothProfile
                .STATE_CONNECTED;
    }

    /**
     * 是否存在蓝牙类型的网络信息
     */
    public boolean isConnectPhone() {
        // Gives true whenever the system reports any NetworkInfo for the Bluetooth network type;
        // the connected state of that info is not examined.
        ConnectivityManager connectivityManager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH);
        return activeNetworkInfo != null;
    }

    /**
     * 找蓝牙设备连接状态发生改变
     */
    private BroadcastReceiver mainBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // ACL events arrive per remote device, so connecting two devices notifies the
            // listeners twice with true.
            if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                notifyChange(true);
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                notifyChange(false);
            }
        }
    };

    public void addListener(String tag,BluetoothDeviceListener listener){
        if(tag == null) return;
        // A second call with the same tag replaces the earlier listener; a null tag is ignored.
        mBluetoothDeviceListenerMap.put(tag,listener);
    }

    public void removeListener(String tag){
        // A null or unknown tag does nothing.
        if(tag != null && mBluetoothDeviceListenerMap.containsKey(tag)){
            mBluetoothDeviceListenerMap.remove(tag);
        }
    }
}
