/*
 * Unchecked exception carrying a server error message; the no-argument form uses a fixed default
 * message.
 */
package com.welrozo.im.module.newteleconference.net.httpRequest;

public class ApiException extends RuntimeException {
    String mMessage ="";
    public ApiException(String message){
        super(message);
        mMessage =message;
    }
    public ApiException() {
        this("服务器异常...");
    }
}
