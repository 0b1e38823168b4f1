/*
 * Runs an activity's overlay toolbars: it slides the upper and bottom bars in and out, shows a
 * pop-up volume menu whose single seek bar serves both speaker and mic modes, and sets the enabled
 * state and icons of the camera, video, chat and mic buttons. Each view is looked up from the
 * activity on first use and kept in a field. Button clicks go to the one listener passed to the
 * constructor, while volume and mute changes go to the two audio route callbacks. An idle counter
 * is set to 1 by user actions here and advanced by tickIdle, which posts an app message once the
 * counter passes 7.
 */
package com.BriteTor.tommsframework;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class ToolbarManager {
    /**
     * Gain and mute controllers for the speaker and mic modes. Either may stay null, and
     * toggleMute and updateVolumeSeekBar then return without touching that route.
     */
    private AudioRouteController.AudioRouteCallback micController, speakerController;

    private LinearLayout bottomToolbar = null;
    private LinearLayout volumeMenuGroup = null;
    private LinearLayout upperToolbar = null;
    private Activity activity = null;
    private View.OnClickListener clickListener = null;
    /**
     * 0 means the idle countdown is off. showToolbar, showVolumeMenu, the toggles and the seek bar
     * listeners restart it at 1, and hideToolbar turns it off again.
     */
    private int idleCount;
    private SeekBar volumeSeekBar = null;
    /**
     * Chooses which controller the shared seek bar and mute button act on. It starts at speaker
     * and changes only through setMode.
     */
    private VolumeMode mode = VolumeMode.speaker;

    public ToolbarManager(Activity activity, View.OnClickListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        this.idleCount = 0;
        this.micController = this.speakerController = null;
    }

    public void setMicController(AudioRouteController.AudioRouteCallback callback) {
        this.micController = callback;
    }

    public void setSpeakerController(AudioRouteController.AudioRouteCallback callback) {
        this.speakerController = callback;
    }

    /**
     * Finds the bottom toolbar on the first call and keeps it. Because hideToolbar sets GONE only
     * when its exit animation ends, this still reports true while the bar slides out.
     */
    public synchronized boolean isToolbarVisible() {
        if (bottomToolbar == null)
            bottomToolbar = (LinearLayout) activity.findViewById(R.id.bottom_group_toolbar);
        return bottomToolbar.getVisibility() == View.VISIBLE;
    }

    private enum VolumeMode {
        speaker, mic
    }
    /**
     * Opens the volume menu if it is missing or gone, then switches mode. When the mode is already
     * newMode, it returns before refreshing the seek bar, so the listener and progress stay as
     * they were.
     */
    private synchronized void setMode(VolumeMode newMode) {
        if (volumeMenuGroup == null || volumeMenuGroup.getVisibility() == View.GONE) {
            showVolumeMenu();
        }
        if (mode == newMode)
            return;
        mode = newMode;
        updateVolumeSeekBar();
    }

    /**
     * Does nothing while the countdown is off. Starting from 1, seven ticks raise the counter to
     * 8. The eighth tick posts message 10, and every later tick posts it again until some call
     * resets idleCount.
     */
    public void tickIdle() {
        if (idleCount == 0)
            return;
        if (idleCount > 7)
            AppManager.getInstance().postEmptyMessage(10);
        else
            ++idleCount;
    }

    /**
     * Slides both toolbars in and wires every button to the shared listener. It returns at once if
     * the bottom bar already counts as visible, including during a hide animation.
     */
    public void showToolbar() {
        if (isToolbarVisible())
            return;
        // Starts the idle countdown so an unattended toolbar can be reported by tickIdle.
        idleCount = 1;

        ((ImageButton) activity.findViewById(R.id.btn_toolbar_show)).setVisibility(View.GONE);

        {
            if (bottomToolbar == null)
                bottomToolbar = (LinearLayout) activity.findViewById(R.id.bottom_group_toolbar);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_right_left_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomToolbar.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            // Making the view visible before starting the animation lets the slide-in be drawn.
            // The listener clears the finished animation so the view rests in its laid-out
            // position.
            bottomToolbar.setVisibility(View.VISIBLE);
            bottomToolbar.startAnimation(animation);
        }

        {
            // The upper bar shows the current session name each time it opens.
            String conferenceTitle = AppManager.getInstance().getSessionName();
            ((TextView) activity.findViewById(R.id.text_toolbar_conference_title)).setText(conferenceTitle);

            if (upperToolbar == null)
                upperToolbar = (LinearLayout) activity.findViewById(R.id.upper_group_toolbar);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_from_top_to_bottom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upperToolbar.clearAnimation();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            upperToolbar.setVisibility(View.VISIBLE);
            upperToolbar.startAnimation(animation);

            ((ImageButton) activity.findViewById(R.id.btn_toolbar_menu)).setOnClickListener(clickListener);
        }
        // Content sessions hide the camera, video, volume and settings buttons. Only chat, menu,
        // close and logout stay, and chat may be disabled.
        if (AppManager.getInstance().sessionInfo.sessionType == AppManager.SessionType.SessionType_Contents) {
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_cam_on_off)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_video_on_off)).setVisibility(View.GONE);
            {
                ImageButton chatbt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_chat));
                // Chat, camera and video buttons are enabled only when hasUserControl(0L) is
                // true. Otherwise they are greyed out and keep no new click listener from this
                // call.
                if (AppManager.getInstance().hasUserControl(0L)) {
                    chatbt.setEnabled(true);
                    chatbt.setOnClickListener(clickListener);
                } else {
                    chatbt.setEnabled(false);
                }
            }
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_mic_volume)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_speaker_volume)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_volume_mute)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_setting)).setVisibility(View.GONE);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_menu)).setOnClickListener(clickListener);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_close)).setOnClickListener(clickListener);
        } else {
            {
                // When hasUserControl(0L) is false, the button is only disabled. Any listener it
                // got on an earlier call stays attached.
                ImageButton cambt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_cam_on_off));
                if (AppManager.getInstance().hasUserControl(0L)) {
                    cambt.setEnabled(true);
                    cambt.setOnClickListener(clickListener);
                } else {
                    cambt.setEnabled(false);
                }
            }
            {
                ImageButton videoOnOffbt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_video_on_off));
                if (AppManager.getInstance().hasUserControl(0L)) {
                    videoOnOffbt.setEnabled(true);
                    videoOnOffbt.setOnClickListener(clickListener);
                } else {
                    videoOnOffbt.setEnabled(false);
                }
            }
            {
                ImageButton chatbt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_chat));
                if (AppManager.getInstance().hasUserControl(0L)) {
                    chatbt.setEnabled(true);
                    chatbt.setOnClickListener(clickListener);
                } else {
                    chatbt.setEnabled(false);
                }
            }
            {
                // Both volume buttons get their normal images back on every show, whatever icon
                // they had before.
                ImageButton micbt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_mic_volume));
                micbt.setOnClickListener(clickListener);
                micbt.setImageResource(R.drawable.btn_title_bar_mic_normal);
            }
            {
                ImageButton spkbt = ((ImageButton) activity.findViewById(R.id.btn_toolbar_speaker_volume));
                spkbt.setOnClickListener(clickListener);
                spkbt.setImageResource(R.drawable.btn_title_bar_spk_normal);
            }
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_volume_mute)).setOnClickListener(clickListener);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_setting)).setOnClickListener(clickListener);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_menu)).setOnClickListener(clickListener);
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_close)).setOnClickListener(clickListener);
        }
        ((TextView) activity.findViewById(R.id.btn_toolbar_logout)).setOnClickListener(clickListener);

        // These run after the buttons are wired, so the seek bar, video icon and mic button match
        // the current controller, AppConfig and permission state.
        updateVolumeSeekBar();
        updateVideoIcon(AppConfig.getInstance().isEnabled());
        updateMicButtonState();
    }

    /**
     * The reverse of showToolbar. It only acts when the bottom bar is visible, and it stops the
     * idle countdown.
     */
    public void hideToolbar() {
        if (!isToolbarVisible())
            return;

        idleCount = 0;

        {
            if (bottomToolbar == null)
                bottomToolbar = (LinearLayout) activity.findViewById(R.id.bottom_group_toolbar);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_left_right_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                // The bar is set GONE and the show button restored only here, after the slide-out
                // finishes, so the bar stays visible while it animates.
                @Override
                public void onAnimationEnd(Animation animation) {
                    bottomToolbar.clearAnimation();
                    bottomToolbar.setVisibility(View.GONE);
                    ((ImageButton) activity.findViewById(R.id.btn_toolbar_show)).setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            bottomToolbar.startAnimation(animation);
        }

        {
            if (volumeMenuGroup == null)
                volumeMenuGroup = (LinearLayout) activity.findViewById(R.id.upper_menu_group_volume);
            // The volume menu is hidden at once, without its scale-down animation, so it does not
            // float alone under the leaving toolbar.
            volumeMenuGroup.setVisibility(View.GONE);

            if (upperToolbar == null)
                upperToolbar = (LinearLayout) activity.findViewById(R.id.upper_group_toolbar);

            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.translate_from_bottom_to_top_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    upperToolbar.clearAnimation();
                    upperToolbar.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            upperToolbar.startAnimation(animation);
        }
    }

    /**
     * Opens the volume menu with a scale-up animation each time it is called, even if the menu is
     * already visible, and restarts the idle countdown.
     */
    public void showVolumeMenu() {
        idleCount = 1;

        if (volumeMenuGroup == null)
            volumeMenuGroup = (LinearLayout) activity.findViewById(R.id.upper_menu_group_volume);

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_up);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                volumeMenuGroup.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        volumeMenuGroup.setVisibility(View.VISIBLE);
        volumeMenuGroup.startAnimation(animation);
    }

    public void hideVolumeMenu() {
        if (volumeMenuGroup == null)
            volumeMenuGroup = (LinearLayout) activity.findViewById(R.id.upper_menu_group_volume);

        // Already gone means there is nothing to animate. The menu stays VISIBLE until scale_down
        // ends, so toggles during that time still see it as open.
        if (volumeMenuGroup.getVisibility() == View.GONE)
            return;

        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.scale_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                volumeMenuGroup.clearAnimation();
                volumeMenuGroup.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        volumeMenuGroup.startAnimation(animation);
    }

    /**
     * Flips the stored video-send flag and redraws the icon from the value read back from
     * AppConfig, not from the local variable.
     */
    public void toggleVideoSend() {
        DebugLog.info("ToolbarManager", "onVideoSendOption()");
        idleCount = 1;
        AppConfig appConfig = AppConfig.getInstance();
        boolean videoOn = !appConfig.isEnabled();
        appConfig.setEnabled(videoOn);
        updateVideoIcon(appConfig.isEnabled());
    }

    public void toggleMicMenu() {
        if (volumeMenuGroup == null)
            volumeMenuGroup = (LinearLayout) activity.findViewById(R.id.upper_menu_group_volume);

        // A second tap in the same mode closes the menu. A tap in the other mode, or while the
        // menu is closed, goes through setMode, which opens or switches it.
        if (volumeMenuGroup.getVisibility() == View.VISIBLE && mode == VolumeMode.mic)
            hideVolumeMenu();
        else
            setMode(VolumeMode.mic);
    }

    public void toggleSpeakerMenu() {
        if (volumeMenuGroup == null)
            volumeMenuGroup = (LinearLayout) activity.findViewById(R.id.upper_menu_group_volume);

        if (volumeMenuGroup.getVisibility() == View.VISIBLE && mode == VolumeMode.speaker)
            hideVolumeMenu();
        else
            setMode(VolumeMode.speaker);
    }

    /**
     * Flips mute for the current mode's route, then greys the seek bar and sets the mute icon to
     * match. With no controller for that mode, it changes nothing.
     */
    public void toggleMute() {
        idleCount = 1;

        boolean muted;

        if (mode == VolumeMode.speaker) {
            if (speakerController == null) return;
            // The route's active state is read as the current mute state and its negation is
            // written back. For example, active gives muted = false, so setSpeakerphone(false) is
            // called and the seek bar is enabled.
            muted = !speakerController.isRouteActive();
            speakerController.setSpeakerphone(muted);
            DebugLog.debug("ToolbarManager", "onVolumeMute() : Mode=" + "speaker" + " Mute=" + muted);
        } else {
            if (micController == null) return;
            // a muted mic may not be unmuted here while audio is restricted and the speak right is missing
            if (!AppManager.getInstance().sessionInfo.audioAllowed &&
                    !AppManager.getInstance().isSpeaker(0L) &&
                    micController.isRouteActive())
                return;
            muted = !micController.isRouteActive();
            micController.setSpeakerphone(muted);
            DebugLog.debug("ToolbarManager", "onVolumeMute() : Mode=" + "mic" + " Mute=" + muted);
        }
        // The seek bar may not have been looked up yet if the volume menu never opened, so it is
        // fetched here before use.
        if (volumeSeekBar == null)
            volumeSeekBar = (SeekBar)activity.findViewById(R.id.seekbar_toolbar_volume);
        volumeSeekBar.setEnabled(!muted);
        updateMuteIcon(muted);
    }

    /**
     * Picks one of four images from the current mode and the mute flag. It must be called after
     * mode is set so the icon matches the route being changed.
     */
    private void updateMuteIcon(boolean mute) {
        ImageButton volumeMuteButton = (ImageButton) activity.findViewById(R.id.btn_toolbar_volume_mute);
        if (mode == VolumeMode.speaker) {
            if (mute)
                volumeMuteButton.setImageResource(R.drawable.btn_titlebar_volume_spk_mute);
            else
                volumeMuteButton.setImageResource(R.drawable.btn_titlebar_volume_spk);
        } else {
            if (mute)
                volumeMuteButton.setImageResource(R.drawable.btn_titlebar_volume_mic_mute);
            else
                volumeMuteButton.setImageResource(R.drawable.btn_titlebar_volume_mic);
        }
    }

    /**
     * true selects the cam_off image and false selects cam_on.
     */
    public void updateCamIcon(boolean camEnabled) {
        if (camEnabled) {
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_cam_on_off)).setImageResource(R.drawable.btn_title_bar_cam_off);
        } else {
            ((ImageButton) activity.findViewById(R.id.btn_toolbar_cam_on_off)).setImageResource(R.drawable.btn_title_bar_cam_on);
        }

    }

    /**
     * After setting the image, it enables or greys the button. Audio-only sessions force it off,
     * and setVideoSendEnabled can also disable it when the camera permission is missing.
     */
    public void updateVideoIcon(boolean videoOn) {
        ImageButton videoSendOptionButton = (ImageButton) activity.findViewById(R.id.btn_toolbar_video_on_off);

        if (videoOn) {
            videoSendOptionButton.setImageResource(R.drawable.btn_title_bar_camera_normal);
        } else {
            videoSendOptionButton.setImageResource(R.drawable.btn_title_bar_camera_mute);
        }
        setVideoSendEnabled(!AppManager.getInstance().isAudioOnly());
    }

    /**
     * The button ends up enabled only when the caller asks for it and, on Android M and later, the
     * CAMERA permission is granted. For example, enabled = true without the permission gives perm
     * = false.
     */
    public void setVideoSendEnabled(boolean enabled) {
        ImageButton videoSendOptionButton = (ImageButton) activity.findViewById(R.id.btn_toolbar_video_on_off);

        boolean perm = enabled;

        // Runtime permissions exist only from API 23, so below that the caller's value is used
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                perm = false;
            }
        }

        DebugLog.info("ToolbarManager", "changeVideoSendOptionEnabled()" + perm);
        {
            // Both the background and the foreground image are tinted dark grey with SRC_IN when
            // disabled, and their filters are cleared when enabled. Either drawable may be null
            // and is then skipped.
            Drawable d = videoSendOptionButton.getBackground();
            if (d != null) {
                if (perm) {
                    d.setColorFilter(null);
                } else {
                    d.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
                }
            }
        }
        {
            Drawable d = videoSendOptionButton.getDrawable();
            if (d != null) {
                if (perm) {
                    d.setColorFilter(null);
                } else {
                    d.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
                }
            }
        }

        // Both flags are set so that a disabled button neither looks pressed nor sends clicks.
        videoSendOptionButton.setEnabled(perm);
        videoSendOptionButton.setClickable(perm);

    }

    /**
     * Applies the same grey-out to the mic button based on RECORD_AUDIO, but only on API 23 and
     * later. On older devices the button keeps whatever state it had.
     */
    public void updateMicButtonState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean perm = true;
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                perm = false;
            }
            ImageButton audioOnOffButton = (ImageButton) activity.findViewById(R.id.btn_toolbar_mic_volume);

            {
                Drawable d = audioOnOffButton.getBackground();
                if (d != null) {
                    if (perm) {
                        d.setColorFilter(null);
                    } else {
                        d.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            {
                Drawable d = audioOnOffButton.getDrawable();
                if (d != null) {
                    if (perm) {
                        d.setColorFilter(null);
                    } else {
                        d.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
            audioOnOffButton.setEnabled(perm);
            audioOnOffButton.setClickable(perm);
        }
    }
    /**
     * Re-reads the mic route and updates the seek bar and mute icon. It acts only in mic mode and
     * leaves the seek bar alone if it has never been looked up.
     */
    public void refreshMicMuteState() {
        if (mode != VolumeMode.mic) return;
        if (micController == null) return;

        boolean mute = micController.isRouteActive();
        DebugLog.info("ToolbarManager", "updateMicMuteState - mute : " + (mute ? "on" : "off"));

        if (volumeSeekBar != null)
            volumeSeekBar.setEnabled(!mute);
        updateMuteIcon(mute);
    }

    /**
     * Loads the current mode's mute state and volume into the seek bar and swaps in that mode's
     * listener, so a later drag changes the right controller.
     */
    private void updateVolumeSeekBar() {
        if (volumeSeekBar == null)
            volumeSeekBar = (SeekBar)activity.findViewById(R.id.seekbar_toolbar_volume);

        boolean mute;
        float volume;

        if (mode == VolumeMode.speaker) {
            // verify is called first, and then a missing controller is logged and ends the method
            // before any listener or progress is set.
            AppManager.getInstance().verify(speakerController != null, "output gain controller not set.");
            if (speakerController == null) {
                DebugLog.error("ToolbarManager", "output gain controller not set.");
                return;
            }
            mute = speakerController.isRouteActive();
            volume = speakerController.getVolume();
            volumeSeekBar.setOnSeekBarChangeListener(speakerSeekListener);
        } else {
            AppManager.getInstance().verify(micController != null, "input gain controller not set.");
            if (micController == null) {
                DebugLog.error("ToolbarManager", "input gain controller not set.");
                return;
            }
            mute = micController.isRouteActive();
            volume = micController.getVolume();
            volumeSeekBar.setOnSeekBarChangeListener(micSeekListener);
        }
        updateMuteIcon(mute);
        volumeSeekBar.setEnabled(!mute);

        // The bar runs 0..100 and volume is a 0..1 fraction. For example, 0.5 gives progress 50,
        // and the int cast drops any fraction.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setProgress((int)(volume * 100.0f));
    }

    /**
     * Public entry point for callers to resync the seek bar after a controller's volume or mute
     * changes elsewhere.
     */
    public void refreshVolume() { updateVolumeSeekBar(); }

    /**
     * Shows a new mic level (0..1) on the seek bar, only while it is in mic mode.
     */
    public void setMicLevel(float level) {
        // Returns in speaker mode or before the seek bar exists. The mic listener ignores these
        // non-user progress changes, so showing a level never changes the mic gain.
        if (mode != VolumeMode.mic || volumeSeekBar == null) return;
        volumeSeekBar.setProgress((int)(level * 100.0f));
    }

    /**
     * Keeps the last progress during a drag and sends it to the speaker controller only when the
     * touch ends. For example, 75 becomes setVolume(0.75f).
     */
    private SeekBar.OnSeekBarChangeListener speakerSeekListener = new SeekBar.OnSeekBarChangeListener() {
        int lastProgress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (speakerController != null)
                speakerController.setVolume(((float)lastProgress) / 100.0f);
            DebugLog.info("ToolbarManager", mode + " volume progress " + lastProgress );
            idleCount = 1;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // The starting value comes from the controller, so a tap with no movement writes back
            // the same volume.
            lastProgress = (int)(speakerController.getVolume() * 100.0f);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Programmatic changes count too, so setProgress from updateVolumeSeekBar also updates
            // lastProgress and restarts the idle countdown.
            lastProgress = progress;
            idleCount = 1;
        }
    };

    /**
     * Works like the speaker listener but writes to the mic controller on release.
     */
    private SeekBar.OnSeekBarChangeListener micSeekListener = new SeekBar.OnSeekBarChangeListener() {
        int lastProgress = 0;

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (micController != null)
                micController.setVolume(((float)lastProgress) / 100.0f);
            DebugLog.info("ToolbarManager", mode + " volume progress " + lastProgress );
            idleCount = 1;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            lastProgress = (int)(micController.getVolume() * 100.0f);
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Skipping non-user changes stops the level meter updates from setMicLevel from
            // becoming the gain written on release.
            if (!fromUser) return;
            lastProgress = progress;
            idleCount = 1;
        }
    };
}
