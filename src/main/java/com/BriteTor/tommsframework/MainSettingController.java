/*
 * Drives the slide-in settings panel of an activity: opening it shifts the main content left and
 * animates a right-hand menu in, and closing it reverses both animations. The main menu shows
 * switches whose state is read from AppManager and AppConfig and whose changes are sent back
 * through SwitchCheckListener. A sub-menu holds two spinners and a seek bar whose edits are
 * buffered in the saved* fields and the settingsChanged flag. applyMaxVideoNumberChange sends
 * those buffered edits only when the user goes back or closes. isShowing, guarded by this object's
 * monitor, keeps open and close from running twice, and the update* methods let outside code
 * resync the widgets with session state or permissions.
 */
package com.BriteTor.tommsframework;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

/**
 * One instance owns a single panel for the lifetime of the activity passed in; it is also the
 * click listener for every panel button, and onClick dispatches on the view id.
 */
public class MainSettingController implements View.OnClickListener {
    /**
     * A single listener shared by all switches, so its early-return checks must cover every switch
     * id it is attached to.
     */
    private SwitchCheckListener switchCheckListener = null;

    /**
     * Menu layout hidden by the last switch between the main menu and the sub-menu.
     */
    FrameLayout previousMenuLayout;
    /**
     * Menu layout currently on screen; close animates this view out and updateVideoLayoutSetting
     * checks its id to decide whether to rebuild the sub-menu.
     */
    FrameLayout currentMenuLayout;

    /**
     * Width in pixels passed to open and reused by close to restore the content view and to
     * compute the 45% shift.
     */
    private int contentWidth;

    /**
     * Guarded by this object's monitor; open and close return early when it already holds the
     * target value.
     */
    private boolean isShowing = false;
    private Activity activity = null;

    /**
     * Dirty flag set only by user interaction with the sub-menu controls and cleared by
     * applyMaxVideoNumberChange before it decides whether to send anything.
     */
    private boolean settingsChanged = false;
    /**
     * Pending values from the sub-menu, first loaded from sessionInfo and then overwritten by the
     * spinner and seek bar listeners until they are applied.
     */
    private int savedMaxVideoNumDoc;
    private int savedMaxVideoNumVideo;
    /**
     * Resolution as a percentage; the seek bar stores it shifted by 50, so progress 0 means 50%.
     */
    private int savedResolution;
    /**
     * Video layout seen when the sub-menu was built, used to drop edits made against a layout that
     * has since changed.
     */
    private int savedVideoLayout;

    /**
     * Keeps the activity for later view lookups; views are not fetched here, so open must run
     * before the update* methods can find anything useful.
     */
    public MainSettingController(Activity activity)
    {
        this.activity = activity;
        if(this.switchCheckListener == null)
        {
            this.switchCheckListener = new SwitchCheckListener();
        }
    }

    /**
     * The max-video-number entry opens the sub-menu, both close buttons close the whole panel, and
     * the sub-menu's back button returns to the main menu, which also applies any pending sub-menu
     * edits.
     */
    @Override
    public void onClick(View v) {

        DebugLog.debug("MainSetting", "onClick() id : "+v.getId());

        if(v.getId() == R.id.btn_setting_into_max_video_number) {
            showMaxVideoNumberMenu();
        } else if (v.getId() == R.id.btn_setting_close) {
            close();
        }

        // This id check and the next one run even after a branch above has matched, but the ids
        // differ, so at most one action fires per click.
        if(v.getId() == R.id.btn_setting_max_video_number_close) {
            close();
        }
        // Back goes through showMainMenu rather than a direct visibility swap so that buffered
        // spinner and seek bar edits are applied.
        if(v.getId() == R.id.btn_setting_max_video_number_back) {
            showMainMenu();
        }
    }

    /**
     * Synchronized so callers on other threads see the flag written by open, close or setOpen.
     */
    public synchronized boolean isOpen() {
        return this.isShowing;
    }

