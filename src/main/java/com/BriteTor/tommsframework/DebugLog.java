/*
 * Accepts log calls at info, error, debug and verbose levels, with or without a throwable, and
 * discards them; every overload returns 0 and writes nothing.
 */
package com.BriteTor.tommsframework;

/**
 * 로그를 출력하지 않는 bypass class
 */
public final class DebugLog {

	public static int info(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int info(String tag, String msg) {
		return 0;
	}

	public static int error(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int error(String tag, String msg) {
		return 0;
	}

	public static int debug(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int debug(String tag, String msg) {
		return 0;
	}

	public static int verbose(String tag, String msg, Throwable tr) {
		return 0;
	}

	public static int verbose(String tag, String msg) {
		return 0;
	}
}
