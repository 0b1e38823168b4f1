/*
 * Requests the Bluetooth headset profile proxy from the default adapter and passes its arrival and
 * loss to an optional listener. connect only starts the request. The proxy arrives later through
 * profileListener, which stores it in headset and then calls the listener, so a listener set after
 * that event misses it.
 */
package com.BriteTor.tommsframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

public class HeadsetManager {
    private Context context = null;
    private BluetoothHeadset headset = null;
    private HeadsetListener listener = null;

    public interface HeadsetListener{
        void onHeadsetConnected(BluetoothHeadset headset);
        void onHeadsetDisconnected();
    }

    public HeadsetManager(Context context){
        this.context = context;
    }

    public void setListener(HeadsetListener listener){
        this.listener = listener;
    }

    public boolean isBluetoothEnabled(){
        // getDefaultAdapter returns null on devices without Bluetooth. That reads as disabled here
        // and makes connect and disconnect do nothing.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return (mBluetoothAdapter != null) && mBluetoothAdapter.isEnabled();
    }

    public void connect(){
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(mBluetoothAdapter != null){
            mBluetoothAdapter.getProfileProxy(this.context, profileListener, BluetoothProfile.HEADSET);
        }
    }

    private BluetoothProfile.ServiceListener profileListener = new BluetoothProfile.ServiceListener(){
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            // Only HEADSET profile events are handled; all others are ignored.
            if (profile == BluetoothProfile.HEADSET) {
                headset = (BluetoothHeadset) proxy;

                if(listener != null)
                    listener.onHeadsetConnected(headset);
            }
        }

        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                headset = null;

                if(listener != null)
                    listener.onHeadsetDisconnected();
            }
        }
    };

    /**
     * Closes the given proxy for the HEADSET profile; a null proxy is ignored.
     */
    public void disconnect(BluetoothProfile headset_profile){
        if(headset_profile == null)
            return;
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        if(mBluetoothAdapter != null){
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset_profile);
        }
    }
}
