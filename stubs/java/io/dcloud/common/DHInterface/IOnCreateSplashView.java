/*
 * Stand-in for the mini-app runtime's splash callback (io.dcloud, not served by any registry).
 */
package io.dcloud.common.DHInterface;

import android.content.Context;

public interface IOnCreateSplashView {

    Object onCreateSplash(Context context);

    void onCloseSplash();
}
