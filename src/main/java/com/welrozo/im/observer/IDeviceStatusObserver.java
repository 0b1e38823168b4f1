/*
 * Callback that receives a device type together with its new status code.
 */
package com.welrozo.im.observer;

public interface IDeviceStatusObserver {
    void deviceStatusUpdate(int deviceType, int status);
}
