/*
 * Plays audio from a URL through one lazily created MediaPlayer shared by a process-wide
 * singleton. The call order is setData to reset the player and set the source, then play, which
 * prepares asynchronously or resumes after a pause. onPrepared starts playback and runs a Timer
 * that polls every 150 ms and reports whole seconds to the ProgressState listener. Completion, an
 * overrun position or stop cancels the timer and resets the pause flags. clearMp releases the
 * player and builds a fresh one.
 */
package com.welrozo.im.cache;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

public class RecordPlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener {
    private static RecordPlayer instance;
    private MediaPlayer mp = null;
    private boolean isPause = false;
    private boolean isPrepareing = false;
    /**
     * Replaced in onPrepared and set to null by stop, because a cancelled Timer cannot schedule
     * again.
     */
    private Timer mTimer = new Timer();
    private String url = "";

    public String getUrl() {
        return url;
    }

    public static synchronized RecordPlayer getInstance() {
        if (instance == null) {
            instance = new RecordPlayer();
        }
        return instance;
    }

    private void initMp() {
        mp = new MediaPlayer();
        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mp.setOnBufferingUpdateListener(this);
        mp.setOnCompletionListener(this);
        // This lambda, not the class's onError method, is the registered error listener; returning
        // false makes MediaPlayer call onCompletion after an error.
        mp.setOnErrorListener((player, what, extra) -> {
            return false;
        });
        mp.setOnPreparedListener(this);
    }

    /**
     * Any exception, including a player that was never created, is reported as playing.
     */
    public boolean isPlaying() {
        try {
            return mp.isPlaying();
        } catch (Exception e) {
            return true;
        }
    }

    ProgressState progressListener;

    public void setProgressListener(ProgressState progressListener) {
        this.progressListener = progressListener;
    }

    public interface ProgressState {
        void setProgress(int currrent, int total);

        void playStop();
    }

    private void setProgress() {
        if (progressListener == null) {
            return;
        }
        // Integer division truncates milliseconds to seconds; for example, 2500 ms gives 2.
        int currrent = mp.getCurrentPosition() / 1000;
        int total = mp.getDuration() / 1000;
        // A position past the duration is treated as the end: the listener gets playStop and
        // playback stops.
        if (total >= currrent) {
            progressListener.setProgress(currrent, total);
        } else {
            progressListener.playStop();
            stop();
        }
    }

    /**
     * Returns false if reset or setDataSource throws; url changes only when the source was
     * accepted.
     */
    public boolean setData(String url) {
        if (mp == null)
            initMp();
        try {
            mp.reset();
            mp.setDataSource(url);
            this.url = url;
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public void setPause(boolean isPause) {
        this.isPause = isPause;
    }

    /**
     * When paused, playback resumes directly; otherwise prepareAsync needs a source from setData,
     * and an IllegalStateException is printed and swallowed.
     */
    public void play() {
        if (isPause && mp != null) {
            mp.start();
            isPause = false;
            isPrepareing = true;
        } else {
            try {
                mp.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void pause() {
        if (mp != null) {
            mp.pause();
        }
        isPause = true;
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Exceptions from stop are swallowed, so the pause flags stay unchanged if stopping fails.
     */
    public void stop() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mp != null) {
            try {
                mp.stop();
                isPrepareing = false;
                isPause = false;
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        if (mp != null) {
            mp.start();
            isPrepareing = false;
            // Cancels and replaces any earlier timer; progress is polled every 150 ms starting at
            // once.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            TimerTask mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Here mp is the callback's final parameter, which shadows the field.
                    if (mp == null) {
                        cancel();
                        return;
                    }
                    try {
                        if (mp.isPlaying()) {
                            setProgress();
                        }
                    } catch (Exception e) {
                        // Any exception from polling, for example after the player is released,
                        // ends this task.
                        cancel();
                    }
                }
            };
            // The task runs on the Timer's background thread, so ProgressState callbacks do not
            // arrive on the main thread.
            mTimer.schedule(mTimerTask, 0, 150);
        }
    }

    public void clearMp() {
        stop();
        if (mp != null) {
            try {
                mp.release();
                mp = null;
            } catch (Exception e) {
            }
        }
        // After release, setData builds a new MediaPlayer through initMp and tries an empty
        // source; its result is ignored.
        setData("");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (progressListener != null)
            progressListener.playStop();
        stop();
    }


    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }
}
