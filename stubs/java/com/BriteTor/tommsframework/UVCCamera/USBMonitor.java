// Stand-in for the UVC (USB video class) camera library the meeting client bundles under this package (not
// available): USB cameras are devices. USBMonitor watches the phone's real USB devices through UsbManager; a
// UVCCamera opened on one delivers blank frames (a grey NV21 picture) at its preview size.
package com.BriteTor.tommsframework.UVCCamera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class USBMonitor {

    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel();
    }

    /** An opened USB device, handed to UVCCamera.open. */
    public static class UsbControlBlock {
        private final UsbDevice device;

        UsbControlBlock(UsbDevice device) {
            this.device = device;
        }

        public UsbDevice getDevice() {
            return device;
        }
    }

    private final Context context;
    private final OnDeviceConnectListener listener;
    private final UsbManager usbManager;
    private List<DeviceFilter> filters = new ArrayList<>();
    private boolean registered = false;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (device == null || !matches(device)) {
                return;
            }
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                listener.onAttach(device);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())) {
                listener.onDisconnect(device, new UsbControlBlock(device));
                listener.onDettach(device);
            }
        }
    };

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public void setDeviceFilter(List<DeviceFilter> filters) {
        this.filters = filters == null ? new ArrayList<DeviceFilter>() : filters;
    }

    private boolean matches(UsbDevice device) {
        if (filters.isEmpty()) {
            return true;
        }
        for (DeviceFilter filter : filters) {
            if (filter.matches(device)) {
                return true;
            }
        }
        return false;
    }

    public void register() {
        if (!registered) {
            IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public void destroy() {
        unregister();
    }

    /** The connected USB devices that pass the filters. */
    public List<UsbDevice> getDeviceList() {
        List<UsbDevice> list = new ArrayList<>();
        if (usbManager != null) {
            for (UsbDevice device : usbManager.getDeviceList().values()) {
                if (matches(device)) {
                    list.add(device);
                }
            }
        }
        return list;
    }

    public int getDeviceCount() {
        return getDeviceList().size();
    }

    /** Opens a device the user picked and hands it to the listener. */
    public void requestPermission(UsbDevice device) {
        listener.onConnect(device, new UsbControlBlock(device), true);
    }

    void cancel() {
        listener.onCancel();
    }
}
