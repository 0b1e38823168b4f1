/*
 * Static helpers that register receivers and send broadcasts under a package-specific permission,
 * limiting both sides to holders of it.
 */
package com.brameto.base;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 自定义的BroadcastReceiver父类
 */
public abstract class CourseBroadcastReceiver extends BaseBroadcastReceiver
{
	/**
	 * Appended to the package name; for example, a.b gives
	 * a.b.permissions.course.broadcastReceiver.
	 */
	public final static String BROADCAST_PERMISSION = ".permissions.course.broadcastReceiver";

	/**
	 * 使用具有本地对象权限的注册方式注册广播
	 */
	public static void registerReceiver(Context context, CourseBroadcastReceiver receiver, IntentFilter filter)
	{
		context.registerReceiver(receiver, filter, context.getPackageName() + BROADCAST_PERMISSION, null);
	}

	/**
	 * 使用具有本地对象权限的发送方式发送广播
	 */
	public static void sendBroadcast(Context context, Intent intent)
	{
		context.sendBroadcast(intent, context.getPackageName() + BROADCAST_PERMISSION);
	}

}