    /**
     * contentId names the FrameLayout to push aside; with hideContentView true the content is
     * simply hidden and no animation runs. The rest wires up every main-menu widget from current
     * session state.
     */
    public void open(int contentWidth, boolean hideContentView, final int contentId) {
        // The whole body holds the monitor, so a concurrent close waits until the panel is fully
        // set up.
        synchronized (MainSettingController.this) {
            if (isShowing) {
                return;
            }
            isShowing = true;

            this.contentWidth = contentWidth;
            // Final offset the content keeps once its slide finishes; for a contentWidth of 1000
            // this is 450 pixels.
            final int rightMargin = (int) (this.contentWidth * 0.45);

            final FrameLayout contentView = (FrameLayout) activity.findViewById(contentId);
            currentMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_layout);
            currentMenuLayout.setVisibility(View.VISIBLE);

            // With hideContentView true the menu is made visible at once and nothing is animated.
            if(hideContentView) {
                contentView.setVisibility(View.GONE);
            }
            else
            {
                // The width is fixed first so that the RELATIVE_TO_SELF fraction of -0.45 below
                // matches the 45% rightMargin applied when the animation ends.
                final FrameLayout.LayoutParams contentViewLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                contentViewLayoutParams.width = this.contentWidth;
                contentView.setLayoutParams(contentViewLayoutParams);

                // Moves the content from its position to 45% of its own width to the left over 300
                // ms; a TranslateAnimation only moves the drawing, so the end listener sets real
                // layout params to keep it there.
                TranslateAnimation contentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.45f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                contentAnimation.setDuration(300);
                contentAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Right gravity with a 45% right margin places the view where the
                        // animation left it, and clearAnimation then drops the transform so the
                        // view is not shifted twice.
                        contentViewLayoutParams.rightMargin = rightMargin;
                        contentViewLayoutParams.gravity = Gravity.RIGHT;
                        contentView.setLayoutParams(contentViewLayoutParams);
                        contentView.requestLayout();
                        contentView.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The menu starts 45% of its own width to the right and slides to its resting
                // place in the same 300 ms, so the two views move together.
                TranslateAnimation menuAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.45f, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
                menuAnimation.setDuration(300);
                menuAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        currentMenuLayout.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // Both animations start in the same pass, so they run side by side.
                currentMenuLayout.startAnimation(menuAnimation);
                contentView.startAnimation(contentAnimation);
            }

            // Close, switch and sub-menu listeners are attached on every open; this is harmless
            // because each setter replaces the previous listener.
            ImageButton closeBtn = (ImageButton) activity.findViewById(R.id.btn_setting_close);
            closeBtn.setOnClickListener(this);

            // The listener is attached before setChecked below, so setChecked fires
            // onCheckedChanged; its early return when the switch already matches micMuteAll stops
            // that from sending a request.
            Switch muteSwitch = (Switch) activity.findViewById(R.id.switch_setting_mic_mute_all);
            muteSwitch.setOnCheckedChangeListener(this.switchCheckListener);
            TextView textMuteAll = (TextView) activity.findViewById(R.id.text_setting_mic_mute_all);
            // Without share control the switch is disabled and its label greyed; the same rule is
            // repeated for the other controlled entries and again in updateAuthority.
            if(AppManager.getInstance().hasShareControl(0L))
            {
                muteSwitch.setEnabled(true);
                textMuteAll.setTextColor(Color.BLACK);
            }
            else
            {
                muteSwitch.setEnabled(false);
                textMuteAll.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            }

            // The switch mirrors the session-wide mute flag, not the local microphone.
            if( AppManager.getInstance().sessionInfo.micMuteAll )
            {
                muteSwitch.setChecked(true);
            }
            else
            {
                muteSwitch.setChecked(false);
            }


            Switch vasSwitch = (Switch) activity.findViewById(R.id.switch_setting_vas);
            vasSwitch.setOnCheckedChangeListener(this.switchCheckListener);
            TextView textVas = (TextView) activity.findViewById(R.id.text_setting_vas);
            if(AppManager.getInstance().hasShareControl(0L))
            {
                vasSwitch.setEnabled(true);
                textVas.setTextColor(Color.BLACK);
            }
            else
            {
                vasSwitch.setEnabled(false);
                textVas.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            }
            // Same pattern as the mute switch: setChecked triggers the listener, which returns
            // because the value already equals vasEnabled.
            vasSwitch.setChecked(AppManager.getInstance().sessionInfo.vasEnabled);

            Switch audioOnlySwitch = (Switch) activity.findViewById(R.id.switch_setting_audio_only);
            audioOnlySwitch.setOnCheckedChangeListener(this.switchCheckListener);
            TextView textAudioOnly = (TextView) activity.findViewById(R.id.text_setting_audio_only);
            if(AppManager.getInstance().hasShareControl(0L))
            {
                audioOnlySwitch.setEnabled(true);
                textAudioOnly.setTextColor(Color.BLACK);
            }
            else
            {
                audioOnlySwitch.setEnabled(false);
                textAudioOnly.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            }

            // Loading the current state into the switch triggers toggleAudioOnly only if the value
            // differs, which it never does here because the switch is set from isAudioOnly itself.
            if(AppManager.getInstance().isAudioOnly())
            {
                audioOnlySwitch.setChecked(true);
            }
            else
            {
                audioOnlySwitch.setChecked(false);
            }

            // Without share control the click listener is removed, so tapping the entry does
            // nothing rather than opening a disabled sub-menu.
            ImageButton maxVideoNumberBtn = (ImageButton) activity.findViewById(R.id.btn_setting_into_max_video_number);
            TextView textMaxVideoNumber = (TextView) activity.findViewById(R.id.text_setting_into_max_video_number);
            if(AppManager.getInstance().hasShareControl(0L))
            {
                maxVideoNumberBtn.setOnClickListener(this);
                textMaxVideoNumber.setTextColor(Color.BLACK);
            }
            else
            {
                maxVideoNumberBtn.setOnClickListener(null);
                textMaxVideoNumber.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            }

            if("".equalsIgnoreCase("uibot"))
            {
                activity.findViewById(R.id.layout_setting_change_camera).setVisibility(View.GONE);
            }
            else
            {
                Switch changeCameraSwitch = (Switch) activity.findViewById(R.id.switch_setting_change_camera);
                changeCameraSwitch.setOnCheckedChangeListener(this.switchCheckListener);
                if (AppManager.getInstance().isAudioMode()) {
                    changeCameraSwitch.setChecked(true);
                } else {
                    changeCameraSwitch.setChecked(false);
                }
            }

            // The switch shows the inverse of isHintShown: checked means the guide is still to be
            // shown, and applyGuideSwitch stores the inverse back.
            Switch guideSwitch = (Switch) activity.findViewById(R.id.switch_setting_guide);
            guideSwitch.setOnCheckedChangeListener(this.switchCheckListener);
            if(AppConfig.getInstance().isHintShown())
            {
                guideSwitch.setChecked(false);
            } else {
                guideSwitch.setChecked(true);
            }

            // The guide row is hidden when TommsClient turns the user guide off; the switch above
            // is still wired either way.
            if(!TommsClient.getInstance().isShowUserGuide()){
                activity.findViewById(R.id.layout_setting_guide).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Synchronized, so it cannot interleave with open. Restores the content view, slides out
     * whichever menu is visible and then applies pending sub-menu edits.
     */
    public synchronized void close()
    {
        if (!isShowing) {
            return;
        }
        isShowing = false;

        // Looks the content view up by content_view_layer, not by the contentId given to open.
        final FrameLayout contentView = (FrameLayout) activity.findViewById(R.id.content_view_layer);
        final FrameLayout.LayoutParams contentViewLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // Margins are reset at once, and the animation below starts from 45% left so the view
        // appears to slide back from where it sat.
        contentViewLayoutParams.width = this.contentWidth;
        contentView.setLayoutParams(contentViewLayoutParams);
        contentViewLayoutParams.rightMargin = 0;
        contentViewLayoutParams.leftMargin = 0;
        contentView.setLayoutParams(contentViewLayoutParams);
        contentView.requestLayout();

        // From -45% of its own width back to 0 over 300 ms, the reverse of the open animation.
        TranslateAnimation contentAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -0.45f, Animation.RELATIVE_TO_SELF, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        contentAnimation.setDuration(300);
        contentAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The main menu is checked first; if neither menu is visible, currentMenuLayout keeps
        // whatever it last referred to.
        if(activity.findViewById(R.id.right_menu_setting_layout).getVisibility() == View.VISIBLE) {
            currentMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_layout);
        }else if(activity.findViewById(R.id.right_menu_setting_max_video_number_layout).getVisibility() == View.VISIBLE) {
            currentMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_max_video_number_layout);
        }

        // Slides the menu 45% of its own width to the right, the reverse of its entry.
        TranslateAnimation menuAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.45f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        menuAnimation.setDuration(300);
        menuAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding happens only after the slide, so the menu stays visible while it moves
                // out.
                currentMenuLayout.clearAnimation();
                currentMenuLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        contentView.startAnimation(contentAnimation);
        currentMenuLayout.startAnimation(menuAnimation);

        // Runs right away, not after the animation, so a close from the sub-menu still sends the
        // buffered changes.
        applyMaxVideoNumberChange();
    }

