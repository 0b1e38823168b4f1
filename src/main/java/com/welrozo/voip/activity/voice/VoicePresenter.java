/*
 * Presenter for the voice screen; it only passes its view to the base presenter.
 */
package com.welrozo.voip.activity.voice;

import com.brameto.base.BasePresenter;

public class VoicePresenter extends BasePresenter<VoiceContract.VoiceView> implements VoiceContract.VoicePresenter{

    public VoicePresenter(VoiceContract.VoiceView view) {
        super(view);

    }

}
