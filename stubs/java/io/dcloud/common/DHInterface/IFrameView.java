/*
 * Stand-in for the mini-app runtime's window (io.dcloud, not served by any registry).
 */
package io.dcloud.common.DHInterface;

import android.view.View;

public interface IFrameView {

    View obtainMainView();

    IApp obtainApp();
}
