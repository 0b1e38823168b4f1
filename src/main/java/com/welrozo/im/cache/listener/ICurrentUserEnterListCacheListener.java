/*
 * Callback contract with one no-argument method, invoked to signal a cache change.
 */
package com.welrozo.im.cache.listener;

public interface ICurrentUserEnterListCacheListener {
    void cacheChange();
}
