/*
 * Declares the view and presenter interfaces for the video screen, each typed against its partner.
 */
package com.welrozo.voip.activity.video;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;

public interface VideoContract extends BaseView<com.welrozo.voip.activity.video.VideoPresenter> {

    interface VideoView extends BaseView<VideoPresenter> {
    }
    interface VideoPresenter extends IPresenter {

    }

}
