package com.welbevia.push;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;
import com.welbevia.push.config.ApiConfig;
import com.welbevia.push.base.RangePoint;
import com.welbevia.push.bean.BluetoothReading;
import com.welbevia.push.bean.UpdateLocationRequest;
import com.welbevia.push.util.GeoUtil;
import com.welbevia.push.util.PrefStore;
import com.welbevia.push.util.ServiceHelper2;
import com.welbevia.push.work.AbsWorkService;
import com.welbevia.push.work.DaemonEnv;
import com.vise.utils.assist.DateUtil;
import com.vise.utils.assist.StringUtil;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.List;

/**
 * Summary：上传Gps定位、蓝牙信息service.
 */
public class UploadLocateService extends AbsWorkService {

    /**
     * Holds the running service so static callers can restart location; it is cleared in
     * onServiceKilled.
     */
    public static UploadLocateService instance;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    public static RangePoint gpsRangePoint;
    public static RangePoint bleRangePoint;
    public static Double lastPushLatitude;
    public static Double lastPushLongitude;
    public static Double lastGpsLatitude;
    public static Double lastGpsLongitude;
    public static Double lastBleLatitude;
    public static Double lastBleLongitude;
    private static UpdateLocationRequest gpsUploadRequest;
    private static UpdateLocationRequest bleUploadRequest;
    private static String lastAddress = "";
    private static String placeholderText = "";
    private static boolean gpsPromptShown = false;
    private static boolean bluetoothPromptShown = false;

