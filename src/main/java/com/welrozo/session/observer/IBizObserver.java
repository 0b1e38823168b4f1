package com.welrozo.session.observer;

/**
 * @Description: 业务观察者接口
 */
public interface IBizObserver {
    /**
     * 通知db刷新数据
     */
    void notifyDbDataChanged();
}
