package com.welrozo.im.module.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.SeekBar;

import cn.brameto.activity.R;

import com.welrozo.im.module.settings.widget.CustomSeekbar;
import com.welrozo.im.utils.SharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;

/** Chat font size: moving the seek bar to a stop keeps that size for the chat screens. */
@RunWith(ScreensClosingTestRunner.class)
public class ChatFontSizeTest {

    @Test
    public void chosenStopIsSaved() {
        ChatFontSizeSetActivity activity = Robolectric.buildActivity(ChatFontSizeSetActivity.class).setup().get();
        CustomSeekbar bar = activity.findViewById(R.id.customseekbar);
        SeekBar seekBar = (SeekBar) bar.getChildAt(1);
        assertEquals(1, seekBar.getProgress());

        seekBar.setProgress(4);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 4, true);
        assertEquals(4, SharePrefs.getInt(activity, ChatFontSizeSetActivity.CHAT_FONTSIZE_SET, 1));
    }
}
