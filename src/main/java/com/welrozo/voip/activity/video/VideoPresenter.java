/*
 * Presenter for the video screen; it only hands its view to the base presenter.
 */
package com.welrozo.voip.activity.video;

import com.brameto.base.BasePresenter;

public class VideoPresenter extends BasePresenter<VideoContract.VideoView> implements VideoContract.VideoPresenter{

    public VideoPresenter(VideoContract.VideoView view) {
        super(view);
    }

}
