/*
 * Declares the paired view and presenter interfaces for the voice call screen.
 */
package com.welrozo.voip.activity.voice;

import com.brameto.base.BaseView;
import com.brameto.base.IPresenter;

public interface VoiceContract {

    interface VoiceView extends BaseView<VoicePresenter> {
    }

    interface VoicePresenter extends IPresenter {

    }
}
