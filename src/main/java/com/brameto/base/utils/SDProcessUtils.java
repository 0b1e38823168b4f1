package com.brameto.base.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

/**
 * 进程信息
 */
public class SDProcessUtils {

	private SDProcessUtils() {
	}

	/**
	 * 进程名: 本进程在 API 28 起直接取; 否则先从ActivityManager的运行进程中找, 找不到时读/proc/pid/cmdline; 都失败时为null
	 */
	public static String getProcessName(int pid) {
		if (pid == android.os.Process.myPid() && android.os.Build.VERSION.SDK_INT >= 28) {
			String name = android.app.Application.getProcessName();
			if (name != null) {
				return name;
			}
		}
		Context context = SDUtils.getContext();
		if (context != null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
			if (infos != null) {
				for (ActivityManager.RunningAppProcessInfo info : infos) {
					if (info.pid == pid) {
						return info.processName;
					}
				}
			}
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String name = reader.readLine();
			return name == null ? null : name.trim();
		} catch (IOException e) {
			return null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
