/*
 * Switches the voice-call audio output between the loudspeaker, a wired headset and a Bluetooth
 * SCO headset for a session bounded by start() and stop(). start() records the AudioManager mode,
 * speakerphone flag and voice-call volume, takes audio focus, forces communication mode, the
 * speaker and maximum volume, and then registers an inner broadcast receiver. stop() undoes these
 * steps in reverse order. The receiver turns headset-plug, adapter, connection and SCO broadcasts
 * into AudioDevice records and reapplies the route, preferring Bluetooth, then wired, then
 * speaker. Focus changes and route switches are reported to both AudioRouteCallback instances,
 * which are invoked directly.
 */
package com.BriteTor.tommsframework;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;

/**
 * Audio output route controller
 *
 */
public class AudioRouteController implements AudioManager.OnAudioFocusChangeListener
{
    /**
     * start() and stop() return at once when this is null, so a controller built with a null
     * context does nothing.
     */
    private Context context = null;
    private AudioRouteCallback bluetoothCallback = null;
    private AudioRouteCallback wiredCallback = null;

    private HeadsetStateReceiver headsetReceiver;
    private ComponentName mediaButtonReceiver;

    /**
     * Set only by a duck-type focus loss and cleared on the next gain, so it affects just one gain
     * notification.
     */
    private boolean focusLossTransient = false;
    /**
     * Guards requestFocus and releaseFocus so that repeated calls neither request nor abandon
     * focus twice.
     */
    private boolean focusHeld = false;

    /**
     * Stays -1 until saveAudioState runs at the start of a session.
     */
    private int savedMode = -1;
    private boolean savedSpeakerphoneOn = false;
    private int savedVolume = 0;

    /**
     * Implemented once for the Bluetooth side and once for the wired side; the controller drives
     * both through these focus and audio hooks.
     */
    public interface AudioRouteCallback
    {
        void onFocusLost();

        void onFocusGained();

        boolean isRouteActive();

        void setSpeakerphone(boolean enabled);

        float getVolume();

        void setVolume(float volume);
    }

    /**
     * Only stores references; nothing is registered and no audio state changes until start() is
     * called.
     */
    public AudioRouteController(Context appContext, AudioRouteCallback bluetoothCallback, AudioRouteCallback wiredCallback)
    {
        this.context = appContext;
        this.bluetoothCallback = bluetoothCallback;
        this.wiredCallback = wiredCallback;
    }

