package com.welrozo.im.sdk;

/**
 * Told by {@link UCSClient} when the modules may be listed, and when the IM server asks to be
 * initialised again.
 */
public interface IInitReceiver {

    void initModuleList();

    void replayInitIm();
}
