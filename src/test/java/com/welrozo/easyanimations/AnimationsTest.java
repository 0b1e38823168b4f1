package com.welrozo.easyanimations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.brameto.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The call screens' animations run to their end state and report it. */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class)
public class AnimationsTest {

    @Test
    public void animationsEndInTheirStateAndCallTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        View fading = new View(activity);
        View keyboard = new View(activity);
        View target = new View(activity);
        root.addView(fading, 100, 100);
        root.addView(keyboard, 100, 100);
        root.addView(target, 20, 20);
        List<Animation> ended = new ArrayList<>();

        FadeOutAnimation fade = new FadeOutAnimation(fading).setDuration(400);
        fade.setListener(ended::add).animate();
        new TransferAnimation(keyboard).setDestinationView(target).setDuration(300).setListener(ended::add).animate();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(2, ended.size());
        assertTrue(ended.contains(fade));
        // faded out: hidden, with its alpha restored for the next show
        assertEquals(View.INVISIBLE, fading.getVisibility());
        assertEquals(1f, fading.getAlpha(), 0.001f);
        assertEquals(View.INVISIBLE, keyboard.getVisibility());
        assertEquals(1f, keyboard.getScaleX(), 0.001f);
    }
}
