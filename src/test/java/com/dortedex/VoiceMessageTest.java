package com.dortedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brameto.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** Voice messages through the Recorder and Playback pipelines, with the engine's stand-in (ShadowVMsg). */
@RunWith(ScreensClosingTestRunner.class)
@Config(application = BaseApplication.class) // until UCSChatApplication compiles
public class VoiceMessageTest {

    @After
    public void tearDown() {
        VMsg.end_record();
        VMsg.player_unload();
    }

    @Test
    public void aRecordedMessageIsWrittenToItsFileAndPlaysBackToTheEnd() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "message.wav");
        assertEquals(0, VMsg.begin_record(file.getPath()));
        assertTrue(VMsg.is_recording());
        Thread.sleep(300);
        int length = VMsg.end_record();
        assertTrue(file.length() > 44);
        assertTrue(length > 0);

        assertEquals(0, VMsg.player_load(file.getPath()));
        assertEquals(length, VMsg.player_get_length());
        assertEquals(0, VMsg.player_run());
        long until = System.currentTimeMillis() + 5000;
        while (VMsg.player_get_state() == ShadowVMsg.PLAYER_PLAYING && System.currentTimeMillis() < until) {
            Thread.sleep(10);
        }
        assertEquals(ShadowVMsg.PLAYER_STOPPED, VMsg.player_get_state());
        assertEquals(length, VMsg.player_get_position());
    }

    @Test
    public void aSecondRecordingAndAFileThatIsNoRecordingAreRefused() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.wav");
        assertEquals(0, VMsg.begin_record(file.getPath()));
        assertEquals(-1, VMsg.begin_record(file.getPath() + "2"));
        VMsg.end_record();

        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a recording".getBytes("UTF-8"));
        }
        assertEquals(-1, VMsg.player_load(text.getPath()));
    }
}
