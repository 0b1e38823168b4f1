/*
 * Stand-in for the mini-app runtime's running app (io.dcloud, not served by any registry).
 */
package io.dcloud.common.DHInterface;

public interface IApp {

    IFrameView obtainWebAppRootView();

    void setIAppStatusListener(IAppStatusListener listener);

    void registerSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type);

    void unregisterSysEventListener(ISysEventListener listener, ISysEventListener.SysEventType type);

    interface IAppStatusListener {
        String onStoped(boolean isAlert, String from);

        boolean onStop();

        void onStart();

        void onPause(IApp pApp, IApp nApp);
    }
}
