package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's service setup (the SDK is not served): there is no cloud service to
 * sign in to.
 */
public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
