package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's error codes (the SDK is not served).
 */
public class ErrorCode {
    public static final int SUCCESS = 0;
}
