package com.brameto.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态
 */
public class SDNetworkUtils {

	private SDNetworkUtils() {
	}

	/**
	 * 有已连接的网络
	 */
	public static boolean isConnected() {
		NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 网络真正可用: 系统已验证当前网络能访问外网(6.0以下按已连接处理)
	 */
	public static boolean isAvailableByPing() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return isConnected();
		}
		ConnectivityManager cm = getConnectivityManager();
		Network network = cm.getActiveNetwork();
		NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
		return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
	}

	private static ConnectivityManager getConnectivityManager() {
		return (ConnectivityManager) SDUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
}
