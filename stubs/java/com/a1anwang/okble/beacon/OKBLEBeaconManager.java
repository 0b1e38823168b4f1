// Stand-in for the OKBLE library (com.a1anwang.okble, not served; a Bluetooth device): scans with the
// platform's Bluetooth LE scanner and reports each advertisement in the iBeacon form (Apple company id 0x004C,
// type 0x02, length 0x15, then a 16-byte proximity UUID, 2-byte major, 2-byte minor, 1-byte measured power).
// Without Bluetooth LE, or with Bluetooth off, the scan finds nothing.
package com.a1anwang.okble.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.util.Log;

import java.util.Locale;

public class OKBLEBeaconManager {

    private static final String TAG = "OKBLEBeaconManager";
    private static final int APPLE_COMPANY_ID = 0x004C;

    public interface OKBLEBeaconScanCallback {
        void onScanBeacon(OKBLEBeacon beacon);
    }

    private final Context mContext;
    private OKBLEBeaconScanCallback mCallback;
    private BluetoothLeScanner mScanner;

    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            OKBLEBeacon beacon = parse(result);
            if (beacon != null && mCallback != null) {
                mCallback.onScanBeacon(beacon);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.w(TAG, "scan failed: " + errorCode);
        }
    };

    public OKBLEBeaconManager(Context context) {
        mContext = context;
    }

    public void setBeaconScanCallback(OKBLEBeaconScanCallback callback) {
        mCallback = callback;
    }

    public void startScanBeacon() {
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.w(TAG, "Bluetooth is off or missing; no beacon scan");
            return;
        }
        mScanner = adapter.getBluetoothLeScanner();
        if (mScanner == null) {
            return;
        }
        try {
            mScanner.startScan(mScanCallback);
        } catch (SecurityException e) {
            Log.w(TAG, "no Bluetooth scan permission", e);
            mScanner = null;
        }
    }

    public void stopScan() {
        if (mScanner != null) {
            try {
                mScanner.stopScan(mScanCallback);
            } catch (SecurityException | IllegalStateException e) {
                Log.w(TAG, "cannot stop scan", e);
            }
            mScanner = null;
        }
    }

    static OKBLEBeacon parse(ScanResult result) {
        ScanRecord record = result.getScanRecord();
        if (record == null) {
            return null;
        }
        byte[] data = record.getManufacturerSpecificData(APPLE_COMPANY_ID);
        if (data == null || data.length < 23 || data[0] != 0x02 || data[1] != 0x15) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (int i = 2; i < 18; i++) {
            hex.append(String.format(Locale.US, "%02X", data[i] & 0xFF));
            if (i == 5 || i == 7 || i == 9 || i == 11) {
                hex.append('-');
            }
        }
        int major = ((data[18] & 0xFF) << 8) | (data[19] & 0xFF);
        int minor = ((data[20] & 0xFF) << 8) | (data[21] & 0xFF);
        return new OKBLEBeacon(result.getDevice(), result.getRssi(), hex.toString(), major, minor, data[22]);
    }
}
