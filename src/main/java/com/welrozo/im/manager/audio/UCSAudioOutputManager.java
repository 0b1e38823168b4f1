package com.welrozo.im.manager.audio;

import android.app.Application;

/**
 * 音频输出管理；the chat module keeps one per application.
 */
public class UCSAudioOutputManager {

    private final Application mApplication;

    public UCSAudioOutputManager(Application application) {
        mApplication = application;
    }
}
