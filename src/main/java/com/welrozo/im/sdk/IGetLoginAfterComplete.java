/*
 * Callback with a single no-argument notification that something has completed.
 */
package com.welrozo.im.sdk;

public interface IGetLoginAfterComplete {
    public void onComplete();
}