    //是否 任务完成, 不再需要服务运行?
    @Override
    public Boolean needStartWorkService() {
        // Always true, so the work service is never considered finished.
        return true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i("sj_keep_UpLocService", "启动GPS定位service");
        // Expects the "data" extra to be an UpdateLocationRequest; a missing extra leads to a
        // NullPointerException on the next line.
        gpsUploadRequest = (UpdateLocationRequest) intent.getSerializableExtra("data");
        // The BLE request copies coordinates and credentials from the GPS request, so both start
        // with the same user identity.
        bleUploadRequest = new UpdateLocationRequest();
        if (gpsUploadRequest.getLat() != null) {
            bleUploadRequest.setLat(new Double(gpsUploadRequest.getLat()));
        }
        if (gpsUploadRequest.getLng() != null) {
            bleUploadRequest.setLng(new Double(gpsUploadRequest.getLng()));
        }
        bleUploadRequest.setUserNumber(gpsUploadRequest.getUserNumber());
        bleUploadRequest.setToken(gpsUploadRequest.getToken());
        ServiceHelper2.ensureRunning(this);
        Log.i("sj_keep_UpLocService", " userNumber " + gpsUploadRequest.getUserNumber() +
                "token" + gpsUploadRequest.getToken());
        DaemonEnv.setUploadLocateService(this);
        instance = this;

        // Each start builds a new location client, replacing the previous one.
        initLocation();
        startLocation();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void startWork() {
        Log.i("sj_keep_UpLocService", "startWork");
        // 重新初始化并启动定位
        initLocation();
        startLocation();
    }

    public boolean startLocationFromOutside() {
        Log.i("sj_keep_UpLocService", "startLocationForUpperSystem");
        try {
            initLocation();
            startLocation();
        } catch (Exception e) {
            Log.e("sj_keep_UpLocService", "exception", e);
        }
        // Returns true even when starting location threw.
        return true;
    }

    //WorkerService 是否运行着, true: 正在运行， false: 没有运行
    @Override
    public Boolean isWorkRunning() {
        // Work counts as running only while the AMap client has been created and started.
        if (locationClient != null && locationClient.isStarted()) {
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    @Override
    public IBinder onBindService(Intent intent, Void alwaysNull) {
        // The binder comes from a fresh Messenger on each bind, and its handler processes no
        // messages.
        return new Messenger(new Handler()).getBinder();
    }

    @Override
    public void onServiceKilled() {
        Log.d("sj_keep_UpLocService", "onServiceKilled");
        instance = null;
    }

    @Override
    public void stopWork() {

    }

    /**
     * Replaces any previous client without stopping it.
     */
    private void initLocation() {
        Log.i("sj_keep_UpLocService", " initLocation ");
        // 初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = createLocationOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }


    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否gps优先
        option.setGpsFirst(false);
        // 设置网络请求超时时间
        option.setHttpTimeOut(30000);
        // 设置发送定位请求的时间间隔
        option.setInterval(1000 * 10);
        option.setNeedAddress(true);
        // Continuous mode is needed because upload checks run on every fix.
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // A static call that sets the protocol for all AMap clients in the process, not just this
        // option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // 设置是否使用传感器
        option.setSensorEnable(false);
        // 设置是否开启wifi扫描
        option.setWifiScan(true);
        // 设置是否开启缓存
        option.setLocationCacheEnable(true);
        return option;
    }

    public void startLocation() {
        Log.i("sj_keep_UpLocService", " startLocation ");
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {

            try {
                // The external listener in the finally block still receives null and failed
                // locations.
                if (null != location) {
                    StringBuffer sb = new StringBuffer();
                    if (location.getErrorCode() == 0) {
                        sb.append("定位成功" + "\n");
                        // 可在其中获取amapLocation获取相应内容。
                        sb.append("定位类型: " + location.getLocationType() + "\n");// 获取当前定位结果来源，如网络定位结果，详见定位类型表
                        sb.append("经    度    : " + location.getLongitude() + "\n");// 获取经度
                        sb.append("纬    度    : " + location.getLatitude() + "\n");// 获取纬度
                        sb.append("精    度    : " + location.getAccuracy() + "米" + "\n");// 获取精度信息
                        sb.append("提供者    : " + location.getProvider() + "\n");// 地址提供者
                        sb.append("速    度    : " + location.getSpeed() + "米/秒" + "\n");// 速度
                        sb.append("角    度    : " + location.getBearing() + "\n");// 角度
                        sb.append("星    数    : " + location.getSatellites() + "\n");// 获取当前卫星数
                        sb.append("国    家    : " + location.getCountry() + "\n");// 国家信息
                        sb.append("省            : " + location.getProvince() + "\n");// 省信息
                        sb.append("市            : " + location.getCity() + "\n");// 城市信息
                        sb.append("城市编码 : " + location.getCityCode() + "\n");// 城市编码
                        sb.append("区            : " + location.getDistrict() + "\n");// 区县信息
                        sb.append("区域 码   : " + location.getAdCode() + "\n");// 地区区域编码
                        sb.append("地    址    : " + location.getAddress() + "\n");// 地址信息
                        sb.append("地    址    : " + location.getDescription() + "\n");// 位置描述信息
                        sb.append("兴趣点    : " + location.getPoiName() + "\n");// 兴趣点

                        sb.append("定位时间: " + DateUtil.getYmdhms(location.getTime()) + "\n");
                        // A successful fix resets the flag, so the location prompt can show again
                        // after the next GPS-off failure.
                        gpsPromptShown = false;

                        // 通过接口, 向服务器, 上传GPS信息
                        handleLocation(location);
                        Log.d("sj_keep_UpLocService", sb.toString() + "");
                    } else {
                        sb.append("定位失败" + "\n");
                        sb.append("错误码:" + location.getErrorCode() + "\n");
                        sb.append("错误信息:" + location.getErrorInfo() + "\n");
                        sb.append("错误描述:" + location.getLocationDetail() + "\n");
                        // Within the failure branch, status 2 triggers the settings prompt only
                        // once until a successful fix resets the flag. The early return skips the
                        // failure log, but the finally block still forwards the location.
                        if (location.getLocationQualityReport().getGPSStatus() == AMapLocationQualityReport.GPS_STATUS_OFF) {
                            if (!gpsPromptShown) {
                                gpsPromptShown = true;
                                promptEnableLocation();
                                return;
                            }
                        }
                        Log.d("sj_keep_UpLocService", sb.toString() + "");


                    }

                } else {
                    Log.e("sj_keep_UpLocService", "定位失败");
                }
            } catch (Exception e) {
                Log.e("sj_keep_UpLocService", "exception", e);
            } finally {
                try {
                    // Runs whether processing succeeded or threw, and its own exceptions are
                    // logged so they never escape the listener.
                    if (DaemonEnv.AMAP_LISTENER != null) {
                        DaemonEnv.AMAP_LISTENER.onLocationChanged(location);
                    }
                } catch (Exception e) {
                    Log.e("sj_keep_UpLocService", "exception", e);
                }
            }
        }

    };

    @SuppressLint("MissingPermission")
    public void handleLocation(AMapLocation location) {

        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Asks to enable Bluetooth only once per process; the flag is never reset, and location
        // handling continues without it.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            if (!bluetoothPromptShown) {
                bluetoothPromptShown = true;
                Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);
            }
        }
        // The queries are asynchronous, so checkGpsPush below uses the range point from an earlier
        // response, not from this location.
        queryGpsRangePoints(location);
        queryBleRangePoints(location.getLatitude(), location.getLongitude());
        checkGpsPush(location);
    }

