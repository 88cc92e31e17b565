package com.renbeto.core.bz_component.net;

import android.content.Context;

import okhttp3.Cache;

/**
 * The response cache of {@link HttpCacheFactory}, built through build().
 */
public class HttpCache extends HttpCacheFactory {

	public HttpCache(Context context) {
		super(context);
	}

	public Cache build() {
		return create();
	}
}