    /**
     * Runs on focus events for the request made in requestFocus, so it only fires while this
     * controller is the registered focus listener.
     */
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        switch (focusChange)
        {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Callbacks hear about the regained focus only when the shared state is not
                // enabled and the last loss was not a duck. For example, a duck followed by a gain
                // skips the notification, while a full or transient loss followed by a gain
                // notifies.
                if (!SharedState.getInstance().getEnabled() && !focusLossTransient)
                    notifyFocusGained();

                focusLossTransient = false;
                // Uses the receiver created in start() and set to null in stop(), so this branch
                // expects to run inside a session; re-routing here puts SCO or the speaker back
                // after another app held focus.
                headsetReceiver.applyRoute();
                break;

            // Permanent and transient losses are handled the same way and leave the duck flag
            // untouched, so the following gain can notify again.
            case AudioManager.AUDIOFOCUS_LOSS:
                notifyFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                notifyFocusLost();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Ducking only: the next focus gain does not notify the callbacks.
                focusLossTransient = true;
                break;
            default:
                break;
        }
    }

    /**
     * Returns true without asking again when focus is already held; otherwise returns whether the
     * system granted it.
     */
    private boolean requestFocus()
    {
        if (focusHeld)  // Already held an __audio focus__.
            return true;

        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // request audio focus.
        if (AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.requestAudioFocus(this, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN) )
        {
            focusHeld = true;

            // The media button receiver is registered only after focus is granted, so releaseFocus
            // has a component to unregister whenever focusHeld is true.
            mediaButtonReceiver = new ComponentName( context.getPackageName(), MediaButtonEventReceiver.class.getName() );
            // register media button receiver.
            audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);
        }

        return focusHeld;
    }

    /**
     * Returns true when focus was never held; otherwise the flag is cleared before abandoning, so
     * a failed abandon still leaves the controller treating focus as released.
     */
    private boolean releaseFocus()
    {
        if (!focusHeld) // Already released audio focus
            return true;

        focusHeld = false;
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        // unregister media button receiver.
        audioManager.unregisterMediaButtonEventReceiver(mediaButtonReceiver);

        // abandon audio focus.
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }

    /**
     * Captures the values that restoreAudioState puts back; start() calls it before changing
     * anything, so the captured values are the ones from before the session.
     */
    private void saveAudioState()
    {
        if (null == context)
            return;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedMode = audioManager.getMode();
        savedSpeakerphoneOn = audioManager.isSpeakerphoneOn();
        // volume.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Leaves communication mode, turns SCO off if it is on, and restores the speakerphone flag and
     * voice-call volume captured at start. A flags value of 0 sets the volume without showing the
     * system volume UI.
     */
    private void restoreAudioState()
    {
        if (null == context)
            return;

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        // reset mode to normal.
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Both stopBluetoothSco and the SCO flag are cleared so the next session starts without a
        // live SCO link.
        if (audioManager.isBluetoothScoOn())
        {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.setSpeakerphoneOn( savedSpeakerphoneOn );
        // volume.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, savedVolume, 0);
    }

    /**
     * The order matters: state is saved first so the restore sees pre-session values, and the
     * receiver is registered last, after speaker output and maximum volume are set as the default
     * route.
     */
    public void start()
    {
        if (null == context)
            return;

        // Save current sound state
        this.saveAudioState();

        // focus request - start audio stream.
        requestFocus();

        // change audio mode.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Communication mode is what makes speakerphone and SCO routing take effect for the
        // voice-call stream.
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

        // The speaker is the starting route, which matches the receiver's initial routeType of 0.
        audioManager.setSpeakerphoneOn(true);
        // volume.
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

        // receiver regist.
        headsetReceiver = new HeadsetStateReceiver();
        // A fresh receiver is built for each session, so device fields and routeType start empty
        // every time start() runs.
        headsetReceiver.registerReceivers();
    }

    /**
     * The receiver is torn down first so no broadcast can re-route audio while focus is released
     * and the saved state is restored.
     */
    public void stop()
    {
        if (null == context)
            return;

        if (null != headsetReceiver)
        {
            headsetReceiver.unregisterReceivers();
            headsetReceiver = null;
        }

        // focus abandon - stop audio stream.
        releaseFocus();

        this.restoreAudioState();
    }

    /**
     * The wired callback is told before the Bluetooth callback, and the same order is used for
     * gains.
     */
    public void notifyFocusLost()
    {
        wiredCallback.onFocusLost();
        bluetoothCallback.onFocusLost();
    }

    public void notifyFocusGained()
    {
        wiredCallback.onFocusGained();
        bluetoothCallback.onFocusGained();
    }


    /////////////////////////////////////////////////////////////////////////////////

    /**
     * 헤드셋 또는 SCO 상태를 감지하여 출력 디바이스를 변경하도록 전환해주는 클래스
     */
    private class HeadsetStateReceiver extends BroadcastReceiver
    {
        /**
         * Created on the first delayed run after registration and used later by the adapter-on
         * retry.
         */
        private HeadsetManager profileHelper;
        /**
         * Headset profile proxy, set and cleared through the HeadsetManager listener and cleared
         * again when the adapter turns off.
         */
        private BluetoothHeadset headset;
        private AudioDevice bluetoothDevice = null;
        private AudioDevice wiredDevice = null;
        /**
         * Bound to the looper of the thread that builds the receiver, which is the thread calling
         * start(), so all delayed device updates run there.
         */
        private final Handler handler = new Handler();
        private int routeType = 0;  // speaker = 0 / wired = 1 / bluetooth = 2

        /**
         * Registers for four broadcasts, then after 500 ms connects to the headset profile and
         * checks for a headset that was already connected before the session began.
         */
        public void registerReceivers()
        {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            intentFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
            intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
            context.registerReceiver(this, intentFilter);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    profileHelper = new HeadsetManager(context);
                    profileHelper.setListener(new HeadsetManager.HeadsetListener() {
                        @Override
                        public void onHeadsetConnected(BluetoothHeadset bluetoothHeadset)
                        {
                            headset = bluetoothHeadset;
                        }

                        @Override
                        public void onHeadsetDisconnected()
                        {
                            headset = null;
                        }
                    });

                    if (profileHelper.isBluetoothEnabled())
                        profileHelper.connect();

                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    // A headset that connected before registration sends no connection broadcast,
                    // so this check fakes an SCO connect and routes to Bluetooth straight away.
                    if (adapter != null && adapter.isEnabled())
                    {
                        // bluetooth sco
                        if (adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED)
                        {
                            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                            if (am.isBluetoothScoAvailableOffCall())
                            {
                                DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "try to start bluetooth SCO");
                                AudioDevice audioDevice = new AudioDevice(AudioDevice.TYPE_BLUETOOTH_SCO, "Bluetooth SCO", AudioDevice.STATE_CONNECT, true);
                                updateDevice(audioDevice);
                            }
                        }
                    }
                }
            }, 500L);
        }

        /**
         * Releases the profile proxy if one is held, drops every pending delayed task (a null
         * token removes them all), then unregisters, so no delayed update can call applyRoute
         * after stop().
         */
        public void unregisterReceivers()
        {
            if (null != headset && null != profileHelper)
            {
                if (profileHelper.isBluetoothEnabled())
                    profileHelper.disconnect(headset);
            }
            handler.removeCallbacksAndMessages(null);
            context.unregisterReceiver(this);
        }

        /**
         * Brackets the switch with Bluetooth focus lost and gained and toggles the mode through
         * normal and back to communication. Bluetooth wins over wired, which wins over speaker.
         * For example, plugging in a wired headset while Bluetooth is active keeps routeType at 2;
         * a later Bluetooth disconnect gives 1.
         */
        private void applyRoute()
        {
            int oldType = routeType;
            bluetoothCallback.onFocusLost();
            AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            // Determine headphones type and change output device
            if (null != bluetoothDevice)
            {
                // When Bluetooth is already the route, SCO is not started again, so repeated
                // SCO-connected updates only bounce the mode.
                if (routeType != 2)
                {
                    routeType = 2;  // bluetooth
                    audioManager.setSpeakerphoneOn(false);
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                }
            }
            else
            {
                // SCO is shut down on every non-Bluetooth path, even when it was not running.
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                if (null != wiredDevice)
                {
                    routeType = 1;  // wired
                    audioManager.setSpeakerphoneOn(false);  // wired headset is connected.
                }
                else
                {
                    routeType = 0;  // speaker
                    audioManager.setSpeakerphoneOn(true);  // bluetooth disconnected or wired headset is not connected.
                }
            }
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);

            bluetoothCallback.onFocusGained();

            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## Change route path : " + routeName(oldType) + " => " + routeName(routeType));
        }

        /**
         * Records a connect or disconnect for the wired or SCO slot and re-routes. Any other type
         * or state leaves both slots alone and does not call applyRoute; a repeated connect of the
         * same kind still re-routes.
         */
        public void updateDevice(AudioDevice audioDevice)
        {
            if (null == audioDevice)
                return;

            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## Update Headset info : " + audioDevice.getName()
                            + " / type : " + audioDevice.getType()
                            + " / state : " + stateName(audioDevice.getState())
                            + " / microphone : " + audioDevice.hasMicrophone());

            boolean change = false;
            int audioState = audioDevice.getState();
            if (audioState == AudioDevice.STATE_CONNECT)
            {
                if (audioDevice.getType() == AudioDevice.TYPE_BLUETOOTH_SCO)
                {
                    // The newest SCO record replaces the previous one, so only one Bluetooth
                    // device is tracked at a time.
                    bluetoothDevice = audioDevice;
                    change = true;
                }
                else if (audioDevice.getType() == AudioDevice.TYPE_WIRED_HEADSET)
                {
                    wiredDevice = audioDevice;
                    change = true;
                }
            }
            else if (audioState == AudioDevice.STATE_DISCONNECT)
            {
                if (audioDevice.getType() == AudioDevice.TYPE_BLUETOOTH_SCO)
                {
                    DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## Bluetooth headset release.");
                    bluetoothDevice = null;
                    change = true;
                }
                else if (audioDevice.getType() == AudioDevice.TYPE_WIRED_HEADSET)
                {
                    DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## Wired headset release.");
                    wiredDevice = null;
                    change = true;
                }
            }

            if (change == true)
                applyRoute();
        }

        /**
         * SCO audio state의 변화에 따라 디바이스 정보를 업데이트 할수 있도록 전달 메소드 - 블루투스 디바이스만 적용
         * @param context 시스템 컨텍스트
         * @param intent 이전 상태 정보를 가지고 있는 상태 인텐트
         */
        private void onScoAudioStateChanged(Context context, Intent intent)
        {
            if (null == intent)
                return;

            int state = intent.getIntExtra( AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            int previousState = intent.getIntExtra( AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE, -1);

            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED receive - state : " + stateName(state) + " / previous : " + stateName(previousState));

            // 새로운 디바이스 정보로 업데이트 한다.
            AudioDevice audioDevice = null;
            if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED)
            {
                audioDevice = new AudioDevice(AudioDevice.TYPE_BLUETOOTH_SCO, "Bluetooth SCO", AudioDevice.STATE_DISCONNECT, true);
            }
            else if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED)
            {
                audioDevice = new AudioDevice(AudioDevice.TYPE_BLUETOOTH_SCO, "Bluetooth SCO", AudioDevice.STATE_CONNECT, true);
            }

            if (null != audioDevice)
                updateDevice(audioDevice);
        }

        /**
         * WiredHeadset 상태 변화에 따라 디바이스 정보를 업데이트 할수 있도록 전달하는 메소드
         * @param context 시스템 컨텍스트
         * @param intent 이전 상태 정보를 가지고 있는 상태 인텐트
         */
        private void onHeadsetPlug(Context context, Intent intent)
        {
            if (null == intent)
                return;

            int state = intent.getIntExtra("state", 0);
            String name = intent.getStringExtra("name");
            int microphone = intent.getIntExtra("microphone", 0);

            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## ACTION_HEADSET_PLUG receive - state : " + (state == 1 ? "plugged" : "unplugged") + " / name : " + name + " / microphone : " + microphone);
            // 새로운 디바이스 정보로 업데이트 한다.
            AudioDevice audioDevice = new AudioDevice(AudioDevice.TYPE_WIRED_HEADSET, name, state == 1 ? AudioDevice.STATE_CONNECT : AudioDevice.STATE_DISCONNECT, microphone == 1 ? true : false);
            updateDevice(audioDevice);
        }

        /**
         * 블루투스 디바이스 정보를 지속적으로 업데이트 할수 있도록 전달하는 메소드
         * @param context 시스템 컨텍스트
         * @param intent 이전 상태 정보를 가지고 있는 상태 인텐트
         */
        private void onBluetoothStateChanged(Context context, Intent intent)
        {

            int state = intent.getIntExtra( BluetoothAdapter.EXTRA_STATE, -1);
            int previousState = intent.getIntExtra( BluetoothAdapter.EXTRA_PREVIOUS_STATE, -1);

            // A missing state extra gives -1 and the broadcast is ignored.
            if (state < 0)
                return;

            String[] states = { "STATE_OFF", "STATE_TURNING_ON", "STATE_ON", "STATE_TURNING_OFF" };
            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## BluetoothAdapter.ACTION_STATE_CHANGED receive - state : " + state + " / previous : " + previousState);

            if (state == BluetoothAdapter.STATE_ON)
            {
                // Try to connect new device
                // When the adapter turns on, the profile connection is retried after 100 ms. This
                // relies on the delayed start in registerReceivers() having already created
                // profileHelper.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run()
                    {
                        if (profileHelper.isBluetoothEnabled())
                            profileHelper.connect();
                    }
                }, 100L);
            }
            else if (state == BluetoothAdapter.STATE_OFF)
            {
                // Release
                headset = null;
            }
        }

        /**
         *  블루투스 디바이스 연결 상태 변화를 전달하는 메소드
         * @param context 시스템 컨텍스트
         * @param intent 이전 상태 정보를 가지고 있는 상태 인텐트
         */
        private void onConnectionStateChanged(Context context, Intent intent)
        {
            final String[] states = { "disconnected", "connecting", "connected", "disconnecting" };
            int state = intent.getIntExtra( BluetoothAdapter.EXTRA_CONNECTION_STATE, -1);
            int previousState = intent.getIntExtra( BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, -1);
            final BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            // The connection state values 0 to 3 index the label array for logging.
            DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## receive BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED receive - state : " + states[state]
                    + " / previous : " + states[previousState]
                    + " / device : " + device.getName() );

            if (state == BluetoothAdapter.STATE_CONNECTED)
            {
                if (null != headset)
                {
                    // Only a device that the headset profile itself reports as connected is
                    // routed; an adapter-level connection on another profile stays in the else
                    // branch.
                    final int connectedState = headset.getConnectionState(device);
                    if (connectedState == BluetoothHeadset.STATE_CONNECTED)
                    {
                        DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver","## 블루투스 해드셋 프로파일에 새로운 디바이스가 연결되었습니다. (name : " + device.getName() +")");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AudioDevice audioDevice = new AudioDevice(AudioDevice.TYPE_BLUETOOTH_SCO, device.getName(), AudioDevice.STATE_CONNECT, true);
                                updateDevice(audioDevice);
                            }
                        }, 500L);
                    }
                    else
                    {
                        // 블루투스 어댑터에서 디바이스가 연결되지 않은 상태임
                        DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## 블루투스 해드셋 프로파일에 디바이스 연결이 완료되지 않음. (" + states[connectedState] + ")");
                    }
                }
            }
            else if (state == BluetoothAdapter.STATE_DISCONNECTED)
            {
                if (null != headset)
                {
                    // A Bluetooth disconnect is applied only when no device remains on the headset
                    // profile, so losing one of two headsets keeps the Bluetooth route.
                    final int connectedDeviceCount = headset.getConnectedDevices().size();
                    // 연결된 디바이스는 없는지 확인한다.
                    if (connectedDeviceCount <= 0)
                    {
                        // 해드셋에 디바이스가 연결되지 않음.
                        DebugLog.info("AudioController.InOutAudioDeviceStateChangeReceiver", "## 블루투스 해드셋 프로파일에 연결된 디바이스가 없습니다.");
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run()
                            {
                                AudioDevice audioDevice = new AudioDevice(AudioDevice.TYPE_BLUETOOTH_SCO, device.getName(), AudioDevice.STATE_DISCONNECT, true);
                                updateDevice(audioDevice);
                            }
                        }, 500L);
                    }
                }
            }
        }

        /**
         * Dispatches by action to one handler for each of the four registered broadcasts; an empty
         * action is dropped.
         */
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action))
                return;

            if (action.equals(AudioManager.ACTION_HEADSET_PLUG))
            {
                // wired-headset processing
                onHeadsetPlug(context, intent);
            }
            else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED))
            {
                // bluetooth headset processing
                onBluetoothStateChanged(context, intent);
            }
            else if (action.equals(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED))
            {
                // bluetooth device processing
                onConnectionStateChanged(context, intent);
            }
            else if (action.equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED))
            {
                // bluetooth sco - telecom common audio state
                onScoAudioStateChanged(context, intent);
            }
        }

        /**
         * Turns routeType into a log label; any value outside 0 to 2 reads as "Unknown".
         */
        private String routeName(int route)
        {
            String name = "Unknown";
            if (route == 0)  // Audio output @speaker
                name = "Speaker";
            else if (route == 1) // Audio output @wired headset
                name = "Wired headset";
            else if (route == 2) // Audio output @bluetooth headset
                name = "Bluetooth headset";
            else
                name = "Unknown";
            return name;
        }

        /**
         * Used for both AudioDevice states and SCO audio states: 1 gives "connected", 2 gives
         * "connecting" and anything else, including -1, gives "disconnected".
         */
        private String stateName(int state)
        {
            String name = "disconnected";
            if (state == 1)
                name = "connected";
            else if (state == 2)
                name = "connecting";
            return name;
        }
    }

    /**
     * 블루투스/유선헤드셋 장치 정의
     */
    private class AudioDevice
    {
        public static final int STATE_DISCONNECT = 0;
        public static final int STATE_CONNECT = 1;

        /**
         * Type values checked in updateDevice; any other type is ignored there.
         */
        public static final int TYPE_WIRED_HEADSET = 1;
        public static final int TYPE_BLUETOOTH_SCO = 2;

        /**
         * The defaults are always overwritten, because the only constructor assigns every field.
         */
        private int type = -1;
        private String name = "";
        private int state = AudioDevice.STATE_DISCONNECT;
        private boolean microphone = false;

        public AudioDevice(int type, String name, int state, boolean microphone)
        {
            this.type = type;
            this.name = name;
            this.state = state;
            this.microphone = microphone;
        }

        public int getType()
        {
            return this.type;
        }

        public String getName()
        {
            return this.name;
        }

        public int getState()
        {
            return this.state;
        }

        public boolean hasMicrophone()
        {
            return this.microphone;
        }
    }
}
