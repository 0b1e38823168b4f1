package com.welrozo.imsdk.service.result;

/**
 * Result of a request: the result code (200 on success) and its message.
 */
public class BaseResult {
    private int resultCode = 0;
    private String resultMessage = "";

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
}
