package com.welrozo.collection.bean;

/**
 * 收藏数据操作完成后，通知页面数据更新
 */
public class RefreshCollectEvent {
}
