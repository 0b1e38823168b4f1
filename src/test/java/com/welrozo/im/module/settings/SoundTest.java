package com.welrozo.im.module.settings;

import static org.junit.Assert.assertEquals;

import cn.brameto.activity.R;

import com.welrozo.im.UserTouch;
import com.welrozo.im.utils.SystemSetSharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;

/** The sound settings' rows switch vibration and sound, and the switch is kept. */
@RunWith(ScreensClosingTestRunner.class)
public class SoundTest {

    @Test
    public void rowsSwitchVibrateAndSound() {
        SoundActivity sound = Robolectric.buildActivity(SoundActivity.class).setup().get();
        boolean vibrate = SystemSetSharePrefs.isVibrate();
        boolean silence = SystemSetSharePrefs.isSilence();
        UserTouch.tap(sound.findViewById(R.id.sound_layout_vibrate));
        UserTouch.tap(sound.findViewById(R.id.sound_layout_sound));
        assertEquals(!vibrate, SystemSetSharePrefs.isVibrate());
        assertEquals(!silence, SystemSetSharePrefs.isSilence());
    }
}
