package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's image media (the share SDK is not served); nothing is sent anywhere,
 * so the source is not kept.
 */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
