package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's error (the SDK is not served).
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode) {
        super("语音服务错误");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + "(错误码:" + errorCode + ")" : getMessage();
    }
}
