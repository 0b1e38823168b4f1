// Stand-in for the UVC (USB video class) camera library the meeting client bundles under this package (not
// available): USB cameras are devices. USBMonitor watches the phone's real USB devices through UsbManager; a
// UVCCamera opened on one delivers blank frames (a grey NV21 picture) at its preview size.
package com.BriteTor.tommsframework.UVCCamera;

public class Size {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
