package com.welrozo.im.module.about;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.brameto.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 9: the about screen shows the program's version. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void showsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("7.0.8", ((TextView) about.findViewById(R.id.about_text_version)).getText().toString());
    }
}
