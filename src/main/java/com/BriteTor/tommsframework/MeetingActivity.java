/*
 * Runs the meeting screen. It builds the video, content, chat, toolbar and statistics views, and
 * registers itself with the AppManager singleton as message handler, presence listener and both
 * audio volume callbacks. It turns toolbar, side-panel, key and touch input into AppManager
 * requests. Messages arriving in MessageHandler and presence changes arriving in
 * SessionPresenceListener drive a three-state layout kept in viewLayoutMode: full video, video
 * over content, or content alone. Touch goes first to the shared content view, then to a
 * GestureDetector whose long press starts a drag tracked in movingMode and finished by the move
 * and up handlers. activityState separates going to the background from a confirmed exit, and
 * finish tears down timers, the main timer thread, audio routing and the USB monitor once.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.usb.UsbDevice;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.BriteTor.tommsframework.UVCCamera.CameraDialog;
import com.BriteTor.tommsframework.UVCCamera.DeviceFilter;
import com.BriteTor.tommsframework.UVCCamera.USBMonitor;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Meeting screen. Wires the toolbar, the right-side doc, user and settings panels, video and
 * shared-content views, and touch gestures to the AppManager singleton, and reacts to
 * AppManager messages through MessageHandler.
 */
public class MeetingActivity
        extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener {
    private boolean permissionPending;
    /**
     * Runs RunnableMainTimer from onCreate onward. finish replaces it with whatever
     * AppManager.interruptThread returns.
     */
    private Thread timerThread;

    /**
     * Dispatches on the clicked view's id. Ids not listed here fall through and nothing happens.
     */
    private View.OnClickListener toolbarClickListener;
    private ToolbarManager toolbarManager;
    public UserListView userListView;
    public ChatView chatView;

    public MainSettingController settingController;
    public MainDocList docList;
    private final String defaultText;
    private final String docMode;
    private final String userMode;
    /**
     * Holds "d" or "u" and decides which right-side list toggleMenu opens next. toggleMenu and
     * switchRightMenu write the literals directly rather than docMode and userMode.
     */
    public String currentMenuMode;

    public ContentShareView contentView;
    public UserVideoView videoView;
    public StatInfoView statView;
    private Timer statTimer;
    private GestureDetector gestureDetector;
    private Vibrator vibrator;
    private AudioRouteController audioRouteController;
    /**
     * 0: video fills getFullScreenRect and content is hidden. 1: video sits in videoBounds over
     * visible content. 2: video is invisible and content is visible. The setViewLayoutTo* methods
     * set it, and the touch, fling and long-press handlers branch on it.
     */
    private int viewLayoutMode;
    /**
     * Frame the video uses in mode 1. onCreate sets it from the display size, and leaving mode 1
     * saves the current video frame here, so a position dragged in mixed mode comes back the next
     * time.
     */
    private Rect videoBounds;
    private FrameLayout contentLayer;
    private Timer clockTimer;
    private AudioRouteController.AudioRouteCallback audioCallback;
    private AudioRouteController.AudioRouteCallback sessionCallback;
    private boolean finishing;
    /**
     * Values in use: 1 after onResume, 3 while the gallery picker is open, 4 once an exit is
     * confirmed, and 5 after a background onPause. With 4, onPause skips the background path. With
     * 5, onResume resumes media instead of starting the conference.
     */
    private int activityState;
    private ProgressDialog micProgressDialog;
    /**
     * User code picked by a long press in video mode; 0 means none. The drag's up event reads it
     * to decide which camera position to change, then resets it.
     */
    private long selectedUserId;
    /**
     * -1 idle, 1 dragging the video frame in mixed mode, 2 dragging a user's video slot. Read and
     * written only through the synchronized getter and setter, which lock the activity.
     */
    private int movingMode;
    /**
     * Previous touch point of a frame drag. onTouchEventActionMove computes the delta from it, and
     * onSingleTapConfirmed seeds it.
     */
    private float lastX;
    private float lastY;
    private ProgressDialog progressDialog;
    /**
     * One-shot flags for the five-minute and one-minute countdown warnings. startRemainTimer and
     * resetMeetingState clear them.
     */
    private boolean warnedFirst;
    private boolean warnedSecond;
    private Timer countdownTimer;
    /**
     * Seconds left in the countdown. Each tick of countdownTimer decrements it, and
     * updateRemainTime can overwrite it.
     */
    private long remainTime;
    Toast toast;


    private USBMonitor usbMonitor;
    /**
     * Built in the constructor, so it exists before startUsbMonitor passes it to USBMonitor.
     */
    private final USBMonitor.OnDeviceConnectListener usbListener;

    /**
     * Builds the listeners, helper views and callbacks at construction, before onCreate. They are
     * ready when onCreate hands them to AppManager, AudioRouteController, ToolbarManager and the
     * GestureDetector.
     */
    public MeetingActivity() {


        // Set while a runtime permission request from onCreate is outstanding; onResume skips
        // startConference until the result arrives.
        permissionPending = false;
        timerThread = null;
        toolbarClickListener = (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.btn_toolbar_cam_on_off) {
                    MeetingActivity.this.toggleCamera();
                } else if (view.getId() == R.id.btn_toolbar_video_on_off) {
                    // The toolbar's video-send state is flipped before toggleVideo runs, and
                    // toggleVideo only ever stops a running stream.
                    MeetingActivity.this.toolbarManager.toggleVideoSend();
                    MeetingActivity.this.toggleVideo();
                } else if (view.getId() == R.id.btn_toolbar_mic_volume) {
                    MeetingActivity.this.toolbarManager.toggleMicMenu();
                } else if (view.getId() == R.id.btn_toolbar_speaker_volume) {
                    MeetingActivity.this.toolbarManager.toggleSpeakerMenu();
                } else if (view.getId() == R.id.btn_toolbar_chat) {
                    MeetingActivity.this.toggleChat();
                } else if (view.getId() == R.id.btn_toolbar_volume_mute) {
                    MeetingActivity.this.toolbarManager.toggleMute();
                } else if (view.getId() == R.id.btn_toolbar_show) {
                    MeetingActivity.this.showToolbar();
                } else if (view.getId() == R.id.btn_toolbar_close) {
                    MeetingActivity.this.hideToolbar();
                } else if (view.getId() == R.id.btn_toolbar_setting) {
                    MeetingActivity.this.toggleSettings();
                } else if (view.getId() == R.id.btn_toolbar_menu) {
                    MeetingActivity.this.toggleMenu();
                } else if (view.getId() == R.id.btn_toolbar_logout) {
                    DebugLog.info("MainActivity", " packageName = " + MeetingActivity.this.getPackageName());
                    MeetingActivity.this.confirmLogout();
                }

            }
        });

        this.toolbarManager = new ToolbarManager(this, this.toolbarClickListener);
        this.userListView = new UserListView(this, new UserListClickListener());
        this.chatView = new ChatView(this);
        this.settingController = new MainSettingController(this);
        this.docList = new MainDocList(this, new DocListClickListener());
        this.defaultText = "";
        this.docMode = "d";
        this.userMode = "u";
        this.currentMenuMode = "d";
        this.contentView = null;
        this.videoView = null;
        this.statView = null;
        this.statTimer = null;
        this.gestureDetector = null;
        this.vibrator = null;
        this.audioRouteController = null;
        this.viewLayoutMode = 0;
        this.videoBounds = null;
        this.contentLayer = null;
        this.clockTimer = null;
        // Speaker-side callback. Its on/off state lives in AppConfig's dirty flag and its level in
        // AppConfig's threshold. onCreate gives the same object to AppManager,
        // AudioRouteController and ToolbarManager, so all three read and write one set of values.
        this.audioCallback = new AudioRouteController.AudioRouteCallback() {
            @Override
            public void setSpeakerphone(boolean onOff) {
                AppConfig c = AppConfig.getInstance();
                // Returns early when the flag already matches, so a repeated call neither touches
                // the video view nor refreshes the toolbar.
                if (c.isDirty() == onOff) {
                    return;
                }
                c.setDirty(onOff);
                if (MeetingActivity.this.videoView != null) {
                    MeetingActivity.this.videoView.setMute(onOff);
                }

                // The toolbar refresh is posted to the UI thread, so this callback may be called
                // from any thread.
                MeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MeetingActivity.this.toolbarManager.isToolbarVisible()) {
                            MeetingActivity.this.toolbarManager.updateMicButtonState();
                        }

                    }
                });
            }

            @Override
            public void setVolume(float volume) {
                // Clamps to [0, 1] before comparing and storing. For example, 1.3 becomes 1.0 and
                // -0.2 becomes 0.0. An unchanged value then returns before the gain or the toolbar
                // is touched.
                if (volume < 0.0F) {
                    volume = 0.0F;
                }

                if (volume > 1.0F) {
                    volume = 1.0F;
                }

                AppConfig c = AppConfig.getInstance();
                if (c.getThreshold() == volume) {
                    return;
                }
                c.setThreshold(volume);
                if (MeetingActivity.this.videoView != null) {
                    MeetingActivity.this.videoView.setGain(volume);
                }

                MeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MeetingActivity.this.toolbarManager.isToolbarVisible()) {
                            MeetingActivity.this.toolbarManager.updateMicButtonState();
                        }

                    }
                });
            }

            @Override
            public boolean isRouteActive() {
                return AppConfig.getInstance().isDirty();
            }

            @Override
            public float getVolume() {
                return AppConfig.getInstance().getThreshold();
            }

            // Both focus callbacks dereference videoView directly. They rely on onCreate having
            // created it before the audio route controller starts.
            @Override
            public void onFocusLost() {
                MeetingActivity.this.videoView.stopStreaming();
            }

            @Override
            public void onFocusGained() {
                MeetingActivity.this.videoView.resumeAudioCapture();
            }
        };
        // Mic-side callback. Its on/off state is the local user's voice mode in sessionInfo, and
        // its level is AppConfig's zoom value. Message 81 later reads that zoom value to set the
        // toolbar mic level.
        this.sessionCallback = new AudioRouteController.AudioRouteCallback() {
            @Override
            public void setSpeakerphone(boolean onOff) {
                DebugLog.info("MainActivity", "Input Mute - current : " + AppManager.getInstance().sessionInfo.myUser.isModeActive() + " / new : " + onOff);
                boolean mic = AppManager.getInstance().sessionInfo.myUser.isModeActive();
                AppManager.getInstance().sessionInfo.myUser.setVoiceMode(onOff);
                // The mode is sent through AppManager only when it changes, as the user code and
                // the new mode, so repeated calls send nothing.
                if (onOff != mic) {
                    AppManager.getInstance().sendMessageSubSetUserMicMute(0L, AppManager.getInstance().getMyUserCode(), AppManager.getInstance().sessionInfo.myUser.getMode());
                }

            }

            @Override
            public void setVolume(float volume) {
                // Same clamping as the speaker side: 1.3 becomes 1.0. A value equal to the stored
                // zoom returns before the toolbar refresh.
                if (volume < 0.0F) {
                    volume = 0.0F;
                }

                if (volume > 1.0F) {
                    volume = 1.0F;
                }

                AppConfig c = AppConfig.getInstance();
                if (c.getZoom() == volume) {
                    return;
                }
                c.setZoom(volume);
                AppConfig.getInstance().setZoom(volume);
                MeetingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (MeetingActivity.this.toolbarManager.isToolbarVisible()) {
                            MeetingActivity.this.toolbarManager.updateMicButtonState();
                        }

                    }
                });
            }

            @Override
            public boolean isRouteActive() {
                return AppManager.getInstance().sessionInfo.myUser.isModeActive();
            }

            @Override
            public float getVolume() {
                return AppConfig.getInstance().getZoom();
            }

            @Override
            public void onFocusLost() {
                MeetingActivity.this.videoView.pauseAudioCapture();
            }

            @Override
            public void onFocusGained() {
                MeetingActivity.this.videoView.pauseAudioDecoding();
            }
        };
        this.finishing = false;
        this.activityState = 1;
        this.micProgressDialog = null;
        this.selectedUserId = 0L;
        this.movingMode = -1;
        this.lastX = 0.0F;
        this.lastY = 0.0F;
        this.progressDialog = null;
        this.warnedFirst = false;
        this.warnedSecond = false;
        this.countdownTimer = null;
        this.remainTime = 0L;
        this.usbListener = new USBMonitor.OnDeviceConnectListener() {
            @Override
            public void onAttach(UsbDevice device) {
                DebugLog.info("MainActivity", "Usb device attached");
            }

            @Override
            public void onDettach(UsbDevice device) {
                DebugLog.info("MainActivity", "Usb device detached");
                // Dropping the control block detaches the USB camera from the video view.
                MeetingActivity.this.videoView.setUsbCtrlBlock(null);
            }

            @Override
            public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
                DebugLog.info("MainActivity", "Usb device Connected, device class: " + device.getDeviceClass() + " device sub class: " + device.getDeviceSubclass() + " vendor id: " + device.getVendorId());
                // The video view gets the control block, and the camera starts the same way
                // openCameraDialog does when no USB device is listed: post code 11 with 1, then
                // call startCamera(0, -1).
                if(MeetingActivity.this.videoView != null) {
                    MeetingActivity.this.videoView.setUsbCtrlBlock(ctrlBlock);
                    AppManager.getInstance().postMessageInt(11, 1);
                    AppManager.getInstance().startCamera(0,-1);
                }
            }

            @Override
            public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
                DebugLog.info("MainActivity", "Usb device Disconnected");
                // Only a running camera is turned off here, and toggleCamera then takes its stop
                // branch.
                if(MeetingActivity.this.videoView != null && MeetingActivity.this.videoView.isCameraStreaming()) {
                    MeetingActivity.this.toggleCamera();
                }
            }

            @Override
            public void onCancel() {

            }
        };

    }

    /**
     * Handles three request codes: 100 (storage only, from onCreate in a contents session), 200
     * (camera and audio, from toggleCamera) and 300 (camera, audio and storage, from onCreate).
     * For 100 and 300, the conference starts once the result arrives, granted or not, after
     * permissionPending is cleared.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode == 100) {
            // An empty result array shows no dialog but still falls through to startConference;
            // Android returns one when the request is cancelled.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(this.getString(R.string.ids_app_0211) + " " + this.getString(R.string.ids_app_0212)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            } else {
                DebugLog.info("MainActivity", " onRequestPermissionsResult() all permission was granted");
            }

            this.permissionPending = false;
            AppManager.getInstance().startConference();
        } else if (requestCode == 200) {
            if (grantResults.length <= 0) {
                return;
            }

            // Indexes follow the request order: 0 camera, 1 audio. If both are denied, one
            // combined notice is shown and the camera is not opened. If only one is denied, its
            // notice's OK still opens the camera dialog. If both are granted, the dialog opens
            // directly.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(this.getString(R.string.ids_app_0209) + " " + this.getString(R.string.ids_app_0210)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
            } else if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(this.getString(R.string.ids_app_0207)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        MeetingActivity.this.openCameraDialog();
                    }
                });
                dialog.create().show();
            } else if (grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(this.getString(R.string.ids_app_0208)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        MeetingActivity.this.openCameraDialog();
                    }
                });
                dialog.create().show();
            } else {
                this.openCameraDialog();
            }
            // Runs after every outcome, so the video-send button follows the audio-only state and
            // the mic button is refreshed.
            this.toolbarManager.setVideoSendEnabled(!(AppManager.getInstance().isAudioOnly()));
            this.toolbarManager.updateMicButtonState();
        } else if (requestCode == 300) {
            // Indexes follow the request order: 0 camera, 1 audio, 2 storage.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                DebugLog.info("MainActivity", " onRequestPermissionsResult() all permission was granted");
            } else if (grantResults.length > 0) {
                // A dialog appears here only when camera and audio are both denied; a single
                // denial of either is silent. A storage denial adds its own dialog, so two dialogs
                // can stack.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(this.getString(R.string.ids_app_0209) + " " + this.getString(R.string.ids_app_0210)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }

                if (grantResults[2] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage(this.getString(R.string.ids_app_0211) + " " + this.getString(R.string.ids_app_0212)).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    dialog.create().show();
                }
            }

            this.permissionPending = false;
            AppManager.getInstance().startConference();
        }

    }

    /**
     * With no moderator (code 0), only a message is shown. A running camera or audio capture is
     * stopped locally and a stop request is sent. Otherwise the camera starts only if the user has
     * control and the session has voice enabled. On API 23 and later, camera and audio must also
     * be granted, or they are requested with code 200 and onRequestPermissionsResult continues.
     */
    private void toggleCamera() {
        AppManager mgr = AppManager.getInstance();
        if ((mgr.getModeratorCode() == 0L)) {
            mgr.showOkMessage(R.string.ids_app_0311);
        }
        else{
            if(videoView.isCameraStreaming() || videoView.isAudioCapturing()){
                videoView.enableStream(false, false);
                mgr.sendCamStopRequest(0);
            }
            else {
                if (!mgr.hasUserControl(0L)) {
                    return;
                }
                if (!mgr.sessionInfo.voiceEnabled) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        DebugLog.info("MainActivity", " onTouchCamOnOff() checkSelfPermission PERMISSION_GRANTED");
                        this.openCameraDialog();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 200);
                    }
                } else {
                    DebugLog.info("MainActivity", " onTouchCamOnOff() OS version < 6.0");
                    this.openCameraDialog();
                }
            }
        }
    }
    /**
     * Without share control and outside free authority, the user can only ask the moderator for
     * the role, and only if role requests are enabled. OK sends an authority request of type 0.
     * With permission, a listed USB device opens the picker; otherwise code 11 is posted with 1
     * and startCamera(0, -1) is called directly.
     */
    private void openCameraDialog(){
        AppManager mgr = AppManager.getInstance();
        if (!mgr.hasUserControl(0L)) {
            return;
        }

        DebugLog.info("MainActivity", "** enable share control : " + (mgr.hasShareControl(0L) ? "true" : "false") + "  / lockVAControl : " + (!mgr.isFreeAuthority() ? "true" : "false"));
        if (!mgr.hasShareControl(0L) && !mgr.isFreeAuthority()) {
            if(!mgr.sessionInfo.roleRequestEnabled){
                return;
            }
            String msg = this.getString(R.string.ids_app_0305, mgr.getUserName(mgr.getModeratorCode()));
            (new AlertDialog.Builder(this)).setMessage(msg).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AppManager.getInstance().sendAuthorityRequest(AppManager.getInstance().getModeratorCode(), (byte)0);
                }
            }).setNegativeButton(this.getString(R.string.ids_app_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).show();
        } else {
            // usbMonitor is created only by startUsbMonitor, which onCreate calls for sessions
            // that are not of the contents type.
            if(usbMonitor.getDeviceCount()>0) {
                CameraDialog.showDialog(this, usbMonitor);
            }
            else
            {
                mgr.postMessageInt(11,1);
                mgr.startCamera(0,-1);

            }
        }
    }

    /**
     * Never starts anything. With a moderator present, it only requests a camera stop when the
     * camera or audio is running, without the local enableStream(false, false) that toggleCamera
     * performs.
     */
    private void toggleVideo() {
        AppManager mgr = AppManager.getInstance();
        if ((mgr.getModeratorCode() == 0L)) {
            mgr.showOkMessage(R.string.ids_app_0311);
        }
        else{
            if(videoView.isCameraStreaming() || videoView.isAudioCapturing()){
                mgr.sendCamStopRequest(0);
            }
        }
    }

    private void toggleChat() {
        // With the toolbar shown, its volume menu is closed and the chat is placed low; otherwise
        // the chat is raised above where the toolbar would be.
        if (this.toolbarManager.isToolbarVisible()) {
            this.toolbarManager.hideVolumeMenu();
            this.chatView.setEmptyVisibility(false);
        } else {
            this.chatView.setEmptyVisibility(true);
        }

        this.chatView.toggle();
    }

    /**
     * Does nothing when the toolbar is already visible. Otherwise an open chat is moved back to
     * its with-toolbar position, the reverse of hideToolbar.
     */
    private void showToolbar() {
        DebugLog.info("MainActivity", " onShowToolbar()");
        if (!this.toolbarManager.isToolbarVisible()) {
            this.toolbarManager.showToolbar();
            if (this.chatView != null && this.chatView.isShown()) {
                this.chatView.setEmptyVisibility(false);
            }

        }

    }

    private void hideToolbar() {
        this.toolbarManager.hideToolbar();
        if (this.chatView != null && this.chatView.isShown()) {
            this.chatView.setEmptyVisibility(true);
        }

    }

    /**
     * Before the settings panel opens, contentLayer is widened to the full display width. If the
     * doc or user list is open, the panel opens with true and that list's layout id, and the list
     * is marked closed, so only one right-side panel counts as open. Otherwise it opens from
     * content_view_layer with false.
     */
    private void toggleSettings() {
        DebugLog.debug("MainActivity", "onTouchSetting()");
        if (this.settingController.isOpen()) {
            this.settingController.close();
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            FrameLayout.LayoutParams layoutParamsFrame = (FrameLayout.LayoutParams) this.contentLayer.getLayoutParams();
            layoutParamsFrame.width = dm.widthPixels;
            this.contentLayer.setLayoutParams(layoutParamsFrame);
            if (this.docList.isOpened()) {
                this.settingController.open(dm.widthPixels, true, R.id.right_menu_doc_list_layout);
                this.docList.setOpened(false);
            } else if (this.userListView.isOpened()) {
                this.settingController.open(dm.widthPixels, true, R.id.right_menu_user_list_layout);
                this.userListView.setOpened(false);
            } else {
                this.settingController.open(dm.widthPixels, false, R.id.content_view_layer);
            }
        }

    }

    /**
     * Closing an open list records which one it was in currentMenuMode, so the next open shows the
     * same list again.
     */
    private void toggleMenu() {
        DebugLog.debug("MainActivity", "onTouchMenu()");
        if (this.docList.isOpened()) {
            this.docList.hide();
            this.currentMenuMode = "d";
        } else if (this.userListView.isOpened()) {
            this.userListView.close();
            this.currentMenuMode = "u";
        } else {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            FrameLayout.LayoutParams layoutParamsFrame = (FrameLayout.LayoutParams) this.contentLayer.getLayoutParams();
            layoutParamsFrame.width = dm.widthPixels;
            this.contentLayer.setLayoutParams(layoutParamsFrame);
            // Coming from the settings panel, the list opens with true and the settings layout id,
            // or the max-video-number sub-layout when that is visible. Settings is marked closed
            // through setOpen(false), not close().
            if (this.settingController.isOpen()) {
                this.settingController.setOpen(false);
                int layoutID = R.id.right_menu_setting_layout;
                if (this.findViewById(R.id.right_menu_setting_max_video_number_layout).getVisibility() == View.VISIBLE) {
                    layoutID = R.id.right_menu_setting_max_video_number_layout;
                }

                // The doc list is chosen when currentMenuMode is null, equals defaultText or is
                // "d", unless defaultText is "uibot". Any other value opens the user list.
                if (!"uibot".equalsIgnoreCase(this.defaultText) && (this.currentMenuMode == null || this.currentMenuMode.equals(this.defaultText) || this.currentMenuMode.equals("d"))) {
                    this.docList.show(dm.widthPixels, true, layoutID);
                    this.currentMenuMode = "d";
                } else {
                    this.userListView.open(dm.widthPixels, true, layoutID);
                    this.currentMenuMode = "u";
                }
            } else {
                if (!"uibot".equalsIgnoreCase(this.defaultText) && (this.currentMenuMode == null || this.currentMenuMode.equals(this.defaultText) || this.currentMenuMode.equals("d"))) {
                    this.docList.show(dm.widthPixels, false, R.id.content_view_layer);
                    this.currentMenuMode = "d";
                } else {
                    this.userListView.open(dm.widthPixels, false, R.id.content_view_layer);
                    this.currentMenuMode = "u";
                }

            }
        }
    }

    /**
     * Swaps one open list for the other and marks the other list closed. Any type other than 1
     * shows the user list, as 2 does from the doc list's change button.
     */
    private void switchRightMenu(int type) { // type 1: doc, 2: user
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        FrameLayout.LayoutParams layoutParamsFrame = (FrameLayout.LayoutParams) this.contentLayer.getLayoutParams();
        layoutParamsFrame.width = dm.widthPixels;
        this.contentLayer.setLayoutParams(layoutParamsFrame);
        if (type == 1) {
            this.docList.show(dm.widthPixels, true, R.id.right_menu_user_list_layout);
            this.userListView.setOpened(false);
            this.currentMenuMode = "d";
        } else {
            this.userListView.open(dm.widthPixels, true, R.id.right_menu_doc_list_layout);
            this.docList.setOpened(false);
            this.currentMenuMode = "u";
        }

    }

    /**
     * Order matters. The session type is copied from config before the views and audio routing
     * check it. AppManager gets the handler and callbacks before onResume calls startConference.
     * Permissions are requested last, so permissionPending is already set when onResume runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DebugLog.info("MainActivity", "++++++++++++++++++++++ onCreate +++++++++++++++++++++++++");
        super.onCreate(savedInstanceState);
        this.finishing = false;
        // The screen stays on during the meeting.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The screen is locked to landscape, which getFullScreenRect and the videoBounds
        // calculation below assume.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        AppManager.getInstance().sessionInfo.sessionType = AppManager.getInstance().getConfig().getSessionType();
        DebugLog.info("MainActivity", "onCreate() sessionType = " + AppManager.getInstance().sessionInfo.sessionType);
        // Registered as one block under the manager's lock, so a thread that synchronizes on
        // AppManager never sees the activity half-registered.
        synchronized (AppManager.getInstance()) {
            AppManager.getInstance().init(this);
            AppManager.getInstance().setMicVolumeCallback(this.sessionCallback);
            AppManager.getInstance().setSpeakerVolumeCallback(this.audioCallback);
            AppManager.getInstance().setHandler(new MessageHandler());
            AppManager.getInstance().setPresenceListener(new SessionPresenceListener());
        }

        ResourceResolver.getInstance().init(this);
        // Views are stacked in contentLayer as video, chat and then toolbar, so each one draws
        // above the previous. The stat view is added to the window above the whole layout.
        this.setContentView(R.layout.activity_meeting);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        // -1 is MATCH_PARENT for both width and height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        this.contentLayer = (FrameLayout) this.findViewById(R.id.content_view_layer);
        this.videoView = new UserVideoView(this);
        this.videoView.initCameraPreview(this);
        FrameLayout chatView = (FrameLayout) inflater.inflate(R.layout.main_chat, null);
        FrameLayout toolbarView = (FrameLayout) inflater.inflate(R.layout.main_toolbar, null);
        this.statView = new StatInfoView(this);
        this.addContentView(this.statView, params);
        this.contentLayer.addView(this.videoView, params);
        this.contentLayer.addView(chatView, params);
        this.contentLayer.addView(toolbarView, params);
        ((ImageButton) this.findViewById(R.id.btn_toolbar_show)).setOnClickListener(this.toolbarClickListener);
        MeetingActivity.GestureListener gestureListener = new MeetingActivity.GestureListener();
        this.gestureDetector = new GestureDetector(this, gestureListener);
        this.vibrator = (Vibrator) this.getSystemService("vibrator");

        this.docList.bindList();
        // The main timer thread calls onMainTimer every second, off the UI thread, until finish
        // interrupts it.
        MeetingActivity.RunnableMainTimer timer = new MeetingActivity.RunnableMainTimer();
        this.timerThread = new Thread(timer);
        this.timerThread.start();

        if (AppManager.getInstance().sessionInfo.sessionType != AppManager.SessionType.SessionType_Contents){ //콘텐츠 공유가 아닐때

            // Stream 0 is AudioManager.STREAM_VOICE_CALL. Audio routing starts only in sessions
            // that are not of the contents type, so audioRouteController stays null otherwise, and
            // finish checks for that.
            this.setVolumeControlStream(0);
            Context ctx = this.getApplicationContext();
            AudioRouteController.AudioRouteCallback mediaServerCallback = this.audioCallback;
            AudioRouteController.AudioRouteCallback sessionCallback = this.sessionCallback;
            this.audioRouteController = new AudioRouteController(ctx, mediaServerCallback, sessionCallback);
            this.audioRouteController.start();
        }

        this.toolbarManager.setSpeakerController(this.audioCallback);
        this.toolbarManager.setMicController(this.sessionCallback);
        // Calls updateSessionStats every second, starting at once, on the Timer's own thread.
        this.clockTimer = new Timer();
        this.clockTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                AppManager.getInstance().updateSessionStats();
            }
        }, 0L, 1000L);
        Point windowSize = new Point();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(windowSize);
        int maxLength = windowSize.x;
        int minLength = windowSize.y;
        // The longer display side always becomes maxLength. A 2000x1200 display gives videoBounds
        // of Rect(20, 12, 600, 360): a 580x348 frame near the top-left corner.
        if (maxLength < minLength) {
            maxLength = minLength;
            minLength = windowSize.x;
        }

        this.videoBounds = new Rect((int) (0.01D * (double) maxLength), (int) (0.01D * (double) minLength), (int) (0.3D * (double) maxLength), (int) (0.3D * (double) minLength));

        if (AppManager.getInstance().sessionInfo.sessionType != AppManager.SessionType.SessionType_Contents) {//콘텐츠 공유가 아닐때
            // The USB monitor starts before the permission check, so attached USB cameras are
            // tracked from the start.
            this.startUsbMonitor(); //init usb devices

            // On API 23 and later, missing permissions set permissionPending and request code 300.
            // Earlier versions grant permissions at install, so nothing is requested.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    DebugLog.info("MainActivity", " onCreate() checkSelfPermission PERMISSION_GRANTED");
                } else {
                    // permissionPending holds back startConference in onResume until
                    // onRequestPermissionsResult runs.
                    this.permissionPending = true;
                    String[] permission_arr = new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE"};
                    ActivityCompat.requestPermissions(this, permission_arr, 300);
                }
            } else {
                DebugLog.info("MainActivity", " onCreate() OS version < 6.0");
            }
        } else {
            // A contents session needs only storage, requested with code 100.
            if (Build.VERSION.SDK_INT >= 23) {
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    this.permissionPending = true;
                    ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
                } else {
                    DebugLog.info("MainActivity", " onCreate() checkSelfPermission PERMISSION_GRANTED");
                }
            } else {
                DebugLog.info("MainActivity", " onCreate() OS version < 6.0");
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        DebugLog.info("MainActivity", ">>>>>>>>>>>>>> onStart <<<<<<<<<<<<<<<<");
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.info("MainActivity", ">>>>>>>>>>>>>> onResume <<<<<<<<<<<<<<<< : " + this.activityState);
        // Cleared here and set in onPause, so it is true while the activity is paused in the
        // background. refreshControls and onDisconnectedByAdmin branch on it.
        SharedState.getInstance().setEnabled(false);
        // Any state other than 5 starts the conference unless a permission request is pending; in
        // that case onRequestPermissionsResult starts it.
        if (this.activityState != 5) {
            if (!this.permissionPending) {
                AppManager.getInstance().startConference();
            }
        } else {//여기서 부터 백그라운드 복귀.
            // Returning from the background stops the notification service, resumes the media that
            // onPause stopped and turns video sending back on. Errors are only printed.
            this.stopService(new Intent(this, NotificationService.class));
            if (this.videoView != null && AppManager.getInstance().sessionInfo.sessionType != AppManager.SessionType.SessionType_Contents) {
                try {
                    this.videoView.resumeAudioCapture();
                    this.videoView.pauseAudioDecoding();
                    this.videoView.resetPlayback();
                    AppManager.getInstance().sendVideoDataSend(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Set last, so the next onPause starts from 1.
        this.activityState = 1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.info("MainActivity", ">>>>>>>>>>>>>> onPause <<<<<<<<<<<<<<<<  " + this.activityState);
        // State 4 is set by the exit paths just before finish, so a confirmed exit skips the
        // background handling. Anything else, including the gallery picker's state 3, counts as
        // going to the background and is recorded as 5.
        if (this.activityState != 4) {
            SharedState.getInstance().setEnabled(true);
            this.activityState = 5;
            if (this.videoView != null) {//여기서 부터 백그라운드 전환.
                AppManager.getInstance().sendVideoDataSend(0);
                this.videoView.stopStreaming();
            }
            this.startService(new Intent(this, NotificationService.class));
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        DebugLog.info("MainActivity", ">>>>>>>>>>>>>> onStop <<<<<<<<<<<<<<<< ");
    }

    @Override
    protected void onDestroy() {
        // finish is called again here, and the finishing flag keeps the teardown to one run. All
        // dialogs are dismissed and dialogManager is dropped.
        super.onDestroy();
        DebugLog.info("MainActivity", ">>>>>>>>>>>>>> onDestroy <<<<<<<<<<<<<<<<");
        this.finish();
        if (AppManager.getInstance().dialogManager != null) {
            AppManager.getInstance().dialogManager.dismissAll();
            AppManager.getInstance().dialogManager = null;
        }

        this.stopService(new Intent(this, NotificationService.class));
    }

    @Override
    public void finish() {
        super.finish();
        if (this.finishing) {
            return;
        }

        this.finishing = true;
        DebugLog.debug("MainActivity", "## App will finish.");
        AppConfig.getInstance().save();
        if (this.statTimer != null) {
            this.statTimer.cancel();
            this.statTimer = null;
        }

        if (this.clockTimer != null) {
            this.clockTimer.cancel();
            this.clockTimer = null;
        }

        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }

        this.timerThread = AppManager.interruptThread(this.timerThread);
        AppManager.getInstance().onFinish();
        this.videoView.release();
        if(this.videoView != null) {
            this.videoView = null;
        }

        if (this.contentView != null) {
            this.contentView = null;
        }

        this.docList.clearItems();
        if (this.audioRouteController != null) {
            this.audioRouteController.stop();
        }

        stopUsbMonitor();
        TommsClient.getInstance().notifyConferenceFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume and zoom keys all adjust video volume. Back
        // is consumed here and handled on key up.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_ZOOM_IN) {
            this.videoView.volumeUp();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_ZOOM_OUT) {
            this.videoView.volumeDown();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            // Power is consumed with only a log message.
            if(keyCode == KeyEvent.KEYCODE_POWER){
                DebugLog.debug("MainActivity","TFUAActivity::onKeyDown() KeyEvent.KEYCODE_POWER ");
                return true;
            }
            return false;
        }
    }

    /**
     * Volume keys are consumed on release too, matching onKeyDown. Back opens the logout
     * confirmation on release, power returns true, and every other key returns false.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.confirmLogout();
            return true;
        } else {
            return keyCode == KeyEvent.KEYCODE_POWER;
        }
    }

    /**
     * Builds the full-screen rect for landscape. The longer side of the display size is used as
     * the width. For example, a 1200x2000 size gives Rect(0, 0, 2000, 1200).
     */
    public Rect getFullScreenRect() {
        Point windowSize = new Point();
        ((WindowManager) this.getSystemService("window")).getDefaultDisplay().getSize(windowSize);
        int rotation = ((WindowManager) this.getSystemService("window")).getDefaultDisplay().getRotation();
        return new Rect(0, 0, Math.max(windowSize.x, windowSize.y), Math.min(windowSize.x, windowSize.y));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    private void showToast(String message) {
        if (this.toast != null) {
            this.toast.cancel();
        }

        // The previous toast is cancelled first, so messages
        // don't queue up.
        this.toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        this.toast.show();
    }

    private void showToastById(int stringID) {
        this.showToast(this.getString(stringID));
    }

    /**
     * Any existing dialog is dismissed first, so false just hides it and true replaces it. Message
     * 12 drives this with a Boolean.
     */
    public void showMicProgress(boolean show) {
        if (this.micProgressDialog != null) {
            this.micProgressDialog.dismiss();
            this.micProgressDialog = null;
        }

        if (show) {
            this.micProgressDialog = new ProgressDialog(this);
            this.micProgressDialog.setTitle(this.getString(R.string.ids_app_0409));
            this.micProgressDialog.setMessage(this.getString(R.string.ids_app_0300));
            this.micProgressDialog.setIndeterminate(true);
            this.micProgressDialog.setCancelable(true);
            this.micProgressDialog.show();
        }

    }

    /**
     * Only modes 1 and 2 pass the touch to the content view. In mode 1, a touch inside the video
     * frame is left for the gesture detector so the frame can be long-pressed and dragged. With
     * frame Rect(20, 12, 600, 360), a touch at (100, 100) skips the content view, while (700, 400)
     * goes to it.
     */
    private boolean onTouchEventOverContentShareView(MotionEvent event) {
        if (this.viewLayoutMode != 0) {
            boolean overContentShareView = true;
            if (this.videoView != null && this.viewLayoutMode == 1) {
                DebugLog.info("MainActivity", "onToucnEventOverContentShareView - frame : " + this.videoView.getFrame().toString() + " / point : " + event.getX() + ", " + event.getY());
                if (this.videoView.getFrame().contains((int) event.getX(), (int) event.getY())) {
                    overContentShareView = false;
                }
            }

            if (overContentShareView && this.contentView != null) {
                return this.contentView.handleTouch(event);
            }
        }

        DebugLog.info("MainActivity", "onTouchEventOverContentShareView not processed.");
        return false;
    }

    /**
     * Ends a drag started by onLongPress. It returns false when no drag is active or the video
     * view is missing or not VISIBLE (0), so the touch falls back to super.onTouchEvent.
     */
    private boolean onTouchEventActionUp(MotionEvent event) {
        DebugLog.info("MainActivity", "onTouchEvent_ActionUp : " + event);
        if (this.getMovingMode() == -1) {
            return false;
        } else if (this.videoView == null) {
            return false;
        } else if (this.videoView.getVisibility() != 0) {
            return false;
        } else {
            // Mode 1 was a frame drag, whose position was already applied during the moves.
            if (this.viewLayoutMode == 1) {
                this.videoView.leaveMovingMode();
            } else {
                this.videoView.leaveUserMovingMode();
                Point pointInVideoView = new Point((int) event.getX(), (int) event.getY());
                long nowUserCode = this.videoView.getIdAtPoint(pointInVideoView);
                // On a drop onto another user with vasEnabled, an empty spot (user 0) moves the
                // selected user by slot index when the index is not negative, and an occupied spot
                // swaps positions. Without vasEnabled, the change is sent with whatever code was
                // found. A drop onto the same user sends nothing.
                if (this.selectedUserId != 0L) {
                    if (nowUserCode != this.selectedUserId) {
                        if (AppManager.getInstance().sessionInfo.vasEnabled) {
                            if (nowUserCode == 0L) {
                                int slot = this.videoView.getStreamIndexAt(pointInVideoView);
                                if (slot >= 0) {
                                    AppManager.getInstance().sendCamChangePosByIndex(this.selectedUserId, slot);
                                }
                            } else {
                                AppManager.getInstance().sendCamChangePos(this.selectedUserId, nowUserCode);
                            }
                        } else {
                            AppManager.getInstance().sendCamChangePos(this.selectedUserId, nowUserCode);
                        }
                    }

                    this.selectedUserId = 0L;
                }
            }

            // The drag is cleared on every path that reaches this point.
            this.setMovingMode(-1);
            return true;
        }
    }

    private boolean onTouchEventActionMove(MotionEvent event) {
        int movingMode = this.getMovingMode();
        if (movingMode == -1) {
            return false;
        } else if (movingMode == 1) {
            int dx;
            int dy;
            // lastX and lastY are read and replaced under the activity's lock, the same lock as
            // getMovingMode and setMovingMode.
            synchronized (this) {
                dx = (int) (event.getX() - this.lastX);
                dy = (int) (event.getY() - this.lastY);
                DebugLog.info("MainActivity", "Last {" + this.lastX + ", " + this.lastY + "} -> {" + event.getX() + ", " + event.getY() + "} : {" + dx + ", " + dy + "}");
                this.lastX = event.getX();
                this.lastY = event.getY();
            }

            // ignore movements smaller than 5 pixels
            if (Math.abs(dx) < 5 && Math.abs(dy) < 5) {
                return true;
            }

            // The frame is recentred on the touch point and clamped only at the left and top
            // edges. A 580x348 frame and a touch at (400, 150) give left 400 - 290 = 110 and top
            // 150 - 174 = -24, clamped to 0, so the frame becomes (110, 0, 690, 348). Sizes are
            // halved with integer division before the float subtraction.
            Rect f = this.videoView.getFrame();
            DebugLog.info("MainActivity", ">> orignal frame : " + f.toString());
            int originalWidth = f.width();
            int originalHeight = f.height();
            DebugLog.info("MainActivity", ">> orignal width : " + originalWidth + " / height : " + originalHeight);
            DebugLog.info("MainActivity", ">> new center X : " + event.getX() + " / Y : " + event.getY());
            int newLeft = (int) (event.getX() - (float) (originalWidth / 2));
            int newTop = (int) (event.getY() - (float) (originalHeight / 2));
            if (newLeft < 0) {
                newLeft = 0;
            }

            if (newTop < 0) {
                newTop = 0;
            }

            DebugLog.info("MainActivity", ">> new left : " + newLeft + " / top : " + newTop);
            f.left = newLeft;
            f.top = newTop;
            f.right = newLeft + originalWidth;
            f.bottom = newTop + originalHeight;
            DebugLog.info("MainActivity", ">> new frame : " + f.toString());
            this.videoView.setFrame(f);
            this.videoView.updateVideoPosition();
        } else if (movingMode == 2) {
            // A user drag with no selected user is abandoned.
            if (this.selectedUserId == 0L) {
                this.videoView.leaveUserMovingMode();
                this.setMovingMode(-1);
                return true;
            }

            Point pointInVideoView = new Point((int) event.getX(), (int) event.getY());
            // The video view is told whether the finger has left the selected user's slot, along
            // with the current point.
            boolean nearPosition = this.videoView.getIdAtPoint(pointInVideoView) == this.selectedUserId;
            this.videoView.updateUserMovingMode(!nearPosition, pointInVideoView);
        }

        // Apart from the early returns above, move handling returns false, so frame moves also
        // reach super.onTouchEvent.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Dispatch order: content share view, then the gesture detector, then the up and move drag
        // handlers, and finally the Activity default.
        if (this.onTouchEventOverContentShareView(event)) {
            return true;
        } else {
            boolean processed = this.gestureDetector.onTouchEvent(event);
            if (processed) {
                return processed;
            } else {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (this.onTouchEventActionUp(event)) {
                        return true;
                    }
                } else if (event.getAction() == MotionEvent.ACTION_MOVE && this.onTouchEventActionMove(event)) {
                    return true;
                }

                return super.onTouchEvent(event);
            }
        }
    }

    public synchronized int getMovingMode() {
        return this.movingMode;
    }

    private synchronized int setMovingMode(int movingMode) {
        DebugLog.info("MainActivity", "setMovingMode " + this.movingMode + " -> " + movingMode);
        this.movingMode = movingMode;
        return this.movingMode;
    }

    @Override
    public void onClick(View v) {
        // Receives the draw menu buttons wired in showDrawMenu. The menu dialog is dismissed
        // first, then the button id goes to the content view if one exists.
        AppManager.getInstance().dialogManager.dialog = DialogManager.dismissDialog(AppManager.getInstance().dialogManager.dialog);
        if (this.contentView != null) {
            this.contentView.onDrawMenuClick(v.getId());
        }

    }

    public void showImageGalleryWindow() {
        if (!AppManager.getInstance().hasShareControl(0L)) {
            AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
        } else {
            // Request code 100 here belongs to onActivityResult and is separate from permission
            // request code 100.
            this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
            // onPause soon overwrites this with 5, so returning from the picker takes onResume's
            // background-return path.
            this.activityState = 3;
            DebugLog.info("MainActivity", "## (showImageGalleryWindow) Main Activity State : " + this.activityState);
        }
    }

    public String getRealPathFromUri(Uri uri) {
        // Reads the MediaStore "_data" column of the first row. With no rows, the result stays
        // null.
        String[] projection = new String[]{"_data"};
        Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
        String path = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow("_data");
            path = cursor.getString(column_index);
        }

        cursor.close();
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        try {
            DebugLog.info("MainActivity", "MainActivity::onActivityResult() requestCode: " + requestCode + " resultCode: " + resultCode);
            // A failure to resolve the image is logged and not shown to the user.
            if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
                // Only a successful pick with code 100 appends the image to the doc list; a
                // cancelled pick does nothing.
                Uri selectedImage = intent.getData();
                String imageFilePath = this.getRealPathFromUri(selectedImage);
                this.docList.appendImageFromGallery(imageFilePath);
            }
        } catch (Exception e) {
            DebugLog.error("MainActivity", "MainActivity::onActivityResult() Error.", e);
        }

    }

    /**
     * Runs on the main timer thread once a second, not on the UI thread.
     */
    private void onMainTimer() {
        this.toolbarManager.tickIdle();
        AppManager.getInstance().checkSocketTimeout();
    }

    private void showMessageAlert(String message) {
        // dialogManager.alertDialog keeps a single alert: the previous one is dismissed before the
        // new one takes its place.
        AppManager.getInstance().dialogManager.alertDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.alertDialog);
        AppManager.getInstance().dialogManager.alertDialog = (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    public void onDisconnectedByAdmin(String message) {
        DebugLog.info("MainActivity", "Main::onDisconnectedByAdmin : " + message);
        // Connections are dropped before anything is shown. In the background, the message also
        // goes to NotificationService as the "msg" extra. OK sets state 4, so the following
        // onPause skips the background path, then exits.
        AppManager.getInstance().disconnectAll();
        if (SharedState.getInstance().getEnabled()) {
            Intent exitActivity = new Intent(this, NotificationService.class);
            exitActivity.putExtra("msg", message);
            this.startService(exitActivity);
        }

        AppManager.getInstance().dialogManager.confirmDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.confirmDialog);
        AppManager.getInstance().dialogManager.confirmDialog = (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MeetingActivity.this.activityState = 4;
                dialog.dismiss();
                MeetingActivity.this.exitMeeting();
            }
        }).show();
    }

    private void showProgress(boolean show) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }

        // Message 11 drives this: a non-zero Integer shows the dialog and zero only dismisses the
        // current one.
        if (show) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle(this.getString(R.string.ids_app_0408));
            this.progressDialog.setMessage(this.getString(R.string.ids_app_0300));
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
        }

    }

    private void showDrawMenu() {
        // Every drawing button's click goes to this activity's onClick, which dismisses this
        // dialog and forwards the id. Any failure is shown in a message box.
        try {
            AppManager.getInstance().dialogManager.dialog = new Dialog(this);
            AppManager.getInstance().dialogManager.dialog.requestWindowFeature(1);
            AppManager.getInstance().dialogManager.dialog.getWindow();
            AppManager.getInstance().dialogManager.dialog.setContentView(R.layout.draw_menu);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_hand).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_pen).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_color_orange).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_color_red).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_color_green).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_color_purple).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_thick_1).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_thick_3).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_thick_5).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_thick_9).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_delete_all).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.findViewById(R.id.btn_draw_menu_finish).setOnClickListener(this);
            AppManager.getInstance().dialogManager.dialog.show();
        } catch (Exception e) {
            AppManager.getInstance().showMessageBox("ShowDrawMenu Error :" + e.toString(), "Error");
        }

    }

    private void showCallPermissionMenu(boolean show) {
        // true replaces any current custom dialog with a new one, backed by a CallPermissionDialog
        // stored on AppManager, and failures while building it are swallowed. false dismisses the
        // dialog but keeps the reference.
        if (show) {
            try {
                if (AppManager.getInstance().dialogManager.customDialog != null) {
                    AppManager.getInstance().dialogManager.customDialog.dismiss();
                }

                AppManager.getInstance().dialogManager.customDialog = new Dialog(this);
                AppManager.getInstance().dialogManager.customDialog.requestWindowFeature(1);
                AppManager.getInstance().dialogManager.customDialog.getWindow();
                AppManager.getInstance().dialogManager.customDialog.setContentView(R.layout.call_permission_menu);
                AppManager.getInstance().callPermissionDialog = new CallPermissionDialog(this, AppManager.getInstance().dialogManager.customDialog);
                AppManager.getInstance().callPermissionDialog.initView();
                AppManager.getInstance().dialogManager.customDialog.show();
            } catch (Exception e) {
            }
        } else {
            if (AppManager.getInstance().dialogManager.customDialog == null) {
                return;
            }

            AppManager.getInstance().dialogManager.customDialog.dismiss();
        }
    }

    private void showReconnectDialog(Message msg) {
        // Expects a HashMap with "display_message", "socketID" (Integer) and "wait_time" (Float);
        // a missing key or other type throws. Retry posts code 54 with the same socket and wait
        // time, which the handler routes to checkWifiBeforeReconnect. Cancel sets state 4,
        // disconnects and exits. The dialog is not cancelable by back.
        HashMap params = (HashMap) msg.obj;
        String message = (String) params.get("display_message");
        final int socketID = ((Integer) params.get("socketID")).intValue();
        final float waitTime = ((Float) params.get("wait_time")).floatValue();
        AppManager.getInstance().dialogManager.errorDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.errorDialog);
        AppManager.getInstance().dialogManager.errorDialog = (new AlertDialog.Builder(this)).setTitle(message).setCancelable(false).setPositiveButton(this.getString(R.string.ids_app_retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                HashMap params = new HashMap();
                params.put("socketID", Integer.valueOf(socketID));
                params.put("wait_time", Float.valueOf(waitTime));
                AppManager.getInstance().postMessage(54, params);
            }
        }).setNegativeButton(this.getString(R.string.ids_app_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MeetingActivity.this.activityState = 4;
                dialog.dismiss();
                AppManager.getInstance().disconnectAll();
                MeetingActivity.this.exitMeeting();
            }
        }).show();
    }

    public void checkWifiBeforeReconnect(Message msg) {
        // Takes the same HashMap keys as the reconnect dialog. It waits one second, then
        // reconnects at once only on Wi-Fi. Any other network, or none, brings up a notice: OK
        // reconnects anyway and Cancel exits. Once dialogManager is gone, the non-Wi-Fi case does
        // nothing.
        HashMap params = (HashMap) msg.obj;
        final int socketID = ((Integer) params.get("socketID")).intValue();
        final float waitTime = ((Float) params.get("wait_time")).floatValue();

        try {
            Thread.sleep(1000L);
        } catch (Exception e) {
        }

        ConnectivityManager connManager = (ConnectivityManager) this.getSystemService("connectivity");
        NetworkInfo network = connManager.getActiveNetworkInfo();
        if (network != null && network.getType() == ConnectivityManager.TYPE_WIFI) {
            DebugLog.info("MainActivity", "checkWifiBeforeReconnect() Have Wifi Connection");
            AppManager.getInstance().tryReconnect(socketID, waitTime);
        } else {
            DebugLog.info("MainActivity", "checkWifiBeforeReconnect() Don't have Wifi Connection");
            if (AppManager.getInstance().dialogManager != null) {
                AppManager.getInstance().dialogManager.noticeDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.noticeDialog);
                AppManager.getInstance().dialogManager.noticeDialog = (new AlertDialog.Builder(this)).setMessage(R.string.ids_app_0107).setPositiveButton(R.string.ids_app_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppManager.getInstance().tryReconnect(socketID, waitTime);
                    }
                }).setNegativeButton(R.string.ids_app_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        MeetingActivity.this.activityState = 4;
                        dialog.cancel();
                        AppManager.getInstance().disconnectAll();
                        MeetingActivity.this.exitMeeting();
                    }
                }).setCancelable(false).show();
            }
        }

    }

    private void showWaitMessage(String text, String title, boolean show) {
        // Keeps at most one wait dialog in dialogManager.progressDialog, and does nothing once
        // onDestroy has cleared dialogManager.
        if (AppManager.getInstance().dialogManager != null) {
            if (show) {
                AppManager.getInstance().dialogManager.progressDialog = DialogManager.dismissProgressDialog(AppManager.getInstance().dialogManager.progressDialog);
                AppManager.getInstance().dialogManager.progressDialog = DialogManager.createProgressDialog(this, text, title, true, false, true);
            } else {
                AppManager.getInstance().dialogManager.progressDialog = DialogManager.dismissProgressDialog(AppManager.getInstance().dialogManager.progressDialog);
            }
        }

    }

    private void showDefaultWaitMessage(boolean show) {
        if (show) {
            this.showWaitMessage(this.getString(R.string.ids_app_0300), null, true);
        } else {
            this.showWaitMessage(null, null, false);
        }

    }

    private void onMessageShowWaitMessage(Message msg) {
        // A null obj hides the dialog. Otherwise obj is a HashMap with "show" (Boolean), "title"
        // and "message".
        if (msg.obj == null) {
            this.showDefaultWaitMessage(false);
        } else {
            HashMap params = (HashMap) msg.obj;
            boolean show = ((Boolean) params.get("show")).booleanValue();
            String title = (String) params.get("title");
            String text = (String) params.get("message");
            DebugLog.info("MainActivity", "onMessageShowWaitMessage - show : " + show + " / title : " + title + " / message : " + text);
            this.showWaitMessage(text, title, show);
        }

    }

    /**
     * Clears per-meeting state without leaving the activity: countdown, warnings, all media in the
     * video view, the doc list and the content view reference.
     */
    private void resetMeetingState() {
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }

        this.warnedFirst = false;
        this.warnedSecond = false;
        this.remainTime = 0L;
        if (this.videoView != null) {
            this.videoView.stopAll();
        }

        this.docList.clearItems();
        if (this.contentView != null) {
            this.contentView = null;
        }

    }

    private void confirmLogout() {
        DebugLog.info("MainActivity", " packageName = " + this.getPackageName());
        // The title string is looked up by name with the session's string type, so the wording can
        // vary by session type. OK sets state 4, disconnects and exits; Cancel only dismisses.
        int messageResource = ResourceResolver.getInstance().findResourceId("ids_app_0410", AppManager.getInstance().getConfig().getSessionStringType());
        AppManager.getInstance().dialogManager.confirmDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.confirmDialog);
        AppManager.getInstance().dialogManager.confirmDialog = (new AlertDialog.Builder(this)).setTitle(this.getString(messageResource)).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MeetingActivity.this.activityState = 4;
                dialog.dismiss();
                AppManager.getInstance().disconnectAll();
                MeetingActivity.this.exitMeeting();
            }
        }).setNegativeButton(this.getString(R.string.ids_app_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void exitMeeting() {
        this.finish();
    }

    private void closeContent(ContentInfo content) {
        // If this content is showing it is closed, then it is removed locally, and a content list
        // update is sent for its id.
        AppManager.getInstance().closeContentIfCurrent(content.getContentId());
        AppManager.getInstance().getDocumentManager().removeContent(content);
        AppManager.getInstance().sendContentListUpdate(content.getContentId(), (byte)-1, (byte)-1, (byte)1, "");
    }

    private void openSharedFile(ContentFile file, byte contentType) {
        // Requires share control. The file is opened locally first, then announced with
        // sendContentsOpen using the given type, which is 1 from message 36.
        if (!AppManager.getInstance().hasShareControl(0L)) {
            AppManager.getInstance().showMessageRes(R.string.ids_app_0308);
        } else {
            this.openContentFileAndShow(file.getContentId(), file.getFileId(), true);
            AppManager.getInstance().sendContentsOpen(0L, file.getContentId(), file.getFileId(), contentType);
        }

    }

    private void onContentOpened(Object param) {
        // obj is a HashMap with "contentID" and "fileID" (Long) and "viewNum" (Integer). Only view
        // 1 is shown, and the previous content view is stopped first.
        if (param == null) {
            return;
        }

        HashMap attributes = (HashMap) param;
        long contentID = ((Long) attributes.get("contentID")).longValue();
        long fileID = ((Long) attributes.get("fileID")).longValue();
        int viewNum = ((Integer) attributes.get("viewNum")).intValue();
        if (viewNum != 1) {
            return;
        }

        this.openContentFileAndShow(contentID, fileID, true);
    }

    private void onContentUpdated(Object param) {
        // Reopens only for the content in slot 1 when the file id is 0 or matches the shown file.
        // An update for file 7 while file 5 is shown is ignored. saveAnnotation false skips
        // stopping the current view.
        if (param == null) {
            return;
        }

        HashMap attributes = (HashMap) param;
        long contentID = ((Long) attributes.get("contentID")).longValue();
        long fileID = ((Long) attributes.get("fileID")).longValue();
        AppManager.ViewSlot mainViewInfo = AppManager.getInstance().getViewSlot(1);
        if (contentID != mainViewInfo.getContentId()) {
            return;
        }

        if (fileID != 0L && fileID != mainViewInfo.getFileId()) {
            return;
        }
        this.openContentFileAndShow(contentID, fileID, false);
    }

    private void onContentClosed(Object param) {
        // An already empty slot is ignored. Otherwise the slot is cleared, the content stopped and
        // the layout returned to full video.
        if (param == null) {
            return;
        }

        HashMap attributes = (HashMap) param;
        int viewNum = ((Integer) attributes.get("viewNum")).intValue();
        AppManager.ViewSlot viewInfo = AppManager.getInstance().getViewSlot(viewNum);
        if (viewInfo.getContentId() == 0L) {
            return;
        }

        AppManager.getInstance().setContentSlot(0L, 0L, viewNum);
        if (this.contentView != null) {
            this.contentView.stopContent();
        }

        this.setViewLayoutToVideoMode();
    }

    private void onChangeEnableChat(boolean enable) {
        DebugLog.info("MainActivity", "onChangeEnableChat : " + enable);
        if (this.chatView != null) {
            this.chatView.setInputEnabled(enable);
        }

    }

    private void refreshControls() {
        // Skipped while in the background. Each part refreshes only if its view exists and is
        // shown or open. The mic-mute overlay follows the local user's mode flag, which
        // sessionCallback sets.
        if (SharedState.getInstance().getEnabled()) {
            return;
        }

        if (this.userListView != null && this.userListView.isOpened()) {
            this.userListView.updateHeaderCounts();
        }

        if (this.toolbarManager != null && this.toolbarManager.isToolbarVisible()) {
            this.toolbarManager.refreshMicMuteState();
        }

        if (this.videoView != null) {
            if (AppManager.getInstance().sessionInfo.myUser.isModeActive()) {
                this.videoView.startShowMicMute();
            } else {
                this.videoView.stopShowMicMute();
            }
        }

        if (this.settingController != null && this.settingController.isOpen()) {
            this.settingController.updateAuthority();
        }

    }

    private void removeContent(Long contentID) {
        ContentManager contentManager = AppManager.getInstance().getDocumentManager();
        ContentInfo content = contentManager.findContent(contentID.longValue());
        // An unknown id is ignored and the list is not refreshed.
        if (content == null) {
            return;
        }

        // Content marked deleted by the update is closed if shown and removed; others are just
        // refreshed in the list.
        if (content.isLocked()) {
            AppManager.getInstance().closeContentIfCurrent(content.getContentId());
            contentManager.removeContent(content);
        }

        this.docList.refreshList();
    }

    private void showSessionEndDialog() {
        // The single confirm dialog slot is reused, and OK finishes the activity.
        AppManager.getInstance().dialogManager.confirmDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.confirmDialog);
        AppManager.getInstance().dialogManager.confirmDialog = (new AlertDialog.Builder(this)).setTitle(this.getString(R.string.ids_app_0405)).setPositiveButton(this.getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                MeetingActivity.this.finish();
            }
        }).show();
    }

    private void onAddContentToDocList(ContentInfo content) {
        DebugLog.info("MainActivity", "onAddContentToDocList()");
        // Adding and updating both go through addContent followed by a refresh, and a null content
        // is ignored.
        if (content == null) {
            return;
        }

        this.docList.addContent(content);
        this.docList.refreshList();
    }

    private void onUpdateContentInDocList(ContentInfo content) {
        if (content == null) {
            return;
        }

        this.docList.addContent(content);
        this.docList.refreshList();
    }

    private void openContentFileAndShow(long contentID, long fileID, boolean saveAnnotation) {
        // Builds a new ContentShareView for the file rather than reusing the old one. It carries
        // over whether drawing was enabled and takes pen colour, thickness and draw mode from the
        // local user. Nothing happens when defaultText is "uibot".
        DebugLog.info("MainActivity", "openContentFileAndShow() saveAnnotation: " + saveAnnotation);
        if (!"uibot".equalsIgnoreCase(this.defaultText)) {
            if (this.contentView != null && saveAnnotation) {
                DebugLog.info("MainActivity", "openContentFileAndShow() saveAnnotation");
                this.contentView.stopContent();
            }

            AppManager mgr = AppManager.getInstance();
            // A user with share control who opens content while the video frame mode is 2 switches
            // the session to mode 1 and broadcasts it, so the mixed layout below can apply.
            if (mgr.hasShareControl(0L) && mgr.sessionInfo.videoFrameMode == 2) {
                mgr.sessionInfo.videoFrameMode = 1;
                mgr.sendConferenceMode((byte) 1);
            }

            // Slot 1 is recorded before the view is built, so onContentUpdated can match later
            // updates against it.
            mgr.setContentSlot(contentID, fileID, 1);
            boolean enableDraw = false;
            ContentShareView oldLayer = this.contentView;
            if (oldLayer != null) {
                enableDraw = oldLayer.isDrawingEnabled();
            }

            this.contentView = new ContentShareView(this);
            this.contentView.initialize(contentID, fileID);
            this.contentView.setEnableDrawing(enableDraw);
            this.contentView.setPenColor(ColorConverter.rgbFromLong((long) mgr.sessionInfo.myUser.getPenColor()));
            this.contentView.setPenThickness(mgr.sessionInfo.myUser.getPenThickness());
            this.contentView.setDrawMode(mgr.sessionInfo.myUser.getDrawMode());
            // The old view is removed only after the new one is configured.
            if (oldLayer != null) {
                this.contentLayer.removeView(oldLayer);
            }

            this.contentLayer.addView(this.contentView);

            // Audio-only shows content alone. Otherwise full video becomes mixed, an existing
            // mixed or content layout is kept, and frame mode 2 keeps the content hidden.
            if (mgr.isAudioOnly()) {
                this.setViewLayoutToContentMode();
            } else {
                DebugLog.info("MainActivity", "openContentFileAndShow : videoFrameMode: " + (int) mgr.sessionInfo.videoFrameMode + " currentViewLayoutMode_: " + this.viewLayoutMode);
                if (mgr.sessionInfo.videoFrameMode != 2) {
                    if (this.viewLayoutMode == 0) {
                        this.setViewLayoutToMixedMode();
                    }
                } else if (this.contentView != null) {
                    this.contentView.setVisibility(View.INVISIBLE);
                }
            }

            // Raises video, chat and toolbar above the newly added content view, restoring the
            // stacking order set in onCreate.
            this.videoView.bringToFront();
            this.videoView.invalidate();
            this.findViewById(R.id.main_chat_layout).bringToFront();
            this.findViewById(R.id.main_chat_layout).invalidate();
            this.findViewById(R.id.main_toolbar_layout).bringToFront();
            this.findViewById(R.id.main_toolbar_layout).invalidate();
        }
    }

    private void setViewLayoutToMixedMode() {
        // Ignored while screen share or isMacOn is active, and when defaultText is "uibot". In a
        // contents session the video view is GONE, so mode 1 shows content alone.
        if (!AppManager.getInstance().isScreenShareOn() && !AppManager.getInstance().isMacOn()) {
            if (!"uibot".equalsIgnoreCase(this.defaultText)) {
                if (AppManager.getInstance().sessionInfo.sessionType != AppManager.SessionType.SessionType_Contents) {
                    this.videoView.setFrame(this.videoBounds);
                    this.videoView.updateVideoPosition();
                    this.videoView.setVisibility(View.VISIBLE);
                } else {
                    this.videoView.setVisibility(View.GONE);
                }

                if (this.contentView != null) {
                    this.contentView.setVisibility(View.VISIBLE);
                }

                this.viewLayoutMode = 1;
                DebugLog.info("MainActivity", "change to TFXViewModeVideoContentMixedMode");
            }

        }
    }

    private void setViewLayoutToContentMode() {
        // Same guards as mixed mode. The video becomes INVISIBLE, so it keeps its frame for a
        // later return.
        if (!AppManager.getInstance().isScreenShareOn() && !AppManager.getInstance().isMacOn()) {
            if (!"uibot".equalsIgnoreCase(this.defaultText)) {
                this.videoView.setVisibility(View.INVISIBLE);
                if (this.contentView != null) {
                    this.contentView.setVisibility(View.VISIBLE);
                }

                this.viewLayoutMode = 2;
                DebugLog.info("MainActivity", "change to TFXViewModeContentMode");
            }

        }
    }

    private void setViewLayoutToVideoMode() {
        // Has no screen-share guard, so screen-share changes can always force it. Leaving mode 1
        // saves the current frame into videoBounds before the video goes full screen.
        DebugLog.info("MainActivity", " setViewLayoutToVideoMode()");
        if (this.contentView != null) {
            this.contentView.setVisibility(View.INVISIBLE);
        }

        if (this.viewLayoutMode == 1) {
            this.videoBounds = this.videoView.getFrame();
        }

        this.videoView.setFrame(this.getFullScreenRect());
        DebugLog.info("MainActivity", "change to TFXViewModeVideoMode - LP " + this.videoBounds.toShortString() + " / F : " + this.videoView.getFrame().toShortString() + " / B : " + this.getFullScreenRect().toShortString());
        this.videoView.updateVideoPosition();
        this.videoView.setVisibility(View.VISIBLE);
        this.viewLayoutMode = 0;
    }

    /**
     * One step toward content for a leftward fling: 0 to 1, 1 to 2. It needs a content view,
     * content in slot 1 and a frame mode other than 2.
     */
    private void expandContentLayout() {
        if (this.contentView != null) {
            if (this.viewLayoutMode != 2) {
                AppManager mgr = AppManager.getInstance();
                AppManager.ViewSlot viewInfo = mgr.getViewSlot(1);
                if (viewInfo.getContentId() > 0L) {
                    if (mgr.sessionInfo.videoFrameMode != 2) {
                        if (this.viewLayoutMode == 0) {
                            this.setViewLayoutToMixedMode();
                        } else if (this.viewLayoutMode == 1) {
                            this.setViewLayoutToContentMode();
                        }

                    }
                }
            }
        }
    }

    /**
     * One step back for a rightward fling: 2 to 1, 1 to 0. Mode 0 stays as it is.
     */
    private void shrinkContentLayout() {
        if (this.viewLayoutMode != 0) {
            if (this.viewLayoutMode == 2) {
                this.setViewLayoutToMixedMode();
            } else if (this.viewLayoutMode == 1) {
                this.setViewLayoutToVideoMode();
            }

        }
    }

    /**
     * In audio-only mode, content is shown alone when slot 1 has content and neither screen share
     * nor isMacOn is active, and full video otherwise. Without audio-only, frame mode 2 forces
     * full video, content with no screen share gives mixed, and anything else gives full video.
     */
    private void applyAudioOnlyLayout(boolean isAudioMode) {
        AppManager mgr = AppManager.getInstance();
        AppManager.ViewSlot viewInfo = mgr.getViewSlot(1);
        if (isAudioMode) {
            if (viewInfo != null && viewInfo.getContentId() > 0L) {
                if (!AppManager.getInstance().isMacOn() && !AppManager.getInstance().isScreenShareOn()) {
                    this.setViewLayoutToContentMode();
                } else {
                    this.setViewLayoutToVideoMode();
                }
            } else {
                this.setViewLayoutToVideoMode();
            }
        } else if (mgr.sessionInfo.videoFrameMode == 2) {
            this.setViewLayoutToVideoMode();
        } else if (viewInfo != null && viewInfo.getContentId() > 0L) {
            if (!AppManager.getInstance().isMacOn() && !AppManager.getInstance().isScreenShareOn()) {
                this.setViewLayoutToMixedMode();
            } else {
                this.setViewLayoutToVideoMode();
            }
        } else {
            this.setViewLayoutToVideoMode();
        }

    }

    /**
     * Resets any previous countdown. A null time leaves no timer, and a negative time stores 0
     * without a timer. Any other value starts a one-second tick whose first run is immediate and
     * decrements at once, so 0 becomes -1 and the timer cancels itself on that first tick.
     */
    private void startRemainTimer(Long time) {
        this.warnedFirst = false;
        this.warnedSecond = false;
        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
        }

        this.countdownTimer = null;
        this.remainTime = 0L;
        if (time == null) {
            return;
        }

        this.remainTime = time.longValue();
        if (this.remainTime < 0L) {
            this.remainTime = 0L;
        } else {
            this.countdownTimer = new Timer();
            this.countdownTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    MeetingActivity.this.remainTime--;
                    // The tick keeps running only while time remains and a warning is still due.
                    // After the one-minute warning, or at 0, the timer cancels itself and
                    // remainTime stops changing.
                    if (MeetingActivity.this.remainTime > 0L && (!MeetingActivity.this.warnedFirst || !MeetingActivity.this.warnedSecond)) {
                        AppManager mgr = AppManager.getInstance();
                        // Without share control no warning is shown, but the count still goes
                        // down.
                        if (!mgr.hasShareControl(0L)) {
                            return;
                        }

                        // warn once at 5 minutes and once at 1 minute remaining
                        boolean needWarn = false;
                        // Starting from 301, the first tick gives 300, inside (60, 300], so the
                        // five-minute warning fires, and at 60 the second one fires. Starting from
                        // 40, the first tick gives 39 and only the one-minute warning fires, which
                        // also sets warnedFirst.
                        if (MeetingActivity.this.remainTime <= 300L && MeetingActivity.this.remainTime > 60L) {
                            if (!MeetingActivity.this.warnedFirst) {
                                MeetingActivity.this.warnedFirst = true;
                                needWarn = true;
                            }
                        }

                        if (MeetingActivity.this.remainTime <= 60L && !MeetingActivity.this.warnedSecond) {
                            MeetingActivity.this.warnedFirst = true;
                            MeetingActivity.this.warnedSecond = true;
                            needWarn = true;
                        }

                        if (needWarn) {
                            MeetingActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Minutes round down with a floor of 1: 300 shows 5 and 39
                                    // shows 1.
                                    int minute = (int) (MeetingActivity.this.remainTime / 60L);
                                    if (minute < 1) {
                                        minute = 1;
                                    }

                                    AlertDialog.Builder dialog = new AlertDialog.Builder(MeetingActivity.this);
                                    dialog.setMessage(MeetingActivity.this.getString(R.string.ids_app_0412, new Object[]{Integer.valueOf(minute)}));
                                    dialog.setNegativeButton(R.string.ids_app_ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.cancel();
                                        }
                                    });
                                    dialog.show();
                                }
                            });
                        }

                    } else {
                        MeetingActivity.this.countdownTimer.cancel();
                        MeetingActivity.this.countdownTimer = null;
                    }
                }
            }, 0L, 1000L);
        }
    }

    private void updateRemainTime(Long time) {
        // Replaces the count only while a countdown runs; without a timer, or with null, the
        // update is ignored. With 250 left and an update of 400, the five-minute window opens
        // again, but warnedFirst stays set if it already fired.
        if (this.countdownTimer == null) {
            return;
        }

        if (time == null) {
            return;
        }
        DebugLog.info("MainActivity", "Revice remain time : " + this.remainTime + " -> " + time);
        this.remainTime = time.longValue();
    }

    private void toggleVideoOverlay() {
        // Flips AppConfig's visible flag, saves it at once and applies it to the video preview.
        AppConfig cfg = AppConfig.getInstance();
        cfg.setVisible(!cfg.isVisible());
        cfg.save();
        if (this.videoView != null) {
            this.videoView.setPreviewVisible(cfg.isVisible());
        }

    }

    private void onChangeVideoFrameMode(Integer videoFrameMode) {
        // Frame mode 1 moves from full video to content, as content mode when audio-only and mixed
        // otherwise. This happens only when slot 1 has content and neither screen share nor
        // isMacOn is active. An existing mixed or content layout is kept. Any other value returns
        // to full video.
        DebugLog.info("MainActivity", "## Change Video Frame Mode : " + (videoFrameMode == 1 ? "DOC" : "VIDEO"));
        if (videoFrameMode == 1) {
            if (!AppManager.getInstance().isScreenShareOn() && !AppManager.getInstance().isMacOn()) {
                if (this.viewLayoutMode != 1 && this.viewLayoutMode != 2) {
                    AppManager.ViewSlot viewInfo = AppManager.getInstance().getViewSlot(1);
                    if (viewInfo == null || viewInfo.getContentId() <= 0L) {
                        return;
                    }

                    if (AppManager.getInstance().isAudioOnly()) {
                        this.setViewLayoutToContentMode();
                    } else {
                        this.setViewLayoutToMixedMode();
                    }
                }
            } else {
                return;
            }
        } else if (this.viewLayoutMode != 0) {
            this.setViewLayoutToVideoMode();
        }

    }

    private void onStopDrawing() {
        // Acts only while content is showing. If the local user may still draw, a toast is shown.
        // Otherwise the draw menu is closed and drawing is turned off in the content view.
        if (this.viewLayoutMode != 0) {
            if (AppManager.getInstance().sessionInfo.myUser.isDrawEnabled()) {
                this.showToastById(R.string.ids_draw_0004);
            } else {
                AppManager.getInstance().dialogManager.dialog = DialogManager.dismissDialog(AppManager.getInstance().dialogManager.dialog);
                if (this.contentView != null) {
                    this.contentView.setEnableDrawing(false);
                }
            }
        }
    }

    private void onShowMessageBox(HashMap<String, String> message) {
        DebugLog.info("MainActivity", "onShowMessageBox - param : " + message);
        // Needs both "caption" and "message"; a null map or a missing key shows nothing.
        if (message == null) {
            return;
        }

        String caption = message.get("caption");
        String content = message.get("message");
        DebugLog.info("MainActivity", "onShowMessageBox - caption : " + caption + " / message : " + content);
        if (caption == null || content == null) {
            return;
        }

        com.BriteTor.tommsframework.dialog.MessageDialog.show(this, content, caption);
    }

    private void showStatInfo(boolean show) {
        // Showing starts one repeating timer that refreshes the stats text every second on the UI
        // thread, and a later show keeps that timer. Hiding cancels it.
        if (this.statView == null) {
            return;
        }
        this.statView.setStatInfoVisible(show);
        if (show) {
            if (this.statTimer == null) {
                this.statTimer = new Timer();
                this.statTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MeetingActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MeetingActivity.this.statView.setStatInfo(AppManager.getInstance().getSessionStats().toString());
                                MeetingActivity.this.statView.invalidate();
                            }
                        });
                    }
                }, 0L, 1000L);
            }
        } else if (this.statTimer != null) {
            this.statTimer.cancel();
            this.statTimer = null;
        }

    }

    /**
     * Public way out used by message 85, ending in the same finish teardown.
     */
    public void finishMeeting() {
        this.finish();
    }

    public void startUsbMonitor() {
        DebugLog.info("MainActivity", "start USB Monitor");
        // Creates the monitor with usbListener, limits it to the devices in res/xml/device_filter
        // and registers it. Attach and connect events then arrive in usbListener.
        this.usbMonitor = new USBMonitor(this, this.usbListener);
        List<DeviceFilter> deviceFilters = DeviceFilter.getDeviceFilters(this, R.xml.device_filter);
        this.usbMonitor.setDeviceFilter(deviceFilters);
        this.usbMonitor.register();
    }

    public void stopUsbMonitor() {
        // The field is nulled after teardown, so a second call does nothing.
        if (this.usbMonitor != null) {
            DebugLog.info("MainActivity", "stop USB Monitor");
            this.usbMonitor.unregister();
            this.usbMonitor.destroy();
            this.usbMonitor = null;
        }
    }

    /**
     * Loops until the thread is interrupted (AppManager.stopThread in finish). The interrupt
     * surfaces as an exception and ends the loop.
     */
    class RunnableMainTimer implements Runnable {
        @Override
        public void run() {
            try {
                while (true) {
                    // Sleeps before the first call, so onMainTimer first runs one second after
                    // onCreate.
                    Thread.sleep(1000L);
                    MeetingActivity.this.onMainTimer();
                }
            } catch (Exception e) {
                DebugLog.error("MainActivity", "RunnableMainTimer thread Error : " + e.toString());
            }
        }
    }

    /**
     * Maps the doc-list buttons. Add opens the gallery, whiteboard appends one with colour 255,
     * 255, 255, web appends a URL entry, change-to-user switches panels, and close hides the list.
     */
    private class DocListClickListener implements View.OnClickListener
    {
        private DocListClickListener()
        {
        }

        @Override
        public void onClick(View v)
        {
            DebugLog.debug("MainActivity", "MainDocList::onClick() id : " + v.getId());
            if(v.getId() == R.id.main_doclist_add)
            {
                MeetingActivity.this.showImageGalleryWindow();
            }
            else if(v.getId() == R.id.main_doclist_whboard)
            {
                MeetingActivity.this.docList.appendWhiteBoard(255, 255, 255);
            }
            else if(v.getId() == R.id.main_doclist_close)
            {
                MeetingActivity.this.docList.openViewer();
            }
            else if(v.getId() == R.id.main_doclist_change_to_user)
            {
                switchRightMenu(2);
            }
            else if(v.getId() == R.id.btnDocListClose)
            {
                MeetingActivity.this.docList.hide();
            }
            else if(v.getId() == R.id.main_doclist_web){
                MeetingActivity.this.docList.appendWebUrl();
            }
        }
    }

    /**
     * Role requests send type 1 for the moderator button and 2 for the share button. The change
     * button switches to the doc list and close closes this list.
     */
    private class UserListClickListener implements View.OnClickListener
    {
        private UserListClickListener()
        {
        }

        @Override
        public void onClick(View v)
        {
            DebugLog.debug("MainActivity", "MainUserList::onClick() id : " + v.getId());
            if(v.getId() == R.id.main_userlist_btn_moderator)
            {
                MeetingActivity.this.userListView.requestRole((byte)1);
            }
            else if(v.getId() == R.id.main_userlist_btn_share)
            {
                MeetingActivity.this.userListView.requestRole((byte)2);
            }
            else if(v.getId() == R.id.main_userlist_change_to_doc)
            {
                switchRightMenu(1);
            }
            else if(v.getId() == R.id.btnUserListClose)
            {
                MeetingActivity.this.userListView.close();
            }
        }
    }




    /**
     * Fed by the activity's GestureDetector after the content share view has declined the touch.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * With the toolbar hidden, a tap on the video frame brings it back, and so does a tap
         * elsewhere while content is shown without drawing. Otherwise the tap point is stored as
         * the start of a later frame drag, and the tap is left unhandled.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            DebugLog.info("BaseGestureListener", "onSingleTapConfirmed : " + event.toString());
            if (!MeetingActivity.this.toolbarManager.isToolbarVisible()) {
                if (MeetingActivity.this.videoView.getFrame().contains((int) event.getX(), (int) event.getY())) {
                    MeetingActivity.this.showToolbar();
                    return true;
                }

                if (MeetingActivity.this.contentView != null && !MeetingActivity.this.contentView.isDrawingEnabled()) {
                    MeetingActivity.this.showToolbar();
                    return true;
                }
            }

            synchronized (this) {
                MeetingActivity.this.lastX = event.getX();
                MeetingActivity.this.lastY = event.getY();
                return false;
            }
        }

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            try {
                if (MeetingActivity.this.viewLayoutMode == 0) {
                    return false;
                }

                if (!AppManager.getInstance().hasUserControl(0L)) {
                    return false;
                }

                if (MeetingActivity.this.videoView.isShown() && MeetingActivity.this.videoView.getFrame().contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }

                if (MeetingActivity.this.contentView == null) {
                    return false;
                }

                if (!MeetingActivity.this.contentView.isDrawingView()) {
                    return false;
                }

                if (AppManager.getInstance().isPresenterOrModerator()) {
                    if (MeetingActivity.this.contentView.isDrawingEnabled()) {
                        AppManager.getInstance().postEmptyMessage(20);
                    } else {
                        AppManager.getInstance().showMessage(AppManager.getInstance().getString(R.string.ids_draw_0001));
                        MeetingActivity.this.contentView.setEnableDrawing(true);
                    }
                } else {
                    if (!AppManager.getInstance().sessionInfo.roleRequestEnabled) {
                        return false;
                    }

                    if (AppManager.getInstance().getModeratorCode() == 0L) {
                        AppManager.getInstance().showMessageRes(R.string.ids_draw_0005);
                    } else {
                        AppManager.getInstance().dialogManager.infoDialog = DialogManager.dismissAlertDialog(AppManager.getInstance().dialogManager.infoDialog);
                        AppManager.getInstance().dialogManager.infoDialog = (new AlertDialog.Builder(MeetingActivity.this))
                                .setTitle(AppManager.getInstance().getString(R.string.ids_draw_0003))
                                .setPositiveButton(AppManager.getInstance().getString(R.string.ids_app_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        AppManager.getInstance().sendAuthorityRequest(AppManager.getInstance().getModeratorCode(), (byte) 4);
                                    }
                                }).setNegativeButton(AppManager.getInstance().getString(R.string.ids_app_cancel), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).show();
                    }

                    return false;
                }
            } catch (Exception e) {
                AppManager.getInstance().showMessageBox("onDoubleTap() error : " + e.toString(), "error");
                DebugLog.error("BaseGestureListener", "onDoubleTap() error", e);
            }

            return true;
        }

        // -1: horizontal, 1: vertical, 0: undetermined
        private int getFlingDirection(float x, float y) {
            float a = Math.abs(x);
            float b = Math.abs(y);
            // A zero component gives 0. Otherwise the larger speed must be at least 1.5 times the
            // smaller: (300, 100) gives 3.0, horizontal (-1); (120, 100) gives 1.2, undetermined
            // (0); (50, -200) gives 4.0, vertical (1).
            if (a != 0.0F && b != 0.0F) {
                if (a > b) {
                    return a / b < 1.5D ? 0 : -1;
                } else {
                    return b / a < 1.5D ? 0 : 1;
                }
            } else {
                return 0;
            }
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Ignored during screen share or isMacOn. Also ignored while drawing over content
                // away from the video frame, so a stroke there is not taken as a fling.
                if (AppManager.getInstance().isScreenShareOn() || AppManager.getInstance().isMacOn()) {
                    return false;
                }

                if (MeetingActivity.this.viewLayoutMode != 0 && !MeetingActivity.this.videoView.getFrame().contains((int) e1.getX(), (int) e1.getY()) && MeetingActivity.this.contentView != null && MeetingActivity.this.contentView.isDrawingEnabled()) {
                    return false;
                }

                int type = this.getFlingDirection(velocityX, velocityY);
                if (type == 0) {
                    return false;
                }

                // Horizontal: rightward shrinks, leftward expands, and audio-only consumes the
                // fling without a change. Vertical: downward (positive velocityY) passes 1 and
                // upward passes -1, to changeVideoLayout in video mode or changeDoc otherwise.
                if (type < 0) {
                    if (AppManager.getInstance().isAudioOnly()) {
                        return true;
                    }

                    if (velocityX > 0.0F) {
                        MeetingActivity.this.shrinkContentLayout();
                    } else {
                        MeetingActivity.this.expandContentLayout();
                    }
                } else if (MeetingActivity.this.viewLayoutMode == 0) {
                    AppManager.getInstance().changeVideoLayout(velocityY > 0.0F ? 1 : -1);
                } else {
                    AppManager.getInstance().changeDoc(velocityY > 0.0F ? 1 : -1);
                }

                return true;
            } catch (Exception e) {
                DebugLog.error("BaseGestureListener", "onFling error.", e);
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent event) {
            if (MeetingActivity.this.viewLayoutMode == 2) {
                return;
            }

            if (!AppManager.getInstance().isScreenShareOn() && !AppManager.getInstance().isMacOn()) {
                DebugLog.info("BaseGestureListener", "onLongPress : " + event);
                if (MeetingActivity.this.videoView == null) {
                    return;
                }

                if (MeetingActivity.this.videoView.getVisibility() != 0) {
                    return;
                }

                if (MeetingActivity.this.viewLayoutMode == 1) {
                    DebugLog.info("BaseGestureListener", "onLongPress - frame : " + MeetingActivity.this.videoView.getFrame().toString() + " / point : " + event.getX() + ", " + event.getY());
                    if (!MeetingActivity.this.videoView.getFrame().contains((int) event.getX(), (int) event.getY())) {
                        return;
                    }

                    MeetingActivity.this.videoView.enterMovingMode();
                    MeetingActivity.this.vibrator.vibrate(100L);
                    MeetingActivity.this.setMovingMode(1);
                } else {
                    if (!AppManager.getInstance().hasShareControl(0L)) {
                        AppManager.getInstance().showMessageRes(R.string.ids_app_0306);
                        return;
                    }

                    Point pointInVideoView = new Point((int) event.getX(), (int) event.getY());
                    long nowUserCode = MeetingActivity.this.videoView.getIdAtPoint(pointInVideoView);
                    DebugLog.info("BaseGestureListener", "Current Position User : " + nowUserCode);
                    if (nowUserCode == 0L) {
                        return;
                    }

                    MeetingActivity.this.videoView.enterUserMovingMode(pointInVideoView);
                    MeetingActivity.this.vibrator.vibrate(100L);
                    MeetingActivity.this.setMovingMode(2);
                    MeetingActivity.this.selectedUserId = nowUserCode;
                }

            }
        }
    }

    /**
     * Each callback posts its work to the UI thread, so AppManager may call them from any thread.
     */
    private class SessionPresenceListener implements AppManager.PresenceListener {
        private SessionPresenceListener() {
        }

        @Override
        public void onSupremacyChanged(final long roomID, final long memberType, final long memberShipCode) {
            MeetingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MeetingActivity.this.userListView != null) {
                        MeetingActivity.this.userListView.updateHeaderCounts();
                    }

                    if (MeetingActivity.this.settingController != null && MeetingActivity.this.settingController.isOpen()) {
                        MeetingActivity.this.settingController.updateAuthority();
                    }

                    if (MeetingActivity.this.contentView != null) {
                        MeetingActivity.this.contentView.forwardImageEvent(roomID, memberType, memberShipCode);
                    }

                }
            });
        }

        @Override
        public void onFreeAuthorityChanged(boolean isModerator) {
            MeetingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MeetingActivity.this.userListView != null) {
                        MeetingActivity.this.userListView.updateHeaderCounts();
                    }

                }
            });
        }

        @Override
        public void onAudioOnlyChanged(final boolean isAudioMode) {
            MeetingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (MeetingActivity.this.settingController != null && MeetingActivity.this.settingController.isOpen()) {
                        MeetingActivity.this.settingController.updateAudioOnlyStatus(isAudioMode);
                    }

                    if (MeetingActivity.this.videoView != null) {
                        MeetingActivity.this.videoView.setAudioOnly(isAudioMode);
                    }

                    MeetingActivity.this.toolbarManager.setVideoSendEnabled(!isAudioMode);
                    MeetingActivity.this.applyAudioOnlyLayout(isAudioMode);
                }
            });
        }

        @Override
        public void onScreenShareChanged() {
            MeetingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (AppManager.getInstance().sessionInfo.videoFrameMode == 1) {
                        if ("uibot".equalsIgnoreCase(MeetingActivity.this.defaultText)) {
                            return;
                        }

                        if (AppManager.getInstance().isScreenShareOn()) {
                            MeetingActivity.this.setViewLayoutToVideoMode();
                        } else if (AppManager.getInstance().isMacOn()) {
                            MeetingActivity.this.setViewLayoutToVideoMode();
                        } else if (AppManager.getInstance().getViewSlot(1).getContentId() > 0L) {
                            if (AppManager.getInstance().isAudioOnly()) {
                                MeetingActivity.this.setViewLayoutToContentMode();
                            } else {
                                MeetingActivity.this.setViewLayoutToMixedMode();
                            }
                        } else {
                            MeetingActivity.this.setViewLayoutToVideoMode();
                        }
                    } else if (MeetingActivity.this.viewLayoutMode != 0) {
                        MeetingActivity.this.setViewLayoutToVideoMode();
                    }

                }
            });
        }
    }

    /**
     * Handles AppManager messages by msg.what. Each obj is cast to the type that message
     * carries, and any other code asserts.
     */
    private class MessageHandler extends Handler {
        /**
         * Created in onCreate on the main thread, so every message is handled there.
         */
        private MessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Codes 200 to 202 hand connection results back to AppManager with arg1.
            if (msg.what == 200) {
                AppManager.getInstance().onConnectSuccess(msg.arg1);
            } else if (msg.what == 201) {
                AppManager.getInstance().onConnectClosed(msg.arg1);
            } else if (msg.what == 202) {
                AppManager.getInstance().onConnectFail(msg.arg1);
            } else if (msg.what == 50) {
                MeetingActivity.this.showReconnectDialog(msg);
            } else if (msg.what == 54) {
                MeetingActivity.this.checkWifiBeforeReconnect(msg);
            } else if (msg.what == 51) {
                MeetingActivity.this.onMessageShowWaitMessage(msg);
            } else if (msg.what == 1) {
                MeetingActivity.this.showMessageAlert((String) msg.obj);
            } else if (msg.what == 52) {
                MeetingActivity.this.resetMeetingState();
            } else if (msg.what == 45) {
                MeetingActivity.this.onDisconnectedByAdmin((String) msg.obj);
            } else if (msg.what == 10) {
                MeetingActivity.this.hideToolbar();
            } else if (msg.what == 11) {
                // Code 11 carries an Integer, where non-zero shows the dialog; code 12 carries a
                // Boolean.
                MeetingActivity.this.showProgress(((Integer) msg.obj).intValue() != 0);
            } else if (msg.what == 12) {
                MeetingActivity.this.showMicProgress(((Boolean) msg.obj).booleanValue());
            } else if (msg.what == 18) {
                MeetingActivity.this.userListView.updateHeaderCounts();
            } else if (msg.what == 1000) {
                MeetingActivity.this.userListView.addUser((User2) msg.obj);
            } else if (msg.what == 1002) {
                MeetingActivity.this.showToolbar();
            } else if (msg.what == 1001) {
                MeetingActivity.this.userListView.removeUser((User2) msg.obj);
            } else if (msg.what == 16) {
                MeetingActivity.this.toggleVideoOverlay();
            } else if (msg.what == 19) {
                MeetingActivity.this.showToast((String) msg.obj);
            } else if (msg.what == 20) {
                MeetingActivity.this.showDrawMenu();
            } else if (msg.what == 26) {
                MeetingActivity.this.showCallPermissionMenu(((Boolean) msg.obj).booleanValue());
            } else if (msg.what == 35) {
                MeetingActivity.this.closeContent((ContentInfo) msg.obj);
            } else if (msg.what == 36) {
                MeetingActivity.this.openSharedFile((ContentFile) msg.obj, (byte) 1);
            } else if (msg.what == 37) {
                MeetingActivity.this.onContentOpened(msg.obj);
            } else if (msg.what == 39) {
                MeetingActivity.this.onContentUpdated(msg.obj);
            } else if (msg.what == 38) {
                MeetingActivity.this.onContentClosed(msg.obj);
            } else if (msg.what == 40) {
                if (MeetingActivity.this.chatView != null) {
                    MeetingActivity.this.chatView.addMessage((ChatMessage2) msg.obj);
                }
            } else if (msg.what == 42) {
                MeetingActivity.this.refreshControls();
            } else if (msg.what == 43) {
                if (MeetingActivity.this.videoView != null) {
                    DebugLog.info("MainActivity", " call onMPSVideoStartOrStop()");
                    MeetingActivity.this.videoView.onMpsVideoStartOrStop((HashMap)msg.obj);
                }
            } else if (msg.what == 44) {
                MeetingActivity.this.removeContent((Long) msg.obj);
            } else if (msg.what == 53) {
                MeetingActivity.this.showSessionEndDialog();
            } else if (msg.what == 22) {
                MeetingActivity.this.docList.bindList();
                MeetingActivity.this.docList.refreshList();
            } else if (msg.what == 60) {
                MeetingActivity.this.onAddContentToDocList((ContentInfo) msg.obj);
            } else if (msg.what == 61) {
                MeetingActivity.this.onUpdateContentInDocList((ContentInfo) msg.obj);
            } else if (msg.what == 46) {
                MeetingActivity.this.startRemainTimer((Long) msg.obj);
            } else if (msg.what == 47) {
                MeetingActivity.this.updateRemainTime((Long) msg.obj);
            } else if (msg.what == 70) {
                if (MeetingActivity.this.contentView != null) {
                    MeetingActivity.this.contentView.onReceiveDrawData(msg.obj);
                }
            } else if (msg.what == 71) {
                if (MeetingActivity.this.contentView != null) {
                    MeetingActivity.this.contentView.disableDrawing();
                }

            } else if(msg.what == 23){
                MeetingActivity.this.onChangeVideoFrameMode((Integer) msg.obj);
            } else if(msg.what == 24){
                MeetingActivity.this.onStopDrawing();
            } else if(msg.what == 2){
                MeetingActivity.this.onShowMessageBox((HashMap)msg.obj);
            } else if (msg.what == 4) {
                MeetingActivity.this.onChangeEnableChat(((Boolean) msg.obj).booleanValue());
            } else if (msg.what == 6) {
                MeetingActivity.this.showStatInfo(((Boolean) msg.obj).booleanValue());
            } else if (msg.what == 81) {
                // Reads the level that sessionCallback.setVolume stores in AppConfig's zoom.
                AppConfig c = AppConfig.getInstance();
                MeetingActivity.this.toolbarManager.setMicLevel(c.getZoom());
            } else if (msg.what == 80) {
                MeetingActivity.this.toolbarManager.updateCamIcon(((Boolean) msg.obj).booleanValue());
            } else if(msg.what == 83){
                //Msg.kMessageSessionCtrlUpdateVideoLayoutSetting
                DebugLog.info("MainActivity", " handleMessage() Msg.kMessageSessionCtrlUpdateVideoLayoutSetting");
                // Refreshes only when the max-video-number settings sub-layout is visible.
                if (MeetingActivity.this.settingController != null && MeetingActivity.this.findViewById(R.id.right_menu_setting_max_video_number_layout).getVisibility() == View.VISIBLE) {
                    MeetingActivity.this.settingController.updateVideoLayoutSetting();
                }
            } else if(msg.what == 84){
                if (MeetingActivity.this.settingController != null) {
                    MeetingActivity.this.settingController.updateVas();
                }
            } else if(msg.what == 85){
                MeetingActivity.this.finishMeeting();
            } else {
                AppManager.getInstance().verify(false, "MainActivity::handleMessage : " + msg.what);
            }

        }
    }
}
