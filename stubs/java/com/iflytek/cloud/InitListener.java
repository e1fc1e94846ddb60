package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's engine init callback (the SDK is not served).
 */
public interface InitListener {
    void onInit(int code);
}
