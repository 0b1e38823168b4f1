package com.welbevia.push.work;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.welbevia.push.work.locator.BeaconLocator;

/**
 * 周期扫描蓝牙信标: 每轮扫描SCAN_MILLIS后停止并上报扫到的信标, 间隔INTERVAL_MILLIS后开始下一轮
 */
public class ScanBluetoothService extends Service {

	private static final String TAG = "sj_keep_ScanBtService";
	static final long SCAN_MILLIS = 10 * 1000;
	static final long INTERVAL_MILLIS = 20 * 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BeaconLocator beaconLocator = new BeaconLocator();
	private boolean running;

	private final Runnable startScan = new Runnable() {
		@Override
		public void run() {
			Log.i(TAG, "startScan");
			try {
				beaconLocator.startScan();
			} catch (Exception e) {
				Log.e(TAG, "startScan", e);
			}
			handler.postDelayed(stopScan, SCAN_MILLIS);
		}
	};

	private final Runnable stopScan = new Runnable() {
		@Override
		public void run() {
			beaconLocator.stopScan();
			beaconLocator.sendBluetoothReadings();
			handler.postDelayed(startScan, INTERVAL_MILLIS);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		if (DaemonEnv.app == null) {
			DaemonEnv.app = getApplicationContext();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			handler.post(startScan);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		running = false;
		handler.removeCallbacks(startScan);
		handler.removeCallbacks(stopScan);
		beaconLocator.stopScan();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
