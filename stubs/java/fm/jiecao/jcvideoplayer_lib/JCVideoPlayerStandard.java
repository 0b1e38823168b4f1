package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Stand-in for the video player library of fm.jiecao.jcvideoplayer_lib, which no registry serves. A video
 * player is a renderer: full-screen playback hands on to android.widget.VideoView over the activity's content.
 * Only the members that PlayBackVideoActivity calls.
 */
public class JCVideoPlayerStandard {

    private static VideoView sFullscreenView;

    /** Plays url full screen in the given activity; objects[0], if any, is the title (not shown here). */
    public static void startFullscreen(Context context, Class<?> playerClass, String url, Object... objects) {
        if (!(context instanceof Activity) || url == null) {
            return;
        }
        Activity activity = (Activity) context;
        ViewGroup content = activity.findViewById(android.R.id.content);
        VideoView videoView = new VideoView(activity);
        content.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        sFullscreenView = videoView;
    }

    /** Leaves full-screen playback; true when there was one to leave. */
    public static boolean backPress(Context context) {
        if (sFullscreenView == null) {
            return false;
        }
        sFullscreenView.stopPlayback();
        ViewGroup parent = (ViewGroup) sFullscreenView.getParent();
        if (parent != null) {
            parent.removeView(sFullscreenView);
        }
        sFullscreenView = null;
        return true;
    }
}
