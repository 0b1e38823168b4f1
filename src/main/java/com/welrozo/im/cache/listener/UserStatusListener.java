/*
 * Callback contract with one no-argument method, onChange, that carries no data about what
 * changed.
 */
package com.welrozo.im.cache.listener;

/**
 * 联系人在线状态监听
 *
 */
public interface UserStatusListener {
    void onChange();
}
