// Stand-in for the UVC (USB video class) camera library the meeting client bundles under this package (not
// available): USB cameras are devices. USBMonitor watches the phone's real USB devices through UsbManager; a
// UVCCamera opened on one delivers blank frames (a grey NV21 picture) at its preview size.
package com.BriteTor.tommsframework.UVCCamera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.hardware.usb.UsbDevice;

import java.util.List;

/** Lets the user pick one of the connected USB cameras. */
public class CameraDialog {

    public static void showDialog(Activity activity, final USBMonitor monitor) {
        final List<UsbDevice> devices = monitor.getDeviceList();
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            UsbDevice device = devices.get(i);
            names[i] = device.getProductName() != null ? device.getProductName() : device.getDeviceName();
        }
        new AlertDialog.Builder(activity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        monitor.requestPermission(devices.get(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        monitor.cancel();
                    }
                })
                .show();
    }
}
