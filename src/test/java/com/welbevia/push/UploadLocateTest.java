package com.welbevia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import com.brameto.base.BaseApplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.welbevia.push.base.RangePoint;
import com.welbevia.push.bean.BluetoothReading;
import com.welbevia.push.config.ApiConfig;
import com.welbevia.push.util.PrefStore;
import com.evernote.android.job.JobManager;
import com.welbevia.push.work.DaemonEnv;
import com.welbevia.push.work.DemoSyncJob;
import com.welbevia.push.work.LocationJobCreator;
import com.welbevia.push.work.ScanBluetoothService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The location service takes the device's GPS fixes and pushes the one inside a push point's radius. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class UploadLocateTest {

    private static final String POINTS = "{\"code\":200,\"data\":[{\"lat\":31.2304,\"lng\":121.4737,\"radius\":300,"
            + "\"uuid\":\"FDA50693-A4E2-4FB1-AFCF-C6EB07647825\",\"major\":\"10\",\"minor\":\"7\",\"triggerRssi\":-70}]}";
    private HttpServer server;
    private final List<String> pushes = new CopyOnWriteArrayList<>();
    private Application app;

    @Before
    public void setUp() throws Exception {
        UploadLocateService.gpsRangePoint = null;
        UploadLocateService.bleRangePoint = null;
        UploadLocateService.lastGpsLatitude = null;
        UploadLocateService.lastGpsLongitude = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/queryRangePoints", exchange -> reply(exchange, POINTS));
        server.createContext("/api/pushBySdk", exchange -> {
            pushes.add(read(exchange.getRequestBody()));
            reply(exchange, "ok");
        });
        server.start();
        app = RuntimeEnvironment.getApplication();
        DaemonEnv.app = app;
        PrefStore.getInstance().putString(ApiConfig.KEY_BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort());
        DaemonEnv.storeUserNumberAndTokenIntoPreference("10086", "tok-1");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void fixInsideAPushPointIsUploaded() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        DaemonEnv.startServiceSafelyWithData(app, UploadLocateService.class);
        Intent start = shadowOf(app).getNextStartedService();
        UploadLocateService service = Robolectric.buildService(UploadLocateService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        assertTrue(service.isWorkRunning());

        // first fix: the push points around it are fetched
        shadowOf(lm).simulateLocation(fix(31.2305, 121.4738));
        waitFor(() -> UploadLocateService.gpsRangePoint != null);
        assertTrue(pushes.isEmpty());

        // next fix, still inside the point's radius: uploaded with the stored user
        // the client asks for a fix every 10 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf(lm).simulateLocation(fix(31.2306, 121.4739));
        waitFor(() -> !pushes.isEmpty());
        JsonObject body = new Gson().fromJson(pushes.get(0), JsonObject.class);
        assertEquals("tok-1", body.get("token").getAsString());
        assertEquals("10086", body.get("userNumber").getAsString());
        assertEquals(1, body.get("pushType").getAsInt());
        assertEquals(31.2306, body.get("lat").getAsDouble(), 1e-9);

        // a fix far from every point is not uploaded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        shadowOf(lm).simulateLocation(fix(31.30, 121.60));
        waitFor(() -> UploadLocateService.lastGpsLatitude == 31.30);
        assertEquals(1, pushes.size());
    }

    @Test
    public void beaconOfAPointSeenByTheScanIsUploaded() {
        UploadLocateService.queryBleRangePoints(31.2304, 121.4737);
        waitFor(() -> UploadLocateService.bleRangePoint != null);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);

        ScanBluetoothService scan = Robolectric.buildService(ScanBluetoothService.class).create().get();
        scan.onStartCommand(new Intent(), 0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        byte[] ad = new byte[27];
        ad[0] = 0x1A;
        ad[1] = (byte) 0xFF;
        ad[2] = 0x4C;
        ad[4] = 0x02;
        ad[5] = 0x15;
        byte[] uuid = {(byte) 0xFD, (byte) 0xA5, 0x06, (byte) 0x93, (byte) 0xA4, (byte) 0xE2, 0x4F, (byte) 0xB1,
                (byte) 0xAF, (byte) 0xCF, (byte) 0xC6, (byte) 0xEB, 0x07, 0x64, 0x78, 0x25};
        System.arraycopy(uuid, 0, ad, 6, 16);
        ad[23] = 10;
        ad[25] = 7;
        ad[26] = (byte) 0xC5;
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), ScanRecord.parseFromBytes(ad), -60, 0);
        Set<ScanCallback> scans = shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks();
        assertEquals(1, scans.size());
        for (ScanCallback callback : scans) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        }

        // the scan round ends, and the beacon seen goes up with the stored user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        waitFor(() -> !pushes.isEmpty());
        JsonObject body = new Gson().fromJson(pushes.get(0), JsonObject.class);
        assertEquals(0, body.get("pushType").getAsInt());
        assertEquals("FDA50693-A4E2-4FB1-AFCF-C6EB07647825", body.get("uuid").getAsString());
        assertEquals("10", body.get("major").getAsString());
        assertEquals("7", body.get("minor").getAsString());
        assertEquals("tok-1", body.get("token").getAsString());
        scan.onDestroy();
    }

    @Test
    public void initSchedulesTheKeepAliveJob() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DaemonEnv.init(activity);
        assertEquals(1, JobManager.instance().getAllJobRequestsForTag(DemoSyncJob.TAG).size());
        assertTrue(new LocationJobCreator().create(DemoSyncJob.TAG) instanceof DemoSyncJob);
        assertNull(new LocationJobCreator().create("other"));
    }

    @Test
    public void strongestBeaconOfAPointIsChosen() {
        RangePoint points = new Gson().fromJson(POINTS, RangePoint.class);
        BluetoothReading weak = reading(10, 7, -80);
        BluetoothReading strong = reading(10, 7, -60);
        BluetoothReading other = reading(10, 8, -50);
        assertEquals(strong, UploadLocateService.findMatchingBeacon(List.of(weak, strong, other), points));
        // below the trigger strength, or a failed point query: nothing to push
        assertNull(UploadLocateService.findMatchingBeacon(List.of(weak), points));
        RangePoint failed = new Gson().fromJson("{\"code\":500}", RangePoint.class);
        assertNull(UploadLocateService.findMatchingBeacon(List.of(strong), failed));
    }

    private static BluetoothReading reading(int major, int minor, int rssi) {
        BluetoothReading reading = new BluetoothReading();
        reading.setBluetoothUUID("fda50693-a4e2-4fb1-afcf-c6eb07647825");
        reading.setMajor(major);
        reading.setMinor(minor);
        reading.setRssi((short) rssi);
        return reading;
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String text) throws java.io.IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
