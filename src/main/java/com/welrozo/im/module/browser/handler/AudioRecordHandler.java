/*
 * Opens NewAudioRecordActivity and returns the recorded file path to the page. No request payload
 * is used, so getRequestObject always yields null. The base class's startActivityForResult
 * registers this handler as the result listener. The outcome then arrives in onActivityForResult,
 * which reports either the path or -202.
 */
package com.welrozo.im.module.browser.handler;

import android.content.Intent;

import com.brameto.base.utils.SDTextUtil;
import com.welrozo.im.module.audio.NewAudioRecordActivity;
import com.welrozo.im.module.browser.fragment.BrowserFragment;

/**
 *
 * 语音录制
 */
public class AudioRecordHandler extends BaseBridgeHandler<Void,String>
{
    private static final String TAG = "audioRecord";

    public AudioRecordHandler(BrowserFragment browserFragment, boolean signatureRequired)
    {
        super(browserFragment, TAG, signatureRequired);
    }

    @Override
    protected Void getRequestObject(String data) {
        return null;
    }

    @Override
    protected void doHandler(Void requestObject) {

        startActivityForResult(new Intent(getContext(), NewAudioRecordActivity.class));
    }

    @Override
    public void onActivityForResult(int requestCode, Intent data) {
        super.onActivityForResult(requestCode, data);

        // Both a null result intent and an empty path fall through to -202.
        if(data != null) {
            String mediaPath = data.getStringExtra(NewAudioRecordActivity.NAME_FILE_PATH);
            if (!SDTextUtil.isEmpty(mediaPath)) {

                doSuccessCallBackFunction(mediaPath);
                // Returning here keeps the failure callback below from also being sent for the
                // same call.
                return ;
            }
        }
        doFailCallBackFunction(-202);
    }

}
