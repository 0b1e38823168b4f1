/*
 * Thin wrapper that registers and unregisters sensor listeners on the system SensorManager, which
 * it fetches lazily from the Application on first use.
 */
package com.welrozo.im.manager.device.sensor;

import android.app.Application;
import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class UCSSensorManager {

    private Application mApplication;
    private SensorManager mSensorManager;

    public UCSSensorManager(Application application){
        mApplication = application;
    }

    /**
     * 注册传感器
     * @param listener
     * @param type		传感器类型
     */
    public void register(SensorEventListener listener,int type){
        // Uses the default sensor of the requested type at SENSOR_DELAY_UI; the boolean returned
        // by registerListener is discarded.
        getSensorManager().registerListener(listener,getSensorManager().getDefaultSensor(type), SensorManager.SENSOR_DELAY_UI);
    }

    /**
     * 注销
     * @param listener
     */
    public void unregister(SensorEventListener listener){
        // Removes the listener from every sensor it was registered on.
        getSensorManager().unregisterListener(listener);
    }

    private SensorManager getSensorManager(){
        if(mSensorManager == null){
            mSensorManager = (SensorManager) mApplication.getSystemService(Context.SENSOR_SERVICE);
        }
        return mSensorManager;
    }
}
