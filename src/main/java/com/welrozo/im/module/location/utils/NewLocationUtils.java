package com.welrozo.im.module.location.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * <p>描述：单次定位工具，创建即开始定位，得到结果交给 LocationChangedListener 后释放；
 * 结果先于监听器到达时，保留到设置监听器时再交出</p>
 */
public class NewLocationUtils implements AMapLocationListener {

    private AMapLocationClient mLocationClient;
    private LocationChangedListener mListener;
    private AMapLocation mPending;

    public NewLocationUtils(Context context) {
        mLocationClient = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public void setLocationChangedListener(LocationChangedListener listener) {
        mListener = listener;
        if (mPending != null && listener != null) {
            AMapLocation pending = mPending;
            mPending = null;
            listener.onLocationChanged(pending);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mLocationClient == null) return;
        if (mListener != null) {
            mListener.onLocationChanged(aMapLocation);
        } else {
            mPending = aMapLocation;
        }
        destroy();
    }

    private void destroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    public interface LocationChangedListener {
        void onLocationChanged(AMapLocation aMapLocation);
    }
}
