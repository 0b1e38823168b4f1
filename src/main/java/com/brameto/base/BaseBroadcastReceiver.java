package com.brameto.base;

import android.content.BroadcastReceiver;

/**
 * BroadcastReceiver基类
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

}
