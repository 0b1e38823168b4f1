/*
 * Stand-in for the mini-app runtime's web page handle (io.dcloud, not served by any registry).
 * Plugins get it with each call and answer the page through it (see io.dcloud.common.util.JSUtil).
 */
package io.dcloud.common.DHInterface;

import android.app.Activity;
import android.content.Context;

public interface IWebview {

    Activity getActivity();

    Context getContext();

    IFrameView obtainFrameView();

    IApp obtainApp();

    /** Runs a script in the page. */
    void evalJS(String script);
}
