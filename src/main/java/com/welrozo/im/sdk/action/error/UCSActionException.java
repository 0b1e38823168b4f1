/*
 * Checked exception carrying an integer error code, an optional service code and its own message
 * field; the download, observer and upload exceptions subclass it and add code constants. The
 * message is kept in mExceptionMessage rather than passed to Exception, so getMessage() does not
 * return it; read getExceptionMessage() instead.
 */
package com.welrozo.im.sdk.action.error;

public class UCSActionException extends Exception {

	public final static int SERVICE_METHOD_NONEXISTENT		 	=  -10001;//服务请求code不存在
	public final static int WRAPPPER_NOT_ACTION			 		=  -10002;//包装类并没有配置对应的业务类
	public final static int HANDLER_RESULT_IS_EMPTY			 	=  -10003;//返回数据处理后为空
	public final static int NOT_SET_EXECUTE_ASYNC_TASK		 	=  -10000;//并没有设置异步任务执行类
	/**
	 * -1 means no code was given; only the constructors taking a code, or the setter, replace it.
	 */
	private int mExceptionCode = -1;
	private int mServiceCode = -1;
	//异常描述
	private String mExceptionMessage;

	public UCSActionException() {
		super();
	}

	public UCSActionException(int exceptionCode) {
		super();
		mExceptionCode = exceptionCode;
	}

	public UCSActionException(int exceptionCode, int serviceCode, String message) {
		super();
		mExceptionCode = exceptionCode;
		mServiceCode = serviceCode;
		mExceptionMessage = message;
	}

	public UCSActionException(int exceptionCode, String message) {
		super();
		mExceptionCode = exceptionCode;
		mExceptionMessage = message;
	}

	/**
	 * The cause goes to Exception, so getCause() returns it, while the message stays in
	 * mExceptionMessage.
	 */
	public UCSActionException(int exceptionCode, String message, Throwable cause) {
		super(cause);
		mExceptionCode = exceptionCode;
		mExceptionMessage = message;
	}

	public UCSActionException(int exceptionCode, Throwable cause) {
		super(cause);
		mExceptionCode = exceptionCode;
	}

	public int getExceptionCode() {
		return mExceptionCode;
	}

	public void setExceptionCode(int exceptionCode) {
		this.mExceptionCode = exceptionCode;
	}

	public int getServiceCode() {
		return mServiceCode;
	}

	public void setServiceCode(int serviceCode) {
		this.mServiceCode = serviceCode;
	}

	public String getExceptionMessage() {
		return mExceptionMessage;
	}

	public void setExceptionMessage(String exceptionMessage) {
		this.mExceptionMessage = exceptionMessage;
	}
}
