/*
 * Base activity for VoIP screens that turns off the swipe-back gesture right after the base
 * onCreate runs.
 */
package com.welrozo.voip.base;

import android.os.Bundle;

import com.brameto.base.BaseActivity;
import com.brameto.base.BasePresenter;

public abstract class BaseVoipActivity<T extends BasePresenter> extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSwipeBackLayout().setEnableGesture(false);
    }

}
