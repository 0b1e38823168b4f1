package com.welrozo.voip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.widget.TextView;

import com.brameto.base.BaseApplication;
import com.brameto.base.eventbus.SDEventManager;
import com.dalromex.CameraView;
import com.dalromex.H264View;
import com.dalromex.ShadowPhone;
import com.welrozo.voip.activity.income.CallIncomeActivity;
import com.welrozo.voip.activity.video.VideoActivity;
import com.welrozo.voip.activity.voice.VoiceActivity;
import com.welrozo.voip.db.CallRecordDetailTable;
import com.welrozo.voip.event.LoginEvent;
import com.welrozo.voip.event.StartCallVoIpEvent;
import com.welrozo.voip.server.VoipService;
import com.welrozo.voip.utils.SipLineState;
import com.welrozo.voip.utils.SipPhoneOperater;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import com.welrozo.im.UserTouch;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Calls through VoipService and the call screens, with the SIP engine's stand-in (ShadowPhone). */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class) // the test binds VoipService itself, as UCSChatApplication does
public class VoipCallTest {

    private Application app;
    private VoipService service;

    @Before
    public void setUp() {
        ShadowPhone.reset();
        EventBus.getDefault().removeAllStickyEvents();
        SipPhoneOperater.getInstance().release();
        app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(VoipService.class).create().get();
        // Robolectric does not create bound services itself: it hands over the real one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VoipService.class),
                service.onBind(new Intent(app, VoipService.class)));
        // What UCSChatApplication.bindVoipServer does when the program starts.
        VoipClient.getInstance().init(app, (receiver, opcode, duration, video) -> { }, number -> { });
        idle();
    }

    @After
    public void tearDown() {
        service.onDestroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The call screens ignore a tap that comes within half a second of the last one (real time). */
    private static void tap(android.view.View view) throws InterruptedException {
        Thread.sleep(600);
        UserTouch.tap(view);
        advance(1000); // the controls' flip from one state to the other
    }

    private static SipLineState line() {
        return SipPhoneOperater.getInstance().getSipLineState();
    }

    private void login(String password) {
        SDEventManager.post(new LoginEvent(10001, password, "127.0.0.1:3478", "stun", "stunpwd", "127.0.0.1:5060", 0, 0));
        idle();
    }

    private Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void loginRegistersWithTheSipServer() {
        login("secret");
        assertTrue(line().hasRegisterSuccess());
        assertEquals("127.0.0.1:5060", ShadowPhone.getRegisteredServer());
    }

    @Test
    public void loginWithoutPasswordAndCallWithoutRegistrationAreRefused() {
        login("");
        assertFalse(line().hasRegisterSuccess());
        SDEventManager.post(new StartCallVoIpEvent("10002", "Bob", "", false));
        idle();
        assertEquals(0, line().getCurrentConnectLine());
    }

    @Test
    public void voiceCallGoesFromCallingToTalkingAndEndsOnHangUp() throws Exception {
        login("secret");
        SDEventManager.post(new StartCallVoIpEvent("10002", "Bob", "", false));
        idle();
        int callLine = line().getCurrentConnectLine();
        assertTrue(line().isCallOut());
        assertFalse(line().isTalking());
        ActivityController<VoiceActivity> screen = Robolectric.buildActivity(VoiceActivity.class, nextStarted(VoiceActivity.class)).setup();
        advance(ShadowPhone.ANSWER_DELAY_MS);
        assertTrue(line().isTalking());

        tap(screen.get().findViewById(R.id.ll_calling_mic_normal));
        assertTrue(service.isMicMute());
        tap(screen.get().findViewById(R.id.ll_calling_hf_nromal));
        assertTrue(service.isHandFree());
        tap(screen.get().findViewById(R.id.ll_calling_hf_press));
        assertFalse(service.isHandFree());
        tap(screen.get().findViewById(R.id.ll_calling_mic_press));
        assertFalse(service.isMicMute());
        tap(screen.get().findViewById(R.id.ll_calling_mic_normal));
        assertTrue(service.isMicMute());
        tap(screen.get().findViewById(R.id.iv_calling_hangoff));
        idle();

        assertEquals(ShadowPhone.State.ENDED, ShadowPhone.getState(callLine));
        assertEquals(0, line().getCurrentConnectLine());
        assertFalse(service.isMicMute());
        List<CallRecordDetailTable> records = VoipClient.getInstance().loadAllRecord();
        assertEquals(1, records.size());
        assertEquals("10002", records.get(0).getUserNumber());
        assertEquals(0, records.get(0).getCallOut());
        assertTrue(records.get(0).getDurationTime() > 0);
    }

    /** The peer ends the call before its screen reached the service: the screen closes and lets go of the service. */
    @Test
    public void callEndedBeforeTheScreenReachesTheServiceUnbindsIt() {
        login("secret");
        SDEventManager.post(new StartCallVoIpEvent("10002", "Bob", "", false));
        idle();
        Intent intent = nextStarted(VoiceActivity.class);
        ShadowPhone.remoteHangup(line().getCurrentConnectLine());
        idle();
        List<ServiceConnection> bound = new ArrayList<>(shadowOf(app).getBoundServiceConnections());
        ActivityController<VoiceActivity> screen = Robolectric.buildActivity(VoiceActivity.class, intent).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
        assertEquals(bound, shadowOf(app).getBoundServiceConnections());
    }

    @Test
    public void videoCallShowsLocalAndRemoteViewsAndEndsOnHangUp() throws Exception {
        login("secret");
        SDEventManager.post(new StartCallVoIpEvent("10003", "Carol", "", true));
        idle();
        ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, nextStarted(VideoActivity.class)).setup();
        advance(ShadowPhone.ANSWER_DELAY_MS);
        assertTrue(line().isTalking());
        assertTrue(line().isVideo());
        assertTrue(screen.get().findViewById(R.id.video_local_view) instanceof CameraView);
        assertTrue(screen.get().findViewById(R.id.video_remote_view) instanceof H264View);
        assertNotNull(service.getSender());
        assertNotNull(service.getSource());

        tap(screen.get().findViewById(R.id.video_iv_hangup));
        idle();
        assertTrue(screen.get().isFinishing());
        assertEquals(0, line().getCurrentConnectLine());
    }

    @Test
    public void incomingCallShowsTheCallerAndAcceptOpensTheCallScreen() throws Exception {
        login("secret");
        int callLine = ShadowPhone.ringIn("10004", false);
        idle();
        ActivityController<CallIncomeActivity> screen =
                Robolectric.buildActivity(CallIncomeActivity.class, nextStarted(CallIncomeActivity.class)).setup();
        idle();
        assertEquals("10004", ((TextView) screen.get().findViewById(R.id.calling_text_name)).getText().toString());

        tap(screen.get().findViewById(R.id.btn_telephone_accept));
        idle();
        assertEquals(ShadowPhone.State.TALKING, ShadowPhone.getState(callLine));
        assertTrue(line().isTalking());
        nextStarted(VoiceActivity.class);
    }

    @Test
    public void rejectingAnIncomingCallEndsItAndRecordsIt() throws Exception {
        login("secret");
        int callLine = ShadowPhone.ringIn("10005", false);
        idle();
        ActivityController<CallIncomeActivity> screen =
                Robolectric.buildActivity(CallIncomeActivity.class, nextStarted(CallIncomeActivity.class)).setup();
        tap(screen.get().findViewById(R.id.btn_reject));
        advance(1000);
        assertEquals(ShadowPhone.State.ENDED, ShadowPhone.getState(callLine));
        assertEquals(0, line().getCurrentConnectLine());
        List<CallRecordDetailTable> records = VoipClient.getInstance().loadAllRecord();
        assertEquals(1, records.size());
        assertEquals(1, records.get(0).getCallOut());
        assertEquals(0, records.get(0).getDurationTime());
    }

    @Test
    public void callEndedByThePeerClosesTheCallScreenAndIsRecordedAsMissedWhenNeverAnswered() {
        login("secret");
        int callLine = ShadowPhone.ringIn("10006", false);
        idle();
        ActivityController<CallIncomeActivity> screen =
                Robolectric.buildActivity(CallIncomeActivity.class, nextStarted(CallIncomeActivity.class)).setup();
        ShadowPhone.remoteHangup(callLine);
        advance(1000);
        assertEquals(0, line().getCurrentConnectLine());
        assertTrue(screen.get().isFinishing());
        assertEquals(2, VoipClient.getInstance().loadAllRecord().get(0).getCallOut());
    }

    @Test
    public void secondIncomingCallDuringACallIsRefusedAndTheCallGoesOn() throws Exception {
        login("secret");
        SDEventManager.post(new StartCallVoIpEvent("10002", "Bob", "", false));
        idle();
        int callLine = line().getCurrentConnectLine();
        ActivityController<VoiceActivity> screen = Robolectric.buildActivity(VoiceActivity.class, nextStarted(VoiceActivity.class)).setup();
        advance(ShadowPhone.ANSWER_DELAY_MS);
        tap(screen.get().findViewById(R.id.ll_calling_mic_normal));
        assertTrue(service.isMicMute());

        int second = ShadowPhone.ringIn("10007", false);
        idle();
        assertEquals(ShadowPhone.State.ENDED, ShadowPhone.getState(second));
        assertEquals(ShadowPhone.State.TALKING, ShadowPhone.getState(callLine));
        assertEquals(callLine, line().getCurrentConnectLine());
        assertTrue(line().isTalking());
        assertTrue(service.isMicMute());
    }
}
