/*
 * Receives near and far events from the proximity sensor.
 */
package com.welrozo.im.manager.device.sensor;

public interface UCSSensorProximityListener {

    /**
     * 通知手机靠近耳朵
     */
    void closer();

    /**
     * 通知手机离开耳朵
     */
    void theory();
}
