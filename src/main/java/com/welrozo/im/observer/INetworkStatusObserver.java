/*
 * Callback that receives one integer describing the current network state.
 */
package com.welrozo.im.observer;

public interface INetworkStatusObserver {
    void update(int networkstate);
}