    public static void restartGpsLocation() {
        Log.e("sj_keep_UpLocService", "restartGpsLocation");
        if (instance == null) {
            Log.e("sj_keep_UpLocService", "updatePoiList: UploadLocationService is killed");
            // With no live instance the service is started again instead of restarted in place.
            DaemonEnv.startServiceSafelyWithData(DaemonEnv.activity, UploadLocateService.class);
        } else {
            instance.startWork();
        }
    }

    /**
     * 查询 GPS推送点
     *
     * @param location 定位结果
     */
    public static void queryGpsRangePoints(AMapLocation location) {
        // Replaces the request on every call, including when the location is null, so the token
        // and user number from onStartCommand are dropped unless PrefStore supplies them.
        gpsUploadRequest = new UpdateLocationRequest();
        if(location == null) {
            Log.e("sj_keep_UpLocService", "updatePoiList: mLocation is null, return");
            return;
        }
        gpsUploadRequest.setLat(location.getLatitude());
        gpsUploadRequest.setLng(location.getLongitude());
        gpsUploadRequest.setPushType(1);
        String token = PrefStore.getInstance().getString("userToken");
        String userNumber = PrefStore.getInstance().getString("userNumber");
        if(!TextUtils.isEmpty(token)) {
            gpsUploadRequest.setToken(token);
        }
        if(!TextUtils.isEmpty(userNumber)) {
            gpsUploadRequest.setUserNumber(userNumber);
        }
        // Without a token nothing is sent and the last query position stays unchanged.
        if(TextUtils.isEmpty(gpsUploadRequest.getToken())) {
            Log.e("sj_keep_UpLocService", "updatePoiList: token is null, return");
            return;
        }
        if (lastGpsLatitude != null && lastGpsLongitude != null) {
            double distance = GeoUtil.calculateDistance(
                    gpsUploadRequest.getLng(), gpsUploadRequest.getLat(),
                    lastGpsLongitude, lastGpsLatitude);
            Log.d("sj_keep_UpLocService", "移动距离" + distance + "移动距离限制：200"
                    + "lastUpdateGpsPos:" + lastGpsLongitude + "," + lastGpsLatitude);
            // Skips the query while within 200 m of the last successful query position. A failed
            // request leaves that position alone, so the next fix retries.
            if (distance < 200.0) {
                Log.e("sj_keep_UpLocService", "移动距离" + distance + " 小于 200 return!!");
                return;
            }
        }
        Log.v("sj_keep_UpLocService", "查询推送点url：" + ApiConfig.getBaseUrl()
                + "/api/queryRangePoints" + gpsUploadRequest.getJson());
        ViseHttp.POST("/api/queryRangePoints")
                .baseUrl(ApiConfig.getBaseUrl())
                .setJson(gpsUploadRequest.getJson())
                .request(new ACallback<RangePoint>() {
                    @Override
                    public void onSuccess(RangePoint data) {
                        handleRangePoint(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.d("sj_keep_UpLocService", "查询推送点：request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }

                    public void handleRangePoint(RangePoint rangePointGps) {
                        Log.d("sj_keep_UpLocService", "查询推送点：request onSuccess!" + rangePointGps);
                        gpsRangePoint = rangePointGps;
                        // The position is recorded only on success, which makes it the reference
                        // point for the 200 m throttle.
                        lastGpsLatitude = location.getLatitude();
                        lastGpsLongitude = location.getLongitude();
                    }
                });
    }

    /**
     * 查询蓝牙推送点
     * @param latitude 纬度
     * @param longitude 经度
     */
    public static void queryBleRangePoints(double latitude, double longitude) {
        // A fresh request, so the null check below never fires, and credentials come only from
        // PrefStore.
        bleUploadRequest = new UpdateLocationRequest();
        if(bleUploadRequest == null) {
            Log.e("sj_keep_UpLocService", "updatePoiList: updateLocationForBleRequest is null");
            return;
        }
        bleUploadRequest.setLat(latitude);
        bleUploadRequest.setLng(longitude);
        bleUploadRequest.setPushType(0);
        String token = PrefStore.getInstance().getString("userToken");
        String userNumber = PrefStore.getInstance().getString("userNumber");
        if(!TextUtils.isEmpty(token)) {
            bleUploadRequest.setToken(token);
        }
        if(!TextUtils.isEmpty(userNumber)) {
            bleUploadRequest.setUserNumber(userNumber);
        }
        // Unlike the GPS query, lastBleLatitude and lastBleLongitude are never assigned here, so
        // this throttle is inactive.
        if (lastBleLatitude != null && lastBleLongitude != null) {
            double distance = GeoUtil.calculateDistance(
                    bleUploadRequest.getLng(), bleUploadRequest.getLat(),
                    lastBleLongitude, lastBleLatitude);
            // Unlike the GPS path, this query is sent even without a token.
            if (distance < 200.0) {
                Log.d("sj_keep_UpLocService", "移动距离" + distance + " 小于 200");
                return;
            }
        }
        Log.v("sj_keep_UpLocService", "查询蓝牙推送点url：" + ApiConfig.getBaseUrl()
                + "/api/queryRangePoints" + bleUploadRequest.getJson());
        ViseHttp.POST("/api/queryRangePoints")
                .baseUrl(ApiConfig.getBaseUrl())
                .setJson(bleUploadRequest.getJson())
                .request(new ACallback<RangePoint>() {
                    @Override
                    public void onSuccess(RangePoint data) {
                        handleRangePoint(data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.d("sj_keep_UpLocService", "查询蓝牙推送点：request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }

                    public void handleRangePoint(RangePoint rangePointBle) {
                        Log.d("sj_keep_UpLocService", "查询蓝牙推送点：request onSuccess!" + rangePointBle);
                        bleRangePoint = rangePointBle;
                    }
                });
    }

    public void checkGpsPush(AMapLocation location) {

        // 1. 距离上一次推送值, 的 推送比较精度, 判断不用处理的场合
        if (lastPushLatitude != null && lastPushLongitude != null
                && !(GeoUtil.calculateDistance(lastPushLongitude, lastPushLatitude,
                location.getLongitude(),
                location.getLatitude()) > 5.0)) {
            Log.e("sj_keep_UpLocService", "GPS推送：位置变化不超过范围，不检查推送");
            return;
        }

        // 2. 检查推送点集合, 是否有 此次定位数据落在推送点的推送半径内, 判断要推送的场合
        if (gpsRangePoint != null && gpsRangePoint.canUpload(location.getLongitude(), location.getLatitude())) {
            pushGpsLocation(location);
        } else {
            Log.e("sj_keep_UpLocService", "GPS推送：附近没有推送点，不推送");
        }
    }

    public static void pushGpsLocation(AMapLocation location) {
        // Repeats the range check because this method is public and static, so it may be called
        // directly.
        if (gpsRangePoint == null || !gpsRangePoint.canUpload(location.getLongitude(), location.getLatitude())) {
            Log.d("sj_keep_UpLocService", "未满足推送条件");
            return;
        }
        // Mutates the shared request built by the last GPS query, which keeps its token and user
        // number.
        gpsUploadRequest.setLat(location.getLatitude());
        gpsUploadRequest.setLng(location.getLongitude());
        gpsUploadRequest.setPushType(1);
        Log.i("sj_keep_UpLocService", "开始准备上报:" + gpsUploadRequest.getJson());
        ViseHttp.POST("/api/pushBySdk")
                .baseUrl(ApiConfig.getBaseUrl())
                .setJson(gpsUploadRequest.getJson())
                .request(new ACallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePushResult((String) data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.d("sj_keep_UpLocService", "request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }

                    public void handlePushResult(String result) {
                        // Only the address is recorded after a successful push; lastPushLatitude
                        // and lastPushLongitude are not updated here.
                        lastAddress = location.getAddress();
                        Log.d("sj_keep_UpLocService", "request onSuccess!" + result);
                    }
                });
    }
    public static BluetoothReading findMatchingBeacon(List<BluetoothReading> btReadings, RangePoint rangePointBle) {
        // Only a response with code 200 and a non-empty list can produce a match.
        if (rangePointBle == null || rangePointBle.getCode() != 200
                || rangePointBle.getData() == null || rangePointBle.getData().isEmpty()) {
            Log.e("sj_keep_UpLocService", "canPushForBle: rangePointBle is " + rangePointBle);
            if (rangePointBle != null) {
                Log.e("sj_keep_UpLocService", "canPushForBle: rangePointBle is error "
                        + "rangePointBle.getCode() " + rangePointBle.getCode()
                        + " rangePointBle.getData() " + rangePointBle.getData() );
                if (rangePointBle.getData() != null) {
                    Log.e("sj_keep_UpLocService", "rangePointBle.getData().size "
                            + rangePointBle.getData().size());
                }
            }
            return null;
        }
        BluetoothReading maxRssiBt = null;
        for (RangePoint.DataBean data : rangePointBle.getData()) {
            for (BluetoothReading bluetoothReading : btReadings) {
                // Entries missing UUID, major or minor, or a reading without a UUID, are skipped
                // rather than matched.
                if (StringUtil.isBlank(data.getUuid())
                        || StringUtil.isBlank(data.getMajor())
                        || StringUtil.isBlank(data.getMinor())
                        || StringUtil.isBlank(bluetoothReading.getBluetoothUUID())) {
                    continue;
                }
                // UUIDs are compared ignoring case, while major and minor are compared as decimal
                // strings. RSSI values of 0 and 255 are treated as invalid readings.
                if (data.getUuid().equalsIgnoreCase(bluetoothReading.getBluetoothUUID())
                        && data.getMajor().equals(""+bluetoothReading.getMajor())
                        && data.getMinor().equals(""+bluetoothReading.getMinor())
                        && bluetoothReading.getRssi() != 0 && bluetoothReading.getRssi() !=255) {
                    // The reading must be stronger than the point's trigger RSSI. For example, -60
                    // passes against a trigger of -70.
                    if (bluetoothReading.getRssi() > data.getTriggerRssi()) {
                        if (maxRssiBt == null) {
                            maxRssiBt = bluetoothReading;
                        } else if (maxRssiBt.getRssi() < bluetoothReading.getRssi()){
                            maxRssiBt = bluetoothReading;
                        }
                        Log.i("sj_keep_UpLocService", "found ble "
                                + bluetoothReading.getBluetoothUUID()
                                + " " + bluetoothReading.getMajor()
                                + " " + bluetoothReading.getMinor());

                    }


                }
            }
        }
        if (maxRssiBt != null) {
            Log.i("sj_keep_UpLocService", "found ble max" + maxRssiBt.getBluetoothUUID() + " " + maxRssiBt.getMajor()
                    + " " + maxRssiBt.getMinor());
            return maxRssiBt;
        } else {
            Log.e("sj_keep_UpLocService", "canPushForBle: 未找到有效的beacon，不推送");
            return null;
        }
    }

    /**
     * Relies on bleUploadRequest having been set by onStartCommand or a BLE query; otherwise it is
     * null.
     */
    public static void pushBleBeacons(List<BluetoothReading> btReadings) {
        // 1. 找到需要推送蓝牙信号
        BluetoothReading bluetoothReadingFound = findMatchingBeacon(btReadings, bleRangePoint);

        // 2. 蓝牙信号找到, 发起推送
        if (bluetoothReadingFound != null) {
            bleUploadRequest.setPushType(0);
            bleUploadRequest.setUuid(bluetoothReadingFound.getBluetoothUUID());
            bleUploadRequest.setMajor("" + bluetoothReadingFound.getMajor());
            bleUploadRequest.setMinor("" + bluetoothReadingFound.getMinor());
            // The full reading list is sent along with the matched beacon.
            bleUploadRequest.setBtList(btReadings);
            Log.i("sj_keep_UpLocService", "开始准备上报:" + bleUploadRequest.getJson());
            ViseHttp.POST("/api/pushBySdk")
                    .baseUrl(ApiConfig.getBaseUrl())
                    .setJson(bleUploadRequest.getJson())
                    .request(new ACallback() {
                        @Override
                        public void onSuccess(Object data) {
                            handlePushResult((String) data);
                        }

                        @Override
                        public void onFail(int errCode, String errMsg) {
                            Log.d("sj_keep_UpLocService", "request errorCode:" + errCode + ",errorMsg:" + errMsg);
                        }

                        public void handlePushResult(String result) {
                            Log.d("sj_keep_UpLocService", "request onSuccess!" + result);
                        }
                    });
            return;
        }

        // 3. 找不到需要推送的蓝牙信号, 不推送
        if (bleRangePoint != null
                && bleRangePoint.getCode() == 200
                && bleRangePoint.getData() != null
                && !bleRangePoint.getData().isEmpty()  ) {
            Log.d("sj_keep_UpLocService", "不满足推送条件!");
            return;
        }

        // 4. 未从接口拿到蓝牙推送点, 发起非精确蓝牙推送
        bleUploadRequest.setPushType(0);
        bleUploadRequest.setBtList(btReadings);
        Log.i("sj_keep_UpLocService", "开始准备上报:" + bleUploadRequest.getJson());
        ViseHttp.POST("/api/pushBySdk")
                .baseUrl(ApiConfig.getBaseUrl())
                .setJson(bleUploadRequest.getJson())
                .request(new ACallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePushResult((String) data);
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        Log.d("sj_keep_UpLocService", "request errorCode:" + errCode + ",errorMsg:" + errMsg);
                    }

                    public void handlePushResult(String result) {
                        Log.d("sj_keep_UpLocService", "request onSuccess!" + result);
                    }
                });

    }

    private void promptEnableLocation(){
        Toast.makeText(getApplicationContext(),
                "本应用需要获取地理位置，请打开获取位置的开关",
                Toast.LENGTH_LONG)
                .show();
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
