package com.welrozo.im.module.audio;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import cn.brameto.activity.R;

import com.brameto.base.BaseActivity;
import com.brameto.base.utils.SDToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.welrozo.im.utils.helper.FileHelper;

import java.io.File;
import java.io.IOException;

/**
 * 网页的语音录制：点开始录音，点结束后以 NAME_FILE_PATH 返回录音文件（AAC）的路径
 */
public class NewAudioRecordActivity extends BaseActivity implements View.OnClickListener {
    public static final String NAME_FILE_PATH = "file_path";

    private TextView mTVRecord;
    private Chronometer mChronometer;
    private MediaRecorder mMediaRecorder;
    private File mAudioFile;
    private boolean mRecording;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_audio_record_chat;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        mTVRecord = findViewById(R.id.tv_audio_record);
        mChronometer = findViewById(R.id.chronometer_audio_record);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initListener() {
        mTVRecord.setOnClickListener(this);
        findViewById(R.id.tv_audio_record_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_audio_record:
                if (mRecording) {
                    stopRecord(true);
                } else {
                    new RxPermissions(this).request(Manifest.permission.RECORD_AUDIO).subscribe(granted -> {
                        if (granted) {
                            startRecord();
                        } else {
                            SDToastUtils.showShortToast(R.string.audio_record_fail_chat);
                        }
                    }, Throwable::printStackTrace);
                }
                break;
            case R.id.tv_audio_record_cancel:
                stopRecord(false);
                setResult(RESULT_CANCELED);
                finish();
                break;
        }
    }

    private void startRecord() {
        try {
            mAudioFile = new File(FileHelper.getAudioFilePath(), System.currentTimeMillis() + ".aac");
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(mAudioFile.getAbsolutePath());
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            mRecording = true;
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mChronometer.start();
            mTVRecord.setText(R.string.audio_record_stop_chat);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            release();
            SDToastUtils.showShortToast(R.string.audio_record_fail_chat);
        }
    }

    private void stopRecord(boolean send) {
        if (!mRecording) return;
        mRecording = false;
        mChronometer.stop();
        boolean ok = true;
        try {
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        release();
        mTVRecord.setText(R.string.audio_record_start_chat);
        if (!send) return;
        if (!ok || mAudioFile == null || !mAudioFile.exists()) {
            SDToastUtils.showShortToast(R.string.audio_record_fail_chat);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(NAME_FILE_PATH, mAudioFile.getAbsolutePath());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void release() {
        if (mMediaRecorder != null) {
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopRecord(false);
        super.onDestroy();
    }
}
