/*
 * Glide module that routes Glide's URL image loading through an OkHttp client with long timeouts
 * and retry on connection failure. applyOptions leaves the builder untouched, and
 * registerComponents builds the client and installs it as the GlideUrl-to-InputStream loader.
 */
package com.renbeto.core.bz_component.imageLoader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class ConfigGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Connect and read timeouts are each ten minutes, so a stalled image request can hold a
        // connection that long per phase; the write timeout keeps OkHttp's default.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .retryOnConnectionFailure(true)
                .build();
        // replace drops the loaders Glide had for GlideUrl to InputStream and installs only this
        // factory, so every URL image fetch goes through this client.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