    /**
     * Sets the flag with no animation or layout change, so open and close may later skip or act
     * according to a state the views do not show.
     */
    public synchronized void setOpen(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Each branch first compares the switch with the stored state and returns if they match. This
     * keeps programmatic setChecked calls from open and the update* methods from being sent back
     * as commands.
     */
    private class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


            // The mute command goes out only when the new value differs from micMuteAll;
            // applyMicMuteAll can still do nothing if share control was lost.
            if(buttonView.getId() ==  R.id.switch_setting_mic_mute_all) {
                if (AppManager.getInstance().sessionInfo.micMuteAll == isChecked) {
                    return;
                }
                applyMicMuteAll(isChecked);
            }else if(buttonView.getId() == R.id.switch_setting_audio_only) {
                DebugLog.debug("MainSetting", "onCheckedChanged switch_setting_audio_only : "+isChecked);
                // toggleAudioOnly flips the current state rather than using isChecked; because
                // this check lets it run only when they differ, the flip equals isChecked.
                if (AppManager.getInstance().isAudioOnly() == isChecked) {
                    return;
                }
                toggleAudioOnly();
            }else if(buttonView.getId() == R.id.switch_setting_change_camera) {
                DebugLog.debug("MainSetting", "onCheckedChanged switch_setting_change_camera : "+isChecked);
                if (AppManager.getInstance().isAudioMode() == isChecked) {
                    return;
                }
                // This is a toggle as well, and it only runs when the switch and isAudioMode
                // disagree.
                toggleChangeCamera();
            }else if(buttonView.getId() == R.id.switch_setting_guide) {
                DebugLog.debug("MainSetting", "onCheckedChanged switch_setting_guide : "+isChecked);
               // The stored flag is the inverse of the switch, so equal values mean they disagree
               // and the change must be saved. Example: isHintShown true and switch turned on
               // means the guide should show again.
               if (AppConfig.getInstance().isHintShown() != isChecked) {
                    return;
                }
                applyGuideSwitch(isChecked);
            }else if(buttonView.getId() == R.id.switch_setting_vas) {
                DebugLog.debug("MainSetting", "onCheckedChanged switch_setting_vas : "+isChecked);
                // applyVas only sends the change, so vasEnabled stays as it was until something
                // else updates it.
                if (AppManager.getInstance().sessionInfo.vasEnabled == isChecked) {
                    return;
                }
                applyVas(isChecked);
            }
        }
    }

    /**
     * Buffers the slider value in savedResolution; the panel text is updated only when the touch
     * ends, and nothing is sent until applyMaxVideoNumberChange.
     */
    private class ResolutionSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Runs for setProgress calls too, since fromUser is ignored; progress 30 gives 80, and
            // the initial setProgress in showMaxVideoNumberMenu writes back the value it was
            // given.
            savedResolution = progress+50;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Only a real touch marks the settings dirty, so loading the slider never counts as a
            // change.
            settingsChanged = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            DebugLog.debug("MainSetting", "SeekBar onProgressChanged() progress: " + savedResolution);
            TextView textResolution = (TextView) activity.findViewById(R.id.text_setting_resolution);
            textResolution.setText(savedResolution+"%");
        }
    }

    /**
     * A fresh instance is attached to each spinner every time the sub-menu is built, so the
     * selection counter below always starts at zero.
     */
    private class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
        /**
         * Counts callbacks for this spinner only; the first one is skipped.
         */
        private int selectionCount = 0;

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            selectionCount++;

            // The first callback comes from the initial selection, not the user
            if(selectionCount <= 1){
                return;
            }

            // Values are parsed from the item text, so every entry in the array resources must be
            // an integer string or parseInt throws NumberFormatException.
            if (position >= 0 && parent.getItemAtPosition(position) != null) {
                settingsChanged = true;
                if(parent.getId() == R.id.spinner_setting_max_video_number_doc){
                    // The doc spinner's value is kept in savedMaxVideoNumDoc, matching how
                    // showMaxVideoNumberMenu loads sessionInfo.maxVideoNumDoc into that same field.
                    // It is passed as the first argument to applyVideoLayoutSetting.
                    savedMaxVideoNumDoc  = Integer.parseInt(parent.getItemAtPosition(position).toString());
                    DebugLog.debug("MainSetting", "Spinner onItemSelected() maxVideoNumDoc:" + savedMaxVideoNumDoc);
                }else if(parent.getId() == R.id.spinner_setting_max_video_number_video){
                    // The video spinner's value is kept in savedMaxVideoNumVideo, loaded from
                    // sessionInfo.maxVideoNumVideo, and passed as the second argument. Keep both
                    // sides of this mapping in step if either changes.
                    savedMaxVideoNumVideo = Integer.parseInt(parent.getItemAtPosition(position).toString());
                    DebugLog.debug("MainSetting", "Spinner onItemSelected() maxVideoNumVideo:" + savedMaxVideoNumVideo);
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            DebugLog.debug("MainSetting", "Spinner onNothingSelected()");
        }
    }

    /**
     * Swaps the main menu for the sub-menu with no animation and loads its controls from
     * sessionInfo. It is also called by updateVideoLayoutSetting to rebuild them after a layout
     * change.
     */
    private void showMaxVideoNumberMenu() {
        DebugLog.info("MainSetting", " onIntoMaxVideoNumber()");

        // The sub-menu replaces the main menu in place, so the main menu is hidden rather than
        // animated.
        previousMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_layout);
        previousMenuLayout.setVisibility(View.GONE);

        currentMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_max_video_number_layout);
        currentMenuLayout.setVisibility(View.VISIBLE);

        ImageButton closeBtn = (ImageButton) activity.findViewById(R.id.btn_setting_max_video_number_close);
        closeBtn.setOnClickListener(this);

        ImageButton backBtn = (ImageButton) activity.findViewById(R.id.btn_setting_max_video_number_back);
        backBtn.setOnClickListener(this);

        // Snapshot of the layout these choices belong to; applyMaxVideoNumberChange drops the
        // edits if the session layout changes before they are applied.
        this.savedVideoLayout = (int) AppManager.getInstance().sessionInfo.videoLayout;

        //Set Available Max Video Number Spinner
        int maxVideoNumDocLayout = R.array.array_max_video_number_doc_layout0;
        int maxVideoNumVideoLayout = R.array.array_max_video_number_video_layout0;

        // Layouts 2 and 4 have their own arrays of allowed counts; any other value uses the
        // layout0 arrays.
        if(AppManager.getInstance().sessionInfo.videoLayout == 2){
            maxVideoNumDocLayout = R.array.array_max_video_number_doc_layout2;
            maxVideoNumVideoLayout = R.array.array_max_video_number_video_layout2;
        }
        else if(AppManager.getInstance().sessionInfo.videoLayout == 4){
            maxVideoNumDocLayout = R.array.array_max_video_number_doc_layout4;
            maxVideoNumVideoLayout = R.array.array_max_video_number_video_layout4;
        }

        Spinner spinnerMaxVideoNumDoc = (Spinner) activity.findViewById(R.id.spinner_setting_max_video_number_doc);
        final ArrayAdapter<CharSequence> docAdapter = ArrayAdapter.createFromResource(activity, maxVideoNumDocLayout, R.layout.main_setting_number_spinner_item);
        spinnerMaxVideoNumDoc.setAdapter(docAdapter);
        // The saved value comes from the session, not from the spinner. Example: if maxVideoNumDoc
        // is 7 and 7 is not in the array, position 0 is shown but savedMaxVideoNumDoc stays 7
        // until the user picks an entry.
        this.savedMaxVideoNumDoc = AppManager.getInstance().sessionInfo.maxVideoNumDoc;
        int maxVideoNumPosition =  docAdapter.getPosition(Integer.toString(this.savedMaxVideoNumDoc));
        // getPosition returns -1 for a value missing from the array, so the first entry is shown
        // instead.
        if(maxVideoNumPosition < 0) {
            maxVideoNumPosition = 0;
            spinnerMaxVideoNumDoc.setSelection(maxVideoNumPosition);
        }
        else {
            spinnerMaxVideoNumDoc.setSelection(maxVideoNumPosition);
        }
        // Attached after setSelection; the first callback the spinner then delivers is the one
        // SpinnerItemListener skips.
        spinnerMaxVideoNumDoc.setOnItemSelectedListener(new SpinnerItemListener());

        if("".equalsIgnoreCase("uibot"))
        {
            activity.findViewById(R.id.layout_setting_max_video_number_doc).setVisibility(View.GONE);
        }

        Spinner spinnerMaxVideoNumVideo = (Spinner) activity.findViewById(R.id.spinner_setting_max_video_number_video);
        final ArrayAdapter<CharSequence> videoAdapter = ArrayAdapter.createFromResource(activity, maxVideoNumVideoLayout, R.layout.main_setting_number_spinner_item);
        spinnerMaxVideoNumVideo.setAdapter(videoAdapter);
        this.savedMaxVideoNumVideo = AppManager.getInstance().sessionInfo.maxVideoNumVideo;
        int maxVideoNumVideoPosition =  videoAdapter.getPosition(Integer.toString(this.savedMaxVideoNumVideo));
        if(maxVideoNumVideoPosition < 0) {
            maxVideoNumVideoPosition = 0;
            spinnerMaxVideoNumVideo.setSelection(maxVideoNumVideoPosition);
        }
        else
        {
            spinnerMaxVideoNumVideo.setSelection(maxVideoNumVideoPosition);
        }
        spinnerMaxVideoNumVideo.setOnItemSelectedListener(new SpinnerItemListener());

        SeekBar resolutionSeekBar = (SeekBar) activity.findViewById(R.id.seekbar_setting_resolution);
        // videoQuality is a percentage, and the seek bar range starts at 50, so quality 100 maps
        // to progress 50.
        this.savedResolution = AppManager.getInstance().sessionInfo.videoQuality;
        // This setProgress fires onProgressChanged, which rewrites savedResolution with the same
        // value and does not mark the settings dirty.
        resolutionSeekBar.setProgress(this.savedResolution -50);
        resolutionSeekBar.setOnSeekBarChangeListener(new ResolutionSeekBarListener());

        TextView resolution = (TextView) activity.findViewById(R.id.text_setting_resolution);
        resolution.setText(this.savedResolution+"%");

        // Users without share control can see the current values but cannot change them, which
        // also keeps settingsChanged from being set.
        if(AppManager.getInstance().hasShareControl(0L))
        {
            spinnerMaxVideoNumDoc.setEnabled(true);
            spinnerMaxVideoNumVideo.setEnabled(true);
            resolutionSeekBar.setEnabled(true);
        }
        else
        {
            spinnerMaxVideoNumDoc.setEnabled(false);
            spinnerMaxVideoNumVideo.setEnabled(false);
            resolutionSeekBar.setEnabled(false);
        }
    }

    /**
     * Hides the sub-menu, shows the main menu and then sends any buffered changes.
     */
    private void showMainMenu() {
        previousMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_max_video_number_layout);
        previousMenuLayout.setVisibility(View.GONE);

        currentMenuLayout = (FrameLayout) activity.findViewById(R.id.right_menu_setting_layout);
        currentMenuLayout.setVisibility(View.VISIBLE);

        // Applied on back as well as on close, so a user who goes back and then closes does not
        // send twice: the first call clears settingsChanged.
        applyMaxVideoNumberChange();
    }

    /**
     * Resyncs the switch with session state; the listener's early return stops this from sending a
     * request.
     */
    public void updateMicMuteAll() {
        final Switch muteSwitch = (Switch) activity.findViewById(R.id.switch_setting_mic_mute_all);
        if( AppManager.getInstance().sessionInfo.micMuteAll)
        {
            muteSwitch.setChecked(true);
        }
        else
        {
            muteSwitch.setChecked(false);
        }
    }

    /**
     * Sets the switch from the value given, not from AppManager; the listener still compares with
     * isAudioOnly and toggles only if they differ.
     */
    public void updateAudioOnlyStatus(boolean isOn){
        DebugLog.info("MainSetting", "Audio Only Status Update : "+isOn);

        final Switch audioOnlySwitch = (Switch) activity.findViewById(R.id.switch_setting_audio_only);
        if(isOn)
        {
            audioOnlySwitch.setChecked(true);
        }
        else
        {
            audioOnlySwitch.setChecked(false);
        }
    }

    /**
     * Resyncs the VAS switch with sessionInfo; the listener returns early because the values
     * match.
     */
    public void updateVas() {
        final Switch vasSwitch = (Switch) activity.findViewById(R.id.switch_setting_vas);
        vasSwitch.setChecked(AppManager.getInstance().sessionInfo.vasEnabled);
    }

    /**
     * Reapplies the share-control rule from open to an already built main menu, for example after
     * permissions change while the panel is shown.
     */
    public void updateAuthority() {

        DebugLog.info("MainSetting", "Authority update");

        final Switch muteSwitch = (Switch) activity.findViewById(R.id.switch_setting_mic_mute_all);
        TextView textMuteAll = (TextView) activity.findViewById(R.id.text_setting_mic_mute_all);
        final Switch audioOnlySwitch = (Switch) activity.findViewById(R.id.switch_setting_audio_only);
        TextView textAudioOnly = (TextView) activity.findViewById(R.id.text_setting_audio_only);

        final Switch vasSwitch = (Switch) activity.findViewById(R.id.switch_setting_vas);
        TextView textVas = (TextView) activity.findViewById(R.id.text_setting_vas);

        ImageButton maxVideoNumberBtn = (ImageButton) activity.findViewById(R.id.btn_setting_into_max_video_number);
        TextView textMaxVideoNumber = (TextView) activity.findViewById(R.id.text_setting_into_max_video_number);

        if(AppManager.getInstance().hasShareControl(0L))
        {
            muteSwitch.setEnabled(true);
            audioOnlySwitch.setEnabled(true);
            vasSwitch.setEnabled(true);

            // Attaching or removing the listener, rather than disabling the button, is what
            // enables or blocks the sub-menu entry.
            maxVideoNumberBtn.setOnClickListener(this);

            textMuteAll.setTextColor(Color.BLACK);
            textAudioOnly.setTextColor(Color.BLACK);
            textMaxVideoNumber.setTextColor(Color.BLACK);
            textVas.setTextColor(Color.BLACK);
        }
        else
        {
            muteSwitch.setEnabled(false);
            audioOnlySwitch.setEnabled(false);
            vasSwitch.setEnabled(false);

            maxVideoNumberBtn.setOnClickListener(null);

            textMuteAll.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            textAudioOnly.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            textVas.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
            textMaxVideoNumber.setTextColor(AppManager.getInstance().getContext().getColor(R.color.font_gray_bar_color));
        }
    }

    /**
     * Returns silently without share control, leaving the switch showing the rejected value until
     * something resyncs it.
     */
    private void applyMicMuteAll(boolean isApply){
        //1. check power level
        if(AppManager.getInstance().hasShareControl(0L) == false)
        {
            return;
        }
        //2. apply
        AppManager.getInstance().applyMicMuteAll(isApply);
        // The state is applied locally first and then sent, so the local session reflects the
        // change before any reply arrives.
        AppManager.getInstance().sendMicMuteAllRequest(isApply);
    }

    /**
     * Flips whatever AppManager reports and both applies the result locally and sends it,
     * following the same permission check as the mute command.
     */
    private void toggleAudioOnly(){
        //1. check power level
        if(AppManager.getInstance().hasShareControl(0L) == false)
        {
            return;
        }
        //2. toggle
        boolean isAudioOnly = AppManager.getInstance().isAudioOnly();
        // Example: isAudioOnly false becomes true, which matches the switch because the listener
        // calls this only when the two differ.
        isAudioOnly = !isAudioOnly;
        AppManager.getInstance().applyAudioOnly(isAudioOnly);
        AppManager.getInstance().sendAudioOnly(isAudioOnly);
    }

    /**
     * Unlike mute and audio-only, nothing is applied locally; only the change is sent.
     */
    private void applyVas(boolean isApply){
        //1. check power level
        if(AppManager.getInstance().hasShareControl(0L) == false)
        {
            return;
        }
        //2. apply
        AppManager.getInstance().sendVasPosChange(isApply);
    }

    /**
     * Runs without a permission check.
     */
    private void toggleChangeCamera(){
        AppManager.getInstance().changeCamera(16);
    }

    /**
     * The switch means show the guide, so the stored hint-shown flag is its inverse.
     */
    private void applyGuideSwitch(Boolean isOn) {
        // Stored and saved at once, so the choice persists even if the panel is never closed.
        AppConfig.getInstance().setHintShown(!isOn);
        AppConfig.getInstance().save();
    }

    /**
     * Sends buffered sub-menu values only when the user edited something, still has share control,
     * the layout is unchanged and at least one value differs from sessionInfo.
     */
    @SuppressWarnings("ConstantConditions")
    private void applyMaxVideoNumberChange() {
        if(settingsChanged == false) {
            return;
        }
        // Cleared before the other checks, so edits rejected by any check below are discarded
        // rather than retried later.
        settingsChanged = false;

        //Only a user with authority can change max video number
        if(AppManager.getInstance().hasShareControl(0L) == false)
        {
            return;
        }

        // The spinner values were chosen from the arrays of savedVideoLayout, so they are not sent
        // for a different layout.
        if(AppManager.getInstance().sessionInfo.videoLayout != savedVideoLayout) {
            return;
        }

        // Nothing is sent when all three values already match sessionInfo.
        if(AppManager.getInstance().sessionInfo.maxVideoNumDoc == savedMaxVideoNumDoc
                && AppManager.getInstance().sessionInfo.maxVideoNumVideo == savedMaxVideoNumVideo
                && AppManager.getInstance().sessionInfo.videoQuality == savedResolution
                )
        {
            return;
        }

        // All three values are sent together even if only one changed.
        AppManager.getInstance().sendMaxMvasVideoCount(savedMaxVideoNumDoc, savedMaxVideoNumVideo, savedResolution);
    }

    /**
     * Called when the session layout changes; only an open sub-menu is rebuilt with the new
     * layout's arrays.
     */
    public void updateVideoLayoutSetting(){

        DebugLog.info("MainSetting", " onUpdateVideoLayoutSetting()");

        // Nothing to refresh before the first open or while the panel is closed.
        if(currentMenuLayout == null || !isOpen()) {
            return;
        }

        // When the main menu is showing, the sub-menu is rebuilt on its next open, so no work is
        // needed here.
        if(currentMenuLayout.getId() == R.id.right_menu_setting_max_video_number_layout)
        {
            showMaxVideoNumberMenu();
        }else
        {
            return;
        }

    }
}
