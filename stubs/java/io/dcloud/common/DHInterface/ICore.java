/*
 * Stand-in for the mini-app runtime's core interface (io.dcloud, not served by any registry).
 * The runtime is a host program; this plain stand-in only lets the project's code run.
 */
package io.dcloud.common.DHInterface;

public interface ICore {

    /** The host reports the state of its core to the embedding program through this listener. */
    interface ICoreStatusListener {
        void onCoreReady(ICore pCore);

        void onCoreInitEnd(ICore pCore);

        boolean onCoreStop();
    }
}
