/*
 * Glide module that makes Glide prefer ARGB_8888 decoding, which keeps full colour and alpha at
 * more memory per pixel; registerComponents adds nothing.
 */
package cn.com.elrotor.mobile.wxhn.util;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule {
	@Override
	public void applyOptions(Context context,GlideBuilder builder) {
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public void registerComponents(Context context,Glide registry) {
	}
}
