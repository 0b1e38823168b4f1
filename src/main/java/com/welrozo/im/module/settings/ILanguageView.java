/*
 * View contract extending BaseView that also requires a getContext accessor.
 */
package com.welrozo.im.module.settings;

import android.content.Context;

import com.brameto.base.BaseView;

public interface ILanguageView extends BaseView {

    Context getContext();
}
