/*
 * Declares a single no-argument callback, onChange, for observers to implement.
 */
package com.welrozo.im.sdk.manager.observer;

/**
 * @className：ConfigChangeObserver
 * @description：配置改变的观察者
 */
public interface ConfigChangeObserver {

    void onChange();
}
