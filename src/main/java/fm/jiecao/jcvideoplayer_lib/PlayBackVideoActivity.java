/*
 * Shows a video full screen from the URL passed in the "playBackUrl" intent extra. On the first
 * resume that finds the stored URL empty, it reads the extra and hands it to
 * JCVideoPlayerStandard's fullscreen start, with the last path segment as the title. The Back key
 * goes to the player before the activity's default handling.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

public class PlayBackVideoActivity extends AppCompatActivity {

    public static final String VIDEOURL = "playBackUrl";
    private String playBackUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // A window feature must be requested before any content view is added, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The field is empty only until the first successful read, so later resumes do not start
        // the player again.
        if (TextUtils.isEmpty(playBackUrl)) {
            if (getIntent() != null) {
                // This returns null when the extra is absent, which the next check guards against.
                playBackUrl = getIntent().getStringExtra(VIDEOURL);
            }

            if (playBackUrl != null) {
                // The last path segment becomes the title, so "a/b/clip.mp4" gives "clip.mp4".
                String[] names = playBackUrl.split("/");
                String title = "";
                // An input of "/" splits into an empty array, so the title stays "".
                if (names.length > 0) {
                    title = names[names.length - 1];
                }
                JCVideoPlayerStandard.startFullscreen(this, JCVideoPlayerStandard.class, playBackUrl, title);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // The player handles Back first, for example to leave fullscreen, before the activity
        // finishes.
        JCVideoPlayerStandard.backPress(this);
        super.onBackPressed();
    }
}
