/*
 * Holds the package's log tag and a static deprecation hook taking two strings.
 */
package com.welrozo.im.module.file.lib.library.internal;

public class Utils {

	static final String LOG_TAG = "PullToRefresh";

	public static void warnDeprecation(String depreacted, String replacement) {
	}

}
