/*
 * Turns proximity sensor readings into near and far callbacks on one optional listener. register
 * and unregister pass the same cached SensorEventListener to UCSSensorManager, and each reading is
 * routed to closer or theory.
 */
package com.welrozo.im.manager.device.sensor;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * <p/>
 * 感应器--管理，目前只监听距离的变化
 */
public class UCSSensorProximityManager {


    private UCSSensorManager mUCSSensorManager;

    private UCSSensorProximityListener mUCSSensorManagerListener;
    private SensorEventListener mSensorEventListener;

    public UCSSensorProximityManager(Application application) {
        mUCSSensorManager = new UCSSensorManager(application);
    }

    /**
     * Only one listener is kept; setting another replaces it, and null silences events.
     */
    public void setUCSSensorManagerListener(UCSSensorProximityListener listener) {
        this.mUCSSensorManagerListener = listener;
    }

    public void register() {
        mUCSSensorManager.register(getSensorEventListener(), Sensor.TYPE_PROXIMITY);
    }

    public void unregister() {
        mUCSSensorManager.unregister(getSensorEventListener());
    }

    /**
     * The cache matters: unregister must pass the exact instance that register used, or the
     * registered listener would stay attached.
     */
    private SensorEventListener getSensorEventListener() {
        if (mSensorEventListener == null) {
            mSensorEventListener = createSensorEventListener();
        }
        return mSensorEventListener;
    }

    private void closer() {
        if (mUCSSensorManagerListener != null) {
            mUCSSensorManagerListener.closer();
        }
    }

    private void theory() {
        if (mUCSSensorManagerListener != null) {
            mUCSSensorManagerListener.theory();
        }
    }

    private SensorEventListener createSensorEventListener() {
        return new SensorEventListener() {
            // A distance of exactly 0.0 counts as near; any other value, for example 5.0, goes to
            // theory.
            @Override
            public void onSensorChanged(SensorEvent event) {
                //如果手机靠近
                if (event.values[0] == 0.0) {
                    closer();
                } else {
                    theory();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {

            }
        };
    }
}
