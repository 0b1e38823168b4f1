package com.welbevia.push.work.locator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.util.Log;

import com.a1anwang.okble.beacon.OKBLEBeacon;
import com.a1anwang.okble.beacon.OKBLEBeaconManager;
import com.welbevia.push.UploadLocateService;
import com.welbevia.push.bean.BluetoothReading;
import com.welbevia.push.work.DaemonEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙灯生命周期
 */
public class BeaconLocator {

    private static final String TAG = "sj_keep_BeaconLocator";

    /**
     * 存储扫描到的beacon
     */
    private static List<BluetoothReading> bluetoothReadings = new ArrayList<>();

    private BluetoothAdapter.LeScanCallback mLeScanCallback;

    private ScanCallback mScanCallback;

     OKBLEBeaconManager beaconManager = null;

    /**
     * 开始扫描
     */
    public void startScan() {
        // Each scan starts from an empty list, so a send afterwards reports only beacons seen
        // since this call.
        initBluetoothReadings();
        beaconManager = new OKBLEBeaconManager(DaemonEnv.app);
        beaconManager.setBeaconScanCallback(beaconScanCallback);
        beaconManager.startScanBeacon();


    }

    OKBLEBeaconManager.OKBLEBeaconScanCallback beaconScanCallback = new OKBLEBeaconManager.OKBLEBeaconScanCallback()
    {
        @Override
        public void onScanBeacon(final OKBLEBeacon beacon)
        {
            //开发者在这里处理beacon

            Log.e("sj_keep_BeaconLocator"," scan:"+beacon.toString());

            BluetoothReading bluetoothReading = new BluetoothReading();
            bluetoothReading.setBluetoothAddress(beacon.getDevice().getAddress());
            bluetoothReading.setFriendlyName(beacon.getDevice().getName());
            // RSSI is narrowed to short to fit the reading's field.
            bluetoothReading.setRssi((short) beacon.getRssi());
            bluetoothReading.setBluetoothUUID(beacon.getUuid());
            // Major and minor are kept both as text in the device-class fields and as numbers
            // below.
            bluetoothReading.setMajorDeviceClass(beacon.getMajor()+"");
            bluetoothReading.setMinorDeviceClass(beacon.getMinor()+"");

            bluetoothReading.setMajor(beacon.getMajor());
            bluetoothReading.setMinor(beacon.getMinor());

            // Every callback appends a new reading, so the same beacon seen repeatedly shows up
            // once per sighting.
            bluetoothReadings.add(bluetoothReading);
            Log.i("sj_keep_BeaconLocator",
                    "onLeScan: address: " + bluetoothReading.getBluetoothAddress() +
                            ", uuid: " + bluetoothReading.getBluetoothUUID() +
                            ", major: " + bluetoothReading.getMajor() +
                            ", minor: " + bluetoothReading.getMinor() +
                            ", rssi: " + bluetoothReading.getRssi());
        }
    };

    /**
     * 停止扫描
     */
    public void stopScan() {
        // Skips stopping when startScan was never called; readings are kept for a later send.
        if(beaconManager!=null) {
            beaconManager.stopScan();
        }
    }

    /**
     * Clears the old list before replacing it, so any caller still holding the previous list also
     * sees it emptied.
     */
    private static void initBluetoothReadings() {
        if (bluetoothReadings != null)
            bluetoothReadings.clear();
        bluetoothReadings = new ArrayList<>();
    }

    public void sendBluetoothReadings(){
        Log.e("sj_keep_BeaconLocator","sendBluetoothReadings");

        // Nothing is uploaded when no beacon has been recorded.
        if(bluetoothReadings!=null&&bluetoothReadings.size()>0) {

            UploadLocateService.pushBleBeacons(bluetoothReadings);
        }else{
            Log.e("sj_keep_BeaconLocator","-----蓝牙个数---: 0");
        }
    }
}
