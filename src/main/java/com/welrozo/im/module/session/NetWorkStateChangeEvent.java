/*
 * Event carrying whether a connected network was found; NetWorkUtil posts it through
 * SDEventManager.
 */
package com.welrozo.im.module.session;

/**
 * @Description: 网络状态
 */
public class NetWorkStateChangeEvent {
    private boolean netWordConnected = false;

    public NetWorkStateChangeEvent(boolean netWordConnected) {
        this.netWordConnected = netWordConnected;
    }

    public boolean isNetWordConnected() {
        return netWordConnected;
    }

}
