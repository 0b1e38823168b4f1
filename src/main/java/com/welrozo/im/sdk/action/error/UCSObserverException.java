/*
 * Exception for observer errors; its one code, 90000, is positive.
 */
package com.welrozo.im.sdk.action.error;

/**
 * 功能简述: 监听器的异常
 */
public class UCSObserverException extends UCSActionException {

	public static final int ADD_OBSERVER_IS_EMPTY = 90000;

	public UCSObserverException(int exceptionCode, String message) {
		super(exceptionCode, message);
	}

}
