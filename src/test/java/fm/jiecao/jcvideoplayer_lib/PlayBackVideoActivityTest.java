package fm.jiecao.jcvideoplayer_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.welrozo.im.ScreensClosingTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** The playback screen plays the URL it is opened with full screen; back leaves the player and the screen. */
@RunWith(ScreensClosingTestRunner.class)
public class PlayBackVideoActivityTest {

    @Test
    public void theGivenUrlPlaysUntilBack() {
        String url = "http://127.0.0.1/record/clip.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayBackVideoActivity.class)
                .putExtra(PlayBackVideoActivity.VIDEOURL, url);
        ActivityController<PlayBackVideoActivity> controller = Robolectric.buildActivity(PlayBackVideoActivity.class, intent).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        VideoView video = (VideoView) content.getChildAt(content.getChildCount() - 1);
        ShadowVideoView player = shadowOf(video);
        assertEquals(url, player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // a second resume does not start another player
        int views = content.getChildCount();
        controller.pause().resume();
        assertEquals(views, content.getChildCount());

        controller.get().onBackPressed();
        assertEquals(ShadowVideoView.STOP, player.getCurrentVideoState());
        assertTrue(controller.get().isFinishing());
    }
}
