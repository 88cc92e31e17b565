/*
 * Builds the OkHttp response cache in the directory AppConfig supplies, with a maximum size of
 * 2457600 bytes.
 */
package com.renbeto.core.bz_component.net;

import android.content.Context;

import com.renbeto.core.screen.AppConfig;

import okhttp3.Cache;

/**
 * 1、创建响应缓存
 */
public class HttpCacheFactory {
	private Context context;

	public HttpCacheFactory(Context context) {
		this.context = context;
	}

	public Cache create() {
		return new Cache(AppConfig.getInstance().getHttpCacheDir(), 2457600L);
	}

}
