package com.welrozo.im.module.video;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDToastUtils;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.io.IOException;

/**
 * 小视频录制：后置摄像头预览，点一下开始、再点一下结束（最长 MAX_DURATION_MS），
 * 结果以 video_filepath（路径）、video_length（文件大小）、video_time（秒）返回。
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {
    public static final String SEND_VIDEO_FILEPATH = "video_filepath";
    public static final String SEND_VIDEO_LENGTH = "video_length";
    public static final String SEND_VIDEO_TIME = "video_time";
    private static final int MAX_DURATION_MS = 10 * 1000;

    private SurfaceView mSurfaceView;
    private TextView mTVRecord;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private File mVideoFile;
    private long mStartTime;
    private boolean mRecording;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_record_chat;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mSurfaceView = findViewById(R.id.sv_video_record);
        mTVRecord = findViewById(R.id.tv_video_record);
        mSurfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        mTVRecord.setOnClickListener(this);
        findViewById(R.id.tv_video_record_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_video_record:
                if (mRecording) {
                    stopRecord(true);
                } else {
                    startRecord();
                }
                break;
            case R.id.tv_video_record_cancel:
                stopRecord(false);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void startRecord() {
        if (mCamera == null) {
            SDToastUtils.showShortToast(R.string.video_record_fail_chat);
            return;
        }
        try {
            mVideoFile = new File(FileHelper.getVideoFilePath(), System.currentTimeMillis() + ".mp4");
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            mMediaRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mMediaRecorder.setMaxDuration(MAX_DURATION_MS);
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord(true);
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mStartTime = SystemClock.elapsedRealtime();
            mRecording = true;
            mTVRecord.setText(R.string.video_record_stop_chat);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            releaseRecorder();
            SDToastUtils.showShortToast(R.string.video_record_fail_chat);
        }
    }

    /**
     * @param send 为 true 时把录好的视频返回
     */
    private void stopRecord(boolean send) {
        if (!mRecording) return;
        mRecording = false;
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 录制时间过短时 stop 会抛出异常，文件不可用
            ok = false;
        }
        releaseRecorder();
        mTVRecord.setText(R.string.video_record_start_chat);
        if (!send) return;
        if (!ok || mVideoFile == null || !mVideoFile.exists()) {
            SDToastUtils.showShortToast(R.string.video_record_fail_chat);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(SEND_VIDEO_FILEPATH, mVideoFile.getAbsolutePath());
        intent.putExtra(SEND_VIDEO_LENGTH, mVideoFile.length());
        intent.putExtra(SEND_VIDEO_TIME, Math.max(1, duration / 1000));
        setResult(RESULT_OK, intent);
        finish();
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            mCamera.lock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            mCamera = null;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopRecord(false);
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }
}
